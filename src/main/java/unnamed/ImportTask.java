/*
 * Runs one of two AktarimActivity jobs chosen by the action code. Action 0 turns the activity's
 * parsed rows into field maps and hands them to batched upload. Any other code reads the firm's
 * odemeSekilleri and hands control to FormSubmitAction with the captured data list. Both return
 * the unit value, and the work continues in the upload routine or in asynchronous listeners.
 */
package unnamed;

import com.ixnolia.yonetici.AktarimActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ImportTask implements Task {

	public final byte action;
	public final AktarimActivity activity;
	public final ArrayList data;

	public ImportTask(AktarimActivity activity, ArrayList arrayList, byte b) {
		this.action = b;
		this.activity = activity;
		this.data = arrayList;
	}

	@Override
	public final Object execute() {
		switch (this.action) {
			case 0: {
				AktarimActivity activity = this.activity;
				// Starts only when no import is running and data is empty, then sets importing so
				// further runs are ignored while it stays set.
				if (!activity.importing && data.isEmpty()) {
					activity.importing = true;
					activity.lastMessage = "";
					Iterable rows = (Iterable) activity.rows;
					ArrayList records = new ArrayList<>(CollectionUtils.sizeOrDefault(rows));
					for (List row : (Iterable<List>) rows) {
						// Each record maps field names to trimmed cells by column index, and a
						// column missing from a short row becomes an empty string.
						Iterable columns = activity.columnMapping.entrySet();
						int capacity = MapSizing.capacity(CollectionUtils.sizeOrDefault(columns));
						if (capacity < 16) {
							capacity = 16;
						}
						Map map = new LinkedHashMap<>(capacity);
						for (Map.Entry entry : (Iterable<Map.Entry>) columns) {
							int index = ((Number) entry.getKey()).intValue();
							String field = (String) entry.getValue();
							String cell = (String) CollectionExt.getOrNull(index, row);
							if (cell == null) {
								cell = "";
							}
							map.put(field, StringUtils.trim(cell).toString());
						}
						LinkedHashMap record = new LinkedHashMap<>(map);
						// For paketler imports, durumKategori is taken from the durum value
						// mapping, and odemeTuru and platform are replaced by their mapped values.
						// Unmapped values stay as read.
						if (Checks.areEqual(activity.importType, "paketler")) {
							Map statusMap = (Map) activity.valueMappings.get("durum");
							if (statusMap != null) {
								String category = (String) statusMap.get(record.get("durum"));
								if (category != null) {
									record.put("durumKategori", category);
								}
							}
							for (String key : (List<String>) ListFactory.listOf(new String[]{"odemeTuru", "platform"})) {
								Map valueMap = (Map) activity.valueMappings.get(key);
								if (valueMap != null) {
									String mapped = (String) valueMap.get(record.get(key));
									if (mapped != null) {
										record.put(key, mapped);
									}
								}
							}
						}
						records.add(record);
					}
					boolean shops = Checks.areEqual(activity.importType, "dukkanlar");
					// dukkanlar records upload in batches of 1000 and other types in batches of
					// 2000. The upload starts at offset 0 with fresh counters and a JSON-null
					// cursor.
					int batchSize = shops ? 1000 : 2000;
					Adapter cursorRef = new Adapter();
					cursorRef.value = JSONObject.NULL;
					AktarimActivity.uploadBatch(batchSize, 0, new Counter(), new Counter(), new Counter(), cursorRef, activity, records, shops);
				}
				return UnitValue.INSTANCE;
			}
			default: {
				int marker = AktarimActivity.initMarker;
				ArrayList arrayList = new ArrayList<>();
				ArrayList arrayList2 = new ArrayList<>();
				ArrayList firmsPath = CollectionExt.plus(EmptyCollection.INSTANCE, PathSegments.of("firmalar"));
				AktarimActivity activity = this.activity;
				String firmaId = activity.firmaId();
				DataStore ref = new DataStore(CollectionExt.plus(firmsPath, PathSegments.of(firmaId)), null);
				// Reads firmalar/<firmaId>/odemeSekilleri. The listener wraps FormSubmitAction,
				// which gets two empty lists, the firm reference and this task's data.
				Task2 task = ref.child("odemeSekilleri").get();
				FormSubmitAction submitAction = new FormSubmitAction(arrayList, ref, arrayList2, activity, data);
				task.addListener((FailureListener) new ErrorHandler(submitAction, (byte) 0));
				return UnitValue.INSTANCE;
			}
		}
	}
}
