/*
 * Binds tags into a flow of small labels that all share one layout, with three looks chosen by tag
 * type. Type 2 shows an optional icon and a name-plus-honor text. Type 4 hides the text and shows
 * a guard group view. Other types show the plain name. In editable mode the name text also gets a
 * click listener chosen by type. Clicks open the tag's link and report an analytics event; the
 * guard view's click reports only after a login user has been set through setLoginUser. One
 * GuardStyle object is shared across binds and refilled on each one.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.GuardStyle;
import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.character.EditCharacterActivity;
import com.solrino.sharedbox.guard.utils.GuardStyleUtils;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.HashMap;

/**
 * 主播荣耀标签Adapter
 */

public class HonorTagAdapter extends BaseRecyclerAdapter<DataTag> {
    public static final int STYLE_DEFAULT = 0;
    /**
     * Passed to the guard group view on each guard-tag bind.
     */
    public static final int STYLE_COMPACT = 1;
    private Context context;
    /**
     * Only this mode adds click listeners to the name text; any other mode skips the listener
     * block entirely.
     */
    public static final int MODE_EDITABLE = 0;
    public static final int TAG_TYPE_HONOR = 2;
    public static final int TAG_TYPE_GUARD = 4;

    private int mode;
    /**
     * Null until setLoginUser is called. While it is null, clicks on the guard view still open the
     * link but send no analytics event.
     */
    private DataLogin loginUser;
    /**
     * Shared by every bind. Its name and style id are overwritten from the current tag before each
     * use.
     */
    private GuardStyle guardStyle;

    public HonorTagAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        guardStyle = new GuardStyle();
    }

    public void setLoginUser(DataLogin loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * Returns early on a null item or a holder of another class. The name color is reset to white
     * first, so a recycled label does not keep an earlier color.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DataTag item = getItem(position);
        if (item == null) {
            return;
        }
        if (!(viewHolder instanceof HonorTagViewHolder)) {
            return;
        }
        HonorTagViewHolder holder = (HonorTagViewHolder) viewHolder;
        String nameText = item.getName();
        String honorText = item.getHonor();
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        if (item.getType() == TAG_TYPE_HONOR) {
            holder.guardGroupView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                holder.iconImage.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(holder.iconImage, item.getIconUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(12, 12));
            } else {
                holder.iconImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(honorText)) {
                if (!TextUtils.isEmpty(nameText)) {
                    // Names longer than five characters are cut to five characters plus an
                    // ellipsis. For example, "ABCDEFG" with honor "Top1" becomes "ABCDE... Top1",
                    // and the grey span covers indices 0 to 8, which is the shortened name
                    // including its dots, while the honor part stays white.
                    if (nameText.length() > 5) {
                        nameText = nameText.substring(0, 5) + "...";
                    }
                    String str = nameText + " " + honorText;
                    SpannableStringBuilder sb = new SpannableStringBuilder(str);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_989A9B));
                    sb.setSpan(colorSpan, 0, nameText.length(), 0);
                    holder.nameText.setText(sb);
                } else {
                    // Without a name, the honor text is shown on its own in white.
                    holder.nameText.setText(honorText);
                }
                holder.nameText.setVisibility(View.VISIBLE);
                // 去掉背景
                holder.nameText.setBackground(null);
            } else {
                // With no honor text the label is hidden, even if a name exists.
                holder.nameText.setVisibility(View.GONE);
            }
        } else if (item.getType() == TAG_TYPE_GUARD) {
            // An empty name skips this whole block, leaving the holder's views as they were.
            if (!TextUtils.isEmpty(nameText)) {
                guardStyle.setName(nameText);
                guardStyle.setStyleId(item.getStyleId());
                // The text view is styled from the style id, then hidden right after, so the guard
                // group view is what appears.
                guardStyle.bindTextView(holder.nameText, guardStyle.getResId(GuardStyleUtils.getResIndex(guardStyle.getStyleId())), GuardStyleUtils.getTextColor(guardStyle.getStyleId()));
                holder.nameText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.GONE);
                //守护样式
                holder.guardGroupView.setStyle(STYLE_COMPACT);
                DataFansGroupLevelInfoResp fansGroupLevelInfoResp = item.getFansGroupLevelInfoResp();
                // With fans-group level info, the view gets the level plus three status flags from
                // it. Otherwise the shorter overload is used, with the tag's own level and two
                // false flags.
                if (fansGroupLevelInfoResp != null) {
                    holder.guardGroupView.setData(fansGroupLevelInfoResp.getLevel(), nameText, false, fansGroupLevelInfoResp.isGrayMedalStatus(), fansGroupLevelInfoResp.isWeeklyDone(), fansGroupLevelInfoResp.isFanLoveUpgrade());
                } else {
                    holder.guardGroupView.setData(item.getLevel(), nameText, false, false);
                }
                holder.guardGroupView.setVisibility(View.VISIBLE);
                holder.guardGroupView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        RouteUtils.openLink(context, item.getLink());
                        if (loginUser != null) {
                            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_glory_group")
                                    .setEventType("1")
                                    .report();
                        }
                    }
                });
            }
        } else {
            // Other types hide the icon and the guard view. An empty name leaves the text view's
            // visibility unchanged.
            holder.iconImage.setVisibility(View.GONE);
            holder.guardGroupView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(nameText)) {
                holder.nameText.setText(nameText);
                holder.nameText.setVisibility(View.VISIBLE);
            }
        }
        if (mode == MODE_EDITABLE) {
            // Type 0 tags open the character editor. Honor and guard tags open their link and
            // report the click. Other types clear any listener a recycled holder still carried.
            if (item.getType() == 0) {
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditCharacterActivity.launch(context);
                    }
                });
            } else if (item.getType() == TAG_TYPE_HONOR || item.getType() == TAG_TYPE_GUARD) {
                holder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtils.openLink(context, item.getLink());
                        reportGloryClick(context, item);
                    }
                });
            } else {
                holder.nameText.setOnClickListener(null);
            }
        }
    }

    /**
     * Sends a click event for the consume page, with the present rank and rank type as string
     * extras. A null context or item sends nothing.
     */
    private void reportGloryClick(Context context, DataTag item) {
        if (context == null) {
            return;
        }
        if (item == null) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<String, String>(4);
        eventMap.put("radioplay_list_present_rank", String.valueOf(item.getPresentRank()));
        eventMap.put("glory_type", String.valueOf(item.getRankType()));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_glory_group")
                .setEventType("1")
                .setExtras(eventMap).report();
    }

    /**
     * Every tag uses the same layout, inflated against the parent without attaching, so the three
     * looks come only from toggling views at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HonorTagViewHolder(LayoutInflater.from(context).inflate(R.layout.person_item_honor_view_flow_tag, viewGroup, false));
    }

    /**
     * An inner class whose fields the adapter reads directly; each view is found once per inflated
     * label.
     */
    class HonorTagViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView iconImage;
        GuardGroupView guardGroupView;

        public HonorTagViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_item_flow_tag);
            iconImage = itemView.findViewById(R.id.iv_item_flow_tag);
            guardGroupView = itemView.findViewById(R.id.ggv_guard_name);
        }
    }
}
