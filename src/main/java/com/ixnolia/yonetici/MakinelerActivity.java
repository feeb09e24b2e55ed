package com.ixnolia.yonetici;

public final class MakinelerActivity extends BaseActivity {
}
