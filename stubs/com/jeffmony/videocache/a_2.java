package com.jeffmony.videocache;

public interface a_2 {
}
