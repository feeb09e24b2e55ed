package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnolia.kurye.OzgecmisActivity;

import org.json.JSONObject;

/** The buttons of the CV screen: 0 the photo, 1 pick a photo, 2 pick a CV file, 3 remove the file, 4 save. */
public final class ClickListener2 implements View.OnClickListener {
    public final OzgecmisActivity activity;
    public final byte kind;

    public ClickListener2(OzgecmisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            OzgecmisActivity activity = this.activity;
            switch (this.kind) {
                case 0:
                    activity.showPhotoOptions();
                    return;
                case 1:
                    activity.imagePicker.launch("image/*");
                    return;
                case 2:
                    // The type is checked once the file is picked (PDF or a photo).
                    activity.filePicker.launch("*/*");
                    return;
                case 3:
                    if (activity.fileName == null) {
                        ToastUtil.show(activity, "Kayıtlı dosya yok", 0);
                        return;
                    }
                    // An empty file removes the stored one.
                    activity.saveResume(new JSONObject().put("dosya", ""));
                    return;
                case 4: {
                    // Every field of the form, under its key, as it stands now.
                    JSONObject body = new JSONObject();
                    for (FieldSpec spec : OzgecmisActivity.FORM_FIELDS) {
                        View input = activity.inputViews.get(spec.key);
                        if (input instanceof Spinner) {
                            Object item = ((Spinner) input).getSelectedItem();
                            body.put(spec.key, item == null ? "" : item.toString());
                        } else if (input instanceof EditText) {
                            body.put(spec.key, ((EditText) input).getText().toString().trim());
                        }
                    }
                    activity.saveResume(body);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
