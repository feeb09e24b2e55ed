package com.ixnolia.yonetici;

public class GecmisActivity extends BaseActivity {
}
