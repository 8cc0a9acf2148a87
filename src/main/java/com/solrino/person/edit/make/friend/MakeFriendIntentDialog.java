/*
 * Dialog for choosing up to three friend-making intent tags. The upper flow list shows selectable
 * tags, set through newInstance or showTags. The lower list shows the current selection, seeded
 * from the tags given to show. Tapping an upper tag copies it down, and confirm sends the
 * selection through the presenter unless it is unchanged. After a successful save, onSaveSuccess
 * passes a copy of the selection to the listener and closes. show must come before view creation
 * so that onCreateViewExecute seeds the lower list with those tags.
 */
package com.solrino.person.edit.make.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class MakeFriendIntentDialog extends BaseMVPDialogFragment<MakeFriendIntentPresenter> implements MakeFriendIntentView, SelectableTagAdapter.OnTagClickListener, View.OnClickListener {
    /**
     * Cap on the lower list: with three tags already chosen, a fourth tap only shows a toast.
     */
    private final static int MAX_SELECTED_TAGS = 3;
    /**
     * Fragment tag that show uses to stop a second copy of the dialog from being added.
     */
    private final static String DIALOG_TAG = MakeFriendIntentDialog.class.getSimpleName();
    /**
     * Initial selection, replaced by a non-null list passed to show and compared against on
     * confirm.
     */
    private List<DataTag> tags = new ArrayList<>();
    private SelectableTagAdapter selectableAdapter = new SelectableTagAdapter();
    private SelectedTagAdapter selectedAdapter = new SelectedTagAdapter();
    private OnIntentConfirmListener confirmListener;

    /**
     * Items go into the adapter before any view exists, and onCreateViewExecute refreshes the
     * adapter once it is attached.
     */
    public static MakeFriendIntentDialog newInstance(List<DataTag> tags) {
        MakeFriendIntentDialog view = new MakeFriendIntentDialog();
        view.selectableAdapter.setItems(tags);
        return view;
    }

    @Override
    public void onSaveSuccess() {
        if (confirmListener != null) {
            // Passing a new ArrayList means later changes to the adapter do not change the
            // listener's list.
            confirmListener.onConfirm(new ArrayList<>(selectedAdapter.getItems()));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void showTags(List<DataTag> tags) {
        selectableAdapter.setItems(tags);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims what is behind the dialog by half, and is skipped if the dialog has no window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_confirm) {
            // List equality needs the same tags in the same order, so a reordered selection still
            // counts as changed and is submitted.
            if (tags.equals(selectedAdapter.getItems())) {
                dismissAllowingStateLoss();
                return;
            }
            // The dialog stays open until the presenter reports success through onSaveSuccess.
            getPresenter().submitTags(selectedAdapter.getItems());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_make_friend_intention, container, false);
        FlowTagLayout tagList = convertView.findViewById(R.id.ftl_tags);
        selectableAdapter.setListener(this);
        tagList.setTagAdapter(selectableAdapter);
        // Redraws the tags set earlier by newInstance or showTags now that the adapter is attached
        // to the layout.
        selectableAdapter.notifyDataSetChanged();

        FlowTagLayout flowTagSelect = convertView.findViewById(R.id.ftl_selected_tag);
        flowTagSelect.setTagAdapter(selectedAdapter);
        // The lower list starts from the tags passed to show, or an empty list if show got null.
        selectedAdapter.setItems(tags);

        convertView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        convertView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onTagClick(int position, DataTag tag) {
        // The limit is checked before adding, so the lower list never grows past MAX_SELECTED_TAGS
        // from taps.
        if (selectedAdapter.getItems().size() >= MAX_SELECTED_TAGS) {
            showToast(R.string.make_friend_intent_limit_tips);
            return;
        }
        // SelectedTagAdapter ignores a tag it already holds, so tapping the same tag twice adds it
        // once.
        selectedAdapter.addItem(tag);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected MakeFriendIntentPresenter createPresenter() {
        return new MakeFriendIntentPresenter();
    }

    public void setConfirmListener(OnIntentConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show(FragmentManager fm, List<DataTag> tags) {
        // If a dialog with this tag is already present, this call returns without changing tags.
        if (fm.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        if (tags != null) {
            this.tags = tags;
        }
        FragmentTransaction r = fm.beginTransaction();
        r.add(this, DIALOG_TAG);
        r.commitAllowingStateLoss();
    }

    public interface OnIntentConfirmListener {
        void onConfirm(List<DataTag> tags);
    }
}
