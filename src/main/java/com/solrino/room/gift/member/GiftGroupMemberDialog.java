/*
 * Bottom-sheet dialog listing the members of one user's gift group for a goods item, with a bottom
 * strip showing rank, description and an action button. newInstance stores uid, nickname, goods
 * id, tab id and source in the arguments. onCreateViewExecute reads them, builds the views and
 * list adapter, then asks the presenter to load the members and report a show event. The presenter
 * answers through loadPanelData, which fills the list and republishes the members as a sticky
 * event, and loadBottomMsg, which fills the bottom strip. Showing the dialog posts sticky
 * OptionalMessage(true), destroying its view posts false, and wake events reload the list.
 */
package com.solrino.room.gift.member;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.gift.event.UpdateHelpGroupListEvent;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataGiftGroupMemberList;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import app.gift.model.GiftWakeInfo;
import app.gift.model.OptionalMessage;
import app.log.AppLogger;
import hj.UserCardClickListener;
import ui.click.DebouncedClickListener;

/**
 * 粉团弹窗
 *
 */
public class GiftGroupMemberDialog extends BaseMVPLandBottomSheetDialog<GiftGroupMemberPresenter>
        implements GiftGroupMemberView, GiftGroupMemberAdapter.OnGiftCardClickListener {

    /**
     * Fractions of screen height used by setDefaultHeight; the larger one applies only on a phone
     * in landscape.
     */
    private static final float PORTRAIT_HEIGHT_RATIO = 0.8f;
    private static final float LANDSCAPE_HEIGHT_RATIO = 0.9f;

    /**
     * Marker placed on both sides of the formatted difference so DensityUtils.highlightText can
     * colour the text between the marks.
     */
    private static final String HIGHLIGHT_MARK = "^^";

    // 传参的key
    private static final String KEY_GOODS_ID = "goodsId";
    /**
     * Argument keys shared by newInstance and initData; fromType uses the literal key "fromType"
     * in both places.
     */
    private static final String KEY_TAB_ID = "tabId";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICK_NAME = "nickName";
    public static final String TAG = "GiftGroupMemberDialog";

    // 控件
    private TextView selfNameView;
    private TextView descView;
    private TextView selfRankView;
    private AvatarImageView avatarView;
    private ImageView rankNumberIcon;
    private TextView actionButton;
    private RecyclerView memberRecyclerView;
    private TextView titleView;

    // 数据
    private GiftGroupMemberAdapter memberAdapter;
    /**
     * Icons for ranks 1 to 3 in order, shared with the adapter; getRankIcon indexes them by rank
     * minus one.
     */
    private final int[] rankIcons = new int[]{R.drawable.rank_icon_sale_day_one,
            R.drawable.rank_icon_sale_day_two,
            R.drawable.rank_icon_sale_day_three};
    private UserCardClickListener showUserCardListener;
    private GiftPanelCallback groupMemberCallback;
    private OnGiftOperationListener giftOperationListener;

    // 传进来的参数
    private long goodsId;
    private int tabId;
    private long uid;
    private String nickName;
    // 来源
    private String fromType;
    // 手机是否横屏
    private boolean landscape;

    /**
     * Set by show(manager, boolean) before the dialog is added; loadBottomMsg reads it to decide
     * whether the button is visible.
     */
    private boolean showActionButton;

    /**
     * fragment初始化参数
     */
    private void initData() {
        // Missing keys fall back to the Bundle defaults: 0 for the numbers, null for nickName, and
        // the given empty string for fromType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getLong(KEY_GOODS_ID);
            tabId = bundle.getInt(KEY_TAB_ID);
            uid = bundle.getLong(KEY_UID);
            nickName = bundle.getString(KEY_NICK_NAME);
            fromType = bundle.getString("fromType", "");
        }
    }

    public static GiftGroupMemberDialog newInstance(long uid, String nickName, long goodsId, int tabId, String fromType) {
        GiftGroupMemberDialog fragment = new GiftGroupMemberDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GOODS_ID, goodsId);
        bundle.putInt(KEY_TAB_ID, tabId);
        bundle.putLong(KEY_UID, uid);
        bundle.putString(KEY_NICK_NAME, nickName);
        bundle.putString("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rank 0 maps to the not-ranked icon and ranks 1 to 3 map to rankIcons, so rank 2 gives
     * rankIcons[1]. loadBottomMsg calls this only for ranks 0 to 3, which keeps the index within 0
     * to 2.
     */
    private int getRankIcon(int rankNum) {
        if (rankNum == 0) {
            return R.drawable.rank_icon_empty_not_rank;
        } else {
            return rankIcons[rankNum - 1];
        }
    }

    /**
     * 是否为手机横屏
     */
    public boolean isPhoneLand() {
        // Returns false without an activity and on tablets. Otherwise it is true only when the
        // activity requested landscape or sensor landscape, judged by the requested orientation
        // rather than by how the device is currently held.
        Activity context = getActivity();
        if (context == null) {
            return false;
        }
        return !DeviceUtils.isTabletDevice2(context) &&
                ((context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
    }

    /**
     * 绑定事件
     */
    private void bindActions(View root) {
        // One debounced listener serves both views and dispatches by view id. The action button
        // asks the callback to open the gift panel for uid and tabId and reports a click event;
        // the back view dismisses the dialog.
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_action) {
                    if (groupMemberCallback != null) {
                        groupMemberCallback.onShowGiftPanel(uid, tabId);
                    }
                    getPresenter().reportEvent(getContext(), "click_obtain_champion", "1");
                } else if (id == R.id.iv_back) {
                    GiftGroupMemberDialog.this.dismiss();
                }
            }
        };
        root.findViewById(R.id.iv_back).setOnClickListener(debouncedClickListener);
        actionButton.setOnClickListener(debouncedClickListener);
    }

    private void setupRecyclerView() {
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives showUserCardListener and landscape as they are at this moment, so
        // setShowUserCardClickListener must be called before the view is created for the list to
        // use it.
        memberAdapter = new GiftGroupMemberAdapter(rankIcons, showUserCardListener, landscape, this);
        memberRecyclerView.setAdapter(memberAdapter);
    }

    @NonNull
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.live_dialog_gift_group_member, container, false);

        // init view
        selfNameView = (TextView) root.findViewById(R.id.tv_self_name);
        descView = (TextView) root.findViewById(R.id.tv_desc);
        selfRankView = (TextView) root.findViewById(R.id.tv_self_rank);
        avatarView = (AvatarImageView) root.findViewById(R.id.iv_avatar);
        rankNumberIcon = (ImageView) root.findViewById(R.id.iv_number);
        actionButton = (TextView) root.findViewById(R.id.btn_action);
        memberRecyclerView = (RecyclerView) root.findViewById(R.id.rv_member_list);
        titleView = (TextView) root.findViewById(R.id.tv_title);

        // Computed before setupRecyclerView, which hands it to the adapter; setDefaultHeight and
        // onGiftCardClick read it later.
        landscape = isPhoneLand();
        // 设置标题数据
        titleView.setText(getString(R.string.live_who_fans_group, nickName));

        // 绑定事件
        bindActions(root);
        // recyclerview
        setupRecyclerView();
        return root;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(memberRecyclerView).i(R.layout.live_skeleton_layout_gift_group_member).d();
    }

    /**
     * 设置底部信息
     *
     * @param dataBottomResp
     */
    @Override
    public void loadBottomMsg(DataBottomResp dataBottomResp) {
        // Ranks 0 to 3 show an icon, with 0 as the not-ranked icon and 1 to 3 from rankIcons. Any
        // other value, including a negative one, is shown as plain number text instead.
        int rank = dataBottomResp.getRank();
        // 处理排位
        if (rank >= 0 && rank <= 3) {
            rankNumberIcon.setVisibility(View.VISIBLE);
            selfRankView.setVisibility(View.GONE);
            rankNumberIcon.setBackgroundResource(getRankIcon(rank));
        } else {
            rankNumberIcon.setVisibility(View.GONE);
            selfRankView.setVisibility(View.VISIBLE);
            selfRankView.setText(String.valueOf(rank));
        }

        // 设置按钮
        actionButton.setText(dataBottomResp.getButtonText());
        boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
        // The button shows when show was given true or when nobody is logged in; a logged-in user
        // sees it only in the first case.
        actionButton.setVisibility(showActionButton || !isLogin ? View.VISIBLE : View.GONE);

        // 设置描述,处理高亮文字
        int color = ResourcesCompat.getColor(AppResources.getInstance().getContext().getResources(),
                R.color.color_ff8383, null);

        String desc = dataBottomResp.getDesc();
        if (TextUtils.isEmpty(desc)) {
            descView.setText("");
        } else {
            // A negative difference is clamped to 0. The ^^#^^ placeholder in desc is replaced by
            // the formatted number wrapped in ^^ marks, and highlightText then colours the part
            // between the marks in color_ff8383. For example, a difference of -5 is shown as the
            // formatted 0.
            long difference = dataBottomResp.getDifference() > 0 ? dataBottomResp.getDifference() : 0;
            String replaceText = NumberFormatUtil.formatNumber(difference);
            desc = desc.replace("^^#^^", HIGHLIGHT_MARK + replaceText + HIGHLIGHT_MARK);
            SpannableString textResult = DensityUtils.highlightText(desc, HIGHLIGHT_MARK, HIGHLIGHT_MARK, color);
            descView.setText(textResult);
        }

        // 用户title信息
        DataLogin user = dataBottomResp.getUserResp();
        // Without user data only the title text is set and the avatar keeps whatever it showed
        // before. With user data the name is replaced only when the nickname is non-empty.
        if (user == null) {
            selfNameView.setText(dataBottomResp.getTitle());
            return;
        }
        avatarView.setData(user);
        String nickName = user.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            selfNameView.setText(nickName);
        }
    }

    /**
     * 设置列表信息
     *
     * @param groupMemberList
     */
    @Override
    public void loadPanelData(DataGiftGroupMemberList groupMemberList) {
        // The adapter is updated even for a null list, but only a non-null list is republished as
        // a sticky UpdateHelpGroupListEvent.
        memberAdapter.updateData(groupMemberList);
        memberRecyclerView.setVisibility(View.VISIBLE);
        if (groupMemberList != null) {
            EventBusHelper.postSticky(new UpdateHelpGroupListEvent(groupMemberList.getGiftGroupMembers()));
        }
    }

    /**
     * 设置弹窗的初始化高度
     *
     * @return 高度
     */
    @Override
    public int setDefaultHeight() {
        // For example, on a 2000 px tall screen this gives 1800 px in phone landscape and 1600 px
        // otherwise. landscape is set in createContentView, so before that it reads false.
        return (int) (((landscape ? LANDSCAPE_HEIGHT_RATIO : PORTRAIT_HEIGHT_RATIO) * DensityUtils.getScreenHeight(getContext())));
    }

    @Override
    protected boolean isBindEventBus() {
        // Enables event bus binding, which onEventMainThread needs in order to receive
        // GiftWakeInfo events.
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 改变dialog的高度
        contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, getMaxHeight()));

    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be read first, because createContentView uses nickName for the title
        // and the load call uses uid and goodsId.
        initData();
        View root = createContentView(inflater, container);
        getPresenter().loadGroupMembers(uid, goodsId);
        getPresenter().reportEvent(getContext(), "power_group_show", "3");
        return root;
    }

    @Override
    protected GiftGroupMemberPresenter createPresenter() {
        return new GiftGroupMemberPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the externally set listeners so the destroyed dialog no longer references its
        // callers.
        this.showUserCardListener = null;
        this.groupMemberCallback = null;
        this.giftOperationListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sticky false, the counterpart of the sticky true that show posts when it adds the
        // dialog.
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftWakeInfo giftWakeInfo) {
        if (giftWakeInfo == null) {
            return;
        }
        // Reloads the members when giftId equals either wake type constant; any other GiftWakeInfo
        // is ignored.
        if (giftWakeInfo.giftId == GiftWakeInfo.wakeTypeSecond || giftWakeInfo.giftId == GiftWakeInfo.wakeTypeFirst) {
            getPresenter().loadGroupMembers(uid, goodsId);
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the dialog only logs and does not call super.dismiss.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            AppLogger.liveInfoWithTag(TAG, "dismiss with no associated with a fragment manager");
            return;
        }
        super.dismiss();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void setShowUserCardClickListener(UserCardClickListener showUserCardClickListener) {
        this.showUserCardListener = showUserCardClickListener;
    }

    public void setGiftGroupMemberCallback(GiftPanelCallback giftPanelCallback) {
        this.groupMemberCallback = giftPanelCallback;
    }

    @Override
    public void onGiftCardClick() {
        // Acts only when not in phone landscape and when a listener is set. sourceType is 4 when
        // fromType is the string "0" and 3 for anything else, including the empty default.
        if (giftOperationListener != null && !landscape) {
            DataBigCardParam dataParam = new DataBigCardParam();
            dataParam.receiveId = uid;
            dataParam.sourceType = "0".equals(fromType) ? 4 : 3;
            giftOperationListener.onGiftCardClick(uid, goodsId, 3, dataParam);
        }
    }

    public void setOnGiftOperationListener(OnGiftOperationListener giftOperationListener) {
        this.giftOperationListener = giftOperationListener;
    }

    /**
     * A null manager does nothing. Otherwise the method stores the button flag, then runs pending
     * transactions. It adds the dialog under TAG only if this instance is not added and no
     * fragment with TAG was found. OptionalMessage(true) is posted only when the dialog is
     * actually shown.
     */
    public void show(FragmentManager manager, boolean showActionButton) {
        if (manager == null) {
            return;
        }
        this.showActionButton = showActionButton;
        Fragment prev = manager.findFragmentByTag(GiftGroupMemberDialog.TAG);
        manager.executePendingTransactions();
        if (!isAdded() &&
                prev == null) {
            show(manager, TAG);
            EventBusHelper.postSticky(new OptionalMessage(true));
        }
    }
}
