package com.ixnolia.yonetici;

public final class AraclarActivity extends BaseActivity {
}
