package com.ixnolia.kurye;

import unnamed.BaseActivity2;

public final class MikrofonEgitActivity extends BaseActivity2 {
}
