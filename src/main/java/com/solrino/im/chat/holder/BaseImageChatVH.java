/*
 * Adds an image bubble to the avatar item, sized from the image's reported dimensions and loaded
 * from a local file when one is known for the message. Binding first runs the avatar and date
 * logic, then scales the view so its governing side falls between minSize and maxSize pixels,
 * roughly keeping the aspect ratio. It picks a source from localPathMap by client message id,
 * otherwise the base picture URL plus the message's relative URL, and wires a click that reports
 * the image, position and sender nickname to the shared listener.
 */
package com.solrino.im.chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.BaseChatListAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 图片Item基础类.
 */

public abstract class BaseImageChatVH extends BaseAvatarChatVH {

    public ImageView imageView;

    /**
     * Field initializers run after the superclass constructor, so context is already set when
     * these pixel sizes are computed.
     */
    private int minSize = DensityUtils.dip2px(context, 70.0F);
    private int maxSize = DensityUtils.dip2px(context, 140.0F);
    /**
     * Maps client message ids to local paths; looked up on each bind without a null check, so it
     * must be non-null.
     */
    private Map<Long, String> localPathMap;

    private String baseUrl;

    BaseImageChatVH(View itemView, Map<Long, String> localPathMap, LayoutInflater inflater, boolean showNicknameAndIdentification, boolean showInfoMark,
                    BaseChatListAdapter.ChatActionListener clickListener, BaseChatListAdapter.LiveRoomProvider livingState) {
        super(itemView, inflater, showNicknameAndIdentification, showInfoMark,clickListener, livingState);
        imageView = itemView.findViewById(R.id.iv_image);
        this.localPathMap = localPathMap;
        // Resolved once per holder; an empty value from the account service falls back to a fixed
        // host.
        baseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        if (TextUtils.isEmpty(baseUrl)){
            baseUrl = "https://pictures.example/";
        }
    }

    @Override
    public void bindData(DataChatMsgContent msgContent, int position, long refTime) {
        super.bindData(msgContent, position, refTime);
        DataChatImgMsgContent imgContent = msgContent == null ? null : msgContent.getImgContentResp();
        if (imgContent == null) {
            return;
        }
        int width = imgContent.getWidth();
        int height = imgContent.getHeight();
        int imageWidth;
        int imageHeight;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Missing or zero dimensions let the view wrap its content instead of being scaled.
        if (width <= 0 || height <= 0) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            if (width >= height) {
                // Example, with maxSize 420 and minSize 210: an 800x200 image becomes 420 wide and
                // 200*420/800 = 105 high, raised to 210; integer division truncates.
                if (width > maxSize) {
                    imageWidth = maxSize;
                    imageHeight = height * imageWidth / width;
                    if (imageHeight < minSize) {
                        imageHeight = minSize;
                    }
                } else if (width < minSize) {
                    imageWidth = minSize;
                    imageHeight = height * imageWidth / width;
                } else {
                    imageWidth = width;
                    imageHeight = height;
                }

            } else {
                // Portrait images mirror the landscape branch with height as the governing side.
                if (height > maxSize) {
                    imageHeight = maxSize;
                    imageWidth = width * imageHeight / height;
                    if (imageWidth < minSize) {
                        imageWidth = minSize;
                    }
                } else if (height < minSize) {
                    imageHeight = minSize;
                    imageWidth = width * imageHeight / height;
                } else {
                    imageWidth = width;
                    imageHeight = height;
                }
            }

            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
        }
        imageView.setLayoutParams(layoutParams);

        long clientMsgId = msgContent.getClientMsgId();
        // A known local path takes priority over the remote URL.
        if (localPathMap.containsKey(clientMsgId)) {
            String gifPath = localPathMap.get(clientMsgId);
            if (DensityUtils.isGif(gifPath)) {
                try {
                    String filePath = gifPath;
                    // The prefix is stripped because GifDrawable's string constructor expects a
                    // plain file path.
                    if (gifPath.startsWith("file://")) {
                        filePath = gifPath.replace("file://", "");
                    }
                    GifDrawable gifFromAssets = new GifDrawable(filePath);
                    gifFromAssets.setLoopCount(65530);
                    imageView.setImageDrawable(gifFromAssets);
                } catch (IOException e) {
                    e.printStackTrace();
                    ImageLoader.getInstance().displayImage(imageView, gifPath,
                        ImageOptions.builder().size(layoutParams.width, layoutParams.height).placeholder(R.drawable.bg_placeholder_160_222));
                }
            } else {
                ImageLoader.getInstance().displayImage(imageView, localPathMap.get(clientMsgId),
                    ImageOptions.builder().size(layoutParams.width, layoutParams.height).placeholder(R.drawable.bg_placeholder_160_222));
            }
        } else {
            // The message URL is appended to the base URL as a relative path.
            ImageLoader.getInstance().displayImage(imageView, baseUrl + imgContent.getUrl(),
                ImageOptions.builder().size(layoutParams.width, layoutParams.height).placeholder(R.drawable.bg_placeholder_160_222));
        }
        DataLogin userInfo = msgContent.getUserInfo();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener captures the position and content at bind time, and an absent
                    // sender yields an empty nickname.
                    clickListener.onImageClick(imgContent, position, userInfo == null ? "" : userInfo.getNickname());
                }
            }
        });
    }
}
