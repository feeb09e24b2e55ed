package unnamed;

import android.view.View;

import com.ixnolia.yonetici.IlanVerActivity;

/** Opens the applications of a job posting; the tag picks the list. 2: read once, shown in a searchable dialog. */
public final class ApplicationsClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object activity;
    public final String id;

    public ApplicationsClickListener(Object activity, String id, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                new DataStore(KeyUtils.pathOf("ilanlar/" + id + "/basvurular"), null)
                        .readOnce(new ResponseDispatcher((IlanVerActivity) activity, (byte) 4));
                return;
        }
    }
}
