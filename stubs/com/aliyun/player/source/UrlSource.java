package com.aliyun.player.source;

public class UrlSource {
}
