/*
 * Static hook that receives a chat message together with the view holder showing it.
 */
package chat.action;

import com.qiyukf.unicorn.f.k_2;
import com.qiyukf.unicorn.ui.a.MsgViewHolderBase;

/**
 * 会话内的通用消息
 * 通过此方法来响应来自attachment的动作
 */
public final class ChatActionHandler {

	public static void handleAction(k_2 message, MsgViewHolderBase viewHolderBase) {
	}
}
