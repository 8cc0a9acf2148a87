package com.aliyun.player;

public class AliPlayerFactory {
}
