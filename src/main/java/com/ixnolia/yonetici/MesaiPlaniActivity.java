package com.ixnolia.yonetici;

public class MesaiPlaniActivity extends BaseActivity {
}
