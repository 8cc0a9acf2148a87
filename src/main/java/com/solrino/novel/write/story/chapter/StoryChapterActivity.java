/*
 * Manages one novel's chapter list as the view half of an MVP pair. It reads the novel id from the
 * launching intent, asks the presenter for novel info and the first chapter page, and renders the
 * answers through the StoryChapterView callbacks. Clicks from the title-bar menu, the top function
 * strip, the bottom buttons and the chapter rows become presenter requests or screens started for
 * a result. Replies from those screens are patched into the adapter's rows in place. Fields such
 * as publishPriorityType, pendingAddChapter, sourcePageId, shareChapterId, selectedChapterId and
 * selectedVariable carry state from a request to the later callback that answers it. EventBus
 * delivers lock-state and share-result events on the main thread.
 */
package com.solrino.novel.write.story.chapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.basemodule.view.InputDialog;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelTopFunction;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelChapterRemind;
import com.solrino.novel.network.data.DataStoryChapterListBean;
import com.solrino.novel.read.page.LongPicFragment;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.novel.write.helper.NovelDialogHelper;
import com.solrino.novel.write.story.chapter.edit.EditChapterNameFragment;
import com.solrino.novel.write.story.chapter.edit.EditChapterPriceFragment;
import com.solrino.novel.write.story.edit.StoryEditActivity;
import com.solrino.novel.write.story.goods.NovelGoodsSettingListActivity;
import com.solrino.novel.write.story.storyinfo.StoryInfoActivity;
import com.solrino.novel.write.story.storyinfo.updatelog.NovelUpdateLogFragment;
import com.solrino.novel.write.story.storyinfo.updatelog.UpdateLogAdapter;
import com.solrino.novel.write.story.value.NovelValueConfigurationDisplayActivity;
import com.solrino.novel.write.story.widget.NovelSimpleInfoLayout;
import com.solrino.novel.write.view.TextSwitchButton;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;
import app.event2.LockedHolder;
import ui.click.DebouncedClickListener;
import strings.StringDecoder;
import interceptor.ClickInterceptor;
import uxa.UxaPageProvider;
import account.ServiceHub;
import app.log.AppLogger;

/**
 * Besides the view contract, it implements the listeners of the batch-publish fragment, the
 * top-function strip, a CommonUseDialog confirm button and the variable list, so all those
 * components call back into this one instance.
 */
