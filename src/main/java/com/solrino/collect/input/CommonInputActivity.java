/*
 * Shows a text entry screen that is configured entirely by a serializable CollectInput passed in
 * the launching Intent, and returns the trimmed text to the caller. The config sets the title, the
 * button label, the hint, the length limit, the input type and a notice. It also sets an optional
 * regex of characters to strip, whether an empty value may be submitted, and which presenter
 * handles submission. beforeSetContentView must load the config first, because onCreateExecute,
 * createPresenter and every listener dereference it. Pressing the title bar's right button hands
 * the raw text to the presenter, which decides when to call finishWithResult.
 */
package com.solrino.collect.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

//简版输入页
public class CommonInputActivity extends BaseMVPActivity<CommonInputPresenter> implements CommonInputView{

    /**
     * Intent extra holding the optional Bundle forwarded to the presenter's initWithArguments; it
     * is null when the screen is started through launch.
     */
    private static final String ARGUMENTS_KEY="ARGUMENTS";

    /**
     * Intent extra carrying the CollectInput; beforeSetContentView throws if it is absent.
     */
    public static final String CONFIG_KEY="CONFIG";

    /**
     * Used only as the log tag when a filter regex fails to compile in removeMatches.
     */
    private static final String TITLE_KEY="TITLE";
    //默认最大输入长度
    private static final int DEFAULT_MAX_LENGTH=15;

    private static final String EMPTY_TEXT="";

    private TitleBar titleBar;

    /**
     * Result extra under which finishWithResult returns the trimmed text together with RESULT_OK.
     */
    public static final String RESULT_DATA_KEY = "result_data";

    private TextView countTextView;

    private EditText contentEditText;

    /**
     * Loaded once in beforeSetContentView and never null afterwards, since a missing value throws
     * there.
     */
    private CollectInput config;


    /**
     * Same as launchWithArguments with no extra presenter arguments.
     */
    public static void launch(Activity activity, CollectInput config) {
        launchWithArguments(activity, config, null);
    }

