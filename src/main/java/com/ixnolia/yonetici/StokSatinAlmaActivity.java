package com.ixnolia.yonetici;

public class StokSatinAlmaActivity extends BaseActivity {
}
