/*
 * Edits one goods item of a novel: its cover, name, description, price, the formula entries it
 * contains, and whether it can be redeemed more than once. The presenter is built from the launch
 * intent and owns the DataNovelGoods object. initData reads that object into the form, and each
 * later user change is written straight back into it, so saving only has to copy the name and
 * description first. Paid goods show a tag list of contained goods and a rule popup instead of the
 * formula list. Formulas are added or edited in NovelFormulaSettingActivity and merged back in
 * onActivityResult, where editingFormulaIndex tells an edit apart from an addition. After a
 * successful save, onGoodsSaved returns RESULT_OK to the caller and closes the screen.
 */
package com.solrino.novel.write.story.goods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataFormulaResp;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.novel.write.story.SelectPriceRangeDialogFragment;
import com.solrino.novel.write.story.edit.FormulaEditAdapter;
import com.solrino.novel.write.story.value.NovelFormulaSettingActivity;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.popup.RelativePopupWindow;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑商品页
 */
public class NovelGoodsEditActivity extends BasePhotoMVPActivity<NovelGoodsEditPresenter> implements GoodsEditView, View.OnClickListener, SelectPriceRangeDialogFragment.OnPriceSelectedListener, FormulaEditAdapter.FormulaEditListener {

    /**
     * Character caps applied through InputFilter.LengthFilter in setListener, the first to the
     * description input and the second to the name input.
     */
    private static final int MAX_DESC_LENGTH = 60;
    private static final int MAX_GOODS_NAME_LENGTH = 10;
    /**
     * Every view field below is bound in initView; which of them are shown depends on whether the
     * goods is paid and on its type, decided in initData.
     */
    private TitleBar titleBar;
    //封面
    private ImageView coverImage;
    //修改封面文案
    private TextView changeCoverText;
    //商品名称
    private EditText goodsNameInput;
    //商品名称长度
    private TextView goodsNameLengthText;
    //商品描述
    private EditText goodsDescInput;
    //商品描述长度
    private TextView goodsDescLengthText;
    //价格
    private TextView priceText;
    //上方的“数值运营”/"包含商品"
    private TextView formulaOrGoodsText;
    //“新建数值运营”
    private TextView addFormulaText;
    //套装商品说明
    private TextView spreeRuleText;
    //套装包含的商品列表
    private FlowTagLayout spreeGoodsLayout;
    //数值列表
    private RecyclerView formulaListView;
    //可以多次兑换布局
    private LinearLayout repeatPurchaseLayout;
    //可以多次兑换
    private CheckedTextView repeatableCheck;
    //不可以多次兑换
    private CheckedTextView nonRepeatableCheck;

    //数值适配器
    private FormulaEditAdapter formulaAdapter;
    //套装包含的商品适配器
    private SpreeGoodsAdapter spreeGoodsAdapter;
    //当前正在编辑的数值
    private int editingFormulaIndex;
    //套装商品说明气泡
    private RelativePopupWindow rulePopupWindow;

    //上传的封面图片
    private Uri mPicUri = null;
    //数值运营
    public static final int REQUEST_FORMULA_SETTING = 100;
    //商品传递
    public static final String EXTRA_GOODS = "goods_novel_goods";
    //小说id传递
    public static final String EXTRA_NOVEL_ID = "novel_id";

