/*
 * Binds one chat-style dialogue row: the avatar, name, word-count, content and voice views are
 * filled by the overrides here. Content text is either set at once or, when the content view is a
 * TypeTextView and animation is asked for, cleared and typed out again; isTyping and stopTyping
 * query and halt that same typing. bindVoice shows or hides the voice icon from the dialogue's
 * voice resource, routes its click to the listener with the row position, and starts or stops the
 * icon's frame animation.
 */
package com.solrino.novel.read.role;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;
import com.solrino.novel.read.view.TypeTextView;

/**
 * 正常聊天类型角色.
 */
public abstract class BaseChatRole extends BaseAvgRole {

    /**
     * None of these views is assigned in this class; each stays null until set from outside, which
     * is why most setters below check for null first.
     */
    public ImageView avatarView;
    public TextView nameView;
    public TextView wordCountView;
    public TextView contentView;
    public ImageView voiceView;

    public BaseChatRole(View itemView) {
        super(itemView);
    }

    @Override
    public View getClickTarget() {
        // Taps on the content bubble, not the whole row, count as the row's click.
        return contentView;
    }

    @Override
    public void setAvatarUrl(String path) {
        if (avatarView != null) {
            // The avatar is requested at a square size of 42 and shows the default avatar drawable
            // until the load completes.
            ImageLoader.getInstance()
                    .loadImage(
                            avatarView,
                            path,
                            ImageOptions.create()
                                    .squareSize(42)
                                    .placeholder(R.drawable.pic_me_avatar));
        }
    }

    @Nullable
    @Override
    public View getVoiceView() {
        return voiceView;
    }

    @Override
    public void setNameText(CharSequence name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    @Override
    protected boolean shouldShowText() {
        // Only the row at adapter position 0 shows its text; an unbound holder reports -1 and so
        // gets false.
        return getAdapterPosition() == 0;
    }

    @Override
    public void setContentText(CharSequence content, boolean needAnimator) {
        if (contentView != null) {
            if (contentView instanceof TypeTextView && needAnimator) {
                TypeTextView typeTextView = (TypeTextView) contentView;
                // 先重置，再重新设置数据
                typeTextView.setText(null);
                // The typing limit is set after the reset so that each new animation starts from
                // empty text.
                typeTextView.setMaxTypingCount(1000);
                // 开始打印
                typeTextView.startTyping(
                        content == null ? "" : content.toString(), 180);
            } else {
                // Used for a plain TextView or when no animation is wanted; null content simply
                // clears the view.
                contentView.setText(content);
            }
        }
    }

    @Override
    public void bindVoice(
            DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp,
            final AvgRoleEventListener listener,
            final int position,
            boolean isVoicePlaying,
            DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean) {
        // With no material there is no voice to play, so the icon is hidden and no click listener
        // is set.
        if (dialogMaterialResp == null) {
            voiceView.setVisibility(View.GONE);
        } else {
            final DataMediaRes voiceRes = dialogMaterialResp.getVoiceResource();
            if (voiceRes == null || TextUtils.isEmpty(voiceRes.getUrl())) {
                voiceView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // The URL comes from the resource captured at bind time, and
                                    // the position is the one passed in, so a rebound row gets a
                                    // fresh listener.
                                    listener.onDialogCVPlayClick(voiceRes.getUrl(), position);
                                }
                            }
                        });
            }
            // Runs for any non-null material, even when the icon was just hidden; the icon's
            // drawable must be an AnimationDrawable or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
            if (isVoicePlaying) {
                animationDrawable.start();
            } else {
                // When not playing, the animation is stopped and the drawable replaced, which also
                // resets it to its first frame.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                // A leader role (isLeader 1) gets the right-facing animation; a null role, a role
                // id of 0 or any other role gets the left-facing one.
                if (roleRespBean != null && roleRespBean.getRoleId() != 0) {
                    if (roleRespBean.getIsLeader() == 1) {
                        voiceView.setImageResource(R.drawable.anim_novel_voice_right);
                    } else {
                        voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                    }
                } else {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                }
            }
        }
    }

    @Nullable
    @Override
    public TextView getCommentCountView() {
        return wordCountView;
    }

    /**
     * A plain TextView never types, so it always reports false.
     */
    public boolean isTyping() {
        if (contentView instanceof TypeTextView) {
            return ((TypeTextView) contentView).isTyping();
        }
        return false;
    }

    public void stopTyping() {
        if (contentView instanceof TypeTextView) {
            ((TypeTextView) contentView).stopTyping();
        }
    }
}
