package cn.jpush.android.f;

public class g_2 {
}
