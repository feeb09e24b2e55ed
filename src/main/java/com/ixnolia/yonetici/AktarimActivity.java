package com.ixnolia.yonetici;

public class AktarimActivity extends BaseActivity {
}
