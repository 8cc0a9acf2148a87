/*
 * Container that shows a calling card, a living card, or neither, depending on the data given to
 * bindCard. bindCardWithFlags picks the state and passes the flags, the cover size and the data to
 * the chosen child. When isShowToast is true it wires a click that reports the user id and room id
 * to the registered listener. For a call it can also start the title marquee when a given view
 * attaches to a window. The return value tells the caller whether the card is showing, and
 * setCoverSize must come before binding to take effect.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;

import java.util.List;

/**
 * 正在直播（直播状态和通话状态) card
 */
public class LivingRoomStatusCardView extends ConstraintLayout {

    private Context context;

    private CallingStatusCardView callingCard;

    private LivingStatusCardView livingCard;

    /**
     * State codes for setCardVisibility; each one shows at most one child.
     */
    private static final int STATE_GONE = 0;          //收起
    private static final int STATE_CALLING = 1;       //通话ing
    private static final int STATE_LIVING = 2;        //直播ing

    private OnStatusCardClickListener listener;      //卡片点击

    /**
     * Passed to whichever child is bound; 0 lets the child use its image view's size.
     */
    private int coverWidth;                  //宽度
    private int coverHeight;                 //高度

    public LivingRoomStatusCardView(Context context) {
        this(context, null);
    }

    public LivingRoomStatusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingRoomStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // The two-argument inflate attaches the layout to this view, so both child cards become
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_living_room_status_card_view, this);

        bindViews(view);
    }

    private void bindViews(View view) {
        callingCard = view.findViewById(R.id.cl_calling);
        livingCard = view.findViewById(R.id.cl_living);
    }


    /**
     * Example: STATE_CALLING shows this view and the calling card and hides the living card;
     * STATE_GONE hides this whole view.
     */
    private void setCardVisibility(int state) {
        setVisibility(state == STATE_GONE ? GONE : VISIBLE);
        callingCard.setVisibility(state == STATE_CALLING ? VISIBLE : GONE);
        livingCard.setVisibility(state == STATE_LIVING ? VISIBLE : GONE);
    }

    public CallingStatusCardView getCallingStatusCardView() {
        return callingCard;
    }

    public LivingStatusCardView getLivingStatusCardView() {
        return livingCard;
    }

    /**
     * 设置卡片数据，返回 false 时不显示卡片
     * <p>
     * 1.有通话数据。显示通话中
     * 2.无通话数据且直播中。显示直播中
     * 3.不满足以上情况。隐藏
     *
     * @param liveInfo
     * @param dataLogin
     * @param dataRankCall
     * @param commentList
     */
    public boolean bindCard(final DataLiveRoomInfo liveInfo, final DataLogin dataLogin,
                            final DataRankCall dataRankCall, List<DataComment> commentList,
                            boolean needShowDecorAnim, boolean lowRAMPhoneFlag,
                            View attachView, boolean isShowToast) {
        return bindCardWithFlags(liveInfo, dataLogin, dataRankCall, commentList, needShowDecorAnim, lowRAMPhoneFlag,
                               attachView, isShowToast,false);
    }

    /**
     * Checks run in this order: missing liveInfo or a non-positive id hides the card and returns
     * false; call data wins over live status; otherwise status 4 shows the living card and any
     * other status hides it and returns false.
     */
    public boolean bindCardWithFlags(final DataLiveRoomInfo liveInfo, final DataLogin dataLogin,
                            final DataRankCall dataRankCall, List<DataComment> commentList,
                            boolean needShowDecorAnim, boolean lowRAMPhoneFlag,
                            View attachView, boolean isShowToast,boolean isFromRadio) {
        if (liveInfo == null || liveInfo.getId()<= 0) {
            //隐藏直播卡片
            setCardVisibility(STATE_GONE);
            return false;
        }

        if (dataRankCall != null) {
            setCardVisibility(STATE_CALLING);
            callingCard.setConfig(needShowDecorAnim, lowRAMPhoneFlag);
            // Set before setData, because the child loads its cover inside setData.
            callingCard.setCoverSize(coverWidth, coverHeight);
            callingCard.setData(liveInfo, dataLogin, dataRankCall, isFromRadio);
            if (isShowToast) {
                callingCard.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so registering it after binding
                        // still works.
                        if (context != null && listener != null) {
                            listener.onClickCallingStatusCardView(dataLogin.getId(), liveInfo.getRoomId());
                        }
                    }
                });
            }
            if (attachView != null) {
                //可能会重复add 先remove
                if (attachView.getTag() != null) {
                    // The tag holds the listener from the previous bind; removing it first keeps
                    // repeated binds from starting the marquee several times, and the new listener
                    // then replaces the tag.
                    attachView.removeOnAttachStateChangeListener((OnAttachStateChangeListener) attachView.getTag());
                }
                //attachView 添加到窗口后启动标题跑马灯
                OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Runs on later attaches of attachView; an attach that happened before
                        // this bind does not call it.
                        callingCard.setMarqueeAnim();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                };
                attachView.addOnAttachStateChangeListener(attachListener);
                attachView.setTag(attachListener);
            }
        } else {
            // Status 4 is the only value that shows the living card.
            if (liveInfo.getStatus() != 4) {
                setCardVisibility(STATE_GONE);
                return false;
            } else {
                //直播状态显示卡片
                setCardVisibility(STATE_LIVING);

                // The living card takes only the low-memory flag; needShowDecorAnim and
                // isFromRadio apply only to calls.
                livingCard.setConfig(lowRAMPhoneFlag);
                livingCard.setCoverSize(coverWidth, coverHeight);
                livingCard.setData(liveInfo, dataLogin, commentList);
                if (isShowToast) {
                    livingCard.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context != null && listener != null) {
                                listener.onClickLivingStatusCardView(dataLogin.getId(),liveInfo.getRoomId());
                            }
                        }
                    });
                }
            }
        }

        // Reached only when one child card is visible.
        return true;
    }

    /**
     * Both methods receive dataLogin's id and liveInfo's room id.
     */
    public interface OnStatusCardClickListener {
        void onClickCallingStatusCardView(long uid,long liveId);

        void onClickLivingStatusCardView(long uid,long liveId);
    }

    public void setOnClickLivingRoomStatusCardViewListener(OnStatusCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored here and used at the next bind.
     */
    public void setCoverSize(int rWidth, int rHeight) {
        this.coverWidth = rWidth;
        this.coverHeight = rHeight;
    }

}
