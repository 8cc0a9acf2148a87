/*
 * Shows one partition as a title, a "more" link and a grid of at most eight books in rows of four.
 * setData trims the list, builds the needed rows with addRow, then fills the cells in setItemData;
 * itemViews holds every cell in row order, so cell i always pairs with book i, which
 * getShowBookItems relies on for exposure. Clicks on "more" report the partition id and title
 * cached by the last setData, and clicks on a cell report its book. setData writes
 * getLayoutParams().height, so the view must have layout params before it is called.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.read.Book;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.utils.BookExposureTracker;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberBookView extends ConstraintLayout {

    private final int itemsPerRow = 4; // 每行显示4本书
    /**
     * Two full rows of itemsPerRow; longer lists are cut to this many.
     */
    private final int maxBooks = 8;
    private LinearLayout.LayoutParams rowParams;
    /**
     * The trimmed list from the last setData with books; index-aligned with itemViews.
     */
    private List<Book> books;
    // UI组件
    private TextView titleView;
    private TextView moreView;
    private LinearLayout containerLayout;
    private View bottomView;
    private LinearLayout rowContainer;

    /**
     * Every cell created by addRow, in row order; cleared and rebuilt on each setData that has
     * books.
     */
    private List<View> itemViews;

    /**
     * Cached by setData for the "more" click; 0 and null until a non-empty partition arrives.
     */
    private long partitionId;
    private String title;

    private MemberBookClickListener clickListener;

    // 样式配置
    private int itemMarginEnd;
    private int rowBottomMargin;
    private ImageLoadOptions coverOptions;
    private ImageLoadOptions symbolOptions;

    public MemberBookView(@NonNull Context context) {
        this(context, null);
    }

    public MemberBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The three-argument constructor does the inflation and listener setup, so all
        // constructors end there.
        this(context, attrs, -1);
    }

    public MemberBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setupListeners();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // With attachToRoot true the returned view is this layout itself, so the params set below
        // give this view non-null layout params before it is attached anywhere.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_member_book_view, this, true);

        // 设置根布局参数
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootParams);

        // 查找UI组件
        titleView = rootView.findViewById(R.id.tv_book_title);
        moreView = rootView.findViewById(R.id.tv_book_more);
        containerLayout = rootView.findViewById(R.id.ll_book_container);
        bottomView = rootView.findViewById(R.id.view_bottom_view);

        // 初始化列表和引用
        itemViews = new ArrayList<>();

        // 初始化样式参数
        Context context = getContext();
        // Pixel sizes are computed once: 9dp after every cell and 18dp under every row.
        itemMarginEnd = DensityUtils.dpToPx(context, 9f);
        rowBottomMargin = DensityUtils.dpToPx(context, 18f);
    }

    /**
     * 设置点击事件
     */
    private void setupListeners() {
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onMoreClick(partitionId, title);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(DataMemberPartitionResp data) {
        // The view starts hidden and is made visible only once a non-empty book list is confirmed;
        // the early returns also set height 0 so it takes no space.
        setVisibility(GONE);
        if (containerLayout == null || data == null) {
            getLayoutParams().height = 0;
            return;
        }

        // 设置标题
        titleView.setText(data.getTitle());

        // 设置作品列表
        List<Book> novelV2RespList = data.getNovelV2RespList();
        if (novelV2RespList == null || novelV2RespList.isEmpty()) {
            getLayoutParams().height = 0;
            return;
        }
        // subList keeps the first eight in order, viewing the caller's list rather than building a
        // new one.
        if (novelV2RespList.size() > maxBooks) {
            novelV2RespList = novelV2RespList.subList(0, maxBooks);
        }
        this.books = novelV2RespList;
        setVisibility(VISIBLE);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.partitionId = data.getId();
        this.title = data.getTitle();
        // Removing the old rows and cells keeps repeated calls from stacking grids and keeps
        // itemViews aligned with the new books.
        containerLayout.removeAllViews();
        itemViews.clear();
        // Ceiling division: 5 books give 5 / 4 = 1 with remainder 1, so 2 rows and 8 cells, of
        // which cells 5 to 7 end up invisible.
        int rowCount = novelV2RespList.size() / itemsPerRow;
        if (novelV2RespList.size() % itemsPerRow != 0) {
            rowCount++;
        }
        for (int i = 0; i < rowCount; i++) {
            addRow();
        }
        setItemData(novelV2RespList);
    }

    /**
     * Appends one horizontal row holding itemsPerRow cells and adds each cell to itemViews;
     * rowContainer and rowParams are overwritten on every call, so only the last row stays
     * referenced.
     */
    private void addRow() {
        rowContainer = new LinearLayout(getContext());
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = rowBottomMargin;
        containerLayout.addView(rowContainer, rowParams);
        for (int i = 0; i < itemsPerRow; i++) {
            // Inflated without a parent; the weighted params are supplied when the cell is added
            // to the row.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_member_book, null,false);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Equal weight on every cell splits the row width evenly, and each cell, the last
            // included, gets the end margin.
            linearLayoutParams.weight = 1;
            linearLayoutParams.setMarginEnd(itemMarginEnd);
            rowContainer.addView(itemView, linearLayoutParams);
            itemViews.add(itemView);
        }
    }

    /**
     * Fills each cell from the book at the same index; cells past the list end or with a null book
     * are INVISIBLE rather than GONE, so the remaining cells keep their width.
     */
    private void setItemData(List<Book> list) {
        // 最多填充到8个位置
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            if (i >= list.size()) {
                // 多余的位置隐藏占位
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            Book book = list.get(i);
            if (book == null) {
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            ImageView coverView = itemView.findViewById(R.id.iv_book_cover);
            ImageView symbolView = itemView.findViewById(R.id.iv_book_symbol);
            TextView bookName = itemView.findViewById(R.id.tv_item_title);
            TextView author = itemView.findViewById(R.id.tv_item_author);

            // Both option sets are built on first use and reused for every later cell and call:
            // covers resized to 80 by 108dp with a placeholder, symbols resized to 12dp high at
            // original proportions.
            if (coverOptions == null) {
                coverOptions = ImageLoadOptions.create().setResizeSizeDp(80, 108).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
            }
            UxinImageLoader.getInstance().displayWithOptions(coverView, book.getCover_img(), coverOptions);
            if (symbolOptions == null) {
                symbolOptions = ImageLoadOptions.create().setResizeHeightDp(12).enableOriginalSize();
            }
            UxinImageLoader.getInstance().displayWithOptions(symbolView, book.getNovel_icon(), symbolOptions);
            bookName.setText(book.getTitle());
            author.setText(book.getAuthor_name());
            itemView.setVisibility(VISIBLE);

            // The listener captures this book, and a later setData replaces it, so a click always
            // reports the book currently shown in that cell.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (clickListener != null) {
                        clickListener.onBookClick(book);
                    }
                }
            });
        }
    }

    /**
     * 书籍点击事件接口
     */
    public interface MemberBookClickListener {
        void onMoreClick(long pid, String title);

        void onBookClick(Book book);
    }

    public void setMemberBookViewClickListener(MemberBookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hands the cells and the trimmed book list, index-aligned, to BookExposureTracker, which
     * builds the exposure string; books stays null until a non-empty setData.
     */
    public String getShowBookItems() {
        return BookExposureTracker.buildVisibleExposure(itemViews, books);
    }

    /**
     * Alternate styling: 18sp title, 14sp "more" text with the more string, and a 10dp bottom
     * spacer.
     */
    public void setMemberUiStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreView.setText(R.string.more);
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(getContext(), 10);
        bottomView.setLayoutParams(layoutParams);
    }
}
