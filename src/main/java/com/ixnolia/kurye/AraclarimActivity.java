package com.ixnolia.kurye;

import unnamed.BaseActivity2;

public final class AraclarimActivity extends BaseActivity2 {
}
