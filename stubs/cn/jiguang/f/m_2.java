package cn.jiguang.f;

public class m_2 {
}
