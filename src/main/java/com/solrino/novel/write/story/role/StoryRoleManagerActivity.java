/*
 * Runs the role manager screen, where two StoryRoleManagerRoleListGroupView instances (groupType 1
 * and 0) hold the editable roles. The presenter's loaded list fills both groups. The title-bar
 * right button validates them, gathers kept roles plus delete caches into roleListBean and calls
 * submitRoles, which may first ask for a start chapter. onNovelInfoAndRolesLoaded then posts the
 * roles as a sticky event and either opens the editor or returns them as a result. Picking an
 * image runs through pickRoleImage, imageCallBack and imageUploadOSSCallBack, with pendingItemView
 * remembering the target item.
 */
package com.solrino.novel.write.story.role;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.data.novel.DataStoryRoleListBean;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataStoryNovelInfoAndRolesBean;
import com.solrino.novel.write.helper.NovelDialogHelper;
import com.solrino.novel.write.story.chapter.ChapterSelectListener;
import com.solrino.novel.write.story.create.NovelCreateActivity;
import com.solrino.novel.write.story.edit.StoryEditActivity;

import model.story.StoryRoleHolder;
import app.eventbus.EventBusHelper;
import interceptor.ClickInterceptor;
import app.log.AppLogger;

import java.util.ArrayList;

/**
 * 角色管理界面
 */
public class StoryRoleManagerActivity extends BasePhotoMVPActivity<StoryRolePresenter> implements StoryRoleView {

    /**
     * Serves two roles: the extra key for the request code in launch, which initData reads back
     * into entrySource, and the bundle key under which saved roles are returned to the caller.
     */
    public static final String KEY_REQUEST_CODE = "Android_StoryRoleManagerActivity";

    /**
     * Compared against entrySource in onBackPressed and the left title-bar button; only a match
     * reopens NovelCreateActivity before finishing.
     */
    public static final int SOURCE_CREATE = 0;//从创建页面进入
    public static final int SOURCE_OTHER = 1;//其他来源

    private final static String TAG = "StoryRoleManagerActivity";
    private String tagName;
    private long tagId;
    private long activityTagId; // 活动标签ID
    private int novelType;// 创建的小说类型
    private final static String KEY_ID = "tag_id";
    private final static String KEY_ACTIVITY_TAG_ID = "tag_activityTagId";
    private final static String KEY_NOVEL_TYPE = "tag_novelType";
    private final static String KEY_SHOW_DIALOG = "tag_showDialog";

    /**
     * Defaults to -1 when no id is passed. In that case no role list is requested, the right
     * button shows the "next" text, and a finished submit opens the editor instead of returning a
     * result.
     */
    private long novelId;
    private int entrySource;//进入来源 0,从创建页面进入，1不是从创建页面过来的
    /**
     * Replaced by the start chapter picked in the dialog in submitRoles and passed on to
     * StoryEditActivity; stays 1 when the dialog is skipped.
     */
    private int chapterNo = 1;//创建章节id默认为1

    private StoryRoleManagerRoleListGroupView leaderGroupView;
    private StoryRoleManagerRoleListGroupView costarGroupView;
    /**
     * Built by the right-button handler just before submitRoles runs; null until the first submit
     * that passes validation.
     */
    private DataStoryRoleListBean roleListBean;
    /**
     * Only when this is true and novelType equals 3 does submitRoles show the chapter dialog
     * before submitting.
     */
    private boolean showDialog = false; // 是否显示章节选择弹框

    /**
     * Item that last asked for an image; a successful upload writes the returned URL into its role
     * data and reloads its header.
     */
    private StoryRoleManagerRoleListItemView pendingItemView;
    private String mUrl;//存储上传图片的地址
    /**
     * Its string form must equal the path in the upload callback, so only the latest pick counts
     * as a match.
     */
    private Uri mImageUri = null;

    public StoryRoleManagerActivity() {
    }

