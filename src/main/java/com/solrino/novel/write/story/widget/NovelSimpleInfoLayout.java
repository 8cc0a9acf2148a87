/*
 * Shows a novel's summary card from one DataNovelDetailWithUserInfo: cover, title, tags, view and
 * collect counts, introduction and a category badge. The constructor inflates the layout and looks
 * up the child views once. bindData then fills those views and keeps the data so that the
 * introduction's fold click can report the text. Clicks on the edit icon and on the introduction
 * go to a NovelInfoEditListener set through setNovelInfoEditClickListener. The listener is read at
 * click time, so it may be set before or after binding.
 */
package com.solrino.novel.write.story.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.view.FolderTextView;

import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class NovelSimpleInfoLayout extends LinearLayout {
    private Context context;
    private NovelInfoEditListener editClickListener;

    private ImageView coverImage;
    private ImageView editImage;
    private FlowTagLayout tagLayout;
    private GroupCategoryTagAdapter tagAdapter;
    private TextView classifyText;
    private TextView titleText;
    private TextView viewCountText;
    private TextView collectCountText;
    private FolderTextView introduceText;
    private LinearLayout symbolContainer;

    private TextView categoryText;

    /**
     * Last bound data. It stays null until bindData gets a non-null argument, so the introduction
     * click does nothing before then.
     */
    private DataNovelDetailWithUserInfo novelInfo;

    public NovelSimpleInfoLayout(Context context) {
        this(context, null);
    }

    public NovelSimpleInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true so the widget's views become children of this layout.
     * initViews must run after this, because findViewById only finds the views once they are
     * inflated.
     */
    public NovelSimpleInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_novel_simple_info_layout, this, true);

        initViews();
    }

    private void initViews() {
        coverImage = findViewById(R.id.iv_novel_cover);
        symbolContainer = findViewById(R.id.fl_avg_novel_symbol_container);
        editImage = findViewById(R.id.iv_novel_info_edit);
        titleText = findViewById(R.id.tv_novel_title);
        classifyText = findViewById(R.id.tv_novel_classify);
        tagLayout = findViewById(R.id.ftl_novel_tags);
        viewCountText = findViewById(R.id.tv_total_view_count);
        introduceText = findViewById(R.id.ftv_folder_tv);
        collectCountText = findViewById(R.id.tv_total_collect_count);

        editImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The click is dropped when no listener is set.
                if (editClickListener != null) {
                    editClickListener.onEditClick(v);
                }
            }
        });

        introduceText.setOnFolderClickListener(new FolderTextView.OnFolderClickListener() {
            @Override
            public void onClick() {
                // Passes the stored raw introduction, which may still hold the newlines that
                // bindData replaces for display.
                if (null == editClickListener || novelInfo == null) {
                    return;
                }
                editClickListener.onIntroduceClick(novelInfo.getIntroduce());
            }
        });
        // A transparent highlight color keeps any highlight drawn behind selected or pressed text
        // invisible.
        introduceText.setHighlightColor(context.getResources().getColor(R.color.transparent));

        categoryText = findViewById(R.id.tv_novel_category);
    }

    /**
     * Shows either the tag flow or a fixed no-tag text, never both. The adapter is created on the
     * first call that has tags, so that call's trackType is kept and later trackType values are
     * ignored.
     */
    private void setupTags(DataNovelDetailWithUserInfo data, String trackType) {
        List<DataCategoryLabel> tags = data.getAllLabelRespList();
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(GONE);
            classifyText.setVisibility(VISIBLE);
            String tagText = getResources().getString(R.string.story_chapter_list_notag);
            classifyText.setText(tagText);
        } else {
            if (tagAdapter == null) {
                tagAdapter = new GroupCategoryTagAdapter(trackType);
                tagLayout.setTagAdapter(tagAdapter);
            }
            tagAdapter.setItems(tags);
            tagLayout.setVisibility(VISIBLE);
            classifyText.setVisibility(GONE);
        }
    }

    /**
     * A null argument returns at once and leaves the previous content and stored data in place. An
     * empty title or introduction shows a placeholder string. The cover uses a placeholder
     * drawable and is loaded at 120 by 165 dp.
     */
    public void bindData(DataNovelDetailWithUserInfo data, String trackType) {
        if (data == null) {
            return;
        }
        novelInfo = data;
        String coverImageUrl = data.getCoverPicUrl();
        UxinImageLoader.getInstance().displayWithSize(coverImage, coverImageUrl, R.drawable.fictions_cover_empty, DisplayUtils.dpToPx(120), DisplayUtils.dpToPx(165));

        if (data.isAvgType()) {
            symbolContainer.setVisibility(VISIBLE);
        } else {
            symbolContainer.setVisibility(GONE);
        }

        String titleContent = data.getTitle();
        if (TextUtils.isEmpty(titleContent)) {
            titleContent = getResources().getString(R.string.story_title_notitile);
        }
        titleText.setText(titleContent);

        // Only the author of the novel may edit its info
        long thisAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (thisAccountId == data.getUid()) {
            editImage.setVisibility(VISIBLE);
        } else {
            editImage.setVisibility(GONE);
        }

        setupTags(data, trackType);

        // Negative totals are clamped, so -5 is shown as 0.
        long viewCount = Math.max(0L, data.getTotalViewCount());
        viewCountText.setText(NumberFormatUtil.formatCount(viewCount));

        int collectCount = data.getCollectCount();
        // A zero count hides the text. Any other value, negative values included, is formatted and
        // shown.
        if (collectCount == 0) {
            collectCountText.setVisibility(GONE);
        } else {
            collectCountText.setVisibility(VISIBLE);
            collectCountText.setText(NumberFormatUtil.formatCount(collectCount));
        }

        String introduceContent = data.getIntroduce();
        // The pattern \\n matches a newline character, so each line break becomes one space:
        // "a\nb" shows as "a b". The contains check skips the regex when there is no newline.
        if (!TextUtils.isEmpty(introduceContent) && introduceContent.contains("\n")) {
            introduceContent = introduceContent.replaceAll("\\n", " ");
        }
        if (TextUtils.isEmpty(introduceContent)) {
            introduceContent = getResources().getString(R.string.story_chapter_list_nodesc);
        }
        introduceText.setText(introduceContent);

        // A 2 dp gap between the category icon and its text, converted to pixels once for
        // whichever branch applies.
        int paddingLeft = DensityUtils.dip2px(context, 2.0F);

        // The flags are tested in this order and the first true one decides the badge. If none
        // holds, the badge is hidden.
        if (data.isOriginalNovel()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_original);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // here. A top of 1 (2 in the other branches) shifts the icon down by that many pixels.
            drawable.setBounds(0, 1, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryText.setCompoundDrawables(drawable, null, null, null);
            categoryText.setCompoundDrawablePadding(paddingLeft);
            categoryText.setText(context.getString(R.string.original_novel));
            categoryText.setVisibility(VISIBLE);
        } else if (data.isColleaguesNovel()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_colleagues);
            drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryText.setCompoundDrawables(drawable, null, null, null);
            categoryText.setCompoundDrawablePadding(paddingLeft);
            categoryText.setText(context.getString(R.string.colleagues_novel));
            categoryText.setVisibility(VISIBLE);
        } else if (data.isOtherNovel()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_else);
            drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryText.setCompoundDrawables(drawable, null, null, null);
            categoryText.setCompoundDrawablePadding(paddingLeft);
            categoryText.setText(context.getString(R.string.else_novel));
            categoryText.setVisibility(VISIBLE);
        } else {
            categoryText.setVisibility(GONE);
        }
    }

    public void setNovelInfoEditClickListener(NovelInfoEditListener listener) {
        editClickListener = listener;
    }

    /**
     * Callbacks for the two clickable parts. The edit icon passes the clicked view, and the
     * introduction passes the stored introduction text.
     */
    public interface NovelInfoEditListener {
        void onEditClick(View v);

        void onIntroduceClick(String introduce);
    }
}
