/*
 * String and int constants for report values. ConsumeReporter uses three of them, PAY_CODE_NULL,
 * PAY_CODE_H5 and PAY_CODE_APP, as the value under ReportKeys.KEY_ALIPAY. Each field is a static
 * final compile-time constant, so the compiler copies its value into the classes that use it, and
 * changing a value only reaches those classes once they are recompiled.
 */
package app.pay;

// 支付统计上报使用的编码常量
public class PayCode {

    /**
     * Each PAY_CODE_n holds the decimal text of n, so these must be compared as strings with
     * equals. A map value produced by String.valueOf(n) matches them, while an int n does not.
     */
    public static final String PAY_CODE_6 = "6";

    public static final String PAY_CODE_7 = "7";

    public static final String PAY_CODE_8 = "8";

    public static final String PAY_CODE_9 = "9";

    public static final String PAY_CODE_10 = "10";

    public static final String PAY_CODE_11 = "11";

    public static final String PAY_CODE_12 = "12";

    public static final String PAY_CODE_13 = "13";

    public static final String PAY_CODE_14 = "14";

    public static final String PAY_CODE_15 = "15";

    public static final String PAY_CODE_16 = "16";

    public static final String PAY_CODE_17 = "17";

    public static final String PAY_CODE_18 = "18";

    public static final String PAY_CODE_19 = "19";

    public static final String PAY_CODE_20 = "20";

    public static final String PAY_CODE_21 = "21";

    public static final String PAY_CODE_22 = "22";

    public static final String PAY_CODE_23 = "23";

    public static final String PAY_CODE_24 = "24";

    public static final String PAY_CODE_25 = "25";

    public static final String PAY_CODE_26 = "26";

    public static final String PAY_CODE_27 = "27";

    public static final String PAY_CODE_28 = "28";

    public static final String PAY_CODE_29 = "29";

    public static final String PAY_CODE_30 = "30";

    public static final String PAY_CODE_31 = "31";

    public static final String PAY_CODE_32 = "32";

    public static final String PAY_CODE_33 = "33";

    public static final String PAY_CODE_34 = "34";

    public static final String PAY_CODE_35 = "35";

    public static final String PAY_CODE_36 = "36";

    public static final String PAY_CODE_37 = "37";

    public static final String PAY_CODE_38 = "38";

    public static final String PAY_CODE_40 = "40";

    public static final String PAY_CODE_41 = "41";

    public static final String PAY_CODE_42 = "42";

    public static final String PAY_CODE_43 = "43";

    public static final String PAY_CODE_44 = "44";

    public static final String PAY_CODE_45 = "45";

    public static final String PAY_CODE_46 = "46";

    public static final String PAY_CODE_47 = "47";

    public static final String PAY_CODE_56 = "56";

    public static final String PAY_CODE_100 = "100";

    public static final String PAY_CODE_101 = "101";

    public static final String PAY_CODE_102 = "102";

    public static final String PAY_CODE_103 = "103";

    public static final String PAY_CODE_104 = "104";

    public static final String PAY_CODE_105 = "105";

    public static final String PAY_CODE_106 = "106";

    public static final String PAY_CODE_107 = "107";

    public static final String PAY_CODE_108 = "108";

    public static final String PAY_CODE_109 = "109";

    public static final String PAY_CODE_110 = "110";

    public static final String PAY_CODE_111 = "111";

    public static final String PAY_CODE_112 = "112";

    public static final String PAY_CODE_113 = "113";

    public static final String PAY_CODE_114 = "114";

    public static final String PAY_CODE_115 = "115";

    public static final String PAY_CODE_116 = "116";

    public static final String PAY_CODE_117 = "117";

    public static final String PAY_CODE_118 = "118";

    public static final String PAY_CODE_120 = "120";

    public static final String PAY_CODE_121 = "121";

    public static final String PAY_CODE_122 = "122";

    public static final String PAY_CODE_123 = "123";

    public static final String PAY_CODE_124 = "124";

    public static final String PAY_CODE_125 = "125";

    public static final String PAY_CODE_126 = "126";

    public static final String PAY_CODE_127 = "127";

    public static final String PAY_CODE_128 = "128";

    public static final String PAY_CODE_129 = "129";

    public static final String PAY_CODE_130 = "130";

