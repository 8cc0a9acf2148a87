/*
 * Shows home-page group classifications as a vertical list in which each row is a SlidingListView
 * holding a horizontal GroupListAdapter of that classification's groups. createViewHolder builds
 * the row view and wires item taps (cover animation, timeline menu, click analytics), and
 * bindItemClick fills a row from a DataHomeGroupList. getItemType2 gives each early row its own
 * view type and reserves a separate type for a "create group" button row counted by
 * getFooterCount. The firstItemRounded flag, set from outside, is read only while binding and
 * decides the first row's background.
 */
package com.solrino.group.more.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppConfig;
import app.flags.FeatureFlags;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.manage.PermissionGuard;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.ImageUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.group.anim.GroupAnimHelper;
import com.solrino.group.create.CreateGroupActivity;
import com.solrino.group.mine.MyGroupActivity;
import com.solrino.group.more.GroupListActivity;
import com.solrino.group.more.view.SlidingListView;
import com.solrino.group.network.data.DataHomeGroupList;

import java.util.HashMap;

/**
 * 按分类展示群组横向列表的适配器。
 */
public class HomeGroupAdapter extends BaseRecyclerAdapter<DataHomeGroupList> {
    /**
     * Path appended to the debug or release host when the create button opens a web page instead
     * of the native flow.
     */
    private static final String APPLY_GROUP_PATH = "group/applyGroupView";
    /**
     * Classification view types run from ITEM_TYPE_MIN up to this cap, so at most 21 distinct row
     * types exist.
     */
    public static final int ITEM_TYPE_MAX = -80;
    public static final int ITEM_TYPE_MIN = -100;

    /**
     * Evaluates to 100, outside the -100..-80 band, so the button row's type can never clash with
     * a classification row's type.
     */
    private int applyViewType = ITEM_TYPE_MIN + 200;
    /**
     * Read in bindItemClick only, so a change affects rows bound after it, not rows already on
     * screen.
     */
    private boolean firstItemRounded;

