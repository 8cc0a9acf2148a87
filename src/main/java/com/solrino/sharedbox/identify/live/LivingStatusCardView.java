/*
 * Card for a room that is live, showing a cover image, a title, a live status icon and an
 * auto-scrolling list of comments. Callers set the low-memory flag and the cover size first.
 * setData then loads the cover, using the room's back picture, then the user's head portrait, then
 * a placeholder. It also picks a static or animated status icon and passes the comments to the
 * list. The list's layout manager and adapter are created on the first update and reused
 * afterwards, and later updates only replace the items.
 */
package com.solrino.sharedbox.identify.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import java.util.List;

/**
 * 正在直播(cell） card
 */
public class LivingStatusCardView extends ConstraintLayout {

    private Context context;

    private ImageView coverImage;              //直播间封面
    private TextView titleText;                //标题
    private ImageView statusImage;             //直播动画
    private AutoScrollRecyclerView commentList;  //评论列表控件

    /**
     * Read by loadCover, the status icon choice and the comment list on each setData.
     */
    private boolean lowRamPhone;

    /**
     * Zero or less means the image view's own size is used instead.
     */
    private int coverWidth;                    //封面宽度
    private int coverHeight;                   //封面高度

    public LivingStatusCardView(Context context) {
        this(context, null);
    }

    public LivingStatusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Attaches the layout to this view; the returned root is this view, so bindViews searches
        // its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_living_status_card_view, this);

        bindViews(view);
    }

    /**
     * The flag and start index are set again on every call; the layout manager and adapter are
     * created only when missing, then reused.
     */
    private void updateComments(List<DataComment> commentDataList) {
        commentList.setLowRAMPhoneFlag(lowRamPhone);
        commentList.setStartIndex(1);             //设置开始列条目
        if (commentList.getLayoutManager() == null) {
            ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(context);
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setSmoothScrollbarEnabled(true);
            // Stacking from the end fills the list from the bottom, so the last items sit at the
            // bottom edge when there are only a few.
            layoutManager.setStackFromEnd(true);
            commentList.setLayoutManager(layoutManager);
            commentList.setHasFixedSize(true);
        }

        if ((commentList.getAdapter() == null)) {
            LiveCommentAdapter commentAdapter = new LiveCommentAdapter();
            // Small comment text and hidden levels for the compact card.
            commentAdapter.setCommentTextSize(10);
            commentAdapter.setHideLevel(true);
            commentList.setAdapter(commentAdapter);
        }

        // Null or empty data clears the adapter so old comments do not stay; the casts assume the
        // adapter is a LiveCommentAdapter.
        if (commentDataList != null && commentDataList.size() > 0) {
            ((LiveCommentAdapter) commentList.getAdapter()).setItems(commentDataList);
        } else {
            ((LiveCommentAdapter) commentList.getAdapter()).clearItems();
        }
    }

    /**
     * 使用 XML 布局中的视图
     *
     * @param view
     */
    private void bindViews(View view) {
        coverImage = view.findViewById(R.id.iv_room_cover);
        titleText = view.findViewById(R.id.tv_room_title);
        statusImage = view.findViewById(R.id.iv_room_status);
        commentList = view.findViewById(R.id.rv_comment);

        setBackgroundResource(R.drawable.shape_corner_9);
        // Clips the children to the outline of the background drawable.
        setClipToOutline(true);
    }

    /**
     * 加载直播间封面(适配)
     *
     * @param coverUrl
     * @param headImgUrl
     * @param image
     */
    private void loadCover(String coverUrl, String headImgUrl, ImageView image) {
        // Example: an empty coverUrl and a non-empty head URL load the head URL; when both are
        // empty a local placeholder is set and the loader is not called.
        String url = null;
        if (!TextUtils.isEmpty(coverUrl)) {                 //优先显示主播封面
            url = coverUrl;
        } else if (!TextUtils.isEmpty(headImgUrl)) {        //主播头像
            url = headImgUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            UxinImageLoader.getInstance()
                           .displayWithOptions(image, url,
                                               ImageLoadOptions.create()
                                                               .setResizeSizePx(getCoverWidth(image), getCoverHeight(image))
                                                               .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                                               .setForceStaticImage(lowRamPhone));
        } else {
            image.setImageResource(R.drawable.bg_placeholder_375_212);
        }
    }

    /**
     * A positive custom height wins; otherwise the view's current height, which is 0 before layout
     * or for a null view.
     */
    public int getCoverHeight(ImageView view) {
        if (coverHeight > 0) {
            return coverHeight;
        }

        return view != null ? view.getHeight() : 0;
    }

    public int getCoverWidth(ImageView view) {
        if (coverWidth > 0) {
            return coverWidth;
        }
        return view != null ? view.getWidth() : 0;
    }


    /**
     * Must be called before setData, because loadCover reads these values.
     */
    public void setCoverSize(int customWidth, int customHeight) {
        this.coverWidth = customWidth;
        this.coverHeight = customHeight;
    }

    public void setConfig(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    /**
     * A null dataLogin or liveInfo leaves that URL null, so loadCover moves on to its next choice.
     */
    public void setData(DataLiveRoomInfo liveInfo, DataLogin dataLogin, List<DataComment> commentList) {
        String url = null;
        if (dataLogin != null) {
            url = dataLogin.getHeadPortraitUrl();
        }
        String coverUrl = null;
        if (liveInfo != null) {
            coverUrl = liveInfo.getBackPic();
        }

        loadCover(coverUrl, url, coverImage);

        // Low-memory devices get a static icon instead of the frame animation.
        if (lowRamPhone) {
            statusImage.setImageResource(R.drawable.icon_live_01);
        } else {
            statusImage.setImageResource(R.drawable.live_anim);
            //逐帧动画起推
            AnimationDrawable animationDrawable = (AnimationDrawable) statusImage.getDrawable();
            // The cast relies on live_anim being an AnimationDrawable; start runs its frames.
            animationDrawable.start();
        }

        // Comments are updated after the cover and the icon, using the flag already set by
        // setConfig.
        updateComments(commentList);
    }


}
