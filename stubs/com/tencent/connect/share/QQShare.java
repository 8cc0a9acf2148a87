package com.tencent.connect.share;

public class QQShare {
}
