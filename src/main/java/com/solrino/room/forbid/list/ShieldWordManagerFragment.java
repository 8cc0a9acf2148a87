/*
 * Screen for managing shield words. It has an input limited by a character filter and a
 * six-character length filter, a submit button, a wrapping list where tapping a word deletes it,
 * and a count line built from the word total and a limit. initData, the lazy-load entry point,
 * passes the arguments to the presenter, builds the views and then requests the list. The
 * presenter answers through onWordListLoaded, onWordAdded and onWordDeleted, which update the
 * adapter, the count and the empty view. The presenter's isDarkStyle decides whether fixed dark
 * colors or skin-tracked colors are applied.
 */
package com.solrino.room.forbid.list;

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

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.solrino.base.BasePresenter;
import com.solrino.base.LazyLoadFragment;
import com.solrino.base.MvpView;
import com.solrino.library.view.KeyboardUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.room.R;
import com.solrino.room.forbid.adapter.ShieldWordAdapter;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;
import com.solrino.skin.ColorUtils;
import com.solrino.utils.ResourceUtil;

import java.util.List;

/**
 * 屏蔽词管理.
 */
public class ShieldWordManagerFragment extends LazyLoadFragment implements ShieldWordView {

    /**
     * Also read by the length listener and the text watcher, which treat a null field as empty.
     */
    private EditText inputEditText;
    private TextView submitView;
    private AppCompatTextView countText;
    /**
     * Inflated on first use by showEmptyView; after that, emptyView holds the result.
     */
    private ViewStub emptyStub;
    private View emptyView;
    private View rootView;

    private ShieldWordAdapter adapter;

    /**
     * Maximum word count from the last list load; it stays 0 until onWordListLoaded runs, and
     * updateCount prints it as the second value.
     */
    private int limit;

