package com.ixnolia.kurye;

import unnamed.BaseActivity2;

public final class FirmalarimActivity extends BaseActivity2 {
}
