/*
 * Base fragment for the lucky-bag page of the gift panel: a horizontal gallery of backpack items
 * on top and a grid showing the selected item's contents below. onCreateViewExecute builds the
 * views in a fixed order: the orientation-specific stub, then both RecyclerViews and their
 * listeners, then cached goods from the arguments, so showGoodsList can fill the gallery on first
 * creation. When the gallery reports a selection, currentItem changes, the presenter's cached
 * contents are shown at once and fresh ones are requested, and showLuckDrawContent drops any
 * result whose id no longer matches currentItem. A jump view above the list is built from the
 * goods response; for type 1 it stays hidden until gift card info for the current receiver arrives
 * through showGiftCardInfo. Subclasses supply the default gift id, list preparation and the
 * dialogs, and events go out through LuckDrawGiftCallback.
 */
package com.solrino.gift.page.luckdraw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.gift.drawcard.DrawCardVersionHelper;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.DataGiftCardInfoResp;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataLuckDrawContent;
import com.solrino.gift.bean.data.DataLuckDrawContentList;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftPanelActionListener;
import com.solrino.gift.listener.ReceiverUserListener;
import com.solrino.gift.manager.BackpackManager;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.utils.GiftSelectedPositionUtils;
import com.solrino.gift.view.GiftPanelExplainLogView;
import com.solrino.gift.view.GiftPanelLabelView;
import com.solrino.gift.view.GiftPresentMapView;
import com.solrino.gift.view.GiftScrollIntroduceView;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.GalleryLayoutManager;
import track.analytics.GiftTrackHelper;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抽抽福袋
 */
public abstract class LuckDrawGiftFragment<T extends LuckDrawPresenter> extends BaseMVPFragment<T> implements LuckDrawView, View.OnClickListener, GiftPanelActionListener {
    public static final String LOG_TAG = "LuckDrawGiftFragment";
    /**
     * Argument keys read by initData; the theme color entry holds a color resource id, and the id
     * and tab entries fall back to 0 when absent because Bundle.getInt and getLong default to 0.
     */
    public static final String KEY_DEFAULT_THEME_COLOR = "defaultThemeColor";
    public static final String KEY_GIFT_PANEL_ID = "gift_panel_id";
    public static final String KEY_GIFT_CONTENT_ID = "gift_content_id";
    public static final String KEY_GIFT_TAB_ID = "gift_tab_id";
    public static final String KEY_GIFT_SUB_TAB_ID = "gift_sub_tab_id";

    /**
     * Inflated page layout; every findViewById in initViews searches it, including the views from
     * whichever ViewStub was inflated.
     */
    protected View rootView;

    // UI
    private RelativeLayout introduceContainer;
    private FrameLayout jumpContainer;
    private GiftPanelExplainLogView explainLogView;
    private TextView descText;

    private RecyclerView luckDrawRecyclerView;
    private RecyclerView giftRecyclerView;

    /**
     * Screen width in pixels, recorded at view creation and after each width change, used by
     * onConfigurationChanged to work out how far to shift the gallery.
     */
    private int lastScreenWidth;
    // Adapter
    private LuckDrawGiftAdapter luckDrawAdapter;
    private LuckDrawContentAdapter giftAdapter;
    // Callback
    private LuckDrawGiftCallback listener;
    protected ReceiverUserListener callback;
    /**
     * showGoodsList replaces this manager when the carousel mode changes, so code must read the
     * field each time rather than keep its own reference; its selection listener is rebound on
     * every replacement.
     */
    private GalleryLayoutManager galleryLayoutManager;
    // Data
    protected int panelId;
    protected long contentId;
    protected int tabId;
    protected int subTabId;
    /**
     * Color resource id, not a color value; initData may overwrite it from the arguments and
     * refreshExplainLog passes it to the energy view.
     */
    protected int defaultThemeColor = R.color.color_FF8383;
    /**
     * Current gift receiver; setReceiverInfo never clears it, and both the jump view and the gift
     * card lookup need it to be set.
     */
    private DataLogin receiverInfo;
    /**
     * Gift card responses keyed by receiver uid, filled by showGiftCardInfo; entries for other
     * receivers are kept, and refreshGiftPanelLabel reads only the entry for receiverInfo's id.
     */
    private ArrayMap<Long, DataGiftCardResp> giftCardMap = new ArrayMap<>();
    /**
     * Item most recently selected in the gallery; showLuckDrawContent compares result ids against
     * it, and the explain and history buttons do nothing while it is null.
     */
    private DataBackpackItem currentItem;
    /**
     * Item that scrollToSelectedGift is moving the gallery toward; cleared once the gallery
     * selects an equal item, or in onDestroy.
     */
    private DataBackpackItem locationGift;
    /**
     * Posted 50 ms after a screen width change so the gallery adapter rebinds its items after the
     * shift scroll has been started.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (luckDrawAdapter != null) {
                luckDrawAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 同步选中礼物
     */
    private void syncSelectedGift() {
        // A default id of -1 means there is no gift to locate. The raw gallery position is passed
        // so scrollToSelectedGift can turn it into an item index; a missing layout manager gives
        // -1, which that method rejects. Runs from onResume and onPanelHide.
        if (getDefaultSelectedGiftId() != -1) {
            long defaultSelectedGiftId = getDefaultSelectedGiftId();
            int curSelectedPosition = galleryLayoutManager != null ? galleryLayoutManager.getCurSelectedPosition() : -1;
            scrollToSelectedGift(defaultSelectedGiftId, curSelectedPosition);
        }
    }

