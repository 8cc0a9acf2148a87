/*
 * Lets the user edit a guard group name of at most five characters and send it to
 * GroupNamePresenter, which calls back onGroupNameUpdated to post a sticky
 * GuardGroupNameChangedEvent and close the screen. The starting name comes from a FansGroupResp or
 * DataFansGroupResp passed in the intent. A TextWatcher strips disallowed characters, updates the
 * "n/5" counter and enables the title bar's Complete action only for non-blank text. A style
 * picked in GuardSelectStyleFragment comes back through onStyleSelected and is copied into the
 * held response.
 */
package com.solrino.room.guard;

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

import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardStyle;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.sharedbox.utils.UserTypeChecker;

import event.GuardGroupNameChangedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EditMedalNameActivity extends BaseMVPActivity<GroupNamePresenter> implements View.OnClickListener, GuardSelectStyleFragment.StyleSelectListener, GroupNameView {
    public static final String TAG = "EditMedalNameActivity";
    public static final String PAGE_NAME = "Android_EditMedalNameActivity";
    /**
     * Intent extra keys; initView reads both, and the FansGroupResp one wins when both are
     * present.
     */
    public static final String KEY_GROUP_RESP = "key_group_resp";
    public static final String KEY_FANS_GROUP_RESP = "key_fans_group_resp";

    private EditText contentEdit;
    private TextView countView;
    private TitleBar titleBar;

    private FansGroupResp fansGroupResp;
    private DataFansGroupResp dataFansGroupResp;

    private String guardName;
    private GuardStyle guardStyle;
    /**
     * Replaced in initView by a string resource before the TextWatcher compiles its pattern, so
     * this literal is only the starting value.
     */
    private String inputRule = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
    /**
     * Enforced through the LengthFilter set in initView and shown as the denominator of the
     * counter.
     */
    private final int maxLength = 5;
    /**
     * Replaced by onStyleSelected; otherwise only logged.
     */
    private int styleId = 1;

    public static void startWithGroupResp(Context context, FansGroupResp groupResp) {
        Intent intent = new Intent(context, EditMedalNameActivity.class);
        intent.putExtra(KEY_GROUP_RESP, groupResp);
        context.startActivity(intent);
    }

    public static void startWithFansGroupResp(Context context, DataFansGroupResp groupResp) {
        Intent intent = new Intent(context, EditMedalNameActivity.class);
        intent.putExtra(KEY_FANS_GROUP_RESP, groupResp);
        context.startActivity(intent);
    }

    @Override
    protected GroupNamePresenter createPresenter() {
        return new GroupNamePresenter();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setRightTextView(getString(R.string.complete));
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        // Sends the raw field text to the presenter; success comes back through
        // onGroupNameUpdated.
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentEdit != null) {
                    String nameStr = contentEdit.getText().toString();
                    getPresenter().updateGroupName(nameStr);
                }
            }
        });
    }

    private void initView() {
        // Must run before the TextWatcher below is built, because its pattern field is compiled
        // from inputRule when that object is created.
        inputRule = getString(R.string.guardian_group_input_expression);
        contentEdit = findViewById(R.id.content_et);
        contentEdit.setHint(R.string.edit_guardian_group_name);
        countView = findViewById(R.id.count_tv);
        if (getIntent() != null) {
            fansGroupResp = (FansGroupResp) getIntent().getSerializableExtra(KEY_GROUP_RESP);
            dataFansGroupResp = (DataFansGroupResp) getIntent().getSerializableExtra(KEY_FANS_GROUP_RESP);
            if (fansGroupResp != null) {
                guardName = fansGroupResp.getName();
            } else if (dataFansGroupResp != null) {
                guardName = dataFansGroupResp.getName();
            } else {
                fansGroupResp = new FansGroupResp();
                fansGroupResp.setName(getString(R.string.tv_guard_group));
            }
            refreshData();
        }

        AppLogger.liveInfo(TAG, "mGuardName: "+ guardName + " mStyleId: " + styleId);

        countView.setText(StringResUtil.format("%d/%d", 0, maxLength));
        contentEdit.addTextChangedListener(new TextWatcher() {
            // Only the parts of the input matching this pattern are kept
            private  Pattern pattern = Pattern.compile(inputRule);
            private final StringBuilder resultBuilder = new StringBuilder();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(inputRule)) {
                    // The two branches filter differently: filterInput keeps only text matching
                    // the pattern, while filterByRegex removes matches and trims.
                    if (UserTypeChecker.getInstance().isCurrentCode666()) {
                        filterInput(s);
                    } else {
                        String oldText = contentEdit.getText().toString();
                        String newText = filterByRegex(oldText, inputRule);
                        // Comparing before setText stops recursion: setText fires this watcher
                        // again, and on that pass the text is already filtered and unchanged.
                        if (!oldText.equals(newText)) {
                            contentEdit.setText(newText);
                            contentEdit.setSelection(newText.length());
                        }
                    }
                }

                updateCountText();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so a name of spaces cannot be submitted.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    titleBar.setRightEnabled(false);
                } else {
                    titleBar.setRightEnabled(true);
                }
            }

            // Joins every match in order; for pattern "[a-z]+" and "ab1c" the matches are "ab" and
            // "c", giving "abc", whose length 3 differs from 4, so the field is replaced and the
            // cursor moved to the end.
            private void filterInput(CharSequence source) {
                resultBuilder.setLength(0);
                Matcher matcher = pattern.matcher(source);
                int start = 0;
                while (matcher.find(start)) {
                    resultBuilder.append(matcher.group());
                    start = matcher.end();
                }
                // A length check is enough because the result is built only from pieces of the
                // source, so equal lengths mean nothing was dropped.
                if (resultBuilder.length() != source.length()) {
                    contentEdit.setText(resultBuilder.toString());
                    contentEdit.setSelection(resultBuilder.length());
                }
            }

        });
        // Added after the watcher, and before setGuardName, so a longer initial name is cut to
        // maxLength characters when set.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});


        if (!TextUtils.isEmpty(guardName)) {
            setGuardName(guardName);
        }
    }

    private void refreshData() {

    }

    /**
     * Removes every match of regex, then trims; for example "ab c" with "[^a-zA-Z0-9]" gives
     * "abc". An invalid regex is logged and yields an empty string.
     */
    public static String filterByRegex(String source, String regex) {
        String filterResult = "";
        try {
            Pattern pattern = Pattern.compile(regex);
            filterResult = pattern.matcher(source).replaceAll("").trim();// 将符合正则的数据全部替换为""
        } catch (PatternSyntaxException e) {
            AppLogger.liveError("EditMedalNameActivity", source, e);
        }

        return filterResult;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_medal_name);
        // The title bar must exist before initView, because setGuardName fires afterTextChanged,
        // which enables or disables titleBar.
        initTitleBar();
        initView();
        updateCountText();
        // Showing the keyboard is posted 200 ms later instead of called directly during creation.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(contentEdit);
            }
        }, 200);
    }

    public void setGuardName(String guardName) {
        if (!TextUtils.isEmpty(guardName)) {
            contentEdit.setText(guardName);
            // Puts the cursor after the text, which may be shorter than guardName once the length
            // filter is applied.
            contentEdit.setSelection(contentEdit.getText().length());
        }
    }

    private void showSoftInput(EditText editText){
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Focus is requested first so the keyboard attaches to this field.
                editText.requestFocus();
                imm.showSoftInput(contentEdit, 0);
            }
        }
    }

    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Counts characters of the current text; null or empty text counts as 0, giving "0/5".
     */
    private void updateCountText() {
        int curCount = 0;
        Editable editableText = contentEdit.getText();
        if (editableText != null) {
            if (!TextUtils.isEmpty(editableText.toString())) {
                curCount = editableText.toString().length();
            }
        }
        countView.setText(StringResUtil.format("%d/%d", curCount, maxLength));
    }

    @Override
    public void onGroupNameUpdated() {
        // Sticky, so subscribers that register after this screen finishes still receive the
        // change.
        EventBusHelper.postSticky(new GuardGroupNameChangedEvent());
        finish();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Stores the id and copies it into fansGroupResp and, if set, guardStyle together with the
     * current name.
     */
    @Override
    public void onStyleSelected(int styleId) {
        AppLogger.liveInfo(TAG, "selectItem: styleId: " + styleId);
        this.styleId = styleId;
        if (fansGroupResp != null) {
            fansGroupResp.setStyleId(styleId);
        }
        if (guardStyle != null) {
            guardStyle.setStyleId(styleId);
            guardStyle.setName(guardName);
        }
        refreshData();
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before super.onDestroy, while the field's window token is still
        // available.
        hideSoftInput(contentEdit);
        super.onDestroy();
    }

    @Override
    protected com.solrino.base.baseclass.BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
