/*
 * Shows the guard styles in a full-screen, four-column dialog and reports the one the user picks.
 * newInstance stores a FansGroupResp in the arguments; onCreateView reads it, builds one
 * GuardStyle per style id from 1 to GuardStyleUtils.getStyleCount() with the group's name, and
 * marks the group's current style as selected. A tap on a style reports its id to the
 * StyleSelectListener and dismisses; a tap on the container reports onCancel and dismisses.
 * onDestroy also calls onCancel, so the listener receives it after every close, including after a
 * selection.
 */
package com.solrino.room.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardStyle;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.utils.GuardStyleUtils;

import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class GuardSelectStyleFragment extends DialogFragment {
    /**
     * Argument key holding the serialized FansGroupResp.
     */
    private static final String KEY_BUNDLE = "key_bundle";

    private View rootView;
    private View viewContainer;
    private RecyclerView recyclerView;

    private FansGroupResp groupResp;
    private GuardStyleAdapter adapter;
    private StyleSelectListener listener;

    private void initData() {
        if (getArguments() != null) {
            groupResp = (FansGroupResp) getArguments().getSerializable(KEY_BUNDLE);
        }
    }

    private void initStyleList() {
        if (groupResp == null) {
            return;
        }
        List<GuardStyle> guardStyles = new ArrayList<>();
        // Stays 0 when no id matches, so the first style is preselected; with styleId 3 it becomes
        // index 2.
        int selectedItem = 0;
        for (int i = 1; i <= GuardStyleUtils.getStyleCount(); i++) {
            // Each style carries the group's name, so the list can preview that name in every
            // style.
            GuardStyle style = new GuardStyle(i , groupResp.getName());
            guardStyles.add(style);
            if (groupResp.getStyleId() == i) {
                selectedItem = i - 1;
            }
        }
        adapter = new GuardStyleAdapter(selectedItem);
        recyclerView.setAdapter(adapter);
        adapter.setData(guardStyles);
    }

    private void bindListeners() {
        viewContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        // Requires adapter, which initStyleList creates.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GuardStyle style = adapter.getItem(position);
                if (style != null) {
                    // Without a listener the dialog stays open after a tap.
                    if (listener != null) {
                        listener.onStyleSelected(style.getStyleId());
                        dismiss();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Implemented by EditMedalNameActivity to receive the chosen style id or a cancel.
     */
    public interface StyleSelectListener {
        void onCancel();
        void onStyleSelected(int styleId);
    }

    private void initViews(View rootView) {
        viewContainer = rootView.findViewById(R.id.view_container);
        recyclerView = rootView.findViewById(R.id.rv_guard_select_style);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        initStyleList();
    }

    /**
     * The response goes into the arguments bundle, which initData reads back in onCreateView.
     */
    public static GuardSelectStyleFragment newInstance(FansGroupResp groupResp) {
        GuardSelectStyleFragment fragment = new GuardSelectStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUNDLE, groupResp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.LibraryAnimFade);
            // Zero dim amount with a full-screen layout lets the dialog's own views cover the
            // screen without darkening it.
            window.setDimAmount(0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.layout_guard_select_style, container);
        // Runs before initViews, because initStyleList needs groupResp, and bindListeners follows
        // because it uses the adapter made there.
        initData();
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    /**
     * Must be called before a style is tapped for the selection to be reported.
     */
    public void setStyleListener(StyleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
