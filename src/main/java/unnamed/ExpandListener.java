/*
 * A click listener whose kind picks the action; only kind 4 does anything.
 */
package unnamed;

import android.view.View;

/** Kind 4: a row that opens and closes its detail view. */
public final class ExpandListener implements View.OnClickListener {
    public final byte kind;
    public final View detail;

    public ExpandListener(View detail, byte kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE, so an INVISIBLE
                // detail opens on the first click.
                detail.setVisibility(detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
