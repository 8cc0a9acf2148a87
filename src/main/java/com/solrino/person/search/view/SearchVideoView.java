/*
 * Binds a video search result card (cover, title, a fixed video label, tags, play count and
 * uploader) and handles taps according to which child was hit. setData keeps the TimelineItemResp,
 * and onClick reads the video and uploader from that stored item, so taps before a successful
 * setData do nothing. A tap on the nickname opens the user profile and a tap on the level badge
 * opens the user level page. A tap anywhere else on the card opens the video and reports the click
 * to both UxaReporter and EventStatUtils, adding search keys when the Context provides them.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.analytics.UxaReporter;
import uxa.UxaPageProvider;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.service.ServiceManager;
import com.solrino.base.utils.EventStatUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.SchemeUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.view.LevelTextView;
import com.solrino.base.view.tag.FlowTagLayout;
import com.solrino.base.view.tag.adapter.FlowTagAdapter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.res.SchemeUrls;

import java.util.HashMap;
import java.util.List;

public class SearchVideoView extends FrameLayout implements View.OnClickListener {
    private ImageView coverImage;

    private ImageView novelSymbolIcon;

    private TextView novelSymbolText;

    private TextView titleText;

    private FlowTagLayout tagLayout;

    private TextView lookerNumText;

    private AvatarImageView avatarView;

    private TextView nicknameText;

    private LevelTextView levelView;

    private TimelineItemResp timelineItem;

    public SearchVideoView(Context context) {
        this(context, null);
    }

    public SearchVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_result_video_view, this, true);
        coverImage = findViewById(R.id.cover_iv);
        novelSymbolIcon = findViewById(R.id.iv_avg_novel_symbol);
        novelSymbolText = findViewById(R.id.tv_avg_novel_symbol);
        titleText = findViewById(R.id.title_tv);
        tagLayout = findViewById(R.id.ftl_search_novel_tags);
        lookerNumText = findViewById(R.id.tv_looker_num);
        avatarView = findViewById(R.id.avatar_iv);
        nicknameText = findViewById(R.id.tv_nickname);
        levelView = findViewById(R.id.level_layout);

        // One listener instance handles the nickname, the level badge and the card itself; onClick
        // tells them apart by view id.
        nicknameText.setOnClickListener(this);
        levelView.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setData(TimelineItemResp timelineItem, String recType) {
        // An item without video data is ignored, so the card keeps the previous item's content and
        // click target.
        if (timelineItem == null || timelineItem.getVideoResp() == null) {
            return;
        }
        this.timelineItem = timelineItem;
        DataHomeVideoContent videoResp = timelineItem.getVideoResp();
        ImageLoader.getInstance().display(coverImage, videoResp.getCoverPic(),
                ImageOptions.create().resize(104, 104).setPlaceholder(R.drawable.bg_placeholder_94_53));

        titleText.setText(videoResp.getIntroduce());

        novelSymbolIcon.setImageResource(R.drawable.kl_icon_radio_personage_second_video_small);
        novelSymbolText.setText(R.string.vedio);

        List<DataTag> tagList = videoResp.getTagList();
        // A new FlowTagAdapter built with recType is created on every bind, so the tags always
        // come from the current item's list.
        FlowTagAdapter tagAdapter = new FlowTagAdapter(recType);
        tagLayout.setTagAdapter(tagAdapter);
        tagAdapter.setTags(tagList);

        lookerNumText.setText(NumberFormatUtils.formatPlayCount(videoResp.getPlayCount()));

        DataLogin userResp = videoResp.getUserResp();

        // With no uploader, the avatar, nickname and level are left untouched and still show
        // whatever was bound before.
        if (userResp != null) {
            avatarView.setData(userResp, true);
            nicknameText.setText(userResp.getNickname());
            levelView.setData(userResp.getUid(), userResp.getLevel());
        }
    }

    @Override
    public void onClick(View v) {
        if (getContext() == null) {
            return;
        }
        // The stored item is checked again because onClick reads the uploader or the video from
        // it.
        if(timelineItem == null || timelineItem.getVideoResp() == null){
            return;
        }
        int vId = v.getId();
        // Any id other than the level badge and the nickname, including the card itself, falls
        // through to opening the video.
        if (vId == R.id.level_layout) {
            DataLogin userResp = timelineItem.getVideoResp().getUserResp();
            if (userResp != null) {
                SchemeUtils.jump(getContext(), SchemeUrls.getUserLevelUrl(userResp.getUid()));
            }
        } else if (vId == R.id.tv_nickname) {
            DataLogin userResp = timelineItem.getVideoResp().getUserResp();
            if (userResp != null) {
                SchemeUtils.jump(getContext(), SchemeUrls.getUserProfileUrl(userResp.getUid()));
            }
        } else {
            ServiceManager.getInstance().getVideoService().openVideo(getContext(), timelineItem, 36);

            // The page id stays empty unless the Context implements UxaPageProvider.
            String currentPageId = "";
            if (getContext() instanceof UxaPageProvider) {
                currentPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            }

            // The search keys are added only when the Context is a SearchPageHost. Otherwise the event
            // carries an empty map.
            HashMap<String, String> dataMap = new HashMap<>(6);
            if (getContext() instanceof SearchPageHost) {
                dataMap.put("search_word", ((SearchPageHost) getContext()).getSearchKeyword());
                dataMap.put("search_type", ((SearchPageHost) getContext()).getSearchType());
            }

            UxaReporter.getInstance().newEvent("consume", "click_search_result_videoplay")
                    .setPageId(currentPageId)
                    .setType("1")
                    .setDataMap(dataMap)
                    .report();

            // The page id key is put into the map after the Uxa report() call, and the map then
            // goes to EventStatUtils under the same event name.
            dataMap.put("Um_Key_NowPage", currentPageId);

            EventStatUtils.onEvent("click_search_result_videoplay", dataMap);

        }
    }
}
