/*
 * Binds rows of a download-database cursor to list items. Rows whose extra_data_4 parses to 1 or 2
 * get a radio-drama host view, and all other rows get a live-room host; each host wraps a
 * DownItemCompatView. newView builds the host once per view type, and bindView fills it from the
 * row's JSON payload and download status, setting progress text, a status mask and several view
 * tags. An optional trailing footer, switched by setShowFooter, adds one to getCount and is served
 * straight from getView as a spacer sized for the mini player. Multi-select state (choice mode, a
 * select-all flag and a list of Long ids) lives here and is read while binding; the toggle methods
 * do not refresh the list themselves.
 */
package com.solrino.person.down;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.person.purchase.LiveRoomCommonView;
import com.solrino.person.purchase.PurchaseDifferentViewHost;
import com.solrino.person.purchase.RadioPlayerCommonView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends CursorAdapter {
    private Context mContext;
    private Gson mGson;
    /**
     * View type ids returned by getItemViewType. They must stay within 0..getViewTypeCount()-1 (0
     * to 3), because ListView indexes its recycle bins by them.
     */
    private final int TYPE_LIVE = 0;
    private final int TYPE_RADIO_FIRST = 1;
    private final int TYPE_RADIO_SECOND = 2;
    private final int TYPE_FOOTER = 3;
    private OnEmptyStateListener mEmptyListener;
    /**
     * When true, getCount reports one extra position at the end, and getView answers that position
     * with a spacer instead of a cursor row.
     */
    private boolean mShowFooter;
    /**
     * Format string read once in the constructor. bindView fills it with three formatted sizes:
     * bytes so far, total size and current speed.
     */
    private String mDownloadingDesc;
    private Fragment mFragment;

    public DownloadListAdapter(Context context, Cursor cursor, Fragment fragment, boolean autoRequery) {
        super(context, cursor, autoRequery);
        mContext = context;
        mGson = new Gson();
        mFragment = fragment;
        mDownloadingDesc = context.getResources().getString(R.string.downloading_tv_progress_des);
    }

    /**
     * Tells the listener whether the list is empty after every change. BaseAdapter.isEmpty checks
     * getCount() == 0, and getCount includes the footer, so with the footer shown the listener is
     * told false even when there are no download rows.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mEmptyListener != null) {
            mEmptyListener.onEmptyStateChanged(isEmpty());
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View rootView = null;
        ConstraintLayout differentView = null;
        int extraType = getExtraType(cursor);
        // Picks the host class once, when the view is created. getItemViewType returns the same
        // 1/2-versus-other split, so a recycled view always has the matching host, and the
        // instanceof checks in bindView and bindRadioDramaSet reach setData.
        if (extraType == 1 || extraType == 2) {//剧集
            RadioPlayerCommonView radioView = new RadioPlayerCommonView(mContext);
            radioView.setDifferentView(new DownItemCompatView(mContext));
            differentView = radioView;
        } else {//直播
            LiveRoomCommonView liveRoomCommonView = new LiveRoomCommonView(mContext);
            liveRoomCommonView.setDifferentView(new DownItemCompatView(mContext));
            differentView = liveRoomCommonView;
        }
        differentView.setId(R.id.item_multi_choose_id);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.down_list_layout, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.chooseButton = (ImageView) rootView.findViewById(R.id.btn_choose);
        viewHolder.descContainer = (ViewGroup) rootView.findViewById(R.id.fl_desc);
        viewHolder.contentView = differentView;
        viewHolder.descContainer.addView(differentView);
        rootView.setTag(viewHolder);
        return rootView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The footer spacer is a plain View tagged with the Integer 3, not a ViewHolder. Returning
        // early here keeps the ViewHolder cast below from being applied to it.
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            int tag = (int) view.getTag();
            if (tag == 3) {
                return;
            }
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Columns are looked up by name on every bind. A missing column makes getColumnIndex
        // return -1, and the following get call then fails.
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String extraData4 = cursor.getString(cursor.getColumnIndex("extra_data_4"));
        String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
        String extraJson = cursor.getString(cursor.getColumnIndex("extra_data_json"));
        String extraData2UrlName = cursor.getString(cursor.getColumnIndex("extra_data_2"));
        if (this.mChoiceMode) {
            viewHolder.chooseButton.setVisibility(View.VISIBLE);
            // In select-all mode, mSelectedIds holds the rows the user has unticked, so the test
            // is reversed: an id absent from the list shows as checked. For example, after
            // toggleSelectAll and then toggleSelected(5), row 5 shows unchecked and every other
            // row shows checked.
            if (mAllSelected) {//全选
                if (!mSelectedIds.contains((long) id)) {//未勾选
                    viewHolder.chooseButton.setImageResource(R.drawable.kl_icon_radio_personage_second_download_check);
                } else {
                    viewHolder.chooseButton.setImageResource(R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            } else {
                if (mSelectedIds.contains((long) id)) {//勾选了
                    viewHolder.chooseButton.setImageResource(R.drawable.kl_icon_radio_personage_second_download_check);
                } else {
                    viewHolder.chooseButton.setImageResource(R.drawable.kl_icon_radio_personage_second_download_uncheck);
                }
            }
        } else {
            viewHolder.chooseButton.setVisibility(View.GONE);
        }

        View differentView = viewHolder.contentView;
        if (differentView instanceof PurchaseDifferentViewHost) {
            View mDifferentView = ((PurchaseDifferentViewHost) differentView).getDifferentView();
            if (mDifferentView instanceof DownItemCompatView) {
                DownItemCompatView differentItem = (DownItemCompatView) mDifferentView;

                // An empty type becomes "0", so the cover view's tag below always holds a
                // non-empty type string.
                extraData4 = TextUtils.isEmpty(extraData4) ? String.valueOf(0) : extraData4;
                // Parsed again from the cursor, not from the normalized string above. Both paths
                // end at 0 for an empty or non-numeric value, because getExtraType falls back to
                // 0.
                int type = getExtraType(cursor);
                switch (type) {
                    case 1://电台 系列
                        bindRadioDramaSet(false, extraJson, localUri, differentItem, differentView, viewHolder);
                        break;
                    case 2://电台 单独集数
                        bindRadioDramaSet(true, extraJson, localUri, differentItem, differentView, viewHolder);
                        break;
                    case 0:
                    default://直播
                        // The live branch also covers any type value other than 1 or 2. The local
                        // file path is put into the parsed object before it is handed to the host
                        // view.
                        DataLiveRoomInfo dataLiveRoomInfo = mGson.fromJson(extraJson, DataLiveRoomInfo.class);
                        dataLiveRoomInfo.setVideoLocalUrl(localUri);
                        differentItem.setmTvTitle(dataLiveRoomInfo.getTitle());
                        if (differentView instanceof LiveRoomCommonView) {
                            LiveRoomCommonView liveRoomCommonView = (LiveRoomCommonView) differentView;
                            liveRoomCommonView.setData(dataLiveRoomInfo);
                        }
                        // The room id stays on this child view and the whole parsed object on
                        // descContainer, so code holding the row view can read both back without
                        // re-parsing the cursor.
                        View llDownLeftMsg = differentView.findViewById(R.id.ll_down_left_msg);
                        llDownLeftMsg.setTag(dataLiveRoomInfo.getRoomId());

                        viewHolder.descContainer.setTag(dataLiveRoomInfo);
                        break;
                }
                View pwcvCoverView = differentView.findViewById(R.id.pwcv_cover_view);
                pwcvCoverView.setTag(extraData4);

                long bytesSoFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                // The status values follow the state labels in the trailing comments. A status
                // outside 8, 4, 2, 1 and 16 leaves the text, progress and mask as the recycled
                // view last had them.
                if (status == 8) {//下载完成
                    differentItem.setFinishMsg("", formatSize(totalSize));
                    // A finished live row shows a success icon in its mask; a finished radio row
                    // passes -1 and gets the same tint with no icon.
                    if (type == 0) {//直播
                        ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_player_page_success,
                                R.color.color_07000000, -1);
                    } else {
                        ((PurchaseDifferentViewHost) differentView).setMaskResource(-1, R.color.color_07000000, -1);

                    }
                } else if (status == 4) {//暂停了
                    differentItem.setLoadingMsg(mContext.getString(R.string.down_has_pause));
                    differentItem.setBarProgress(bytesSoFar, totalSize);
                    ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_player_page_play,
                            R.color.color_66000000, R.string.down_page_status_pause);
                } else if (status == 2) {//下载中
                    differentItem.setBarProgress(bytesSoFar, totalSize);
                    // While total size is still unknown (0 or less), a running download shows the
                    // waiting mask and no speed text.
                    if (totalSize <= 0) {
                        ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_down_page_wait,
                                R.color.color_66000000, R.string.down_page_status_waiting);
                    } else {
                        long speed = cursor.getLong(cursor.getColumnIndex("current_speed"));
                        // With 2,048 of 4,096 bytes done at 512 per read, the three arguments are
                        // "2.00KB", "4.00KB" and "512B".
                        differentItem.setLoadingMsg(String.format(mDownloadingDesc, formatSize(bytesSoFar), formatSize(totalSize), formatSize(speed)));
                        ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_player_page_stop,
                                R.color.color_66000000, R.string.down_page_status_downing);
                    }
                } else if (status == 1) {//排队中
                    ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_down_page_wait,
                            R.color.color_66000000, R.string.down_page_status_waiting);
                    differentItem.setBarProgress(bytesSoFar, totalSize);
                } else if (status == 16) {//下载失败
                    // A failed download resets its bar to zero, whatever bytes were already
                    // fetched.
                    differentItem.setBarProgress(0, totalSize);
                    differentItem.setErrorMsg(mContext.getString(R.string.down_has_failed));
                    ((PurchaseDifferentViewHost) differentView).setMaskResource(R.drawable.kl_icon_radio_player_page_anew,
                            R.color.color_66000000, R.string.down_page_status_retry);
                }
                // Row id, raw status and the extra_data_2 value are attached as tags on fixed
                // children, so each bound view carries the data needed to act on that download.
                View tvRoomTitle = differentView.findViewById(R.id.tv_room_title);
                tvRoomTitle.setTag(id);
                View ivWorkCover = differentView.findViewById(R.id.iv_work_cover);
                ivWorkCover.setTag(status);
                View llProgressMsg = differentView.findViewById(R.id.ll_progress_msg);
                llProgressMsg.setTag(extraData2UrlName);
            }
        }
    }

    /**
     * 剧集
     */
    private void bindRadioDramaSet(boolean isSeries, String extraJson, String localUri, DownItemCompatView differentItem, View differentView, ViewHolder mHolder) {
        // Fills a radio host from the row's JSON. When the flag is true, the title is the episode
        // set's own title. When it is false, the title comes from the originating drama and the
        // set title goes to the secondary line. The parsed object, with its local audio path set,
        // ends up as the descContainer tag.
        DataRadioDramaSet dataRadioDramaSet = mGson.fromJson(extraJson, DataRadioDramaSet.class);
        dataRadioDramaSet.setSetAudioUrl(localUri);
        if (isSeries) {
            differentItem.setmTvTitle(dataRadioDramaSet.getSetTitle());
        } else {
            differentItem.setmTvTitle(dataRadioDramaSet.getOriginRadioDramaResp().getTitle());
            differentItem.setmBelongTitle(dataRadioDramaSet.getSetTitle());
        }

        if (differentView instanceof RadioPlayerCommonView) {
            RadioPlayerCommonView radioPlayerCommonView = (RadioPlayerCommonView) differentView;
            // The pay type on the origin object is forced to 0 before setData, so a downloaded
            // item is handed to the radio view with that value and not the stored one.
            dataRadioDramaSet.getOriginRadioDramaResp().setPayType(0);
            radioPlayerCommonView.setData(dataRadioDramaSet);
        }
        View llDownLeftMsg = differentView.findViewById(R.id.ll_down_left_msg);
        llDownLeftMsg.setTag(dataRadioDramaSet.getSetId());

        mHolder.descContainer.setTag(dataRadioDramaSet);
    }

    /**
     * Reads extra_data_4 as an int. A null, empty or non-numeric value throws
     * NumberFormatException, which is caught, so the row counts as live (0).
     */
    private int getExtraType(Cursor cursor) {
        int type = 0;//直播
        String extraData4 = cursor.getString(cursor.getColumnIndex("extra_data_4"));
        try {
            type = Integer.parseInt(extraData4);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 加载封面，url 为空时使用备用地址
     */
    private void loadCover(String url, String fallbackUrl, ImageView imageView) {
        // Falls back to the second URL only when the first is null or empty. The image is
        // requested at 80 by 80 dp.
        String coverUrl = TextUtils.isEmpty(url) ? fallbackUrl : url;
        UxinImageLoader.getInstance().displayImage(imageView, coverUrl,
                ImageLoadOptions.create().setResizeSizeDp(80, 80).setCornerRadiusDp(R.drawable.bg_placeholder_94_53));
    }

    private void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come before getItem, because the last position then lies past the
        // cursor's rows. getItem on a CursorAdapter moves the cursor to the position and returns
        // it, so getExtraType reads that row.
        if (mShowFooter && position == getCount() - 1) {//底部占位
            return TYPE_FOOTER;
        } else {
            Object item = getItem(position);
            if (item instanceof Cursor) {
                Cursor data = (Cursor) item;
                int extraType = getExtraType(data);
                // Any type other than 1 or 2, including unknown numbers such as 5, collapses to
                // TYPE_LIVE, matching the split in newView.
                return (extraType == TYPE_RADIO_FIRST || extraType == TYPE_RADIO_SECOND) ? extraType : TYPE_LIVE;
            }
            return TYPE_LIVE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Covers the four ids 0 to 3 declared above.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Answers the footer position without calling super, because CursorAdapter.getView would
        // try to move the cursor to a row that does not exist. A fresh spacer is built each time,
        // with its height taken from the mini player's current bottom spacing.
        if (mShowFooter && position == getCount() - 1) {
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = MiniPlayerManager.getInstance().getBottomSpacing();
            view.setLayoutParams(layoutParams);
            view.setTag(TYPE_FOOTER);
            return view;
        }
        return super.getView(position, convertView, parent);
    }

    /**
     * 获取数据总条数（+底部占位时需要+1
     */
    @Override
    public int getCount() {
        // With 10 cursor rows and the footer shown, this returns 11, and position 10 is the
        // spacer.
        return super.getCount() + getFooterCount();
    }

    private int getFooterCount() {
        return mShowFooter ? 1 : 0;
    }


    /**
     * Held as the tag of each row view made by newView. contentView is the radio or live host
     * placed inside descContainer.
     */
    private static class ViewHolder {
        public ImageView chooseButton;
        public ViewGroup descContainer;
        public View contentView;
    }

    boolean mChoiceMode;
    /**
     * Holds boxed Long ids. Lookups must pass a long, as bindView does with (long) id, because an
     * Integer key would never equal a stored Long.
     */
    private List mSelectedIds = new ArrayList();
    boolean mAllSelected = false;

    /**
     * Leaving choice mode drops any ticked ids but keeps the current select-all flag.
     */
    public void toggleChoiceMode() {
        mChoiceMode = !mChoiceMode;
        if (!mChoiceMode) {
            mSelectedIds.clear();
        }
    }

    /**
     * Resets both parts of the selection: the id list and the select-all flag.
     */
    public void clearSelection() {
        if (mSelectedIds != null) {
            mSelectedIds.clear();
        }
        mAllSelected = false;
    }

    /**
     * Each flip of select-all starts from an empty list, since the list means unticked rows in one
     * mode and ticked rows in the other.
     */
    public void toggleSelectAll() {
        mSelectedIds.clear();
        mAllSelected = !mAllSelected;
    }

    /**
     * Adds the id if absent and removes it if present. The cast to long makes remove take the
     * remove(Object) overload with a boxed Long, not the remove(int index) overload.
     */
    public void toggleSelected(long id) {
        if (!mSelectedIds.contains(id)) {
            mSelectedIds.add(id);
        } else {
            mSelectedIds.remove((long) id);
        }
    }

    /**
     * Binary units with two decimals: 512 gives "512B", 1536 gives "1.50KB", 5242880 gives
     * "5.00M", and 3221225472 gives "3.00GB". Negative sizes fall into the first branch, so -1
     * gives "-1B".
     */
    private static String formatSize(long size) {
        NumberFormat format = new DecimalFormat("#.00");
        String s = null;
        if (size < 1024) {
            s = size + "B";
        } else if (size < 1024 * 1024) {
            double dSize = (double) size;
            s = format.format(dSize / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            double dSize = (double) size;
            s = format.format(dSize / (1024 * 1024)) + "M";
        } else {
            double dSize = (double) size;
            s = format.format(dSize / (1024 * 1024 * 1024)) + "GB";
        }
        return s;
    }

    public void setEmptyListener(OnEmptyStateListener emptyListener) {
        mEmptyListener = emptyListener;
    }

    public interface OnEmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    public void setShowFooter(boolean showFooter) {
        mShowFooter = showFooter;
        // Refreshes at once, so the list and the empty-state listener both see the new count.
        notifyDataSetChanged();
    }

}
