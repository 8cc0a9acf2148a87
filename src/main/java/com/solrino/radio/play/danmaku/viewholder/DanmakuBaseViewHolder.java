/*
 * Base holder for danmaku item views drawn through the flame danmaku ViewCacheStuffer. It binds
 * the content text, header image and item container that subclasses share. Its measure and layout
 * overrides catch exceptions and log them instead of letting them propagate. Its helpers resize
 * these views by the DanmakuManager style scale and add a text shadow.
 */
package com.solrino.radio.play.danmaku.viewholder;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.log.AppLogger;

import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

/**
 * 弹幕ViewHolder基类
 */
public class DanmakuBaseViewHolder extends ViewCacheStuffer.ViewHolder {
    public static final String TAG = "BaseDmViewHolder";
    public RelativeLayout itemContainer;
    public TextView contentView;
    public ImageView headerView;

    public DanmakuBaseViewHolder(View view) {
        super(view);
        contentView = view.findViewById(R.id.tv_dm_content);
        headerView = view.findViewById(R.id.iv_dm_header);
        itemContainer = view.findViewById(R.id.radio_dm_item_container);
    }

    @Override
    public synchronized void layout(int l, int t, int r, int b) {
        try {
            super.layout(l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.radioInfo(TAG, hashCode() + "layout: crash: " + e.getMessage());
        }

    }

    @Override
    public void measure(int widthSpec, int heightSpec) {
        try {
            super.measure(widthSpec, heightSpec);
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "measure: crash: " + e.getMessage());
        }
    }

    /**
     * Multiplies fixed base sizes by the style scale: 26dp container height, 15dp text, 22dp
     * square header. With scale 1.5 that gives 39dp, 22.5dp and 33dp.
     */
    public void scaleItemViews(View container, TextView content, ImageView header) {

        //弹幕放大倍数
        final float scale = DanmakuManager.getInstance().getStyleScale();
        //1 弹幕整体容器的高度
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPxCached(26 * scale);
        container.setLayoutParams(layoutParams);

        //2 弹幕文本
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * scale);


        //3 弹幕头像
        if (header != null && header.getLayoutParams() != null) {
            ViewGroup.LayoutParams headerLayoutParams = header.getLayoutParams();
            headerLayoutParams.height = headerLayoutParams.width = DisplayUtils.dpToPxCached(22 * scale);
            header.setLayoutParams(headerLayoutParams);
        }

    }

    /**
     * 添加阴影
     */
    public void applyTextShadow(final TextView content) {
        TextPaint paint = content.getPaint();
        // Radius 7 with zero offset puts an even black halo around the glyphs; it is set on the
        // view's paint, so it applies to every later draw.
        paint.setShadowLayer(7, 0, 0, Color.BLACK);
    }
}
