package com.ixnolia.yonetici;

public class SiparisKasasiActivity extends BaseActivity {
}
