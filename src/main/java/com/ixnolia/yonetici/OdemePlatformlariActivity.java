package com.ixnolia.yonetici;

public class OdemePlatformlariActivity extends BaseActivity {
}
