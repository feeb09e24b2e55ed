package unnamed;

// The base screen under the name some callbacks use; BaseActivity2 is the full one.
public class HostActivity extends AppContext {
}
