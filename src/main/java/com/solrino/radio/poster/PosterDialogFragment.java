/*
 * Bottom-aligned dialog where the user picks posters to save. newInstance puts the poster list and
 * an id into the arguments. When the view is created, the presenter reads those arguments, the
 * adapter is built from the presenter's posters, and listeners connect the select-all checkbox,
 * the item taps and the save button. As PosterView it hands the presenter the checked URLs and
 * closes itself on request.
 */
package com.solrino.radio.poster;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataDramaPosterResp;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;

import ui.click.DebouncedClickListener;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PosterDialogFragment extends BaseMVPDialogFragment<PosterPresenter> implements PosterView {

    /**
     * Argument keys read back by PosterPresenter.readArguments.
     */
    public static final String KEY_POSTER_DATA = "key_poster_data";
    public static final String KEY_ID = "key_id";

    private PosterAdapter adapter;
    private RecyclerView recyclerView;
    private CheckBox checkBox;
    private View saveButton;

    /**
     * Must run before initView, because the adapter's items come from getPresenter().getPosters(),
     * which is filled here.
     */
    private void initData() {
        if (getArguments() != null) {
            getPresenter().readArguments(getArguments());
        }
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_poster);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        saveButton = view.findViewById(R.id.btn_save);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // An existing adapter is reused when the view is rebuilt, so its items and checked state
        // are set only the first time.
        if (adapter == null) {
            adapter = new PosterAdapter(getContext());
            adapter.setItems(getPresenter().getPosters());
        }
        recyclerView.setAdapter(adapter);
        int space1 = DensityUtils.dpToPx(getContext(), 12.0F);
        int space2 = DensityUtils.dpToPx(getContext(), 24.0F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space1, 0, space2, 0, space2, 0));
    }

    private void bindListeners() {
        // The click listener runs after the checkbox has toggled itself, so isChecked() is the new
        // state applied to every item.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.selectAll(checkBox.isChecked());
                }
            }
        });

        // Debounced, so a burst of taps does not start several downloads.
        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getPresenter().onSaveClick();
            }
        });

        // setChecked here fires the change listener below, which updates the label, but not the
        // click listener, so an item tap never triggers selectAll.
        adapter.setOnCheckedListener(new PosterAdapter.OnCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checkAll) {
                checkBox.setChecked(checkAll);
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label switches between the two strings as the checked state changes.
                checkBox.setText(isChecked ? R.string.radio_all_not_selected : R.string.radio_all_selected);
            }
        });
    }

    public static PosterDialogFragment newInstance(ArrayList<DataDramaPosterResp> posters, long id) {
        PosterDialogFragment f = new PosterDialogFragment();
        Bundle bundle = new Bundle();
        // The list is stored as Serializable, which is why an ArrayList is required.
        bundle.putSerializable(KEY_POSTER_DATA, posters);
        bundle.putLong(KEY_ID, id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public List<String> getSelectedUrls() {
        if (adapter != null) {
            return adapter.getCheckedUrls();
        }
        return null;
    }

    @Override
    public void dismissDialog() {
        // Allows state loss because this can run from the storage permission callback, after the
        // fragment's state may already be saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The window is pinned to the bottom only when the base class's shouldApplyLayout()
        // agrees.
        if (window != null && shouldApplyLayout()) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_poster_layer, container, false);
        initData();
        initView(view);
        bindListeners();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the tag on every dismissal, whether from save, back or an outside touch.
        DialogStackManager.getInstance().removeTag("tag_poster_fragment");
    }

    @Override
    protected PosterPresenter createPresenter() {
        return new PosterPresenter();
    }

    @Override
    protected PosterView getUI() {
        return this;
    }
}
