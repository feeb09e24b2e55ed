package com.ixnolia.yonetici;

public final class AyarlarActivity extends BaseActivity {
}
