/*
 * Light-skin FoxStyleConfig: isDarkSkin reports false and every getter returns a fixed resource ID
 * for the same role as in the dark skin. The caller resolves each ID through Resources.
 */
package app.skin2;

import com.solrino.radio.R;

public class LightSkinResources implements FoxStyleConfig {
    @Override
    public boolean isDarkSkin() {
        return false;
    }

    @Override
    public int getCardBackground() {
        // Unlike the dark skin, card and panel backgrounds use separate drawables here.
        return R.drawable.base_rect_skin_ffffff_c4;
    }

    @Override
    public int getPanelBackground() {
        return R.drawable.bg_skin_f5f5f5_corner4;
    }

    @Override
    public int getSmallRoundRectBackground() {
        return R.drawable.base_rect_skin_f2f2f3_c2;
    }

    @Override
    public int getRoundRectBackground() {
        return R.drawable.base_rect_skin_f2f2f3_c100;
    }

    @Override
    public int getVideoUploadIcon() {
        return R.drawable.icon_video_upload;
    }

    @Override
    public int getUploadingImageIcon() {
        return R.drawable.icon_community_uploading_img;
    }

    @Override
    public int getSettingsIcon() {
        return R.drawable.base_dynamic_set;
    }

    @Override
    public int getArrowIcon() {
        return R.drawable.rank_icon_right_black;
    }

    @Override
    public int getTextColor() {
        // Text, subtle text and title share color_text, so changing that resource affects all
        // three.
        return R.color.color_text;
    }

    @Override
    public int getSubTextColor() {
        // Sub text, muted text and placeholder share color_skin_989A9B.
        return R.color.color_skin_989A9B;
    }

    @Override
    public int getSubtleTextColor() {
        return R.color.color_text;
    }

    @Override
    public int getMutedTextColor() {
        return R.color.color_skin_989A9B;
    }

    @Override
    public int getHintColor() {
        // Hint has its own color here, whereas the dark skin reuses white.
        return R.color.base_color_skin_BBBEC0;
    }

    @Override
    public int getTitleColor() {
        return R.color.color_text;
    }

    @Override
    public int getSecondaryTextColor() {
        return R.color.color_text_2nd;
    }

    @Override
    public int getPlaceholderColor() {
        return R.color.color_skin_989A9B;
    }

    @Override
    public int getDividerColor() {
        return R.color.radio_color_skin_66E9E8E8;
    }

    @Override
    public int getStrokeColor() {
        return R.color.radio_color_skin_A627292B;
    }

    @Override
    public int getOverlayColor() {
        return R.color.base_color_skin_B3FFFFFF;
    }

    @Override
    public int getHighlightColor() {
        // Highlight uses a named color resource instead of transparent.
        return R.color.radio_color_skin_FFFFFF;
    }
}
