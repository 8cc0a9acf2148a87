/*
 * Renders one fox dorm timeline entry: author meta, a title prefixed with optional pinned and
 * lottery icons, a heat icon, and a 52dp cover for video or image-text entries. Constructors call
 * inflateView, which inflates the layout, finds the child views and wires clicks; setItemData,
 * setViewState and setStyleConfig all dereference those views. setItemData fills text and images
 * by item type, while setViewState separately decides which of the cover, play icon and two more
 * buttons show and re-anchors the date. Cover and more-button taps go through one debounced
 * handler to the ItemClickListener.
 */
package com.solrino.radio.detail.fox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataFoxDormTimeLineResp;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.unitydata.DynamicModel;
import ui.click.DebouncedClickListener;
import app.skin2.FoxStyleConfig;
import skin.support.SkinCompat;

import java.util.List;

/**
 * 狐狸宿舍动态区Item.
 *
 */
public class FoxDormItemView extends ConstraintLayout {
    private ImageView hotIconView;
    private ShapeableImageView coverView;
    private ImageView playIconView;
    private ImageView moreTopButton;
    private TextView replyTagView;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private TextView dateView;
    private TextView commentCountView;
    private TextView titleView;
    private ImageView moreBottomButton;
    private View dividerView;

    /**
     * Pixel sizes for the 14dp icon and 52dp cover, computed in loadDimensions from the current
     * display density.
     */
    private int iconSize;
    private int coverSize;

    /**
     * Two spaces: the first character is replaced by an icon span and the second leaves a gap
     * before the next icon or the text.
     */
    public static final String TEXT_SEPARATOR = "  ";
    /**
     * Values of the item type that setItemData and setViewState compare against; any other type
     * gets only the author meta.
     */
    public static final int TYPE_IMAGE_TEXT = 38;
    public static final int TYPE_VIDEO = 12;

    /**
     * Null until setOnViewClickListener is called; the click handler checks it before each
     * callback.
     */
    private ItemClickListener clickListener;

    /**
     * Expects a non-null dynamic model and user. The reply tag shows only for a non-empty author
     * reply string and is otherwise GONE, so it takes no space.
     */
    private void bindMeta(DataFoxDormTimeLineResp resp) {
        DynamicModel dynamicModel = resp.getDynamicModel();
        nicknameView.setText(dynamicModel.getUserResp().getNickname());
        avatarView.setData(dynamicModel.getUserResp());
        commentCountView.setText(GroupColorHelper.formatMemberCount(dynamicModel.getCommentCount()));
        dateView.setText(resp.getHotTime());

        String authorReplyStr = resp.getAuthorReplyStr();
        if (!TextUtils.isEmpty(authorReplyStr)) {
            replyTagView.setText(authorReplyStr);
            replyTagView.setVisibility(VISIBLE);
        } else {
            replyTagView.setVisibility(GONE);
        }
    }

    /**
     * Decodes the resource and sets the drawable bounds to the bitmap's own size, so the icon
     * draws at its decoded pixel size; each call decodes a new bitmap.
     */
    private ImageSpan createIconSpan(int resId) {
        Bitmap bitmapSrc = BitmapFactory.decodeResource(getResources(), resId);
        int width = bitmapSrc.getWidth();
        int height = bitmapSrc.getHeight();
        Drawable newDrawable = new BitmapDrawable(getResources(), bitmapSrc);
        newDrawable.setBounds(0, 0, width, height);
        return new CenteredImageSpan(newDrawable);
    }

    /**
     * A null image-text payload returns before the title and images are bound, leaving whatever
     * this view showed before. Only the first image is used as the cover, and a null first image
     * skips the cover load.
     */
    private void bindImgText(DataFoxDormTimeLineResp resp) {
        DataImgTxtResp imgTxtResp = resp.getImgTxtResp();
        if (imgTxtResp == null) {
            return;
        }
        bindTitle(
                resp.isTopDynamic(),
                imgTxtResp.getTitle(),
                imgTxtResp.getLotteryStatus()
        );

        UxinImageLoader.getInstance().displayWithOptions(
                hotIconView,
                imgTxtResp.getCommentPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.base_icon_comment_heat_low)
                        .setResizeSizeDp(14, 14)
        );

