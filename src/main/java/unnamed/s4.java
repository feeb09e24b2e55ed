package unnamed;

import androidx.appcompat.app.AppCompatActivity;

// The AppCompat activity under its short name.
public class s4 extends AppCompatActivity {
}
