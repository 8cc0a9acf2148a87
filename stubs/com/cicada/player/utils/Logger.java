package com.cicada.player.utils;

public class Logger {
}