        List<ImgInfo> imgList = imgTxtResp.getImgList();
        if (imgList != null && imgList.size() > 0) {
            ImgInfo firstImg = imgList.get(0);
            if (firstImg == null) {
                return;
            }

            // setForceStaticImage gets the low-memory flag, so a static image is requested only
            // when DeviceUtils reports low memory.
            UxinImageLoader.getInstance().displayWithOptions(
                    coverView,
                    firstImg.getUrl(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(52, 52)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setForceStaticImage(DeviceUtils.isMemoryLow())

            );
        }
    }

    /**
     * Unlike bindImgText there is no null check, so a video item must carry a video payload.
     */
    private void bindVideo(DataFoxDormTimeLineResp resp) {
        DataHomeVideoContent videoResp = resp.getVideoResp();
        bindTitle(
                resp.isTopDynamic(),
                videoResp.getTitle(),
                videoResp.getLotteryStatus()
        );

        UxinImageLoader.getInstance().displayWithOptions(
                hotIconView,
                videoResp.getCommentPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.base_icon_comment_heat_low)
                        .setResizeSizeDp(14, 14)
        );

        UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                videoResp.getCoverPic(),
                ImageLoadOptions.create()
                        .setResizeSizeDp(52, 52)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setForceStaticImage(DeviceUtils.isMemoryLow())
        );

    }

    private void loadDimensions() {
        iconSize = DensityUtils.dip2px(getContext(), 14.0F);
        coverSize = DensityUtils.dip2px(getContext(), 52.0F);
    }

    /**
     * One debounced listener serves all three clickable views; both more buttons map to
     * onMoreClick and the cover maps to onCoverClick.
     */
    private final DebouncedClickListener clickHandler = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();

            if (id == R.id.iv_more_btn_top || id == R.id.iv_more_btn_bottom) {
                if (clickListener != null) {
                    clickListener.onMoreClick();
                }
            } else if (id == R.id.iv_cover) {
                if (clickListener != null) {
                    clickListener.onCoverClick();
                }
            }
        }
    };

    /**
     * 绑定点击事件.
     */
    private void bindClicks() {
        moreTopButton.setOnClickListener(clickHandler);
        moreBottomButton.setOnClickListener(clickHandler);
        coverView.setOnClickListener(clickHandler);
    }

    /**
     * 绑定视图元素.
     */
    private void findViews() {
        hotIconView = findViewById(R.id.iv_hot_icon);
        commentCountView = findViewById(R.id.tv_comment_count);
        titleView = findViewById(R.id.tv_title);
        moreTopButton = findViewById(R.id.iv_more_btn_top); // 上方更多
        coverView = findViewById(R.id.iv_cover);
        playIconView = findViewById(R.id.iv_video_play);
        replyTagView = findViewById(R.id.tv_create_team_reply_tag);
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        dateView = findViewById(R.id.tv_date);
        moreBottomButton = findViewById(R.id.iv_more_btn_bottom); // 下方更多
        dividerView = findViewById(R.id.v_divider);
    }

    /**
     * 绑定标题，置顶和抽奖都在左前方插入一个占位符，绘制一个图标.
     */
    private void bindTitle(boolean isTopDynamic, String title, int lotteryStatus) {
        // Example with title "Hi": pinned alone gives "  Hi" with the pin icon at index 0. Lottery
        // alone also gives "  Hi", with the lottery icon at index 0. Both give four spaces, with
        // the pin at index 0 and the lottery icon at index 2.
        if (isTopDynamic) {
            title = TEXT_SEPARATOR + title;
        }

        // @formatter:off
        /*
         *   有抽奖状态时，再拼接两个空格，代表抽奖图标的位置
         */
        // @formatter:on
        String titleStr;

        // Any nonzero lottery status reserves two more leading characters for the lottery icon.
        if (lotteryStatus != 0) {
            titleStr = TEXT_SEPARATOR + title;
        } else {
            titleStr = title;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(titleStr);

        int indexCount = 0;
        if (isTopDynamic) {
            // 设置置顶标识
            int resId = R.drawable.base_icon_fox_dorm_top;
            spannableString.setSpan(
                    createIconSpan(resId), indexCount, indexCount + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Skips the pin icon and its gap space so the lottery icon lands on the third
            // character.
            indexCount = 2;
        }

        if (lotteryStatus != 0) {
            // 设置抽奖标识
            int lotteryResId;

            // Status 1 shows the waiting icon; every other nonzero status shows the completed
            // icon.
            if (lotteryStatus == 1) {
                lotteryResId = R.drawable.base_icon_lottery_wait_small;
            } else {
                lotteryResId = R.drawable.base_icon_lottery_complete_small;
            }

            spannableString.setSpan(
                    createIconSpan(lotteryResId), indexCount, indexCount + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        titleView.setText(spannableString);
    }

    /**
     * Ends the date's constraint at the top more button when a cover is shown, otherwise at the
     * bottom one. It edits the existing params object in place.
     */
    private void updateTopAnchor(boolean hasCover) {
        if (dateView == null) {
            return;
        }

        if (dateView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) dateView.getLayoutParams()).endToStart =
                    hasCover ? R.id.iv_more_btn_top : R.id.iv_more_btn_bottom;
        }
    }

    /**
     * view初始化.
     */
    public void inflateView() {
        // Inflation must come before findViews, and findViews before bindClicks, which
        // dereferences the buttons and cover.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_item_fox_dorm, this);
        loadDimensions();
        findViews();
        bindClicks();
    }

    /**
     * 绑定数据到视图.
     */
    public void setItemData(DataFoxDormTimeLineResp resp) {
        // Items of any type other than the two constants get only meta; their title and images are
        // left as they were.
        bindMeta(resp);

        if (resp.getItemType() == TYPE_IMAGE_TEXT) {
            bindImgText(resp);
        } else if (resp.getItemType() == TYPE_VIDEO) {
            bindVideo(resp);
        }
    }

    /**
     * 点击事件.
     */
    public interface ItemClickListener {
        /**
         * 点击上方或下方的更多按钮.
         */
        void onMoreClick();

        /**
         * 点击封面.
         */
        void onCoverClick();
    }

    /**
     * 设置点击事件.
     */
    public void setOnViewClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 根据动态类型确定封面.
     */
    public void setViewState(int itemType, DataFoxDormTimeLineResp resp) {
        if (resp == null) {
            return;
        }
        // Everything starts hidden, so a reused view does not keep the previous entry's cover or
        // buttons. Types other than video and image-text stay hidden with the date anchor
        // unchanged.
        coverView.setVisibility(View.GONE);
        playIconView.setVisibility(View.GONE);
        moreTopButton.setVisibility(View.GONE);
        moreBottomButton.setVisibility(View.GONE);
        if (itemType == TYPE_VIDEO) {
            coverView.setVisibility(View.VISIBLE);
            playIconView.setVisibility(View.VISIBLE);
            moreTopButton.setVisibility(View.VISIBLE);
            updateTopAnchor(true);
        } else if (itemType == TYPE_IMAGE_TEXT) {
            // With no image-text payload all four views stay hidden and the date anchor is not
            // touched.
            if (resp.getImgTxtResp() == null) {
                return;
            }
            List<ImgInfo> imgList = resp.getImgTxtResp().getImgList();
            // With no images only the bottom more button shows; with at least one image the cover
            // and top more button show, but no play icon.
            if (imgList == null || imgList.size() == 0) {
                moreBottomButton.setVisibility(View.VISIBLE);
                updateTopAnchor(false);
            } else {
                coverView.setVisibility(View.VISIBLE);
                moreTopButton.setVisibility(View.VISIBLE);
                updateTopAnchor(true);
            }
        }
    }

    public void setStyleConfig(FoxStyleConfig config) {
        // The config must be non-null, because there is no guard here as there is in the footer.
        // The text, background and divider colours all come from it.
        SkinCompat.setTextColor(titleView, config.getTitleColor());
        SkinCompat.setTextColor(commentCountView, config.getSubtleTextColor());

        SkinCompat.setTextColor(replyTagView, config.getStrokeColor());
        SkinCompat.setBackground(replyTagView, config.getSmallRoundRectBackground());

        SkinCompat.setTextColor(nicknameView, config.getSubTextColor());
        SkinCompat.setTextColor(dateView, config.getSubTextColor());

        SkinCompat.setBackgroundColor(dividerView, config.getDividerColor());

        // Both more buttons get the same settings icon from the config.
        SkinCompat.g(moreTopButton, config.getSettingsIcon());
        SkinCompat.g(moreBottomButton, config.getSettingsIcon());
    }

    /**
     * Every constructor inflates and binds the views immediately, so the view is ready for data as
     * soon as it is created.
     */
    public FoxDormItemView(@NonNull Context context) {
        super(context);
        inflateView();
    }

    public FoxDormItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public FoxDormItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }
}