    /**
     * Used both by the length filter and by lengthLimitListener.getMaxLength, so the two stay
     * equal.
     */
    private static final int MAX_LENGTH = 6;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * fromType is stored under BUNDLE_FROM_TYPE for the presenter's initArguments to read.
     */
    public static ShieldWordManagerFragment newInstance(int fromType) {
        ShieldWordManagerFragment fragment = new ShieldWordManagerFragment();
        Bundle args = new Bundle();
        args.putInt("BUNDLE_FROM_TYPE", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so initViews, which runs later from initData, can look up its children.
        rootView = inflater.inflate(R.layout.fragment_shield_word_manager, container, false);
        return rootView;
    }

    @Override
    protected void initData() {
        ((ShieldWordPresenter) getPresenter()).initArguments(getArguments());
        // initViews sits between the two presenter calls: isDarkStyle depends on the parsed
        // arguments, and the adapter must exist before the list arrives, because onWordListLoaded
        // skips setWords when the adapter is null.
        initViews();
        ((ShieldWordPresenter) getPresenter()).loadWordList();
    }

    private void initViews() {
        TextView alertTextView = rootView.findViewById(R.id.tv_shield_word_tips);
        inputEditText = rootView.findViewById(R.id.et_shield_word);
        submitView = rootView.findViewById(R.id.tv_submit);

        // EditText applies filters in array order, so the length filter sees text that
        // ShieldWordInputFilter has already processed.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new ShieldWordInputFilter();
        WordLengthFilter lengthFilter = new WordLengthFilter(MAX_LENGTH);
        lengthFilter.setLengthLimitListener(lengthLimitListener);
        filters[1] = lengthFilter;
        inputEditText.setFilters(filters);

        // The watcher keeps the submit button disabled while the field is empty.
        inputEditText.addTextChangedListener(textWatcher);
        
        TextView titleTextView = rootView.findViewById(R.id.tv_title_shield_word);
        countText = rootView.findViewById(R.id.tv_num_shield_word);
        emptyStub = rootView.findViewById(R.id.view_stub);
        RecyclerView shieldWordRecyclerView = rootView.findViewById(R.id.rv_shield_word);
        FlexboxLayoutManager layoutManager = createLayoutManager();
        shieldWordRecyclerView.setLayoutManager(layoutManager);

        adapter = new ShieldWordAdapter(((ShieldWordPresenter) getPresenter()).isDarkStyle());
        // A tap deletes at once through the presenter; the list and count change only when
        // onWordDeleted is called back.
        adapter.setOnWordClickListener(new ShieldWordAdapter.OnWordClickListener() {
            @Override
            public void onWordClick(DataForbidWord dataForbidWord) {
                if (getPresenter() != null) {
                    ((ShieldWordPresenter) getPresenter()).deleteWord(dataForbidWord);
                }
            }
        });
        shieldWordRecyclerView.setAdapter(adapter);

        // The dark branch sets fixed colors that do not follow skin changes; the other branch
        // binds colors through ColorUtils so they follow the skin.
        if (((ShieldWordPresenter) getPresenter()).isDarkStyle()) {
            inputEditText.setBackgroundResource(R.drawable.rect_363639_c5);
            inputEditText.setHintTextColor(ResourceUtil.getColor(R.color.color_848486));
            inputEditText.setTextColor(ResourceUtil.getColor(R.color.white));
            alertTextView.setTextColor(ResourceUtil.getColor(R.color.white_40alpha));
            titleTextView.setTextColor(ResourceUtil.getColor(R.color.white));
            countText.setTextColor(ResourceUtil.getColor(R.color.color_99FFFFFF));
        } else {
            inputEditText.setBackgroundResource(R.drawable.rect_skin_f2f2f3_c5);
            ColorUtils.setHintTextColor(inputEditText, R.color.color_skin_BBBEC0);
            ColorUtils.setTextColor(inputEditText, R.color.color_skin_000000);
            ColorUtils.setTextColor(alertTextView, R.color.live_color_skin_6627292B);
            ColorUtils.setTextColor(titleTextView, R.color.color_text);
            ColorUtils.setTextColor(countText, R.color.live_color_skin_9B9898);
        }

        // clickListener acts only on tv_submit.
        submitView.setOnClickListener(clickListener);
    }

    private final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
        if(v.getId() == R.id.tv_submit) {
            submitWord();
        }
        }
    };

    /**
     * ROW direction with FLEX_START justify and align makes words flow left to right and wrap onto
     * new lines at the top left.
     */
    private FlexboxLayoutManager createLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        return layoutManager;
    }

    /**
     * Every cast in this class expects a ShieldWordPresenter, so an override must return that type
     * or a subclass.
     */
    protected ShieldWordPresenter newPresenter() {
        return new ShieldWordPresenter();
    }

    private void submitWord() {
        String input = inputEditText.getText().toString();
        if (input == null) {
            return;
        }
        // A one-character word such as "a" is refused with a toast, while "ab" is sent. Empty text
        // normally cannot get here because the watcher disables the button, and the filter caps
        // the length at six.
        if (input.length() ==1) {
            showToast(R.string.live_shield_word_not_support_single_text);
            return;
        }
        ((ShieldWordPresenter) getPresenter()).addWord(input);
    }

    @Override
    public void onWordAdded(DataForbidWord dataForbidWord) {
        if (dataForbidWord == null) {
            return;
        }
        String content = dataForbidWord.getContent();
        // The field is cleared and the keyboard hidden only when the added content matches the
        // current text, so anything typed since the submit is kept.
        if (content != null && inputEditText != null && content.equals(inputEditText.getText().toString())) {
            inputEditText.setText("");
            hideKeyboard();
        }
        showToast(getString(R.string.live_shield_word_added, content));
        if (adapter != null) {
            adapter.addWord(dataForbidWord);
            List<DataForbidWord> data = adapter.getWords();
            if (data != null) {
                // The empty view is hidden when at least one word remains, and the count is
                // refreshed from the adapter's own list.
                showEmptyView(!(data.size() > 0));
                updateCount(data.size());
            }
        }
    }

    private void hideKeyboard() {
        if (getContext() != null && inputEditText != null) {
            inputEditText.clearFocus();
            KeyboardUtils.hideKeyboard(getContext(), inputEditText);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Hides the keyboard when the page stops being visible, such as when the user switches
        // tabs.
        hideKeyboard();
    }

    @Override
    public void onWordListLoaded(DataForbidWordList dataForbidWordList) {
        if (dataForbidWordList == null) {
            return;
        }

        // limit is stored before updateCount so the count uses the new maximum; for example, 3
        // words with a limit of 20 format as 3 and 20.
        limit = dataForbidWordList.getLimit();
        List<DataForbidWord> data = dataForbidWordList.getData();
        updateCount(data == null ? 0 : data.size());
        // The adapter's words are replaced only when the loaded list is non-empty.
        if (data != null && data.size() > 0 && adapter != null) {
            adapter.setWords(data);
        }
    }

    /**
     * Negative sizes are clamped to 0. The format string gets the size first and the limit second.
     */
    private void updateCount(int size) {
        if (size < 0) {
            size = 0;
        }
        String countTextString = ResourceUtil.getString(R.string.live_shield_word_total);
        countText.setText(String.format(countTextString, size, limit));
    }

    @Override
    public void onWordDeleted(DataForbidWord dataForbidWord) {
        if (dataForbidWord == null) {
            return;
        }
        if (adapter != null) {
            adapter.removeWord(dataForbidWord);
            List<DataForbidWord> data = adapter.getWords();
            // The empty view appears once the last word is gone; the count is then set from
            // whatever the adapter still holds.
            if (data == null || data.size() <=0) {
                showEmptyView(true);
            }
            updateCount(data == null ? 0 : data.size());
        }

        if (getPresenter() != null) {
            ((ShieldWordPresenter) getPresenter()).afterWordDeleted();
        }

        // The toast is skipped when the deleted word has no text.
        if (!TextUtils.isEmpty(dataForbidWord.getContent())) {
            showToast(getString(R.string.live_shield_word_delete, dataForbidWord.getContent()));
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // The stub inflates only once, and its text is set then; later calls only toggle
            // visibility, and hiding is skipped while nothing has been inflated.
            if (emptyStub != null && emptyView == null) {
                emptyView = emptyStub.inflate();
                ((TextView) emptyView.findViewById(R.id.empty_tv))
                        .setText(ResourceUtil.getString(R.string.live_shield_word_empty));
            }
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (!show && emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text gives alpha 0.4 and a disabled button; any character restores alpha 1.0
            // and enables it.
            boolean disable = inputEditText != null
                    && inputEditText.getText().toString().length() == 0;
            submitView.setAlpha(disable ? 0.4f : 1.0f);
            submitView.setEnabled(!disable);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Lets the length filter ask for the current length and the maximum, and show a toast when
     * input would go past the maximum.
     */
    private final WordLengthFilter.LengthLimitListener lengthLimitListener
            = new WordLengthFilter.LengthLimitListener() {
        @Override
        public int getMaxLength() {
            return MAX_LENGTH;
        }

        @Override
        public int getCurrentLength() {
            return inputEditText == null ? 0 : inputEditText.getText().toString().length();
        }

        @Override
        public void onLengthExceeded() {
            showToast(R.string.live_shield_word_max_input_tips);
        }
    };

}
