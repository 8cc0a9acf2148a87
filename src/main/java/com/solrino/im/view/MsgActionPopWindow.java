/*
 * Shows a long-press menu for one chat message with up to two actions, withdraw and copy, drawn as
 * a bubble pointing at the message. showMenu first calls isMenuEmpty, which decides from the
 * message and server time which items are visible, and does nothing if neither is. Otherwise it
 * measures the content and places the popup above the anchor view, or below it when there is too
 * little room above. Taps are debounced and sent to onMenuItemClick, which either reports a
 * withdraw through the weakly held listener or copies the message text to the clipboard.
 */
package com.solrino.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SystemUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.ServerTimeHelper;

import java.lang.ref.WeakReference;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;

/**
 * IM消息长按弹窗
 */

public class MsgActionPopWindow extends PopupWindow implements View.OnClickListener {

    private final static String TAG = "MsgActionPopWindow";

    /**
     * 消息内容
     */
    private DataChatMsgContent mContent;
    /**
     * 样式相关
     */
    private TextView mTxtWithdraw, mTxtCopy;
    private View mDivider, mBubbleUp, mBubbleDown;

    /**
     * Caller-supplied gate: when false, the withdraw item stays hidden whatever the sender, age or
     * send status of the message.
     */
    private boolean mIsCanWithDrawMsg;

    /**
     * Smallest window y the popup's top may reach when placed above the anchor; if placing it
     * above would go higher, it is placed below instead.
     */
    private int mMinTopSpace;

    /**
     * 一秒内不能重复点击
     */
    private long clickTimestamp = 0;

    /**
     * 上下箭头的偏移
     */
    private static final int BUBBLE_OFFSET = DensityUtils.dip2px(AppResources.getInstance().getContext(), 4);

    /**
     * 消息撤回
     */
    public interface WithdrawListener {
        /**
         * Receives the session id and message id of the message the menu was shown for, just
         * before the popup closes.
         */
        void onWithdraw(long mSessionId, long mMsgId);
    }

    /**
     * 能否撤回
     *
     * @param canWithDrwaMsg
     */
    public void setCanWithdraw(boolean canWithDrwaMsg) {
        mIsCanWithDrawMsg = canWithDrwaMsg;
    }

    /**
     * 监听
     */
    private WeakReference<WithdrawListener> mWeakRefTipsListener;

    /**
     * Inflates the menu layout once and keeps its views for reuse. The listener is held only
     * weakly, so a withdraw tap does nothing once it has been collected.
     */
    public MsgActionPopWindow(Context context, int minTopSpace, WithdrawListener listener) {
        super(context);

        mMinTopSpace = minTopSpace;

        mWeakRefTipsListener = new WeakReference<>(listener);

        setOutsideTouchable(true); //设置为可点击外部区域关闭
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets the layout's own shapes show, while the window still has
        // the background drawable that PopupWindow uses for dismissal on outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = LayoutInflater.from(context).inflate(R.layout.im_layout_msg_action_pop_window, null);
        setContentView(contentView);

        mTxtWithdraw = contentView.findViewById(R.id.tv_withdraw);
        mTxtCopy = contentView.findViewById(R.id.tv_copy);
        mDivider = contentView.findViewById(R.id.line);
        mBubbleUp = contentView.findViewById(R.id.iv_bubble_up);
        mBubbleDown = contentView.findViewById(R.id.iv_bubble_down);

        mTxtWithdraw.setOnClickListener(this);
        mTxtCopy.setOnClickListener(this);
    }


    /**
     * Turns the window's width or height setting into a measure spec so the content can be
     * measured before showing. WRAP_CONTENT becomes UNSPECIFIED, so the content reports its
     * natural size; any other value becomes EXACTLY.
     */
    private int toMeasureSpec(int size) {
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.FILL_PARENT) {
            mode = View.MeasureSpec.EXACTLY;
        }
        size = View.MeasureSpec.getSize(size);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Override
    public void onClick(View view) {
        //过滤快速点击
        if (System.currentTimeMillis() - clickTimestamp < 1000) {
            return;
        } else {
            clickTimestamp = System.currentTimeMillis();
        }
        onMenuItemClick(view);
    }

