/*
 * Shows up to three album covers from a musician's ranking, plus a right arrow that appears when
 * more albums exist. Construction inflates the layout, collects the three cover groups and cover
 * images into position-indexed arrays, and gives all the covers and the arrow one shared debounced
 * click listener. setData stores the user id, the enabled flag and the action listener, fills or
 * hides each slot, and tags each shown cover with its album info. On a click the listener reads
 * that tag: a tagged cover sends the album's drama id and biz type to the action listener, and an
 * untagged view such as the arrow opens the user's album list.
 */
package com.solrino.collect.rank.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.rank.DataMusicianRankAlbumInfo;

import java.util.List;

import app.live.listener.LiveUserActionListener;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

/**
 * View to show musician rank album info. At most show top 3 records.
 */
public class MusicianRankAlbumTop3View extends ConstraintLayout {
    private static final String TAG = "MusicianRankAlbumTop3View";

    /**
     * Kept as a string and parsed to a long only when the arrow is tapped.
     */
    private String userId;
    /**
     * Gates every click action: when it is false, covers and arrow do nothing.
     */
    private boolean moreEnabled;
    private LiveUserActionListener albumListener;

    private static final int MAX_DISPLAY_COUNT = 3;

    Group firstGroup;
    Group secondGroup;
    Group thirdGroup;

    ShapeableImageView firstBg;
    ShapeableImageView secondBg;
    ShapeableImageView thirdBg;

    ShapeableImageView rightArrowView;

    /**
     * Slot i in these arrays is the i-th album in setData's list; both are filled in first,
     * second, third order by bindViews.
     */
    private Group[] groups;
    private ShapeableImageView[] bgImages;

    /**
     * constructor.
     *
     * @param context context.
     */
    public MusicianRankAlbumTop3View(Context context) {
        this(context, null);
    }

    /**
     * constructor.
     *
     * @param context context.
     * @param attrs   attrs.
     */
    public MusicianRankAlbumTop3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor.
     *
     * @param context  context.
     * @param attrs    attrs.
     * @param defStyle defStyle.
     */
    public MusicianRankAlbumTop3View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.rank_layout_musician_rank_album_top3_view, this, true);
        bindViews(this);
        // albumClickListener is an instance field, so it is already set before the constructor
        // body runs; bindClickListeners can therefore attach it safely right after the views are
        // bound.
        bindClickListeners();
    }

    private void bindClickListeners() {
        firstBg.setOnClickListener(albumClickListener);
        secondBg.setOnClickListener(albumClickListener);
        thirdBg.setOnClickListener(albumClickListener);
        rightArrowView.setOnClickListener(albumClickListener);
    }

    private void bindViews(View view) {
        firstGroup = view.findViewById(R.id.group_first);
        secondGroup = view.findViewById(R.id.group_second);
        thirdGroup = view.findViewById(R.id.group_third);

        groups = new Group[]{
                firstGroup, secondGroup, thirdGroup
        };

        firstBg = view.findViewById(R.id.siv_bg_first);
        secondBg = view.findViewById(R.id.siv_bg_second);
        thirdBg = view.findViewById(R.id.siv_bg_third);

        bgImages = new ShapeableImageView[]{
                firstBg, secondBg, thirdBg
        };

        rightArrowView = view.findViewById(R.id.siv_rank_album_right_arrow);
    }

    /**
     * The shared listener tells covers apart from the arrow only by the view's tag: setData tags
     * covers with album info, and any view without such a tag is treated as a request for more
     * albums.
     */
    DebouncedClickListener albumClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            DataMusicianRankAlbumInfo albumInfo = null;
            if (v.getTag() instanceof DataMusicianRankAlbumInfo) {
                albumInfo = (DataMusicianRankAlbumInfo) v.getTag();
            }

            if (moreEnabled && albumListener != null) {
                if (albumInfo != null) {
                    albumListener.onUserRoleChanged(albumInfo.getRadioDramaId(), albumInfo.getBizType());
                } else {
                    onMoreArrowClicked();
                }
            }
        }
    };

    private void onMoreArrowClicked() {
        // With an empty user id the tap is logged and dropped. Any other value goes to
        // Long.parseLong, which throws NumberFormatException if the text is not a number.
        if (TextUtils.isEmpty(userId)) {
            AppLogger.liveInfo(TAG, "onClickMoreAlbumRightArrow exception because of empty userId!");
            return;
        }
        if (moreEnabled && albumListener != null) {
            albumListener.onUserFollowed(Long.parseLong(userId));
        }
    }

    /**
     * Get right arrow icon.
     *
     * @return ShapeableImageView.
     */
    public ShapeableImageView getSivMoreAlbumRightArrow() {
        return rightArrowView;
    }

    /**
     * Set data.
     *
     * @param userId        user id.
     * @param data          album info.
     * @param enabled       click enabled.
     * @param albumListener operate listener.
     */
    public void setData(String userId, List<DataMusicianRankAlbumInfo> data, boolean enabled,
                        LiveUserActionListener albumListener) {
        // Empty or null data hides the whole view and returns before the user id, flag and
        // listener are replaced, so the previous values stay.
        if (data == null || data.size() == 0) {
            setVisibility(GONE);
            return;
        }


        setVisibility(VISIBLE);
        this.userId = userId;
        this.moreEnabled = enabled;
        this.albumListener = albumListener;

        // Slots that have an album are shown, tagged and loaded at 62 by 62 with a placeholder;
        // the rest are set GONE. For example, two albums show slots 0 and 1 and hide slot 2.
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            if (i > groups.length - 1 || i > bgImages.length - 1) {
                return;
            }

            if (i > data.size() - 1) {
                groups[i].setVisibility(GONE);
            } else {
                groups[i].setVisibility(VISIBLE);
                DataMusicianRankAlbumInfo albumInfo = data.get(i);
                bgImages[i].setTag(albumInfo);
                UxinImageLoader.getInstance().displayWithSize(bgImages[i],
                        albumInfo.getCoverPic(),
                        R.drawable.base_bg_default_placeholder_album,
                        62,
                        62);
            }
        }

        // The arrow appears only when the list holds more than the three albums shown. For
        // example, five albums show three covers plus the arrow, and exactly three show no arrow.
        rightArrowView.setVisibility(data.size() > MAX_DISPLAY_COUNT ? VISIBLE : GONE);
    }
}