    /**
     * 打开角色管理页面并返回结果
     */
    public static void launch(Activity activity, int requestCode, long novelId, long activityTagId, int novelType,
                              boolean showDialog) {
        Intent intent = new Intent(activity, StoryRoleManagerActivity.class);
        intent.putExtra(KEY_ID, novelId);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_ACTIVITY_TAG_ID, activityTagId);
        intent.putExtra(KEY_NOVEL_TYPE, novelType);
        intent.putExtra(KEY_SHOW_DIALOG, showDialog);
        // Started for a result so the caller can read the roles that onNovelInfoAndRolesLoaded
        // places under KEY_REQUEST_CODE.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_story_rolelist);
        // initData must run first because initView chooses the right-button text from novelId and
        // requestRoleList checks it too.
        initData();
        initView();
        requestRoleList();
        // The confirm listener given here closes this screen.
        ClickInterceptor.intercept(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                StoryRoleManagerActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.common(TAG, "onDestroy");
    }

    private void requestRoleList() {
        // With novelId -1 nothing is loaded, and each group keeps the blank, undeletable role
        // created by init.
        if (novelId != -1) {
            showWaitingDialog();
            getPresenter().loadRoleList(novelId);
        }
    }

    private void submitRoles() {
        // Submits at once unless showDialog is true and novelType is 3. For example, showDialog
        // false with novelType 3 submits directly, and chapterNo keeps its value.
        if (!showDialog || novelType != 3) {
            if (roleListBean == null) {
                return;
            }
            //进行提交修改更新
             getPresenter().submitStoryRoles(novelId, activityTagId,
                     roleListBean, novelType);
            showWaitingDialog();
            return;
        }
        NovelDialogHelper.showChapterTypeDialog(this, new ChapterSelectListener() {
            @Override
            public void onChapterSelected(int startChapterNo) {
                // roleListBean is checked again inside the callback because the dialog answers
                // later.
                if (roleListBean == null) {
                    return;
                }
                //创建章节ID
                chapterNo = startChapterNo;
                //进行提交修改更新
                getPresenter().submitStoryRoles(novelId, activityTagId,
                        roleListBean, novelType);
                showWaitingDialog();
            }
        });
    }

    @Override
    public void onRoleListLoaded(DataStoryRoleListBean bean) {
        // The waiting dialog is closed before the null check, so it disappears even when nothing
        // arrives.
        dismissWaitingDialogIfShowing();
        if (bean == null) {
            return;
        }
        ArrayList<DataStoryRoleBean> roles = bean.getRoles();
        // Both groups receive the full list; each setData keeps only roles whose leader flag
        // equals its own groupType.
        leaderGroupView.setData(roles);
        costarGroupView.setData(roles);
    }

    @Override
    public void onNovelInfoAndRolesLoaded(DataStoryNovelInfoAndRolesBean bean) {
        dismissWaitingDialogIfShowing();

        if (bean == null) {
            return;
        }

        // Sticky, so a screen opened after this post still receives the roles.
        EventBusHelper.postSticky(new StoryRoleHolder(bean.getRoles()));

        if (novelId == -1) {//从创建页进入
            // Uses the novel id from the response, because this screen had none. It also passes
            // the chapterNo chosen in submitRoles.
            StoryEditActivity.startEditActivity(this, bean.getNovelInfo().getNovelId(), -1,
                    bean.getRoles(), chapterNo,novelType);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_REQUEST_CODE, bean.getRoles());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        AppLogger.novel(TAG, "createNovelType :" + novelType +
                "createChapter :" + chapterNo);
        // Finishes in both branches, after the editor is started or the result is set.
        finish();
    }

