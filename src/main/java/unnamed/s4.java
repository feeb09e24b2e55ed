package unnamed;

import androidx.appcompat.app.AppCompatActivity;

// The AppCompat activity under its short name.
public class s4 extends AppCompatActivity {
    // The markers that handlers read from their screen's class when they first touch it.
    public static final int DEFAULT_VALUE = 0, REQUEST_CODE = 0, CLASS_INIT = 0, STABLE = 0;
}
