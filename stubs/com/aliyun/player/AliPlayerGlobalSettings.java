package com.aliyun.player;

public class AliPlayerGlobalSettings {
}
