// Stand-in for the Qiyu support-chat SDK (com.qiyukf): the message view holder base; only the type is used.
package com.qiyukf.unicorn.ui.a;

public abstract class MsgViewHolderBase {
}
