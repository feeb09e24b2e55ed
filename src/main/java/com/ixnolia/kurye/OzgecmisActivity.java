/*
 * Builds a scrollable resume form in code for the listing category given in the launching intent's
 * "tur" extra, then loads any resume already saved for that category. onCreate lays out a photo
 * row, one Spinner or EditText per FORM_FIELDS entry (each registered in inputViews under its
 * key), an uploaded-file row and a save button, fills the name from the "hesap_kurye" preferences,
 * and sends an "ozgecmisim" request. fillForm copies a response map into those views, the photo
 * and the file label, and saveResume sends a prepared body with "ozgecmis_kaydet". Both depend on
 * the views and category that onCreate sets up, so neither can run before it.
 */
package com.ixnolia.kurye;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.BaseActivity2;
import unnamed.ClickListener2;
import unnamed.ContentPickContract;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener2;
import unnamed.DialogParams;
import unnamed.EmptyMaps;
import unnamed.FailureResult;
import unnamed.FieldSpec;
import unnamed.FormHelpers;
import unnamed.ListFactory;
import unnamed.MainExecutor;
import unnamed.ResumeUploadHandler;
import unnamed.Task2;

/**
 * Courier resume (CV) screen for one listing category: a photo, the form
 * fields below and an optional uploaded file (PDF or photo).
 */
public final class OzgecmisActivity extends BaseActivity2 {

    /**
     * The order of this list sets the on-screen order, and fillForm walks it again when reading
     * saved data. Each key is used both in inputViews and in the "veri" map of a loaded resume.
     * For spinner fields, a saved value is matched against these option strings exactly, so
     * renaming an option stops older saved values from being selected.
     */
    public static final List<FieldSpec> FORM_FIELDS = ListFactory.listOf(new FieldSpec[]{
            new FieldSpec("adSoyad", "Ad soyad", 0, null, 28),
            new FieldSpec("dogumYili", "Doğum yılı", 0, null, 20),
            new FieldSpec("il", "İl", 0, null, 28),
            new FieldSpec("ilce", "İlçe / semt", 0, null, 28),
            new FieldSpec("egitim", "Eğitim durumu", 0, ListFactory.listOf(new String[]{
                    "—", "İlkokul", "Ortaokul", "Lise", "Meslek lisesi", "Ön lisans",
                    "Lisans", "Yüksek lisans"}), 12),
            new FieldSpec("okul", "Okul / bölüm", 0, null, 28),
            new FieldSpec("deneyimYil", "Bu işte toplam deneyim (yıl)", 0, null, 20),
            new FieldSpec("deneyimler", "İş deneyimleri (işyeri · görev · süre; her biri ayrı satır)",
                    4, null, 24),
            new FieldSpec("beceriler", "Beceriler (ör. POS, barista, forklift)", 2, null, 24),
            new FieldSpec("diller", "Yabancı diller", 0, null, 28),
            new FieldSpec("ehliyet", "Ehliyet", 0, ListFactory.listOf(new String[]{
                    "Yok", "A", "A2", "B", "C", "D", "E", "B + A"}), 12),
            new FieldSpec("askerlik", "Askerlik durumu", 0, ListFactory.listOf(new String[]{
                    "—", "Yapıldı", "Muaf", "Tecilli", "Kadın / yok"}), 12),
            new FieldSpec("sertifikalar", "Sertifikalar / belgeler (hijyen, SRC, ilk yardım…)",
                    2, null, 24),
            new FieldSpec("calisma", "Çalışma tercihi", 0, ListFactory.listOf(new String[]{
                    "Fark etmez", "Tam zamanlı", "Yarı zamanlı", "Günlük / ekstra",
                    "Gece vardiyası"}), 12),
            new FieldSpec("ucret", "Beklenen ücret (TL, isteğe bağlı)", 0, null, 20),
            new FieldSpec("baslama", "Ne zaman başlayabilirsiniz", 0, ListFactory.listOf(new String[]{
                    "Hemen", "1 hafta içinde", "2 hafta içinde", "1 ay içinde"}), 12),
            new FieldSpec("referanslar", "Referanslar (ad · telefon)", 2, null, 24),
            new FieldSpec("hakkimda", "Hakkımda", 4, null, 24)});

