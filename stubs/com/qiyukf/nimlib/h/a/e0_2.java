package com.qiyukf.nimlib.h.a;

public class e0_2 {
}
