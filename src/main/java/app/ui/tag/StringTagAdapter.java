/*
 * Binds plain strings to flow-tag views in one of two fixed colour styles chosen at construction.
 * An empty or null string hides its view instead of showing an empty chip.
 */
package app.ui.tag;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.ui.taglist.TagListAdapter;

import skin.support.widget.SkinCompatTextView;

public class StringTagAdapter extends TagListAdapter<String> {
    public static final int STYLE_DARK = 1;
    public static final int STYLE_LIGHT = 2;

    /**
     * Only STYLE_DARK is checked, so STYLE_LIGHT or any other value gets the light look.
     */
    private final int style;

    public StringTagAdapter(int style) {
        this.style = style;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindView(int position, int itemType, View view, String s) {
        TextView tvName = view.findViewById(R.id.tv_item_tag);
        if (TextUtils.isEmpty(s)) {
            tvName.setVisibility(View.GONE);
        } else {
            if (tvName instanceof SkinCompatTextView) {
                ((SkinCompatTextView) tvName).setApplySkinEnable(false);
            }

            // Views are reused, so visibility is set back to VISIBLE, and compound drawables are
            // cleared in case an earlier bind left them.
            tvName.setVisibility(View.VISIBLE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvName.setText(s);
            tvName.setCompoundDrawables(null, null, null, null);

            Drawable background = tvName.getBackground();
            if (background instanceof GradientDrawable) {
                // Dark style uses a translucent white stroke and fill with white text. The light
                // branch uses one grey colour for both stroke and fill, with dark translucent
                // text.
                if (style == STYLE_DARK) {
                    GradientDrawable drawable = (GradientDrawable) background;
                    drawable.setStroke(getItemTypeCount(), tvName.getResources().getColor(R.color.white_50alpha));
                    drawable.setColor(tvName.getResources().getColor(R.color.color_25FFFFFF));
                    tvName.setTextColor(0xffffffff);
                } else {
                    int c = tvName.getResources().getColor(R.color.color_f2f3f5);
                    GradientDrawable drawable = (GradientDrawable) background;
                    drawable.setStroke(getItemTypeCount(), c);
                    drawable.setColor(c);
                    tvName.setTextColor(tvName.getResources().getColor(R.color.color_9927292B));
                }
                tvName.setBackground(background);
            }
        }
    }
}
