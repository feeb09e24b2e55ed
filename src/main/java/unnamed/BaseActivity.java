package unnamed;

// The manager's panel page under the name WhatsAppActivity imports.
public class BaseActivity extends com.ixnolia.yonetici.BaseActivity {
}
