package unnamed;

import androidx.appcompat.app.AppCompatActivity;

// The app's screen (every base screen extends it) under the name some helpers take it by.
public class AppContext extends AppCompatActivity {
}
