/*
 * Shows a novel's actor section: a horizontal list of up to ten actors, plus a stack of live-room
 * rows. setData is the entry point; it stores the novel id and detail, fills the title and total
 * count, then passes the actors to the adapter and the lives to the row builder. At most three
 * live rows are shown at first, and tapping "more" appends the rest from the stored liveActors
 * list. Showing rows and tapping one each send analytics events that need novelDetail. Follow
 * events update the matching actor in the adapter.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.read.details.actor.ActorListActivity;
import com.solrino.novel.read.details.actor.AnchorListAdapter;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelActorView extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView numView;
    private RecyclerView actorList;
    private Context context;
    private AnchorListAdapter actorAdapter;
    private LinearLayout liveContainer;
    private TextView moreView;
    private View leftLine;
    private View rightLine;
    /**
     * Holds the full live list from the last non-empty setLiveItemView call. A later empty list
     * clears the rows but keeps this old value.
     */
    List<DataNovelActor> liveActors;
    private long novelId;
    private DataNovelDetail novelDetail;

    public NovelActorView(@NonNull Context context) {
        this(context, null);
    }

    public NovelActorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NovelActorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * Builds one row per entry and appends it to liveContainer, so callers that replace the rows
     * clear the container first. A null entry, or an entry without room info, adds no row.
     */
    private void addLiveRoomViews(List<DataNovelActor> item) {
        for(int i = 0; i < item.size(); i++) {
            View view = View.inflate(context,R.layout.item_actor_novel_live,null);
            ImageView cover = view.findViewById(R.id.iv_cover);
            ImageView status = view.findViewById(R.id.iv_status);
            TextView titleTV = view.findViewById(R.id.tv_title);
            TextView des = view.findViewById(R.id.tv_desc);
            DataNovelActor actor = item.get(i);
            if (actor == null) {
                continue;
            }
            titleTV.setText(actor.getActorLiveDesc());
            DataLiveRoomInfo roomInfo = actor.getRoomResp();
            if (null != roomInfo) {
                // Loads the room background at a fixed 119x66 dp. Without a background it loads
                // the host's head portrait at 600x238 px. With neither, the cover is left
                // unloaded.
                if (!TextUtils.isEmpty(roomInfo.getBackPic())) {
                    UxinImageLoader.getInstance().displayWithSize(cover, roomInfo.getBackPic(), R.drawable.bg_placeholder_94_53, DisplayUtils.dpToPx(119), DisplayUtils.dpToPx(66));
                } else if (roomInfo.getUserInfo() != null) {
                    UxinImageLoader.getInstance().displayWithSize(cover, roomInfo.getUserInfo().getHeadPortraitUrl(), R.drawable.bg_placeholder_94_53, 600, 238);
                }
                des.setText(roomInfo.getTitle());
                //展示房间状态（开播才展示动图）
                if (roomInfo.getStatus() == 4) {
                    status.setVisibility(VISIBLE);
                    status.setImageResource(R.drawable.live_anim);
                    // The cast expects live_anim to be a frame animation drawable, which is
                    // started once it is set.
                    AnimationDrawable animationDrawable = (AnimationDrawable) status.getDrawable();
                    if(animationDrawable != null){
                        animationDrawable.start();
                    }
                } else {
                    status.setVisibility(GONE);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actor != null && actor.getRoomResp() != null) {
                            // At tap time this logs a click with the novel and room ids and opens
                            // the room. Only when novelDetail is set does it also send a second
                            // event, whose name and page depend on the novel type.
                            Map<String,String> map = new HashMap<>(4);
                            map.put("novelid",String.valueOf(novelId));
                            map.put("liveroomid",String.valueOf(actor.getRoomResp().getRoomId()));
                            AnalyticsUtil.logEventWithMap(context, "novdetails_livedav_click", map);

                            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, "Android_NovelDetailsActivity",
                                    actor.getRoomResp().getRoomId(), 22006L);
                            
                            //上报点击
                            if (null != novelDetail) {
                                Map umengExtra = new HashMap<>(4);
                                umengExtra.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                                umengExtra.put("novel", novelDetail.getNovelId());

                                HashMap reportMap = new HashMap<>(4);
                                if (null != actor) {
                                    if (null != actor.getRoomResp()) {
                                        reportMap.put("living_room", actor.getRoomResp().getRoomId());
                                    }
                                    if (null != actor.getUserResp()) {
                                        reportMap.put("live_ad_user", actor.getUserResp().getId());
                                    }
                                }
                                String BI_id = "click_novel_detail_live_room_ad";
                                // Novel type 3 switches both the event id and the page name below,
                                // so the two must change together.
                                if (novelDetail.getNovelType() == 3) {
                                    BI_id = "click_avg_detail_live_room_ad";
                                }
                                AnalyticsManager.getInstance().createEventBuilder(
                                        "default",
                                        BI_id)
                                        .setEventType("1")
                                        .setPageName(novelDetail.getNovelType() == 3 ? "avg_read" : "novel_detail")
                                        .setExtension(umengExtra).setRelationData(reportMap)
                                        .commit();
                            }
                        }
                    }
                });
                // The layout params exist only after addView, which is why the margin and height
                // are set afterwards. The cast relies on liveContainer being a LinearLayout.
                liveContainer.addView(view);
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin= DensityUtils.dip2px(context,10);
                layoutParams.height= DensityUtils.dip2px(context,80);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private void setMoreAndLinesVisible(boolean less) {
        // Passing true hides the "more" label and both divider lines; passing false shows them.
        int vIsble = less ? GONE : VISIBLE;
        leftLine.setVisibility(vIsble);
        rightLine.setVisibility(vIsble);
        moreView.setVisibility(vIsble);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_novel_actor, this, true);
        titleView = (TextView) findViewById(R.id.tv_actor_title);
        numView = findViewById(R.id.tv_actor_num);
        actorList = findViewById(R.id.rv_actor);
        liveContainer = findViewById(R.id.ll_living_container);
        moreView = findViewById(R.id.tv_more);
        leftLine = findViewById(R.id.line_left);
        rightLine = findViewById(R.id.line_right);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actorList.setLayoutManager(manager);
        if (null == actorAdapter) {
            actorAdapter = new AnchorListAdapter(context);
        }
        actorList.setFocusable(false);
        actorList.setAdapter(actorAdapter);
        moreView.setOnClickListener(this);
        numView.setOnClickListener(this);
    }

    private void setActorsListView(List<DataNovelActor> actors) {
        // With no actors the whole section is hidden, live rows included. A later call with actors
        // makes it visible again.
        if (actors == null || actors.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<DataNovelActor> items = actors;
        // Caps the visible actors at ten. subList is a view of the caller's list, not a copy.
        if (actors.size() > 10) {
            items = actors.subList(0, 10);
        }
        actorAdapter.setItems(items);
    }

    private void setLiveItemView(List<DataNovelActor> lives) {
        if (lives == null || lives.size() == 0) {
            liveContainer.removeAllViews();
            setMoreAndLinesVisible(true);
            return;
        }
        liveActors = lives;
        int size = lives.size();
        // Three or fewer lives fit without the "more" control. For example, five lives show rows 0
        // to 2 and the "more" control, leaving rows 3 and 4 for onClick.
        boolean physical = size <= 3;
        setMoreAndLinesVisible(physical);
        List<DataNovelActor> shown = physical ? lives : lives.subList(0, 3);
        liveContainer.removeAllViews();
        addLiveRoomViews(shown);
        // The show event needs novelDetail, which setData assigns before calling this method.
        if (shown != null && shown.size() > 0 && null != novelDetail) {
            Map umengExtra = new HashMap<>(4);
            umengExtra.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
            umengExtra.put("novel", novelDetail.getNovelId());

            Map<String, String> reportMap = new HashMap<>(2);
            StringBuilder roomIds = new StringBuilder("");
            // Joins room ids from the full lives list, not only the rows shown, separated by
            // commas. An entry without room info still gets its separator, so ids 12, none, 34
            // give "12,,34".
            for (int i = 0; i < lives.size(); i++) {
                DataNovelActor actor = lives.get(i);
                if (actor != null && actor.getRoomResp() != null) {
                    roomIds.append(actor.getRoomResp().getId());
                }
                if (i != (lives.size() - 1)) {
                    roomIds.append(",");
                }
            }
            reportMap.put("rooms", roomIds.toString());
            String BI_id = "novel_detail_live_room_ad_show";
            if (novelDetail.getNovelType() == 3) {
                BI_id = "avg_detail_live_room_ad_show";
            }
            AnalyticsManager.getInstance().createEventBuilder(
                    "default",
                    BI_id)
                    .setEventType("7")
                    .setPageName(novelDetail.getNovelType() == 3 ? "avg_read" : "novel_detail")
                    .setExtension(umengExtra).setRelationData(reportMap)
                    .commit();
        }
    }

    public void onFollowChanged(Object data) {
        // Anything other than a DynamicEvent is ignored.
        if (data instanceof DynamicEvent) {
            DynamicEvent event = (DynamicEvent) data;
            long id = event.getUserId();
            boolean state = event.isFollowed();
            // Finds the first adapter item whose user id matches the event, updates its followed
            // flag, and refreshes only that position with a payload.
            List<DataNovelActor> list = actorAdapter.getItems();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DataNovelActor actor = list.get(i);
                    if (actor != null && actor.getUserResp().getId() == id) {
                        actor.getUserResp().setFollowed(state);
                        actorAdapter.notifyItemChanged(i, true);

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more) {
            // Hides the "more" control and appends the rows after the first three below those
            // already shown. liveActors is the list stored by setLiveItemView, which shows this
            // control only when that list held more than three entries.
            setMoreAndLinesVisible(true);
            addLiveRoomViews(liveActors.subList(3, liveActors.size()));
        } else if (id == R.id.tv_actor_num) {
            // Opens the full actor list with the section title and the novel id from setData.
            ActorListActivity.start(context, titleView.getText().toString().trim(), novelId);
        }
    }

    public void setData(DataNovelActorList actorList, long novelId, DataNovelDetail novelInfo, String currentPageId) {
        // A null list hides the section and leaves the earlier novel data in place.
        if (null == actorList) {
            setVisibility(GONE);
            return;
        }
        // These fields are set before the list calls because the show event in setLiveItemView
        // reads novelDetail, and row clicks read novelId.
        novelDetail = novelInfo;
        this.novelId = novelId;
        if (null != actorAdapter) {
            actorAdapter.setRequestPage(currentPageId);
        }
        titleView.setText(actorList.getTitle());
        int total = actorList.getTotal();
        // The total comes from the response rather than from the list size, so it is not tied to
        // the at most ten actors shown.
        numView.setText(String.format(context.getString(R.string.common_total_number), total));
        setActorsListView(actorList.getActors());
        setLiveItemView(actorList.getLives());
    }
}
