/*
 * Adds an image bubble to the avatar row: each bind sizes the image view from the message's
 * reported dimensions, then loads the picture. Messages whose client message id has an entry in
 * the path map load from that entry. Local files are decoded as GIFs first, with the image loader
 * as fallback, and other mapped values go straight to the loader. All other messages load from the
 * picture base URL plus the content's relative URL. Image taps go to the action listener with the
 * bound position and sender nickname.
 */
package com.solrino.im.chat.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import account.ServiceHub;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.R;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public abstract class ImageMessageHolder extends AvatarMessageHolder {

    private int maxWidth;
    private int minWidth;
    public ImageView imageView;

    private Map<Long, String> localPaths;
    private String baseUrl;

    ImageMessageHolder(View itemView, Map<Long, String> sendMessagePaths, LayoutInflater inflater, boolean showNickname, boolean showVip, ChatAdapter.ChatActionListener actionListener, ChatAdapter.RoomProvider livingStatusProvider) {
        super(itemView, inflater, showNickname, showVip, actionListener, livingStatusProvider);
        maxWidth = DensityUtils.dp2px(context, 140.0F);
        minWidth = DensityUtils.dp2px(context, 70.0F);
        imageView = itemView.findViewById(R.id.iv_image);
        localPaths = sendMessagePaths;
        baseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        // Fallback base used when the account service returns no picture URL; remote image URLs
        // are this base plus the content's relative path.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://img.cdn.example/";
        }
    }

    @Override
    public void bind(DataChatMsgContent model, int position, long last) {
        super.bind(model, position, last);
        final DataChatImgMsgContent imgContent = model.getImgContentResp();
        // Messages without image content leave the image view as it was.
        if (imgContent != null) {
            int width = imgContent.getWidth();
            int height = imgContent.getHeight();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (width > 0 && height > 0) {
                // 按长边缩放到限定范围内
                if (width >= height) {
                    // Landscape or square case: a width over the max scales the height by the same
                    // factor, then the height is raised to the min; with max 140 and min 70,
                    // 280x100 becomes 140x50, then 140x70.
                    if (width > maxWidth) {
                        height = height * maxWidth / width;
                        if (height < minWidth) {
                            height = minWidth;
                        }
                        width = maxWidth;
                    } else if (width < minWidth) {
                        // Too narrow: width rises to the min and height scales by the same factor,
                        // e.g. 35x20 becomes 70x40.
                        height = height * minWidth / width;
                        width = minWidth;
                    }
                } else {
                    // The portrait case mirrors this on height, e.g. 100x280 becomes 50x140, then
                    // 70x140 once the width is raised to the min.
                    if (height > maxWidth) {
                        width = width * maxWidth / height;
                        if (width < minWidth) {
                            width = minWidth;
                        }
                        height = maxWidth;
                    } else if (height < minWidth) {
                        // Integer division truncates: 50x60 becomes 58x70.
                        width = width * minWidth / height;
                        height = minWidth;
                    }
                }
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                // Unknown or non-positive dimensions let the view size itself to the loaded image.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            imageView.setLayoutParams(layoutParams);
            long clientMsgId = model.getClientMsgId();
            if (localPaths.containsKey(clientMsgId)) {
                String url = localPaths.get(clientMsgId);
                boolean localFile = DensityUtils.isLocalFile(url);
                if (localFile) {
                    try {
                        String path;
                        if (url.startsWith("file://")) {
                            path = url.replace("file://", "");
                        } else {
                            path = url;
                        }
                        GifDrawable gifDrawable = new GifDrawable(path);
                        gifDrawable.setLoopCount(0xfffa);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UxinImageLoader.getInstance().displayWithOptions(imageView, url,
                                ImageLoadOptions.create().setResizeSizePx(layoutParams.width, layoutParams.height).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222));
                    }
                } else {
                    // Mapped values that are not local files go to the loader as they are, without
                    // the base URL.
                    ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(layoutParams.width, layoutParams.height).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222);
                    UxinImageLoader.getInstance().displayWithOptions(imageView, localPaths.get(clientMsgId), options);
                }
            } else {
                ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(layoutParams.width, layoutParams.height).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222);
                UxinImageLoader.getInstance().displayWithOptions(imageView, baseUrl + imgContent.getUrl(), options);
            }
            final DataLogin userInfo = model.getUserInfo();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener2 != null) {
                        // position is the value captured when this bind ran; the nickname is empty
                        // when the message has no user info.
                        actionListener2.onImageClick(imgContent, position, userInfo == null ? "" : userInfo.getNickname());
                    }
                }
            });
        }
    }
}
