/*
 * Maps each dialog entry to a RecyclerView view type, builds the matching holder from a layout,
 * and binds it. It also holds shared helpers for comment badges and picture sizing. getViewType
 * picks the type from content type, role id, leader flag and scene mode. createViewHolder turns
 * that type into a holder; the holders differ mostly in layout and in which view ids they look up.
 * bindHolder hands the entry to the holder's own bindDialog. Picture bounds and blank-row offsets
 * are mutable static fields shared by every caller; the bounds are filled when loadDialogImage
 * first finds them unset.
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

import app.log.AppLogger;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.R;
import com.solrino.base.utils.DensityUtils;

public class RoleDialogUtils {
    public static final int MIN_DIALOG_HEIGHT = 100;
    // extra bottom offset of blank items in AVG mode, added to BLANK_BASE_OFFSET
    public static int BLANK_AVG_OFFSET;
    /**
     * Base amount subtracted from the screen height for blank rows. It is a plain mutable static
     * and stays 0 until some caller assigns it.
     */
    public static int BLANK_BASE_OFFSET;

    /**
     * View type ids: 0 to 5 for standard rows, 6 to 10 and 12 for their AVG counterparts, 11 for
     * branch options and 20 to 23 for special rows. A new type needs a case in createViewHolder,
     * or it falls to the default AVG aside holder.
     */
    public static final int TYPE_ASIDE = 0;
    public static final int TYPE_PROTAGONIST_TEXT = 1;
    public static final int TYPE_SUPPORT_TEXT = 2;
    public static final int TYPE_LEFT_IMAGE = 3;
    public static final int TYPE_RIGHT_IMAGE = 4;
    public static final int TYPE_CENTER_IMAGE = 5;
    public static final int TYPE_AVG_ASIDE = 6;
    public static final int TYPE_AVG_PROTAGONIST = 7;
    public static final int TYPE_AVG_SUPPORT = 8;
    public static final int TYPE_AVG_LEFT_IMAGE = 9;
    public static final int TYPE_AVG_RIGHT_IMAGE = 10;
    public static final int TYPE_OPTIONS = 11;
    public static final int TYPE_AVG_CENTER_IMAGE = 12;
    public static final int TYPE_EMPTY = 20;
    public static final int TYPE_CONTINUE = 21;
    public static final int TYPE_OVER = 22;
    public static final int TYPE_BLANK = 23;

    // image size bounds, computed lazily from the screen size
    private static int MIN_IMAGE_WIDTH;
    private static int MIN_IMAGE_HEIGHT;
    private static int MAX_IMAGE_WIDTH;
    private static int MAX_IMAGE_HEIGHT;
    public static final int MAX_DIALOG_WIDTH = 250;

    public static final int LARGE_IMAGE_HEIGHT = 228;
    public static final int SMALL_IMAGE_HEIGHT = 173;
    public static final int LARGE_IMAGE_WIDTH = 268;
    public static final int SMALL_IMAGE_WIDTH = 264;
    public static final int MEDIUM_IMAGE_HEIGHT = 198;
    public static final int MIN_DIALOG_WIDTH = 138;

    // @formatter:off
    public static int getViewType(DataChapterDetail.DialogRespsBean bean, int stagePosition, int dialogCountInStage) {
        // Content type 4 is tested first, so an options entry becomes TYPE_OPTIONS whatever its
        // role id or scene.
        if (bean.getContentType() == 4) {
            return RoleDialogUtils.TYPE_OPTIONS;
        }
        // Role id 0 marks narration: content type 2 gives a center image row and anything else an
        // aside, each in its AVG form when the entry's scene is AVG mode. For example, role 0 with
        // type 2 in an AVG scene returns TYPE_AVG_CENTER_IMAGE, which is 12.
        if (bean.getRoleId() == 0L) {
            if (bean.getContentType() == 2) {
                if (bean.getSceneType() == SceneType.AVG_MODE) {
                    return RoleDialogUtils.TYPE_AVG_CENTER_IMAGE;
                }
                return RoleDialogUtils.TYPE_CENTER_IMAGE;
            }
            if (bean.getSceneType() == SceneType.AVG_MODE) {
                return RoleDialogUtils.TYPE_AVG_ASIDE;
            }
            return RoleDialogUtils.TYPE_ASIDE;
        }
        // Special rows are recognized by sentinel role ids on the entry itself, so they need no
        // role data.
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            return RoleDialogUtils.TYPE_EMPTY;
        }
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_CONTINUE_DIALOG) {
            return RoleDialogUtils.TYPE_CONTINUE;
        }
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_OVER_DIALOG) {
            return RoleDialogUtils.TYPE_OVER;
        }
        if (bean.getRoleId() == DataChapterDetail.DialogRespsBean.READ_NOVEL_BLANK_DIALOG) {
            return RoleDialogUtils.TYPE_BLANK;
        }

        // Any other role id requires getRoleResp() to be non-null, because its leader flag is read
        // directly. A leader flag of 1 places the speaker on the right: pictures become right
        // image rows and text becomes protagonist rows.
        if (bean.getRoleResp().getIsLeader() == 1) {
            if (bean.getContentType() == 2) {
                if (bean.getSceneType() == SceneType.AVG_MODE) {
                    return RoleDialogUtils.TYPE_AVG_RIGHT_IMAGE;
                }
                return RoleDialogUtils.TYPE_RIGHT_IMAGE;
            }
            if (bean.getSceneType() == SceneType.AVG_MODE) {
                return TYPE_AVG_PROTAGONIST;
            }
            return TYPE_PROTAGONIST_TEXT;
        }

        // Remaining roles are supporting speakers on the left. For example, content type 2 in a
        // non-AVG scene returns TYPE_LEFT_IMAGE (3), and a text entry in an AVG scene returns
        // TYPE_AVG_SUPPORT (8).
        if (bean.getContentType() == 2) {
            if (bean.getSceneType() == SceneType.AVG_MODE) {
                return RoleDialogUtils.TYPE_AVG_LEFT_IMAGE;
            }
            return RoleDialogUtils.TYPE_LEFT_IMAGE;
        }
        if (bean.getSceneType() == SceneType.AVG_MODE) {
            return RoleDialogUtils.TYPE_AVG_SUPPORT;
        }
        return TYPE_SUPPORT_TEXT;
    }
    // @formatter:on

    public static RecyclerView.ViewHolder createViewHolder(Context context, int viewType, DialogActionListener listener) {
        // Each layout is inflated without a parent. The standard and AVG variants of a row share
        // one holder class and differ only in the layout passed in; the two center image types
        // also share one layout.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ASIDE:
                holder = new AsideViewHolder(View.inflate(context, R.layout.item_novel_aside, null), listener);
                break;
            case TYPE_PROTAGONIST_TEXT:
                holder = new ProtagonistTextViewHolder(View
                        .inflate(context, R.layout.item_novel_protagonist_text, null), listener);
                break;
            case TYPE_SUPPORT_TEXT:
                holder = new SupportTextViewHolder(View.inflate(context, R.layout.item_novel_support_text, null),
                        listener);
                break;
            case TYPE_LEFT_IMAGE:
                holder = new LeftImageViewHolder(View.inflate(context, R.layout.item_novel_left_image_chat, null),
                        listener);
                break;
            case TYPE_RIGHT_IMAGE:
                holder = new RightImageViewHolder(View.inflate(context, R.layout.item_novel_right_image_chat, null),
                        listener);
                break;
            case TYPE_CENTER_IMAGE:
            case TYPE_AVG_CENTER_IMAGE:
                holder = new CenterImageViewHolder(View.inflate(context, R.layout.item_novel_center_iamge, null),
                        listener);
                break;
            case TYPE_AVG_ASIDE:
                holder = new AsideViewHolder(View.inflate(context, R.layout.item_novel_avg_aside, null), listener);
                break;
            case TYPE_AVG_PROTAGONIST:
                holder = new ProtagonistTextViewHolder(View
                        .inflate(context, R.layout.item_novel_protagonist_avg, null), listener);
                break;
            case TYPE_AVG_SUPPORT:
                holder = new SupportTextViewHolder(View.inflate(context, R.layout.item_novel_support_avg, null),
                        listener);
                break;
            case TYPE_AVG_LEFT_IMAGE:
                holder = new LeftImageViewHolder(View.inflate(context, R.layout.item_novel_avg_left_image, null),
                        listener);
                break;

            case TYPE_AVG_RIGHT_IMAGE:
                holder = new RightImageViewHolder(View.inflate(context, R.layout.item_novel_avg_right_image, null),
                        listener);
                break;
            case TYPE_OPTIONS:
                holder = new BranchOptionsViewHolder(View.inflate(context, R.layout.item_novel_options, null),
                        listener);
                break;
            // Empty and blank rows are built without a listener.
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(View.inflate(context, R.layout.item_novel_empty, null));
                break;
            case TYPE_BLANK:
                holder = new BlankViewHolder(View.inflate(context, R.layout.item_novel_blank, null));
                break;
            // TYPE_CONTINUE, TYPE_OVER and any unknown type land here and get the AVG aside
            // holder.
            default:
                holder = new AsideViewHolder(View.inflate(context, R.layout.item_novel_avg_aside, null), listener);
                break;
        }
        return holder;
    }

    public static void bindHolder(IAvgNovelStage novelStage, RecyclerView.ViewHolder holder,
                                  DataChapterDetail.DialogRespsBean bean, int position, Context context) {
        // Holders that don't implement RoleDialogView are left unbound. Each bind logs the
        // holder's hash code and the dialog id, which shows when one holder is reused for several
        // entries.
        if (holder instanceof RoleDialogView) {
            AppLogger.common("AVG Role", "convert holeder = " + holder.hashCode() + ", dialog id = " + bean.getDialogId());
            ((RoleDialogView) holder).bindDialog(novelStage, context, bean, position);
        }
    }

    /**
     * The bubble drawable depends on view type: AVG left-side types use the "others" icon, AVG
     * protagonist types the "oneself" icon. A count of zero or less hides the view. At or above
     * 99 the capped string and the matching _99 drawable are shown instead of
     * the number.
     */
    public static void setCommentCount(TextView commentCountView, int count, int viewType) {
        // Picks the pair of badge backgrounds from the row type. The default branch, which covers
        // TYPE_OPTIONS and the special rows, uses the same pair as the AVG left-side rows.
        int drawableRes99;
        int drawableResless99;
        switch (viewType) {
            case TYPE_ASIDE:
            case TYPE_SUPPORT_TEXT:
            case TYPE_LEFT_IMAGE:
            case TYPE_CENTER_IMAGE:
                drawableRes99 = R.drawable.icon_novel_content_comments_bubbles_right_99;
                drawableResless99 = R.drawable.icon_novel_content_comments_bubbles_right;
                break;
            case TYPE_AVG_ASIDE:
            case TYPE_AVG_SUPPORT:
            case TYPE_AVG_LEFT_IMAGE:
            case TYPE_AVG_CENTER_IMAGE:
                drawableRes99 = R.drawable.icon_comments_oneself_right_99;
                drawableResless99 = R.drawable.icon_comments_others;
                break;
            case TYPE_PROTAGONIST_TEXT:
            case TYPE_RIGHT_IMAGE:
                drawableRes99 = R.drawable.icon_novel_content_comments_bubbles_left_99;
                drawableResless99 = R.drawable.icon_novel_content_comments_bubbles_left;
                break;
            case TYPE_AVG_PROTAGONIST:
            case TYPE_AVG_RIGHT_IMAGE:
                drawableRes99 = R.drawable.icon_comments_oneself_left_99;
                drawableResless99 = R.drawable.icon_comments_oneself;
                break;
            default:
                drawableRes99 = R.drawable.icon_comments_oneself_right_99;
                drawableResless99 = R.drawable.icon_comments_others;
                break;
        }

        // For example, 5 comments on TYPE_PROTAGONIST_TEXT show "5" on the bubbles_left
        // background, while 120 comments show R.string.str_num_more_99 on bubbles_left_99.
        if (count <= 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            if (count >= 99) {
                commentCountView.setText(R.string.str_num_more_99);
                commentCountView.setBackgroundResource(drawableRes99);
            } else {
                commentCountView.setText(String.valueOf(count));
                commentCountView.setBackgroundResource(drawableResless99);
            }
        }
    }

    public static void loadDialogImage(final ImageView imageView, DataChapterDetail.DialogRespsBean bean, Context context) {
        // The bounds are derived from the screen whenever any of them is still 0, and kept for
        // later calls; this runs before the null checks below. On a 1080 × 1920 screen it gives a
        // max width of 720, a max height of 960, and a min width and height of 1080 / 4 = 270.
        if (MAX_IMAGE_HEIGHT == 0 || MAX_IMAGE_WIDTH == 0 || MIN_IMAGE_HEIGHT == 0 || MIN_IMAGE_WIDTH == 0) {
            MAX_IMAGE_WIDTH = DensityUtils.getScreenWidth(context) * 2 / 3;
            MAX_IMAGE_HEIGHT = DensityUtils.getScreenHeight(context) / 2;

            MIN_IMAGE_HEIGHT = MIN_IMAGE_WIDTH = DensityUtils.getScreenWidth(context) / 4;
        }

        // A null view or entry does nothing beyond the bounds setup above.
        if (imageView == null || bean == null) {
            return;
        }

        int width = bean.getWidth();
        int height = bean.getHeight();
        String url = bean.getImageUrl();

        // With no URL, the view is set to a fixed 108 × 156 size and the cover-empty drawable, and
        // the loader is not called.
        if (TextUtils.isEmpty(url)) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = 108;
            params.height = 156;
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.fictions_cover_empty);
            return;
        } else if (width <= 0 || height <= 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(params);
        } else {
            // Wide or square pictures are scaled by width only, keeping the aspect ratio. With the
            // 1080-wide bounds, 1440 × 900 becomes 720 × 450 (900 × 720 / 1440), and 200 × 100 is
            // enlarged to 270 × 135. Multiplying before dividing leaves integer truncation to the
            // last step.
            if (width >= height) {        //宽图
                if (width > MAX_IMAGE_WIDTH) {        //宽大于最大值,按最大值缩放
                    height = height * MAX_IMAGE_WIDTH / width;
                    width = MAX_IMAGE_WIDTH;
                } else if (width < MIN_IMAGE_WIDTH) { //宽小于最小值,按最小值放大
                    height = height * MIN_IMAGE_WIDTH / width;
                    width = MIN_IMAGE_WIDTH;
                }
            } else {
                // Tall pictures are scaled by height, unless that would make them wider than the
                // max width, in which case width wins. With the 1080 × 1920 bounds, 600 × 2000
                // gives a trial width of 600 × 960 / 2000 = 288, so the result is 288 × 960. For
                // 1900 × 2000 the trial width is 912, over 720, so the result is 720 × 757.
                if (height > MAX_IMAGE_HEIGHT) {  //高大于最大值,按最大值缩放
                    int tempNewWidth = width * MAX_IMAGE_HEIGHT / height;
                    if (tempNewWidth > MAX_IMAGE_WIDTH) {
                        height = height * MAX_IMAGE_WIDTH / width;
                        width = MAX_IMAGE_WIDTH;
                    } else {
                        width = tempNewWidth;
                        height = MAX_IMAGE_HEIGHT;
                    }
                } else if (height < MIN_IMAGE_HEIGHT) {   //高小于最小值,按最小值放大
                    width = width * MIN_IMAGE_HEIGHT / height;
                    height = MIN_IMAGE_HEIGHT;
                }
            }

            // The same width and height are also passed to the loader below.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }

        // Clearing the old drawable first keeps a reused view from showing the previous row's
        // picture while the new one loads, with img_novel_img_subtle as the placeholder.
        imageView.setImageDrawable(null);
        UxinImageLoader.getInstance().displayWithSize(imageView, url, R.drawable.img_novel_img_subtle, width, height);
    }

    /**
     * Text row for non-leader roles, with name, avatar, scrollable content, comment badge and
     * voice icon looked up by id.
     */
    public static class SupportTextViewHolder extends TextDialogViewHolder {

        public SupportTextViewHolder(View v) {
            super(v);

            nameView = (TextView) v.findViewById(R.id.tv_novel_dialog_name);
            avatarView = (ImageView) v.findViewById(R.id.iv_novel_dialog_head);
            contentView = (TextView) v.findViewById(R.id.tv_novel_dialog_content_text);
            // The scrolling movement method lets the content text scroll by touch.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            commentCountView = (TextView) v.findViewById(R.id.tv_dialog_comment_count);
            voiceView = (ImageView) v.findViewById(R.id.iv_voice);
        }

        public SupportTextViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return nameView;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Override
        public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
            // Scroll is reset before rebinding, because a reused holder keeps the offset left by
            // the previous entry.
            contentView.scrollTo(0, 0);
            super.bindDialog(novelStage, context, bean, position);
        }
    }

    /**
     * Text row for leader roles. Apart from the layouts it is inflated from, it differs from
     * SupportTextViewHolder only in also looking up rl_click_content.
     */
    public static class ProtagonistTextViewHolder extends TextDialogViewHolder {
        public View clickContentLayout;

        public ProtagonistTextViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_novel_dialog_name);
            avatarView = (ImageView) v.findViewById(R.id.iv_novel_dialog_head);
            contentView = (TextView) v.findViewById(R.id.tv_novel_dialog_content_text);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            commentCountView = (TextView) v.findViewById(R.id.tv_dialog_comment_count);

            clickContentLayout = v.findViewById(R.id.rl_click_content);
            voiceView = (ImageView) v.findViewById(R.id.iv_voice);
        }

        public ProtagonistTextViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return nameView;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }

        @Override
        public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
            contentView.scrollTo(0, 0);
            super.bindDialog(novelStage, context, bean, position);
        }
    }

    /**
     * Picture row for non-leader roles. The picture view serves as both the click target and the
     * image target inherited from ImageAvatarViewHolder.
     */
    public static class LeftImageViewHolder extends ImageAvatarViewHolder {

        public LeftImageViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_novel_dialog_name);
            avatarView = (ImageView) view.findViewById(R.id.iv_novel_dialog_head);
            pictureView = (ImageView) view.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = (TextView) view.findViewById(R.id.tv_dialog_comment_count);
            voiceView = (ImageView) view.findViewById(R.id.iv_voice);
        }

        public LeftImageViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return nameView;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }
    }

    public static class RightImageViewHolder extends ImageAvatarViewHolder {

        /**
         * The one-argument constructor is private, so this row is created only through the
         * constructor that also sets the listener.
         */
        private RightImageViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_novel_dialog_name);
            avatarView = (ImageView) view.findViewById(R.id.iv_novel_dialog_head);
            pictureView = (ImageView) view.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = (TextView) view.findViewById(R.id.tv_dialog_comment_count);
            voiceView = (ImageView) view.findViewById(R.id.iv_voice);
        }

        public RightImageViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return nameView;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }
    }

    public static class EmptyViewHolder extends DialogEmptyHolder {

        public EmptyViewHolder(View v) {
            super(v);
        }
    }

    public static class CenterImageViewHolder extends ImageAvatarViewHolder {

        /**
         * Center pictures have no name view, so the inherited name setter finds it null and does
         * nothing. The avatar is looked up under its own view id.
         */
        public CenterImageViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_novel_dialog_avatar);
            pictureView = (ImageView) view.findViewById(R.id.iv_novel_dialog_pic);
            commentCountView = (TextView) view.findViewById(R.id.tv_dialog_comment_count);
            voiceView = (ImageView) view.findViewById(R.id.iv_voice);
        }

        public CenterImageViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return null;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return avatarView;
        }
    }

    /**
     * Narration row: only the text, comment badge and voice icon exist, so the avatar and name
     * hooks do nothing.
     */
    public static class AsideViewHolder extends TextDialogViewHolder {

        public AsideViewHolder(View v) {
            super(v);
            contentView = (TextView) v.findViewById(R.id.tv_novel_dialog_aside);
            commentCountView = (TextView) v.findViewById(R.id.tv_dialog_comment_count);
            voiceView = (ImageView) v.findViewById(R.id.iv_voice);
        }

        public AsideViewHolder(View v, DialogActionListener listener) {
            this(v);
            setCallback(listener);
        }

        @Nullable
        @Override
        public View getBottomView() {
            return null;
        }

        @Nullable
        @Override
        public View getAvatar() {
            return null;
        }

        @Override
        public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
            // Only in AVG scenes is the text made scrollable and reset to the top on each bind;
            // the non-AVG aside keeps plain text.
            if (bean.getSceneType() == SceneType.AVG_MODE) {
                contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
                contentView.scrollTo(0, 0);
            }
            super.bindDialog(novelStage, context, bean, position);
        }
    }

    // blank
    public static class BlankViewHolder extends DialogEmptyHolder {
        /**
         * Captured from the item view because bindDialog's own context parameter shadows it; the
         * screen height is read through this field.
         */
        private Context context;

        public BlankViewHolder(View v) {
            super(v);
            context = v.getContext();
            emptyView = v.findViewById(R.id.dialog_comment_blank_view);
        }

        @Override
        public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
            // The row height is the screen height minus the offsets, and the parent's bindDialog
            // is not called. For example, with a 1920 screen, a base offset of 200 and an AVG
            // offset of 100, an AVG blank row gets 1620 and any other blank row gets 1720.
            int offset = BLANK_BASE_OFFSET;

            if (bean.getSceneType() == SceneType.AVG_MODE) {
                offset += BLANK_AVG_OFFSET;
            }
            setEmptyHeight(DensityUtils.getScreenHeight(this.context) - offset);
        }
    }

    // 所有有图片的对话
    public static abstract class ImageAvatarViewHolder extends TextDialogViewHolder {

        /**
         * Assigned by each subclass. It serves as the content view, so the click handler goes on
         * the picture, and as the target of loadDialogImage.
         */
        public ImageView pictureView;

        public ImageAvatarViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
            // The shared binding runs first and the picture loads last. pictureView must already
            // be set, because the click handler is attached to it.
            super.bindDialog(novelStage, context, bean, position);
            loadDialogImage(pictureView, bean, context);
        }

        @Override
        public boolean isSelfSpeaking() {
            // Every picture row, including left and center ones, reports itself as self-speaking
            // in content clicks.
            return true;
        }

        @Override
        public View getContentView() {
            return pictureView;
        }
    }

}
