/*
 * Shows a chapter's dialog list as RecyclerView rows: narration, leader and supporting-role text,
 * images, a chapter-end panel, a novel-end panel, a blank spacer and an ad page. getItemViewType
 * picks a view type from each item's role id, content type and leader flag, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it from the item plus novel-level state
 * stored by the setters. updateCommentCount and updateAudioPlaying change an item and send an
 * Integer payload, so the payload overload redraws only the comment badge or the voice icon. Taps
 * go out through DialogItemListener, and the setters never notify, so callers must refresh rows
 * themselves.
 */
package com.solrino.novel.read;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.read.view.NovelSpecialThanksView;
import com.solrino.base.utils.DensityUtils;
import app.config.links.GroupGuideLinks;
import app.novel.model.NovelFeedItem;

import java.util.ArrayList;
import java.util.List;

public class ReadNovelDialogAdapter extends RecyclerView.Adapter {

    /**
     * Values 0 to 5 are content rows chosen from role and content type; values 20 to 24 are marker
     * rows chosen by sentinel role ids in getItemViewType.
     */
    public static final int VIEW_TYPE_ASIDE = 0;// 旁白
    public static final int VIEW_TYPE_LEADER_TEXT = 1;// 主角文字
    public static final int VIEW_TYPE_SUPPORT_TEXT = 2;// 配角文字
    public static final int VIEW_TYPE_LEFT_IMAGE = 3;// 配角图片
    public static final int VIEW_TYPE_RIGHT_IMAGE = 4;// 主角图片
    public static final int VIEW_TYPE_CENTER_IMAGE = 5;// 旁白图片
    public static final int VIEW_TYPE_EMPTY = 20;// 空
    public static final int VIEW_TYPE_BE_CONTINUED = 21;// 本章完
    public static final int VIEW_TYPE_READ_OVER = 22;// 文章完
    public static final int VIEW_TYPE_BLANK = 23;// 空白的
    public static final int VIEW_TYPE_AD_PAGE = 24;// 广告页

    /**
     * Has the same value 0 as VIEW_TYPE_ASIDE, so narration rows and the fallback default branch
     * in onCreateViewHolder both build an AsideViewHolder.
     */
    private static final int VIEW_TYPE_ASIDE_DEFAULT = 0;// 默认的旁白

    /**
     * Static, so every constructor call recomputes these limits from the screen and overwrites
     * them for all adapter instances; bindDialogImage scales pictures between the MIN and MAX
     * values.
     */
    private static int MAX_IMAGE_WIDTH;
    private static int MAX_IMAGE_HEIGHT;
    private static int MIN_IMAGE_WIDTH;
    private static int MIN_IMAGE_HEIGHT;

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Rows in display order; setDialogs replaces this reference with the caller's list, so
     * insertBlankDialog and removeBlankDialog change that same list.
     */
    private ArrayList<DataChapterDetail.DialogRespsBean> dialogs =
            new ArrayList<DataChapterDetail.DialogRespsBean>();
    private boolean showAvatars;
    /**
     * Replaced each time onCreateViewHolder builds an ad-page holder; bindAdPage moves it into the
     * ad container being bound.
     */
    private View closeAdView;
    /**
     * bindAdPage inserts closeAdView only when this flag is true.
     */
    private boolean hasCloseAd;
    private List<DataNovelInfo> relatedNovels;
    /**
     * Passed with novelId to bindAuthorInfo on both chapter-end holders.
     */
    private NovelFeedItem readCallback;
    /**
     * Fields from here to isSerialized are read only when a chapter-end or novel-end row is bound;
     * setNovelInfo, setCollectState, setCommentCount and setLikeState write them without
     * notifying.
     */
    private int collectCount;
    private boolean isCollected;
    private long novelId;
    private String novelName;
    private String chapterName;
    private int commentCount;
    private int likeCount;
    private int isLike;
    private boolean isSerialized;
    private DialogItemListener dialogListener;
    /**
     * May be null until setThanksUsers runs; the end-row binds swap in an empty list so the thanks
     * view never gets null data.
     */
    private List<DataNoticeThanksUsers> thanksUsers;
    private long thanksNovelId;

