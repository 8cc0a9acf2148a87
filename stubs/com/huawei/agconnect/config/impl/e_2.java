package com.huawei.agconnect.config.impl;

public class e_2 {
}
