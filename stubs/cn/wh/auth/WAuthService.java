package cn.wh.auth;

public class WAuthService {
}
