/*
 * Bottom dialog that lists every tag with a checked state and passes the checked ones to its
 * callback when confirm is tapped. onCreate sets the style, onCreateView builds the list and fills
 * it from the callback, and onActivityCreated sizes the window. The callback supplies both the
 * rows and the starting selection, and it receives the result.
 */
package com.solrino.room.createlive.group;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;

import java.util.List;

public class MultiChooseGroupDialog extends DialogFragment {

    /**
     * Must be set before the view is created. If it is missing when the view is created (for
     * example after recreation), the dialog closes itself.
     */
    private MultiChooseCallback callback;

    /**
     * Created in onCreateView and read by the confirm click.
     */
    private MultiChooseDialogAdapter adapter;

    public void setCallback(MultiChooseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the window at the bottom, full width and as tall as its content, with the
        // background dimmed to 40%.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.4f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate so it applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_bind_group, container, false);
        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the checked tags to the callback, then closes; the state-loss variant also
                // allows closing after state is saved.
                callback.setSelectedTags(adapter.getCheckedTags());
                dismissAllowingStateLoss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rev);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiChooseDialogAdapter();
        recyclerView.setAdapter(adapter);
        if (callback == null) {
            dismissAllowingStateLoss();
            return view;
        }
        // 设置数据
        adapter.setItems(callback.getTags());
        // For MultiGroupBindView this is the list last given to setTags, which holds no fixed
        // tags.
        adapter.setCheckedTags(callback.getSelectedTags());
        return view;
    }

    /**
     * getTags supplies the rows, getSelectedTags the starting checks, and setSelectedTags gets the
     * result on confirm.
     */
    interface MultiChooseCallback {

        List<DataTag> getTags();

        void setSelectedTags(List<DataTag> tags);

        List<DataTag> getSelectedTags();
    }
}
