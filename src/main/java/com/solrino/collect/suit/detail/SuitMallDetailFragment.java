/*
 * Shows the detail of one purchasable suit, either as a dialog panel or as a full page, and runs
 * its purchase flow. The presenter delivers data through showSuitDetail, which fills the price,
 * sale-time, stock and buy-button views and feeds one effect list to both a looping ViewPager2 and
 * a horizontal icon list. Those two are kept in step, and each drives the large preview image
 * through loadImage. A buy click passes a capability check and a balance refresh; the purchase
 * continues in onBalanceUpdated, which opens a confirm dialog and then either buys or offers a
 * recharge. The auto-scroll Runnable, the autoScrolling flag and suitInfo are shared across
 * lifecycle callbacks, and initView must run before initData.
 */
package com.solrino.collect.suit.detail;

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

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ImageTransitionAnimUtil;
import com.solrino.collect.R;
import com.solrino.collect.decor.SuitBuyConfirmDialog;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.collect.suit.view.SkinBuyerAnimView;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.data.decor.DataSuitDetailInfo;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import account.UserSession;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;

import java.util.List;

/**
 * 页面功能描述： 皮肤模块样式Fragment
 */
public class SuitMallDetailFragment extends BaseMVPFragment<SuitDetailPresenter> implements SuitDetailView {

    /**
     * Values stored under ARG_PANEL_TYPE; PANEL_TYPE_PAGE changes the image margin, pager offset,
     * guideline percent and the post-purchase callback, and any other value gets the dialog
     * layout.
     */
    public static final int PANEL_TYPE_DIALOG = 0;
    public static final int PANEL_TYPE_PAGE = 1;
    public static final String ARG_PANEL_TYPE = "BUNDLE_PAGE_PANEL_TYPE";
    public static final String ARG_FROM_ROOM_ID = "BUNDLE_PAGE_FROM_ROOM_ID";

    /**
     * 皮肤ID
     */
    public static final String ARG_SUIT_ID = "BUNDLE_PAGE_SUIT_ID";
    /**
     * Delay between automatic page advances, and also before the first advance after
     * startAutoScroll.
     */
    private static final int AUTO_SCROLL_DELAY_MS = 5000;

    private ViewPager2 viewPager;
    private ImageView descImage;
    private RecyclerView iconRecyclerView;
    private TextView saleTimeText;
    private TextView stockText;
    private Button buyButton;
    private TextView originPriceText;
    private View priceDeleteLine;
    private Guideline guideline;
    private ViewStub emptyViewStub;
    private View emptyView;

    /**
     * Read from the arguments in initData before initEffectList runs, because the layout helpers
     * it calls branch on this value.
     */
    private int panelType;

    /**
     * Starts true so the first onResume fetches the detail; onResume sets it again while the error
     * view is visible, so a failed load retries on every resume.
     */
    private boolean pendingLoad = true;

    private DataSuitDetailInfo suitInfo;
    private SkinBuyerAnimView buyerAnimView;

    private SuitPreviewAdapter effectPagerAdapter;
    private SuitIconAdapter iconAdapter;
    /**
     * Created at most once, in showSuitDetail, and only when there is more than one effect; while
     * it is null, startAutoScroll and stopAutoScroll do nothing.
     */
    private Runnable autoScrollTask;
    /**
     * Guards against posting the task twice, since both the touch listener and onResume call
     * startAutoScroll; the task reposts itself only while this is true.
     */
    private boolean autoScrolling;
    /**
     * URL last handed to loadImage, used to skip restarting the image transition when the same
     * picture is selected again.
     */
    private String currentImageUrl;
    /**
     * Computed by updateImageSize and passed to the image transition so the loaded picture matches
     * the view's size.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Set by newInstance and cleared in onDestroy and onDetach, so every use checks it for null.
     */
    private PanelCallback callback;
    /**
     * Built lazily on the first success and reused after that; onDetach drops it so a later
     * success builds a new dialog with the new context.
     */
    private CommonUseDialog buyDialog;
    private final float normalGuidePercent = 0.5f;
    private final float panelGuidePercent = 0.6f;