    /**
     * 长按菜单事件
     *
     * @param v 所属View
     */
    private void onMenuItemClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_withdraw) {   //撤回
            // Runs only when a message was shown and the listener is still reachable; the popup
            // closes either way.
            if (mContent != null && mWeakRefTipsListener != null && mWeakRefTipsListener.get() != null) {
                mWeakRefTipsListener.get().onWithdraw(mContent.getSessionId(), mContent.getMid());
            }
            dismiss();
        } else if (id == R.id.tv_copy) {       //复制
            // With no text to copy, it returns without dismissing, so the popup stays open.
            if (!(mContent != null && mContent.getTxtData() != null && !TextUtils.isEmpty(mContent.getTxtData().getContent()))) {
                return;
            }
            Context context = AppResources.getInstance().getContext();
            SystemUtils.copyToClipboard(context, mContent.getTxtData().getContent());    //将内容放置到剪切板
            ToastUtils.showToast(context.getString(R.string.copy_uid_to_cliboad));
            dismiss();
        }
    }


    /**
     * 自己发送的消息和发送成功的消息可以撤回
     * 消息长按 菜单事件
     *
     * @param mMsgContent 消息内容model
     */
    private boolean isMenuEmpty(DataChatMsgContent mMsgContent, boolean isCanCopy) {

        long mServerTime = ServerTimeHelper.getInstance().getCurrentServerTime();
        // The account's withdraw limit is scaled by 1000 before it is compared with the message's
        // age on the server clock. A message is out of limit once its age reaches the limit: a
        // limit of 120 gives 120000, an age of 119999 is still in limit, and 120000 is not.
        long mWithdrawLimit = ServiceHub.getInstance().getAccountService().getMsgWithdrawLimit() * 1000;
        boolean isNull;
        boolean isOutOfLimit = mServerTime - mMsgContent.getCreateTime() >= mWithdrawLimit;

        //是否可撤回
        boolean isCanWithDraw = mIsCanWithDrawMsg
                && IMChatManager.getInstance().isSelfMsg(mMsgContent)
                && !isOutOfLimit
                && mMsgContent.getSendStatus() == 0;

        // Visibility is set here as a side effect, so the layout already matches this message when
        // showMenu measures it. The divider appears only when both items do.
        mTxtWithdraw.setVisibility(isCanWithDraw ? View.VISIBLE : View.GONE);
        mTxtCopy.setVisibility(isCanCopy ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(isCanWithDraw && isCanCopy ? View.VISIBLE : View.GONE);

        isNull = !isCanWithDraw && !isCanCopy;

        AppLogger.imMessage(TAG,"serverTime = " + mServerTime + ",createMsgTime = "
                + mMsgContent.getCreateTime() + ",withdrawLimit = " + mWithdrawLimit + ",isOutOfLimit = " + isOutOfLimit +
                "   ===>>>   mIsCanWithDrawMsg = " + mIsCanWithDrawMsg + ",isSelfSendMessage = "
                + IMChatManager.getInstance().isSelfMsg(mMsgContent) + ",sendStatus = " + (mMsgContent.getSendStatus() == 0));
        return isNull;
    }

    /**
     * 显示菜单  调用此方法
     *
     * @param v
     * @param data
     * @param isCanCopy 是否可以复制
     */
    public void showMenu(View v, DataChatMsgContent data, boolean isCanCopy) {
        if (v == null || data == null) {
            return;
        }
        //检查数据是否为空，如果没有可用数据不需要显示菜单
        if (isMenuEmpty(data, isCanCopy)) {
            return;
        }
        // Stored only after the menu is known to have an item, so an empty menu leaves the
        // previously shown message in mContent.
        mContent = data;
        View contentView = getContentView();

        // The popup is not on screen yet, so it is measured by hand; its measured size is needed
        // to compute the position.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        int[] location = new int[2];
        v.getLocationInWindow(location);
        boolean isAbove = true;
        // Example: anchor top 500, menu height 120, minimum 200 gives 380, so the menu goes above
        // at 500 - 120 - offset. With an anchor top of 250 the result is 130, below the minimum,
        // so the menu goes below at 250 + anchor height + offset.
        if (location[1] - contentView.getMeasuredHeight() < mMinTopSpace) {
            isAbove = false;
        }
        int y = location[1] + (isAbove ? -contentView.getMeasuredHeight() : v.getHeight());
        y += isAbove ? -BUBBLE_OFFSET : BUBBLE_OFFSET;
        // Centers the popup horizontally on the anchor: anchor left plus half the anchor width,
        // minus half the menu width.
        int x = location[0] + (v.getWidth() / 2) - (contentView.getMeasuredWidth() / 2);
        // INVISIBLE rather than GONE keeps the hidden arrow's space, so swapping the arrows does
        // not change the size measured above.
        mBubbleUp.setVisibility(isAbove ? View.VISIBLE : View.INVISIBLE);
        mBubbleDown.setVisibility(isAbove ? View.INVISIBLE : View.VISIBLE);
        showAtLocation(v, Gravity.NO_GRAVITY, x, y);
    }
}
