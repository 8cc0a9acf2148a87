/*
 * RecyclerView adapter that shows dubbing materials as rows with cover, title, reference count and
 * provider name. Tapping a row opens playback, and tapping the dubbing button opens
 * MixingActivity; both pass along the adapter's theme id. The adapter keeps its own list, which
 * setMaterials refills completely before redrawing every row.
 */
package com.solrino.video.material.dubbing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.Analytics;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.video.R;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.pia.activity.DubbingVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: setMaterials copies elements into it, so later changes to the caller's
     * list do not show until setMaterials is called again.
     */
    private List<DataMaterialDetail> materials;
    /**
     * Forwarded unchanged to both screens launched from a row.
     */
    private long themeId;

    public MaterialAdapter(Context context, long themeId) {
        this.context = context;
        materials = new ArrayList<>();
        this.themeId = themeId;
    }

    @Override
    public int getItemCount() {
        return null == materials ? 0 : materials.size();
    }

    /**
     * Replaces the contents but keeps the same list object, so the field stays the adapter's own
     * list; the argument must be non-null because ArrayList.addAll throws on null.
     */
    public void setMaterials(List<DataMaterialDetail> materials) {
        if (this.materials == null) {
            this.materials = new ArrayList<>();
        } else {
            this.materials.clear();
        }
        this.materials.addAll(materials);
        // Rebinds every visible row without item animations, whatever actually changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, int position) {
        DataMaterialDetail detail = materials.get(position);
        DataMaterial materialResp = detail.getMaterialResp();
        // Items without material data show empty text, the placeholder image and no click listeners.
        if (null != materialResp) {
            // The cover is requested at 75 by 42 dp converted to pixels, with the placeholder
            // drawable passed to the loader.
            UxinImageLoader.getInstance().displayWithSize(holder.coverImage, materialResp.getCoverPic(), R.drawable.bg_placeholder_94_53, DisplayUtils.dpToPx(75), DisplayUtils.dpToPx(42));
            holder.materialName.setText(materialResp.getTitle());
            holder.humanNumText.setText(NumberFormatUtil.formatCount(materialResp.getReferenceCount()));
            DataLogin userResp = detail.getUserResp();
            if (null != userResp) {
                holder.providerText.setText(String.format(context.getString(R.string.video_dubbing_material_provider), userResp.getNickname()));
            } else {
                // Cleared explicitly because holders are reused and would otherwise keep the
                // previous item's provider.
                holder.providerText.setText("");
            }
            // Listeners are set again on every bind because holders are recycled; each new
            // listener captures this row's materialResp, so a reused holder launches the current
            // item and not an earlier one.
            holder.dubbingButton.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    MixingActivity.launch(v.getContext(), materialResp.getId(), themeId);
                    Analytics.getInstance().createEvent(v.getContext(), "default", "record_click")
                            .setType("1").send();
                }
            });
            holder.rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The trailing 2 fills the same launch slot where PublishSuccessActivity
                    // passes 1.
                    DubbingVideoPlayActivity.STARTER.launch(v.getContext(), materialResp.getId(), null, themeId, 2);
                }
            });
        } else {
            holder.coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
            holder.materialName.setText("");
            holder.humanNumText.setText("");
            holder.providerText.setText("");
            // Removing the listeners matters here because a recycled holder would otherwise still
            // launch the material it showed before.
            holder.dubbingButton.setOnClickListener(null);
            holder.rootView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        return new MaterialViewHolder(LayoutInflater.from(context).inflate(R.layout.video_include_material_list_item, parent, false));
    }

    public static class MaterialViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView materialName;
        public TextView humanNumText;
        public View dubbingButton;
        public TextView providerText;
        public View rootView;

        /**
         * Looks the child views up once per inflated row, so binding never searches the hierarchy;
         * rootView is the whole item.
         */
        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.cover_iv);
            materialName = itemView.findViewById(R.id.material_name);
            humanNumText = itemView.findViewById(R.id.dubbing_human_num);
            providerText = itemView.findViewById(R.id.material_provider);
            dubbingButton = itemView.findViewById(R.id.tv_item_dubbing);
        }
    }
}
