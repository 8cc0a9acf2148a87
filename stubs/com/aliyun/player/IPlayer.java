package com.aliyun.player;

public interface IPlayer {
}
