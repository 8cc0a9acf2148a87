/*
 * Builds the share card for an image post. createView inflates the image card layout into the
 * given parent and keeps its views, and bindData fills them from a DataImgTxtResp. The size and
 * tag getters tell the host view how to lay out and label the card. createView must run first,
 * because the other methods use the context and views it stores.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.im.R;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

public class ImageShareItem implements ShareItem {
    private Context context;
    private ImageView coverImage;
    private ImageView iconCover;
    private View contentView;
    private TextView cornerText;
    /**
     * Fixed cover height in pixels: 178 dp, converted once in createView.
     */
    private int coverHeight;

    @Override
    public void createView(ViewGroup parent) {
        context = parent.getContext();
        // Because the layout is attached to parent, the returned view is the parent itself, so the
        // lookups below search everything inside it.
        View shareItem = LayoutInflater.from(context).inflate(R.layout.chat_type_img, parent, true);
        coverImage = shareItem.findViewById(R.id.iv_msg_cover);
        iconCover = shareItem.findViewById(R.id.iv_icon_cover);
        contentView = shareItem.findViewById(R.id.iv_bottom_bg);
        cornerText = shareItem.findViewById(R.id.tv_msg_corner);
        coverHeight = DensityUtils.dip2px(context, 178.0F);
    }


    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataImgTxtResp) {
            // The icon overlay is hidden for image cards.
            iconCover.setVisibility(View.GONE);
            DataImgTxtResp dataImgTxtResp = (DataImgTxtResp) dynamicModel;
            // With a null or empty image list, only the icon is hidden and nothing is loaded.
            if (dataImgTxtResp.getImgList()!= null
                    && dataImgTxtResp.getImgList().size() > 0) {
                contentView.setVisibility(View.VISIBLE);
                cornerText.setVisibility(View.VISIBLE);
                // The corner shows the image count formatted into the tip string, for example 3
                // for a three-image post.
                cornerText.setText(String.format(context.getString(R.string.chat_share_img_tip), dataImgTxtResp.getImgList().size()));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_chat_share_pic);
                // Compound drawables set this way need explicit bounds; here they are the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cornerText.setCompoundDrawables(drawable, null, null, null);

                // Only the first image becomes the cover, and a null first entry leaves the cover
                // unloaded.
                ImgInfo imgInfo = dataImgTxtResp.getImgList().get(0);
                if (imgInfo != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
                    coverImage.setLayoutParams(layoutParams);
                    UxinImageLoader.getInstance().displayWithOptions(coverImage,
                            imgInfo.getUrl(), ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4));
                }
            }
        }
    }

    @Override
    public int getWidth() {
        // 210 dp in pixels, using the context stored by createView.
        return DensityUtils.dip2px(context, 210.0F);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public DataTag getTag(DynamicModel model) {
        if (model instanceof DataImgTxtResp) {
            // Returns the first tag of the post, or null for other models or an empty list.
            List<DataTag> tags = model.getTagList();
            if (tags != null && tags.size() > 0) {
                return tags.get(0);
            }
        }
        return null;
    }

    @Override
    public void setFallbackUrl(String url) {

    }

    @Override
    public void release() {

    }
}
