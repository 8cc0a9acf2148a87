/*
 * Adds extra tag kinds to the group tag adapter. Music (-3), party (-4) and show (-2) tags get an
 * icon, a white fill with a coloured outline, a text colour and, when the inherited jumpToGroup
 * flag is set, a click action. Type -6 gets its own layout and is bound only through onTagBound,
 * so getLayoutRes and bindView both test for -6 to keep the layout and the binding path in step.
 * The drama cover click in onTagBound is attached whether or not jumpToGroup is set. Both
 * constructors build the placeholder image options used for that cover.
 */
package com.solrino.collect.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataGroupPartyTag;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.sharedbox.group.GroupTagAdapter;
import com.solrino.unitydata.TimelineItemResp;

import app.config7.SchemeUrls;
import app.config.constants.AppConstants;
import app.appinit.AppResources;
import ui.click.DebouncedClickListener;

public class DynamicTagAdapter extends GroupTagAdapter {

    // 背景颜色
    private final int backgroundColorRes = R.color.white;
    /**
     * Options for the drama cover image: resized to 20x20 dp, with one drawable as both
     * placeholder and error image; both constructors call initPlaceholderOptions, so it is set
     * before onTagBound runs.
     */
    private ImageLoadOptions placeholderOptions;

    public DynamicTagAdapter(String name) {
        super(name);
        initPlaceholderOptions();
    }

    public DynamicTagAdapter(String name, TimelineItemResp timelineItemResp) {
        super(name, timelineItemResp);
        initPlaceholderOptions();
    }

    @Override
    protected void bindTagView(TextView tvTag, final DataTag dataTag) {
        // The handlers cast on the strength of the type code: -3 must arrive as a
        // DataVideoMusicTag and -4 as a DataGroupPartyTag, or the cast throws ClassCastException;
        // only the -2 handler checks with instanceof. All other codes use the base styling.
        switch (dataTag.getType()) {
            case -3:
                applyMusicTag(tvTag, dataTag);
                break;
            case -4:
                applyPartyTag(tvTag, dataTag);
                break;
            case -2:
                applyPiaShowTag(tvTag, dataTag);
                break;
            default:
                super.bindTagView(tvTag, dataTag);
                break;
        }
    }

    private void applyMusicTag(TextView textView, DataTag dataTag) {
        Context context = textView.getContext();
        final DataVideoMusicTag musicTag = (DataVideoMusicTag) dataTag;
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_black_music);