    /**
     * Called at the end of initRecyclerViews, after both adapters and the gallery layout manager
     * exist, since every listener here dereferences them.
     */
    private void bindListeners() {
        setupGalleryListener();

        luckDrawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only scrolls the gallery; currentItem changes only in the onItemSelected
                // callback set up by setupGalleryListener.
                if (galleryLayoutManager != null) {
                    galleryLayoutManager.smoothScrollToView(luckDrawRecyclerView, view);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        if (giftAdapter == null) {
            return;
        }

        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataLuckDrawContent item = giftAdapter.getItem(position);

                // Only positive card ids are reported, so the -999 placeholder appended by
                // showLuckDrawContent and items without a card never reach onDrawCardUnlocked; the
                // grid scrolls to the tapped position either way.
                if (listener != null && item != null && item.getGiftCardId() > 0) {
                    listener.onDrawCardUnlocked(item.getGiftCardId());
                }

                if (giftRecyclerView != null) {
                    giftRecyclerView.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initRecyclerViews() {
        galleryLayoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        luckDrawRecyclerView.setLayoutManager(galleryLayoutManager);
        luckDrawAdapter = new LuckDrawGiftAdapter(getContext(), isPhoneLandscape());
        luckDrawRecyclerView.setAdapter(luckDrawAdapter);

        // The contents grid has GiftConfig.GIFT_lIST_LINE_SIZE columns, which is also the span
        // returned for full-row items.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),  GiftConfig.GIFT_lIST_LINE_SIZE);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        giftAdapter = new LuckDrawContentAdapter(getContext(), isPhoneLandscape());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型 2 的条目占满整行
                if (giftAdapter != null
                        && giftAdapter.getItemViewType(position) == 2) {
                    return GiftConfig.GIFT_lIST_LINE_SIZE;
                } else {
                    return 1;
                }
            }
        });
        giftRecyclerView.setLayoutManager(layoutManager);

        // Grid spacing is given in dp and converted to pixels: 18, 18, 12, 0, 12, 0 in the order
        // SpaceItemDecoration takes its arguments.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                DensityUtils.dip2px(getContext(), 18),
                DensityUtils.dip2px(getContext(), 18),
                DensityUtils.dip2px(getContext(), 12),
                0, DensityUtils.dip2px(getContext(), 12), 0);

        giftRecyclerView.addItemDecoration(itemDecoration);
        giftRecyclerView.setAdapter(giftAdapter);

