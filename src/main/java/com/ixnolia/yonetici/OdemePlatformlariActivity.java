/*
 * Shows and edits the names stored as children of one firm node, chosen once in loadData from the
 * intent. node() builds the store reference from the company id and dugumAdi on every call;
 * loadData reads it once together with the defaults, add writes a new child set to true, reload
 * reads it again, and showPlatforms redraws the list from a snapshot.
 */
package com.ixnolia.yonetici;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback2;
import unnamed.Assignment;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.KeyUtils;
import unnamed.MainExecutor;
import unnamed.ResponseDispatcher;
import unnamed.TaskCallback;

/**
 * One of the firm's named lists under firmalar/&lt;firma&gt;/&lt;dugumAdi&gt; (name: true): the
 * payment types ("odemeSekilleri", the default) or the delivery platforms ("teslimPlatformlari"),
 * chosen by the "dugum" extra. Names can be added and deleted; an empty list starts with the
 * defaults.
 */
public final class OdemePlatformlariActivity extends BaseActivity {
    public String dugumAdi;
    private LinearLayout list;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        if (title != null) return title;
        // Reads the extra itself instead of dugumAdi, so the title does not depend on loadData
        // having run.
        return "teslimPlatformlari".equals(getIntent().getStringExtra("dugum")) ? "Teslim platformları" : "Ödeme şekilleri";
    }

    @Override
    public String getPanelPath() {
        return "/panel/ayarlar";
    }

    @Override
    public void loadData() {
        String node = getIntent().getStringExtra("dugum");
        // A missing extra falls back to odemeSekilleri; any other value is used as the node name
        // as given.
        dugumAdi = node != null ? node : "odemeSekilleri";
        LinearLayout page = getContainer();
        page.addView(createNote(0xFF6B7280, "odemeSekilleri".equals(dugumAdi)
                ? "Siparişlerde ve kasada seçilebilen ödeme şekilleri."
                : "Siparişlerin geldiği platformlar."));
        EditText input = new EditText(this);
        input.setHint("Yeni ad");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        Button add = createButton("Ekle", 0xFF047857, (Object) null);
        add.setOnClickListener(v -> add(input));
        page.addView(createRow(input, add));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        // The first read seeds the defaults when nothing is stored yet.
        DataStore ref = node();
        ref.readOnce(new TaskCallback(defaults(), ref, this, (byte) 16));
    }

    private DataStore node() {
        // dugumAdi must already be set by loadData, since it is part of the path.
        return new DataStore(KeyUtils.pathOf("firmalar/" + getCompanyId() + "/" + dugumAdi), null);
    }

    private List defaults() {
        return "odemeSekilleri".equals(dugumAdi) ? ManagerUtils.DEFAULT_PAYMENT_TYPES : new ArrayList();
    }

    private void add(EditText input) {
        String name = input.getText().toString().trim();
        // Keys of the tree take no path characters.
        name = name.replace('/', ' ').replace('.', ' ').trim();
        if (name.isEmpty()) {
            showMessage("Bir ad yazın.");
            return;
        }
        // The field is cleared before the write finishes, so a failed write shows its error but
        // the typed name is gone.
        input.setText("");
        ActivityCallback2 added = new ActivityCallback2(this, name, (byte) 21);
        node().child(name).setValue(Boolean.TRUE)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> added.apply2(null))
                .addOnFailureListener(MainExecutor.INSTANCE, error -> showMessage(errorText(error)));
    }

    public void reload() {
        node().readOnce(new ResponseDispatcher(this, (byte) 11));
    }

    // The stored names, each with a delete button that asks first.
    public void showPlatforms(Assignment snapshot) {
        if (isFinishing()) return;
        list.removeAllViews();
        ArrayList<Assignment> children = snapshot.children();
        if (children.isEmpty()) {
            list.addView(createNote(0xFF6B7280, "Kayıt yok."));
        }
        for (Assignment child : children) {
            String key = child.getKey();
            // Children stored as false are skipped; the empty note checks only the child count, so
            // a node holding only false children shows neither rows nor the note.
            if (Boolean.FALSE.equals(child.getValue(Boolean.class))) continue;
            TextView name = createLabel(key, 16.0f, 0xFF212121, false);
            Button delete = createButton("Sil", null, new DispatchingClickListener(this, key, key, (byte) 25));
            list.addView(createRow(name, delete));
        }
    }
}
