// Stand-in for appcompat's ListPopupWindow: a list in a popup window anchored to a view.
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class PopupController implements DelayedClickAction {
    public final Context context;
    public final PopupWindow popup;
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Lays the popup out again while it shows.
    public final Runnable resizeRunnable = () -> {
        // ListPopupWindow's resize runnable shows again only when the list has more items than
        // child views; here any showing popup is laid out again.
        if (isShowing()) {
            show();
        }
    };
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public DropDownList dropDownList;
    public DropDownList listView;
    public int dropDownHorizontalOffset;
    public int dropDownWidth = -2;
    private ListAdapter adapter;

    public PopupController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        this.popupWindow = popup;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (dropDownList != null) {
            dropDownList.setAdapter(adapter);
        }
    }

    // The width of the list's content, plus the background's padding.
    public void setContentWidth(int width) {
        Drawable background = popup.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            dropDownWidth = padding.left + padding.right + width;
        } else {
            dropDownWidth = width;
        }
    }

    @Override
    public void show() {
        if (dropDownList == null) {
            dropDownList = new DropDownList(context);
            listView = dropDownList;
            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            popup.setContentView(dropDownList);
        }
        popup.setWidth(dropDownWidth);
        popup.setFocusable(modal);
        if (popup.isShowing()) {
            // The vertical offset here is always 0, and the height of -1 leaves the current height
            // unchanged; ListPopupWindow measures the list's height and applies its own vertical
            // offset.
            popup.update(anchorView, dropDownHorizontalOffset, 0, dropDownWidth, -1);
        } else {
            popup.showAsDropDown(anchorView, dropDownHorizontalOffset, 0);
        }
    }

    @Override
    public void dismiss() {
        popup.dismiss();
        popup.setContentView(null);
        dropDownList = null;
        listView = null;
        handler.removeCallbacks(resizeRunnable);
    }

    @Override
    public boolean isShowing() {
        return popup.isShowing();
    }

    @Override
    public ListView getListView() {
        return dropDownList;
    }
}
