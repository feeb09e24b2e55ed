package com.ixnolia.yonetici;

public class CalisanlarActivity extends BaseActivity {
}
