/*
 * Dialog click handler with two modes chosen by its constructor. Kind 0 checks that a four-digit
 * password matches its confirmation, then sends it with the employee id to the API, handling
 * success on the main executor and failure with a callback. Kind 1 reads a PIN and passes it with
 * the dialog map, employee id and method name to the activity's postShiftAction. The fields are
 * shared, and each mode casts them to its own types.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixnolia.kurye.SirketCihaziActivity;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShiftPasswordClickListener implements DialogInterface.OnClickListener {
	public final byte kind;
	public final EditText firstInput;
	public final KeyEvent.Callback target;
	public final Object context;
	public final Object callback;
	public final long employeeId;

	public ShiftPasswordClickListener(EditText passwordInput, EditText confirmInput, Activity activity, long calisan, ActionFunction onDone) {
		kind = 0;
		firstInput = passwordInput;
		target = confirmInput;
		context = activity;
		employeeId = calisan;
		callback = onDone;
	}

	public ShiftPasswordClickListener(SirketCihaziActivity activity, Map clockingDialog, long calisan, EditText pinInput, String method) {
		kind = 1;
		target = activity;
		context = clockingDialog;
		employeeId = calisan;
		firstInput = pinInput;
		callback = method;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		byte mode = this.kind;
		Object function = callback;
		Object aThis = context;
		KeyEvent.Callback targetView = target;
		switch (mode) {
			case 0: {
				EditText confirmInput = (EditText) targetView;
				Activity activity = (Activity) aThis;
				ActionFunction action = (ActionFunction) function;
				String pw = firstInput.getText().toString();
				String confirm = confirmInput.getText().toString();
				// matches needs the whole text to be exactly four ASCII digits, so "12a4" and
				// "12345" are rejected; the confirmation is compared only after the format passes.
				if (!Pattern.compile("[0-9]{4}").matcher(pw).matches()) {
					ToastUtil.show(activity, "Şifre 4 rakam olmalı.", 1);
					return;
				}
				if (!pw.equals(confirm)) {
					ToastUtil.show(activity, "İki şifre aynı değil.", 1);
					return;
				}
				JSONObject params;
				try {
					params = new JSONObject()
							.put("calisan", employeeId)
							.put("sifre", pw);
				} catch (JSONException e) {
					// JSONException is rethrown unchecked so onClick needs no throws clause.
					throw sneakyThrow(e);
				}
				TaskResult callResult = ApiClient.call("calisan_vardiya_sifresi", params);
				SuccessHandler successHandler = new SuccessHandler(activity, action, (byte) 0);
				// Success is handled on the main executor; the failure listener is added without
				// an explicit executor.
				callResult.addSuccessListener(MainExecutor.INSTANCE, successHandler);
				callResult.addFailureListener(new ActionResultCallback(activity, (byte) 3)
				);
				break;
			}
			default: {
				SirketCihaziActivity activity = (SirketCihaziActivity) targetView;
				Map dialog2 = (Map) aThis;
				String method = (String) function;
				int defaultValue = SirketCihaziActivity.DEFAULT_VALUE;
				String pin = firstInput.getText().toString();
				try {
					// The activity may throw JSONException, rethrown unchecked like the one in
					// kind 0.
					activity.postShiftAction(dialog2, employeeId, pin, method);
				} catch (JSONException e) {
					throw sneakyThrow(e);
				}
				break;
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original checked exception propagates
		// unchanged; the return type only lets callers write throw.
		throw (T) thrown;
	}
}
