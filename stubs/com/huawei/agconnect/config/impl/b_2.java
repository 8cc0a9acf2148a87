package com.huawei.agconnect.config.impl;

public class b_2 {
}
