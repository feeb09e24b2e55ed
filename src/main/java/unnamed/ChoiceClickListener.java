package unnamed;

import android.content.DialogInterface;

/**
 * A choice in a dialog of an employee's form; the tag picks which. 1: the employee's type, the
 * same step as ClickDispatcher2's (an existing type, or a new one asked for by name).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener step;

    public ChoiceClickListener(Object types, Object worker, Object typeButton, Object sectionButton, Object activity, Object section, byte kind) {
        this.step = new ClickDispatcher2(types, worker, typeButton, sectionButton, activity, section, kind);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        step.onClick(dialog, which);
    }
}
