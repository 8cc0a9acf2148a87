package com.jeffmony.videocache;

public class k_2 {
}
