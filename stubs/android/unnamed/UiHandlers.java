// Stand-in for Material's BaseTransientBottomBar: a bar view added to its parent; its main-thread handler shows (0) and hides (1) bars.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class UiHandlers {
    public static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case 0:
                ((UiHandlers) message.obj).showView();
                return true;
            case 1:
                ((UiHandlers) message.obj).hideView(message.arg1);
                return true;
            default:
                return false;
        }
    });

    public final Context context;
    public final ViewGroup targetParent;
    public final View view;
    public int dismissEvent = -1;

    public UiHandlers(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.context = context;
        this.targetParent = parent;
        this.view = content;
    }

    public void dismiss(int event) {
        handler.sendMessage(handler.obtainMessage(1, event, 0, this));
    }

    // Dismisses the bar after its action was clicked (event 1).
    public void dismissWith(int event) {
        dismiss(event);
    }

    public void showView() {
        if (view.getParent() == null) {
            targetParent.addView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(int event) {
        dismissEvent = event;
        // Removes the bar at once, with no exit animation or callbacks, unlike Material, which may
        // animate it out and then notifies its callbacks.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