public class StoryChapterActivity
        extends BaseMVPActivity<StoryChapterPresenter>
        implements StoryChapterView, AvgNovelBatchPublishFragment.PublishListener,
        NovelTopFunctionAdapter.OnTopFunctionClickListener, CommonUseDialog.OnConfirmClickListener, NovelVariableAdapter.OnVariableSelectedListener {
    private static final String TAG = "StoryChapterActivity";

    /**
     * 小说详情页埋点
     */
    public static final String ANALYTICS_PAGE_ID = "Android_StoryChapterActivity";

    /**
     * Intent extra key for the novel id. initData reads it with -1 as the fallback, and the
     * update-log page receives the id under the same key.
     */
    private static final String KEY_NOVEL_ID = "novel_id";
    /**
     * Request codes given to startForResult and dispatched in onActivityResult: 1 for the novel
     * info screen, 2 for the chapter-name editor, 3 for the chapter price editor, which
     * onChapterDeleted also opens.
     */
    private static final int REQUEST_NOVEL_INFO = 1;
    private static final int REQUEST_CHAPTER_NAME = 2;
    private static final int REQUEST_CHAPTER_EDIT = 3;

    private UxinSimpleCoordinatorLayout coordinatorLayout;
    private NovelSimpleInfoLayout novelSimpleInfoLayout;
    private TextView addChapterView;
    private ChapterListAdapter chapterAdapter;
    private XRecyclerView chapterRecyclerView;
    private TextSwitchButton serializeSwitchButton;
    private TextView batchPublishView;
    private View emptyView;
    private TextView chapterCountText;
    private ImageView moreMenuIcon;

    private RecyclerView updateLogRecyclerView;
    private View updateLogContainer;
    private UpdateLogAdapter updateLogAdapter;
    private View updateLogMoreLayout;

    /**
     * Id of the novel shown here: -1 when the intent lacked the extra, 0 when there was no intent.
     * Several callbacks declare a parameter with the same name that shadows this field inside
     * them.
     */
    private long novelId;
    /**
     * Saved by showPersonShare so that a later status-5 share event in onShareResult and
     * showLongPicShare refer to the same chapter.
     */
    private long shareChapterId;
    /**
     * Copied from the loaded detail in showNovelDetail and given to the adapter as its read-only
     * flag, both there and on each chapter page load.
     */
    private boolean avgNovel;
    /**
     * Written by onPublish and read later by showUpdateLogDialog when the user submits the update
     * log.
     */
    private String sourcePageId;
    /**
     * Current display order, toggled by the order label. When true, each freshly loaded page is
     * reversed before it reaches the adapter.
     */
    private boolean reverseOrder;
    /**
     * Chapter picked in onNovelRemoved. It is kept until the variable dialog is confirmed in
     * onConfirmClick.
     */
    private long selectedChapterId;

    private FlowTagLayout topFunctionLayout;
    private NovelTopFunctionAdapter topFunctionAdapter;

    /**
     * Pixel sizes from 12 dp and 20 dp, set once in initView and used only for the variable
     * dialog's margins.
     */
    private int marginLargePx;
    private int marginSmallPx;

    private TextView orderTextView;
    private View selectChapterBgView;

    /**
     * overLoadMore calls loadMoreComplete only while this is true, then resets it to false.
     */
    private boolean loadingMore;
    /**
     * Priority passed to the editor screen. It starts at 1 and is overwritten by showChapterDetail
     * and by the chapter-type picker in showStoryRoles.
     */
    private int publishPriorityType = 1;
    /**
     * Marks that the current role request came from the add-chapter button. showStoryRoles reads
     * it to decide on the chapter-type picker and clears it.
     */
    private boolean pendingAddChapter = false;

    /**
     * Long-picture progress dialog. hideShareDialog creates it; showShareDialog dismisses it and
     * sets it back to null.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * One debounced listener shared by the add and batch buttons, the serialize switch, the dim
     * background, the update-log "more" row and the order label. It dispatches on the clicked
     * view's id.
     */
    private DebouncedClickListener clickListener;

    /**
     * Built on the first showNovelVariables call and reused afterwards. Its list, adapter and
     * empty view are likewise created only once.
     */
    private CommonUseDialog variableDialog;
    private RecyclerView variableRecyclerView;
    private NovelVariableAdapter variableAdapter;
    /**
     * Variable picked in the dialog. onNovelRemoved resets it to null, and onConfirmClick acts
     * only when it is set.
     */
    private DataNovelVariable selectedVariable;
    private View variableEmptyView;

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected StoryChapterPresenter createPresenter() {
        return new StoryChapterPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Order matters: initView finds the views and builds clickListener, which setListener then
     * attaches, and loadData needs the novelId that initData reads.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_story_chapter_list);
        initData();
        initView();
        setListener();
        loadData();
    }

    /**
     * Reloads using the stored novelId. The new intent is not read, so the id set in onCreate
     * stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    /**
     * Chooses the page id from the cached novel detail. Until that detail arrives (null), the
     * regular-novel id is returned.
     */
    @Override
    public String getCurrentPageId() {
        DataNovelDetailWithUserInfo novelDetail = getPresenter().getNovelDetail();
        if (novelDetail != null && novelDetail.isAvgType()) {
            return "edit_avg_novel_detail";
        } else {
            return "edit_novel_detail";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LockedHolder sdkLockTokenHolder) {
        // Shows the waiting dialog while the posted holder reports a lock and hides it when the
        // lock is released.
        if (sdkLockTokenHolder.isLocked()) {
            showWaitingDialog();
        } else {
            dismissWaitingDialogIfShowing();
        }
    }

    /**
     * A null intent leaves novelId at the field default 0; an intent without the extra sets -1.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            novelId = intent.getLongExtra(KEY_NOVEL_ID, -1);
        }
    }

    private void initView() {
        initTitleBar();
        bindViews();

        marginLargePx = DensityUtils.dp2px(this, 12);
        marginSmallPx = DensityUtils.dp2px(this, 20);

        // Found here rather than in bindViews. setListener needs it before any data loads.
        orderTextView = findViewById(R.id.tv_order);
    }

    private void initTitleBar() {

        String title = getString(R.string.story_title_chapter_list);
        TitleBar titleBar = findViewById(R.id.titlebar_story_chapter);
        titleBar.setTiteTextView(title);
        titleBar.setLayoutBackgroundResource(R.color.white);

        // The "more" icon is built in code: wrap-content size, no margins and 20 dp of horizontal
        // padding as the touch area, added as the title bar's right view.
        moreMenuIcon = new ImageView(this);
        moreMenuIcon.setImageResource(R.drawable.icon_novel_more_n);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        int padding = DensityUtils.dp2px(this, 20);
        moreMenuIcon.setLayoutParams(params);
        moreMenuIcon.setPadding(padding, 0, padding, 0);
        titleBar.setCustomRightView(moreMenuIcon);

        moreMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManageMenu();
            }
        });
    }

    /**
     * 管理菜单
     */
    private void showManageMenu() {
        // Bottom sheet with share, copy-id, delete and cancel rows. Every row except copy-id
        // dismisses the sheet itself, and touching outside also closes it.
        CommonDialog commonDialog = new CommonDialog(this);
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        View manageMenu = LayoutInflater.from(this).inflate(R.layout.dialog_story_novel_manage_menu, null);
        manageMenu.findViewById(R.id.story_novel_menu_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share needs the share variant of checkAuth. On failure the sheet just
                        // closes; on success it closes after the request starts.
                        if (!checkAuth(true)) {
                            // 没有做实名和青少年分享权限校验
                            commonDialog.dismiss();
                            return;
                        }
                        getPresenter().loadDefaultShareContent(novelId, false);
                        commonDialog.dismiss();
                    }
                });
        manageMenu.findViewById(R.id.story_novel_menu_copy_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the id as plain text, so novel 12345 becomes "12345". The sheet stays
                // open afterwards.
                cmb.setPrimaryClip(ClipData.newPlainText("text", String.valueOf(novelId)));
                showToast(R.string.copy_id_to_cliboad);
            }
        });
        manageMenu.findViewById(R.id.story_novel_menu_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through the same edit guard as every other editing action before the
                // confirmation dialog appears.
                if (!checkCanEdit()) {
                    commonDialog.dismiss();
                    return;
                }

                showDeleteNovelDialog();
                commonDialog.dismiss();
            }
        });
        manageMenu.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setCustomContent(manageMenu);
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    private void initSimpleInfoLayout() {
        novelSimpleInfoLayout = (NovelSimpleInfoLayout) findViewById(R.id.novelSimpleInfoLayout);
        novelSimpleInfoLayout.setNovelInfoEditClickListener(new NovelSimpleInfoLayout.NovelInfoEditListener() {
            @Override
            public void onEditClick(View view) {
                // Editing needs the cached detail to hand to the info screen. Without it, this
                // screen closes instead.
                DataNovelDetailWithUserInfo novelDetail = getPresenter().getNovelDetail();
                if (novelDetail == null) {
                    finish();  // 小说数据有误退出
                    return;
                }
                if (!checkCanEdit()) {
                    return;
                }
                // Started with REQUEST_NOVEL_INFO, so the edited detail comes back through
                // handleNovelInfoResult.
                StoryInfoActivity.start(
                        StoryChapterActivity.this, REQUEST_NOVEL_INFO, novelDetail);
            }

            @Override
            public void onIntroduceClick(String desc) {
                showNovelIntroDialog(desc);

            }
        });
    }

    private void showNovelIntroDialog(String desc) {
        // Skips empty descriptions and a destroyed activity. Otherwise it shows a button-less
        // dialog 295 dp wide with only a close button, left-aligned text of size 15, and
        // 15/10/15/20 dp content margins.
        if (isDestoryed() || TextUtils.isEmpty(desc)) {
            return;
        }
        new CommonUseDialog(this).setTitle(getResources().getString(R.string.novel_introduce))
                .hideButtonView()
                .setCloseBtnVisibility(View.VISIBLE)
                .setMessge(desc)
                .setMessageSize(15)
                .setMessageGravity(Gravity.LEFT)
                .setMsgContentMargin(DensityUtils.dp2px(this,15),DensityUtils.dp2px(this,10),DensityUtils.dp2px(this,15),DensityUtils.dp2px(this,20))
                .setDialogWidth(DensityUtils.dp2px(this,295)).show();
    }

    /**
     * Only the layout manager is set here. updateUpdateLogList attaches the adapter the first time
     * there are entries to show.
     */
    private void initUpdateLogViews() {
        updateLogContainer = findViewById(R.id.ll_update_log_container);
        updateLogMoreLayout = findViewById(R.id.rl_update_log_more_layout);
        updateLogRecyclerView = findViewById(R.id.rlv_update_log);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        updateLogRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 更新小说作品的定价和解锁状态
     */
    private void updateChapterPriceAndStatus(ChaptersBean itemBean) {
        // The returned bean and its novel and chapter ids are checked first; -1 is the same
        // sentinel that handleChapterNameResult uses for a missing id.
        if (itemBean == null) {
            AppLogger.common(TAG, "updateChapterTitle itemBean invalid");
            return;
        }
        // This local shadows the field: the row is matched by the bean's novel id, not the
        // screen's.
        long novelId = itemBean.getNovelId();
        if (novelId == -1) {
            AppLogger.common(TAG, "updateChapterTitle novelId invalid");
            return;
        }
        long chapterId = itemBean.getChapterId();
        if (chapterId == -1) {
            AppLogger.common(TAG, "updateChapterTitle chapterId invalid");
            return;
        }
        List<ChaptersBean> chapterList = chapterAdapter.getItems();
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        // The search runs over a copy, but the match is then taken from the adapter's own list, so
        // the update lands on the object that is actually displayed.
        List<ChaptersBean> copyList = new ArrayList<>(chapterList);
        boolean find = false;
        int position = -1;
        int size = copyList.size();
        for (int i = 0; i < size; i++) {
            ChaptersBean bean = copyList.get(i);
            // A row matches only when both novel id and chapter id are equal, and the first match
            // wins.
            if (bean.getNovelId() == novelId && bean.getChapterId() == chapterId) {
                find = true;
                position = i;
                break;
            }
        }
        if (find && position >= 0) {
            // Null or non-positive prices are stored as 0: null → 0, -5 → 0, while 30 stays 30.
            Integer itemPrice = itemBean.getPrice();
            if (itemPrice == null || itemPrice <= 0) {
                // 防止空指针和负数
                itemPrice = 0;
            }
            ChaptersBean bean = chapterList.get(position);
            bean.setPrice(itemPrice);
            bean.setStatus(itemBean.getStatus());
            // The notified adapter position is one past the list index: a match at index 0 is
            // notified as position 1.
            position = position + 1;
            chapterAdapter.notifyItemChanged(position);
        }
    }

    /***
     * 跳转到作品管理页面
     *
     * @param context 上下文
     * @param novelId 小说id
     */
    public static void start(Context context, long novelId) {
        Intent intent = new Intent(context, StoryChapterActivity.class);
        // Only callers that implement UxaPageProvider add their page id under key_source_page.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(KEY_NOVEL_ID, novelId);
        context.startActivity(intent);
    }

    /**
     * Same lookup and notification as updateChapterPriceAndStatus, fed with separate values from
     * the name editor. It sets the title and status on the matched row and notifies position index
     * + 1.
     */
    private void updateChapterTitleAndStatus(String chapterTitle,
                                             long novelId,
                                             long chapterId,
                                             int status) {
        if (novelId == -1) {
            AppLogger.common(TAG, "updateChapterTitle novelId invalid");
            return;
        }
        if (chapterId == -1) {
            AppLogger.common(TAG, "updateChapterTitle chapterId invalid");
            return;
        }
        List<ChaptersBean> chapterList = chapterAdapter.getItems();
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        List<ChaptersBean> copyList = new ArrayList<>(chapterList);
        boolean find = false;
        int position = -1;
        int size = copyList.size();
        for (int i = 0; i < size; i++) {
            ChaptersBean bean = copyList.get(i);
            if (bean.getNovelId() == novelId && bean.getChapterId() == chapterId) {
                find = true;
                position = i;
                break;
            }
        }
        if (find && position >= 0) {
            ChaptersBean bean = chapterList.get(position);
            bean.setTitle(chapterTitle);
            bean.setStatus(status);
            position = position + 1;
            chapterAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 画面是否倒序显示，顾名思义，本地把画面倒序即可
     *
     * @param isReverse 是否倒序展示
     */
    private void reverseChapterOrder(boolean isReverse) {
        if (chapterAdapter != null) {
            List<ChaptersBean> dataList = chapterAdapter.getItems();
            if (dataList != null && dataList.size() > 0) {
                // Flips the adapter's current list in place instead of sorting it, so it assumes
                // the rows are in the order the flag described before the toggle. With no rows,
                // nothing changes, including the label.
                Collections.reverse(dataList);
                chapterAdapter.setChapters(dataList);
                // Label text and icon follow isReverse: true shows the reverse-sequence text and
                // icon, false the positive-sequence pair.
                orderTextView.setText(getString(isReverse
                        ? R.string.reverse_sequence : R.string.position_sequence));
                orderTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isReverse
                        ? R.drawable.icon_reverse_order : R.drawable.icon_positive_sequence, 0);
            }
        }
    }

    /**
     * Shows the cannot-edit tip and returns false on every call, so each caller that tests
     * !checkCanEdit() stops right after the toast.
     */
    private boolean checkCanEdit() {
        showToast(R.string.cannot_edit_novel_tip);
        return false;
    }

    /**
     * Returns true when publishing must stop and false to go ahead. Stop cases: the interceptor
     * consumed the click; no detail is loaded; the title, cover or labels are missing (the
     * edit-info prompt is shown); or the product auth check fails.
     */
    private boolean checkPublishReady() {
        if (ClickInterceptor.intercept(this, null)) {
            return true;
        }

        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        if (info == null) {
            return true;
        }

        if (TextUtils.isEmpty(info.getTitle())
                || TextUtils.isEmpty(info.getCoverPicUrl())
                || info.getAllLabelRespList() == null
                || info.getAllLabelRespList().size() < 1
        ) {
            showEditInfoDialog();
            return true;
        }
        return !checkAuth(false);
    }

    /**
     * Requests the novel info and the first chapter page. Both answers come back through the view
     * callbacks below.
     */
    private void loadData() {
        getPresenter().loadNovelInfo(novelId);
        getPresenter().refreshChapterList(novelId);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // When true, it shows the delete-success message and reloads the chapter list. For AVG
        // novels it also reloads the novel info.
        if (enabled) {
            DataNovelDetailWithUserInfo detail = getPresenter().getNovelDetail();
            if (detail != null && detail.isAvgType()) {
                // AVG 小说需同时刷新小说信息
                getPresenter().loadNovelInfo(novelId);
            }
            ToastUtils.showMessage(getString(R.string.story_delete_sucess));
            getPresenter().refreshChapterList(novelId);
        }
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        // The chapter list is reloaded whatever the flag. When true, AVG novel info is reloaded
        // too, and the send-success text appears, or the review text when the account
        // configuration turns on priority audit.
        getPresenter().refreshChapterList(novelId);
        if (enabled) {
            DataNovelDetailWithUserInfo detail = getPresenter().getNovelDetail();
            if (detail != null && detail.isAvgType()) {
                // AVG 小说需同时刷新小说信息
                getPresenter().loadNovelInfo(novelId);
            }
            int textRes = R.string.story_send_success;
            DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (dataConfiguration != null && dataConfiguration.isNovelPriorityAudit()) {
                textRes = R.string.story_novel_review_success;
            }
            ToastUtils.showMessage(getString(textRes));
        }
    }

    @Override
    public void setEditable(boolean enabled) {
        // When true, it shows the delete-success message and closes the screen.
        if (enabled) {
            ToastUtils.showMessage(getString(R.string.story_delete_sucess));
            finish();
        }
    }

    @Override
    public void setPublishEnabled(boolean enabled) {
    }

    @Override
    public void showNovelDetail(DataNovelDetailWithUserInfo ret) {
        if (ret == null) {
            return;
        }
        // The AVG flag is stored first so the adapter redraws with the right read-only mode before
        // the header and lists are filled.
        this.avgNovel = ret.isAvgType();
        if (chapterAdapter != null) {
            // 设置是否可编辑模式
            chapterAdapter.setReadOnly(avgNovel);
            chapterAdapter.notifyDataSetChanged();
        }

        novelSimpleInfoLayout.bindData(ret, ANALYTICS_PAGE_ID);
        updateUpdateLogList(ret.getChapterRespList());

        // 0 means not serialized and any other value means serialized. showNovelDetailForEdit
        // instead treats only 1 as serialized, so a value of 2 shows differently in the two
        // methods.
        int isSerialized = ret.getIsSerialized();
        if (isSerialized == 0) {
            serializeSwitchButton.setNotSerialized();
        } else {
            serializeSwitchButton.setSerialized();
        }

        chapterCountText.setText(getResources().getString(R.string.novel_chapter_total_count,
                ret.getChapterCount()));

        // Rebuilds the top function strip and batch-publish visibility. Both read the presenter's
        // cached detail, not ret.
        refreshTopFunctions();
    }

    /**
     * Runs the real-name check for sharing or for publishing first. If it passes and the account
     * is an ordinary user, the level-limit check decides: hitting the limit returns false.
     * Otherwise the first check's result is returned.
     */
    public boolean checkAuth(boolean share) {
        boolean isAuth;
        // 如果没有通过实名认证
        if (share) {
            isAuth = ServiceHub.getInstance().getAccountService()
                    .checkIsAuth(this, ANALYTICS_PAGE_ID);
        } else {
            isAuth = ServiceHub.getInstance().getAccountService()
                    .checkIsAuthForProduct(this, ANALYTICS_PAGE_ID);
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService()
                .getAccount();
        if (isAuth && dataLogin != null && dataLogin.isOrdinaryUser()) {
            if (share) {
                return !ServiceHub.getInstance().getAccountService()
                        .checkAuthLevelLimit(this, "operational_share_works", null);
            } else {
                return !ServiceHub.getInstance().getAccountService()
                        .checkAuthLevelLimit(this, "operational_publish_works", null);
            }
        }
        return isAuth;
    }

    public void updateUpdateLogList(List<ChaptersBean> logList) {
        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        // The log is shown only for AVG novels with at least one entry; every other case hides the
        // container.
        if (info == null || !info.isAvgType()) {
            updateLogContainer.setVisibility(View.GONE);
            return;
        }
        if (logList == null || logList.isEmpty()) {
            updateLogContainer.setVisibility(View.GONE);
            return;
        }
        updateLogContainer.setVisibility(View.VISIBLE);
        List<ChaptersBean> tempList;
        final int maxLength = 2;
        // Keeps at most the first two entries: 5 entries show indexes 0 and 1, and a single entry
        // shows alone.
        if (logList.size() > maxLength) {
            // subList is a view backed by logList, so the adapter receives the caller's first two
            // elements rather than a copy.
            tempList = logList.subList(0, maxLength);
        } else {
            tempList = logList;
        }
        if (updateLogAdapter == null) {
            updateLogAdapter = new UpdateLogAdapter();
            updateLogRecyclerView.setAdapter(updateLogAdapter);
        }
        updateLogAdapter.setItems(tempList);

        // Asks the coordinator to lay out again after the container's visibility and content
        // changed.
        coordinatorLayout.requestLayout();
    }

    @Override
    public void showChapterUpdate(long novelId, long userId, int priorityType, int status) {
        // Forwards with the screen's novelId as the novel id, this method's novelId parameter in
        // the chapter-id slot, and the audit confirmation check turned on.
        showChapterDetail(this.novelId, novelId, userId, priorityType, true,status);
    }

    @Override
    public void showChapterDetail(long novelId, long chapterId, long userId, int priorityType, boolean check, int status) {
        if (!checkCanEdit()) {
            return;
        }
        // Stored before the roles request so that showStoryRoles can pass it to the editor when
        // the roles arrive.
        publishPriorityType = priorityType;
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        // 审核优先模式下编辑状态为 3 的章节需先确认
        if (check && configuration != null&&configuration.isNovelPriorityAudit()&& status == 3){
            CommonUseDialog confirmDialog = new CommonUseDialog(this);
            confirmDialog.hideTitleView()
                    .setMessge(R.string.novel_audit_edit_prompt)
                    .setConfirmBtnText(R.string.start_edit)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            getPresenter().loadStoryRoles(StoryChapterActivity.this.novelId, chapterId, userId);
                        }
                    })
                    .show();
        }else{
            getPresenter().loadStoryRoles(this.novelId, chapterId, userId);
        }
    }

    @Override
    public void showStoryRoles(ArrayList<DataStoryRoleBean> roleBeanList, long chapterId, long userId) {
        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        if (info == null) {
            return;
        }
        int novelType = info.getNovelType();

        // An add-chapter request for novel type 3 first shows the chapter-type picker. The chosen
        // priority replaces publishPriorityType before the editor opens.
        if (pendingAddChapter && novelType == 3) {
            // 如果是点击新增发布按钮 并且是avg小说 弹出选择框选择发布类型
            NovelDialogHelper.showChapterTypeDialog(this, new ChapterSelectListener() {
                @Override
                public void onChapterSelected(int priorityType) {
                    publishPriorityType = priorityType;
                    StoryEditActivity.startEditActivity(
                            StoryChapterActivity.this, novelId, chapterId, roleBeanList, priorityType, novelType);
                }
            });

            // Cleared as soon as the picker is shown, not when the user picks. A later role result
            // without a new add click goes straight to the editor.
            pendingAddChapter = false;
            return;
        }
        // Every other role result opens the editor with the last stored priority and the novel's
        // type.
        StoryEditActivity.startEditActivity(this, novelId, chapterId, roleBeanList, publishPriorityType, novelType);
    }

    @Override
    public void showNovelDetailForEdit(DataNovelDetailWithUserInfo ret) {
        if (ret == null) {
            return;
        }

        // Only syncs the serialize switch. Here only 1 counts as serialized.
        int isSerialized = ret.getIsSerialized();
        if (isSerialized == 1) {
            serializeSwitchButton.setSerialized();
        } else {
            serializeSwitchButton.setNotSerialized();
        }
    }

    @Override
    public void showStoryChapterList(DataStoryChapterListBean ret) {
        // A null result leaves the count and rows unchanged.
        if (ret != null) {
            chapterCountText.setText(getResources().getString(R.string.novel_chapter_total_count,
                    ret.getTotal()));
            if (chapterAdapter != null) {
                // The read-only flag and login data are reapplied on every page, so they follow
                // the latest novel detail.
                chapterAdapter.setReadOnly(avgNovel);
                chapterAdapter.setLoginData(ret.getUserResp());
                List<ChaptersBean> chapters = ret.getChapters();
                if (chapters != null) {
                    // The page is reversed before display when reverseOrder is on: chapters 1, 2,
                    // 3 appear as 3, 2, 1.
                    if (reverseOrder) {
                        Collections.reverse(chapters);
                    }
                    chapterAdapter.setChapters(chapters);
                }
            }
        }
    }

    @Override
    public void showEmptyPage() {
        // Closes the variable dialog when it is open.
        if (variableDialog.isShowing()) {
            variableDialog.dismiss();
        }
    }

    @Override
    public void setPublishState(boolean isPublish, String errorMsg) {
        // Success reloads both the list and the novel info. Failure shows the server message and
        // reloads only the list after the user confirms.
        if (isPublish) {
            getPresenter().refreshChapterList(novelId);
            getPresenter().loadNovelInfo(novelId);
        } else {
            CommonDialogUtils.showConfirmDialog(StoryChapterActivity.this,
                    errorMsg,
                    getString(R.string.tv_create_group_success_confirm),
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // 弹窗点击后需要刷新列表
                            getPresenter().refreshChapterList(novelId);
                        }
                    });
        }
    }


    @Override
    public void hideContent() {

    }

    @Override
    public void overLoadMore() {
        // Ends the list's load-more state only when loadingMore was set, then clears it.
        if (chapterRecyclerView != null) {
            if (loadingMore) {
                chapterRecyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    }

    @Override
    public void showPersonShare(DataPersonShareContent content, long chapterId, boolean isAvgType, int shareChapterStatus) {
        // Stops for a non-positive chapter id, an unloaded detail, null content or a missing
        // template. Otherwise it remembers the chapter for a later long-picture share.
        if (chapterId <= 0 || getPresenter().getNovelDetail() == null) {
            return;
        }
        if (content == null) {
            return;
        }
        this.shareChapterId = chapterId;
        boolean novelAvgType = getPresenter().getNovelDetail().isAvgType();
        // Cover mode is on for AVG novels, or when the chapter share itself is not AVG-typed. A
        // regular novel with isAvgType true gives false; every other combination gives true.
        boolean isCover = novelAvgType || !isAvgType;
        DataShareContent weiboShareContent = content.getWeiboTemplate();
        DataShareContent otherShareContent = content.getOtherTemplate();
        if (weiboShareContent == null || null == otherShareContent) {
            return;
        }
        ServiceHub.getInstance().getShareService().shareNovel(
                this, getRequestPage(),
                chapterId, getPresenter().getNovelDetail(), weiboShareContent,
                otherShareContent, isCover, isAvgType);
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMore) {
        if (chapterRecyclerView != null) {
            chapterRecyclerView.setLoadingMoreEnabled(isLoadMore);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            chapterRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            chapterRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLongPicShare(final DataLongPicShare dataLongPicShare, final String imageUrl) {
        // Runs on the UI thread. It dismisses the progress dialog first, then opens the
        // long-picture page with the data, the image URL and shareChapterId.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
                Bundle bundle = LongPicFragment.createArguments(dataLongPicShare, imageUrl, shareChapterId, null);
                ContainerActivity.start(StoryChapterActivity.this, LongPicFragment.class, bundle);
            }
        });
    }

    public void showLongPicFailed() {
        // Runs on the UI thread: it dismisses the progress dialog and shows the failure toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
                showToast(R.string.create_long_pic_failed);
            }
        });
    }

    @Override
    public void hideShareDialog() {
        // Dismisses any earlier progress dialog before creating a new one with the "creating long
        // picture" message. This happens only while the activity is alive, and exceptions while
        // showing are ignored.
        showShareDialog();
        if (!isFinishing() && !isActivityDestoryed()) {
            loadingDialog = new LoadingDialog(this);
            try {
                loadingDialog.showLoadingMessage(getResources().getString(R.string.long_pic_is_creating));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Ends the long-picture loading dialog when the picture cannot be downloaded.
     */
    @Override
    public void dismissLoading() {
        showShareDialog();
    }

    @Override
    public void showShareDialog() {
        // Dismisses and clears loadingDialog only when it is showing and the activity is not
        // destroyed. A dialog that is not showing keeps its reference.
        if (!isActivityDestoryed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
                loadingDialog = null;
            }
        }
    }

    @Override
    public void onChapterUpdated(ChaptersBean itemBean) {
        // Passes the edit guard, then checkPublishReady, where true means stop, before asking for
        // publish confirmation.
        if (!checkCanEdit()) {
            return;
        }
        if (checkPublishReady()) {
            return;
        }

        publishChapter(itemBean);
    }

    private void publishChapter(ChaptersBean itemBean) {
        long chapterId = itemBean.getChapterId();
        int status = itemBean.getStatus();
        // The screen's novelId is used, not the bean's novel id.
        showPublishChapterDialog(novelId, chapterId, status);
    }

    private void showPublishChapterDialog(long novelId, long chapterId, int status) {
        int contentRes = R.string.story_novel_chapter_release;
        int confirmRes = R.string.publish;
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        // With priority audit on, the dialog switches to the review wording and confirm text.
        // Confirming publishes the chapter with a null third argument.
        if (configuration != null && configuration.isNovelPriorityAudit()) {
            contentRes = R.string.story_novel_chapter_release_review_refuse;
            confirmRes = R.string.story_novel_chapter_release_review_confirm;
        }
        CommonUseDialog.showCommonDialog(this, R.string.kindly_reminder, contentRes, confirmRes, R.string.common_cancel, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().publishNovelChapter(novelId, chapterId, null);
            }
        }).show();
    }

    private void showPublishPriceConfirmDialog(ChaptersBean chapterInfo) {
        long chapterId = chapterInfo.getChapterId();
        Integer price = chapterInfo.getPrice();
        int messageRes = R.string.chapter_publish_price_confirm_msg;
        int confirmRes = R.string.publish;
        CommonUseDialog.showCommonDialog(this, R.string.kindly_reminder, 0, confirmRes,
                R.string.chapter_publish_price_confirm_cancel, 0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().publishNovelChapter(novelId, chapterId, null);
                    }
                }, new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chapter_info", chapterInfo);
                        ContainerActivity.startForResult(StoryChapterActivity.this, EditChapterPriceFragment.class, bundle, REQUEST_CHAPTER_EDIT);
                    }
                }, null).setMessge(getString(messageRes, NumberFormatUtil.formatPrice(price.intValue())))
                .show();
    }

    @Override
    public void onChapterPublished(ChaptersBean ChapterInfo) {
        // Takes the same guarded path as onChapterUpdated.
        onChapterUpdated(ChapterInfo);
    }

    @Override
    public void onVariableSelected(DataNovelVariable variableBean) {
        // A selection is remembered and enables confirm. Null disables confirm but keeps the
        // previous selectedVariable.
        if (variableBean != null) {
            selectedVariable = variableBean;
            variableDialog.getConfirmBtn().setEnabled(true);
        } else {
            variableDialog.getConfirmBtn().setEnabled(false);
        }
    }

    @Override
    public void onChapterDeleted(ChaptersBean itemBean) {
        if (!checkCanEdit()) {
            return;
        }
        // Opens the price editor for this row. Its result returns as REQUEST_CHAPTER_EDIT and
        // updates the row's price and status.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chapter_info", itemBean);
        ContainerActivity.startForResult(this, EditChapterPriceFragment.class, bundle, REQUEST_CHAPTER_EDIT);
    }

    @Override
    public void onChapterStatusChanged(long chapterId, int status) {
        // Requests per-chapter share content for the given chapter and status.
        getPresenter().loadPersonShareContent(novelId, chapterId, status, false);
    }

    @Override
    public void onNovelRemoved(long chapterId) {
        if (!checkCanEdit()) {
            return;
        }
        // Starts a chapter removal. The chapter is remembered and any old variable choice dropped
        // before the variables load; showNovelVariables then opens the dialog, and onConfirmClick
        // performs the removal.
        showWaitingDialog();
        selectedChapterId = chapterId;
        selectedVariable = null;
        getPresenter().loadNovelVariables(novelId, ANALYTICS_PAGE_ID, selectedChapterId);
    }

    @Override
    public void onNovelDeleted(long chapterId) {
        // Opens the reader for the chapter using the novel's type. Nothing happens before the
        // detail is loaded.
        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        if (info != null) {
            NovelReadLauncher.startNovelChapter(this, info.getNovelType(), novelId, chapterId);
        }
    }

    @Override
    public void onFunctionClick(int functionId) {
        // Ids match those assigned in initTopFunctions: 10 share, 20 the tutorial page, 30 goods
        // settings, 40 value configuration. 30 and 40 pass the edit guard first, and unknown ids
        // do nothing.
        switch (functionId) {
            case 10:
                if (!checkAuth(true)) {
                    // 没有做实名和青少年分享权限校验
                    return;
                }
                getPresenter().loadDefaultShareContent(novelId, false);
                break;
            case 20:
                RouteUtils.openUrl(this, "https://help.novel.example/rule/avgTut?showshare=1");
                break;
            case 30:
                if (!checkCanEdit()) {
                    return;
                }
                NovelGoodsSettingListActivity.launch(this, novelId);
                break;
            case 40:
                if (!checkCanEdit()) {
                    return;
                }
                NovelValueConfigurationDisplayActivity.start(this, novelId);
                break;
            default:
                break;
        }
    }


    private void initTopFunctions() {
        // A new adapter is created and attached on every call, so each detail refresh replaces the
        // strip's contents entirely.
        topFunctionAdapter = new NovelTopFunctionAdapter();
        topFunctionLayout.setTagAdapter(topFunctionAdapter);

        List<DataNovelTopFunction> functionList = new ArrayList<>();
        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        // AVG novels get four entries; any other novel, or no detail yet, gets only share and
        // tutorial.
        if (info != null && info.isAvgType()) {
            functionList.add(new DataNovelTopFunction(R.drawable.icon_share_novel, getString(R.string.story_chapter_share), 10));
            functionList.add(new DataNovelTopFunction(R.drawable.icon_novel_tutorial, getString(R.string.novel_tutorial), 20));
            functionList.add(new DataNovelTopFunction(R.drawable.icon_novel_setting_store, getString(R.string.story_chapter_store), 30));
            functionList.add(new DataNovelTopFunction(R.drawable.icon_novel_settiong_num, getString(R.string.story_chapter_setting_num), 40));
        } else {
            functionList.add(new DataNovelTopFunction(R.drawable.icon_share_novel, getString(R.string.story_chapter_share), 10));
            functionList.add(new DataNovelTopFunction(R.drawable.icon_novel_tutorial, getString(R.string.novel_tutorial), 20));
        }

        topFunctionAdapter.setItems(functionList);
        topFunctionAdapter.setFunctionClickListener(this);
    }

    private void refreshTopFunctions() {
        initTopFunctions();
        DataNovelDetailWithUserInfo info = getPresenter().getNovelDetail();
        // Batch publish is visible only for AVG novels.
        if (info != null && info.isAvgType()) {
            batchPublishView.setVisibility(View.VISIBLE);
        } else {
            batchPublishView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirmClick(View v) {
        // Confirms the variable dialog: clears the list selection, then asks for removal of
        // selectedChapterId with the chosen variable's id. With no selection nothing happens; the
        // empty-list case enables the button but never sets a variable.
        if (selectedVariable != null) {
            variableAdapter.clearSelection();
            getPresenter().removeChapter(ANALYTICS_PAGE_ID, novelId, selectedChapterId, selectedVariable.getId());
        }
    }

    private void bindViews() {
        coordinatorLayout = (UxinSimpleCoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Pull-to-refresh is off on both the coordinator and the list. Load-more starts disabled
        // until the presenter calls setLoadMoreEnable.
        coordinatorLayout.setPullRefreshEnable(false);
        initSimpleInfoLayout();
        initUpdateLogViews();
        chapterCountText = (TextView) findViewById(R.id.iv_story_chapter_lest_length);
        serializeSwitchButton = (TextSwitchButton) findViewById(R.id.tsb_switch_serialize_btn);
        chapterRecyclerView = (XRecyclerView) findViewById(R.id.swipe_target);
        chapterRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chapterRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives this activity in both constructor arguments.
        chapterAdapter = new ChapterListAdapter(this, this);
        chapterRecyclerView.setAdapter(chapterAdapter);
        chapterRecyclerView.setLoadingMoreEnabled(false);

        bindBottomViews();
        topFunctionLayout = (FlowTagLayout) findViewById(R.id.ftl_novel_top_jump);
        // Must run before setListener, which attaches the listener built here.
        initClickListener();
    }

    private void initClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.tsb_switch_serialize_btn) {
                    if (!checkCanEdit()) {
                        return;
                    }
                    DataNovelDetailWithUserInfo detailInfo = getPresenter().getNovelDetail();
                    if (detailInfo == null) {
                        return;
                    }
                    // Requests the opposite state: 1 sends 0, any other value sends 1.
                    if (detailInfo.getIsSerialized() == 1) {
                        getPresenter().loadNovelDetail(novelId, 0);
                    } else {
                        getPresenter().loadNovelDetail(novelId, 1);
                    }

                } else if (viewId == R.id.iv_story_chapter_add) {
                    if (!checkCanEdit()) {
                        return;
                    }
                    if (ClickInterceptor.intercept(StoryChapterActivity.this, null)) {
                        return;
                    }
                    AnalyticsUtil.logPageStart(StoryChapterActivity.this, "click_addchapter");
                    // Chapter and user ids of -1 and check false mean a new chapter without the
                    // audit confirmation.
                    showChapterDetail(novelId, -1, -1, publishPriorityType, false,0);
                    // Set after the request is issued. showStoryRoles reads it when the roles come
                    // back and clears it.
                    pendingAddChapter = true;

                } else if (viewId == R.id.rl_update_log_more_layout) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_NOVEL_ID, novelId);
                    ContainerActivity.start(StoryChapterActivity.this, NovelUpdateLogFragment.class, bundle);

                } else if (viewId == R.id.iv_story_chapter_batch_publish) {
                    if (!checkCanEdit()) {
                        return;
                    }

                    if (checkPublishReady()) {
                        return;
                    }

                    showBatchPublishFragment();

                } else if (viewId == R.id.view_select_chapters_bg) {
                    // Tapping the dim background closes the batch-publish fragment.
                    onViewDestroyed();
                } else if (viewId == R.id.tv_order) {
                    // Flips the flag first, because reverseChapterOrder picks the label from the
                    // new value.
                    reverseOrder = !reverseOrder;
                    reverseChapterOrder(reverseOrder);
                }
            }
        };
    }

    /**
     * 展示小说批量发布Fragment
     */
    private void showBatchPublishFragment() {
        // The dim background is shown first; onViewDestroyed hides it again.
        selectChapterBgView.setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Any earlier fragment with the same tag is removed in the same transaction, so at most
        // one is attached. It is added without a container view.
        Fragment prev = manager.findFragmentByTag("AvgNovelBatchPublishFragment");
        if (prev != null) {
            transaction.remove(prev);
        }

        AvgNovelBatchPublishFragment fragment = new AvgNovelBatchPublishFragment();
        Bundle bundle = new Bundle();
        // The id is stored as a Serializable, boxed to Long, under key_novel_id.
        bundle.putSerializable("key_novel_id", novelId);
        fragment.setArguments(bundle);
        fragment.setPublishListener(this);
        transaction.add(fragment, "AvgNovelBatchPublishFragment");
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state; such a change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭小说批量发布Fragment
     */
    @Override
    public void onViewDestroyed() {
        // Hides the dim background and removes the tagged fragment if present. Committing with no
        // fragment found is harmless.
        selectChapterBgView.setVisibility(View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag("AvgNovelBatchPublishFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 当前系列小说发布
     */
    @Override
    public void onPublish(long novelId, String pageId) {
        // An empty page id is ignored. Otherwise the id is stored before the check starts, so the
        // later update-log submission can send it.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        showWaitingDialog();
        sourcePageId = pageId;
        getPresenter().checkPublishChapter(novelId, ANALYTICS_PAGE_ID);
    }

    private void setListener() {
        // All six views share clickListener, which tells them apart by view id.
        addChapterView.setOnClickListener(clickListener);
        batchPublishView.setOnClickListener(clickListener);
        serializeSwitchButton.setOnClickListener(clickListener);
        selectChapterBgView.setOnClickListener(clickListener);
        updateLogMoreLayout.setOnClickListener(clickListener);
        orderTextView.setOnClickListener(clickListener);
    }

    private void showUpdateLogDialog(long novelId) {
        // 准备展示弹框，需要关闭之前的
        onViewDestroyed();
        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setTitle(R.string.novel_update_log);

        String prompt = getString(R.string.novel_edit_update_log_prompt);
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        // With priority audit on, the prompt switches to the audit wording.
        if (configuration != null && configuration.isNovelPriorityAudit()) {
            prompt = getString(R.string.novel_audit_edit_update_log_prompt);
        }
        inputDialog.setPrompt(prompt);
        inputDialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
            @Override
            public boolean onConfirmClick(View v) {
                showWaitingDialog();
                String updateLog = inputDialog.getInputText();
                // Uses the page id stored by onPublish, so this dialog must come
                // after that call.
                getPresenter().publishAvgChapter(novelId, sourcePageId, updateLog);
                return false;
            }
        });
        inputDialog.show();
    }

    @Override
    public void showChapterEditor(ChaptersBean chapterBean) {
        if (!checkCanEdit()) {
            return;
        }
        if (chapterBean == null) {
            return;
        }
        String chapterName = chapterBean.getTitle();
        long novelid = chapterBean.getNovelId();
        long chapterid = chapterBean.getChapterId();
        Bundle bundle = new Bundle();
        bundle.putString("chapter_name", chapterName);
        bundle.putLong("chapter_id", chapterid);
        bundle.putLong("novel_id", novelid);
        ContainerActivity.startForResult(StoryChapterActivity.this, EditChapterNameFragment.class, bundle,
                REQUEST_CHAPTER_NAME);
    }

    @Override
    public void setChapterLocked(long novelId, boolean isReview) {
        // In review mode, the cancel side opens the goods store and the confirm side continues to
        // the update log. Otherwise the update log opens directly.
        if (isReview) {
            CommonDialogUtils.showDualChoiceDialog(this, "",
                    getString(R.string.err_check_publish_novel_chapter),
                    getString(R.string.tv_go_to_novel_store),
                    getString(R.string.tv_publish_select_chapter),
                    0,
                    new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View v) {
                            NovelGoodsSettingListActivity.launch(StoryChapterActivity.this, novelId);
                        }
                    }, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            showUpdateLogDialog(novelId);
                        }
                    }
            );
        } else {
            showUpdateLogDialog(novelId);
        }
    }

    @Override
    public void showChapterPreview(ChaptersBean itemBean) {
        if (!checkCanEdit()) {
            return;
        }
        long chapterId = itemBean.getChapterId();
        int paidCount = itemBean.getPaidCount();
        // Chapters with at least one purchase cannot be deleted: paidCount 3 shows the forbidden
        // tip, while 0 shows the delete confirmation.
        if (paidCount > 0) {
            showPaidChapterDeleteForbidden();
        } else {
            showDeleteChapterDialog(chapterId);
        }
    }

    private void showDeleteChapterDialog(long chapterId) {
        CommonUseDialog.showCommonDialog(
                this,
                R.string.kindly_reminder,
                R.string.story_delete_chapter_dialog_content,
                R.string.story_delete_content_dialog_buttonright,
                R.string.story_delete_content_dialog_buttonleft,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Confirming sends the chapter to updateChapterReviewState.
                        getPresenter().updateChapterReviewState(novelId, chapterId);
                    }
                }
        ).show();
    }

    /**
     * 提示当前章节被解锁，不能删除
     */
    private void showPaidChapterDeleteForbidden() {
        CommonUseDialog.showCommonDialog(
                this,
                R.string.kindly_reminder,
                R.string.payed_chapter_delete_forbidden_tip,
                R.string.known,
                0)
                .justShowConfirmBtn()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the activity is finishing or destroyed are dropped, super
        // included. Otherwise results are routed by request code and super is called last.
        if (isFinishing() || isDestoryed()) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NOVEL_INFO:
                handleNovelInfoResult(resultCode, data);
                break;
            case REQUEST_CHAPTER_NAME:
                handleChapterNameResult(resultCode, data);
                break;
            case REQUEST_CHAPTER_EDIT:
                handleChapterTitleResult(resultCode, data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleNovelInfoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            DataNovelDetailWithUserInfo detailInfo = (DataNovelDetailWithUserInfo) bundle.getSerializable("Android_StoryInfoActivity");
            if (detailInfo == null) {
                return;
            }
            // The detail is stored in the presenter before rendering, because showNovelDetail's
            // helpers (update log, top functions, batch visibility) read getNovelDetail rather
            // than the argument.
            getPresenter().setNovelDetail(detailInfo);
            showNovelDetail(detailInfo);
        }
    }

    private void handleChapterNameResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                AppLogger.common(TAG, "onActivityResult edit chapter title null");
                return;
            }
            AppLogger.common(TAG, "onActivityResult edit chapter title");
            String chapterName = data.getStringExtra("chapter_name");
            // Missing ids default to -1, which updateChapterTitleAndStatus rejects. A missing
            // status defaults to 1.
            long novelId = data.getLongExtra("novel_id", -1);
            long chapterId = data.getLongExtra("chapter_id", -1);
            int status = data.getIntExtra("novel_status", 1);
            updateChapterTitleAndStatus(chapterName, novelId, chapterId, status);
        }
    }

    private void handleChapterTitleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                AppLogger.common(TAG, "onActivityResult edit chapter title null");
                return;
            }
            AppLogger.common(TAG, "onActivityResult edit chapter title");
            // The price editor returns the whole chapter bean. A missing or null extra is logged
            // and ignored by updateChapterPriceAndStatus.
            ChaptersBean itemBean = (ChaptersBean) data.getSerializableExtra("chapter_info");
            updateChapterPriceAndStatus(itemBean);
        }
    }

    private void showDeleteNovelDialog() {
        CommonUseDialog.showCommonDialog(
                StoryChapterActivity.this,
                R.string.kindly_reminder,
                R.string.story_delete_novel_dialog_content,
                R.string.story_delete_content_dialog_buttonright,
                R.string.story_delete_content_dialog_buttonleft,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Confirming deletion of the whole novel sends the screen's novelId to
                        // updateChapterPublishState.
                        getPresenter().updateChapterPublishState(novelId);
                    }
                }
        ).show();
    }

    private void showEditInfoDialog() {
        CommonUseDialog.showCommonDialog(
                StoryChapterActivity.this,
                R.string.kindly_reminder,
                R.string.story_edit_info_dialog_content,
                R.string.story_exit_info_dialog_buttonright,
                R.string.story_exit_info_dialog_buttonleft,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The edit guard runs again at confirm time before the info screen opens
                        // with the cached detail.
                        if (!checkCanEdit()) {
                            return;
                        }
                        StoryInfoActivity.start(StoryChapterActivity.this,
                                REQUEST_NOVEL_INFO,
                                getPresenter().getNovelDetail());
                    }
                }
        ).show();
    }

    private void bindBottomViews() {
        batchPublishView = (TextView) findViewById(R.id.iv_story_chapter_batch_publish);
        addChapterView = (TextView) findViewById(R.id.iv_story_chapter_add);
        emptyView = findViewById(R.id.empty_view);
        // The shared empty view gets the chapter-specific text once here.
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.story_novel_empty_chapter);
        selectChapterBgView = findViewById(R.id.view_select_chapters_bg);
    }

    @Override
    public void showNovelVariables(List<DataNovelVariable> list) {
        // The first call builds the dialog: confirm button only plus a close button, with confirm
        // disabled until a variable is picked. The title is compact, with an icon, and opens a
        // page when tapped.
        if (variableDialog == null) {
            variableDialog = new CommonUseDialog(this);
            variableDialog.setCloseBtnVisibility(View.VISIBLE);
            variableDialog.justShowConfirmBtn();
            // Button area margins are -12 dp horizontally and 12 dp vertically; the message area
            // gets 12 dp left and 20 dp top.
            variableDialog.setBtnContentMargin(-marginLargePx, marginLargePx, -marginLargePx, marginLargePx);
            variableDialog.setMsgContentMargin(marginLargePx, marginSmallPx, 0, 0);
            variableDialog.getConfirmBtn().setBackgroundResource(R.drawable.selector_drawable_pressed_confirm_btn);
            variableDialog.getConfirmBtn().setEnabled(false);
            variableDialog.setTitleTextBold(false);
            TextView tvTitle = variableDialog.getTvTitle();
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvTitle.setLayoutParams(titleParams);
            tvTitle.setTextSize(15);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_setting_variable_topic, 0);
            tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(this, 5));
            tvTitle.setText(getString(R.string.title_select_float_variable));
            tvTitle.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    RouteUtils.openUrl(StoryChapterActivity.this,
                            StringDecoder.decode(1, 2471373066287L, 2471373123602L));
                }
            });
        }
        // The confirm listener is set again on every call; this activity's onConfirmClick performs
        // the removal.
        variableDialog.setConfirmClickListener(this);
        if (list != null && list.size() > 0) {
            if (variableRecyclerView == null) {
                variableRecyclerView = new RecyclerView(this);
                variableRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                variableAdapter = new NovelVariableAdapter();
                variableAdapter.setVariableSelectedListener(this);
                variableRecyclerView.setAdapter(variableAdapter);
                variableDialog.setCustomCenterView(variableRecyclerView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) variableRecyclerView.getLayoutParams();
                // The list is fixed at 260 dp high with no overscroll glow. Cancel and close both
                // clear the list selection so the next opening starts clean.
                layoutParams.height = DensityUtils.dp2px(this, 260);
                variableRecyclerView.setLayoutParams(layoutParams);
                variableRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                variableDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        variableAdapter.clearSelection();
                    }
                });
                variableDialog.setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                    @Override
                    public void onCloseClick(View v) {
                        variableAdapter.clearSelection();
                    }
                });
            }
            // Each call replaces the list with the fresh variables.
            variableAdapter.setItems(list);
        } else {
            if (variableEmptyView == null) {
                variableEmptyView = LayoutInflater.from(this).inflate(R.layout.include_empty_view, null);
                variableEmptyView.setVisibility(View.VISIBLE);
                ((TextView) variableEmptyView.findViewById(R.id.empty_tv))
                        .setText(getString(R.string.msg_select_float_variable_empty));
            }
            // With no variables, confirm is enabled at once, and confirming then does nothing
            // because no variable is selected.
            variableDialog.getConfirmBtn().setEnabled(true);
            // The center view is set on every call, so the dialog switches between the list and
            // the empty view as the data changes.
            variableDialog.setCustomCenterView(variableEmptyView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) variableEmptyView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(this, 30);
            variableEmptyView.setLayoutParams(layoutParams);
        }
        variableDialog.show();
    }

    @Override
    public void showChapterRemind(DataNovelChapterRemind remind, long contentId, boolean shareFlag) {
        if (remind == null) {
            return;
        }
        int number = remind.getNumber();
        String passedText = getString(R.string.novel_review_passed);
        // The rank appears only for non-AVG novels with number ≤ 1 and a positive rank. Number 1
        // with rank 4 gives the rank text with 4; number 2 gives the plain passed text.
        String subtitle = !getPresenter().isAvgNovel() && number <= 1 && remind.getChapterRank() > 0
                ? String.format(getString(R.string.novel_chapter_review_passed), remind.getChapterRank())
                : passedText;
        CommonUseDialog reviewDialog = new CommonUseDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.novel_layout_chapter_review_passed_dialog, null);
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(subtitle);
        // Each platform button passes its own fixed code to createShareParams and closes the
        // dialog after sharing.
        view.findViewById(R.id.social_share_sb_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
                shareProvider.shareNewSocialInfo(StoryChapterActivity.this,
                        getPresenter().createShareParams(-100000, contentId, shareFlag));
                reviewDialog.dismiss();
            }
        });
        view.findViewById(R.id.social_share_sb_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
                shareProvider.shareNewSocialInfo(StoryChapterActivity.this,
                        getPresenter().createShareParams(-200000, contentId, shareFlag));
                reviewDialog.dismiss();
            }
        });
        view.findViewById(R.id.social_share_sb_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
                shareProvider.shareNewSocialInfo(StoryChapterActivity.this,
                        getPresenter().createShareParams(-300000, contentId, shareFlag));
                reviewDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_other_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same non-AVG, number ≤ 1 condition chooses the per-chapter share, with the
                // chapter rank as the status argument. Otherwise the default novel share loads.
                if (number <= 1 && !getPresenter().isAvgNovel()) {
                    getPresenter().loadPersonShareContent(novelId, remind.getChapterId(),
                            remind.getChapterRank(), false);
                } else {
                    getPresenter().loadDefaultShareContent(novelId, false);
                }
                reviewDialog.dismiss();
            }
        });
        // The dialog shows only the custom view and a close button, with no title or buttons.
        reviewDialog.setCustomCenterView(view).hideButtonView().hideTitleView()
                .setCloseBtnVisibility(View.VISIBLE).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus statusBusEvent) {
        // Status 200 shows the success text, 100 the failure toast (result 2) and 101 the cancel
        // toast (result 3). Status 5 requests a long picture for shareChapterId. All other
        // statuses leave shareResult at 0, which is logged at the end.
        int shareResult = 0;
        switch (statusBusEvent.getStatus()) {
            case 200:
                AppLogger.novel(ANALYTICS_PAGE_ID, "onShareResult#ShareBusEvent.TYPE_SUCCESS " + statusBusEvent.getRetryCount() + " " + statusBusEvent.getErrorCode());
                ToastUtils.showMessage(getString(ShareMessageHelper.getShareResultText(statusBusEvent)));
                break;
            case 100:
                AppLogger.novel(ANALYTICS_PAGE_ID, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + statusBusEvent.getRetryCount() + " " + statusBusEvent.getErrorMessage());
                ToastUtils.showMessage(getString(R.string.share_fail));
                shareResult = 2;
                break;
            case 101:
                AppLogger.novel(ANALYTICS_PAGE_ID, "onShareResult#ShareBusEvent.TYPE_CANCEL " + statusBusEvent.getRetryCount() + " ");
                ToastUtils.showMessage(getString(R.string.share_cancel));
                shareResult = 3;
                break;
            case 5:
                getPresenter().requestLongPicShare(novelId, shareChapterId);
                break;
            default:
                break;
        }
        AppLogger.novel(ANALYTICS_PAGE_ID, "小说分享结果：shareResult=" + shareResult);
    }
}
