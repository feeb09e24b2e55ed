/*
 * Builds the identity completion form for the signed-in courier entirely in code: a numeric TC
 * number field, two image previews with pick buttons, a status line and a save button. Two pick
 * launchers are registered when the activity is constructed, and each is paired with its button by
 * the same byte tag. Tag 0 is used for the kimlik image and tag 1 for the ehliyet image. When a
 * session exists, onCreate loads the user's stored record from the "sabit" table. A picked image
 * is shown at once and then compressed on a background thread.
 */
package com.ixnolia.kurye;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity2;
import unnamed.CompressTask;
import unnamed.ContentPickContract;
import unnamed.CourierClickListener;
import unnamed.DataStore;
import unnamed.KeyUtils;
import unnamed.ListUtils;
import unnamed.ListUtils3;
import unnamed.PickClickListener;
import unnamed.PickResultListener;
import unnamed.ResponseDispatcher;
import unnamed.SessionData;
import unnamed.SessionStore;

public final class KimlikTamamlaActivity extends BaseActivity2 {
    public final ActivityLauncher ehliyetPicker;
    public EditText tcNoEdit;
    public ImageView imgKimlik;
    public ImageView imgEhliyet;
    public TextView txtDurum;
    public String kimlikImageData;
    public String ehliyetImageData;

    public final ActivityLauncher kimlikPicker;

    /**
     * Both launchers are created while the activity is being constructed, before onCreate runs, so
     * they already exist by the time either pick button can be tapped. The kimlik launcher pairs
     * with PickClickListener tag 0 and the ehliyet launcher with tag 1.
     */
    public KimlikTamamlaActivity() {
        ContentPickContract kimlikContract = new ContentPickContract((byte) 0);
        kimlikPicker = registerForResult(new PickResultListener(this, (byte) 0), kimlikContract);
        ContentPickContract ehliyetContract = new ContentPickContract((byte) 0);
        ehliyetPicker = registerForResult(new PickResultListener(this, (byte) 1), ehliyetContract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView sv = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        sv.addView(root);

        TextView title = new TextView(this);
        title.setText("Kimlik Bilgilerini Tamamla");
        title.setTextSize(20);
        title.setPadding(0, 0, 0, 16);
        root.addView(title);

        TextView info = new TextView(this);
        info.setText("Bu bilgiler bazı işlemler (firmaya kayıt olmak vb.) için gerekebilir. TC kimlik numaranız ve kimlik/ehliyet görseliniz sadece sizin ve yetkili yöneticilerin görebileceği şekilde saklanır.");
        info.setTextSize(12);
        info.setTextColor(Color.GRAY);
        info.setPadding(0, 0, 0, 24);
        root.addView(info);

        tcNoEdit = new EditText(this);
        tcNoEdit.setHint("TC Kimlik No");
        // Only limits the keyboard to digits; no length limit is set on this field.
        tcNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(tcNoEdit);

        TextView kimlikLabel = new TextView(this);
        kimlikLabel.setText("Kimlik Görseli");
        kimlikLabel.setPadding(0, 24, 0, 8);
        root.addView(kimlikLabel);

        imgKimlik = new ImageView(this);
        // The preview is full width and a fixed 300 pixels high. CENTER_CROP fills that box, and
        // the light gray background stays visible until an image is set.
        imgKimlik.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        imgKimlik.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgKimlik.setBackgroundColor(0xFFEEEEEE);
        root.addView(imgKimlik);

        Button btnPickKimlik = new Button(this);
        btnPickKimlik.setText("Kimlik Görseli Seç");
        btnPickKimlik.setOnClickListener(new PickClickListener(this, (byte) 0));
        root.addView(btnPickKimlik);

        TextView ehliyetLabel = new TextView(this);
        ehliyetLabel.setText("Ehliyet Görseli");
        ehliyetLabel.setPadding(0, 24, 0, 8);
        root.addView(ehliyetLabel);

        imgEhliyet = new ImageView(this);
        imgEhliyet.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        imgEhliyet.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgEhliyet.setBackgroundColor(0xFFEEEEEE);
        root.addView(imgEhliyet);

        Button btnPickEhliyet = new Button(this);
        btnPickEhliyet.setText("Ehliyet Görseli Seç");
        btnPickEhliyet.setOnClickListener(new PickClickListener(this, (byte) 1));
        root.addView(btnPickEhliyet);

        txtDurum = new TextView(this);
        txtDurum.setPadding(0, 16, 0, 16);
        root.addView(txtDurum);

        Button btnSave = new Button(this);
        btnSave.setText("Kaydet");
        // The button itself is passed to its listener along with tag 19.
        btnSave.setOnClickListener(new CourierClickListener(this, btnSave, (byte) 19));
        root.addView(btnSave);

        setContentView(sv);

        // With no current session nothing is requested and the form stays blank. Otherwise the
        // record path is ROOT_PATH, then "kullanicilar", then the user id, for example ROOT_PATH +
        // ["kullanicilar", "42"]. It is read from table "sabit", and the result goes to
        // ResponseDispatcher tag 7.
        SessionData session = SessionStore.INSTANCE.currentSession();
        if (session != null) {
            String userId = session.userId;
            ArrayList usersPath = ListUtils.listOf("kullanicilar");
            ArrayList basePath = ListUtils3.plus(KeyUtils.ROOT_PATH, usersPath);
            final ResponseDispatcher callback = new ResponseDispatcher(this, (byte) 7);
            new DataStore(ListUtils3.plus(basePath, ListUtils.listOf(userId)), null).withTable("sabit").load(callback);
        }
    }

    /**
     * isKimlik chooses which preview gets the URI and is passed on to CompressTask. The preview
     * and the gray "compressing" status are set on the calling thread before compression starts.
     * Each call starts its own thread, so two quick picks run two compressions at the same time.
     */
    public final void displayAndCompressImage(Uri uri, boolean isKimlik) {
        ImageView target = isKimlik ? imgKimlik : imgEhliyet;
        target.setImageURI(uri);
        txtDurum.setText("Görsel sıkıştırılıyor...");
        txtDurum.setTextColor(Color.GRAY);

        new Thread(new CompressTask(this, uri, isKimlik, (byte) 0)).start();
    }
}
