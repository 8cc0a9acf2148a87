/*
 * Shows the detail page of one purchasable suit and runs its purchase flow. The presenter loads
 * the data from the fragment arguments and hands it back through showSuitDetail. That method fills
 * the buy button, prices, sale time and stock, and feeds the effect list to two adapters: a paging
 * preview carousel and an icon strip, kept in sync both ways, with a self-reposting auto-scroll
 * task. A purchase reaches onBuyClicked through onBuyButtonClick or performBuyClick. It checks the
 * account balance, then either asks the presenter to buy or shows a low-balance dialog, and
 * confirmPurchase shows the success dialog. The fields suitInfo, autoScrolling and autoScrollTask
 * are shared by these paths, and initView must run before initData.
 */
package com.solrino.person.suit.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DisplayUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.OrientationUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.WindowUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ImageLoader;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.decor.DecorManager;
import com.solrino.person.listen.SkinBuyerAnimView;
import com.solrino.person.network.data.DataSuitDetailInfo;
import com.solrino.person.network.data.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;
import runtime.AppRuntime;
import recharge.GoldFormatter;
import statistics.StatisticsManager;
import account.ServiceHub;
import account.AccountSnapshot;
import plurals.PluralsUtils;

import java.util.List;

/**
 * Fields filled by showSuitDetail are read later by the buy flow, the buyer animation and exposure
 * reporting.
 */
