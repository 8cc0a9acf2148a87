/*
 * Maps each chapter dialog to a view type, builds the matching RecyclerView holder for that type,
 * and provides shared helpers for comment-count badges and image sizing. getRoleType picks the
 * type from the content type, role id, leader flag and scene type, and createViewHolder turns that
 * type into a layout and a holder. bindRoleHolder then hands the dialog to the holder's
 * bindDialog. BaseAvgRole.bindDialog calls bindCommentCount, and BaseImageHolder calls
 * bindRoleImage after its parent bind. The image size bounds are static fields, computed once and
 * shared by every holder that binds an image.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.R;
import com.solrino.base.utils.DensityUtils;

import constant.CommentConstants;
import com.solrino.base.log.Logger;

/**
 * avg业务相关。
 * <p>
 * 按类型创建相应的holder，并对相应内容的进行绑定。
 */
public class AvgRoleCreator {

    /**
     * Narration with no role: roleId 0 and content that is not an image, outside AVG scenes.
     */
    public static final int TYPE_ASIDE = 0;
    /**
     * 有头像的文字，一般是主角
     */
    public static final int TYPE_PROTAGONIST_TEXT = 1;
    /**
     * 配角的文字
     */
    public static final int TYPE_SUPPORT_TEXT = 2;
    /**
     * 左侧头像框+文字+图片，左侧角色
     */
    public static final int TYPE_LEFT_IMAGE = 3;
    /**
     * 右侧头像框+文字+图片，右侧角色
     */
    public static final int TYPE_RIGHT_IMAGE = 4;
    /**
     * 中间图片，一般没有头像
     */
    public static final int TYPE_CENTER_IMAGE = 5;

    /**
     * Types 6 to 10 and 12 mirror types 0 to 5, chosen by getRoleType only when the dialog's scene
     * type is SceneType.AVG_MODE.
     */
    public static final int TYPE_AVG_ASIDE = 6;

    public static final int TYPE_AVG_PROTAGONIST_TEXT = 7;

    public static final int TYPE_AVG_SUPPORT_TEXT = 8;

    public static final int TYPE_AVG_LEFT_IMAGE = 9;

    public static final int TYPE_AVG_RIGHT_IMAGE = 10;
    /**
     * 分支选择的类型
     */
    public static final int TYPE_BRANCH_OPTIONS = 11;

    public static final int TYPE_AVG_CENTER_IMAGE = 12;

    /**
     * 空布局
     */
    public static final int TYPE_EMPTY = 20;
    /**
     * 继续阅读的布局
     */
    public static final int TYPE_READ_CONTINUE = 21;

    /**
     * Returned for READ_OVER_DIALOG rows; createViewHolder has no case for it or for
     * TYPE_READ_CONTINUE, so both fall through to its default AVG aside layout.
     */
    public static final int TYPE_READ_OVER = 22;

    /**
     * Returned for READ_NOVEL_BLANK_DIALOG rows and built as a BlankHolder, whose height is filled
     * in at bind time.
     */
    public static final int TYPE_BLANK = 23;

    /**
     * 头像的像素大小
     */
    public static final int AVATAR_SIZE = 250;

    /**
     * 旁白dialog宽高
     */
    public static final int ASIDE_WIDTH = 228;
    public static final int ASIDE_HEIGHT = 173;

    /**
     * 图片布局的宽高.
     */
    public static final int IMAGE_WIDTH = 268;
    public static final int IMAGE_HEIGHT = 264;

    /**
     * Lower bound paired with IMAGE_HEIGHT for the image layout.
     */
    public static final int IMAGE_MIN_HEIGHT = 198;

    /**
     * 文字角色的气泡大小
     */
    public static final int BUBBLE_SIZE = 138;
    public static final int BUBBLE_MIN_SIZE = 100;

    /**
     * Pixel bounds for bindRoleImage, computed from screen size on first use. A value of 0 means
     * not yet computed.
     */
    private static int maxImageWidth;
    private static int maxImageHeight;
    private static int minImageWidth;
    private static int minImageHeight;

    /**
     * Not assigned in this class, so both stay 0 unless set from outside. BlankHolder subtracts
     * them from the screen height each time it binds.
     */
    public static int avgExtraMargin;
    public static int blankBaseMargin;

