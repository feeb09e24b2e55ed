package com.ixnolia.yonetici;

public final class GuvenlikActivity extends BaseActivity {
}
