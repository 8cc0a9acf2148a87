/*
 * Shows an anime's header: cover, update count, title, author nickname, play count and
 * introduction. The constructor reads four styled attributes, inflates the head layout into
 * itself, and only then runs initViews, which needs those values to size the cover container and
 * cap the title and introduction line counts. setAnimeInfo stores the info and fills the views.
 * updateVideoCount and setUpdateTextVisible both use the stored info and the updateTextVisible
 * flag to decide whether the update-count text shows, so the flag may be changed before or after
 * data arrives.
 */
package com.solrino.video.anime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;

import skin.support.widget.SkinCompatLinearLayout;

public class AnimeDetailInfoLayout extends SkinCompatLinearLayout {

    private ImageView coverImage;
    private TextView updateCountText;
    /**
     * Starts true, so the update count shows by default once info with at least one video is set.
     */
    private boolean updateTextVisible = true;
    private int titleMaxLine;
    private int introduceMaxLine;
    private TextView animeNameText;

    private TextView authorNameText;
    private TextView totalPlayCountText;
    private TextView introduceText;

    private DataAnimeInfo animeInfo;
    private int coverWidth;
    private int coverHeight;

    public AnimeDetailInfoLayout(Context context) {
        this(context, null);
    }

    public AnimeDetailInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimeDetailInfoLayout(Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoAnimeDetailInfoLayout);
        titleMaxLine = ta.getInteger(R.styleable.VideoAnimeDetailInfoLayout_video_anime_title_max_line, 1);
        introduceMaxLine = ta.getInteger(R.styleable.VideoAnimeDetailInfoLayout_video_anime_introduce_max_line, 4);
        // -10 is a non-positive fallback for an absent attribute; initViews then keeps the layout
        // file's own size for that side.
        coverWidth = ta.getDimensionPixelSize(R.styleable.VideoAnimeDetailInfoLayout_video_cover_width, -10);
        coverHeight = ta.getDimensionPixelSize(R.styleable.VideoAnimeDetailInfoLayout_video_cover_height, -10);

        // Recycled right after the four reads, since the typed array must not be used after
        // recycle.
        ta.recycle();

        // Attaches the inflated children to this view, which lets the findViewById calls in
        // initViews resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_anime_detail_info_head, this, true);
        initViews();
    }

    private void initViews() {
        FrameLayout coverImageContainer = findViewById(R.id.fl_cover_container);
        ViewGroup.LayoutParams coverImageParams = coverImageContainer.getLayoutParams();
        // Each side is overridden on its own: a width of 120 with no height attribute sets only
        // the width and keeps the layout file's height.
        if (coverWidth > 0 || coverHeight > 0) {
            if (coverWidth > 0) {
                coverImageParams.width = coverWidth;
            }
            if (coverHeight > 0) {
                coverImageParams.height = coverHeight;
            }
            coverImageContainer.setLayoutParams(coverImageParams);
        }
        coverImage = findViewById(R.id.iv_anime_cover);
        updateCountText = findViewById(R.id.tv_update_count);

        animeNameText = findViewById(R.id.tv_anime_name);
        animeNameText.setMaxLines(titleMaxLine);
        authorNameText = findViewById(R.id.tv_author_nick_name);
        totalPlayCountText = findViewById(R.id.tv_total_play_count);
        introduceText = findViewById(R.id.tv_anime_desc);
        introduceText.setMaxLines(introduceMaxLine);

    }

    private void updateVideoCount(DataAnimeInfo animeInfo) {
        // Checks the stored field rather than the argument; setAnimeInfo assigns the field before
        // calling here.
        if (this.animeInfo == null) {
            return;
        }
        // A count of 12 shows the formatted number inside the update string; zero, a negative
        // count or a hidden flag sets GONE so the text takes no space.
        if (animeInfo.getVideoCount() >= 1 && updateTextVisible) {
            updateCountText.setVisibility(VISIBLE);
            String videoCount = NumberFormatUtil.formatCount(animeInfo.getVideoCount());
            updateCountText.setText(getResources().getString(R.string.video_update_video_count, videoCount));
        } else {
            updateCountText.setVisibility(GONE);
        }
    }

    public void setAnimeInfo(DataAnimeInfo animeInfo) {

        // A null info is ignored, and the previous content stays on screen.
        if (animeInfo == null) {
            return;
        }

        // Stored before updateVideoCount runs, because that method returns early while this field
        // is null.
        this.animeInfo = animeInfo;
        String cover = animeInfo.getCoverPic();
        UxinImageLoader.getInstance().displayWithSize(coverImage, cover, R.drawable.bg_placeholder_160_222, 600, 238);
        updateVideoCount(animeInfo);

        String animeName = animeInfo.getTitle();
        animeNameText.setText(animeName);

        long totalPlayCount = animeInfo.getPlayCount();
        totalPlayCountText.setText(NumberFormatUtil.formatCount(totalPlayCount));

        String introduce = animeInfo.getIntroduce();
        introduceText.setText(introduce);

        DataLogin authorData = animeInfo.getUserResp();

        // Without an author, the author name keeps whatever it showed before.
        if (authorData == null) {
            return;
        }

        String authorName = authorData.getNickname();
        authorNameText.setText(authorName);
    }

    /**
     * Can be called at any time: with no info yet or no videos the text stays hidden, and info set
     * later is still checked against this flag in updateVideoCount.
     */
    public void setUpdateTextVisible(boolean updateTextVisible) {
        this.updateTextVisible = updateTextVisible;
        if (!updateTextVisible) {
            updateCountText.setVisibility(GONE);
        } else {
            if (animeInfo != null && animeInfo.getVideoCount() > 0) {
                updateVideoCount(animeInfo);
            } else {
                updateCountText.setVisibility(GONE);
            }
        }
    }
}
