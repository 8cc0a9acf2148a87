package com.huawei.agconnect;

public abstract class e_2 {
}
