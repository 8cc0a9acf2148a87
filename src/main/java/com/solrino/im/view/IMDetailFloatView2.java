/*
 * Shows a profile-style card for the other user in a private conversation while their room is
 * live, and opens that room on tap. setData picks a room with status 4, which the code treats as
 * live, stores it in roomInfo, fills the avatar, gender hint, nickname, tags and description, and
 * records a show event; onClick later reads the same roomInfo. A close tap goes to the
 * CardClickListener or hides the card, and a tap anywhere else on the card goes to the listener's
 * onRoomClicked or to jumpToRoom.
 */
package com.solrino.im.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.log.AppLogger;
import app.ui.tag.ProfileTagAdapter;
import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.R;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMDetailFloatView2 extends ConstraintLayout implements View.OnClickListener {

    private static final String TAG = "IMDetailFloatView2";
    private ImageView headView;
    private TextView descView;
    private TextView nickNameView;
    private TextView hintView;
    private FlowTagLayout tagLayout;
    private View closeView;

    private ProfileTagAdapter tagAdapter;

    private PrivateMsgUserInfo userInfo;
    /**
     * Set by setData and read by onClick and jumpToRoom, which require it to be set; early returns
     * in setData before the room is chosen leave the previous value in place.
     */
    private DataLiveRoomInfo roomInfo;

    private String requestPage;

    private CardClickListener cardListener;
    /**
     * Constructor context, used as the page context for the analytics events.
     */
    private Context context;

    public IMDetailFloatView2(@NonNull Context context) {
        this(context, null);
    }

    public IMDetailFloatView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMDetailFloatView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this ConstraintLayout before initViews looks up its
        // children.
        LayoutInflater.from(context).inflate(R.layout.im_layout_im_detail_float_view, this, true);
        initViews(this);
        bindClickListeners();
    }

    /**
     * Reached only when no listener is set; records the click with the room's user and room ids,
     * logs it again through AnalyticsUtil, opens the room with requestPage, then hides the card
     * without animation.
     */
    private void jumpToRoom() {
        Map<String, String> eventMap = new HashMap<>(4);
        eventMap.put("user", String.valueOf(roomInfo.getUid()));
        eventMap.put("living_room", String.valueOf(roomInfo.getRoomId()));

        AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "relation",
                "click_tuoke_private_conversation_livezonecard")
                .setEventType("1")
                .setParams(eventMap)
                .commit();
        AnalyticsUtil.logEventSimple(getContext(), "click_tuoke_private_conversation_livezonecard");
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), requestPage, roomInfo.getRoomId(), 18015L);
        setVisibility(GONE);
    }

    private void bindClickListeners() {
        setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * Called from setData after userInfo has been checked for null; the adapter is created and
     * attached on first use and reused afterwards, and an empty tag list leaves the tag layout's
     * visibility and items as they were.
     */
    private void bindTags() {
        if (userInfo.getUserResp() == null) {
            tagLayout.setVisibility(GONE);
            return;
        }

        if (tagAdapter == null) {
            tagAdapter = new ProfileTagAdapter();
            tagLayout.setTagAdapter(tagAdapter);
        }

        List<ProfileTagAdapter.TagItem> tagItems =
                tagAdapter.buildTagsFromResp(userInfo.getUserResp(), userInfo.getGuestUserDescribeResp());
        if (!tagItems.isEmpty()) {
            tagLayout.setVisibility(VISIBLE);
            tagAdapter.setItems(tagItems);
        }
    }

    private void initViews(View view) {
        headView = view.findViewById(R.id.iv_head);
        nickNameView = view.findViewById(R.id.tv_nick_name);
        tagLayout = view.findViewById(R.id.ftl_tags);
        descView = view.findViewById(R.id.tv_desc);
        closeView = view.findViewById(R.id.iv_close);
        hintView = view.findViewById(R.id.tv_hint);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // Both the close button and the card itself are routed here; the early return keeps a
        // close tap from also counting as a room tap.
        if (view.getId() == R.id.iv_close) {
            if (cardListener != null) {
                cardListener.onCloseClicked();
            } else {
                hide();
            }
            return;
        }

        // A room id of zero or less is only logged; a positive id goes to the listener first, with
        // jumpToRoom as the fallback.
        if (roomInfo.getRoomId() > 0) {
            if (cardListener != null) {
                cardListener.onRoomClicked(roomInfo.getRoomId(), roomInfo.getUid());
            } else {
                jumpToRoom();
            }
        } else {
            AppLogger.common(TAG, "click IMDetailFloatView2 exception because roomId = " + roomInfo.getRoomId());
        }

    }

    public void setCardOnClickListener(CardClickListener listener) {
        cardListener = listener;
    }

    public void setData(PrivateMsgUserInfo privateMsgUserInfo) {
        this.userInfo = privateMsgUserInfo;

        // The card is hidden when user info, its room response or the user response is missing, or
        // when the user is the signed-in account.
        if (this.userInfo == null || this.userInfo.getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }
        DataLogin dataLogin = this.userInfo.getUserResp();
        if (dataLogin == null || dataLogin.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            setVisibility(GONE);
            return;
        }


        // The conversation's room is used when its status is 4, else the user's own room, which
        // must then also have status 4 to show the card.
        if (userInfo.getRoomResp() != null && userInfo.getRoomResp().getStatus() == 4) {
            roomInfo = userInfo.getRoomResp();
        } else {
            roomInfo = dataLogin.getRoomResp();
        }

        if (roomInfo == null || roomInfo.getStatus() != 4) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The back picture is used when non-empty, else the user's head portrait, loaded at 88 by
        // 88 dp.
        String url = !TextUtils.isEmpty(roomInfo.getBackPic()) ? roomInfo.getBackPic() : dataLogin.getHeadPortraitUrl();
        UxinImageLoader.getInstance().displayWithOptions(headView,
                url,
                ImageLoadOptions.create()
                        .setResizeSizeDp(88, 88)
                        .setResizeMode(2)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        );

        // Gender 2 selects the female hint; every other value gets the male hint.
        hintView.setText(dataLogin.getGender() == 2 ? R.string.im_detail_float_view_female : R.string.im_detail_float_view_male);

        nickNameView.setText(dataLogin.getNickname());
        bindTags();

        // VIP info takes priority over the introduction whenever it is non-empty.
        String desc = !TextUtils.isEmpty(dataLogin.getVipInfo()) ? dataLogin.getVipInfo() : dataLogin.getIntroduction();
        descView.setText(desc);

        // The show event is recorded on every successful setData, so calling it again for the same
        // user records another show.
        Map<String, String> eventMap = new HashMap<>(4);
        eventMap.put("user", String.valueOf(roomInfo.getUid()));
        eventMap.put("living_room", String.valueOf(roomInfo.getRoomId()));

        AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "relation",
                "tuoke_private_conversation_livezonecard_show")
                .setEventType("3")
                .setParams(eventMap)
                .commit();
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public interface CardClickListener {
        void onCloseClicked();

        void onRoomClicked(long roomId, long uid);
    }
}
