/*
 * Bottom dialog that lists tags as cards; tapping a card picks it and closes the dialog at once,
 * so the confirm button is hidden. When the view is created it reads the callback's current choice
 * for highlighting and the rows from getTags. The inner adapter shares the dialog's selectedTag
 * and callback fields, and its click handler reports the tapped tag and then dismisses.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;

import java.util.List;

public class SingleChooseGroupDialog extends DialogFragment {

    /**
     * Must be set before the view is created. If it is missing when the system rebuilds the
     * fragment, the dialog closes itself instead of showing.
     */
    private SingleChooseCallback callback;

    /**
     * Snapshot of the callback's choice when the view was made, used only for highlighting; a tap
     * does not update it because the dialog closes.
     */
    private DataTag selectedTag;

    public void setCallback(SingleChooseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bottom, full width, content height, background dimmed to 40%.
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
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_bind_group, container, false);
        View viewById = view.findViewById(R.id.sure_tv);
        // Confirm is not needed because a tap both picks and closes.
        viewById.setVisibility(View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.rev);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerAdapter<DataTag> singleGroupAdapter = new SingleGroupAdapter();
        recyclerView.setAdapter(singleGroupAdapter);
        if (null == callback) {
            dismissAllowingStateLoss();
            return view;
        }
        selectedTag = callback.getSelectedTag();
        // 加载数据
        singleGroupAdapter.setItems(callback.getTags());
        return view;
    }

    class SingleGroupAdapter extends BaseRecyclerAdapter<DataTag> {

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosi) {
            // Reads by data position straight from items.
            DataTag dataTag = items.get(dataPosi);
            if (null == dataTag) {
                return;
            }
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // Matched by id rather than by reference, so a tag read from cache still highlights
            // its row. Example: selected id 4 gives the card with id 4 the highlighted background.
            boolean select = null != selectedTag && selectedTag.getId() == dataTag.getId();
            viewHolder.itemView.setBackgroundResource(select ?
                    R.drawable.rect_a6_ff8383_c9_stff8383 :
                    R.drawable.rect_a6_fff_c9);
            viewHolder.setText(R.id.title_tv, dataTag.getName())
                    .setText(R.id.summary_tv, dataTag.getGroupDesc());
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.dialog_item_bind_group, parent, false);
            BaseViewHolder viewHolder = new BaseViewHolder(inflate, this);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place.
                    int position = viewHolder.getAdapterPosition();
                    callback.setSelectedTag(getItem(position));
                    dismissAllowingStateLoss();
                }
            });
            return viewHolder;
        }
    }

    /**
     * getSelectedTag sets the highlight, getTags supplies rows, and setSelectedTag receives the
     * tapped tag.
     */
    interface SingleChooseCallback {

        DataTag getSelectedTag();

        List<DataTag> getTags();

        void setSelectedTag(DataTag tag);
    }
}
