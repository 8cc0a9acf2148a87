/*
 * Backs a fan list screen built on a RecyclerView. The data list holds at most one
 * DataRoomAssembleList at index 0, shown as a horizontal corridor of live rooms, followed by
 * DataFansBean rows. getViewType picks the corridor layout only for that header,
 * createItemViewHolder builds the matching holder, and bindItemClickListeners routes each holder
 * to bindCorridorItem or bindFanItem. setFansList and setRoomAssembleHeader each rewrite the
 * shared data list while keeping the other part, and a successful follow result flips the stored
 * flag in place. One ExposureTracker, created lazily, reports which corridor rooms were on screen
 * until stopExposure is called.
 */
package com.solrino.person.sub.fans;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.FollowStatusChangedEvent;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataFansBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataRoomAssemble;
import com.solrino.person.network.data.DataRoomAssembleList;
import com.solrino.sharedbox.analytics.ExposureTracker;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import report.LiveRoomReporter;
import app.appinit.AppResources;
import listener.ClickListener;
import identify.UserIdentificationClickListener;
import uxa.UxaPageProvider;
import bus.EventBus;
import chat.JumpServiceLocator;
import route.IdFormatter;

public class FansOrInteresrListAdapter extends BaseListRecyclerAdapter<Object> {
    /**
     * Threshold for the corridor's more button: with 3 rooms it stays hidden and with 4 it shows,
     * because the check is size greater than this value.
     */
    private static final int MIN_CORRIDOR_COUNT = 3;
    /**
     * The layout resource id also serves as the view type, so createItemViewHolder can inflate the
     * view type value directly.
     */
    private static final int LIVING_CORRIDOR_LAYOUT = R.layout.person_layout_living_corridor;//正在直播的头布局

    private final Context context;
    private FansActionListener actionListener;
    private ExposureTracker exposureTracker;
    /**
     * Read once when the adapter is built; when true, live rows show a fixed frame instead of
     * starting the background animation.
     */
    private boolean useStaticLiveStatus = DeviceUtils.isLowEndDevice();//是否使用静态动图，true 默认显示第一帧

