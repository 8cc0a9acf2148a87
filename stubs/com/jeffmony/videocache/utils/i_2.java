package com.jeffmony.videocache.utils;

public class i_2 {
}
