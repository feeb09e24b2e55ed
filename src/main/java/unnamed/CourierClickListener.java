/*
 * Click listener shared by several courier and manager screens. A constructor stores the owning
 * activity and an extra object, and onClick casts them according to kind. Some branches only open
 * another screen or a picker (a CV screen, a courier's package history, a gallery image, any
 * file). One sets a shift PIN, one gathers a sign-in problem that reportProblem pushes to hataLog,
 * and one checks and saves the signed-in user's identity data. Each branch casts owner and view to
 * what its constructor stored, so a kind must be paired with the matching constructor.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolia.kurye.FaturalarimActivity;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.KimlikTamamlaActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.kurye.OzgecmisActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Click actions of the courier screens; the tag picks the action: 9 reports a sign-in problem
 * from the login screen, 19 saves the identity data (TC number and the ID and licence images)
 * under kullanicilar/&lt;uid&gt;/sabit.
 */
public final class CourierClickListener implements View.OnClickListener {
    /**
     * kind picks the onClick branch; owner is the activity and view the extra object that branch
     * casts.
     */
    public final byte kind;
    public final Object owner;
    public final Object view;

    public CourierClickListener(GirisActivity activity, EditText phoneInput, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.view = phoneInput;
    }

    public CourierClickListener(KimlikTamamlaActivity activity, Button saveButton, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.view = saveButton;
    }

    /**
     * The manager's identity screen, used by kind 11; no extra object is needed.
     */
    public CourierClickListener(com.ixnolia.yonetici.KimlikTamamlaActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.view = null;
    }

    /**
     * Used by kind 14, which reads the courier's phone, name and firm code from the activity.
     */
    public CourierClickListener(com.ixnolia.yonetici.KuryeGecmisHakedisActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
        this.view = null;
    }

    /** 18: a profession profile button of the courier's home screen. */
    public CourierClickListener(byte kind, com.ixnolia.kurye.MainActivity activity, boolean unused) {
        this.kind = kind;
        this.owner = activity;
        this.view = null;
    }

