/*
 * Renders a shared post inside a chat message as a card. setData picks a ShareItem for the post
 * type and lets it inflate into the content container. It then sizes the root layout from the item
 * and binds the post, its first tag and a click target. A tap on the tag label opens the tag page;
 * a tap on the card opens the post's scheme URL unless the post is marked deleted. The chosen
 * ShareItem is kept so onDetachedFromWindow can release it.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.im.R;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.ShareTimelineTypeItemResp;
import com.solrino.unitydata.VideoContentAdapter;
import app.config7.SchemeUrls;
import app.log.AppLogger;

public class MultiShareChatTypeView extends LinearLayout {
    private final String tag = "MultiShareChatTypeView";

    /**
     * This view lives in the share item's layout, so it is looked up again each time setData
     * creates an item.
     */
    private TextView groupNameView;
    private TextView messageView;
    private FrameLayout contentContainer;
    private LinearLayout rootLayout;
    /**
     * Tag of the bound post, read when the tag label is clicked; may be null.
     */
    private DataTag dataTag;
    private ShareItem shareItem;

    public MultiShareChatTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiShareChatTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses the group's assist color description as a color string, falling back to the fixed
     * default when the group or its assist color is missing. An empty or unparseable string also
     * ends on the default: an empty string skips the parse, and a parse failure is logged and
     * caught.
     */
    private int getGroupColor(DataGroup groupList) {
        String color;
        try {
            if (groupList != null && groupList.getAssistColor() != null) {
                color = groupList.getAssistColor().getClassificationDesc();
            } else {
                color = "#DEE6FF";
            }
            if (!TextUtils.isEmpty(color)) {
                return Color.parseColor(color);
            }
        } catch (Exception exception) {
            AppLogger.common(MultiShareChatTypeView.class.getSimpleName(), "MultiChatTypeView getSecondaryColor " + exception.getMessage());
        }
        return Color.parseColor("#DEE6FF");
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_multichat_type_view, this, true);
        rootLayout = findViewById(R.id.ll_root);
        messageView = view.findViewById(R.id.tv_message);
        contentContainer = view.findViewById(R.id.fl_share_content);
    }

    private void setGroupInfo(DataGroup groupList) {
        // A missing tag or an empty name hides the label instead of showing an empty chip.
        if (null == groupList) {
            groupNameView.setVisibility(GONE);
            return;
        }
        String groupName = groupList.getName();
        if (TextUtils.isEmpty(groupName)) {
            groupNameView.setVisibility(GONE);
            return;
        }

        groupNameView.bringToFront();
        groupNameView.setText(groupName);
        getGroupColor(groupList);
        // Expects the label's background to be a GradientDrawable, whose fill is replaced with the
        // group color.
        GradientDrawable gradientDrawable = (GradientDrawable) groupNameView.getBackground();
        gradientDrawable.setColor(getGroupColor(groupList));
    }

    public void setData(DataChatMsgContent shareResp) {
        // Without content the whole card is hidden; a later call with content makes it visible
        // again.
        if (shareResp == null || shareResp.getDynamicContentResp() == null) {
            AppLogger.common(tag, "---setData is null---");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        ShareTimelineTypeItemResp data = shareResp.getDynamicContentResp();
        DynamicModel dynamicModel = data.getShareDynamicModel();

        // 提示文本
        messageView.setText(data.getSessionCopywriting());
        // 卡片内容
        if (data.getItemType() == 0) {
            // An item type of 0 is treated as unset and replaced by the biz type, which is written
            // back into data.
            data.setItemType(data.getBizType());
        }
        int itemType = data.getItemType();
        shareItem = null;
        // Removes any earlier card so rebinding this view does not stack cards or keep a stale one.
        contentContainer.removeAllViews();
        // Type 12 gives a video card and 38 an image card. Type 1 gives a live card, or the
        // pre-live variant when the room status is 1. Any other type leaves the container empty,
        // so only the message text and the click handler are set.
        if (12 == itemType) {
            shareItem = new VideoShareItem();
        } else if (1 == itemType) {
            if (data.getRoomResp().getStatus() == 1) {
                shareItem = new PreLiveShareItem();
            } else {
                shareItem = new LiveShareItem();
            }
            if (shareResp.getUserInfo() != null) {
                // The sharing user's portrait serves as the cover when the room has no background
                // picture.
                shareItem.setFallbackUrl(shareResp.getUserInfo().getHeadPortraitUrl());
            }
        } else if (38 == itemType) {
            shareItem = new ImageShareItem();
        }
        if (shareItem != null) {
            // createView must come first, because the size getters and the tag label lookup below
            // depend on the views and context it sets.
            shareItem.createView(contentContainer);
            // The root takes the item's fixed pixel width and its wrap-content height.
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(shareItem.getWidth(),
                    shareItem.getHeight()));
            // 标签样式
            groupNameView = contentContainer.findViewById(R.id.tv_group);
            groupNameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataTag != null) {
                        RouteUtils.openUrl(getContext(), SchemeUrls.tagIntegrateUrl(dataTag.getId()));
                    } else {
                        AppLogger.common(tag, "tag skip fail: dataTag is null");
                    }
                }
            });
            // Set before setGroupInfo so the label click handler reads the tag from this binding.
            dataTag = shareItem.getTag(dynamicModel);
            setGroupInfo(dataTag);
            shareItem.bindData(dynamicModel);
        }

        // Replaces any earlier click handler, so a tap always opens the most recently bound post.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareItem(data, dynamicModel);
            }
        });
    }

    private void openShareItem(ShareTimelineTypeItemResp shareResp, DynamicModel dynamicModel) {
        if (shareResp == null) {
            AppLogger.common(tag, "shareCardItem skip fail: shareResp is null");
        } else {
            boolean deleteStatus = false;
            if (dynamicModel instanceof DataImgTxtResp) {
                // Image posts with status -1 and videos with video status 19 count as deleted and
                // only show a toast.
                if (((DataImgTxtResp) dynamicModel).getStatus() == -1) {
                    deleteStatus = true;
                }
            } else if (dynamicModel instanceof VideoContentAdapter) {
                if (((VideoContentAdapter) dynamicModel).getContent().getVideoStatus() == 19) {
                    deleteStatus = true;
                }
            }
            if (deleteStatus) {
                Toast.makeText(getContext(), R.string.chat_msg_has_delete, Toast.LENGTH_LONG).show();
            } else {
                RouteUtils.openUrl(getContext(), shareResp.getSchemaUrl());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the current item stop work it started, such as the live animation.
        if (shareItem != null) {
            shareItem.release();
        }
    }
}