    /**
     * Starts as the camera placeholder icon and later shows the decoded saved photo.
     */
    public ImageView photoView;
    public TextView fileNameView;
    /**
     * Set only by fillForm, from whether the loaded "foto" value is non-empty, and read by
     * showPhotoOptions.
     */
    public boolean hasPhoto;
    public String fileName; // current uploaded file, null if none
    public String category;
    /**
     * A LinkedHashMap keeps insertion order, which is FORM_FIELDS order, so iterating it follows
     * the screen order. Each value is either a Spinner or an EditText, depending on whether the
     * field has options.
     */
    public final LinkedHashMap<String, View> inputViews = new LinkedHashMap<>();

    /**
     * Both launchers are created as field initializers, so they exist before onCreate runs. They
     * share the same contract code, and only the handler codes differ, which keeps photo results
     * apart from file results.
     */
    public final ActivityLauncher imagePicker =
            registerLauncher(new ResumeUploadHandler(this, (byte) 0), new ContentPickContract((byte) 0));
    public final ActivityLauncher filePicker =
            registerLauncher(new ResumeUploadHandler(this, (byte) 3), new ContentPickContract((byte) 0));

    @Override
    public final void onCreate(final Bundle saved) {
        super.onCreate(saved);
        // Without a category the screen has nothing to load or save, so it closes. The return
        // stops the layout from being built with a null category.
        String tur = getIntent().getStringExtra("tur");
        if (tur == null) {
            finish();
            return;
        }
        category = tur;
        String adi = getIntent().getStringExtra("ad");
        // The title falls back to the raw category key when no display name is passed.
        if (adi == null) adi = tur;

        final float density = getResources().getDisplayMetrics().density;
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts dp to pixels, with the fractional part dropped. For example, at density 2.75,
        // 16 dp becomes 44 px.
        final int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, (int) (24 * density));

        final TextView title = new TextView(this);
        title.setText("📄 " + adi + " özgeçmişim");
        title.setTextSize(20);
        title.setPadding(0, 0, 0, (int) (4 * density));
        root.addView(title);

        final TextView intro = new TextView(this);
        intro.setText("Bu türdeki ilanlara başvurduğunuzda işletme özgeçmişinizi görür.");
        intro.setTextSize(13);
        intro.setTextColor(0xFF71717A);
        root.addView(intro);

        /* photo + picker row */
        final LinearLayout photoRow = new LinearLayout(this);
        photoRow.setOrientation(LinearLayout.HORIZONTAL);
        photoRow.setGravity(Gravity.CENTER_VERTICAL);
        photoRow.setPadding(0, (int) (12 * density), 0, (int) (8 * density));
        final ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(android.R.drawable.ic_menu_camera);
        iv.setBackgroundColor(0xFFF4F4F5);
        // The photo and the button next to it get listeners with different codes, so the two can
        // react differently.
        iv.setOnClickListener(new ClickListener2(this, (byte) 0));
        photoView = iv;
        final int side = (int) (96 * density);
        final LinearLayout.LayoutParams ivp = new LinearLayout.LayoutParams(side, side);
        ivp.rightMargin = (int) (12 * density);
        photoRow.addView(iv, ivp);
        final Button addPhoto = new Button(this);
        addPhoto.setText("Fotoğraf ekle / değiştir");
        addPhoto.setAllCaps(false);
        addPhoto.setOnClickListener(new ClickListener2(this, (byte) 1));
        photoRow.addView(addPhoto);
        root.addView(photoRow);

