/*
 * Handles a dialog click and picks its action by the type byte fixed at construction. Types 0 and
 * 1 act on a DeliveryOrder shown in PaketlerimActivity. Type 0 reports a return step as picked up
 * or delivered and keeps an "aldi_" marker in the "iade" preferences in step with it. Type 1
 * either starts SwitchTask on a new thread or uses the "teslim_kaniti" preferences to decide
 * whether to ask for delivery proof before calling PacketCallback. Any other type passes its Task
 * to AuthHelper.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.PaketlerimActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class DeliveryDialogListener implements DialogInterface.OnClickListener {
   /**
    * Values 0 and 1 select the order branches in onClick; 2, set by the Task constructor, and any
    * other value fall to the AuthHelper branch.
    */
   public final byte type;
   public final BaseActivity2 host;
   public final boolean flag;
   public final Object payload;

   public DeliveryDialogListener(BaseActivity2 host, boolean flag, Task task) {
      this.type = 2;
      this.host = host;
      this.flag = flag;
      this.payload = task;
   }

   /**
    * Branches 0 and 1 cast host to PaketlerimActivity and payload to DeliveryOrder, so this
    * constructor supplies both.
    */
   public DeliveryDialogListener(boolean flag, PaketlerimActivity activity, DeliveryOrder order, byte type) {
      this.type = type;
      this.flag = flag;
      this.host = activity;
      this.payload = order;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.type) {
      case 0: {
         PaketlerimActivity activity = (PaketlerimActivity) this.host;
         DeliveryOrder order = (DeliveryOrder) this.payload;
         if (this.flag) {
            activity.sendIadeStep(order, "teslim");
            // Once the return is delivered, the picked-up marker for this adisyonNo is removed
            // before SwitchTask with code 21 starts on its own thread.
            activity.getSharedPreferences("iade", 0).edit().remove("aldi_" + order.adisyonNo).apply();
            (new Thread(new SwitchTask(activity, order, (boolean[]) null, (byte) 21))).start();
         } else {
            activity.sendIadeStep(order, "aldi");
            // The marker is saved under aldi_ plus adisyonNo, so the picked-up state lasts until
            // the delivered branch removes it.
            activity.getSharedPreferences("iade", 0).edit().putBoolean("aldi_" + order.adisyonNo, true).apply();
            ToastUtil.show(activity, "Alındı; ürünleri işletmeye getirip İadeyi Teslim Ettim deyin", 1);
            activity.refreshPackages(false);
         }
         return;
      }
      case 1: {
         PaketlerimActivity activity = (PaketlerimActivity) this.host;
         DeliveryOrder order = (DeliveryOrder) this.payload;
         if (this.flag) {
            (new Thread(new SwitchTask(activity, order, (boolean[]) null, (byte) 21))).start();
         } else {
            PacketCallback callback = new PacketCallback(activity, order, (byte) 0);
            String code = order.firmaKodu;
            // null when no delivery proof is configured for this package
            Boolean proofRequired;
            if (code.isEmpty()) {
               proofRequired = null;
            } else {
               // The proof mode is stored per firm code; a missing or empty value leaves
               // proofRequired null.
               String proofMode = activity.getSharedPreferences("teslim_kaniti", 0).getString("" + code, "");
               if ((proofMode == null ? "" : proofMode).equals("")) {
                  proofRequired = null;
               } else {
                  boolean required = true;
                  // With the kapida_ flag set, proof becomes optional when the trimmed, lowercased
                  // payment method contains "online", or when it is blank and either the total is
                  // zero or a platform is named; for example " Online Kart " becomes "online
                  // kart", which clears required.
                  if (activity.getSharedPreferences("teslim_kaniti", 0).getBoolean("kapida_" + code, false)) {
                     String trimmed = StringUtils.trim(order.odemeSekli).toString();
                     // An empty tag gives the root locale, so the lowercasing does not follow the
                     // device language.
                     Locale locale = Locale.forLanguageTag("");
                     String payment = trimmed.toLowerCase(locale);
                     if (StringUtils.contains(payment, "online", false)
                           || payment.length() == 0 && (order.genelToplam == 0.0D || !StringUtils.isBlank(order.platform))) {
                        required = false;
                     }
                  }
                  proofRequired = required;
               }
            }

            if (proofRequired != null) {
               boolean required = proofRequired;
               String proofMode = activity.getSharedPreferences("teslim_kaniti", 0).getString("" + code, "");
               boolean allowSignature = (proofMode != null ? proofMode : "").equals("fotografVeyaImza");
               // Further entries are appended after the first fixed one, signature before
               // no-proof, and the same list goes to MultiActionClickListener along with the order
               // and callback.
               ArrayList options = ListFactory.newList(new String[]{""});
               if (allowSignature) {
                  options.add("✍ Müşteriye imza attır");
               }

               if (!required) {
                  options.add("Kanıtsız teslim et");
               }

               DialogBuilder builder = new DialogBuilder(activity);
               String title = required ? "Teslim kanıtı gerekli" : "Teslim kanıtı (isteğe bağlı)";
               ((DialogParams) builder.params).title = title;
               builder.setItems((CharSequence[]) options.toArray(new String[0]), new MultiActionClickListener(options, activity, order, callback, (byte) 14));
               builder.setNegativeButton("Vazgeç", (DialogInterface.OnClickListener) null);
               builder.show();
            } else {
               // When no proof is configured, the dialog is skipped and the callback receives
               // null.
               callback.accept((String) null);
            }
         }
         return;
      }
      default: {
         Task task = (Task) this.payload;
         // The pending value is cleared before AuthHelper.handle runs with this host, flag and
         // task.
         AuthHelper.pending = null;
         AuthHelper.handle(this.host, this.flag, task);
         return;
      }
      }
   }
}
