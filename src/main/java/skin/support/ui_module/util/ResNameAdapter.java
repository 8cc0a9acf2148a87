/*
 * Shows a numbered list of image or color resources in a RecyclerView. setItems replaces the list
 * and triggers a full rebind, onCreateViewHolder inflates a row whose views the holder looks up
 * once, and onBindViewHolder fills each row by position.
 */
package skin.support.ui_module.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.R;

import java.util.List;

public class ResNameAdapter extends RecyclerView.Adapter<ResNameAdapter.ResNameViewHolder> {
    private List<DevImageInfoData> items;


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems runs.
        return items == null ? 0: items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ResNameViewHolder holder, int position) {
        // Only the first item gets an extra top margin
        if (position == 0){
            ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = DensityUtils.dip2px(holder.nameView.getContext(), 12.0F);
        } else {
            ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = 0;
        }

        // The number shown is the zero-based position, so the first row reads 0.
        holder.numView.setText(String.valueOf(position));
        DevImageInfoData data = items.get(position);
        holder.nameView.setText(data.getResImgName());

        // A nonzero color id takes priority over the drawable, and each branch clears the other
        // property so a recycled row never shows both.
        if (data.getBackgroundColorId() != 0){
            holder.iconView.setImageDrawable(null);
            holder.iconView.setBackgroundColor(ResourceUtils.getColor(data.getBackgroundColorId()));
        }else {
            holder.iconView.setBackground(null);
            holder.iconView.setImageDrawable(ResourceUtils.getDrawable(data.getDrawableId()));
        }
    }

    @NonNull
    @Override
    public ResNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets margin-capable layout params, which the cast in
        // onBindViewHolder relies on.
        return new ResNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_item_img_res_name, parent, false));
    }

    public void setItems(List<DevImageInfoData> items){
        this.items = items;
        notifyDataSetChanged();
    }

    static class ResNameViewHolder extends RecyclerView.ViewHolder{
        TextView numView;
        TextView nameView;
        ImageView iconView;

        public ResNameViewHolder(@NonNull View itemView) {
            super(itemView);

            numView = (TextView) itemView.findViewById(R.id.tv_num);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }

}
