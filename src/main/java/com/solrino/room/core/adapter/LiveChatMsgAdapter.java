/*
 * Shows a live room's chat as a RecyclerView list of LiveChatBean rows, sorted into four view
 * types: system, normal, share and guide. resolveViewType picks each row's holder from its uid and
 * type code, and onBindViewHolder sends it to the matching bind method. appendMessages and
 * addMessage grow the shared mChatList, trim it past 300 entries and track mBubbleIndex, the row
 * of the newest dynamic bubble, which alone gets the end-bubble treatment when bound. The setters
 * for anchor uid, host flag and fans group name are read during binding, so set them before rows
 * are bound. Row taps and long presses are reported through ChatActionListener and
 * OnItemClickListener.
 */
package com.solrino.room.core.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.room.R;
import com.solrino.room.core.LiveBubbleLoader;
import com.solrino.room.core.RoomStyleUtils;
import com.solrino.room.core.bean.DataSystemChatConfig;
import com.solrino.room.core.bean.DataSystemChatHead;
import com.solrino.room.core.bean.DataSystemChatMsg;
import com.solrino.room.core.bean.DataSystemChatResp;
import com.solrino.room.manager.LiveChatBubbleManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.view.LiveUserIdentificationView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.ui.span.NoUnderlineSpan;

import ui.click.DebouncedClickListener;

import app.log.AppLogger;

import account.ServiceHub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息适配器
 */
