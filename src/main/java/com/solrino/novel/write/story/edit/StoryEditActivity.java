/*
 * Runs a chat-style editor for one story chapter: content items load into a RecyclerView through
 * NovelStoryEditPresenter, and the user picks a role and sends text or an image, or opens a
 * per-item popup of edit buttons or the bottom extend menu to add backgrounds, music, options,
 * formulas, conditions, chapter jumps and endings. The presenter holds the "current dialog" and
 * its index, so the activity sets it before each action, and the presenter reports back through
 * StoryEditView callbacks such as updateItemState and showStoryContents, which change the adapter.
 * Sub-screens are started for results, and onActivityResult applies what they return to the
 * current item, using currentOptionPosition and currentEditType as they were recorded when the
 * action began. One-time feature guides are chained through flags kept with SpUtils and shown once
 * content has loaded.
 */
package com.solrino.novel.write.story.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import model.story.StoryRoleHolder;
import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.KeyboardHeightHelper;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataCondition;
import com.solrino.data.novel.DataDialogMaterial;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEditButton;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataStoryContentItemBean;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.novel.read.view.extendmenu.ExtendMenuClickListener;
import com.solrino.novel.read.view.extendmenu.ExtendMenuItem;
import com.solrino.novel.read.view.extendmenu.UxExtendMenu;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.novel.write.story.StoryUpdateListener;
import com.solrino.novel.write.story.background.BgMusicManagerFragment;
import com.solrino.novel.write.story.background.BgPicManagerActivity;
import com.solrino.novel.write.story.chapter.StoryChapterActivity;
import com.solrino.novel.write.story.contentedit.StoryContentEditActivity;
import com.solrino.novel.write.story.ending.NovelEndingSettingActivity;
import com.solrino.novel.write.story.role.StoryRoleManagerActivity;
import com.solrino.novel.write.story.role.StoryRoleUtils;
import com.solrino.novel.write.view.FuncGuideLayout;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小说编辑页story
 */