    public FansOrInteresrListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder,
                                          int dataPosition,
                                          final int position) {
        // Binding goes by holder class, not view type, and in both branches position, not
        // dataPosition, is used to index the data list.
        if (holder instanceof LivingCorridorViewHolder) {//正在直播的房间列表
            bindCorridorItem(((LivingCorridorViewHolder) holder), position);
        } else if (holder instanceof FanViewHolder) {//粉丝列表
            bindFanItem((FanViewHolder) holder, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final LayoutInflater inflater,
                                                           @NonNull final ViewGroup parent,
                                                           final int viewType) {
        //直播房间
        if (viewType == LIVING_CORRIDOR_LAYOUT) {
            return new LivingCorridorViewHolder(inflater.inflate(viewType, parent, false));
        } else {
            //用户列表
            View view = inflater.inflate(R.layout.group_activity_my_fans_item, parent, false);
            return new FanViewHolder(view);
        }
    }

    @Override
    protected int getViewType(int position) {//第一位可能是直播列表，其他的index是粉丝列表
        // Only index 0 can hold the corridor. Any other position, or a fan bean at index 0, falls
        // back to the base class view type, which createItemViewHolder treats as a fan row.
        if (position == 0) {
            Object data = getItem(0);//获取第一个元素
            if (data instanceof DataRoomAssembleList) {
                return LIVING_CORRIDOR_LAYOUT;
            }
        }
        return super.getViewType(position);
    }

    /**
     * 直播房间布局的部分界面
     */
    private class LivingCorridorViewHolder extends RecyclerView.ViewHolder {

        private View moreView;
        private FansLivingCorridorAdapter corridorAdapter;

        public LivingCorridorViewHolder(View itemView) {//直播房间布局
            super(itemView);
            initViews(itemView);
        }

        /**
         * Runs from the constructor, so the corridor adapter gets whatever actionListener holds
         * when this holder is created; setActionListener has to be called before the header is
         * first created for corridor clicks to reach it. The more button instead reads
         * actionListener when it is clicked.
         */
        private void bindListeners() {
            //设置直播间列表的”更多“点击事件
            if (null != moreView) {
                moreView.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (null != actionListener) {
                            actionListener.onMoreClick();
                        }
                    }
                });
            }
            if (null != corridorAdapter) {//绑定点击事件，穿透事件监听
                corridorAdapter.setListener(actionListener);
            }
        }

        private void initViews(View itemView) {
            if (null == itemView) {
                return;
            }
            moreView = itemView.findViewById(R.id.tv_more);
            RecyclerView rvLiving = itemView.findViewById(R.id.rv_content);//直播房间列表
            rvLiving.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            corridorAdapter = new FansLivingCorridorAdapter();
            rvLiving.setAdapter(corridorAdapter);
            bindListeners();
            // setupExposure builds a tracker only when none exists, so only the first corridor
            // list created is ever attached to it.
            setupExposure(rvLiving, corridorAdapter);//做曝光埋点
        }

        public void updateMoreVisibility(List<DataRoomAssemble> list) {
            if (null == moreView) {
                return;
            }
            boolean visible = false;
            if (null != list) {
                //当直播房间有4 个以上的时候，在右侧显示 ”更多 >“ 按钮
                visible = list.size() > MIN_CORRIDOR_COUNT;
            }
            // GONE rather than INVISIBLE, so the hidden more button takes up no space in the
            // header.
            moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void updateCorridor(List<DataRoomAssemble> list) {
            if (null == corridorAdapter) {
                return;
            }
            // A null or empty list leaves the corridor adapter's previous items in place rather
            // than clearing them.
            if (null == list || list.isEmpty()) {
                return;
            }
            corridorAdapter.setItems(list);
        }
    }

    /**
     * 初始化曝光
     */
    private void setupExposure(RecyclerView recyclerView, final FansLivingCorridorAdapter corridorAdapter) {
        if (null == exposureTracker) {
            final List<DataLiveRoomInfo> roomList = new ArrayList<>();
            exposureTracker = new ExposureTracker();
            exposureTracker.setCallback(new ExposureTracker.ExposureCallback() {
                @Override
                public void onExposure(int first, int last) {
                    if (null == corridorAdapter) {
                        return;
                    }
                    // Items are read when the callback fires, so the report matches what the
                    // corridor shows at that moment.
                    List<DataRoomAssemble> list = corridorAdapter.getItems();
                    int size = list.size();
                    // The room list is shared across callbacks and cleared each time, so every
                    // report holds only the current visible range.
                    roomList.clear();
                    // Stops at last or at the end of the items, whichever comes first: with 5
                    // items and a range of 3 to 7, only indices 3 and 4 are reported.
                    for (; first <= last && size > first; first++) {
                        DataRoomAssemble assemble = list.get(first);
                        if (null == assemble) {
                            continue;
                        }
                        DataLiveRoomInfo info = assemble.getRoomResp();
                        if (null == info) {
                            continue;
                        }
                        // The room's index within the corridor is written into its info before it
                        // is reported.
                        info.setLocation(first);//设置位置
                        roomList.add(info);
                    }
                    LiveRoomReporter.INSTANCE.reportExposure(roomList, context);
                }
            });
            exposureTracker.attach(recyclerView);
        }
    }

    private void bindCorridorItem(LivingCorridorViewHolder livingViewHolder, int position) {
        if (null == livingViewHolder) {
            return;
        }
        // getItem returns null for an index out of range, which fails the instanceof check and
        // skips the binding.
        Object object = getItem(position);//从原有的数据列表中获取
        if (object instanceof DataRoomAssembleList) {
            DataRoomAssembleList result = (DataRoomAssembleList) object;
            //获取直播房间的信息
            List<DataRoomAssemble> list = result.getRoomAssembleList();
            //设置直播间列表的”更多“的可视化刷新
            livingViewHolder.updateMoreVisibility(list);
            //粉丝直播间列表刷新
            livingViewHolder.updateCorridor(list);
        }
    }

    /**
     * 列表元素粉丝列表列表的数据绑定
     */
    private void bindFanItem(FanViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        // When the corridor header is present it sits at index 0 of the same list, so adapter
        // position and list index line up without an offset.
        Object object = getDataList().get(position);//粉丝列表数据
        if (object instanceof DataFansBean) {
            DataFansBean fans = (DataFansBean) object;

            final DataLogin user = fans.getUser();//粉丝用户的数据
            // A bean without a user returns before any view is set.
            if (null == user) {
                return;
            }
            holder.levelLayout.bindUser(user);
            holder.avatarView.setData(user);//头像刷新
            holder.avatarView.setGenderInnerBorder(user.getGender(),//设置性别，刷新性别框
                    DensityUtils.dip2px(context, 2.5f));
            //设置备注名
            String name = TextUtils.isEmpty(user.getRemarkName()) ?
                    user.getNickname() : user.getRemarkName();
            // The remark name wins whenever it is non-empty; otherwise the nickname is shown.
            holder.nameView.setText(name);
            //粉丝的详细信息
            String detail = TextUtils.isEmpty(user.getIntroduction()) ?
                    context.getResources().getString(R.string.user_defualt_introduction)
                    : user.getIntroduction();
            // An empty introduction falls back to the default introduction string resource.
            holder.detailView.setText(detail);

            //绑定粉丝列表中的关注状态
            bindFollowButton(holder.followButton, fans.isFollow(), user.getId(), position);
            final DataLiveRoomInfo roomInfo = user.getRoomResp();//用户的直播房间数据
            // Status 4 is the only value treated as live here; any other status, or a missing
            // room, hides the live background.
            if (null != roomInfo && roomInfo.getStatus() == 4) {
                //粉丝列表中若当前粉丝正在直播，则背景显示
                holder.bgLayout.setVisibility(View.VISIBLE);
                if (useStaticLiveStatus) {//使用静态图
                    holder.statusView.setImageResource(R.drawable.living_status_01);
                } else {//动画
                    // The cast requires the status view's background to be an AnimationDrawable;
                    // the static branch sets the image source instead and never touches the
                    // background.
                    AnimationDrawable animDraw = (AnimationDrawable) holder.statusView.getBackground();
                    animDraw.start();
                }
                holder.bgLayout.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (null != actionListener) {
                            // The room info and user captured at bind time are passed to the
                            // listener.
                            actionListener.onLivingClick(roomInfo, user.getUid());
                        }
                    }
                });
            } else {
                holder.bgLayout.setVisibility(View.GONE);
            }

            // The row click handler is attached only if a listener exists at bind time, and it
            // reports the position captured during this bind.
            if (null != actionListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onItemClick(position, user.getUid());
                    }
                });
            }
        }
    }

    /**
     * 绑定关注粉丝关注状态
     */
    private void bindFollowButton(AttentionButton followButton,
                                  boolean isFollow,
                                  long userId,
                                  final int position) {
        // Shows the stored follow flag; this flag is the one toggleFollowAt flips after a
        // successful request.
        followButton.setFollowed(isFollow);//设置关注显示内容
        followButton.setTag(position);//tag 保存此按键对应的位置
        followButton.setClickCallback(new AttentionButton.AttentionClickCallback() {
            @Override
            public void onAttentionClick(AttentionButton view, boolean isFollow) {
                // The bean is looked up again when clicked, using the position captured during
                // binding.
                Object object = getItem(position);
                if (object instanceof DataFansBean) {
                    //从列表信息中获取用户信息
                    DataFansBean dataFans = (DataFansBean) object;
                    // 粉丝关注或取关点击事件
                    HashMap<String, String> viewMap = new HashMap<>(2);
                    if (null != dataFans.getUser()) {
                        viewMap.put("user",
                                String.valueOf(dataFans.getUser().getId()));
                    }
                    // A true isFollow from the button is reported as unfollow_click and false as
                    // follow_click; the user id is added only when the bean has a user.
                    AnalyticsTracker.AnalyticsEventBuilder builder =
                            AnalyticsTracker.getInstance().createEvent("relation", isFollow ? "unfollow_click" : "follow_click").setParams(viewMap).setEventType("1");
                    // Page and source page ids are attached only when the context implements
                    // UxaPageProvider.
                    if (context instanceof UxaPageProvider) {
                        builder.setPageId(((UxaPageProvider) context).getUxaPageId())
                                .setSourcePageId(((UxaPageProvider) context).getSourcePageId());
                    }
                    builder.report();
                }
            }
        });
        followButton.bindFollow(userId, new AttentionButton.AttentionStateListener() {
            @Override
            public void onFollowChanged(boolean state) {
            }

            @Override
            public void onFollowResult(boolean currentFollowed, boolean followedSuccess) {
                // Only a successful request flips the stored flag; a failed one leaves the bean
                // unchanged.
                if (followedSuccess) {
                    toggleFollowAt(position);//切换关注情况
                }
            }

            @Override
            public String getRequestPage() {
                // Page name sent with the follow request.
                return "Android_MyFansListActivity";
            }
        });
    }

    // 越界或列表为空时返回 null
    private Object getItem(int position) {
        List<Object> list = getData();
        // Null list, empty list, negative index and index past the end all lead to the null return
        // below.
        if (list != null && !list.isEmpty() && position >= 0 && position < getData().size()) {
            return getData().get(position);
        }
        return null;
    }

    /**
     * 切换关注状态
     */
    private void toggleFollowAt(int position) {
        Object object = getItem(position);
        if (object instanceof DataFansBean) {
            DataFansBean dataFans = (DataFansBean) object;
            // The flag is flipped in the data list and a FollowStatusChangedEvent is posted; the
            // adapter itself is not notified here.
            dataFans.setFollow(!dataFans.isFollow());
            EventBus.post(new FollowStatusChangedEvent());
        }
    }

    // 设置关注的粉丝刷新
    public void setFansList(List<DataFansBean> list) {
        // The header is read before clearing so it survives the replacement: [header, fanA, fanB]
        // with a new list [fanC] becomes [header, fanC].
        Object object = getItem(0);//此位置可能是固定的直播列表
        getData().clear();
        if (object instanceof DataRoomAssembleList) {
            getData().add(object);//将直播列表放到第一列
        }
        // A null or empty list leaves only the header, if there was one.
        if (list != null && !list.isEmpty()) {
            getData().addAll(list);//将粉丝列表加入
        }
        notifyDataSetChanged();
    }

    /**
     * 设置正在直播列表的刷新数据
     */
    public void setRoomAssembleHeader(DataRoomAssembleList result) {
        Object object = getItem(0);
        if (object instanceof DataRoomAssembleList) {
            // Any existing header is dropped first so at most one ever sits at index 0.
            getData().remove(0);//移除正在直播的头布局
        }
        // A null or empty result leaves the list without a header, which turns index 0 back into a
        // fan row.
        if (null != result && !result.isRoomAssembleListEmpty()) {
            getData().add(0, result);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no corridor was ever created, since the tracker only exists after
     * setupExposure has run.
     */
    public void stopExposure() {
        if (null != exposureTracker) {
            exposureTracker.stop();
        }
    }

    public boolean isListEmpty() {
        // Based on the base class data count, so a list holding only the corridor header depends
        // on how that count is defined.
        return super.getDataCount() <= 0;
    }

    /**
     * Corridor clicks keep the listener passed when the header holder was built; row and live
     * clicks use the value present at bind or click time.
     */
    public void setActionListener(FansActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * 粉丝回调方法
     */
    public interface FansActionListener extends LivingCorridorListener {

        /**
         * Receives the live room info and uid of the fan whose live background was tapped.
         */
        void onLivingClick(DataLiveRoomInfo roomInfo, long userId);

        /**
         * Receives the adapter position and uid of the tapped fan row.
         */
        void onItemClick(int position, long userId);

        /**
         * Fired by the header's more button, which shows only when the corridor has more than
         * three rooms.
         */
        void onMoreClick();
    }

    /**
     * 粉丝信息的显示
     */
    class FanViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        FrameLayout bgLayout;
        ImageView statusView;//直播中静态图
        TextView nameView;
        TextView detailView;
        AttentionButton followButton;
        View dividerView;
        UserIdentificationInfoLayout levelLayout;//粉丝等级内容展示

        public FanViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_fans_head);
            bgLayout = view.findViewById(R.id.fl_bg);
            statusView = view.findViewById(R.id.iv_room_status);
            nameView = view.findViewById(R.id.tv_fans_name);
            detailView = view.findViewById(R.id.tv_fans_detail);
            followButton = view.findViewById(R.id.tv_item_status);
            dividerView = view.findViewById(R.id.view_divider);
            levelLayout = view.findViewById(R.id.level_layout);
            // Set once per holder, so these handlers stay with the view when it is recycled for
            // another fan.
            levelLayout.setOnUserIdentificationClickListener(new UserIdentificationClickListener() {
                @Override
                public void onLevelClick(long userId) {
                    // Opens the level page for the clicked user id using the application context
                    // rather than the adapter's context.
                    JumpServiceLocator.getInstance().getLevelProvider()
                            .openLevelPage(AppResources.getInstance().getContext(),
                                    userId);
                }

                @Override
                public void onKClick() {
                }

                @Override
                public void onGuardGroupClick(long anchorId) {
                    //粉丝列表进入守护等级详情
                    JumpServiceLocator.getInstance().getLiveJumpService()
                            .jumpToGuardGroupByAll(AppResources.getInstance().getContext(),
                                    anchorId,
                                    false,
                                    -1);
                }

                @Override
                public void onMedalClick(Context context, DataLogin dataLogin) {
                    // A null user leaves the medal click with no effect; otherwise the medal URL
                    // built from uid and nickname is opened.
                    if (dataLogin != null) {
                        RouteUtils.open(context, IdFormatter.formatMedalUrl(dataLogin.getUid(), dataLogin.getNickname()));
                    }
                }
            });
        }
    }
}
