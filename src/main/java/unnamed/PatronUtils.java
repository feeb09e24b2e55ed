/*
 * Helpers for the owner screen that build its cards and labels, format due dates, and edit, flag
 * and summarise notes. The note dialog shares a Holder between the date button and the save and
 * remove actions, so a date picked in the dialog is what gets saved. Server work runs through
 * tasks whose success and failure listeners are PatronCallback, CallbackDispatcher or
 * ContainerCallback instances, and refreshSummary reloads the summary only when its tagged
 * container exists on screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yonetici.PatronActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public abstract class PatronUtils {
   public static boolean loaded;
   public static final Locale EMPTY_LOCALE = new Locale("");

   /**
    * Parses yyyy-MM-dd with Locale.US and rewrites the date on success; on a parse failure the
    * original text is kept, and null becomes empty.
    */
   public static final String formatDateLabel(String date, Integer daysLeft) {
      Object parsed;
      try {
         SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
         String input;
         if (date == null) {
            input = "";
         } else {
            input = date;
         }

         parsed = parser.parse(input);
      } catch (Throwable e) {
         // The failure is wrapped rather than thrown, so a bad date only skips the rewrite.
         parsed = new FailureResult(e);
      }

      Object value = parsed;
      if (parsed instanceof FailureResult) {
         value = null;
      }

      Date day = (Date)value;
      String formatted;
      if (day != null && (formatted = new SimpleDateFormat("", EMPTY_LOCALE).format(day)) != null) {
         date = formatted;
      } else if (date == null) {
         date = "";
      }

      String suffix;
      // 0 adds today, 1 tomorrow, and a negative count is negated, so -3 reports 3 days past; null
      // adds no suffix.
      if (daysLeft != null) {
         if (daysLeft.intValue() == 0) {
            suffix = " (bugün)";
         } else if (daysLeft.intValue() == 1) {
            suffix = " (yarın)";
         } else if (daysLeft.intValue() < 0) {
            suffix = FormHelpers.appendInt(new StringBuilder(" ("), -daysLeft.intValue(), " gün geçti)");
         } else {
            suffix = " (" + daysLeft + "";
         }
      } else {
         suffix = "";
      }

      return date.concat(suffix);
   }

   /**
    * Marks a note through the patron_notu_isaretle function with tamam set to true; success and
    * failure go to PatronCallback kinds 2 and 3.
    */
   public static final void flagNote(PatronActivity activity, String companyCode, long noteId, boolean flagged) {
      try {
         JSONObject body = new JSONObject().put("", companyCode).put("", noteId).put("tamam", true).put("", flagged);
         Task2 task = ApiClient2.callFunction("patron_notu_isaretle", body);
         PatronCallback onSuccess = new PatronCallback(activity, (byte)2);
         task.addOnSuccessListener(MainExecutor.INSTANCE, onSuccess);
         task.addOnFailureListener(new PatronCallback(activity, (byte)3));
      } catch (Throwable thrown) {
         // JSONObject.put declares the checked JSONException, which is rethrown unchecked here.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds a vertical, full-width card with a white, 14dp-rounded background, a 1dp stroke in the
    * given color, 14 by 12 dp padding and a 10dp bottom margin.
    */
   public static final LinearLayout createCard(PatronActivity activity, int strokeColor) {
      LinearLayout card = new LinearLayout(activity);
      card.setOrientation(1);
      GradientDrawable background = AppUtils.createPaddedDrawable(card, dp(activity, 14), dp(activity, 12), dp(activity, 14), dp(activity, 12));
      background.setColor(-1);
      background.setCornerRadius((float)dp(activity, 14));
      background.setStroke(dp(activity, 1), strokeColor);
      card.setBackground(background);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.bottomMargin = dp(activity, 10);
      card.setLayoutParams(params);
      return card;
   }

   /**
    * A non-list value gives an empty result; from [map, "x", null, map] only the two maps are
    * kept.
    */
   public static final ArrayList filterMaps(Object value) {
      List list;
      if (value instanceof List) {
         list = (List)value;
      } else {
         list = null;
      }

      Iterable items = (Iterable)(list == null ? EmptyList.INSTANCE : list);
      ArrayList maps = new ArrayList();
      for (Object item : items) {
         if (item instanceof Map) {
            maps.add(item);
         }
      }

      return maps;
   }

   /**
    * A null note opens the add dialog; otherwise its text and date prefill the edit dialog.
    */
   public static final void showNoteDialog(PatronActivity activity, String companyCode, Map note) {
      // Shared between the date button listener and both dialog actions, so a newly picked date
      // reaches what Kaydet saves.
      Holder selectedDate = new Holder();
      Object dateValue;
      String date;
      if (note != null && (dateValue = note.get("tarih")) != null) {
         date = dateValue.toString();
      } else {
         date = null;
      }

      selectedDate.date = date;
      EditText input = new EditText(activity);
      input.setHint("Not (ör. Kira ödemesi, SGK, tedarikçi)");
      Object textValue;
      String text;
      if (note == null || (textValue = note.get("metin")) == null || (text = textValue.toString()) == null) {
         text = "";
      }

      input.setText(text);
      Button dateButton = new Button(activity);
      dateButton.setAllCaps(false);
      updateDateButton(dateButton, selectedDate);
      dateButton.setOnClickListener(new DispatchingClickListener(activity, dateButton, selectedDate, (byte)28));
      LinearLayout layout = new LinearLayout(activity);
      layout.setOrientation(1);
      layout.setPadding(dp(activity, 20), dp(activity, 8), dp(activity, 20), 0);
      layout.addView(input);
      layout.addView(dateButton);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle(note == null ? "Not ekle" : "Notu düzenle")
            .setView(layout)
            .setPositiveButton("Kaydet", new NoteDialogAction(companyCode, input, selectedDate, note, activity));
      // The remove-date button exists only when the note had a date when the dialog opened.
      if (selectedDate.date != null) {
         builder.setNeutralButton("Tarihi kaldır", new NoteDialogAction(selectedDate, activity, companyCode, note, input));
      }

      // The cancel button has no listener, so it only dismisses the dialog.
      builder.setNegativeButton("Vazgeç", null).show();
   }

   /**
    * Passes no day count, so the label shows the date without a due suffix.
    */
   public static final void updateDateButton(Button button, Holder selectedDate) {
      String date = (String)selectedDate.date;
      String label;
      if (date != null) {
         label = "Tarih: " + formatDateLabel(date, null) + "  (değiştir)";
      } else {
         label = "Tarih seç (isteğe bağlı)";
      }

      button.setText(label);
   }

   public static final void loadSummary(PatronActivity activity, String companyCode, LinearLayout container) {
      // The placeholder label is added only to an empty container, so repeated loads do not stack
      // placeholders.
      if (container.getChildCount() == 0) {
         container.addView(createLabel(activity, "", 13.0F, -9342598, 8));
      }

      Task2 task = AppUtils.jsonResult("", companyCode, "patron_ozeti");
      // The success listener gets the container to fill; failures go to ContainerCallback kind 3.
      CallbackDispatcher onSuccess = new CallbackDispatcher(activity, companyCode, container, (byte)24);
      task.addOnSuccessListener(MainExecutor.INSTANCE, onSuccess);
      task.addOnFailureListener(new ContainerCallback(activity, container, (byte)3));
   }

   public static final void refreshSummary(PatronActivity activity) {
      // Falls back to the stored company code in the patron preferences and stops when neither
      // source has one.
      String companyCode = activity.firmaKodu;
      if (companyCode == null) {
         companyCode = activity.getSharedPreferences("patron", 0).getString("", null);
         if (companyCode == null) {
            return;
         }
      }

      View container = activity.containerAna;
      // The summary reloads only when a view tagged patron_ozeti exists in the main container.
      LinearLayout summary = (LinearLayout)container.findViewWithTag("patron_ozeti");
      if (summary != null) {
         loadSummary(activity, companyCode, summary);
      }
   }

   public static final int dp(PatronActivity activity, int value) {
      // Truncates, so 14 at density 2.75 gives 38.5 and then 38.
      return (int)((float)value * activity.getResources().getDisplayMetrics().density);
   }

   /**
    * Numbers convert directly, other values go through their text, and null or unparsable input
    * gives 0.0; "12.5" yields 12.5 and "abc" yields 0.0.
    */
   public static final double toDouble(Object value) {
      Double parsed = null;
      Number number;
      if (value instanceof Number) {
         number = (Number)value;
      } else {
         number = null;
      }

      if (number != null) {
         return number.doubleValue();
      }

      if (value != null) {
         String text = value.toString();
         if (text != null) {
            parsed = NumberParser.toDoubleOrNull(text);
         }
      }

      if (parsed != null) {
         return parsed;
      }

      return 0.0D;
   }

   public static final TextView createTextView(PatronActivity activity, String text, float size, int color, boolean bold) {
      TextView view = new TextView(activity);
      view.setText(text);
      // Unit 2 is scaled pixels, so the size follows the user's font scale; the 2dp vertical
      // padding spaces lines apart.
      view.setTextSize(2, size);
      view.setTextColor(color);
      if (bold) {
         view.setTypeface(view.getTypeface(), 1);
      }

      view.setPadding(0, dp(activity, 2), 0, dp(activity, 2));
      return view;
   }

   // Bit 4 of the mask selects the default text color, bit 8 turns bold off.
   public static TextView createLabel(PatronActivity activity, String text, float size, int color, int mask) {
      return createTextView(activity, text, size, (mask & 4) != 0 ? -15198181 : color, (mask & 8) == 0);
   }

   public static final Locale LOCALE = new Locale("tr", "TR");

   /**
    * Forwards unchanged to createLabel, like the other thin aliases below.
    */
   public static TextView makeLabel(PatronActivity activity, String text, float size, int color, int mask) {
      return createLabel(activity, text, size, color, mask);
   }

   public static TextView makeLine(PatronActivity activity, String text, float size, int color, boolean bold) {
      return createTextView(activity, text, size, color, bold);
   }

   public static String formatDeadline(String date, Integer daysLeft) {
      return formatDateLabel(date, daysLeft);
   }

   public static ArrayList toMapList(Object value) {
      return filterMaps(value);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
