package net.lanvotro;

/**
 * 描述: 网络类型
 * <p>
 */
public enum NetworkType
{
    // 网络不可用
    NET_NONE(0x0001),

    //　移动网络
    NET_MOBILE(0x0002),

    //　无线网络
    NET_WIFI(0x0004),

    // 其它网络
    NET_OTHER(0x0008);

    /**
     * Each code is a distinct single bit: 1, 2, 4, 8.
     */
    private int code;

    NetworkType(int pCode)
    {
        code = pCode;
    }
}
