package com.ixnolia.yonetici;

public class RezerveActivity extends BaseActivity {
}
