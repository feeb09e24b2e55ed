/*
 * Runs one of several success reactions chosen by kind, so one callback class serves order
 * approval, courier blocking, task offers, vehicle handover, workplace lists and two registration
 * screens. Each kind keeps its own inputs in the generic primary, secondary and extra slots plus
 * the flag, and onSuccess casts them back to the types that kind expects. Kinds 0, 17, 2 and 3
 * return early when the activity is already finishing, so a late result does not touch a closing
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.RegisterActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.KiralamaActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActionRunner implements SuccessCallback {
   /**
    * Selects the branch in onSuccess; 0 to 4 and 17 have their own cases, and any other value
    * falls to the default registration branch.
    */
   public final byte kind;
   public final Object primary;
   /**
    * Chooses between the two outcomes of a kind, such as updating the order versus only showing a
    * message in kind 0.
    */
   public final boolean flag;
   public final Object secondary;
   public final Object extra;

   /**
    * Builds a kind 2 runner; returned decides whether the differences summary or the fixed
    * handover message is shown.
    */
   public ActionRunner(KiralamaActivity activity, BooleanHolder busy, Task loading, boolean returned) {
      this.kind = 2;
      this.primary = activity;
      this.secondary = busy;
      this.extra = loading;
      this.flag = returned;
   }

   public final void onSuccess(Object result) {
      switch(this.kind) {
      case 0: {
         AsistanActivity activity = (AsistanActivity)this.primary;
         Map order = (Map)this.secondary;
         String message = (String)this.extra;
         if (activity.isFinishing()) {
            return;
         }

         // With flag set, the order moves to status onaylandi and TaskRunner2 carries the message
         // and this result onward; otherwise only a message is shown.
         if (this.flag) {
            activity.updateOrderStatus(order, "onaylandi", new TaskRunner2(activity, message, result, (byte)2));
         } else {
            Map response;
            if (result instanceof Map) {
               response = (Map)result;
            } else {
               response = null;
            }

            Object orderValue;
            String orderNumber;
            // A non-Map result or a missing siparis entry leaves the number empty; a value read as
            // 42.0 becomes "42" through the long cast, which drops any fraction.
            if (response == null || (orderValue = response.get("siparis")) == null
                  || (orderNumber = String.valueOf((long)BaseActivity.toNumber(orderValue))) == null) {
               orderNumber = "";
            }

            // Fills the {siparis} placeholder in the stored message with the order number.
            activity.showMessage(StringReplacer.replace(message, "{siparis}", orderNumber));
         }

         return;
      }
      case 17: {
         Activity activity = (Activity)this.primary;
         if (activity.isFinishing()) {
            return;
         }

         // Announces the blocked name, then calls b on the stored y50.
         Toast.makeText(activity, this.secondary + " engellendi", Toast.LENGTH_SHORT).show();
         ((y50)this.extra).b();
         return;
      }
      case 1: {
         MainActivity activity = (MainActivity)this.primary;
         Map body = (Map)this.secondary;
         TaskOffer offer = (TaskOffer)this.extra;
         String text;
         // Accepted offers quote the title taken from body; rejected ones get a fixed text.
         if (this.flag) {
            text = FormHelpers.appendMapValue(body, "", new StringBuilder("\""), "\" görevi kabul edildi; menüye eklendi.");
         } else {
            text = "Görev teklifi reddedildi.";
         }

         Toast.makeText(activity, text, 1).show();
         // The pending code is cleared before job types are reloaded, and the reload's JobCallback
         // receives the offer.
         JobTypeManager.pendingCode = null;
         Map typeLabels = JobTypeManager.typeLabels;
         JobTypeManager.loadJobTypes(activity, new JobCallback(offer, (byte)1), null);
         return;
      }
      case 2: {
         KiralamaActivity activity = (KiralamaActivity)this.primary;
         BooleanHolder busy = (BooleanHolder)this.secondary;
         Task loading = (Task)this.extra;
         if (activity.isFinishing()) {
            return;
         }

         // The busy flag and loading task are reset before the response is read, so the screen is
         // unblocked whatever the result holds.
         busy.value = false;
         loading.dismiss();
         Map response;
         if (result instanceof Map) {
            response = (Map)result;
         } else {
            response = null;
         }

         ArrayList differences = BaseActivity.toMapList(response != null ? response.get("farklar") : null);
         String text;
         // With flag set and differences present, they are joined with ", " through JoinFormatter
         // kind 7; with none the detail stays empty.
         if (this.flag) {
            String detail;
            if (!differences.isEmpty()) {
               detail = " Fark: ".concat(ListUtils3.joinToString(differences, ", ", new JoinFormatter(activity, (byte)7), 30));
            } else {
               detail = "";
            }

            text = "".concat(detail);
         } else {
            text = "Araç teslim edildi; tutanak ve imza kaydedildi.";
         }

         activity.showMessage(text);
         // The message is shown first, then refresh reloads the screen.
         activity.refresh();
         return;
      }
      case 3: {
         Activity activity = (MainActivity)this.primary;
         ViewGroup group = (LinearLayout)this.secondary;
         String role = (String)this.extra;
         if (activity.isFinishing()) {
            return;
         }

         List list;
         if (result instanceof List) {
            list = (List)result;
         } else {
            list = null;
         }

         // A non-list result acts as an empty list, so no buttons are added.
         Iterable items = (Iterable)(list == null ? EmptyList.INSTANCE : list);
         ArrayList workplaces = new ArrayList();
         for (Object item : items) {
            Map workplace;
            if (item instanceof Map) {
               workplace = (Map)item;
            } else {
               workplace = null;
            }

            // Items that are not maps are dropped; e.g. [map, "x", map] yields two workplaces.
            if (workplace != null) {
               workplaces.add(workplace);
            }
         }

         int size = workplaces.size();
         int index = 0;
         // Buttons go to positions 0, 1, 2 and on, so three workplaces fill the first three slots
         // of the group in list order, ahead of views already there.
         for (int position = 0; position < size; position++) {
            Map workplace = (Map)workplaces.get(position);
            Button button = new Button(activity);
            StringBuilder builder = new StringBuilder();
            String prefix;
            switch (role) {
               case "garson":
                  prefix = "";
                  break;
               case "mutfak":
                  prefix = "";
                  break;
               case "depo":
                  prefix = "";
                  break;
               case "kasa":
                  prefix = "";
                  break;
               default:
                  prefix = "";
                  break;
            }

            // Button text is the prefix, a space, the role label and the firm name.
            button.setText(builder.append(prefix).append(' ').append(MainActivity.roleLabel(role)).append("")
                  .append(workplace.get("firmaAdi")).toString());
            button.setAllCaps(false);
            // Each click listener carries its own workplace map.
            button.setOnClickListener(new MapClickListener(activity, workplace, (byte)24));
            group.addView(button, index);
            index++;
         }

         // With flag set and exactly one workplace, its screen opens at once; its button has still
         // been added.
         if (this.flag && workplaces.size() == 1) {
            EmployeeScreenStarter.start(activity, (Map)workplaces.get(0));
         }

         return;
      }
      case 4: {
         Task loading = (Task)this.primary;
         Activity activity = (RegisterActivity)this.secondary;
         String message = (String)this.extra;
         // The loading task is dismissed before any follow-up work.
         loading.dismiss();
         if (this.flag) {
            SuccessAction onSuccess = new SuccessAction((byte)2);
            ErrorAction onError = new ErrorAction((byte)11);
            // Without a signed-in user, the error action runs at once and no task is created.
            if (AuthManager.INSTANCE.getCurrentUser() == null) {
               onError.handle("Kullanıcı bulunamadı");
            } else {
               // The task gets its null result first, then the chained success listener runs on
               // MainExecutor and failures go to the error action.
               Task2 task = new Task2();
               task.setResult(null);
               ChainedCallback chained = new ChainedCallback(onSuccess, (byte)8);
               ListenerAdapter listener = new ListenerAdapter(chained, (byte)9);
               task.addOnSuccessListener(MainExecutor.INSTANCE, listener);
               task.addOnFailureListener(new ListenerAdapter(onError, (byte)11));
            }
         }

         // The toast and finish run whatever flag holds, so the registration screen closes in both
         // cases.
         ToastHelper.show(activity, message, 1);
         activity.finish();
         return;
      }
      // Mirrors kind 4 for the manager RegisterActivity with its own action and listener kind
      // numbers; any kind not listed above, such as 5, lands here.
      default: {
         Task loading = (Task)this.primary;
         Activity activity = (com.ixnolia.yonetici.RegisterActivity)this.secondary;
         String message = (String)this.extra;
         loading.dismiss();
         if (this.flag) {
            SuccessAction onSuccess = new SuccessAction((byte)1);
            ErrorAction onError = new ErrorAction((byte)10);
            if (AuthManager.INSTANCE.getCurrentUser() == null) {
               onError.handle("Kullanıcı bulunamadı");
            } else {
               Task2 task = new Task2();
               task.setResult(null);
               ChainedCallback chained = new ChainedCallback(onSuccess, (byte)7);
               ListenerAdapter listener = new ListenerAdapter(chained, (byte)8);
               task.addOnSuccessListener(MainExecutor.INSTANCE, listener);
               task.addOnFailureListener(new ListenerAdapter(onError, (byte)10));
            }
         }

         Toast.makeText(activity, message, 1).show();
         activity.finish();
         return;
      }
      }
   }

   // 17: a courier was blocked from the firm; the name is announced and what follows runs.
   public ActionRunner(Activity activity, String name, y50 next, byte kind) {
      this(kind, activity, name, next, false);
   }

   /**
    * Callers must put into each slot the type that kind's branch casts to, or onSuccess fails with
    * ClassCastException.
    */
   public ActionRunner(byte kind, Object primary, Object secondary, Object extra, boolean flag) {
      this.kind = kind;
      this.primary = primary;
      this.flag = flag;
      this.secondary = secondary;
      this.extra = extra;
   }
}
