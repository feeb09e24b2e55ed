package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the courier's package offer dialog (dark cards) and the colour math they use. */
public final class ViewBuilders {
    private ViewBuilders() {
    }

    /** Relative luminance of an opaque colour (0 black … 1 white), as contrast ratios use it. */
    public static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /** A "label  value" line of a card: the label dimmed, the value in white. */
    public static View createLabeledRow(Activity activity, String label, String value) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setTextColor(-7035976);
        labelView.setTextSize(14.0f);
        labelView.setPadding(0, 0, (int) (10 * density), 0);
        row.addView(labelView);
        TextView valueView = new TextView(activity);
        valueView.setText(value);
        valueView.setTextColor(-1);
        valueView.setTextSize(16.0f);
        row.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        return row;
    }

    /** A small rounded badge in the given colour with white text. */
    public static View createChip(Activity activity, String text, int color) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView chip = new TextView(activity);
        chip.setText(text);
        chip.setTextColor(-1);
        chip.setTextSize(13.0f);
        chip.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setColor(color);
        chip.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMarginEnd((int) (6 * density));
        params.topMargin = (int) (6 * density);
        chip.setLayoutParams(params);
        return chip;
    }

    /** A large rounded button in the given colour with white text. */
    public static View createButton(Activity activity, String text, int color) {
        float density = activity.getResources().getDisplayMetrics().density;
        Button button = new Button(activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(-1);
        button.setTextSize(17.0f);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        background.setColor(color);
        button.setBackground(background);
        button.setStateListAnimator(null);
        return button;
    }

    /** The dialog's header counts the package cards still in the list. */
    public static void updateTitle(LinearLayout list, TextView title) {
        int count = list.getChildCount();
        title.setText(count == 1 ? "Yeni paket" : count + " yeni paket");
    }

    public static void updateEmptyState(LinearLayout list, TextView title) {
        updateTitle(list, title);
    }
}
