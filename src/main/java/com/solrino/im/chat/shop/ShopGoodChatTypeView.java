/*
 * Renders a chat card for a shop: an optional description line above up to five goods rows, each
 * with a picture, a name and a price, that open a link when tapped. setData drives it: it shows or
 * hides the card and the description, moves the current rows into a pool, then builds new rows
 * through bindGoodView and gives each row its spacing from buildItemParams. bindGoodView reuses
 * pooled rows before inflating new ones. initView must run before setData, and both constructors
 * call it, because it sets the image options and finds the description view and the row container.
 */
package com.solrino.im.chat.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import goods.GoodsClickEvent;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.im.R;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodChatTypeView extends LinearLayout {

    private static final String TAG = "ShopGoodChatTypeView";

    /**
     * Caps the rows per card; with seven goods only the first five are shown.
     */
    private static final int MAX_GOOD_COUNT = 5;
    private View mRootView;
    private TextView mDescView;
    private LinearLayout mItemsLayout;
    /**
     * Rows detached on the previous setData call, taken from the front by bindGoodView; rows that
     * are not reused stay here for later calls.
     */
    private final List<View> mRecycledViews = new ArrayList<>();

    private ImageLoadOptions mImageOptions;

    public ShopGoodChatTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopGoodChatTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns a filled row for one good, reusing a pooled row when one exists, since every row has
     * the same layout and only its content and click target change.
     */
    private View bindGoodView(final DataChatShopContent.GoodsContent goodsContent) {
        View item;
        if (mRecycledViews.isEmpty()) {
            item = View.inflate(getContext(), R.layout.im_item_chat_shop_good, null);
        } else {
            item = mRecycledViews.remove(0);
        }
        ImageFilterView imgGood = item.findViewById(R.id.img_good);
        TextView tvTitle = item.findViewById(R.id.tv_title);
        TextView tvPrice = item.findViewById(R.id.tv_price);
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        imgGood, goodsContent.getGoodsPic(), mImageOptions);
        tvTitle.setText(goodsContent.getName());

        // Builds the price as one styled text: the unit string at size 12 followed by the price at
        // size 16.
        SpanUtils.with(tvPrice).append(ResourceUtils.getString(R.string.im_good_price_unit))
                .setFontSize(12, true)
                .append(goodsContent.getPrice())
                .setFontSize(16, true)
                .create();
        // The listener is replaced on each bind, so a reused row opens the link of its current
        // good rather than of the good it showed before; the debounced listener handles the tap
        // through onDebouncedClick.
        item.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // When this check passes, a sticky GoodsClickEvent is posted before the schema URL
                // is opened; otherwise the H5 URL is opened and no event is posted.
                if (UserTypeChecker.getInstance().isCurrentCode11()) {
                    EventBusHelper.postSticky(new GoodsClickEvent());
                    RouteUtils.open(getContext(), goodsContent.getGoodsSchemaUrl());
                } else {
                    RouteUtils.open(getContext(), goodsContent.getGoodsH5Url());
                }
            }
        });
        return item;
    }

    /**
     * Only a row that is first and not last gets no top margin; every other combination gets 14
     * dp. setData passes (true, false) for the first row when the description is hidden and
     * (false, true) for all other rows.
     */
    private LinearLayout.LayoutParams buildItemParams(boolean isFirst, boolean isLast) {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (isFirst && !isLast) {
            // 首个条目不设置上边距
        } else {
            layoutParams.topMargin = DisplayUtils.dp2px(14);
        }
        return layoutParams;
    }

    private void initView(Context context) {
        // Rows load pictures resized to 64x64 dp, with the same drawable used as placeholder and
        // as error image.
        mImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(64, 64)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64);
        // Attaching to this view makes the inflated layout its children and returns this view, so
        // the lookups below find the description and the row container inside it.
        mRootView = LayoutInflater.from(context).inflate(R.layout.im_layout_shop_good, this, true);
        mDescView = mRootView.findViewById(R.id.tv_title);
        mItemsLayout = mRootView.findViewById(R.id.ll_items);
    }

    /**
     * A null message or null shop content hides the whole card and returns before the rows are
     * touched; otherwise the card is shown and its rows are rebuilt.
     */
    public void setData(DataChatMsgContent dataChatMsgContent) {
        if (dataChatMsgContent == null || dataChatMsgContent.getShopContentResp() == null) {
            AppLogger.log(TAG, "---setData is null---");
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        DataChatShopContent dataChatShopContent = dataChatMsgContent.getShopContentResp();
        if (!TextUtils.isEmpty(dataChatShopContent.getDesc())) {
            mDescView.setText(dataChatShopContent.getDesc());
            mDescView.setVisibility(VISIBLE);
        } else {
            mDescView.setVisibility(GONE);
        }

        // Every current row goes into the pool before removal, so bindGoodView can reuse it
        // instead of inflating a new one.
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            mRecycledViews.add(mItemsLayout.getChildAt(i));
        }
        mItemsLayout.removeAllViews();
        List<DataChatShopContent.GoodsContent> goodsContents =
                dataChatShopContent.getGoodsContentList();
        // With a null or empty goods list the card stays visible with only the description, or
        // with nothing if the description is hidden too.
        if (goodsContents == null || goodsContents.isEmpty()) {
            return;
        }
        int maxSize  = Math.min(MAX_GOOD_COUNT, goodsContents.size());
        // One params instance serves every row that takes the 14 dp top margin.
        LayoutParams params = buildItemParams(false, true);

        for (int i = 0; i < maxSize; i++) {
            DataChatShopContent.GoodsContent g = goodsContents.get(i);
            // Null entries are skipped but still count toward the cap, so a list of five with one
            // null shows four rows.
            if (g != null) {
                // Without a visible description the first row sits at the top and gets no margin;
                // if the good at index 0 is null, the row built next still gets the margin.
                if (mDescView.getVisibility() == GONE && i == 0) {
                    mItemsLayout.addView(bindGoodView(g), buildItemParams(true, false));
                } else {
                    mItemsLayout.addView(bindGoodView(g), params);
                }
            }
        }
    }
}
