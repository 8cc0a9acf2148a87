/*
 * Shows a dialog-style list of room questions driven by a presenter; a host gets a price setting
 * and a status filter, while other users get an ask button. onCreate reads the host flag and
 * lowest price from the arguments and registers for events. The view is then built in initView
 * before initData hands the arguments to the presenter and requests the price. The presenter calls
 * back into showList, showQuestionList, hideRefreshing and the price callbacks, while swipe
 * refresh and load-more forward to refreshList and loadQuestionList. The lowestPrice field, isHost
 * and the presenter's question status are shared by the ask text, title, empty text and popup
 * logic.
 */
package com.solrino.room.question;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataQuestionList;
import com.solrino.ui.span.DrawableSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;
import account.GiftPanelService;
import account.ServiceHub;
import app.appinit.AppResources;
import app.diff.ListUtils;
import app.event2.IntPoint;
import app.event2.TimestampHolder;
import app.eventbus.EventBusHelper;
import app.liveroom.listener.BaseTask;
import app.log.AppLogger;
import app.time.PluralUtils;

/**
 * 问题列表页面
 */
public class QuestionListFragment extends BaseMVPLandDialogFragment<QuestionListPresenter> implements QuestionListView, OnLoadMoreListener,
        SwipeRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String FRAGMENT_TAG = "Android_QuestionListFragment";
    //用户id
    public static final String UID = "uid";
    //是否是主播
    public static final String IS_HOST = "isHost";
    //roomId
    public static final String ROOM_ID = "roomId";
    //最低价格
    public static final String ROOM_LOWEST_PRICE = "room_lowest_price";
    //房间状态
    public static final String ROOM_STATUS = "roomStatus";
    //房间名
    public static final String ROOM_TITLE = "roomTitle";
    //主播名
    public static final String NICK_NAME = "nickName";
    //问题列表
    public static final String QUESTION_LIST = "question_list";
    //未回答问题数
    public static final String ROOM_UNANSWER_QUESTION_NUM = "room_unanswer_question_num";
    //被禁言
    public static final String USER_BE_FORBIDED_COMMENT = "user_be_forbided_comment";
    //是否是总控端
    public static final String IS_START_LIVE_CLIENT = "is_start_live_client";
    /**
     * Marker pair written around the price in the set_lowest_price_des text; buildPriceText strips
     * both markers and puts the bean icon span over whatever lay between them.
     */
    private static final String PRICE_PLACEHOLDER="^^";
    private QuestionActionCallback questionListener;
    private View emptyView;
    private ListView listView;
    private View askQuestionTitleView;
    private TextView askQuestionView;
    private QuestionListAdapter adapter;
    private TextView questionTotalView;
    private TextView questionTotalHongdouView;
    private ImageView emptyIconView;
    private SwipeToLoadLayout swipeLayout;
    private PopupWindow sortPopup;
    private CommonDialog lowestPriceDialog;
    private TextView emptyTextView;
    private TextView hostTitleView;
    private EditText customPriceEdit;
    /**
     * Read once in onCreate from IS_HOST before any view exists, so initView, initData and the
     * click handlers can all branch on it.
     */
    private boolean isHost;
    /**
     * Set only from outside through setLiveStarted and false by default, so until it is set a
     * host's item taps only show the answer-time toast.
     */
    private boolean isLiveStarted;

    //最低价格，默认为0
    private long lowestPrice;


    /**
     * Log tag passed to AppLogger in updateQuestion.
     */
    public final String tag = "QuestionListFragment";


    /**
     * Expects isHost and lowestPrice to be filled already by onCreate. A host gets the price text
     * with a negative price shown as 0 and a 13 dp icon; other users get the ask text and the
     * ask-type empty text.
     */
    private void initView(View v) {
        swipeLayout = (SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) v.findViewById(R.id.swipe_target);
        emptyView = v.findViewById(R.id.empty_view_arrow_middle);
        emptyIconView = (ImageView) v.findViewById(R.id.empty_icon);
        emptyTextView = (TextView) v.findViewById(R.id.empty_tv);
        emptyIconView.setImageResource(R.drawable.icon_empty_questions);
        askQuestionView = (TextView) v.findViewById(R.id.ask_question);
        questionTotalView = (TextView) v.findViewById(R.id.question_total);
        questionTotalHongdouView = (TextView) v.findViewById(R.id.question_total_hongdou);
        if (isHost) {
            int iconSize = DensityUtils.dpToPx(getContext(), 13f);
            String askQuestionText = String.format(getString(R.string.set_lowest_price_des), NumberFormatUtil.formatPrice(lowestPrice > 0 ? lowestPrice : 0));
            SpannableStringBuilder spannableStringBuilder = buildPriceText(askQuestionText, PRICE_PLACEHOLDER, PRICE_PLACEHOLDER, R.drawable.icon_price_white_bean, 0, 0, iconSize, iconSize);
            askQuestionView.setText(spannableStringBuilder);
        } else {
            emptyTextView.setText(R.string.to_ask_question);
            askQuestionView.setText(getString(R.string.ask_question));
        }
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
        askQuestionView.setOnClickListener(this);
        askQuestionTitleView = v.findViewById(R.id.ask_question_title);
        hostTitleView = (TextView) v.findViewById(R.id.ask_question_title_host);
        hostTitleView.setOnClickListener(this);
        // Posted rather than called directly so the refresh indicator is switched on only once the
        // layout has been attached and the main thread runs the queued task.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        // Despite its name this only sets the host title from the presenter's current status, and
        // here it runs before initData has handed the arguments to the presenter.
        showLoadFailed();

    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Waits 100 ms so the dialog and its focused price field are on screen before the soft
        // keyboard is toggled; the context check skips the toggle if the fragment was detached
        // during the wait.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getContext() != null) {
                    InputMethodManager m =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 100);
    }

    /**
     * Builds a new popup on every call with three filter items routed to onClick. The item
     * matching the current status and one divider next to it are hidden, so only the two other
     * choices show.
     */
    private void showSortPopup(View view) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window, null);
        View unanswer = contentView.findViewById(R.id.unanswered);
        View fixView = contentView.findViewById(R.id.fix_view);
        unanswer.setOnClickListener(this);
        View answered = contentView.findViewById(R.id.answered);
        answered.setOnClickListener(this);
        View all = contentView.findViewById(R.id.all_question);
        all.setOnClickListener(this);
        int questionStatus = getPresenter().getQuestionStatus();
        switch (questionStatus) {
            case 1:
                all.setVisibility(View.GONE);
                contentView.findViewById(R.id.divider_1).setVisibility(View.GONE);
                break;
            case 2:
                answered.setVisibility(View.GONE);
                contentView.findViewById(R.id.divider_1).setVisibility(View.GONE);
                break;
            case 3:
                unanswer.setVisibility(View.GONE);
                contentView.findViewById(R.id.divider_2).setVisibility(View.GONE);
                break;
        }
        // Size is 100 by 400 dp scaled by the screen density; a density of 3 gives 300 by 1200 px.
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (100 * density);
        int height = (int) (400 * density);
        sortPopup = new PopupWindow(contentView, width, height, true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // fix_view is shown only on API 24 and above and hidden on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fixView.setVisibility(View.VISIBLE);
        } else {
            fixView.setVisibility(View.GONE);
        }
        sortPopup.showAsDropDown(view);
    }

    /**
     * 显示最低价格dialog
     */
    private void showLowestPriceDialog() {
        // Built lazily on the first call and reused afterwards, so customPriceEdit, the watcher
        // and the click listeners are attached only once; later calls just refill and show it.
        if (lowestPriceDialog == null) {
            lowestPriceDialog = new CommonDialog(getContext());
            AnimationHelper.setupBottomSheetWindow(lowestPriceDialog);
            View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lowest_price, null);
            customPriceEdit = (EditText) content.findViewById(R.id.live_lowest_price_custom_price);
            content.findViewById(R.id.dialog_lowest_price_picker_close)
                    .setOnClickListener(this);
            content.findViewById(R.id.live_lowest_price_common_confirm)
                    .setOnClickListener(this);

            TextView exchangeRateTv = (TextView) content.findViewById(R.id.exchange_rate_tv);
            // The exchange-rate line shows only when the config switch allows it; its plural form
            // is picked by the account's exchange rate, which is also the format argument.
            exchangeRateTv.setVisibility(LiveSwitchConfigData.isNotHideExchangeRate ? View.VISIBLE : View.GONE);
            int exchangeRate = ServiceHub.getInstance().getAccountService().getExchangeRate();
            exchangeRateTv.setText(PluralUtils.getQuantityStringInt(getContext(), R.plurals.question_list_price_exchange, exchangeRate, exchangeRate));

            customPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clamps typed values above 1000000 back to that number and puts the cursor at
                    // the end. The setText call runs this watcher again, which then parses exactly
                    // 1000000 and stops. Empty text, non-digits or values past the int range throw
                    // NumberFormatException, which is only printed, leaving the text as typed.
                    try {
                        int coin = Integer.parseInt(customPriceEdit.getText().toString().trim());
                        if (coin > 1000000) {
                            customPriceEdit.setText("1000000");
                            customPriceEdit.setSelection(customPriceEdit.getText().length());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            lowestPriceDialog.setCanceledOnTouchOutside(true);
            lowestPriceDialog.setCustomContent(content);
        }
        // Prefills only with a positive price, so with a price of 0 the field keeps whatever was
        // typed the last time the dialog was open.
        if (lowestPrice > 0) {
            customPriceEdit.setText(lowestPrice + "");
            customPriceEdit.setSelection(customPriceEdit.getText().length());
        }
        // Focus is requested before show and showKeyboard, so the delayed keyboard toggle lands on
        // the price field.
        customPriceEdit.requestFocus();
        lowestPriceDialog.show();
        showKeyboard();
    }

    private void initData() {
        // 首先解析页面使用的参数
        getPresenter().readArguments(getArguments());
        // 拉取问题的最低价格
        getPresenter().loadLowestPrice();
        // For a host the sortable title that opens the filter popup replaces the plain title.
        if (isHost) {
            hostTitleView.setVisibility(View.VISIBLE);
            askQuestionTitleView.setVisibility(View.GONE);
        }
        GiftPanelService giftModuleService =
                ServiceHub.getInstance().getGiftModuleService();
        // Marks the gift service as being in Q&A only when it needs the pack guide; onDestroy
        // clears the same flag under the same check.
        if (giftModuleService != null && giftModuleService.isNeedPackGuide()) {
            giftModuleService.setOnQA(true);
        }

    }

    @Override
    protected QuestionListPresenter createPresenter() {
        return new QuestionListPresenter();
    }


    /**
     * Ignores calls after the fragment is detached. The adapter and item click listener are
     * created on the first call only, and every call replaces all adapter items with the list
     * returned by ListUtils.copyList.
     */
    @Override
    public void showList(final List<DataQuestionBean> result) {
        if (!isAdded()) {
            return;
        }
        if (adapter == null) {
            adapter = new QuestionListAdapter(getContext(), isHost);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        final List<DataQuestionBean> copiedList = ListUtils.copyList(result);
        adapter.replaceItems(copiedList);
        // On an empty result the list is hidden at once, while the empty view appears 200 ms
        // later. Its text is picked by status: status 1 gives a host no_question and others
        // to_ask_question, and 2 and 3 give the answered and unanswered texts. isAdded is checked
        // again because the fragment can detach during the delay.
        if (result.size() == 0) {
            emptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    int questionStatus = getPresenter().getQuestionStatus();
                    switch (questionStatus) {
                        case 1:
                            if (isHost) {
                                emptyTextView.setText(R.string.no_question);
                            } else {
                                emptyTextView.setText(R.string.to_ask_question);
                            }
                            break;
                        case 2:
                            emptyTextView.setText(R.string.no_answered_question);
                            break;
                        case 3:
                            emptyTextView.setText(R.string.no_unanswered_question);
                            break;
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }
            }, 200);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyState() {

    }

    /**
     * 构建问题列表的价格处理，返回SpannableStringBuilder
     *
     * @param content  原文本信息
     * @param startStr 隐藏或者替换的文本信息首部
     * @param endstr   隐藏或者替换文本信息的标志尾部
     * @param icon     图标id
     * @param left     图标bounds左边界
     * @param top      图标bounds上边界
     * @param right    图标bounds右边界
     * @param bottom   图标bounds下边界
     * @return 带图标的文本，content为null时返回null
     */
    SpannableStringBuilder buildPriceText(String content, String startStr, String endstr, @DrawableRes int icon, int left, int top, int right, int bottom) {
        // Returns plain text when either marker is empty, when neither marker occurs, or when no
        // second marker is found. For content "A^^9^^", begin is 1 and the second "^^" is found at
        // 4, so end is 4 minus 2, which is 2. Removing the markers gives "A9", and the icon span
        // covers 1 to 2, the "9" that stood between them. The span indexes stay correct only
        // because exactly one marker lies before begin's text.
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endstr)) {
            return new SpannableStringBuilder(content);
        }
        if (content == null) {
            return null;
        }
        if (!(content.contains(startStr) || content.contains(endstr))) {
            return new SpannableStringBuilder(content);
        }
        int begin = content.indexOf(startStr);
        int end = content.indexOf(startStr, begin + 1) - endstr.length();
        // A missing second marker makes indexOf return -1, so end goes negative and the text comes
        // back unchanged.
        if (end <= 0) {
            return new SpannableStringBuilder(content);
        }
        String contentStr = content.replace(startStr, "").replace(endstr, "");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentStr);
        // The drawable is loaded through the app-wide context; if it is not found, the stripped
        // text is returned without a span.
        Drawable drawable = ResourcesCompat.getDrawable(AppResources.getInstance().getContext().getResources(), icon, null);
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            DrawableSpan span = new DrawableSpan(drawable);
            spannableString.setSpan(span, begin, end, 1);
        }
        return spannableString;
    }


    @Override
    protected BaseView getUI() {
        return this;
    }

    public QuestionActionCallback getQuestionListener() {
        return questionListener;
    }

    /**
     * 更新问题价格
     *
     * @param price 最低价格
     */
    @Override
    public void onQuestionAnswered(long price) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Only a host whose price actually changed rebuilds the ask text, with the same zero clamp
        // and 13 dp icon as initView; a repeated price leaves the view alone.
        if (isHost && lowestPrice != price) {
            lowestPrice = price;
            askQuestionView.setVisibility(View.VISIBLE);
            String askQuestionText = String.format(getString(R.string.set_lowest_price_des), NumberFormatUtil.formatPrice(lowestPrice > 0 ? lowestPrice : 0));
            int iconSize = DensityUtils.dpToPx(getContext(), 13f);
            SpannableStringBuilder spannableStringBuilder = buildPriceText(askQuestionText, PRICE_PLACEHOLDER, PRICE_PLACEHOLDER, R.drawable.icon_price_white_bean, 0, 0, iconSize, iconSize);
            askQuestionView.setText(spannableStringBuilder);
        }
    }

    /**
     * 设置直播开始
     *
     * @param isLiveStarted 直播是否已开始
     */
    public void setLiveStarted(boolean isLiveStarted) {
        this.isLiveStarted = isLiveStarted;
    }

    /**
     * Must be set before updateQuestion runs, since that method calls the listener directly;
     * onItemClick instead skips the mic check when it is null.
     */
    public void setQuestionListener(QuestionActionCallback questionListener) {
        this.questionListener = questionListener;
    }

    @Override
    public void showQuestionList(DataQuestionList dataQuestionList) {
        if (!isAdded()) {
            return;
        }
        // The total is wrapped in a font tag with color FF8383 and passed as the plural argument,
        // then Html.fromHtml renders that number in the color.
        int total = dataQuestionList.getDataTotal();
        String count = "<font color='#FF8383'>" + total + "</font>";
        Context context = getContext();
        if (context == null) {
            return;
        }
        String question;
        // With a total of 0 the no-question plural is used and the gold view is hidden; otherwise
        // the gold total is shown, with a negative amount shown as 0.
        if (total > 0) {
            question = PluralUtils.getQuantityStringInt(context, R.plurals.question_total_des, total, count);
            questionTotalHongdouView.setVisibility(View.VISIBLE);

            questionTotalHongdouView.setText(
                    NumberFormatUtil.formatAmount(Math.max(dataQuestionList.getQuestionTotalGoldPrice(), 0)));
        } else {
            question = PluralUtils.getQuantityStringInt(context, R.plurals.question_no_total_des, total, count);
            questionTotalHongdouView.setVisibility(View.GONE);
        }
        questionTotalView.setText(Html.fromHtml(question));
    }

    @Override
    public void updateQuestion(DataQuestionBean data, boolean isShutUp) {
        // Null data is logged and dropped, and isShutUp only shows a toast, so neither path
        // notifies the listener or closes the dialog.
        if (data == null) {
            AppLogger.liveInfo(tag, "inAnswerQuestion：DataQuestionBean is null");
            return;
        }
        if (isShutUp) {
            showToast(R.string.live_question_delete);
            AppLogger.liveInfo(tag, "inAnswerQuestion：isShutUp is true");
        } else {
            // Otherwise the answer goes to the listener; status 1 ends the question through the
            // presenter, and any other status is reported on answer_question_node with flow node
            // 100 and the status as message. Both paths then log the page and close the dialog
            // with dismissAllowingStateLoss, which also works after state has been saved.
            data.avatarFrame = data.getRandomAvatarDecor();
            questionListener.onAnswerQuestion(data);
            if (data.getStatus() == 1) {
                getPresenter().endQuestion2(data);
            } else {
                Map<String, String> map = new HashMap<>(6);
                map.put("isHost", "1");
                map.put("flow_node", "100");
                map.put("error_code", "0");
                map.put("message", String.valueOf(data.getStatus()));
                getPresenter().reportEvent("default", "answer_question_node", "1", map);
            }
            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_anchor_answer");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onQuestionRefunded(long price) {
        // Acts only while the price dialog is open: it closes the dialog and takes the given
        // price, rebuilding the ask text. Unlike onQuestionAnswered it applies an unchanged price
        // too and does not check isHost. It reads lowestPriceDialog directly, so the dialog must
        // have been built by showLowestPriceDialog.
        if (lowestPriceDialog.isShowing()) {
            lowestPriceDialog.dismiss();
            lowestPrice = price;
            askQuestionView.setVisibility(View.VISIBLE);
            String askQuestionText = String.format(getString(R.string.set_lowest_price_des), NumberFormatUtil.formatPrice(lowestPrice > 0 ? lowestPrice : 0));
            int iconSize = DensityUtils.dpToPx(getContext(), 13f);
            SpannableStringBuilder spannableStringBuilder = buildPriceText(askQuestionText, PRICE_PLACEHOLDER, PRICE_PLACEHOLDER, R.drawable.icon_price_white_bean, 0, 0, iconSize, iconSize);
            askQuestionView.setText(spannableStringBuilder);
        }
    }

    @Override
    public int getPendingCount() {
        // Returns the typed price as an int, or 0 when the field is empty or not a number;
        // customPriceEdit exists only after the price dialog has been opened once.
        int coin = 0;
        try {
            coin = Integer.parseInt(customPriceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return coin;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    @Override
    public void setRefreshing5(boolean refreshing) {
        // Despite its name this toggles whether pull-to-refresh is enabled, not the indicator
        // itself.
        swipeLayout.setRefreshEnabled(refreshing);
    }

    @Override
    public void hideRefreshing() {
        // The null check covers calls that arrive before initView; each indicator is stopped only
        // if it is running.
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoadFailed() {
        // Maps status to the host title: 1 gives all questions, 2 answered, 3 unanswered; any
        // other value leaves the text unchanged.
        int questionStatus = getPresenter().getQuestionStatus();
        switch (questionStatus) {
            case 1:
                hostTitleView.setText(R.string.all_question);
                break;
            case 2:
                hostTitleView.setText(R.string.answered_title);
                break;
            case 3:
                hostTitleView.setText(R.string.unanswered_title);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap on the ask button first reports ask_question_node with flow node 1 and the
        // host flag; a host then gets the price dialog, and other users go to the presenter's
        // create flow.
        int i = v.getId();
        if (i == R.id.ask_question) {
            Map<String, String> map = new HashMap<>(4);
            map.put("isHost", isHost ? "1" : "0");
            map.put("flow_node", "1");
            map.put("error_code", "0");
            getPresenter().reportEvent("default", "ask_question_node", "1", map);
            if (isHost) {
                showLowestPriceDialog();
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_liveroom_anchor_question_setprice");
            } else {
                getPresenter().openCreateQuestion();
            }
        } else if (i == R.id.ask_question_title_host) {
            showSortPopup(v);
        } else if (i == R.id.answered) {
            // Each filter item sets status 2, 3 or 1, shows the refresh indicator, updates the
            // title and closes sortPopup, which showSortPopup created because these items exist
            // only inside it.
            getPresenter().setQuestionStatus(2);
            swipeLayout.setRefreshing(true);
            hostTitleView.setText(R.string.answered_title);
            sortPopup.dismiss();
        } else if (i == R.id.unanswered) {
            getPresenter().setQuestionStatus(3);
            swipeLayout.setRefreshing(true);
            hostTitleView.setText(R.string.unanswered_title);
            sortPopup.dismiss();
        } else if (i == R.id.all_question) {
            getPresenter().setQuestionStatus(1);
            swipeLayout.setRefreshing(true);
            hostTitleView.setText(R.string.all_question);
            sortPopup.dismiss();
        } else if (i == R.id.dialog_lowest_price_picker_close) {
            if (lowestPriceDialog.isShowing()) {
                lowestPriceDialog.dismiss();
            }

        } else if (i == R.id.live_lowest_price_common_confirm) {
            // The dialog is not closed here; onQuestionRefunded closes it when called while it is
            // showing. The report uses flow node 5.
            getPresenter().submitQuestionPrice();
            Map<String, String> map = new HashMap<>(4);
            map.put("isHost", "1");
            map.put("flow_node", "5");
            map.put("error_code", "0");
            getPresenter().reportEvent("default", "set_money_question_node", "1", map);

        }
    }

    @Override
    public void onLoadMore() {
        // Load-more pages through loadQuestionList, while pull-to-refresh restarts through
        // refreshList.
        getPresenter().loadQuestionList();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments must be present: isHost and lowestPrice are read here, before
        // onCreateViewExecute builds the view. The bus registration made here is undone in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        isHost = getArguments().getBoolean(IS_HOST);
        lowestPrice = getArguments().getLong(ROOM_LOWEST_PRICE);
        EventBusHelper.register(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root takes no layout params from the container.
        // initView runs before initData because initData uses views found there.
        View v = inflater.inflate(R.layout.fragment_question_list, null);
        initView(v);
        initData();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors initData by clearing the Q&A flag under the same pack-guide check, then
        // unregisters from the bus.
        GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
        if (giftModuleService != null && giftModuleService.isNeedPackGuide()) {
            giftModuleService.setOnQA(false);
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntPoint intPoint) {
        // An IntPoint event shows the refresh indicator after 300 ms; the null check ignores
        // events that arrive before the view exists.
        if (swipeLayout != null) {
            swipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            }, 300);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only host taps act, and each one reports answer_question_node with flow node 3 first.
        // When the live has started and this is the start-live client, the listener runs a check
        // with code 8. The task then re-checks that the UI is alive and the adapter exists before
        // reading the tapped item and asking the presenter to check it. A client that is not the
        // start-live client gets a toast.
        if (isHost) {
            Map<String, String> map = new HashMap<>(4);
            map.put("isHost", "1");
            map.put("flow_node", "3");
            map.put("error_code", "0");
            getPresenter().reportEvent("default", "answer_question_node", "1", map);
            //主播端才可以操作
            if (isLiveStarted) {
                if (getPresenter().isStartLiveClient()) {
                    if (null != questionListener) {
                        questionListener.queryMicLockReportStatus(8, new BaseTask() {
                            @Override
                            public void run() {
                                if (getUI() != null && !getUI().isDestoryed()) {
                                    if (null == QuestionListFragment.this.adapter)
                                        return;
                                    DataQuestionBean questionBean = QuestionListFragment.this.adapter.getItem(position);
                                    if (getPresenter() != null && questionBean != null)
                                        getPresenter().checkQuestionForbid(questionBean, getPageName());
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.postResource(R.string.live_start_live_device_operate);
                }
            } else {
                // Before the live starts, a toast is shown and reported with flow node 100 and the
                // toast text as message; isAdded is checked first because getString needs an
                // attached fragment.
                int R_string_answer_question_time = R.string.answer_question_time;
                showToast(R_string_answer_question_time);
                if (!isAdded()) {
                    return;
                }
                // 直播尚未开始时弹出toast并上报：isHost=1&&flow_node=100&&error_code=0&&message=提示文案
                Map<String, String> map2 = new HashMap<>(6);
                map2.put("isHost", "1");
                map2.put("flow_node", "100");
                map2.put("error_code", "0");
                map2.put("message", getString(R_string_answer_question_time));
                getPresenter().reportEvent("default", "answer_question_node", "1", map2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampHolder id) {
        // Takes the event's timestamp as the new lowest price and forwards it to the presenter;
        // the ask text is not rebuilt here.
        lowestPrice = id.timestamp;
        getPresenter().setLowestPrice(lowestPrice);
    }

}
