/*
 * Holds the ordered dialog list for the reading stage and turns it into RecyclerView rows, leaving
 * row creation, view-type choice and full binding to AvgRoleCreator. The stage is picked up when
 * the adapter is attached to a RecyclerView that implements IAvgNovelStage. Its current scene
 * decides between a full refresh and single-item notifications on insert and remove. A blank
 * placeholder row can be inserted after a given dialog and later removed, with its index kept in
 * blankPosition between the two calls. Partial rebinds use integer payloads: 0 refreshes the
 * comment count, and 1 or 2 drives the voice icon animation.
 */
package com.solrino.novel.read.avg;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.R;
import com.solrino.novel.read.role.AvgRole;
import com.solrino.novel.read.role.AvgRoleCreator;
import com.solrino.novel.read.role.AvgRoleEventListener;
import com.solrino.novel.read.role.BaseAvgRole;
import com.solrino.novel.read.role.BaseChatRole;
import com.solrino.novel.read.role.IAvgNovelStage;

import java.util.ArrayList;
import java.util.List;

public class AvgNovelAdapter extends RecyclerView.Adapter {

    private static final int DEFAULT_VIEW_TYPE = 0;

    private Context context;

    /**
     * getDialogs returns this same list, so any outside change to it needs a matching notify call
     * to keep the RecyclerView in step.
     */
    private List<DataChapterDetail.DialogRespsBean> dialogs = new ArrayList<>();
    private AvgRoleEventListener listener;
    /**
     * Stays null until onAttachedToRecyclerView sees an IAvgNovelStage. insertDialog, removeDialog
     * and getFirstChildViewHolder call it directly, so they need the adapter attached first.
     */
    private IAvgNovelStage stage;

    private int blankPosition = -1; //空白占位符位置

