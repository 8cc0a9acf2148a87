package cn.jpush.android.service;

public abstract class JPushMessageReceiver {
}
