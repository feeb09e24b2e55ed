package unnamed;

import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;

/** A text sent to the server; 12: the reply to the kitchen went, its field is emptied. */
public final class TextCallback implements ActionFunction {
    public final byte kind;
    public final EditText field;
    public final BaseActivity activity;

    public TextCallback(EditText field, BaseActivity activity, byte kind) {
        this.kind = kind;
        this.field = field;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 12:
                field.setText("");
                Toast.makeText(activity, "Mutfağa iletildi.", Toast.LENGTH_SHORT).show();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
