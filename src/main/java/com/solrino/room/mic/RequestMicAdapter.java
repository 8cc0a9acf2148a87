/*
 * Binds a list of mic request rows into a RecyclerView, where each row shows a serial number,
 * avatar, nickname, reason text with a fold toggle, a fan group badge, an action button and a
 * timer. setData replaces the list and records queue mode and the first page response time, and
 * each full bind derives the row's button state from the item's on-mic status, the viewer's
 * permissions and the connected ids. Fold clicks and tickTimers trigger partial rebinds through
 * the PAYLOAD_FOLD and PAYLOAD_TIMER markers. Button, row and more clicks are handed to
 * RequestMicListener or MicItemListener with the item found at the holder's current adapter
 * position.
 */
package com.solrino.room.mic;

import account.ServiceHub;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.room.R;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.spinkit.SpinKitFactory;
import com.solrino.room.mic.spinkit.SpinKitStyle;
import com.solrino.room.mic.spinkit.SpinKitView;
import com.solrino.room.mic.spinkit.sprite.Sprite;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.log.AppLogger;
import app.appinit.AppResources;
import timeformat.TimeFormatter;
import net.lanvotro.NetworkUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class RequestMicAdapter extends RecyclerView.Adapter<RequestMicAdapter.RequestMicViewHolder> {

    // not on mic
    public static final int STATE_NOT_ON_MIC = 0;
    // on mic
    public static final int STATE_ON_MIC = 1;
    // hang up
    public static final int STATE_HANG_UP = 2;
    /**
     * Tag that setHangUpState puts on the action button; a click on a button with this tag asks
     * the listener to hang up.
     */
    public static final int STATE_CONNECTING = 3;

    /**
     * Payload markers passed to notifyItemChanged; the payload overload of onBindViewHolder reads
     * only the first payload.
     */
    public static final int PAYLOAD_FOLD = 1;
    public static final int PAYLOAD_TIMER = 2;
    /**
     * Turns milliseconds into whole seconds for the queue countdown; integer division truncates,
     * so 4999 ms shows as 4.
     */
    public static final long ONE_SECOND_MILLIS = 1000;

    /**
     * Both values are 6dp converted to pixels. The first is the gap between the fold text and its
     * arrow, and the second is added after the state view width in the reason text's first-line
     * indent.
     */
    private final int drawablePadding;
    private final int textIndent;

    /**
     * Together with connectedCommunicateId this marks the row being connected; a row matching both
     * ids is bound in the loading state, and resetConnectedIds sets both to 0.
     */
    private long connectedUserId;
    private long connectedCommunicateId;
    private LayoutInflater inflater;
    private ArrayList<DataRequestMicItemBean.DataBean> dataList;
    private RequestMicListener listener;
    public MicItemListener actionListener;
    private boolean hostMode;
    /**
     * Set only by setData. When true, per-row actions are hidden, timers count down instead of up,
     * and tickTimers refreshes a single row.
     */
    private boolean micQueueMode;
    private boolean manageMicPermission;
    private Context context;
    /**
     * Reference time from the list response; queue countdowns subtract the time elapsed since it
     * from each item's time.
     */
    private long firstPageResponseTime;

    public RequestMicAdapter(Context context, long connectId, long communicateId, boolean hostMode
        , boolean isManageMic, RequestMicListener listener, MicItemListener micItemListener) {
        this.hostMode = hostMode;
        this.context = context;
        this.connectedUserId = connectId;
        this.connectedCommunicateId = communicateId;
        this.manageMicPermission= isManageMic;
        this.listener = listener;
        this.actionListener = micItemListener;
        inflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
        drawablePadding = DensityUtils.dpToPx(context, 6.0F);
        textIndent = DensityUtils.dpToPx(context, 6.0F);
    }

    @Override
    public RequestMicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per holder and look up the item through getAdapterPosition
        // at click time, so a recycled holder acts on the row it currently shows.
        View view = inflater.inflate(R.layout.item_request_mic, parent, false);
        RequestMicViewHolder holder = new RequestMicViewHolder(view);

        holder.foldView.setOnClickListener(v -> onFoldClick(holder, v));
        holder.moreView.setOnClickListener(v -> onMoreClick(holder, v));
        holder.actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // getItem returns null for a position outside the list, such as the -1 a holder
                // reports once its row is removed.
                DataRequestMicItemBean.DataBean dataBean = getItem(holder.getAdapterPosition());
                if (dataBean == null) {
                    AppLogger.liveInfo("LiveRequestMicAdapter mic button click : item is null");
                }

                if (listener == null || dataBean == null) {
                    return;
                }

                // The tag was set by one of the set*State methods during the last full bind, so it
                // reflects what the button currently shows.
                int state = (int) v.getTag();
                switch (state) {
                    case STATE_NOT_ON_MIC:
                        // With no network the click is dropped silently and no request is sent.
                        if (!NetworkUtils.isNetworkConnected(AppResources.getInstance().getContext())) {
                            return;
                        }
                        listener.onClickRequestMicListConnect(dataBean);
                        break;
                    // STATE_ON_MIC tags the loading state and STATE_HANG_UP tags the disabled
                    // connected state, so clicks in either state do nothing.
                    case STATE_ON_MIC:
                        break;
                    case STATE_HANG_UP:
                        break;
                    case STATE_CONNECTING:
                        if (!NetworkUtils.isNetworkConnected(AppResources.getInstance().getContext())) {
                            return;
                        }
                        listener.onClickRequestMicListHangUp(dataBean);
                        break;
                    default:
                        break;
                }
            }
        });

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int position = holder.getAdapterPosition();
                DataRequestMicItemBean.DataBean dataBean = getItem(position);
                if (dataBean == null) {
                    AppLogger.liveInfo("LiveRequestMicAdapter  itemView click : item is null");
                }
                // An id of zero or less is not treated as a user, so the row click is ignored.
                if (dataBean == null || dataBean.getId() <= 0 || listener == null) {
                    return;
                }
                listener.onClickMicListItem(dataBean.getId(), dataBean.getNickname());
            }
        });
        return holder;
    }

    private boolean isCurrentUser(DataRequestMicItemBean.DataBean dataBean) {
        // Compares the row's user id with the logged-in account id.
        return dataBean != null && dataBean.getId() == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * Whether mic operations are allowed (host or users with mic management permission).
     */
    private boolean canOperateMic() {
        return !micQueueMode && (hostMode || manageMicPermission);
    }

    /**
     * Runs after layout through a post, when the TextView has a line count. The count is cached in
     * the bean so later binds can skip measuring.
     */
    private void updateReasonLines(RequestMicViewHolder holder, DataRequestMicItemBean.DataBean dataBean) {
        int lines = holder.contentView.getLineCount();
        dataBean.setMicReasonLines(lines);
        applyFoldState(holder, lines, dataBean);
    }

    private void onFoldClick(RequestMicViewHolder holder, View v) {
        // Uses a partial rebind with PAYLOAD_FOLD, so the toggle runs in the payload bind against
        // the item at that position.
        refreshFoldAt(holder.getAdapterPosition());
    }

    private void onMoreClick(RequestMicViewHolder holder, View v) {
        if (actionListener != null) {
            int position = holder.getAdapterPosition();
            actionListener.onItemSelected(position, getItem(position));
        }
    }

    /**
     * lines is the cached line count. Up to 3 lines shows no fold control. A max of 3 means the
     * text is collapsed, so a down arrow with the expand label is shown; any other max shows an up
     * arrow with collapse.
     */
    private void applyFoldState(RequestMicViewHolder holder, int lines, DataRequestMicItemBean.DataBean dataBean) {
        if (lines <= 3) {
            holder.foldView.setVisibility(View.GONE);
        } else {
            holder.foldView.setVisibility(View.VISIBLE);
            Drawable foldDrawable;
            if (dataBean.getMicReasonMaxLines() == 3) {
                foldDrawable = AppCompatResources
                        .getDrawable(holder.foldView.getContext(), R.drawable.live_icon_mic_list_arrow_down);
                holder.foldView.setText(ResourceUtils.getString(R.string.live_expand));
            } else {
                foldDrawable = AppCompatResources
                        .getDrawable(holder.foldView.getContext(), R.drawable.live_icon_mic_list_arrow_up);
                holder.foldView.setText(ResourceUtils.getString(R.string.live_collapse));
            }
            holder.foldView.setCompoundDrawablesWithIntrinsicBounds(null, null, foldDrawable, null);
            holder.foldView.setCompoundDrawablePadding(drawablePadding);
        }
    }

    private void updateTimer(RequestMicViewHolder holder, DataRequestMicItemBean.DataBean dataBean) {
        // In queue mode the time is a countdown base, so for example 30000 ms minus 12500 ms
        // elapsed leaves 17500 ms, shown as 17 seconds. Outside queue mode the value is elapsed
        // time that tickTimers raises by 1000 on each call.
        long remainingTime = dataBean.getTime(micQueueMode);
        if (micQueueMode) {
            remainingTime -= System.currentTimeMillis() - firstPageResponseTime;
        }
        // Shown only while connecting, and in queue mode only with time left. Outside queue mode,
        // only the host, a mic manager or the user in the row sees it.
        if (dataBean.isConnecting() && (!micQueueMode || remainingTime > 0)
                && (micQueueMode || hostMode || manageMicPermission || isCurrentUser(dataBean))) {
            holder.timerView.setVisibility(View.VISIBLE);
            if (micQueueMode) {
                holder.timerView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
                holder.timerView.setText(StringResUtil.getFormattedString(
                        R.string.live_mic_auto_timer, remainingTime / ONE_SECOND_MILLIS));
            } else {
                holder.timerView.setTextColor(ResourceUtils.getColor(R.color.color_skin_989A9B));
                holder.timerView.setText(TimeFormatter.format(remainingTime));
            }
        } else {
            holder.timerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RequestMicViewHolder holder, int position) {
        // An empty list binds nothing and leaves the holder's views as they were.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        DataRequestMicItemBean.DataBean dataBean = dataList.get(position);
        bindSerialNumber(holder, position);
        bindUserInfo(holder, dataBean);

        // Width of the state view placed before the reason text; a positive width is turned into a
        // first-line indent.
        float stateWidth = holder.stateView.getMicItemWidth(dataBean, micQueueMode, hostMode, manageMicPermission);
        String contentStr = dataBean.getReason();
        // Falls back from reason to introduction to a default string. A whitespace-only reason
        // counts as missing, while an introduction only has to be non-empty.
        if (StringUtils.isBlank(contentStr)) {
            if (TextUtils.isEmpty(dataBean.getIntroduction())) {
                contentStr = context.getString(R.string.this_is_a_mystery_man);
            } else {
                contentStr = dataBean.getIntroduction();
            }
        }

        // The collapsed or expanded choice is stored in the bean, so it survives recycling and
        // full rebinds.
        holder.contentView.setMaxLines(dataBean.getMicReasonMaxLines());

        boolean isOnMic = dataBean.isOnMic() == 1;
        skin.support.SkinCompat.setTextColor(holder.contentView,
                isOnMic ? R.color.color_skin_989A9B : R.color.color_text);

        if (stateWidth > 0) {
            // LeadingMarginSpan.Standard indents only the first line. For example, a state width
            // of 40 px plus an 18 px textIndent starts the first line at 58 px, and the wrapped
            // lines start at 0.
            LeadingMarginSpan.Standard leadingMarginSpan =
                    new LeadingMarginSpan.Standard((int) stateWidth + textIndent, 0);

            SpannableString spannableString = new SpannableString(contentStr);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(spannableString);
        } else {
            holder.contentView.setText(contentStr);
        }
        int micReasonLines = dataBean.getMicReasonLines();
        // A cached count of 0 means the text has not been measured yet. The posted check compares
        // the bean by identity, so a holder recycled to another item before layout doesn't store a
        // wrong count.
        if (micReasonLines > 0) {
            applyFoldState(holder, micReasonLines, dataBean);
        } else {
            holder.contentView.post(() -> {
                if (getItem(holder.getAdapterPosition()) == dataBean) {
                    updateReasonLines(holder, dataBean);
                }
            });
        }
        bindGuardGroup(holder.guardView, dataBean);

        // The base button state comes from isOnMic first, and the loading state then overrides it
        // when the row matches the connected ids or has custom status 1.
        if (canOperateMic()) {
            if (dataBean.isOnMic() == STATE_NOT_ON_MIC) {
                setConnectState(holder);
            } else if (dataBean.isOnMic() == STATE_ON_MIC) {
                setConnectedState(holder);
            } else if (dataBean.isOnMic() == STATE_HANG_UP) {
                setHangUpState(holder);
            }
            if (connectedUserId == dataBean.getId() && connectedCommunicateId == dataBean.getCommunicateId()) {
                setLoadingState(holder);
            } else if (dataBean.getCustomStatus() == 1) {
                setLoadingState(holder);
            }
        } else {
            hideActions(holder);
        }

        updateTimer(holder, dataBean);

        // Style 6 selects SpinKitStyle index 6 (6 % 15), and a new drawable is created on every
        // full bind.
        holder.setSpinnerStyle(6);

        // The more button appears only in queue mode for the host or a mic manager, the same case
        // in which canOperateMic hides the action button.
        if (micQueueMode && (hostMode || manageMicPermission)) {
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }
    }

    private void bindSerialNumber(RequestMicViewHolder holder, int position) {
        // Positions 0 to 98 show numbers 01 to 99, zero-padded below 10: position 4 shows "05" and
        // position 20 shows "21". Later rows hide the number but keep its space, because INVISIBLE
        // still takes layout space.
        if (position < 99) {
            holder.serialNumberView.setVisibility(View.VISIBLE);
            holder.serialNumberView.setText(position + 1 < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
        } else {
            holder.serialNumberView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindUserInfo(RequestMicViewHolder holder, DataRequestMicItemBean.DataBean dataBean) {
        holder.avatarView.setUserInfo(dataBean.getHeadPortraitUrl()
                , dataBean.getIsVip(), 0, 0);
        // The bean is kept as the avatar's tag so code holding only the view can reach the row
        // data.
        holder.avatarView.setTag(dataBean);
        holder.nicknameView.setSingleLine();
        holder.nicknameView.setText(dataBean.getNickname());
    }

    private void bindGuardGroup(GuardGroupView guardGroupView, DataRequestMicItemBean.DataBean dataBean) {
        DataFansGroupLevelInfoResp fansGroupInfoBean = dataBean.getFansGroupLevelInfoResp();
        FansGroupResp dataFansGroupResp = dataBean.getFansGroupResp();
        // The badge needs both the level info and the group info; if either is null it is removed
        // from the layout.
        if (fansGroupInfoBean == null || dataFansGroupResp == null) {
            guardGroupView.setVisibility(View.GONE);
        } else {
            guardGroupView.setVisibility(View.VISIBLE);
            guardGroupView.setData(
                    fansGroupInfoBean.getLevel(),
                    dataFansGroupResp.getName(),
                    false,
                    fansGroupInfoBean.isGrayMedalStatus(),
                    fansGroupInfoBean.isWeeklyDone(),
                    fansGroupInfoBean.isFanLoveUpgrade());
        }
    }

    /**
     * Switches between 3 lines and Integer.MAX_VALUE and writes the choice to the bean, so
     * applyFoldState and later full binds read the same state.
     */
    private void toggleFold(RequestMicViewHolder holder, DataRequestMicItemBean.DataBean dataBean) {
        Drawable foldDrawable;
        if (dataBean.getMicReasonMaxLines() == 3) {
            foldDrawable = AppCompatResources
                    .getDrawable(holder.foldView.getContext(), R.drawable.live_icon_mic_list_arrow_up);
            holder.foldView.setText(ResourceUtils.getString(R.string.live_collapse));
            dataBean.setMicReasonMaxLines(Integer.MAX_VALUE);
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            foldDrawable = AppCompatResources
                    .getDrawable(holder.foldView.getContext(), R.drawable.live_icon_mic_list_arrow_down);
            holder.foldView.setText(ResourceUtils.getString(R.string.live_expand));
            dataBean.setMicReasonMaxLines(3);
            holder.contentView.setMaxLines(3);
        }
        holder.foldView.setCompoundDrawablesWithIntrinsicBounds(null, null, foldDrawable, null);
        holder.foldView.setCompoundDrawablePadding(drawablePadding);
    }

    @Override
    public void onBindViewHolder(RequestMicViewHolder holder, int position, List<Object> payloads) {
        // With no payload the default handling runs, which does a full bind. Otherwise only
        // payloads.get(0) is acted on, and any extra merged payloads are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object object = payloads.get(0);
            if (object instanceof Integer) {
                int action = (int) object;
                DataRequestMicItemBean.DataBean dataBean = getItem(position);
                if (dataBean == null) {
                    AppLogger.liveInfo("LiveRequestMicAdapter.onBindViewHolder(payloads): dataBean is null");
                    return;
                }
                if (action == PAYLOAD_FOLD) {
                    toggleFold(holder, dataBean);
                } else if (action == PAYLOAD_TIMER) {
                    long remainingTime = dataBean.getTime(micQueueMode);
                    if (micQueueMode) {
                        // The countdown is clamped at 0, and at 0 actionListener.onRefresh is
                        // called. Outside queue mode the text shows the time already raised by
                        // tickTimers.
                        remainingTime = Math.max(
                            remainingTime - (System.currentTimeMillis() - firstPageResponseTime), 0);
                        holder.timerView.setText(StringResUtil.getFormattedString(R.string.live_mic_auto_timer
                            , remainingTime / ONE_SECOND_MILLIS));
                        if (remainingTime == 0 && actionListener != null) {
                            actionListener.onRefresh();
                        }
                    } else {
                        holder.timerView.setText(TimeFormatter.format(remainingTime));
                    }
                }
            }
        }
    }

    /**
     * Idle state: a connect button that can be clicked, tagged STATE_NOT_ON_MIC so a click sends a
     * connect request.
     */
    private void setConnectState(RequestMicViewHolder holder) {
        holder.loadingSpinner.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setText(context.getString(R.string.live_connect_microphone_dialog));
        holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
        holder.actionButton.setBackgroundResource(R.drawable.selector_request_mic_conn);
        holder.actionButton.setTag(STATE_NOT_ON_MIC);
        holder.actionButton.setEnabled(true);
    }

    /**
     * Shows the hang-up button and tags it STATE_CONNECTING, the tag the click handler treats as a
     * hang-up request.
     */
    private void setHangUpState(RequestMicViewHolder holder) {
        holder.loadingSpinner.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setText(context.getString(R.string.live_confirm_hang_up_viewer));
        holder.actionButton.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        holder.actionButton.setBackgroundResource(R.drawable.rect_ff8383_c180);
        holder.actionButton.setTag(STATE_CONNECTING);
        holder.actionButton.setEnabled(true);
    }

    /**
     * Connected state: the button is shown disabled with the connected label; its STATE_HANG_UP
     * tag maps to no action.
     */
    private void setConnectedState(RequestMicViewHolder holder) {
        holder.loadingSpinner.setVisibility(View.INVISIBLE);
        holder.loadingRedView.setVisibility(View.INVISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setText(context.getString(R.string.request_mic_connected));
        skin.support.SkinCompat.setTextColor(holder.actionButton, R.color.color_skin_989A9B);
        holder.actionButton.setBackgroundResource(R.drawable.selector_request_mic_conn);
        holder.actionButton.setTag(STATE_HANG_UP);
        holder.actionButton.setEnabled(false);
    }

    /**
     * The button becomes INVISIBLE so it keeps its place in the layout while the spinner and red
     * background show over it. Its STATE_ON_MIC tag makes clicks do nothing.
     */
    private void setLoadingState(RequestMicViewHolder holder) {
        holder.actionButton.setText(null);
        holder.actionButton.setBackgroundResource(R.drawable.anim_connect_mic_loading);
        holder.actionButton.setTag(STATE_ON_MIC);
        holder.actionButton.setVisibility(View.INVISIBLE);
        holder.loadingSpinner.setVisibility(View.VISIBLE);
        holder.loadingRedView.setVisibility(View.VISIBLE);
    }

    /**
     * Viewers without mic rights get GONE, so the action area takes no layout space.
     */
    private void hideActions(RequestMicViewHolder holder) {
        holder.loadingSpinner.setVisibility(View.GONE);
        holder.loadingRedView.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.GONE);
    }

    public void refreshFoldAt(int position) {
        // A negative position, such as a holder no longer bound to a row, is logged and ignored.
        if (position < 0) {
            AppLogger.liveInfo("LiveRequestMicAdapter.onClickFolder: position = " + position);
            return;
        }
        notifyItemChanged(position, PAYLOAD_FOLD);
    }

    public void onRoomIdChanged(long roomId) {
    }

    /**
     * Each call advances the timers once. In queue mode only the first connecting row is
     * refreshed, and the loop stops there. Otherwise every connecting row the viewer may see gets
     * 1000 ms added and a timer rebind.
     */
    public void tickTimers() {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            DataRequestMicItemBean.DataBean dataBean = dataList.get(i);
            if (dataBean == null || !dataBean.isConnecting()) {
                continue;
            }
            if (micQueueMode) {
                notifyItemChanged(i, PAYLOAD_TIMER);
                break;
            }
            if (hostMode || manageMicPermission || isCurrentUser(dataBean)) {
                dataBean.setTime(dataBean.getTime() + 1000);
                notifyItemChanged(i, PAYLOAD_TIMER);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Sends no notify call, so the loading state changes only on the next full bind of the
     * affected rows.
     */
    public void setConnectedIds(long userId, long communicateId) {
        this.connectedUserId = userId;
        this.connectedCommunicateId = communicateId;
    }

    public void setData(DataRequestMicItemBean micItemBean) {
        // The list is always cleared. A null bean leaves it empty but keeps the previous queue
        // mode and response time.
        dataList.clear();
        if (micItemBean != null) {
            micQueueMode = micItemBean.isMicQueueModel();
            firstPageResponseTime = micItemBean.getFirstPageDataResponseTime();
            dataList.addAll(micItemBean.getData());
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        // The count is read before clearing so the removal range covers every row that was shown.
        int count = dataList.size();
        dataList.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void resetConnectedIds() {
        connectedUserId = 0;
        connectedCommunicateId = 0;
    }

    public void onDetach() {
    }

    public DataRequestMicItemBean.DataBean getItem(int position) {
        // Bounds-checked lookup that returns null instead of throwing for a stale or negative
        // position.
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    /**
     * Looks up each child view once, and the binds and click handlers reuse these fields.
     */
    public class RequestMicViewHolder extends RecyclerView.ViewHolder {
        TextView serialNumberView;
        AvatarImageView avatarView;
        TextView nicknameView;
        TextView contentView;
        TextView actionButton;
        TextView loadingRedView;
        SpinKitView loadingSpinner;
        TextView timerView;
        MicQuestionStateView stateView;
        GuardGroupView guardView;
        TextView foldView;
        ImageView moreView;

        public RequestMicViewHolder(View itemView) {
            super(itemView);
            serialNumberView = itemView.findViewById(R.id.tv_mic_serial_number);
            avatarView = itemView.findViewById(R.id.civ_item_request_micer_head);
            nicknameView = itemView.findViewById(R.id.tv_name_request_mic);
            contentView = itemView.findViewById(R.id.request_mic_content_tv);
            actionButton = itemView.findViewById(R.id.tv_connect_mic_or_hangup_host);
            loadingRedView = itemView.findViewById(R.id.bg_request_mic_loading_red);
            loadingSpinner = itemView.findViewById(R.id.spin_kit);
            timerView = itemView.findViewById(R.id.tv_host_connect_viewer_time);
            stateView = itemView.findViewById(R.id.mic_state_before_content);
            guardView = itemView.findViewById(R.id.guard_group_view);
            foldView = itemView.findViewById(R.id.tv_folder);
            moreView = itemView.findViewById(R.id.iv_more);
        }

        public void setSpinnerStyle(int style) {
            // Picks the SpinKitStyle at index style % 15 and sets it as the spinner's
            // indeterminate drawable.
            SpinKitStyle spinKitStyle = SpinKitStyle.values()[style % 15];
            Sprite spinnerDrawable = SpinKitFactory.create(spinKitStyle);
            loadingSpinner.setIndeterminateDrawable(spinnerDrawable);
        }
    }
}
