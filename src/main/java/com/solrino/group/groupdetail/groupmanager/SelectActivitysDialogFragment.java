/*
 * Dialog for picking parties for a group, up to a limit that also counts hasSelectCount items
 * already held. newInstance stores the group id, the maximum and the existing count in the
 * arguments. onPostCreateView reads them, builds the header, passes preselected parties to the
 * presenter and loads the list. Check-icon taps come back through onActivityToggled, which
 * enforces the limit before asking the adapter to change the item. The OK button submits the
 * adapter's selection, and on success the dialog passes it to the listener and closes.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPDialogFragment;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import java.util.List;

public class SelectActivitysDialogFragment extends BaseListMVPDialogFragment<SelectActivityPresenter, SelectActivityAdapter> implements
        SelectActivitysView, SelectActivityAdapter.OnActivityListener {

    /**
     * Argument keys shared by newInstance and onPostCreateView.
     */
    private static final String GROUP_ID_KEY = "group_id";
    private static final String MAX_SELECT_COUNT_KEY = "max_select_count";
    private static final String HAS_SELECT_COUNT_KEY = "has_select_count";

    private TextView descView;
    private TextView okView;

    /**
     * The default of 5 applies only when there are no arguments. With arguments, the stored value
     * replaces it, and getInt gives 0 for a missing key.
     */
    private int maxSelectCount = 5;
    private int hasSelectCount;
    private long groupId;

    private OnActivitiesSelectedListener listener;
    /**
     * Must be set through setSelectedParties before the view is created, because onPostCreateView
     * hands it to the presenter's init.
     */
    private List<DataPartyInfo> selectedParties;

    private void initHeader(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.group_layout_select_acticity_header, null);
        descView = view.findViewById(R.id.tv_select_activity_des);
        okView = view.findViewById(R.id.tv_select_activity_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DataPartyInfo> selected = getAdapter().getSelected();
                // The button can only be tapped while the count is above zero, because
                // updateSelectCount disables it otherwise.
                getPresenter().submitSelection(selected);
                //防止重复点击
                okView.setEnabled(false);
            }
        });
        addTopView(view);
    }

    @Override
    public void onActivityToggled(int position, boolean checked) {
        if(checked){
            //选中的取消选择
            getAdapter().notifyItemChanged(position, false);
        } else {
            // The limit counts both this dialog's selection and hasSelectCount. For example, with
            // max 5, hasSelectCount 3 and 2 selected here, 5 >= 5, so another tap shows the toast
            // instead of selecting.
            if(getAdapter().getSelected().size() + hasSelectCount >= maxSelectCount){
                showToast(String.format(
                        getString(R.string.group_most_add_activity),
                        maxSelectCount));
            } else {
                // The true payload makes the adapter add the item and report the new count back
                // through onSelectionCountChanged.
                getAdapter().notifyItemChanged(position, true);
            }
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        updateSelectCount(count);
    }

    @Override
    public void onSubmitResult(boolean success) {
        if(success){
            if(listener != null){
                List<DataPartyInfo> selected = getAdapter().getSelected();
                // The listener receives the adapter's own selection list.
                listener.onSelected(selected);
            }
            dismissAllowingStateLoss();
        } else {
            //打开选择按钮
            okView.setEnabled(true);
        }
    }

    /**
     * count is the selection within this dialog. The label shows hasSelectCount + count against
     * maxSelectCount; for example, 3 held plus 1 chosen with max 5 fills in 4 and 5. The OK button
     * is enabled and shown in full color only when count is above zero.
     */
    private void updateSelectCount(int count){
        descView.setText(String.format(
                getString(R.string.group_select_activity_des),
                hasSelectCount + count,
                maxSelectCount));

        Context context = getContext();
        // Without a context, the label is updated but the button's state and color stay as they
        // were.
        if(context == null) return;
        if(count > 0){
            okView.setEnabled(true);
            okView.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        } else {
            okView.setEnabled(false);
            okView.setTextColor(ContextCompat.getColor(context, R.color.color_66FF8383));
        }
    }

    /**
     * Refresh is turned off in onPostCreateView, so nothing happens here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getPresenter().loadPage();
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            groupId = arguments.getLong(GROUP_ID_KEY);
            maxSelectCount = arguments.getInt(MAX_SELECT_COUNT_KEY);
            hasSelectCount = arguments.getInt(HAS_SELECT_COUNT_KEY);
        }
        rootView.setBackgroundColor(Color.TRANSPARENT);
        mSwipeToLoadLayout.setBackgroundColor(Color.WHITE);
        initHeader();
        setRefreshEnable(false);
        // init must run before initList so that preselected parties are shown instead of fetched.
        getPresenter().init(groupId, selectedParties);
        getPresenter().initList();
        getAdapter().setListener(this);
        // Runs after initHeader has created descView and okView, and starts with the OK button
        // disabled.
        updateSelectCount(0);
    }

    @Override
    protected SelectActivityPresenter createPresenter() {
        return new SelectActivityPresenter();
    }

    @Override
    protected SelectActivityAdapter createAdapter(){
        return new SelectActivityAdapter();
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    public static SelectActivitysDialogFragment newInstance(long groupId, int maxSelectCount, int hasSelectCount){
        Bundle bundle = new Bundle();
        bundle.putLong(GROUP_ID_KEY, groupId);
        bundle.putInt(MAX_SELECT_COUNT_KEY, maxSelectCount);
        bundle.putInt(HAS_SELECT_COUNT_KEY, hasSelectCount);
        SelectActivitysDialogFragment fragment = new SelectActivitysDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if(window != null){
            int screenWidth = DensityUtils.getScreenWidth(getContext());
            // Width spans the screen and height is a fixed dp value converted to pixels.
            int screenHeight = DensityUtils.dp2px(getContext(), 361.0f);
            window.setLayout(screenWidth, screenHeight);
            window.setDimAmount(0.3f);
        }
    }

    public interface OnActivitiesSelectedListener{

        void onSelected(List<DataPartyInfo> list);
    }

    public void setListener(OnActivitiesSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedParties(List<DataPartyInfo> selectedParties) {
        this.selectedParties = selectedParties;
    }

    @Override
    public void showSelectedParties(List<DataPartyInfo> list) {
        // Replaces the adapter's items with the presenter's whole accumulated list each time.
        getAdapter().setItems(list);
    }
}
