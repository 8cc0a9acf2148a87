/*
 * Shows one tab's list of a group's gatherings, filtered by the activity type given to newInstance
 * (1 not started, 2 in progress, 3 finished). The list loads through PartyManagePresenter:
 * onPostCreateView triggers the first refresh, onLoadMore asks for the next page, and the
 * presenter answers through showPartyManageList, which replaces or appends the adapter items.
 * ManageAdapter draws each gathering either as a two-option PK card with a vote bar or as a single
 * cover. It also wires a more button whose menu offers edit or delete, depending on activity and
 * review status. Edit opens CreatePartyActivity, and delete goes through a confirm dialog before
 * presenter.deleteParty.
 */
package com.solrino.group.groupactivity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyOption;
import com.solrino.group.R;
import com.solrino.group.groupactivity.view.PartyPkView;
import com.solrino.group.groupactivity.view.PartyTitleStatusTimeView;
import com.solrino.group.groupactivity.view.TextProgressView;
import com.solrino.group.network.data.DataGroupPartyManage;
import com.solrino.ui.image.MaskImageView;
import com.solrino.ui.round.RCImageView;

import java.util.List;

public class CommunityManageFragment extends BaseListMVPFragment<PartyManagePresenter, CommunityManageFragment.ManageAdapter> implements PartyManageView {

    private static final String GROUP_ID_KEY = "groupId";
    private static final String ACTIVITY_TYPE_KEY = "activityType";


    /**
     * Read back from the bundle in onPreCreateView. It is used for every presenter request and
     * every detail launch.
     */
    private int groupId;

    //聚会类型  1、未开始、2进行中、3已结束
    private int activityType;


    private final int columnCount = 2;
    private ManageAdapter adapter;

    public CommunityManageFragment() {

    }

