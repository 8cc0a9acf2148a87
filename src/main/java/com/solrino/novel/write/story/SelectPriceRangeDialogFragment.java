/*
 * Shows a bottom dialog for picking a price from four presets or a typed custom amount, and
 * reports the chosen price to a listener on confirm. newInstance packs the preset list and
 * starting price into arguments. onCreateView binds views, attaches listeners, then reads those
 * arguments to fill the presets and preselect one. currentPrice holds the selection: preset
 * clicks, the custom text watcher and the initial load all write it through updateCurrentPrice,
 * which also mirrors it into the real-price text. selectPriceView keeps one of the five choices
 * highlighted.
 */
package com.solrino.novel.write.story;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import account.ServiceHub;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.novel.R;
import com.solrino.ui.span.CenteredImageSpan;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SelectPriceRangeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These argument keys are shared by newInstance and initData. The list is cast to Serializable
     * when stored, so it must be a serializable List implementation.
     */
    public static final String PRICE_RANGE_KEY = "price_range";
    public static final String CURRENT_PRICE_KEY = "current_price";

    /**
     * 价格列表
     */
    private List<Long> priceRange;
    /**
     * 当前价格
     */
    private long currentPrice;

    private RelativeLayout price0Layout;
    private RelativeLayout price1Layout;
    private RelativeLayout price2Layout;
    private RelativeLayout price3Layout;
    private TextView price0ValueText;
    private TextView price1ValueText;
    private TextView price2ValueText;
    private TextView price3ValueText;
    private ImageView price0Check;
    private ImageView price1Check;
    private ImageView price2Check;
    private ImageView price3Check;
    private TextView realPriceText;
    private TextView memberPriceText;
    private EditText customPriceEdit;
    private View rootView;
    private TextView priceTitleText;

    /**
     * Optional; when it is unset, confirm still validates and dismisses but reports nothing.
     */
    private OnPriceSelectedListener priceListener;

    private void initData() {
        if (getArguments() != null) {
            priceRange = (List<Long>) getArguments().getSerializable(PRICE_RANGE_KEY);
            // A missing price defaults to -1, which the branch chain below treats as having no
            // current price.
            currentPrice = getArguments().getLong(CURRENT_PRICE_KEY, -1);
            realPriceText.setText(String.valueOf(currentPrice));

            if (priceRange != null && priceRange.size() > 0) {

                // The presets are read by index 0 to 3, so the list needs at least four entries.
                price0ValueText.setText(buildPriceSpan(NumberFormatUtil.format(priceRange.get(0))));

                price1ValueText.setText(buildPriceSpan(NumberFormatUtil.format(priceRange.get(1))));

                price2ValueText.setText(buildPriceSpan(NumberFormatUtil.format(priceRange.get(2))));
                price3ValueText.setText(buildPriceSpan(NumberFormatUtil.format(priceRange.get(3))));

                // 直接价格赋值索引
                if (currentPrice == priceRange.get(0)) {
                    // A current price equal to a preset selects that preset. The comparison
                    // unboxes each Long, so values match by number, not identity.
                    selectPriceView(price0Layout);
                    updateCurrentPrice(priceRange.get(0));
                } else if (currentPrice == priceRange.get(1)) {
                    selectPriceView(price1Layout);
                    updateCurrentPrice(priceRange.get(1));
                } else if (currentPrice == priceRange.get(2)) {
                    selectPriceView(price2Layout);
                    updateCurrentPrice(priceRange.get(2));
                } else if (currentPrice == priceRange.get(3)) {
                    selectPriceView(price3Layout);
                    updateCurrentPrice(priceRange.get(3));
                } else if (currentPrice < 0) {
                    // Example: a current price of -1 matches no preset and falls here, so the
                    // second preset becomes the default choice.
                    selectPriceView(price1Layout);
                    updateCurrentPrice(priceRange.get(1));
                } else {
                    // Any other non-negative price is shown as a custom amount. Selecting the edit
                    // first clears the presets. Setting its text afterwards fires the watcher,
                    // which selects the edit again and parses the same value back into
                    // currentPrice.
                    selectPriceView(customPriceEdit);
                    updateCurrentPrice(currentPrice);
                    customPriceEdit.setText(String.valueOf(currentPrice));
                }
            }

        }
    }

    private void bindListeners() {
        rootView.findViewById(R.id.dialog_price_picker_close).setOnClickListener(this);
        rootView.findViewById(R.id.live_price_common_confirm).setOnClickListener(this);
        price0Layout.setOnClickListener(this);
        price1Layout.setOnClickListener(this);
        price2Layout.setOnClickListener(this);
        price3Layout.setOnClickListener(this);
        // Typing keeps currentPrice in step with the field: non-empty text selects the custom
        // option and parses it, and empty text resets the price to 0.
        customPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    selectPriceView(customPriceEdit);
                    updateCurrentPrice(Long.parseLong(s.toString().trim()));
                } else {
                    // This branch also runs when selectPriceView clears the field with
                    // setText(null). That is why preset handlers call updateCurrentPrice after
                    // selectPriceView; in the reverse order, the preset price would be overwritten
                    // by 0.
                    updateCurrentPrice(0);
                }
                customPriceEdit.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void bindViews(View myView) {
        priceTitleText = myView.findViewById(R.id.tv_price_title);
        priceTitleText.setText(getString(R.string.goods_price));

        TextView exchangeText = myView.findViewById(R.id.exchange_rate_tv);
        // The exchange rate comes from the account service and is formatted into the string
        // resource.
        exchangeText.setText(String.format(Locale.CHINA, StringResUtil.getString(R.string.create_live_price_exchange), ServiceHub.getInstance().getAccountService().getExchangeRate()));

        customPriceEdit = myView.findViewById(R.id.live_price_custom_price);
        price0Layout = myView.findViewById(R.id.rl_live_price_price0);
        price0ValueText = price0Layout.findViewById(R.id.tv_price_value);
        price0Check = price0Layout.findViewById(R.id.iv_price_selected);
        price1Layout = myView.findViewById(R.id.rl_live_price_price1);
        price1ValueText = price1Layout.findViewById(R.id.tv_price_value);
        price1Check = price1Layout.findViewById(R.id.iv_price_selected);
        price2Layout = myView.findViewById(R.id.rl_live_price_price2);
        price2ValueText = price2Layout.findViewById(R.id.tv_price_value);
        price2Check = price2Layout.findViewById(R.id.iv_price_selected);
        price3Layout = myView.findViewById(R.id.rl_live_price_price3);
        price3ValueText = price3Layout.findViewById(R.id.tv_price_value);
        price3Check = price3Layout.findViewById(R.id.iv_price_selected);
        realPriceText = myView.findViewById(R.id.tv_real_price);

        memberPriceText = myView.findViewById(R.id.tv_member_price);
        // The member price stays hidden, since nothing in this class makes it visible again.
        memberPriceText.setVisibility(View.GONE);

    }

    /**
     * Stores the values as arguments, which the system keeps when it recreates the fragment;
     * initData reads them back under the same keys.
     */
    public static SelectPriceRangeDialogFragment newInstance(List<Long> priceRange, long currentPrice) {
        Bundle bundle = new Bundle();
        bundle.putLong(CURRENT_PRICE_KEY, currentPrice);
        bundle.putSerializable(PRICE_RANGE_KEY, (Serializable) priceRange);
        SelectPriceRangeDialogFragment fragment = new SelectPriceRangeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateCurrentPrice(long price) {
        // Keeps the displayed price in step with the value that onClick validates and reports.
        realPriceText.setText(String.valueOf(price));
        this.currentPrice = price;
    }

    private void selectPriceView(View selectedView) {
        // Views are matched by identity, and a view that is none of the five leaves every state
        // unchanged.
        if (customPriceEdit == selectedView) {
            price0Layout.setSelected(false);
            price1Layout.setSelected(false);
            price2Layout.setSelected(false);
            price3Layout.setSelected(false);
            price0Check.setVisibility(View.GONE);
            price1Check.setVisibility(View.GONE);
            price2Check.setVisibility(View.GONE);
            price3Check.setVisibility(View.GONE);
            customPriceEdit.setSelected(true);
        } else if (price0Layout == selectedView) {
            price0Layout.setSelected(true);
            price1Layout.setSelected(false);
            price2Layout.setSelected(false);
            price3Layout.setSelected(false);
            price0Check.setVisibility(View.VISIBLE);
            price1Check.setVisibility(View.GONE);
            price2Check.setVisibility(View.GONE);
            price3Check.setVisibility(View.GONE);
            customPriceEdit.setSelected(false);
            // Clearing the custom text fires the text watcher, which sets currentPrice to 0 until
            // the caller applies the preset value.
            customPriceEdit.setText(null);
        } else if (price1Layout == selectedView) {
            price0Layout.setSelected(false);
            price1Layout.setSelected(true);
            price2Layout.setSelected(false);
            price3Layout.setSelected(false);
            price0Check.setVisibility(View.GONE);
            price1Check.setVisibility(View.VISIBLE);
            price2Check.setVisibility(View.GONE);
            price3Check.setVisibility(View.GONE);
            customPriceEdit.setSelected(false);
            customPriceEdit.setText(null);
        } else if (price2Layout == selectedView) {
            price0Layout.setSelected(false);
            price1Layout.setSelected(false);
            price2Layout.setSelected(true);
            price3Layout.setSelected(false);
            price0Check.setVisibility(View.GONE);
            price1Check.setVisibility(View.GONE);
            price2Check.setVisibility(View.VISIBLE);
            price3Check.setVisibility(View.GONE);
            customPriceEdit.setSelected(false);
            customPriceEdit.setText(null);
        } else if (price3Layout == selectedView) {
            price0Layout.setSelected(false);
            price1Layout.setSelected(false);
            price2Layout.setSelected(false);
            price3Layout.setSelected(true);
            price0Check.setVisibility(View.GONE);
            price1Check.setVisibility(View.GONE);
            price2Check.setVisibility(View.GONE);
            price3Check.setVisibility(View.VISIBLE);
            customPriceEdit.setSelected(false);
            customPriceEdit.setText(null);
        }
    }

    /**
     * 返回开通价格选项卡样式
     *
     * @param price 开通价格
     * @return span
     */
    public SpannableString buildPriceSpan(String price) {
        final Drawable cb = getActivity().getResources().getDrawable(R.drawable.icon_beginlive_red_bean);
        // The icon is a 13dp square, converted to pixels for the current screen density.
        cb.setBounds(0, 0,
                DensityUtils.dpToPx(getActivity(), 13f),
                DensityUtils.dpToPx(getActivity(), 13f));
        CenteredImageSpan icon = new CenteredImageSpan(cb);
        // The icon span covers the first of the two leading spaces, and the second space separates
        // the icon from the number. For price text P, the result is two spaces followed by P, with
        // the icon drawn over index 0.
        String priceFormat = "  " + price;
        SpannableString rmbSpan = new SpannableString(priceFormat);
        rmbSpan.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return rmbSpan;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景渐变
                window.setWindowAnimations(R.style.LibraryAnimFade);
                // Anchors the dialog to the bottom edge at full width and dims the content behind
                // it by 70 percent.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.7f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_price_picker_close) {
            dismissAllowingStateLoss();

        } else if (id == R.id.live_price_common_confirm) {
            // Accepts 0 to 1,000,000 inclusive; for example, 1,000,001 or any negative value shows
            // the toast and keeps the dialog open.
            if (currentPrice < 0 || currentPrice > 1000000) {
                ToastUtils.showToast("请输入0-100万的价格");
                return;
            }
            if (priceListener != null) {
                priceListener.onPriceSelected(currentPrice);
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.rl_live_price_price0) {
            // Preset clicks are ignored when no list was supplied.
            if (priceRange != null && priceRange.size() > 0) {
                selectPriceView(price0Layout);
                updateCurrentPrice(priceRange.get(0));
            }
        } else if (id == R.id.rl_live_price_price1) {
            if (priceRange != null && priceRange.size() > 0) {
                selectPriceView(price1Layout);
                updateCurrentPrice(priceRange.get(1));
            }
        } else if (id == R.id.rl_live_price_price2) {
            if (priceRange != null && priceRange.size() > 0) {
                selectPriceView(price2Layout);
                updateCurrentPrice(priceRange.get(2));
            }

        } else if (id == R.id.rl_live_price_price3) {
            if (priceRange != null && priceRange.size() > 0) {
                selectPriceView(price3Layout);
                updateCurrentPrice(priceRange.get(3));
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the library dialog theme takes
        // effect.
        setStyle(0, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before listeners and data, since both use the bound fields. Listeners
        // come before initData, so the text watcher already reacts when initData fills the custom
        // field.
        rootView = inflater.inflate(R.layout.dialog_common_price_picker, container);
        bindViews(rootView);
        bindListeners();
        initData();
        return rootView;
    }


    public void setPriceListener(OnPriceSelectedListener priceListener) {
        this.priceListener = priceListener;
    }

    public interface OnPriceSelectedListener {

        void onPriceSelected(long price);
    }
}
