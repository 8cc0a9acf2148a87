/*
 * Renders one novel search result: cover, author avatar and nickname, title, optional introduction
 * and a formatted view count. Tapping the author opens the user's profile scheme. Tapping the row
 * opens the novel detail and reports a click event to two analytics sinks, with the event name
 * picked from the host page id. setData takes the novel from a timeline item and fills every view
 * from it; a null item or null novel leaves the row unchanged.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.search.view.SearchPageView;

import chat.JumpServiceLocator;

import analytics3.AnalyticsUtil;

import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.unitydata.TimelineItemResp;

import app.config7.SchemeUrls;

import java.util.HashMap;
import java.util.Objects;

import uxa.UxaPageProvider;

/**
 * 搜索页界面item.
 */

public class SearchNovelView extends RelativeLayout {

    // 头像昵称区域
    private LinearLayout avatarLayout;
    // 头像
    private AvatarImageView avatarView;
    /**
     * Author nickname, forced to a single line on each user bind.
     */
    private TextView nicknameView;
    // 封面
    private ImageView coverImage;
    // 定制的标
    private ImageView markImage;
    // 标题
    private TextView titleView;
    // 简介
    private TextView introduceView;
    // tag标签
    private FlowTagLayout tagLayout;
    // 浏览数
    private TextView lookerNumView;

    /**
     * Constructor context, used for scheme routing and for the host checks (UxaPageProvider,
     * SearchPageView) at tap time.
     */
    private Context context;

    public SearchNovelView(Context context) {
        this(context, null);
    }

    public SearchNovelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here. The mark is set once to the novel icon and is the same
     * for every item.
     */
    public SearchNovelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_novel_layout, this, true);
        avatarLayout = findViewById(R.id.ll_avatar_nick_layout);
        avatarView = findViewById(R.id.avatar_iv);
        nicknameView = findViewById(R.id.tv_nickname);

        coverImage = findViewById(R.id.iv_work_cover);
        markImage = findViewById(R.id.iv_symbol);
        markImage.setImageResource(R.drawable.base_icon_novel_mark);
        titleView = findViewById(R.id.tv_search_novel_title);
        introduceView = findViewById(R.id.tv_search_novel_introduce);
        tagLayout = findViewById(R.id.ftl_search_novel_tags);
        lookerNumView = findViewById(R.id.tv_search_novel_looker_num);
    }

    /**
     * 设置用户信息.
     *
     * @param userInfoBean 用户对象.
     */
    protected void bindUserInfo(DataLogin userInfoBean) {
        // With a null user, the avatar, nickname and listener from an earlier bind are left as
        // they were.
        if (userInfoBean != null) {
            avatarView.setData(userInfoBean);
            if(!TextUtils.isEmpty(userInfoBean.getNickname())){
                nicknameView.setText(userInfoBean.getNickname());
            } else {
                nicknameView.setText("");
            }
            nicknameView.setSingleLine(true);
            avatarLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The uid is read from the captured user object at tap time.
                    RouteUtils.openScheme(context, SchemeUrls.userInfoNoSlideUrl(userInfoBean.getUid()));
                }
            });
        }
    }
    /**
     * 设置数据.
     */
    public void setData(TimelineItemResp dataSquareAllBean, String source) {
        // Delegates with isRealName true.
        setData(dataSquareAllBean, source, true);
    }

    /**
     * 设置数据.
     */
    public void setData(TimelineItemResp dataSquareAllBean, String source, boolean isRealName) {
        if (dataSquareAllBean == null) {
            return;
        }

        // 数据对象
        DataNovelDetailWithUserInfo data = dataSquareAllBean.getNovelResp();
        // A timeline item without a novel leaves every view as it was from the previous bind.
        if (data != null) {
            // 封面
            UxinImageLoader.getInstance()
                    .displayWithOptions(coverImage, data.getCoverPicUrl(),
                            ImageLoadOptions.create().setResizeSizeDp(104,146)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
            bindUserInfo(data.getUserResp());
            // 标题
            titleView.setText(data.getTitle());
            // The tag list is always hidden here, whatever the novel data holds.
            tagLayout.setVisibility(View.GONE);
            // The introduction view collapses when empty and is shown again for the next item that
            // has one.
            if(TextUtils.isEmpty(data.getIntroduce())){
                introduceView.setVisibility(View.GONE);
            }else{
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(data.getIntroduce());
            }

            lookerNumView.setText(NumberFormatUtil.formatCount(data.getTotalViewCount()));

            // Opens the detail first, then reports. The page id comes from the host when it is a
            // UxaPageProvider, else it stays an empty string.
            setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    JumpServiceLocator.getInstance()
                            .getNovelJumpService()
                            .openNovelDetail(getContext(), source, data);
                    String uxaPageId = "";
                    if(context instanceof  UxaPageProvider){
                        uxaPageId =((UxaPageProvider)context).getUxaPageId();
                    }
                    HashMap<String, String> map = new HashMap<>(6);
                    // Keyword fields are added only under a SearchPageView host, so elsewhere the
                    // map may be empty.
                    if(context instanceof SearchPageView){
                        map.put("search_word", ((SearchPageView)context).getKeyword());
                        map.put("search_type", ((SearchPageView)context).getSearchText());

                    }
                    // A host page id of "search_result" gives click_search_result_novel; any other
                    // id, including the empty default, gives click_noveltab_novel.
                    String eventName = Objects.equals(uxaPageId,"search_result")?"click_search_result_novel":"click_noveltab_novel";
                    AnalyticsManager.getInstance()
                            .createEventBuilder("consume",
                                    eventName)
                            .setPageId(uxaPageId)
                            .setEventType("1")
                            .setParams(map)
                            .report();

                    // The page id key is put after the AnalyticsManager report call has run and
                    // before the AnalyticsUtil call, and only when the id is non-empty.
                    if(!TextUtils.isEmpty(uxaPageId)) {
                        map.put("Um_Key_NowPage", uxaPageId);
                    }

                    AnalyticsUtil.logEventData(eventName, map);
                }
            });
        }
    }
}
