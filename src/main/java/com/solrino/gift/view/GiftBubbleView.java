/*
 * Builds the floating bubble that announces a sent gift. setData fills in the sender avatar and
 * name, the gift icon, grade stars and winner mark, and, for decorated gifts whose resources are
 * on disk, a nine-patch frame plus a GiftBubbleDecorView animation. It then refreshes the caption
 * through showGiftContent and reports a show event for the user's own gifts.
 * showHiddenGiftBubbleAnimIfNeed picks which hit-count view to show and returns it for the caller
 * to animate. Hit counts are kept in the count views' tags, which setData clears, and achieveWish
 * carries the wish state between showGiftContent calls.
 */
package com.solrino.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataHiddenGiftOrderResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.gift.manager.BubbleAnimManager;
import com.solrino.gift.show.view.CustomGiftNumLinearLayout;
import com.solrino.giftmodule.R;
import com.solrino.res.FeatureFlags;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class GiftBubbleView extends ConstraintLayout {

    private static final String TAG = "GiftBubbleView";

    private View bgView;
    private RelativeLayout contentInfoLayout;
    /**
     * Shown only for the hidden-lottie count path; it hosts the bubble animation run by
     * BubbleAnimManager.
     */
    private HiddenGiftBubbleFrameLayout hiddenBubbleLayout;
    private ImageView avatarImage;
    private UserIdentificationInfoLayout identifyLayout;
    private TextView nameView;
    private FrameLayout countLayout;
    /**
     * Plain text counter; its tag holds the last count shown and is used for non-awake gifts
     * without the hidden animation.
     */
    private TextView doubleHitCountView;
    /**
     * Image-based counter; its tag holds the last count shown and is used by the awake and
     * hidden-lottie paths.
     */
    private CustomGiftNumLinearLayout giftNumLayout;
    private ImageView giftImage;
    private GiftGradeStarView gradeStarView;
    private TextView giftNameView;
    private ImageView namedIcon;
    private Space decorSpaceLeft;
    private View decorFrame;
    private FrameLayout bubbleDecorContainer;
    /**
     * Created on the first decorated gift and reused afterwards; it may detach itself when its
     * animation ends.
     */
    private GiftBubbleDecorView decorView;
    /**
     * Created together with decorView, so it is non-null whenever decorView is.
     */
    private FrameLayout.LayoutParams decorLayoutParams;
    /**
     * Shared 40x40 dp load options for every source of the gift icon.
     */
    private ImageLoadOptions giftImageOptions;

    /**
     * 是否达成心愿
     */
    private boolean achieveWish;

    /**
     * Both start empty and are sent with the show event; setNowPageAndSourcePage replaces them.
     */
    private String nowPage = "";
    private String sourcePage = "";

    public GiftBubbleView(Context context) {
        this(context, null);
    }

    public GiftBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates into this view, so every findViewById below resolves ids from that layout.
        View.inflate(context, R.layout.gift_include_living, this);
        bgView = findViewById(R.id.bg);
        hiddenBubbleLayout = findViewById(R.id.ft_hidden_gift_bubble);
        contentInfoLayout = findViewById(R.id.tv_gift_content_info);
        avatarImage = findViewById(R.id.iv_gift_content_info_head);
        identifyLayout = findViewById(R.id.gift_uiil_layout);
        nameView = findViewById(R.id.tv_gift_content_info_name);
        countLayout = findViewById(R.id.fl_count);
        doubleHitCountView = findViewById(R.id.tv_double_hit_count1);
        giftNumLayout = findViewById(R.id.custom_gift_count);
        giftImage = findViewById(R.id.iv_gift_content_gift);
        giftNameView = findViewById(R.id.tv_gift_content_info_gitname);
        namedIcon = findViewById(R.id.iv_named);
        decorSpaceLeft = findViewById(R.id.decor_space_left);
        decorFrame = findViewById(R.id.iv_decor_frame);
        bubbleDecorContainer = findViewById(R.id.fl_bubble_decor);
        gradeStarView = findViewById(R.id.layout_bubble_gift_grade);

        gradeStarView.getConfig().apply();
        // Built once and reused on every setData call.
        giftImageOptions = ImageLoadOptions.create().setResizeSizeDp(40, 40);
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public ImageView getIvGift() {
        return giftImage;
    }

    /**
     * Chooses the event type from the goods. A decorated gift whose resources are on disk is type
     * 3 and carries its goods id. A hidden-lottie gift is type 2, and any other gift is type 1.
     * Types 1 and 2 report goodid 0. For example, a decorated gift with an empty path is reported
     * as type 2 or 1, not 3.
     */
    public void reportShowGiftBubble(DataGoods dataGoods, String lottieJsonPath) {
        if (dataGoods == null) {
            return;
        }

        int typeId = 1;
        long goodsId = 0;

        // The decoration check comes first, so a decorated hidden-lottie gift is reported as type
        // 3 when its path is non-empty.
        if (dataGoods.hasDecor() && !TextUtils.isEmpty(lottieJsonPath)) {
            typeId = 3;
            if (dataGoods.getGoodsExtraResp() != null) {
                goodsId = dataGoods.getGoodsExtraResp().getGoodsId();
            }
        } else if (dataGoods.isHiddenLottieGoods()) {
            typeId = 2;
        }

        HashMap<String, String> params = new HashMap<>(4);
        params.put("goodid", String.valueOf(goodsId));
        params.put("typeid", String.valueOf(typeId));

        AnalyticsManager.getInstance().createEventBuilderForPage(null, "default", "giftbubble_show")
                .setNowPageId(nowPage)
                .setSourcePage(sourcePage)
                .setEventType("3")
                .setParams(params).report();
    }

    /**
     * 根据data设置内容
     */
    public void setData(DataGoods dataGoods) {
        // A null goods object only logs and leaves the previous content on screen.
        if (dataGoods == null) {
            AppLogger.liveInfoWithTag(TAG, "goods is null");
            return;
        }
        // Clearing the tags resets the count floor used in showHiddenGiftBubbleAnimIfNeed, so a
        // new bubble can start again from a lower count.
        if (doubleHitCountView != null) {
            doubleHitCountView.setTag(null);
        }

        if (giftNumLayout != null) {
            giftNumLayout.setTag(null);
        }

        // 头像
        if (avatarImage != null) {
            String headPic = dataGoods.getoAvatar();
            UxinImageLoader.getInstance().displayWithOptions(avatarImage, headPic,
                    ImageLoadOptions.create().setResizeSizeDp(32).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            // Tags the avatar with the current time in milliseconds.
            avatarImage.setTag(System.currentTimeMillis());
        }

        // 名称
        if (nameView != null) {
            nameView.setText(dataGoods.getOname());
            // Tags the name with the sender id.
            nameView.setTag(dataGoods.getOid());
        }

        // 礼物icon
        if (giftImage != null) {
            // Icon priority runs in this order: the awake icon URL when the awake style is on,
            // then the dynamic picture if DensityUtils supports it, then the static picture
            // through LocalImageSecurity.
            if (dataGoods.isGoodsEnableAwakeStyle() && dataGoods.getGoodsAwakeResp() != null && !TextUtils.isEmpty(dataGoods.getGoodsAwakeResp().getIconUrl())) {
                UxinImageLoader.getInstance().displayWithOptions(giftImage, dataGoods.getGoodsAwakeResp().getIconUrl(), giftImageOptions);
            } else {
                String dynamicUrl = dataGoods.getDynamicPic();
                if (!TextUtils.isEmpty(dynamicUrl) && DensityUtils.isDynamicPicSupported(dynamicUrl)) {
                    UxinImageLoader.getInstance().displayWithOptions(giftImage, dynamicUrl, giftImageOptions);
                } else {
                    LocalImageSecurity.displayImage(giftImage, dataGoods.getPic(), giftImageOptions);
                }
            }
            // INVISIBLE keeps the icon's layout space while it is hidden.
            giftImage.setVisibility(View.INVISIBLE);
        }

        if (gradeStarView != null) {
            DataGoodsLevelResp gradeLevelInfo = dataGoods.getGoodsLevelResp();
            // A missing level object or a level of 0 or below hides the stars.
            if (gradeLevelInfo != null && gradeLevelInfo.getLevel() > 0) {
                gradeStarView.setVisibility(View.VISIBLE);
                gradeStarView.updateLevel(gradeLevelInfo.getLevel(), dataGoods.isGoodsAwakened(), gradeLevelInfo.getMaxLevel());
            } else {
                gradeStarView.setVisibility(View.GONE);
            }
        }

        if (dataGoods.isWinner()) {
            namedIcon.setBackgroundResource(R.drawable.gift_icon_named);
            namedIcon.setVisibility(View.VISIBLE);
        } else {
            namedIcon.setVisibility(View.GONE);
        }

        // Stays empty unless the decoration resources are found, and that value decides whether
        // the report uses type 3.
        String lottieJsonPath = "";
        if (dataGoods.hasDecor()) {
            decorSpaceLeft.setVisibility(VISIBLE);
            decorFrame.setVisibility(VISIBLE);
            bubbleDecorContainer.setVisibility(VISIBLE);
            DataGoodsExtraBean bean = dataGoods.getGoodsExtraResp();
            // Empty when this lottie id's decoration has not been downloaded yet.
            lottieJsonPath = LottieDownloadManager.getInstance().getLottieJsonPath(bean.getLottieId());
            if (!TextUtils.isEmpty(lottieJsonPath)) {
                File decorFrameUrl = new File(lottieJsonPath, "border_pic@2x.png");
                // The border image is applied as a nine-patch, so the frame stretches with the
                // bubble.
                if (decorFrameUrl.exists()) {
                    setDecorBackground(decorFrame, decorFrameUrl.getPath());
                } else {
                    AppLogger.liveInfo("gift bubble border res not exit");
                }

                // Matches the 125x70 dp size that GiftBubbleDecorView gives its own children.
                int frameWidth = DisplayUtils.dpToPx(getContext(), 125.0f);
                int frameHeight = DisplayUtils.dpToPx(getContext(), 70.0f);

                if (decorView == null) {
                    decorView = new GiftBubbleDecorView(getContext());
                    decorLayoutParams = new FrameLayout.LayoutParams(
                            frameWidth,
                            frameHeight);
                }
                // Re-adds the view after it detached itself at the end of an earlier animation.
                if (decorView.getParent() == null) {
                    bubbleDecorContainer.addView(decorView, decorLayoutParams);
                }
                decorView.setData(bean.getLottieId());

            } else {
                // 主动去下载礼物的资源
                LottieDownloadManager.getInstance()
                        .enqueueDecorationDownload(
                                bean.getLottieId(),
                                LottieDownloadManager.getInstance().createReport(
                                        AppResources.getInstance().getContext(),
                                        bean.getLottieId(),
                                        "",
                                        "0",
                                        "0"
                                )
                        );
                // The decoration stays hidden for this bubble while the download is queued; only a
                // later setData call can show it.
                decorSpaceLeft.setVisibility(GONE);
                decorFrame.setVisibility(GONE);
                bubbleDecorContainer.setVisibility(GONE);
            }

        } else {
            decorSpaceLeft.setVisibility(GONE);
            decorFrame.setVisibility(GONE);
            bubbleDecorContainer.setVisibility(GONE);
        }
        // isChangeMode is true, so the caption is always refreshed here whatever the stored
        // achieveWish is.
        showGiftContent(dataGoods, true);

        // The show event is reported only for the user's own gifts or own combination goods.
        if (dataGoods.isMySelfSendGift() || GoodsAnimUtil.isOwnCombinationGoods(dataGoods)) {
            reportShowGiftBubble(dataGoods, lottieJsonPath);
        }

        // Awake-style gifts get their own background; every other gift uses the default bubble
        // background.
        if (dataGoods.isGoodsEnableAwakeStyle()) {
            bgView.setBackgroundResource(R.drawable.gift_awake_bubble_bg);
        } else {
            bgView.setBackgroundResource(R.drawable.rect_00_plr6bt2_c100);
        }
    }

    /**
     * 设置来源页
     */
    public void setNowPageAndSourcePage(String nowPage, String sourcePage) {
        // Both values are stored as given and used only in the show event.
        this.nowPage = nowPage;
        this.sourcePage = sourcePage;
    }

    /**
     * Sets the stored wish state, which gates later showGiftContent calls made with isChangeMode
     * false.
     */
    public void setShowAchieveWish(boolean achieveWish) {
        this.achieveWish = achieveWish;
    }

    /**
     * With isChangeMode false the method runs only when the stored state is not achieved and the
     * goods now are. For example, stored false with goods true refreshes, while stored true
     * returns at once. With isChangeMode true it always runs.
     */
    @SuppressLint("SetTextI18n")
    public void showGiftContent(DataGoods dataGoods, boolean isChangeMode) {
        if (dataGoods == null) {
            AppLogger.liveInfoWithTag(TAG, "showGiftContent goods is null");
            return;
        }

        boolean goodsAchieveWish = dataGoods.isAchieveWish();
        if (!isChangeMode) {
            if (achieveWish) {
                return;
            }
            if (!goodsAchieveWish) {
                return;
            }
        }

        // An achieved wish hides the identity badges and replaces the caption with the wish text
        // in larger gold type.
        if (goodsAchieveWish) {
            if (identifyLayout != null) {
                identifyLayout.setVisibility(GONE);
            }

            if (giftNameView != null) {
                giftNameView.setPadding(0, 0, 0, 0);
                giftNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDD6F));
                giftNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                giftNameView.setText(R.string.gift_is_achieve_wish);// 达成心愿
            }
        } else {
            if (identifyLayout != null) {
                // Old badges are removed before binding, so repeated calls do not stack them.
                identifyLayout.removeAllViews();
                identifyLayout.bindGift(dataGoods);
                identifyLayout.setVisibility(VISIBLE);
            }

            String receiverName = dataGoods.getGiftReceiverName();
            // Falls back to the anchor title when the goods has no receiver name.
            if (TextUtils.isEmpty(receiverName)) {
                receiverName = StringResUtil.getString(R.string.sub_title_anchor);  // 主播
            }
            if (giftNameView != null) {
                giftNameView.setPadding(0, com.solrino.sharedbox.utils.DensityUtils.dpToPxInt(2), 0, 0);
                giftNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.White));
                giftNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The US locale adds a space between the receiver name and the gift name.
                if (AppConfig.getLocale() == Locale.US) {
                    giftNameView.setText(StringResUtil.getString(R.string.live_gift_send_a) + receiverName + " " + dataGoods.getName());// 送了个
                } else {
                    giftNameView.setText(StringResUtil.getString(R.string.live_gift_send_a) + receiverName + dataGoods.getName());// 送了个
                }
                // With the flag off, the caption set above is overwritten so the receiver name
                // comes first.
                if (!FeatureFlags.sendFirstOrder) {
                    giftNameView.setText(receiverName + StringResUtil.getString(R.string.live_gift_send_a) + dataGoods.getName());
                }
            }
        }

        if (nameView != null) {
            // An achieved wish colours the name color_FFDD6F for decorated gifts and color_DBDBDB
            // otherwise; a gift with no achieved wish always uses color_FDB932.
            int staticStyleTextColor = R.color.color_DBDBDB;
            if (dataGoods.hasDecor()) {
                staticStyleTextColor = R.color.color_FFDD6F;
            }
            int colorResId = goodsAchieveWish ? staticStyleTextColor : R.color.color_FDB932;
            nameView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }

        if (doubleHitCountView != null) {
            int colorResId = goodsAchieveWish ? R.color.color_FFDD6F : R.color.color_FDB932;
            doubleHitCountView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
        // Saves the goods state for the next call made with isChangeMode false.
        achieveWish = dataGoods.isAchieveWish();
    }

    /**
     * 判断是否显示隐藏礼物动画并返回连击view来进行动画
     */
    public View showHiddenGiftBubbleAnimIfNeed(DataGoods dataGoods, BubbleAnimManager bubbleAnimManager) {
        // Returns null for null goods, otherwise the count view the caller should animate.
        if (dataGoods == null) {
            AppLogger.liveInfoWithTag(TAG, "goods is null");
            return null;
        }

        View animView = null;

        int doubleHitCount = dataGoods.getDoubleCount();

        DataHiddenGiftOrderResp lottieGiftResp = dataGoods.getHiddenLottieGiftResp();
        // The hidden animation needs an eligible gift, a non-null response and a resource id above
        // 0; failing any of these falls back to the awake or plain-text counter.
        if (!GoodsAnimUtil.isHiddenLottieEligible(dataGoods) || lottieGiftResp == null || GoodsAnimUtil.getHiddenResourceId(lottieGiftResp) <= 0) {
            if (dataGoods.isGoodsEnableAwakeStyle()) {
                // INVISIBLE rather than GONE keeps the hidden-bubble area's space in the layout.
                hiddenBubbleLayout.setVisibility(INVISIBLE);
                animView = giftNumLayout;
                if (nameView != null) {
                    int colorResId = achieveWish ? R.color.color_FFDD6F : R.color.color_FDB932;
                    nameView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
                }

                if (doubleHitCountView.getVisibility() != GONE) {
                    doubleHitCountView.setVisibility(GONE);
                }

                if (giftNumLayout.getVisibility() != VISIBLE) {
                    giftNumLayout.setVisibility(VISIBLE);
                }

                if (animView.getVisibility() != VISIBLE) {
                    animView.setVisibility(VISIBLE);
                }

                // Sizes the digit images the counter builds from the "x"+count string; the first
                // child uses its own width and height.
                giftNumLayout.setChildViewMarginLeft(-8);
                giftNumLayout.setFirstChildViewWidth(30);
                giftNumLayout.setFirstChildViewHeight(27);
                giftNumLayout.setChildViewWidthFromSecond(26);
                giftNumLayout.setChildViewHeightFromSecond(38);

                // The tag holds the last count shown, so the count never goes down. For example,
                // with tag 5 and a new count of 3, the view shows x5 and keeps tag 5.
                if (giftNumLayout.getTag() != null) {
                    int preDoubleHitCount = (int) giftNumLayout.getTag();
                    if (doubleHitCount < preDoubleHitCount) {
                        doubleHitCount = preDoubleHitCount;
                    }
                }
                giftNumLayout.setData("x" + doubleHitCount, "live_awake_num_");
                // Starts fully transparent so the caller's animation can fade the counter in.
                giftNumLayout.setAlpha(0);
                giftNumLayout.setTag(doubleHitCount);
            } else {
                // Non-awake gifts without the hidden animation use the text counter and hide the
                // image counter.
                animView = doubleHitCountView;

                if (doubleHitCountView.getVisibility() != VISIBLE) {
                    doubleHitCountView.setVisibility(VISIBLE);
                }

                if (giftNumLayout.getVisibility() != GONE) {
                    giftNumLayout.setVisibility(GONE);
                }

                if (doubleHitCountView.getTag() != null) {
                    int preDoubleHitCount = (int) doubleHitCountView.getTag();
                    if (doubleHitCount < preDoubleHitCount) {
                        doubleHitCount = preDoubleHitCount;
                    }
                }
                doubleHitCountView.setText("x" + doubleHitCount);
                doubleHitCountView.setTag(doubleHitCount);
            }
        } else {
            animView = giftNumLayout;
            // Posted, so the particle width and bubble animation run later on the UI thread, after
            // this method's visibility and size changes.
            hiddenBubbleLayout.post(new Runnable() {
                @Override
                public void run() {
                    hiddenBubbleLayout.setParticleViewWidth();
                    // A null manager skips the bubble animation, but the counter is still prepared
                    // and returned.
                    if (bubbleAnimManager != null) {
                        bubbleAnimManager.showBubbleAnimIfNeed(hiddenBubbleLayout, R.drawable.live_kl_bg_gift_double);
                    }
                }
            });
            if (nameView != null) {
                int colorResId = achieveWish ? R.color.color_FFDD6F : R.color.color_FDB932;
                nameView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
            }

            if (doubleHitCountView.getVisibility() != GONE) {
                doubleHitCountView.setVisibility(GONE);
            }

            if (giftNumLayout.getVisibility() != VISIBLE) {
                giftNumLayout.setVisibility(VISIBLE);
            }

            giftNumLayout.setChildViewMarginLeft(-8);
            giftNumLayout.setFirstChildViewWidth(30);
            giftNumLayout.setFirstChildViewHeight(27);
            giftNumLayout.setChildViewWidthFromSecond(26);
            giftNumLayout.setChildViewHeightFromSecond(38);

            if (giftNumLayout.getTag() != null) {
                int preDoubleHitCount = (int) giftNumLayout.getTag();
                if (doubleHitCount < preDoubleHitCount) {
                    doubleHitCount = preDoubleHitCount;
                }
            }
            // Uses the same layout as the awake path but with the "live_num_" image prefix instead
            // of "live_awake_num_".
            giftNumLayout.setData("x" + doubleHitCount, "live_num_");
            giftNumLayout.setAlpha(0);
            giftNumLayout.setTag(doubleHitCount);
        }

        return animView;
    }

    /**
     * 将9.png作为背景设置
     *
     * @param path 9.png路径
     */
    private void setDecorBackground(View view, String path) {
        // Decodes the file as if it were xhdpi and scales it to the screen density; for example,
        // density 3.0 gives a target of 480, so the bitmap is scaled by 480/320 = 1.5.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = DisplayMetrics.DENSITY_XHIGH;
        options.inTargetDensity = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        Bitmap srcBitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded only logs and leaves the view's background unchanged.
        if (srcBitmap == null) {
            AppLogger.common(TAG, "decor nine path bitmap is null");
            return;
        }
        byte[] chunk = srcBitmap.getNinePatchChunk();
        // Without valid nine-patch data the image is set as a plain, stretched bitmap background.
        if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
            view.setBackground(new BitmapDrawable(getResources(), srcBitmap));
            return;
        }
        // An empty Rect gives the drawable zero padding.
        view.setBackground(new NinePatchDrawable(view.getResources(), srcBitmap, chunk, new Rect(), null));
    }
}
