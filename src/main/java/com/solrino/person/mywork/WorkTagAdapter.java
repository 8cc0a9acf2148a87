/*
 * Binds group tags into a flow layout as coloured chips. Tapping a chip opens that tag and may
 * record a click event. The colours depend on the inherited enabled flag: when it is off, the chip
 * keeps its own background and gets a palette outline. Otherwise it gets a fresh chip background
 * filled with the group's secondary colour. pageId comes from the caller and goes with every tag
 * navigation, while the analytics page id is read from the Context.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.group.GroupTagNavigator;
import com.solrino.sharedbox.group.GroupTagStyles;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.HashMap;

import uxa.UxaPageProvider;

public class WorkTagAdapter extends TagListAdapter<DataTag> {
    /**
     * Checked when each view is bound. Clicks are only wired while this is true.
     */
    private boolean clickable = true;
    private Context context;
    private int tagBgColor = R.color.white;
    private static final int DEFAULT_TAG_STYLE = 1;

    private String pageId;

    public WorkTagAdapter(Context context,String pageId) {
        this.context = context;
        this.pageId = pageId;
    }

    @Override
    public int getLayoutRes(int type) {
        return R.layout.item_flow_group_tag;
    }

    /**
     * Uses the tag's own id as the stable item id.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public void bindView(int type, int pos, View view, final DataTag tag) {
        TextView tagTextView = view.findViewById(R.id.tv_item_flow_tag);
        if (tag != null) {
            view.setVisibility(View.VISIBLE);
            // The tag name is written only when it is not empty, so a recycled view can keep its
            // earlier text.
            String bgUrl = tag.getName();
            if (!TextUtils.isEmpty(bgUrl)) {
                tagTextView.setText(bgUrl);
            }

            // Palette colour resource chosen from the tag id. Only the outlined style uses it.
            int colorBgRes = GroupTagStyles.getPaletteColorRes(tag.getId());
            Drawable background = tagTextView.getBackground();
            // The outline style needs a GradientDrawable background. It draws a 1px stroke in the
            // palette colour, a white fill, and palette-coloured text.
            if (!enabled && background instanceof GradientDrawable){
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setStroke(1, ContextCompat.getColor(context,colorBgRes));
                gradientDrawable.setColor(ContextCompat.getColor(context,tagBgColor));
                tagTextView.setTextColor(ContextCompat.getColor(context,colorBgRes));
            } else {
                // mutate gives this chip its own copy of the drawable, so setting the colour does
                // not change other views that use the same resource. The fill and stroke both use
                // the group's secondary colour.
                GradientDrawable gradientDrawable = (GradientDrawable )tagTextView.getResources().getDrawable(R.drawable.bg_flow_tag).mutate();
                gradientDrawable.setColor(GroupColorHelper.getGroupSecondaryColor(tag));
                gradientDrawable.setStroke(1,GroupColorHelper.getGroupSecondaryColor(tag));
                tagTextView.setBackgroundDrawable(gradientDrawable);
                tagTextView.setTextColor(ContextCompat.getColor(context,R.color.color_8027292b));
            }

            // Clears any compound drawables from the text view.
            tagTextView.setCompoundDrawables(null, null, null, null);


            if (clickable) {
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page id for analytics, taken from the Context when it provides one.
                        if (context == null) {
                            return;
                        }
                        String sourcePageId = null;
                        if (context instanceof UxaPageProvider) {
                            sourcePageId = ((UxaPageProvider) context).getUxaPageId();
                        }

                        // Opens the tag with the adapter's pageId whether or not a source page was
                        // found.
                        GroupTagNavigator.openTagWithSource(context, tag, pageId, null);

                        // The click event is sent only when a non-empty source page id was found,
                        // with the tag id as the group parameter.
                        if (!TextUtils.isEmpty(sourcePageId)) {
                            HashMap<String, String> stringStringHashMap = new HashMap<>(2);
                            stringStringHashMap.put("group", String.valueOf(tag.getId()));
                            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_tag_group")
                                    .setEventType("1")
                                    .setCurrentPageId(sourcePageId)
                                    .setEventParams(stringStringHashMap)
                                    .send();
                        }
                    }
                });
            }

        } else {
            tagTextView.setVisibility(View.GONE);
        }
    }
}
