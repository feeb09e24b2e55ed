package com.ixnolia.yonetici;

public final class AcilUyariActivity extends unnamed.BaseActivity2 {
}