public class SuitMallDetailFragment extends BaseMVPFragment<SuitMallDetailPresenter>
        implements SuitMallDetailView {
    /**
     * Argument keys written by newInstance; only the panel type is read here, and the whole bundle
     * goes to the presenter's loadData.
     */
    public static final String ARG_SUIT_ID = "BUNDLE_PAGE_SUIT_ID";
    public static final String ARG_PANEL_TYPE = "BUNDLE_PAGE_PANEL_TYPE";
    public static final String ARG_FROM_ROOM_ID = "BUNDLE_PAGE_FROM_ROOM_ID";
    /**
     * The compact panel sets the guideline to 0.5 instead of 0.6, drops the bottom margin of the
     * description image and pulls the pager up. It is also the only mode that notifies the
     * callback after a purchase.
     */
    public static final int PANEL_TYPE_NORMAL = 0;
    public static final int PANEL_TYPE_COMPACT = 1;
    /**
     * 预览大图自动滚动间隔（ms）
     */
    private static final int AUTO_SCROLL_DELAY_MS = 5000;
    private ViewPager2 effectPager;
    private ImageView descImage;
    private RecyclerView effectIconRecycler;
    private TextView saleTimeText;
    private TextView stockText;
    private Button buyButton;
    private TextView originPriceText;
    private SkinBuyerAnimView buyerAnimView;
    private Guideline guideline;
    private View priceStrikeView;

    private ViewStub emptyStub;
    private View emptyView;
    private int panelType;
    private DataSuitDetailInfo suitInfo;
    private PreviewImageAdapter previewImageAdapter;
    private PreviewIconAdapter previewIconAdapter;
    private int previewWidth;
    private int previewHeight;
    private String currentPreviewUrl;
    private ReportCallback reportCallback;
    private CommonUseDialog confirmDialog;
    /**
     * True while an auto-scroll post is pending; scheduleAutoScroll and cancelAutoScroll check it
     * so the task is never posted twice.
     */
    private boolean autoScrolling;
    /**
     * Created once in showSuitDetail, and only when there are at least two effects; while it is
     * null, scheduling and cancelling do nothing.
     */
    private Runnable autoScrollTask;
    /**
     * Starts true so the first onResume reports a page show.
     */
    private boolean needRefresh = true;

    /**
     * The callback is set on the instance and is not stored in the bundle, so a fragment recreated
     * by the system from its arguments has no callback until setReportCallback is called again.
     */
    public static SuitMallDetailFragment newInstance(
            long suitId, long fromRoomId, int panelType, ReportCallback reportCallback) {
        SuitMallDetailFragment fragment = new SuitMallDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SUIT_ID, suitId);
        bundle.putInt(ARG_PANEL_TYPE, panelType);
        bundle.putLong(ARG_FROM_ROOM_ID, fromRoomId);
        fragment.setArguments(bundle);
        fragment.setReportCallback(reportCallback);
        return fragment;
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    /**
     * Reads the panel type before setupViews, because the view sizing and the image adapter
     * constructor depend on it; the arguments passed to loadData may be null.
     */
    private void initData() {
        if (getArguments() != null) {
            panelType = getArguments().getInt(ARG_PANEL_TYPE);
        }

        getPresenter().loadData(getArguments());
        setupViews();
    }

    /**
     * Every view comes from the freshly inflated layout; the buy button must exist because its
     * listener is attached here.
     */
    private void initView(View parent) {
        effectPager = parent.findViewById(R.id.vp2_effect);
        descImage = parent.findViewById(R.id.iv_desc);
        effectIconRecycler = parent.findViewById(R.id.rv_effect_icon);
        saleTimeText = parent.findViewById(R.id.tv_sale_time);
        stockText = parent.findViewById(R.id.tv_stock);
        buyButton = parent.findViewById(R.id.btn_buy);
        originPriceText = parent.findViewById(R.id.tv_origin_price);
        buyerAnimView = parent.findViewById(R.id.skin_buyer_anim_view);
        guideline = parent.findViewById(R.id.guide_line);
        priceStrikeView = parent.findViewById(R.id.view_price_delete);
        emptyStub = parent.findViewById(R.id.vs_empty_layout);
        buyButton.setOnClickListener(buyClickListener);
    }

    /**
     * A tap is reported first and then handed to the presenter's handleBuyClick.
     */
    private final VisitorClickListener buyClickListener = new VisitorClickListener() {
        @Override
        public void onVisitorClick(View v) {
            if (v.getId() == R.id.btn_buy) {
                getPresenter().reportBuyButtonClick();
                getPresenter().handleBuyClick();
            }
        }
    };

    /**
     * Part of the view contract; it leads into onBuyClicked, which does nothing until
     * showSuitDetail has stored suitInfo.
     */
    @Override
    public void onBuyButtonClick() {
        onBuyClicked();
    }

    @Override
    public void showSuitDetail(DataSuitDetailInfo data) {
        if (null == data) {
            return;
        }
        setLoadingVisible(false);
        suitInfo = data;
        buyerAnimView.setData(data.getFansNumResp(), data.getBuyRecordResp(), data.getBottomColor(), data.isShowFansNum());
        refreshBuyerAnim();

        bindBuyButton(data);
        buyButton.setVisibility(View.VISIBLE);

        bindOriginPrice(data);

        // Sale time shows only when both start and end are non-empty; stock shows for zero or
        // more, so a negative stock hides it.
        if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
            setTextOrHide(true, saleTimeText,
                    StringResUtil.format(R.string.person_suit_mall_goods_sale_time,
                            data.getStartTime(), data.getEndTime()),
                    data.getDisplayStatus());
        } else {
            setTextOrHide(false, saleTimeText, null, 0);
        }
        setTextOrHide(data.getStock() >= 0, stockText,
                StringResUtil.format(R.string.person_suit_mall_goods_stock,
                        NumberFormatUtils.format(data.getStock())),
                data.getDisplayStatus());

        List<DataSuitEffectInfo> effectList = data.getGoodsPackEffectRespList();
        if (effectList != null && effectList.size() > 0) {
            int size = effectList.size();
            // With six or fewer icons the strip gets 30dp start and end margins, applied only when
            // it sits in a ConstraintLayout.
            if (size <= 6) {
                ViewGroup.LayoutParams layoutParams = effectIconRecycler.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    params.setMarginStart(DensityUtils.dpToPx(30));
                    params.setMarginEnd(DensityUtils.dpToPx(30));
                    effectIconRecycler.setLayoutParams(layoutParams);
                }
            }

            previewImageAdapter.setData(effectList);
            previewIconAdapter.setData(effectList);
            // 初始定位到起始页
            effectPager.setCurrentItem(previewImageAdapter.getStartPosition(effectList.size()), false);
            // While autoScrolling is true, the task advances the pager one page and re-posts
            // itself every 5000 ms. A single effect gets no task, and swiping is disabled for it.
            if (autoScrollTask == null && size > 1) {
                autoScrollTask = new Runnable() {
                    @Override
                    public void run() {
                        if (autoScrolling) {
                            effectPager.setCurrentItem(effectPager.getCurrentItem() + 1);
                            effectPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
                        }
                    }
                };
            }
            effectPager.setUserInputEnabled(size != 1);
            scheduleAutoScroll();
            // Posted so the icon layout is computed after the recycler has taken the new items;
            // updateIconLayout only acts on tablets.
            effectIconRecycler.post(new Runnable() {
                @Override
                public void run() {
                    updateIconLayout(OrientationUtils.isLandscape(getContext()));
                }
            });

        }
    }

    /**
     * Uses performClick so a programmatic purchase goes through the same listener and reporting as
     * a tap.
     */
    public void performBuyClick() {
        buyButton.performClick();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showEmptyView();
        }

        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected SuitMallDetailPresenter createPresenter() {
        return new SuitMallDetailPresenter();
    }

    /**
     * Passes whatever suitInfo holds, which is null before the detail has arrived.
     */
    public void reportExposure() {
        if (getPresenter() != null) {
            getPresenter().reportSuitExposure(suitInfo);
        }
    }

    /**
     * Status 2 shows the sale start time, status 4 shows unavailable and status 3 shows sold out,
     * all three disabled. Status 1 is disabled only for a permanent suit, validity -1, that is
     * already owned. Any other status leaves the button as it was. For example, status 1, owned,
     * validity 7 gives the renew text with the price and a seven-day period. Status 1, not owned,
     * validity -1 gives the buy text with the permanent label.
     */
    private void bindBuyButton(DataSuitDetailInfo data) {
        if (data == null) {
            return;
        }
        int status = data.getDisplayStatus();
        if (status == 2) {
            buyButton.setText(String.format(ResourceUtils.getString(R.string.persion_sale_start_time),
                    data.getSaleTime()));
            buyButton.setEnabled(false);
            return;
        }
        if (status == 4) {
            buyButton.setText(R.string.person_suit_mall_goods_unavailable);
            buyButton.setEnabled(false);
            return;
        }
        if (status == 3) {
            buyButton.setText(R.string.person_suit_mall_goods_sold_out);
            buyButton.setEnabled(false);
            return;
        }
        if (status == 1) {
            if (data.getValidityPeriod() == -1 && data.isHasBuy()) {
                buyButton.setText(R.string.person_suit_mall_had_buy);
                buyButton.setEnabled(false);
                return;
            }
            buyButton.setEnabled(true);
            Context context = AppRuntime.get().getContext();

            String price = PluralsUtils.format(context, R.plurals.text_hong_dou,
                    data.getPrice(), NumberFormatUtils.format((data.getPrice())));

            String periodText;
            if (data.getValidityPeriod() == -1) {
                periodText = getString(R.string.person_suit_mall_permanent);
            } else {
                periodText = PluralsUtils.formatDays(context,
                        R.plurals.person_day,
                        data.getValidityPeriod(), data.getValidityPeriod());
            }

            if (data.isHasBuy() && data.getValidityPeriod() > 0) {
                buyButton.setText(StringResUtil.format(R.string.person_suit_mall_renew, price, periodText));
            } else {
                buyButton.setText(StringResUtil.format(R.string.person_suit_mall_buy, price, periodText));
            }
        }

    }

    /**
     * The original price and its strike line show or hide together. They show only when
     * originPrice is positive, getStatus is not 0 and the display status is neither 3 nor 4; for
     * example, originPrice 500 with display status 1 shows both.
     */
    private void bindOriginPrice(DataSuitDetailInfo data) {
        if (data == null) {
            return;
        }
        long originPrice = data.getOriginPrice();
        int status = data.getDisplayStatus();
        boolean show = originPrice > 0 && data.getStatus() != 0
                && status != 3
                && status != 4;
        if (show) {
            originPriceText.setVisibility(View.VISIBLE);
            priceStrikeView.setVisibility(View.VISIBLE);
            Context context = AppRuntime.get().getContext();
            originPriceText.setText(PluralsUtils.format(context,
                    R.plurals.person_suit_mall_origin_price, originPrice, NumberFormatUtils.format(originPrice)));
        } else {
            originPriceText.setVisibility(View.GONE);
            priceStrikeView.setVisibility(View.GONE);
        }
    }

    /**
     * Icon taps pause auto-scroll, move the pager and restart the timer. Page changes select the
     * matching icon, scroll the strip to it and load that effect's name picture into the
     * description image.
     */
    private void setupViews() {
        updatePreviewSize();
        updatePreviewMargin();
        updateGuideline();

        effectIconRecycler.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        previewIconAdapter = new PreviewIconAdapter();
        previewIconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the icon that is already selected does nothing.
                if (position == previewIconAdapter.getSelectedIndex()) {
                    return;
                }
                cancelAutoScroll();
                previewIconAdapter.setSelectedIndex(position);
                final int realCount = previewImageAdapter.getRealCount();
                // Stays in the current block of realCount pages and moves to the tapped index
                // within it; with 4 effects, current item 10 and tapped index 1, the target is 10
                // / 4 * 4 + 1 = 9.
                effectPager.setCurrentItem(effectPager.getCurrentItem() / realCount * realCount + position);
                DataSuitEffectInfo info = previewIconAdapter.getItem(position);
                if (info != null) {
                    loadPreviewImage(currentPreviewUrl);
                }
                scheduleAutoScroll();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        effectIconRecycler.setAdapter(previewIconAdapter);

        previewImageAdapter = new PreviewImageAdapter(panelType == PANEL_TYPE_COMPACT);
        effectPager.setAdapter(previewImageAdapter);
        effectPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int realPosition = previewImageAdapter.getRealPosition(position);
                previewIconAdapter.setSelectedIndex(realPosition);
                effectIconRecycler.scrollToPosition(realPosition);
                DataSuitEffectInfo info = previewIconAdapter.getItem(realPosition);
                if (info != null) {
                    loadPreviewImage(info.getNamePicUrl());
                }
            }
        });
        // ViewPager2 holds its pages in an internal child view. Touches on it pause auto-scroll on
        // press and resume it on release or cancel, and returning false leaves the swipe itself to
        // the pager.
        View innerView = effectPager.getChildAt(0);
        if (innerView != null) {
            innerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            scheduleAutoScroll();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Width is 288/375 of the screen width and height keeps a 288:244 ratio, both with integer
     * division; a 1080 px screen gives 829 by 702.
     */
    private void updatePreviewSize() {
        previewWidth = WindowUtils.getScreenWidth(getContext()) * 288 / 375;
        previewHeight = previewWidth * 244 / 288;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) descImage.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        if (panelType == PANEL_TYPE_COMPACT) {
            layoutParams.bottomMargin = 0;
        }
        descImage.setLayoutParams(layoutParams);
    }

    /**
     * A ViewStub can be inflated only once, so a non-null emptyView is the marker that this has
     * happened; the text view is looked up through mRootView, which must already be set.
     */
    private void showEmptyView() {
        if (null == emptyView) {
            emptyView = emptyStub.inflate();
            TextView emptyTv = mRootView.findViewById(R.id.empty_tv);
            emptyTv.setText(R.string.publish_live_net_disconnect);
        }
    }

    private void updateGuideline() {
        float guidePercentPanel = 0.5f;
        float guidePercentDefault = 0.6f;
        if (panelType == PANEL_TYPE_COMPACT) {
            guideline.setGuidelinePercent(guidePercentPanel);
        } else {
            guideline.setGuidelinePercent(guidePercentDefault);
        }
    }

    /**
     * In compact mode the pager is pulled up 15dp with a negative top margin; otherwise the params
     * are reassigned unchanged.
     */
    private void updatePreviewMargin() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) effectPager.getLayoutParams();
        if (panelType == PANEL_TYPE_COMPACT) {
            layoutParams.topMargin = -DensityUtils.dpToPx(15);
        }
        effectPager.setLayoutParams(layoutParams);
    }

    /**
     * A null view is ignored; status 3 or 4 sets the text colour to a translucent white.
     */
    private void setTextOrHide(boolean visible, TextView textView, String text, int status) {
        if (textView == null) {
            return;
        }
        if (!visible) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (status == 3 || status == 4) {
                textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_99FFFFFF, null));
            }
            textView.setText(text);
        }
    }

    /**
     * DecorManager.purchase decides whether onPurchase runs. In onPurchase, minors get a toast and
     * stop there. Noble gold is added to the balance only for a noble user whose noble gold is not
     * frozen, with negatives counted as 0. For example, gold 300 plus noble gold 200 against price
     * 450 gives 500, so buySuit runs. If the noble gold is frozen the balance is 300, and the
     * low-balance dialog opens.
     */
    private void onBuyClicked() {
        Context context = getContext();
        final DataSuitDetailInfo info = suitInfo;
        if (info == null || context == null) {
            return;
        }
        DecorManager decorManager = DecorManager.INSTANCE;
        decorManager.purchase(context, info, new DecorManager.PurchaseCallback() {

            @Override
            public void onPurchase() {
                getPresenter().reportPurchaseClick();
                AccountSnapshot accountData = ServiceHub.getInstance().getAccountData();
                // A missing account snapshot ends the purchase without any message.
                if (accountData == null) {
                    return;
                }
                // 检测是否未成年
                if (accountData.checkIsMinor()) {
                    ToastUtils.show(getString(R.string.underage_ban_consumption));
                    return;
                }
                // 检测余额是否满足
                long hongDouBalance = accountData.getAccountGold();
                boolean isNobelFroze = accountData.isNobleGoldFreeze();
                DataLogin dataLogin = accountData.getAccount();
                long nobleBalanceHongDou = 0;
                if (null != dataLogin && dataLogin.isNobleUser() && !isNobelFroze) {
                    nobleBalanceHongDou = accountData.getAccountNobleGold();
                    nobleBalanceHongDou = nobleBalanceHongDou < 0 ? 0 : nobleBalanceHongDou;
                }

                long balance = hongDouBalance + nobleBalanceHongDou;
                long price = suitInfo.getPrice();
                if (balance < price) {
                    //余额不足
                    showLowBalanceDialog(context, price);
                } else {
                    getPresenter().buySuit(suitInfo.getId());
                }
            }
        });
    }

    /**
     * 余额不足提示框
     *
     * @param context 上下文
     * @param price   商品价格
     */
    @Override
    public void showLowBalanceDialog(Context context, long price) {
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.regift_tv_balance_low_title)).
                setMessge(R.string.regift_tv_balance_low_content).
                setConfirmBtnText(R.string.regift_tv_balance_low_confirmt).
                setCancelBtnText(R.string.common_cancel).setClickConfirmDismiss(true).
                setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        AccountSnapshot snapshot = ServiceHub.getInstance().getAccountData();
                        long balance = snapshot.getAccountGold();
                        balance = balance < 0 ? 0 : balance;
                        //打开充值页面
                        StatisticsManager.getInstance()
                                .setEventCode("136")
                                .setPrice(price);
                        RouteUtils.open(context, GoldFormatter.format(balance, 13));
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    /**
     * Posts only when a task exists and nothing is pending, so calls from onResume, touch release
     * and icon taps never stack.
     */
    private void scheduleAutoScroll() {
        if (autoScrollTask != null && !autoScrolling) {
            autoScrolling = true;
            effectPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
        }
    }

    /**
     * Clears both the flag and the pending post; the task also checks the flag, so it stops
     * re-posting.
     */
    private void cancelAutoScroll() {
        if (autoScrollTask != null && autoScrolling) {
            autoScrolling = false;
            effectPager.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Null URLs and the URL already shown are skipped, so reselecting the same effect does not
     * reload; the image loads at preview size with a 300 ms fade.
     */
    private void loadPreviewImage(String url) {
        if (url != null && !url.equals(currentPreviewUrl)) {
            currentPreviewUrl = url;
            ImageLoader.getInstance()
                    .load(url)
                    .into(descImage)
                    .width(previewWidth)
                    .height(previewHeight)
                    .fadeDuration(300)
                    .start();
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        com.ethanhua.skeleton.SkeletonParams params = new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(mRootView.findViewById(R.id.cl_container))
                .i(R.layout.person_skeleton_suit_mall_fragment).d();
        return params;
    }

    @Override
    public DataSuitMallRadioReportBean getReportBean() {
        if (reportCallback != null) {
            return reportCallback.getReportBean();
        }
        return null;
    }

    @Override
    public void confirmPurchase() {
        if (suitInfo == null) {
            return;
        }
        showBuySuccessDialog(getContext());
        getPresenter().trackPurchase(suitInfo);
        getPresenter().trackPurchaseDialog();
        if (panelType == PANEL_TYPE_COMPACT) {
            if (reportCallback != null) {
                reportCallback.onPurchaseFinished();
            }
        }
    }

    /**
     * The dialog is built once and reused until onDetach clears it; its confirm button reports a
     * page show before dismissing.
     */
    private void showBuySuccessDialog(Context context) {
        if (context == null) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(context);
            confirmDialog.hideTitleView().setMessge(R.string.person_suit_mall_buy_success).setConfirmBtnText(R.string.person_know_it)
                    .justShowConfirmBtn()
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().reportPageShow(getPageName());
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                    });
        }
        confirmDialog.show();

    }

    /**
     * The order of calls matters: initView must fill the view fields before initData's setupViews
     * uses them.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_suit_mall_detail, container, false);
        initView(view);
        initData();
        return view;
    }

    public void stopBuyerAnim() {
        if (buyerAnimView != null) {
            buyerAnimView.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBuyerAnim();
        reportCallback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        reportCallback = null;
        confirmDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBuyerAnim();
        cancelAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
            needRefresh = true;
        }
        if (needRefresh) {
            getPresenter().reportPageShow(getPageName());
            needRefresh = false;
        }
        refreshBuyerAnim();
        scheduleAutoScroll();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = OrientationUtils.isLandscape(newConfig);
        updateIconLayout(isLandscape);
    }

    /**
     * Only tablets are changed. New params replace the existing ones: 40dp high, 50dp above the
     * buy button, centred between the parent edges, so the 30dp margins from showSuitDetail are
     * not kept. Six or fewer icons wrap their content. More icons also wrap when their total width
     * fits the screen, for example 8 at 60 px is 480 against 1080. Otherwise the width is 0 and
     * the strip stretches between the parent edges.
     */
    private void updateIconLayout(boolean isLandscape) {
        if (!DeviceUtils.isPad(getContext())) {
            return;
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0,
                DisplayUtils.dp2px(getContext(), 40));
        params.bottomMargin = DisplayUtils.dp2px(getContext(), 50);
        params.bottomToTop = R.id.btn_buy;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        int itemCount = 0;
        float itemWidth = 0;
        if (previewIconAdapter != null) {
            itemCount = previewIconAdapter.getItemCount();
            itemWidth = previewIconAdapter.computeItemWidth();
        }
        if (itemCount <= 6) {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else {
            if (itemWidth * itemCount < DisplayUtils.getScreenWidth(getContext())) {
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = 0;
            }
        }
        if (effectIconRecycler != null) {
            effectIconRecycler.setLayoutParams(params);
        }
    }

    @Override
    public void onPageShown(boolean autoPlay) {
        if (autoPlay) {
            getPresenter().reportPageShow(getPageName());
        }
    }

    /**
     * Starts the animation only when the view exists, the fragment is resumed, a suit is loaded
     * and at least one of the fans list or the buy record list is non-empty; it is called from
     * showSuitDetail and onResume.
     */
    public void refreshBuyerAnim() {
        if (null == buyerAnimView || !isResumed()) {
            return;
        }
        if (null == suitInfo || suitInfo.getFansNumResp() == null && suitInfo.getBuyRecordResp() == null) {
            return;
        }
        if ((suitInfo.getFansNumResp() != null && suitInfo.getFansNumResp().size() > 0) || (suitInfo.getBuyRecordResp() != null && suitInfo.getBuyRecordResp().size() > 0)) {
            buyerAnimView.startAnim();
        }
    }

    /**
     * getReportBean backs the fragment's own getReportBean, and onPurchaseFinished runs after
     * confirmPurchase only in the compact panel.
     */
    public interface ReportCallback {
        void onPurchaseFinished();

        DataSuitMallRadioReportBean getReportBean();
    }
}
