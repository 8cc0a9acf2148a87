/*
 * Shows a bottom dialog that lists feedback reasons in a RecyclerView and reports the one the user
 * taps. show() stores the caller's category labels in the fragment arguments and sets the listener
 * directly on the instance. onCreateView then computes spacing, finds the views, builds the reason
 * list and configures the recycler, in that order, because setupRecycler depends on all three. A
 * tap travels from ReasonAdapter to the click handler here and then to ReasonSelectListener, after
 * which the dialog dismisses. The cancel text only dismisses.
 */
package com.solrino.radio.recommend.view.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.common.DataNoLikeReason;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.radio.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import decoration.SpaceItemDecoration;

public class InfiniteRadioMoreDialogFragment extends DialogFragment {

    public static final String TAG = "InfiniteRadioDialog";
    /**
     * The key show() uses to store the labels and initData uses to read them back.
     */
    public static final String ARG_CATEGORY_LABELS = "category_labels";

    private View rootView;
    private TextView tvCancel;
    private RecyclerView rvFeedback;
    /**
     * Built by initData, and its order is the display order.
     */
    private List<DataNoLikeReason> reasons;
    private ReasonAdapter adapter;
    private ReasonSelectListener listener;
    private int spacingSmall;
    private int spacingLarge;

    /**
     * For example, with labels A and B the list holds four entries. First come type 1 and type 2,
     * then two type-3 entries whose names are radio_not_like_reason formatted with each label's
     * name and whose ids are set to the label ids. With no arguments or a null label list, only
     * the two fixed entries remain.
     */
    private void initData() {
        reasons = new ArrayList<>();
        DataNoLikeReason item1 = new DataNoLikeReason(1, getResources().getString(R.string.radio_not_like));
        DataNoLikeReason item2 = new DataNoLikeReason(2, getResources().getString(R.string.radio_have_look));
        reasons.add(item1);
        reasons.add(item2);

        Bundle arguments = getArguments();
        List<DataCategoryLabel> categoryLabels = null;
        if (arguments != null) {
            categoryLabels = (List<DataCategoryLabel>) arguments.getSerializable(ARG_CATEGORY_LABELS);
        }
        if (categoryLabels != null) {
            for (DataCategoryLabel label : categoryLabels) {
                String name = getResources().getString(R.string.radio_not_like_reason, label.getName());
                DataNoLikeReason tagItem = new DataNoLikeReason(3, name);
                tagItem.setId(label.getId());
                reasons.add(tagItem);
            }
        }
    }

    private void setupRecycler() {
        // An empty list leaves the recycler with no layout manager or adapter.
        if (reasons == null || reasons.size() == 0) return;

        // Exactly one reason gets a single column. Two or more get a two-column grid with spacing,
        // so three reasons fill rows of two and one.
        if (reasons.size() <= 1) {
            rvFeedback.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            rvFeedback.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvFeedback.addItemDecoration(new SpaceItemDecoration(spacingLarge, spacingSmall));
        }

        adapter = new ReasonAdapter(reasons);
        // The selected reason reaches the listener before the dialog is dismissed.
        adapter.setOnReasonClickListener(new ReasonAdapter.ReasonClickListener() {
            @Override
            public void onReasonClick(DataNoLikeReason reason) {
                if (listener != null) {
                    listener.onReasonSelected(reason);
                }
                dismissNow();
            }
        });
        rvFeedback.setAdapter(adapter);
    }

    private void initSpacing() {
        // Both values must be ready before setupRecycler builds the grid decoration.
        spacingSmall = DensityUtils.dip2px(getContext(), 10.0F);
        spacingLarge = DensityUtils.dip2px(getContext(), 11.0F);
    }

    private void initViews() {
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        rvFeedback = rootView.findViewById(R.id.rv_radio_feedback);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNow();
            }
        });
    }

    public static void show(
            FragmentActivity activity, List<DataCategoryLabel> categoryLabels, ReasonSelectListener listener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("InfiniteRadioMoreDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        InfiniteRadioMoreDialogFragment dialog = new InfiniteRadioMoreDialogFragment();
        Bundle args = new Bundle();
        // The cast fails at runtime unless the list is Serializable, for example an ArrayList. A
        // null list is stored as null, which gives only the two fixed reasons.
        args.putSerializable(ARG_CATEGORY_LABELS, (Serializable) categoryLabels);
        dialog.setArguments(args);
        dialog.setListener(listener);
        ft.add(dialog, "InfiniteRadioMoreDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismissNow() {
        Dialog dialog = getDialog();
        // Skips dismissal when no dialog exists or it is already hidden, so a double tap does not
        // dismiss twice.
        if (dialog != null && dialog.isShowing()) {
            dismiss();
        }
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies bottom gravity, full width, height that wraps content and a 0.4 dim once the
        // dialog window exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setLayout(MATCH_PARENT, WRAP_CONTENT);
            window.setDimAmount(0.4f);
        }
        this.setCancelable(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.liveDialog);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.radio_dialog_fragment_infinite_radio_more, container, false);
        // The order matters: spacing and rvFeedback must be set and reasons built before
        // setupRecycler reads them.
        initSpacing();
        initViews();
        initData();
        setupRecycler();
        return rootView;
    }

    /**
     * Receives the tapped reason, whose type (1, 2 or 3) and, for type 3, label id tell which
     * choice was made.
     */
    public interface ReasonSelectListener {
        void onReasonSelected(DataNoLikeReason reason);
    }
}
