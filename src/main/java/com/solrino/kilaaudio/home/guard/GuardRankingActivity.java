/*
 * Hosts the guard ranking screen as a tabbed container whose tabs, colours and rules depend on the
 * launch type (default, live or extra) and on rest mode. start and startWithRestMode pass the
 * type, id list, tab index, anchor flag and, for rest mode, the room uid as intent extras.
 * onCreateExecute reads these extras before calling the base setup. getFragments maps tab
 * positions onto the id list, giving the last tab a GuardIntimacyRankingFragment and the others a
 * GuardRankingFragment. GuardRankingPresenter feeds host data to showHostInfo, which fills the
 * header and rebuilds the rules popup, and it receives invisibility changes keyed by getRankId.
 */
package com.solrino.kilaaudio.home.guard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardStyle;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.base.network.NetworkApi;
import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.FormatUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.home.TabLayoutContainerActivity;
import scheme.web.WebLauncher;
import com.solrino.library.view.OnTitleBarClickListener;
import com.solrino.room.enter.LiveRoomLauncher;
import com.solrino.room.guard.GuardGroupRankingFragment;
import com.solrino.room.guard.GuardianGroupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护榜单
 */

public class GuardRankingActivity extends TabLayoutContainerActivity implements GuardRankingView
{
    public static final String TAG = "Android_" + GuardRankingActivity.class.getSimpleName();

    /**
     * rankType holds one of these values. TYPE_DEFAULT selects the light styling and the other two
     * the dark one, and the fragments compare their fromType against the same constants.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LIVE    = 1;
    public static final int TYPE_EXTRA  = 2;

    private static final String TAG_KEY          = "guard_ranking_tag";
    private static final String ID_LIST_KEY      = "id_list";
    private static final String IS_ANCHOR_KEY    = "is_anchor";
    private static final String BG_KEY           = "bg";
    private static final String CURR_ROOM_UID_KEY ="curr_room_uid";
    private static final String TAB_INDEX_KEY = "guard_ranking_tabindex";
    private static final String REST_MODE_KEY = "guard_ranking_rest_mode";

    private long currRoomUid;
    private int  rankType;
    /**
     * Ids indexed by tab position and read by getRankId; in rest mode they are replaced by a
     * two-entry array.
     */
    private long[] idList;
    private boolean anchor;

    /**
     * Filled by getTitles and read by getInitialTabIndex and getFragments. Until getTitles runs it
     * is null, which makes getFragments return an empty list.
     */
    private String[] tabTitles;
    private int tabIndex;
    private boolean restMode;

    /**
     * Built by buildRulesPopup and replaced each time that method runs again.
     */
    private PopupWindow rulesPopup;
    private Animation rulesAnimation;
    private View rulesView;
    private ViewGroup rulesContainer;
    private View hostView;

    /**
     * Captured from the first living-status background and restarted on later host updates.
     */
    private AnimationDrawable livingAnimation;

    public static void start(Context context,
                             int rankType,
                             long[] idList,
                             int tabIndex,
                             boolean isAnchor)
    {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(TAG_KEY, rankType);
        intent.putExtra(ID_LIST_KEY, idList);
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(IS_ANCHOR_KEY, isAnchor);
        context.startActivity(intent);
    }

    public static void startWithRestMode(Context context, int rankType,
                                         long[] idList, int tabIndex, boolean isAnchor, long currRoomUid, boolean restMode)
    {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(TAG_KEY, rankType);
        intent.putExtra(ID_LIST_KEY, idList);
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        intent.putExtra(IS_ANCHOR_KEY, isAnchor);
        intent.putExtra(CURR_ROOM_UID_KEY, currRoomUid);
        intent.putExtra(REST_MODE_KEY, restMode);
        context.startActivity(intent);
    }

    /**
     * Local rule texts built in instance initializers from the application context. The popup
     * starts with these, and showHostInfo replaces them with the rules sent for the host.
     */
    private final List<String> liveRules = new ArrayList<String>() {
        {
            add(AppInitializer.getInstance().getContext().getString(R.string.guard_ranking_rules_live_1));
            add(AppInitializer.getInstance().getContext().getString(R.string.guard_ranking_rules_live_2));
        }
    };

