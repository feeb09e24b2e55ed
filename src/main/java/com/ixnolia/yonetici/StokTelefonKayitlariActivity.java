package com.ixnolia.yonetici;

public class StokTelefonKayitlariActivity extends BaseActivity {
}