        for (final FieldSpec spec : FORM_FIELDS) {
            final TextView label = new TextView(this);
            label.setText(spec.label);
            label.setTextSize(13);
            label.setPadding(0, (int) (8 * density), 0, 0);
            root.addView(label);
            // A field with a non-empty option list becomes a spinner. Every other field becomes a
            // free-text box.
            if (!spec.options.isEmpty()) {
                final Spinner sp = new Spinner(this);
                sp.setAdapter(new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_dropdown_item, spec.options));
                root.addView(sp);
                inputViews.put(spec.key, sp);
            } else {
                final EditText et = new EditText(this);
                // The numeric flag takes precedence over the line count. Multi-line boxes
                // capitalise sentences, and single-line boxes capitalise each word.
                et.setInputType(spec.numeric ? InputType.TYPE_CLASS_NUMBER
                        : (spec.lines > 1
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS));
                if (spec.lines > 1) {
                    et.setMinLines(spec.lines);
                    et.setGravity(Gravity.TOP | Gravity.START);
                }
                // Multi-line answers are capped at 1500 characters and single-line ones at 80.
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        spec.lines > 1 ? 1500 : 80)});
                root.addView(et);
                inputViews.put(spec.key, et);
            }
        }

        /* uploaded file row */
        final TextView fileLabel = new TextView(this);
        fileLabel.setText("CV dosyası (PDF ya da fotoğraf, isteğe bağlı)");
        fileLabel.setTextSize(13);
        fileLabel.setPadding(0, (int) (12 * density), 0, 0);
        root.addView(fileLabel);
        final TextView fileName = new TextView(this);
        fileName.setText("Dosya yok");
        fileName.setTextSize(14);
        fileNameView = fileName;
        root.addView(fileName);
        final LinearLayout frow = new LinearLayout(this);
        frow.setOrientation(LinearLayout.HORIZONTAL);
        final Button pickFile = new Button(this);
        pickFile.setText("Dosya seç");
        pickFile.setAllCaps(false);
        pickFile.setOnClickListener(new ClickListener2(this, (byte) 2));
        frow.addView(pickFile);
        final Button removeFile = new Button(this);
        removeFile.setText("Dosyayı kaldır");
        removeFile.setAllCaps(false);
        removeFile.setOnClickListener(new ClickListener2(this, (byte) 3));
        frow.addView(removeFile);
        root.addView(frow);

        final Button save = new Button(this);
        save.setText("Kaydet");
        save.setAllCaps(false);
        save.setTextSize(16);
        save.setOnClickListener(new ClickListener2(this, (byte) 4));
        final LinearLayout.LayoutParams savep =
                new LinearLayout.LayoutParams(-1, -2);
        savep.topMargin = pad;
        root.addView(save, savep);

        // A ScrollView takes a single child, so the whole column goes inside it as one view.
        final ScrollView sv = new ScrollView(this);
        sv.addView(root);
        setContentView(sv);

        // Prefill the owner's name from the profile, then any saved resume.
        SharedPreferences prefs = getSharedPreferences("hesap_kurye", MODE_PRIVATE);
        final String known = prefs.getString("adSoyad", "");
        // This cast holds only because "adSoyad" has no options and so was built as an EditText.
        // The lookup must come after the field loop, or it returns null.
        EditText et = (EditText) inputViews.get("adSoyad");
        // This prefill runs before the request below, so a saved resume name, if one exists,
        // replaces it later.
        et.setText(known != null ? known : "");

        // Asks for this category's saved resume with an empty JSON body. The success handler runs
        // on the main executor, where view updates are allowed.
        final Task2 load = FormHelpers.putAndCreateRequest("tur", category, "ozgecmisim", new JSONObject());
        load.onSuccess(MainExecutor.executor, new ResumeUploadHandler(this, (byte) 1));
        load.onFailure(new ResumeUploadHandler(this, (byte) 2));
    }

    public final void showPhotoOptions() {
        // The remove choice is offered only when fillForm has recorded a loaded photo.
        final String[] opts = hasPhoto
                ? new String[]{"Fotoğraf seç", "Fotoğrafı kaldır"}
                : new String[]{"Fotoğraf seç"};
        DialogBuilder builder = new DialogBuilder(this);
        ((DialogParams) builder.params).title = "Özgeçmiş fotoğrafı";
        builder.setItems(opts, new DialogClickListener2(this, (byte) 9));
        builder.show();
    }

    /**
     * Applies a loaded resume to the form. A null map changes nothing. A "veri" value that is
     * missing or not a map is treated as empty. Fields with no saved value keep what they show, so
     * the prefilled name stays.
     */
    public final void fillForm(Map j) {
        if (j == null) return;
        Object v = j.get("veri");
        Map v2;
        if (v instanceof Map) {
            v2 = (Map) v;
        } else {
            v2 = null;
        }
        if (v2 == null) {
            v2 = EmptyMaps.EMPTY_MAP;
        }
        for (FieldSpec spec : FORM_FIELDS) {
            Object fv = v2.get(spec.key);
            if (fv == null) continue;
            String text = fv.toString();
            if (text == null) continue;
            Object view = inputViews.get(spec.key);
            if (view instanceof EditText) {
                ((EditText) view).setText(text);
            } else if (view instanceof Spinner) {
                // For example, if the saved "egitim" is "Lise", its index is 3 and the spinner
                // selects it. Text not in the list gives -1, and the spinner is left as it is.
                int idx = spec.options.indexOf(text);
                Number s = idx;
                if (idx < 0) s = null;
                if (s != null) {
                    int index = s.intValue();
                    ((Spinner) view).setSelection(index);
                }
            }
        }
        Object fotoV = j.get("foto");
        String fotoStr;
        if (fotoV != null) {
            fotoStr = fotoV.toString();
        } else {
            fotoStr = null;
        }
        // A missing or empty "foto" clears hasPhoto and puts the camera icon back.
        boolean empty = fotoStr == null || fotoStr.length() == 0;
        hasPhoto = !empty;
        if (!empty) {
            // An undecodable photo is ignored and the current image stays.
            Object decoded;
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. That error is
                // wrapped in a FailureResult and becomes a null byte array below.
                decoded = Base64.decode(fotoStr, Base64.DEFAULT);
            } catch (Throwable e) {
                decoded = new FailureResult(e);
            }
            byte[] raw = (byte[]) (decoded instanceof FailureResult ? null : decoded);
            if (raw != null) {
                // decodeByteArray returns null when the bytes are not a readable image, and in
                // that case the current image stays.
                Bitmap bm = BitmapFactory.decodeByteArray(raw, 0, raw.length);
                if (bm != null) {
                    photoView.setImageBitmap(bm);
                }
            }
        } else {
            photoView.setImageResource(android.R.drawable.ic_menu_camera);
        }
        Object dosyaAdV = j.get("dosyaAd");
        String dosyaAd;
        if (dosyaAdV != null) {
            dosyaAd = dosyaAdV.toString();
        } else {
            dosyaAd = null;
        }
        // A null file name means no file. The label then shows "Dosya yok", and otherwise it shows
        // the name after a paperclip.
        fileName = dosyaAd;
        TextView fv2 = fileNameView;
        String fn = dosyaAd;
        fv2.setText(fn != null ? "📎 " + fn : "Dosya yok");
    }

    /**
     * Sends a body that the caller has already built, tagged with this screen's category. The
     * results go to separate success and failure handlers, and the success handler runs on the
     * main executor.
     */
    public final void saveResume(JSONObject body) {
        Task2 save = FormHelpers.putAndCreateRequest("tur", category, "ozgecmis_kaydet", body);
        save.onSuccess(MainExecutor.executor, new ResumeUploadHandler(this, (byte) 4));
        save.onFailure(new ResumeUploadHandler(this, (byte) 5));
    }
}
