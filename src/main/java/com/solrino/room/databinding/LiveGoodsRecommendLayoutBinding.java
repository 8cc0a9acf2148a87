/*
 * Binds the goods recommend layout, which is inflated into a parent the caller provides; that
 * parent becomes the binding's root. Its children are a close icon, a goods image, a
 * CartGoodsRecommendBtn, a goods name text and a number text. inflate adds the layout's views to
 * the parent and calls bind on it, which looks up the five children by id and throws naming the
 * first id not found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.view.CartGoodsRecommendBtn;

/**
 * ViewBinding 对应的文件 live_goods_recommend_layout.xml.
 */
public final class LiveGoodsRecommendLayoutBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ShapeableImageView goodsImage;

    /**
     * Typed as the CartGoodsRecommendBtn class, so callers reach its members directly. The view
     * under recommend_btn must be that class, or bind throws ClassCastException.
     */
    @NonNull
    public final CartGoodsRecommendBtn recommendBtn;

    @NonNull
    public final AppCompatTextView goodsNameText;

    @NonNull
    public final TextView numText;

    private LiveGoodsRecommendLayoutBinding(
        @NonNull View rootView,
        @NonNull ImageView closeIcon,
        @NonNull ShapeableImageView goodsImage,
        @NonNull CartGoodsRecommendBtn recommendBtn,
        @NonNull AppCompatTextView goodsNameText,
        @NonNull TextView numText
    ) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.goodsImage = goodsImage;
        this.recommendBtn = recommendBtn;
        this.goodsNameText = goodsNameText;
        this.numText = numText;
    }

    @NonNull
    public static LiveGoodsRecommendLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a failed step it names the missing child. With
        // tv_goods_name absent, the message names it and tv_num is never searched.
        missingId:
        {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                id = R.id.iv_goods;
                ShapeableImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
                if (goodsImage != null) {
                    id = R.id.recommend_btn;
                    CartGoodsRecommendBtn recommendBtn = ViewBindings.findChildViewById(rootView, id);
                    if (recommendBtn != null) {
                        id = R.id.tv_goods_name;
                        AppCompatTextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
                        if (goodsNameText != null) {
                            id = R.id.tv_num;
                            TextView numText = ViewBindings.findChildViewById(rootView, id);
                            if (numText != null) {
                                return new LiveGoodsRecommendLayoutBinding(rootView, closeIcon, goodsImage, recommendBtn,
                                        goodsNameText, numText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveGoodsRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Rejects a null parent with a NullPointerException naming parent, before inflation runs.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // Children go straight into root, so bind on root then finds them among its descendants.
        inflater.inflate(R.layout.live_goods_recommend_layout, root);
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
