package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.IsletmelerimActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.RegisterActivity;
import com.ixnolia.kurye.ReklamActivity;


/** Click actions of the app's screens; the tag picks the action. */
public final class ClickListener implements View.OnClickListener, Task, Attempt {
    public final byte kind;
    public final Object owner;

    public ClickListener(RegisterActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public ClickListener(byte kind, MainActivity activity, boolean flag) {
        this.kind = kind;
        this.owner = activity;
    }

    public ClickListener(com.ixnolia.yonetici.KimlikTamamlaActivity activity, Button saveButton, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.view = saveButton;
    }

    /** 22: pick one day of the courier's past shifts (KuryeGecmisHakedisActivity, its day list). */
    public ClickListener(Object owner, Object view, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    /** 9: join a workplace by its number (IsletmelerimActivity), 24: the ad terms (ReklamActivity). */
    public ClickListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // The view a click works on (18: the save button), when there is one.
    public Object view;

    /** The steps run without a click. */
    @Override
    public final Object execute() {
        switch (this.kind) {
            // The courier's home screen (MainActivity): 0 the manager counted the courier at the
            // centre, so the courier is queued; 1 the manager sent the courier on a break; 12 a
            // shift left running by an earlier run goes on (tracking, service, queue); 17 a task
            // offer was answered, so the menu is built again; 27 a menu entry was chosen, its
            // shift entries follow.
            case 0:
                QueueHelper.resetQueueEntry((MainActivity) this.owner);
                break;
            case 1:
                ShiftBreak.startBreak((MainActivity) this.owner, true);
                break;
            case 12: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.isFinishing() || !activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) break;
                LocationHelper.startTracking(activity);
                try {
                    activity.startForegroundService(new Intent(activity, com.ixnolia.kurye.KuryeService.class));
                } catch (Exception inBackground) {
                    // The shift goes on; the service starts with the next shift action.
                }
                QueueHelper.refreshQueue(activity);
                break;
            }
            case 17: {
                MainActivity activity = (MainActivity) this.owner;
                if (!activity.isFinishing()) activity.recreate();
                break;
            }
            case 27:
                MenuRefresher.refresh((MainActivity) this.owner);
                break;
            case 19: {
                // The session has ended on the server: the courier's saved account goes and the
                // login screen opens alone.
                MainActivity activity = (MainActivity) this.owner;
                for (String name : new String[]{"oturum", "hesap_kurye", "kurye"}) {
                    activity.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
                }
                activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 21: {
                // The photo on the courier profile: a new one is picked (ApiCallback 2 sends it).
                com.ixnolia.kurye.ProfilActivity activity = (com.ixnolia.kurye.ProfilActivity) this.owner;
                activity.pendingName = "foto";
                activity.imagePicker.launch("image/*");
                return;
            }
            case 19: {
                // The package list's "Yola çık" button; once on the road it reads "Rota Belirle"
                // and opens the route through the tour's packages in the maps app.
                com.ixnolia.kurye.PaketlerimActivity activity = (com.ixnolia.kurye.PaketlerimActivity) this.owner;
                if (!activity.isYolaCikildi()) {
                    activity.startTour();
                    return;
                }
                java.util.ArrayList stops = new java.util.ArrayList();
                for (Object item : activity.packages) {
                    DeliveryOrder order = (DeliveryOrder) item;
                    if (QueueNotifications.isActive(activity, order) && order.adres.length() > 0) {
                        stops.add(Uri.encode(com.ixnolia.kurye.PaketlerimActivity.stripApartmentDetails(order.adres)));
                    }
                }
                if (stops.isEmpty()) {
                    ToastUtil.show(activity, "Rotada teslim edilecek adres yok", 0);
                    return;
                }
                String destination = (String) stops.remove(stops.size() - 1);
                String url = "https://www.google.com/maps/dir/?api=1&travelmode=driving&destination=" + destination
                        + (stops.isEmpty() ? "" : "&waypoints=" + android.text.TextUtils.join("%7C", stops));
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (android.content.ActivityNotFoundException e) {
                    ToastUtil.show(activity, "Harita açılamadı", 0);
                }
                return;
            }
            case 28: {
                // A profession profile button of the home screen's menu (its tag is the type): the
                // profile screen's own switch, is_turu_sec first and the type on this phone after.
                MainActivity activity = (MainActivity) this.owner;
                for (ProfessionGroup group : JobTypeManager.readSavedJobTypes(activity)) {
                    if (group.name.equals(view.getTag())) new WorkTypeSwitchListener(activity, group, (byte) 12).onClick(null, 0);
                }
                activity.getAltMenu().hide();
                return;
            }
            case 9: {
                // The number the business gives (Firma No); the request waits for its approval.
                IsletmelerimActivity activity = (IsletmelerimActivity) this.owner;
                EditText number = new EditText(activity);
                number.setHint("Firma No");
                number.setInputType(InputType.TYPE_CLASS_NUMBER);
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "İşletmeye katıl";
                params.message = "İşletmenizden aldığınız Firma No'yu girin. İşletme isteğinizi onaylayınca listenize eklenir.";
                params.view = number;
                builder.setPositiveButton("İstek gönder", new ClickHandler(number, activity, (byte) 13));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            case 24:
                ((ReklamActivity) this.owner).showTerms();
                return;
            case 22: {
                // The manager's profile photo: tapping it picks a new image.
                if (this.owner instanceof com.ixnolia.yonetici.ProfilActivity) {
                    ((com.ixnolia.yonetici.ProfilActivity) this.owner).pickImageLauncher.launch("image/*");
                    return;
                }
                // One day instead of a week: the rows of the picked day replace the list.
                com.ixnolia.yonetici.KuryeGecmisHakedisActivity activity = (com.ixnolia.yonetici.KuryeGecmisHakedisActivity) this.owner;
                android.widget.LinearLayout container = (android.widget.LinearLayout) this.view;
                java.util.Calendar today = java.util.Calendar.getInstance();
                new android.app.DatePickerDialog(activity, (picker, year, month, day) -> {
                    java.util.Calendar picked = java.util.Calendar.getInstance();
                    picked.set(year, month, day);
                    container.removeAllViews();
                    activity.renderDay(container, picked);
                }, today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show();
                return;
            }

            case 18: {
                // The manager's identity data (TC number and ID image) under kullanicilar/<uid>/sabit.
                com.ixnolia.yonetici.KimlikTamamlaActivity activity = (com.ixnolia.yonetici.KimlikTamamlaActivity) this.owner;
                Button button = (Button) this.view;
                SessionData session = SessionStore.INSTANCE.currentSession();
                String tcNo = activity.edtTcNo.getText().toString().trim();
                String problem = null;
                if (session == null) {
                    problem = "Oturum bulunamadı, tekrar giriş yapın.";
                } else if (tcNo.length() != 0 && !tcNo.matches("[0-9]{11}")) {
                    problem = "TC kimlik no 11 haneli olmalı.";
                } else if (tcNo.length() == 0 && activity.gorselUri == null) {
                    problem = "TC kimlik no girin ya da kimlik görseli seçin.";
                }
                if (problem != null) {
                    activity.txtDurum.setText(problem);
                    activity.txtDurum.setTextColor(-2937041);
                    return;
                }
                java.util.LinkedHashMap values = new java.util.LinkedHashMap();
                if (tcNo.length() != 0) {
                    values.put("tcKimlikNo", tcNo);
                }
                if (activity.gorselUri != null) {
                    values.put("kimlikGorseli", activity.gorselUri);
                }
                values.put("guncellemeZamani", System.currentTimeMillis());
                button.setEnabled(false);
                activity.txtDurum.setText("Kaydediliyor...");
                activity.txtDurum.setTextColor(android.graphics.Color.GRAY);
                Task2 task = new DataStore(KeyUtils.split("kullanicilar/" + session.userId + "/sabit"), null).update(values);
                ActivityCallback2 onSaved = new ActivityCallback2(activity, button, (byte) 2);
                task.addOnSuccessListener(MainExecutor.INSTANCE, result -> onSaved.apply2(null));
                task.addOnFailureListener(MainExecutor.INSTANCE, new QueryCallback(activity, button, (byte) 23));
                return;
            }
            case 23: {
                // The registration form's "Aydınlatma Metni": the text is on the company's site.
                RegisterActivity activity = (RegisterActivity) this.owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/aydinlatma-metni")));
                return;
            }
        }
    }
}
