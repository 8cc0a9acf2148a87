/*
 * Backs the list of microphone connect requests in a live room. Each DataBean becomes a row with a
 * serial number, avatar, name, foldable reason text, fans-group badge, action button and timer.
 * Full binds go through onBindViewHolder(holder, position), which runs the bind helpers in order.
 * Partial binds arrive as an Integer payload: STATE_CONNECT_DEFAULT toggles the fold and
 * STATE_REFRESH_ITEM rewrites only the timer text. Shared state drives every bind: isMicQueueModel
 * and firstPageResponseTime come from setData, the host and audience flags from the constructor,
 * and micUserId with communicateId from setCurrentMic. Clicks are forwarded to RequestMicListener
 * or MicItemListener, and tickCountdown drives the timers.
 */
package com.solrino.room.mic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.room.R;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.data.DataRequestMicItemBean.DataBean;
import com.solrino.room.mic.spinkit.SpinKitView;
import com.solrino.room.mic.spinkit.SpinKitFactory;
import com.solrino.room.mic.spinkit.SpinKitStyle;
import com.solrino.room.mic.spinkit.sprite.Sprite;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;
import app.appinit.AppResources;
import listener.ClickListener;
import com.solrino.base.log.Logger;
import timeformat.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间连麦申请列表适配器
 */
public class LiveRequestMicAdapter extends RecyclerView.Adapter<LiveRequestMicAdapter.ViewHolder> {

    /**
     * Turns millisecond counts into whole seconds, and is also the step tickCountdown adds to a
     * running timer on each call.
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Payload values for notifyItemChanged. The first toggles the reason fold and the second
     * refreshes only the timer text.
     */
    public static final int STATE_CONNECT_DEFAULT = 1;
    public static final int STATE_REFRESH_ITEM = 2;

    /**
     * The bind*State helpers store one of these as the action button's tag. The click handler acts
     * only on TAG_CONNECT and TAG_HANG_UP.
     */
    public static final int TAG_CONNECT = 0;
    public static final int TAG_LOADING = 1;
    public static final int TAG_CONNECTED = 2;
    public static final int TAG_HANG_UP = 3;
    /**
     * Set only by setData. When true, rows show a queue countdown and the more icon instead of the
     * connect buttons.
     */
    private boolean isMicQueueModel;
    public MicItemListener callback;
    /**
     * Baseline compared against System.currentTimeMillis(), so queue countdowns can subtract the
     * time elapsed since the first page of data arrived.
     */
    private long firstPageResponseTime;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView serialText;
        AvatarImageView avatarView;
        MicQuestionStateView stateView;
        TextView nameText;
        GuardGroupView guardGroupView;
        TextView contentText;
        TextView foldText;
        TextView timeText;
        TextView loadingRedView;
        SpinKitView loadingView;
        TextView actionButton;

