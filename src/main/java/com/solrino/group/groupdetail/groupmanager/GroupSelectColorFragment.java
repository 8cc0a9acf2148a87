/*
 * A full-window dialog that lists theme colors in a four-column grid and saves the tapped one for
 * the group passed in its arguments. Colors are requested from GroupDataPresenter when the view is
 * created and arrive through showClassifications. A tap sends only the color id through saveGroup.
 * On success, onGroupEdited raises the shared modified flag and hands the color to the
 * OnColorSelectListener, and the host then closes the picker. Tapping the container reports a
 * close instead.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.unitydata.UGCClassificationResp;

import java.util.List;

import ui.click.DebouncedClickListener;

/**
 * 圈子选择颜色
 *
 */
public class GroupSelectColorFragment extends BaseMVPDialogFragment<GroupDataPresenter>
        implements GroupClassificationView {

    public static final String TAG = "Android_GroupSelectColorFragment";
    public static final String EXTRA_DATA_GROUP = "arguments_data_group";

    private View containerView;

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GroupSelectColorAdapter colorAdapter;
    private DataGroup group;
    /**
     * Set both by the host through setListener and in onAttach from the context.
     */
    private OnColorSelectListener listener;
    private View rootView;
    /**
     * The color from the last tap, held until the save result arrives in onGroupEdited.
     */
    private UGCClassificationResp selectedColor;

    public interface OnColorSelectListener {
        void onThemeColorSelected(UGCClassificationResp color);
        void onColorPickerClosed();
    }

    /**
     * Must run after initRecyclerView so the adapter exists when the list arrives. Without
     * arguments, group stays null and item taps save nothing.
     */
    private void initData() {
        if (null != getArguments()) {
            group = (DataGroup) getArguments().getSerializable(EXTRA_DATA_GROUP);
        }

        getPresenter().loadClassifications(55, 1);
    }

    /**
     * A container tap reports closing, but is skipped when there is no listener or the activity is
     * gone or finishing. An item tap only sends the save request; the UI does not change until
     * onGroupEdited.
     */
    private void bindListeners() {
        containerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    if (getActivity() == null) {
                        return;
                    }

                    if (getActivity().isFinishing()) {
                        return;
                    }

                    listener.onColorPickerClosed();
                }
            }
        });

        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != group) {
                    selectedColor = colorAdapter.getItem(position);
                    EditDataGroup dataGroup = new EditDataGroup();
                    dataGroup.setThemeColor(selectedColor.getClassificationId());

                    getPresenter().saveGroup(TAG, group.getId(), dataGroup);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Builds a vertical grid with four columns and an empty adapter, which showClassifications
     * fills later.
     */
    private void initRecyclerView(View rootView) {
        containerView = rootView.findViewById(R.id.view_container);
        recyclerView = rootView.findViewById(R.id.rv_group_select_color);

        int spanCount = 4;
        layoutManager = new GridLayoutManager(getContext(), spanCount,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        colorAdapter = new GroupSelectColorAdapter();
        recyclerView.setAdapter(colorAdapter);
    }

    public void setListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, so the grid keeps whatever it showed before.
     */
    @Override
    public void showClassifications(List<UGCClassificationResp> list) {
        if (null != list && list.size() > 0) {
            colorAdapter.setData(list);
        }
    }

    /**
     * Stretches the dialog window over the whole screen, with a fade animation and no dimming of
     * what lies behind it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0.0F);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The cast requires the hosting activity to implement OnColorSelectListener; any other host
     * makes it throw ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context == null) {
            return;
        }

        listener = (OnColorSelectListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    /**
     * The views must exist before initData requests colors and before bindListeners attaches to
     * the container and the adapter.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.group_fragment_group_select_color, container);
        initRecyclerView(rootView);
        initData();
        bindListeners();
        return rootView;
    }

    /**
     * A failed save does nothing, and the picker stays open. On success the flag is raised even
     * when no listener can be told.
     */
    @Override
    public void onGroupEdited(boolean isSuccess) {
        if (isSuccess) {
            GroupManagerActivity.isGroupInfoModified = true;

            if (null != listener) {
                if (getActivity() == null) {
                    return;
                }

                if (getActivity().isFinishing()) {
                    return;
                }

                listener.onThemeColorSelected(selectedColor);
            }
        }
    }

    @Override
    protected GroupDataPresenter createPresenter() {
        return new GroupDataPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