    /**
     * Checks run in a fixed order: branch options first, then roleId 0 (narration or center
     * image), then the sentinel role ids, and only after that the role's leader flag. A dialog
     * reaching the leader check must have a non-null getRoleResp(). Each branch returns the AVG
     * variant when the scene type is AVG_MODE.
     */
    public static int getRoleType(DataChapterDetail.DialogRespsBean dialog, int screenWidth, int screenHeight) {
        // 内容类型 4：分支选项
        if (dialog.getContentType() == 4) {
            return TYPE_BRANCH_OPTIONS;
        }
        // Role id 0 means no speaker, so content type 2 becomes a center image and anything else
        // becomes narration.
        if (dialog.getRoleId() == 0) {
            // 内容类型 2：图片
            if (dialog.getContentType() == 2) {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_CENTER_IMAGE;
                }
                return TYPE_CENTER_IMAGE;
            } else {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_ASIDE;
                }
                return TYPE_ASIDE;
            }
        }

        // Sentinel role ids are matched before getRoleResp() is read, so these placeholder rows
        // never touch the role object.
        if (dialog.getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            return TYPE_EMPTY;
        } else if (dialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG) {
            return TYPE_READ_CONTINUE;
        } else if (dialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG) {
            return TYPE_READ_OVER;
        } else if (dialog.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            return TYPE_BLANK;
        }

        // A leader (isLeader == 1) is drawn on the right, as protagonist text or right image. Any
        // other role is drawn on the left. For example, a leader with content type 2 in an AVG
        // scene yields TYPE_AVG_RIGHT_IMAGE (10).
        if (dialog.getRoleResp().getIsLeader() == 1) {
            if (dialog.getContentType() == 2) {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_RIGHT_IMAGE;
                }
                return TYPE_RIGHT_IMAGE;
            } else {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_PROTAGONIST_TEXT;
                }
                return TYPE_PROTAGONIST_TEXT;
            }
        } else {
            if (dialog.getContentType() == 2) {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_LEFT_IMAGE;
                }
                return TYPE_LEFT_IMAGE;
            } else {
                if (dialog.getSceneType() == SceneType.AVG_MODE) {
                    return TYPE_AVG_SUPPORT_TEXT;
                }
                return TYPE_SUPPORT_TEXT;
            }
        }
    }

    /**
     * Inflates with a null parent, so the layout root's own layout_ attributes are not applied.
     * Normal and AVG types share holder classes and differ only in layout. Center image types 5
     * and 12 share one layout.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, int viewType, AvgRoleEventListener listener) {
        RecyclerView.ViewHolder avgRole;
        switch (viewType) {
            case TYPE_ASIDE:
                View asideView = View.inflate(context, R.layout.item_novel_aside, null);
                avgRole = new AsideHolder(asideView, listener);
                break;
            case TYPE_PROTAGONIST_TEXT:
                View rightTextView = View.inflate(context, R.layout.item_novel_protagonist_text, null);
                avgRole = new ProtagonistTextHolder(rightTextView, listener);
                break;
            case TYPE_SUPPORT_TEXT:
                View leftTextView = View.inflate(context, R.layout.item_novel_support_text, null);
                avgRole = new SupportTextHolder(leftTextView, listener);
                break;
            case TYPE_LEFT_IMAGE:
                View leftImageView = View.inflate(context, R.layout.item_novel_left_image_chat, null);
                avgRole = new LeftImageHolder(leftImageView, listener);
                break;
            case TYPE_RIGHT_IMAGE:
                View rightImageView = View.inflate(context, R.layout.item_novel_right_image_chat, null);
                avgRole = new RightImageHolder(rightImageView, listener);
                break;
            case TYPE_CENTER_IMAGE:
            case TYPE_AVG_CENTER_IMAGE:
                View centerImageView = View.inflate(context, R.layout.item_novel_center_iamge, null);
                avgRole = new CenterImageHolder(centerImageView, listener);
                break;
            case TYPE_AVG_ASIDE:
                View avgAsideView = View.inflate(context, R.layout.item_novel_avg_aside, null);
                avgRole = new AsideHolder(avgAsideView, listener);
                break;
            case TYPE_AVG_PROTAGONIST_TEXT:
                View avgRightTextView = View.inflate(context, R.layout.item_novel_protagonist_avg, null);
                avgRole = new ProtagonistTextHolder(avgRightTextView, listener);
                break;
            case TYPE_AVG_SUPPORT_TEXT:
                View avgLeftTextView = View.inflate(context, R.layout.item_novel_support_avg, null);
                avgRole = new SupportTextHolder(avgLeftTextView, listener);
                break;
            case TYPE_AVG_LEFT_IMAGE:
                View avgLeftImageView = View.inflate(context, R.layout.item_novel_avg_left_image, null);
                avgRole = new LeftImageHolder(avgLeftImageView, listener);
                break;
            case TYPE_AVG_RIGHT_IMAGE:
                View avgRightImageView = View.inflate(context, R.layout.item_novel_avg_right_image, null);
                avgRole = new RightImageHolder(avgRightImageView, listener);
                break;
            case TYPE_BRANCH_OPTIONS:
                View branchOptionsView = View.inflate(context, R.layout.item_novel_options, null);
                avgRole = new BaseBranchRole(branchOptionsView, listener);
                break;
            // BlankHolder and EmptyHolder are built without a listener, so their rows report no
            // clicks.
            case TYPE_BLANK:
                avgRole = new BlankHolder(View.inflate(context, R.layout.item_novel_blank, null));
                break;
            case TYPE_EMPTY:
                View emptyView = View.inflate(context, R.layout.item_novel_empty, null);
                avgRole = new EmptyHolder(emptyView);
                break;
            // Unlisted types, including TYPE_READ_CONTINUE and TYPE_READ_OVER, get the AVG aside
            // layout.
            default:
                View defaultAsideView = View.inflate(context, R.layout.item_novel_avg_aside, null);
                avgRole = new AsideHolder(defaultAsideView, listener);
                break;
        }
        return avgRole;
    }

    /**
     * Binds only holders that implement AvgRole and skips any other holder without a log line.
     */
    public static void bindRoleHolder(IAvgNovelStage avgStage, RecyclerView.ViewHolder holder,
                                      DataChapterDetail.DialogRespsBean dialog, int position, Context context) {
        if (holder instanceof AvgRole) {
            Logger.log("AVG Role", "convert holeder = " + holder.hashCode() + ", dialog id = " + dialog.getDialogId());
            ((AvgRole) holder).bindDialog(avgStage, context, dialog, position);
        }
    }

    /**
     * Chooses a pair of badge backgrounds by item type: one for counts below
     * CommentConstants.MAX_SHOW_COUNT and one for the capped text. Right-side types (protagonist
     * text, right image) take the "_left" bubble drawables, and the other types take the "_right"
     * or "others" drawables. For example, a count of 5 on TYPE_PROTAGONIST_TEXT shows "5" on
     * bubbles_left.
     */
    public static void bindCommentCount(TextView tvCount, int commentCount, int itemViewType) {
        int backgroundId99;
        int backgroundIdMax;
        switch (itemViewType) {
            case TYPE_ASIDE:
            case TYPE_SUPPORT_TEXT:
            case TYPE_LEFT_IMAGE:
            case TYPE_CENTER_IMAGE:
                backgroundIdMax = R.drawable.icon_novel_content_comments_bubbles_right_99;
                backgroundId99 = R.drawable.icon_novel_content_comments_bubbles_right;
                break;
            case TYPE_RIGHT_IMAGE:
            case TYPE_PROTAGONIST_TEXT:
                backgroundId99 = R.drawable.icon_novel_content_comments_bubbles_left;
                backgroundIdMax = R.drawable.icon_novel_content_comments_bubbles_left_99;
                break;
            case TYPE_AVG_LEFT_IMAGE:
            case TYPE_AVG_CENTER_IMAGE:
            case TYPE_AVG_SUPPORT_TEXT:
            case TYPE_AVG_ASIDE:
                backgroundIdMax = R.drawable.icon_comments_oneself_right_99;
                backgroundId99 = R.drawable.icon_comments_others;
                break;
            case TYPE_AVG_PROTAGONIST_TEXT:
            case TYPE_AVG_RIGHT_IMAGE:
                backgroundId99 = R.drawable.icon_comments_oneself;
                backgroundIdMax = R.drawable.icon_comments_oneself_left_99;
                break;
            default:
                backgroundId99 = R.drawable.icon_comments_others;
                backgroundIdMax = R.drawable.icon_comments_oneself_right_99;
                break;
        }
        // A zero or negative count hides the badge entirely.
        if (commentCount <= 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            // At or above the cap, the badge shows a fixed string resource instead of the number.
            if (commentCount >= CommentConstants.MAX_SHOW_COUNT) {
                tvCount.setText(R.string.str_num_more_99);
                tvCount.setBackgroundResource(backgroundIdMax);
            } else {
                tvCount.setText(String.valueOf(commentCount));
                tvCount.setBackgroundResource(backgroundId99);
            }
        }
    }

    /**
     * 根据图片比例设置宽高并加载图片
     */
    public static void bindRoleImage(final ImageView imageView, DataChapterDetail.DialogRespsBean dialogRespsBean,
                                     Context context) {
        // Bounds are computed once from the screen of the first context passed in. For a 1080x1920
        // screen that gives a max width of 720, a max height of 960, and a min width and height of
        // 270. This runs before the null check, so even a call with a null view fills the cache.
        if (maxImageHeight == 0 || maxImageWidth == 0 || minImageHeight == 0 || minImageWidth == 0) {
            maxImageWidth = DensityUtils.getScreenWidth(context) * 2 / 3;
            maxImageHeight = DensityUtils.getScreenHeight(context) / 2;
            minImageHeight = minImageWidth = DensityUtils.getScreenWidth(context) / 4;
        }
        if (imageView == null || dialogRespsBean == null) {
            return;
        }
        int imageWidth = dialogRespsBean.getWidth();
        int imageHeight = dialogRespsBean.getHeight();
        int layoutWidth = imageWidth;
        int layoutHeight = imageHeight;
        String pictureUrl = dialogRespsBean.getImageUrl();

        // With no URL, the view gets a fixed 108x156 pixel size and the empty-cover drawable, and
        // no load is started.
        if (TextUtils.isEmpty(pictureUrl)) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = 108;
            layoutParams.height = 156;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.fictions_cover_empty);
            return;
        }
        // Landscape or square images are clamped on width and portrait images on height, keeping
        // the aspect ratio. On the 1080x1920 example, a 1440x720 image becomes 720x360, and a
        // 100x200 image becomes 135x270.
        if (imageWidth > 0 && imageHeight > 0) {
            if (imageWidth >= imageHeight) {
                if (imageWidth > maxImageWidth) {
                    layoutWidth = maxImageWidth;
                    layoutHeight = layoutWidth * imageHeight / imageWidth;
                } else if (imageWidth < minImageWidth) {
                    layoutWidth = minImageWidth;
                    layoutHeight = layoutWidth * imageHeight / imageWidth;
                }
            } else {
                if (imageHeight > maxImageHeight) {
                    layoutHeight = maxImageHeight;
                    layoutWidth = layoutHeight * imageWidth / imageHeight;
                    // The portrait branch re-clamps on width in case scaling to max height still
                    // leaves it too wide, and then recomputes the height from that width.
                    if (layoutWidth > maxImageWidth) {
                        layoutWidth = maxImageWidth;
                        layoutHeight = layoutWidth * imageHeight / imageWidth;
                    }
                } else if (imageHeight < minImageHeight) {
                    layoutHeight = minImageHeight;
                    layoutWidth = layoutHeight * imageWidth / imageHeight;
                }
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = layoutWidth;
            layoutParams.height = layoutHeight;
            imageView.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
        // The old drawable is cleared before loading, so a recycled view does not show the
        // previous row's picture while the new one loads.
        imageView.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(imageView, pictureUrl,
                R.drawable.img_novel_img_subtle, layoutWidth, layoutHeight);
    }

    /**
     * Narration holder with no avatar or name view. It looks up only the text, comment count and
     * voice views.
     */
    public static class AsideHolder extends BaseChatRole {

        public AsideHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_aside);
            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }

        public AsideHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);
            setListener(listener);
        }

        @Nullable
        @Override
        public View getAvatar() {
            return null;
        }

        @Nullable
        @Override
        public View getNameView() {
            return null;
        }

        @Override
        public void bindDialog(IAvgNovelStage avgStage, Context context, DataChapterDetail.DialogRespsBean dialog,
                               int position) {
            // In AVG scenes the narration text can scroll. The offset is reset because a recycled
            // holder would otherwise keep the previous row's scroll position.
            if (dialog.getSceneType() == SceneType.AVG_MODE) {
                contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
                contentView.scrollTo(0, 0);
            }
            super.bindDialog(avgStage, context, dialog, position);
        }
    }

    /**
     * Right-side speaker holder. Its content text is made scrollable once at construction.
     */
    public static class ProtagonistTextHolder extends BaseChatRole {
        public View clickContainer;

        public ProtagonistTextHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_content_text);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            clickContainer = itemView.findViewById(R.id.rl_click_content);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }

        public ProtagonistTextHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);
            setListener(listener);

        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Nullable
        @Override
        public View getNameView() {
            return nameView;
        }

        @Override
        public void bindDialog(IAvgNovelStage avgStage, Context context, DataChapterDetail.DialogRespsBean dialog,
                               int position) {
            // Resets the scroll offset before the parent bind sets the new text, so a recycled
            // holder starts at the top.
            contentView.scrollTo(0, 0);
            super.bindDialog(avgStage, context, dialog, position);
        }
    }

    /**
     * Left-side speaker holder, built with the same view ids and scroll handling as
     * ProtagonistTextHolder.
     */
    public static class SupportTextHolder extends BaseChatRole {

        public SupportTextHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            contentView = itemView.findViewById(R.id.tv_novel_dialog_content_text);

            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            voiceView = itemView.findViewById(R.id.iv_voice);

        }

        public SupportTextHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);
            setListener(listener);

        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Nullable
        @Override
        public View getNameView() {
            return nameView;
        }

        @Override
        public void bindDialog(IAvgNovelStage avgStage, Context context, DataChapterDetail.DialogRespsBean dialog,
                               int position) {
            contentView.scrollTo(0, 0);
            super.bindDialog(avgStage, context, dialog, position);
        }
    }

    public static class EmptyHolder extends BaseEmptyHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Blank spacer row whose height is derived from the screen height rather than from any dialog
     * content.
     */
    public static class BlankHolder extends BaseEmptyHolder {

        private Context context;

        public BlankHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            emptyView = itemView.findViewById(R.id.dialog_comment_blank_view);
        }

        @Override
        public void bindDialog(IAvgNovelStage avgStage, Context context, DataChapterDetail.DialogRespsBean dialog,
                               int position) {
            // Height is the screen height minus blankBaseMargin, minus avgExtraMargin as well in
            // AVG mode. With a 1920 screen, a base of 200 and an extra of 100, an AVG row gets
            // 1620. It uses the context stored from the item view, not the parameter, and does not
            // call the parent bindDialog.
            int emptyHeight = AvgRoleCreator.blankBaseMargin;
            if (dialog.getSceneType() == SceneType.AVG_MODE) {
                //avg 模式下，再加上额外的边距
                emptyHeight = AvgRoleCreator.blankBaseMargin + AvgRoleCreator.avgExtraMargin;
            }
            setEmptyHeight(DensityUtils.getScreenHeight(this.context) - emptyHeight);
        }
    }

    /**
     * Left speaker with a picture. Name, avatar and picture views come from shared ids, and sizing
     * and loading happen in BaseImageHolder.
     */
    public static class LeftImageHolder extends BaseImageHolder {

        public LeftImageHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            pictureView = itemView.findViewById(R.id.iv_novel_dialog_pic);

            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }

        public LeftImageHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);

            setListener(listener);
        }


        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Nullable
        @Override
        public View getNameView() {
            return nameView;
        }
    }

    public static class RightImageHolder extends BaseImageHolder {

        public RightImageHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);
            setListener(listener);

        }

        /**
         * The single-argument constructor is private, so a right image holder can only be created
         * with a listener.
         */
        private RightImageHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_dialog_name);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_head);
            pictureView = itemView.findViewById(R.id.iv_novel_dialog_pic);

            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Nullable
        @Override
        public View getNameView() {
            return nameView;
        }
    }

    /**
     * Center picture row. It looks up an avatar view under its own id and exposes no name view.
     */
    public static class CenterImageHolder extends BaseImageHolder {

        public CenterImageHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_novel_dialog_avatar);
            pictureView = itemView.findViewById(R.id.iv_novel_dialog_pic);
            wordCountView = itemView.findViewById(R.id.tv_dialog_comment_count);
            voiceView = itemView.findViewById(R.id.iv_voice);
        }

        public CenterImageHolder(View itemView, AvgRoleEventListener listener) {
            this(itemView);
            setListener(listener);

        }


        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Nullable
        @Override
        public View getNameView() {
            return null;
        }
    }


    /**
     * Shared base for picture rows. The picture view is the click target, and clicks report the
     * content as clickable.
     */
    public static abstract class BaseImageHolder extends BaseChatRole {
        public ImageView pictureView;

        public BaseImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isContentClickable() {
            return true;
        }


        /**
         * image类型下，点击目标为图片
         */
        @Override
        public View getClickTarget() {
            return pictureView;
        }

        @Override
        public void bindDialog(IAvgNovelStage avgStage, Context context, DataChapterDetail.DialogRespsBean dialog,
                               int position) {
            // The parent bind runs first. The image is then sized and loaded on top of it.
            super.bindDialog(avgStage, context, dialog, position);
            bindRoleImage(pictureView, dialog, context);


        }
    }

}
