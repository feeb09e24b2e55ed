/*
 * Handles clicks on the company-device screen, with the action chosen by variant. Variant 0 builds
 * a task from the stored device key with "anahtar" and "sirket_cihazi_cikis". Variant 1 closes the
 * activity, and any other value first shows a confirmation dialog.
 */
package unnamed;

import android.view.View;

import com.ixnolia.kurye.SirketCihaziActivity;

public final class DeviceDialogClickListener implements View.OnClickListener {
  public final byte variant;

  public final SirketCihaziActivity activity;

  public DeviceDialogClickListener(SirketCihaziActivity activity, byte variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    byte variant = this.variant;
    SirketCihaziActivity activity = this.activity;
    switch (variant) {
      case 0: {
        int requestCode = SirketCihaziActivity.REQUEST_CODE;
        String key = DeviceKeys.read(activity);
        // Without a stored key the click does nothing.
        if (key != null) {
          Task2 task = AppUtils.jsonResult("anahtar", key, "sirket_cihazi_cikis");
          // Success callbacks run on MainExecutor.INSTANCE; the failure listener is added without
          // an executor.
          task.addSuccessListener(MainExecutor.INSTANCE, new UnlinkCallback(activity, (byte) 2));
          task.addFailureListener(new UnlinkCallback(activity, (byte) 3));
          return;
        }
        return;
      }
      case 1: {
        int requestCode = SirketCihaziActivity.REQUEST_CODE;
        activity.finish();
        return;
      }
      default: {
        int requestCode = SirketCihaziActivity.REQUEST_CODE;
        // The positive button hands off to DialogClickListener2 variant 14, and the negative
        // button carries no listener.
        DialogBuilder builder = new DialogBuilder(activity);
        ((DialogParams) builder.params).message = "Bağlantı bu cihazdan silinsin mi? Yeniden bağlamak için işletme yeni kod üretir.";
        builder.setPositiveButton("", new DialogClickListener2(activity, (byte) 14));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
        return;
      }
    }
  }
}
