package com.aliyun.player.bean;

public class InfoBean {
}
