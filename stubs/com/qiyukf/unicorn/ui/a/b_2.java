package com.qiyukf.unicorn.ui.a;

public abstract class b_2 {
}
