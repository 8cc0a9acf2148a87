package com.huawei.hmf.tasks;

public abstract class k_2 {
}
