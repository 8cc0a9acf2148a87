/*
 * Shows a banner for a compound backpack gift: an avatar with its own placeholder drawable, an
 * optional goods image and server text whose keywords are tinted. initViews binds the layout's
 * children, and updateContent sets the notice type, images, hasGiftImage and text. The width
 * estimate reads that text and flag, so it reflects the last content set. Only the background view
 * is animated.
 */
package com.solrino.room.view.enter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataBackpackCompoundGift;

import java.util.List;

/**
 * 普通礼物扭蛋机入场动画
 */
public class NormalGachaEnterView extends BaseEnterView {

    private ImageView imageView, giftImageView;
    private TextView messageView;

    /**
     * Set by updateContent from whether a goods picture URL is present; it widens the text margin
     * from 80dp to 112dp.
     */
    private boolean hasGiftImage = false;

    /**
     * Each constructor calls its matching super constructor directly rather than chaining through
     * this.
     */
    public NormalGachaEnterView(@NonNull Context context) {
        super(context);
    }

    public NormalGachaEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalGachaEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_normal_gacha_view;
    }

    @Override
    protected void initViews() {
        backgroundView = findViewById(R.id.view_bg);
        animBgView = findViewById(R.id.view_anim_bg);
        imageView = findViewById(R.id.iv_image);
        giftImageView = findViewById(R.id.iv_image_gift);
        messageView = findViewById(R.id.tv_message);
        vapPetContainer = findViewById(R.id.vap_pet_container);
    }

    @Override
    protected void startContentAnimation() {
        // Unlike the other banners this one starts the background animation even under low memory.
        animBgView.startAnimation();
    }

    @Override
    public void stopAnimation() {
        animBgView.stopAnimation();
    }

    @Override
    protected int getViewMinWidth() {
        // Cached after the first call as 375dp converted to pixels.
        if (minWidth <= 0) {
            minWidth = DisplayUtils.dp2px(AppResources.getInstance().getContext(), 375);
        }
        return minWidth;
    }

    @Override
    protected int getViewComputeWidth() {
        if (null == messageView) {
            return 0;
        } else {
            // Same estimate as the other banners: e.g. 10 characters at 40px with a gift image on
            // a 2x screen gives 224 + 400 = 624px.
            return (int) (getTextMargin() + getContentLength() * messageView.getTextSize());
        }
    }

    protected int getTextMargin() {
        return DisplayUtils.dp2px(AppResources.getInstance().getContext(), hasGiftImage ? 112 : 80);
    }

    @Override
    protected int getContentLength() {
        if (null == messageView) {
            return 0;
        } else {
            String content = messageView.getText().toString().trim();
            return content.length();
        }
    }

    @Override
    public void updateContent(Object dataObject) {

        if (dataObject instanceof DataBackpackCompoundGift) {
            DataBackpackCompoundGift bean = (DataBackpackCompoundGift) dataObject;
            // Notice type 2 for gashapon beans, 3 for all others.
            floatNoticeType = bean.isGashaponType() ? 2 : 3;
            styleType = bean.getStyleType();
            // 设置头像
            UxinImageLoader.getInstance().displayWithOptions(imageView, bean.getPic(), getCustomAvatarConfig(R.drawable.rank_li_icon_regift_n, true));
            // 需要判断显示类型
            if (TextUtils.isEmpty(bean.getGoodsPic())) {
                // The flag must track the image visibility, since getTextMargin depends on it.
                hasGiftImage = false;
                giftImageView.setVisibility(View.GONE);
                // Clearing to transparent keeps a reused view from showing the previous goods
                // image.
                giftImageView.setImageResource(R.color.color_transparent);
            } else {
                hasGiftImage = true;
                giftImageView.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(giftImageView, bean.getGoodsPic(), getImageGiftConfig());
            }

            String content = bean.getContent();
            AppLogger.liveInfo(tag, "update : " + content);
            // Empty content blanks the text and returns; the images and flag are already updated,
            // so the estimated width is just the margin.
            if (TextUtils.isEmpty(content)) {
                messageView.setText("");
                return;
            }

            SpannableString stringBuilder = new SpannableString(content);
            List<String> data = bean.getData();
            if (null != data) {
                int length = data.size();
                int fromIndex = 0;
                int endIndex;
                for (int i = 0; i < length; i++) {
                    try {
                        String keyString = data.get(i);
                        if (!TextUtils.isEmpty(keyString)) {
                            // Each keyword is searched from the start, so every occurrence is
                            // tinted even when several keywords overlap in the text.
                            fromIndex = 0;
                            while ((fromIndex = content.indexOf(keyString, fromIndex)) >= 0) {
                                endIndex = fromIndex + keyString.length();
                                stringBuilder.setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FFDD6F)), fromIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Jumping to the match end ends the loop and keeps matches of one
                                // keyword from overlapping.
                                fromIndex = endIndex;
                            }
                        }
                    } catch (Exception e) {
                        // An exception skips the remaining keywords; spans already set stay and
                        // the text is still shown.
                        AppLogger.liveInfo(tag, "catch a exception:" + e.getMessage());
                        e.printStackTrace();
                        break;
                    }

                }
            }
            messageView.setText(stringBuilder);
        } else {
            // Other data types are only logged; the banner keeps its previous content.
            AppLogger.liveInfo(tag, "data type error");
        }
    }
}
