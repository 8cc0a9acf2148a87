package com.aliyun.player.bean;

public class ErrorCode {
}