    private void initView() {
        TitleBar titledBar = (TitleBar) findViewById(R.id.titlebar_story_rolelist);
        titledBar.setTiteTextView(getString(R.string.story_rolelist_acitivty_title));
        titledBar.setLayoutBackgroundResource(R.color.white);
        if (novelId == -1) {
            titledBar.setRightTextView(getString(R.string.story_rolelist_acitivty_right_next));
        }else{
            titledBar.setRightTextView(getString(R.string.story_rolelist_acitivty_right_save));
        }
        titledBar.setShowRight(View.VISIBLE);
        titledBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true return stops the click, so nothing is validated or submitted.
                if (ClickInterceptor.intercept(StoryRoleManagerActivity.this, null)) {
                    return;
                }
                if (leaderGroupView.isValid() && costarGroupView.isValid()) {
                    DataStoryRoleListBean bean = new DataStoryRoleListBean();
                    ArrayList<DataStoryRoleBean> roles = new ArrayList<>();
                    roles.addAll(leaderGroupView.getAllRoles());
                    roles.addAll(costarGroupView.getAllRoles());
                    //校验提交的角色是否为空
                    if (roles.size() < 1) {
                        ToastUtils.show(getString(R.string.story_rolelist_upload_check_null));
                        return;
                    }
                    //附加已删除的角色，通知服务器删除
                    roles.addAll(leaderGroupView.getmDeleteCache());
                    roles.addAll(costarGroupView.getmDeleteCache());
                    bean.setRoles(roles);
                    roleListBean = bean;
                    //提交角色并进入下章
                    submitRoles();
                } else {
                    ToastUtils.show(getString(R.string.story_rolelist_upload_check_error));
                }
            }
        });
        //返回页面处理
        titledBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so the title-bar back button and the system back key
                // behave the same.
                if (entrySource == SOURCE_CREATE) {
                    NovelCreateActivity.launch(StoryRoleManagerActivity.this);
                }
                finish();
            }
        });

        LinearLayout leaderContent = (LinearLayout) findViewById(R.id.ll_storyrole_leadercontent);
        leaderGroupView = new StoryRoleManagerRoleListGroupView(this);
        //初次添加，1 为主角
        leaderGroupView.init(null, 1);
        leaderContent.addView(leaderGroupView);

        LinearLayout costarContent = (LinearLayout) findViewById(R.id.ll_storyrole_costarcontent);
        costarGroupView = new StoryRoleManagerRoleListGroupView(this);
        costarGroupView.init(null, 0);
        costarContent.addView(costarGroupView);
    }

    private void initData() {
        mRatio = 1.f;
        if (getIntent() != null) {
            // The -1 defaults mark a missing id or tag; a missing novel type becomes 1.
            novelId = getIntent().getLongExtra(KEY_ID, -1);
            entrySource = getIntent().getIntExtra(KEY_REQUEST_CODE,-1);
            activityTagId = getIntent().getLongExtra(KEY_ACTIVITY_TAG_ID, -1);
            novelType = getIntent().getIntExtra(KEY_NOVEL_TYPE, 1);
            showDialog = getIntent().getBooleanExtra(KEY_SHOW_DIALOG, false);
        }
    }

    @Override
    public void onBackPressed() {

        if (entrySource == SOURCE_CREATE) {
            NovelCreateActivity.launch(this);
        }
        finish();
    }

    @Override
    protected StoryRolePresenter createPresenter() {
        return new StoryRolePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected String uploadPhotoSource() {
        return "1";
    }

    public void pickRoleImage(StoryRoleManagerRoleListItemView itemView) {
        if (itemView == null) {
            return;
        }
        // Remembered here because the pick finishes asynchronously through imageCallBack and the
        // upload callback.
        pendingItemView = itemView;
        prepareImageUriAndShowChoiceDialog();
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        // Cleared so a URL from an earlier upload is not reused for this pick.
        mUrl = null;
        mImageUri = imageUri;
        uploadImageToOSS(imageUri);
        showWaitingDialog(); // 弹出正在上传提示框
    }

    @Override
    public void imageUploadOSSCallBack(int requestCode, String path, String resultUrl, String endPoint) {
        AppLogger.common(TAG, "imageUploadOSSCallBack status: " + requestCode + " mImageUri: " + mImageUri.toString() + " fileName: " + path + " mChangeHeadView != null:" + (pendingItemView != null));
        // Success needs three things: requestCode 2, a path equal to the current mImageUri, and a
        // pending item. A callback for an older pick whose path differs is reported as a failure.
        if (requestCode == 2 && mImageUri.toString().equals(path) && pendingItemView != null) {// 图片上传成功
            mUrl = resultUrl;
            // The role keeps the URL exactly as returned; only the displayed image uses the
            // prefixed full address below.
            pendingItemView.getRoleData().setCoverPicUrl(mUrl);
            ToastUtils.show(getString(R.string.story_role_manage_upload_suceess));
            //更换角色图片
            pendingItemView.post(new Runnable() {
                @Override
                public void run() {
                    String fullUrl = "https://img.media-cdn.example/" + resultUrl;
                    pendingItemView.loadHeaderImage(fullUrl);
                }
            });
        } else {
            ToastUtils.show(getString(R.string.story_role_manage_upload_fail));
        }
        // Closes the upload dialog shown in imageCallBack, on both success and failure.
        dismissWaitingDialogIfShowing(); // 关闭正在上传提示框
    }
}
