package com.dianping.logan;

public class b_2 {
}
