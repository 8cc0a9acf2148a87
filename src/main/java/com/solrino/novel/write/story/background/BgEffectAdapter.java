/*
 * Shows a list of scroll-transition effects. Each row has a name, an animated preview loaded from
 * a url and a check mark on the selected row. The constructor fills a fixed list of three effects.
 * It then preselects the effect whose id matches the dynamic effect of the passed media resource,
 * and copies that index into the shared static BgMediaAdapter.lastSelectedIndex. A tap reports the
 * tapped effect to the registered EffectClickListener and rebinds only the old and new rows, using
 * Boolean payloads that toggle the check icon.
 */
package com.solrino.novel.write.story.background;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.background.BgEffectData;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动转场配置
 */
public class BgEffectAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Index into effects of the checked row. It starts at 0, so the first effect stays checked
     * when no initial resource matches.
     */
    private int selectedIndex = 0;
    private final LayoutInflater inflater;
    private List<BgEffectData> effects;
    private EffectClickListener listener;
    private DataMediaRes initialRes;

    public BgEffectAdapter(Context context, DataMediaRes data) {
        this.effects = new ArrayList<>();
        this.context = context;
        // Effects must be loaded after context is set, because loadEffects reads strings from it,
        // and before selectInitialEffect scans them.
        loadEffects();
        this.initialRes = data;
        selectInitialEffect();
        inflater = LayoutInflater.from(this.context);
    }

    private void selectInitialEffect() {
        if (initialRes == null) {
            return;
        }
        for (int i = 0; i < effects.size(); i++) {
            // Ids are compared, not positions. In loadEffects each id equals its index, so an
            // initial dynamic effect of 2 selects index 2. If no id matches, selectedIndex stays 0
            // and the static index is left unchanged.
            if (effects.get(i).getEffectId() == initialRes.getDynamicEffect()) {
                selectedIndex = i;
                BgMediaAdapter.lastSelectedIndex = i;
                break;
            }
        }
    }

    private void selectEffect(int position) {
        // Tapping the row that is already checked does nothing, so no payload rebind happens for
        // it.
        if (selectedIndex != position) {
            final int oldSelectedIndex = selectedIndex;
            selectedIndex = position;
            if (listener != null) {
                listener.onEffectClick(effects.get(position).getEffectId());
            }
            // The Boolean payloads reach the three-argument onBindViewHolder, which only flips the
            // check icon. False unchecks the previous row and true checks the new one, so moving
            // from 0 to 2 rebinds rows 0 and 2 only.
            if (oldSelectedIndex >= 0) {
                notifyItemChanged(oldSelectedIndex, false);
            }
            notifyItemChanged(selectedIndex, true);
        }
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EffectViewHolder vh = (EffectViewHolder) holder;
        BgEffectData effectData = effects.get(position);
        if (effectData != null) {
            vh.nameView.setText(effectData.getEffectName());
            vh.checkIcon.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
            String url = effectData.getEffectUrl();
            if (!TextUtils.isEmpty(url)) {
                Activity activity = (Activity) context;
                // Loaded as a 56dp square crop, with the item's default drawable passed to
                // setPlaceholderAndErrorDrawable.
                UxinImageLoader.getInstance().displayWithOptions(
                        vh.imageView,
                        url,
                        ImageLoadOptions.create()
                                .setResizeSizeDp(DisplayUtils.dpToPx(56),
                                        DisplayUtils.dpToPx(56))
                                .setPlaceholderAndErrorDrawable(effectData.getDefPic())
                                .setCacheStrategy(1)
                );
            }
            // The click handler captures position at bind time. The effect list never changes
            // after construction, so the captured position stays valid.
            vh.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEffectClick(position);
                    }
                    selectEffect(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position, List payloads) {

        // A non-empty payload list is taken to hold only Boolean check states sent by
        // selectEffect. Only the first entry is read, and any other type would fail the cast. An
        // empty or null list falls back to a full bind.
        if (payloads != null && payloads.size() > 0) {
            final boolean checked = (Boolean) payloads.get(0);
            EffectViewHolder vh = (EffectViewHolder) holder;
            if (checked) {
                vh.checkIcon.setVisibility(View.VISIBLE);
            } else {
                vh.checkIcon.setVisibility(View.GONE);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return new EffectViewHolder(inflater.inflate(R.layout.item_effect_bg, parent, false));
    }

    static class EffectViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        FrameLayout background;
        ImageView checkIcon;

        public EffectViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_effect);
            nameView = itemView.findViewById(R.id.tv_effect);
            background = itemView.findViewById(R.id.fl_effect_bg);
            checkIcon = itemView.findViewById(R.id.iv_effect_on);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Appends three effects with ids 0, 1 and 2, for fast, medium and slow speed in that order.
     * Each has a preview url and a default drawable that is used while loading and on error.
     * Calling it again would append duplicates.
     */
    public void loadEffects() {
        effects.add(new BgEffectData(0,
                context.getString(R.string.fast_switch_effect),
                "https://img.cdn.example/gifpicture/icon_iamge_effect_fast.gif",
                R.drawable.icon_photos_effect_default));
        effects.add(new BgEffectData(1,
                context.getString(R.string.medium_speed_switch_effect),
                "https://img.cdn.example/gifpicture/icon_iamge_effect_med.gif",
                R.drawable.icon_photos_effect_flow));
        effects.add(new BgEffectData(2,
                context.getString(R.string.slow_switch_effect),
                "https://img.cdn.example/gifpicture/icon_iamge_effect_slow.gif",
                R.drawable.icon_photos_effect_near));
    }

    public void setOnEffectClickListener(EffectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the chosen effect from selectEffect.
     */
    public interface EffectClickListener {
        void onEffectClick(int effectId);
    }
}
