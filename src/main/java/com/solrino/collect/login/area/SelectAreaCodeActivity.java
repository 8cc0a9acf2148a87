/*
 * Runs the screen for choosing a phone area code. On create it builds the views, plays a
 * slide-and-fade entrance, wires the search input, and asks the presenter to load codes; the
 * presenter answers through showAreaCodes or showEmpty. showAreaCodes flattens letter groups into
 * one areaCodes list, tagging each entry with its group letter, and hands that list to the index
 * bar, the header decoration and the indexed adapter. A search swaps the indexed list for a
 * separate results list, and clearing the input swaps it back. Any pick, including the fixed
 * top-country row, posts a sticky AreaCodeChangedEvent and finishes with a bottom exit animation.
 */
package com.solrino.collect.login.area;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;
import com.solrino.data.area.DataAreaContainer;
import com.solrino.collect.login.LoginConstants;
import com.solrino.base.utils.app.BarUtils;
import com.solrino.base.utils.DensityUtils;
import app.config.constants.AppConstants;
import app.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaCodeActivity extends BaseMVPActivity<AreaCodePresenter> implements SelectAreaCodeView, AreaCodeSelectListener, View.OnClickListener, TextView.OnEditorActionListener, SideIndexBar.OnIndexSelectedListener {
    /**
     * Removes every character outside the CJK range 一–龥 and the digits, so only those can reach
     * the name and code filters.
     */
    private static final String NON_CHINESE_DIGIT_PATTERN = "[^一-龥^0-9]*";
    private static final int MAX_SEARCH_LENGTH = 10;
    public static final String CHINESE_CHARS_PATTERN = "[\\\\u4e00-\\\\u9fa5]";
    /**
     * Matches a single non-digit; replacing it with nothing keeps only the digits of the query.
     */
    public static final String NON_DIGIT_PATTERN = "[^0-9]";
    private RecyclerView areaCodeList;
    private RecyclerView searchResultList;
    private LinearLayoutManager layoutManager;
    private SideIndexBar indexBar;
    private AreaCodeIndexAdapter areaCodeAdapter;
    private AreaCodeAdapter searchResultAdapter;
    private View rootView;
    private TitleBar titleBar;

    private LinearLayout emptyLayout;
    private TextView emptyText;
    private EditText searchInput;
    private ImageView clearButton;

    private List<DataAreaCode> areaCodes = new ArrayList();
    private List<String> letters;
    private RelativeLayout topCountryLayout;
    /**
     * Only afterTextChanged acts. Emptied text restores the indexed view, the index bar and the
     * empty state, and hides the results. Non-empty text only shows the clear button; the search
     * itself waits for the keyboard's search action. The visibility ints 0 and 8 are View.VISIBLE
     * and View.GONE.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                SelectAreaCodeActivity.this.clearButton.setVisibility(8);
                SelectAreaCodeActivity selectAreaCodeActivity = SelectAreaCodeActivity.this;
                selectAreaCodeActivity.showEmpty(selectAreaCodeActivity.areaCodes.size() <= 0);
                SelectAreaCodeActivity.this.indexBar.setVisibility(0);
                SelectAreaCodeActivity.this.searchResultList.setVisibility(8);
                return;
            }
            if (SelectAreaCodeActivity.this.clearButton.getVisibility() != 0) {
                SelectAreaCodeActivity.this.clearButton.setVisibility(0);
            }
        }
    };
    private AreaCodeHeaderDecoration headerDecoration;
    /**
     * "input_method" is the input method service, and flag 2 is
     * InputMethodManager.HIDE_NOT_ALWAYS.
     */
    private Runnable hideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            ((InputMethodManager) SelectAreaCodeActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(SelectAreaCodeActivity.this.searchInput.getWindowToken(), 2);
        }
    };

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected AreaCodePresenter createPresenter() {
        return new AreaCodePresenter();
    }

    /**
     * Does nothing when AppConstants.canSelectAreaCode is false, so callers cannot assume the
     * screen opened.
     */
    public static void launch(Context context) {
        if (AppConstants.canSelectAreaCode) {
            context.startActivity(new Intent(context, SelectAreaCodeActivity.class));
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(findViewById(R.id.skeleton_placeholder)).i(R.layout.skeleton_layout_select_area_code).d();
    }

    @Override
    protected void onCreateExecute(Bundle bundle) {
        setContentView(R.layout.activity_select_area_code);
        initViews();
        bindListeners();
        // Loading starts only after initViews, because showAreaCodes writes into the index bar,
        // the decoration and the adapter created there.
        getPresenter().loadAreaCodes();
    }

    @Override
    protected void backToHome() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_bottom_out_alpha);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EditText editText = this.searchInput;
        if (editText != null) {
            editText.removeCallbacks(this.hideKeyboardTask);
        }
    }

    @Override
    public void showEmpty(boolean show) {
        if (show) {
            this.topCountryLayout.setVisibility(8);
            this.areaCodeList.setVisibility(8);
            this.emptyLayout.setVisibility(0);
            this.emptyText.setText(getResources().getString(R.string.common_no_data));
            return;
        }
        this.topCountryLayout.setVisibility(0);
        this.areaCodeList.setVisibility(0);
        this.emptyLayout.setVisibility(8);
    }

    private void initViews() {
        this.rootView = findViewById(R.id.rl_area_code_root_view);
        // Runs after rootView is assigned, because the animators target it.
        startEntranceAnimation();
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(1));
        this.emptyLayout = (LinearLayout) findViewById(R.id.empty_view);
        ImageView imageView = (ImageView) this.emptyLayout.findViewById(R.id.empty_icon);
        // A non-positive value keeps the icon defined in the layout.
        if (LoginConstants.emptyIconRes > 0) {
            imageView.setImageResource(LoginConstants.emptyIconRes);
        }
        this.emptyText = (TextView) this.emptyLayout.findViewById(R.id.empty_tv);
        this.indexBar = (SideIndexBar) findViewById(R.id.index_bar);
        // SideIndexBar uses this height in onSizeChanged to tell a navigation bar toggle from
        // other resizes.
        this.indexBar.setNavigationBarHeight(BarUtils.getNavigationBarHeight(this));
        this.indexBar.setIndexListener(this);
        this.areaCodeList = (RecyclerView) findViewById(R.id.rv_area_code);
        this.areaCodeList.setLayoutManager(new LinearLayoutManager(this));
        this.layoutManager = (LinearLayoutManager) this.areaCodeList.getLayoutManager();
        this.areaCodeList.setHasFixedSize(true);
        // Gets the same list instance that showAreaCodes later fills in place, so headers track
        // the loaded data.
        this.headerDecoration = new AreaCodeHeaderDecoration(this, this.areaCodes);
        this.headerDecoration.setTopOffset(DensityUtils.dip2px(this, 5.0f));
        this.headerDecoration.setLeftOffset(DensityUtils.dip2px(this, 13.0f));
        this.areaCodeList.addItemDecoration(this.headerDecoration);
        // Orientation 1 is DividerItemDecoration.VERTICAL.
        this.areaCodeList.addItemDecoration(new DividerItemDecoration(this, 1));
        initAreaCodeAdapter();
        this.areaCodeList.setAdapter(this.areaCodeAdapter);
        this.searchResultList = (RecyclerView) findViewById(R.id.rv_search_result);
        this.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        this.searchResultAdapter = new AreaCodeAdapter();
        this.searchResultAdapter.setListener(this);
        this.searchResultList.setAdapter(this.searchResultAdapter);
        this.clearButton = (ImageView) findViewById(R.id.iv_search_clear_content);
        this.searchInput = (EditText) findViewById(R.id.et_search_input);
        // Caps the query at 10 characters.
        this.searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        this.topCountryLayout = (RelativeLayout) findViewById(R.id.rl_top_country);
        this.topCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-country row bypasses the lists and sends LoginConstants.topCountryCode
                // directly.
                EventBusHelper.postSticky(new AreaCodeChangedEvent(LoginConstants.topCountryCode));
                SelectAreaCodeActivity.this.finish();
            }
        });
    }

    private void startEntranceAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes start one screen height below, overshoot 20dp and then 8dp above the rest
        // position, and settle at 0. The 800 ms slide outlasts the 600 ms fade, and both run
        // linearly.
        float[] translateValue = {DensityUtils.getScreenHeight(this), -DensityUtils.dip2px(this, 20.0f), -DensityUtils.dip2px(this, 8.0f), 0.0f};
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.rootView, "translationY", translateValue);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.rootView, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(800L);
        alphaAnimator.setDuration(600L);
        animatorSet.playTogether(objectAnimator, alphaAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    private void bindListeners() {
        this.clearButton.setOnClickListener(this);
        this.searchInput.addTextChangedListener(this.searchTextWatcher);
        this.searchInput.setOnEditorActionListener(this);
    }

    private void initAreaCodeAdapter() {
        this.areaCodeAdapter = new AreaCodeIndexAdapter();
        // The adapter gets the layout manager so scrollToLetter can move this list.
        this.areaCodeAdapter.setLayoutManager(this.layoutManager);
        this.areaCodeAdapter.setListener(this);
    }

    @Override
    public void onIndexSelected(String tag, int position) {
        this.areaCodeAdapter.scrollToLetter(tag);
    }

    @Override
    public void selectAreaCode(int areaCode) {
        EventBusHelper.postSticky(new AreaCodeChangedEvent(areaCode));
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Other actions skip the search but still hide
        // the keyboard, and returning true consumes every action.
        if (actionId == 3) {
            performSearch(this.searchInput.getText().toString().trim());
        }
        scheduleHideKeyboard();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_clear_content) {
            this.searchInput.setText("");
            showEmpty(this.areaCodes.size() <= 0);
            this.indexBar.setVisibility(0);
            this.searchResultList.setVisibility(8);
        }
    }

    private void performSearch(String text) {
        // A blank or whitespace-only query shows a prompt toast and leaves the current view
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            getUI().showToast(getString(R.string.area_input_search_content));
            return;
        }
        String content = text.replaceAll(NON_CHINESE_DIGIT_PATTERN, "");
        String digit = content.replaceAll(NON_DIGIT_PATTERN, "");
        String chinese = content.replaceAll(CHINESE_CHARS_PATTERN, "");
        List<DataAreaCode> result = new ArrayList<>();
        for (DataAreaCode areaCode : this.areaCodes) {
            // An entry is kept only when its name contains the derived text and its decimal code
            // contains the digit string; an empty digit string matches every code. For example,
            // "+86" becomes "86", which matches codes 86 and 886.
            if (areaCode != null && areaCode.getName().contains(chinese) && String.valueOf(areaCode.getCode()).contains(digit)) {
                result.add(areaCode);
            }
        }
        // With no matches, the empty layout shows the no-result message. Either way the indexed
        // list, the top-country row and the index bar are hidden and the results list is shown,
        // even when it is empty.
        if (result.size() <= 0) {
            if (this.emptyLayout.getVisibility() == 8) {
                this.emptyLayout.setVisibility(0);
            }
            this.emptyText.setText(getResources().getString(R.string.no_search_result));
        } else {
            this.emptyLayout.setVisibility(8);
        }
        this.areaCodeList.setVisibility(8);
        this.topCountryLayout.setVisibility(8);
        this.indexBar.setVisibility(8);
        this.searchResultAdapter.setItems(result);
        this.searchResultList.setVisibility(0);
    }

    private void scheduleHideKeyboard() {
        // Removing before posting keeps at most one hide pending, so rapid actions collapse into
        // one hide 100 ms after the last.
        this.searchInput.removeCallbacks(this.hideKeyboardTask);
        this.searchInput.postDelayed(this.hideKeyboardTask, 100L);
    }

    @Override
    public void showAreaCodes(List<DataAreaContainer> items) {
        if (items != null && items.size() > 0) {
            showEmpty(false);
            this.letters = new ArrayList();
            for (DataAreaContainer areaContainer : items) {
                if (areaContainer != null) {
                    this.letters.add(areaContainer.getLetter());
                    List<DataAreaCode> areaCodeRespList = areaContainer.getAreaCodeRespList();
                    if (areaCodeRespList != null && areaCodeRespList.size() > 0) {
                        for (DataAreaCode areaCode : areaCodeRespList) {
                            areaCode.setInitial(areaContainer.getLetter());
                            this.areaCodes.add(areaCode);
                        }
                    }
                }
            }
            // The same list instance goes to the decoration and the adapter so their positions
            // line up.
            this.indexBar.setIndexData(this.letters);
            this.headerDecoration.setAreaCodes(this.areaCodes);
            this.areaCodeAdapter.setItems(this.areaCodes);
            return;
        }
        showEmpty(true);
    }
}
