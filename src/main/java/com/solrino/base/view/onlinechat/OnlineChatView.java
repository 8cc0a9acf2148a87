/*
 * Renders one chat-room card. The constructor inflates the layout, caches its child views and sets
 * up the comment list. Each setData call then repaints those same views from a DataChatRoomResp,
 * so a reused card is fully rewritten on every bind. The tag text, background image and click
 * target are set on every call. Private rooms show a blurred cover and the creator row, while
 * public rooms show member images and recent messages; the exclusive flag is the only value kept
 * between binds.
 */
package com.solrino.base.view.onlinechat;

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

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.ChatJumpListener;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.view.ScrollSpeedLinearLayoutManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 在线聊天室item
 */
public class OnlineChatView extends FrameLayout {
    private static final String TAG = "OnlineChatView";

    private View chatContainer;

    private ImageView privateIcon;

    private ImageView privateBg;

    private TextView enterTv;

    private TextView creatorNameTv;

    private AvatarImageView creatorAvatar;

    private View creatorLayout;

    private ImageView bgImage;

    private TextView hotTv;

    private TextView titleTv;

    private OnlineChatImagesView imagesView;

    private RecyclerView commentList;

    private CommentAdapter adapter;

    // 独播圈
    private boolean exclusive;


    public OnlineChatView(Context context) {
        this(context, null);
    }

    public OnlineChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public OnlineChatView(Context context, int resId) {
        this(context, null, 0, resId);
    }

    /**
     * Every other constructor ends here. It inflates online_chat_item into this frame and looks up
     * each child once, so setData can reuse the cached references instead of searching the tree on
     * each bind.
     */
    public OnlineChatView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.online_chat_item, this, true);
        chatContainer = (View) findViewById(R.id.fl_online_chat);
        privateIcon = (ImageView) findViewById(R.id.iv_private);
        privateBg = (ImageView) findViewById(R.id.bg_private);
        enterTv = (TextView) findViewById(R.id.tv_enter);
        creatorNameTv = (TextView) findViewById(R.id.tv_Creator);
        creatorAvatar = (AvatarImageView) findViewById(R.id.aiv_creator);
        creatorLayout = findViewById(R.id.ll_creator);
        bgImage = (ImageView) findViewById(R.id.bg_iv);
        hotTv = (TextView) findViewById(R.id.hot_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        imagesView = (OnlineChatImagesView) findViewById(R.id.chat_cv);
        // The member images get the screen width less 24dp: for example, a 1080px screen at
        // density 3 gives 1080 - 72 = 1008px.
        imagesView.setSelfWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 24f));

        commentList = (RecyclerView) findViewById(R.id.comment_rev);

        ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        adapter = new CommentAdapter();
        commentList.setAdapter(adapter);
        // Clips the container's children to its outline, so content follows the shape that its
        // background outline defines.
        chatContainer.setClipToOutline(true);
    }

    /**
     * Stores the exclusive flag before binding. The other setData overloads never touch it, so a
     * value set here stays in effect for later binds of the same view.
     */
    public void setData(DataChatRoomResp data, String source, boolean isExclusive) {
        this.exclusive = isExclusive;
        setData(data, source);
    }


    public void setData(DataChatRoomResp data, String source) {
        setData(data, source, null);
    }

    /**
     * Type 1 rooms show the exclusive tag, or no tag when this card sits in an exclusive list.
     * Other types show the hot tag only when isHot is true. Each visible case clears or replaces
     * the compound drawable because a reused view may still carry the previous one.
     */
    public void setData(DataChatRoomResp data, String source, final ChatJumpListener listener) {
        if (data.getChatRoomType() == 1) {
            if (exclusive) {
                hotTv.setVisibility(GONE);
            } else {
                hotTv.setVisibility(VISIBLE);
                hotTv.setCompoundDrawables(null, null, null, null);
                hotTv.setText(getResources().getString(R.string.exclusive));
            }
        } else {
            hotTv.setVisibility(data.isHot() ? VISIBLE : GONE);
            if (data.isHot()) {
                hotTv.setText(getResources().getString(R.string.tag_name_14));
                Drawable drawable = getResources().getDrawable(R.drawable.online_chat_hot);
                // setCompoundDrawables draws with the bounds it is given, so they are set first,
                // here to the drawable's minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hotTv.setCompoundDrawables(drawable, null, null, null);
            }
        }
        titleTv.setText(data.getName());
        ImageLoader.getInstance().displayImage(bgImage, data.getBackgroundPic(),
                ImageOptions
                        .create()
                        .placeholder(R.color.color_f4f4f4)
                        .resize(DensityUtils2.screenWidth, DensityUtils2.dp2px(200))
                        .build());
        final long chatId = data.getId();
        // The click captures this bind's chatId and listener. The listener runs before the jump,
        // and a null listener only skips that step.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log(TAG, "jump chat id " + chatId);
                if (listener != null) {
                    listener.onJump();
                }
                JumpServiceLocator.getInstance().getAppJumpService().openPersonalPage(getContext(), chatId, true, source, -1);
            }
        });
        if (data.isPrivacy()) {
            imagesView.setVisibility(GONE);
            commentList.setVisibility(GONE);
            // The blurred cover is decoded from resources on each private bind and scaled to its
            // own width and height before it is shown.
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.group_bg_private_chat_blur);
            Bitmap drawableTemp1 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            privateBg.setImageBitmap(drawableTemp1);
            privateBg.setVisibility(VISIBLE);
            privateIcon.setVisibility(VISIBLE);
            enterTv.setVisibility(VISIBLE);

            creatorLayout.setVisibility(VISIBLE);
            DataLogin user = data.getUserResp();
            // When a private room has no creator user, the whole creator row is hidden rather than
            // left showing the previous card's name and avatar.
            if (user != null) {
                creatorAvatar.setData(user, false);
                creatorNameTv.setText(user.getNickname());
            } else {
                creatorLayout.setVisibility(GONE);
            }

        } else {
            // Public rooms hide every private-only view and pass the member list, member count and
            // messages to their child views.
            imagesView.setVisibility(VISIBLE);
            commentList.setVisibility(VISIBLE);
            privateBg.setVisibility(GONE);
            privateIcon.setVisibility(GONE);
            enterTv.setVisibility(GONE);

            creatorLayout.setVisibility(GONE);
            imagesView.setData(data.getUserList(), data.getMemberCount());
            adapter.setMessages(data.getMsgList());
        }

    }

    /**
     * Drops the private cover's image. The null check guards against privateBg being null.
     */
    public void clearPrivateBg() {
        if (privateBg != null) {
            privateBg.setImageDrawable(null);
        }
    }

}
