/*
 * Shows the result screen after a noble is opened or renewed. launch() puts the noble and room ids
 * into the intent, initData reads them back and asks the presenter for the opened info, and the
 * presenter answers through showOpenedInfo. showOpenedInfo fills the texts, the medal icon and a
 * four-column privilege grid, or shows the network error group when the info is null. It also
 * stores the broadcast flag and effect goods that postOpenedEvent sends as a sticky GoodsSelection
 * when the user confirms or presses back.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.data.noble.DataOpenedNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import decoration.SpaceItemDecoration;
import app.event2.GoodsSelection;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 开通/续费 骑士 成功页面
 */
public class NobleOpenedSuccessfullyActivity extends BaseMVPActivity<NobleOpenedInfoPresenter> implements NobleOpenedInfoView {
    /**
     * These keys are shared by launch() and initData(), so a change to one side must be made on
     * the other too.
     */
    private static final String NOBLE_ID_KEY = "noble_id";
    private static final String ROOM_ID_KEY = "room_id";
    public final String TAG = "NobleOpenedSuccessfullyActivity";

    private TextView contentText;
    private TextView presentedText;
    private TextView arriveTimeText;
    private LocalLottieAnimationView nobleIconView;
    private TextView nobleNameText;
    private TextView renewTimeText;
    private RecyclerView privilegeList;
    private NoblePrivilegeAdapter privilegeAdapter;
    private Button confirmButton;

    private Group contentGroup;
    private Group netErrorGroup;
    private ConstraintLayout contentLayout;

    /**
     * Stays false and coolEffectInfo stays null until showOpenedInfo receives non-null info, so
     * leaving before the load finishes posts those defaults.
     */
    public boolean needBroadcast;
    private DataGoods coolEffectInfo;
    private long roomId = 0L;

