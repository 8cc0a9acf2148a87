/*
 * Fills the shared text, name, avatar, comment and voice views for text and picture dialog rows;
 * subclasses only assign the public view fields. Each hook here skips a view left null, except the
 * voice view, which bindMaterial uses whenever it runs. Text is typed out gradually only for the
 * row at adapter position 0 and only when the content view supports typing. The voice icon's frame
 * animation is started or stopped from the playing flag on each bind.
 */
package com.solrino.novel.read.role;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;
import com.solrino.novel.read.view.TypeTextView;

/**
 * 对话总的viewholder，所有的对话都包含头像、名字、聊天内容，以下几个属性会是每个对话类的公共属性
 * 头像、名字、聊天内容
 */
public abstract class TextDialogViewHolder extends DialogViewHolder {

    public TextView contentView;
    public TextView nameView;
    public ImageView avatarView;
    public TextView commentCountView;
    public ImageView voiceView;

    public TextDialogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setName(String portraitUrl) {
        // Loads the given URL into the avatar, resized to 42dp, with pic_me_avatar as the
        // placeholder and error image. Rows without an avatar, such as asides, skip this.
        if (avatarView != null) {
            UxinImageLoader.getInstance().displayWithOptions(avatarView, portraitUrl,
                    ImageLoadOptions.create().setResizeSizeDp(42).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        }
    }

    @Override
    @Nullable
    public View getDialogView() {
        return voiceView;
    }

    @Override
    public void setContentText(CharSequence name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    @Override
    public void showText(CharSequence contnet, boolean showSlow) {
        if (contentView != null) {
            // Typing happens only when the content view is a TypeTextView and showSlow is set. The
            // text is cleared first so the old row's text does not show, and null content is typed
            // as an empty string.
            if (contentView instanceof TypeTextView && showSlow) {
                TypeTextView textView = (TypeTextView) contentView;
                textView.setText(null);
                textView.setMaxTypingCount(1000);
                textView.typeTextAfterDelay(contnet == null ? "" : contnet.toString(), 180);
            } else {
                contentView.setText(contnet);
            }
        }
    }

    @Override
    public void bindMaterial(DataChapterDetail.DialogRespsBean.DialogMaterialResp materialResp, DialogActionListener listener, int position, boolean isPlaying, DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean) {
        // Every subclass must assign voiceView, because both branches touch it. With no material,
        // the icon is hidden.
        if (materialResp == null) {
            voiceView.setVisibility(View.GONE);
        } else {
            final DataMediaRes voiceRes = materialResp.getVoiceResource();
            if (voiceRes != null && !TextUtils.isEmpty(voiceRes.getUrl())) {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDialogCVPlayClick(voiceRes.getUrl(), position);
                        }
                    }
                });
            } else {
                voiceView.setVisibility(View.GONE);
            }

            // The cast requires the voice view's drawable to be an AnimationDrawable whenever
            // material is present, even if the icon was just hidden.
            AnimationDrawable background = (AnimationDrawable) voiceView.getDrawable();
            // When idle, the animation is stopped and the drawable is reset to the speaker's side:
            // right for a leader role, left for narration (no role or role id 0) and for other
            // roles. When playing, the current drawable is started as it is.
            if (!isPlaying) {
                if (background.isRunning()) {
                    background.stop();
                }
                if (roleRespBean == null || roleRespBean.getRoleId() == 0) {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                } else {
                    if (roleRespBean.getIsLeader() == 1) {
                        voiceView.setImageResource(R.drawable.anim_novel_voice_right);
                    } else {
                        voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                    }
                }
            } else {
                background.start();
            }
        }
    }

    @Override
    @Nullable
    public TextView getCommentView() {
        return commentCountView;
    }

    @Override
    protected boolean isFirstItem() {
        // Only the row at adapter position 0 asks for typed text; every other row sets its text at
        // once.
        return getAdapterPosition() == 0;
    }

    /**
     * Both typing helpers act only on a TypeTextView content view. For any other view, isTyping
     * returns false and finishTyping does nothing.
     */
    public boolean isTyping() {
        if (contentView instanceof TypeTextView) {
            TypeTextView typeTextView = (TypeTextView) contentView;
            return typeTextView.isTyping();
        }
        return false;
    }

    public void finishTyping() {
        if (contentView instanceof TypeTextView) {
            TypeTextView typeTextView = (TypeTextView) contentView;
            typeTextView.stopTyping();
        }
    }
}
