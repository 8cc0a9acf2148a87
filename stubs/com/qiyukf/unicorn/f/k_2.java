package com.qiyukf.unicorn.f;

public class k_2 {
}
