package com.ixnolia.yonetici;

public class IlanVerActivity extends BaseActivity {
}
