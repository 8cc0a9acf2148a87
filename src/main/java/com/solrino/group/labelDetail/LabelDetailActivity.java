/*
 * Shows one label's works. The list lives in LabelDetailFlowFragment, which initViews adds, while
 * this activity owns the title bar, the sort popup and an add-novel button. Choosing Newest or
 * Hottest in the popup stores the sort and asks the fragment to reload with it. When the fragment
 * reports its label data through onLabelsLoaded, the title, the subtitle and the add-novel button
 * are filled in. The activity registers as a mini-player drag listener in initViews and removes
 * itself in onDestroy, and backDownDistance moves the add-novel button as the player is dragged.
 * On creation it sends two page-show analytics events carrying the label id.
 */
package com.solrino.group.labelDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.flags.FeatureFlags;
import app.log.AppLogger;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.collect.miniplayer.MiniPlayerDragListener;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.group.R;
import com.solrino.response.DataCategoryLabels;

import java.util.HashMap;

import uxa.UxaPageProvider;

public class LabelDetailActivity extends BaseActivity
        implements View.OnClickListener,
        LabelDetailFlowFragment.OnLabelsListener,
        MiniPlayerDragListener {
    public static final String LOG_TAG = "Android_LabelDetailActivity";
    /**
     * These intent extras are read in initViews; launch sets only the id, and launchWithType sets
     * both.
     */
    public static final String EXTRA_LABEL_ID = "label_id";
    public static final String EXTRA_LABEL_TYPE = "label_type";

    /**
     * 最热
     */
    public static final int SORT_HOTTEST = 0;
    /**
     * 最新
     */
    public static final int SORT_NEWEST = 1;
    /**
     * 参考创作
     */
    public static final int LABEL_TYPE_REF = 0;
    /**
     * 小说
     */
    public static final int LABEL_TYPE_NOVEL = 1;

    private LabelDetailTitleBar titleBar;
    private View addNovelView;
    private ImageView publishView;
    //排序popupwindow的内容视图
    private View popupView;

    private PopupWindow popupWindow;
    /**
     * Set from the intent in initViews; it stays 0 when the extra is absent.
     */
    private int labelId = 0;
    /**
     * Overwritten in initViews, where a missing extra falls back to LABEL_TYPE_NOVEL rather than
     * to this initial value.
     */
    private int labelType = LABEL_TYPE_REF;
    /**
     * The last chosen sort, which the popup reads when it opens to highlight the matching option.
     */
    private int sortType;
    private LabelDetailFlowFragment flowFragment = null;
    private TextView rightTextView;
    private ImageView rightIconView;
    private ConstraintLayout rightViewGroup;
    private TextView newTextView;
    private TextView hotTextView;
    /**
     * Layout params of the add-novel button, captured only when onLabelsLoaded shows the button;
     * backDownDistance does nothing while this is null.
     */
    private ConstraintLayout.LayoutParams bottomLayoutParams;
    // 底部添加小说按钮距离底部的最小间距
    private int minBottomMargin;
    /**
     * Opens the page without a label type, so initViews treats the label as a novel label. When
     * the caller is a UxaPageProvider, its page data and page id are copied into the intent.
     */
    public static void launch(Context context, int labelId) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        intent.putExtra(EXTRA_LABEL_ID, labelId);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_data", pageProvider.getUxaPageData());
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Same as launch, but with an explicit label type.
     */
    public static void launchWithType(Context context, int labelId, int labelType) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        intent.putExtra(EXTRA_LABEL_TYPE, labelType);
        intent.putExtra(EXTRA_LABEL_ID, labelId);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_data", pageProvider.getUxaPageData());
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_label_detail);
        // 14 dp converted to pixels, used by onLabelsLoaded and backDownDistance as the lowest
        // bottom margin for the button.
        minBottomMargin = DensityUtils.dp2px(this, 14);
        // initViews has to run first, because setupDefaultSort writes into rightTextView and both
        // reporting steps use the labelId it reads from the intent.
        initViews();
        setupDefaultSort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDragListener in initViews, so the manager stops calling back into a
        // destroyed activity.
        MiniPlayerManager.getInstance().removeDragListener(this);
    }

    private void initViews() {
        titleBar = findViewById(R.id.header_label_detail);
        addNovelView = findViewById(R.id.include_add_novel);
        publishView = findViewById(R.id.iv_labellist_publish);
        rightTextView = titleBar.findViewById(R.id.tv_right);
        rightIconView = titleBar.findViewById(R.id.iv_right);
        rightViewGroup = titleBar.findViewById(R.id.right_view_group);
        publishView.setOnClickListener(this);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow is flipped while the popup is open; the dismiss listener in
                // showSortPopup turns it back to 0.
                rightIconView.setRotation(180f);
                showSortPopup(view, rightIconView, rightViewGroup.getWidth());
            }
        });
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setShowRightViewGroup(false);

        Intent intent = getIntent();
        labelId = intent.getIntExtra(EXTRA_LABEL_ID, 0);
        // This default differs from the field initializer: with no type extra, as happens with
        // launch, the label is treated as a novel label.
        labelType = intent.getIntExtra(EXTRA_LABEL_TYPE, LABEL_TYPE_NOVEL);
        flowFragment = LabelDetailFlowFragment.newInstanceFromLabel(labelId, labelType);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl, flowFragment)
                .commitAllowingStateLoss();
        MiniPlayerManager.getInstance().addDragListener(this);
    }

    @Override
    public String getUxaPageId() {
        return "label_main_page";
    }

    private void setupDefaultSort() {
        // Hottest is the initial sort, but this step only sets the stored value and the text; the
        // fragment is not told to reload here.
        sortType = SORT_HOTTEST;
        rightTextView.setText(R.string.group_hottest);
        trackLabelDetailShow();

        reportPageShow();
    }

    private void reportPageShow() {
        HashMap<String, String> sourcePageData = getSourcePageData();

        HashMap<String, String> data = new HashMap<>(4);

        // member_type is added only when the account service returns an account.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            data.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        // From the source page data, only the radioId and radio_charge_type entries are copied,
        // and only when present.
        if (sourcePageData != null) {
            if (sourcePageData.containsKey("radioId")) {
                data.put("radioId", sourcePageData.get("radioId"));
            }

            if (sourcePageData.containsKey("radio_charge_type")) {
                data.put("radio_charge_type", sourcePageData.get("radio_charge_type"));
            }
        }
        // label_id is always sent, so the map holds from one to four entries, which fits its
        // initial capacity of 4.
        data.put("label_id", String.valueOf(labelId));
        Analytics.getInstance().createEventBuilderForPage(this, "consume", "label_main_page_show")
                .setEventType("7")
                .setParams(data)
                .commit();
    }

    private void trackLabelDetailShow() {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("Um_Key_labelID", String.valueOf(labelId));
        AnalyticsUtil.logEventWithParams(this, "Um_Event_label_detail_show", eventMap);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Highlights the active option and uses the other color for the second one; any value other
     * than SORT_NEWEST highlights Hottest. showSortPopup must have created newTextView and
     * hotTextView first.
     */
    private void updateSortTextColors(int sort) {
        if (sort == SORT_NEWEST) {
            newTextView.setTextColor(ContextCompat.getColor(this, R.color.color_FF8383));
            hotTextView.setTextColor(ContextCompat.getColor(this, R.color.color_27292B));
        } else {
            newTextView.setTextColor(ContextCompat.getColor(this, R.color.color_27292B));
            hotTextView.setTextColor(ContextCompat.getColor(this, R.color.color_FF8383));
        }
    }

    /**
     * For example, SORT_NEWEST sets the newest text and calls setTagIdAndReload(1). Any value
     * other than the two sort constants only updates sortType and closes the popup, leaving the
     * text and the fragment unchanged.
     */
    public void setSortType(int type) {
        sortType = type;
        if (type == SORT_NEWEST) {
            rightTextView.setText(R.string.group_newest);
            if (flowFragment != null) {
                flowFragment.setTagIdAndReload(SORT_NEWEST);
            }
        } else if (type == SORT_HOTTEST) {
            rightTextView.setText(R.string.group_hottest);
            if (flowFragment != null) {
                flowFragment.setTagIdAndReload(SORT_HOTTEST);
            }
        }
        dismissPopup();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    /**
     * Callback from the flow fragment with the label's details; null data or a null label response
     * changes nothing.
     */
    @Override
    public void onLabelsLoaded(DataCategoryLabels dataCategoryLabels) {
        if (dataCategoryLabels != null && dataCategoryLabels.getCategoryLabelResp() != null) {
            DataCategoryLabel labelInfo = dataCategoryLabels.getCategoryLabelResp();
            titleBar.setCenterTitle(labelInfo.getName());
            int type = labelInfo.getType();
            int count = labelInfo.getWorksNumber();
            // With a positive count, the subtitle uses the novel or the reference format by type;
            // for example, 12 works on a novel label fills group_novel_count with 12. Other types
            // keep the previous subtitle, and a zero or negative count clears it.
            if (count > 0) {
                if (type == LABEL_TYPE_NOVEL) {
                    titleBar.setCenterSubtitle(String.format(getString(R.string.group_novel_count), count));
                } else if (type == LABEL_TYPE_REF) {
                    titleBar.setCenterSubtitle(String.format(getString(R.string.group_ref_count), count));
                }
            } else {
                AppLogger.common("LabelDetailActivity", "dataCategoryLabels not null just worksNum <= 0");
                titleBar.setCenterSubtitle(null);
            }
            // The button shows only for novel labels with the feature flag on. Its bottom margin
            // is set to the mini player's default height while the player is showing, or to
            // minBottomMargin otherwise, and the params are kept for backDownDistance.
            if (FeatureFlags.novelEntryEnabled && type == LABEL_TYPE_NOVEL) {
                addNovelView.setVisibility(View.VISIBLE);
                bottomLayoutParams = (ConstraintLayout.LayoutParams) addNovelView.getLayoutParams();
                bottomLayoutParams.bottomMargin = isMiniShowing() ? MiniPlayerManager.getInstance().getDefaultHeight() : minBottomMargin;
                addNovelView.setLayoutParams(bottomLayoutParams);
            } else {
                addNovelView.setVisibility(View.GONE);
            }
        }
    }

    public void showSortPopup(View anchor, View arrow, int width) {

        // The popup and its two option views are built once, on first use, and reused afterwards,
        // which is why newTextView and hotTextView are null before the first tap.
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.group_tag_select_popwindow, null);
            newTextView = popupView.findViewById(R.id.tv_new);
            hotTextView = popupView.findViewById(R.id.tv_hot);
            newTextView.setOnClickListener(this);
            hotTextView.setOnClickListener(this);
            popupWindow = new PopupWindow(popupView, DisplayUtils.dp2px(this, 104f),
                    DisplayUtils.dp2px(this, 90f));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        // A transparent background is applied on every show, including when the window is reused.
        ColorDrawable dw = new ColorDrawable(0x0000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The offsets place the popup 12 dp right of and 16 dp above the anchor's bottom-left
        // corner.
        int xOffset = DensityUtils.dp2px(this, 12);
        int yOffset = DensityUtils.dp2px(this, -16f);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        // Colors are refreshed after showing, so the highlight follows the current sortType.
        updateSortTextColors(sortType);

        // The listener is replaced on every show, so it always resets the arrow passed in this
        // call.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setRotation(0f);
            }
        });
    }

    @Override
    public void backDownDistance(float distance) {
        // Drag updates are ignored after the activity is destroyed, and before the button's params
        // exist.
        if (isActivityDestoryed()) {
            return;
        }
        if (bottomLayoutParams == null) {
            return;
        }
        // miniplayer默认高度减去下滑距离
        int bottom = MiniPlayerManager.getInstance().getDefaultHeight() - (int) distance;
        // Only results above minBottomMargin are applied. For example, with a default height of
        // 150 px, a 100 px drag gives 50, which is applied if it exceeds minBottomMargin. A 150 px
        // drag gives 0, which is skipped, so the last applied margin stays.
        if (bottom > minBottomMargin) {
            bottomLayoutParams.bottomMargin = bottom;
            addNovelView.setLayoutParams(bottomLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_new and tv_hot come from the popup, and iv_labellist_publish from the page; each
        // popup choice goes through setSortType, which also closes the popup.
        if (id == R.id.tv_new) {
            setSortType(SORT_NEWEST);
        } else if (id == R.id.tv_hot) {
            setSortType(SORT_HOTTEST);
        } else if (id == R.id.iv_labellist_publish) {
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelCategory(this);
        }
    }

}
