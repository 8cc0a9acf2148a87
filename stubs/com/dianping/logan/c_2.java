package com.dianping.logan;

public class c_2 {
}
