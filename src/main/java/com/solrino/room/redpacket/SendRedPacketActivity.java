/*
 * Runs a full-screen panel where the user sets up and sends a red packet in a live room. It first
 * loads the count and bean limits, fee ratio, texts and claim conditions from the server. It then
 * re-validates the typed packet count and bean total on every change and enables sending only when
 * they pass. Count and bean edits go through validateCount and updateBeanCount, which set three
 * shared flags (countValid, perPacketValid, balanceEnough); updateSendButton combines them. The
 * claim condition is restored from a per-user preference, can be changed in a dialog, and is saved
 * back only after a successful send.
 */
package com.solrino.room.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.HighlightTextUtils;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.redpacket.data.DataCollectCondition;
import com.solrino.room.redpacket.data.DataRedPacketSetting;
import com.solrino.room.redpacket.data.ResponseRedPacketSetting;
import com.solrino.room.redpacket.data.ResponseSendRedPacket;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layout.LiveMainViewsContainer;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.config7.SchemeUrls;
import app.event2.EndLiveHolder;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送红包
 */
public class SendRedPacketActivity extends BaseActivity implements View.OnClickListener, LiveMainViewsContainer.MainViewActionListener {
    public static final String TAG = "SendRedPacketActivity";

    /**
     * Passed as a fixed argument to the analytics call made in sendRedPacket.
     */
    private static final String ONE = "1";

    /**
     * Intent extra keys written by launch and read back in onCreate; both sides must use these
     * same constants.
     */
    private static final String EXTRA_ROOM_ID = "intent_roomid";
    private static final String EXTRA_USER_ID = "intent_userid";

    private static final String EXTRA_USER_ROOM_TYPE = "intent_user_room_type";

    /**
     * 请求Source（关键参数）
     */
    public static final String SOURCE = "Android_SendRedPackageActivity";

    /**
     * Root container of the panel: a click on it closes the page, and its touch-up callback hides
     * the keyboard.
     */
    private LiveMainViewsContainer mainViewsContainer;

    private EditText countEditText;
    private TextView countTipsView;
    private TextView countErrorView;
    private EditText beanEditText;
    private TextView beanTipsView;
    private TextView beanErrorView;
    private TextView beanCountBigView;
    private TextView beanHintView;
    private Button sendButton;

    private TextView priceExplainView;

    private ImageView ruleIconView;
    private ImageView closeIconView;
    private TextView handleVipView;
    private TextView hongdouExplainView;
    private View tempLine1, tempLine2;

    // 吞吐面板滚动布局（作用主要为填写规则内容提供显示空间）
    private ScrollView countScrollView;
    // 规则内容
    private TextView ruleTextView;
    // 是否展开规则的标志
    private boolean ruleExpanded;
    // 规则内容的高度，用于吞吐面板滚动距离，单位像素
    private int ruleHeight;

    /**
     * roomId and userId come from the launch intent and default to 0; currentUserId is the
     * logged-in account and is part of the preference key for the saved condition.
     */
    private long roomId;
    private long userId;
    private long currentUserId;

    /**
     * 红包类型
     */
    private int redPacketType;

    /** 收取条件相关 */
    private TextView conditionSelectedText;
    private ImageView conditionArrowView;
    private RelativeLayout fansGroupLevelLayout;
    private EditText fansGroupLevelEdit;
    /**
     * Condition chosen in the dialog or matched from the saved conditionType; null means no
     * condition applies and the area shows all users.
     */
    private DataCollectCondition selectedCondition;
    private List<DataCollectCondition> collectConditions;

    /**
     * Records whether the level field has focus, so its watcher writes the bare number while
     * focused and the prefixed form otherwise.
     */
    private boolean fansGroupLevelFocused;
    /**
     * 房间类型
     */
    private int userRoomType;

    /**
     * 运营侧配置红包费率
     */
    private float feeRatio = 0f;

    /**
     * 运营侧配置底部文案
     */
    private String bottomText = "";

    /**
     * 开通跳转地址
     */
    private String openJumpUrl = "";

    /**
     * 是否免手续费
     */
    private boolean feeFree = false;

    /**
     * 红包个数
     */
    private int redPacketCount = -1;

    /**
     * 豆数量（非免手续费时为扣除手续费后的数量）
     */
    private int beanAmount = -1;

    // 判断规则是否展开的滚动阈值（dp）
    private int scrollThreshold = 750;

    /**
     * 收礼条件id
     */
    private int conditionType = 0;

    /**
     * 是主播或管理员
     */
    private boolean isAdminUser = false;

    /**
     * 延迟红包的广播数量
     */
    private long delayBroadcastAmount;