public class StoryEditActivity extends BasePhotoMVPActivity<NovelStoryEditPresenter>
        implements StoryEditView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        View.OnFocusChangeListener, ExtendMenuClickListener, StoryOptionAdapter.OnOptionClickListener,
        StoryUpdateListener {
    /**
     * Request codes for the sub-screens; each code selects one branch in onActivityResult, and
     * REQUEST_BRANCH is also what this activity passes when it opens itself for a branch chapter.
     */
    public static final int REQUEST_EDIT_CONTENT = 2;
    public static final int REQUEST_BG_PIC = 3;
    public static final int REQUEST_BG_MUSIC = 4;
    public static final int REQUEST_BRANCH = 5;
    public static final int REQUEST_ENDING = 6;
    public static final int REQUEST_FORMULA = 7;
    public static final int REQUEST_CONDITION = 8;

    /**
     * Upper bound on options in an options item (content type 4): adding above or below is refused
     * with a toast once the list already holds 10 entries.
     */
    private static final int MAX_OPTIONS = 10;

    private static final String LOG_TAG = "StoryEditActivity";
    /**
     * Bundle keys written by the two start methods; createPresenter hands the launching intent to
     * the presenter. EXTRA_ROLE_LIST's value is also used as the log tag in
     * imageUploadOSSCallBack.
     */
    public static final String EXTRA_ROLE_LIST = "Android_StoryEditActivity";
    public static final String EXTRA_NOVEL_ID = "novelId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_CHAPTER_TYPE = "chapterType";
    public static final String EXTRA_NOVEL_TYPE = "novelType";
    public static final String EXTRA_BRANCH_TITLE = "branchTitle";
    public static final String EXTRA_BRANCH_SUBTITLE = "branchSubtitle";
    public static final String EXTRA_OPTIONS_ID = "optionsId";
    public static final String EXTRA_PARENT_CHAPTER_ID = "parentChapterId";

    private StoryEditRoleListView roleListView;
    private EditText contentEdit;
    private RecyclerView contentRecycler;
    private StoryContentAdapter contentAdapter;
    private View roleSettingsView;
    private View roleImageView;
    private View expandMoreView;
    private TitleBar titleBar;
    private UxExtendMenu extendMenu;
    private RelativeLayout optionsMenuLayout;
    private LinearLayout optionsGroupLayout;
    /**
     * Last keyboard height from KeyboardHeightHelper, added to the popup's y position in
     * showEditDialogPopWindow; it stays 0 until the helper first reports.
     */
    private int keyboardHeight;
    /**
     * True only while the picker was opened by the popup's edit button on an image item (content
     * type 2), so the upload callback replaces that item's image instead of adding a new one;
     * cleared after use and by the role image button.
     */
    private boolean editingImage = false;

    /**
     * Edit type chosen last: 1, 2 or 3 from the popup buttons, or 3 from the expand-more button.
     * onSceneMenuClick keeps 2 and maps everything else to 3, and addLeaderOptions and
     * setCondition receive it unchanged.
     */
    private int currentEditType;

    /**
     * Posted after content arrives, or from onResume when there is nothing to load, so the feature
     * guide is laid out over a list that is already filled.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showFuncGuide();
        }
    };
    private FuncGuideLayout funcGuideLayout;
    /**
     * URI of the image being uploaded; the upload callback accepts a success only when its file
     * path string equals this URI's string, so a result for an earlier pick is ignored.
     */
    private String uploadedImagePath;
    private Uri pendingImageUri = null;
    private ProgressBar saveProgressBar;
    private View loadingMask;
    /**
     * Index of the option inside the clicked item, or -1 when the whole item or the expand-more
     * button was used; onActivityResult and onSceneMenuClick read it later to know which option a
     * result belongs to.
     */
    private int currentOptionPosition;

    /**
     * Rebuilds the role bar from the presenter's roles, filtered through
     * StoryRoleUtils.getDisplayRoles, with no role preselected (-1); if either list is null it
     * returns and the bar keeps what it showed.
     */
    private void loadRoleList() {
        ArrayList<DataStoryRoleBean> storyRoles = getPresenter().getStoryRoles();
        if (storyRoles == null) {
            return;
        }
        ArrayList<DataStoryRoleBean> addRolesBean = StoryRoleUtils.getDisplayRoles(storyRoles);
        if (addRolesBean == null) {
            return;
        }
        roleListView.setDataAndSelect(addRolesBean, -1);
    }


    /**
     * 跳转到编辑页
     */
    public static void startEditActivity(Context context, long novelId, long chapterId,
                                         ArrayList<DataStoryRoleBean> roleList, int chapterType, int novelType) {
        // With no network a toast is shown and nothing is started, so callers cannot assume the
        // editor opened.
        if (!DensityUtils.isNetworkConnected(context)) {
            ToastUtils.show4(context.getString(R.string.publish_live_net_disconnect));
            return;
        }
        Intent editIntent = new Intent(context, StoryEditActivity.class);
        Bundle bundle = new Bundle();
        // The role list travels as a Serializable, so the ArrayList and its beans must stay
        // serializable.
        bundle.putSerializable(EXTRA_ROLE_LIST, roleList);
        bundle.putLong(EXTRA_NOVEL_ID, novelId);
        bundle.putLong(EXTRA_CHAPTER_ID, chapterId);
        bundle.putInt(EXTRA_CHAPTER_TYPE, chapterType);
        bundle.putInt(EXTRA_NOVEL_TYPE, novelType);
        editIntent.putExtras(bundle);
        context.startActivity(editIntent);

    }

    /**
     * 跳转到分支章节的编辑页
     */
    public static void startEditActivityForBranch(Activity context, int code, long novelId,
                                                  long chapterId,
                                                  ArrayList<DataStoryRoleBean> roleList,
                                                  int chapterType,
                                         int novelType, String chapterTitle, String chapterSubTitle, int optionPosition, long parentChapterId) {
        // Same network gate as startEditActivity, but started for a result: the child's
        // finishWithResult returns its chapter id as "BranchId", which the REQUEST_BRANCH branch
        // of onActivityResult writes into the parent's option.
        if (!DensityUtils.isNetworkConnected(context)) {
            ToastUtils.show4(context.getString(R.string.publish_live_net_disconnect));
            return;
        }
        Intent editIntent = new Intent(context, StoryEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ROLE_LIST, roleList);
        bundle.putLong(EXTRA_NOVEL_ID, novelId);
        bundle.putLong(EXTRA_CHAPTER_ID, chapterId);
        bundle.putInt(EXTRA_CHAPTER_TYPE, chapterType);
        bundle.putInt(EXTRA_NOVEL_TYPE, novelType);
        bundle.putString(EXTRA_BRANCH_TITLE, chapterTitle);
        bundle.putString(EXTRA_BRANCH_SUBTITLE, chapterSubTitle);
        // optionPosition and parentChapterId are carried only by the branch launch;
        // startEditActivity never writes them or the two title keys.
        bundle.putInt(EXTRA_OPTIONS_ID, optionPosition);
        bundle.putLong(EXTRA_PARENT_CHAPTER_ID, parentChapterId);


        editIntent.putExtras(bundle);
        context.startActivityForResult(editIntent, code);

    }

    @Override
    protected int maxCompressFileSize() {
        return 500;
    }

    private void showDialogueEditGuideIfMatched() {
        try {
            // The dialogue edit guide belongs only to novel type 3.
            if (getPresenter().getNovelType() != 3) {
                return;
            }
            List<DataStoryContentItemBean> contentItemBeans = contentAdapter.getItems();
            // 列表条目不少于4条时才展示对话编辑引导
            if (contentItemBeans == null || contentItemBeans.size() < 4) {
                return;
            }
            // Once the flag is set the guide is never shown again; showDialogueEditGuide sets it.
            boolean isEditDialogueShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddDialogueGuide", false);
            if (isEditDialogueShowed) {
                AppLogger.novel(LOG_TAG, "showEditDialogueFuncGuideIfMatchCondition isEditDialogueShowed true");
                return;
            }

            // The keyboard is closed first and the lookup is delayed 600 ms, so the list has
            // settled before a child view is picked as the guide's anchor.
            hideSoftInput();

            funcGuideLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) contentRecycler.getLayoutManager();
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    // getChildAt takes an index among attached children, not an adapter position,
                    // so the last fully visible position is turned into a child index by
                    // subtracting the first visible one: first 5 and last complete 8 give child 3.
                    // If no row is fully visible the position is -1, the index is negative,
                    // getChildAt returns null and nothing is shown.
                    View view = contentRecycler.getChildAt(lastVisible - firstVisible);
                    if (view == null) {
                        return;
                    }
                    RecyclerView.ViewHolder viewHolder = contentRecycler.getChildViewHolder(view);
                    if (viewHolder == null) {
                        return;
                    }

                    // The anchor depends on the holder type: options and condition rows use their
                    // edit button, and plain content rows use the edit view of whichever of the
                    // right, left or centre layouts is visible, checked in that order.
                    if (viewHolder instanceof StoryContentAdapter.OptionListViewHolder) {
                        StoryContentAdapter.OptionListViewHolder optionListViewHolder = (StoryContentAdapter.OptionListViewHolder) viewHolder;
                        if (optionListViewHolder.editButton.getVisibility() == View.VISIBLE) {
                            showDialogueEditGuide(optionListViewHolder.editButton);
                        }
                    } else if (viewHolder instanceof StoryContentAdapter.BaseContentViewHolder) {
                        StoryContentAdapter.BaseContentViewHolder baseContentViewHolder = (StoryContentAdapter.BaseContentViewHolder) viewHolder;
                        if (baseContentViewHolder.rightLayout.getVisibility() == View.VISIBLE) {
                            showDialogueEditGuide(baseContentViewHolder.rightEdit);
                        } else if (baseContentViewHolder.leftLayout.getVisibility() == View.VISIBLE) {
                            showDialogueEditGuide(baseContentViewHolder.leftEdit);
                        } else if (baseContentViewHolder.centerLayout.getVisibility() == View.VISIBLE) {
                            showDialogueEditGuide(baseContentViewHolder.centerEdit);
                        }

                    } else if (viewHolder instanceof StoryContentAdapter.ConditionViewHolder) {
                        StoryContentAdapter.ConditionViewHolder conditionViewHolder = (StoryContentAdapter.ConditionViewHolder) viewHolder;
                        if (conditionViewHolder.editButton.getVisibility() == View.VISIBLE) {
                            showDialogueEditGuide(conditionViewHolder.editButton);
                        }
                    }
                }
            }, 600);
        } catch (Exception e) {
            // The try covers the checks and the scheduling only; the posted runnable runs later on
            // the main thread, outside this catch.
            e.printStackTrace();
            AppLogger.novel(LOG_TAG, "showEditDialogueFuncGuideIfMatchCondition e = " + e.getMessage());
        }
    }

    /**
     * Shows at most one guide per call, in a fixed order: the preview dialog (chapter type 2
     * only), then the add-choice guide, then the dialogue edit guide. Each one sets its flag, and
     * the next is reached when showFuncGuide runs again, from the preview dialog tap or from a tap
     * on the guide layout.
     */
    private void showAvgFuncGuide() {
        boolean isAvgNovelPreviewShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelPreviewGuide", false);
        int chapterType = getPresenter().getChapterType();
        if (!isAvgNovelPreviewShowed && chapterType == 2) {
            showPreviewGuideDialog();
            return;
        }

        boolean isAddChoiceGuideShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddConditionFormulaGuide", false);
        AppLogger.novel(LOG_TAG, "showFuncGuideForAvg isAddChoiceGuideShowed = " + isAddChoiceGuideShowed);
        if (!isAddChoiceGuideShowed) {
            showAvgChoiceGuide();
            return;
        }

        boolean isEditDialogueShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddDialogueGuide", false);
        AppLogger.novel(LOG_TAG, "showFuncGuideForAvg isEditDialogueShowed = " + isEditDialogueShowed);
        if (!isEditDialogueShowed) {
            showDialogueEditGuideIfMatched();
        }
    }

    /**
     * Normal novels have a single guide, stored under PrefsAddBgGuide.
     */
    private void showNormalFuncGuide() {
        boolean isAddChoiceGuideShowed = (boolean) SpUtils.getValue(this, "PrefsAddBgGuide", false);
        AppLogger.novel(LOG_TAG, "showFuncGuideForNormal isAddChoiceGuideShowed = " + isAddChoiceGuideShowed);
        if (!isAddChoiceGuideShowed) {
            showNormalChoiceGuide();
        }
    }

    /**
     * Makes the title bar focusable and gives it focus, so the edit box loses focus, then hides
     * the keyboard; showGuideIfNeeded calls it whenever a guide is still pending.
     */
    private void clearInputFocus() {
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        hideSoftInput();
    }

    /**
     * The dialog has no buttons; tapping its custom view dismisses it and calls showFuncGuide,
     * which now finds the preview flag set and moves on to the next guide. The flag is written
     * right after show, so a dialog closed any other way still counts as shown.
     */
    private void showPreviewGuideDialog() {
        final CommonUseDialog dialog = new CommonUseDialog(this, 0);

        dialog.hideButtonView();
        dialog.setTitle(getResources().getString(R.string.kindly_reminder));
        View previewTipView = LayoutInflater.from(this).inflate(R.layout.dialog_avg_novel_preview_func_guide, null, false);
        previewTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showFuncGuide();
            }
        });
        dialog.setCustomCenterView(previewTipView);
        dialog.show();
        SpUtils.putValue(StoryEditActivity.this, "PrefsAvgNovelPreviewGuide", true);

    }

    /**
     * Guarded because scrollToPosition(-1) would be asked for on an empty list.
     */
    private void scrollToBottom() {
        if (contentAdapter.getItemCount() > 0) {
            contentRecycler.scrollToPosition(contentAdapter.getItemCount() - 1);
        }
    }

    /**
     * Changes the presenter's current item in place with the new URL and size, stamps the update
     * time and asks the presenter to save it; with no current item nothing happens.
     */
    private void updateCurrentContentImage(String imagePath, int imageWidth, int imageHeigth) {

        DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();
        if (dataStoryContentItemBean == null) {
            return;
        }
        dataStoryContentItemBean.setImageUrl(imagePath);
        dataStoryContentItemBean.setWidth(imageWidth);
        dataStoryContentItemBean.setHeight(imageHeigth);
        dataStoryContentItemBean.setUpdateTime(System.currentTimeMillis());

        getPresenter().updateDialog(dataStoryContentItemBean);
    }

    /**
     * 添加直播间跳转提示
     */
    @Override
    public boolean onPushClick(long roomId) {
        // Always returns true, so the push event counts as handled even when roomId is not
        // positive or the activity is gone and no dialog appears.
        if (roomId <= 0) {
            return true;
        }
        if (isActivityDestoryed()) {
            return true;
        }

        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.hideTitleView()
                .setMessge(R.string.confirm_leave_page_go_room)
                .setConfirmBtnText(getString(R.string.dialog_buy_room_goto_pay))
                .setCancelBtnText(getString(R.string.hand_slipped))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Only the confirm button leaves for the live room, through the navigator
                        // from JumpServiceLocator; cancel just closes the dialog.
                        LiveNavigator liveNavigator = JumpServiceLocator.getInstance().getLiveJumpService();
                        liveNavigator.jumpToLiveRoom(StoryEditActivity.this, getRequestPage(), roomId,
                                18003L);
                    }
                });
        dialog.show();
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every change in the input box scrolls the list to its last item, so the newest content
        // stays in view while typing.
        scrollToBottom();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected NovelStoryEditPresenter createPresenter() {
        // The presenter is built from the launching intent, so the extras from the start methods
        // must already be present when the activity is created.
        return new NovelStoryEditPresenter(this, getIntent());
    }

    /**
     * With isReset true (popup buttons) the options bar and role group are hidden and the current
     * item stays as the popup set it. With isReset false (expand-more) the last row becomes
     * current, but only if the list is not empty and both layouts are showing. Menu items come
     * from the presenter by click type, content type and option index; with no current item it is
     * asked for (0, 0, -1).
     */
    private void showSceneMenu(boolean isReset, int clickType, int optionPosition) {

        if (isReset) {
            optionsMenuLayout.setVisibility(View.GONE);
            optionsGroupLayout.setVisibility(View.GONE);
        } else {
            // 以防用户清空数据后再点击扩展菜单
            if ((contentAdapter.getItemCount() > 0) && optionsMenuLayout.getVisibility() != View.GONE && optionsGroupLayout.getVisibility() != View.GONE) {
                getPresenter().setCurrentDialog(contentAdapter.getItem(contentAdapter.getItemCount() - 1), contentAdapter.getItemCount() - 1);
            }
        }

        DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();
        List<ExtendMenuItem> menuItems = null;
        if (dataStoryContentItemBean != null) {
            menuItems = getPresenter().getExtendMenuItems(clickType, dataStoryContentItemBean.getContentType(), optionPosition);
        } else {
            menuItems = getPresenter().getExtendMenuItems(0, 0, -1);
        }

        extendMenu.setMenus(menuItems);
        extendMenu.setVisibility(View.VISIBLE);
        AppLogger.novel(LOG_TAG, "sceneMenu clickType :" + clickType);
    }


    /**
     * The guide is anchored on the expand-more button, aligned right; the flag is written as soon
     * as it is shown.
     */
    private void showAvgChoiceGuide() {
        funcGuideLayout.setVisibility(View.VISIBLE);
        Drawable anchorDrawable = getResources().getDrawable(R.drawable.icon_func_guide_ripple_anchor);
        funcGuideLayout.setFuncAnchorImage(anchorDrawable);
        Drawable avgAddChoiceGuideDrawable = getResources().getDrawable(R.drawable.icon_func_guide_avg_novel_add_more_choice);
        funcGuideLayout.setFuncIntroduceImage(avgAddChoiceGuideDrawable);
        RelativeLayout.LayoutParams params = funcGuideLayout.getFuncAnchorParams();
        params.addRule(RelativeLayout.BELOW, R.id.iv_func_anchor);
        // A negative top margin lifts the introduce image 180 dp above the position it would take
        // below the anchor image.
        params.topMargin = DensityUtils.dp2px(this, -180f);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        funcGuideLayout.showIntroduceAt(expandMoreView, params);

        SpUtils.putValue(StoryEditActivity.this, "PrefsAvgNovelAddConditionFormulaGuide", true);

    }

    private void showNormalChoiceGuide() {
        funcGuideLayout.setVisibility(View.VISIBLE);
        Drawable anchorDrawable = getResources().getDrawable(R.drawable.icon_func_guide_ripple_anchor);
        funcGuideLayout.setFuncAnchorImage(anchorDrawable);
        Drawable bgAddChoiceGuideDrawable = getResources().getDrawable(R.drawable.icon_func_guide_normal_novel_add_more_choice);
        funcGuideLayout.setFuncIntroduceImage(bgAddChoiceGuideDrawable);
        RelativeLayout.LayoutParams params = funcGuideLayout.getFuncAnchorParams();
        params.addRule(RelativeLayout.BELOW, R.id.iv_func_anchor);
        params.topMargin = DensityUtils.dp2px(this, -180f);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        funcGuideLayout.showIntroduceAt(expandMoreView, params);

        SpUtils.putValue(StoryEditActivity.this, "PrefsAddBgGuide", true);

    }

    @Override
    public void showItemMenu(final View anchor, final View itemView, final int contentType, final int position, final int optionPosition) {
        // The keyboard is hidden first and the popup waits 100 ms, because its y position is
        // computed from the item's screen location and keyboardHeight at show time.
        hideSoftInput();
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                showEditDialogPopWindow(anchor, itemView, contentType, position, optionPosition);
            }
        }, 100);

    }

    @Override
    public void onOptionClick(final View anchor, final View itemView, final long dialogId, String dialogContent, final int optionPosition, final int position) {
        hideSoftInput();
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Option clicks always open the popup as content type 4 (options), with the option
                // index passed through.
                showEditDialogPopWindow(anchor, itemView, 4, position, optionPosition);
            }
        }, 100);

    }

    /**
     * Applies a save result from the presenter at its dialog index. Type 1 replaces the row if the
     * index is in range; type 2 inserts at the index, pushing the current row down; type 3 adds
     * after it. Failed saves or a null result change nothing.
     */
    @Override
    public void updateItemState(boolean isSuccess, int editType, DataStoryContentItemBean resultBean) {
        List<DataStoryContentItemBean> curData = contentAdapter.getItems();
        if (curData == null || contentAdapter == null) {
            return;
        }
        if (isSuccess && resultBean != null) {
            int itemPosition = getPresenter().getDialogIndex();
            if (editType == 1 && (itemPosition >= 0 && itemPosition < curData.size())) {
                curData.set(itemPosition, resultBean);
                contentAdapter.notifyItemChanged(itemPosition);
            } else if (editType == 2) {
                contentAdapter.insertItem(resultBean, itemPosition);
            } else if (editType == 3) {
                if (resultBean.getContentType() == 1) {
                    // A type 3 result of content type 1 also empties the input box.
                    contentEdit.setText(null);
                }

                // Type 3 appends and scrolls to the bottom when the list is empty or the current
                // row is last; otherwise it inserts right after. With 5 rows: index 2 inserts at 3
                // and scrolls there, index 4 appends.
                if (curData.size() == 0) {
                    contentAdapter.addItem(resultBean);
                    scrollToBottom();
                } else if (itemPosition == (curData.size() - 1)) {
                    contentAdapter.addItem(resultBean);
                    scrollToBottom();
                } else {
                    int newIndex = itemPosition + 1;
                    // This guard leaves the list unchanged when the index is past the end. An
                    // index of -1 gives newIndex 0, so the item goes to the top.
                    if (newIndex < curData.size()) {
                        contentAdapter.insertItem(resultBean, newIndex);
                        contentRecycler.scrollToPosition(newIndex);
                    }

                }
            }
            AppLogger.novel(LOG_TAG, "saveDialogSuccessful , editType：" + editType);
        }
    }


    @Override
    public StoryContentAdapter getStoryPresenter() {
        // Hands the adapter out through the StoryEditView interface; the method name is used as it
        // stands.
        return contentAdapter;
    }

    @Override
    public void onMaterialLoaded(int dialogPosition, DataDialogMaterial dataDialogMaterialResp) {
        // Each pendant callback accepts only positions 0 to size - 1 and makes that row the
        // presenter's current item before the presenter opens its dialog, since the presenter
        // works on the current item.
        if (dialogPosition < 0 || dialogPosition > contentAdapter.getItems().size() - 1) {
            return;
        }
        getPresenter().setCurrentDialog(contentAdapter.getItem(dialogPosition), dialogPosition);
        getPresenter().showMaterialDialog(this, dataDialogMaterialResp);
        AppLogger.novel(LOG_TAG, "pendantClick materialClick , dialogPosition：" + dialogPosition);
    }

    @Override
    public void onEndingLoaded(int dialogPosition, int optionPosition, DataNovelEnding dataDialogEnding) {
        if (dialogPosition < 0 || dialogPosition > contentAdapter.getItems().size() - 1) {
            return;
        }
        getPresenter().setCurrentDialog(contentAdapter.getItem(dialogPosition), dialogPosition);
        getPresenter().showEndingDialog(this, optionPosition, dataDialogEnding);
        AppLogger.novel(LOG_TAG, "pendantClick endingClick , dialogPosition：" + dialogPosition + "optionPosition：" + optionPosition);
    }

    @Override
    public void onFormulasLoaded(int dialogPosition, int optionPosition, List<DataFormula> formulas) {
        if (dialogPosition < 0 || dialogPosition > contentAdapter.getItems().size() - 1) {
            return;
        }
        getPresenter().setCurrentDialog(contentAdapter.getItem(dialogPosition), dialogPosition);

        getPresenter().showFormulaDialog(this, formulas, optionPosition);
        AppLogger.novel(LOG_TAG, "pendantClick formulaClick , dialogPosition：" + dialogPosition + "optionPosition：" + optionPosition);
    }

    @Override
    public void onTextSaved(int dialogPosition, final String voiceUrl, final boolean isPlaying) {
        if (dialogPosition < 0 || dialogPosition > contentAdapter.getItems().size() - 1) {
            return;
        }

        // Unlike the other pendant callbacks, this one does not change the current item; it only
        // passes playback to the presenter.
        getPresenter().playMaterialMusic(dialogPosition, voiceUrl, isPlaying);
        AppLogger.novel(LOG_TAG, "pendantClick voiceClick , dialogPosition：" + dialogPosition
                + "voiceUrl :" + voiceUrl + "isPlaying :" + (isPlaying ? 1 : 0));
    }


    @Override
    public void clearStoryContent() {
        // Shows the save spinner and the mask that swallows taps; while the spinner is visible
        // onEditorAction will not send, and onStoryEditDone hides both again.
        if (saveProgressBar.getVisibility() == View.GONE) {
            saveProgressBar.setVisibility(View.VISIBLE);
            loadingMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRangeChanged(int dialogPosition, int optionPosition, long optionId, long chapterId) {
        if (dialogPosition < 0 || dialogPosition > contentAdapter.getItems().size() - 1) {
            return;
        }
        getPresenter().setCurrentDialog(contentAdapter.getItem(dialogPosition), dialogPosition);
        // Chapter jump dialog for the option, given the option's id and current target chapter.
        getPresenter().showChapterJumpDialog(this, getSupportFragmentManager(), optionPosition, chapterId, optionId);
        AppLogger.novel(LOG_TAG, "pendantClick jumpChapterClick , dialogPosition：" + dialogPosition + "optionPosition：" + optionPosition);
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        // Clears the previous uploaded path, remembers which URI is being uploaded, then starts
        // the base class upload; the waiting dialog is dismissed in imageUploadOSSCallBack.
        showWaitingDialog();
        this.uploadedImagePath = null;
        this.pendingImageUri = imageUri;
        uploadImageToOSS(imageUri);
    }

    @Override
    public void imageUploadOSSCallBack(int uploadState, String filePathStr, String imageStr,
                                       final String filePath) {
        dismissWaitingDialogIfShowing();
        // State 2 is success and 3 is failure; any other state only dismisses the waiting dialog.
        // A success for a path other than the pending URI is dropped.
        if (uploadState == 2 && pendingImageUri.toString().equals(filePathStr)) {
            // oss上传成功
            this.uploadedImagePath = imageStr;
            // The size probe and the item change run 500 ms later on the list's message queue.
            contentRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 上传图片宽、高
                    BitmapFactory.Options imageOpt = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the width and height from the file without
                    // loading pixels; if decoding fails, both come back as -1 and are passed on as
                    // they are.
                    imageOpt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, imageOpt);
                    int imageWidth = imageOpt.outWidth;
                    int imageHeight = imageOpt.outHeight;
                    // The uploaded path is prefixed with a fixed image host; in edit mode it
                    // replaces the current item's image and the mode is cleared.
                    if (editingImage) {
                        updateCurrentContentImage("https://img.novel.example/" + uploadedImagePath, imageWidth, imageHeight);
                        editingImage = false;
                        AppLogger.novel(EXTRA_ROLE_LIST, "Novel imageUploadOSSCallBack by edit image");
                    } else { // 新增
                        // Otherwise a new image item is added for the role selected in the role
                        // bar.
                        getPresenter().addRoleImage(roleListView.getSelectedData(),
                                "https://img.novel.example/" + uploadedImagePath, imageWidth, imageHeight);
                        AppLogger.novel(EXTRA_ROLE_LIST, "Novel imageUploadOSSCallBack by add new image");
                    }
                }
            }, 500);
        } else if (uploadState == 3) {
            showToast(R.string.upload_pic_failed);
            AppLogger.novel(EXTRA_ROLE_LIST, "Novel imageUploadOSSCallBack upload pic failed, uploadFilePath:" + filePath);
        }
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void setItemEnabled(boolean success, int position) {
        // Result of a presenter delete: on success the row at position is removed from the
        // adapter, and a toast reports either outcome.
        if (success) {
            contentAdapter.removeItemAt(position);
            ToastUtils.show4(getString(R.string.story_delete_sucess));
        } else {
            ToastUtils.show4(getString(R.string.story_delete_fail));
        }
    }

    /**
     * 显示加载失败的重试弹窗
     */
    @Override
    public void showEmptyView() {
        // Load failure dialog: retry reloads from the server, and exit leaves through
        // finishWithResult so a parent editor still gets the chapter id.
        new CommonUseDialog(this).setMessge(R.string.error_retry).setTitleIntRes(R.string.kindly_reminder)
                .setConfirmBtnText(R.string.common_again).setCancelBtnText(R.string.common_exit)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        loadDataFromServer();
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                finishWithResult();
            }
        })
                .show();
    }

    @Override
    protected String uploadPhotoSource() {
        return "2";
    }

    public void showSoftInput2() {
        // Opens the keyboard for the input box; expand-more uses it when closing the extend menu,
        // so the menu and the keyboard take turns.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEdit, 0);
    }

    /**
     * Uses the input box's window token, which hides the keyboard for the whole window whichever
     * view has focus.
     */
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with extras are handled; REQUEST_BRANCH also reads its id from
        // the extras, which a child editor's finishWithResult always supplies.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (contentAdapter == null || contentAdapter.getItems() == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_EDIT_CONTENT:
                // The edit screen returns the edited item, the possibly changed role list and the
                // edit type; the roles are applied and the role bar rebuilt before the list is
                // touched.
                DataStoryContentItemBean tempDataBean = (DataStoryContentItemBean) bundle.getSerializable("tag_data_content");
                getPresenter().setStoryRoles((ArrayList) bundle.getSerializable("tag_role"));
                int editType = bundle.getInt("tag_edit_type");

                int dialogPosition = getPresenter().getDialogIndex();

                loadRoleList();

                // 更新或者插入到列表
                if (editType == 1) {
                    // Type 1 overwrites the row at the presenter's dialog index; the only guard is
                    // that the list is not empty.
                    if (contentAdapter.getItems().size() > 0) {
                        contentAdapter.getItems().set(dialogPosition, tempDataBean);
                        contentAdapter.notifyItemChanged(dialogPosition);
                    }
                } else if (editType == 2) {
                    // Type 2 inserts at the current index, so the new row sits above the row that
                    // was clicked.
                    contentAdapter.insertItem(tempDataBean, dialogPosition);
                    contentRecycler.scrollToPosition(getPresenter().getDialogIndex());
                } else if (editType == 3) {
                    // Type 3 inserts after the current row, or appends when it is last or the list
                    // is empty: with 6 rows, index 2 inserts at 3, and index 5 appends.
                    int totalCount = contentAdapter.getItemCount();
                    if (totalCount > 0 && dialogPosition != totalCount - 1) {
                        int newIndex = dialogPosition + 1;
                        contentAdapter.insertItem(tempDataBean, newIndex);
                        contentRecycler.scrollToPosition(newIndex);
                    } else {
                        contentAdapter.addItem(tempDataBean);
                        scrollToBottom();
                    }
                }
                AppLogger.novel(LOG_TAG, "onActivityResult editContent , editType :" + editType + ", dialogPosition :" + dialogPosition);
                break;
            case REQUEST_BG_PIC:
                // Background picture and music results are handed to the presenter, which applies
                // them to its current item.
                DataMediaRes dataMediaRes = (DataMediaRes) bundle.getSerializable("selected_pic_info");
                getPresenter().setBackPic(dataMediaRes);
                AppLogger.novel(LOG_TAG, "onActivityResult BgPic , updateCurrentDialogRespBackPic");
                break;
            case REQUEST_BG_MUSIC:
                DataMediaRes mediaRes = (DataMediaRes) bundle.getSerializable("music_result_data");
                getPresenter().setBackMusic(mediaRes);
                AppLogger.novel(LOG_TAG, "onActivityResult BgMusic , updateCurrentDialogRespBackMusic");
                break;
            case REQUEST_BRANCH:
                // The child editor returns its chapter id as BranchId; a value of 0 or less ends
                // handling without any change.
                long branchId = data.getLongExtra("BranchId", 0);
                if (branchId <= 0) {
                    return;
                }
                DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();
                if (dataStoryContentItemBean == null) {
                    return;
                }
                // The branch target goes into the option at currentOptionPosition, taken from the
                // item's own options for type 4 and from its condition's options for type 5, and
                // the option is marked as a branch target.
                if (dataStoryContentItemBean.getContentType() == 4) {
                    List<DataOptions> dataOptionsList = dataStoryContentItemBean.getOptionsList();
                    DataOptions dataOptions = dataOptionsList.get(currentOptionPosition);
                    dataOptions.setTargetChapterId(branchId);
                    dataOptions.setTargetType(DataOptions.TARGETTYPE_BRANCH);
                } else if (dataStoryContentItemBean.getContentType() == 5) {
                    DataCondition dataCondition = dataStoryContentItemBean.getCondition();
                    if (dataCondition != null) {
                        List<DataOptions> dataOptionsList = dataCondition.getOptionsList();
                        if (dataOptionsList != null && dataOptionsList.size() > 0) {
                            DataOptions dataOptions = dataOptionsList.get(currentOptionPosition);
                            dataOptions.setTargetChapterId(branchId);
                            dataOptions.setTargetType(DataOptions.TARGETTYPE_BRANCH);
                        }
                    }
                }
                // After stamping, the item is written back into the adapter list at the dialog
                // index and saved through the presenter.
                dataStoryContentItemBean.setUpdateTime(System.currentTimeMillis());
                if (contentAdapter.getItems().size() > 0) {
                    contentAdapter.getItems().set(getPresenter().getDialogIndex(), dataStoryContentItemBean);
                    getPresenter().updateDialog(dataStoryContentItemBean);
                }
                AppLogger.novel(LOG_TAG, "onActivityResult branch , contentType :" + dataStoryContentItemBean.getContentType() + "branchId :" + branchId);
                break;
            case REQUEST_ENDING:
                // No ending in the result triggers a full reload from the server; otherwise the
                // presenter sets the ending on the option at currentOptionPosition.
                DataNovelEnding dialogEnding = (DataNovelEnding) data.getSerializableExtra("DataNovelEnding");
                if (dialogEnding == null) {
                    loadDataFromServer();
                    AppLogger.novel(LOG_TAG, "onActivityResult formula , initDataFormServer");
                    return;
                }
                getPresenter().setEnding(currentOptionPosition, dialogEnding);
                AppLogger.novel(LOG_TAG, "onActivityResult ending , updateCurrentDialogRespEnding");
                break;
            case REQUEST_FORMULA:
                DataFormula formula = (DataFormula) data.getSerializableExtra("dataFormula");
                // If the presenter's own dialog is still open the formula updates that dialog;
                // otherwise it is added to the option at currentOptionPosition.
                if (getPresenter().isDialogShowing()) {
                    getPresenter().updateFormula(formula);
                    AppLogger.novel(LOG_TAG, "onActivityResult formula , updateFormulaEditDialog");
                } else {
                    getPresenter().addFormula(formula, currentOptionPosition);
                    AppLogger.novel(LOG_TAG, "onActivityResult formula , updateCurrentDialogRespFormula");
                }
                break;
            case REQUEST_CONDITION:
                // Condition results carry the condition type, a formula and the selected goods
                // ids, and are applied with the edit type recorded when the action began.
                DataFormula conditionFormula = (DataFormula) data.getSerializableExtra("dataFormula");
                int conditionType = data.getIntExtra("conditionType", 0);
                String goodsSelectIds = data.getStringExtra("goodsSelectIds");
                getPresenter().setCondition(conditionType, conditionFormula, goodsSelectIds, currentEditType);
                AppLogger.novel(LOG_TAG, "onActivityResult condition , conditionType：" + conditionType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Opens role management for this novel, passing the chapter type.
        if (v.getId() == R.id.iv_rolelist_settings) {
            StoryRoleManagerActivity.launch(StoryEditActivity.this, 1, getPresenter().getNovelId(),
                    -1, getPresenter().getChapterType(), false);
        } else if (v.getId() == R.id.et_story_edit) {

            // Tapping the input box scrolls to the bottom after 300 ms, once the keyboard has had
            // time to open.
            contentRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 300);

        } else if (v.getId() == R.id.iv_rolelist_image) {
            // The role image button always adds a new image, so editing mode is cleared before the
            // picker opens.
            editingImage = false;
            prepareImageUriAndShowChoiceDialog(false);

            // 以防用户清空数据后再点击扩展菜单
            if (contentAdapter.getItemCount() > 0) {
                // The last row becomes the current item, so the presenter has an up-to-date
                // current item when the upload completes.
                getPresenter().setCurrentDialog(contentAdapter.getItem(contentAdapter.getItemCount() - 1), contentAdapter.getItemCount() - 1);
            }

        } else if (v.getId() == R.id.iv_expand_more) {
            // Expand-more always works as "add after" for the whole item (edit type 3, option -1),
            // then toggles the menu: opening hides the keyboard and waits 50 ms, closing brings
            // the keyboard back.
            currentEditType = 3;
            currentOptionPosition = -1;
            if (extendMenu.getVisibility() != View.VISIBLE) {
                hideSoftInput();
                extendMenu.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSceneMenu(false, 1, -1);
                    }
                }, 50);
            } else {
                hideSceneMenu();
                showSoftInput2();
            }
        } else if (v.getId() == R.id.tv_novel_edit_title_preview) {
            // Preview opens the reader for this chapter only when there is content; otherwise a
            // toast is shown.
            if (contentAdapter.getItems().size() > 0) {
                NovelReadLauncher.startNovelChapter(this, getPresenter().getNovelType(), getPresenter().getNovelId(), getPresenter().getChapterId());

            } else {
                ToastUtils.showToast(getString(R.string.novel_edit_preview_none_toast));
            }

        } else if (v.getId() == R.id.funcGuidLayout) {
            // Tapping the guide overlay hides it and asks for the next guide in the chain.
            funcGuideLayout.setVisibility(View.INVISIBLE);
            showFuncGuide();
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initView must run before setListener, which attaches listeners to the views it finds,
        // and loading comes last so showStoryContents finds the adapter in place.
        setContentView(R.layout.activity_story_edit);
        initView();
        setListener();
        loadDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showGuideIfNeeded only takes focus away when a guide is pending; the guide itself
        // appears through refreshRunnable once content arrives. Without a novel and chapter
        // nothing is loaded, so the runnable is posted here instead.
        showGuideIfNeeded();
        if (!getPresenter().hasNovelAndChapter()) {
            contentRecycler.postDelayed(refreshRunnable, 100);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // While a save is showing, send is ignored and false returned, leaving the action to
        // default handling.
        if (saveProgressBar.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (v == contentEdit && actionId == EditorInfo.IME_ACTION_SEND) {
            // On send, the last row becomes the current item and the presenter adds the trimmed
            // text for the selected role; the dialogue guide is then checked. Every other action
            // still returns true and is consumed.
            if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                // The emptiness check is on the trimmed text, so whitespace-only input is not
                // sent.
                String textToAdd = contentEdit.getText().toString().trim();
                int totalCount = contentAdapter.getItemCount();
                if (totalCount > 0) {
                    getPresenter().setCurrentDialog(contentAdapter.getItem(totalCount - 1), totalCount - 1);
                }
                getPresenter().addRoleText(roleListView.getSelectedData(), textToAdd);

                showDialogueEditGuideIfMatched();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always leaves through finishWithResult, so a parent editor receives this chapter's
        // id and chapter types 1 and 2 reopen the chapter list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStoryEditDone() {
        // Counterpart of clearStoryContent: hides the spinner and the tap-blocking mask.
        if (saveProgressBar.getVisibility() == View.VISIBLE) {
            saveProgressBar.setVisibility(View.GONE);
            loadingMask.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑小说 章节时 保存信息后返回值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoryRoleHolder storyRoleHolder) {
        if (storyRoleHolder != null) {
            getPresenter().setStoryRoles(storyRoleHolder.roles);
            loadRoleList();
            for (int i = 0; i < contentAdapter.getItems().size(); i++) {
                for (int j = 0; j < storyRoleHolder.roles.size(); j++) {
                    if (getPresenter().getStoryRoles().get(j).getRoleId() == contentAdapter.getItem(i).getRoleId()) {
                        contentAdapter.getItem(i).setRoleResp(storyRoleHolder.roles.get(j));
                    }
                }
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isUploadThumbImage() {
        return false;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        // Edge-to-edge is on, and initTitleBar adds status bar padding to the title bar through
        // edgeHelper.
        return true;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    /**
     * No-op when the menu is already gone. The options bar and role group are shown again only
     * when both are hidden, as showSceneMenu's reset mode leaves them, and then the menu is
     * hidden.
     */
    private void hideSceneMenu() {

        if (extendMenu.getVisibility() == View.GONE) {
            return;
        }

        if (optionsMenuLayout.getVisibility() != View.VISIBLE && optionsGroupLayout.getVisibility() != View.VISIBLE) {
            optionsMenuLayout.setVisibility(View.VISIBLE);
            optionsGroupLayout.setVisibility(View.VISIBLE);
        }
        extendMenu.setVisibility(View.GONE);
    }


    /**
     * Follows the guide order of showFuncGuide but only clears input focus when a guide is still
     * pending. Novel type 3 checks three flags for chapter type 2, only the choice flag for
     * chapter type 1, and none for other chapter types; other novels check PrefsAddBgGuide.
     */
    private void showGuideIfNeeded() {
        if (getPresenter().getNovelType() == 3) {
            if (getPresenter().getChapterType() == 2) {
                boolean isAvgNovelPreviewShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelPreviewGuide", false);
                if (!isAvgNovelPreviewShowed) {
                    clearInputFocus();
                    return;
                }
                boolean isAddChoiceGuideShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddConditionFormulaGuide", false);
                if (!isAddChoiceGuideShowed) {
                    clearInputFocus();
                    return;
                }

                boolean isEditDialogueShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddDialogueGuide", false);
                if (!isEditDialogueShowed) {
                    clearInputFocus();
                    return;
                }
            } else if (getPresenter().getChapterType() == 1) {
                boolean isAddChoiceGuideShowed = (boolean) SpUtils.getValue(this, "PrefsAvgNovelAddConditionFormulaGuide", false);
                if (!isAddChoiceGuideShowed) {
                    clearInputFocus();
                    return;
                }
            }


        } else {
            boolean isShowed = (boolean) SpUtils.getValue(StoryEditActivity.this, "PrefsAddBgGuide", false);
            if (!isShowed) {
                clearInputFocus();
            }
        }

    }

    /**
     * Novel type 3 uses the chained guides; every other type uses the single normal guide.
     */
    private void showFuncGuide() {
        if (getPresenter().getNovelType() == 3) {
            showAvgFuncGuide();
        } else {
            showNormalFuncGuide();
        }
    }

    /**
     * Most listeners are this activity itself through the interfaces it implements, so setListener
     * must run after initView has found the views.
     */
    private void setListener() {
        contentAdapter.setOptionSelectListener(this);
        contentAdapter.setStoryEditCallback(this);
        contentEdit.setOnEditorActionListener(this);
        contentEdit.addTextChangedListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnFocusChangeListener(this);
        extendMenu.setOnMenuClickListener(this);
        funcGuideLayout.setOnClickListener(this);
        expandMoreView.setOnClickListener(this);
        roleSettingsView.setOnClickListener(this);
        roleImageView.setOnClickListener(this);

        // Touching the list hides the keyboard and the extend menu; returning false lets scrolling
        // and item clicks go on.
        contentRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 关闭软键盘和底部扩展菜单
                hideSoftInput();
                hideSceneMenu();
                return false;
            }
        });
        titleBar.setLeftOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finishWithResult();
            }
        });
        // Keeps the keyboard height for popup placement, and closes the extend menu whenever the
        // keyboard opens, so the two are never shown together.
        KeyboardHeightHelper
                .register(this, new KeyboardHeightHelper.KeyboardHeightListener() {
                    @Override
                    public void onKeyboardHeightChanged(int height, boolean isShowing) {
                        keyboardHeight = height;
                        if (isShowing) {
                            if (extendMenu.getVisibility() != View.GONE) {
                                hideSceneMenu();
                            }

                        }
                    }
                });

        // The empty listener makes the mask take every tap while a save is in progress, so views
        // beneath it cannot be used.
        loadingMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Loads only when the presenter has both a novel and a chapter; otherwise nothing is requested
     * and showStoryContents is not called.
     */
    private void loadDataFromServer() {
        if (getPresenter().hasNovelAndChapter()) {
            getPresenter().loadStoryContents();
        }
    }

    /**
     * 编辑剧本内容的弹窗
     */
    private void showEditDialogPopWindow(final View anchor, final View itemView,
                                         final int contentType, final int position, final int optionPosition) {
        //记录点击选项的输入框位置
        currentOptionPosition = optionPosition;

        // The clicked row becomes the presenter's current item; every button below acts on it, and
        // currentOptionPosition (set above) lets later results find the option.
        getPresenter().setCurrentDialog(contentAdapter.getItem(position), position);
        anchor.setSelected(true);

        View popContentView = View.inflate(StoryEditActivity.this, R.layout.pop_story_content, null);
        FlowTagLayout flowLayout = (FlowTagLayout) popContentView.findViewById(R.id.fl_story_edit_button);
        EditButtonAdapter tagAdapter = new EditButtonAdapter();

        // The buttons offered come from the presenter, chosen by content type and option index.
        List<DataNovelEditButton> editButtons = getPresenter().getEditButtons(contentType, optionPosition);
        flowLayout.setTagAdapter(tagAdapter);
        tagAdapter.setItems(editButtons);
        // A focusable popup with a transparent background, so a touch outside it dismisses it.
        final PopupWindow editDialogPopWindow = new PopupWindow(popContentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true/* 支持触摸Pop以外的位置 */);
        editDialogPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 弹窗显示时窗口半透明并变暗
        final WindowManager.LayoutParams lp = StoryEditActivity.this.getWindow().getAttributes();
        // While the popup is open the window is dimmed (alpha 0.9 plus FLAG_DIM_BEHIND); the
        // dismiss listener restores alpha 1, clears the flag and deselects the anchor.
        lp.alpha = 0.9f;
        StoryEditActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        StoryEditActivity.this.getWindow().setAttributes(lp);

        // The button layout is measured at full screen width with unbounded height before showing,
        // to learn how tall the popup will be.
        flowLayout.measure(View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = DensityUtils.getScreenWidth(this);
        int height = flowLayout.getMeasuredHeight();
        final int[] location = new int[2];
        itemView.getLocationOnScreen(location);

        // 监听事件
        editDialogPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams dismissParams = StoryEditActivity.this.getWindow().getAttributes();
                dismissParams.alpha = 1f;
                StoryEditActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                StoryEditActivity.this.getWindow().setAttributes(dismissParams);
                anchor.setSelected(false);
            }
        });

        editDialogPopWindow.setAnimationStyle(R.style.scale_window);
        // x centres a screen-wide popup on the item: itemLeft + itemWidth/2 - screenWidth/2, which
        // is 0 for a full-width item. y puts it above the item: itemTop - popupHeight +
        // keyboardHeight - 132 px, so top 900, height 200 and no keyboard give 568.
        editDialogPopWindow.showAtLocation(itemView, Gravity.NO_GRAVITY,
                location[0] + (itemView.getWidth() / 2) - (width / 2), location[1] - height + keyboardHeight - 132);
        // The popup is shown even without a current item; in that case no button listener is
        // attached and the buttons do nothing.
        DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();
        if (dataStoryContentItemBean == null) {
            return;
        }

        // A copy of the options, taken from the item for type 4 and from its condition for type 5;
        // other types leave it empty, so every optionPosition range check below fails for them.
        List<DataOptions> dataOptionsList = new ArrayList<>();

        if (contentType == 4 && dataStoryContentItemBean.getOptionsList() != null) {
            List<DataOptions> options = dataStoryContentItemBean.getOptionsList();
            dataOptionsList.addAll(options);
        } else if (contentType == 5
                && dataStoryContentItemBean.getCondition() != null
                && dataStoryContentItemBean.getCondition().getOptionsList() != null) {
            DataCondition dataCondition = dataStoryContentItemBean.getCondition();
            List<DataOptions> options = dataCondition.getOptionsList();
            dataOptionsList.addAll(options);
        }

        tagAdapter.setOnButtonClickListener(new EditButtonAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int editType) {
                // Button types: 1 edit, 2 add above, 3 add below, 4 scene menu, 5 chapter jump, 6
                // branch, 7 delete, 8 formula, 9 ending.
                switch (editType) {
                    case 1:
                        // Edit routes by content type: a condition opens condition settings with
                        // its formula and goods, an image reopens the picker in editing mode, and
                        // anything else opens the content edit screen for this item with edit type
                        // 1.
                        currentEditType = 1;
                        if (contentType == 5) {
                            DataCondition dataCondition = dataStoryContentItemBean.getCondition();
                            if (dataCondition != null) {
                                // 如果当前输入框是一个条件，跳转到条件设置界面
                                getPresenter().openConditionSetting(StoryEditActivity.this,
                                        dataCondition.getConditionFormula(),
                                        dataCondition.getGoodsIdList(), 1);

                            }
                        } else if (contentType == 2) {
                            //跳转到图片选择
                            editingImage = true;
                            prepareImageUriAndShowChoiceDialog(false);
                        } else {
                            //跳转到弹框编辑界面
                            StoryContentEditActivity.start(StoryEditActivity.this,
                                    REQUEST_EDIT_CONTENT,
                                    1,
                                    getPresenter().getNovelId(),
                                    getPresenter().getChapterId(),
                                    dataStoryContentItemBean.getDialogId(),
                                    dataStoryContentItemBean.getRoleId(),
                                    optionPosition,
                                    roleListView.getAllRoles(),
                                    dataStoryContentItemBean);
                        }
                        editDialogPopWindow.dismiss();
                        break;
                    case 2:
                        // For novel type 3, a valid option in an options item gets a blank option
                        // inserted above it; any other case opens the scene menu in reset mode.
                        // Other novels open the content edit screen with edit type 2 and no item.
                        currentEditType = 2;
                        if (getPresenter().getNovelType() == 3) {
                            if (contentType == 4) {
                                int mark = optionPosition;
                                if (mark >= 0
                                        && mark <= dataOptionsList.size() - 1) {

                                    if (dataOptionsList.size() >= MAX_OPTIONS) {
                                        ToastUtils.showToast(getString(R.string.novel_edit_optionlist_full_toast));
                                    } else {
                                        //上加选项按钮
                                        dataOptionsList.add(optionPosition, new DataOptions());
                                        dataStoryContentItemBean.setOptionsList(dataOptionsList);
                                        getPresenter().updateDialog(dataStoryContentItemBean);
                                    }
                                } else {
                                    showSceneMenu(true, 2, optionPosition);
                                }

                            } else {
                                showSceneMenu(true, 2, optionPosition);
                            }

                        } else {
                            StoryContentEditActivity.start(StoryEditActivity.this,
                                    REQUEST_EDIT_CONTENT,
                                    2,
                                    getPresenter().getNovelId(),
                                    getPresenter().getChapterId(),
                                    dataStoryContentItemBean.getDialogId(),
                                    -1,
                                    -1,
                                    roleListView.getAllRoles(),
                                    null);
                        }

                        editDialogPopWindow.dismiss();
                        break;
                    case 3:
                        currentEditType = 3;
                        if (getPresenter().getNovelType() == 3) {
                            if (contentType == 4) {
                                int mark = optionPosition;
                                if (mark >= 0
                                        && mark <= dataOptionsList.size() - 1) {

                                    if (dataOptionsList.size() >= MAX_OPTIONS) {
                                        ToastUtils.showToast(getString(R.string.novel_edit_optionlist_full_toast));
                                    } else {
                                        //下加选项按钮
                                        dataOptionsList.add(new DataOptions());
                                        dataStoryContentItemBean.setOptionsList(dataOptionsList);
                                        getPresenter().updateDialog(dataStoryContentItemBean);
                                    }

                                } else {
                                    showSceneMenu(true, 3, optionPosition);
                                }

                            } else {
                                showSceneMenu(true, 3, optionPosition);
                            }

                        } else {
                            StoryContentEditActivity.start(StoryEditActivity.this,
                                    REQUEST_EDIT_CONTENT,
                                    3,
                                    getPresenter().getNovelId(),
                                    getPresenter().getChapterId(),
                                    dataStoryContentItemBean.getDialogId(),
                                    -1,
                                    -1,
                                    roleListView.getAllRoles(),
                                    null);
                        }
                        editDialogPopWindow.dismiss();
                        break;
                    case 4:
                        // Opens the scene menu in reset mode with click type 4 for the clicked
                        // option.
                        showSceneMenu(true, 4, optionPosition);

                        editDialogPopWindow.dismiss();
                        break;
                    case 5:
                        // 进入章节选择界面
                        long oldTargetChapterId = 0;

                        // An option already marked as a branch target cannot also get a chapter
                        // jump; the toast wording depends on whether the parent is an options item
                        // or a condition.
                        if (optionPosition >= 0 && optionPosition <= dataOptionsList.size() - 1
                                && dataOptionsList.get(optionPosition) != null) {
                            // 已设为分支的选项不能再设章节跳转
                            if (dataOptionsList.get(optionPosition).getTargetType() == DataOptions.TARGETTYPE_BRANCH) {
                                if (contentType == 4) {//父级是选项类型
                                    ToastUtils.showToast(getString(R.string.novel_edit_chapter_jump_toast_option));
                                } else { //父级是条件类型
                                    ToastUtils.showToast(getString(R.string.novel_edit_chapter_jump_toast_condition));
                                }
                                // This break leaves the switch before dismiss, so the popup stays
                                // open after the toast.
                                break;
                            } else {
                                // The option's current target seeds the chooser; with no valid
                                // option, the whole item's target is used, or 0 when it has none.
                                oldTargetChapterId = dataOptionsList.get(optionPosition).getTargetChapterId();
                            }
                        } else {
                            //如果是点击输入框后面的省略号
                            if (dataStoryContentItemBean.getTargetResp() != null) {
                                oldTargetChapterId = dataStoryContentItemBean.getTargetResp().getTargetChapterId();
                            }
                        }

                        getPresenter().showChapterChooser(getSupportFragmentManager(), oldTargetChapterId, optionPosition);

                        editDialogPopWindow.dismiss();
                        break;
                    case 6:
                        //进入新的分支
                        if (optionPosition >= 0 && optionPosition <= dataOptionsList.size() - 1 && dataOptionsList.get(optionPosition) != null) {
                            //如果上次跳转的目标是普通跳转，那么需要提示不能执行本次操作
                            if (dataOptionsList.get(optionPosition).getTargetType() == DataOptions.TARGETTYPE_CHAPTER) {
                                // Case 6 acts only on a valid option; with an index out of range
                                // (such as -1) it does nothing and the popup stays open. An option
                                // that already jumps to a chapter is refused the same way.
                                if (contentType == 4) {//父级是选项类型
                                    ToastUtils.showToast(getString(R.string.novel_edit_branch_toast_option));
                                } else { //父级是条件类型
                                    ToastUtils.showToast(getString(R.string.novel_edit_branch_toast_condition));
                                }
                                break;
                            }

                            // The current item is saved before the branch editor opens, so the
                            // option exists on the server when the branch result comes back.
                            editDialogPopWindow.dismiss();

                            //进入分支前先保存当前对话
                            getPresenter().updateDialog(dataStoryContentItemBean);

                            // Parent chapter type 1 maps to branch type 3 and 2 maps to 4, the
                            // types for which initTitleBar shows branch titles; any other parent
                            // type gives 0.
                            int chapterType = 0;
                            if (getPresenter().getChapterType() == 1) {
                                chapterType = 3;
                            } else if (getPresenter().getChapterType() == 2) {
                                chapterType = 4;
                            }
                            // A condition branch uses the condition text as title and the option
                            // text as subtitle; an options branch uses the option text, or a
                            // placeholder when it is empty, with a fixed subtitle.
                            String title = "";
                            String subTitle = "";
                            if (contentType == 5) {
                                title = dataStoryContentItemBean.getCondition().getConditionDesc();
                                subTitle = dataOptionsList.get(optionPosition).getContent();
                            } else if (contentType == 4) {
                                title = !TextUtils.isEmpty(dataOptionsList.get(optionPosition).getContent()) ? dataOptionsList.get(optionPosition).getContent() : getString(R.string.novel_edit_title_branch_name_none);
                                subTitle = getString(R.string.novel_edit_secondary_title_branch);
                            }

                            // 跳转到分支对应的章节
                            StoryEditActivity.startEditActivityForBranch(StoryEditActivity.this, REQUEST_BRANCH, getPresenter().getNovelId(), dataOptionsList.get(optionPosition).getTargetChapterId(), roleListView.getAllRoles(), chapterType, getPresenter().getNovelType(),
                                    title, subTitle, optionPosition, getPresenter().getChapterId());
                        }
                        break;
                    case 7:
                        // 删除剧本某一项内容或者选项
                        deleteContentOrOption(position, optionPosition, dataStoryContentItemBean.getDialogId());
                        // The popup closes at once, while a confirm dialog opened by
                        // deleteContentOrOption stays up.
                        editDialogPopWindow.dismiss();
                        break;
                    case 8:
                        // 打开公式设置
                        getPresenter().openFormulaSetting(null);
                        editDialogPopWindow.dismiss();
                        break;
                    case 9:
                        // The ending shown is the option's for a valid option, else the item's;
                        // the screen gets optionPosition, and its result is applied through
                        // currentOptionPosition, which equals it here.
                        DataNovelEnding dataNovelEnding;
                        if (optionPosition >= 0 && optionPosition <= dataOptionsList.size() - 1 && dataOptionsList.get(optionPosition) != null) {
                            dataNovelEnding = dataOptionsList.get(optionPosition).getNovelEnding();
                        } else {
                            dataNovelEnding = dataStoryContentItemBean.getNovelEnding();
                        }
                        NovelEndingSettingActivity.start(StoryEditActivity.this, REQUEST_ENDING, getPresenter().getNovelId(), dataNovelEnding, optionPosition);
                        editDialogPopWindow.dismiss();
                        break;
                    default:
                        break;
                }
                AppLogger.novel(LOG_TAG, "editDialogPopWindow editType :" + editType + " click position:" + position + "option position :" + optionPosition + "contentType :" + contentType);
            }
        });

    }


    /**
     * The guide points at the edit view chosen in showDialogueEditGuideIfMatched, lifted 267 dp,
     * and its flag is written as soon as it shows.
     */
    private void showDialogueEditGuide(View anchorView) {
        funcGuideLayout.setVisibility(View.VISIBLE);
        Drawable anchorDrawable = getResources().getDrawable(R.drawable.icon_func_guide_ripple_anchor);
        funcGuideLayout.setFuncAnchorImage(anchorDrawable);
        Drawable contentDrawable = getResources().getDrawable(R.drawable.icon_func_guide_avg_novel_dialogue_edit);
        funcGuideLayout.setFuncIntroduceImage(contentDrawable);
        RelativeLayout.LayoutParams params = funcGuideLayout.getFuncAnchorParams();
        params.addRule(RelativeLayout.BELOW, R.id.iv_func_anchor);
        params.topMargin = DensityUtils.dp2px(this, -267f);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        funcGuideLayout.showIntroduceAt(anchorView, params);

        SpUtils.putValue(StoryEditActivity.this, "PrefsAvgNovelAddDialogueGuide", true);

    }

    /**
     * The result always carries this chapter's id as BranchId with RESULT_OK, which is how a
     * parent editor learns a new branch's id. Chapter types 1 and 2 also open the chapter list
     * before finishing, and branch types 3 and 4 just return.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("BranchId", getPresenter().getChapterId());
        setResult(RESULT_OK, intent);

        int type = getPresenter().getChapterType();
        if (type == 1 || type == 2) {
            StoryChapterActivity.start(this, getPresenter().getNovelId());
        }
        finish();
    }

    /**
     * optionPosition -1 deletes the whole item after confirmation; the presenter is called only
     * when dialogId is positive, so a row with id 0 stays after confirm. Any other index removes
     * one option.
     */
    private void deleteContentOrOption(final int position, final int optionPosition, final long dialogId) {
        final DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();
        if (dataStoryContentItemBean == null) {
            return;
        }

        // 删除整条结构，弹框提示
        if (optionPosition == -1) {
            int totalId = R.string.story_delete_content_dialog_content;
            DataDialogMaterial dataDialogMaterial = dataStoryContentItemBean.getDialogMaterialResp();
            if (dataDialogMaterial != null) {
                DataMediaRes dataMediaResBgMusic = dataDialogMaterial.getBackMusicResource();
                // The warning changes to the material message when the background music or picture
                // has a nonzero source type.
                if (dataMediaResBgMusic != null && dataMediaResBgMusic.getSourceType() != 0) {
                    totalId = R.string.novel_edit_delete_material_dialog_message;
                }
                DataMediaRes dataMediaResBgPic = dataDialogMaterial.getBackPicResource();
                if (dataMediaResBgPic != null && dataMediaResBgPic.getSourceType() != 0) {
                    totalId = R.string.novel_edit_delete_material_dialog_message;
                }
            }

            CommonUseDialog.showCommonDialog(this,
                    R.string.kindly_reminder,
                    totalId,
                    R.string.story_delete_content_dialog_buttonright,
                    R.string.story_delete_content_dialog_buttonleft,
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            if (dialogId > 0) {
                                getPresenter().deleteDialog(dialogId, position);
                            }
                        }
                    }).show();

        } else { // 删除选项结构
            // Option removal reads the item's own options list; when it is null nothing happens.
            final List<DataOptions> dataOptionsList = dataStoryContentItemBean.getOptionsList();

            if (dataOptionsList == null) {
                return;
            }

            // Removing an option that leads to a branch needs confirmation, and others are removed
            // at once. In both paths the last remaining option is never removed: a list of size 1
            // is left unchanged without a message.
            if (dataOptionsList.get(optionPosition).getTargetType() == DataOptions.TARGETTYPE_BRANCH) {

                CommonUseDialog.showCommonDialog(this,
                        R.string.kindly_reminder,
                        R.string.novel_edit_delete_material_option_message,
                        R.string.story_delete_content_dialog_buttonright,
                        R.string.story_delete_content_dialog_buttonleft,
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                //删除对话框中某条选项按钮，至少保留一个选项
                                if (dataOptionsList.size() > 1) {
                                    dataOptionsList.remove(optionPosition);
                                    dataStoryContentItemBean.setOptionsList(dataOptionsList);
                                    getPresenter().updateDialog(dataStoryContentItemBean);
                                }

                            }
                        }).show();
            } else {
                //删除对话框中某条选项按钮，至少保留一个选项
                if (dataOptionsList.size() > 1) {
                    dataOptionsList.remove(optionPosition);
                    dataStoryContentItemBean.setOptionsList(dataOptionsList);
                    getPresenter().updateDialog(dataStoryContentItemBean);
                }
            }
        }
    }

    /**
     * Chapter types 1 and 2 get the preview button, a custom close icon that leaves through
     * finishWithResult, and an analytics page start; other types keep the default back button and
     * hide preview.
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar_story_edit);
        titleBar.setShowRight(View.INVISIBLE);

        // edgeHelper comes from the base class and may be null, in which case no status bar
        // padding is added.
        if (edgeHelper != null) {
            edgeHelper.setStatusBarPadding(titleBar);
        }
        View customRightView = LayoutInflater.from(this).inflate(R.layout.layout_story_edit_title_right, null);
        TextView tvPreview = customRightView.findViewById(R.id.tv_novel_edit_title_preview);
        tvPreview.setOnClickListener(this);
        titleBar.setCustomRightView(customRightView);

        int chapterType = getPresenter().getChapterType();
        if (chapterType == 1 || chapterType == 2) {
            tvPreview.setVisibility(View.VISIBLE);
            titleBar.setShowLeft(View.INVISIBLE);
            ImageView backIcon = new ImageView(this);
            backIcon.setBackgroundResource(R.drawable.icon_shut_down);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(this, 12), 0, 0, 0);
            backIcon.setLayoutParams(params);
            backIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finishWithResult();
                }
            });

            titleBar.setCustomLeftView(backIcon);

            AnalyticsUtil.logPageStart(this, "writenovel_show");
        } else {
            titleBar.setShowLeft(View.VISIBLE);
            tvPreview.setVisibility(View.INVISIBLE);
        }

        // 自定义标题样式
        View customCenterView = LayoutInflater.from(this).inflate(R.layout.layout_story_edit_title_center, null);
        TextView tvUpTitle = customCenterView.findViewById(R.id.tv_title_up);
        TextView tvDownTitle = customCenterView.findViewById(R.id.tv_title_down);
        // Branch types 3 and 4 show the branch title and subtitle from the presenter, keeping the
        // layout's default text when either is empty; other types show the fixed editor title
        // only.
        if (chapterType == 3 || chapterType == 4) {
            if (!TextUtils.isEmpty(getPresenter().getBranchTitle())) {
                tvUpTitle.setText(getPresenter().getBranchTitle());
            }
            if (!TextUtils.isEmpty(getPresenter().getBranchSubtitle())) {
                tvDownTitle.setText(getPresenter().getBranchSubtitle());
            }
            tvDownTitle.setVisibility(View.VISIBLE);
        } else {
            tvUpTitle.setText(getString(R.string.story_edit_titile));
            tvDownTitle.setVisibility(View.GONE);
        }
        titleBar.setCustomCenterView(customCenterView);
    }

    private void initView() {
        // The title bar is built first, and it already reads the chapter type from the presenter
        // created for this intent.
        initTitleBar();

        roleListView = (StoryEditRoleListView) findViewById(R.id.ll_rolelist_content);
        // The role bar starts empty and is filled by loadRoleList once the adapter exists.
        roleListView.setDataAndSelect(null, -1);
        contentRecycler = findViewById(R.id.rv_story_editcontent);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        roleSettingsView = findViewById(R.id.iv_rolelist_settings);
        roleImageView = findViewById(R.id.iv_rolelist_image);
        expandMoreView = findViewById(R.id.iv_expand_more);
        contentEdit = (EditText) findViewById(R.id.et_story_edit);

        contentAdapter = new StoryContentAdapter(this, this);
        contentRecycler.setAdapter(contentAdapter);

        loadRoleList();

        // The input box takes focus at start; showGuideIfNeeded may move it to the title bar on
        // resume.
        contentEdit.requestFocus();

        extendMenu = findViewById(R.id.em_extend_menu);
        optionsMenuLayout = findViewById(R.id.rl_options_menu);
        optionsGroupLayout = findViewById(R.id.ll_story_rolelist_group);

        funcGuideLayout = findViewById(R.id.funcGuidLayout);
        saveProgressBar = findViewById(R.id.pb_save_dialog_loading);
        loadingMask = findViewById(R.id.loading_mask);

        initSceneMenuLayout();
    }

    private void initSceneMenuLayout() {
        // The extend menu is laid out as one row of four items.
        extendMenu.setMenuRowAndColumn(1, 4);
    }

    @Override
    public void onSceneMenuClick(ExtendMenuItem menuItem) {
        // Menu types: 0 add content, 1 background picture, 2 background music, 3 leader options, 4
        // condition, 5 formula, 6 chapter jump, 7 ending.
        switch (menuItem.getMenuType()) {
            case 0:
                DataStoryContentItemBean dataStoryContentItemBean = getPresenter().getCurrentDialog();

                if (dataStoryContentItemBean == null) {
                    return;
                }
                // Only an "add above" from the popup keeps edit type 2; any other recorded type
                // becomes 3, so the content edit screen adds after the current row.
                int editType = currentEditType == 2 ? 2 : 3;
                //跳转到弹框编辑界面
                StoryContentEditActivity.start(StoryEditActivity.this,
                        REQUEST_EDIT_CONTENT,
                        editType,
                        getPresenter().getNovelId(),
                        getPresenter().getChapterId(),
                        dataStoryContentItemBean.getDialogId(),
                        -1,
                        -1,
                        roleListView.getAllRoles(),
                        null);
                break;
            case 1:
                // Background, formula, condition, jump and ending all need at least one row;
                // otherwise a toast is shown and the early return leaves the menu open.
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_material_add_none_toast));
                    return;
                }
                BgPicManagerActivity.start(this, REQUEST_BG_PIC, getPresenter().getBackPicResource());
                break;
            case 2:
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_material_add_none_toast));
                    return;
                }
                BgMusicManagerFragment.start(this, REQUEST_BG_MUSIC);
                break;
            case 3:
                // Leader options are added by the presenter using the recorded edit type.
                getPresenter().addLeaderOptions(currentEditType);
                break;
            case 5:
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_formula_toast));
                    return;
                }
                // 显示添加公式页面
                getPresenter().openFormulaSetting(null);
                break;
            case 4:
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_condition_toast));
                    return;
                }

                // 跳转到条件设置界面
                getPresenter().openConditionSetting(StoryEditActivity.this, null, null, 1);
                break;
            case 6:
                // The chooser is seeded from the option at currentOptionPosition when one was
                // clicked, else from the item's own target; with no current item nothing opens.
                long oldTargetChapterId = 0;
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_jump_toast));
                    return;
                }
                DataStoryContentItemBean dataStoryContent = getPresenter().getCurrentDialog();

                if (dataStoryContent != null) {
                    // 判断是点击输入框，还是点击输入框后的省略号
                    if (currentOptionPosition >= 0) {
                        List<DataOptions> dataOptionsList = new ArrayList<>();
                        if (dataStoryContent.getContentType() == 4) {
                            dataOptionsList.addAll(dataStoryContent.getOptionsList());
                        } else if (dataStoryContent.getContentType() == 5) {
                            dataOptionsList.addAll(dataStoryContent.getCondition().getOptionsList());
                        }
                        if (dataOptionsList.size() > 0) {
                            // Reads the option at currentOptionPosition, which the edit popup or
                            // the expand-more button last set.
                            oldTargetChapterId = dataOptionsList.get(currentOptionPosition).getTargetChapterId();
                        }
                    } else if (dataStoryContent.getTargetResp() != null) {
                        oldTargetChapterId = dataStoryContent.getTargetResp().getTargetChapterId();
                    }
                    // 进入章节选择界面
                    getPresenter().showChapterChooser(getSupportFragmentManager(), oldTargetChapterId, currentOptionPosition);
                }

                break;
            case 7:
                if (contentAdapter.getItemCount() <= 0) {
                    ToastUtils.showToast(getString(R.string.novel_edit_ending_toast));
                    return;
                }
                // The ending is looked up the same way, from the clicked option or the whole item,
                // and the ending screen gets currentOptionPosition for the result.
                DataStoryContentItemBean dataDialogMaterialResp = getPresenter().getCurrentDialog();
                if (dataDialogMaterialResp != null) {
                    DataNovelEnding dataNovelEnding = null;
                    if (currentOptionPosition >= 0) {
                        List<DataOptions> dataOptionsList = new ArrayList<>();
                        if (dataDialogMaterialResp.getContentType() == 4) {
                            dataOptionsList.addAll(dataDialogMaterialResp.getOptionsList());
                        } else if (dataDialogMaterialResp.getContentType() == 5) {
                            dataOptionsList.addAll(dataDialogMaterialResp.getCondition().getOptionsList());
                        }
                        if (dataOptionsList.size() > 0) {
                            dataNovelEnding = dataOptionsList.get(currentOptionPosition).getNovelEnding();
                        }

                    } else {
                        dataNovelEnding = dataDialogMaterialResp.getNovelEnding();
                    }
                    NovelEndingSettingActivity.start(StoryEditActivity.this, REQUEST_ENDING, getPresenter().getNovelId(), dataNovelEnding, currentOptionPosition);
                }
                break;

            default:
                break;
        }

        // Any handled menu type closes the menu; the early returns above skip this and leave it
        // open.
        if (extendMenu.getVisibility() == View.VISIBLE) {
            hideSceneMenu();
        }
        AppLogger.novel(LOG_TAG, "sceneMenu menuButtonType :" + menuItem.getMenuType());
    }

    /**
     * On the first fill (the adapter was empty before) the list scrolls to the bottom after 500 ms
     * and only then posts the guide; later fills keep the scroll position and post the guide at
     * once. A null list still posts the guide.
     */
    @Override
    public void showStoryContents(ArrayList<DataStoryContentItemBean> items) {
        if (items != null) {
            boolean isDataEmpty = false;
            if (contentAdapter.getItemCount() == 0) {
                isDataEmpty = true;
            }
            contentAdapter.setItems(items);
            if (isDataEmpty) {
                contentRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();

                        contentRecycler.post(refreshRunnable);
                    }
                }, 500);
            } else {
                contentRecycler.post(refreshRunnable);
            }
        } else {
            contentRecycler.post(refreshRunnable);
        }

    }
}
