package com.jeffmony.videocache.utils;

public class d_2 {
}
