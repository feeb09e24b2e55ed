package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixnolia.kurye.MainActivity;

/**
 * One side firm's name for the home screen's menu line: each reply fills its place and counts
 * down; the last one shows "Yan firmalar: …" (a firm without a name shows its code).
 */
public final class FirmNameCallback implements EventListener {
    public final MainActivity activity;
    public final String[] names;
    public final int index;
    public final String code;
    public final Counter left;
    public final TextView view;

    public FirmNameCallback(MainActivity activity, String[] names, int index, String code, Counter left, TextView view) {
        this.activity = activity;
        this.names = names;
        this.index = index;
        this.code = code;
        this.left = left;
        this.view = view;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        String name = (String) snapshot.getValue(String.class);
        done(name == null || name.trim().isEmpty() ? code : name);
    }

    @Override
    public final void handle(ApiError error) {
        done(code);
    }

    private void done(String name) {
        names[index] = name;
        left.value--;
        if (left.value > 0 || activity.isFinishing() || activity.isDestroyed()) return;
        view.setText("Yan firmalar: " + String.join(", ", names));
        view.setVisibility(View.VISIBLE);
    }
}
