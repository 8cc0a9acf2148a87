/*
 * Avatar image view that loads its decoration frame image by URL through the shared ImageLoader;
 * the constructors only pass their arguments on to AvatarImageView.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * 用来支持头像框的ImageView
 */
public class DecorAvatarImageView extends AvatarImageView {

    public DecorAvatarImageView(Context context) {
        super(context);
    }

    public DecorAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the image at url into the inherited decorImageView.
     */
    @Override
    protected void loadDecorImage(String url) {
        ImageLoader.getInstance().displayPath(decorImageView, url);
    }
}
