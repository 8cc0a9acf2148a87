/*
 * Renders one small gift-wall collection card from a DataPrinoLiaCard. setData fills the text
 * first. It then calls setLightUpStatus, which sets the views for the unlit, lit and limited
 * states and, through bindAwakeState and bindGradeLevel, stores the awake fields and shows the
 * grade stars. setData then reads those stored awake fields to choose the background and frame
 * images, so the awake binding must finish before the images load. Background and frame pixel
 * sizes are computed in initViews from the screen width. showFixedBackground and showContent swap
 * between a fixed background and the card content.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.wall.DataPrinoLiaCard;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.ui.view.TextViewVertical;

import router.UxRouter;

/**
 * 礼物墙集卡-小卡组件
 */
public class GiftSmallCardView extends FrameLayout {

    private ImageView bgImage;
    private ImageView bgFrameImage;
    private FrameLayout typeBgLayout;
    private ImageView typeBgImage;
    private TextView typeNameText;
    private TextView unlightedText;
    private TextViewVertical labelNameText;
    private TextViewVertical cardNameText;
    private TextView lightUpNumberText;
    /**
     * Set by bindAwakeState on each bind and read by bindGradeLevel and setData; it is false
     * whenever the card has no awake response.
     */
    private boolean awakened = false;
    private ImageView unlightedBgImage;
    private ImageView limitImage;
    private RelativeLayout lightUpLayout;
    private ImageView medalIcon;
    private AvatarImageView avatarView;
    private GiftGradeStarView gradeStarView;
    private TextView awakeStateText;
    private ImageView grayImage;

    /**
     * Pixel sizes that only initViews assigns, so they follow the screen width at the time the
     * card is built.
     */
    int frameWidth;
    int frameHeight;
    int bgWidth;
    int bgHeight;

    private ImageView fixedBackgroundView;
    private View contentLayout;
    /**
     * Awake background URL and frame cached from the last bind; setData uses them in place of the
     * card's own background and frame once the card is awakened.
     */
    private String awakePicUrl;
    private DataPrinoLiaFrame awakeFrame;
    /**
     * When false, an awakened card keeps its regular background but still takes the awake frame.
     */
    private boolean enableAwakeStyle = false;

    public GiftSmallCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A null awake response resets all four awake fields and hides the label, so a reused view
     * carries nothing over from an earlier awakened card.
     */
    private void bindAwakeState(DataPrinoLiaCard card) {
        DataGoodsAwakeResp goodsAwakeResp = card.getGoodsAwakeResp();
        if (goodsAwakeResp != null) {
            this.awakened = goodsAwakeResp.isAwakened();
            this.enableAwakeStyle = goodsAwakeResp.isEnableAwakeStyle();
            this.awakeStateText.setText(getContext().getString(awakened ?
                    R.string.person_gift_has_awake : R.string.person_gift_not_awake));
            this.awakeStateText.setBackground(ContextCompat.getDrawable(getContext(),
                    awakened ? R.drawable.person_gift_wall_card_awake : R.drawable.person_gift_wall_card_not_awake));
            this.awakeStateText.setVisibility(VISIBLE);
            this.awakePicUrl = goodsAwakeResp.getPicUrl();
            this.awakeFrame = goodsAwakeResp.getFrame();
        } else {
            this.awakeStateText.setVisibility(GONE);
            this.awakened = false;
            this.enableAwakeStyle = false;
            this.awakePicUrl = null;
            this.awakeFrame = null;
        }
    }

    /**
     * Stars show only for a non-zero level. They take the awakened flag, so bindAwakeState must
     * run first, as it does in setLightUpStatus.
     */
    private void bindGradeLevel(DataGoodsLevelResp goodsLevelResp) {
        if (goodsLevelResp != null && goodsLevelResp.getLevel() != 0) {
            this.gradeStarView.setVisibility(VISIBLE);
            this.gradeStarView.updateLevel(goodsLevelResp.getLevel(), awakened, goodsLevelResp.getMaxLevel());
        } else {
            this.gradeStarView.setVisibility(GONE);
        }
    }

