/*
 * Collects a minimum and a maximum whole number and returns them as a range with "valueType" 2.
 * Each field's text watcher parses its own value and enables confirm only while both fields hold
 * text. The arguments are applied after the watchers are attached, so prefilled values go through
 * the same path. Confirming accepts the range only when the minimum does not exceed the maximum,
 * and otherwise shows a toast. Tapping the title opens a fixed in-app route.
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
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import app.config7.SchemeUrls;

public class NovelRandomNumberInputFragment extends BaseFragment implements View.OnClickListener {
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;
    private EditText minInput;
    private EditText maxInput;
    private TextView confirmButton;
    /**
     * Applies to both fields, so each holds at most five characters.
     */
    private static final int MAX_INPUT_LENGTH = 5;
    /**
     * These hold the last values the watchers parsed. Clearing a field disables confirm but keeps
     * its old value.
     */
    private long minValue;
    private long maxValue;

    /**
     * Max is filled before min, and negative or missing arguments leave a field empty. For
     * example, newInstance(10, 3) first sets maxValue to 10 while confirm stays off because min is
     * empty. Setting min to 3 then sets minValue and enables confirm.
     */
    private void initData() {
        if (getArguments() != null) {
            long max = getArguments().getLong("max", -1);
            if (max >= 0) {
                maxInput.setText(String.valueOf(max));
            }
            long min = getArguments().getLong("min", -1);
            if (min >= 0) {
                minInput.setText(String.valueOf(min));
            }
        }
    }

    private void initView(View view) {
        backButton = view.findViewById(R.id.iv_random_number_back);
        closeButton = view.findViewById(R.id.iv_random_number_close);
        titleView = view.findViewById(R.id.tv_random_number_title);
        minInput = view.findViewById(R.id.et_random_number_min);
        maxInput = view.findViewById(R.id.et_random_number_max);
        confirmButton = view.findViewById(R.id.tv_random_number_confirm);
    }

    /**
     * Confirm starts disabled; only the watchers enable it.
     */
    private void setupListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The title acts as a link; its click is handled in onClick.
        titleView.setOnClickListener(this);
        confirmButton.setEnabled(false);
        minInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        minInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
        minInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm needs both fields filled, so each watcher checks the other field.
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(maxInput.getText().toString())) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                    // Parsed even when the other field is empty, so the value is ready once that
                    // field is filled.
                    minValue = Long.parseLong(s.toString().trim());
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        maxInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
        maxInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if (!TextUtils.isEmpty(minInput.getText().toString())) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                    maxValue = Long.parseLong(s.toString().trim());
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }


    /**
     * The parameters are in the order max, then min.
     */
    public static NovelRandomNumberInputFragment newInstance(long max, long min) {
        Bundle bundle = new Bundle();
        bundle.putLong("max", max);
        bundle.putLong("min", min);
        NovelRandomNumberInputFragment novelRandomNumberInputFragment = new NovelRandomNumberInputFragment();
        novelRandomNumberInputFragment.setArguments(bundle);
        return novelRandomNumberInputFragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_random_number_back) {
            ((BaseSwitchDialogActivity) getContext()).handleBackNavigation();
        } else if (id == R.id.iv_random_number_close) {
            ((BaseSwitchDialogActivity) getContext()).closeDialog();
        } else if (id == R.id.tv_random_number_confirm) {
            // Equal bounds are accepted. For example, min 5 and max 3 shows the toast and returns
            // no result, while 3 and 3 is returned.
            if (minValue <= maxValue) {
                Intent data = new Intent();
                data.putExtra("min", minValue);
                data.putExtra("max", maxValue);
                // Carries the same keys NovelFormulaSettingActivity reads for REQUEST_NUMBER; the
                // "value" extra is absent, so it reads there as 0.
                data.putExtra("valueType", 2);
                ((BaseSwitchDialogActivity) getContext()).setResult(Activity.RESULT_OK, data);
                ((BaseSwitchDialogActivity) getContext()).closeDialog();
            } else {
                ToastUtils.show4(getString(R.string.max_value_must_be_greater_equal_to_min));
            }
        } else if (id == R.id.tv_random_number_title) {
            // The route is built from constant arguments, so the same page opens each time.
            String scheme = SchemeUrls.novelUrl(1, 2471385985039L, 2471386034186L);
            RouteUtils.openScheme(getContext(), scheme);
        }
    }

    /**
     * Listeners are attached before initData so the prefilled text goes through the watchers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_random_number, container, false);
        initView(view);
        setupListeners();
        initData();
        return view;
    }
}
