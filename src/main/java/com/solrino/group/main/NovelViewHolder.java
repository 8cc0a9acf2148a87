/*
 * View holder for a novel timeline item. It reuses RadioDramaViewHolder's layout, quote, like
 * button, comment and icon logic, and supplies novel data instead. Binding shows the first comment
 * as a quote when it has text; otherwise it shows the novel's introduction and its author. A click
 * opens the novel detail page for the current business type.
 */
package com.solrino.group.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.group.R;
import com.solrino.unitydata.TimelineItemResp;

import analytics3.AnalyticsUtil;

class NovelViewHolder extends RadioDramaViewHolder {

    /**
     * The parent's context and low-memory flag are private, so this class keeps its own copies
     * with the same values.
     */
    private Context context2;
    private boolean lowEndDevice2;

    public NovelViewHolder(LayoutInflater inflater, ViewGroup parent,
                           BaseListRecyclerAdapter adapter, String bizType) {
        super(inflater, parent, adapter, bizType);
        lowEndDevice2 = DeviceUtils.isMemoryLow();
        context2 = parent.getContext();
    }

    @Override
    public void bindData(Object object) {
        DataNovelDetailWithUserInfo data = extractNovelResp(object);
        if (data == null) return;
        // The novel id becomes the root id that the inherited like button uses when toggling a
        // like on the quoted comment.
        String quoteContent = bindComment(data.getId(), data.getCommentRespList());

        boolean showQuote = !TextUtils.isEmpty(quoteContent);
        TextView tvContent = (TextView) getView(R.id.tv_content);
        // bindComment has already bound the commenter as author when a quote is shown; the novel
        // author is bound only in the other branch.
        if (showQuote) {
            showQuoteText(quoteContent, tvContent);
        } else {
            tvContent.setText(data.getIntroduce());
            bindAuthor(data.getUserResp());
        }

        setText(R.id.tv_title, data.getTitle());
        // Square cover using the parent's imageWidth for both sides.
        UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.view_cover),
                data.getCoverPicUrl(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(imageWidth, imageWidth)
                        .setForceStaticImage(lowEndDevice2)
        );
        showComments(data.getCommentCount(), data.getCommentPic());
        showIcons(data.getIconUrlList());
    }

    private DataNovelDetailWithUserInfo extractNovelResp(Object object) {
        if (!(object instanceof TimelineItemResp)) return null;
        return ((TimelineItemResp) object).getNovelResp();
    }

    /**
     * Called by the parent's click listener, which also logs its own radio click event after this
     * returns.
     */
    @Override
    protected void handleItemClick(View v, Object object) {
        if (object instanceof TimelineItemResp) {
            TimelineItemResp item = (TimelineItemResp) object;
            JumpServiceLocator.getInstance().getNovelJumpService()
                    .openNovelDetail(v.getContext(), bizType, item.getNovelResp());
            GroupFindTracker.trackTimelineClick(item);
            AnalyticsUtil.logEventSimple(context2, "um_event_click_novel_index_group_page");
        }
    }

}
