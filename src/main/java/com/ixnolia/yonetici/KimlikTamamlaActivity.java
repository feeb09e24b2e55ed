/*
 * Builds a form in code for entering a national ID number and choosing an ID image, and loads what
 * is already stored for the signed-in user. The gallery launcher is registered in the constructor.
 * When an image is picked, it is shown in imgKimlik and handed, with this activity, to TaskRunner3
 * on a new thread. onCreate builds the view tree and then, only if a session user exists, reads
 * kullanicilar/<uid>/sabit once into a JobCallback. The save button's behaviour lives in
 * ClickListener, which receives this activity and the button.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ContentPickContract;
import unnamed.ActivityLauncher;
import unnamed.BaseActivity2;
import unnamed.ClickListener;
import unnamed.CourierClickListener;
import unnamed.DataStore;
import unnamed.EmptyList;
import unnamed.JobCallback;
import unnamed.KeyUtils;
import unnamed.ListUtils3;
import unnamed.TaskRunner3;
import unnamed.SessionStore;
import unnamed.SessionUser;

public final class KimlikTamamlaActivity extends BaseActivity2 {

    public static final int VARSAYILAN = 0;
    /**
     * Same value as VARSAYILAN, which is 0.
     */
    public static final int defaultFlag = VARSAYILAN;

    public ImageView imgKimlik;
    public EditText edtTcNo;
    public TextView txtDurum;
    public String gorselUri = null;

    public final ActivityLauncher launcherGaleri;

    public KimlikTamamlaActivity() {
        // Registering at construction means the launcher already exists when onCreate runs and
        // before either button can be pressed.
        ContentPickContract sozlesme = new ContentPickContract((byte) 0);
        launcherGaleri = registerResultLauncher(uri -> {
            // The callback can receive null, so the preview and background work run only when an
            // actual URI arrives.
            if (uri != null) {
                // The callback delivers an untyped value, so it is cast to Uri for the preview.
                imgKimlik.setImageURI((android.net.Uri) uri);
                // The preview is set on the calling thread first; the follow-up work runs on a
                // separate plain thread with this activity and the URI.
                new Thread(new TaskRunner3(this, uri, (byte) 0)).start();
            }
        }, sozlesme);
    }

    @Override
    public final void onCreate(Bundle kayitliDurum) {
        super.onCreate(kayitliDurum);
        // A ScrollView holds one direct child, so every field goes into this vertical LinearLayout
        // and the layout goes into the scroll view.
        ScrollView scroll = new ScrollView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding and the image height below are raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        scroll.addView(layout);
        TextView txtBaslik = new TextView(this);
        txtBaslik.setText("Kimlik Bilgilerini Tamamla");
        txtBaslik.setTextSize(20);
        txtBaslik.setPadding(0, 0, 0, 16);
        layout.addView(txtBaslik);
        TextView txtAciklama = new TextView(this);
        txtAciklama.setText("Bu bilgiler bazı işlemler (aracı kuruma bağlanmak vb.) için gerekebilir. TC kimlik numaranız ve kimlik görseliniz sadece sizin ve yetkili yöneticilerin görebileceği şekilde saklanır.");
        txtAciklama.setTextSize(12);
        txtAciklama.setTextColor(0xFF888888);
        txtAciklama.setPadding(0, 0, 0, 24);
        layout.addView(txtAciklama);
        edtTcNo = new EditText(this);
        edtTcNo.setHint("TC Kimlik No");
        // Limits the soft keyboard to digits; the length and content are not checked here.
        edtTcNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(edtTcNo);
        TextView txtGorselTitle = new TextView(this);
        txtGorselTitle.setText("Kimlik Görseli");
        txtGorselTitle.setPadding(0, 24, 0, 8);
        layout.addView(txtGorselTitle);
        imgKimlik = new ImageView(this);
        imgKimlik.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 300));
        imgKimlik.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgKimlik.setBackgroundColor(0xFFEEEEEE);
        layout.addView(imgKimlik);
        Button btnGorselSec = new Button(this);
        btnGorselSec.setText("Kimlik Görseli Seç");
        // The click behaviour is chosen inside CourierClickListener by the tag 11; unlike the save
        // button, the button itself is not passed in.
        btnGorselSec.setOnClickListener(new CourierClickListener(this, (byte) 11));
        layout.addView(btnGorselSec);
        txtDurum = new TextView(this);
        txtDurum.setPadding(0, 16, 0, 16);
        layout.addView(txtDurum);
        Button btnKaydet = new Button(this);
        btnKaydet.setText("Kaydet");
        btnKaydet.setOnClickListener(new ClickListener(this, btnKaydet, (byte) 18));
        layout.addView(btnKaydet);
        // The view fields are assigned before this call, so a later callback can use edtTcNo,
        // imgKimlik and txtDurum.
        setContentView(scroll);
        // Oturumdaki kullanıcının kayıtlı kimlik bilgilerini oku
        SessionUser kullanici = SessionStore.INSTANCE.currentUser();
        // With no session user nothing is read and the form stays empty.
        if (kullanici != null) {
            String kullaniciId = kullanici.uid;
            ArrayList yolParcasi = KeyUtils.pathOf("kullanicilar");
            // The path grows as a list: the empty root plus "kullanicilar", then the uid below,
            // then the "sabit" child, giving kullanicilar/<uid>/sabit.
            ArrayList kokYol = ListUtils3.concat(EmptyList.INSTANCE, yolParcasi);
            new DataStore(ListUtils3.concat(kokYol, KeyUtils.pathOf(kullaniciId)), null)
                    .child("sabit")
                    .readOnce(new JobCallback(this, (byte) 6));
        }
    }
}