public class LiveChatMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveChatMsgAdapter";

    /**
     * View type codes returned by resolveViewType and switched on in onCreateViewHolder; any other
     * value falls to the normal chat holder.
     */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SHARE = 2;
    public static final int TYPE_GUIDE = 3;

    /**
     * appendMessages trims only once the list passes MAX_CHAT_SIZE, and then removes whole
     * multiples of TRIM_STEP from the head: 350 rows give an excess of 50 and remove 100, leaving
     * 250.
     */
    public static final int MAX_CHAT_SIZE = 300;
    public static final int TRIM_STEP = 100;

    /**
     * When false, scrollToBottom does nothing, so new messages are added without moving the list.
     */
    private boolean mAutoScroll = true;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ArrayList<LiveChatBean> mChatList;
    private int mMarginLeft;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mMinBubbleWidth;
    private int mMinBubbleWidthWithIcon;
    private final ImageLoadOptions mAvatarOptions;
    private String mPromptName;
    /**
     * Adapter position of the newest row carrying a dynamic bubble, or -1 when there is none; it
     * must be shifted whenever rows are removed from the head.
     */
    private int mBubbleIndex = -1;
    private long mAnchorUid;
    private boolean mIsHost;
    private String mFansGroupName;
    private ChatActionListener mActionListener;
    private OnItemClickListener mLongClickListener;
    /**
     * Set from device memory in the constructor; when true, no row is ever bound as the end
     * bubble.
     */
    protected boolean mLowPerformance;
    private LiveChatBubbleManager mBubbleManager;
    /**
     * Public and read by scrollToBottom; a false value applies to one scroll only, because the
     * instant jump sets it back to true.
     */
    public boolean mSmoothScroll = true;

    @Override
    public int getItemCount() {
        return mChatList == null ? 0 : mChatList.size();
    }

    /**
     * With openOfficialPromt set, a placeholder bean with uid -1 and type 0 is put first.
     * resolveViewType maps it to TYPE_SYSTEM, and bindSystemMsg rebuilds its prompt text on each
     * bind.
     */
    public LiveChatMsgAdapter(Context context, RecyclerView recyclerView, boolean openOfficialPromt) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mChatList = new ArrayList<>();
        // Pixel sizes are worked out once here and reused by resetBubbleLayout for every chat row.
        this.mMarginLeft = DensityUtils.dp2px(mContext, 2.0F);
        this.mPaddingLeft = DensityUtils.dp2px(mContext, 6.0F);
        this.mPaddingRight = DensityUtils.dp2px(mContext, 8.0F);
        this.mMinBubbleWidth = DensityUtils.dp2px(mContext, 18.0F);
        this.mMinBubbleWidthWithIcon = DensityUtils.dp2px(mContext, 60.0F);

        this.mAvatarOptions =
                ImageLoadOptions.create().setResizeSizeDp(30).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
        if (openOfficialPromt) {
            mPromptName = context.getString(R.string.live_rule_prompt_name);
            LiveChatBean bean = new LiveChatBean();
            bean.type = 0;
            bean.uid = -1;
            this.mChatList.add(bean);
        }
        mLowPerformance = DeviceUtils.isMemoryLow();
        mBubbleManager = LiveBubbleLoader.getInstance().getBubbleManager();
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null for an out-of-range position, and resolveViewType then gives
        // TYPE_NORMAL.
        LiveChatBean bean = getItem(position);
        return resolveViewType(bean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ShareHolder extends ChatMsgHolder, so share rows also get the full chat-row binding in
        // onBindViewHolder.
        switch (viewType) {
            case TYPE_SYSTEM:
                return new SystemMsgHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_live_chat_system, parent, false));
            case TYPE_SHARE:
                return new ShareHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_live_chat_shares, parent, false));
            case TYPE_GUIDE:
                return new GuideHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_room_guide, parent, false));
            default:
                return new ChatMsgHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_live_chat_normal, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveChatBean bean = getItem(position);
        // A null bean still gets a holder, so its row is hidden instead of bound. A recycled
        // holder has to be made visible again.
        if (bean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        if (holder instanceof SystemMsgHolder) {
            bindSystemMsg(bean, (SystemMsgHolder) holder, position);
        } else if (holder instanceof GuideHolder) {
            this.bindGuideMsg(bean, (GuideHolder) holder);
        } else if (holder instanceof ChatMsgHolder) {
            // The share subclass check has to sit inside the ChatMsgHolder branch. The bean's
            // content is replaced by the localized share text before bindChatMsg, which then shows
            // that text in the bubble.
            if (holder instanceof ShareHolder) {
                String shareTxt = mContext.getResources().getString(R.string.live_room_share_chat_text);
                bean.content = shareTxt;
                bindShareButton(bean, (ShareHolder) holder);
            }
            this.bindChatMsg(bean, (ChatMsgHolder) holder, position);
        }
    }

    private void bindShareButton(LiveChatBean bean, ShareHolder holder) {
        // A share row sent by the logged-in account hides its button. Otherwise a tap sends the
        // bean's type (701, per resolveViewType) to clickGuideMsg.
        if (bean.uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
            holder.mShareButton.setVisibility(View.GONE);
        } else {
            holder.mShareButton.setVisibility(View.VISIBLE);
            holder.mShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.clickGuideMsg(bean.type);
                    }
                }
            });
        }
    }

    private void bindSystemMsg(LiveChatBean bean, SystemMsgHolder holder, int position) {
        // Start from the layout's default colors, because renderSystemChat may have set a custom
        // color on this recycled TextView for an earlier row.
        holder.messageText.setTextColor(holder.defaultTextColors);
        int type = bean.type;
        // Type 616 carries URL-encoded JSON that renderSystemChat turns into styled text. 631 and
        // 724 take their text from the attached PK result, as MVP or end detail, using the anchor
        // uid.
        if (type == 616) {
            renderSystemChat(holder.messageText, bean);
        } else if (type == 631 || type == 724) {
            DataPkEndIMBean pkEndIMBean = bean.pkEndIMBean;
            if (pkEndIMBean != null) {
                if (pkEndIMBean.isMvpIMType()) {
                    holder.messageText.setText(bean.pkEndIMBean.getPKMvpDetail(mAnchorUid));
                } else {
                    holder.messageText.setText(bean.pkEndIMBean.getPkEndDetail(mContext, mAnchorUid));
                }
            }
        } else if (type == 261 || type == 262) {
            // These two types join the sender name and the content with no separator between them.
            holder.messageText.setText(String.format("%s%s", bean.name, bean.content));
        } else if (type == 659
                || type == 663
                || type == 665
                || type == 677
                || type == 681
                || type == 708
                || type == 666) {
            holder.messageText.setText(bean.content);
        } else {
            // Only the placeholder row from the constructor has uid -1. Its text is rebuilt from
            // mIsHost on every bind, so a later setHost call shows after the next rebind. Other
            // system types with no branch of their own, such as 645, show their content as is.
            if (bean.uid == -1) {
                if (mIsHost) {
                    bean.content = mPromptName + mContext.getString(R.string.live_rule_prompt_content_host);
                } else {
                    bean.content = mPromptName + mContext.getString(R.string.live_rule_prompt_content_viewer);
                }
            }
            holder.messageText.setText(bean.content);
        }
    }

    private void bindGuideMsg(LiveChatBean bean, GuideHolder holder) {
        // A guide row with empty content keeps its holder but hides the whole container.
        if (bean != null && !TextUtils.isEmpty(bean.content)) {
            holder.guideContainer.setVisibility(View.VISIBLE);
            int type = bean.type;
            // Type 52 is the only guide with no arrow. The other three show the arrow and differ
            // only in their icon.
            if (type == 52) {
                holder.guideArrow.setVisibility(View.GONE);
                holder.guideIcon.setImageResource(R.drawable.icon_live_comment_attention);
            } else if (type == 53) {
                holder.guideArrow.setVisibility(View.VISIBLE);
                holder.guideIcon.setImageResource(R.drawable.icon_live_comment_share);
            } else if (type == 54) {
                holder.guideArrow.setVisibility(View.VISIBLE);
                holder.guideIcon.setImageResource(R.drawable.icon_live_comment_ask);
            } else if (type == 674) {
                holder.guideArrow.setVisibility(View.VISIBLE);
                holder.guideIcon.setImageResource(R.drawable.icon_live_comment_traffic_card);
            }
            holder.guideText.setText(bean.content);
            // The type is kept as the view's tag and is also sent to clickGuideMsg when the text
            // is tapped.
            holder.guideText.setTag(bean.type);
            holder.guideText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.clickGuideMsg(bean.type);
                    }
                }
            });
        } else {
            holder.guideContainer.setVisibility(View.GONE);
        }
    }

    private void bindChatMsg(LiveChatBean bean, ChatMsgHolder holder, int position) {
        // Clear the previous row's bubble decorations first, because applyBubble only adds to what
        // the recycled holder already shows.
        this.resetBubbleLayout(View.GONE, holder);
        holder.bubbleLayout.setVisibility(View.GONE);
        // Levels of zero or below are raised to 1 on the bean itself, so later binds see the
        // raised level.
        if (bean.level <= 0) {
            bean.level = 1;
        }
        // 是否是最后一个动态气泡
        boolean isEndBubble = mBubbleIndex == position && !mLowPerformance;
        LiveBubbleLoader.getInstance().applyBubble(mContext, bean, holder.msgRoot,
                holder.bubbleLeftTop, holder.bubbleRightTop, holder.bubbleRightBottom,
                holder.bubbleLayout, holder.contentView, holder.specialBubbleBg,
                false, isEndBubble);
        // Anchor rows with no fans group info get one made from mFansGroupName on first bind.
        // Since it is stored on the bean, a later setFansGroupName2 does not change beans that
        // already have one.
        if (mAnchorUid == bean.uid) {
            if (bean.fansGroupInfo == null) {
                bean.fansGroupInfo = new FansGroupInfo();
                bean.fansGroupInfo.setFansGroupName(mFansGroupName);
            }
            holder.identificationView.setHostData(bean);
        } else {
            holder.identificationView.setNormalData(bean);
        }
        holder.contentView.setText(bean.content);
        // The text color resource is picked by message type and by whether the sender is the
        // anchor.
        holder.contentView.setTextColor(mContext.getColor(RoomStyleUtils.getTextColor(bean.type, mAnchorUid == bean.uid)));
        LocalImageSecurity.displayImage(holder.avatarView.getAvatarIv(), AvatarUrlUtils.resolveAvatarUrl(bean.uid, bean.pic), mAvatarOptions);
        holder.avatarView.setGenderOrDecor(bean.getAvatarDecorUrl(), bean.gender);
        holder.nicknameView.setText(bean.name);
    }

    /**
     * 重置气泡布局
     */
    private void resetBubbleLayout(int visibility, ChatMsgHolder holder) {
        // Called with GONE, so all three corner icons are hidden. The visibility test below then
        // always picks the 18dp minimum width; only the 60dp width needs both right-side icons
        // visible.
        holder.specialBubbleBg.setBackground(null);
        holder.bubbleLeftTop.setVisibility(visibility);
        holder.bubbleRightTop.setVisibility(visibility);
        holder.bubbleRightBottom.setVisibility(visibility);
        holder.msgRoot.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
        if (holder.bubbleRightBottom.getVisibility() == View.VISIBLE
                && holder.bubbleRightTop.getVisibility() == View.VISIBLE) {
            holder.msgRoot.setMinimumWidth(mMinBubbleWidthWithIcon);
        } else {
            holder.msgRoot.setMinimumWidth(mMinBubbleWidth);
        }
        // The content view's margins are changed in place on its RelativeLayout params, undoing
        // any margins applied for an earlier row's bubble.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentView.getLayoutParams();
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = mMarginLeft;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
    }

    /**
     * 渲染系统配置消息
     */
    private void renderSystemChat(TextView message, LiveChatBean bean) {
        String msgString;
        try {
            // The content is first URL-decoded as UTF-8 and then parsed as JSON. If decoding
            // throws, the text is cleared and no styling is applied.
            msgString = URLDecoder.decode(bean.content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            message.setText("");
            return;
        }

        DataSystemChatResp head = GsonUtil.fromJson(msgString, DataSystemChatResp.class);
        // Without a head and a msg the view's text is cleared.
        if (head != null && head.head != null && head.msg != null) {
            boolean hasClickable = false;
            DataSystemChatHead headBean = head.head;
            DataSystemChatMsg msgBean = head.msg;
            String headString = headBean.headContent;
            String msg = msgBean.content;
            // A color from the message overrides the default; if it fails to parse, a fixed yellow
            // resource is used.
            if (!TextUtils.isEmpty(msgBean.textColor)) {
                try {
                    message.setTextColor(Color.parseColor(msgBean.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    message.setTextColor(mContext.getResources().getColor(R.color.color_FFD321));
                }
            }
            // The head text and the message text are joined into one span string. The head color
            // covers only the head's characters, from 0 to the head length.
            SpannableString spannableString = new SpannableString(headString + msg);
            if (!TextUtils.isEmpty(headBean.headColor)) {
                try {
                    int headColor = Color.parseColor(headBean.headColor);
                    spannableString.setSpan(
                            new ForegroundColorSpan(headColor),
                            0,
                            headBean.headContent.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<DataSystemChatConfig> config = msgBean.msgConfig;
            if (config != null && config.size() > 0) {
                // Config offsets count from the start of the message text, so each span is shifted
                // by the head length. With a 3-character head and a config of 0 to 3, the span
                // covers characters 3 to 6.
                int extr = headBean.headContent.length();
                for (DataSystemChatConfig item : config) {
                    // Entries whose range is reversed, starts below zero or ends past the message
                    // text are skipped entirely, with no color or click span.
                    if (item.to < item.from || item.from < 0
                            || item.to > spannableString.length() - extr) {
                        continue;
                    }
                    // A color that fails to parse skips the rest of this entry, including its
                    // click span.
                    if (!TextUtils.isEmpty(item.msgColor)) {
                        int msgColor;
                        try {
                            msgColor = Color.parseColor(item.msgColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        spannableString.setSpan(
                                new ForegroundColorSpan(msgColor),
                                item.from + extr,
                                item.to + extr,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Clickable ranges need a uid that parses as a long. A tap opens that user's
                    // card, passing the whole system bean. If the uid does not parse, only the
                    // click span is dropped.
                    if (item.clickable && !TextUtils.isEmpty(item.uid)) {
                        try {
                            long uid = Long.parseLong(item.uid);
                            spannableString.setSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            if (mActionListener != null) {
                                                mActionListener.showUserCard(uid, bean);
                                            }
                                        }
                                    },
                                    item.from + extr,
                                    item.to + extr,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //文字去下划线
                            spannableString.setSpan(new NoUnderlineSpan(), item.from + extr,
                                    item.to + extr,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hasClickable = true;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            message.setText(spannableString);
            // The movement method is needed for ClickableSpan taps to work. Because setting it can
            // throw on some devices, the error is logged instead of crashing the bind.
            if (hasClickable) {
                // ITEM 有点击，才进行设置事件
                try {
                    message.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.crash("LinkMovementMethod --oppo/vivo---java.lang.ArrayIndexOutOfBoundsException--", e);
                }
            }
        } else {
            // Reached when the JSON has no head or no msg part, or does not parse.
            message.setText("");
        }
    }

    /**
     * 判断数据类型  返回获得对应 ViewHolder
     */
    private int resolveViewType(LiveChatBean bean) {
        // The uid check comes before the type table, so the placeholder row is a system row
        // whatever its type.
        if (bean == null) {
            return TYPE_NORMAL;
        }
        //官方通知
        if (bean.uid == -1) {
            return TYPE_SYSTEM;
        }
        int type = bean.type;
        // These codes all share the single-TextView system layout; bindSystemMsg then decides how
        // each one's text is built.
        if (type == 261
                || type == 262
                || type == 616
                || type == 631
                || type == 645
                || type == 659
                || type == 663
                || type == 677
                || type == 681
                || type == 708
                || type == 724
                || type == 665
                || type == 666) {
            //官方公告
            return TYPE_SYSTEM;

        } else if (type == 701) {
            //分享直播间
            return TYPE_SHARE;

        } else if (type == 52
                || type == 53
                || type == 54
                || type == 674) {
            //留言加关，分享，提问引导
            return TYPE_GUIDE;

        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * The base holder for normal and share rows. Its listeners are attached once in the
     * constructor and look up the current row at event time, because the holder is reused for many
     * positions.
     */
    private class ChatMsgHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView nicknameView;
        public TextView contentView;
        public ImageView bubbleLeftTop;
        public ImageView bubbleRightTop;
        public ImageView bubbleRightBottom;
        public ImageView specialBubbleBg;
        public RelativeLayout msgRoot;
        public RelativeLayout bubbleLayout;
        public LiveUserIdentificationView identificationView;

        public ChatMsgHolder(@NonNull View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(R.id.iv_header);
            this.nicknameView = itemView.findViewById(R.id.tv_nickname);
            this.contentView = itemView.findViewById(R.id.msg_info);
            this.bubbleLeftTop = itemView.findViewById(R.id.iv_bubble_left_top);
            this.bubbleRightTop = itemView.findViewById(R.id.iv_bubble_right_top);
            this.bubbleRightBottom = itemView.findViewById(R.id.iv_bubble_right_bottom);
            this.specialBubbleBg = itemView.findViewById(R.id.iv_special_bubble_bg);
            this.msgRoot = itemView.findViewById(R.id.msg_root);
            this.bubbleLayout = itemView.findViewById(R.id.rela_bubble);
            this.identificationView = itemView.findViewById(R.id.view_ud);
            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition can be -1 or stale while the list is changing, so such
                    // indexes are logged and ignored. The event is still consumed so no click
                    // follows.
                    int index = getAdapterPosition();
                    if (index < 0 || index >= mChatList.size()) {
                        AppLogger.common(TAG, "itemView OnLongClickListener getAdapterPosition " + index
                                + " mChatListData size " + mChatList.size());
                        return true;
                    }
                    if (mLongClickListener != null) {
                        mLongClickListener.onItemLongClick(v, index);
                    }
                    return true;
                }
            });

            // Avatar and nickname taps use a debounced listener. Both open the user card for the
            // row's sender, and their long presses go to the same long-click listener as the whole
            // item.
            avatarView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= mChatList.size()) {
                        AppLogger.common(TAG, "ivHeader OnClickListener getAdapterPosition " + index
                                + " mChatListData size " + mChatList.size());
                        return;
                    }
                    LiveChatBean data = getItem(index);
                    if (mActionListener != null && data != null) {
                        mActionListener.showUserCard(data.uid, data);
                    }
                }
            });
            avatarView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= mChatList.size()) {
                        AppLogger.common(TAG, "ivHeader OnLongClickListener getAdapterPosition " + index
                                + " mChatListData size " + mChatList.size());
                        return true;
                    }
                    if (mLongClickListener != null) {
                        mLongClickListener.onItemLongClick(v, index);
                    }
                    return true;
                }
            });

            nicknameView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= mChatList.size()) {
                        AppLogger.common(TAG, "tvNickName OnClickListener getAdapterPosition " + index
                                + " mChatListData size " + mChatList.size());
                        return;
                    }
                    LiveChatBean data = getItem(index);
                    if (mActionListener != null && data != null) {
                        mActionListener.showUserCard(data.uid, data);
                    }
                }
            });
            nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = getAdapterPosition();
                    if (index < 0 || index >= mChatList.size()) {
                        AppLogger.common(TAG, "tvNickName OnLongClickListener getAdapterPosition " + index
                                + " mChatListData size " + mChatList.size());
                        return true;
                    }
                    if (mLongClickListener != null) {
                        mLongClickListener.onItemLongClick(v, index);
                    }
                    return true;
                }
            });
        }
    }

    private class ShareHolder extends ChatMsgHolder {
        /**
         * The tap handler is bound per row in bindShareButton because visibility and the bean
         * depend on the sender.
         */
        private TextView mShareButton;

        public ShareHolder(@NonNull View itemView) {
            super(itemView);
            mShareButton = itemView.findViewById(R.id.tv_chat_click_share);
        }
    }

    /**
     * Holds the guide row views that bindGuideMsg switches per type; the whole container is hidden
     * for empty content.
     */
    private class GuideHolder extends RecyclerView.ViewHolder {
        public View guideContainer;
        public ImageView guideIcon;
        public TextView guideText;
        public ImageView guideArrow;

        public GuideHolder(@NonNull View itemView) {
            super(itemView);
            this.guideContainer = itemView.findViewById(R.id.fl_item_room_guide);
            this.guideIcon = itemView.findViewById(R.id.iv_room_guide_icon);
            this.guideText = itemView.findViewById(R.id.tv_room_guide_text);
            this.guideArrow = itemView.findViewById(R.id.iv_room_guide_arrow);
        }
    }

    private class SystemMsgHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        /**
         * Read from the inflated layout before any binding, so bindSystemMsg can restore the
         * default color after a custom one.
         */
        public ColorStateList defaultTextColors;

        public SystemMsgHolder(@NonNull View itemView) {
            super(itemView);
            this.messageText = itemView.findViewById(R.id.tv_msg);
            this.defaultTextColors = this.messageText.getTextColors();
        }
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    /**
     * Smooth scrolling is the default. After a non-smooth jump the flag goes back to true, so only
     * the next scroll after a trim is instant.
     */
    public void scrollToBottom() {
        if (mRecyclerView == null || !mAutoScroll || mChatList == null) {
            return;
        }
        if (mSmoothScroll) {
            mRecyclerView.smoothScrollToPosition(mChatList.size() - 1);
        } else {
            mRecyclerView.scrollToPosition(mChatList.size() - 1);
            mSmoothScroll = true;
        }
    }

    public void setAnchorUid(long anchorUid) {
        this.mAnchorUid = anchorUid;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.mAutoScroll = autoScroll;
    }

    public void setHost(boolean host) {
        this.mIsHost = host;
    }

    public void setActionListener(ChatActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    public void setLongClickListener(OnItemClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.mSmoothScroll = smoothScroll;
    }

    /**
     * Only used when an anchor row without fans group info is first bound.
     */
    public void setFansGroupName2(String fansGroupName) {
        this.mFansGroupName = fansGroupName;
    }

    /**
     * 添加消息
     *
     * @param lastMsgs 消息列表
     */
    public void appendMessages(List<LiveChatBean> lastMsgs) {
        // The scan goes from the end of the batch and stops at the first dynamic bubble.
        // newlyBubbleIndex is its distance from the batch end, so it stays valid after the head of
        // the list is trimmed. In a batch of 5 with the bubble at index 3, it is 1.
        if (lastMsgs == null || lastMsgs.size() == 0) {
            return;
        }
        int size = lastMsgs.size();
        //最新一个动态气泡的索引
        int newlyBubbleIndex = -1;
        for (int index = size - 1; index >= 0; index--) {
            LiveChatBean bean = lastMsgs.get(index);
            if (bean == null) {
                continue;
            }
            boolean flag = mBubbleManager.hasDynamicBubble(bean);
            if (flag) {
                newlyBubbleIndex = (size - 1) - index;
                break;
            }
        }
        //当前集合元素数量
        int oldSize = mChatList.size();
        //添加进集合
        mChatList.addAll(lastMsgs);
        //插入数据进去
        notifyItemRangeInserted(oldSize, size);
        int shouldTrim = mChatList.size() - MAX_CHAT_SIZE;
        //需要移除的数量
        int removeNum = 0;
        // An excess of 100 gives (1 + 1) * 100 = 200 removed; an excess of 1 still removes 100. A
        // trim also makes the next scroll instant rather than smooth.
        if (shouldTrim > 0) {
            removeNum = (shouldTrim / TRIM_STEP + 1) * TRIM_STEP;
            mChatList.subList(0, removeNum).clear();
            notifyItemRangeRemoved(0, removeNum);
            //超出则取消平滑滚动
            mSmoothScroll = false;
        }
        if (newlyBubbleIndex >= 0) {
            // The previous bubble's position is moved back by the number of removed rows. If it
            // survived the trim, it is rebound so it no longer draws as the end bubble. The new
            // index is counted back from the list's last row.
            int oldBubble = mBubbleIndex - removeNum;
            mBubbleIndex = (mChatList.size() - 1) - newlyBubbleIndex;
            if (oldBubble >= 0 && oldBubble < mChatList.size()) {
                notifyItemChanged(oldBubble);
            }
        } else if (removeNum > 0 && mBubbleIndex >= 0) {
            // With no new bubble, the old index only shifts; a bubble that was trimmed away
            // becomes -1.
            mBubbleIndex = Math.max(mBubbleIndex - removeNum, -1);
        }
        // The caller's list is emptied after its items are copied in, so the same list object can
        // be refilled for the next batch.
        lastMsgs.clear();
        scrollToBottom();
    }

    /**
     * Unlike appendMessages, this adds one message without trimming or scrolling. The bubble index
     * is updated before notifyItemInserted, so the new row binds as the end bubble.
     */
    public void addMessage(LiveChatBean chatBean) {
        if (chatBean == null) {
            return;
        }
        mChatList.add(chatBean);
        updateBubbleIndex(chatBean);
        notifyItemInserted(mChatList.size() - 1);
    }

    /**
     * Returns the backing list itself. Changes made through it bypass the notify calls and the
     * bubble index.
     */
    public List<LiveChatBean> getChatList() {
        return mChatList;
    }

    /**
     * Out-of-range positions return null rather than throwing, which the click handlers and
     * onBindViewHolder rely on.
     */
    public LiveChatBean getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mChatList == null ? null : mChatList.get(position);
    }

    private int updateBubbleIndex(LiveChatBean data) {
        if (data == null || mBubbleManager == null) {
            return mBubbleIndex;
        }
        if (mChatList == null || mChatList.size() <= 0) {
            return mBubbleIndex;
        }
        // A message becomes the end bubble only when it has bubble data and the manager reports it
        // as dynamic. It is taken to be the last row, so call this after adding it.
        if (data.bubble != null && mBubbleManager.hasDynamicBubble(data)) {
            mBubbleIndex = mChatList.size() - 1;
        }
        return mBubbleIndex;
    }

    /**
     * Callbacks from chat rows. showUserCard gets the tapped user's id and the bean it came from;
     * clickGuideMsg gets the type of the guide or share row.
     */
    public interface ChatActionListener {
        void showUserCard(long userId, LiveChatBean bean);

        void clickGuideMsg(int type);
    }
}
