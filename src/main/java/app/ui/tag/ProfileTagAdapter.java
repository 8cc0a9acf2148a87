/*
 * Builds a list of coloured tag items from a user's profile data and binds each one to a flow-tag
 * view. Both build methods refill the same tags list and return it, so the next build also clears
 * any list a caller got earlier.
 */
package app.ui.tag;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;
import skin.support.widget.SkinCompatTextView;

public class ProfileTagAdapter extends TagListAdapter<ProfileTagAdapter.TagItem> {
    private List<TagItem> tags = new ArrayList<>();

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when tags are reordered.
        return position;
    }

    /**
     * dataLogin must be non-null. The constellation tag is added first, but a height tag is
     * inserted at index 0 afterwards. For example, a constellation, a height of 170 and two
     * emotional tags give [height, constellation, tag1, tag2].
     */
    public List<TagItem> buildTags(DataLogin dataLogin) {
        tags.clear();

        UserCharacterResp userCharacterResp = dataLogin.getUserCharacterResp();
        String constellationDesc = dataLogin.getConstellationDesc();
        if (!TextUtils.isEmpty(constellationDesc)) {
            TagItem constellationTag = new TagItem(constellationDesc, R.color.color_FFE4D0);
            tags.add(constellationTag);
        }

        if (userCharacterResp != null) {

            String heightDesc = userCharacterResp.getHeightStr();
            // The shown text comes from getHeightStr, but the test uses the numeric height, so
            // zero or negative height adds no tag.
            if (userCharacterResp.getHeight() > 0) {
                TagItem heightTag = new TagItem(heightDesc, R.color.color_FFE2E2);
                tags.add(0, heightTag);
            }


            List<DataTag> emotionalTags = userCharacterResp.getEmotionalTags();
            if (emotionalTags != null && emotionalTags.size() > 0) {
                for (DataTag dataTag : emotionalTags) {
                    String tagName = dataTag.getName();
                    // Emotional tags with an empty name are skipped, and the rest keep their
                    // order.
                    if (!TextUtils.isEmpty(tagName)) {
                        TagItem tagItem = new TagItem(tagName, R.color.color_ECE0FF);
                        tags.add(tagItem);
                    }
                }
            }

            String voiceName = userCharacterResp.getSoundRay();
            if (!TextUtils.isEmpty(voiceName)) {
                TagItem lormeVio = new TagItem(voiceName, R.color.color_DBE6FF);
                tags.add(lormeVio);
            }

            String soula = userCharacterResp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(soula)) {
                TagItem soulTag = new TagItem(soula, R.color.color_D2F9F3);
                tags.add(soulTag);
            }
        }


        return tags;
    }

    /**
     * 从指定的UserCharacterResp构建标签
     *
     * @param dataLogin 用户登录数据（用于获取星座信息）
     * @param targetUserCharacterResp 目标用户的UserCharacterResp（可以为null）
     * @return 标签列表
     */
    public List<TagItem> buildTagsFromResp(DataLogin dataLogin, UserCharacterResp targetUserCharacterResp) {
        // Same ordering as buildTags, but the character data comes from the target argument; when
        // it is null, only the constellation tag, if any, is produced.
        tags.clear();

        String constellationDesc = dataLogin.getConstellationDesc();
        if (!TextUtils.isEmpty(constellationDesc)) {
            TagItem constellationTag = new TagItem(constellationDesc, R.color.color_FFE4D0);
            tags.add(constellationTag);
        }

        // 使用目标用户的UserCharacterResp来构建标签
        UserCharacterResp userCharacterResp = targetUserCharacterResp;

        if (userCharacterResp != null) {

            String heightDesc = userCharacterResp.getHeightStr();
            if (userCharacterResp.getHeight() > 0) {
                TagItem heightTag = new TagItem(heightDesc, R.color.color_FFE2E2);
                tags.add(0, heightTag);
            }


            List<DataTag> emotionalTags = userCharacterResp.getEmotionalTags();
            if (emotionalTags != null && emotionalTags.size() > 0) {
                for (DataTag dataTag : emotionalTags) {
                    String tagName = dataTag.getName();
                    if (!TextUtils.isEmpty(tagName)) {
                        TagItem tagItem = new TagItem(tagName, R.color.color_ECE0FF);
                        tags.add(tagItem);
                    }
                }
            }

            String voiceName = userCharacterResp.getSoundRay();
            if (!TextUtils.isEmpty(voiceName)) {
                TagItem lormeVio = new TagItem(voiceName, R.color.color_DBE6FF);
                tags.add(lormeVio);
            }

            String soula = userCharacterResp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(soula)) {
                TagItem soulTag = new TagItem(soula, R.color.color_D2F9F3);
                tags.add(soulTag);
            }
        }


        return tags;
    }


    @Override
    public void bindView(int position, int itemType, View view, TagItem tagItem) {
        TextView tvName = view.findViewById(R.id.tv_item_tag);
        // Skin application is turned off for this view before the colours below are set.
        if (tvName instanceof SkinCompatTextView) {
            ((SkinCompatTextView) tvName).setApplySkinEnable(false);
        }
        tvName.setText(tagItem.text);
        Drawable background = tvName.getBackground();
        if (background instanceof GradientDrawable) {
            // The stroke and the fill use the same colour, so the border blends into the
            // background.
            int c = AppResources.getInstance().getContext().getResources().getColor(tagItem.colorRes);
            GradientDrawable drawable = (GradientDrawable) background;
            drawable.setStroke(getItemTypeCount(), c);
            drawable.setColor(c);
        }
        tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.color_797B7C));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }

    /**
     * Pairs the text with a colour resource id that bindView resolves to a colour.
     */
    public static class TagItem {
        public String text;
        public int colorRes;

        public TagItem(String text, int colorRes) {
            this.text = text;
            this.colorRes = colorRes;
        }
    }
}
