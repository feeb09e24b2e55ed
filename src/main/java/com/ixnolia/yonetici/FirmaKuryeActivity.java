package com.ixnolia.yonetici;

public final class FirmaKuryeActivity extends BaseActivity {
}
