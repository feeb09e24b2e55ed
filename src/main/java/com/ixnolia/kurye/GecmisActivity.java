package com.ixnolia.kurye;

import unnamed.BaseActivity2;

public final class GecmisActivity extends BaseActivity2 {
}
