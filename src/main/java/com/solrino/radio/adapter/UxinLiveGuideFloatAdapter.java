/*
 * Feeds a looping ViewPager with up to eight live-room cards and keeps a row of dot indicators in
 * step with it. setItems and removeItem change the list and go through notifyDataSetChanged, which
 * also rebuilds the dots. getView fills one card per position and passes card and close taps to
 * GuideItemListener. When a page is selected, onItemSelected moves the highlight, stores
 * currentIndex and, if the base adapter reports itself active, reports that room through
 * LiveRoomReporter. currentIndex is shared by the dot updates and openRoom, and reset puts it back
 * to 0 after stopping the loop.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.adapter.BaseLoopPagerAdapter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

import java.util.ArrayList;
import java.util.List;

import report.LiveRoomReporter;
import listener.ClickListener;
import com.solrino.base.log.Logger;

public class UxinLiveGuideFloatAdapter extends BaseLoopPagerAdapter {

    public static final String TAG = "UxinLiveGuideFloatAdapter";
    private GuideItemListener listener;
    /**
     * The adapter's own list; setItems changes its contents but never swaps the reference.
     */
    private List<DataRadioDramaRoomAssembleResp> items = new ArrayList<>();
    /**
     * Position of the highlighted dot and of the room that openRoom reports, which is also the
     * dot's child index in indicatorContainer.
     */
    private int currentIndex;
    /**
     * Its children are only the ImageView dots added by initIndicators, and onItemSelected casts
     * them to ImageView.
     */
    private ViewGroup indicatorContainer;
    private int itemWidth, itemHeight;
    private ViewPager viewPager;
    private Context context;

    public UxinLiveGuideFloatAdapter(Context context, ViewPager viewPager, ViewGroup indicatorContainer) {
        super(viewPager);
        this.context = context;
        this.viewPager = viewPager;
        this.indicatorContainer = indicatorContainer;
        itemWidth = DensityUtils.dpToPx(context, 120);
        itemHeight = DensityUtils.dpToPx(context, 66);
    }


    /**
     * Null or empty input is ignored, so the old items stay on screen; this method cannot empty
     * the list.
     */
    public void setItems(List<DataRadioDramaRoomAssembleResp> infos) {
        if (infos != null && infos.size() > 0) {
            items.clear();
            items.addAll(infos);

            notifyDataSetChanged();
        }
    }

    @Override
    public DataRadioDramaRoomAssembleResp getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getRealCount() {
        // 最多展示8个
        return (items.size() > 8 ? items.subList(0, 8) : items).size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        GuideViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.radio_layout_guide_living_view, container, false);
            vh = new GuideViewHolder();
            vh.coverImage = convertView.findViewById(R.id.iv_cover);
            vh.closeButton = convertView.findViewById(R.id.iv_close);
            vh.statusIcon = convertView.findViewById(R.id.iv_living_status);
            vh.writerText = convertView.findViewById(R.id.tv_living_writer);
            vh.nameText = convertView.findViewById(R.id.tv_living_name);
            vh.containerView = convertView.findViewById(R.id.cl_guide);
            convertView.setTag(vh);
        } else {
            vh = (GuideViewHolder) convertView.getTag();
        }

        DataRadioDramaRoomAssembleResp item = items.get(position);
        if (item == null || item.getRoomResp() == null) {
            return convertView;
        }

        DataLiveRoomInfo roomInfo = item.getRoomResp();
        if (roomInfo == null) {
            return convertView;
        }
        // Only statuses 4, 11 and 1 fill the cover, texts, status icon and card click. Any other
        // status clears them.
        int status = roomInfo.getStatus();
        if (status == 4 ||
                status == 11 ||
                status == 1) {

            // The cover falls back in order: the room's background picture, then the host's head
            // portrait, then the placeholder.
            String backPic = roomInfo.getBackPic();
            if (!TextUtils.isEmpty(backPic)) {
                // 封面
                ImageLoader.getInstance().load(vh.coverImage, backPic,
                        ImageOptions.create()
                                .placeholder(R.drawable.bg_placeholder_375_212)
                                .resize(120, 66));
            } else {
                if (roomInfo.getUserResp() != null && !TextUtils.isEmpty(roomInfo.getUserResp().getHeadPortraitUrl())) {
                    ImageLoader.getInstance().load(vh.coverImage, roomInfo.getUserResp().getHeadPortraitUrl(), ImageOptions.create()
                            .placeholder(R.drawable.bg_placeholder_375_212)
                            .resize(120, 66));
                } else {
                    vh.coverImage.setImageResource(R.drawable.bg_placeholder_375_212);
                }
            }

            // 编剧和剧名
            vh.writerText.setText(item.getSourceText());
            vh.nameText.setText(item.getRemarkText());

            if (status == 4 || status == 11) {
                vh.statusIcon.setVisibility(View.VISIBLE);
                vh.statusIcon.setImageResource(R.drawable.live_anim);
                // setImageResource does not run a frame animation, so it is started here; the cast
                // relies on live_anim being an AnimationDrawable.
                AnimationDrawable frameAnimation = (AnimationDrawable) vh.statusIcon.getDrawable();
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
            } else if (status == 1) {
                vh.statusIcon.setVisibility(View.VISIBLE);
                vh.statusIcon.setImageResource(R.drawable.icon_feed_card_live_foreshow);
            } else {
                vh.statusIcon.setVisibility(View.GONE);
            }

            // listener is read at click time, so setListener may be called after pages are built.
            // The click passes the position and room this page was bound with.
            convertView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, roomInfo);
                    }
                }
            });

        } else {
            vh.coverImage.setImageResource(R.drawable.bg_placeholder_375_212);
            vh.writerText.setText(null);
            vh.nameText.setText(null);
            vh.statusIcon.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        }

        // Set whatever the status is, so the close button still works on a card whose content was
        // cleared.
        vh.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(position);
                }
            }
        });

        return convertView;
    }

    public void setListener(GuideItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int position) {
        // 停用上一个
        ImageView imageView = (ImageView) indicatorContainer.getChildAt(currentIndex);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.radio_rect_4dffffff_c8);
        }
        // 激活当前
        imageView = (ImageView) indicatorContainer.getChildAt(position);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.radio_rect_ffffff_c8);
        }

        currentIndex = position;

        enterCurrentRoom();
    }

    /**
     * 删除
     */
    public void removeItem(int position) {
        // Stops the loop and moves currentIndex to 0 before the list shrinks, so openRoom and the
        // highlight never point at the removed index; notifyDataSetChanged then rebuilds the dots.
        reset();

        items.remove(position);
        notifyDataSetChanged();
    }

    private void initIndicators() {
        Logger.log(TAG, "initIndicators removeView");
        // Dots are rebuilt from scratch. With one item or none, none are added; with 10 items, 8
        // dots are added and the first is bright.
        indicatorContainer.removeAllViews();
        if (items.size() > 1) {
            Resources res = indicatorContainer.getResources();
            int leftMargin = DensityUtils.dpToPx(context, 5);

            for (int i = 0; i < getRealCount(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(leftMargin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);
                if (i == 0) {
                    imageView.setImageDrawable(ResourceUtils
                            .getDrawable(R.drawable.radio_rect_ffffff_c8));
                } else {
                    imageView.setImageDrawable(ResourceUtils
                            .getDrawable(R.drawable.radio_rect_4dffffff_c8));
                }

                indicatorContainer.addView(imageView);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Each data change, including those from setItems and removeItem, passes through here, so
        // the number of dots follows the item count.
        super.notifyDataSetChanged();
        initIndicators();
    }

    public void enterCurrentRoom() {
        // isActive comes from the base adapter. While it is false, a selection only moves the dots
        // and reports nothing.
        if (isActive()) {
            openRoom();
        }
    }

    private void openRoom() {
        DataRadioDramaRoomAssembleResp item = getItem(currentIndex);
        if (item == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = item.getRoomResp();
        if (roomInfo == null) {
            return;
        }
        // The page index is stored on the room info before it is reported.
        roomInfo.setLocation(currentIndex);
        LiveRoomReporter.INSTANCE.report(roomInfo, context);
    }

    public void reset() {
        stopLoop();
        currentIndex = 0;
    }

    public interface GuideItemListener {
        void onItemClick(int position, DataLiveRoomInfo roomInfo);

        void onCloseClick(int position);
    }

    /**
     * Kept as the page view's tag so getView can reuse its lookups.
     */
    public static class GuideViewHolder {
        RCImageView coverImage;
        ImageView closeButton;
        TextView writerText;
        TextView nameText;
        ImageView statusIcon;
        View containerView;
    }
}
