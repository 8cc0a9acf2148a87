/*
 * Binds voice_discover_item_creator_voice, a ConstraintLayout holding twelve required views. They
 * are two AppCompatImageView buttons, two ShapeableImageView images, two plain View entries
 * line_one and line_two, a VoiceFlexboxLayoutView, four AppCompatTextView texts and a
 * CommonPlayView. Inflation ends in bind, which resolves these in field order. It either returns a
 * binding with every field set or throws naming the first absent ID. Since each field is final and
 * checked non-null, code holding the binding can read any field without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.view.VoiceFlexboxLayoutView;
import com.solrino.sharedbox.radio.view.CommonPlayView;

public final class VoiceCreatorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final AppCompatImageView quickAddImage;

    @NonNull
    public final ShapeableImageView userBgImage;

    @NonNull
    public final ShapeableImageView userHeadImage;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final VoiceFlexboxLayoutView tagList;

    @NonNull
    public final AppCompatTextView playCountText;

    @NonNull
    public final AppCompatTextView userNameText;

    @NonNull
    public final AppCompatTextView voiceDescText;

    @NonNull
    public final AppCompatTextView voiceTitleText;

    @NonNull
    public final CommonPlayView voicePlayView;

    /**
     * Thirteen arguments in bind's lookup order. Several share a type, so argument order must
     * match field order exactly.
     */
    private VoiceCreatorItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView moreImage, @NonNull AppCompatImageView quickAddImage,
            @NonNull ShapeableImageView userBgImage, @NonNull ShapeableImageView userHeadImage,
            @NonNull View lineOne, @NonNull View lineTwo, @NonNull VoiceFlexboxLayoutView tagList,
            @NonNull AppCompatTextView playCountText, @NonNull AppCompatTextView userNameText,
            @NonNull AppCompatTextView voiceDescText, @NonNull AppCompatTextView voiceTitleText,
            @NonNull CommonPlayView voicePlayView) {
        this.rootView = rootView;
        this.moreImage = moreImage;
        this.quickAddImage = quickAddImage;
        this.userBgImage = userBgImage;
        this.userHeadImage = userHeadImage;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.tagList = tagList;
        this.playCountText = playCountText;
        this.userNameText = userNameText;
        this.voiceDescText = voiceDescText;
        this.voiceTitleText = voiceTitleText;
        this.voicePlayView = voicePlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCreatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent layout params, and the root is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCreatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here. Attachment, when requested, is done by addView below, so
        // the root is never added twice.
        View root = inflater.inflate(R.layout.voice_discover_item_creator_voice, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceCreatorItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds the ID of the view that
        // came back null.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 更多按钮
            id = R.id.iv_more;
            // findChildViewById returns null both when the ID is absent and when rootView is not a
            // ViewGroup. A root that is not a ViewGroup is therefore reported as a missing
            // iv_more.
            AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            // 快速添加按钮
            id = R.id.iv_quick_add;
            AppCompatImageView quickAddImage = ViewBindings.findChildViewById(rootView, id);
            if (quickAddImage == null) {
                break missingId;
            }

            // 用户背景图
            id = R.id.iv_user_bg;
            ShapeableImageView userBgImage = ViewBindings.findChildViewById(rootView, id);
            if (userBgImage == null) {
                break missingId;
            }

            // 用户头像
            id = R.id.iv_user_head;
            ShapeableImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (userHeadImage == null) {
                break missingId;
            }

            id = R.id.line_one;
            // The only type required is View, so any view with id line_one satisfies this lookup.
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.line_two;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            // 标签流式布局
            id = R.id.tag_list;
            // The generic lookup result is assigned without an explicit cast. A view of another
            // class under tag_list would throw ClassCastException here instead of being reported
            // as missing.
            VoiceFlexboxLayoutView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            // 播放量
            id = R.id.tv_play_count;
            AppCompatTextView playCountText = ViewBindings.findChildViewById(rootView, id);
            if (playCountText == null) {
                break missingId;
            }

            // 用户名
            id = R.id.tv_user_name;
            AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            // 语音描述
            id = R.id.tv_voice_desc;
            AppCompatTextView voiceDescText = ViewBindings.findChildViewById(rootView, id);
            if (voiceDescText == null) {
                break missingId;
            }

            // 语音标题
            id = R.id.tv_voice_title;
            AppCompatTextView voiceTitleText = ViewBindings.findChildViewById(rootView, id);
            if (voiceTitleText == null) {
                break missingId;
            }

            // 语音播放控件
            id = R.id.voice_play_view;
            CommonPlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayView == null) {
                break missingId;
            }

            // rootView is cast only after all twelve lookups pass. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new VoiceCreatorItemBinding((ConstraintLayout) rootView, moreImage, quickAddImage,
                    userBgImage, userHeadImage, lineOne, lineTwo, tagList, playCountText,
                    userNameText, voiceDescText, voiceTitleText, voicePlayView);
        }
        // Turns the saved numeric ID into its resource name for the exception message. An ID the
        // resources do not know makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