    /**
     * Status 0 is unlit: the unlighted text and background show, and the avatar and gray layer are
     * hidden. Status 1 shows the light-up layout, gray layer and champion avatar; status 2 also
     * shows the limit image. Any other status leaves visibility as the previous bind set it, but
     * awake and grade state are still bound.
     */
    private void setLightUpStatus(DataPrinoLiaCard data) {
        // If any of these views is missing, the awake and grade binding below is skipped as well,
        // and setData then works with the awake fields left from the previous bind.
        if (unlightedText == null || unlightedBgImage == null || limitImage == null || lightUpLayout == null) {
            return;
        }
        if (data.getLightStatus() == 0) {
            unlightedText.setVisibility(VISIBLE);
            unlightedBgImage.setVisibility(VISIBLE);
            limitImage.setVisibility(GONE);
            lightUpLayout.setVisibility(GONE);
            setUserAvatar(null);
            grayImage.setVisibility(GONE);
        } else if (data.getLightStatus() == 1) {
            unlightedText.setVisibility(GONE);
            unlightedBgImage.setVisibility(GONE);
            limitImage.setVisibility(GONE);
            lightUpLayout.setVisibility(VISIBLE);
            grayImage.setVisibility(VISIBLE);
            setUserAvatar(data.getChampionUserResp());
        } else if (data.getLightStatus() == 2) {
            unlightedText.setVisibility(GONE);
            unlightedBgImage.setVisibility(GONE);
            limitImage.setVisibility(VISIBLE);
            lightUpLayout.setVisibility(VISIBLE);
            grayImage.setVisibility(VISIBLE);
            setUserAvatar(data.getChampionUserResp());
        }
        bindAwakeState(data);
        bindGradeLevel(data.getGoodsLevelResp());
    }

    /**
     * A null user hides the avatar; status 0 passes null, so unlit cards never show a champion.
     */
    private void setUserAvatar(@Nullable DataLogin userBean) {
        if (userBean == null) {
            avatarView.setVisibility(GONE);
        } else {
            avatarView.setVisibility(VISIBLE);
            avatarView.setData(userBean);
        }
    }

    /**
     * 显示固定背景
     */
    public void showFixedBackground() {
        // INVISIBLE rather than GONE keeps the content and type-label areas taking up their space,
        // so the card keeps its size while the fixed background is shown.
        if (fixedBackgroundView == null || contentLayout == null || typeBgLayout == null) {
            return;
        }
        fixedBackgroundView.setVisibility(VISIBLE);
        contentLayout.setVisibility(INVISIBLE);
        typeBgLayout.setVisibility(INVISIBLE);
    }

    public GiftSmallCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each creation path inflates the layout and computes the
     * sizes.
     */
    public GiftSmallCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public void initViews(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this card;
        // each call of initViews adds another copy.
        LayoutInflater.from(getContext()).inflate(R.layout.prinolia_small_card, this, true);
        fixedBackgroundView = findViewById(R.id.iv_bg_fixed);
        contentLayout = findViewById(R.id.layout_content);
        bgImage = findViewById(R.id.iv_bg);
        bgFrameImage = findViewById(R.id.iv_bg_frame);
        typeBgLayout = findViewById(R.id.fl_bg_type);
        typeBgImage = findViewById(R.id.iv_bg_type);
        typeNameText = findViewById(R.id.tv_type_name);
        unlightedText = findViewById(R.id.tv_unlighted);
        unlightedBgImage = findViewById(R.id.iv_bg_unlighted);
        limitImage = findViewById(R.id.iv_limit);
        lightUpNumberText = findViewById(R.id.tv_light_up_number);
        medalIcon = findViewById(R.id.iv_icon_medal);
        labelNameText = findViewById(R.id.tv_label_name);
        cardNameText = findViewById(R.id.tv_card_name);
        lightUpLayout = findViewById(R.id.rl_light_up);
        avatarView = findViewById(R.id.iv_avatar);
        awakeStateText = findViewById(R.id.tv_awake_state);
        grayImage = findViewById(R.id.iv_bg_gray);
        gradeStarView = findViewById(R.id.view_gift_grade);
        // Switches the star view to its compact style before any level is bound.
        gradeStarView.getConfig().useSmallStyle();

        // 尝试加载自定义字体
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            Typeface typeface = fontService.createTypeface(labelNameText.getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                typeNameText.setTypeface(typeface);
                labelNameText.setTypeface(typeface);
                cardNameText.setTypeface(typeface);
                unlightedText.setTypeface(typeface);
            }
        }
        // The light-up count always uses the bundled keyin.otf asset, whether or not the font
        // service is present.
        Typeface keyinFont = Typeface.createFromAsset(getContext().getAssets(), "keyin.otf");
        lightUpNumberText.setTypeface(keyinFont);
        int[] colors = new int[]{
                Color.parseColor("#FFFF9AC6"),
                Color.parseColor("#FFFFB5B5"),
                Color.WHITE
        };