        Drawable bg = textView.getBackground();
        // Only a GradientDrawable background gets the orange stroke and white fill; any other
        // background keeps its look while the text colour and icon still change.
        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg;
            gradientDrawable.setStroke(getItemTypeCount(), context.getResources().getColor(R.color.video_color_F7A15F));
            gradientDrawable.setColor(context.getResources().getColor(backgroundColorRes));
        }
        textView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));

        // setCompoundDrawables draws with these explicit bounds: a 40x40 icon gets (0,2,39,39),
        // shifted down 2 px and 1 px short on the right and bottom.
        drawableLeft.setBounds(0, 2, drawableLeft.getIntrinsicWidth() - 1, drawableLeft.getIntrinsicHeight() - 1);
        textView.setCompoundDrawables(drawableLeft, null, null, null);

        if (jumpToGroup) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The global flag is read at click time, so a change made after binding still
                    // blocks or allows the jump.
                    if (!AppConstants.jumpDisabled) {
                        // Builds the material video page URL from the tag's material id, with 0 as
                        // the second argument.
                        String url = SchemeUrls.materialVideoUrl(musicTag.getMaterialId(), 0);
                        RouteUtils.openUrl(v.getContext(), url);
                    }
                }
            });
        }
    }

    private void initPlaceholderOptions() {
        placeholderOptions = ImageLoadOptions.create()
                .setResizeSizeDp(20, 20)
                .setPlaceholderAndErrorDrawable(R.drawable.icon_bg_placeholder_52_48)
                .enableOriginalSize();
    }

    private void applyPartyTag(TextView textView, DataTag dataTag) {
        Context context = textView.getContext();
        // The formatted party label replaces the text only when the tag has a name; otherwise the
        // view keeps its existing text.
        if (!TextUtils.isEmpty(dataTag.getName())) {
            textView.setText(String.format(context.getString(R.string.tv_party_tag), dataTag.getName()));
        }
        final DataGroupPartyTag partyTag = (DataGroupPartyTag) dataTag;
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_group_party_lable);

        Drawable bg = textView.getBackground();
        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg;
            gradientDrawable.setStroke(getItemTypeCount(), context.getResources().getColor(R.color.color_9EBBFB));
            gradientDrawable.setColor(context.getResources().getColor(backgroundColorRes));
        }
        // This text colour is resolved through the application-wide context, unlike the view
        // context used for the stroke.
        textView.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_9EBBFB));

        // Keeps the icon's full intrinsic size and moves it 3 px down: a 40x40 icon gets
        // (0,3,40,43).
        drawableLeft.setBounds(0, 3, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight() + 3);
        textView.setCompoundDrawables(drawableLeft, null, null, null);

        if (jumpToGroup) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Party info is read when the click happens; with none, the click does
                    // nothing, otherwise the detail URL is built from the party id and its group
                    // id.
                    if (partyTag.getDataPartyInfo() != null) {
                        RouteUtils.openUrl(v.getContext(),
                                SchemeUrls.groupActivityDetailUrl(partyTag.getDataPartyInfo().getId(), partyTag.getDataPartyInfo().getGroupId()));
                    }
                }
            });
        }
    }

    private void applyPiaShowTag(TextView textView, DataTag dataTag) {
        // A -2 tag of any other class is skipped and the view keeps whatever styling it had.
        if (!(dataTag instanceof DataPiaShowTag)) {
            return;
        }

        Context context = textView.getContext();
        final DataPiaShowTag piaShowTag = (DataPiaShowTag) dataTag;

        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_dynamic_flow_well_n);
        // Top is 2 but the bottom stays at the intrinsic height, so a 40x40 icon is drawn 38 px
        // tall within (0,2,40,40).
        drawableLeft.setBounds(0, 2, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);

        Drawable bg = textView.getBackground();
        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg;
            gradientDrawable.setStroke(getItemTypeCount(), context.getResources().getColor(R.color.video_color_F7A15F));
            gradientDrawable.setColor(context.getResources().getColor(backgroundColorRes));
        }

        textView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));

        if (jumpToGroup) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConstants.jumpDisabled) {
                        // Opens the content party page with the show id and tag name, passing
                        // false as the last argument.
                        JumpServiceLocator.getInstance().getVideoJumpService().openContentParty(v.getContext(),
                                piaShowTag.getPiaShowId(), piaShowTag.getName(), false);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes(int position) {
        // Type -6 must match the check in bindView, because onTagBound looks up views from
        // item_flow_bind_drama.
        DataTag dataGroup = items.get(position);
        // Type -6 gets the drama layout; every other type, including a null item, uses the base
        // layout.
        if (dataGroup != null && dataGroup.getType() == -6) {
            return R.layout.item_flow_bind_drama;
        }
        return super.getLayoutRes(position);
    }

    @Override
    protected void onTagBound(final View itemView, DataTag dataTag) {
        super.onTagBound(itemView, dataTag);
        // Only a DataBindDramaTag gets the cover, title and click; for any other class only the
        // base onTagBound runs.
        if (dataTag instanceof DataBindDramaTag) {
            final DataBindDramaTag dramaTag = (DataBindDramaTag) dataTag;
            TextView tagCover = (TextView) itemView.findViewById(R.id.tv_item_tag);
            ImageView dramaCover = (ImageView) itemView.findViewById(R.id.iv_item_bind_drama_cover);
            tagCover.setText(dramaTag.getRadioDramaTitle());

            UxinImageLoader.getInstance().displayWithOptions(dramaCover, dramaTag.getRadioDramaCover(), placeholderOptions);
            // Debounced listener on the whole item, attached whatever jumpToGroup is; it opens the
            // radio episode by drama id and business type.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    JumpServiceLocator.getInstance().getRadioJumpService()
                            .openRadioEpisode(itemView.getContext(), dramaTag.getRadioDramaId(), dramaTag.getBizType());
                }
            });
        }
    }

    @Override
    public void bindView(int position, int dataCountPerLoop, View itemView, DataTag dataObj) {
        // Type -6 skips super.bindView entirely and is bound only through onTagBound.
        if (dataObj != null && dataObj.getType() == -6) {
            onTagBound(itemView, dataObj);
        } else {
            super.bindView(position, dataCountPerLoop, itemView, dataObj);
        }
    }
}