    public AvgNovelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Acts only when the holder has a voice view with a drawable. While the dialog plays, the
     * animation is started. Otherwise it is stopped and the image resource is reset, which also
     * swaps in a fresh drawable: right-facing for a role with isLeader 1, and left-facing for no
     * role, roleId 0 or any other role.
     */
    private void updateVoiceAnimation(BaseChatRole chatRole, int position) {
        ImageView voiceView = chatRole.voiceView;
        if (voiceView == null) {
            return;
        }

        DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
        if (dialog == null) {
            return;
        }

        DataChapterDetail.DialogRespsBean.RoleRespBean role = dialog.getRoleResp();
        AnimationDrawable drawable = (AnimationDrawable) voiceView.getDrawable();
        if (drawable == null) {
            return;
        }

        if (!dialog.isAudioPlaying()) {
            if (drawable.isRunning()) {
                drawable.stop();
            }

            if (role == null || role.getRoleId() == 0) {
                voiceView.setImageResource(R.drawable.anim_novel_voice_left);
            } else {
                if (role.getIsLeader() == 1) {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_right);
                } else {
                    voiceView.setImageResource(R.drawable.anim_novel_voice_left);
                }
            }
        } else {
            drawable.start();
        }
    }

    /**
     * Returns null when no stage is attached, so a blank row made then gets a null scene type.
     */
    private SceneType getStageScene() {
        if (stage != null) {
            return stage.getCurrentScene();
        }
        return null;
    }

    /**
     * 插入对话
     */
    public void insertDialog(int position, DataChapterDetail.DialogRespsBean dialog) {
        dialogs.add(position, dialog);
        // In AVG_MODE every row is rebound, because view types are computed from position and item
        // count. Other scenes get an animated single insert.
        if (stage.getCurrentScene() == SceneType.AVG_MODE) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }

    }

    /**
     * 更新评论数量
     */
    public void updateCommentCount(int count, int position) {
        // Out-of-range positions are ignored. The payload DEFAULT_VIEW_TYPE (0) makes the payload
        // bind refresh only the comment count view.
        if (position < 0 || position >= dialogs.size()) {
            return;
        }

        DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
        dialog.setCommentCount(count);
        notifyItemChanged(position, DEFAULT_VIEW_TYPE);
    }

    /**
     * 更新对话音频播放状态
     *
     * @param audioPlaying 播放状态，1-播放；0-停止
     * @param position     当前对话位置
     */
    public void updateAudioPlaying(int position, int audioPlaying) {
        // updateVoiceAnimation later reads the flag stored on the dialog here, not the payload
        // value.
        if (dialogs != null && dialogs.size() > 0 && position < dialogs.size()) {
            DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
            if (dialog != null) {
                dialog.setAudioPlaying(audioPlaying == 1);
                // The state is sent as the payload, with stop (0) sent as 2 so it is not taken for
                // a comment-count refresh. The payload bind only animates the voice icon for
                // values 1 and 2.
                notifyItemChanged(position, audioPlaying == 0 ? 2 : audioPlaying);
            }
        }
    }

    /**
     * 移除空白占位符
     */
    public void removeBlankDialog() {
        // With no tracked blank, the index is reset to -1. If the row at the index is not a blank
        // placeholder, the method returns and keeps the index.
        if (blankPosition == -1 || (blankPosition < 0 || blankPosition >= dialogs.size())) {
            blankPosition = -1;
            return;
        }

        DataChapterDetail.DialogRespsBean preDialog = dialogs.get(blankPosition);
        if (preDialog == null || preDialog.getRoleId() != DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            return;
        }
        dialogs.remove(blankPosition);
        notifyItemRemoved(blankPosition);
        // Rows after the removed one moved up by one and are rebound. For example, with 10 rows
        // and the blank at 4, 9 remain, and positions 4 to 8 (count 5) are marked changed.
        notifyItemRangeChanged(blankPosition, dialogs.size() - blankPosition);

        blankPosition = -1;
    }

    public void removeDialog(int position) {
        dialogs.remove(position);

        if (stage.getCurrentScene() == SceneType.AVG_MODE) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }

    }

    public void setListener(AvgRoleEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the dialog together with its position and the total count, so one
        // dialog can change type as rows are added or removed. A null entry falls back to type 0.
        DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
        return dialog != null ? AvgRoleCreator.getViewType(dialog, position, getItemCount()) : super.getItemViewType(position);
    }

    /**
     * 添加对话
     */
    public void addDialog(DataChapterDetail.DialogRespsBean dialog) {
        // Every row is rebound, since each row's view type is computed from the total count.
        dialogs.add(dialog);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof IAvgNovelStage) {
            stage = (IAvgNovelStage) recyclerView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
        if (dialog != null) {
            AvgRoleCreator.bindRole(stage, holder, dialog, position, context);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is read as each holder is created, so calling setListener before rows exist
        // lets every holder receive it.
        return AvgRoleCreator.createRole(parent.getContext(), viewType, listener);
    }

    /**
     * 清除所有的对话
     */
    public void clearDialogs() {
        dialogs.clear();
        notifyDataSetChanged();
    }

    public List<DataChapterDetail.DialogRespsBean> getDialogs() {
        return dialogs;
    }

    public int getBlankPosition() {
        return blankPosition;
    }

    public RecyclerView.ViewHolder getFirstChildViewHolder() {
        // Requires the stage to be an AvgNovelStage. It returns the holder of the first attached
        // child view, which is not necessarily the row at position 0.
        AvgNovelStage avgNovelStage = (AvgNovelStage) stage;
        View child = avgNovelStage.getChildAt(0);
        if (child != null) {
            return avgNovelStage.getChildViewHolder(child);
        }

        return null;
    }

    /**
     * 获取角色点击动作目标
     */
    public View getRoleAvatarView(RecyclerView.ViewHolder holder) {
        // Returns null for any holder that is not an AvgRole, as getRoleNameView below also does.
        if (holder instanceof AvgRole) {
            AvgRole avgRole = (AvgRole) holder;
            return avgRole.getClickTarget();
        }

        return null;
    }

    /**
     * 获取角色封面视图
     */
    public View getRoleNameView(RecyclerView.ViewHolder holder) {
        if (holder instanceof AvgRole) {
            AvgRole avgRole = (AvgRole) holder;
            return avgRole.getCoverView();
        }

        return null;
    }

    public DataChapterDetail.DialogRespsBean getDialog(int position) {
        return dialogs.get(position);
    }

    /**
     * 获取最后一条对话
     */
    public DataChapterDetail.DialogRespsBean getLastDialog() {
        // A trailing EMPTY_DIALOG row is skipped. For example, [a, b, EMPTY] gives b, while
        // [EMPTY] alone or an empty list gives null.
        if (dialogs.size() == 0) {
            return null;
        }
        if (dialogs.get(dialogs.size() - 1).getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            if (dialogs.size() > 1) {
                return dialogs.get(dialogs.size() - 2);
            } else {
                return null;
            }
        }
        return dialogs.get(dialogs.size() - 1);
    }

    /**
     * 插入空白占位符
     *
     * @param position - 占位符插入在该位置之后
     */
    public void insertBlankDialog(int position) {
        // The placeholder goes right after the given position: position 3 puts it at index 4, and
        // blankPosition records that index for removeBlankDialog. The placeholder carries the
        // stage's current scene.
        DataChapterDetail.DialogRespsBean dataDialog = new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG);
        dataDialog.setSceneType(getStageScene());
        blankPosition = position + 1;
        if (dataDialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            dialogs.add(blankPosition, dataDialog);
            notifyItemInserted(blankPosition);
        } else {
            throw new IllegalStateException("dialog is null or roleId not BLANK");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payload, the row gets a full bind through the two-argument onBindViewHolder.
        // Otherwise only the first payload is read, and any others in the list are not acted on.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof Integer) {
                int value = (int) payload;
                switch (value) {
                    // The comment-count refresh needs a BaseAvgRole holder that has a comment
                    // count view. AvgRoleCreator also receives the row's current view type.
                    case DEFAULT_VIEW_TYPE:
                        //更新评论数
                        DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
                        if (dialog == null) {
                            return;
                        }

                        if (holder instanceof BaseAvgRole) {
                            BaseAvgRole imageRole = (BaseAvgRole) holder;
                            if (imageRole.getCommentCountView() == null) {
                                return;
                            }
                            AvgRoleCreator.bindCommentCount(imageRole.getCommentCountView(),
                                    dialog.getCommentCount(), getItemViewType(position));
                        }
                        break;
                    // Play (1) and stop (2) both go to updateVoiceAnimation, which decides from
                    // the dialog's stored playing flag.
                    case 1:
                    case 2:
                        //音频播放动画
                        if (holder instanceof BaseChatRole) {
                            BaseChatRole chatRole = (BaseChatRole) holder;
                            updateVoiceAnimation(chatRole, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
