/*
 * Groups numeric response codes as named constants whose names repeat their own values, so code
 * that checks a room request's result compares against these rather than bare literals.
 */
package com.solrino.room.network;

// 直播间相关接口返回的错误码
public class RoomErrorCodes {

    public static final int CODE_5006 = 5006;
    public static final int CODE_5613 = 5613;
    public static final int CODE_8027 = 8027;
    public static final int CODE_8028 = 8028;
    public static final int CODE_7426 = 7426;
    public static final int CODE_7427 = 7427;
    public static final int CODE_600018 = 600018;
    public static final int CODE_600019 = 600019;
    public static final int CODE_600020 = 600020;
    public static final int CODE_600021 = 600021;
    public static final int CODE_600022 = 600022;

}