    /**
     * initView must run before setListener and initData, because both use the view fields
     * directly; setListener runs before initData so the text watchers already see the prefilled
     * name and description.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.layout_novel_goods_edit);
        initView();
        setListener();
        initData();
        getPresenter().loadPrices();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        coverImage = findViewById(R.id.iv_goods_cover);
        changeCoverText = findViewById(R.id.tv_change_cover);
        goodsNameInput = findViewById(R.id.et_goods_name);
        goodsNameLengthText = findViewById(R.id.et_goods_name_length);
        goodsDescInput = findViewById(R.id.et_goods_desc);
        goodsDescLengthText = findViewById(R.id.tv_goods_decs_length);
        priceText = findViewById(R.id.tv_goods_price);
        formulaOrGoodsText = findViewById(R.id.tv_formula_or_goods);
        addFormulaText = findViewById(R.id.tv_add_formula);
        spreeGoodsLayout = findViewById(R.id.ftl_spree_contain_goods);
        formulaListView = findViewById(R.id.rv_formula_list);
        repeatPurchaseLayout = findViewById(R.id.ll_repeat_purchase);
        repeatableCheck = findViewById(R.id.ct_repeatable);
        nonRepeatableCheck = findViewById(R.id.ct_non_repeatable);
        spreeRuleText = findViewById(R.id.tv_spree_goods_rule);

    }

    /**
     * Chooses the layout and fills the form from the presenter's goods: paid goods get the
     * contained-goods tag list and rule text, all other goods get the formula list. When the
     * presenter has no goods it returns at once, leaving the fields empty and both adapters null,
     * which later null checks on the adapters rely on.
     */
    private void initData() {
        DataNovelGoods goods = getPresenter().getGoods();
        if (goods == null) {
            return;
        }
        if (getPresenter().isPaidGoods()) {
            //套装商品
            titleBar.setTiteTextView(getString(R.string.edit_spree));
            formulaOrGoodsText.setText(getString(R.string.contain_goods));
            addFormulaText.setVisibility(View.GONE);
            repeatPurchaseLayout.setVisibility(View.GONE);
            formulaListView.setVisibility(View.GONE);
            spreeGoodsLayout.setVisibility(View.VISIBLE);
            spreeGoodsAdapter = new SpreeGoodsAdapter();
            spreeGoodsLayout.setTagAdapter(spreeGoodsAdapter);
            spreeRuleText.setVisibility(View.VISIBLE);
        } else {
            //数值道具
            titleBar.setTiteTextView(getString(R.string.edit_goods));
            // Type 4 keeps the formula list but hides its header, the repeat choice and the add
            // entry; because the locking block at the end checks those views' visibility, it is
            // skipped for this type.
            if (goods.getType() == 4) {
                formulaOrGoodsText.setVisibility(View.GONE);
                repeatPurchaseLayout.setVisibility(View.GONE);
                addFormulaText.setVisibility(View.GONE);
            } else {
                formulaOrGoodsText.setText(getString(R.string.numerical_operation));
                repeatPurchaseLayout.setVisibility(View.VISIBLE);
                addFormulaText.setVisibility(View.VISIBLE);
            }
            formulaListView.setVisibility(View.VISIBLE);
            formulaListView.setLayoutManager(new LinearLayoutManager(this));
            // The flag passed is true when status is 1, the same status that later greys out the
            // add entry and locks the repeat choice.
            formulaAdapter = new FormulaEditAdapter(this, goods.getStatus() == 1);
            formulaAdapter.setListener(this);
            formulaListView.setAdapter(formulaAdapter);
            spreeGoodsLayout.setVisibility(View.GONE);
            spreeRuleText.setVisibility(View.GONE);
        }
        UxinImageLoader.getInstance().displayWithSize(coverImage, goods.getGoodsPic(), R.drawable.bg_placeholder_160_222, DisplayUtils.dpToPx(98), DisplayUtils.dpToPx(135));
        // The text watchers are already attached, so setText here also updates the length counter;
        // only the empty case has to set the counter to 0 by hand.
        if (!TextUtils.isEmpty(goods.getGoodsName())) {
            goodsNameInput.setText(goods.getGoodsName());
            goodsNameInput.setSelection(goods.getGoodsName().length());
        } else {
            goodsNameLengthText.setText(String.format(getString(R.string.edit_limit_10), 0));
        }
        if (!TextUtils.isEmpty(goods.getDesc())) {
            goodsDescInput.setText(goods.getDesc());
        } else {
            goodsDescLengthText.setText(String.format(getString(R.string.edit_limit_60), 0));
        }


        // An id of 0 or less is handled as new goods: the price area shows a hint chosen by paid
        // or not, and the stored price becomes -1, which is what the price dialog then receives as
        // the current price.
        if (goods.getId() <= 0) {
            if (!getPresenter().isPaidGoods()) {
                priceText.setHint(getString(R.string.novel_goods_price_setting_hint));
            } else {
                priceText.setHint(getString(R.string.novel_spree_goods_price_setting_hint));
            }
            goods.setPrice(-1);
        } else {
            // For existing goods a positive price is formatted with NumberFormatUtil.formatPrice
            // into user_goods_info, while 0 or a negative value shows the free text.
            if (goods.getPrice() > 0) {
                priceText.setText(String.format(getString(R.string.user_goods_info), NumberFormatUtil.formatPrice(goods.getPrice())));
            } else {
                priceText.setText(getString(R.string.str_free));
            }
        }

        // Converts the server's DataFormulaResp entries into editable DataFormula objects, stores
        // them as the goods' formula list, shows them, and then sets the response list to null. It
        // runs only when formulaAdapter exists, that is for goods that are not paid.
        if (formulaAdapter != null && goods.getContainsFormulesRespList() != null && goods.getContainsFormulesRespList().size() > 0) {
            List<DataFormula> list = new ArrayList<>();
            for (DataFormulaResp resp : goods.getContainsFormulesRespList()) {
                DataFormula formula = new DataFormula();
                formula.setDataFormula(resp);
                list.add(formula);
            }
            goods.setFormulaReqs(list);
            formulaAdapter.setItems(goods.getFormulaReqs());
            goods.setContainsFormulesRespList(null);
        }
        if (spreeGoodsAdapter != null) {
            spreeGoodsAdapter.setItems(goods.getContainsGoodsRespList());
        }

        // The two checks act as a radio pair: exactly one of them is checked here, following
        // isRepeat.
        if (goods.isRepeat()) {
            repeatableCheck.setChecked(true);
            nonRepeatableCheck.setChecked(false);
        } else {
            repeatableCheck.setChecked(false);
            nonRepeatableCheck.setChecked(true);
        }


        // Both views are visible only for goods that are neither paid nor type 4. With status 1
        // the add entry is disabled and greyed, the check matching the current repeat setting is
        // disabled, and both checks stop taking clicks; any other status enables all three.
        if (addFormulaText.getVisibility() == View.VISIBLE && formulaOrGoodsText.getVisibility() == View.VISIBLE) {
            if (goods.getStatus() == 1) {
                addFormulaText.setEnabled(false);
                addFormulaText.setTextColor(getResources().getColor(R.color.color_989A9B));
                if (goods.isRepeat()) {
                    repeatableCheck.setEnabled(false);
                } else {
                    nonRepeatableCheck.setEnabled(false);
                }
                repeatableCheck.setClickable(false);
                nonRepeatableCheck.setClickable(false);
            } else {
                repeatableCheck.setEnabled(true);
                nonRepeatableCheck.setEnabled(true);
                addFormulaText.setEnabled(true);
                addFormulaText.setTextColor(getResources().getColor(R.color.color_FF8383));
            }
        }

    }

