/*
 * Shows a dialog where the user picks category or content labels for a novel, up to a limit, and
 * hands the choice back through OnLabelSelectListener. newInstance packs the starting selection,
 * novel type, label type and limit into arguments. onCreateViewExecute unpacks them, wires two
 * adapters and asks LabelSelectPresenter for the label list, which returns through onLabelsLoaded.
 * The grid adapter (categoryAdapter) and the chip strip (tagAdapter) both show the shared
 * selectedTags list. Each click handler copies its change into that list and pushes it to the
 * other adapter, so the two stay in step.
 */
package com.solrino.novel.write.view.labelselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelCategoryLabelList;
import com.solrino.novel.R;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.FlowTagLayout;

import app.log.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelSelectFragment
        extends BaseMVPDialogFragment<LabelSelectPresenter>
        implements LabelSelectView, View.OnClickListener {
    public static final String TAG = "LabelSelectFragment";

    private TextView cancelView;
    private TextView confirmView;
    private TextView describeView;
    private FlowTagLayout tagLayout;
    private RecyclerView recyclerView;

    /**
     * novelType picks which labels are fetched. labelType should be LABEL_TYPE_CATEGORY or
     * LABEL_TYPE_CONTENT; it picks the hint text, the over-limit toast and which loaded list fills
     * the grid.
     */
    private int novelType;
    private int labelType;

    /**
     * Current selection shared by both adapters; it is replaced by the argument list when one is
     * supplied, otherwise it starts empty.
     */
    private List<DataCategoryLabel> selectedTags = new ArrayList<>();
    /**
     * Grid items before loading; the grid shows nothing until onLabelsLoaded replaces its items.
     */
    private List<DataCategoryLabel> allTags = new ArrayList<>();

    private LabelTagAdapter tagAdapter = new LabelTagAdapter();
    private LabelIntentionTagAdapter categoryAdapter = new LabelIntentionTagAdapter();

    /**
     * This default applies only when the fragment has no arguments; otherwise the limit comes from
     * KEY_SELECTED_TAG_SIZE.
     */
    private int maxTagCount = 5;

    public static final String KEY_SELECTED_TAG_LIST = "selected_tag_list";
    public static final String KEY_SELECTED_NOVEL_TYPE = "selected_novel_type";
    public static final String KEY_SELECTED_TAG_TYPE = "selected_tag_type";
    public static final String KEY_SELECTED_TAG_SIZE = "selected_tag_size";

    /**
     * Any other labelType value skips the selection limit in the grid click handler and shows the
     * content hint.
     */
    public static final int LABEL_TYPE_CATEGORY = 1;
    public static final int LABEL_TYPE_CONTENT = 2;

    private OnLabelSelectListener listener;

    /**
     * The list is cast to Serializable, so callers must pass a List implementation that is
     * Serializable, such as ArrayList, or the cast throws ClassCastException.
     */
    public static LabelSelectFragment newInstance(
            List<DataCategoryLabel> list,
            int novelType,
            int tagType,
            int tagSize) {
        LabelSelectFragment fragment = new LabelSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SELECTED_TAG_LIST, (Serializable) list);
        args.putInt(KEY_SELECTED_NOVEL_TYPE, novelType);
        args.putInt(KEY_SELECTED_TAG_TYPE, tagType);
        args.putInt(KEY_SELECTED_TAG_SIZE, tagSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixes the dialog height at 375dp converted to pixels, fades it in and out, and dims the
        // screen behind it by half.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().height = DensityUtils.dpToPx(getContext(), 375.0f);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0.5f);
        }
    }

    @Override
    protected LabelSelectPresenter createPresenter() {
        return new LabelSelectPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_label_select,
                container);

        // Arguments are read before initView because the adapters take maxTagCount, labelType and
        // selectedTags from these fields. Bundle.getInt gives 0 for a missing key, so a bundle
        // without a size sets the limit to 0 and blocks every new pick in both modes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializableTags = bundle.getSerializable(KEY_SELECTED_TAG_LIST);
            // instanceof also rejects null, so a missing list leaves the empty default in place.
            if (serializableTags instanceof List) {
                selectedTags = (List<DataCategoryLabel>) serializableTags;
            }

            novelType = bundle.getInt(KEY_SELECTED_NOVEL_TYPE);
            labelType = bundle.getInt(KEY_SELECTED_TAG_TYPE);
            maxTagCount = bundle.getInt(KEY_SELECTED_TAG_SIZE);

            AppLogger.common(TAG, "show label select" +
                    " originalTagList:" + (null == selectedTags ? "null" : selectedTags.toString()) +
                    "; selectNovelType:" + novelType +
                    "; selectLabelType:" + labelType +
                    "; maxTagCount:" + maxTagCount);
        }

        // Views and adapters must exist before the presenter's result can reach onLabelsLoaded,
        // and the click listeners need the found views.
        initView(view);
        initData();
        bindClickListeners();

        return view;
    }

    private void initView(View view) {
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        describeView = view.findViewById(R.id.tv_label_describe);
        tagLayout = view.findViewById(R.id.ftl_selected_tag);
        recyclerView = view.findViewById(R.id.rv_content);

        // Rows that wrap, so labels of different widths flow across lines like chips.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setMaxCount(maxTagCount);
        categoryAdapter.setSelectedTags(selectedTags);
        categoryAdapter.setItems(allTags);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a selected label removes it; tapping an unselected one adds it unless
                // the limit is reached. For example, with maxTagCount 5 and five labels selected,
                // a sixth tap shows the toast and returns before any list changes.
                if (categoryAdapter.isSelected(position)) {
                    categoryAdapter.removeAt(position);
                } else {
                    if (labelType == LABEL_TYPE_CATEGORY
                            && categoryAdapter.getSelectedTags().size() >= maxTagCount) {
                        showToast(R.string.novel_category_label_select_hint);
                        return;
                    } else if (labelType == LABEL_TYPE_CONTENT
                            && categoryAdapter.getSelectedTags().size() >= maxTagCount) {
                        showToast(R.string.novel_content_label_select_hint);
                        return;
                    }

                    categoryAdapter.addAt(position);
                }

                // Copies the grid's selection into the shared list and refreshes the chip strip,
                // so both views show the same labels.
                selectedTags.clear();
                selectedTags.addAll(categoryAdapter.getSelectedTags());
                tagAdapter.setTags(selectedTags);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        if (labelType == LABEL_TYPE_CATEGORY) {
            describeView.setText(getResources().getString(R.string.novel_category_label_hint));
        } else {
            describeView.setText(getResources().getString(R.string.novel_content_label_hint));
        }

        // The chip strip gets the same limit and a style with a delete icon on each chip; its
        // delete callback below keeps the grid in step.
        tagAdapter.setMaxCount(maxTagCount);
        tagAdapter.setStyleInfo(new TagStyleInfo(R.color.color_27292B,
                R.drawable.bg_item_group_tag_normal, R.drawable.icon_label_editor_delete));
        tagLayout.setTagAdapter(tagAdapter);
        tagAdapter.setTags(selectedTags);
        tagAdapter.setOnTagDeleteListener(new LabelTagAdapter.OnTagDeleteListener() {
            @Override
            public void onTagDelete(DataCategoryLabel tag) {
                // remove matches by equals; the grid is then given the reduced list, so the
                // deleted label shows as unselected.
                selectedTags.remove(tag);
                categoryAdapter.setSelectedTags(selectedTags);
            }
        });
    }

    private void initData() {
        // The labels arrive later through onLabelsLoaded.
        getPresenter().fetchLabels(novelType);
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setListener(OnLabelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLabelsLoaded(DataNovelCategoryLabelList labels, int novelType) {
        // A null response leaves the current items. Only the list that matches labelType is used,
        // and if that list is null the grid keeps what it had.
        if (categoryAdapter == null || labels == null) {
            return;
        }

        List<DataCategoryLabel> classLabels = labels.getCategoryTagList();
        List<DataCategoryLabel> labelsContent = labels.getContentTagList();
        if (labelType == LABEL_TYPE_CATEGORY && classLabels != null) {
            categoryAdapter.setItems(classLabels);
        } else if (labelType == LABEL_TYPE_CONTENT && labelsContent != null) {
            categoryAdapter.setItems(labelsContent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons dismiss the dialog whether or not a listener is set; the listener gets
        // labelType, so one listener can serve both category and content pickers.
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel(labelType);
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (listener != null && tagAdapter != null) {
                // The confirmed list comes from the chip strip's adapter, not from selectedTags.
                List<DataCategoryLabel> selectTagList = tagAdapter.getSelectedTags();
                listener.onConfirm(selectTagList, labelType);
                AppLogger.common(TAG, "confirm label select" +
                        " selectTagList:" + (null == selectTagList ? "null" : selectTagList.toString()) +
                        "; selectNovelType:" + novelType +
                        "; selectLabelType:" + labelType +
                        "; maxTagCount:" + maxTagCount);
            }
            dismiss();
        }
    }

    /**
     * onConfirm gets the chosen labels with the label type; onCancel gets only the label type.
     */
    public interface OnLabelSelectListener {
        void onConfirm(List<DataCategoryLabel> selectList, int tagType);
        void onCancel(int tagType);
    }
}
