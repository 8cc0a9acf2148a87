/*
 * Drives a looping ViewPager of live-room guide cards, at most eight pages, with a row of dot
 * indicators kept in step. setData and removeItem change the backing list and then call
 * notifyDataSetChanged, which this class overrides to rebuild the dots after the base refresh.
 * getPageView inflates or reuses a card and fills its cover, texts and status icon from the room
 * status. It forwards card taps and close taps to the GuideItemListener. onPageChanged moves the
 * bright dot, records currentIndex and, while the pager auto scrolls, reports an exposure for the
 * room on that page; currentIndex is the state these steps share.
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

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.List;

public class LiveGuideFloatAdapter extends LoopPagerAdapter {

    private Context mContext;
    /**
     * Backing list owned by the adapter. setData copies entries into it instead of keeping the
     * caller's list, and only the first eight entries are paged.
     */
    private List<DataRadioDramaRoomAssembleResp> roomDataList = new ArrayList<>();

    /**
     * Holds the dots. Child i stands for page i, and onPageChanged relies on that when it looks
     * dots up by index.
     */
    private ViewGroup indicatorContainer;
    private GuideItemListener listener;

    /**
     * Index of the bright dot and of the room that playCurrentLiveRoom reports. setData and
     * resetState set it back to 0.
     */
    private int currentIndex;

    private ViewPager viewPager;
    private int coverWidth;
    private int coverHeight;

    public static final String TAG = "UxinLiveGuideFloatAdapter";

    public LiveGuideFloatAdapter(Context context, ViewPager viewPager, ViewGroup indicatorContainer) {
        super(viewPager);
        this.mContext = context;
        this.viewPager = viewPager;
        this.indicatorContainer = indicatorContainer;

        coverWidth = DensityUtils.dpToPx(mContext, 120.0F);
        coverHeight = DensityUtils.dpToPx(mContext, 66.0F);
    }

    /**
     * Rebuilds the dots from scratch. With one room or none, the container stays empty and no
     * indicator shows. For three rooms it adds three dots, each with a 5 dp left margin, and only
     * the first is bright.
     */
    private void initIndicators() {
        AppLogger.radioInfo(TAG, "initIndicators removeView");
        indicatorContainer.removeAllViews();
        if (roomDataList.size() > 1) {
            Resources resources = indicatorContainer.getResources();
            int padding = DensityUtils.dpToPx(mContext, 5.0F);
            // The loop runs to getRealCount, not to the list size, so twelve rooms still get only
            // eight dots.
            for (int i = 0; i < getRealCount(); i++) {
                ImageView textView = new ImageView(mContext);
                LinearLayout.LayoutParams localLayoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                localLayoutParams.setMargins(padding, 0, 0, 0);
                localLayoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(localLayoutParams);
                // The first dot starts bright to match currentIndex, which is 0 after setData and
                // after removeItem's reset.
                if (i == 0) {
                    textView.setImageDrawable(
                            com.solrino.base.utils.ResourceUtils.getDrawable(
                                    R.drawable.radio_rect_ffffff_c8));
                } else {
                    textView.setImageDrawable(
                            com.solrino.base.utils.ResourceUtils.getDrawable(
                                    R.drawable.radio_rect_4dffffff_c8));
                }
                indicatorContainer.addView(textView);
            }
        }
    }

    @Override
    public int getRealCount() {
        // Caps the page count at eight: 12 rooms give 8 and 5 rooms give 5. In the first branch
        // the sublist size is always exactly eight.
        return roomDataList.size() > 8 ? roomDataList.subList(0, 8).size() : roomDataList.size();
    }

    @Override
    public View getPageView(final int position, View convertView, ViewGroup container) {
        View convertView1;
        GuideViewHolder holder;
        // A new view is inflated only when the pager has none to reuse. The holder is stored as
        // the view's tag, so a reused view gets its cached child views back.
        if (convertView == null) {
            convertView1 =
                    LayoutInflater.from(container.getContext())
                            .inflate(R.layout.radio_layout_guide_living_view, container, false);
            holder = new GuideViewHolder();
            holder.coverImage = convertView1.findViewById(R.id.iv_cover);
            holder.closeButton = convertView1.findViewById(R.id.iv_close);
            holder.livingStatusIcon = convertView1.findViewById(R.id.iv_living_status);
            holder.writerText = convertView1.findViewById(R.id.tv_living_writer);
            holder.liveNameText = convertView1.findViewById(R.id.tv_living_name);
            holder.guideLayout = convertView1.findViewById(R.id.cl_guide);

            convertView1.setTag(holder);
        } else {
            convertView1 = convertView;
            holder = (GuideViewHolder) convertView.getTag();
        }

        // position is used directly as an index into the backing list.
        final DataRadioDramaRoomAssembleResp resp = roomDataList.get(position);

        // When the entry or its room is null, the view is returned without touching its contents
        // or listeners.
        if (resp != null && resp.getRoomResp() != null) {

            final DataLiveRoomInfo roomInfo = resp.getRoomResp();
            if (roomInfo != null) {
                int liveStatus = roomInfo.getStatus();

                // 只有状态 4、11、1 的直播间展示封面和状态图标
                if (liveStatus == 4 || liveStatus == 11 || liveStatus == 1) {
                    // The cover falls back in order: the room's background picture, then the
                    // host's head portrait, then the placeholder. For example, an empty background
                    // URL with a portrait URL shows the portrait.
                    String url = roomInfo.getBackPic();
                    if (!TextUtils.isEmpty(url)) {
                        UxinImageLoader.getInstance()
                                .displayWithOptions(
                                        holder.coverImage,
                                        url,
                                        ImageLoadOptions.create()
                                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                                                .setResizeSizeDp(120, 66));
                    } else if (roomInfo.getUserResp() != null
                            && !TextUtils.isEmpty(roomInfo.getUserResp().getHeadPortraitUrl())) {
                        UxinImageLoader.getInstance()
                                .displayWithOptions(
                                        holder.coverImage,
                                        roomInfo.getUserResp().getHeadPortraitUrl(),
                                        ImageLoadOptions.create()
                                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                                                .setResizeSizeDp(120, 66));
                    } else {
                        holder.coverImage.setImageResource(R.drawable.bg_placeholder_375_212);
                    }

                    holder.writerText.setText(resp.getSourceText());
                    holder.liveNameText.setText(resp.getRemarkText());

                    if (liveStatus == 4 || liveStatus == 11) {
                        // 状态 4、11 播放动画图标
                        holder.livingStatusIcon.setVisibility(View.VISIBLE);
                        holder.livingStatusIcon.setImageResource(R.drawable.live_anim);

                        // The cast relies on live_anim being an animation drawable. It has to be
                        // started explicitly, because an AnimationDrawable set from a resource
                        // does not run on its own.
                        AnimationDrawable animationDrawable =
                                (AnimationDrawable) holder.livingStatusIcon.getDrawable();
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                    } else if (liveStatus == 1) {
                        holder.livingStatusIcon.setVisibility(View.VISIBLE);
                        holder.livingStatusIcon.setImageResource(R.drawable.icon_feed_card_live_foreshow);
                    } else {
                        holder.livingStatusIcon.setVisibility(View.GONE);
                    }

                    // The listener is set on each bind, so it captures this bind's position and
                    // room. The listener field is read at click time, so setListener may be called
                    // after binding.
                    convertView1.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, roomInfo);
                            }
                        }
                    });
                } else {
                    // Any other status clears the cover, both texts, the icon and the card click,
                    // so a reused view shows nothing from an earlier room.
                    holder.coverImage.setImageResource(R.drawable.bg_placeholder_375_212);
                    holder.writerText.setText(null);
                    holder.liveNameText.setText(null);
                    holder.livingStatusIcon.setVisibility(View.GONE);
                    convertView1.setOnClickListener(null);
                }

                // The close button is wired for every non-null room, whatever its status.
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCloseClick(position);
                        }
                    }
                });
            }
        }


        return convertView1;
    }

    @Override
    public void onPageChanged(int position) {
        // Dims the old dot and lights the new one by child index. getChildAt returns null past the
        // last child, for example when a single room has no dots, so both lookups are guarded.
        ImageView preIndicator = (ImageView) indicatorContainer.getChildAt(currentIndex);
        if (preIndicator != null) {
            preIndicator.setImageResource(R.drawable.radio_rect_4dffffff_c8);
        }

        ImageView nextIndicator = (ImageView) indicatorContainer.getChildAt(position);
        if (nextIndicator != null) {
            nextIndicator.setImageResource(R.drawable.radio_rect_ffffff_c8);
        }

        // currentIndex must be updated before startAutoPlay, because the report reads it.
        currentIndex = position;
        startAutoPlay();
    }

    @Override
    public DataRadioDramaRoomAssembleResp getPageData(int position) {
        return roomDataList.get(position);
    }

    /**
     * resetState stops auto scroll and goes back to index 0 before the entry is removed. The
     * refresh then rebuilds the dots with the first one lit. Removing position 2 of five rooms
     * shifts the later rooms down by one.
     */
    public void removeItem(int position) {
        resetState();
        roomDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The dots are rebuilt after the base refresh, so their number matches the new
        // getRealCount.
        super.notifyDataSetChanged();
        initIndicators();
    }

    /**
     * Reports only while the pager auto scrolls. A page change with auto scroll off reports
     * nothing.
     */
    public void startAutoPlay() {
        if (isAutoScrolling()) {
            playCurrentLiveRoom();
        }
    }

    public void resetState() {
        stopAutoScroll();
        currentIndex = 0;
    }

    /**
     * A null or empty list is ignored and the previous rooms stay shown. A non-empty list replaces
     * them and restarts at index 0.
     */
    public void setData(List<DataRadioDramaRoomAssembleResp> list) {
        if (list != null && list.size() > 0) {
            roomDataList.clear();
            roomDataList.addAll(list);

            currentIndex = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns quietly when the entry or its room is null. Otherwise it stores the page index as
     * the room's location and then hands the room to reportSingleHeatingShow.
     */
    private void playCurrentLiveRoom() {
        DataRadioDramaRoomAssembleResp resp = getPageData(currentIndex);
        if (resp == null) {
            return;
        }

        DataLiveRoomInfo data = resp.getRoomResp();
        if (data == null) {
            return;
        }
        data.setLocation(currentIndex);

        LiveAdvReporter.Companion.reportSingleHeatingShow(data, mContext);
    }

    public void setListener(GuideItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives card taps, which are wired only for rooms with status 4, 11 or 1, and close taps.
     * Both callbacks get the page position.
     */
    public interface GuideItemListener {
        void onItemClick(int position, DataLiveRoomInfo roomInfo);

        void onCloseClick(int position);
    }


    /**
     * Child views cached in each page view's tag, so reused pages skip findViewById.
     */
    public static class GuideViewHolder {
        RCImageView coverImage;
        ImageView closeButton;
        ImageView livingStatusIcon;
        TextView writerText;
        TextView liveNameText;
        View guideLayout;
    }
}