    private void setListener() {

        // A tap anywhere on the root layout closes the spree rule popup if it is open.
        findViewById(R.id.root_novel_goods_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rulePopupWindow != null && rulePopupWindow.isShowing()) {
                    rulePopupWindow.dismiss();
                }
            }
        });
        //保存
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and description are copied at save time; price, cover, formulas and
                // the repeat flag were already written into the presenter's goods as the user
                // changed them.
                getPresenter().getGoods().setGoodsName(goodsNameInput.getText().toString().trim());
                getPresenter().getGoods().setDesc(goodsDescInput.getText().toString().trim());
                // hasPrice comes from the displayed text, not from the stored price: for new goods
                // priceText holds only a hint until onPriceSelected sets text, so this stays false
                // until a price is picked.
                boolean hasPrice = !TextUtils.isEmpty(priceText.getText().toString().trim());
                getPresenter().saveGoods(hasPrice);
            }
        });
        // The filter cuts typed or pasted input at 10 characters, so the counter next to the name
        // stays within the limit.
        goodsNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_GOODS_NAME_LENGTH)});
        goodsNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goodsNameLengthText.setText(String.format(getString(R.string.edit_limit_10), s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        goodsDescInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESC_LENGTH)});
        goodsDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goodsDescLengthText.setText(String.format(getString(R.string.edit_limit_60), s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The popup is created on the first tap and reused after that; each tap toggles it, and
        // the root click listener can also close it.
        spreeRuleText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rulePopupWindow == null) {
                    rulePopupWindow = new RelativePopupWindow(LayoutInflater.from(NovelGoodsEditActivity.this).inflate(R.layout.dialog_novel_goods_spree_rule, null));
                }
                if (rulePopupWindow.isShowing()) {
                    rulePopupWindow.dismiss();
                } else {
                    // Placed relative to spreeRuleText, with offsets of 205dp horizontally and
                    // -32dp vertically converted to pixels for the screen density.
                    rulePopupWindow.show(spreeRuleText, 1, 0, DensityUtils.dip2px(NovelGoodsEditActivity.this, 205.0F), -DensityUtils.dip2px(NovelGoodsEditActivity.this, 32.0F), false);
                }
            }
        });
        priceText.setOnClickListener(this);
        changeCoverText.setOnClickListener(this);
        addFormulaText.setOnClickListener(this);
        repeatableCheck.setOnClickListener(this);
        nonRepeatableCheck.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    /**
     * The goods travels as an intent extra next to the novel id; after a successful save the
     * caller gets RESULT_OK with this requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode, long novelId, DataNovelGoods goods) {
        Intent intent = new Intent(activity, NovelGoodsEditActivity.class);
        intent.putExtra(EXTRA_NOVEL_ID, novelId);
        intent.putExtra(EXTRA_GOODS, goods);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    @Override
    protected NovelGoodsEditPresenter createPresenter() {
        // The presenter receives the whole launch intent, which carries the EXTRA_NOVEL_ID and
        // EXTRA_GOODS extras set by launchForResult.
        return new NovelGoodsEditPresenter(getIntent());
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        //上传图片返回解析
        showWaitingDialog();
        // The picked Uri is kept so the upload callback can compare it with the returned imageUrl;
        // the waiting dialog stays up until imageUploadOSSCallBack runs.
        mPicUri = imageUri;
        queryTokenAndUploadOss(imageUri);
    }

    @Override
    public void imageUploadOSSCallBack(int code, String imageUrl, String tempData, String msg) {
        dismissWaitingDialogIfShowing();
        // The result is applied only when code is 2 and imageUrl equals the last picked Uri; every
        // other result just closes the waiting dialog. The path in tempData is stored as goodsPic
        // as is, and the preview loads it with a fixed host prefix.
        if (code == 2 && mPicUri.toString().equals(imageUrl)) {
            // Posting to the view's queue makes the goods update and the image load run on the UI
            // thread.
            changeCoverText.post(new Runnable() {
                @Override
                public void run() {
                    getPresenter().getGoods().setGoodsPic(tempData);
                    UxinImageLoader.getInstance().displayWithSize(coverImage, "https://img.cdn.example/" + tempData, R.drawable.bg_placeholder_160_222, DisplayUtils.dpToPx(98), DisplayUtils.dpToPx(135));
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_goods_cover || id == R.id.tv_change_cover) {
            // Cover taps open the image choice dialog with a 16:9 crop ratio.
            setImageCropRatio(16f / 9);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.tv_goods_price) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Any earlier price dialog under the same tag is removed in the same transaction
            // before the new one is added, so repeated taps leave only one;
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            Fragment prev = fragmentManager.findFragmentByTag("Novel_Goods_Price_Range_Dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            // The dialog gets the presenter's price list and the current stored price, which is -1
            // for new goods until a price has been chosen.
            SelectPriceRangeDialogFragment f = SelectPriceRangeDialogFragment.newInstance(getPresenter().getPriceList(), getPresenter().getGoods().getPrice());
            f.setPriceListener(this);
            transaction.add(f, "Novel_Goods_Price_Range_Dialog");
            transaction.commitAllowingStateLoss();
        } else if (id == R.id.tv_add_formula) {
            // -1 marks the coming result as a new formula, so onActivityResult appends it instead
            // of replacing a row.
            editingFormulaIndex = -1;
            NovelFormulaSettingActivity.start(this, REQUEST_FORMULA_SETTING, null, getPresenter().getNovelId2());
        } else if (id == R.id.ct_repeatable) {
            // Repeatable can be chosen only while at least one formula is listed; otherwise a
            // toast is shown and the checks stay as they were. For paid goods formulaAdapter is
            // null and the tap does nothing.
            if (formulaAdapter != null) {
                if (formulaAdapter.getItems().size() > 0) {
                    repeatableCheck.setChecked(true);
                    nonRepeatableCheck.setChecked(false);
                    getPresenter().getGoods().setIsRepeat(1);
                } else {
                    ToastUtils.showReplacingCentered(getString(R.string.novel_goods_repeat_pay_toast));
                }
            }
        } else if (id == R.id.ct_non_repeatable) {
            // Choosing non-repeatable has no precondition and always stores 0.
            repeatableCheck.setChecked(false);
            nonRepeatableCheck.setChecked(true);
            getPresenter().getGoods().setIsRepeat(0);
        }
    }

    @Override
    public void onEditFormula(int index, DataFormula data) {
        // Remembers the edited row; onActivityResult replaces that row only if the returned
        // formula keeps the same formula id.
        editingFormulaIndex = index;
        NovelFormulaSettingActivity.start(this, REQUEST_FORMULA_SETTING, data, getPresenter().getNovelId2());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the formula setting screen are handled; the formula comes
        // back in the dataFormula extra.
        if (requestCode == REQUEST_FORMULA_SETTING && resultCode == RESULT_OK) {
            DataNovelGoods goods = getPresenter().getGoods();
            if (goods != null) {
                List<DataFormula> list = goods.getFormulaReqs();
                if (list == null) {
                    list = new ArrayList<>();
                }
                DataFormula dataFormula = (DataFormula) data.getSerializableExtra("dataFormula");
                // An index inside the adapter's range means an edit: editing row 1 of 3 replaces
                // list item 1 when the formula ids match and drops the result otherwise. Any other
                // index, including -1 from the add entry, appends the formula.
                if (editingFormulaIndex >= 0 && editingFormulaIndex <= formulaAdapter.getItems().size() - 1) {
                    if (list.get(editingFormulaIndex).getFormulaId() == dataFormula.getFormulaId()) {
                        list.set(editingFormulaIndex, dataFormula);
                    }
                } else {
                    list.add(dataFormula);
                }

                // The list is written back to the goods because when the goods had no list a new
                // one was created above and is not yet attached; type is set to 3 each time a
                // formula is merged.
                if (formulaAdapter != null) {
                    formulaAdapter.setItems(list);
                    goods.setFormulaReqs(list);
                    goods.setType(3);
                }
            }
        }
    }

    @Override
    public void onPriceSelected(long price) {
        // Uses the same display rule as initData, with positive prices formatted and 0 or less
        // shown as free; the long price is narrowed to int when stored.
        if (price > 0) {
            priceText.setText(String.format(getString(R.string.user_goods_info), NumberFormatUtil.formatPrice(price)));
        } else {
            priceText.setText(getString(R.string.str_free));
        }
        getPresenter().getGoods().setPrice((int) price);
    }

    @Override
    public void onGoodsSaved() {
        // The goods list screen reloads its goods when it gets RESULT_OK for REQUEST_ADD_GOODS.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteFormula(int index) {
        // The row is removed from the adapter before the goods is checked, so the adapter changes
        // even when the presenter has no goods.
        formulaAdapter.removeItemAt(index);
        DataNovelGoods goods = getPresenter().getGoods();
        if (goods == null) {
            return;
        }
        // Removing the last formula resets the goods to type 2 and non-repeatable, matching the
        // rule in onClick that repeat needs at least one formula. Otherwise the entry at the same
        // index is also removed from the response list, if that list still exists and the index is
        // in range.
        if (formulaAdapter.getItems().size() <= 0) {
            goods.setType(2);
            goods.setIsRepeat(0);
            repeatableCheck.setChecked(false);
            nonRepeatableCheck.setChecked(true);
        } else {
            List<DataFormulaResp> list = goods.getContainsFormulesRespList();
            if (list != null && index < list.size()) {
                list.remove(index);
            }
        }

    }
}
