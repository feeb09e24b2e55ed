package com.ixnolia.yonetici;

public final class WebPencereActivity extends unnamed.BaseActivity2 {
}
