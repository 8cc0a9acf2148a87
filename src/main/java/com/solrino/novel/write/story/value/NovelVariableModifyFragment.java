/*
 * Lets the user create a variable, or rename one when a name arrives in the arguments. The name is
 * limited to 10 characters, and confirm is enabled only while the field has text. Submitting sends
 * the trimmed name to the API and, on success, gives the returned variable and the row position to
 * whichever host activity type is present. It then hides the keyboard and navigates back, and the
 * host's back-stack handling passes the result on.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.novel.R;
import com.solrino.novel.network.response.ResponseNovelVariable;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import ui.click.DebouncedClickListener;

public class NovelVariableModifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Enforced by the LengthFilter in bindClickListeners, so typed or pasted text is cut at 10
     * characters.
     */
    private static final int MAX_NAME_LENGTH = 10;
    private ImageView backButton, closeButton;
    private TextView titleText;
    private TextView confirmButton;
    private EditText nameEdit;
    /**
     * -1 is the add case; the host treats any position outside its list as a new item.
     */
    private int variablePosition = -1;
    private long novelId;
    /**
     * 0 when coming from the add entry of the selection page.
     */
    private long variableId;

    /**
     * An empty name means add mode. Listeners are bound before this runs, so the final setText
     * also fires afterTextChanged, which sets the confirm state again from the text.
     */
    private void initData() {
        if (getArguments() != null) {
            this.novelId = getArguments().getLong("novelId");
            this.variableId = getArguments().getLong("variableId");
            this.variablePosition = getArguments().getInt("variablePosition");
            String variableName = getArguments().getString("variableName");
            if (TextUtils.isEmpty(variableName)) {
                titleText.setText(getString(R.string.add_variable));
                confirmButton.setEnabled(false);
            } else {
                titleText.setText(getString(R.string.edit_variable));
                confirmButton.setEnabled(true);
            }
            nameEdit.setText(variableName);
        }
    }

    private void initView(View rootView) {
        backButton = rootView.findViewById(R.id.iv_variable_modify_back);
        closeButton = rootView.findViewById(R.id.iv_variable_modify_close);
        titleText = rootView.findViewById(R.id.tv_variable_modify_title);
        nameEdit = rootView.findViewById(R.id.et_variable_modify);
        confirmButton = rootView.findViewById(R.id.tv_variable_modify_confirm);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The debounce, together with disabling confirm in submitVariable, keeps quick repeated
        // taps from sending several requests.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitVariable();
            }
        });
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });

    }

    /**
     * The same key names are read back in initData.
     */
    public static NovelVariableModifyFragment newInstance(long novelId, long variableId, String variableName, int position) {
        Bundle args = new Bundle();
        args.putString("variableName", variableName);
        args.putLong("novelId", novelId);
        args.putLong("variableId", variableId);
        args.putInt("variablePosition", position);
        NovelVariableModifyFragment fragment = new NovelVariableModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Confirm stays disabled while the request is pending; it is re-enabled only by a failure or
     * an unsuccessful response.
     */
    private void submitVariable() {
        confirmButton.setEnabled(false);
        NovelApiClient.getInstance().fetchNovelVariable(getPageName(), novelId, variableId, nameEdit.getText().toString().trim(), new ApiResponseCallback<ResponseNovelVariable>() {
            @Override
            public void onSuccess(ResponseNovelVariable data) {
                // The response can arrive after the fragment is destroyed, so it is dropped then.
                if (NovelVariableModifyFragment.this.isDestoryed()) {
                    return;
                }
                if (data == null || !data.isSuccess()) {
                    confirmButton.setEnabled(true);
                    return;
                }
                // Hand the saved variable to the hosting activity
                if (getActivity() != null) {
                    // The two host types take the result differently: one takes a single call with
                    // the position, the other takes two setters that onBackStackChanged later
                    // reads.
                    if (getActivity() instanceof NovelVariableSettingDialogActivity) {
                        ((NovelVariableSettingDialogActivity) getActivity()).setPendingVariable(data.getData(), variablePosition);
                    } else if (getActivity() instanceof NovelVariableDisplaySettingActivity) {
                        ((NovelVariableDisplaySettingActivity) getActivity()).setVariable(data.getData());
                        ((NovelVariableDisplaySettingActivity) getActivity()).setVariablePosition(variablePosition);
                    }
                }
                // The keyboard is hidden while nameEdit is still attached, since its window token
                // is needed before the page is popped.
                hideKeyboard();
                ((BaseSwitchDialogActivity) getActivity()).handleBackNavigation();
            }

            @Override
            public void onFailure2(Throwable error) {
                if (NovelVariableModifyFragment.this.isDestoryed()) {
                    return;
                }
                confirmButton.setEnabled(true);

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_variable_modify_back) {
            ((BaseSwitchDialogActivity) getContext()).handleBackNavigation();
            hideKeyboard();
        } else if (viewId == R.id.iv_variable_modify_close) {
            ((BaseSwitchDialogActivity) getContext()).closeDialog();
            hideKeyboard();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_variable_modify, null);
        initView(rootView);
        bindClickListeners();
        initData();
        return rootView;
    }

    /**
     * getActivity() is dereferenced without a check, so this must only be called while the
     * fragment is attached.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
    }

}