        float[] positions = new float[]{
                0.0f,   // 0% 位置
                0.33f, // 33% 位置
                1.0f    // 100% 位置
        };

        // Vertical gradient over the first 30 px of the text: pink at the top, a lighter pink a
        // third of the way down, white at 30 px. CLAMP keeps everything below 30 px white.
        LinearGradient lg = new LinearGradient(0, 0, 0, 30, colors, positions, Shader.TileMode.CLAMP);
        lightUpNumberText.setLetterSpacing(-0.18f);
        Paint paint = lightUpNumberText.getPaint();
        // The shader is only installed when the paint has none. -1 is opaque white, so the paint
        // keeps full alpha and the gradient shows unchanged.
        if (paint.getShader() == null) {
            paint.setShader(lg);
            lightUpNumberText.setTextColor(-1);
        }

        // The frame is half the screen width at a fixed aspect ratio. For example, a 1080 px
        // screen gives 540 x 753. The background is 10 dp narrower and 16 dp shorter: at density 3
        // that is 510 x 705. Both sizes are used as resize sizes in setData.
        frameWidth = DisplayUtils.getScreenWidth(context) / 2;
        frameHeight = (int) (frameWidth * 1.3945946f);
        bgWidth = frameWidth - DisplayUtils.dip2px(context, 10.0f);
        bgHeight = frameHeight - DisplayUtils.dip2px(context, 16.0f);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // Reverses showFixedBackground.
        if (fixedBackgroundView == null || contentLayout == null || typeBgLayout == null) {
            return;
        }
        fixedBackgroundView.setVisibility(INVISIBLE);
        contentLayout.setVisibility(VISIBLE);
        typeBgLayout.setVisibility(VISIBLE);

    }

    /**
     * A null card leaves the view showing whatever was bound before.
     */
    public void setData(DataPrinoLiaCard data) {
        if (data == null) {
            return;
        }
        if (labelNameText != null) {
            labelNameText.setText(StringUtils.truncate(data.getRaceName(), 4));
        }
        if (cardNameText != null) {
            cardNameText.setText(StringUtils.truncate(data.getName(), 8));
        }
        if (typeNameText != null) {
            typeNameText.setText(data.getRarityName());
        }
        if (lightUpNumberText != null) {
            lightUpNumberText.setText(String.valueOf(data.getCollectCount()));
        }
        // Must run before the image block below, because it is what fills awakened,
        // enableAwakeStyle, awakePicUrl and awakeFrame.
        setLightUpStatus(data);
        UxinImageLoader.getInstance().displayWithOptions(medalIcon, data.getRaceIconUrl(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.base_icon_gift_tab_medal)
                        .setResizeSizeDp(22, 25));

        String bgUrl;
        DataPrinoLiaFrame frame;
        // Example: an awakened card with enableAwakeStyle false loads its regular background with
        // the awake frame. A card that is not awakened uses its own background and frame.
        if (awakened) {
            bgUrl = enableAwakeStyle ? awakePicUrl : data.getBackgroundPicUrl();
            frame = awakeFrame;
        } else {
            bgUrl = data.getBackgroundPicUrl();
            frame = data.getFrame();
        }
        String frameUrl = null;
        String typeFrameUrl = null;
        // With no frame, both URLs stay null and are still passed to the loader along with the
        // placeholder-and-error drawables.
        if (frame != null) {
            frameUrl = frame.getMinFrameUrl();
            typeFrameUrl = frame.getTitleFrameUrl();
        }
        // The background uses the smaller bg size and the frame uses the full frame size from
        // initViews; the type label is sized in dp instead.
        UxinImageLoader.getInstance().displayWithOptions(bgImage, bgUrl,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card)
                        .setResizeSizePx(bgWidth, bgHeight));
        UxinImageLoader.getInstance().displayWithOptions(bgFrameImage, frameUrl,
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_frame_small)
                        .setResizeSizePx(frameWidth, frameHeight));
        UxinImageLoader.getInstance().displayWithOptions(typeBgImage, typeFrameUrl,
                ImageLoadOptions.create()
                        .setResizeSizeDp(82, 25)
                        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_gift_card_type));
    }
}
