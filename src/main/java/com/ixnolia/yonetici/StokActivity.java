package com.ixnolia.yonetici;

public class StokActivity extends BaseActivity {
}
