/*
 * Lets the user rename a chapter. Views are built first, then the fragment arguments go to
 * EditChapterNamePresenter, which fills the field with the current name and keeps the ids; tapping
 * the right title-bar button sends the text back to it. A label tracks the character count, which
 * is capped at MAX_LENGTH. When the presenter reports a saved update, the ids, name and status
 * from the server go to the host activity as an OK result and the activity finishes.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.novel.R;

/**
 * 编辑章节名称
 */
public class EditChapterNameFragment extends BaseMVPFragment<EditChapterNamePresenter> implements EditChapterNameView {

    /**
     * Request tag the presenter passes to NovelApiClient.
     */
    public static final String PAGE_NAME = "Android_EditChapterNameFragment";

    private View rootView;
    //编辑框
    private EditText editText;
    //字数提示
    private TextView descText;

    //限定编辑框输入长度
    private static final int MAX_LENGTH = 20;

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected EditChapterNamePresenter createPresenter() {
        return new EditChapterNamePresenter();
    }

    private void initTitleBar() {
        TitleBar titleBar = rootView.findViewById(R.id.edit_usernickname_titlebar);
        titleBar.setTiteTextView(getString(R.string.edit_chapter_name));
        titleBar.setRightTextView(getString(R.string.complete));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter trims the text and rejects it if it is blank.
                if (editText != null){
                    getPresenter().submitName(editText.getText());
                }
            }
        });
    }

    private void initContentView() {
        editText = rootView.findViewById(R.id.edit_usernickname_content);
        editText.setHint(R.string.chapter_title_edit_hint);
        descText = rootView.findViewById(R.id.edit_usernickname_desc);
        // Every change, including the setText from showChapterName, refreshes the count.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLimitText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Longer typed or pasted text is cut to 20 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

    }

    /**
     * Puts the name and ids under the presenter's keys, the same keys loadArguments reads, and
     * starts with requestCode.
     */
    public static void startForResult(Activity context, String chapterName, long novelId, long chapterId, int requestCode) {
        Intent intent = new Intent(context, EditChapterNameFragment.class);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_NAME, chapterName);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_ID, chapterId);
        intent.putExtra(EditChapterNamePresenter.KEY_NOVEL_ID, novelId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras, but started without a request code, so no result comes back to the caller.
     */
    public static void start(Context context, String chapterName, long novelId, long chapterId) {
        Intent intent = new Intent(context, EditChapterNameFragment.class);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_NAME, chapterName);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_ID, chapterId);
        intent.putExtra(EditChapterNamePresenter.KEY_NOVEL_ID, novelId);
        context.startActivity(intent);
    }

    public void hideSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // Needs the field's window token, so it must run while the view is attached.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void showSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // showSoftInput only acts on a focused view, so focus is requested first.
        editText.requestFocus();
        imm.showSoftInput(this.editText, 0);
    }

    @Override
    public void onDestroyView() {
        // Runs before the parent call, while the field still has a window token.
        hideSoftKeyboard(editText);
        super.onDestroyView();
    }


    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_edit_nick_name, container, false);
        initTitleBar();
        initContentView();
        // Must follow initContentView because the presenter calls showChapterName synchronously,
        // and that writes into editText.
        getPresenter().loadArguments(getArguments());
        // Refreshes the label explicitly for the case where there is no initial name and no text
        // change fires, so the label then shows a count of 0.
        updateLimitText();
        // The view is only attached after this method returns, so the keyboard request is posted
        // with a 200 ms delay.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(editText);
            }
        },200);
        return rootView;
    }


    private void updateLimitText() {
        Editable editable = editText.getText();
        if (editable == null) {
            return;
        }
        final String text = editable.toString();
        descText.setVisibility(View.VISIBLE);
        // For the text Chapter Twelve, the count formatted into the string is 14.
        final String prompt = String.format(getString(R.string.edit_chapter_name_limit), text.length());
        descText.setText(prompt);
    }

    @Override
    public void onNameUpdated(long novelId, long chapterId, String content, int status) {
        // Uses the values the server returned, not the typed text; with no host activity the
        // result is dropped.
        Intent intent = new Intent();
        intent.putExtra(EditChapterNamePresenter.KEY_NOVEL_ID, novelId);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_ID, chapterId);
        intent.putExtra(EditChapterNamePresenter.KEY_CHAPTER_NAME, content);
        intent.putExtra(EditChapterNamePresenter.KEY_NOVEL_STATUS, status);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void showChapterName(String title) {
        editText.setText(title);
        // Moves the cursor after the last character so typing appends to the loaded name.
        editText.setSelection(editText.getText().length());
    }
}
