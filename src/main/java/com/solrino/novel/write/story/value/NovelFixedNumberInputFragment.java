/*
 * Collects one whole number and returns it to the hosting dialog activity as a result. Listeners
 * are set up before the arguments are applied, so a prefilled value passes through the same text
 * watcher that enables confirming and stores the parsed number. Confirming puts "value" and a
 * "valueType" of 1 in the result Intent and closes the dialog.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

public class NovelFixedNumberInputFragment extends BaseFragment implements View.OnClickListener {
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private EditText valueInput;
    private TextView confirmButton;
    /**
     * With a numeric input type this caps the entry at five characters, so the parsed number stays
     * small.
     */
    private static final int MAX_INPUT_LENGTH = 5;
    /**
     * Holds the last number parsed by the text watcher. Clearing the field disables confirm but
     * leaves the old value here.
     */
    private long value;

    /**
     * A missing or negative argument leaves the field empty. For example, newInstance(42) puts
     * "42" in the field. Because the watcher is already attached, this sets value to 42 and
     * enables confirm.
     */
    private void initData() {
        if (getArguments() != null) {
            long value = getArguments().getLong("value", -1);
            if (value >= 0) {
                valueInput.setText(String.valueOf(value));
            }
        }
    }

    private void initView(View view) {
        backButton = view.findViewById(R.id.iv_variable_modify_back);
        closeButton = view.findViewById(R.id.iv_variable_modify_close);
        titleView = view.findViewById(R.id.tv_variable_modify_title);
        valueInput = view.findViewById(R.id.et_variable_modify);
        confirmButton = view.findViewById(R.id.tv_variable_modify_confirm);
        titleView.setText(getString(R.string.input_fixed_number));
        valueInput.setHint(getString(R.string.input_fixed_number_hint));
    }

    /**
     * Confirm starts disabled and is enabled only by the watcher once the field holds text.
     */
    private void setupListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change re-parses the trimmed text, so value always follows the latest
                // non-empty input.
                if (!TextUtils.isEmpty(s)) {
                    confirmButton.setEnabled(true);
                    value = Long.parseLong(s.toString().trim());
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * The value is always written, so the -1 default in initData applies only when no arguments
     * are set at all.
     */
    public static NovelFixedNumberInputFragment newInstance(long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        NovelFixedNumberInputFragment novelFixedNumberInputFragment = new NovelFixedNumberInputFragment();
        novelFixedNumberInputFragment.setArguments(bundle);
        return novelFixedNumberInputFragment;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_variable_modify_back) {
            ((BaseSwitchDialogActivity) getContext()).handleBackNavigation();
        } else if (id == R.id.iv_variable_modify_close) {
            ((BaseSwitchDialogActivity) getContext()).closeDialog();
        } else if (id == R.id.tv_variable_modify_confirm) {
            // Uses the same extra keys ("value", "valueType") that NovelFormulaSettingActivity
            // reads for REQUEST_NUMBER. The result is set on the host activity before the dialog
            // is closed.
            Intent data = new Intent();
            data.putExtra("value", value);
            data.putExtra("valueType", 1);
            ((BaseSwitchDialogActivity) getContext()).setResult(Activity.RESULT_OK, data);
            ((BaseSwitchDialogActivity) getContext()).closeDialog();
        }
    }

    /**
     * Order matters: views are bound, then listeners are attached, then arguments are applied so
     * the watcher sees the prefilled text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_variable_modify, container, false);
        initView(view);
        setupListeners();
        initData();
        return view;
    }
}
