/*
 * Binds DataRadioLabel tags into a tag list, one label per item from item_voice_detail_tag. Each
 * item shows the label name on one line, cut with an ellipsis. A debounced tap passes the label's
 * type and id to a LormeVioView.ClickListener. Null views, labels or fields are handled with empty
 * or zero values.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataRadioLabel;
import com.solrino.sharedbox.R;
import com.solrino.ui.taglist.TagListAdapter;

import org.jetbrains.annotations.Nullable;

import ui.click.DebouncedClickListener;

public final class RadioTagAdapter extends TagListAdapter<DataRadioLabel> {
    /**
     * The listener is read when a tap happens, not at bind time, so setting it later still reaches
     * views that are already bound.
     */
    @Nullable
    private LormeVioView.ClickListener listener;

    public final void setListener(@Nullable LormeVioView.ClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    public final LormeVioView.ClickListener getListener() {
        return this.listener;
    }

    @Override
    public void bindView(final int position, int type, @Nullable final View convertView, @Nullable final DataRadioLabel label) {
        TextView tvTag = convertView != null ? (TextView) convertView.findViewById(R.id.tv_title) : null;
        if (tvTag != null) {
            String name = label != null ? label.getName() : null;
            // A missing label or name shows an empty string rather than stale text from a recycled
            // view.
            if (name == null) {
                name = "";
            }
            tvTag.setText(name);
        }
        if (tvTag != null) {
            tvTag.setLines(1);
        }
        if (tvTag != null) {
            tvTag.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (tvTag != null) {
            tvTag.setTextColor(ResourceUtils.getColor(R.color.color_text_ccffffff));
        }
        if (convertView != null) {
            convertView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // A tap is ignored when no listener is set at that moment.
                    LormeVioView.ClickListener clickListener = RadioTagAdapter.this.getListener();
                    if (clickListener != null) {
                        Context context = convertView.getContext();
                        Integer labelType;
                        // Type and id fall back to 0 when the label or the field is null, so the
                        // listener always gets non-null values.
                        int objType = 0;
                        if (label != null && (labelType = label.getType()) != null) {
                            objType = labelType.intValue();
                        }
                        Integer boxedType = objType;
                        Long labelId;
                        long objId = 0;
                        if (label != null && (labelId = label.getId()) != null) {
                            objId = labelId.longValue();
                        }
                        clickListener.onTagClick(context, boxedType, objId);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_voice_detail_tag;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot, not the label.
        return position;
    }
}