    /**
     * Root view heights in pixels, converted once when the activity is constructed;
     * updateConditionArea uses the taller one when the fans-group level row is visible.
     */
    private final int heightWithFansLevel = DisplayUtils.dpToPxInt(580);
    private final int heightWithoutFansLevel = DisplayUtils.dpToPxInt(530);

    /**
     * Shown only when the server enables delayed packets; afterRadioButton's label is filled with
     * the configured delay time.
     */
    private RadioGroup timeSelectGroup;
    private RadioButton afterRadioButton;

    /**
     * Starts the panel with room, user and room-type extras and plays the enter animation. When
     * the caller is a UxaPageProvider, its page id and page data are passed along as the source
     * page.
     */
    public static void launch(Activity from, long roomId, long userId, int userRoomType) {
        Intent intent = new Intent(from, SendRedPacketActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_ROOM_TYPE, userRoomType);
        if (from instanceof UxaPageProvider) {
            UxaPageProvider uxaPage = (UxaPageProvider) from;
            intent.putExtra("key_source_page", uxaPage.getUxaPageId());
            intent.putExtra("key_source_data", uxaPage.getSourcePageData());
        }
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.anim_send_red_packet_enter, 0);
    }

    /**
     * Every close path calls finish, so the exit animation is applied the same way no matter how
     * the panel is dismissed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_send_red_packet_exit);
    }

    /**
     * Reads the intent extras (room type defaults to 4 when missing) and the logged-in account.
     * The user counts as admin when the account is a manager or is the same user as the launched
     * userId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        setNavigationIconIsLight(false);
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0L);
            userId = intent.getLongExtra(EXTRA_USER_ID, 0L);
            userRoomType = intent.getIntExtra(EXTRA_USER_ROOM_TYPE, 4);
        }
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            currentUserId = userInfo.getUid();
            isAdminUser = userInfo.isManager() || userInfo.getUid() == userId;
        }

        // The preference key includes currentUserId, so the account must be read before this line.
        // Views are looked up before listeners are attached and before initData, whose callbacks
        // write into those views.
        conditionType = (int) LiveSharedPreferencesUtils.getParam(this, "sp_key_red_packet_condition_selected_type" + currentUserId, 0);
        initViews();
        setListeners();
        initData();
    }

    /**
     * Closes the panel on the main thread whenever an EndLiveHolder event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EndLiveHolder holder) {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Shows a waiting dialog and requests the packet settings; both callbacks dismiss the dialog.
     * A successful response with data is applied to the fields and views, and this request runs
     * again after a send returns code 4002.
     */
    private void initData() {
        showWaitingDialog();
        ApiLiveModel.getDefault().getRedPacketSetting(SOURCE,
                RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                new ApiResponseCallback<ResponseRedPacketSetting>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // On failure the built-in rule text resource is shown instead of the
                        // server's instruction text, and the panel scrolls to reveal it.
                        showRuleText();
                        dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponseRedPacketSetting response) {
                        dismissWaitingDialogIfShowing();
                        if (response != null && response.isSuccess()) {
                            DataRedPacketSetting redPacketSetting = response.getData();
                            applyRedPacketSetting(redPacketSetting);
                        }
                    }
                });
    }

    /**
     * 显示规则文案
     */
    private void showRuleText() {
        ruleTextView.setVisibility(View.VISIBLE);
        ruleTextView.setText(R.string.send_red_packet_handle_rule);

        // 布局完成后滚动到规则内容的位置
        countScrollView.post(new Runnable() {
            @Override
            public void run() {
                ruleHeight = ruleTextView.getHeight();
                countScrollView.scrollTo(0, ruleHeight);
            }
        });
    }

    /**
     * 应用配置
     *
     * @param redPacketSetting
     */
    private void applyRedPacketSetting(DataRedPacketSetting redPacketSetting) {
        // A null setting leaves all defaults untouched: fee ratio 0, zero limits and hidden tips.
        if (redPacketSetting != null) {
            // The server sends the fee as a percentage; for example 5 becomes 0.05, so 1000 beans
            // carry a fee of 50.
            feeRatio = redPacketSetting.getRedPacketFeeRatio() * 1.0f / 100;
            bottomText = redPacketSetting.getBottomText();
            openJumpUrl = redPacketSetting.getOpenJumpUrl();
            feeFree = redPacketSetting.isFeeFree();
            minCount = redPacketSetting.getRedPacketMinCount();
            // A non-positive minimum from the server is raised to 1, so a count of 0 never passes
            // validateCount.
            if (minCount <= 0) {
                minCount = 1;
            }
            maxCount = redPacketSetting.getRedPacketMaxCount();

            singleMinHongDou = redPacketSetting.getSingleRedPacketMinHongDou();
            singleMaxHongDou = redPacketSetting.getSingleRedPacketMaxHongDou();
            accountBalance = redPacketSetting.getAccountBalance();

            countTipsView.setText(String.format(getString(R.string.send_red_packet_count_tips_left), maxCount));
            countTipsView.setVisibility(View.VISIBLE);

            beanTipsView.setText(getString(R.string.send_red_packet_total_bean_tips) + " "
                    + NumberFormatUtil.format(accountBalance));
            beanTipsView.setVisibility(View.VISIBLE);
            ruleTextView.setText(redPacketSetting.getInstructionText());

            timeSelectGroup.setVisibility(redPacketSetting.isDelayRedPacketSwitcher() ? View.VISIBLE : View.GONE);

            //延迟广播数量
            delayBroadcastAmount = redPacketSetting.getDelayBroadcastAmount();

            //延迟时间
            afterRadioButton.setText(StringResUtil.getString(R.string.live_after_get, String.valueOf(redPacketSetting.getDelayTime())));

            if (TextUtils.isEmpty(redPacketSetting.getOpenJumpUrl())) {
                handleVipView.setVisibility(View.GONE);
            } else {
                handleVipView.setVisibility(View.VISIBLE);
            }
            // beanAmount is still -1 on first load, so this fee is negative or zero and
            // updateBottomText clamps it to 0.
            updateBottomText((int) Math.floor((beanAmount * feeRatio)));
            // 从可选条件中匹配上次选择的条件
            if (redPacketSetting.getCollectConditionList() != null && !redPacketSetting.getCollectConditionList().isEmpty()) {
                collectConditions = redPacketSetting.getCollectConditionList();
                for (DataCollectCondition dataCollectCondition : collectConditions) {
                    if (dataCollectCondition != null && dataCollectCondition.getCollectCondition() == conditionType) {
                        selectedCondition = dataCollectCondition;
                        break;
                    }
                }
            }

            // If no condition matched, selectedCondition stays null and updateConditionArea resets
            // conditionType to 0.
            updateConditionArea(selectedCondition);
        }
    }

    private void initViews() {
        // On tablets the root is narrowed to the dialog maximum width instead of spanning the
        // screen.
        if (DeviceUtils.isTabletDevice2(this)) {
            View view = findViewById(R.id.rc_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DialogSizeUtils.getDialogMaxWidth(this);
            view.setLayoutParams(layoutParams);
        }

        mainViewsContainer = findViewById(R.id.lmvc_root_view);

        countEditText = findViewById(R.id.et_red_packet_input_count);
        countTipsView = findViewById(R.id.tv_red_packet_count_tips);
        countErrorView = findViewById(R.id.tv_red_packet_count_error);

        beanEditText = findViewById(R.id.et_red_packet_input_bean);
        beanTipsView = findViewById(R.id.tv_red_packet_bean_tips);
        beanErrorView = findViewById(R.id.tv_red_packet_bean_error);
        // 余额不足提示
        beanErrorView.setText(HighlightTextUtils.getHighlightedText(getString(R.string.send_red_packet_remain), getResources().getColor(R.color.color_FF8383)));

        beanCountBigView = findViewById(R.id.tv_bean_count_big);
        beanHintView = findViewById(R.id.tv_bean_hint);

        sendButton = findViewById(R.id.btn_into_red_packet);
        ruleIconView = findViewById(R.id.iv_send_red_packet_rule);
        closeIconView = findViewById(R.id.iv_send_red_packet_close);
        handleVipView = findViewById(R.id.tv_send_red_packet_handle_vip);
        hongdouExplainView = findViewById(R.id.tv_send_red_packet_hongdou_explain);
        tempLine1 = findViewById(R.id.line_temp1);
        tempLine2 = findViewById(R.id.line_temp2);

        countScrollView = findViewById(R.id.nsv_red_packet_count);
        ruleTextView = findViewById(R.id.tv_send_red_packet_rule);

        priceExplainView = findViewById(R.id.tv_price_explain);
        timeSelectGroup = findViewById(R.id.rg_time_select);
        afterRadioButton = findViewById(R.id.rb_after);

        conditionSelectedText = findViewById(R.id.tv_red_packet_condition_selected);
        conditionArrowView = findViewById(R.id.iv_red_packet_condition_select_arrow);
        fansGroupLevelLayout = findViewById(R.id.rl_red_packet_set_fans_group_level);
        fansGroupLevelEdit = findViewById(R.id.et_red_packet_set_fans_group_level_num);

        // 设置规则面板滚动变化监听
        countScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (DensityUtils.pxToDp(SendRedPacketActivity.this, scrollY) > scrollThreshold) {
                    ruleExpanded = false;
                } else {
                    ruleExpanded = true;
                }
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        mainViewsContainer.setActionDownUpListener(this);
        // Tapping the container outside the panel content closes the page.
        mainViewsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(this);
        beanErrorView.setOnClickListener(this);

        countEditText.addTextChangedListener(countWatcher);
        // Regaining focus re-runs validation so the error text and button match the current count.
        countEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validateCount();
                }
            }
        });

        beanEditText.addTextChangedListener(beanWatcher);
        // Does the same work as beanWatcher on focus gain, re-reading the gross amount from the
        // text so the fee is applied to it once.
        beanEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        int countInput = Integer.parseInt(beanEditText.getText().toString());
                        inputBeanAmount = countInput;
                        beanAmount = countInput;
                    } catch (NumberFormatException e) {
                        inputBeanAmount = -1;
                        beanAmount = -1;
                    }
                    updateBeanCount();
                }
            }
        });

        ruleIconView.setOnClickListener(this);
        closeIconView.setOnClickListener(this);
        handleVipView.setOnClickListener(this);
        // The immediate option hides the price explanation, while the delayed option may show it
        // through updateDelayTips; redPacketType is the value sent with the packet.
        timeSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_immediately) {
                    redPacketType = DataRedPacketInfo.RED_PACKET_TYPE_DEFAULT;
                    priceExplainView.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_after) {
                    redPacketType = DataRedPacketInfo.RED_PACKET_TYPE_DELAY;
                    updateDelayTips();
                }

            }
        });
        conditionSelectedText.setOnClickListener(this);
        conditionArrowView.setOnClickListener(this);

        setupFansGroupLevelInput();
    }

    /**
     * 统计休息室内送出红包行为
     */
    private void reportRestRoomSend() {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        // Reports only when the room is in rest mode during a live stream; the same map goes to
        // two event loggers.
        if (null != dataLiveRoomInfo && dataLiveRoomInfo.isInRestModeInLive()) {
            AnalyticsUtil.logEventDetail(getApplicationContext(), "interactive_restroom","" + roomId);
            int carry = 3;
            HashMap<String, String> map = new HashMap<>(carry);
            map.put("room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            AnalyticsUtil.logEventWithMap(getApplicationContext(), "interactive_restroom_details", map);
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "interact", "restroom_send_red_packet")
                    .setPageId("live_room")
                    .setParams(map)
                    .setEventType("1")
                    .report();
        }
    }

    /**
     * 解析领取条件中的粉丝团等级，非粉丝团条件时为0
     */
    private int parseFansGroupLevel() {
        int fansGroupLevel = 0;
        // Only condition type 2, the type that shows the level row, yields a non-zero level; a
        // missing edit view also counts as level 1.
        if (selectedCondition != null && selectedCondition.getCollectCondition() == 2) {
            if (fansGroupLevelEdit != null) {
                String thresholdStr = fansGroupLevelEdit.getText().toString().trim();
                String prefix = ResourceUtils.getString(R.string.live_send_red_packet_fans_group_level_greater_symbol);
                // The prefix symbol shown in the field is stripped so only the number is parsed.
                // An empty or unparsable field counts as level 1.
                try {
                    fansGroupLevel = Integer.parseInt(thresholdStr.replaceAll(prefix, ""));
                } catch (NumberFormatException e) {
                    fansGroupLevel = 1;
                }
            } else {
                fansGroupLevel = 1;
            }
        }
        return fansGroupLevel;
    }

    /**
     * 延迟红包时更新总豆数提示
     */
    private void updateDelayTips() {
        // Acts only for delayed packets. Condition types 1 and 2 hide the explanation; otherwise
        // it shows the delay broadcast amount while the room is live.
        if (redPacketType == DataRedPacketInfo.RED_PACKET_TYPE_DELAY) {
            if (conditionType == 1 || conditionType == 2) {
                priceExplainView.setVisibility(View.GONE);
            } else {
                // When the room is not live, the explanation keeps whatever visibility it had.
                if (RoomFragment.isLiving) {
                    priceExplainView.setVisibility(View.VISIBLE);
                    priceExplainView.setText(StringResUtil.getString(R.string.live_send_packet_total_beans_tips, String.valueOf(delayBroadcastAmount)));
                }
            }
        }
    }

    /**
     * 更新底部文案
     */
    private void updateBottomText(int fee) {

        if (hongdouExplainView == null) {
            return;
        }
        if (TextUtils.isEmpty(bottomText)) {
            hongdouExplainView.setText("");
            return;
        }
        String tempText = bottomText;
        String finalText = "";
        // The configured text may hold a %cost% placeholder; with fee 50, "cost %cost%" becomes
        // "cost 50". A negative fee is shown as 0, and text without the placeholder is shown
        // unchanged.
        if (bottomText.contains("%cost%")) {
            fee = Math.max(fee, 0);
            finalText = tempText.replace("%cost%", String.valueOf(fee));
        } else {
            finalText = tempText;
        }
        hongdouExplainView.setText(finalText);
    }

    /** 上一次输入的豆数量 */
    private int inputBeanAmount = -1;
    /** 单次红包最少豆数，单次红包最多可发放豆数 */
    private long singleMinHongDou, singleMaxHongDou;
    /** 总余额 */
    private long accountBalance;
    /** 单次红包可发个数最小值、最大值*/
    private long minCount, maxCount;
    /** 红包总额是否不超过余额 */
    private boolean balanceEnough = false;
    /** 红包个数是否符合要求 */
    private boolean countValid = false;
    /** 单次红包数量是否符合要求 */
    private boolean perPacketValid = false;

    /**
     * Parses the count on each edit, using -1 for an empty or non-numeric field, then runs the
     * full count validation.
     */
    private TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                int redBagCountInput = Integer.parseInt(editable.toString());
                redPacketCount = redBagCountInput;
            } catch (NumberFormatException e) {
                redPacketCount = -1;
            }
            validateCount();

        }
    };

    /**
     * Each edit re-parses the text, which resets beanAmount to the gross typed value before
     * updateBeanCount subtracts the fee. Without this reset the fee would be taken repeatedly.
     * inputBeanAmount keeps the gross value sent to the server.
     */
    private TextWatcher beanWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                inputBeanAmount = Integer.parseInt(editable.toString());
                beanAmount = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
                inputBeanAmount = -1;
                beanAmount = -1;
            }
            updateBeanCount();
        }
    };

    /**
     * Compares the current beanAmount with the balance; the -1 used for an empty field counts as
     * enough.
     */
    private void updateBalanceCheck() {
        if (beanAmount <= accountBalance) {
            beanErrorView.setVisibility(View.INVISIBLE);
            balanceEnough = true;
        } else {
            beanErrorView.setVisibility(View.VISIBLE);
            balanceEnough = false;
        }
    }

    /**
     * 更新条件区域ui
     *
     * @param dataCollectCondition
     */
    private void updateConditionArea(DataCollectCondition dataCollectCondition) {
        // With no condition the area shows all users, stops reacting to clicks, hides the level
        // row and forces conditionType to 0, so the request sends the no-condition type.
        if (dataCollectCondition == null) {
            conditionSelectedText.setText(getString(R.string.live_send_red_packet_condition_all_user));
            fansGroupLevelLayout.setVisibility(View.GONE);
            conditionArrowView.setVisibility(View.GONE);
            conditionSelectedText.setClickable(false);
            conditionArrowView.setClickable(false);
            conditionType = 0;
            AppLogger.common(TAG, "setConditionAreaUi() selectedCondition is null, return");
            return;
        }
        boolean showFansGroupLevelOption = dataCollectCondition.getCollectCondition() == 2;
        if (showFansGroupLevelOption) {
            fansGroupLevelLayout.setVisibility(View.VISIBLE);
            // Only an admin can edit the level; others see it greyed out, and only admins get a
            // hint containing the condition's level.
            fansGroupLevelEdit.setEnabled(isAdminUser);
            fansGroupLevelEdit.setTextColor(ContextCompat.getColor(this, isAdminUser ?
                    R.color.color_2b2727 : R.color.color_989A9B));
            if (isAdminUser) {
                fansGroupLevelEdit.setHint(StringResUtil.getString(R.string.live_send_red_packet_fans_group_level_hint,
                        dataCollectCondition.getFansGroupLevel()));
            }
        } else {
            fansGroupLevelLayout.setVisibility(View.GONE);
        }
        // The root height switches between 580 dp and 530 dp so the extra level row fits.
        View view = findViewById(R.id.rc_root);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = showFansGroupLevelOption ? heightWithFansLevel : heightWithoutFansLevel;
            view.setLayoutParams(layoutParams);
        }
        conditionSelectedText.setText(dataCollectCondition.getCollectConditionName());
        updateDelayTips();
    }

    /**
     * 更新豆数量文案
     */
    private void updateBeanCount() {
        // Order matters: the balance check uses the gross amount, and only after it is beanAmount
        // reduced by the fee for display and per-packet checks. With free fees the amount is used
        // as typed.
        if (!feeFree) {
            int fee = (int) Math.floor((beanAmount * feeRatio));
            updateBottomText(fee);

            /**
             *更新红包发放总额是否在账户余额范围内的判定逻辑
             */
            updateBalanceCheck();
            // Example: 1000 typed at ratio 0.05 gives fee 50, so 950 is shown and each packet is
            // checked against 950 beans.
            beanAmount = beanAmount - fee;
        } else {
            updateBalanceCheck();
        }

        // A negative amount is displayed as 0, while the plural wording is still chosen from the
        // raw value.
        beanCountBigView.setText(beanAmount >= 0 ? beanAmount + "" : "0");
        beanHintView.setText(PluralUtils.getQuantityStringInt(this, R.plurals.text_bean, beanAmount));

        // Without a valid count the per-packet check and button update are skipped, so the button
        // keeps the state validateCount last gave it.
        if (!countValid) {
            return;
        }
        validatePerPacketBeans();
        updateSendButton();
    }

    /**
     * 更新红包豆数量输入框提示
     */
    private void updateBeanHint() {
        // 如果红包数量不符合合理数规则，则提示为原始提示
        if (redPacketCount > 0 && countErrorView.getVisibility() != View.VISIBLE) {
            // Shows the allowed total range for the current count; for example 10 packets with
            // per-packet limits 10 and 1000 give the hint "100-10000".
            beanEditText.setHint(redPacketCount * singleMinHongDou + "-" + redPacketCount * singleMaxHongDou);
        } else {
            beanEditText.setHint(getString(R.string.send_red_packet_hint));
        }
    }

    /**
     * 检测单次红包是否满足豆数量的要求和提示文案显示（显示或者隐藏）
     */
    private void validatePerPacketBeans() {
        // Returns early while the count is invalid, leaving perPacketValid unchanged; countValid
        // being false already keeps the send button disabled.
        if (!countValid) {
            return;
        }
        // When the count or the amount is missing, perPacketValid becomes false.
        if (redPacketCount > 0 && beanAmount >= 0) {
            // Example: 950 net beans over 10 packets is 95.0 per packet, which must lie within
            // singleMinHongDou and singleMaxHongDou. The same error view as the count error is
            // reused for these messages.
            float perAmount = beanAmount * 1.0f / redPacketCount;
            if (perAmount < singleMinHongDou) {
                countErrorView.setText(PluralUtils
                        .getQuantityStringLong(this, R.plurals.send_red_packet_count_tips_single_min, singleMinHongDou, singleMinHongDou));
                countErrorView.setVisibility(View.VISIBLE);
                perPacketValid = false;
            } else if (perAmount > singleMaxHongDou) {
                countErrorView.setText(PluralUtils
                        .getQuantityStringLong(this, R.plurals.send_red_packet_count_tips_single_max, singleMaxHongDou, singleMaxHongDou));
                countErrorView.setVisibility(View.VISIBLE);
                perPacketValid = false;
            } else {
                countErrorView.setVisibility(View.INVISIBLE);
                perPacketValid = true;
            }
        } else {
            perPacketValid = false;
        }
    }

    /**
     * 检测红包个数、单包发放数量是否符合要求
     */
    private void validateCount() {
        // -1 marks an empty or unparsable count; the flag turns false but the error view keeps its
        // current visibility.
        if (redPacketCount == -1) {
            countValid = false;
        } else {
            // 规则：发送的红包个数在最小值与最大值之间，才满足要求
            if (redPacketCount < minCount || redPacketCount > maxCount) {
                // Example: with minCount 1 and maxCount 100, an input of 0 or 101 shows the range
                // error. The visibility set here is read by updateBeanHint, which must therefore
                // run after this check.
                countErrorView.setText(String.format(getString(R.string.send_red_packet_count_tips_range), minCount, maxCount));
                countErrorView.setVisibility(View.VISIBLE);
                countValid = false;
            } else {
                countErrorView.setVisibility(View.INVISIBLE);
                countValid = true;
            }
        }
        // 红包数量发生改变时，修改豆数输入框的提示
        updateBeanHint();
        // Rechecks the per-packet amount for the new count against the current net beans, then
        // updates the button from all three flags.
        validatePerPacketBeans();
        updateSendButton();
    }

    /**
     * 更新发送按钮是否可点击
     */
    private void updateSendButton() {
        // All three flags must be true; each is recomputed by its own validation step when the
        // count, the beans or the focus changes.
        if (countValid && perPacketValid && balanceEnough) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * 显示收礼条件选择弹窗
     */
    private void showConditionDialog() {
        // The dialog opens only when the server supplied conditions, which is also the only time
        // the area is clickable.
        if (collectConditions == null || collectConditions.isEmpty()) {
            AppLogger.common(TAG, "showSelectedConditionDialog() collectConditions size is empty, return");
            return;
        }

        // Clearing focus first lets the level field's focus listener put the prefix back before
        // the dialog covers it.
        fansGroupLevelEdit.clearFocus();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment previous = supportFragmentManager.findFragmentByTag("RedPacketConditionSelectDialogFragment");
        // Any earlier dialog with the same tag is removed in the same transaction, so only one
        // selection dialog is ever attached.
        if (previous != null) {
            transaction.remove(previous);
        }

        RedPacketConditionSelectDialogFragment dialog = RedPacketConditionSelectDialogFragment.newInstance(collectConditions, selectedCondition);
        dialog.setConditionSelectedListener(new RedPacketConditionSelectDialogFragment.OnConditionSelectedListener() {
            @Override
            public void onConditionSelected(DataCollectCondition data) {
                selectedCondition = data;
                conditionType = data.getCollectCondition();
                AppLogger.common(TAG, "selected condition id = " + conditionType);
                updateConditionArea(selectedCondition);
            }
        });
        transaction.add(dialog, "RedPacketConditionSelectDialogFragment");
        // Committing with possible state loss keeps the dialog from throwing if the activity state
        // was already saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 发送红包
     */
    private void sendRedPacket() {
        // Sends the gross typed beanAmount (inputBeanAmount), the count, the type, the condition
        // and the fans level. The analytics event below is fired right after the request is
        // dispatched, whatever the outcome.
        showWaitingDialog();
        ApiLiveModel.getDefault().sendRedPacket(roomId, inputBeanAmount, redPacketCount, redPacketType,
                SOURCE, conditionType, parseFansGroupLevel(), RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseSendRedPacket>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public boolean isCustomErrorCode(int errorCode, String msg) {
                        // Code 4002 is marked as handled here, so it reaches onSuccess, where the
                        // settings are reloaded.
                        return errorCode == 4002;
                    }

                    @Override
                    public void onSuccess(ResponseSendRedPacket response) {
                        dismissWaitingDialogIfShowing();
                        final int successCode = 200;
                        if (response != null) {
                            // 200 saves the condition for this user, reports rest-room sends and
                            // closes the panel; any other code leaves the panel open.
                            int code = response.getBaseHeader().getCode();
                            switch (code) {
                                case successCode:
                                    // The condition is saved only after a successful send, so
                                    // onCreate restores it next time for the same user.
                                    LiveSharedPreferencesUtils.setParam(getApplicationContext(),
                                            "sp_key_red_packet_condition_selected_type" + currentUserId, conditionType);
                                    //发送成功 休息室内数据汇报
                                    reportRestRoomSend();
                                    finish();
                                    break;
                                case 4002:
                                    initData();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });

        HashMap<String, String> eventMap = new HashMap<>(16);
        String eventPage = "live_room_living";
        eventMap.put("user", String.valueOf(userId));
        eventMap.put("living_room", String.valueOf(roomId));
        eventMap.put("packetType", String.valueOf(redPacketType));
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        // "1" when an account exists and is not an ordinary user, "2" otherwise, including when no
        // account is found.
        eventMap.put("usertype", account != null && !account.isOrdinaryUser() ? "1" : "2");
        eventMap.put("userroomtype", String.valueOf(userRoomType));

        String redPacketNum = countEditText.getText().toString();
        String redPacketAmount = beanEditText.getText().toString();
        eventMap.put("redPacketNum", redPacketNum);
        eventMap.put("redPacketAmount", redPacketAmount);

        eventMap.put("packetconditions", String.valueOf(selectedCondition != null ? selectedCondition.getCollectCondition() : 0));
        if (selectedCondition != null && selectedCondition.getCollectCondition() == 2) {
            eventMap.put("guardlevel", String.valueOf(parseFansGroupLevel()));
        }

        AnalyticsTracker.trackWithBothMaps(this, "pay_gold", "send_red_packet",
                ONE, eventMap, null, eventPage, getSourcePageId());
    }

    @Override
    public void onMainViewActionDown() {

    }

    @Override
    public void onMainViewActionUp(int x, int y) {
        // Only the count and bean fields keep the keyboard open; a touch anywhere else, including
        // the level field, hides it.
        boolean tapOnCount = DensityUtils.isTouchInView(countEditText, x, y);
        boolean tapOnBean = DensityUtils.isTouchInView(beanEditText, x, y);
        if (!tapOnCount && !tapOnBean) {
            KeyboardUtils.hideSoftInput(this, countEditText);
        }
    }

    private void setupFansGroupLevelInput() {
        fansGroupLevelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener removes itself because the setText calls below would otherwise call
                // it again recursively; the finally block adds it back on every path.
                fansGroupLevelEdit.removeTextChangedListener(this);
                try {
                    // Without a condition level above 0, the field is forced to "1" while focused
                    // or to the default prefixed text otherwise.
                    if (selectedCondition == null || selectedCondition.getFansGroupLevel() <= 0) {
                        String defaultText = fansGroupLevelFocused ? "1" : ResourceUtils.getString(R.string.live_send_red_packet_fans_group_level_greater_symbol_default);
                        fansGroupLevelEdit.setText(defaultText);
                        return;
                    }
                    String inputStr = s.toString().trim();
                    if (TextUtils.isEmpty(inputStr)) {
                        return;
                    }

                    String prefix = ResourceUtils.getString(R.string.live_send_red_packet_fans_group_level_greater_symbol);

                    int conditionLevel = selectedCondition.getFansGroupLevel();
                    // Example: with condition level 5, typing 8 becomes 5 and typing 0 becomes 1.
                    // The prefix is added back only when unfocused, and text that cannot be parsed
                    // is left as typed.
                    int editLevel = Integer.parseInt(inputStr.replaceAll(prefix, ""));
                    int level = Math.min(editLevel, conditionLevel);
                    level = level == 0 ? 1 : level;
                    String curText = (fansGroupLevelFocused ? "" : prefix) + level;
                    fansGroupLevelEdit.setText(curText);
                    fansGroupLevelEdit.setSelection(fansGroupLevelEdit.getText().length());

                } catch (Exception e) {
                    // 输入无法解析时保持原样
                } finally {
                    fansGroupLevelEdit.addTextChangedListener(this);
                }
            }
        });

        // On focus gain the prefix is stripped so the user edits a bare number; on focus loss it
        // is added back, or the default text is used if the field is empty.
        fansGroupLevelEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = fansGroupLevelEdit.getText().toString().trim();
                String prefix = ResourceUtils.getString(R.string.live_send_red_packet_fans_group_level_greater_symbol);
                fansGroupLevelFocused = hasFocus;
                if (hasFocus) {
                    String str = text.replace(prefix, "");
                    fansGroupLevelEdit.setText(str);
                    fansGroupLevelEdit.setSelection(fansGroupLevelEdit.getText().length());
                } else {
                    if (TextUtils.isEmpty(text)) {
                        fansGroupLevelEdit.setText(R.string.live_send_red_packet_fans_group_level_greater_symbol_default);
                    } else {
                        fansGroupLevelEdit.setText(prefix + text);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks on the send button, balance error, rule icon, close icon, bottom link and
        // condition area to their actions.
        int id = v.getId();

        // 发送
        if (id == R.id.btn_into_red_packet) {
            sendRedPacket();
        }

        // 超出可发放余额提示文案
        else if (id == R.id.tv_red_packet_bean_error) {
            // The balance error opens the charge page, tags the charge with the current net bean
            // amount, and closes this panel.
            ConsumeReporter.getInstance().setSubScene("115").setTransactionId(beanAmount);
            RouteUtils.open(this, SchemeUrls.chargeUrl(0L, 0));
            finish();
        }

        // 点击规则按钮
        else if (id == R.id.iv_send_red_packet_rule) {
            // 如果吞吐面板展开，则点击规则按钮，规则展开
            if (ruleExpanded) {
                // In the expanded state the rule text is made visible and the panel scrolls down
                // by its height, measured once if still 0.
                ruleTextView.setVisibility(View.VISIBLE);
                if (ruleHeight == 0) {
                    ruleHeight = ruleTextView.getHeight();
                }
                countScrollView.scrollTo(0, ruleHeight);
                ruleExpanded = false;
            }
            // 点击规则按钮时，如果规则展开，则将规则面板收起
            else {
                // Otherwise the panel scrolls back toward the top and the flag returns to
                // expanded.
                countScrollView.scrollTo(0, -ruleHeight);
                ruleExpanded = true;
            }
        }
        // 点击退出
        else if (id == R.id.iv_send_red_packet_close) {
            finish();
        }

        // 底部文案超链接
        else if (id == R.id.tv_send_red_packet_handle_vip) {
            if (!TextUtils.isEmpty(openJumpUrl)) {
                // The link opens only when the capability check allows it; the panel then closes.
                CapabilityGuard.INSTANCE.check(CapabilityRequest.OpenJumpUrl.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        ConsumeReporter.getInstance().setSubScene("15");
                        RouteUtils.open(SendRedPacketActivity.this, openJumpUrl);
                        finish();
                    }
                });
            }
        } else if (id == R.id.tv_red_packet_condition_selected || id == R.id.iv_red_packet_condition_select_arrow) {
            showConditionDialog();
        }
    }
}
