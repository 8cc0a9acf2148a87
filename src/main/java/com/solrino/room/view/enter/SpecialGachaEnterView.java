/*
 * Shows a site-wide floating notice for a special gacha or compound gift. updateContent reads a
 * DataBackpackCompoundGift, sets the notice and style type, loads the gift image and an optional
 * goods image, and builds the message with every listed string highlighted. Whether a goods image
 * exists decides the text margin, so getViewComputeWidth depends on the last updateContent call.
 * startContentAnimation and stopAnimation only drive the background animation.
 */
package com.solrino.room.view.enter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import app.appinit.AppResources;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.view.enter.part.BaseAnimRenderView;

import java.util.List;

/**
 * 特殊扭蛋礼物的全站广播
 */
public class SpecialGachaEnterView extends BaseEnterView {

    /**
     * giftPicView always gets the gift image; goodsPicView is shown only when the gift has a goods
     * image.
     */
    private ImageView giftPicView;
    private ImageView goodsPicView;
    private TextView messageView;
    // 是否有附图。有的话文字的边距需要设置大一点
    private boolean hasGoodsPic;

    /**
     * Each constructor passes straight to the matching base constructor.
     */
    public SpecialGachaEnterView(@NonNull Context context) {
        super(context);
    }

    public SpecialGachaEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialGachaEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_special_gacha_view;
    }

    @Override
    protected void initViews() {
        backgroundView = findViewById(R.id.view_bg);
        animBgView = (BaseAnimRenderView) findViewById(R.id.view_anim_bg);
        giftPicView = (ImageView) findViewById(R.id.iv_image);
        goodsPicView = (ImageView) findViewById(R.id.iv_image_gift);
        messageView = (TextView) findViewById(R.id.tv_message);
        vapPetContainer = (ViewGroup) findViewById(R.id.vap_pet_container);
    }

    @Override
    protected int getViewMinWidth() {
        // The 377dp width is converted once and cached in the inherited minWidth; 0 or less means
        // not yet computed.
        if (minWidth <= 0) {
            int w = 377;
            minWidth = DisplayUtils.dpToPx(AppResources.getInstance().getContext(), w);
        }
        return minWidth;
    }

    @Override
    protected int getContentLength() {
        // Character count of the trimmed display text; 0 before initViews has run.
        if (null != messageView) {
            String value = messageView.getText().toString().trim();
            int length = value.length();
            return length;
        }
        return 0;
    }

    protected int getTextMargin(){
        // Not cached, because the margin follows hasGoodsPic: 112dp with a goods image, 80dp
        // without.
        int ml;
        if (hasGoodsPic){
            ml = 112;
        } else {
            ml = 80;
        }
        int cachedTextMargin = DisplayUtils.dpToPx(AppResources.getInstance().getContext(), ml);
        return cachedTextMargin;
    }

    @Override
    protected int getViewComputeWidth() {
        // For example, a 40px text size, 12 characters and a 240px margin give 480 + 240 = 720;
        // the result is truncated to int.
        if (null != messageView) {
            // 需要计算左右连个margin的值
            return (int) (messageView.getTextSize() * getContentLength() + getTextMargin());
        }
        return 0;
    }

    @Override
    protected void startContentAnimation() {
        animBgView.startAnimation();
    }

    @Override
    public void stopAnimation() {
        animBgView.stopAnimation();
    }

    @Override
    public void updateContent(Object data) {
        if (data instanceof DataBackpackCompoundGift) {
            DataBackpackCompoundGift specialGiftBean = (DataBackpackCompoundGift) data;
            // Gashapon gifts get notice type 2; all others get 3.
            if (specialGiftBean.isGashaponType()) {
                // 抽奖的特殊霸屏
                floatNoticeType = 2;
            } else {
                floatNoticeType = 3;
            }
            styleType = specialGiftBean.getStyleType();
            UxinImageLoader.getInstance().displayWithOptions(giftPicView, specialGiftBean.getPic(),
                    getCustomAvatarConfig(R.drawable.rank_li_icon_regift_n, true));
            // 附图可能没有。
            if (TextUtils.isEmpty(specialGiftBean.getGoodsPic())) {
                // 如果没有附图。将附图隐藏
                hasGoodsPic = false;
                goodsPicView.setVisibility(View.GONE);
                // Clearing the image as well as hiding it keeps a previously loaded goods image
                // out of the view.
                goodsPicView.setImageResource(R.color.color_transparent);
            } else {
                hasGoodsPic = true;
                goodsPicView.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(goodsPicView, specialGiftBean.getGoodsPic(),
                        getImageGiftConfig());
            }
            // 全站广播的文案展示
            String content = specialGiftBean.getContent();
            AppLogger.liveInfo(tag, "update : " + content);
            // Empty content clears the text after the images are already set, so the notice still
            // shows its pictures.
            if (TextUtils.isEmpty(content)) {
                messageView.setText("");
                return;
            }
            SpannableString span = new SpannableString(content);
            List<String> data1 = specialGiftBean.getData();
            if (data1 != null) {
                int size = data1.size();
                // One try spans the loop: a failure stops later highlights but keeps those already
                // applied, and the text is still set.
                try {
                    for (int i = 0; i < size; i++) {
                        // 如果各种字段为空不做处理
                        String spanString = data1.get(i);
                        if (!TextUtils.isEmpty(spanString)) {
                            int start = 0;
                            // 开始找spanString, 在 content中第几个文字, 如果找到，向span添加字段
                            while ((start = content.indexOf(spanString, start)) >= 0) {
                                int end = start + spanString.length();
                                span.setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().
                                                getResources().getColor(R.color.color_FFDD6F)), start,
                                        end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                // Continuing from end colors every non-overlapping match. An empty
                                // string is excluded above, since it would match at the same index
                                // forever.
                                start = end;
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.crash(tag + "catch a exception:", e);
                    e.printStackTrace();
                }
            }
            messageView.setText(span);
        } else {
            // Other data types leave the previous content and fields unchanged.
            AppLogger.liveInfo(tag, "data type error");
        }
    }
}
