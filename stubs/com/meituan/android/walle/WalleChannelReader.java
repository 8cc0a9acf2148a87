package com.meituan.android.walle;

public class WalleChannelReader {
}