    /**
     * Pixel sizes derived from DisplayUtils.ONE_DP in initView; they feed both the item width and
     * the grid decoration.
     */
    private int itemSpacing;
    private int sidePadding;

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.person_activity_noble_open_successfully);
        initView();
        initData();
    }

    /**
     * A new formatter is built on each call and uses the device's default time zone, so the same
     * millis can print as different days on different devices.
     */
    private String formatDate(long dateMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(dateMillis);
        return sdf.format(date);
    }


    /**
     * Logs the purchase analytics event, and returns without logging when no account is signed in.
     */
    private void trackBuySuccessfully(DataNobleOpenedInfo info) {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo == null) {
            return;
        }

        Resources resources = getResources();
        String name = resources.getString(R.string.value_noble_normal); // 预设名称
        // -2 with the normal name marks a user who is neither noble nor VIP; VIP users get -1
        // below, and nobles get their real id.
        long nobleId = -2L; // 预设ID

        String openedType = "first"; // 默认首次开通
        if (userInfo.isNobleUser()) {
            // 骑士身份
            DataNoble userNobleResp = info.getUserNobleResp();
            if (userNobleResp != null) {
                nobleId = userNobleResp.getNobleId();
                name = userNobleResp.getName();

                // Flags other than 1 or 2 leave the order type as "first".
                if (userNobleResp.getOpenFlag() == 1) {
                    // 首次开通
                    openedType = "first";
                } else if (userNobleResp.getOpenFlag() == 2) {
                    // 续费
                    openedType = "renew";
                }

            }

        } else if (userInfo.isKVipUser()) {
            // VIP身份
            name = resources.getString(R.string.value_noble_member);
            nobleId = -1L;
        }

        // Capacity 4 matches the four keys put below.
        Map<String, String> eventKVMap = new HashMap<>(4);
        eventKVMap.put("uid", String.valueOf(userInfo.getUid()));
        eventKVMap.put("user_noble_id", String.valueOf(nobleId));
        eventKVMap.put("user_noble_name", name);
        eventKVMap.put("noble_order_type", openedType);

        AnalyticsUtil.logEventWithParams(this, "show_buy_successfully", eventKVMap);
    }

    /**
     * When the noble id is 0, no request is made, so showOpenedInfo is never called and neither
     * the content nor the error group is switched on.
     */
    private void initData() {
        if (getData() != null) {
            long nobleId = getData().getLong(NOBLE_ID_KEY);
            roomId = getData().getLong(ROOM_ID_KEY);
            if (nobleId != 0) {
                getPresenter().loadOpenedInfo(nobleId);
            }
        }

        AppLogger.common(TAG, "initData roomId = " + roomId);
    }

    private void initView() {
        // Converts dp to pixels; for example, with ONE_DP = 3 the spacing is 36 px and the side
        // padding is 66 px.
        int dp = DisplayUtils.ONE_DP;
        itemSpacing = dp * 12;
        sidePadding = dp * 22;

        contentText = findViewById(R.id.tv_content);
        presentedText = findViewById(R.id.tv_presented);
        arriveTimeText = findViewById(R.id.tv_arrive_time);
        nobleIconView = findViewById(R.id.llav_noble_icon);
        nobleNameText = findViewById(R.id.tv_noble_name);
        renewTimeText = findViewById(R.id.tv_renew_time);
        privilegeList = findViewById(R.id.rv_privilege);
        confirmButton = findViewById(R.id.bt_confirm);

        contentGroup = findViewById(R.id.group_content);
        netErrorGroup = findViewById(R.id.group_net_error);
        contentLayout = findViewById(R.id.cl_content);

        TextView titleText = findViewById(R.id.tv_title);


        // The activity finishes first, and the event is then posted as sticky so that a subscriber
        // registering afterwards still receives it.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
                postOpenedEvent();
            }
        });

        privilegeList.setLayoutManager(new GridLayoutManager(this, 4));
        int screenWidth = com.solrino.collect.yocamediaplayer.utils.DisplayUtils.getScreenWidth(this);

        // 左侧间距和右侧间距更大，中间间距较小
        // 图标占四列平分空间
        int privilegeItemWidth = (screenWidth - sidePadding * 2) / 4;
        privilegeAdapter = new NoblePrivilegeAdapter(this, privilegeItemWidth);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(sidePadding, sidePadding, itemSpacing, itemSpacing / 2, itemSpacing, sidePadding);
        privilegeList.addItemDecoration(spaceItemDecoration);
        privilegeList.setAdapter(privilegeAdapter);
        // Turned off so that the grid moves with its scrolling parent instead of handling nested
        // scrolls itself.
        privilegeList.setNestedScrollingEnabled(false);

        // Insets are applied by hand because the activity draws edge to edge and turns off
        // automatic edge adaptation.
        edgeHelper.setStatusBarPadding(titleText);

        edgeHelper.setNavigationBarPadding(confirmButton);
    }

    private void postOpenedEvent() {
        EventBusHelper.postSticky(new GoodsSelection(needBroadcast, roomId, coolEffectInfo));
    }

    /**
     * Both ids are always written, so a caller without a room passes its own value, and initData
     * stores whatever arrives.
     */
    public static void launch(Context context, long nobleId, long roomId) {
        Intent intent = new Intent(context, NobleOpenedSuccessfullyActivity.class);
        intent.putExtra(NOBLE_ID_KEY, nobleId);
        intent.putExtra(ROOM_ID_KEY, roomId);
        context.startActivity(intent);
    }

    /**
     * Builds head + formatted number + foot. The color span runs from the end of the head to the
     * end of the text, so it covers both the number and the foot, while the 15 dp size span covers
     * only the number. For example, with a 4-character head and a 5-character number, the color
     * covers index 4 to the end and the size covers 4 to 9.
     */
    private SpannableString buildPresentedText(long num) {
        String numStr = NumberFormatUtil.formatNumber(num);
        String text="";
        String texth= getString(R.string.person_presented_text_head);
        String textb= getString(R.string.person_presented_text_foot);
        text = texth+numStr+textb;
         SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F0D19E));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(colorSpan, texth.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, texth.length(), texth.length()+numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showOpenedInfo(DataNobleOpenedInfo info) {
        // INVISIBLE rather than GONE keeps the content's layout space while the error group is
        // shown.
        if (info == null) {
            netErrorGroup.setVisibility(View.VISIBLE);
            contentGroup.setVisibility(View.INVISIBLE);
            return;
        }

        needBroadcast = info.isNeedBroadcast();
        coolEffectInfo = info.getCoolEffectInfo();

        contentGroup.setVisibility(View.VISIBLE);

        DataNoble userNoble = info.getUserNobleResp();
        DataOpenedNoble dataNoble = info.getNobleResp();
        // A missing user noble gives flag 0, which takes the renew return below but the "open"
        // success text.
        int openFlag = userNoble != null ? userNoble.getOpenFlag() : 0;
        long returnGoldNum = 0;
        // Without noble data, the content group is still shown, but only the presented text
        // changes, and it shows 0.
        if (dataNoble != null) {
            if (openFlag == 1) {
                returnGoldNum = dataNoble.getFirstReturn();
            } else {
                returnGoldNum = dataNoble.getRenewReturn();
            }
            String nobleName = dataNoble.getName();


            // Only flag 2 selects the renew wording; every other flag uses the open wording.
            String text = openFlag==2? getString(R.string.person_renew_succeed): getString(R.string.person_open_succeed);

            contentText.setText(StringResUtil.format(text, nobleName));
            arriveTimeText.setText(dataNoble.getWaitGoldDesc());
            nobleNameText.setText(dataNoble.getName());
            // When the lottie id is supported, the current image is cleared before the animation
            // plays; otherwise a static medal is chosen by level.
            if (NobleResourceUtil.isSupportLottie2(dataNoble.getPicLottieId())) {
                nobleIconView.setImageDrawable(null);
                nobleIconView.playLocalLottie(dataNoble.getPicLottieId(), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }
                }, true);
            } else {
                nobleIconView.setImageResource(NobleResourceUtil.getNobleMedalRes(dataNoble.getLevel()));
            }

            privilegeAdapter.setItems(dataNoble.getUserNoblePrivilegeList());
        }
        // The return amount is computed above, from the first-open or renew value depending on the
        // flag.
        presentedText.setText(buildPresentedText(returnGoldNum));

        // Runs after the UI is filled, on every non-null info that arrives.
        trackBuySuccessfully(info);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(contentLayout)
                .i(R.layout.person_skeleton_layout_noble_opened)
                .d();
    }

    @Override
    protected NobleOpenedInfoPresenter createPresenter() {
        return new NobleOpenedInfoPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postOpenedEvent();
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
