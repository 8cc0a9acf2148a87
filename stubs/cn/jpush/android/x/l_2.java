package cn.jpush.android.x;

public class l_2 {
}
