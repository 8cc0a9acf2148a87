/*
 * Plain int constants named after their values: 5, then every step of ten from 10 to 150. Since
 * each name states its own value, changing a value here would make its name false, so a new value
 * needs a new constant.
 */
package hk;

public class TimelineConstants {
    public static final int VALUE_5 = 5;
    public static final int VALUE_10 = 10;
    public static final int VALUE_20 = 20;
    public static final int VALUE_30 = 30;
    public static final int VALUE_40 = 40;
    public static final int VALUE_50 = 50;
    public static final int VALUE_60 = 60;
    public static final int VALUE_70 = 70;
    public static final int VALUE_80 = 80;
    public static final int VALUE_90 = 90;
    public static final int VALUE_100 = 100;
    public static final int VALUE_110 = 110;
    public static final int VALUE_120 = 120;
    public static final int VALUE_130 = 130;
    public static final int VALUE_140 = 140;
    public static final int VALUE_150 = 150;
}