    @Override
    protected int getItemType2(int realPosition) {
        // Trailing button rows counted here are also added to getDataCount, so they sit after the
        // last classification.
        int footerCount = getFooterCount();
        if (footerCount > 0) {
            // The position > 0 test keeps the button out of slot 0, so it only appears after at
            // least one classification row.
            if (realPosition > 0 && realPosition == getItemCount() - footerCount) {
                // footer
                return applyViewType;
            }
        }

        // Offsets position by -100 and caps at -80: position 0 gives -100, 5 gives -95, and 25
        // gives -75, clamped to -80, so positions 20 and beyond share one type. Distinct types
        // keep RecyclerView from reusing one early row's holder for another.
        return Math.min(realPosition + ITEM_TYPE_MIN, ITEM_TYPE_MAX);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int realPosition) {
        // Rows built as the plain create button fail these checks and get no binding.
        if (!(holder instanceof SlidingSectionHolder) || !(holder.itemView instanceof SlidingListView)) {
            return;
        }
        DataHomeGroupList item = getItem(realPosition);
        if (item == null) {
            return;
        }
        SlidingSectionHolder sectionHolder = (SlidingSectionHolder) holder;
        // Compares by reference; rebinding the same list object is skipped, so a changed
        // background flag or edited data in that same object does not reach the row.
        if (item == sectionHolder.getGroup()) {
            return;
        }
        sectionHolder.setGroup(item);
        if (firstItemRounded && realPosition == 0) {
            holder.itemView.setBackgroundResource(R.drawable.rect_skin_ffffff_c6);
        } else {
            holder.itemView.setBackgroundResource(R.color.color_background);
        }
        Context context = holder.itemView.getContext();
        com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter adapter = ((SlidingListView) holder.itemView).getBaseRecyclerViewAdapter();
        // Mode 1001 is used for classification type 1, the same type whose title opens the current
        // user's own groups; all other types use 1000.
        if (adapter instanceof GroupListAdapter) {
            GroupListAdapter groupListAdapter = ((GroupListAdapter) adapter);
            if (item.getType() == 1) {
                groupListAdapter.setMode(1001);
            } else {
                groupListAdapter.setMode(1000);
            }
            groupListAdapter.setItems(item.getGroupRespList());
        }
        ((SlidingListView) holder.itemView).setTitleContent(item.getClassificationPicUrl(),
                item.getClassificationName(), item.getTotalCount());
        ((SlidingListView) holder.itemView).setSlidingListClickListener(new SlidingListView.SlidingItemClickListener() {
            @Override
            public void onTitleClick() {
                if (item.getType() == 1) {
                    MyGroupActivity.open(context, LoginInfoManager.getInstance().getUid(), 0, true);
                } else {
                    GroupListActivity.start(context, item.getType(),
                            item.getClassificationId(), 0,item.getClassificationName());
                }
            }
        });
        // Only type 1 rows get this margin; the call is not repeated with another value for other
        // types.
        if (item.getType() == 1) {
            ((SlidingListView) holder.itemView).setTitleBottomMargin(8);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                         @NonNull ViewGroup container, int viewType) {
        Context context = container.getContext();
        // Without an Activity context the button cannot be built, so that type falls through and
        // gets a sliding section holder instead.
        if (viewType == applyViewType) {
            if (context instanceof Activity) {
                return new BaseViewHolder(createApplyButton((Activity) context));
            }
        }
        GroupListAdapter groupAdapter = new GroupListAdapter(context);
        // The listener reads items from its own groupAdapter, so each position refers to that
        // row's horizontal list.
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DataGroupInfo item = groupAdapter.getItem(position);
                if (item != null) {
                    // GIF covers animate from the path that groupAdapter.getLabel returns, and
                    // other covers from the bitmap that groupAdapter.loadBitmap returns; when
                    // either is missing no animation plays, but the timeline menu still opens.
                    if (ImageUtil.isGif(item.getCoverPicUrl())) {
                        String path = groupAdapter.getLabel(item.getId());
                        if (!TextUtils.isEmpty(path)) {
                            GroupAnimHelper.getInstance().playAnimFromPath(path);
                        }
                    } else {
                        Bitmap bitmap = groupAdapter.loadBitmap(item.getId());
                        if (bitmap != null) {
                            GroupAnimHelper.getInstance().playAnimFromBitmap(bitmap);
                        }
                    }
                    JumpServiceLocator.getInstance().getGroupJumpService()
                            .openTimelineMenu(view.getContext(),
                                    item.getId(), view.findViewById(R.id.iv_group_cover));
                    trackGroupClick(view, item);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        SlidingListView view = new SlidingListView(context, groupAdapter);
        skin.support.SkinCompat.register(inflater.getContext(), view);
        view.setNestedScrollingEnabled(false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 8dp bottom margin
        // separates stacked rows.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 8.0F));
        view.setLayoutParams(params);
        return new SlidingSectionHolder(view);
    }

    /**
     * Added to the data count and used to place the create button row; with 0 the list holds only
     * classification rows.
     */
    private int getFooterCount() {
        return 0;
    }

    @Override
    protected int getDataCount() {
        return super.getDataCount() + getFooterCount();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Builds a full-width 44dp button with 40dp top, 35dp bottom and 12dp side margins; the
     * margins are written after setLayoutParams and still apply because the button holds the same
     * params object.
     */
    private View createApplyButton(Activity activity) {
        TextView button = new TextView(activity);
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, DensityUtils.dpToPx(activity, 44.0F));
        button.setLayoutParams(params);
        int dpToPx = DensityUtils.dpToPx(activity, 12.0F);
        params.topMargin = DensityUtils.dpToPx(activity, 40.0F);
        params.bottomMargin = DensityUtils.dpToPx(activity, 35.0F);
        params.rightMargin = dpToPx;
        params.leftMargin = dpToPx;
        button.setBackgroundResource(R.drawable.selector_btn_bg_pink_sixdp);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the group flag is on, the click is reported and CreateGroupActivity opens
                // only if PermissionGuard.checkAuthentication passes; otherwise the button opens
                // the apply page in a web route.
                if (FeatureFlags.groupEnabled) {
                    AnalyticsManager.getInstance().createEvent("default",
                            "group_discovery_create")
                            .pageId(AnalyticsTracker.getPageId(activity)).eventType("1").report();
                    if (PermissionGuard.checkAuthentication(activity,
                            HomeGroupFragment.ANALYTICS_SOURCE, activity.getString(R.string.group_create_group_limit))) {
                        CreateGroupActivity.launch(activity);
                    }
                } else {
                    String url = AppConfig.isDebug() ?
                            "http://test-host.example/" + APPLY_GROUP_PATH : "https://release-host.example/" + APPLY_GROUP_PATH;
                    RouteUtils.openUrl(activity, url);
                }
            }
        });
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xffffffff);
        button.setText(R.string.group_title_create_group);
        return button;
    }

    private void trackGroupClick(View view, DataGroupInfo item) {
        // Reports the tapped group's id under the key "group", and only when the group feature
        // flag is on.
        if (FeatureFlags.groupEnabled) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("group", String.valueOf(item.getId()));
            AnalyticsManager.getInstance().createEvent("default",
                    "group_discovery_click_group")
                    .pageId(AnalyticsTracker.getPageId(view.getContext())).eventType("1").params(map).report();
        }
    }

    public void setFirstItemRounded(boolean firstItemRounded) {
        this.firstItemRounded = firstItemRounded;
    }

    public static class SlidingSectionHolder extends BaseViewHolder {
        /**
         * Last item bound to this holder, used by bindItemClick to skip rebinding the same
         * instance.
         */
        DataHomeGroupList group;

        public SlidingSectionHolder(View itemView) {
            super(itemView);
        }

        void setGroup(DataHomeGroupList item) {
            this.group = item;
        }

        DataHomeGroupList getGroup() {
            return group;
        }
    }
}
