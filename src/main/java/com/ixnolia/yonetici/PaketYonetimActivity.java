package com.ixnolia.yonetici;

public final class PaketYonetimActivity extends BaseActivity {
}
