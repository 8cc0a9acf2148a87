/*
 * Drives the chapter story editor: it reads the novel, chapter and role arguments from the
 * launching intent, keeps the item set through setCurrentDialog, and turns each edit into a server
 * request. New items go through saveDialog, which first creates the chapter when there is none and
 * then calls insertDialog; edits to the selected item change that object in place and send all of
 * it through updateDialog. Each network callback checks isActivityExist before touching the view,
 * and results come back through updateItemState and onStoryEditDone. The presenter also builds the
 * material, formula, ending and chapter-jump dialogs, whose buttons call back into these edit
 * methods, and owns one audio player for previewing materials.
 */
package com.solrino.novel.write.story.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.request.NovelApiClient;
import app.log.AppLogger;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.player.PlayStateListener;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataCondition;
import com.solrino.data.novel.DataDialogMaterial;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEditButton;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataRequestStoryContentBean;
import com.solrino.data.novel.DataStoryContentItemBean;
import com.solrino.data.novel.DataStoryContentListBean;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.novel.read.media.NovelMusicDelegate;
import com.solrino.novel.read.view.extendmenu.ExtendMenuItem;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.write.story.background.BgMusicManagerFragment;
import com.solrino.novel.write.story.background.BgPicManagerActivity;
import com.solrino.novel.write.story.condition.NovelConditionalSettingActivity;
import com.solrino.novel.write.story.ending.NovelEndingSettingActivity;
import com.solrino.novel.write.story.value.NovelFormulaSettingActivity;
import com.solrino.response.ResponseChapterInfo;
import com.solrino.response.ResponseStoryContentItemInfo;
import com.solrino.response.ResponseStoryContentList;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节编辑逻辑类
 */
