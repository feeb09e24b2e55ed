package com.ixnolia.yonetici;

public class MutfakActivity extends BaseActivity {
}