        bindListeners();
    }

    /**
     * Inflates the portrait or landscape stub first; the lookups that follow find views inside the
     * inflated layout, so they must run after inflate.
     */
    private void initViews() {
        ViewStub viewStub;
        if (!isPhoneLandscape()) {
            viewStub = rootView.findViewById(R.id.vs_luck_draw_vertical);
        } else {
            viewStub = rootView.findViewById(R.id.vs_luck_draw_horizontal);
        }
        viewStub.inflate();

        luckDrawRecyclerView = rootView.findViewById(R.id.rv_luck_draw);
        giftRecyclerView = rootView.findViewById(R.id.rv_luck_draw_gift);
        descText = rootView.findViewById(R.id.tv_luck_draw_desc);
        introduceContainer = rootView.findViewById(R.id.gift_introduce_luck_draw_vertical);
        jumpContainer = rootView.findViewById(R.id.gift_jump_parent);
        View bottomMaskLayout = rootView.findViewById(R.id.bottom_mask);

        if (!isPhoneLandscape()) {
            // 竖版
            bottomMaskLayout.getLayoutParams().height = DisplayUtils.dpToPxInt(52);
        } else {
            // 横版
            bottomMaskLayout.getLayoutParams().height = DisplayUtils.dpToPxInt(42);
        }

        explainLogView = rootView.findViewById(R.id.container_gift_panel_explain_log_layout);
        // showGoodsExplain is given null here; the energy part is filled later by
        // refreshExplainLog once an item is selected.
        explainLogView.showGoodsExplain(null)
                .setBackpackExplainLogOnClickListener(new GiftPanelExplainLogView.ExplainLogListener() {
                    @Override
                    public void onNoticeTypeClick(int type) {
                        if (currentItem == null) {
                            AppLogger.common(LOG_TAG,  "Explain mCurrentSelectItem is null");
                            return;
                        }
                        // In phone landscape the live module is asked to rotate back to portrait
                        // before the explain dialog opens; the history handler below does not do
                        // this.
                        if (isPhoneLandscape()) {
                            if (getActivity() != null) {
                                ServiceHub.getInstance().getLiveModuleService()
                                        .checkRotatePortrait(getActivity().getSupportFragmentManager());
                            }
                        }
                        showExplainDialog(currentItem);
                        HashMap<String, String> trackParams = new HashMap<>(2);
                        // Button type 12 marks the explain button and 11 the history button within
                        // the same click event name.
                        trackParams.put("buttonType", "12");
                        GiftTrackHelper.getInstance().trackEvent(
                                LuckDrawGiftFragment.this,
                                getContext(),
                                "giftPanel_ruleAndlog_click",
                                "default",
                                "1",
                                trackParams,
                                null
                        );
                    }

                    @Override
                    public void onHistoryClick() {
                        if (currentItem == null) {
                            AppLogger.common(LOG_TAG,  "Log mCurrentSelectItem is null");
                            return;
                        }
                        showLogDialog(currentItem);
                        HashMap<String, String> trackParams = new HashMap<>(2);
                        trackParams.put("buttonType", "11");
                        GiftTrackHelper.getInstance().trackEvent(
                                LuckDrawGiftFragment.this,
                                getContext(),
                                "giftPanel_ruleAndlog_click",
                                "default",
                                "1",
                                trackParams,
                                null
                        );
                    }

                    @Override
                    public void onEnergyHelpClick(View view, String v) {
                        showTipPopup(view, v);
                    }

                    @Override
                    public void onNoticeClick(View view, String v) {
                        // no execute
                    }
                });
        RelativeLayout topContainer = rootView.findViewById(R.id.top_container);
        initTopContainer(topContainer);
    }

    /**
     * Hook for subclasses, called at the end of initViews with the top container; the default does
     * nothing.
     */
    protected void initTopContainer(View topContainer) {

    }

    /**
     * 展示贴士框
     * @param view
     * @param text
     */
    protected abstract void showTipPopup(View view, String text);

    /**
     * Receives currentItem, which is non-null here because the click handler checks it first; the
     * same holds for showLogDialog.
     */
    protected abstract void showExplainDialog(DataBackpackItem dataGoods);

    protected abstract void showLogDialog(DataBackpackItem dataGoods);

    /**
     * 设置 Gallery Layout Manager 的选中监听器
     */
    private void setupGalleryListener() {
        // The listener lives on the layout manager instance, so this must run again whenever a new
        // GalleryLayoutManager is installed, or selections stop updating currentItem.
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {

                List<DataBackpackItem> dataGoodsList = luckDrawAdapter.getItems();
                if (dataGoodsList != null && dataGoodsList.size() > 0) {
                    // In carousel mode the adapter position runs far beyond the list size, so it
                    // is reduced modulo the size; e.g. position 400002 with 4 items gives index 2.
                    if (luckDrawAdapter.isCarouselEnabled()) position = position % dataGoodsList.size();

                    // Old contents are cleared only when something was selected before, so the
                    // grid does not keep showing the previous item's contents while the new ones
                    // load.
                    if (currentItem != null && giftAdapter != null) {
                        giftAdapter.clearItems();
                    }

                    DataBackpackItem dataGoods = dataGoodsList.get(position);
                    if (dataGoods == null) {
                        AppLogger.common(LOG_TAG, "onItemSelected items[" + position + "] is null, skip");
                        return;
                    }
                    currentItem = dataGoods;

                    if (listener != null) {
                        listener.onGoodsSelected(currentItem, true);
                    }

                    // 尝试读取缓存
                    DataLuckDrawContentList data = ((LuckDrawPresenter) getPresenter()).getCachedList(currentItem.getId());
                    // Cached contents are shown immediately and the presenter is still asked to
                    // load fresh ones; a result arriving later for a different item is dropped by
                    // showLuckDrawContent.
                    if (data != null){
                        List<DataLuckDrawContent> list = data.getList();
                        if (list != null && list.size() > 0){
                            showLuckDrawContent(list,  data.getText(), currentItem.getId());
                        }
                    }
                    // 加载抽抽福袋内容
                    ((LuckDrawPresenter) getPresenter()).loadLuckDrawContent(currentItem);

                    // 刷新能量显示
                    refreshExplainLog();

                    // 定位礼物
                    if (GiftSelectedPositionUtils.hasPendingGoodId) {
                        if (locationGift != null && currentItem != null && locationGift.equals(currentItem)) {
                            locationGift = null;
                            if (listener != null && GiftSelectedPositionUtils.needShowFingerGuideAnim) {
                                listener.onLocatedGiftSelected();
                            }
                            GiftSelectedPositionUtils.release();
                        }
                    }

                    // copyGiftSelection is a hook that does nothing here; the introduction view is
                    // rebuilt for the new item last.
                    copyGiftSelection(currentItem);

                    showIntroduce(currentItem, true);
                }
            }
        });
    }

    /**
     * Runs on each gallery selection, removing the energy view before showing it again for
     * currentItem with the theme color resource.
     */
    private void refreshExplainLog() {
        if (explainLogView == null) {
            return;
        }
        explainLogView.removeEnergyView().showEnergy(currentItem, defaultThemeColor);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the view keeps its space in the layout while hidden.
     */
    protected void setExplainLogVisible(boolean visible) {
        if (explainLogView != null) {
            explainLogView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onPanelDismiss() {

    }

    public void copyGiftSelection(DataBackpackItem item) {

    }

    /**
     * Hiding the panel re-runs the default gift lookup, as onResume does.
     */
    @Override
    public void onPanelHide() {
        syncSelectedGift();
    }

    public FrameLayout getJumpContainer() {
        return jumpContainer;
    }

    /**
     * Rebuilds the single view in jumpContainer from the response's jump url. The container is
     * emptied before the receiver and panel checks, so a failed check leaves it empty. Type 1
     * builds a present map view kept GONE until card info arrives; any other type builds a label
     * view that shows at once.
     */
    public void showGiftPanelLabel(DataGoodsListNew dataGoodsListNew) {
        if (jumpContainer != null && dataGoodsListNew != null && dataGoodsListNew.getJumpUrl() != null) {
            jumpContainer.removeAllViews();
            if (receiverInfo == null) {
                AppLogger.common(LOG_TAG, "showGiftPanelLabel mCurrentReceiverInfo is null");
                return;
            }
            DataGiftJumpUrlResp dataGiftJumpUrlResp = dataGoodsListNew.getJumpUrl();
            View child;
            if (dataGiftJumpUrlResp.getType() == 1) {
                // 赠送地图跳转
                if (!GiftPanelManager.getInstance().isNotGashponType(panelId) ) {
                    return;
                }
                GiftPresentMapView giftPresentMapView = new GiftPresentMapView(getContext());
                giftPresentMapView.setDataGiftJumpUrlResp(dataGiftJumpUrlResp);
                giftPresentMapView.setOnClickCallBack(new GiftPresentMapView.PresentClickListener() {
                    @Override
                    public void onPresentClick(DataLogin dataLogin, DataGiftJumpUrlResp dataGiftJumpUrlResp) {
                        if (listener != null) {
                            listener.onJumpUrlClick(dataLogin,
                                    dataGiftJumpUrlResp);
                        }
                    }
                });
                child = giftPresentMapView;
                // 先隐藏，拿到礼物卡信息后再展示
                giftPresentMapView.setVisibility(View.GONE);
                // Requests card info for the current receiver; the result comes back through
                // showGiftCardInfo, which makes this view visible and reports display result 1,
                // while result 0 is reported here.
                getPresenter().loadGiftCardInfo(receiverInfo.getId());
                showGiftPanelReport(
                        dataGiftJumpUrlResp.getType(),
                        "",
                        "0"
                );
            } else {
                // 其他跳转
                GiftPanelLabelView giftPanelLabelView = new GiftPanelLabelView(getContext());
                giftPanelLabelView.setCurrentReceiverInfo(receiverInfo);
                giftPanelLabelView.setData(dataGiftJumpUrlResp);
                giftPanelLabelView.setOnClickCallBack(new GiftPanelLabelView.LabelClickListener() {
                    @Override
                    public void onLabelClick(DataLogin dataLogin, DataGiftJumpUrlResp dataGiftJumpUrlResp) {
                        if (listener != null) {
                            listener.onJumpUrlClick(dataLogin,
                                    dataGiftJumpUrlResp);
                        }
                    }
                });
                child = giftPanelLabelView;
                showGiftPanelReport(
                        dataGiftJumpUrlResp.getType(),
                        dataGiftJumpUrlResp.getJumpUrl(),
                        "1"
                );
            }
            jumpContainer.addView(child);
        }
    }

    /**
     * Applies the stored card for the current receiver to the first view in jumpContainer. If no
     * card is stored under that receiver's id it does nothing, so the map view stays hidden.
     */
    private void refreshGiftPanelLabel() {
        if (giftCardMap == null || giftCardMap.size() <= 0) {
            AppLogger.common(LOG_TAG, "addGiftPanelLabelData mDataGiftCardResp is null");
            return;
        }
        if (receiverInfo == null) {
            AppLogger.common(LOG_TAG, "addGiftPanelLabelData mCurrentReceiverInfo is null");
            return;
        }
        DataGiftCardResp dataGiftCardResp = giftCardMap.get(receiverInfo.getId());
        if (dataGiftCardResp == null) {
            AppLogger.common(LOG_TAG, "addGiftPanelLabelData dataGiftCardResp is null");
            return;
        }
        if (jumpContainer != null && jumpContainer.getChildCount() > 0) {
            View view = jumpContainer.getChildAt(0);
            if (view instanceof GiftPresentMapView) {
                GiftPresentMapView giftPresentMapView = (GiftPresentMapView) view;
                if (giftPresentMapView != null) {
                    giftPresentMapView.setData(receiverInfo, dataGiftCardResp);
                    giftPresentMapView.setVisibility(View.VISIBLE);
                    // 上报展现的结果
                    showGiftPanelReport(
                            1,
                            "",
                            "1"
                    );
                }
            } else if (view instanceof GiftPanelLabelView) {
                // A label view only gets the current receiver; no card data is applied to it.
                GiftPanelLabelView giftPanelLabelView = (GiftPanelLabelView) view;
                if (giftPanelLabelView != null) {
                    giftPanelLabelView.setCurrentReceiverInfo(receiverInfo);
                }
            }
        }
    }

    /**
     * 上报展现
     */
    public void showGiftPanelReport(int type, String url, String DisplayResult) {
        // Nothing is reported while the fragment has no context. The link is empty for the map
        // view and the jump url for label views; displayResult is 0 when the map view is created
        // hidden and 1 when content is shown.
        Context context = getContext();
        if (context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", String.valueOf(type));
        params.put("link", url);

        params.put("tabId", String.valueOf(tabId));
        params.put("panelId", String.valueOf(panelId));
        params.put("displayResult", DisplayResult);
        GiftTrackHelper.getInstance().trackEvent(
                this,
                context,
                "gift_panel_operate_show_result",
                "default",
                "3",
                params,
                null
        );
    }

    /**
     * Stored for subclasses and cleared in onDestroy.
     */
    public void setCallback(ReceiverUserListener callback) {
        this.callback = callback;
    }

    public void setReceiverInfo(DataLogin receiverInfo) {
        // A null receiver is ignored, so the previous receiver stays in effect.
        if (receiverInfo != null) {
            this.receiverInfo = receiverInfo;
        }
    }

    @Override
    public void onClick(View view) {
        // no execute
    }

    public void setGiftListener(LuckDrawGiftCallback listener) {
        this.listener = listener;
    }

    /**
     * 获取需要跳转的礼物
     */
    protected abstract long getDefaultSelectedGiftId();

    /**
     * Subclass hook called by scrollToSelectedGift just before it reads the gallery items.
     */
    protected abstract void prepareGiftList();
    /**
     * 保存接收者的礼物卡信息并刷新标签
     *
     * @param dataGiftCardInfoResp
     */
    @Override
    public void showGiftCardInfo(DataGiftCardInfoResp dataGiftCardInfoResp) {
        if (dataGiftCardInfoResp == null) {
            return;
        }
        // The card is stored under the uid from the response, which need not be the current
        // receiver; refreshGiftPanelLabel uses it only when it matches receiverInfo's id.
        giftCardMap.put(dataGiftCardInfoResp.getUid(),dataGiftCardInfoResp.getGiftCardResp());
        refreshGiftPanelLabel();
    }

    /**
     * Turns a target gift id into a gallery position and smooth-scrolls there. In carousel mode
     * the raw position is reduced modulo the list size, the offset to the target is found in index
     * space and added back to the raw position. Example: 4 items at raw 400000 gives index 0, a
     * target at index 3 gives offset 3 and position 400003.
     */
    protected void scrollToSelectedGift(long defaultSelectedGiftId, int curSelectedPosition) {
        if (defaultSelectedGiftId <= 0 || curSelectedPosition < 0 || luckDrawRecyclerView == null) {
            return;
        }
        if (luckDrawAdapter == null || luckDrawAdapter.getItems() == null || luckDrawAdapter.getItems().size() == 0) {
            return;
        }

        prepareGiftList();

        List<DataBackpackItem> list = luckDrawAdapter.getItems();
        int curIndex = luckDrawAdapter.isCarouselEnabled() ? curSelectedPosition % list.size() : curSelectedPosition;
        int mNeedMoveIndex = 0;
        for (int i = 0;i < list.size();i++) {
            DataBackpackItem dataBackpackItem = list.get(i);
            if (dataBackpackItem != null && dataBackpackItem.getId() == defaultSelectedGiftId) {
                mNeedMoveIndex = i - curIndex;
                locationGift = dataBackpackItem;
                break;
            }
        }

        AppLogger.common(LOG_TAG, "setSelectedGift ：defaultSelectedGiftId = " + defaultSelectedGiftId
                +  "，mNeedMoveIndex = " + mNeedMoveIndex + "," +
                "hasLocationGiftData:" + (locationGift != null));

        // Zero means either the current item already is the target or no item had the id; nothing
        // scrolls in either case, though locationGift is still set in the first.
        if (mNeedMoveIndex == 0) {
            // 定位到当前礼物
            return;
        }
        // 需要移动的位置
        int needMoveSelectedPosition = mNeedMoveIndex + curSelectedPosition;
        AppLogger.common(LOG_TAG, "setSelectedGift ：mCurSelectedPosition = " + curSelectedPosition
                + "，mNeedMoveSelectedPosition = " + needMoveSelectedPosition);
        // The scroll happens only when the computed position lies within the adapter's item count;
        // otherwise the request is dropped.
        if (needMoveSelectedPosition >= 0 && needMoveSelectedPosition < luckDrawAdapter.getItemCount() ) {
            luckDrawRecyclerView.smoothScrollToPosition(needMoveSelectedPosition);
        }
    }

    /**
     * Always clears the old introduction first, so passing show false just removes it. Nothing
     * happens if the fragment is not added, has no activity, or goods is null.
     */
    public void showIntroduce(DataGoods goods, boolean show) {
        if (introduceContainer == null || !isAdded() || goods == null || getActivity() == null) {
            return;
        }
        clearIntroduceView();
        if (!show) {
            return;
        }

        // The version returned by DrawCardVersionHelper is what gets displayed, and only when both
        // its name and description are non-empty.
        DataGoods goods2 = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(goods);
        //有简介的时候展示
        if (!TextUtils.isEmpty(goods2.getName()) && !TextUtils.isEmpty(goods2.getGoodsDesc())) {
            GiftScrollIntroduceView view = new GiftScrollIntroduceView(getActivity());
            introduceContainer.addView(view);
            view.setGiftInfo(goods2);
        }
    }

    /**
     * Treats the first child as a GiftScrollIntroduceView, the only type showIntroduce adds, and
     * recycles it before removal; an empty container gives null from getChildAt, so recycling is
     * skipped.
     */
    private void clearIntroduceView() {
        if (introduceContainer != null) {
            //移除所有view
            GiftScrollIntroduceView view = (GiftScrollIntroduceView) introduceContainer.getChildAt(0);
            if (view != null) {
                view.recycle();
            }
            introduceContainer.removeAllViews();
        }
    }

    public RelativeLayout getIntroduceContainer() {
        return introduceContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        syncSelectedGift();
    }

    public boolean isPhoneLandscape() {
        // True when there is no activity, or on a non-tablet whose requested orientation is
        // landscape or sensor landscape; tablets never count. Because && binds tighter than ||,
        // the null check short-circuits before the activity is used.
        Activity activity = getActivity();
        return activity == null
                || !DeviceUtils.isTabletDevice2(activity)
                && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (luckDrawRecyclerView != null) {
            // Only width changes matter. The gallery is scrolled by half the width difference:
            // going from 1080 to 2340 px gives -1260, and the shift right by one makes it a
            // horizontal scroll of -630 px.
            int curScreenWidth = DensityUtils.getScreenWidth(getContext());
            if (lastScreenWidth == curScreenWidth){
                return;
            }
            int moveDistance = lastScreenWidth - curScreenWidth;

            luckDrawRecyclerView.smoothScrollBy(moveDistance >> 1 , 0);

            luckDrawRecyclerView.postDelayed(refreshRunnable, 50);

            lastScreenWidth = curScreenWidth;
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews finds the RecyclerViews, initRecyclerViews builds the adapters
        // and gallery manager, and only then can initData pass cached goods to showGoodsList. The
        // width is recorded last as the baseline for onConfigurationChanged.
        rootView = inflater.inflate(R.layout.luck_draw_gift_page_layout, container, false);
        initViews();
        initRecyclerViews();
        initData();
        lastScreenWidth = DensityUtils.getScreenWidth(getContext());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callback != null) {
            callback = null;
        }

        locationGift = null;
    }

    public DataLogin getReceiverInfo() {
        return receiverInfo;
    }

    @Override
    public void onPanelShow() {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Reads the panel arguments, then looks for cached goods: tab 5 uses the backpack cache keyed
     * by subTabId, any other tab the panel manager's list keyed by contentId and tabId. Items go
     * on only when the response and its data list are non-null, and showGoodsList ignores an empty
     * list.
     */
    public void initData(){
        Bundle data = this.getArguments();
        if (data != null) {
            defaultThemeColor = data.getInt(KEY_DEFAULT_THEME_COLOR, R.color.color_FF8383);
            panelId = data.getInt(KEY_GIFT_PANEL_ID);
            contentId = data.getLong(KEY_GIFT_CONTENT_ID);
            tabId = data.getInt(KEY_GIFT_TAB_ID);
            subTabId = data.getInt(KEY_GIFT_SUB_TAB_ID);
        }
        DataGoodsListNew cacheData = null;
        // tab 5 读取背包缓存
        if(tabId == 5){
            cacheData = BackpackManager.getSharedInstance().getCachedGoodsList(subTabId);
        }else {
            cacheData = GiftPanelManager.getInstance().getGoodsList(contentId, tabId);
        }

        if(cacheData != null && cacheData.getBackpackListResp() != null) {
            ArrayList<DataBackpackItem> dataBackpackItems = cacheData.getBackpackListResp().getData();
            if (dataBackpackItems != null && dataBackpackItems.size() >= 0){
                showGoodsList(dataBackpackItems, cacheData);
            }
        }
    }

    @Override
    public void showGoodsList(ArrayList<DataBackpackItem> dataItemList, DataGoodsListNew dataGoodsListNew) {
        // A null or empty list leaves the gallery and the jump view untouched.
        if (dataItemList == null || dataItemList.size() <= 0) {
            return;
        }

        if (luckDrawAdapter != null) {
            boolean firstLoadData = false;
            boolean carouselReset = false;

            // isLoaded is read before setItems, and the carousel flag is compared before and after
            // it, so carouselReset ends up true only when the adapter already held data and its
            // carousel mode differs after the new list is set.
            firstLoadData = luckDrawAdapter.isLoaded();
            carouselReset = luckDrawAdapter.isCarouselEnabled();

            luckDrawAdapter.setItems(dataItemList);

            carouselReset = firstLoadData && carouselReset != luckDrawAdapter.isCarouselEnabled();

            int scrollDistance = 0;
            // 设置循环模式
            if (luckDrawAdapter.isCarouselEnabled()) {
                if (carouselReset) {
                    // A mode change swaps in a fresh gallery manager: the old manager's scroll
                    // listener is removed from the RecyclerView first, then the selection listener
                    // is bound to the new one.
                    if (galleryLayoutManager != null && galleryLayoutManager.getOnScrollListener() != null) {
                        luckDrawRecyclerView.removeOnScrollListener(galleryLayoutManager.getOnScrollListener());
                    }
                    galleryLayoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
                    luckDrawRecyclerView.setLayoutManager(galleryLayoutManager);
                    setupGalleryListener();
                }

                // The start position is 100000 times the list size, e.g. 400000 for 4 items; it is
                // also passed to scrollToSelectedGift as the current position, where 400000 mod 4
                // gives index 0.
                scrollDistance =  dataItemList.size() * 100000;
                galleryLayoutManager.attach(luckDrawRecyclerView, scrollDistance);
            } else {
                if (carouselReset) {
                    if (galleryLayoutManager != null && galleryLayoutManager.getOnScrollListener() != null) {
                        luckDrawRecyclerView.removeOnScrollListener(galleryLayoutManager.getOnScrollListener());
                    }
                    galleryLayoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
                    luckDrawRecyclerView.setLayoutManager(galleryLayoutManager);
                    setupGalleryListener();
                }
                galleryLayoutManager.attach(luckDrawRecyclerView);
            }

            // In non-carousel mode the current position passed is 0; scrollToSelectedGift returns
            // early when the default id is not positive.
            scrollToSelectedGift(getDefaultSelectedGiftId(), scrollDistance);
        }

        // The jump view is rebuilt for every non-empty list, whether or not the adapter exists.
        showGiftPanelLabel(dataGoodsListNew);
    }

    @Override
    public void showLuckDrawContent(List<DataLuckDrawContent> data, String desc, long contentId) {
        // Results for an item other than the one now selected are discarded; with nothing selected
        // yet, any result is accepted.
        if (currentItem != null && currentItem.getId() != contentId) {
            return;
        }
        if (giftAdapter != null) {
            if (data != null && data.size() > 0) {
                // 添加一个占位符
                DataLuckDrawContent mockData = new DataLuckDrawContent();
                // The placeholder's card id is -999. The grid click handler only reports ids above
                // 0, so tapping it never unlocks a card. It is appended to a copy of the passed list.
                mockData.setGiftCardId(-999);
                data = new ArrayList<>(data);
                data.add(mockData);
            }
            giftAdapter.setItems(data);
        }
        // descText and giftRecyclerView are used without null checks, so this must only run after
        // initViews has found them.
        descText.setText(desc);

        // 滚动到第一个item
        giftRecyclerView.scrollToPosition(0);
    }

    /**
     * Rebinds the contents grid without changing its items.
     */
    public void refreshGiftList(){
        if (giftAdapter != null) {
           giftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Events sent to the host: a located gift was reached, a gallery selection (always passed
     * selected true here), a positive card id tapped in the contents grid, and a jump label or map
     * click.
     */
    public interface LuckDrawGiftCallback {
        void onLocatedGiftSelected();

        void onGoodsSelected(DataGoods goods, boolean selected);

        void onDrawCardUnlocked(long giftCardId);

        void onJumpUrlClick(DataLogin receiver, DataGiftJumpUrlResp jumpUrlResp);
    }
}
