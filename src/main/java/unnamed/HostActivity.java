package unnamed;

import androidx.appcompat.app.AppCompatActivity;

// The base screen under the name some callbacks use; BaseActivity2 is the full one.
public class HostActivity extends AppCompatActivity {
}
