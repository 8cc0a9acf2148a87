package com.aliyun.player.nativeclass;

public class PlayerConfig {
}
