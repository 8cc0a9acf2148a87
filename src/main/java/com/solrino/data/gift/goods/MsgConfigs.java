/*
 * Holds one message's text, color string and integer font size.
 */
package com.solrino.data.gift.goods;

public class MsgConfigs {

    public String content;
    public String msgColor;
    public int fontSize;
}
