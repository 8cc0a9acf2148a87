/*
 * Lets the user pick a topic: categories appear in a horizontal RecyclerView, and the topics of
 * the selected category appear as swipeable ViewPager pages, each with its title and a random
 * picture. setTopicData locates the current topic to choose the starting category and page,
 * refreshes the category list, then rebuilds the pages through showTopics. Clicking a category
 * rebuilds the pages from its first topic. topicItems mirrors the pages one to one, so the pager
 * position indexes it directly when confirm is pressed, and the chosen id and title go to the
 * listener.
 */
package com.solrino.room.mic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.unuse.DataMcTopicItemBean;
import com.solrino.data.unuse.DataMcTopicList;
import com.solrino.data.unuse.DataMcTopicSingleItem;
import com.solrino.room.R;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import decoration.SpaceItemDecoration4;

public class McTopicSelectDialog extends Dialog implements OnItemClickListener {

    private View rootView;
    private View closeButton;
    private TextView confirmView;
    private RelativeLayout contentLayout;
    private ViewPager topicPager;
    private RecyclerView topicRecycler;

    private TopicTitleAdapter categoryAdapter;
    private TopicPagerAdapter pagerAdapter;
    /**
     * Pages built for the current category; they are handed to the pager adapter, which copies
     * them into its own list.
     */
    private ArrayList<RelativeLayout> pageViews;
    private Context hostContext;
    private TopicSelectListener selectListener;

    private DataMcTopicList topicList;
    /**
     * Topics of the category now shown, in page order; empty while the placeholder page is shown.
     */
    private ArrayList<DataMcTopicSingleItem> topicItems;

    /**
     * Position of the highlighted category in topicList's data, kept between setTopicData calls.
     */
    private int categoryIndex = 0;
    /**
     * Page the pager opens on after the next showTopics; reset to 0 when a category is clicked.
     */
    private int topicIndex = 0;
    /**
     * Pictures, one of which is picked at random for each page.
     */
    private int[] topicImages = new int[]{R.drawable.pic_mc_topic_bixin, R.drawable.pic_mc_topic_goout, R.drawable.pic_mc_topic_huahua,
            R.drawable.pic_mc_topic_jinglingqiu, R.drawable.pic_mc_topic_kukuku};

    public interface TopicSelectListener {
        void onTopicSelected(View view, DataMcTopicSingleItem topicSingleItem);
    }

