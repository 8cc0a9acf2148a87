/*
 * RecyclerView adapter listing collected image resources, where each row shows its position, the
 * resource name, and either a colour swatch or the drawable. setImageInfos swaps in a list and
 * redraws every row; a null list shows no rows.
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

// 反查全部资源 进行一一对应显示
public class ResImageAdapter extends RecyclerView.Adapter<ResImageAdapter.ResImageViewHolder> {
    private List<DevImageInfoData> imageInfos;

    @Override
    public int getItemCount() {
        return imageInfos==null?0:imageInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ResImageAdapter.ResImageViewHolder holder, int position) {
        // Row 0 gets a 12 dp top margin; every other row is reset to the margin read at inflation,
        // because recycled holders may still carry the first row's value.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(holder.nameView.getContext(), 12);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = holder.defaultTopMargin;
        }
        holder.indexView.setText(String.valueOf(position));
        DevImageInfoData data = imageInfos.get(position);
        holder.nameView.setText(data.getResImgName());
        // A non-zero colour id wins over the drawable id, and the other slot is cleared so a
        // recycled view shows no leftover image or colour.
        if (data.getBackgroundColorId() != 0) {
            holder.iconView.setImageDrawable(null);
            holder.iconView.setBackgroundColor(ResourceUtils.getColor(data.getBackgroundColorId()));
        } else {
            holder.iconView.setBackground(null);
            holder.iconView.setImageDrawable(ResourceUtils.getDrawable(data.getDrawableId()));
        }
    }

    @NonNull
    @Override
    public ResImageAdapter.ResImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dev_item_img_res_name, parent, false));
    }

    public void setImageInfos(List<DevImageInfoData> datas) {
        this.imageInfos = datas;
        notifyDataSetChanged();
    }

    static class ResImageViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        TextView nameView;
        ImageView iconView;
        int defaultTopMargin;

        public ResImageViewHolder(@NonNull View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_num);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            // Inflating against the parent gives the item margin layout params, so the layout's
            // own top margin is captured here once per holder.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin;
        }
    }

}
