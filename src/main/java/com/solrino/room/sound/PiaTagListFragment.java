/*
 * Dialog fragment for choosing drama tags. One FlowTagLayout shows all tags and another shows the
 * selected ones, each backed by its own PiaTagAdapter. Taps are passed by position to a
 * PiaTagSelectPresenter, which reads the fragment arguments and calls back through PiaTagView to
 * fill the lists, add a selected tag and update the divider. Confirm hands the presenter's
 * selected tags to the callback and then dismisses; cancel only dismisses. initView runs before
 * initData so the adapters exist if the presenter reports lists while it initializes.
 */
package com.solrino.room.sound;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;
import com.solrino.ui.round.RCLinearLayout;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.List;

public class PiaTagListFragment extends BaseMVPLandDialogFragment<PiaTagSelectPresenter> implements PiaTagView, View.OnClickListener {

    public static final String ALL_TAG_LIST_KEY = "all_tag_list";
    public static final String SELECTED_TAG_LIST_KEY = "selected_tag_list";
    /**
     * Passed to DialogSizeUtils.getScaledSize in getHeight3, together with half the screen height.
     */
    private static final float WIDTH_RATIO = 0.8F;

    private TextView tvCancel;
    private TextView tvConfirm;
    private FlowTagLayout selectedTagLayout;
    private FlowTagLayout tagListLayout;
    private PiaTagAdapter selectedTagAdapter;
    private PiaTagAdapter tagListAdapter;
    private TagSelectionCallback callback;
    private RCLinearLayout rootLayout;
    private View dividerView;


    /**
     * onTagsSelected fires only on confirm. onDismiss fires on every dismissal, so a confirm
     * triggers both, with the tags delivered first.
     */
    public interface TagSelectionCallback {
        void onTagsSelected(List<DataPiaDramaTagInfo> selectedTags);
        void onDismiss();
    }

    private void initData() {
        // Passes the fragment arguments as they are, which is null if none were set.
        getPresenter().initFromBundle(getArguments());
    }

    private void initView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        selectedTagLayout = view.findViewById(R.id.ftl_selected_tag);
        tagListLayout = view.findViewById(R.id.ftl_tag_list);
        rootLayout = view.findViewById(R.id.rl_root_layout);
        dividerView = view.findViewById(R.id.v_divid);

        // The full list uses SHOW mode and the selected list uses EDIT mode. Tapped indices are
        // adapter positions, handed straight to the presenter.
        tagListAdapter = new PiaTagAdapter(PiaTagAdapter.TagDisplayMode.SHOW);
        selectedTagAdapter = new PiaTagAdapter(PiaTagAdapter.TagDisplayMode.EDIT);
        tagListLayout.setTagAdapter(tagListAdapter);
        selectedTagLayout.setTagAdapter(selectedTagAdapter);

        selectedTagAdapter.setOnTagClickListener(new PiaTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(int position) {
                getPresenter().removeSelectedTag(position);
            }
        });
        tagListAdapter.setOnTagClickListener(new PiaTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(int position) {
                getPresenter().selectTag(position);
            }
        });
    }

    /**
     * Does nothing without a callback. The list passed on is whatever the presenter returns at
     * confirm time.
     */
    private void notifySelectedTags() {
        if (callback != null) {
            callback.onTagsSelected(getPresenter().getSelectedTags());
        }
    }

    private void bindClickListeners() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }


    /**
     * Shows the divider only when the selected adapter holds items. It does nothing if the adapter
     * or its items are null, for example before initView.
     */
    @Override
    public void updateDividerVisibility() {
        if (selectedTagAdapter != null && selectedTagAdapter.getItems() != null) {
            boolean isHasSelected = selectedTagAdapter.getItems().size() != 0;
            dividerView.setVisibility(isHasSelected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addSelectedTag(DataPiaDramaTagInfo newData) {
        // Appends straight to the selected adapter. The divider is not updated here; that needs a
        // separate updateDividerVisibility call.
        selectedTagAdapter.addItem(newData);
    }

    /**
     * The base size is half the screen height, scaled by WIDTH_RATIO through DialogSizeUtils.
     */
    @Override
    public int getHeight3() {
        return DialogSizeUtils.getScaledSize(getContext(), WIDTH_RATIO, DisplayUtils.getScreenHeight(getContext()) / 2);
    }

    @Override
    public void showTagLists(List<DataPiaDramaTagInfo> allTagList, List<DataPiaDramaTagInfo> selectedTagList) {
        tagListAdapter.setItems(allTagList);
        selectedTagAdapter.setItems(selectedTagList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            notifySelectedTags();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style with the LibraryDialog theme, applied before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_pia_tag_list, container);
        initView(rootView);
        initData();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, then the callback is told.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    protected PiaTagSelectPresenter createPresenter() {
        return new PiaTagSelectPresenter();
    }

    public void setCallback(TagSelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * The fragment itself serves as the presenter's view.
     */
    @Override
    protected BaseView getUI() {
        return this;
    }
}
