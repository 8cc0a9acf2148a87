/*
 * RecyclerView adapter that lists the dubbing materials of one topic. setItems copies a new list
 * into the adapter's own list and rebinds every row. Each bind fills the cover, title, formatted
 * reference count and provider line from a DataMaterialDetail. The row's dubbing button opens
 * MixingActivity with the material id and the adapter's topicId, then sends a "record_click"
 * analytics event. A click anywhere else on the row opens DubbingVideoPlayActivity for the same
 * material and topic.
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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.video.R;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.pia.activity.DubbingVideoPlayActivity;
import listener.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MaterialListHolder> {

    private Context context;
    /**
     * The adapter owns this list; setItems copies elements into it rather than keeping the
     * caller's list, so later changes to that list are not shown.
     */
    private List<DataMaterialDetail> materials;
    /**
     * Fixed for the adapter's lifetime and passed to both screens a row can open.
     */
    private long topicId;

    public MaterialListAdapter(Context context, long topicId) {
        this.context = context;
        this.materials = new ArrayList<>();
        this.topicId = topicId;
    }

    @Override
    public int getItemCount() {
        // The constructor never leaves this null, but the guard keeps the count at 0 if it ever
        // were.
        return materials == null ? 0 : materials.size();
    }

    /**
     * tempMaterials must be non-null, because addAll on null throws NullPointerException after the
     * old items have already been cleared.
     */
    public void setItems(List<DataMaterialDetail> tempMaterials) {
        if (materials == null) {
            materials = new ArrayList<>();
        } else {
            materials.clear();
        }
        this.materials.addAll(tempMaterials);
        // The whole list is replaced, so every row is rebound rather than reporting item-level
        // changes.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialListHolder holder, int position) {
        DataMaterialDetail materialDetail = materials.get(position);
        // A detail without a material shows an empty row with no click listeners.
        final DataMaterial material = materialDetail.getMaterialResp();
        if (material == null) {
            // Holders are recycled, so each field and listener is reset here; otherwise a row
            // could keep the text, image or clicks of a material bound to it earlier.
            holder.coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
            holder.nameText.setText("");
            holder.dubbingCountText.setText("");
            holder.providerText.setText("");
            holder.dubbingButton.setOnClickListener(null);
            holder.rootView.setOnClickListener(null);
            return;
        }
        // The placeholder shows until the cover loads, and the image is requested at 75 by 42 dp
        // converted to pixels.
        ImageLoader.getInstance().displayImage(holder.coverImage,
                material.getCoverPic(),
                R.drawable.bg_placeholder_94_53,
                DensityUtils.dpToPx(75),
                DensityUtils.dpToPx(42));
        holder.nameText.setText(material.getTitle());
        holder.dubbingCountText.setText(NumberFormatUtils.formatCount(material.getReferenceCount()));
        DataLogin user = materialDetail.getUserResp();
        // The provider line is written when the detail carries a user, and cleared otherwise.
        if (user != null) {
            holder.providerText.setText(String.format(context.getString(R.string.video_dubbing_material_provider), user.getNickname()));
        } else {
            holder.providerText.setText("");
        }
        // New listeners are made on each bind, so they capture this row's material and not a
        // recycled holder's earlier one.
        holder.dubbingButton.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(View v) {
                MixingActivity.launch(v.getContext(), material.getId(), topicId);
                AnalyticsTracker.getInstance()
                        .event(v.getContext(), "default", "record_click")
                        .setType("1").send();
            }
        });
        holder.rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                DubbingVideoPlayActivity.STARTER.launch(v.getContext(), material.getId(), null, topicId, 2);
            }
        });
    }

    @NonNull
    @Override
    public MaterialListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new MaterialListHolder(LayoutInflater.from(context).inflate(R.layout.video_include_material_list_item, parent, false));
    }

    public static class MaterialListHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView coverImage;
        public TextView nameText;
        public TextView providerText;
        public TextView dubbingCountText;
        public View dubbingButton;

        /**
         * Each view is found once per holder and reused on every later bind of that holder.
         */
        public MaterialListHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.coverImage = itemView.findViewById(R.id.cover_iv);
            this.nameText = itemView.findViewById(R.id.material_name);
            this.dubbingCountText = itemView.findViewById(R.id.dubbing_human_num);
            this.providerText = itemView.findViewById(R.id.material_provider);
            this.dubbingButton = itemView.findViewById(R.id.tv_item_dubbing);
        }
    }

}