    private final List<String> totalRules = new ArrayList<String>() {
        {
            add(AppInitializer.getInstance().getContext().getString(R.string.guard_ranking_rules_total_1));
            add(AppInitializer.getInstance().getContext().getString(R.string.guard_ranking_rules_total_2));
        }
    };

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Defaults when extras are missing: TYPE_DEFAULT, no ids, not anchor, room uid 0,
            // first tab and no rest mode.
            rankType = getIntent().getIntExtra(TAG_KEY, TYPE_DEFAULT);
            idList = getIntent().getLongArrayExtra(ID_LIST_KEY);
            anchor = getIntent().getBooleanExtra(IS_ANCHOR_KEY, false);
            currRoomUid = getIntent().getLongExtra(CURR_ROOM_UID_KEY, 0);

            tabIndex = getIntent().getIntExtra(TAB_INDEX_KEY, 0);
            restMode = getIntent().getBooleanExtra(REST_MODE_KEY, false);
            
            // Rest mode keeps only entries 1 and 2 of the incoming ids, so callers must pass at
            // least three. For example, {7, 8, 9} becomes {8, 9}, which then feeds the three
            // rest-mode tabs as 8, 9 and 9.
            if (restMode) {
                long[] restModeIdList = new long[2];
                restModeIdList[0] = idList[1];
                restModeIdList[1] = idList[2];
                idList = restModeIdList;
            }
        }

        // Fields are assigned before the base setup runs, so any override it invokes already sees
        // the launch values.
        super.onCreateExecute(savedInstanceState);

        /**
         * 头部当前用户背景变化
         */
        if (rankType == TYPE_DEFAULT) {
            tabMask.setVisibility(View.GONE);
            tabRoot.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tabMask.setVisibility(View.GONE);
            invisibleText.setTextColor(getResources().getColor(R.color.color_ece9e5));
            tabRoot.setBackgroundColor(Color.parseColor("#E6000000"));
        }

        // The popup starts with local live or total rules until showHostInfo rebuilds it from the
        // host data.
        if (rankType == TYPE_LIVE) {
            buildRulesPopup(liveRules);
        } else {
            buildRulesPopup(totalRules);
        }
    }

    @Override
    protected void initTitleBar() {

        /**
         * 头部标题背景变化
         */
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setLayoutBackgroundResource(R.color.transparent);

        titleBar.setTiteTextView(getString(R.string.title_fans_rank));
        titleBar.setRightTextView(getResources().getString(R.string.guard_ranking_right_title));

        // Dark types also swap the back arrow for the white icon, sized to its own minimum bounds.
        if (rankType == TYPE_DEFAULT) {
            titleBar.rightTextView.setTextColor(getResources().getColor(R.color.color_27292B));
            titleBar.setTitleColor(R.color.color_27292B);
        } else {
            titleBar.rightTextView.setTextColor(getResources().getColor(R.color.white));
            titleBar.setTitleColor(R.color.white);

            Drawable drawable= getResources().getDrawable(R.drawable.icon_return_left_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleBar.leftTextView.setCompoundDrawables(drawable,null,null,null);
        }

        /**
         * 规则页
         */
        titleBar.setRightOnClickListener(new OnTitleBarClickListener() {
            // The right title opens the rules web page instead of the local popup.
            @Override
            public void onSingleClick(View v) {
                WebLauncher.openUrl((Context)GuardRankingActivity.this, "https://app.example/rule/fansrule");
            }
        });
    }

    /**
     * Shows the popup below the title bar with a fade-in of the rule list, or dismisses it if it
     * is already showing. It returns early if no popup has been built.
     */
    private void toggleRulesPopup() {
        if (rulesPopup == null) {
            return;
        }

        if (!rulesPopup.isShowing()) {
            // On API 24 and later the popup height is set to the screen height minus the title
            // bar's bottom edge. For example, a 2000 px screen with the bar ending at 200 px gives
            // 1800 px. Older versions keep the MATCH_PARENT size.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                titleBar.getGlobalVisibleRect(rect);
                int h = titleBar.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                rulesPopup.setHeight(h);
                rulesPopup.showAsDropDown(titleBar);
            } else {
                rulesPopup.showAsDropDown(titleBar);
            }

            rulesContainer.startAnimation(rulesAnimation);
        } else {
            rulesPopup.dismiss();
        }
    }

    /**
     * Each call inflates a new view and PopupWindow and overwrites the previous ones held in the
     * fields.
     */
    private void buildRulesPopup(List<String> rules) {
        rulesAnimation = new AlphaAnimation(0.1f, 1.0f);
        rulesAnimation.setDuration(256);

        rulesView = LayoutInflater.from(this).inflate(R.layout.dialog_guard_intimacy_rules, null);

        rulesContainer = (ViewGroup)rulesView.findViewById(R.id.ll_guard_ranking_rules);
        // Setting even a null listener makes the container clickable, so taps on the rule list are
        // consumed and only the space view closes the popup.
        rulesContainer.setOnClickListener(null);

        for (int i = 0; i < rules.size(); i++) {
            String rule = rules.get(i);

            View itemView = LayoutInflater.from(this).inflate(R.layout.item_guard_intimacy_rule, null);
            TextView flg = (TextView)itemView.findViewById(R.id.iv_guard_rules_1);
            TextView des = (TextView)itemView.findViewById(R.id.tv_des);

            // Rules are numbered from 1 in list order, so two rules show as 1 and 2.
            flg.setText(String.valueOf(i + 1));
            des.setText(rule);

            rulesContainer.addView(itemView);
        }

        // Background alpha is 88 out of 255, leaving the screen behind partly visible.
        rulesView.getBackground().setAlpha(88);

        rulesPopup = new PopupWindow(rulesView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        rulesView.findViewById(R.id.dialog_guard_rules_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rulesPopup.isShowing()) {
                    rulesPopup.dismiss();
                }
            }
        });
    }

    @Override
    protected int getInitialTabIndex() {
        // Negative or too-large indexes fall back to the first tab. For example, index 3 with the
        // three rest-mode tabs becomes 0. This reads tabTitles, so getTitles must already have
        // filled it.
        if (tabIndex < 0 || tabIndex >= tabTitles.length) {
            tabIndex = 0;
        }

        return tabIndex;
    }

    @Override
    protected String[] getTitles() {
        // Live mode without rest gets four tabs with tab_1 first. Rest mode and the other types
        // share the same three-tab order.
        if (rankType == TYPE_LIVE) {
            if (restMode) {
                tabTitles = new String[3];
                tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_3);
                tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_2);
                tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_4);
            } else {
                tabTitles = new String[4];
                tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_1);
                tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_3);

                tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_2);
                tabTitles[3] = getResources().getString(R.string.guard_ranking_tab_4);
            }
        } else {
            tabTitles = new String[3];
            tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_3);
            tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_2);
            tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_4);
        }

        return tabTitles;
    }

    @Override
    protected ArrayList<BaseFragment> getFragments() {
        ArrayList<BaseFragment> listFragment = new ArrayList<BaseFragment>();

        if (tabTitles == null) {
            return listFragment;
        }


        /**
         * 从tab的下标获取对应的数据id
         */
        for (int i = 0; i < tabTitles.length; i++) {
            // The last tab always gets the intimacy fragment with the last id. Earlier tabs take
            // the id at their own index, or the last id when the list is shorter. For example,
            // four tabs with ids {11, 22, 33} give 11, 22, 33 and then 33 for the last tab. idList
            // must hold at least one id.
            if (tabTitles.length - 1 == i) {
                listFragment.add(GuardIntimacyRankingFragment.newInstance(tabTitles[tabTitles.length - 1], idList[idList.length - 1], anchor, rankType, currRoomUid));
            } else if (i < idList.length) {
                listFragment.add(GuardRankingFragment.newInstance(tabTitles[i], idList[i], anchor, rankType, currRoomUid));
            } else {
                listFragment.add(GuardRankingFragment.newInstance(tabTitles[i], idList[idList.length - 1], anchor, rankType, currRoomUid));
            }
        }

        return listFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GuardRankingPresenter();
    }
    
    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public long getRankId() {
        // -1 is returned for an unknown type. Live mode without rest uses the second id; default,
        // extra and rest-mode live use the first.
        long uid = -1;
        switch (rankType) {
            case TYPE_DEFAULT:
                uid = idList[0];
                break;

            case TYPE_LIVE:
                if (restMode) {
                    uid = idList[0];
                } else {
                    uid = idList[1];
                }
                break;

            case TYPE_EXTRA:
                uid = idList[0];
                break;
        }

        return uid;
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_guard_rank";
    }

    @Override
    public void updateInvisibleState(boolean isVisible, boolean isSelected) {
        invisibleContainer.setVisibility(isVisible ? View.VISIBLE: View.GONE);
        invisibleIcon.setSelected(isSelected);
    }

    @Override
    public void setupViewPager() {
        // Schedules a delayed refresh in every ranking fragment of either kind; other fragment
        // types are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment baseFragment = fragments.get(i);

            if (baseFragment instanceof GuardRankingFragment) {
                if (baseFragment != null) {
                    ((GuardRankingFragment)baseFragment).startRefreshing();
                }
            }

            if (baseFragment instanceof GuardIntimacyRankingFragment) {
                if (baseFragment != null) {
                    ((GuardIntimacyRankingFragment)baseFragment).startRefreshing();
                }
            }
        }
    }

    @Override
    protected void setInvisibleSelected(boolean selected) {
        // The base class updates the UI state first. The presenter is then sent the new state for
        // the id from getRankId.
        super.setInvisibleSelected(selected);
        ((GuardRankingPresenter)getPresenter()).updateInvisible(getRankId(), selected);
    }

    @Override
    protected View getTopContainerView() {
        // Inflated anew on each call and kept in hostView for showHostInfo. While it is null,
        // showHostInfo only rebuilds the rules.
        hostView = LayoutInflater.from(this).inflate(R.layout.item_guard_rank_host, null);

        if (rankType == TYPE_DEFAULT) {
            hostView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            hostView.setBackgroundColor(getResources().getColor(R.color.color_6000000));
        }

        return hostView;
    }

    @Override
    protected int getTabTextColor() {
        int color;
        if (rankType == TYPE_DEFAULT) {
            color = Color.BLACK;
        } else if (rankType == TYPE_LIVE || rankType == TYPE_EXTRA) {
            color = Color.WHITE;
        } else {
            color = 0;
        }
        // 0 marks an unknown type and falls back to the base colour. showHostInfo also compares
        // the result with Color.WHITE to choose the tinted container.
        return color == 0 ? super.getTabTextColor() : color;
    }


    /**
     * 头部贡献者信息
     */
    @Override
    public void showHostInfo(final DataFansHostWithRule dataHost) {
        // The rules popup is rebuilt before the hostView and fans-group checks, so the rules
        // update even when the header cannot be filled.
        if (dataHost == null) {return;}

        buildRulesPopup(dataHost.getRule());

        if (hostView == null) {return;}

        final FansGroupResp fansGroupResp = dataHost.getFansGroupResp();
        if (fansGroupResp == null) { return; }

        hostView.setVisibility(View.VISIBLE);

        View rlContainer = hostView.findViewById(R.id.rl_container);
        View llRankHost = hostView.findViewById(R.id.ll_rank_host);

        TextView guardNameTv = (TextView) hostView.findViewById(R.id.tv_guard_name);
        ImageView ivNoble = (ImageView) hostView.findViewById(R.id.iv_noble);
        UserIdentificationInfoLayout identifyLayout = (UserIdentificationInfoLayout) hostView.findViewById(R.id.user_identify);
        TextView guardValueTv = (TextView) hostView.findViewById(R.id.tv_guard_amount);
        TextView reinforceNumberTv = (TextView) hostView.findViewById(R.id.tv_reforce_number);
        TextView guardGradeView = (TextView) hostView.findViewById(R.id.guard_grade_view);
        guardGradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardianGroupActivity.start(AppInitializer.getInstance().getContext(), fansGroupResp.getAnchorId(), 5);
            }
        });

        final ImageView ivLivingCover = (ImageView) hostView.findViewById(R.id.iv_living_cover);
        final View flLivingContainer = hostView.findViewById(R.id.fl_living_container);


        guardNameTv.setTextColor(getTabTextColor());
        reinforceNumberTv.setTextColor(getTabTextColor());

        if (getTabTextColor() == Color.WHITE) {
            rlContainer.setBackgroundColor(getResources().getColor(R.color.color_29F7F7F7));
        }

        TextView reinforceListTv = (TextView) hostView.findViewById(R.id.tv_reinforce_list);
        reinforceListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardGroupRankingFragment.show(GuardRankingActivity.this);
            }
        });

        AvatarImageView guardHeadView = (AvatarImageView) hostView.findViewById(R.id.aiv_guard_head);
        if (fansGroupResp.getUserResp() != null) {

            if (fansGroupResp.getUserResp().getRoomResp() != null) {
                // A room status equal to 4 shows the living container, and tapping the cover looks
                // up that room and enters it. Any other status hides the container.
                boolean isLiving = (fansGroupResp.getUserResp().getRoomResp().getStatus() == 4);

                flLivingContainer.setVisibility(isLiving ? View.VISIBLE : View.GONE);
                if (isLiving) {
                    ivLivingCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRoomInfo(fansGroupResp.getUserResp().getRoomResp().getRoomId());
                        }
                    });

                    ivLivingCover.setBackgroundResource(R.drawable.living_status_anim);
                    // The AnimationDrawable is captured only once; later calls restart that cached
                    // instance.
                    if (livingAnimation == null) {
                        livingAnimation = (AnimationDrawable) ivLivingCover.getBackground();
                    }

                    livingAnimation.start();
                }
            }


            guardHeadView.setData(fansGroupResp.getUserResp(), true);

            // 身份等级
            identifyLayout.bindUser(fansGroupResp.getUserResp());

            String name = fansGroupResp.getUserResp().getNickname();
            // Names of six or more characters are cut to the first five plus a suffix string. For
            // example, "abcdefgh" shows as "abcde" and the suffix, while "abcde" stays whole.
            guardNameTv.setText(name.length() >= 6 ? (name.substring(0, 5) + getResources().getString(R.string.string_guard_ranking_prefix)) : name);
        }

        guardValueTv.setText(FormatUtils.formatNumber(fansGroupResp.getTotalIntimacy()));

        /**
         * ---|守护等级
         */
        GuardStyle style = new GuardStyle(fansGroupResp.getStyleId(), fansGroupResp.getName());
        style.bindTextView(guardGradeView);

        if (fansGroupResp.isInRankingList()) {
            llRankHost.setVisibility(View.VISIBLE);

            String rank = String.format(
                    getResources().getString(R.string.strings_ranking_list_no),
                    fansGroupResp.getRanking());

            // Ranks 1 to 3 show a matching crown. Any other rank of 3 or less hides the icon, and
            // ranks above 3 leave its visibility unchanged.
            if (fansGroupResp.getRanking() <= 3) {
                int res = 0;
                if (fansGroupResp.getRanking() == 1) {
                    res = R.drawable.kl_icon_guard_grade_crown_one;
                } else if (fansGroupResp.getRanking() == 2) {
                    res = R.drawable.kl_icon_guard_grade_crown_two;
                } else if (fansGroupResp.getRanking() == 3) {
                    res = R.drawable.kl_icon_guard_grade_crown_three;
                }

                if (res != 0) {
                    ivNoble.setVisibility(View.VISIBLE);
                    ivNoble.setImageDrawable(getResources().getDrawable(res));
                } else {
                    ivNoble.setVisibility(View.GONE);
                }
            }

            reinforceNumberTv.setText(rank);
        } else {
            llRankHost.setVisibility(View.GONE);
        }
    }


    private void loadRoomInfo(long roomId){
        // Failures are ignored. A successful response launches the room only if the UI still
        // exists and is not destroyed.
        NetworkApi.getInstance().queryRoomInfo(roomId, TAG,
                new ApiCallback(){
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseLiveRoomInfo) o);
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                    }

                    public void handleResponse(ResponseLiveRoomInfo response) {
                        if (response != null && response.isSuccess()) {
                            if (getUI() == null || getUI().isDestoryed()) {
                                return;
                            }
                            LiveRoomLauncher.launch(GuardRankingActivity.this, response.getData(), 18006L);
                        }
                    }
                });
    }
}
