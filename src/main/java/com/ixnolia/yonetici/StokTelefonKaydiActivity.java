package com.ixnolia.yonetici;

public class StokTelefonKaydiActivity extends BaseActivity {
}
