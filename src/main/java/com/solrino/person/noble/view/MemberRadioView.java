/*
 * Lays out the radio dramas of one partition as a grid of three-cell rows. setData clears the
 * container and adds enough rows. Each row inflates three cells and appends them to itemViews in
 * order. setItemData then binds the drama list to itemViews by index. The "more" label reports the
 * partition id and title stored by the last setData, and each filled cell reports its own drama to
 * the same listener. Image options are built lazily and reused. itemViews is released on detach
 * and rebuilt by the next setData.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.ArrayList;
import java.util.List;

public class MemberRadioView extends ConstraintLayout {

    private MemberRadioClickListener clickListener;
    /**
     * Sets both the number of cells inflated per row and the divisor in the row count.
     */
    private final int itemsPerRow = 3;
    /**
     * Both fields are overwritten by each addRow, so they only ever refer to the last row created.
     */
    private LinearLayout currentRow;
     private int rowBottomMargin;
    private int itemMarginEnd;
    private List<View> itemViews;
    private TextView moreText;
    private LinearLayout radioContainer;
    private ImageLoadOptions symbolImageOptions;
    private ImageLoadOptions rankBgImageOptions;
    private LinearLayout.LayoutParams rowLayoutParams;
     /**
      * Captured in setData and read when "more" is clicked. Before any data they are 0 and null.
      */
     private long dramaId;
    private String dramaTitle;


    public MemberRadioView(@NonNull Context context) {
        this(context, null);
    }

    public MemberRadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberRadioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_member_radio_view, this, true);
        moreText = view.findViewById(R.id.tv_radio_more);
        radioContainer = (LinearLayout) view.findViewById(R.id.ll_radio_container);
        itemViews = new ArrayList<>();
        // Both spacings are converted from dp to pixels once and reused for every row and cell.
        itemMarginEnd = DensityUtils.dp2px(getContext(),9);
        rowBottomMargin = DensityUtils.dp2px(getContext(),18);

    }

    private void initListeners() {
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // Sends the id and title from the most recent successful setData, not the
                    // values at listener registration.
                    clickListener.onMoreClick(dramaId,dramaTitle);
                }
            }
        });
    }

    public void setMemberRadioViewClickListener(MemberRadioClickListener listener){
        this.clickListener = listener;
    }

    public interface MemberRadioClickListener{
        void onMoreClick(long dramaId, String dramaTitle);
        void onItemClick(DataRadioDrama dramaRadio);
    }

    public void setData(DataMemberPartitionResp data){
        // Hides the view on a missing container or null data without touching existing rows.
        if(radioContainer ==null ||data == null){
            this.setVisibility(GONE);
            return;
        }
        // An empty drama list also hides the view. Rows from a previous call stay attached but are
        // not shown.
        if(data.getRadioDramaRespList() == null || data.getRadioDramaRespList().size()<=0){
            this.setVisibility(GONE);
            return;
        }
        dramaId= data.getId();
        dramaTitle = data.getTitle();
        radioContainer.removeAllViews();
        // onDetachedFromWindow nulls this list, so it must be recreated before cells are added
        // again.
        if(itemViews == null){
            itemViews = new ArrayList<>();
        }
        itemViews.clear();
        List<DataRadioDrama> dramaRadioList = data.getRadioDramaRespList();
        //需要多少行
        int size = dramaRadioList.size();
        // Ceiling division. For 7 dramas: 7/3 = 2, plus 1 for the remainder, gives 3 rows and 9
        // cells; cells 7 and 8 are hidden later.
        int rowCount = size / itemsPerRow + (size % itemsPerRow == 0 ? 0 : 1);
        for(int i = 0;i < rowCount;i++){
            addRow();
        }
        // Runs after every row exists so that itemViews index i matches drama list position i.
        setItemData(dramaRadioList);
        this.setVisibility(VISIBLE);
    }

    private void addRow(){
        currentRow = new LinearLayout(getContext());
        currentRow.setOrientation(LinearLayout.HORIZONTAL);
        // Rows stack in the container, each as wide as its parent and followed by the 18dp bottom
        // gap.
        rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.bottomMargin = rowBottomMargin;
        radioContainer.addView(currentRow,rowLayoutParams);

        for (int j = 0; j < itemsPerRow; j++) {
            // Inflated without a parent; the size comes from the params passed to addView.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_member_radio,null,false);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With equal weights the three cells split the row width evenly. Every cell, including
            // the last, gets the 9dp end margin.
            itemParams.weight = 1;
            itemParams.setMarginEnd(itemMarginEnd);
            currentRow.addView(itemView,itemParams);
            itemViews.add(itemView);

        }
    }

    private void setItemData(List<DataRadioDrama> dramaRadioList) {
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            // Cells past the list end are INVISIBLE rather than GONE, so they keep their slot and
            // the filled cells stay aligned in the grid.
            if(i >= dramaRadioList.size()){
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            DataRadioDrama item = dramaRadioList.get(i);
            // A null entry is hidden the same way, keeping later dramas in their grid positions.
            if(item == null){
                itemView.setVisibility(INVISIBLE);
                continue;
            }
            ShapeableImageView ivSymbol = itemView.findViewById(R.id.iv_symbol);
            ShapeableImageView ivBg = itemView.findViewById(R.id.iv_rank_bg);
            TextView titleText = itemView.findViewById(R.id.tv_item_title);
            // Created on first use and reused for every cell and for later setData calls.
            if(symbolImageOptions == null){
                symbolImageOptions = ImageLoadOptions.create().setResizeSizeDp(110,110).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
            }
            UxinImageLoader.getInstance().displayWithOptions(ivSymbol,item.getCoverPic(),symbolImageOptions);

            if(rankBgImageOptions == null){
                // Mark images are scaled to an 18dp height with original size enabled.
                rankBgImageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
            }
            UxinImageLoader.getInstance().displayWithOptions(ivBg,item.getMarkUrl(),rankBgImageOptions);
            titleText.setText(dramaRadioList.get(i).getTitle());
            itemView.setVisibility(VISIBLE);

            // The listener captures this cell's drama, so a click reports that item even after
            // other cells are bound.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null){
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the cell references but leaves the views in the container. setData recreates the
        // list before it is used again.
        if(itemViews!=null){
            itemViews.clear();
            itemViews = null;
        }
    }
}
