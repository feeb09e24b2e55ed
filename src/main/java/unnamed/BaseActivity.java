package unnamed;

public class BaseActivity extends com.ixnolia.yonetici.BaseActivity {
}
