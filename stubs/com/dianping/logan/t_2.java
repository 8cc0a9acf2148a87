package com.dianping.logan;

public class t_2 {
}
