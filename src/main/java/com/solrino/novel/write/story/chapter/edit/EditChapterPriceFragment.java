/*
 * Lets the user set a chapter's price. The chapter arrives as a serialized ChaptersBean argument.
 * The presenter fetches recommended prices, discount tiers, rule text and the
 * apply-to-later-chapters default, and onRecommendPriceLoaded fills the lists and preselects the
 * current price. Picking a recommended price clears the custom field, and typing a custom price
 * clears the selection. Each change recomputes the shown price and member price from discountList.
 * Confirm validates the custom value, writes the chosen price into the bean and asks the presenter
 * to save it; the updated bean returns to the activity as an OK result.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chapter.DataChapterPriceDiscount;
import com.solrino.novel.R;
import com.solrino.novel.network.data.ChapterRecommendPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑章节价格
 */
public class EditChapterPriceFragment extends BaseMVPFragment<EditChapterPricePresenter> implements EditChapterPriceView, View.OnClickListener {

    private final static String TAG = "EditChapterPriceFragment";

    public final static String PAGE_NAME = "Android_EditChapterPriceFragment";

    /**
     * Key for the chapter bean, used both in the fragment arguments and in the result intent.
     */
    public final static String EXTRA_CHAPTER_INFO = "chapter_info";
    //价格最小最大值
    private final static int MIN_PRICE = 1;
    /**
     * A custom price outside 1..10,000,000 is rejected on confirm; the 8-digit input limit still
     * allows values up to 99,999,999, and only this check stops those.
     */
    private final static int MAX_PRICE = 10_000_000;
    private View rootView;
    //推荐价格列表
    private RecyclerView recommendPriceView;
    private ChapterRecommendPriceAdapter recommendPriceAdapter;
    //自定义价格输入框
    private EditText customPriceEdit;
    private TextView priceText;   // 价格
    private TextView memberPriceText;    //会员价格
    //后续章节设置价格checkbox
    private CheckBox applyOtherCheckBox;
    private TextView applyOtherView;
    private TextView confirmView;
    private RecyclerView ruleListView;
    private RuleListAdapter ruleAdapter;
    private ChaptersBean chapterInfo;

    /**
     * Member discount tiers from the server; while this is null, the member price equals the
     * price.
     */
    private List<DataChapterPriceDiscount> discountList;

    @Override
    protected EditChapterPricePresenter createPresenter() {
        return new EditChapterPricePresenter();
    }

    private void initData() {
        getPresenter().loadRecommendPrice(chapterInfo);
    }

    private void initTitleBar() {
        TitleBar titleBar = rootView.findViewById(R.id.edit_chapter_price_title_bar);
        // chapterInfo must already be read from the arguments, which onCreateViewExecute does
        // before initViews.
        int rank = chapterInfo.getChapterRank();
        titleBar.setTiteTextView(getString(R.string.chapter_edit_price_title, rank));
    }

    private void initRecommendList() {
        recommendPriceView = rootView.findViewById(R.id.rlv_select_recommend_price);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendPriceView.setLayoutManager(layoutManager);
        recommendPriceAdapter = new ChapterRecommendPriceAdapter(getActivity());
        // Starts empty; the real prices arrive in onRecommendPriceLoaded.
        recommendPriceAdapter.setItems(new ArrayList<>());
        recommendPriceView.setAdapter(recommendPriceAdapter);
        recommendPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //选择推荐价格则清空自定义输入框内容
                customPriceEdit.setText("");
                // Position 0 only clears the custom field and leaves both price labels as they
                // were; other positions show the item and its member price.
                if (position > 0) {
                    Integer price = recommendPriceAdapter.getItem(position);
                    if (price == null) {
                        return;
                    }
                    priceText.setText(NumberFormatUtil.formatNumber(price));

                    long memberPrice = calcMemberPrice(price);

                    String memberPriceString = String.format(getContext().getString(R.string.member_price_redbean), NumberFormatUtil.formatNumber(memberPrice));
                    memberPriceText.setText(memberPriceString);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ruleListView = rootView.findViewById(R.id.edit_chapter_price_rule_list);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ruleListView.setLayoutManager(layoutManager1);
        ruleAdapter = new RuleListAdapter(getContext());
        ruleListView.setAdapter(ruleAdapter);
    }

    private void initCustomPriceInput() {
        customPriceEdit = rootView.findViewById(R.id.et_chapter_price_user_define);
        priceText = rootView.findViewById(R.id.tv_chapter_price);
        memberPriceText = rootView.findViewById(R.id.tv_chapter_member_price);
        // Drops a 0 typed into an empty field and any inserted text that is exactly a dot, then
        // caps the input at 8 characters. Only those exact strings are compared, so a 0 inserted
        // before existing digits is kept.
        customPriceEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isEmpty(dest.toString()) && "0".equals(source)) {
                    return "";
                } else if (".".equals(source)){
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(8)});
        customPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is empty, this watcher does not reset the selection, so the
                // setText("") in the item listener leaves a pick alone; any typed digit deselects
                // the recommended price.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }

