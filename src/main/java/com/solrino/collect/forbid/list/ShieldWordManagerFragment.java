/*
 * Manages a user's shield words inside a lazily loaded page. lazyLoad hands the arguments to
 * ForbidWordListPresenter, builds the input field, counter and chip list, then requests the word
 * list. The presenter reports back through onForbidWordsLoaded, onShieldWordAdded and
 * onForbidWordDeleted, which update ForbidWordAdapter, the count-of-limit label and a lazily
 * inflated empty view. Chip deletion goes to the presenter's deleteForbidWord. Input passes a
 * character filter and a six-character cap, submission rejects one-character words, and colors
 * depend on the presenter's isFromTypeUser result.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.constants.AppConstants;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.R;
import com.solrino.collect.forbid.adapter.ForbidWordAdapter;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;
import ui.click.DebouncedClickListener;
import skin.support.SkinCompat;

import java.util.List;

/**
 * 屏蔽词管理.
 */
public class ShieldWordManagerFragment extends LazyLoadFragment<ForbidWordListPresenter>
        implements ForbidWordListView {

    /**
     * This is the longest word the input accepts; both the cap filter and the limit callback use
     * it.
     */
    private static final int MAX_LENGTH = 6;

    private EditText inputEditText;

    private AppCompatTextView countView;

    private TextView submitView;

    private ViewStub emptyStub;
    /**
     * Null until showEmptyView first inflates the stub. A ViewStub can be inflated only once, so
     * this reference is kept for later calls.
     */
    private View emptyView;

    /**
     * Holds the limit from the list response, used as the count label's second number; it stays 0
     * until onForbidWordsLoaded runs.
     */
    private int maxCount;

    private ForbidWordAdapter wordAdapter;
    /**
     * Set by createLazyView and read by initViews to find every child view.
     */
    private View rootView;

    /**
     * 隐藏系统键盘.
     */
    private void hideKeyboard() {
        // Skipped when the fragment has no context, since the keyboard helper needs one.
        if (getContext() == null) {
            return;
        }
        if (inputEditText != null) {
            inputEditText.clearFocus();
            KeyboardUtils.hideSoftInput(getContext(), inputEditText);
        }
    }

    private FlexboxLayoutManager createLayoutManager() {
        // Words flow left to right in rows starting from the start edge, each aligned to the top
        // of its row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        return layoutManager;
    }

    /**
     * 初始化视图相关.
     */
    private void initViews() {
        TextView tipsView = rootView.findViewById(R.id.tv_shield_word_tips);
        inputEditText = rootView.findViewById(R.id.et_shield_word);
        submitView = rootView.findViewById(R.id.tv_submit);
        MaxLengthInputFilter maxLengthInputFilter = new MaxLengthInputFilter(MAX_LENGTH);
        maxLengthInputFilter.setCallback(inputLimitCallback);
        // Filters run in array order, so the character filter handles an edit before the
        // six-character cap sees it.
        inputEditText.setFilters(
                new InputFilter[] {new ShieldWordInputFilter(), maxLengthInputFilter});
        inputEditText.addTextChangedListener(inputWatcher);
        TextView title = rootView.findViewById(R.id.tv_title_shield_word);
        countView = rootView.findViewById(R.id.tv_num_shield_word);

        emptyStub = rootView.findViewById(R.id.view_stub);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_shield_word);
        recyclerView.setLayoutManager(createLayoutManager());
        // The presenter decides the theme here, so it must already hold the arguments (see
        // lazyLoad).
        wordAdapter = new ForbidWordAdapter(getPresenter().isFromTypeUser());
        wordAdapter.setListener(
                new ForbidWordAdapter.OnWordDeleteListener() {
                    @Override
                    public void onWordDelete(DataForbidWord word) {
                        if (getPresenter() != null) {
                            getPresenter().deleteForbidWord(word);
                        }
                    }
                });
        recyclerView.setAdapter(wordAdapter);
        // User-sourced pages get fixed light-on-dark colors; other pages set their colors through
        // SkinCompat.
        if (getPresenter().isFromTypeUser()) {
            inputEditText.setBackgroundResource(R.drawable.rect_363639_c5);
            inputEditText.setHintTextColor(ResourceUtils.getColor(R.color.color_848486));
            inputEditText.setTextColor(ResourceUtils.getColor(R.color.white));
            tipsView.setTextColor(ResourceUtils.getColor(R.color.white_40alpha));
            title.setTextColor(ResourceUtils.getColor(R.color.white));
            countView.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF));
        } else {
            inputEditText.setBackgroundResource(R.drawable.rect_skin_f2f2f3_c5);
            SkinCompat.f(inputEditText, R.color.color_skin_BBBEC0);
            SkinCompat.setTextColor(inputEditText, R.color.color_skin_000000);
            SkinCompat.setTextColor(tipsView, R.color.collect_color_skin_6627292B);
            SkinCompat.setTextColor(title, R.color.color_text);
            SkinCompat.setTextColor(countView, R.color.collect_color_skin_9B9898);
        }
        submitView.setOnClickListener(submitClickListener);
    }

    public static ShieldWordManagerFragment newInstance(int fromType) {
        ShieldWordManagerFragment fragment = new ShieldWordManagerFragment();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_FROM_TYPE", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    private final DebouncedClickListener submitClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Checks the id so that only the submit view can trigger submission.
            if (v.getId() == R.id.tv_submit) {
                submitWord();
            }
        }
    };

    /**
     * 提交新的灵犀词.
     */
    private void submitWord() {
        String word = inputEditText.getText().toString();
        if (word == null) {
            return;
        }
        // A single character is rejected with a toast. For example, "a" is refused while "ab" is
        // sent to the presenter, and the input cap keeps submitted words at six characters or
        // fewer.
        if (word.length() == 1) {
            showToast(R.string.collect_shield_word_not_support_single_text);
            return;
        }
        getPresenter().addShieldWord(word);
    }

    /**
     * 输入框内容的改变监听对象.
     */
    private final TextWatcher inputWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(
                        CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(
                        CharSequence s, int start, int before, int count) {
                    // The submit view is disabled and dimmed to 40% opacity while the field is
                    // empty, and returns to full opacity and enabled as soon as it has text.
                    boolean isDisable =
                            inputEditText != null
                                    && inputEditText.getText().toString().length()
                                    == 0;
                    submitView.setAlpha(isDisable ? 0.4f : 1);
                    submitView.setEnabled(!isDisable);
                }

                @Override
                public void afterTextChanged(Editable s) {}
            };

    private void updateCount(int itemCount) {
        // Negative counts are shown as 0. Example: 3 words with a limit of 20 formats the total
        // string with 3 and 20.
        int curCount = itemCount < 0 ? 0 : itemCount;
        String text = ResourceUtils.getString(R.string.collect_shield_word_total);
        countView.setText(String.format(text, curCount, maxCount));
    }

    /**
     * 删除灵犀词成功.
     *
     * @param word 删除的数据
     */
    @Override
    public void onForbidWordDeleted(final DataForbidWord word) {
        if (word == null) {
            return;
        }
        // The adapter's list is already shorter when read here, so deleting the last word shows
        // the empty view and a count of 0.
        if (wordAdapter != null) {
            wordAdapter.removeWord(word);
            List<DataForbidWord> words = wordAdapter.getWords();
            if (words == null || words.size() <= 0) {
                showEmptyView(true);
            }
            updateCount(words == null ? 0 : words.size());
        }
        if (getPresenter() != null) {
            getPresenter().trackDeleteEvent();
        }
        if (!TextUtils.isEmpty(word.getContent())) {
            showToast(getString(R.string.collect_shield_word_delete, word.getContent()));
        }
    }

    /**
     * Lets MaxLengthInputFilter report when the cap is hit and read both the field's current
     * length and the cap.
     */
    private final MaxLengthInputFilter.Callback inputLimitCallback =
            new MaxLengthInputFilter.Callback() {
                @Override
                public void onLimitReached() {
                    if (AppConstants.boxedEight.intValue() != 2) {
                        showToast(R.string.collect_shield_word_max_input_tips);
                    }
                }

                @Override
                public int getCurrentLength() {
                    return inputEditText == null
                            ? 0
                            : inputEditText.getText().toString().length();
                }

                @Override
                public int getMaxLength() {
                    return MAX_LENGTH;
                }
            };

    /**
     * 灵犀词添加成功回调.
     *
     * @param word 添加的灵犀词
     */
    @Override
    public void onShieldWordAdded(final DataForbidWord word) {
        if (word == null) {
            return;
        }
        String content = word.getContent();
        if (content != null) {
            // The field is cleared and the keyboard hidden only when the added word still equals
            // the typed text, so anything typed after submitting is kept.
            if (inputEditText != null && content.equals(inputEditText.getText().toString())) {
                inputEditText.setText("");
                hideKeyboard();
            }
        }
        showToast(getString(R.string.collect_shield_word_added, content));
        if (wordAdapter != null) {
            // The new chip is inserted at the top. Since the list now holds at least one word, the
            // empty view is hidden and the count rises by one.
            wordAdapter.addWord(word);
            List<DataForbidWord> words = wordAdapter.getWords();
            if (words != null) {
                showEmptyView(words.size() <= 0);
                updateCount(words.size());
            }
        }
    }

    /**
     * 请求灵犀词列表数据回调.
     *
     * @param response 灵犀词响应体
     */
    @Override
    public void onForbidWordsLoaded(DataForbidWordList response) {
        if (response == null) {
            return;
        }
        // The limit is stored before updateCount so the label shows the new second number.
        maxCount = response.getLimit();
        final List<DataForbidWord> forbidWords = response.getData();
        // The count is refreshed even for an empty list, but the adapter is filled only when words
        // exist, which matches setWords ignoring empty lists.
        updateCount(forbidWords == null ? 0 : forbidWords.size());
        if (forbidWords != null && forbidWords.size() > 0) {
            if (wordAdapter != null) {
                wordAdapter.setWords(forbidWords);
            }
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // On first use the stub is inflated and its message set; later calls only toggle
            // visibility.
            if (emptyStub != null && emptyView == null) {
                emptyView = emptyStub.inflate();
                TextView emptyText = emptyView.findViewById(R.id.empty_tv);
                emptyText.setText(ResourceUtils.getString(R.string.collect_shield_word_empty));
            }
            // Visibility is set only when it differs from the wanted state.
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (!show && emptyView != null) {
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // The arguments reach the presenter before initViews asks it for the theme. The list
        // request comes last so the adapter and count view exist when onForbidWordsLoaded updates
        // them.
        getPresenter().readArguments(getArguments());
        initViews();
        getPresenter().requestForbidWordList();
    }

    @Override
    protected void markFragmentInvisible() {
        super.markFragmentInvisible();
        // Hides the keyboard whenever the page is marked invisible.
        hideKeyboard();
    }

    @Override
    protected View createLazyView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shield_word_manager, container, false);
        return rootView;
    }

    @Override
    protected ForbidWordListPresenter createPresenter() {
        return new ForbidWordListPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
