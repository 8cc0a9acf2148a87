/*
 * Shows one virtual-boyfriend search result. setData reads the login record from a DataSearchItem
 * and fills in the name, the sign line, the cover image and a row of tags; when the item or its
 * login is missing, resetViews clears the row instead. The tags come from buildTags, which fills
 * the list owned by a SearchVirtualBoyTagAdapter; that adapter is cached in the FlowTagLayout's
 * view tag, so each rebind reuses one adapter and one list. A debounced click uses the stored
 * login, moduleType, bizType and pageName to report an analytics event and then open the live
 * room, so setPageName should be called before the user can click. Skin changes reach the
 * background through SkinCompatBackgroundHelper once the view is registered with SkinCompat.
 */
package com.solrino.collect.search.item.virtual;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.HashMap;
import java.util.List;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import app.helper.Skinnable;
import app.search.view.SearchPageView;
import ui.click.DebouncedClickListener;

public class SearchVirtualBoyFriendView extends ConstraintLayout implements Skinnable {
    public static final String TAG = "com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView";
    private Context hostContext;
    /**
     * Holds the currently bound record; it is null after binding a null item or an item without
     * this response, which makes clicks do nothing.
     */
    private DataLogin login;
    private ImageView coverView;
    private TextView nameView;
    private TextView signView;
    private FlowTagLayout flowTagLayout;
    /**
     * Item type from the last setData, reported as module_type.
     */
    private int moduleType;
    private String pageName;
    /**
     * Only overwritten when the item has an item response, so a bind without one keeps the
     * previous row's value.
     */
    private int bizType;
    private SkinCompatBackgroundHelper skinDelegate;
    /**
     * 14dp converted to pixels in initViews, used as both sides of the VIP icon bounds.
     */
    private int iconSize;
    /**
     * Loaded lazily on the first VIP bind and then reused for every later bind of this view.
     */
    private Drawable vipIcon;

    public SearchVirtualBoyFriendView(@NonNull Context context) {
        this(context, null);
    }

