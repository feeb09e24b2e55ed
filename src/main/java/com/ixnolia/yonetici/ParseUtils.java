package com.ixnolia.yonetici;

// The manager helpers under another name.
public class ParseUtils extends ManagerUtils {
}