public class NovelStoryEditPresenter extends BasePresenter2<StoryEditView>
        implements PlayStateListener {

    /**
     * The item most edit methods read and change in place before sending it with updateDialog;
     * most of them return early when it is null, so setCurrentDialog must run first.
     */
    private DataStoryContentItemBean currentDialog;

    /**
     * Read from the intent extras; addLeaderOptions searches it for the first role whose
     * getIsLeader() is 1, so it must be set before that call.
     */
    private ArrayList<DataStoryRoleBean> storyRoles;
    /**
     * Starts at -1 and is replaced by the intent value, which reads as 0 when the key is missing;
     * saveDialog treats any value of 0 or less as no chapter yet and creates one.
     */
    private long chapterId;
    private long novelId;
    private long lastRequestTime;
    private String branchTitle = null;
    private String branchSubtitle = null;
    private long parentChapterId = 0L;

    /**
     * Both types are handed to EditMenuHelper when it is built in initArguments, so the menus
     * reflect the values read at construction; chapterType is also sent when a chapter is created.
     */
    private int chapterType = -1;
    private int novelType = -1;
    /**
     * Position stored with currentDialog by setCurrentDialog; only getDialogIndex reads it here.
     */
    private int dialogIndex;
    /**
     * Shared by every formula dialog; updateFormula returns early while it is still null.
     */
    private FormulaEditAdapter formulaAdapter;

    /**
     * Only the latest formula dialog; isDialogShowing reports on this one and not on the other
     * dialogs.
     */
    private CommonUseDialog formulaDialog;

    private EditMenuHelper editMenuHelper;

    private NovelMusicDelegate audioPlayer;
    /**
     * Position of the material last started by playMaterialMusic, -1 before any; onStateChanged
     * reports player state for this position.
     */
    private int playingMaterialSource = -1;

    /**
     * The -1 defaults must be set before initArguments, because that method returns without
     * touching the ids when the intent or its extras are null.
     */
    public NovelStoryEditPresenter(Context context, Intent intent) {
        chapterId = -1L;
        novelId = -1L;
        initArguments(context, intent);
    }

    private void initArguments(Context context, Intent intent) {
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                return;
            }
            storyRoles = (ArrayList<DataStoryRoleBean>) bundle.getSerializable(
                    "Android_StoryEditActivity");
            // getLong and getInt return 0 for a missing key, so once extras exist the -1 defaults
            // survive only for keys that are present with -1.
            novelId = bundle.getLong("novelId", 0);
            chapterId = bundle.getLong(
                    "chapterId", 0);
            chapterType = bundle.getInt("chapterType");
            novelType = bundle.getInt("novelType");
            branchTitle = bundle.getString("branchTitle");
            branchSubtitle = bundle.getString(
                    "branchSubtitle");
            parentChapterId = bundle.getLong("parentChapterId");
        }
        editMenuHelper = new EditMenuHelper(context, novelType, chapterType);
        // The player is created once and reports state changes back to this presenter through
        // onStateChanged.
        if (audioPlayer == null) {
            audioPlayer = new NovelMusicDelegate(false);
            audioPlayer.setStatusListener(this);
        }
    }

    /**
     * 保存当前编辑的对话
     *
     * @param dataStoryContentItemBean 当前对话的对象
     * @param optType                  插入操作的类型，提供类型:2（前）3（后）
     */
    private void saveDialog(DataStoryContentItemBean dataStoryContentItemBean, int optType) {
        // Zero also counts as no chapter here, matching the 0 that initArguments reads for a
        // missing chapterId.
        if (chapterId <= 0L) {
            // 如果此时章节id为-1，则说明当前没有数据，需要自动先新建章节
            getUI().clearStoryContent();
            // On this path optType is dropped: requestChapterThenInsert always inserts with 3, so
            // the item is appended once the chapter exists.
            requestChapterThenInsert(dataStoryContentItemBean);
        } else {
            insertDialog(optType, dataStoryContentItemBean);
        }
    }

    /**
     * 展示确认dialog
     *
     * @param context  展示该dialog的context
     * @param msgRes   对话框标题
     * @param tipRes   对话框提示内容
     * @param listener 对话框点击事件
     */
    final void showConfirmDialog(Context context, String msgRes, String tipRes,
                                 CommonUseDialog.OnConfirmClickListener listener) {
        // Each call builds a new dialog; the listener is attached only to the confirm button, so
        // cancel just uses the dialog's own behaviour.
        CommonUseDialog deleteDialog = new CommonUseDialog(context);
        deleteDialog.setTitle(msgRes).setMessge(tipRes)
                .setCancelBtnText(R.string.story_delete_content_dialog_buttonleft)
                .setConfirmBtnText(R.string.confirm)
                .setConfirmClickListener(listener);
        deleteDialog.show();
    }

    private void requestChapterThenInsert(DataStoryContentItemBean dataStoryContentItemBean) {
        // Creates or fetches the chapter for this novel and chapter type under parentChapterId,
        // then inserts the waiting item into it.
        NovelApiClient.getInstance().fetchChapterInfo(novelId, chapterType, "Android_StoryEditActivity",
                parentChapterId, new ApiResponseCallback<ResponseChapterInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // The callback can arrive after the screen is gone, so the view is not
                        // touched then.
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().onStoryEditDone();
                    }

                    @Override
                    public void onSuccess(ResponseChapterInfo responseChapterInfo) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // An unsuccessful response leaves the view as it is and the item is not
                        // inserted.
                        if (responseChapterInfo != null && responseChapterInfo.isSuccess()) {
                            getUI().onStoryEditDone();
                            ChaptersBean chapterBean = responseChapterInfo.getData();
                            // The new id must be stored before insertDialog, which builds its
                            // request from the chapterId field.
                            NovelStoryEditPresenter.this.setChapterId(chapterBean.getChapterId());
                            insertDialog(3,
                                    dataStoryContentItemBean);
                        }
                    }
                });
    }

    /**
     * 从章节背景音乐界面，选中某一个背景音乐 对其进行设置
     *
     * @param dataMediaRes 数据
     */
    public void setBackMusic(DataMediaRes dataMediaRes) {
        if (dataMediaRes == null) {
            return;
        }
        DataStoryContentItemBean itemBean = getCurrentDialog();
        if (null == itemBean) {
            return;
        }
        // Existing material and music objects are reused when present, so the picture, voice and
        // other fields set earlier stay on the item.
        DataDialogMaterial dataDialogMaterial = itemBean.getDialogMaterialResp();
        if (null == dataDialogMaterial) {
            dataDialogMaterial = new DataDialogMaterial();
        }
        DataMediaRes backgroundDataMediaRes = dataDialogMaterial.getBackMusicResource();
        if (null == backgroundDataMediaRes) {
            backgroundDataMediaRes = new DataMediaRes();
        }

        // An empty URL selects no music: the source type is set to 1 and the name to the none
        // label, while the other fields of the music object are left as they were.
        if (TextUtils.isEmpty(dataMediaRes.getUrl())) {
            backgroundDataMediaRes.setSourceType(1);
            backgroundDataMediaRes.setName(getString(R.string.novel_edit_bgm_none));
        } else {
            backgroundDataMediaRes.setSourceType(dataMediaRes.getSourceType());
            backgroundDataMediaRes.setName(dataMediaRes.getName());
            backgroundDataMediaRes.setUrl(dataMediaRes.getUrl());
        }
        dataDialogMaterial.setBackMusicResource(backgroundDataMediaRes);
        itemBean.setDialogMaterialResp(dataDialogMaterial);
        updateDialog(itemBean);
    }

    /**
     * 从章节背景界面，选中某一个背景 对其进行设置
     *
     * @param dataMediaRes 数据
     */
    public void setBackPic(DataMediaRes dataMediaRes) {
        if (dataMediaRes == null) {
            return;
        }
        DataStoryContentItemBean itemBean = getCurrentDialog();
        if (null == itemBean) {
            return;
        }
        // Like setBackMusic, the material object is created only when missing, so the music and
        // voice on it are kept.
        DataDialogMaterial dataDialogMaterial = itemBean.getDialogMaterialResp();
        if (null == dataDialogMaterial) {
            dataDialogMaterial = new DataDialogMaterial();
        }
        DataMediaRes backgroundDataMediaRes = dataDialogMaterial.getBackPicResource();
        if (null == backgroundDataMediaRes) {
            backgroundDataMediaRes = new DataMediaRes();
        }
        // Five fields are copied one by one into the item's own picture object instead of storing
        // the passed object.
        backgroundDataMediaRes.setUrl(dataMediaRes.getUrl());
        backgroundDataMediaRes.setSourceType(dataMediaRes.getSourceType());
        backgroundDataMediaRes.setResourceId(dataMediaRes.getResourceId());
        backgroundDataMediaRes.setName(dataMediaRes.getName());
        backgroundDataMediaRes.setDynamicEffect(dataMediaRes.getDynamicEffect());
        dataDialogMaterial.setBackPicResource(backgroundDataMediaRes);
        itemBean.setDialogMaterialResp(dataDialogMaterial);
        updateDialog(itemBean);
    }

    /**
     * 设置结局
     *
     * @param ending 结局数据
     */
    public void setEnding(int branchIndex, DataNovelEnding ending) {
        DataStoryContentItemBean storyContentItemBean = getCurrentDialog();
        if (null == storyContentItemBean) {
            return;
        }
        int type = storyContentItemBean.getContentType();
        // For types 4 and 5, branchIndex picks an option in the item's own list or in its
        // condition's list; any other type takes the ending on the item itself and ignores
        // branchIndex. Passing null clears the ending, which is how ConfirmDeleteEndingListener
        // deletes it.
        switch (type) {
            case 4:
                List<DataOptions> optionsList = storyContentItemBean.getOptionsList();
                // With two options, index 2 fails the check because 2 > 1; nothing changes, but
                // updateDialog below still sends the item.
                if (branchIndex < 0 || branchIndex > optionsList.size() - 1) {
                    break;
                }
                optionsList.get(branchIndex).setNovelEnding(ending);
                break;
            case 5:
                DataCondition dataCondition = storyContentItemBean.getCondition();
                List<DataOptions> options = dataCondition.getOptionsList();
                if (branchIndex < 0 || branchIndex > options.size() - 1) {
                    break;
                }
                options.get(branchIndex).setNovelEnding(ending);
                break;
            default:
                storyContentItemBean.setNovelEnding(ending);
                break;
        }

        updateDialog(storyContentItemBean);
    }

    /**
     * 设置数值
     *
     * @param dataFormula 数值
     */
    public void addFormula(DataFormula dataFormula, int branchIndex) {
        DataStoryContentItemBean storyContentItemBean = getCurrentDialog();
        if (null == storyContentItemBean) {
            return;
        }
        // Appends one formula to the chosen option's list, or for other types to the item's own
        // list, creating the list when it is null.
        if (storyContentItemBean.getContentType() == 4) {
            List<DataOptions> optionsList = storyContentItemBean.getOptionsList();
            if (optionsList != null && branchIndex >= 0 && branchIndex < optionsList.size()) {
                // An index outside the option list, such as the expand-more menu's -1, adds nothing.
                DataOptions dataOptions = optionsList.get(branchIndex);
                if (dataOptions != null) {
                    List<DataFormula> dataFormulaList = dataOptions.getFormulaList();
                    if (null == dataFormulaList) {
                        dataFormulaList = new ArrayList<>();
                    }
                    // The new formula is added after any existing ones.
                    dataFormulaList.add(dataFormula);
                    //重新设置formula的集合
                    dataOptions.setFormulaList(dataFormulaList);
                    storyContentItemBean.setOptionsList(optionsList);
                }
            }
        } else if (storyContentItemBean.getContentType() == 5) {
            DataCondition dataCondition = storyContentItemBean.getCondition();
            if (dataCondition != null) {
                List<DataOptions> optionsList = dataCondition.getOptionsList();
                if (optionsList != null && branchIndex >= 0 && branchIndex < optionsList.size()) {
                    DataOptions dataOptions = optionsList.get(branchIndex);
                    if (dataOptions != null) {
                        List<DataFormula> dataFormulaList = dataOptions.getFormulaList();
                        if (null == dataFormulaList) {
                            dataFormulaList = new ArrayList<>();
                        }
                        dataFormulaList.add(dataFormula);
                        //重新设置formula的集合
                        dataOptions.setFormulaList(dataFormulaList);
                        storyContentItemBean.setCondition(dataCondition);
                    }
                }
            }
        } else {
            List<DataFormula> formulaList = storyContentItemBean.getFormulaList();
            if (null == formulaList) {
                formulaList = new ArrayList<>();
            }
            formulaList.add(dataFormula);
            //重新设置formula的集合
            storyContentItemBean.setFormulaList(formulaList);
        }
        // Sent even when the index check above skipped the change.
        updateDialog(storyContentItemBean);
    }

    /**
     * 设置数值列表
     */
    public void setFormulaList(List<DataFormula> formulaList, int branchIndex) {
        //当前章节内容
        DataStoryContentItemBean storyContentItemBean = getCurrentDialog();
        if (null == storyContentItemBean) {
            return;
        }
        // Unlike addFormula, this replaces the whole list with the one passed in; the formula
        // dialog's close button calls it with the adapter's items.
        if (storyContentItemBean.getContentType() == 4) {
            List<DataOptions> optionsList = storyContentItemBean.getOptionsList();
            if (optionsList != null && branchIndex >= 0 && branchIndex < optionsList.size()) {
                DataOptions dataOptions = optionsList.get(branchIndex);
                if (dataOptions != null) {
                    //重新设置formula的集合
                    dataOptions.setFormulaList(formulaList);
                    storyContentItemBean.setOptionsList(optionsList);
                }
            }
        } else if (storyContentItemBean.getContentType() == 5) {
            DataCondition dataCondition = storyContentItemBean.getCondition();
            if (dataCondition != null) {
                List<DataOptions> optionsList = dataCondition.getOptionsList();
                if (optionsList != null && branchIndex >= 0 && branchIndex < optionsList.size()) {
                    DataOptions dataOptions = optionsList.get(branchIndex);
                    if (dataOptions != null) {
                        //重新设置formula的集合
                        dataOptions.setFormulaList(formulaList);
                        storyContentItemBean.setCondition(dataCondition);
                    }
                }
            }
        } else {
            // For types other than 4 and 5 branchIndex is ignored and the list goes on the item
            // itself.
            storyContentItemBean.setFormulaList(formulaList);
        }
        updateDialog(storyContentItemBean);
    }

    /**
     * Changes the matching adapter item locally and sends nothing; the change reaches the server
     * only when the formula dialog is closed and setFormulaList sends the adapter's items.
     */
    public void updateFormula(DataFormula dataFormula) {
        //当前章节内容
        DataStoryContentItemBean storyContentItemBean = getCurrentDialog();
        if (null == storyContentItemBean || null == formulaAdapter) {
            return;
        }
        List<DataFormula> formulaList = formulaAdapter.getItems();
        // Only the first item with the same id is updated.
        for (DataFormula formula : formulaList) {
            if (formula.getId() == dataFormula.getId()) {
                formula.setDataFormula(dataFormula);
                break;
            }
        }
        formulaAdapter.notifyDataSetChanged();
    }

    /**
     * 打开条件设置界面
     *
     * @param position 选中的是哪个分支
     */
    public void openConditionSetting(Activity activity, DataFormula selectedFormula,
                                     List<Long> selectedGoodsId,
                                     int position) {
        // Only starts the condition screen with the selected formula, goods ids and branch
        // position.
        NovelConditionalSettingActivity.start(activity,
                8, selectedFormula,
                getNovelId(), selectedGoodsId, position);
    }

    /**
     * 设置条件
     *
     * @param conditionType 条件类型
     */
    public void setCondition(int conditionType, DataFormula formula, String goodsIds,
                             int position) {
        DataStoryContentItemBean storyContentItemBean;
        DataCondition condition;
        // Position 1 edits the current item's condition in place; any other position builds a new
        // condition item and passes the position to saveDialog as the insert type.
        if (position == 1) {
            // This branch needs a current item that already has a condition, since neither is
            // checked for null.
            storyContentItemBean = getCurrentDialog();
            condition = storyContentItemBean.getCondition();
            condition.setConditionType(conditionType);
            condition.setConditionFormula(formula);
            condition.setGoodsIds(goodsIds);
            storyContentItemBean.setCondition(condition);
            storyContentItemBean.setUpdateTime(System.currentTimeMillis());
            updateDialog(storyContentItemBean);
        } else {
            // A freshly built item, so its condition is expected to be missing and the default
            // pair of options below is built.
            storyContentItemBean = new DataStoryContentItemBean();
            condition = storyContentItemBean.getCondition();
            if (null != getCurrentDialog()) {
                // The new item takes the selected item's dialog id; with no selection it stays
                // unset.
                storyContentItemBean.setDialogId(getCurrentDialog().getDialogId());
            }
            if (null == condition) {
                condition = new DataCondition();
                // Two branches with no target: the first marked met (isMeet 1), the second not met
                // (isMeet 0).
                List<DataOptions> list = new ArrayList<>();
                DataOptions selectedOption = new DataOptions();
                selectedOption.setTargetType(DataOptions.TARGETTYPE_NONE);
                selectedOption.setIsMeet(1);
                selectedOption.setContent(getString(R.string.condition_meet));
                list.add(selectedOption);
                DataOptions unSelectedOption = new DataOptions();
                unSelectedOption.setTargetType(DataOptions.TARGETTYPE_NONE);
                unSelectedOption.setIsMeet(0);
                unSelectedOption.setContent(getString(R.string.condition_not_meet));
                list.add(unSelectedOption);
                condition.setOptionsList(list);
            }
            condition.setConditionType(conditionType);
            condition.setConditionFormula(formula);
            condition.setGoodsIds(goodsIds);
            storyContentItemBean.setCondition(condition);
            storyContentItemBean.setContentType(5);
            storyContentItemBean.setUpdateTime(System.currentTimeMillis());
            // For example, position 2 reaches insertDialog as optionType 2 and is sent as opt 1,
            // while position 3 is sent as opt 2.
            saveDialog(storyContentItemBean, position);
        }
    }

    public boolean isDialogShowing() {
        return formulaDialog != null && formulaDialog.isShowing();
    }

    /**
     * 添加角色图片对话
     *
     * @param dataStoryRoleBean 角色对象
     * @param url               图片url
     * @param width             图片宽
     * @param height            图片高
     */
    public void addRoleImage(DataStoryRoleBean dataStoryRoleBean, String url, int width,
                             int height) {
        // An empty URL or a null role adds nothing.
        if (TextUtils.isEmpty(url) || dataStoryRoleBean == null) {
            return;
        }
        DataStoryContentItemBean dataStoryContentItemBean = new DataStoryContentItemBean();
        dataStoryContentItemBean.setRoleId(dataStoryRoleBean.getRoleId());
        dataStoryContentItemBean.setRoleResp(dataStoryRoleBean);
        dataStoryContentItemBean.setImageUrl(url);
        dataStoryContentItemBean.setContentType(
                2);
        dataStoryContentItemBean.setWidth(width);
        dataStoryContentItemBean.setHeight(height);
        dataStoryContentItemBean.setUpdateTime(System.currentTimeMillis());
        // Image items, like text items, are always appended after the current position.
        saveDialog(dataStoryContentItemBean,
                3);
    }

    /**
     * 添加主角的选项对话
     */
    public void addLeaderOptions(int position) {
        DataStoryRoleBean leadeRole = null;
        // Only the first leader role is used; with none found the method does nothing.
        for (int i = 0; i < storyRoles.size(); i++) {
            if (storyRoles.get(i).getIsLeader() == 1) {
                leadeRole = storyRoles.get(i);
                break;
            }
        }
        if (leadeRole == null) {
            return;
        }
        DataStoryContentItemBean dataStoryContentItemBean = new DataStoryContentItemBean();
        // As in setCondition, the new item takes the selected item's dialog id when there is one.
        if (null != getCurrentDialog()) {
            dataStoryContentItemBean.setDialogId(getCurrentDialog().getDialogId());
        }
        dataStoryContentItemBean.setRoleId(leadeRole.getRoleId());
        dataStoryContentItemBean.setRoleResp(leadeRole);
        dataStoryContentItemBean.setContentType(
                4);
        dataStoryContentItemBean.setUpdateTime(System.currentTimeMillis());
        // Two blank options with no target, filled in later by the edit dialogs.
        List<DataOptions> list = new ArrayList<>();
        DataOptions selectedOption = new DataOptions();
        selectedOption.setTargetType(DataOptions.TARGETTYPE_NONE);
        list.add(selectedOption);
        DataOptions unSelectedOption = new DataOptions();
        unSelectedOption.setTargetType(DataOptions.TARGETTYPE_NONE);
        list.add(unSelectedOption);
        dataStoryContentItemBean.setOptionsList(list);
        // The caller's position goes to saveDialog as the insert type, where 2 inserts before and
        // other values append.
        saveDialog(dataStoryContentItemBean, position);
    }

    /**
     * 添加角色文字对话
     * @param dataStoryRoleBean 角色对象
     * @param contentStr        输入的文字内容
     */
    public void addRoleText(DataStoryRoleBean dataStoryRoleBean, String contentStr) {
        // Empty text or a null role adds nothing; the new item is typed 1 and appended with 3.
        if (TextUtils.isEmpty(contentStr) || dataStoryRoleBean == null) {
            return;
        }
        DataStoryContentItemBean dataStoryContentItemBean = new DataStoryContentItemBean();
        dataStoryContentItemBean.setRoleId(dataStoryRoleBean.getRoleId());
        dataStoryContentItemBean.setRoleResp(dataStoryRoleBean);
        dataStoryContentItemBean.setContent(contentStr);
        dataStoryContentItemBean.setContentType(1);
        dataStoryContentItemBean.setUpdateTime(System.currentTimeMillis());
        saveDialog(dataStoryContentItemBean, 3);
    }

    private void logRequestFailure(boolean isModify, String message) {
        AppLogger.logError(message);
    }

    public String getBranchSubtitle() {
        return branchSubtitle;
    }

    public String getBranchTitle() {
        return branchTitle;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getChapterType() {
        return chapterType;
    }

    public int getDialogIndex() {
        return dialogIndex;
    }

    public DataStoryContentItemBean getCurrentDialog() {
        return currentDialog;
    }

    public List<DataNovelEditButton> getEditButtons(int type, int role) {
        return editMenuHelper.buildEditButtons(type, role);
    }

    public long getNovelId() {
        return novelId;
    }

    public int getNovelType() {
        return novelType;
    }

    public DataMediaRes getBackPicResource() {
        if (null != getCurrentDialog()
                && null != getCurrentDialog().getDialogMaterialResp()) {
            return getCurrentDialog().getDialogMaterialResp().getBackPicResource();
        }
        return null;
    }

    public ArrayList<DataStoryRoleBean> getStoryRoles() {
        return storyRoles;
    }

    public List<ExtendMenuItem> getExtendMenuItems(int dimensMenuSuffix, int menuSuffix, int role) {
        return editMenuHelper.buildExtendMenuItems(dimensMenuSuffix, menuSuffix, role);
    }

    /**
     * 是否有章节或小说id
     *
     * @return true：有，false：无
     */
    public boolean hasNovelAndChapter() {
        // Compares only against -1, so ids of 0 read from a bundle count as present.
        return novelId != -1 && chapterId != -1;
    }

    @Override
    public void onStateChanged(int status) {
        // Nothing is reported when the view has no story presenter.
        if (getUI().getStoryPresenter() == null) {
            return;
        }
        // Player statuses 1 and 5 are passed on as 2 and status 2 as 1 for the material at
        // playingMaterialSource; other statuses are ignored.
        switch (status) {
            case 1:
            case 5:
                getUI().getStoryPresenter()
                        .setAudioPlaying(playingMaterialSource, 2);
                break;
            case 2:
                getUI().getStoryPresenter()
                        .setAudioPlaying(playingMaterialSource, 1);
                break;
            default:
                break;
        }
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * The stored item is the object the edit methods change in place, not a copy.
     */
    public void setCurrentDialog(DataStoryContentItemBean currentDialog, int dialogIndex) {
        this.currentDialog = currentDialog;
        this.dialogIndex = dialogIndex;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setStoryRoles(ArrayList<DataStoryRoleBean> storyRoles) {
        this.storyRoles = storyRoles;
    }

    /**
     * 选择章节跳转
     */
    public void showChapterChooser(FragmentManager fm, long currentCid, final int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Any chooser already attached under the same tag is removed in the same transaction, so
        // only one is shown.
        Fragment prev = fm.findFragmentByTag("NovelChapterChooseDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }
        NovelChapterChooseDialogFragment chooser = NovelChapterChooseDialogFragment
                .newInstance(getNovelId(), currentCid);
        chooser.setOnChapterSelectedListener(
                new NovelChapterChooseDialogFragment.OnChapterSelectedListener() {

                    @Override
                    public void onChapterSelected(long cid, final long rank) {
                        // The chosen chapter becomes the target of the option at index, through
                        // updateOptionTarget.
                        updateOptionTarget(index, DataOptions.TARGETTYPE_CHAPTER, cid, rank);
                    }
                });
        transaction.add(chooser, "NovelChapterChooseDialogFragment");
        // Commits even after the activity has saved its state, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public void showMaterialDialog(Context context,
                                   DataDialogMaterial dataDialogMaterial) {
        // The layout holds two sections, picture first and music second; each is hidden when its
        // resource is null or has source type 0, and hiding either one also hides the center blank
        // view.
        if (dataDialogMaterial == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_chapter_material_edit, null);
        View centerBlankView = view.findViewById(
                R.id.center_blank_view);
        RelativeLayout rlMaterialOne = view.findViewById(R.id.rl_chapter_material_one);
        final CommonUseDialog dialog = new CommonUseDialog(context,
                0).hideTitleView().hideButtonView()
                                                    .setCloseBtnVisibility(View.VISIBLE);
        if (dataDialogMaterial.getBackPicResource() == null || dataDialogMaterial.getBackPicResource()
                                                                                 .getSourceType() == 0) {
            rlMaterialOne.setVisibility(View.GONE);
            centerBlankView.setVisibility(View.GONE);
        } else {
            final DataMediaRes backgroundDataMediaRes = dataDialogMaterial.getBackPicResource();
            ImageView ivMaterialOneEdit = view.findViewById(R.id.iv_material_edit_one);
            RCImageView ivMaterialOneBg = view.findViewById(R.id.iv_material_one);
            ImageView ivMaterialOneDelete = view.findViewById(R.id.iv_material_delete_one);
            UxinImageLoader.getInstance().displayWithOptions(ivMaterialOneBg,
                    backgroundDataMediaRes.getUrl(),
                    ImageLoadOptions.create().setErrorDrawable(R.drawable.bg_bad_pic).setFadeDuration(100)
                                    .setCacheStrategy(1));
            ivMaterialOneEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picture manager with the current item's picture, read again from
                    // currentDialog rather than from the material passed in; context must be an
                    // Activity for this cast.
                    BgPicManagerActivity
                            .start((Activity) context, 3, getBackPicResource());
                    dialog.dismiss();
                }
            });
            ivMaterialOneDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataStoryContentItemBean currentDialogResp = getCurrentDialog();
                    if (currentDialogResp == null) {
                        AppLogger.novel("Android_StoryEditActivity",
                                "currentDialogResp == null : deleteBackPicResource fail return");
                        return;
                    }
                    DataDialogMaterial dialogMaterialResp = currentDialogResp
                            .getDialogMaterialResp();
                    if (dialogMaterialResp == null) {
                        AppLogger.novel("Android_StoryEditActivity",
                                "dialogMaterialResp == null : deleteBackPicResource fail return");
                        return;
                    }
                    // The picture is cleared first; if music and voice are also gone, the whole
                    // material object is dropped from the item before it is sent.
                    dialogMaterialResp.setBackPicResource(null);
                    DataMediaRes backgroundDataMediaRes = dialogMaterialResp.getBackMusicResource();
                    DataMediaRes voiceDataMediaRes = dialogMaterialResp.getVoiceResource();
                    if (backgroundDataMediaRes == null && voiceDataMediaRes == null) {
                        currentDialogResp.setDialogMaterialResp(null);
                    }
                    updateDialog(currentDialogResp);
                    dialog.dismiss();
                }
            });
        }

        RelativeLayout rlMaterialTwo = (RelativeLayout) view
                .findViewById(
                        R.id.rl_chapter_material_two);

        if (dataDialogMaterial.getBackMusicResource() == null
                || dataDialogMaterial.getBackMusicResource().getSourceType() == 0) {
            rlMaterialTwo.setVisibility(View.GONE);
            centerBlankView.setVisibility(View.GONE);
        } else {
            final DataMediaRes backgroundDataMediaRes = dataDialogMaterial.getBackMusicResource();
            ImageView ivMaterialEdit = (ImageView) view
                    .findViewById(R.id.iv_material_edit_two);

            RCImageView ivMaterialViewBg =
                    (RCImageView) view
                            .findViewById(R.id.iv_material_bg);
            ImageView ivMaterialDelete =
                    (ImageView) view
                            .findViewById(
                                    R.id.iv_material_delete_two);
            TextView textView =
                    (TextView) view
                            .findViewById(R.id.tv_material_name);
            ivMaterialViewBg.setImageResource(R.drawable.icon_novel_chapter_music_bg);
            // The ImageSpan set on index 0 draws the music icon over the asterisk, and the two
            // spaces separate it from the name.
            SpannableString musicName = new SpannableString("*  " + backgroundDataMediaRes.getName());
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_music_small);
            // ImageSpan draws the drawable inside its bounds, so they are set to its intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            musicName.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(musicName);
            ivMaterialEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BgMusicManagerFragment
                            .start((Activity) context, 4);
                    dialog.dismiss();
                }
            });
            ivMaterialDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataStoryContentItemBean dataStoryContentItemBean = getCurrentDialog();
                    if (dataStoryContentItemBean == null) {
                        AppLogger.novel("Android_StoryEditActivity",
                                "currentDialogResp == null : deleteBackMusicResource fail return");
                        return;
                    }
                    DataDialogMaterial dialogMaterialResp = dataStoryContentItemBean
                            .getDialogMaterialResp();
                    if (dialogMaterialResp == null) {
                        AppLogger.novel("Android_StoryEditActivity",
                                "dialogMaterialResp == null : deleteBackMusicResource fail return");
                        return;
                    }
                    // The check looks only at picture and voice, so clearing the music after it
                    // gives the same result as the picture delete above.
                    DataMediaRes backgroundDataMediaRes = dialogMaterialResp.getBackPicResource();
                    DataMediaRes voiceDataMediaRes = dialogMaterialResp.getVoiceResource();
                    if (backgroundDataMediaRes == null && voiceDataMediaRes == null) {
                        dataStoryContentItemBean.setDialogMaterialResp(null);
                    }
                    dialogMaterialResp.setBackMusicResource(null);
                    updateDialog(dataStoryContentItemBean);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCustomCenterView(view);
        dialog.show();
    }

    public void showFormulaDialog(Context context, List<DataFormula> list, final int position) {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.dialog_novel_formula_edit, null);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(
                R.id.rv_formula_list);
        final View emptyView = view.findViewById(R.id.empty_view);
        // A null or empty list shows the empty view instead of the list.
        if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once and reused by every later formula dialog; its listener is
        // set again for each dialog's views. updateFormula writes through this same adapter.
        if (formulaAdapter == null) {
            formulaAdapter = new FormulaEditAdapter(context, false);
        }
        // Deleting a row only changes the adapter; when the last row goes, the empty view replaces
        // the list.
        formulaAdapter.setListener(new FormulaEditAdapter.FormulaEditListener() {
            @Override
            public void onEditFormula(int position, DataFormula dataFormula) {
                openFormulaSetting(dataFormula);
            }

            @Override
            public void onDeleteFormula(int index) {
                formulaAdapter.removeItemWithAnimation(index);
                if (formulaAdapter.getItems().size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        formulaDialog = new CommonUseDialog(context,
                0).hideButtonView()
                                                    .setTitle(context
                                                            .getString(R.string.formula_manager))
                                                    .setCloseBtnVisibility(
                                                            View.VISIBLE)
                                                    .setCloseBtnClickListener(
                                                            new CommonUseDialog.CloseBtnClickListener() {
                                                                // Closing the dialog is the step that sends the
                                                                // edited list, through setFormulaList with the
                                                                // branch position given to this dialog.
                                                                @Override
                                                                public void onCloseClick(View view) {
                                                                    //当弹窗关闭时候回调
                                                                    setFormulaList(
                                                                            formulaAdapter
                                                                                    .getItems(),
                                                                            position);
                                                                }
                                                            });
        // The adapter is attached before its items are set, so this dialog shows the passed list
        // and not the previous dialog's items.
        recyclerView.setAdapter(formulaAdapter);
        // The height is 200 dp converted to pixels with the presenter's context.
        formulaDialog.setCustomCenterView(view, -1,
                DensityUtils.dip2px(getContext(), 200.0F));
        formulaAdapter.setItems(list);
        formulaDialog.show();
    }

    public void showEndingDialog(final Context context, final int position,
                                 final DataNovelEnding dataNovelEnding) {
        final CommonUseDialog dialog = new CommonUseDialog(context,
                0).hideTitleView().hideButtonView()
                                                    .setCloseBtnVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chapter_ending_edit,
                null);
        ImageView editView = (ImageView) view.findViewById(R.id.iv_ending_edit);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_ending_delete);
        TextView nameView = (TextView) view.findViewById(R.id.tv_ending_name);
        ImageView coverView = (ImageView) view.findViewById(R.id.iv_ending_cover);
        // With no ending, the name and cover stay as the layout defines them; the cover is loaded
        // at 108 by 149 dp.
        if (dataNovelEnding != null) {
            nameView.setText(dataNovelEnding.getName());
            UxinImageLoader.getInstance().display(coverView, dataNovelEnding.getUrl(),
                    DisplayUtils.dpToPx(108), DisplayUtils.dpToPx(149));
        }
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the ending settings screen starts, which gets the
                // ending and branch position; context must be an Activity.
                dialog.dismiss();
                NovelEndingSettingActivity
                        .start((Activity) context, 6,
                                getNovelId(), dataNovelEnding, position);
            }
        });
        // Delete goes through a confirmation first; on confirm the ending at position is cleared
        // and this dialog is dismissed.
        deleteView.setOnClickListener(new DeleteEndingListener(this, context, position, dialog));
        dialog.setCustomCenterView(view);
        dialog.show();
    }

    public void openFormulaSetting(DataFormula dataFormula) {
        // The presenter's own context is cast, so it must be an Activity.
        NovelFormulaSettingActivity.start((Activity) getContext(),
                7, dataFormula, getNovelId());
    }

    public void showChapterJumpDialog(final Context context,
                                      final FragmentManager fragmentManager, final int index,
                                      long rank, final long cid) {
        // Reuses the material layout: the picture section and blank view are hidden, and the music
        // section shows the jump target instead.
        final CommonUseDialog dialog = new CommonUseDialog(context,
                0).hideTitleView().hideButtonView()
                                                    .setCloseBtnVisibility(View.VISIBLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_chapter_material_edit,
                null);
        RelativeLayout rlMaterialOne = view.findViewById(R.id.rl_chapter_material_one);
        ImageView ivMaterialEdit = (ImageView) view
                .findViewById(R.id.iv_material_edit_two);
        RCImageView ivMaterialViewBg =
                (RCImageView) view
                        .findViewById(R.id.iv_material_bg);
        ImageView ivMaterialDelete =
                (ImageView) view
                        .findViewById(R.id.iv_material_delete_two);
        TextView textView =
                (TextView) view
                        .findViewById(R.id.tv_material_name);
        View centerBlankView = view.findViewById(
                R.id.center_blank_view);
        rlMaterialOne.setVisibility(View.GONE);
        centerBlankView.setVisibility(View.GONE);
        ivMaterialViewBg.setImageResource(R.drawable.icon_novel_chapter_jump_bg);
        // rank is formatted into the resource string, so its format specifier must accept a long.
        String name = String.format(context.getString(R.string.novel_edit_chapter_jump), rank);
        textView.setText(name);
        ivMaterialEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChapterChooser(fragmentManager, cid, index);
                dialog.dismiss();
            }
        });
        ivMaterialDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting the jump resets the option's target to none with chapter id and rank 0.
                updateOptionTarget(index, DataOptions.TARGETTYPE_NONE, 0, 0);
                dialog.dismiss();
            }
        });
        dialog.setCustomCenterView(view);
        dialog.show();
    }

    private void updateOptionTarget(int index, int type, long cid, long rank) {
        DataStoryContentItemBean contentItemBean = getCurrentDialog();
        if (contentItemBean == null) {
            return;
        }
        // default is written first but, as with any Java switch, it runs only when neither 4 nor 5
        // matches; there the item's own target is changed, and that target must not be null.
        switch (getCurrentDialog().getContentType()) {
            default:
                DataOptions dataOptions = contentItemBean.getTargetResp();

                dataOptions.setTargetType(type);
                dataOptions.setTargetChapterId(cid);
                dataOptions.setTargetChapterRank(rank);
                contentItemBean.setTargetResp(dataOptions);
                break;
            case 4:
                List<DataOptions> list = contentItemBean.getOptionsList();
                // An index outside the options list changes nothing, but the item is still sent
                // below.
                if (index < 0 || index > list.size() - 1) {
                    break;
                }
                DataOptions dataOptions1 = list.get(index);
                dataOptions1.setTargetType(type);
                dataOptions1.setTargetChapterId(cid);
                dataOptions1.setTargetChapterRank(rank);
                break;
            case 5:
                DataCondition dataCondition = contentItemBean.getCondition();
                List<DataOptions> options = dataCondition.getOptionsList();
                if (index < 0 || index > options.size() - 1) {
                    break;
                }
                options.get(index).setTargetType(type);
                options.get(index).setTargetChapterId(cid);
                options.get(index).setTargetChapterRank(rank);
                break;
        }
        updateDialog(contentItemBean);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // The player is released when the view is destroyed and only paused when it stops.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onUIStop() {
        super.onUIStop();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**请求章节内容列表，并刷新view
     */
    public void loadStoryContents() {
        // Nothing is requested until both ids are positive, so a chapter still to be created shows
        // no contents.
        if (novelId > 0 && chapterId > 0) {
            if (isActivityExist()) {
                getUI().showWaitingDialog();
            }
            NovelApiClient.getInstance().fetchStoryContentList(novelId, chapterId, "Android_StoryEditActivity",
                    new ApiResponseCallback<ResponseStoryContentList>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (!isActivityExist()) {
                                return;
                            }
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().showEmptyView();
                        }

                        @Override
                        public void onSuccess(ResponseStoryContentList responseStoryContentList) {
                            if (!isActivityExist()) {
                                return;
                            }
                            // A successful response with no data shows an empty content list; an
                            // unsuccessful one shows the empty view, as a failure does.
                            if (responseStoryContentList.isSuccess()) {
                                getUI().dismissWaitingDialogIfShowing();
                                DataStoryContentListBean data = responseStoryContentList.getData();
                                if (null == data) {
                                    getUI().showStoryContents(null);
                                    return;
                                }
                                ArrayList<DataStoryContentItemBean> dataStoryContentItemBeanList =
                                        data.getDialogs();
                                getUI().showStoryContents(dataStoryContentItemBeanList);
                            } else {
                                getUI().dismissWaitingDialogIfShowing();
                                getUI().showEmptyView();
                            }
                        }
                    });
        }
    }

    /**删除章节item，并请求服务端删除
     */
    public void deleteDialog(long dialogId, final int position) {
        // Sends novel, chapter and dialog ids; the view learns the outcome through setItemEnabled,
        // false on failure and true on success.
        NovelApiClient.getInstance().submitNoDataWithThreeIdsAndString(novelId, chapterId, dialogId,
                "Android_StoryEditActivity", new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().setItemEnabled(false, position);
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // An unsuccessful response leaves the item's state unchanged in the view.
                        if (responseNoData.isSuccess()) {
                            getUI().setItemEnabled(true, position);
                        }
                    }
                });
    }

    public void insertDialog(final int optionType,
                             final DataStoryContentItemBean dataStoryContentItemBean) {
        if (isActivityExist()) {
            getUI().clearStoryContent();
        }
        lastRequestTime = System.currentTimeMillis();
        // The request is built from the novelId and chapterId fields at this moment, so a newly
        // created chapter id must already be stored.
        DataRequestStoryContentBean dataRequestStoryContentBean = DataRequestStoryContentBean
                .buildRequestBean(novelId, chapterId, dataStoryContentItemBean);

        // 2 为插入到当前对话之前，其余为追加
        if (optionType == 2) {
            dataRequestStoryContentBean.setOpt(1);
        } else {
            dataRequestStoryContentBean.setOpt(2);
        }

        NovelApiClient.getInstance().fetchStoryContentItemInfo(getUI().getPageName(),
                dataRequestStoryContentBean,
                new ApiResponseCallback<ResponseStoryContentItemInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().onStoryEditDone();
                        }
                        // A null throwable is logged with a fixed message, and the log runs even
                        // when the screen is gone.
                        String errMsg = null != throwable ? throwable.getMessage() :
                                "300-insert dialog failure with throwable";
                        logRequestFailure(false, errMsg);
                    }

                    @Override
                    public void onSuccess(ResponseStoryContentItemInfo responseStoryContentItemInfo) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (responseStoryContentItemInfo.isSuccess()) {
                            getUI().onStoryEditDone();
                            // The view receives the same optionType it was called with, so it can
                            // place the returned item before or after the current one.
                            getUI().updateItemState(true, optionType,
                                    responseStoryContentItemInfo.getData());
                        }
                    }
                });
    }

    public void updateDialog(final DataStoryContentItemBean dataStoryContentItemBean) {
        if (isActivityExist()) {
            getUI().clearStoryContent();
        }
        lastRequestTime = System.currentTimeMillis();
        // The whole item is sent, including everything the calling edit method changed in place.
        DataRequestStoryContentBean dataRequestStoryContentBean = DataRequestStoryContentBean
                .buildRequestBean(novelId, chapterId, dataStoryContentItemBean);
        NovelApiClient.getInstance().fetchStoryContentItemInfoByBean(getUI().getPageName(),
                dataRequestStoryContentBean,
                new ApiResponseCallback<ResponseStoryContentItemInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().onStoryEditDone();
                            // Both outcomes pass 1 as the operation type, unlike insertDialog,
                            // which passes its own optionType.
                            getUI().updateItemState(false, 1, null);
                        }
                        String errMsg = null != throwable ? throwable.getMessage() :
                                "300-modify dialog failure with throwable";
                        logRequestFailure(true, errMsg);
                    }

                    @Override
                    public void onSuccess(ResponseStoryContentItemInfo responseStoryContentItemInfo) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (responseStoryContentItemInfo.isSuccess()) {
                            getUI().onStoryEditDone();
                            getUI().updateItemState(true, 1,
                                    responseStoryContentItemInfo.getData());
                        }
                    }
                });
    }

    /**
     * 播放素材
     */
    public void playMaterialMusic(int position, String url, boolean isPlaying) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Tapping the same position pauses when isPlaying is true and otherwise calls play again;
        // for example, tapping position 3 while position 1 plays pauses the player, stores 3 and
        // plays the new URL.
        if (playingMaterialSource == position) {
            if (isPlaying) {
                audioPlayer.pause();
            } else {
                audioPlayer.play(url);
            }
        } else {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
            playingMaterialSource = position;
            audioPlayer.play(url);
        }
    }
}
