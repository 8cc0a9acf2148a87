/*
 * A ConstraintLayout row for a search result that shows one virtual companion's avatar, nickname,
 * a sign line and a flow of coloured tags, all taken from the DataLogin inside a DataSearchItem.
 * setData fills the row, or resets it when the item or its DataLogin is missing. It reuses one
 * SearchTagAdapter kept in the tag layout's view tag and refills that adapter's list through
 * buildTagList. A click on a row whose DataLogin has a room reports an analytics event and then
 * opens that live room under the page name given to setPageName. Background changes pass through a
 * skin helper so that applySkin can reapply them.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.base.view.tag.FlowTagLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.ViewClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.person.search.adapter.SearchTagAdapter;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.ui.ViewStyleHelper;

import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Description 虚拟男友
 */
public class SearchVirtualBoyFriendView extends ConstraintLayout implements SkinCompatSupportable {

    public static final String TAG = SearchVirtualBoyFriendView.class.getName();
    private Context context;
    private SkinCompatBackgroundHelper backgroundHelper;
    private ImageView ivCover;
    private TextView tvSign;
    private TextView tvName;
    private FlowTagLayout flowTag;
    /**
     * 14dp converted to pixels once in initView; used as the square bounds of the VIP icon.
     */
    private int iconSize;

    /**
     * Created on the first VIP row and then reused for every later bind of this view.
     */
    private Drawable vipDrawable;
    /**
     * The user currently bound; when it is null the click listener does nothing.
     */
    private DataLogin dataLogin;
    /**
     * Set on every non-null bind and sent as module_type in the click event.
     */
    private int itemType;

    public SearchVirtualBoyFriendView(Context context) {
        this(context, null);
    }

