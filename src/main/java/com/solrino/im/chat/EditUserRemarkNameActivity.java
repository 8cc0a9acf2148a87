/*
 * Edits the remark name shown for another user, as a screen started for a result with request code
 * 999 by launchFromActivity or launchFromFragment. Both build the same intent: a serialized
 * CollectInput page config carrying the title, the existing remark and a length limit, plus a
 * bundle with the target uid, requesting page and nickname. beforeSetContentView rejects launches
 * without that config; onCreateExecute then passes the bundle to SayHelloPresenter before building
 * views, so the nickname label can read it. Complete sends the trimmed text to the presenter, and
 * on success onRequestSucceeded returns it as "result_data" and finishes.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.input.CollectInput;
import com.solrino.im.R;

import app.log.AppLogger;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

public class EditUserRemarkNameActivity extends BaseMVPActivity<SayHelloPresenter>
        implements SayHelloView {

    /**
    * 用户Id
     */
    public static final String KEY_TO_UID  = "key_to_uid";

    /**
     * 请求页面
     */
    public static final String KEY_REQUEST_PAGE  = "key_request_page";

    /**
     * 昵称
     */
    public static final String KEY_NICK_NAME  = "key_nick_name";

    /**
     * Intent key for the bundle that the presenter reads in readArguments.
     */
    private static final String KEY_ARGUMENTS  = "arguments";

    /**
     * Fallback used for both the counter and the input filter when the config's max length is zero
     * or negative.
     */
    private static final int DEFAULT_MAX_LENGTH = 15;

    private static final String EMPTY_STRING = "";

    private static final String TITLE_TAG = "TITLE";

    private static final String KEY_PAGE_CONFIG = "key_page_config";

    /**
     * Limit written into the config built by buildRemarkIntent.
     */
    private static final int DEFAULT_COUNT_LIMIT = 15;

    private TitleBar titleBar;

    private EditText contentEditText;
    private TextView countTextView;
    private CollectInput pageConfig;

    @NotNull
    private static Intent buildRemarkIntent(String requestPage, long toUid, String nickName, String remark, String title,
                                              Activity activity) {
        // A null or empty remark is stored as the empty string; empty input is allowed, so a user
        // can clear the remark.
        CollectInput config = new CollectInput(SayHelloPresenter.class.getName(),
                999, title, EMPTY_STRING,
                TextUtils.isEmpty(remark) ? EMPTY_STRING : remark,
                DEFAULT_COUNT_LIMIT, null, null);

        config.setAllowEmpty(true);

        Intent intent = new Intent(activity, EditUserRemarkNameActivity.class);
        intent.putExtra(KEY_PAGE_CONFIG, config);

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TO_UID, toUid);
        bundle.putString(KEY_REQUEST_PAGE, requestPage);
        bundle.putString(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_ARGUMENTS, bundle);
        return intent;
    }

    public static void launchFromActivity(Activity activity, String requestPage, long toUid, String nickName, String remark) {
        String title = activity.getString(R.string.im_remark);
        Intent intent = buildRemarkIntent(requestPage, toUid, nickName, remark, title, activity);
        activity.startActivityForResult(intent, 999);
    }

    public static void launchFromFragment(Fragment fragment, String requestPage, long toUid, String nickName, String remark) {
        String title = fragment.getString(R.string.im_remark);
        Intent intent = buildRemarkIntent(requestPage, toUid, nickName, remark, title, fragment.getActivity());
        fragment.startActivityForResult(intent, 999);
    }

    /**
     * Deletes every match of the regex and trims the result; for example, regex "\s" turns " a b "
     * into "ab". An invalid pattern is logged and yields the empty string, which the text watcher
     * would then write back into the field.
     */
    private String removeMatches(String text, String regex) {
        Matcher matcher;
        String result = EMPTY_STRING;
        try {
            matcher = Pattern.compile(regex).matcher(text);
            result = matcher.replaceAll(EMPTY_STRING).trim();
        } catch (PatternSyntaxException e) {
            AppLogger.common(TITLE_TAG, text, e);
        }

        return result;
    }

    /**
     * Shows a count such as "3/15". The colour span covers everything except the last three
     * characters: for "3/15" it spans [0,1) and colours "3", and for "12/15" it spans [0,2) and
     * colours "12".
     */
    private void updateCountText() {
        Editable editable = contentEditText.getText();
        int textLength = 0;
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            textLength = editable.toString().length();
        }
        int maxLength = DEFAULT_MAX_LENGTH;
        // The counter uses the same limit rule as the LengthFilter in initView, so both show the
        // same maximum.
        if (pageConfig.getMaxLength() > 0) {
            maxLength = pageConfig.getMaxLength();
        }

        String countString = String.format(Locale.CHINA, "%d/%d", textLength, maxLength);
        SpannableString spannableString = new SpannableString(countString);
        int textColor = skin.support.SkinCompat.getColor(R.color.color_text);
        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length() - 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        countTextView.setText(spannableString);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.tb_title);

        String title = pageConfig.getTitle();
        // With no configured title, the bar shows the TITLE_TAG constant.
        titleBar.setTiteTextView(TextUtils.isEmpty(title) ? TITLE_TAG : title);
        titleBar.setRightTextView(getString(R.string.im_complete));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEditText != null) {
                    // Sends trimmed text, so a remark typed only as spaces becomes the empty
                    // string.
                    getPresenter().sendRequest(contentEditText.getText().toString().trim());
                }
            }
        });
    }

    private void initView() {
        contentEditText = findViewById(R.id.et_content);

        String hint = pageConfig.getHint();
        contentEditText.setHint(TextUtils.isEmpty(hint) ? EMPTY_STRING : hint);

        countTextView = findViewById(R.id.tv_count);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewriting the text from inside onTextChanged fires this watcher again, but on
                // that pass the filtered text equals the original, so it does not loop; the cursor
                // is moved to the end after each rewrite.
                if (!TextUtils.isEmpty(pageConfig.getFilterRegex())) {
                    String originString = contentEditText.getText().toString();
                    String filterString = removeMatches(originString, pageConfig.getFilterRegex());
                    if (!originString.equals(filterString)) {
                        contentEditText.setText(filterString);
                        contentEditText.setSelection(filterString.length());
                    }
                }
                updateCountText();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Complete button is toggled only when empty input is forbidden; the launchers
                // set allowEmpty to true, so there it stays enabled.
                if (!pageConfig.isAllowEmpty()) {
                    titleBar.setRightEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }
            }
        });

        InputFilter[] inputFilters = new InputFilter[1];
        int maxLength = DEFAULT_MAX_LENGTH;
        if (pageConfig.getMaxLength() > 0) {
            maxLength = pageConfig.getMaxLength();
        }
        // Limits the text to maxLength chars, the same count that updateCountText shows.
        inputFilters[0] = new InputFilter.LengthFilter(maxLength);
        contentEditText.setFilters(inputFilters);

        // Zero or negative keeps the layout's own input type.
        if (pageConfig.getInputType() > 0) {
            contentEditText.setInputType(pageConfig.getInputType());
        }

        TextView tv_nick_name = findViewById(R.id.tv_nick_name);
        // Depends on readArguments having already run in onCreateExecute.
        tv_nick_name.setText(getPresenter().getNickName());
    }

    @Override
    protected SayHelloPresenter createPresenter() {
        return new SayHelloPresenter();
    }

    @Override
    public void onRequestSucceeded() {
        // Returns the trimmed text, which ChatSessionDialogFragment reads under "result_data" for
        // request 999.
        String result = contentEditText.getText().toString().trim();

        Intent dataIntent = new Intent();
        dataIntent.putExtra("result_data", result);
        setResult(RESULT_OK, dataIntent);
        finish();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Skin changes can arrive before the views are bound, so the counter is recoloured only
        // once the field exists.
        if (contentEditText != null) {
            updateCountText();
        }
    }

    @Override
    protected void beforeSetContentView() {
        Intent intent = getIntent();
        if (intent == null) {
            // Opening this screen without the launch helpers ends in a NullPointerException before
            // any layout is set.
            throw new NullPointerException("You must jump to this page by launch method!");
        }
        pageConfig = (CollectInput) intent.getSerializableExtra(KEY_PAGE_CONFIG);
        if (pageConfig == null) {
            throw new NullPointerException("You must jump to this page by launch method!");
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_edit_user_remark_name);

        Bundle bundle = getIntent().getBundleExtra(KEY_ARGUMENTS);
        getPresenter().readArguments(bundle);

        // The title bar and views must exist before setInitialText, because setting the text
        // triggers the watcher, which uses countTextView.
        initTitleBar();
        initView();
        setInitialText(pageConfig.getContent());
        updateCountText();

        KeyboardUtils.showSoftInputDelayed(this, contentEditText, 200);
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this, contentEditText);
        super.onDestroy();
    }

    /**
     * Null or empty text leaves the field unchanged; otherwise the text passes through the
     * watcher's filter and the cursor is placed at its end.
     */
    public void setInitialText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentEditText.setText(text);
            contentEditText.setSelection(contentEditText.getText().length());
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        //设置状态页面显示模式 true  edge-to-edge  false不支持edge-to-edge
        return true;
    }


}
