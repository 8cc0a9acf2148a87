/*
 * Shows a full-window dialog describing a group's star level, using a DataGroupStarLevel that
 * newInstance stores as a serialized argument. onCreateView finds the views, wires the dismiss
 * clicks, then fills the views in populateData, so the view lookup has to run before the other two
 * steps. A status of 3 swaps the content area for the error message. A status of 1 shows the
 * content, with an optional vertical list of upgrade conditions and an optional horizontal row of
 * function icons. Any other status leaves the layout's own visibility. Tapping the root layout or
 * the close icon dismisses the dialog.
 */
package com.solrino.group.groupdetail.starlevel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.group.R;
import com.solrino.group.network.data.DataConditionInfos;
import com.solrino.group.network.data.DataGroupStarLevel;
import com.solrino.group.network.data.DataOpenInfo;
import com.solrino.group.view.GroupStarLevelView;

import java.util.List;

public class GroupStarLevelFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the star-level data and populateData reads it
     * back.
     */
    public static final String KEY_DATA_GROUP_LEVEL = "key_data_group_level";

    private LinearLayout rootLayout;
    private TextView titleView;
    private GroupStarLevelView starLevelView;
    private TextView errorMsgView;
    private LinearLayout starLevelContent;
    private RecyclerView conditionRecycler;
    private LevelConditionAdapter conditionAdapter;
    private TextView functionTitleView;
    private RecyclerView functionRecycler;
    private LevelFunctionAdapter functionAdapter;
    private ImageView closeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library dialog theme; setStyle must be called before the dialog is created,
        // which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.group_layout_group_star_level, container);
        // 初始化
        initView(view);
        // 绑定事件
        bindClickListeners();
        // 初始化数据
        populateData();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can be adjusted: no enter or exit animation,
        // no dimming behind, and the window stretched to match the screen in both directions.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setWindowAnimations(0);
            window.setDimAmount(0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The root layout and the close icon are the only views registered with this listener, and
        // both end the dialog.
        if (id == R.id.ll_root || id == R.id.iv_close) {
            dismiss();
        }
    }

    private void initView(View view) {
        rootLayout = view.findViewById(R.id.ll_root);
        titleView = view.findViewById(R.id.tv_title);
        errorMsgView = view.findViewById(R.id.tv_error_msg);

        starLevelView = view.findViewById(R.id.slv_group_star_level);
        starLevelContent = view.findViewById(R.id.ll_star_level_content);

        conditionRecycler = view.findViewById(R.id.rv_upgrade_condition);

        functionTitleView = view.findViewById(R.id.tv_star_function_title);
        functionRecycler = view.findViewById(R.id.rv_star_function);
        closeView = view.findViewById(R.id.iv_close);
    }

    private void bindClickListeners() {
        rootLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void populateData() {
        // The title is always set from resources, even when no arguments or no data arrive.
        titleView.setText(getString(R.string.group_title_group_star_level));
        if (getArguments() != null) {
            // Null arguments or a null entry leave every view as inflated, apart from the title.
            DataGroupStarLevel dataGroupStarLevel = (DataGroupStarLevel) getArguments().getSerializable(KEY_DATA_GROUP_LEVEL);
            if (dataGroupStarLevel != null) {
                // The star level is shown for every status, before the status branches run.
                starLevelView.setCurLevel(dataGroupStarLevel.getStarLevel());

                //3:冻结
                if (dataGroupStarLevel.getStatus() == 3) {
                    errorMsgView.setVisibility(View.VISIBLE);
                    starLevelContent.setVisibility(View.GONE);
                    // An empty frozen text keeps whatever text the layout gives the error view.
                    if (!TextUtils.isEmpty(dataGroupStarLevel.getFrozenContent())) {
                        errorMsgView.setText(dataGroupStarLevel.getFrozenContent());
                    }
                }

                // The two status checks are separate ifs rather than else-if; a status cannot
                // match both, so at most one of them runs.
                if (dataGroupStarLevel.getStatus() == 1) {
                    errorMsgView.setVisibility(View.GONE);
                    starLevelContent.setVisibility(View.VISIBLE);
                    //构建条件列表
                    List<DataConditionInfos> conditionInfos = dataGroupStarLevel.getConditionInfos();
                    // A null or empty condition list leaves the recycler with no adapter and no
                    // layout manager, so it shows nothing.
                    if (conditionInfos != null && conditionInfos.size() > 0) {
                        conditionAdapter = new LevelConditionAdapter();
                        conditionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                        conditionRecycler.setAdapter(conditionAdapter);
                        conditionAdapter.setItems(conditionInfos);
                    }

                    //构建开放功能列表
                    DataOpenInfo dataOpenInfo = dataGroupStarLevel.getOpenInfo();
                    if (dataOpenInfo != null) {
                        functionTitleView.setVisibility(View.VISIBLE);
                        // With an empty title the title view is still made visible, keeping its
                        // layout text.
                        if (!TextUtils.isEmpty(dataOpenInfo.getTitle())) {
                            functionTitleView.setText(dataOpenInfo.getTitle());
                        }
                        List<String> values = dataOpenInfo.getValues();
                        // If the values are null or empty, the function recycler keeps its
                        // inflated visibility and gets no adapter; only a missing open info hides
                        // both function views.
                        if (values != null && values.size() > 0) {
                            functionRecycler.setVisibility(View.VISIBLE);
                            functionAdapter = new LevelFunctionAdapter();
                            functionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            functionRecycler.setAdapter(functionAdapter);
                            functionAdapter.setItems(values);
                        }
                    } else {
                        functionTitleView.setVisibility(View.GONE);
                        functionRecycler.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Use this factory instead of the constructor. The data goes into the arguments bundle, which
     * the framework keeps when it recreates the fragment, so populateData can read it again.
     * DataGroupStarLevel must be Serializable for putSerializable to accept it.
     */
    public static GroupStarLevelFragment newInstance(DataGroupStarLevel dataGroupStarLevel) {
        GroupStarLevelFragment groupStarLevelFragment = new GroupStarLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_GROUP_LEVEL, dataGroupStarLevel);
        groupStarLevelFragment.setArguments(bundle);
        return groupStarLevelFragment;
    }
}
