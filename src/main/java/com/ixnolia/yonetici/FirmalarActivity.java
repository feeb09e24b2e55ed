package com.ixnolia.yonetici;

public class FirmalarActivity extends BaseActivity {
}
