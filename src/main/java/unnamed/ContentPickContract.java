package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The activity-result contracts the screens use, by kind: 0 picks content of a MIME type and
 * gives its Uri (or null), 5 starts an Intent and gives an ActivityResult, 6 takes a picture
 * into the given Uri and gives whether it was saved.
 */
public final class ContentPickContract extends ActivityResultContract {
    public final byte kind;

    public ContentPickContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 5:
                return (Intent) input;
            case 6:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
            default:
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType((String) input);
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 5:
                return new ActivityResult(resultCode, intent);
            case 6:
                return Boolean.valueOf(resultCode == -1);
            default:
                return intent == null || resultCode != -1 ? null : intent.getData();
        }
    }
}
