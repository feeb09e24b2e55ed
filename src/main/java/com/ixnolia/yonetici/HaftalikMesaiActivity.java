package com.ixnolia.yonetici;

public class HaftalikMesaiActivity extends BaseActivity {
}
