/*
 * Callbacks for an item's menu actions (praise, comment, gift, reward, more), each receiving the
 * triggering view and the item data.
 */
package timeline2;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * 动态 item 菜单区域业务接口
 */
public interface TimelineItemMenuListener {

    void onPraise(View view, TimelineItemResp data);

    void onComment(View view, TimelineItemResp data);

    void onGift(View view, TimelineItemResp data);

    void onReward(View view, TimelineItemResp data);

    void onMore(View view, TimelineItemResp data);

}
