/*
 * Callbacks for per-item actions, each given the view, the position and the item; onItemChanged
 * also receives the previous item as lastData.
 */
package timeline2;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * 动态 单一行为 业务接口
 */
public interface TimelineItemActionListener {

    void onItemClick(View view, int position, TimelineItemResp item);

    void onItemPlay(View view, int position, TimelineItemResp item);

    void onItemChanged(View view, int position, TimelineItemResp timelineItemResp, TimelineItemResp lastData);

    void onItemDelete(View view, int position, TimelineItemResp timelineItemResp);

    void onItemShare(View view, int position, TimelineItemResp timelineItemResp);
}
