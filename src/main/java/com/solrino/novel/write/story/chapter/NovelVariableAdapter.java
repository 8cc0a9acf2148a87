/*
 * Lists novel variables with single-choice check buttons and reports the chosen variable, or null
 * when cleared, to a listener. The selection is kept only as selectedIndex. Choosing a row sets
 * that variable's isSetSusp to 1, resets the previous one to 0, and rebinds the old row with a
 * payload that only unticks it. While nothing is selected, the first bound variable marked as the
 * current chapter's is picked automatically.
 */
package com.solrino.novel.write.story.chapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.write.view.HookStyleCheckButton;

import java.util.List;

public class NovelVariableAdapter extends BaseRecyclerAdapter<DataNovelVariable> {

    /**
     * Position of the chosen row, or -1 for none.
     */
    private int selectedIndex = -1;
    private OnVariableSelectedListener listener;

    /**
     * Only resets the index. Rows already on screen keep their tick until they are rebound.
     */
    public void clearSelection(){
        selectedIndex = -1;
    }

    /**
     * A new list starts with nothing selected, so its current chapter's variable is selected
     * when bound.
     */
    @Override
    public void setItems(List<DataNovelVariable> items) {
        selectedIndex = -1;
        super.setItems(items);
    }

    public void setVariableSelectedListener(OnVariableSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_float_variable_list_item, parent, false);
        return new VariableViewHolder(view);
    }

    /**
     * Full bind. It sets the name (empty text for an empty name), derives the tick from the
     * current-chapter rule or selectedIndex, and installs the toggle listener.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataNovelVariable variable = getItem(position);
        if(variable == null ){
            return;
        }

        if(holder instanceof VariableViewHolder){
            final VariableViewHolder viewHolder =  (VariableViewHolder) holder;
            if(!TextUtils.isEmpty(variable.getName())) {
                viewHolder.nameView.setText(variable.getName());
            }else{
                viewHolder.nameView.setText("");
            }

            // While nothing is selected, binding the current chapter's variable selects it and
            // notifies the listener, even without a tap.
            if(variable.isCurChapterVariable() && selectedIndex == -1){
                if(listener != null) {
                    listener.onVariableSelected(variable);
                }
                // 选中
                viewHolder.checkButton.setSelectedStatus();
                selectedIndex = position;
            }else if(selectedIndex == position){
                viewHolder.checkButton.setSelectedStatus();
            }else{
                viewHolder.checkButton.setNormalStatus();
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ticked row clears its flag and the selection, and the listener
                    // then receives null.
                    if(viewHolder.checkButton.isChecked()){    // 取消选中
                        // 代表需要改变状态
                        viewHolder.checkButton.setNormalStatus();
                        variable.setIsSetSusp(0);
                        selectedIndex = -1;
                    }else{  // 选中
                        viewHolder.checkButton.setSelectedStatus();
                        variable.setIsSetSusp(1);
                        // When switching from row 2 to row 5, row 2's flag is reset and row 2 is
                        // rebound with a payload, so only its button is unticked.
                        if(selectedIndex != position && selectedIndex != -1){
                            // 需要对上一个选中的item进行取消操作
                            items.get(selectedIndex).setIsSetSusp(0);
                            // 需要刷新 局部刷新
                            notifyItemChanged(selectedIndex, false);
                        }
                        selectedIndex = position;
                    }
                    if(listener != null) {
                        // Reports the variable at the new index, or null after a deselect.
                        listener.onVariableSelected(selectedIndex != -1 ? items.get(selectedIndex) : null);
                    }
                }
            });
        }
    }

    /**
     * A non-empty payload comes only from the switch in the click listener: it resets the flag and
     * unticks the row. Any other bind goes through the full path.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            DataNovelVariable variable = getItem(position);
            if(variable != null){
                variable.setIsSetSusp(0);
                if(holder instanceof VariableViewHolder){
                    ((VariableViewHolder) holder).checkButton.setNormalStatus();
                }
            }
        }
    }

    /**
     * Name label and check button of one row, looked up once from the variable item layout.
     */
    static class VariableViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        HookStyleCheckButton checkButton;
        public VariableViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_variable_name);
            checkButton = itemView.findViewById(R.id.hscb_check_btn);
        }
    }

    /**
     * Called with the chosen variable on a tap or automatic pick, and with null when the selection
     * is cleared.
     */
    public interface OnVariableSelectedListener {
        void onVariableSelected(DataNovelVariable variable);
    }
}