    public SearchVirtualBoyFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The skin helper reads the background attributes before initViews inflates the children and
     * registers the view for skin changes.
     */
    public SearchVirtualBoyFriendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hostContext = context;
        this.skinDelegate = new SkinCompatBackgroundHelper(this);
        this.skinDelegate.loadFromAttributes(attrs, 0);
        initViews();
    }

    /**
     * Both colour fields hold colour resource ids, not resolved colours; a textColor of 0 makes
     * the adapter use its default text colour.
     */
    public static class TagItem {
        public String text;
        public int textColor;
        public int backgroundColor;

        public TagItem(String text, int backgroundColor) {
            this.text = text;
            this.backgroundColor = backgroundColor;
        }
    }

    /**
     * Clears and refills the given list, which is the adapter's own list. The resulting order is
     * height, star sign, emotional tags, recommended tags, sound ray, then nickname tag. For
     * example, with a star sign, a positive height and no other data, the list becomes [height,
     * star sign].
     */
    private List<TagItem> buildTags(List<TagItem> container, DataLogin data) {
        container.clear();
        UserCharacterResp userCharacterResp = data.getUserCharacterResp();
        String starSignStr = data.getConstellationDesc();
        // 星座
        if (!TextUtils.isEmpty(starSignStr)) {
            container.add(new TagItem(starSignStr, R.color.color_FFE4D0));
        }
        if (null != userCharacterResp) {
            // 身高
            String height = userCharacterResp.getHeightStr();
            if (userCharacterResp.getHeight() > 0) {
                // Inserted at index 0, so height comes before the star sign even though the star
                // sign was added first.
                container.add(0, new TagItem(height, R.color.color_FFE2E2));
            }
            List<DataTag> recommendTags = userCharacterResp.getRecommendTags();
            List<DataTag> emotionalTags = userCharacterResp.getEmotionalTags();
            // 情绪标签
            if (emotionalTags != null && emotionalTags.size() > 0) {
                // 没有推荐标签时展示全部，反之仅展示第一个
                if (null == recommendTags || recommendTags.isEmpty()) {
                    // Entries with empty names are skipped, so all emotional tags with text are
                    // shown only when there are no recommended tags.
                    for(DataTag tag : emotionalTags) {
                        String maybe = tag.getName();
                        if (!TextUtils.isEmpty(maybe))
                            container.add(new TagItem(maybe, R.color.color_ECE0FF));
                    }
                } else {
                    // Only the first entry is considered; if it is null or has no name, no
                    // emotional tag is shown even when later entries have names.
                    DataTag topEmotionTag = emotionalTags.get(0);
                    if (null != topEmotionTag && (!TextUtils.isEmpty(topEmotionTag.getName()))) {
                        container.add(new TagItem(topEmotionTag.getName(), R.color.color_ECE0FF));
                    }
                }
            }
            // 推荐数据
            if (recommendTags != null && !recommendTags.isEmpty()) {
                for (DataTag tagItem: recommendTags) {
                    if (tagItem == null || TextUtils.isEmpty(tagItem.getName())) {
                        continue;
                    }
                    TagItem item;
                    // The tag type chooses a background and text colour pair; every type other
                    // than 8, 9 and 10 gets the default pair.
                    switch (tagItem.getType()) {
                        case 8:
                            item = new TagItem(tagItem.getName(), R.color.search_color_FFF3F1);
                            item.textColor = R.color.search_color_FF905F;
                            break;
                        case 9:
                            item = new TagItem(tagItem.getName(), R.color.search_color_FEF3F7);
                            item.textColor = R.color.search_color_FF87AF;
                            break;
                        case 10:
                            item = new TagItem(tagItem.getName(), R.color.search_color_FEF4F4);
                            item.textColor = R.color.search_color_FF7D7D;
                            break;
                        default: // 其他类型使用这个颜色
                            item = new TagItem(tagItem.getName(), R.color.search_color_EAEAEA);
                            item.textColor = R.color.search_color_939597;
                            break;
                    }
                    container.add(item);
                }
            }
            // 声线
            String soundRay = userCharacterResp.getSoundRay();
            // Sound ray and nickname tags are appended after all the list-based tags.
            if (!TextUtils.isEmpty(soundRay))
                container.add(new TagItem(soundRay, R.color.color_DBE6FF));
            // 昵称标签
            String nicknameTagDesc = userCharacterResp.getNicknameTagDesc();
            if (!TextUtils.isEmpty(nicknameTagDesc))
                container.add(new TagItem(nicknameTagDesc, R.color.color_D2F9F3));
        }
        return container;
    }

    private void initViews() {
        // Attaching to this ConstraintLayout makes the layout's views direct children, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(hostContext).inflate(R.layout.search_result_virtual_boyfriend, this, true);
        coverView = findViewById(R.id.iv_cover);
        signView = findViewById(R.id.tv_sign);
        nameView = findViewById(R.id.tv_name);
        flowTagLayout = findViewById(R.id.flow_tag);
        iconSize = DensityUtils.dp2px(hostContext, 14.0F);
        setOnClickListener(clickListener);
        // After registration, skin changes call applySkin on this view.
        SkinCompat.register(hostContext, this);
    }

    /**
     * 点击事件监听
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Rows without a bound login or live room ignore clicks, and nothing is reported for
            // them.
            if (login != null && login.getRoomResp() != null) {
                // 上报一次点击数据，注意，需要上报数据虚拟男友的UID
                sendClickStat();
                JumpServiceLocator.getInstance().getLiveJumpService()
                        .jumpToLiveRoomFilterPlayBack(hostContext, pageName, login.getRoomResp().getRoomId(), 11010L);
            }
        }
    };

    /**
     * 上报内容点击数据，埋点使用
     */
    private void sendClickStat() {
        DataLiveRoomInfo liveInfo = login.getRoomResp();
        if (login == null) return;
        // The search fields are only filled when the host context is a SearchPageView; otherwise
        // the event is reported with an empty map. The user value is the room's uid.
        HashMap<String, String> params = new HashMap<>(5);
        if (hostContext instanceof SearchPageView) {
            params.put("search_word", ((SearchPageView)hostContext).getKeyword());
            params.put("search_type", ((SearchPageView)hostContext).getSearchText());
            params.put("content_id", String.valueOf(liveInfo.getRoomId()));
            params.put("biz_type", String.valueOf(bizType));
            params.put("user", String.valueOf(liveInfo.getUid()));
            params.put("module_type", String.valueOf(moduleType));
        }
        Analytics.getInstance().createEventBuilderForPage(hostContext, "consume", "search_result_content_click")
                .setEventType("1")
                .setExtraData(params).report();
    }

    /**
     * Clears only the content views; the background, moduleType and bizType keep their previous
     * values.
     */
    private void resetViews() {
        this.nameView.setText("");
        this.signView.setText("");
        this.signView.setCompoundDrawables(null, null, null, null);
        this.coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        this.flowTagLayout.setVisibility(GONE);
    }

    @Override
    public void applySkin() {
        // The null check covers calls that reach this view before the constructor assigns
        // skinDelegate.
        if (skinDelegate != null) skinDelegate.applySkin();
    }

    public void setBackgroundColorId(int resId) {
        if (skinDelegate != null) {
            skinDelegate.setBackgroundColorId(resId);
        }
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        // The helper records the resource id after the real background is set, so a later skin
        // change reapplies the same resource.
        super.setBackgroundResource(backgroundResource);
        if (skinDelegate != null) {
            skinDelegate.onSetBackgroundResource(backgroundResource);
        }
    }

    /**
     * Call this once per bind; position 1 gets the rounded-top skin background and every other
     * position gets the plain background colour. A null item resets the content but leaves the
     * background as it was.
     */
    public void setData(int position, DataSearchItem data) {
        if (null == data) {
            login = null;
            resetViews();
            return;
        }
        // 根据位置设置背景
        if (position == 1) {
            setBackgroundResource(R.drawable.rect_skin_ffffff_ltc9_rtc9);
        } else {
            setBackgroundResource(R.color.color_background);
        }
        login = data.getVirtualBoyFriendResp();
        this.moduleType = data.getItemType();
        if (null != data.getItemResp()) {
            this.bizType = data.getItemResp().getBizType();
        }
        if (null == login) {
            resetViews();
            return;
        }
        this.nameView.setText(login.getNickname());
        // VIP info takes precedence over the introduction; when it is present, the icon is drawn
        // on the left of the sign line.
        if (!TextUtils.isEmpty(login.getVipInfo())) {
            this.signView.setText(login.getVipInfo());
            if (null == vipIcon) {
                vipIcon = ContextCompat.getDrawable(hostContext, R.drawable.icon_v);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set once here.
                vipIcon.setBounds(0, 0, iconSize, iconSize);
            }
            this.signView.setCompoundDrawables(vipIcon, null, null, null);
        } else {
            this.signView.setText(login.getIntroduction());
            this.signView.setCompoundDrawables(null, null, null, null);
        }

        // Uses the same placeholder as resetViews for the loading and error states, and asks for a
        // 108dp square image.
        UxinImageLoader.getInstance().displayWithOptions(this.coverView, login.getHeadPortraitUrl(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setResizeSizeDp(108, 108));
        // 设置标签
        this.flowTagLayout.setVisibility(VISIBLE);
        SearchVirtualBoyTagAdapter adapter;
        // The first bind creates the adapter and stores it in the tag; later binds reuse it
        // together with its list.
        if (flowTagLayout.getTag() instanceof SearchVirtualBoyTagAdapter) {
            adapter = (SearchVirtualBoyTagAdapter) flowTagLayout.getTag();
        } else {
            adapter = new SearchVirtualBoyTagAdapter();
            this.flowTagLayout.setTagAdapter(adapter);
            this.flowTagLayout.setTag(adapter);
        }
        // buildTags refills the adapter's own list, which is then passed back to setItems.
        adapter.setItems(buildTags(adapter.getTagList(), login));
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
