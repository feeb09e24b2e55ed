package com.ixnolia.yonetici;

public final class KiralamaActivity extends BaseActivity {
}