    /**
     * Uses startActivityForResult only when the config has a positive request code, so a caller
     * that wants the text back must set one. A null input or a code of 0 or less starts the screen
     * plainly, and a null input then makes beforeSetContentView throw.
     */
    public static void launchWithArguments(Activity activity, CollectInput input, Bundle arguments) {
        Intent intent = new Intent(activity, CommonInputActivity.class);
        intent.putExtra(CONFIG_KEY, input);
        intent.putExtra(ARGUMENTS_KEY, arguments);
        if (input != null && input.getRequestCode() > 0) {
            activity.startActivityForResult(intent, input.getRequestCode());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void beforeSetContentView() {
        Intent intent = getIntent();
        if(intent==null){
            throw new NullPointerException("You must jump to this page by launch method!");
        }
        // A missing Intent and a missing config extra both fail fast with the same message, so the
        // screen never runs half-configured.
        config = (CollectInput) intent.getSerializableExtra(CONFIG_KEY);
        if (config == null) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }


    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_input);

        initTitleBar();
        initView();
        // The initial text is set after initView attaches the watcher, so the filter regex applies
        // to it too. updateCountText is still called because empty initial content sets no text
        // and fires no watcher.
        setInitialContent(config.getContent());
        updateCountText();
        // afterTextChanged only runs on edits, so the button state for the initial content is set
        // here. When empty input is allowed, the button keeps its default state.
        if (!config.isAllowEmpty()) {
            titleBar.setRightEnabled(!TextUtils.isEmpty(contentEditText.getText().toString().trim()));
        }
        // Shows the keyboard 200 ms later rather than during onCreate, before the window is
        // visible.
        contentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(contentEditText);
            }
        }, 200);

        // Presenter setup runs last, after all views exist; the Bundle is null when the screen was
        // launched through launch.
        getPresenter().initWithArguments(getIntent().getBundleExtra(ARGUMENTS_KEY));

    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        String title = config.getTitle();
        String rightText = config.getRightText();

        // A null or empty title becomes an empty string, and an empty right text falls back to the
        // ci_edit_text_complete string.
        titleBar.setTiteTextView(TextUtils.isEmpty(title) ? EMPTY_TEXT : title);
        titleBar.setRightTextView(
                TextUtils.isEmpty(rightText) ? getString(R.string.ci_edit_text_complete) : rightText);


        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEditText != null) {
                    // Sends the untrimmed text; trimming happens only in finishWithResult.
                    getPresenter().submitInput(contentEditText.getText().toString());
                }
            }
        });
    }

    @Override
    protected CommonInputPresenter createPresenter() {
        // A named presenter class is loaded by reflection and needs a public no-arg constructor.
        // If loading fails, or the object is not a CommonInputPresenter, null is returned. With no
        // class name, DefaultCommonInputPresenter is used.
        CommonInputPresenter presenter = null;
        String presenterClass = config.getPresenterClassName();
        if (!TextUtils.isEmpty(presenterClass)) {
            try {
                Class cls = Class.forName(presenterClass);
                Object object = cls.newInstance();
                if (object instanceof CommonInputPresenter) {
                    presenter = (CommonInputPresenter) object;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            presenter = new DefaultCommonInputPresenter();
        }
        return presenter;
    }


    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }


    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    private void initView() {
        contentEditText = findViewById(R.id.content_et);
        String hint = config.getHint();
        contentEditText.setHint(TextUtils.isEmpty(hint) ? EMPTY_TEXT : hint);
        countTextView = findViewById(R.id.count_tv);


        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
                // With a filter regex set, every change strips all matches and trims the ends.
                // setText re-enters this watcher, but the second pass finds nothing to change, so
                // the recursion stops. Because of the trim, a leading or trailing space also
                // counts as a change and is removed on each keystroke. The caret is then put back
                // at the end.
                if (!TextUtils.isEmpty(config.getFilterRegex())) {
                    String oldString = contentEditText.getText().toString();
                    String newString = removeMatches(oldString, config.getFilterRegex());
                    if (!oldString.equals(newString)) {
                        contentEditText.setText(newString);
                        contentEditText.setSelection(newString.length());
                    }
                }

                updateCountText();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!config.isAllowEmpty()) {
                    //判断输入空内容 右侧control置灰
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        titleBar.setRightEnabled(false);
                    } else {
                        titleBar.setRightEnabled(true);
                    }
                }
            }
        });

        // A max length of 0 or less means DEFAULT_MAX_LENGTH (15). The LengthFilter replaces any
        // filters the layout set, and updateCountText uses the same fallback, so the counter and
        // the limit agree.
        int maxLength = config.getMaxLength();

        contentEditText
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        maxLength <= 0 ? DEFAULT_MAX_LENGTH : maxLength)});//设置限制长度

        // Only positive input types override the type set in the layout.
        if (config.getInputType() > 0) {
            contentEditText.setInputType(config.getInputType());
        }

        String note = config.getNotice();

        // The notice view is made visible only when there is notice text; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(note)) {
            TextView noticeTextView = findViewById(R.id.notice_tv);
            noticeTextView.setVisibility(View.VISIBLE);
            noticeTextView.setText(note);
        }

    }

    /**
     * Null or empty content leaves the field untouched; otherwise the caret moves to the end of
     * the new text.
     */
    public void setInitialContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
            contentEditText.setSelection(contentEditText.getText().length());
        }
    }

    /**
     * Shows length over limit; for example, three characters with no max length set give "3/15".
     * The fixed locale keeps the format independent of the device settings.
     */
    private void updateCountText() {
        int count = 0;
        Editable editable = contentEditText.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            count = editable.toString().length();
        }
        int maxLength = config.getMaxLength();
        countTextView.setText(String.format(Locale.CHINA, "%d/%d", count,
                maxLength <= 0 ? DEFAULT_MAX_LENGTH : maxLength));
    }

    @Override
    public void finishWithResult() {
        // The caller receives the trimmed text, so surrounding spaces never leave this screen even
        // if the presenter saw them.
        String str = contentEditText.getText().toString().trim();

        //有返回值
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_KEY, str);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Removes every match of matchRegex and trims what remains; for example, "a1 b2 " with "[0-9]"
     * gives "a b". An invalid pattern is logged and yields an empty string.
     */
    public static String removeMatches(String text, String matchRegex) {
        String result = EMPTY_TEXT;
        try {
            Pattern p = Pattern.compile(matchRegex);
            Matcher m = p.matcher(text);
            result = m.replaceAll(EMPTY_TEXT).trim();
        } catch (PatternSyntaxException e) {
            AppLogger.commonError(TITLE_KEY, text, e);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base teardown, while the field still has its window token.
        hideSoftInput(contentEditText);
        super.onDestroy();
    }

    public void hideSoftInput(EditText editText) {
        // Both keyboard helpers do nothing when the field or the input method service is missing.
        if (editText == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) AppResources.getInstance().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void showSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) AppResources.getInstance().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Focus is requested first, since the input method only attaches to a focused view.
        editText.requestFocus();
        inputMethodManager.showSoftInput(contentEditText, 0);
    }
}
