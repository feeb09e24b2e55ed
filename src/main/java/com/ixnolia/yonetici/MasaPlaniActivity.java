package com.ixnolia.yonetici;

public class MasaPlaniActivity extends BaseActivity {
}