    public SearchVirtualBoyFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper reads background attributes from attrs here, so a later applySkin can reapply the
     * background declared in XML.
     */
    public SearchVirtualBoyFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);
        initView();
    }

    /**
     * Stored for jumpToLiveRoom; if it is never set, null is passed.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private void initView() {
        // Attaching to this makes the inflated views direct children, so the findViewById calls
        // below search the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.search_result_virtual_boyfriend, this, true);
        ivCover = findViewById(R.id.iv_cover);
        tvSign = findViewById(R.id.tv_sign);
        tvName = findViewById(R.id.tv_name);
        flowTag = findViewById(R.id.flow_tag);
        iconSize = DensityUtils.dp2px(context, 14);
        // The listener goes on the whole row, not on a single child view.
        setOnClickListener(clickListener);
        ViewStyleHelper.apply(context, this);
    }

    public void setData(int position, DataSearchItem item) {
        // A null item clears dataLogin so that a click no longer acts on the earlier user, and it
        // leaves the background unchanged.
        if (null == item) {
            dataLogin = null;
            resetView();
            return;
        }
        // Position 1 gets its own drawable background and every other position the plain
        // background colour, both routed through the skin-aware setBackgroundResource.
        if (1 == position) {
            setBackgroundResource(R.drawable.rect_skin_ffffff_ltc9_rtc9);
        } else {
            setBackgroundResource(R.color.color_background);
        }

        dataLogin = item.getVirtualBoyFriendResp();
        // itemType is recorded even when the DataLogin below turns out to be null.
        itemType = item.getItemType();

        if (null == dataLogin) {
            resetView();
            return;
        }
        tvName.setText(dataLogin.getNickname());
        // An empty VIP info shows the introduction with no icon; otherwise the VIP text shows with
        // the icon on its left.
        if (TextUtils.isEmpty(dataLogin.getVipInfo())) {
            tvSign.setText(dataLogin.getIntroduction());
            tvSign.setCompoundDrawables(null, null, null, null);
        } else {
            tvSign.setText(dataLogin.getVipInfo());
            if (null == vipDrawable) {
                vipDrawable = ContextCompat.getDrawable(context, R.drawable.icon_v);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set once to iconSize square.
                vipDrawable.setBounds(0, 0, iconSize, iconSize);
            }
            tvSign.setCompoundDrawables(vipDrawable, null, null, null);
        }
        ImageLoader.getInstance().displayImage(ivCover, dataLogin.getHeadPortraitUrl(),
                ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).size(108, 108));

        // Made visible again because resetView hides it for empty rows.
        flowTag.setVisibility(VISIBLE);
        SearchTagAdapter tagAdapter  = null;
        // The adapter is cached in the layout's view tag, so a recycled row reuses it; only the
        // first bind creates it and attaches it.
        if(flowTag.getTag() instanceof SearchTagAdapter){
            tagAdapter = (SearchTagAdapter)flowTag.getTag();
        }else {
            tagAdapter = new SearchTagAdapter();
            flowTag.setTagAdapter(tagAdapter);
            flowTag.setTag(tagAdapter);
        }
        // buildTagList clears and refills whatever list the adapter's getData returns, and that
        // same list is handed back to setData.
        List<TagItem> dataList = buildTagList(tagAdapter.getData(), dataLogin);
        tagAdapter.setData(dataList);
    }

    ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // A user with no room has no target to open, so the click is ignored and no event is
            // reported.
            if (null == dataLogin || null == dataLogin.getRoomResp()) {
                return;
            }
            reportClick();
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, pageName, dataLogin.getRoomResp().getRoomId(), 11010L);
        }

    };
    private String pageName;

    private void resetView() {
        tvName.setText("");
        tvSign.setText("");
        tvSign.setCompoundDrawables(null, null, null, null);
        ivCover.setImageResource(R.drawable.bg_placeholder_94_53);
        flowTag.setVisibility(GONE);

    }


    /**
     * Builds the tags in display order. Example: constellation "Leo", height 180 with its text,
     * one emotional tag "gentle" and sound "deep" give [height, Leo, gentle, deep]. The height
     * goes in at index 0 after the constellation, so it precedes it. Tags with empty text are
     * skipped.
     */
    private List<TagItem> buildTagList(List<TagItem> tempList, DataLogin dataLogin) {

        tempList.clear();
        UserCharacterResp resp = dataLogin.getUserCharacterResp();
        String constellation = dataLogin.getConstellationDesc();
        if (!TextUtils.isEmpty(constellation)) {
            TagItem constellationItem = new TagItem(constellation, R.color.color_FFE4D0);
            tempList.add(constellationItem);
        }

        if(null != resp){
            String height = resp.getHeightStr();
            // The numeric height decides whether the tag is shown, but the tag displays the string
            // from getHeightStr.
            if (resp.getHeight() > 0) {
                // the height tag always comes first
                TagItem heightItem = new TagItem(height, R.color.color_FFE2E2);
                tempList.add(0, heightItem);
            }

            List<DataTag> emotionalTag = resp.getEmotionalTags();

            if (null != emotionalTag && emotionalTag.size() > 0) {
                for (DataTag tag : emotionalTag) {
                    String name = tag.getName();
                    if (!TextUtils.isEmpty(name)) {
                        TagItem emotionTagModel = new TagItem(name, R.color.color_ECE0FF);
                        tempList.add(emotionTagModel);
                    }
                }
            }

            String soundRay = resp.getSoundRay();
            if (!TextUtils.isEmpty(soundRay)) {
                TagItem soundRayModel = new TagItem(soundRay, R.color.color_DBE6FF);
                tempList.add(soundRayModel);
            }

            String availableNumber = resp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(availableNumber)) {
                TagItem availableModel = new TagItem(availableNumber, R.color.color_D2F9F3);
                tempList.add(availableModel);
            }
        }

        return tempList;
    }

    private void reportClick() {
        DataLiveRoomInfo room = dataLogin.getRoomResp();
        if (dataLogin == null) {
            return;
        }
        // The search fields, room and user are added only when the context is a
        // SearchPageHost. Otherwise the event is sent with an empty map.
        HashMap<String, String> map = new HashMap<>(5);
        if (context instanceof SearchPageHost) {
            map.put("search_word", (((SearchPageHost) context).getSearchKeyword()));
            map.put("search_type", (((SearchPageHost) context).getSearchType()));
            map.put("living_room", String.valueOf(room.getRoomId()));
            map.put("user", String.valueOf(room.getUid()));
            map.put("module_type", String.valueOf(itemType));
        }
        // Sent under "consume" with event name "click_search_result_live" and event type "1",
        // using whatever map was built above.
        AnalyticsTracker.getInstance().createEvent(context, "consume", "click_search_result_live").setEventType("1").setParams(map).report();
    }

    /**
     * Reapplies the background resource or colour last recorded in the skin helper.
     */
    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int bgID) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundColorId(bgID);
        }
    }

    @Override
    public void setBackgroundResource(int resID) {
        // The resource id is also recorded in the helper so that a skin change can reload the same
        // background.
        super.setBackgroundResource(resID);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resID);
        }
    }


    /**
     * One tag to display. color holds an R.color resource id, not an ARGB value.
     */
    public static class TagItem {

        public String name;
        public int color;

        public TagItem(String name, int color) {
            this.name = name;
            this.color = color;
        }

    }
}
