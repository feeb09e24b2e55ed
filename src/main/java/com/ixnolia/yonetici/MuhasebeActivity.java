package com.ixnolia.yonetici;

public final class MuhasebeActivity extends BaseActivity {
}