    /**
     * The throttled listener blocks rapid repeated taps on the buy button, so the purchase flow
     * does not start twice.
     */
    private final ThrottleClickListener visitorClickListener = new ThrottleClickListener() {
        @Override
        public void onThrottleClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.btn_buy) {
                // Nothing happens unless the capability guard allows a purchase; when allowed, the
                // click is reported and the balance refreshed, and buying goes on in
                // onBalanceUpdated.
                CapabilityGuard.INSTANCE.check(CapabilityRequest.Purchase.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        getPresenter().reportBuyClick();
                        getPresenter().refreshBalance();
                    }
                });
            }
        }
    };

    /**
     * 展示购买成功的弹窗
     */
    private void showBuySuccessDialog(Context context) {
        // A null context, such as after detaching, skips the dialog and leaves buyDialog
        // untouched.
        if (context == null) {
            return;
        }
        if (buyDialog == null) {
            buyDialog = new CommonUseDialog(context);
            buyDialog.hideTitleView()
                    .setMessge(R.string.suit_mall_buy_success)
                    .setConfirmBtnText(R.string.suit_know_it)
                    .justShowConfirmBtn()
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Confirming reloads the detail so the button shows the new owned or
                            // renew state; the dialog is dismissed only if it is still showing.
                            getPresenter().fetchSuitDetail(getPageName());
                            if (buyDialog != null && buyDialog.isShowing()) {
                                buyDialog.dismiss();
                            }
                        }
                    });
        }
        buyDialog.show();
    }

    /**
     * 在平板设备上调整效果图标列表的布局参数.
     *
     * @param isPortrait 屏幕方向状态
     */
    private void adjustBuyButtonLayout(boolean isPortrait) {
        // Only tablets get the new layout params; on phones the icon list keeps its XML params and
        // the 30dp margins set in showSuitDetail.
        if (!DeviceUtils.isTablet(getContext())) {
            return;
        }
        // 创建一个ConstraintLayout.LayoutParams 对象，设置宽为0dp，高为40dp
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, DensityUtils.dip2px(getContext(), 40));
        // 设置底部margin为50dp
        params.bottomMargin = DensityUtils.dip2px(getContext(), 50);
        // 约束到btn_buy
        params.bottomToTop = R.id.btn_buy;
        // 约束到父容器
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Start and end constraints to the parent together with a wrap_content width center the
        // list horizontally.
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;

        // 获取iconAdapter的item数量 和iconAdapter单个item的宽度
        int itemCount = 0;
        float itemWidth = 0;
        // Before showSuitDetail has set items the count stays 0, which falls into the wrap_content
        // case.
        if (iconAdapter != null) {
            itemCount = iconAdapter.getItemCount();
            itemWidth = iconAdapter.computeItemWidth();
        }

        // 判断是否需要固定宽度
        if (itemCount <= 6) {
            // item数量小于等于6 设置宽为wrap_content
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else if ((itemWidth * itemCount) < DensityUtils.getScreenWidth(getContext())) {
            //Icon内容宽度也小于屏幕宽度 设置宽为wrap_content
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // 否则宽为match_constraint
            params.width = 0;
        }

        // 为iconRecyclerView设置新的LayoutParams
        if (iconRecyclerView != null) {
            iconRecyclerView.setLayoutParams(params);
        }
    }

    /**
     * 显示空页面.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            // The stub inflates only once; later calls see a non-null emptyView and return, so the
            // message text is set a single time.
            emptyView = emptyViewStub.inflate();
            TextView textView = mRootView.findViewById(R.id.empty_tv);
            textView.setText(R.string.publish_live_net_disconnect);
        }
    }

    /**
     * 创建Fragment。
     *
     * @param suitId    皮肤ID
     * @param fromRoomId  fromRoomId
     * @param panelType   展示样式
     * @param callback    面板回调
     * @return 皮肤商城Fragment
     */
    public static SuitMallDetailFragment newInstance(long suitId, long fromRoomId, int panelType, PanelCallback callback) {
        SuitMallDetailFragment fragment = new SuitMallDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SUIT_ID, suitId);
        bundle.putInt(ARG_PANEL_TYPE, panelType);
        bundle.putLong(ARG_FROM_ROOM_ID, fromRoomId);
        // The id and room id travel as arguments, but the callback is held in a field, so after
        // the fragment is re-created it is null until setCallback is called again.
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * 根据当前皮肤信息刷新购买按钮的文本和状态.
     *
     * @param suitInfo 当前皮肤信息
     */
    private void refreshBuyButtonText(DataSuitDetailInfo suitInfo) {
        if (suitInfo == null) {
            return;
        }
        // Each status disables the button with its own text except 1, which can enable it; any
        // other status leaves the button text and state as they were.
        int status = suitInfo.getDisplayStatus();
        if (status == 2) {
            // Status 2 fills the sale-start-time format string with the sale time and keeps the
            // button disabled.
            buyButton.setText(
                    String.format(ResourceUtils.getString(R.string.suit_sale_start_time), suitInfo.getSaleTime()));
            buyButton.setEnabled(false);
            return;
        }
        if (status == 4) {
            buyButton.setText(R.string.suit_mall_goods_unavailable);
            buyButton.setEnabled(false);
            return;
        }
        if (status == 3) {
            buyButton.setText(R.string.suit_mall_goods_sold_out);
            buyButton.setEnabled(false);
            return;
        }
        if (status == 1) {
            // A validity of -1 is the permanent case here, so a permanent suit already bought
            // cannot be bought again.
            if (suitInfo.getValidityPeriod() == -1 && suitInfo.isHasBuy()) {
                buyButton.setText(R.string.suit_mall_had_buy);
                buyButton.setEnabled(false);
                return;
            }
            buyButton.setEnabled(true);
            Context context = AppResources.getInstance().getContext();
            // The price goes through a plural resource keyed on the raw price, with the formatted
            // number as the shown argument.
            String price = PluralUtils.getQuantityStringLong(context, R.plurals.text_hong_dou,
                    suitInfo.getPrice(), NumberFormatUtil.formatNumber(suitInfo.getPrice()));
            String day;
            if (suitInfo.getValidityPeriod() == -1) {
                day = getString(R.string.suit_mall_permanent);
            } else {
                day = PluralUtils.getQuantityStringInt(context, R.plurals.suit_day,
                        suitInfo.getValidityPeriod(),
                        suitInfo.getValidityPeriod());
            }



            // Renew text only appears for a bought suit with a positive validity; an unbought
            // suit, or a validity of 0, gets the buy text. For price 1200, 30 days and already
            // bought, the renew text gets the formatted price and the 30-day plural.
            if (suitInfo.isHasBuy() && suitInfo.getValidityPeriod() > 0) {
                // 点亮状态 非永久
                buyButton.setText(StringResUtil.format(R.string.suit_mall_renew, price, day));
            } else {
                buyButton.setText(StringResUtil.format(R.string.suit_mall_buy, price, day));
            }

        }
    }

    /**
     * 更新图片尺寸。
     */
    private void updateImageSize() {
        // 根据屏幕宽度调整ImageView的大小，使其符合规定的比例
        imageWidth = DensityUtils.getScreenWidth(getContext()) * 288 / 375;
        // Integer math keeps a 288:244 box sized to 288/375 of the screen width; a 375px screen
        // gives 288 x 244, and a 1080px screen gives 829 x 702 after truncation.
        imageHeight = imageWidth * 244 / 288;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) descImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        if (panelType == PANEL_TYPE_PAGE) {
            // In page mode the XML bottom margin is cleared; in dialog mode it is kept.
            layoutParams.bottomMargin = 0;
        }
        descImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置文本或隐藏文本视图。
     *
     * @param isSet       是否设置文本
     * @param textView    TextView对象
     * @param text        要设置的文本
     * @param displayStatus 显示状态
     */
    private void setTextOrHide(boolean isSet, TextView textView, String text, int displayStatus) {
        if (textView == null) {
            return;
        }
        if (!isSet) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Only statuses 3 and 4 get the dimmed text color; other statuses leave whatever color
            // the view already has.
            if (displayStatus == 3 || displayStatus == 4) {
                textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_99FFFFFF, null));
            }

            textView.setText(text);
        }
    }

    /**
     * 调整Pager的边距.
     */
    private void adjustPagerMargin() {
        // 获取ViewPager2的布局参数
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        // 如果当前是页面模式，将Pager的上边距设置为负的15dp
        if (panelType == PANEL_TYPE_PAGE) {
            // A negative top margin in page mode pulls the pager up over the view above it by
            // 15dp.
            layoutParams.topMargin = -DisplayUtils.dpToPx(15);
        }
        // 重新设置Pager的布局参数
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * 更新引导线.
     */
    private void updateGuideline() {
        if (panelType == PANEL_TYPE_PAGE) {
            // Page mode puts the guideline at 50% and the dialog panel at 60%, which moves every
            // view constrained to it.
            guideline.setGuidelinePercent(normalGuidePercent);
        } else {
            guideline.setGuidelinePercent(panelGuidePercent);
        }
    }

    /**
     * 更新原始价格。
     *
     * @param suitInfo 套装信息对象。
     */
    private void updateOriginPrice(DataSuitDetailInfo suitInfo) {
        if (suitInfo == null) {
            return;
        }
        long originPrice = suitInfo.getOriginPrice();
        int displayStatus = suitInfo.getDisplayStatus();
        // 如果原始价格不大于0、套装状态为0，或者显示状态为3或4，则隐藏原始价格
        if (originPrice <= 0 || suitInfo.getStatus() == 0
                || displayStatus == 3
                || displayStatus == 4) {
            originPriceText.setVisibility(View.GONE);
            priceDeleteLine.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
            priceDeleteLine.setVisibility(View.VISIBLE);
            String originPriceDesc = PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                    R.plurals.suit_mall_origin_price, originPrice, NumberFormatUtil.formatNumber(originPrice));
            originPriceText.setText(originPriceDesc);
        }
    }

    private void initEffectList() {
        // These helpers read panelType and the view fields, so initView and the panelType read in
        // initData must already have run.
        updateImageSize();
        adjustPagerMargin();
        updateGuideline();
        // 初始化Icon列表
        iconRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        iconAdapter = new SuitIconAdapter();
        iconAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int curSelectedPos = iconAdapter.getSelectedPosition();
                // Tapping the icon that is already selected does nothing, so the pager does not
                // jump and the auto-scroll timer is not reset.
                if (position == curSelectedPos) return;

                // 停止自动轮播 防止立即跳转Pager item被重置
                stopAutoScroll();

                iconAdapter.setSelectedPosition(position);

                int realCount = effectPagerAdapter.getRealCount();
                // The pager holds a virtual range larger than the list, so the page stays in its
                // current cycle; with 4 effects and current item 1002, cycle 250 times 4 plus
                // tapped position 3 gives 1003.
                int currentPos = viewPager.getCurrentItem() / realCount;
                viewPager.setCurrentItem(currentPos * realCount + position);

                DataSuitEffectInfo curEffectInfo = iconAdapter.getItem(position);
                if (null != curEffectInfo) {
                    loadImage(currentImageUrl);
                }
                // Auto-scroll restarts after the tap, so the next automatic advance comes a full
                // delay after the user's choice.
                startAutoScroll();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        iconRecyclerView.setAdapter(iconAdapter);

        // 初始化 Pager
        effectPagerAdapter = new SuitPreviewAdapter(panelType == PANEL_TYPE_PAGE);
        viewPager.setAdapter(effectPagerAdapter);

        // 绑定 ViewPager2 的滑动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Virtual page positions are mapped back to list indices through the adapter, so
                // the icon list and the image follow pages reached by swipe or auto-scroll.
                int actualPosition = effectPagerAdapter.getRealPosition(position);

                // 当前选中标记
                iconAdapter.setSelectedPosition(actualPosition);
                iconRecyclerView.scrollToPosition(actualPosition);

                // 更新大图
                DataSuitEffectInfo info = iconAdapter.getItem(actualPosition);
                if (info != null) {
                    loadImage(info.getNamePicUrl());
                }
            }
        });

        // 监听手指拖动停止自动轮播
        if (viewPager.getChildAt(0) != null) {
            viewPager.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            stopAutoScroll();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            startAutoScroll();
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the pager still handles the
                    // drag.
                    return false;
                }
            });
        }
    }

    /**
     * 购买皮肤
     */
    private void buySuit() {
        Context context = getContext();
        if (null == suitInfo || null == context) {
            return;
        }

        // The confirm dialog is shown before any balance check, and its confirm click is reported
        // first.
        SuitBuyConfirmDialog.Companion.show(context, suitInfo, new SuitBuyConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                getPresenter().reportBuyWindowClick();
                // 点击购买按钮
                UserSession userInfo = ServiceHub.getInstance().getAccountService();
                // With no account service the confirm click does nothing further.
                if (userInfo == null) {
                    return;
                }
                if (userInfo.checkIsMinor()) {
                    // 未成年
                    ToastUtils.showToast(getString(R.string.underage_ban_consumption));
                } else {
                    DataLogin account = userInfo.getAccount();
                    // Spendable balance is gold plus noble gold, counted only for a noble user
                    // whose noble gold is not frozen and not negative; with 100 gold, 50 noble
                    // gold and a price of 120, 150 is enough and buySuit is called, while a
                    // non-noble user with 100 gold gets the recharge dialog.
                    if (userInfo.getAccountGold() + (account != null && account.isNobleUser()
                            // 贵族用户 且没有被冻结贵族鸿豆
                            && !userInfo.isNobleGoldFreeze()
                            && userInfo.getAccountNobleGold() >= 0
                            ? userInfo.getAccountNobleGold() : 0) < suitInfo.getPrice()) {
                        // The suit price is passed as the transactionId argument of openRoom.
                        openRoom(context, suitInfo.getPrice());
                    } else {
                        getPresenter().buySuit(suitInfo.getId());
                    }
                }
            }
        });
    }

    /**
     * 开始自动轮播。
     */
    private void startAutoScroll() {
        // Does nothing when the task is missing or a post is already pending, so repeated calls
        // never queue several timers.
        if (autoScrollTask != null && !autoScrolling) {
            autoScrolling = true;
            viewPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
        }
    }

    /**
     * 停止自动滚动。
     */
    private void stopAutoScroll() {
        if (autoScrollTask != null && autoScrolling) {
            autoScrolling = false;
            viewPager.removeCallbacks(autoScrollTask);
        }
    }

    private void loadImage(String imageUrl) {
        // A null URL or the URL already shown returns early, which avoids restarting the 300ms
        // transition on an image that is already visible.
        if (imageUrl == null || imageUrl.equals(currentImageUrl)) {
            return;
        }

        currentImageUrl = imageUrl;
        ImageTransitionAnimUtil.newInstance().setUrl(imageUrl)
                .setImageView(descImage)
                .setWidth(imageWidth)
                .setHeight(imageHeight)
                .setDuration(300)
                .start();
    }

    private void initData() {
        if (null != getArguments()) {
            // 展示样式
            panelType = getArguments().getInt(ARG_PANEL_TYPE);
        }

        // The presenter reads the same arguments, so it is given them before any fetch starts in
        // onResume.
        getPresenter().readArguments(getArguments());
        initEffectList();
    }

    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.vp2_effect);
        // 效果展示的图片
        descImage = rootView.findViewById(R.id.iv_desc);
        // 当前皮肤包里的效果
        iconRecyclerView = rootView.findViewById(R.id.rv_effect_icon);
        // 皮肤限时销售的时间
        saleTimeText = rootView.findViewById(R.id.tv_sale_time);
        // 皮肤限时销售的的库存
        stockText = rootView.findViewById(R.id.tv_stock);
        // 购买按钮
        buyButton = rootView.findViewById(R.id.btn_buy);
        // 原价
        originPriceText = rootView.findViewById(R.id.tv_origin_price);
        // 右侧动态头像展示View
        buyerAnimView = rootView.findViewById(R.id.skin_buyer_anim_view);
        // 引导线
        guideline = rootView.findViewById(R.id.guide_line);
        // 原价删除线
        priceDeleteLine = rootView.findViewById(R.id.view_price_delete);
        emptyViewStub = rootView.findViewById(R.id.vs_empty_layout);

        // The buy button's only listener is the throttled capability-checked one; performBuyClick
        // goes through it too.
        buyButton.setOnClickListener(visitorClickListener);
    }

    public void performBuyClick() {
        // Goes through performClick, so the throttle and capability check apply just as for a real
        // tap.
        buyButton.performClick();
    }

    @Override
    protected SuitDetailPresenter createPresenter() {
        return new SuitDetailPresenter();
    }

    public void refreshSuitInfo() {
        if (getPresenter() == null) {
            return;
        }
        // Passes the current suitInfo, which is null until showSuitDetail has received data.
        getPresenter().reportSuitShow(suitInfo);
    }

    public void stopBuyerAnim() {
        if (buyerAnimView != null) {
            buyerAnimView.reset();
        }
    }

    @Override
    public void onResourcesLoaded() {
        // Without loaded detail data there is nothing to apply, so no dialog or report is
        // produced.
        if (suitInfo == null) {
            return;
        }
        showBuySuccessDialog(this.getContext());
        DataSuitDetailInfo resourceInfo = suitInfo;
        // 刷新皮肤库
        getPresenter().applySuitProps(resourceInfo);
        getPresenter().reportBuySuccess();
        // Only page mode tells the host that buying finished; the dialog panel relies on the
        // success dialog alone.
        if (panelType == PANEL_TYPE_PAGE) {
            if (callback != null) {
                callback.onBuyDone();
            }
        }
    }


    /**
     * 设置回调。
     *
     * @param callback 回调接口实例
     */
    public void setCallback(PanelCallback callback) {
        this.callback = callback;
    }

    /**
     * 余额不足时弹出充值提示。
     * @param context Context对象
     */
    @Override
    public void openRoom(Context context, long transactionId) {
        if (context == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.setTitle(context.getString(R.string.regift_tv_balance_low_title))
                .setMessge(R.string.regift_tv_balance_low_content)
                .setConfirmBtnText(R.string.regift_tv_balance_low_confirmt)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // The balance is read when confirm is tapped, and a negative balance is
                        // passed to the recharge URL as 0.
                        long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
                        // 设置充值的汇报数据
                        ConsumeReporter.getInstance()
                                .setSubScene("136")
                                .setTransactionId(transactionId);
                        RouteUtils.open(context,
                                SchemeUrls.chargeUrl(balance < 0 ? 0 : balance, 13));
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 余额刷新后开始购买流程。
     */
    @Override
    public void onBalanceUpdated() {
        buySuit();
    }

    /**
     * 展示皮肤详情。
     *
     * @param data 皮肤详情数据
     */
    @Override
    public void showSuitDetail(DataSuitDetailInfo data) {
        // A null result is ignored and keeps any error view as it was; non-null data hides the
        // error view first.
        if (data == null) {
            return;
        }
        showLoadError(false);
        suitInfo = data;
        // 右侧动态头像展示
        buyerAnimView.setData(data.getFansNumResp(),data.getBuyRecordResp(),data.getBottomColor(), data.isShowFansNum());
        // Starts only if the fragment is resumed and the new data has buyer entries.
        maybeStartBuyerAnim();
        // 刷新购买按钮 状态
        refreshBuyButtonText(data);
        buyButton.setVisibility(View.VISIBLE);
        updateOriginPrice(data);
        // Sale time shows only when both start and end times are present; otherwise the view is
        // hidden.
        if (TextUtils.isEmpty(data.getStartTime()) || TextUtils.isEmpty(data.getEndTime())) {
            setTextOrHide(false, saleTimeText, null,0);
        } else {
            setTextOrHide(true, saleTimeText,
                    StringResUtil.format(R.string.suit_mall_goods_sale_time, data.getStartTime(), data.getEndTime()), data.getDisplayStatus());
        }
        // A negative stock hides the stock line; 0 or more shows the formatted count.
        setTextOrHide(data.getStock() >= 0, stockText,
                StringResUtil.format(R.string.suit_mall_goods_stock, NumberFormatUtil.formatNumber(data.getStock())), data.getDisplayStatus());
        List<DataSuitEffectInfo> effectList = data.getGoodsPackEffectRespList();
        if (effectList != null && effectList.size() > 0) {
            int effectSize = effectList.size();
            // 内容不足6个的居中显示
            if (effectSize <= 6) {
                ViewGroup.LayoutParams viewLayoutParams = iconRecyclerView.getLayoutParams();
                if (viewLayoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewLayoutParams;
                    layoutParams.setMarginStart(DisplayUtils.dpToPx(30));
                    layoutParams.setMarginEnd(DisplayUtils.dpToPx(30));
                    iconRecyclerView.setLayoutParams(viewLayoutParams);
                }
            }
            effectPagerAdapter.setItems(effectList);
            iconAdapter.setItems(effectList);
            // 设置初始位置，确保可以前后无限滑动
            int virtualStartPos = effectPagerAdapter.getVirtualStartPosition(effectList.size());
            viewPager.setCurrentItem(virtualStartPos, false);
            if (autoScrollTask == null && effectSize > 1) {
                autoScrollTask = new Runnable() {
                    @Override
                    public void run() {
                        if (autoScrolling) {
                            // Advances one virtual page; the page-change callback then updates the
                            // icon selection and the image.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            viewPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
                        }
                    }
                };
            }
            // A single effect disables swiping, and with no task created it also never
            // auto-scrolls.
            viewPager.setUserInputEnabled(effectSize != 1);
            startAutoScroll();
            // Posted so the icon layout is adjusted after the new items have been handed to the
            // adapter.
            iconRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adjustBuyButtonLayout(ScreenUtils.isPortrait(getContext()));
                }
            });
        }
    }

    public void maybeStartBuyerAnim() {
        // The animation starts only while resumed and with at least one fans or buy record entry;
        // onPause resets it through stopBuyerAnim.
        if (buyerAnimView != null && isResumed()) {
            // 动画开启的前提为：当前购买用户列表有数据 && Fragment显示状态下
            if (suitInfo != null
                    && ((suitInfo.getFansNumResp() != null && suitInfo.getFansNumResp().size() > 0) || (suitInfo.getBuyRecordResp() != null && suitInfo.getBuyRecordResp().size() > 0))) {
                buyerAnimView.startAnim();
            }
        }
    }

    /**
     * 获取上报数据Bean.
     *
     * @return 上报数据Bean
     */
    @Override
    public DataSuitMallRadioReportBean getReportBean() {
        // Returns null when no callback is set, for example after onDestroy or onDetach.
        if (callback != null) {
            return callback.getRadioReportBean();
        }
        return null;
    }

    /**
     * 显示加载错误.
     *
     * @param isError 表示是否发生错误
     */
    @Override
    public void showLoadError(boolean isError) {
        // The stub is inflated only when an error is shown; before that, hiding has no view to act
        // on.
        if (isError) {
            showEmptyView();
        }
        if (emptyView != null) {
            emptyView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBuying(boolean isBuy) {
        // Only a true value reloads the detail; false does nothing.
        if (isBuy) {
            getPresenter().fetchSuitDetail(getPageName());
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return (new SkeletonParams.a_2())
                .j(mRootView.findViewById(R.id.cl_container))
                .i(R.layout.suit_skeleton_mall_fragment)
                .d();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration decides the orientation, because the context may not have been
        // updated yet inside this callback.
        adjustBuyButtonLayout(ScreenUtils.isPortraitConfig(newConfig));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.suit_fragment_mall_detail, container, false);
        // Views must be bound first, because initData builds the pager and icon list on them.
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * 销毁时停止动画并释放回调。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBuyerAnim();
        // Clearing the callback here and in onDetach stops late presenter results from reaching
        // the host.
        callback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        buyDialog = null;
    }

    /**
     * 暂停时执行操作.
     * <p>
     * 在Fragment暂停时，会停止买入动画和自动滚动功能。
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stopping here cancels the pending auto-scroll post and resets the buyer animation;
        // onResume starts both again.
        stopBuyerAnim();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible error view marks the data as not loaded, so returning to the screen retries
        // the fetch.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            pendingLoad = true;
        }
        if (pendingLoad) {
            getPresenter().fetchSuitDetail(getPageName());
            pendingLoad = false;
        }
        maybeStartBuyerAnim();
        // Restarts the auto-scroll that onPause stopped; it does nothing until the task exists.
        startAutoScroll();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * 面板回调接口。
     */
    public interface PanelCallback {
        /**
         * Called only in page mode after the bought suit's resources are applied.
         */
        void onBuyDone();
        DataSuitMallRadioReportBean getRadioReportBean();
    }
}
