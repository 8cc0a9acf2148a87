/*
 * Supplies the first page of a bottom dialog that asks whether a value is a fixed number or a
 * random range. newInstance packs the flag and numbers into arguments, and onCreateView binds the
 * views and then reads those arguments. A click swaps in the matching input fragment through the
 * hosting BaseSwitchDialogActivity or closes the dialog.
 */
package com.solrino.novel.write.story.value;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

public class NovelValueSelectFragment extends BaseFragment implements View.OnClickListener {

    private UserInfoItemView fixedNumberItem;
    private UserInfoItemView randomNumberItem;
    private ImageView closeView;
    private long value;
    private long min;
    private long max;

    private void bindClickListeners() {
        fixedNumberItem.setOnClickListener(this);
        randomNumberItem.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    public static NovelValueSelectFragment newInstance(boolean isShowRandom, long value, long min, long max) {
        Bundle args = new Bundle();
        args.putBoolean("isShowRandom", isShowRandom);
        args.putLong("value", value);
        args.putLong("min", min);
        args.putLong("max", max);
        NovelValueSelectFragment fragment = new NovelValueSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_value_select, container, false);
        // Views must be found before listeners are attached and before initData changes their
        // visibility.
        initView(view);
        bindClickListeners();
        initData();
        return view;
    }

    private void initData() {
        if (getArguments() != null) {
            boolean isShowRandom = getArguments().getBoolean("isShowRandom", false);
            // A missing argument becomes -1 for each number.
            value = getArguments().getLong("value", -1);
            min = getArguments().getLong("min", -1);
            max = getArguments().getLong("max", -1);
            if (isShowRandom) {
                randomNumberItem.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the random option but keeps its space, so the layout does not
                // shift.
                randomNumberItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initView(View contentView) {
        fixedNumberItem = contentView.findViewById(R.id.fixed_number);
        randomNumberItem = contentView.findViewById(R.id.random_number);
        closeView = contentView.findViewById(R.id.iv_value_select_close);

        fixedNumberItem.setLeftText(getString(R.string.fixed_number));
        randomNumberItem.setLeftText(getString(R.string.random_number));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The context is cast to BaseSwitchDialogActivity, so this fragment only works inside that
        // host. The random input fragment receives max before min, in that order.
        if (id == R.id.fixed_number) {
            ((BaseSwitchDialogActivity) getContext()).showFragment(NovelFixedNumberInputFragment.newInstance(value));
        } else if (id == R.id.random_number) {
            ((BaseSwitchDialogActivity) getContext()).showFragment(NovelRandomNumberInputFragment.newInstance(max, min));
        } else if (id == R.id.iv_value_select_close) {
            ((BaseSwitchDialogActivity) getContext()).closeDialog();
        }
    }
}
