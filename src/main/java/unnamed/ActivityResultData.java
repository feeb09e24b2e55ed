package unnamed;

import android.content.Intent;

/** What a screen started for a result returned: its result code and intent. */
public final class ActivityResultData {
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
