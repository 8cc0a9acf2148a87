/*
 * Holds the ordered dialog beans of a chapter and binds them into the reading RecyclerView, which
 * also serves as the stage once attached. View types, holder creation and full binding are passed
 * to RoleDialogUtils. Partial rebinds use integer payloads: 0 refreshes only the comment count,
 * while 1 or 2 refreshes only the voice animation. A single temporary blank item can be inserted
 * and later removed, with its index kept in blankIndex. Scene-dependent methods need the adapter
 * attached to an IAvgNovelStage first, because stage is only set in onAttachedToRecyclerView.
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
import com.solrino.novel.read.role.DialogActionListener;
import com.solrino.novel.read.role.DialogViewHolder;
import com.solrino.novel.read.role.IAvgNovelStage;
import com.solrino.novel.read.role.RoleDialogUtils;
import com.solrino.novel.read.role.RoleDialogView;
import com.solrino.novel.read.role.TextDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AvgDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used when binding; holder creation uses the parent's context instead.
     */
    private Context context;
    /**
     * The adapter's own list, created empty in the constructor and handed out as-is by getDialogs,
     * so changes made through that reference skip every notify call.
     */
    private List<DataChapterDetail.DialogRespsBean> dialogs;
    private IAvgNovelStage stage;
    private DialogActionListener actionListener;
    /**
     * Position of the blank item, or -1 when there is none.
     */
    private int blankIndex = -1;
    /**
     * Payload value that triggers a comment-count-only rebind in the payload overload of
     * onBindViewHolder.
     */
    private static final int PAYLOAD_COMMENT_COUNT = 0;

    public AvgDialogAdapter(Context context) {
        dialogs = new ArrayList<>();
        this.context = context;
    }

    /**
     * Returns null until the adapter is attached to an IAvgNovelStage.
     */
    private SceneType getCurrentSceneType() {
        if (stage != null) {
            return stage.getCurrentScene();
        }
        return null;
    }

    /**
     * Puts the blank item right after the given position, so position 3 places it at 4; position +
     * 1 must not exceed the list size. It is tagged with the current scene, which may be null.
     */
    public void insertBlankDialog(int position) {
        DataChapterDetail.DialogRespsBean bean =
                new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG);
        bean.setSceneType(getCurrentSceneType());
        blankIndex = position + 1;
        // Throws IllegalStateException when the new bean's role id is not the blank marker, before
        // the list is changed.
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            dialogs.add(blankIndex, bean);
            notifyItemInserted(blankIndex);
        } else {
            throw new IllegalStateException("dialog is null or roleId not BLANK");
        }
    }

    /**
     * Requires stage to be set. AVG mode rebinds the whole list; other scenes use an animated
     * single insert.
     */
    public void insertDialog(int position, DataChapterDetail.DialogRespsBean bean) {
        dialogs.add(position, bean);
        if (stage.getCurrentScene() == SceneType.AVG_MODE) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    /**
     * Out-of-range positions are ignored. The payload limits the rebind to the comment view, so
     * the rest of the row is not bound again.
     */
    public void updateCommentCount(int count, int position) {
        if (position < 0 || position >= dialogs.size()) {
            return;
        }
        DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
        bean.setCommentCount(count);
        notifyItemChanged(position, PAYLOAD_COMMENT_COUNT);
    }

    /**
     * A type of 1 marks the bean as playing and any other value marks it stopped. The type is also
     * sent as the payload, so 1 and 2 reach updateVoiceAnimation.
     */
    public void setAudioPlaying(int position, int type) {
        if (dialogs != null && dialogs.size() > 0 && position < dialogs.size()) {
            DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
            if (bean != null) {
                bean.setAudioPlaying(type == 1);
                notifyItemChanged(position, type);
            }
        }
    }

    /**
     * When the item at blankIndex is not a blank bean, the method returns without clearing
     * blankIndex. When the index is -1 or out of range, it is just reset to -1.
     */
    public void removeBlankDialog() {
        if (blankIndex != -1
                && blankIndex >= 0
                && blankIndex < dialogs.size()) {
            DataChapterDetail.DialogRespsBean bean = dialogs.get(blankIndex);
            if (bean != null && bean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
                dialogs.remove(blankIndex);
                notifyItemRemoved(blankIndex);
                // Rebinds everything after the removed item, which has shifted up by one: with 5
                // items and blankIndex 2, this covers positions 2 and 3 of the remaining 4.
                notifyItemRangeChanged(blankIndex, dialogs.size() - blankIndex);
            } else {
                return;
            }
        }
        blankIndex = -1;
    }

    /**
     * Same scene rule as insertDialog, and stage must also be set here.
     */
    public void removeDialog(int position) {
        dialogs.remove(position);
        if (stage.getCurrentScene() == SceneType.AVG_MODE) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
        if (bean != null) {
            // The position and total count are passed together with the bean. Null entries fall
            // back to the default type 0.
            return RoleDialogUtils.getViewType(bean, position, getItemCount());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any other RecyclerView leaves stage null, so scene lookups return null and insertDialog
        // or removeDialog would fail.
        if (recyclerView instanceof IAvgNovelStage) {
            stage = (IAvgNovelStage) recyclerView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
        if (bean != null) {
            RoleDialogUtils.bindHolder(stage, holder, bean, position, context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. An Integer other than 0, 1 or 2, or any non-Integer
        // payload, returns without rebinding anything.
        if (!payloads.isEmpty()) {
            Object payloadValue = payloads.get(0);
            if (payloadValue instanceof Integer) {
                int payload = (int) payloadValue;
                if (payload != PAYLOAD_COMMENT_COUNT) {
                    switch (payload) {
                        case 1:
                        case 2:
                            if (holder instanceof TextDialogViewHolder) {
                                updateVoiceAnimation((TextDialogViewHolder) holder, position);
                            }
                            return;
                        default:
                            break;
                    }
                } else {
                    DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
                    if (bean != null && holder instanceof DialogViewHolder) {
                        DialogViewHolder viewHolder = (DialogViewHolder) holder;
                        View commentView = viewHolder.getCommentView();
                        if (commentView == null) {
                            return;
                        }
                        RoleDialogUtils.setCommentCount(viewHolder.getCommentView(), bean.getCommentCount(),
                                getItemViewType(position));
                    }
                }
            }
        } else {
            // With no payload, the base class calls the two-argument onBindViewHolder for a full
            // bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Starts the frame animation on the voice icon while the bean is marked playing. Otherwise it
     * stops it and swaps in a fresh drawable so the icon shows its first frame again. It returns
     * early when there is no icon, bean or drawable.
     */
    private void updateVoiceAnimation(TextDialogViewHolder viewHolder, int position) {
        ImageView view = viewHolder.voiceView;
        if (view == null) {
            return;
        }
        DataChapterDetail.DialogRespsBean bean = dialogs.get(position);
        if (bean == null) {
            return;
        }
        DataChapterDetail.DialogRespsBean.RoleRespBean role = bean.getRoleResp();
        // The icon's drawable has to be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
        if (animationDrawable == null) {
            return;
        }
        if (bean.isAudioPlaying()) {
            animationDrawable.start();
        } else {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            //停止播放时还原动画样式
            boolean isSystem = role == null || role.getRoleId() == 0;
            if (isSystem) {
                view.setImageResource(R.drawable.anim_novel_voice_left);
            } else {
                int isLeader = role.getIsLeader();
                if (isLeader == 1) {
                    view.setImageResource(R.drawable.anim_novel_voice_right);
                } else {
                    view.setImageResource(R.drawable.anim_novel_voice_left);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RoleDialogUtils.createViewHolder(parent.getContext(), viewType, actionListener);
    }

    /**
     * Appends to the end and rebinds the whole list.
     */
    public void addDialog(DataChapterDetail.DialogRespsBean bean) {
        dialogs.add(bean);
        notifyDataSetChanged();
    }

    public void clearDialogs() {
        dialogs.clear();
        notifyDataSetChanged();
    }

    public List<DataChapterDetail.DialogRespsBean> getDialogs() {
        return dialogs;
    }

    public int getBlankIndex() {
        return blankIndex;
    }

    /**
     * Casts stage to AvgNovelStage, so it needs that concrete stage attached. It returns the
     * holder of the first attached child view, or null when nothing is laid out.
     */
    public RecyclerView.ViewHolder getFirstChildViewHolder() {
        AvgNovelStage roles = (AvgNovelStage) stage;
        View view = roles.getChildAt(0);
        if (view != null) {
            return roles.getChildViewHolder(view);
        }
        return null;
    }

    public View getHolderContentView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof RoleDialogView) {
            return ((RoleDialogView) viewHolder).getContentView();
        }
        return null;
    }

    public View getHolderActionView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof RoleDialogView) {
            return ((RoleDialogView) viewHolder).getDialogView();
        }
        return null;
    }

    public DataChapterDetail.DialogRespsBean getDialog(int position) {
        return dialogs.get(position);
    }

    /**
     * Skips one trailing empty dialog: [A, B, EMPTY] gives B, [EMPTY] gives null and [A] gives A.
     */
    public DataChapterDetail.DialogRespsBean getLastRealDialog() {
        if (dialogs.size() == 0) {
            return null;
        }
        DataChapterDetail.DialogRespsBean bean = dialogs.get(dialogs.size() - 1);
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            if (dialogs.size() > 1) {
                return dialogs.get(dialogs.size() - 2);
            }
            return null;
        } else {
            return dialogs.get(dialogs.size() - 1);
        }
    }
}