    /**
     * With a 1080x1920 screen the limits are 720 max width, 960 max height, and 270 for both
     * minimums, all in pixels and truncated by integer division.
     */
    public ReadNovelDialogAdapter(Context mContext, boolean showAvatarsDefault) {
        this.context = mContext;
        this.showAvatars = showAvatarsDefault;
        MAX_IMAGE_WIDTH = DensityUtils.getScreenWidth(context) * 2 / 3;
        MAX_IMAGE_HEIGHT = DensityUtils.getScreenHeight(context) / 2;
        MIN_IMAGE_WIDTH = DensityUtils.getScreenWidth(context) / 4;
        MIN_IMAGE_HEIGHT = MIN_IMAGE_WIDTH;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定评论数量标签
     *
     * @param textView 标签
     * @param commentCount 评论数量
     * @param bigBadgeRes 评论数量达到上限的标签资源
     * @param smallBadgeRes 评论数量没有达到上限的标签资源
     */
    private void bindCommentBadge(TextView textView, int commentCount,
            @DrawableRes int bigBadgeRes, @DrawableRes int smallBadgeRes) {
        // Zero or negative counts hide the badge completely instead of showing 0.
        if (commentCount <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Counts at or above 99 show the capped string on the big bubble.
            // Below that the exact number is shown on the small bubble.
            if (commentCount >= 99) {
                textView.setText(R.string.str_num_more_99);
                textView.setBackgroundResource(bigBadgeRes);
            } else {
                textView.setText(String.valueOf(commentCount));
                textView.setBackgroundResource(smallBadgeRes);
            }
        }
    }

    /**
     * 根据尺寸给dialog图片设置宽高
     */
    private void bindDialogImage(ImageView imageView, DataChapterDetail.DialogRespsBean dialog) {

        // A null view or item leaves the view as it was, with no size change and no load.
        if (imageView == null || dialog == null) {
            return;
        }
        int width = dialog.getWidth();
        int height = dialog.getHeight();
        String imageUrl = dialog.getImageUrl();
        // Without a URL the view is fixed at 108x156 raw pixels and shows the empty-cover
        // resource; nothing is requested from the loader.
        if (TextUtils.isEmpty(imageUrl)) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = 108;
            layoutParams.height = 156;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.fictions_cover_empty);
        } else {
            // An unknown or invalid size lets the view wrap its content, so the loaded bitmap
            // decides the layout.
            if (width <= 0 || height <= 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(layoutParams);
            } else {
                // Square images take the wide branch because width >= height.
                int w, h;
                // 宽图横向处理
                if (width >= height) {
                    // 宽图宽度超过最大值，等比缩小
                    if (width > MAX_IMAGE_WIDTH) {
                        w = MAX_IMAGE_WIDTH;
                        // Integer division truncates: with a 720 limit, a 1000x500 image becomes
                        // 720x360, and a 1000x333 image becomes 720x239 (239760/1000).
                        h = w * height / width;
                    } else if (width < MIN_IMAGE_WIDTH) {
                        // 宽图宽度小于最小值，等比放大
                        w = MIN_IMAGE_WIDTH;
                        // With a 270 minimum, a 200x100 image is enlarged to 270x135.
                        h = w * height / width;
                    } else {
                        w = width;
                        h = height;
                    }
                } else {
                    // 长图纵向处理
                    if (height > MAX_IMAGE_HEIGHT) {
                        // 长图高度超过最大值，等比缩小
                        h = MAX_IMAGE_HEIGHT;
                        // With a 960 limit, a 600x1200 image scales to 480x960, which is within
                        // the width limit, so it stays that size.
                        w = h * width / height;
                        // A near-square tall image can still be too wide after height clamping:
                        // 900x1000 gives 864x960, then the width clamp gives 720x800.
                        if (w > MAX_IMAGE_WIDTH) {
                            w = MAX_IMAGE_WIDTH;
                            h = w * height / width;
                        }
                    } else if (height < MIN_IMAGE_HEIGHT) {
                        // 长图高度小于最小值，等比放大
                        h = MIN_IMAGE_HEIGHT;
                        // With a 270 minimum, a 100x200 image is enlarged to 135x270; this path
                        // never checks the width against MAX_IMAGE_WIDTH.
                        w = h * width / height;
                    } else {
                        w = width;
                        h = height;
                    }
                }
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                imageView.setLayoutParams(layoutParams);
            }
            // Clearing the drawable first stops a recycled view from showing the previous row's
            // picture while the new one loads.
            imageView.setImageDrawable(null);
            // The loader gets the item's original width and height, not the computed view size,
            // plus a placeholder resource.
            UxinImageLoader.getInstance()
                    .displayWithSize(imageView, imageUrl, R.drawable.img_novel_img_subtle, width,
                            height);
        }
    }

    /**
     * 绑定语音播放动画
     */
    private void bindVoiceAnimation(ImageView audioBtn,
            DataChapterDetail.DialogRespsBean.RoleRespBean audioRoleBean, boolean isPlaying) {
        if (null == audioBtn) {
            return;
        }
        // The cast requires the icon's drawable to be an AnimationDrawable; any other drawable
        // type throws ClassCastException, and a missing drawable returns here.
        AnimationDrawable drawable = (AnimationDrawable) audioBtn.getDrawable();
        if (null == drawable) {
            return;
        }
        if (!isPlaying) {
            // Stopping and then calling setImageResource swaps in a new animation drawable, so a
            // stopped icon shows the resting frame and not the frame where playback stopped.
            if (drawable.isRunning()) {
                drawable.stop();
            }
            // Only a role with a positive id and leader flag 1 gets the right-facing animation;
            // narration or a missing role falls back to the left-facing one.
            if (null != audioRoleBean && audioRoleBean.getRoleId() > 0) {
                if (1 == audioRoleBean.getIsLeader()) {
                    audioBtn.setImageResource(R.drawable.anim_novel_voice_right);
                } else {
                    audioBtn.setImageResource(R.drawable.anim_novel_voice_left);
                }
            } else {
                audioBtn.setImageResource(R.drawable.anim_novel_voice_left);
            }
        } else {
            // While playing, the animation already in the view is restarted; the drawable is not
            // replaced.
            drawable.start();
        }
    }

    /**
     * 绑定图片和评论数量标签
     *
     * @param dialog 数据来源
     */
    private void bindImageDialog(final int position, final DataChapterDetail.DialogRespsBean dialog,
            ImageViewHolder viewHolder) {
        // 头像
        if (null != dialog.getRoleResp()) {
            UxinImageLoader.getInstance()
                    .displayWithOptions(viewHolder.avatarImage, dialog.getRoleResp().getCoverPicUrl(),
                            ImageLoadOptions.create().setResizeSizeDp(42).setPlaceholderAndErrorDrawable(
                                    R.drawable.pic_me_avatar));
        }
        // The right (leader) image row uses the left-pointing bubble and the other image rows use
        // the right-pointing one, matching the choice in the payload bind.
        int largeCountImageRes = 0;
        int smallCountImageRes = 0;
        if (viewHolder instanceof RightImageViewHolder) {
            largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left_99;
            smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left;
        } else {
            largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right_99;
            smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right;
        }
        bindCommentBadge(viewHolder.commentCountText, dialog.getCommentCount(), largeCountImageRes,
                smallCountImageRes);
        bindDialogImage(viewHolder.picImage, dialog);
        // 图片的点击事件
        viewHolder.picImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != dialogListener) {
                    dialogListener.onDialogContentClick(dialog, position, true);
                }
            }
        });
    }

    /**
     * 绑定广告
     */
    private void bindAdPage(AdPageViewHolder adPageViewHolder,
            DataChapterDetail.DialogRespsBean dialog) {
        // Avatar and name are set only when the item has a role, but the content text is set
        // whenever the item is non-null.
        if (null != dialog) {
            DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean = dialog.getRoleResp();
            if (null != dialog.getRoleResp()) {
                UxinImageLoader.getInstance()
                        .displayWithOptions(adPageViewHolder.headImage,
                                roleRespBean.getCoverPicUrl(), ImageLoadOptions.create()
                                        .setResizeSizeDp(42)
                                        .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
                adPageViewHolder.nameText.setText(roleRespBean.getName());
            }
            adPageViewHolder.contentText.setText(dialog.getContent());
        }
        // removeAllViews clears the container before the single shared close view is added, so the
        // container keeps one copy and its earlier children are dropped.
        if (hasCloseAd && closeAdView != null) {
            adPageViewHolder.adContainer.removeAllViews();
            adPageViewHolder.adContainer.addView(closeAdView);
        }
    }

    /**
     * Both end-row binds call this, so the end-of-chapter ad area is always hidden in this
     * adapter.
     */
    private void hideEndAdLayout(EndAdViewHolder viewHolder) {
        viewHolder.endAdLayout.setVisibility(View.GONE);
    }

    /**
     * 根据对应的viewHolder刷新对应的语音播放功能
     */
    private void refreshVoiceIcon(RecyclerView.ViewHolder viewHolder,
            DataChapterDetail.DialogRespsBean dialog) {
        // The voice icon lives in a different field in each holder family; any other holder has no
        // icon, and nothing happens.
        ImageView ivVoice = null;
        if (viewHolder instanceof TextViewHolder) {
            ivVoice = ((TextViewHolder) viewHolder).voiceIcon;
        } else if (viewHolder instanceof ImageViewHolder) {
            ivVoice = ((ImageViewHolder) viewHolder).voiceIcon;
        } else if (viewHolder instanceof ReadNovelDialogAdapter.AsideViewHolder) {
            ivVoice = ((AsideViewHolder) viewHolder).voiceIcon;
        }

        if (null == ivVoice) {
            return;
        }
        bindVoiceAnimation(ivVoice, dialog.getRoleResp(), dialog.isAudioPlaying());
    }

    /**
     * No notify call is made here; the caller must refresh the list after swapping it.
     */
    public void setDialogs(ArrayList<DataChapterDetail.DialogRespsBean> dialogs) {
        this.dialogs = dialogs;
    }

    public void setReadCallback(NovelFeedItem readCallback) {
        this.readCallback = readCallback;
    }

    /**
     * Stores the values read by the chapter-end and novel-end rows; takes effect only on their
     * next bind.
     */
    public void setNovelInfo(long novelId, String novelName, String chapterName,
            int commentCount, int likeCount, int isLike,
            boolean isSerialized, int collectCount, boolean isCollected) {
        this.novelId = novelId;
        this.novelName = novelName;
        this.chapterName = chapterName;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isLike = isLike;
        this.isSerialized = isSerialized;
        this.collectCount = collectCount;
        this.isCollected = isCollected;
    }

    public void setRelatedNovels(List<DataNovelInfo> relatedNovels) {
        this.relatedNovels = relatedNovels;
    }

    public void setDialogListener(DialogItemListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Also overwrites novelName, so whichever of this and setNovelInfo runs last sets the name
     * shown in the chapter-end header and both thanks views.
     */
    public void setThanksUsers(List<DataNoticeThanksUsers> thanksUsers, long thanksNovelId,
            String thanksNovelName) {
        this.thanksUsers = thanksUsers;
        this.thanksNovelId = thanksNovelId;
        this.novelName = thanksNovelName;
    }

    public void insertBlankDialog(DataChapterDetail.DialogRespsBean dialog, int index) {
        // Only blank marker items are accepted; a null item or any other role id throws
        // IllegalStateException instead of being inserted.
        if (dialog != null
                && dialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            // An index outside 0..size-1 is ignored without an error, so a blank cannot be
            // appended after the last row.
            if (index >= 0 && index < dialogs.size()) {
                dialogs.add(index, dialog);
                notifyItemInserted(index);
                // Rows after the insert are rebound so their captured positions move down: with 10
                // rows and index 3, rows 4 to 10 (count 11-3-1=7) are marked changed.
                notifyItemRangeChanged(index + 1, dialogs.size() - index - 1);
            }
        } else {
            throw new IllegalStateException("dialog is null or roleId not BLANK");
        }
    }

    public void removeBlankDialog(int index) {
        // Out-of-range indexes, and rows that are not blank markers, are left in place without an
        // error.
        if (index >= 0 && index < dialogs.size()) {
            DataChapterDetail.DialogRespsBean dialog = dialogs.get(index);
            if (dialog != null
                    && dialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
                dialogs.remove(index);
                notifyItemRemoved(index);
                // With 11 rows and index 3, the list drops to 10 and rows 3 to 9 (count 10-3=7)
                // are rebound to refresh their positions.
                notifyItemRangeChanged(index, dialogs.size() - index);
            }
        }
    }

    /**
     * The icon shows only when the item has material with a non-empty voice URL; otherwise it is
     * hidden and keeps any old click listener.
     */
    public void bindVoicePlayer(ImageView playerIcon,
            DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp,
            final int pos, boolean isPlaying, DataChapterDetail.DialogRespsBean.RoleRespBean role) {
        if (null == dialogMaterialResp) {
            playerIcon.setVisibility(View.GONE);
            return;
        }
        final DataMediaRes voiceResource = dialogMaterialResp.getVoiceResource();
        if (null == voiceResource || TextUtils.isEmpty(voiceResource.getUrl())) {
            playerIcon.setVisibility(View.GONE);
        } else {
            playerIcon.setVisibility(View.VISIBLE);
            // A plain, non-debounced listener; it reads the URL when tapped and reports it with
            // the bind-time position.
            playerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != dialogListener) {
                        dialogListener.onVoiceClick(pos, voiceResource.getUrl());
                    }
                }
            });
            // Sets the icon's direction and running state to match the playing flag passed in.
            bindVoiceAnimation(playerIcon, role, isPlaying);
        }
    }

    /**
     * Only stores the values; the end row shows them after its next bind.
     */
    public void setCollectState(int collectCount, boolean isCollected) {
        this.collectCount = collectCount;
        this.isCollected = isCollected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikeState(int isLike, int likeCount) {
        this.likeCount = likeCount;
        this.isLike = isLike;
    }

    @Override
    public int getItemCount() {
        // One row per item, counting blank, empty, end and ad markers.
        return dialogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every call reads the live list, so an item's type reflects its current role id and
        // content type.
        DataChapterDetail.DialogRespsBean dialogRespsBean = dialogs.get(position);
        // Role id 0 is narration: content type 2 gives the centered illustration, and any other
        // type gives a narration text row.
        if (dialogRespsBean.getRoleId() == 0) {
            // 0表示旁白
            if (dialogRespsBean.getContentType() == 2) {
                return VIEW_TYPE_CENTER_IMAGE;//插图
            } else {
                return VIEW_TYPE_ASIDE_DEFAULT;
            }
        } else if (dialogRespsBean.getRoleId()
                == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            return VIEW_TYPE_EMPTY;
        } else if (dialogRespsBean.getRoleId()
                == DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG) {
            return VIEW_TYPE_BE_CONTINUED;
        } else if (dialogRespsBean.getRoleId()
                == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG) {
            return VIEW_TYPE_READ_OVER;
        } else if (dialogRespsBean.getRoleId()
                == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            return VIEW_TYPE_BLANK;
        } else if (dialogRespsBean.getRoleId()
                == DataChapterDetail.DialogRespsBean.READ_AD_PAGE) {
            return VIEW_TYPE_AD_PAGE;
        } else {
            // Any other role id is a character line; leader flag 1 selects the right-side text or
            // image layout, and every other value selects the supporting side.
            if (dialogRespsBean.getRoleResp() != null) {
                if (dialogRespsBean.getRoleResp().getIsLeader() == 1) {
                    // 主角
                    if (dialogRespsBean.getContentType() != 2) {
                        return VIEW_TYPE_LEADER_TEXT;
                    } else {
                        return VIEW_TYPE_RIGHT_IMAGE;
                    }
                } else {
                    // 配角
                    if (dialogRespsBean.getContentType() != 2) {
                        return VIEW_TYPE_SUPPORT_TEXT;
                    } else {
                        return VIEW_TYPE_LEFT_IMAGE;
                    }
                }
            } else {
                // A character line without role data returns -1, which reaches the default case in
                // onCreateViewHolder and is inflated as a narration row.
                return -1;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder class decides which branch runs, and EmptyViewHolder and BlankViewHolder
        // match no branch, so they bind nothing.
        final DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
        // Listeners keep this bind-time index; after insertions or removals, the range-changed
        // notifications rebind rows so the index stays current.
        final int pos = position;
        if (holder instanceof AsideViewHolder) {
            //旁白
            ((AsideViewHolder) holder).asideText.setText(dialog.getContent());
            bindCommentBadge(((AsideViewHolder) holder).commentCountText,
                    dialog.getCommentCount(), R.drawable.icon_novel_content_comments_bubbles_right_99,
                    R.drawable.icon_novel_content_comments_bubbles_right);
            ((AsideViewHolder) holder).asideText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (null != dialogListener) {
                        dialogListener.onDialogContentClick(dialog, pos, false);
                    }
                }
            });
            bindVoicePlayer(((AsideViewHolder) holder).voiceIcon, dialog.getDialogMaterialResp(),
                    pos, dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof LeaderTextViewHolder) {
            // 主角
            LeaderTextViewHolder leaderTextViewHolder = (LeaderTextViewHolder) holder;
            // getRoleResp() is called without a null check; this is reached only for
            // VIEW_TYPE_LEADER_TEXT, which getItemViewType returns only when the role is present.
            UxinImageLoader.getInstance()
                    .displayWithOptions(leaderTextViewHolder.avatarImage,
                            dialog.getRoleResp().getCoverPicUrl(), ImageLoadOptions.create()
                                    .setResizeSizeDp(42)
                                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            leaderTextViewHolder.nameText.setText(dialog.getRoleResp().getName());
            leaderTextViewHolder.contentText.setText(dialog.getContent());
            bindCommentBadge(leaderTextViewHolder.commentCountText, dialog.getCommentCount(),
                    R.drawable.icon_novel_content_comments_bubbles_left_99,
                    R.drawable.icon_novel_content_comments_bubbles_left);
            leaderTextViewHolder.contentText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (null != dialogListener) {
                        dialogListener.onDialogContentClick(dialog, pos, false);
                    }
                }
            });
            bindVoicePlayer(leaderTextViewHolder.voiceIcon, dialog.getDialogMaterialResp(), pos,
                    dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof SupportTextViewHolder) {
            // 配角
            SupportTextViewHolder leaderTextViewHolder = (SupportTextViewHolder) holder;
            // The supporting-role bind matches the leader one except that it uses the
            // right-pointing comment bubble.
            UxinImageLoader.getInstance()
                    .displayWithOptions(leaderTextViewHolder.avatarImage,
                            dialog.getRoleResp().getCoverPicUrl(), ImageLoadOptions.create()
                                    .setResizeSizeDp(42)
                                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            leaderTextViewHolder.nameText.setText(dialog.getRoleResp().getName());
            leaderTextViewHolder.contentText.setText(dialog.getContent());
            bindCommentBadge(leaderTextViewHolder.commentCountText, dialog.getCommentCount(),
                    R.drawable.icon_novel_content_comments_bubbles_right_99,
                    R.drawable.icon_novel_content_comments_bubbles_right);
            leaderTextViewHolder.contentText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (null != dialogListener) {
                        dialogListener.onDialogContentClick(dialog, pos, false);
                    }
                }
            });
            bindVoicePlayer(leaderTextViewHolder.voiceIcon, dialog.getDialogMaterialResp(), pos,
                    dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof BeContinuedViewHolder) {
            // 本章完
            BeContinuedViewHolder beContinuedViewHolder = (BeContinuedViewHolder) holder;
            // The chapter label comes from formatting the novel_chapter_num string with
            // chapterName.
            beContinuedViewHolder.novelNameText.setText(novelName);
            beContinuedViewHolder.chapterNumText.setText(
                    String.format(context.getString(R.string.novel_chapter_num),
                            chapterName));
            beContinuedViewHolder.bindAuthorInfo(readCallback, novelId);
            beContinuedViewHolder.setCommentLikeInfo(commentCount, likeCount,
                    isLike);
            beContinuedViewHolder.setCollectInfo(collectCount, isCollected);
            beContinuedViewHolder.setBeContinuedText(isSerialized, false);
            beContinuedViewHolder.bindEndRecommend(false, relatedNovels, dialogListener);
            // A null thanks list is replaced once with an empty list stored in the field, so later
            // binds reuse it.
            if (thanksUsers == null) {
                thanksUsers = new ArrayList<>();
            }
            beContinuedViewHolder.specialThanksView.setVisibility(View.VISIBLE);
            beContinuedViewHolder.specialThanksView.setData(thanksUsers);
            beContinuedViewHolder.specialThanksView.setNovelId(thanksNovelId);
            beContinuedViewHolder.specialThanksView.setNovelName(novelName);
            hideEndAdLayout(beContinuedViewHolder);
        } else if (holder instanceof ReadOverViewHolder) {
            // 文章完
            ReadOverViewHolder overViewHolder = (ReadOverViewHolder) holder;
            // Binds the novel-end panel from the same novel state; the true arguments tell the
            // shared end-row methods this is the final row.
            overViewHolder.bindAuthorInfo(readCallback, novelId);
            overViewHolder.setCollectInfo(collectCount, isCollected);
            overViewHolder.setCommentLikeInfo(commentCount, likeCount,
                    isLike);
            overViewHolder.setBeContinuedText(isSerialized, true);
            overViewHolder.bindEndRecommend(true, relatedNovels, dialogListener);
            if (thanksUsers == null) {
                thanksUsers = new ArrayList<>();
            }
            overViewHolder.specialThanksView.setVisibility(View.VISIBLE);
            overViewHolder.specialThanksView.setData(thanksUsers);
            overViewHolder.specialThanksView.setNovelId(thanksNovelId);
            overViewHolder.specialThanksView.setNovelName(novelName);
            hideEndAdLayout(overViewHolder);
        } else if (holder instanceof LeftImageViewHolder) {
            // Left and right image rows set the nickname here; the rest of their binding is shared
            // in bindImageDialog.
            LeftImageViewHolder leaderTextViewHolder = (LeftImageViewHolder) holder;
            leaderTextViewHolder.nicknameText.setText(dialog.getRoleResp().getName());
            bindImageDialog(position, dialog, leaderTextViewHolder);
            bindVoicePlayer(leaderTextViewHolder.voiceIcon, dialog.getDialogMaterialResp(), pos,
                    dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof RightImageViewHolder) {
            RightImageViewHolder leaderTextViewHolder = (RightImageViewHolder) holder;
            leaderTextViewHolder.nicknameText.setText(dialog.getRoleResp().getName());
            bindImageDialog(position, dialog, leaderTextViewHolder);
            bindVoicePlayer(leaderTextViewHolder.voiceIcon, dialog.getDialogMaterialResp(), pos,
                    dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof CenterImageViewHolder) {
            // The centered illustration has no nickname field, so only the shared image, badge and
            // voice binds run.
            CenterImageViewHolder leaderTextViewHolder = (CenterImageViewHolder) holder;
            bindImageDialog(position, dialog, leaderTextViewHolder);
            bindVoicePlayer(leaderTextViewHolder.voiceIcon, dialog.getDialogMaterialResp(), pos,
                    dialog.isAudioPlaying(), dialog.getRoleResp());
        } else if (holder instanceof AdPageViewHolder) {
            this.bindAdPage(((AdPageViewHolder) holder), dialog);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
            List payloads) {
        // Only the first payload is read; an empty list falls through to the full bind through
        // super.
        if (!payloads.isEmpty()) {
            Object payloadItem = payloads.get(0);
            // A non-Integer first payload does nothing, and the row keeps its current views.
            if (payloadItem instanceof Integer) {
                int payload = (int) payloadItem;
                DataChapterDetail.DialogRespsBean dialog = dialogs.get(position);
                switch (payload) {
                    // 评论数量
                    case 0:
                        // Payload 0 redraws only the comment badge, choosing the bubble the same
                        // way the full bind does for each holder type.
                        if (dialog != null) {
                            if (holder instanceof TextViewHolder) {
                                int largeCountImageRes = 0;
                                int smallCountImageRes = 0;
                                // Leader text uses the left-pointing bubble; supporting text uses
                                // the right-pointing one.
                                if (holder instanceof LeaderTextViewHolder) {
                                    largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left_99;
                                    smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left;
                                } else {
                                    largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right_99;
                                    smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right;
                                }
                                bindCommentBadge(((TextViewHolder) holder).commentCountText,
                                        dialog.getCommentCount(), largeCountImageRes,
                                        smallCountImageRes);
                            } else if (holder instanceof ImageViewHolder) {
                                int largeCountImageRes = 0;
                                int smallCountImageRes = 0;
                                // For image rows the right (leader) image takes the left-pointing
                                // bubble, as in bindImageDialog.
                                if (holder instanceof RightImageViewHolder) {
                                    largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left_99;
                                    smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_left;
                                } else {
                                    largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right_99;
                                    smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right;
                                }
                                bindCommentBadge(((ImageViewHolder) holder).commentCountText,
                                        dialog.getCommentCount(), largeCountImageRes,
                                        smallCountImageRes);
                            } else if (holder instanceof AsideViewHolder) {
                                int largeCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right_99;
                                int smallCountImageRes = R.drawable.icon_novel_content_comments_bubbles_right;
                                bindCommentBadge(((AsideViewHolder) holder).commentCountText,
                                        dialog.getCommentCount(), largeCountImageRes,
                                        smallCountImageRes);
                            }

                        }
                        break;
                    // 语音播放状态
                    case 1:
                    // Payloads 1 and 2 redraw only the voice icon from the item's stored audio
                    // flag, not from the payload value.
                    case 2:
                        refreshVoiceIcon(holder, dialog);
                        break;
                }
            }
        } else {
            // The base overload forwards to the two-argument onBindViewHolder, so an empty payload
            // gives a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types, including -1 from getItemViewType, fall through to the narration
        // layout.
        switch (viewType) {
            default:
            case VIEW_TYPE_ASIDE_DEFAULT:
                return new AsideViewHolder(
                        inflater.inflate(R.layout.item_novel_aside, parent, false));
            case VIEW_TYPE_LEADER_TEXT:
                return new LeaderTextViewHolder(
                        inflater.inflate(R.layout.item_novel_protagonist_text, parent, false));
            case VIEW_TYPE_SUPPORT_TEXT:
                return new SupportTextViewHolder(
                        inflater.inflate(R.layout.item_novel_support_text, parent, false));
            case VIEW_TYPE_RIGHT_IMAGE:
                return new RightImageViewHolder(
                        inflater.inflate(R.layout.item_novel_right_image, parent, false));
            case VIEW_TYPE_LEFT_IMAGE:
                return new LeftImageViewHolder(
                        inflater.inflate(R.layout.item_novel_left_image, parent, false));
            case VIEW_TYPE_EMPTY:
                return new EmptyViewHolder(
                        inflater.inflate(R.layout.item_novel_empty, parent, false));
            case VIEW_TYPE_CENTER_IMAGE:
                return new CenterImageViewHolder(
                        inflater.inflate(R.layout.item_novel_center_iamge, parent, false));
            case VIEW_TYPE_BE_CONTINUED:
                // Both end-row holders cast the adapter's context to ReadNovelActivity; any other
                // context throws ClassCastException here.
                return new BeContinuedViewHolder((ReadNovelActivity) context,
                        inflater.inflate(R.layout.item_novel_be_continued, parent, false));
            case VIEW_TYPE_READ_OVER:
                return new ReadOverViewHolder((ReadNovelActivity) context,
                        inflater.inflate(R.layout.item_novel_read_over, parent, false));
            case VIEW_TYPE_BLANK:
                return new BlankViewHolder(
                        inflater.inflate(R.layout.item_novel_blank, parent, false));
            case VIEW_TYPE_AD_PAGE:
                // Each new ad holder inflates a new close view and replaces the shared field, so
                // bindAdPage always uses the newest one.
                closeAdView = inflater.inflate(R.layout.layout_close_ad, parent, false);
                return new AdPageViewHolder(
                        inflater.inflate(R.layout.item_novel_ad_page, parent, false));
        }
    }

    /**
     * Returns the tappable content view (narration text, dialog text or picture), or null for
     * marker, end and ad rows.
     */
    public View getContentView(RecyclerView.ViewHolder viewHolder) {
        View contentView = null;
        if (viewHolder instanceof AsideViewHolder) {
            contentView = ((AsideViewHolder) viewHolder).asideText;
        } else if (viewHolder instanceof TextViewHolder) {
            contentView = ((TextViewHolder) viewHolder).contentText;
        } else if (viewHolder instanceof ImageViewHolder) {
            contentView = ((ImageViewHolder) viewHolder).picImage;
        }
        return contentView;
    }

    /**
     * Returns the voice icon for narration, text and image rows, and null for every other holder.
     */
    public View getVoiceView(RecyclerView.ViewHolder viewHolder) {
        View voiceView = null;
        if (viewHolder instanceof AsideViewHolder) {
            voiceView = ((AsideViewHolder) viewHolder).voiceIcon;
        } else if (viewHolder instanceof TextViewHolder) {
            voiceView = ((TextViewHolder) viewHolder).voiceIcon;
        } else if (viewHolder instanceof ImageViewHolder) {
            voiceView = ((ImageViewHolder) viewHolder).voiceIcon;
        }
        return voiceView;
    }

    /**
     * 更新评论数量
     *
     * @param count 评论数量
     * @param pos pos
     */
    public void updateCommentCount(int count, int pos) {
        // Changes the stored count on the item, then sends payload 0 so only the badge is redrawn;
        // out-of-range positions are ignored.
        if (pos >= 0 && pos < dialogs.size()) {
            DataChapterDetail.DialogRespsBean dialog = dialogs.get(pos);
            dialog.setCommentCount(count);
            notifyItemChanged(pos, 0);
        }
    }

    /**
     * 更新语音播放状态
     */
    public void updateAudioPlaying(int position, int isPlaying) {
        // Only 1 counts as playing and any other value clears the flag; positions at or past the
        // end are ignored.
        if (null != dialogs && dialogs.size() > 0 && position < dialogs.size()) {
            DataChapterDetail.DialogRespsBean dialogRespList =
                    dialogs.get(position);
            if (null != dialogRespList) {
                dialogRespList.setAudioPlaying(isPlaying == 1);
                // The isPlaying value is passed directly as the payload, so 1 selects the
                // voice-icon refresh in the payload bind.
                notifyItemChanged(position, isPlaying);
            }
        }
    }

    //旁白
    public class AsideViewHolder extends RecyclerView.ViewHolder {

        public TextView asideText;
        public TextView commentCountText;
        public ImageView voiceIcon;

        /**
         * Looks up narration text, comment badge and voice icon in item_novel_aside.
         */
        public AsideViewHolder(View itemView) {
            super(itemView);
            asideText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_aside);
            commentCountText = (TextView) itemView.findViewById(
                    R.id.tv_dialog_comment_count);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
        }
    }

    //文章TextViewHolder
    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView avatarImage;
        public TextView contentText;
        public TextView commentCountText;
        public ImageView voiceIcon;

        /**
         * Only the voice icon is shared; subclasses look up name, avatar, content and badge in
         * their own layouts.
         */
        public TextViewHolder(View itemView) {
            super(itemView);

            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
        }
    }

    //主角
    public class LeaderTextViewHolder extends TextViewHolder {

        /**
         * Uses the same view ids as SupportTextViewHolder; only the inflated layout and the badge
         * bubble differ.
         */
        public LeaderTextViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_name);
            avatarImage = (ImageView) itemView
                    .findViewById(R.id.iv_novel_dialog_head);

            contentText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_content_text);
            commentCountText = (TextView) itemView.findViewById(
                    R.id.tv_dialog_comment_count);
        }

    }

    //配角
    public class SupportTextViewHolder extends TextViewHolder {

        public SupportTextViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_name);
            avatarImage = (ImageView) itemView
                    .findViewById(R.id.iv_novel_dialog_head);

            contentText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_content_text);
            commentCountText = (TextView) itemView
                    .findViewById(R.id.tv_dialog_comment_count);
        }
    }

    // 空
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    //本章完
    public class BeContinuedViewHolder extends EndAdViewHolder {

        private TextView novelNameText;
        private TextView chapterNumText;
        private TextView continueButton;

        private NovelSpecialThanksView specialThanksView;

        /**
         * Both the continue button and the thanks panel are wired once here, so the bind step only
         * updates data.
         */
        public BeContinuedViewHolder(ReadNovelActivity itemView, View viewRoot) {
            super(itemView, viewRoot);

            this.novelNameText = viewRoot
                    .findViewById(R.id.tv_novel_name);
            this.chapterNumText = viewRoot
                    .findViewById(R.id.tv_current_chapter_num);
            this.continueButton = viewRoot
                    .findViewById(R.id.btn_continue_reading);
            this.specialThanksView = viewRoot
                    .findViewById(R.id.view_special_novel);
            // A thanks-panel tap is forwarded to the listener's onReadMoreClick.
            this.specialThanksView.setPanelListener(new NovelSpecialThanksView.PanelListener() {
                @Override
                public void onPanelClick() {
                    dialogListener.onReadMoreClick();
                }
            });
            // Passing the activity to setOnClickListener requires ReadNovelActivity to implement
            // View.OnClickListener, which then receives continue taps.
            continueButton.setOnClickListener((ReadNovelActivity) ReadNovelDialogAdapter.this.context);
        }
    }

    //文章完
    public class ReadOverViewHolder extends EndAdViewHolder {

        private NovelSpecialThanksView specialThanksView;

        /**
         * The novel-end row wires only the thanks panel, in the same way as the chapter-end row.
         */
        public ReadOverViewHolder(ReadNovelActivity itemView, View viewRoot) {
            super(itemView, viewRoot);
            this.specialThanksView = viewRoot
                    .findViewById(R.id.view_special_novel);
            specialThanksView.setPanelListener(new NovelSpecialThanksView.PanelListener() {
                @Override
                public void onPanelClick() {
                    dialogListener.onReadMoreClick();
                }
            });
        }
    }

    //空白
    public class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.dialog_comment_blank_view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The spacer's height is fixed when the holder is built: screen height minus
            // DensityUtils.dip2px of 127, computed from the item view's context.
            layoutParams.height = DensityUtils.getScreenHeight(itemView.getContext())
                    - DensityUtils.dip2px(itemView.getContext(), 127.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    //插图ImageViewHolder
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView nicknameText;
        public ImageView avatarImage;
        public ImageView picImage;
        public TextView commentCountText;
        public ImageView voiceIcon;

        /**
         * Subclasses look up nickname, avatar, picture and badge; CenterImageViewHolder leaves
         * nicknameText null.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            voiceIcon = (ImageView) itemView.findViewById(R.id.iv_voice);
        }

    }

    //配角图片
    public class LeftImageViewHolder extends ImageViewHolder {

        public LeftImageViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_nickname);
            avatarImage = (ImageView) itemView
                    .findViewById(R.id.iv_novel_dialog_avatar);
            picImage = (ImageView) itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountText = (TextView) itemView.findViewById(
                    R.id.tv_dialog_comment_count);
        }
    }

    //主角图片
    public class RightImageViewHolder extends ImageViewHolder {

        public RightImageViewHolder(View itemView) {
            super(itemView);
            nicknameText = (TextView) itemView
                    .findViewById(R.id.tv_novel_dialog_nickname);
            avatarImage = (ImageView) itemView
                    .findViewById(R.id.iv_novel_dialog_avatar);
            picImage = (ImageView) itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountText = (TextView) itemView.findViewById(
                    R.id.tv_dialog_comment_count);
        }
    }

    //插图
    public class CenterImageViewHolder extends ImageViewHolder {

        /**
         * No nickname lookup here, which is why the center-image bind never touches nicknameText.
         */
        public CenterImageViewHolder(View itemView) {
            super(itemView);

            avatarImage = (ImageView) itemView
                    .findViewById(R.id.iv_novel_dialog_avatar);
            picImage = (ImageView) itemView.findViewById(R.id.iv_novel_dialog_pic);
            commentCountText = (TextView) itemView.findViewById(
                    R.id.tv_dialog_comment_count);
        }
    }

    public class AdPageViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView nameText;
        TextView contentText;
        TextView commentCountText;
        View adLayout;
        TextView memberFreeAdText;
        TextView watchVideoAdText;
        TextView continueButton;
        LinearLayout adContainer;

        /**
         * The ad-page views are looked up once; only the head image, name and content are rebound
         * later.
         */
        public AdPageViewHolder(View itemView) {
            super(itemView);
            headImage = itemView
                    .findViewById(R.id.iv_novel_dialog_head);
            nameText = itemView
                    .findViewById(R.id.tv_novel_dialog_name);
            contentText = itemView
                    .findViewById(R.id.tv_novel_dialog_content_text);
            commentCountText = itemView.findViewById(
                    R.id.tv_dialog_comment_count);
            // The comment badge is hidden for good on ad pages, and nothing in this adapter shows
            // it again.
            commentCountText.setVisibility(View.GONE);
            adLayout = itemView
                    .findViewById(R.id.chapter_page_ad_layout);
            adContainer =
                    itemView.findViewById(R.id.item_novel_ad_page_contain);
            memberFreeAdText = itemView
                    .findViewById(R.id.tv_member_free_ad);
            watchVideoAdText = itemView
                    .findViewById(R.id.tv_watch_video_free_ad);
            continueButton = itemView
                    .findViewById(R.id.btn_continue_reading);
            // The continue button reports to the activity, which must be a ReadNovelActivity
            // implementing View.OnClickListener.
            continueButton.setOnClickListener((ReadNovelActivity) context);
        }
    }

    public class EndAdViewHolder extends ChapterEndViewHolder {

        View endAdLayout;
        TextView memberFreeAdText;
        TextView watchVideoAdText;
        FrameLayout endAdContainer;

        /**
         * Adds the end-of-chapter ad views on top of ChapterEndViewHolder; hideEndAdLayout hides
         * endAdLayout on every bind.
         */
        public EndAdViewHolder(ReadNovelActivity context, View itemView) {
            super(context, itemView);
            endAdLayout = itemView
                    .findViewById(R.id.chapter_end_ad_layout);
            endAdContainer =
                    itemView.findViewById(R.id.item_novel_end_ad_contain);
            memberFreeAdText = itemView
                    .findViewById(R.id.tv_member_free_ad);
            watchVideoAdText = itemView
                    .findViewById(R.id.tv_watch_video_free_ad);
        }
    }

    /**
     * Set with setDialogListener; every call site in this adapter checks for null except the
     * thanks-panel taps, and the listener is also passed to bindEndRecommend.
     */
    public interface DialogItemListener {

        void onRelatedNovelClick(DataNovelInfo novelInfo);

        void onChapterClick(int chapterIndex);

        /**
         * Called from a voice icon tap with the row's bind-time position and the voice URL.
         */
        void onVoiceClick(int position, String url);

        /**
         * isPic is true for picture taps from image rows and false for narration or dialog text
         * taps.
         */
        void onDialogContentClick(DataChapterDetail.DialogRespsBean dialog, int position, boolean isPic);


        /**
         * Called when the thanks panel on either end row is tapped.
         */
        void onReadMoreClick();
    }

}
