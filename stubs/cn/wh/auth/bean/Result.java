package cn.wh.auth.bean;

public class Result {
}
