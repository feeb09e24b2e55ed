package com.ixnolia.yonetici;

import unnamed.BaseActivity2;

public class BaseActivity extends BaseActivity2 {
}
