// Stand-in for ML Kit's text recognizer options parcel: its config label, model directory and language hint.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecognizerOptionsParcel implements Parcelable {
    public static final Parcelable.Creator<RecognizerOptionsParcel> CREATOR = new Parcelable.Creator<RecognizerOptionsParcel>() {
        @Override
        public RecognizerOptionsParcel createFromParcel(Parcel parcel) {
            return new RecognizerOptionsParcel(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public RecognizerOptionsParcel[] newArray(int size) {
            return new RecognizerOptionsParcel[size];
        }
    };

    public final String configLabel;
    public final String modelDir;
    public final String languageHint;

    public RecognizerOptionsParcel(String configLabel, String modelDir, String languageHint) {
        this.configLabel = configLabel;
        this.modelDir = modelDir;
        this.languageHint = languageHint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(configLabel);
        parcel.writeString(modelDir);
        parcel.writeString(languageHint);
    }
}
