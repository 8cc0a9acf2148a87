/*
 * Binds one chat room response to a card showing a title, a blurred background and a tag. A public
 * room also shows member avatars and recent messages. A private room instead shows a blurred
 * placeholder, an icon, enter text and the creator. Every setData call sets each part's visibility
 * for that room type, so a reused card shows the current room correctly. The exclusiveMode flag is
 * set only by the three-argument setData and keeps its value for later calls. Clicking the card
 * reports the click when a reporter is given and opens a page for the room id.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.adapter.ChatCommentAdapter;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import app.log.AppLogger;

public class OnlineChatView extends FrameLayout {

    private static final String TAG = "OnlineChatView";

    private TextView hotTag;
    private TextView titleText;
    private OnlineChatImagesView imagesView;
    private ImageView backgroundImage;
    private RecyclerView commentList;
    private ChatCommentAdapter commentAdapter;
    private View contentView;

    private View creatorLayout;
    private AvatarImageView creatorAvatar;
    private TextView creatorName;
    private TextView enterText;
    private ImageView privateIcon;
    private ImageView privateBackground;

    /**
     * Only the overload that takes a boolean sets this, so a reused view keeps the last value it
     * was given.
     */
    private boolean exclusiveMode;

    public OnlineChatView(@NonNull Context context) {
        this(context, null);
    }

    public OnlineChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public OnlineChatView(@NonNull Context context, int defStyleRes) {
        this(context, null, 0, defStyleRes);
    }

    public OnlineChatView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.online_chat_item, this, true);
        contentView = findViewById(R.id.fl_online_chat);
        privateIcon = findViewById(R.id.iv_private);
        privateBackground = findViewById(R.id.bg_private);
        enterText = findViewById(R.id.tv_enter);
        creatorName = findViewById(R.id.tv_Creator);
        creatorAvatar = findViewById(R.id.aiv_creator);
        creatorLayout = findViewById(R.id.ll_creator);
        backgroundImage = findViewById(R.id.bg_iv);
        hotTag = findViewById(R.id.hot_tv);
        titleText = findViewById(R.id.title_tv);

        imagesView = findViewById(R.id.chat_cv);
        // The avatar row's capacity is computed once here from the screen width minus 24dp. This
        // happens before any setData call passes it a member list.
        imagesView.setSelfWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 24.0f));

        commentList = findViewById(R.id.comment_rev);
        ScrollSpeedLinearLayoutManager layoutManager =
                new ScrollSpeedLinearLayoutManager(context);
        // With auto-measure on, the list sizes itself to its messages inside this card.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        commentAdapter = new ChatCommentAdapter();
        commentList.setAdapter(commentAdapter);

        // Children of contentView are clipped to the outline of its background.
        contentView.setClipToOutline(true);
    }

    /**
     * Drops the private-room bitmap, since hiding the image in the public branch does not release
     * it.
     */
    public void clearPrivateBackground() {
        if (privateBackground != null) {
            privateBackground.setImageDrawable(null);
        }
    }

    public void setData(
            DataChatRoomResp resp, String sourceChannel, boolean exclusiveMode) {
        this.exclusiveMode = exclusiveMode;
        setData(resp, sourceChannel);
    }

    public void setData(DataChatRoomResp resp, String sourceChannel) {
        // Passing null means clicks are not reported.
        setData(resp, sourceChannel, null);
    }

    public void setData(
            DataChatRoomResp resp,
            String sourceChannel,
            DynamicStatReporter dynamicStatReporter) {
        // Room type 1 shows the exclusive tag, or hides it in exclusive mode. Any other type shows
        // the hot tag only when the room is hot.
        if (resp.getChatRoomType() == 1) {
            if (exclusiveMode) {
                hotTag.setVisibility(GONE);
            } else {
                hotTag.setVisibility(VISIBLE);
                // Clears any hot icon left over from an earlier bind, because this same TextView
                // also serves as the hot tag.
                hotTag.setCompoundDrawables(null, null, null, null);
                hotTag.setText(getResources().getString(R.string.exclusive));
            }
        } else {
            hotTag.setVisibility(resp.isHot() ? VISIBLE : GONE);
            if (resp.isHot()) {
                hotTag.setText(getResources().getString(R.string.tag_name_14));
                Drawable drawable = getResources().getDrawable(R.drawable.online_chat_hot);
                // setCompoundDrawables draws nothing unless the bounds are set, so the drawable's
                // minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hotTag.setCompoundDrawables(drawable, null, null, null);
            }
        }

        titleText.setText(resp.getName());
        // The background is loaded blurred at screen width by 200dp, with a solid colour as
        // placeholder and on error.
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        backgroundImage,
                        resp.getBackgroundPic(),
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                                .setResizeSizePx(
                                        DisplayUtils.SCREEN_WIDTH,
                                        DisplayUtils.dp2px(200))
                                .setDefaultBlur());

        final long chatRoomId = resp.getId();

        // The listener is replaced on every bind, so a reused card opens the room it currently
        // shows.
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLogger.common(TAG, "jump chat id " + chatRoomId);

                        if (dynamicStatReporter != null) {
                            dynamicStatReporter.reportContentConsumeClick();
                        }
                        JumpServiceLocator.getInstance()
                                .getAppJumpService()
                                .openPersonalPage(
                                        getContext(),
                                        chatRoomId,
                                        true,
                                        sourceChannel,
                                        -1);
                    }
                });

        if (resp.isPrivacy()) {
            imagesView.setVisibility(GONE);
            commentList.setVisibility(GONE);

            // The private placeholder is decoded from the resource again on every private bind.
            Bitmap source =
                    BitmapFactory.decodeResource(
                            getContext().getResources(),
                            R.drawable.group_bg_private_chat_blur);
            Bitmap result = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), false);
            privateBackground.setImageBitmap(result);

            privateBackground.setVisibility(VISIBLE);
            privateIcon.setVisibility(VISIBLE);
            enterText.setVisibility(VISIBLE);

            creatorLayout.setVisibility(VISIBLE);
            DataLogin creator = resp.getUserResp();
            // Without a creator, the creator row made visible just above is hidden again.
            if (creator != null) {
                creatorAvatar.setData(creator, false);
                creatorName.setText(creator.getNickname());
            } else {
                creatorLayout.setVisibility(GONE);
            }

        } else {
            // These lines reset every private-only view, so a card last bound to a private room
            // shows correctly as public.
            imagesView.setVisibility(VISIBLE);
            commentList.setVisibility(VISIBLE);

            privateBackground.setVisibility(GONE);
            privateIcon.setVisibility(GONE);
            enterText.setVisibility(GONE);

            creatorLayout.setVisibility(GONE);

            // The member count is passed as the total, so the badge shows the full count rather
            // than the remaining number.
            imagesView.setData(resp.getUserList(), resp.getMemberCount());
            commentAdapter.setItems(resp.getMsgList());
        }
    }
}
