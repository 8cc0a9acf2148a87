package com.xujiaji.happybubble;

public class BubbleLayout {
}
