package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.MemberMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics5.NobleParams;

    /**
     * Shows one recommended drama partition as a title, a "more" link and a grid of item views
     * three per row. setData hides the whole view when the partition or its drama list is missing
     * or empty; otherwise it stores the partition and login and rebuilds the grid through
     * bindItems, which creates rows with addRow. The stored partition is shared with the "more"
     * click handler, which opens the partition's full list and reports it. The action executor is
     * copied into each item view when its row is created, so setActionExecutor must be called
     * before setData for the items to receive it.
     */
    public class PersonNobleRecommendationDramaView extends ConstraintLayout {

        private static final int DEFAULT_SPACING_DP = 12;

        /**
         * 一行三个item
         */
        private static final int COLUMNS_PER_ROW = 3;

        private LinearLayout container;

        private int itemSpacing;

        private TextView titleView;
        private TextView moreText;

        /**
         * Flat list of every cell in row order; index i here matches index i in the drama list.
         */
        private ArrayList<PersonNobleRecommendationDramaItemView> itemViews;

        private static final  int PADDING_DP = 10;

        /**
         * Set only by a successful setData; stays null until then, which the "more" click checks.
         */
        private DataMemberPartitionResp partition;
        private DataLogin login;

        private NobleDramaActionExecutor actionExecutor;

        public PersonNobleRecommendationDramaView(@NonNull Context context) {
            super(context);
            initView(context);
        }

        public PersonNobleRecommendationDramaView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public PersonNobleRecommendationDramaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        private void initView(Context context){
            // Inflates the layout directly into this view because attachToRoot is true, so the
            // returned view is this layout itself and the padding and layout params below apply to
            // it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_noble_drama_recommendation ,this ,true);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
            // Adds 10dp above the title and 20dp below the last row.
            view.setPadding(0 , DensityUtils.dpToPx(context, PADDING_DP),0,DensityUtils.dpToPx(context ,20f));
            titleView = view.findViewById(R.id.title);
            container = view.findViewById(R.id.container);
            // Used both as the top margin of each row and the end margin of each cell.
            itemSpacing = DensityUtils.dpToPx(getContext(), 10f) ;
            itemViews = new ArrayList<>() ;
            moreText = view.findViewById(R.id.more_text);

            // Debounced so a fast double tap does not launch the "more" screen twice.
            moreText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Ignores taps that arrive before any partition has been bound.
                    if (partition == null)
                    {
                        return;
                    }
                    if (v.getId() == R.id.more_text)
                    {
                        MemberMoreActivity.launch(getContext() , partition.getId() ,partition.getTitle() ,login);
                        // Reports only after launching, so the event marks a "more" open that has
                        // already started.
                        trackMoreClick();
                    }
                }
            });

        }

        /**
         * Notifies the executor with the partition id first, then sends a
         * "click_member_radio_more" event whose parameters carry the partition id under
         * "radioplay_fenqu_id".
         */
        private void trackMoreClick() {
            if (actionExecutor != null) {
                actionExecutor.onPartitionMore(partition.getId());
            }
            HashMap<String, String> map = NobleParams.buildNobleParams(login);
            if (partition != null) {
                map.put("radioplay_fenqu_id",String.valueOf(partition.getId()));
            }
            Analytics.getInstance().buildEvent(getContext(), "consume","click_member_radio_more")
                    .setEventType("1")
                    .setParams(map)
                    .report();
        }

        /**
         * Appends one horizontal row holding exactly COLUMNS_PER_ROW cells and records those cells
         * in itemViews.
         */
        private void addRow(){
            LinearLayout linearLayout = new LinearLayout(getContext()) ;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT) ;
            linearLayoutParams.topMargin = itemSpacing ;
            container.addView(linearLayout ,linearLayoutParams);
            //根据列数添加列，使item适应
            for (int i = 0; i < COLUMNS_PER_ROW; i++) {
                PersonNobleRecommendationDramaItemView view = new PersonNobleRecommendationDramaItemView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 on every cell splits the row width evenly among the three cells,
                // whatever their content.
                layoutParams.weight = 1 ;
                layoutParams.setMarginEnd(itemSpacing);
                linearLayout.addView(view,layoutParams);
                // Executor is copied now; a later setActionExecutor does not reach cells that
                // already exist.
                view.setActionExecutor(actionExecutor);
                itemViews.add(view);
            }
        }

        /**
         * Rebuilds the grid from scratch, so repeated calls do not pile up rows.
         */
        private void bindItems(List<DataRadioDrama> radioDramaRespList, DataLogin login) {
            if (radioDramaRespList == null){
                return;
            }
            // Clears both the views and the cell list so that itemViews indices line up with the
            // new drama list.
            container.removeAllViews();
            itemViews.clear();
            int radioNum = radioDramaRespList.size();
            // Rounds the row count up. For example, 7 dramas give 7 / 3 = 2 with remainder 1, so 3
            // rows and 9 cells are built.
            int viewNum = radioNum / COLUMNS_PER_ROW ;
            if (radioNum%COLUMNS_PER_ROW != 0){
                viewNum+=1 ;
            }


            for (int i = 0; i < viewNum; i++) {
                addRow();
            }

            for (int i = 0; i < itemViews.size(); i++) {
                PersonNobleRecommendationDramaItemView view = itemViews.get(i);
                if (i >= radioDramaRespList.size()){
                    // Leftover cells in the last row become INVISIBLE rather than GONE, so they
                    // keep their space and the filled cells stay one third wide. With 7 dramas,
                    // cells 7 and 8 are hidden.
                    view.setVisibility(INVISIBLE);
                }else {
                    view.setVisibility(VISIBLE);
                    // Reads partition.getId(), so partition has to be assigned before bindItems
                    // runs, as setData does.
                    view.setData(radioDramaRespList.get(i) ,login, partition.getId());
                }
            }
        }

        public void setActionExecutor(NobleDramaActionExecutor actionExecutor) {
            this.actionExecutor = actionExecutor;
        }

        /**
         * Both hide paths and the show path write to getLayoutParams(), so this view must already
         * have layout params, normally from being added to a parent.
         */
        public void setData(DataMemberPartitionResp partitionResp, DataLogin login){
            if (partitionResp == null){
                setVisibility(View.GONE);
                // Zero height together with GONE keeps the hidden section from taking any space.
                getLayoutParams().height = 0 ;
                return;
            }
            if (partitionResp.getRadioDramaRespList() == null || partitionResp.getRadioDramaRespList().size() <= 0){
                getLayoutParams().height = 0 ;
                setVisibility(View.GONE);
                return;
            }
            //防止之前被隐藏后，设置数据无法显示
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setVisibility(VISIBLE);
            // The partition and login are stored before binding because bindItems and the "more"
            // handler read them.
            partition = partitionResp ;
            this.login = login;
            titleView.setText(partitionResp.getTitle());
            bindItems(partitionResp.getRadioDramaRespList(),login);
        }

    }
