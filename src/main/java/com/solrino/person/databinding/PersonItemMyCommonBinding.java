/*
 * Binds a layout whose root is a ConstraintLayout to eleven typed view fields. Both inflate
 * overloads build the view tree from person_item_my_common and pass it to bind. bind looks up each
 * child by id and hands all eleven to the private constructor. The lookups run in a fixed order,
 * and the first one that comes back null ends the method with a NullPointerException naming that
 * id. So a binding that is returned has every field filled, and callers read the public final
 * fields directly and use getRoot to place the item.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * bind as well.
 */
public final class PersonItemMyCommonBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivCoverIcon;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ShapeableImageView ivSymbol;

    @NonNull
    public final ShapeableImageView ivWorkCover;

    @NonNull
    public final LinearLayout llAudioSymbol;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGoldCount;

    @NonNull
    public final TextView tvReturnBean;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private PersonItemMyCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoose, @NonNull ImageView ivCoverIcon, @NonNull ImageView ivMore, @NonNull ShapeableImageView ivSymbol, @NonNull ShapeableImageView ivWorkCover, @NonNull LinearLayout llAudioSymbol, @NonNull TextView tvDesc, @NonNull TextView tvGoldCount, @NonNull TextView tvReturnBean, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivChoose = ivChoose;
        this.ivCoverIcon = ivCoverIcon;
        this.ivMore = ivMore;
        this.ivSymbol = ivSymbol;
        this.ivWorkCover = ivWorkCover;
        this.llAudioSymbol = llAudioSymbol;
        this.tvDesc = tvDesc;
        this.tvGoldCount = tvGoldCount;
        this.tvReturnBean = tvReturnBean;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PersonItemMyCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent forced to false, so parent only supplies layout params from the
     * XML; the view is added, if at all, by the explicit addView below.
     */
    @NonNull
    public static PersonItemMyCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_my_common, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return PersonItemMyCommonBinding.bind(root);
    }

    @NonNull
    public static PersonItemMyCommonBinding bind(@NonNull View rootView) {
        // iv_choose is reused as the id of the lookup in progress. Each step overwrites it before
        // searching, so when a step fails it still holds the id that failed.
        int iv_choose = R.id.iv_choose;
        // findChildViewById is generic, so its result is cast to ImageView at this assignment. A
        // view with this id but another class throws ClassCastException and never reaches the
        // missing-id message.
        ImageView ivChoose = ViewBindings.findChildViewById(rootView, R.id.iv_choose);
        // Each match nests one level deeper, and a null at any level falls through every closing
        // brace to the throw. The ids are checked in alphabetical order of their names. If both
        // iv_more and tv_desc are absent, iv_choose stops at iv_more and only that one is
        // reported.
        if (ivChoose != null) {
            iv_choose = R.id.iv_cover_icon;
            ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, R.id.iv_cover_icon);
            if (ivCoverIcon != null) {
                iv_choose = R.id.iv_more;
                ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);
                if (ivMore != null) {
                    iv_choose = R.id.iv_symbol;
                    ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, R.id.iv_symbol);
                    if (ivSymbol != null) {
                        iv_choose = R.id.iv_work_cover;
                        ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, R.id.iv_work_cover);
                        if (ivWorkCover != null) {
                            iv_choose = R.id.ll_audio_symbol;
                            LinearLayout llAudioSymbol = ViewBindings.findChildViewById(rootView, R.id.ll_audio_symbol);
                            if (llAudioSymbol != null) {
                                iv_choose = R.id.tv_desc;
                                TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                                if (tvDesc != null) {
                                    iv_choose = R.id.tv_gold_count;
                                    TextView tvGoldCount = ViewBindings.findChildViewById(rootView, R.id.tv_gold_count);
                                    if (tvGoldCount != null) {
                                        iv_choose = R.id.tv_return_bean;
                                        TextView tvReturnBean = ViewBindings.findChildViewById(rootView, R.id.tv_return_bean);
                                        if (tvReturnBean != null) {
                                            iv_choose = R.id.tv_sub_title;
                                            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
                                            if (tvSubTitle != null) {
                                                iv_choose = R.id.tv_title;
                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // The cast assumes the root is a ConstraintLayout.
                                                    // Any other root type throws ClassCastException
                                                    // here, but only after all eleven lookups succeed.
                                                    return new PersonItemMyCommonBinding((ConstraintLayout) rootView, ivChoose,
                                                            ivCoverIcon, ivMore, ivSymbol, ivWorkCover, llAudioSymbol, tvDesc,
                                                            tvGoldCount, tvReturnBean, tvSubTitle, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form, so a missing iv_symbol
        // yields a message ending in id/iv_symbol.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iv_choose)));
    }
}