    public static final String PAY_CODE_131 = "131";

    public static final String PAY_CODE_132 = "132";

    public static final String PAY_CODE_133 = "133";

    public static final String PAY_CODE_134 = "134";

    public static final String PAY_CODE_135 = "135";

    public static final String PAY_CODE_136 = "136";

    public static final String PAY_CODE_137 = "137";

    public static final String PAY_CODE_138 = "138";

    public static final String PAY_CODE_139 = "139";

    public static final String PAY_CODE_140 = "140";

    public static final String PAY_CODE_142 = "142";

    public static final String PAY_CODE_200 = "200";

    public static final String PAY_CODE_201 = "201";

    public static final String PAY_CODE_202 = "202";

    public static final String PAY_CODE_203 = "203";

    public static final String PAY_CODE_204 = "204";

    public static final String PAY_CODE_205 = "205";

    public static final String PAY_CODE_206 = "206";

    /**
     * PAY_LEVEL_1, PAY_LEVEL_1_D and PAY_LEVEL_1_F all hold 1, and PAY_LEVEL_2, PAY_LEVEL_2_E and
     * PAY_LEVEL_2_G all hold 2. A stored level therefore cannot show which of these names set it,
     * and one switch cannot use two of them as case labels.
     */
    public static final int PAY_LEVEL_0 = 0;

    public static final int PAY_LEVEL_1 = 1;

    public static final int PAY_LEVEL_2 = 2;

    public static final int PAY_LEVEL_1_D = 1;

    public static final int PAY_LEVEL_2_E = 2;

    public static final int PAY_LEVEL_1_F = 1;

    public static final int PAY_LEVEL_2_G = 2;

    public static final int PAY_LEVEL_3 = 3;

    public static final int PAY_LEVEL_4 = 4;


    public static final int PAY_LEVEL_5 = 5;

    public static final int PAY_LEVEL_6 = 6;

    public static final int PAY_LEVEL_7 = 7;

    public static final int PAY_LEVEL_8 = 8;


    /**
     * The int levels from 100 to 104 hold the number in their names.
     */
    public static final int PAY_LEVEL_100 = 100;

    public static final int PAY_LEVEL_101 = 101;

    public static final int PAY_LEVEL_102 = 102;

    public static final int PAY_LEVEL_103 = 103;

    public static final int PAY_LEVEL_104 = 104;


    /**
     * The four-letter text "null", not a null reference. ConsumeReporter sends it for channel 17
     * when Alipay is not installed, so the report carries the literal word.
     */
    public static final String PAY_CODE_NULL = "null";

    /**
     * Sent when Alipay is installed and preferH5 is false.
     */
    public static final String PAY_CODE_APP = "app";

    /**
     * Sent when preferH5 is set or Alipay is missing, except for channel 17 without Alipay.
     */
    public static final String PAY_CODE_H5 = "h5";



    public static final String PAY_CODE_500 = "500";

    public static final String PAY_CODE_501 = "501";

    public static final String PAY_CODE_502 = "502";

    public static final String PAY_CODE_503 = "503";

    public static final String PAY_CODE_504 = "504";

    public static final String PAY_CODE_505 = "505";

    public static final String PAY_CODE_506 = "506";

    public static final String PAY_CODE_507 = "507";


    /**
     * Hold "4" and "5", the same text as PAY_TYPE_4 and PAY_TYPE_5, so equals cannot tell these
     * codes from those types.
     */
    public static final String PAY_CODE_4_L = "4";

    public static final String PAY_CODE_5_M = "5";


    /**
     * PAY_TYPE_1 to PAY_TYPE_3 and PAY_TYPE_1_V to PAY_TYPE_3_X share the texts "1", "2" and "3",
     * so a string read back matches both names of a pair.
     */
    public static final String PAY_TYPE_1 = "1";

    public static final String PAY_TYPE_2 = "2";

    public static final String PAY_TYPE_3 = "3";


    public static final String PAY_TYPE_1_V = "1";

    public static final String PAY_TYPE_2_W = "2";

    public static final String PAY_TYPE_3_X = "3";

    public static final String PAY_TYPE_4 = "4";

    public static final String PAY_TYPE_5 = "5";


    public static final String PAY_CODE_10000 = "10000";


}