    /**
     * 创建一个新的CommunityManageFragment实例
     *
     * @param activityType 社群活动类型
     * @param groupId      社群ID
     * @return 新的CommunityManageFragment实例
     */
    public static CommunityManageFragment newInstance(int activityType, int groupId) {
        // The arguments travel in the data bundle that onPreCreateView reads back. That method
        // expects the bundle to be present, so the fragment should be built here.
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID_KEY, groupId);
        bundle.putInt(ACTIVITY_TYPE_KEY, activityType);
        CommunityManageFragment communityManageFragment = new CommunityManageFragment();
        communityManageFragment.setData(bundle);
        return communityManageFragment;
    }

    /**
     * Auto refresh is off because onPostCreateView calls onRefresh itself once the empty view is
     * in place.
     */
    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected ManageAdapter createAdapter() {
        adapter = new ManageAdapter();
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only gatherings with checkStatus 1 open the detail page. Taps on any other row
                // do nothing.
                DataPartyInfo itemData = adapter.getItem(position);
                if (itemData != null) {
                    if (itemData.getCheckStatus() == 1){
                        GroupPartyDetailActivity.launch(itemView.getContext(),itemData.getId(), groupId);
                    }
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        return adapter;
    }

    @Override
    protected PartyManagePresenter createPresenter() {
        return new PartyManagePresenter();
    }

    @Override
    public void showPartyManageList(DataGroupPartyManage response, int firstPage) {
        if (adapter != null) {
            // When nothing is shown and nothing came back, the list is left as it is.
            if (adapter.getItems() == null && response == null) {
                //列表与返回数据都为空时不处理
                return;
            }
            if (response != null) {
                // A non-null response replaces the items on the first page and is appended on later pages.
                if (firstPage == 1 || adapter.getItems() == null) {
                    adapter.setItems(response.getGroupActivityList());
                } else if (response.getGroupActivityList() != null) {
                    adapter.addAllItems(response.getGroupActivityList());
                }
            } else {
                // A null response clears the list only on the first page. On later pages, for
                // example page 2, the items already shown stay.
                if (adapter.getItems() != null && firstPage == 1) {
                    adapter.setItems(null);
                }
            }
        }
    }


    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(swipeToLoadLayout).i(R.layout.group_skeleton_layout_communitymanage).d();
    }


    @Override
    public void onLoadMore() {
        // activityType goes to the presenter as its decimal string, for example "2" for the
        // in-progress tab.
        getPresenter().loadNextPage(String.valueOf(activityType), groupId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshPartyList(String.valueOf(activityType), groupId);
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        // Builds a custom empty view with its own icon and text, stretched to fill the list area.
        // It is installed before the first refresh is triggered.
        View emptyView = View.inflate(getContext(), R.layout.include_empty_view_arrow_middle, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyIv.setImageResource(R.drawable.base_icon_empty_dynamic);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyText.setText(getString(R.string.group_manage_empty));
        replaceEmptyView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        // Reads back what newInstance stored. getInt returns 0 for a missing key.
        BaseBundle data = getData();

        groupId = data.getInt(GROUP_ID_KEY);

        this.activityType = data.getInt(ACTIVITY_TYPE_KEY);
    }


    @Override
    protected ListPageView createView() {
        return this;
    }

    /**
     * Binds DataPartyInfo rows into a single row layout. Item clicks go to the listener set in
     * createAdapter.
     */
    protected class ManageAdapter extends BaseRecyclerAdapter<DataPartyInfo> {
        private final int layoutResId = R.layout.group_item_activity_manage;

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
            return new ManageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
        }

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
            super.bindItemClick(holder, adapterPosition, position);
            // A position of -1 has no data item behind it, so only the base click binding is done.
            if (position == -1) {
                return;
            }
            if (holder instanceof ManageViewHolder) {
                ManageViewHolder manageViewHolder = (ManageViewHolder) holder;

                DataPartyInfo info = items.get(position);
                if (info != null) {
                    // Type 2 is a PK gathering drawn from its options. Type 1 is a normal
                    // gathering with a single cover.
                    if (info.getType() == 2) {
                        List<DataPartyOption> options = info.getOptions();

                        // Only the first two options are shown. With fewer than two, the PK covers
                        // and the vote bar are left untouched.
                        if (options.size() >= 2) {
                            manageViewHolder.richCoverFrame.setVisibility(View.VISIBLE);
                            manageViewHolder.coverFrame.setVisibility(View.GONE);

                            UxinImageLoader.getInstance().displayWithSize(manageViewHolder.pkCoverLeft, options.get(0).getImageUrl(), R.drawable.bg_placeholder_160_222, 188, 145);
                            UxinImageLoader.getInstance().displayWithSize(manageViewHolder.pkCoverRight, options.get(1).getImageUrl(), R.drawable.bg_placeholder_160_222, 188, 145);
                            manageViewHolder.leftImageText.setText(options.get(0).getName());
                            manageViewHolder.rightImageText.setText(options.get(1).getName());

                            // In-progress (2) and finished (3) rows show the vote split.
                            // Not-started (1) rows hide it.
                            if (info.getActivityStatus() == 2 || info.getActivityStatus() == 3) {
                                manageViewHolder.progressView.setVisibility(View.VISIBLE);
                                manageViewHolder.progressView.setAngle(80);
                                manageViewHolder.progressView.setTextLeftMargin(20);
                                manageViewHolder.progressView.setTextRightMargin(20);

                                // Example: 30 and 10 votes give a total of 40 and a left fraction
                                // of 0.75. With no votes at all, the bar sits at an even 0.5
                                // instead of dividing by zero.
                                long all = options.get(0).getVoteCount() + options.get(1).getVoteCount();
                                manageViewHolder.progressView.setLeftText(options.get(0).getVoteCount() + "人");
                                manageViewHolder.progressView.setRightText(options.get(1).getVoteCount() + "人");

                                if (all > 0) {
                                    manageViewHolder.progressView.setFraction(options.get(0).getVoteCount() / (double) all);
                                } else {
                                    manageViewHolder.progressView.setFraction(0.5);
                                }
                            } else if (info.getActivityStatus() == 1) {
                                manageViewHolder.progressView.setVisibility(View.GONE);
                            }

                        }
                        //未审核的封面固定蒙层
                        manageViewHolder.uncheckPkLayout.setVisibility(info.getCheckStatus() == 3 ? View.VISIBLE : View.GONE);
                    } else if (info.getType() == 1) {
                        // Hides the PK frame and shows the single cover, undoing any state left by
                        // a recycled PK row.
                        manageViewHolder.richCoverFrame.setVisibility(View.GONE);
                        manageViewHolder.coverFrame.setVisibility(View.VISIBLE);

                        UxinImageLoader.getInstance().displayWithOptions(manageViewHolder.coverImage, info.getTitleUrl(),
                                ImageLoadOptions.create().setResizeSizeDp(375, 144).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212));

                        //未审核的封面固定蒙层
                        manageViewHolder.uncheckNormalLayout.setVisibility(info.getCheckStatus() == 3 ? View.VISIBLE : View.GONE);
                    }

                    // Title, status and time are filled in for every type.
                    manageViewHolder.titleStatusTime.setData(info);

                    // The management row shows its own cover, so the PK result view hides its
                    // cover pair before setData.
                    manageViewHolder.pkResultView.setCoverHidden(true);
                    manageViewHolder.pkResultView.setData(info);
                    bindItemActions(manageViewHolder, info);
                }
            }
        }

        private void bindItemActions(ManageViewHolder manageViewHolder, DataPartyInfo info) {
            //聚会状态  1、未开始活动、2、进行中活动、3、已结束活动
            if (info.getActivityStatus() == 1 || info.getActivityStatus() == 3) {
                // Not-started and finished rows get a more button, and in-progress rows hide it.
                // Any other status leaves the button's visibility and listener as they were.
                manageViewHolder.moreButton.setVisibility(View.VISIBLE);
                manageViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the status at click time from the info captured when
                        // the row was bound.
                        if (info.getActivityStatus() == 1) {
                            //未审核：编辑+删除
                            if (info.getCheckStatus() == 3) {
                                // Menu order matters: showActionMenu treats view id 0 as edit and
                                // id 1 as delete. So edit is offered only on not-started rows with
                                // checkStatus 3, and other rows put null in slot 0 to keep delete
                                // at index 1.
                                showActionMenu(new String[]{getFragment().getContext().getResources().getString(R.string.group_activity_manage_edit), getContext().getResources().getString(R.string.group_activity_manage_delete)}, info);
                            } else if (info.getCheckStatus() == 1) {
                                showActionMenu(new String[]{null, getFragment().getContext().getResources().getString(R.string.group_activity_manage_delete)}, info);
                            }
                        } else {
                            // Finished rows offer delete only, whatever their review status. A
                            // not-started row whose checkStatus is neither 1 nor 3 opens no menu.
                            showActionMenu(new String[]{null, getFragment().getContext().getResources().getString(R.string.group_activity_manage_delete)}, info);
                        }
                    }
                });
            } else if (info.getActivityStatus() == 2) {
                manageViewHolder.moreButton.setVisibility(View.GONE);
            }

        }

        /**
         * Builds a bottom-sheet option dialog from items and dispatches on the id of the tapped
         * option view.
         */
        private void showActionMenu(String[] items, DataPartyInfo info) {
            CommonDialog actionDialog = new CommonDialog(getActivity());
            actionDialog.addOptions(items, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int resId = view.getId();
                    switch (resId) {
                        case 0:
                            //编辑
                            if (info != null) {
                                // Edit reopens CreatePartyActivity with request code 10, the host
                                // activity's REQUEST_CODE_CREATE, passing the gathering and its
                                // group id.
                                CreatePartyActivity.start(getActivity(), 10, info, info.getGroupId());
                            }
                            break;
                        case 1:
                            // Delete needs a second confirmation. Only that dialog's confirm
                            // button calls presenter.deleteParty.
                            CommonDialogUtils.showConfirmDialog(
                                    getContext(),
                                    null,
                                    getString(R.string.group_activity_manage_delete_content),
                                    getString(R.string.group_activity_manage_delete_cancel),
                                    getString(R.string.group_activity_manage_delete_confirm),
                                    8,
                                    null,
                                    new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View view) {
                                            getPresenter().deleteParty(info);
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                    // Dismisses the option dialog after any choice, including an unrecognized id.
                    actionDialog.dismiss();
                }
            });
            actionDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionDialog != null) {
                        actionDialog.dismiss();
                    }
                }
            });
            // Sets up the bottom-sheet window before the dialog is shown.
            AnimationHelper.setupBottomSheetWindow(actionDialog);
            actionDialog.showDialog(true);
        }

        /**
         * Gives the inner adapter the outer fragment for context and resource lookups.
         */
        final CommunityManageFragment getFragment() {
            return CommunityManageFragment.this;
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding does no lookups.
     */
    private static class ManageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Vote split bar, shown only on PK rows that are in progress or finished.
         */
        private final TextProgressView progressView;

        /**
         * Frame for the two PK covers. coverFrame is the single-cover frame, and bindItemClick
         * toggles the two against each other.
         */
        private final FrameLayout richCoverFrame;
        private final RCImageView coverImage;

        private final FrameLayout coverFrame;

        private final TextView leftImageText;

        private final TextView rightImageText;

        private final PartyTitleStatusTimeView titleStatusTime;

        private final MaskImageView pkCoverLeft;

        private final MaskImageView pkCoverRight;

        private final View moreButton;

        private final PartyPkView pkResultView;

        /**
         * Overlays shown on the PK cover or the single cover while checkStatus is 3.
         */
        private final LinearLayout uncheckPkLayout;
        private final LinearLayout uncheckNormalLayout;

        public ManageViewHolder(View itemView) {
            super(itemView);

            progressView = itemView.findViewById(R.id.text_progressview);

            richCoverFrame = itemView.findViewById(R.id.fl_rich_coverview);
            coverImage = itemView.findViewById(R.id.iv_coverview);

            coverFrame = itemView.findViewById(R.id.fl_coverview);

            leftImageText = itemView.findViewById(R.id.left_img_text);
            rightImageText = itemView.findViewById(R.id.right_img_text);

            titleStatusTime = itemView.findViewById(R.id.ptl_time_status);

            pkCoverLeft = itemView.findViewById(R.id.iv_pk_cover_left);

            pkCoverRight = itemView.findViewById(R.id.iv_pk_cover_right);

            moreButton = itemView.findViewById(R.id.iv_more);

            pkResultView = itemView.findViewById(R.id.pk_result_view);

            uncheckPkLayout = itemView.findViewById(R.id.ll_uncheck_cover_pk);

            uncheckNormalLayout = itemView.findViewById(R.id.ll_uncheck_cover_normal);
        }

    }


}
