package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * What a DialogBuilder's dialog shows, written field by field by the screens. details, when set,
 * is the text under message (message then being the title when no title is set); view and
 * customView are the same slot; itemClickListener and onClickListener too, as are singleChoice
 * and isSingleChoice.
 */
public class DialogParams extends d3 {
    public CharSequence title;
    public CharSequence message;
    public CharSequence details;
    public View view;
    public View customView;
    public boolean cancelable = true;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnClickListener onClickListener;
    public boolean multiChoice;
    public boolean isMultiChoice;
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean singleChoice;
    public boolean isSingleChoice;
    public int checkedItem = -1;
}