        ImageView moreIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            serialText = itemView.findViewById(R.id.tv_mic_serial_number);
            avatarView = itemView.findViewById(R.id.civ_item_request_micer_head);
            nameText = itemView.findViewById(R.id.tv_name_request_mic);
            contentText = itemView.findViewById(R.id.request_mic_content_tv);
            actionButton = itemView.findViewById(R.id.tv_connect_mic_or_hangup_host);
            loadingRedView = itemView.findViewById(R.id.bg_request_mic_loading_red);
            loadingView = itemView.findViewById(R.id.spin_kit);
            timeText = itemView.findViewById(R.id.tv_host_connect_viewer_time);
            stateView = itemView.findViewById(R.id.mic_state_before_content);
            guardGroupView = itemView.findViewById(R.id.guard_group_view);
            foldText = itemView.findViewById(R.id.tv_folder);
            moreIcon = itemView.findViewById(R.id.iv_more);
        }

        /**
         * The full bind always passes 6, so every row uses the style at index 6.
         */
        public void setLoadingStyle(int number) {
            // 按序号在 15 种样式中循环选择加载动画
            int TAG = number % 15;
            // SpinKitStyle needs at least 15 constants and number must be non-negative, or this index is
            // out of range.
            Sprite drawable = SpinKitFactory.create(SpinKitStyle.values()[TAG]);
            loadingView.setIndeterminateDrawable(drawable);
        }
    }

    /**
     * Never null because the constructor creates it. setData and clearData change its contents in
     * place rather than replacing it.
     */
    private ArrayList<DataBean> items;
    private RequestMicListener listener;
    private LayoutInflater inflater;
    private Context context;
    private boolean isHostMode;
    /**
     * Together these identify the request currently being connected. A row matching both is drawn
     * in the loading state by bindButtons.
     */
    private long micUserId;
    private long communicateId;
    private boolean isAudienceMode;

    /**
     * Both are 6dp in pixels. leftPadding is the gap between the fold text and its arrow, and
     * rightPadding is added after the state view width in the reason's first-line indent.
     */
    private final int leftPadding;
    private final int rightPadding;

    public LiveRequestMicAdapter(Context context, long micUserId, long communicateId, boolean isHostMode, boolean isAudienceMode, RequestMicListener listener, MicItemListener callback) {
        this.isHostMode = isHostMode;
        this.context = context;
        this.micUserId = micUserId;
        this.communicateId = communicateId;
        this.isAudienceMode = isAudienceMode;
        this.listener = listener;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.leftPadding = DensityUtils.dp2px(context, 6f);
        this.rightPadding = DensityUtils.dp2px(context, 6f);
    }

    /**
     * Does not rebind anything; the new pair is used the next time rows are bound.
     */
    public void setCurrentMic(long micUserId, long communicateId) {
        this.micUserId = micUserId;
        this.communicateId = communicateId;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_request_mic, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder and read the position at click time. This keeps
        // them correct after the row is recycled or moved.
        holder.foldText.setOnClickListener(v -> onFoldClick(holder, v));
        holder.moreIcon.setOnClickListener(v -> onConnectClick(holder, v));
        holder.actionButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // getAdapterPosition can return NO_POSITION while a change is pending. getItem
                // then returns null, and the click is logged and otherwise ignored.
                DataBean dataBean = getItem(holder.getAdapterPosition());
                if (dataBean == null) {
                    Logger.e("LiveRequestMicAdapter mic button click : item is null");
                }

                if (listener != null && dataBean != null) {
                    // The tag is the TAG_* value set by the last button-state bind. TAG_LOADING
                    // and TAG_CONNECTED fall through to the default and do nothing.
                    int actionTag = (Integer) v.getTag();
                    switch (actionTag) {
                        case TAG_CONNECT:
                            // A tap from a logged-out user is dropped without any feedback.
                            if (!ServiceHub.getInstance().getAccountService().isLogin()) {
                                return;
                            }
                            listener.onClickRequestMicListConnect(dataBean);
                            break;
                        case TAG_HANG_UP:
                            if (!ServiceHub.getInstance().getAccountService().isLogin()) {
                                return;
                            }
                            listener.onClickRequestMicListHangUp(dataBean);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                DataBean dataBean = getItem(adapterPosition);
                if (dataBean == null) {
                    Logger.e("LiveRequestMicAdapter  itemView click : item is null");
                }

                // Rows without a positive user id do not react to taps.
                if (dataBean == null || dataBean.getId() <= 0 || listener == null) {
                    return;
                }

                listener.onClickMicListItem(dataBean.getId(), dataBean.getNickname());
            }
        });
        return holder;
    }

    /**
     * Forwards the position and its item to MicItemListener. The item may be null when the
     * position is no longer valid.
     */
    private void onConnectClick(ViewHolder holder, View v) {
        if (callback != null) {
            int adapterPosition = holder.getAdapterPosition();
            callback.onItemSelected(adapterPosition, getItem(adapterPosition));
        }
    }

    private void onFoldClick(ViewHolder holder, View v) {
        // Routes through notifyFoldChanged so the toggle happens in a payload bind rather than
        // directly on the view.
        notifyFoldChanged(holder.getAdapterPosition());
    }

    private void bindSerialNumber(ViewHolder holder, int position) {
        // Positions 0 to 8 show as 01 to 09, and 9 to 98 show as 10 to 99. From position 99 on,
        // the text is hidden but still takes up its space.
        if (position < 99) {
            holder.serialText.setVisibility(View.VISIBLE);
            holder.serialText.setText(position < 9 ? "0" + (position + 1) : String.valueOf(position + 1));
        } else {
            holder.serialText.setVisibility(View.INVISIBLE);
        }
    }

    private void bindUserInfo(ViewHolder holder, DataBean dataBean) {
        holder.avatarView.setUserInfo(dataBean.getHeadPortraitUrl(), dataBean.getIsVip(), 0, 0);
        holder.avatarView.setTag(dataBean);
        holder.nameText.setSingleLine();
        holder.nameText.setText(dataBean.getNickname());
    }

    /**
     * 内容前的留白宽度
     */
    private float getLeadingIndent(ViewHolder holder, DataBean dataBean) {
        // Width of the state view drawn before the content. bindContent indents the first text
        // line by this amount.
        return holder.stateView.getMicItemWidth(dataBean, isMicQueueModel, isHostMode, isAudienceMode);
    }

    private void bindContent(ViewHolder holder, DataBean dataBean) {
        // Falls back from the reason to the introduction, and then to a fixed placeholder string
        // when both are empty.
        String content = dataBean.getReason();
        if (TextUtils.isEmpty(content)) {
            content = TextUtils.isEmpty(dataBean.getIntroduction()) ? context.getString(R.string.this_is_a_mystery_man) : dataBean.getIntroduction();
        }
        holder.contentText.setMaxLines(dataBean.getMicReasonMaxLines());
        boolean isTurnOnMic = dataBean.isOnMic() == 1;
        // Rows whose user is on the mic (isOnMic 1) get the gray text color.
        skin.support.SkinCompat.setTextColor(holder.contentText, isTurnOnMic ? R.color.color_skin_989A9B : R.color.color_text);
        float leadingIndent = getLeadingIndent(holder, dataBean);
        if (leadingIndent > 0) {
            // Standard(first, rest) indents only the first line, so the text starts after the
            // state view plus rightPadding while later lines use the full width. For example, a
            // 40px state view with 6dp of 18px starts the first line at 58px.
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(((int) leadingIndent) + rightPadding, 0);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(spannableString);
        } else {
            holder.contentText.setText(content);
        }
        // A positive count means an earlier measurement was cached, so the fold button can be set
        // up at once.
        int lines = dataBean.getMicReasonLines();
        if (lines > 0) {
            bindFoldButton(holder, lines, dataBean);
        } else {
            // The line count is only known after layout, so it is read in a posted runnable. The
            // identity check skips the update if the holder has meanwhile been rebound to another
            // item.
            holder.contentText.post(() -> {
                if (getItem(holder.getAdapterPosition()) == dataBean) {
                    updateMicReasonLines(holder, dataBean);
                }
            });
        }
    }

    /**
     * Caches the measured count in the bean so later binds of the same item skip the posted
     * measurement.
     */
    private void updateMicReasonLines(ViewHolder holder, DataBean dataBean) {
        int lines = holder.contentText.getLineCount();
        dataBean.setMicReasonLines(lines);
        bindFoldButton(holder, lines, dataBean);
    }

    private void bindFoldButton(ViewHolder holder, int lines, DataBean dataBean) {
        // Three lines or fewer need no fold button. Above that, a max of 3 lines means collapsed,
        // and the button offers to expand with a down arrow. Any other max means expanded, and it
        // shows collapse with an up arrow.
        if (lines <= 3) {
            holder.foldText.setVisibility(View.GONE);
        } else {
            holder.foldText.setVisibility(View.VISIBLE);
            Drawable drawable;
            if (dataBean.getMicReasonMaxLines() == 3) {
                drawable = AppCompatResources.getDrawable(holder.foldText.getContext(), R.drawable.live_icon_mic_list_arrow_down);
                holder.foldText.setText(ResourceUtils.getString(R.string.live_expand));
            } else {
                drawable = AppCompatResources.getDrawable(holder.foldText.getContext(), R.drawable.live_icon_mic_list_arrow_up);
                holder.foldText.setText(ResourceUtils.getString(R.string.live_collapse));
            }
            holder.foldText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.foldText.setCompoundDrawablePadding(leftPadding);
        }
    }

    /**
     * The badge appears only when both the level info and the group are present.
     */
    private void bindFansGroup(GuardGroupView guardGroupView, DataBean dataBean) {
        DataFansGroupLevelInfoResp groupLevelInfo = dataBean.getFansGroupLevelInfoResp();
        FansGroupResp group = dataBean.getFansGroupResp();
        if (groupLevelInfo == null || group == null) {
            guardGroupView.setVisibility(View.GONE);
        } else {
            guardGroupView.setVisibility(View.VISIBLE);
            guardGroupView.setData(groupLevelInfo.getLevel(), group.getName(), false, groupLevelInfo.isGrayMedalStatus(), groupLevelInfo.isWeeklyDone(), groupLevelInfo.isFanLoveUpgrade());
        }
    }

    /**
     * 当前按钮状态
     */
    private void bindButtons(ViewHolder holder, DataBean dataBean) {
        // Buttons appear only outside queue mode and only to the host or audience. isOnMic values
        // 0, 1 and 2 select connect, connected and hang-up. Any other value leaves the button as
        // the recycled holder last had it.
        if (!isMicQueueModel && (isHostMode || isAudienceMode)) {
            if (dataBean.isOnMic() == 0) {
                bindConnectState(holder);
            } else if (dataBean.isOnMic() == 1) {
                bindConnectedState(holder);
            } else if (dataBean.isOnMic() == 2) {
                bindHangUpState(holder);
            }

            // 这里的处理是连麦按钮控制
            if ((micUserId == dataBean.getId() && communicateId == dataBean.getCommunicateId())
                    || dataBean.getCustomStatus() == 1) {
                // Runs after the isOnMic choice, so it overrides it. The request on the current
                // mic pair, or a bean with custom status 1, always shows the loading state.
                bindConnectingState(holder);
            }
        } else {
            bindHiddenButtons(holder);
        }
    }

    /**
     * 连麦按钮的各种状态
     */
    private void bindHiddenButtons(ViewHolder holder) {
        // 消失
        holder.loadingView.setVisibility(View.GONE);
        holder.loadingRedView.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.GONE);

    }

    /**
     * Shows the spinner and the red loading background over an invisible button. Its tag is
     * TAG_LOADING, so taps on it do nothing.
     */
    private void bindConnectingState(ViewHolder holder) {
        holder.actionButton.setText(null);
        holder.actionButton.setBackgroundResource(R.drawable.anim_connect_mic_loading);

        holder.actionButton.setTag(TAG_LOADING);

        holder.actionButton.setVisibility(View.INVISIBLE);
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.loadingRedView.setVisibility(View.VISIBLE);
    }

    /**
     * The button is disabled, so a connected request cannot be tapped again.
     */
    private void bindConnectedState(ViewHolder holder) {
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);

        holder.actionButton.setText(context.getString(R.string.request_mic_connected));
        skin.support.SkinCompat.setTextColor(holder.actionButton, R.color.color_skin_989A9B);
        holder.actionButton.setBackgroundResource(R.drawable.selector_request_mic_conn);

        holder.actionButton.setTag(TAG_CONNECTED);
        holder.actionButton.setEnabled(false);
    }

    /**
     * Enabled with TAG_HANG_UP, so a tap from a logged-in user calls onClickRequestMicListHangUp.
     */
    private void bindHangUpState(ViewHolder holder) {
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);

        holder.actionButton.setText(context.getString(R.string.live_confirm_hang_up_viewer));
        holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        holder.actionButton.setBackgroundResource(R.drawable.rect_ff8383_c180);

        holder.actionButton.setTag(TAG_HANG_UP);
        holder.actionButton.setEnabled(true);
    }

    /**
     * Enabled with TAG_CONNECT, so a tap from a logged-in user calls onClickRequestMicListConnect.
     */
    private void bindConnectState(ViewHolder holder) {
        holder.loadingView.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);

        holder.actionButton.setText(context.getString(R.string.live_connect_microphone_dialog));
        holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
        holder.actionButton.setBackgroundResource(R.drawable.selector_request_mic_conn);

        holder.actionButton.setTag(TAG_CONNECT);
        holder.actionButton.setEnabled(true);
    }

    /**
     * Compares the bean's user id with the logged-in account's id. A null bean is never treated as
     * the current user.
     */
    private boolean isCurrentUser(DataBean dataBean) {
        if (dataBean == null) {
            return false;
        }
        return dataBean.getId() == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * 连麦计时时间显示
     */
    private void bindCountdown(ViewHolder holder, DataBean dataBean) {
        // The value read here depends on the mode. In queue mode it is a countdown; otherwise it
        // is a running time formatted by TimeFormatter.
        long countMillis = dataBean.getTime(isMicQueueModel);
        if (isMicQueueModel) {
            // 后台返回的countdown - 从拿到数据开始的流逝的时间
            countMillis = countMillis - (System.currentTimeMillis() - firstPageResponseTime);
        }
        // The timer shows only while connecting, and in queue mode only with time left. Outside
        // queue mode it shows only to host, audience or the user on the mic.
        if (dataBean.isConnecting() && (!isMicQueueModel || countMillis > 0) && (isMicQueueModel || (isHostMode || isAudienceMode || isCurrentUser(dataBean)))) {
            holder.timeText.setVisibility(View.VISIBLE);
            if (isMicQueueModel) {
                holder.timeText.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
                // Integer division drops the fraction, so 18999 ms shows as 18 seconds.
                holder.timeText.setText(StringResUtil.format(R.string.live_mic_auto_timer, countMillis / MILLIS_PER_SECOND));
            } else {
                holder.timeText.setTextColor(ResourceUtils.getColor(R.color.color_skin_989A9B));
                // Outside queue mode the shown time counts up, because tickCountdown adds a second
                // to it on each call.
                holder.timeText.setText(TimeFormatter.format(countMillis));
            }
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the fold in the bean and on the view together, so a later full bind restores the same
     * state. A max of 3 lines becomes unlimited with a collapse label; anything else becomes 3
     * with an expand label.
     */
    private void bindFoldState(ViewHolder holder, DataBean dataBean) {
        Drawable drawable;
        if (dataBean.getMicReasonMaxLines() == 3) {
            drawable = AppCompatResources.getDrawable(holder.foldText.getContext(), R.drawable.live_icon_mic_list_arrow_up);
            holder.foldText.setText(ResourceUtils.getString(R.string.live_collapse));
            dataBean.setMicReasonMaxLines(Integer.MAX_VALUE);
            holder.contentText.setMaxLines(Integer.MAX_VALUE);
        } else {
            drawable = AppCompatResources.getDrawable(holder.foldText.getContext(), R.drawable.live_icon_mic_list_arrow_down);
            holder.foldText.setText(ResourceUtils.getString(R.string.live_expand));
            dataBean.setMicReasonMaxLines(3);
            holder.contentText.setMaxLines(3);
        }
        holder.foldText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        holder.foldText.setCompoundDrawablePadding(leftPadding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the full bind runs through the superclass. Otherwise only the first
        // payload is read, so any merged payloads after it are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                int state = (int) payload;
                DataBean dataBean = getItem(position);
                if (dataBean == null) {
                    Logger.e("LiveRequestMicAdapter.onBindViewHolder(payloads): dataBean is null");
                    return;
                }
                if (state == STATE_CONNECT_DEFAULT) {
                    bindFoldState(holder, dataBean);
                } else if (state == STATE_REFRESH_ITEM) {
                    // Recomputes the countdown from the clock on every refresh instead of
                    // decrementing it. It is clamped at 0 so the text never goes negative.
                    long countMillis = dataBean.getTime(isMicQueueModel);
                    if (isMicQueueModel) {
                        countMillis = Math.max(countMillis - (System.currentTimeMillis() - firstPageResponseTime), 0);
                        holder.timeText.setText(StringResUtil.format(R.string.live_mic_auto_timer, countMillis / MILLIS_PER_SECOND));
                        // Reaching 0 asks the callback to refresh. This repeats on each later
                        // refresh of the item while it stays at 0.
                        if (countMillis == 0 && callback != null) {
                            callback.onRefresh();
                        }
                    } else {
                        holder.timeText.setText(TimeFormatter.format(countMillis));
                    }
                }
            }
        }
    }

    /**
     * Negative positions, such as NO_POSITION from a holder being removed, are logged and ignored.
     */
    public void notifyFoldChanged(int adapterPosition) {
        if (adapterPosition < 0) {
            Logger.e("LiveRequestMicAdapter.onClickFolder: position = " + adapterPosition);
            return;
        }
        notifyItemChanged(adapterPosition, STATE_CONNECT_DEFAULT);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding is skipped entirely when the list is empty.
        if (items != null && items.size() > 0) {
            DataBean dataBean = items.get(position);
            bindSerialNumber(holder, position);
            bindUserInfo(holder, dataBean);
            bindContent(holder, dataBean);
            bindFansGroup(holder.guardGroupView, dataBean);
            bindButtons(holder, dataBean);
            bindCountdown(holder, dataBean);
            holder.setLoadingStyle(6);
            // The more icon reports the selected row to MicItemListener. It shows only in queue
            // mode, and only to the host or audience.
            if (isMicQueueModel && (isHostMode || isAudienceMode)) {
                holder.moreIcon.setVisibility(View.VISIBLE);
            } else {
                holder.moreIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces all rows. For a non-null response it also updates the queue flag and the countdown
     * baseline; a null response empties the list but keeps the previous flag and baseline.
     */
    public void setData(DataRequestMicItemBean responseBean) {
        items.clear();

        if (responseBean != null) {
            this.isMicQueueModel = responseBean.isMicQueueModel();
            this.firstPageResponseTime = responseBean.getFirstPageDataResponseTime();
            items.addAll(responseBean.getData());
        }
        notifyDataSetChanged();
    }

    public void onDataEmpty() {
    }

    public void clearData() {
        // The count is read before clearing so the removal notice covers every old row.
        int itemCount = items.size();
        items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Zeroes the pair that bindButtons compares against. Rows are not rebound here.
     */
    public void resetMicIds() {
        micUserId = 0;
        communicateId = 0;
    }

    /**
     * Returns null for positions outside the list, including NO_POSITION, so click handlers can
     * test for null instead of catching an exception.
     */
    public DataBean getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    public void onTimerTick(long milli) {

    }

    /**
     * In queue mode only the first connecting item is notified, then the method returns; its
     * payload bind recomputes the countdown. Outside queue mode, each connecting item shown to the
     * host, the audience or its own user gains one second and is refreshed, so its time counts up.
     */
    public void tickCountdown() {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            DataBean b = items.get(i);
            // Null entries and items that are not connecting have no timer to advance.
            if (b == null || !b.isConnecting()) {
                continue;
            }
            if (isMicQueueModel) {
                notifyItemChanged(i, LiveRequestMicAdapter.STATE_REFRESH_ITEM);
                return;
            }
            // 非排麦状态下，只有主播，观众，当前连麦用户需要刷新。
            if (isHostMode || (isAudienceMode) || isCurrentUser(b)) {
                b.setTime(b.getTime() + MILLIS_PER_SECOND);
                notifyItemChanged(i, LiveRequestMicAdapter.STATE_REFRESH_ITEM);
            }
        }

    }

}
