/*
 * Shows a bottom-sheet dialog with a user's gift atlas: lit and grey gifts, collectible items, a
 * count and an optional event banner. Fragment arguments fill the user fields, the layout and grid
 * are built, and both presenter queries plus a show report are sent from onCreateViewExecute. The
 * results come back through showAtlasData, which fills the adapter, the count text, the banner and
 * the empty state. Grid clicks go by item kind to the GiftAtlasCallback, the GiftCardListener and
 * the presenter. showDialog must set isShowCollect before the view is created, because the adapter
 * reads it only once at creation.
 */
package com.solrino.room.gift.atlas;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import app.appinit.AppResources;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.MvpView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.event.EventBusUtils;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageRequestBuilder;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.utils.UrlOpenUtils;
import com.solrino.data.gift.DataGiftPanelEventResp;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.gift.bean.data.BaseDataGiftAtlas;
import com.solrino.gift.bean.data.DataGiftAtlas;
import com.solrino.gift.listener.GiftCardListener;
import com.solrino.gift.utils.GiftJumpUtils;
import com.solrino.room.R;
import com.solrino.room.gift.atlas.data.DataGiftAtlasList;
import com.solrino.room.gift.atlas.data.DataGiftCollectionAtlas;
import com.solrino.room.gift.atlas.data.DataGiftCollectionResp;
import com.solrino.room.gift.atlas.data.DataUserGiftCardResp;
import com.solrino.sharedbox.utils.DpUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import logger.AppLogger;
import events.AwakeChangeEvent;
import events.VisibilityEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftAtlasDialog extends BaseMVPLandBottomSheetDialog<GiftAtlasPresenter>
        implements GiftAtlasView, View.OnClickListener, MvpView, GiftAtlasAdapter.OnItemClickListener {

    public static final String TAG = "GiftAtlasDialog";

    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "userName";
    /**
     * Also used as the key of the "fromType" field in both tracking maps, where it carries a
     * different value in trackGiftClick.
     */
    public static final String KEY_FROM_TYPE = "fromType";
    public static final String KEY_ROOT_HASH_CODE = "rootHashCode";

    /**
     * In onGiftCardClick this value maps to sourceType 4 and any other fromType, including null,
     * maps to 3.
     */
    public static final String FROM_TYPE_DEFAULT = "0";

    /**
     * getDialogHeight multiplies the screen height by one of these ratios. For example, a 2000 px
     * screen gives 1600 px in portrait and 1800 px in landscape.
     */
    private static final float PORTRAIT_HEIGHT_RATIO = 0.8f;
    private static final float LANDSCAPE_HEIGHT_RATIO = 0.9f;

    /**
     * The banner is always 50dp tall, and its width follows the image's aspect ratio.
     */
    private final float bannerHeightDp = 50f;
    /**
     * Starts at 140dp and is overwritten in showBanner when the server sends a size. It is also
     * the resize width for the image request.
     */
    private float bannerWidthDp = 140f;

    private long anchorUid;
    private String userName;
    private String fromType;
    private int rootHashCode;

    private UxinRecyclerView recyclerView;
    private ViewStub emptyViewStub;
    private View emptyView;
    private ImageView bannerView;
    private TextView countView;
    private Animation fadeInAnimation;

    private GiftAtlasAdapter adapter;
    private String h5Url;

    /**
     * Read only when initRecyclerView builds the adapter, so changing it after the view exists has
     * no effect on the grid.
     */
    private boolean isShowCollect;

    private GiftAtlasCallback callback;
    private GiftCardListener giftCardListener;

    /**
     * All values travel in the arguments Bundle so they are restored by initData if the fragment
     * is recreated.
     */
    public static GiftAtlasDialog newInstance(long userId, String userName, String fromType, int rootHashCode) {
        GiftAtlasDialog dialog = new GiftAtlasDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_UID, userId);
        args.putString(KEY_USER_NAME, userName);
        args.putString(KEY_FROM_TYPE, fromType);
        args.putInt(KEY_ROOT_HASH_CODE, rootHashCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected GiftAtlasPresenter createPresenter() {
        return new GiftAtlasPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run first, because createContentView formats userName into the title and
        // the queries need anchorUid.
        initData();
        View view = createContentView(inflater, container);
        // The queries are sent after the views and adapter exist, because showAtlasData writes to
        // them directly.
        getPresenter().queryGiftAtlas(anchorUid);
        getPresenter().queryGiftCollection(anchorUid);
        trackAtlasShow();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created in onCreateViewExecute, so it can still be null if the view was
        // never built.
        if (adapter != null) {
            adapter.release();
        }
        // Dropping both listeners stops later clicks or results from calling into a host that may
        // already be gone.
        callback = null;
        giftCardListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the VisibilityEvent(true) posted by showDialog, so listeners see the dialog
        // hidden once its view is torn down.
        EventBusUtils.post(new VisibilityEvent(false));
    }

    private void initData() {
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: uid 0 and null strings.
        if (args != null) {
            anchorUid = args.getLong(KEY_UID);
            userName = args.getString(KEY_USER_NAME);
            fromType = args.getString(KEY_FROM_TYPE);
            rootHashCode = args.getInt(KEY_ROOT_HASH_CODE);
        }
    }

    @NonNull
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.live_dialog_gift_atlas, container, false);
        TextView nameView = view.findViewById(R.id.tv_name);
        nameView.setText(getString(R.string.live_whos_gift_atlas, userName));
        countView = view.findViewById(R.id.tv_count);
        recyclerView = view.findViewById(R.id.rv_gift);
        emptyViewStub = view.findViewById(R.id.vs_empty_view);
        bannerView = view.findViewById(R.id.iv_atlas_banner);
        view.findViewById(R.id.iv_rule).setOnClickListener(this);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        boolean isLandscape = isLandscape();
        // Landscape phones show 7 columns and everything else shows 4. The same count is handed to
        // the adapter so its rows match the grid.
        int spanCount = isLandscape ? 7 : 4;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new GiftAtlasAdapter(isShowCollect, isLandscape, spanCount);
        adapter.setOnItemClickListener(this);
        adapter.setGiftAtlasListener(this);
        recyclerView.setAdapter(adapter);
        // Item animations are turned off so that setData and refreshes redraw cells in place.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void showAtlasData(DataGiftAtlasList atlasList, DataGiftCollectionResp data) {
        // When both results are missing, only the empty view is shown; the adapter, count and
        // banner keep their earlier state.
        if (atlasList == null && data == null) {
            showEmptyState(true);
            return;
        }

        List<DataGiftAtlas> lightList = null;
        List<DataGiftAtlas> greyList = null;
        List<DataPrinoLiaTab> classificationList = null;
        DataUserGiftCardResp lightUserGiftCardResp = null;
        String lightTipText = null;

        if (atlasList != null) {
            lightUserGiftCardResp = atlasList.getLightUserGiftCardResp();
            lightTipText = atlasList.getLightTipText();
            // Kept for the rule button, which opens this page in onClick. It keeps its old value
            // when atlasList is null.
            h5Url = atlasList.getH5Url();
            lightList = atlasList.getLightList();
            greyList = atlasList.getGreyList();
            classificationList = atlasList.getClassificationList();
            showBanner(atlasList.getGiftPanelEventResp());
        }

        List<DataGiftCollectionAtlas> collectibleList = null;
        if (data != null) {
            collectibleList = data.getCollectibleGoodRespList();
        }

        int collectionSize = collectibleList != null ? collectibleList.size() : 0;
        boolean isCollectibleEmpty = collectionSize == 0;
        boolean isLightEmpty = lightList == null || lightList.isEmpty();
        boolean isGreyEmpty = greyList == null || greyList.isEmpty();

        // The empty view appears only when the lit, grey and collectible lists are all empty. The
        // classification tabs do not count.
        showEmptyState(isLightEmpty && isGreyEmpty && isCollectibleEmpty);

        adapter.setClassificationList(classificationList);
        adapter.setData(data, lightList, greyList, lightTipText, lightUserGiftCardResp);

        // The count covers only lit and grey gifts; collectibles are left out. For example, 3 lit
        // and 5 grey gifts give "3/8".
        int lightSize = isLightEmpty ? 0 : lightList.size();
        int greySize = isGreyEmpty ? 0 : greyList.size();
        updateCountText(lightSize, lightSize + greySize);
    }

    private void updateCountText(int lightSize, int totalSize) {
        Resources resources = AppResources.getInstance().getContext().getResources();
        String lightStr = String.valueOf(lightSize);
        String totalStr = String.valueOf(totalSize);
        // For "3/8", white covers index 0 to 1 (the lit digits). Gray covers 1 to 3, which is the
        // slash plus the total, so the end is lightStr.length() + totalStr.length() + 1.
        SpannableStringBuilder builder = new SpannableStringBuilder(lightStr);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, lightStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int grayColor = ResourcesCompat.getColor(resources, R.color.color_989a9b, null);
        builder.append("/").append(totalStr).setSpan(new ForegroundColorSpan(grayColor), lightStr.length(),
                lightStr.length() + totalStr.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        countView.setText(builder);
    }

    private void showEmptyState(boolean showEmpty) {
        // A ViewStub can be inflated only once, so it is inflated the first time the empty state
        // is needed and the result is cached in emptyView for later toggling.
        if (showEmpty && emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
        recyclerView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseDataGiftAtlas baseData = adapter.getItem(position);
        // A position with no item in the adapter is ignored.
        if (baseData == null) {
            return;
        }

        if (baseData instanceof DataGiftAtlas) {
            DataGiftAtlas data = (DataGiftAtlas) baseData;
            int tabId = data.getTabId();
            // The same DataGiftAtlas can be drawn as a gift group or as a single card, so the view
            // type decides the action. Other view types do nothing.
            int itemType = adapter.getItemViewType(position);
            if (itemType == GiftAtlasAdapter.VIEW_TYPE_GIFT_GROUP) {
                onGiftGroupAtlasClick(data, tabId);
            } else if (itemType == GiftAtlasAdapter.VIEW_TYPE_GIFT_CARD) {
                onGiftCardClick(data.getGoodsResp());
            }
        } else if (baseData instanceof DataGiftCollectionAtlas) {
            onCollectionAtlasClick((DataGiftCollectionAtlas) baseData);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // 不需要处理
    }

    private void onGiftGroupAtlasClick(DataGiftAtlas giftAtlas, int giftGroupId) {
        DataGoods goodsData = giftAtlas.getGoodsResp();
        // Without goods there is no gift id to pass, so nothing opens and no click is reported.
        if (goodsData == null) {
            return;
        }
        if (callback != null) {
            callback.onShowGiftGroupMemberDialog(anchorUid, userName, goodsData.getId(), giftGroupId, fromType);
        }
        trackGiftClick("0");
    }

    private void onCollectionAtlasClick(DataGiftCollectionAtlas data) {
        if (data == null || data.getGoodId() == null) {
            return;
        }
        // The callback opens the collect book, and the presenter handles the click separately,
        // even when no callback is set.
        if (callback != null) {
            callback.onShowGiftCollectBookDialog(anchorUid, data.getGoodId());
        }
        getPresenter().handleCollectionClick(getContext(), data.getGoodId(), anchorUid);
    }

    private void onGiftCardClick(DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        // Cards do not open on landscape phones, and no click is reported in that case.
        if (isLandscape()) {
            return;
        }
        if (giftCardListener != null) {
            DataBigCardParam param = new DataBigCardParam();
            param.receiveId = anchorUid;
            param.sourceType = FROM_TYPE_DEFAULT.equals(fromType) ? 4 : 3;
            // The dialog's user is passed both as the target uid and as param.receiveId.
            giftCardListener.onShowGiftCard(anchorUid, dataGoods.getId(), 0, param);
        }
        trackGiftClick("1");
    }

    @Override
    public void onGiftLightUp(int giftId, String itemId) {
        if (callback != null) {
            callback.onLightUpGift(anchorUid, giftId, itemId);
        }
        // The tracked click kinds are "0" for a gift group, "1" for a gift card and "2" for a
        // light-up.
        trackGiftClick("2");
    }

    public void setCallback(GiftAtlasCallback callback) {
        this.callback = callback;
    }

    public void setGiftCardListener(GiftCardListener giftCardListener) {
        this.giftCardListener = giftCardListener;
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    public int getDialogHeight() {
        float ratio = isLandscape() ? LANDSCAPE_HEIGHT_RATIO : PORTRAIT_HEIGHT_RATIO;
        return (int) (ScreenUtils.getScreenHeight(getContext()) * ratio);
    }

    /**
     * Only the requested orientation of the host activity is checked, and tablets always count as
     * portrait. With no activity attached the result is false, so the portrait layout is used.
     */
    public boolean isLandscape() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return !DeviceUtils.isTablet(activity)
                && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * The parameter hides the field of the same name: here it is the click kind, not the dialog's
     * source.
     */
    private void trackGiftClick(String fromType) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put(KEY_FROM_TYPE, fromType);
        getPresenter().reportEvent(getContext(), "click_gift_map_gift", "1", map);
    }

    private void trackAtlasShow() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put(KEY_FROM_TYPE, fromType);
        map.put("anchorId", String.valueOf(anchorUid));
        getPresenter().reportEvent(getContext(), "gift_map_show", "3", map);
    }

    /**
     * A null manager is ignored. The dialog is shown, and VisibilityEvent(true) posted, only when
     * this instance is not added and no fragment with TAG was found, so repeat calls do not stack
     * dialogs.
     */
    public void showDialog(FragmentManager manager, boolean isShowCollect) {
        if (manager == null) {
            return;
        }
        this.isShowCollect = isShowCollect;
        Fragment fragment = manager.findFragmentByTag(TAG);
        // Runs pending transactions before the isAdded check, so a show that was queued earlier is
        // counted.
        manager.executePendingTransactions();
        if (!this.isAdded() && fragment == null) {
            show(manager, TAG);
            EventBusUtils.post(new VisibilityEvent(true));
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not attached only logs a warning, instead of calling the
        // base dismiss.
        if (getFragmentManager() == null) {
            AppLogger.warn(TAG, "dismiss with no associated with a fragment manager");
            return;
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 is MATCH_PARENT, so the content fills the width. The height comes from
        // getContentHeight and is applied once the activity exists.
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, getContentHeight()));
    }

    private void showBanner(DataGiftPanelEventResp giftPanelEventResp) {
        if (giftPanelEventResp == null) {
            bannerView.setVisibility(View.GONE);
        } else {
            // Low-performance devices get the static picture and others the dynamic one. An empty
            // dynamic URL falls back to the static picture, and if both are empty the banner is
            // hidden.
            String bannerUrl = DeviceUtils.isLowPerformanceDevice() ? giftPanelEventResp.getPic() :
                    giftPanelEventResp.getDynamicPic();
            if (TextUtils.isEmpty(bannerUrl)) {
                bannerUrl = giftPanelEventResp.getPic();
            }
            if (TextUtils.isEmpty(bannerUrl)) {
                bannerView.setVisibility(View.GONE);
                return;
            }

            // The click listener reads the response from this tag, so a later showBanner call
            // updates the jump target without depending on the captured argument.
            bannerView.setTag(giftPanelEventResp);
            float w = giftPanelEventResp.getWidth();
            float h = giftPanelEventResp.getHeight();
            if (w > 0 && h > 0) {
                // The width is taken from the image's aspect ratio at a fixed height. For example,
                // 300×100 gives 3 × 50 = 150dp.
                float bannerWidth = w / h * bannerHeightDp;
                // Layout params change only when the computed width differs from the current one,
                // and only if the view already has params.
                if (bannerWidth != bannerWidthDp) {
                    bannerWidthDp = bannerWidth;
                    ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
                    if (lp != null) {
                        lp.width = DpUtils.dp2px(bannerWidthDp);
                        lp.height = DpUtils.dp2px(bannerHeightDp);
                        bannerView.setLayoutParams(lp);
                    }
                }
            }

            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPresenter() == null) {
                        return;
                    }
                    Object tag = bannerView.getTag();
                    DataGiftPanelEventResp data = tag instanceof DataGiftPanelEventResp
                            ? (DataGiftPanelEventResp) tag : null;
                    if (data == null) {
                        AppLogger.info(TAG, "gift atlas operate jump giftPanelEventResp empty, return");
                        return;
                    }
                    String url = data.getUrl();
                    // A banner with no URL logs and stays open. Otherwise the dialog jumps and
                    // closes with state loss allowed, because the jump may leave the host after
                    // its state is saved.
                    if (TextUtils.isEmpty(url)) {
                        AppLogger.info(TAG, "gift atlas operate jump url is empty, return");
                        return;
                    }
                    GiftJumpUtils.jumpToUrl(getContext(), url, false, "", rootHashCode);
                    dismissAllowingStateLoss();
                }
            });

            // The image is decoded at the banner's pixel size, with dynamic images allowed.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.create().supportDynamic()
                    .resize(DpUtils.dp2px(bannerWidthDp), DpUtils.dp2px(bannerHeightDp))
                    .setUrl(bannerUrl)
                    .setListener(new ImageLoadListener() {
                        @Override
                        public boolean onLoadComplete(Object cacheKey) {
                            // One fade-in of 200 ms is created on first load and reused for later
                            // banner loads.
                            if (fadeInAnimation == null) {
                                fadeInAnimation = new AlphaAnimation(0f, 1f);
                                fadeInAnimation.setInterpolator(new AccelerateInterpolator());
                                fadeInAnimation.setDuration(200);
                            }
                            bannerView.startAnimation(fadeInAnimation);
                            // The banner becomes visible when the fade begins, so it does not show
                            // before an image has loaded.
                            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    bannerView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            // Returns the base listener's result, leaving the rest of load
                            // completion to it.
                            return super.onLoadComplete(cacheKey);
                        }
                    });
            ImageLoader.getInstance().display(bannerView, bannerUrl, requestBuilder);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_rule) {
            // Opens the rule page from the last atlas result; before any result arrives, h5Url is
            // null.
            UrlOpenUtils.openUrl(v.getContext(), h5Url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAwakeChanged(AwakeChangeEvent event) {
        // Events that arrive before a presenter exists, or null events, are dropped.
        if (getPresenter() == null || event == null) {
            return;
        }
        int changeType = event.type;
        // Only awake and sleep changes trigger a refresh, and only the atlas query is sent again,
        // not the collection query.
        if (changeType == AwakeChangeEvent.TYPE_AWAKE || changeType == AwakeChangeEvent.TYPE_SLEEP) {
            getPresenter().queryGiftAtlas(anchorUid);
        }
    }
}