                if (recommendPriceAdapter.getSelectedPosition() >= 0) {
                    recommendPriceAdapter.resetSelection();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // An emptied field shows 0 for both the price and the member price.
                long price = 0;

                if (!TextUtils.isEmpty(text)) {
                    price = Long.parseLong(text);
                }

                //设置会员价格
                long memberPrice = calcMemberPrice(price);
                priceText.setText(NumberFormatUtil.formatNumber(price));
                String memberPriceString = String.format(getContext().getString(R.string.member_price_redbean), NumberFormatUtil.formatNumber(memberPrice));
                memberPriceText.setText(memberPriceString);

            }
        });

        applyOtherCheckBox = rootView.findViewById(R.id.checkbox_price_apply_other_chapter);
        applyOtherView = rootView.findViewById(R.id.tv_price_apply_other_chapter);
        // Tapping the label toggles the checkbox through onClick.
        applyOtherView.setOnClickListener(this);
    }

    private void initViews() {
        initTitleBar();
        initRecommendList();
        initCustomPriceInput();
        confirmView = rootView.findViewById(R.id.tv_chapter_price_confirm);
        confirmView.setOnClickListener(this);
    }

    /**
     * 显示初始用户输入的价格
     */
    private void showInitialPrice() {
        // A null or non-positive price selects the first entry; otherwise a matching entry is
        // selected, and a price not in the list goes into the custom field. For items 10, 20, 50,
        // a price of 20 selects position 1, while 35 puts 35 in the field.
        Integer price = chapterInfo.getPrice();
        if (price == null || price <= 0) {
            //未定价
            recommendPriceAdapter.setSelectedPosition(0);
        } else {
            boolean displayed = false;
            List<Integer> recommendPriceList = recommendPriceAdapter.getItems();
            for (int i = 0, count = recommendPriceList.size(); i < count; ++i) {
                Integer item = recommendPriceList.get(i);
                if (item.equals(price)) {
                    recommendPriceAdapter.setSelectedPosition(i);
                    displayed = true;
                    break;
                }
            }

            if (!displayed) {
                customPriceEdit.setText("" + price);
            }

            priceText.setText(NumberFormatUtil.formatNumber(price));

            long memberPrice = calcMemberPrice(price);

            String memberPriceString = String.format(getContext().getString(R.string.member_price_redbean), NumberFormatUtil.formatNumber(memberPrice));
            memberPriceText.setText(memberPriceString);

        }
    }

    /**
     * Only the custom field is checked, and an empty field passes because a recommended price is
     * used. Text that fails to parse becomes 0 and fails, as does 10000001.
     */
    private boolean isPriceValid() {
        String text = customPriceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return true;
        }

        int price = 0;
        try {
            price = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (price >= MIN_PRICE && price <= MAX_PRICE);
    }

    /**
     * The custom field wins whenever it holds text; otherwise the adapter's selected price is
     * used. isPriceValid runs first on confirm, so a custom value parsed here is within range.
     */
    private int getCurrentPrice() {
        String text = customPriceEdit.getText().toString().trim();
        int price = 0;
        if (TextUtils.isEmpty(text)) {
            price = recommendPriceAdapter.getSelectedPrice();
        } else {
            try {
                price = Integer.parseInt(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    /**
     * 计算会员价格
     *
     * @param price
     * @return
     */
    private long calcMemberPrice(long price) {

        // With no tiers there is no discount, and the member price equals the price.
        if (discountList == null || discountList.size() == 0) {
            return price;
        }

        long selectedDiscount = 100;

        // A single tier applies whatever its threshold is, because thresholds are only compared in
        // the loop below.
        if (discountList.size() == 1) {
            selectedDiscount = discountList.get(0).getMemberDiscount();
        } else {
            // Assumes the list is ascending by price and keeps the last entry whose threshold is
            // at or below the price. A price below the first threshold keeps a discount of 100,
            // giving a member price equal to the price.
            for (int i = 0; i < discountList.size(); i++) {
                // With tiers (100 → 90) and (500 → 80), a price of 150 passes only the first tier
                // and gets discount 90; a price of 600 gets 80.
                if (price >= discountList.get(i).getPrice()) {
                    selectedDiscount = discountList.get(i).getMemberDiscount();
                } else {
                    break;
                }
            }
        }

        // Rounds up: price 150 at discount 90 gives 135, and price 7 at discount 85 gives
        // ceil(5.95) = 6.
        long computePrice = (long) (Math.ceil(price * selectedDiscount / (double) 100));

        return computePrice;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onRecommendPriceLoaded(ChapterRecommendPrice recommendPrice) {
        // A null payload leaves the list empty and skips preselection.
        if (recommendPrice == null) {
            AppLogger.common(TAG, "updateRecommendPrice is null");
            return;
        }
        List<Integer> priceList = recommendPrice.getRecommendPriceList();
        // Items are set before showInitialPrice because it searches them, and discountList is set
        // before it because it computes the member price.
        recommendPriceAdapter.setItems(priceList);
        applyOtherCheckBox.setChecked(recommendPrice.isAutoSetNextChapterPrice());

        // An empty discount list leaves any earlier list in place.
        if (recommendPrice.getPayChapterPriceDiscountList() != null && recommendPrice.getPayChapterPriceDiscountList().size() > 0) {
            //会员折扣信息
            discountList = recommendPrice.getPayChapterPriceDiscountList();
        }

        showInitialPrice();
        if (recommendPrice.getPayChapterPriceRuleList() != null && recommendPrice.getPayChapterPriceRuleList().size() > 0) {
            //价格规则
            ruleAdapter.setItems(recommendPrice.getPayChapterPriceRuleList());
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_price_apply_other_chapter) {
            // Either the box or its text label toggles the setting.
            applyOtherCheckBox.setChecked(!applyOtherCheckBox.isChecked());
        } else if (id == R.id.tv_chapter_price_confirm) {
            if (!isPriceValid()) {
                String prompt = getResources().getString(R.string.chapter_price_edit_price_range_tip);
                ToastUtils.showRateLimited(prompt);
                return;
            }

            int price = getCurrentPrice();
            AppLogger.common(TAG, "getCurrentPrice price =" + price);
            // Writes the chosen price into the argument bean itself, which the presenter then
            // sends along with the title and ids.
            chapterInfo.setPrice(price);
            getPresenter().updateChapterPrice(chapterInfo, applyOtherCheckBox.isChecked());
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_chapter_price, container, false);
        // Read before initViews because initTitleBar uses the chapter rank; initData comes last
        // because its callback fills adapters that initViews builds.
        this.chapterInfo = (ChaptersBean) getArguments().getSerializable(EXTRA_CHAPTER_INFO);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onChapterUpdated(ChaptersBean updatedInfo) {
        Intent intent = new Intent();
        // Returns the server's updated chapter; with no host activity the result is dropped.
        intent.putExtra(EXTRA_CHAPTER_INFO, updatedInfo);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
