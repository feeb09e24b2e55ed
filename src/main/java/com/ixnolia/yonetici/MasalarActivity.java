package com.ixnolia.yonetici;

public class MasalarActivity extends BaseActivity {
}
