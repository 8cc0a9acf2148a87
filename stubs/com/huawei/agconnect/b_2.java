package com.huawei.agconnect;

public interface b_2 {
}