    /** 13: a job type's CV (IlanlarActivity), 27: the shared-device shift PIN (MesailerActivity), 4: an invoice without a request (FaturalarimActivity). */
    public CourierClickListener(Object owner, Object view, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // A kind with no case does nothing.
        switch (this.kind) {
            case 18: {
                // A profession profile button of the courier home screen's menu: as the menu's first fill.
                new ClickListener((byte) 28, (com.ixnolia.kurye.MainActivity) this.owner, false).onClick(clicked);
                return;
            }
            case 13: {
                // The job type's CV screen, under the type's name and label.
                IlanlarActivity activity = (IlanlarActivity) this.owner;
                ProfessionGroup group = (ProfessionGroup) this.view;
                activity.startActivity(new Intent(activity, OzgecmisActivity.class).putExtra("tur", group.name).putExtra("ad", group.label));
                return;
            }
            case 14: {
                // The package history of the firm, filtered to this courier.
                com.ixnolia.yonetici.KuryeGecmisHakedisActivity activity = (com.ixnolia.yonetici.KuryeGecmisHakedisActivity) this.owner;
                // The history screen takes a list of selected couriers, so the one phone goes into
                // a one-element list.
                java.util.ArrayList<String> couriers = new java.util.ArrayList<>();
                couriers.add(activity.kuryeTel);
                activity.startActivity(new Intent(activity, com.ixnolia.yonetici.TumPaketGecmisiActivity.class)
                        .putExtra("firmaKodu", activity.firmaKodu).putExtra("kuryeAd", activity.kuryeAd)
                        .putStringArrayListExtra("seciliKuryeler", couriers));
                return;
            }
            case 27: {
                // Set or change the PIN; once saved the shifts are loaded again (the link's text follows).
                MesailerActivity activity = (MesailerActivity) this.owner;
                // view must be the Map given at construction for kind 27; it is passed to the PIN
                // dialog as is.
                AppUtils2.showSetPinDialog(activity, (Map) this.view, new CompletionCallback(activity, (byte) 1));
                return;
            }
            case 4: {
                // The picked file goes to this firm without a request (see InvoiceCallback.onActivityResult).
                FaturalarimActivity activity = (FaturalarimActivity) this.owner;
                // currentRequest and currentText are set before launch so they are in place when
                // the picked file comes back.
                activity.currentRequest = null;
                activity.currentText = (String) this.view;
                // Any MIME type may be picked.
                activity.loader.launch("*/*");
                return;
            }

            case 11:
                // The manager's identity form: pick the ID image from the gallery.
                ((com.ixnolia.yonetici.KimlikTamamlaActivity) this.owner).launcherGaleri.launch("image/*");
                return;
            case 9: {
                GirisActivity activity = (GirisActivity) this.owner;
                // phone is the field's text passed through KeyUtils.digits and is captured at
                // click time, not when Gönder is pressed.
                String phone = KeyUtils.digits(((EditText) this.view).getText().toString());
                EditText text = new EditText(activity);
                text.setHint("Yaşadığınız sorunu kısaca yazın");
                text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                text.setMinLines(3);
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Sorun bildir";
                // With no phone, the message asks for the problem instead of showing the number.
                params.message = phone.length() == 0 ? "Giriş yaparken yaşadığınız sorunu yazın." : "Telefon: " + phone;
                params.view = text;
                // The text is trimmed before reportProblem sees it, so spaces alone count as
                // empty.
                builder.setPositiveButton("Gönder", (dialog, which) -> reportProblem(activity, phone, text.getText().toString().trim()));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            case 19: {
                KimlikTamamlaActivity activity = (KimlikTamamlaActivity) this.owner;
                Button button = (Button) this.view;
                SessionData session = SessionStore.INSTANCE.currentSession();
                // The checks run in order and the first failure wins: no session, a TC number that
                // is not exactly 11 digits, or nothing at all to save. An empty TC number is
                // allowed when at least one image is chosen. Example: "1234" fails the second
                // check, while an empty number with only a licence image passes.
                String tcNo = activity.tcNoEdit.getText().toString().trim();
                String problem = null;
                if (session == null) {
                    problem = "Oturum bulunamadı, tekrar giriş yapın.";
                } else if (tcNo.length() != 0 && !tcNo.matches("[0-9]{11}")) {
                    problem = "TC kimlik no 11 haneli olmalı.";
                } else if (tcNo.length() == 0 && activity.kimlikImageData == null && activity.ehliyetImageData == null) {
                    problem = "TC kimlik no girin ya da bir görsel seçin.";
                }
                if (problem != null) {
                    activity.txtDurum.setText(problem);
                    // On a problem the message stays on the status line and the button stays
                    // enabled, so the user can correct it and try again.
                    activity.txtDurum.setTextColor(-2937041);
                    return;
                }
                // Only filled fields go into the map, and guncellemeZamani is always added.
                LinkedHashMap values = new LinkedHashMap();
                if (tcNo.length() != 0) {
                    values.put("tcKimlikNo", tcNo);
                }
                if (activity.kimlikImageData != null) {
                    values.put("kimlikGorseli", activity.kimlikImageData);
                }
                if (activity.ehliyetImageData != null) {
                    values.put("ehliyetGorseli", activity.ehliyetImageData);
                }
                values.put("guncellemeZamani", System.currentTimeMillis());
                // The button is disabled before the write starts; both the success and failure
                // handlers receive it.
                button.setEnabled(false);
                activity.txtDurum.setText("Kaydediliyor...");
                activity.txtDurum.setTextColor(Color.GRAY);
                // The target is kullanicilar/<userId>/sabit of the current session; session is
                // non-null here because the first check returned otherwise.
                Task2 task = new DataStore(KeyUtils.split("kullanicilar/" + session.userId + "/sabit"), null).update(values);
                ActivityCallback2 onSaved = new ActivityCallback2(activity, button, (byte) 3);
                task.addOnSuccessListener(MainExecutor.INSTANCE, result -> onSaved.apply2(result));
                task.addOnFailureListener(MainExecutor.INSTANCE, new QueryCallback(activity, button, (byte) 24));
                return;
            }
        }
    }

    /** The report goes where the app's crash reports go, hataLog/&lt;new key&gt;. */
    private static void reportProblem(GirisActivity activity, String phone, String text) {
        // An empty report is not sent; a toast asks the user to write the problem.
        if (text.length() == 0) {
            ToastUtil.show(activity, "Sorunu yazın", 0);
            return;
        }
        LinkedHashMap report = new LinkedHashMap();
        // The record holds the time, a fixed type and screen, the user's text, the phone (possibly
        // empty), and the device maker, model and Android release.
        report.put("zaman", System.currentTimeMillis());
        report.put("tur", "girisSorunu");
        report.put("ekran", "GirisActivity");
        report.put("hataOzeti", text);
        report.put("telefon", phone);
        report.put("cihazModeli", Build.MANUFACTURER + " " + Build.MODEL);
        report.put("androidSurumu", Build.VERSION.RELEASE);
        // push writes a new child each time rather than a fixed path, so one report does not
        // overwrite another.
        Task2 task = new DataStore(KeyUtils.pathOf("hataLog"), null).push().setValue(report);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> ToastUtil.show(activity, "Bildiriminiz iletildi", 1));
        // Success and failure both end in a toast; the failure text comes from
        // ErrorMessages.describe.
        task.addOnFailureListener(MainExecutor.INSTANCE, error -> ToastUtil.show(activity, "Gönderilemedi: ".concat(ErrorMessages.describe(error)), 1));
    }
}
