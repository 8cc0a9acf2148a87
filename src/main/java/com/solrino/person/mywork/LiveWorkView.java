/*
 * Fills the right-hand panel of a live-stream entry in the personal works tab: title, tags, a
 * buyer or viewer count with a leading icon, and an update-time line kept hidden. The constructors
 * chain to the three-argument one, which inflates the layout into this view and caches its
 * children; setData fills them from the item's room info, building the tag adapter with the
 * current requestPage.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 描述：个人中心---作品Tab--直播右边View（标题,标签,时间,观看数）
 */

public class LiveWorkView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView lookerNumView;
    private TextView updateTimeView;
    /**
     * Stays null unless setRequestPage runs before setData.
     */
    private String requestPage;

    public LiveWorkView(@NonNull Context context) {
        this(context,null);
    }

    public LiveWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.live_work_right_layout,this,true);
        titleView = view.findViewById(R.id.tv_title);
        tagLayout = view.findViewById(R.id.ftl_tags);
        lookerNumView = view.findViewById(R.id.tv_looker_num);
        updateTimeView = view.findViewById(R.id.tv_update_time);
        // setData writes the live start time into this view but never changes its visibility, so
        // it stays hidden.
        updateTimeView.setVisibility(View.GONE);
    }


    public void setData(TimelineItemResp bean){
        DataLiveRoomInfo resp = bean.getRoomResp();
        // Without room info every child keeps its previous content, which matters when the same
        // view is filled again for another item.
        if (resp != null) {
            titleView.setText(resp.getTitle());

            List<DataTag> tags =resp.getTagList();
            TagListAdapter<DataTag> adapter = new WorkTagAdapter(context, requestPage);
            tagLayout.setTagAdapter(adapter);
            adapter.setItems(tags);
            //更新时间
            updateTimeView.setText(String.format(context.getString(R.string.work_update_time), String.valueOf(resp.getLiveStartTime())));
            //付费直播间，展示付费数
            if(resp.getGoldPrice() > 0L){
                // A gold price above zero, say 50, marks a paid room and shows the shop icon with
                // the pay count; a price of 0 takes the else branch with the read icon and the
                // watch count.
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_intro_shop_n);
                // setCompoundDrawables draws with the drawable's own bounds, so these are set to
                // its minimum size or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这里设置的大小为实际要显示的大小
                lookerNumView.setCompoundDrawables(drawable, null, null, null); //左侧图标
                lookerNumView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0F));
                lookerNumView.setText(NumberFormatUtil.formatNumber(resp.getPayNumber()));
            }else{
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_fictions_particulars_read);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这里设置的大小为实际要显示的大小
                lookerNumView.setCompoundDrawables(drawable, null, null, null); //左侧图标
                lookerNumView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4.0F));
                lookerNumView.setText(NumberFormatUtil.formatNumber(resp.getWatchNumber()));
            }
        }
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
