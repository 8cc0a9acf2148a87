package com.aliyun.player;

public class AliPlayer {
}