    public McTopicSelectDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public McTopicSelectDialog(Context context, int theme) {
        super(context, theme);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_mc_topic_select, null);
        setCancelable(false);
        hostContext = context;
        bindViews(rootView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                McTopicSelectDialog.this.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults used when no topics are loaded: id 0 and the default content string,
                // matching the single placeholder page.
                long currentTopicId = 0;
                String currentTopicName = hostContext.getString(R.string.dialog_mc_topic_default_content);
                if (topicItems != null && topicItems.size() > 0) {
                    int currentPosition = topicPager.getCurrentItem();
                    // The pager position equals the index in topicItems because showTopics adds
                    // one page per item, in the same order.
                    DataMcTopicSingleItem singleItem = topicItems.get(currentPosition);
                    if (singleItem != null) {
                        currentTopicName = singleItem.getTitle();
                        currentTopicId = singleItem.getId();
                    }
                }
                if (selectListener != null) {
                    // A new item is built, so the listener receives only the id and title, not the
                    // list's own object.
                    DataMcTopicSingleItem itemBean = new DataMcTopicSingleItem();
                    itemBean.setId(currentTopicId);
                    itemBean.setTitle(currentTopicName);
                    selectListener.onTopicSelected(v, itemBean);
                } else {
                    McTopicSelectDialog.this.dismiss();
                }
            }
        });
    }

    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        confirmView = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_mc_topic_dialog_content);
        topicPager = (ViewPager) view.findViewById(R.id.vp_mc_topic_dialog_content);
        topicItems = new ArrayList<>();
        pageViews = new ArrayList<>();
        pagerAdapter = new TopicPagerAdapter();
        topicPager.setAdapter(pagerAdapter);
        topicPager.addOnPageChangeListener(pagerAdapter);

        topicRecycler = view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 12 dp of spacing, converted to pixels, is passed to the item decoration.
        topicRecycler.addItemDecoration(new SpaceItemDecoration4(DensityUtils.dp2px(AppResources.getInstance().getContext(), 12)));
        topicRecycler.setLayoutManager(mLayoutManager);
        categoryAdapter = new TopicTitleAdapter(getContext());
        // Category clicks come back to this dialog's onItemClick.
        categoryAdapter.setOnItemClickListener(this);
        topicRecycler.setAdapter(categoryAdapter);

    }

    public void setConfirmText(String confirmText) {

        confirmView.setText(confirmText);
    }

    public void setSelectListener(TopicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Finds the current topic by equals across every category, then shows that category with the
     * pager on that topic. A null list is treated as empty. Without a match, the previous indices
     * are kept while still in range, else reset to 0.
     */
    public void setTopicData(DataMcTopicList list, DataMcTopicSingleItem currentIndex) {

        if (list != null) {
            topicList = list;
        } else {
            topicList = new DataMcTopicList();
        }

        List<DataMcTopicItemBean> dataMcTopicItemBeans = topicList.getData();
        if (dataMcTopicItemBeans != null && dataMcTopicItemBeans.size() > 0) {
            for (int i = 0; i < dataMcTopicItemBeans.size(); i++) {
                List<DataMcTopicSingleItem> singleItemList = dataMcTopicItemBeans.get(i).getTopicInfoResList();
                if (singleItemList != null && singleItemList.size() > 0) {
                    for (int j = 0; j < singleItemList.size(); j++) {
                        // Matching relies on the item class's equals. The break leaves only the
                        // inner loop, so an equal item in a later category overrides an earlier
                        // match.
                        if (singleItemList.get(j).equals(currentIndex)) {
                            categoryIndex = i;
                            topicIndex = j;
                            break;
                        }
                    }
                }
            }
            // Indices kept from an earlier call can exceed a shorter new list; in that case both
            // fall back to the first category and first topic.
            if (categoryIndex >= dataMcTopicItemBeans.size()) {
                categoryIndex = 0;
                topicIndex = 0;
            }
        }

        // Categories are refreshed before the pages, so the highlighted position and the shown
        // topics come from the same categoryIndex.
        refreshCategories();

        if (dataMcTopicItemBeans != null && dataMcTopicItemBeans.size() > 0) {
            // Uses the category found above, or the index kept from before (or 0) when nothing matched.
            DataMcTopicItemBean itemBean = dataMcTopicItemBeans.get(categoryIndex);
            // A null category entry, like an empty or null list, falls through to the single
            // placeholder page.
            if (itemBean != null) {
                List<DataMcTopicSingleItem> itemList = itemBean.getTopicInfoResList();
                showTopics(itemList);
            } else {
                showTopics(null);
            }
        } else {
            showTopics(null);
        }

    }


    private void refreshCategories() {
        try {
            if (topicList != null) {
                //展示类别
                List<DataMcTopicItemBean> listSquare = topicList.getData();
                categoryAdapter.setItems(listSquare);
                // Highlights categoryIndex and scrolls it into view; any exception here is logged
                // rather than thrown.
                categoryAdapter.setSelectedPosition(categoryIndex);
                topicRecycler.scrollToPosition(categoryIndex);
            }
        } catch (Exception e) {
            AppLogger.crash("", e);
        }

    }

    private void showTopics(List<DataMcTopicSingleItem> list) {

        try {
            // Both lists are rebuilt from scratch each time, so pages never accumulate across
            // categories.
            pageViews.clear();
            topicItems.clear();
            if (list != null && list.size() > 0) {
                topicItems.addAll(list);
                for (int i = 0; i < topicItems.size(); i++) {
                    DataMcTopicSingleItem singleItem = topicItems.get(i);
                    addTopicPage(singleItem.getTitle());
                }
            } else {
                // With no topics, one page with the default text is shown, so the pager is never
                // empty and confirm still has a page.
                addTopicPage(hostContext.getString(R.string.dialog_mc_topic_default_content));
            }

            // Old pages are detached from the pager first, because a view that already has a
            // parent cannot be added again.
            topicPager.removeAllViews();
            topicPager.setPageMargin(DensityUtils.dp2px(AppResources.getInstance().getContext(), 10));
            pagerAdapter.addAll(pageViews);
            // The limit equals the page count, so every page stays attached instead of being
            // recreated while swiping.
            topicPager.setOffscreenPageLimit(pageViews.size());
            // Runs after the adapter holds the new pages, so topicIndex is applied to them.
            topicPager.setCurrentItem(topicIndex);
        } catch (Exception e) {
            AppLogger.crash("", e);
        }
    }

    private void addTopicPage(String topicName) {
        RelativeLayout layoutPage = (RelativeLayout) RelativeLayout.inflate(getContext(), R.layout.item_mc_topic_content, null);
        TextView topicView = (TextView) layoutPage.findViewById(R.id.tv_topic_content);
        ImageView topicImage = (ImageView) layoutPage.findViewById(R.id.iv_topic_content);
        topicView.setText(topicName);
        topicImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding comes from the adapter's shared static values.
        layoutPage.setPadding(TopicPagerAdapter.paddingHorizontal, TopicPagerAdapter.paddingVertical, TopicPagerAdapter.paddingHorizontal, TopicPagerAdapter.paddingVertical);

        Random random = new Random();
        // nextInt returns 0 to length - 1, so with five pictures the index is 0 to 4; pictures are
        // re-rolled every time the pages are rebuilt.
        int randomTemp = random.nextInt(topicImages.length);
        topicImage.setImageResource(topicImages[randomTemp]);

        pageViews.add(layoutPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (topicList != null) {
            List<DataMcTopicItemBean> listSquare = topicList.getData();
            if (listSquare!=null){
                DataMcTopicItemBean itemBean = listSquare.get(position);
                if (itemBean != null) {
                    // Only the highlight and the pages change here, and the pages start from the
                    // category's first topic.
                    categoryAdapter.setSelectedPosition(position);
                    topicIndex = 0;
                    List<DataMcTopicSingleItem> itemList = itemBean.getTopicInfoResList();
                    showTopics(itemList);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
