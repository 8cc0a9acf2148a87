/*
 * Edits a group's brief (cover picture, introduction text and tag list) and saves all three in one
 * request. start passes the DataGroup as a serializable extra. onCreateExecute binds the views,
 * reads the group, shows its cover and introduction, and asks GroupDesPresenter for the current
 * tags, which arrive in onTagsLoaded. A new cover goes through the inherited pick, crop and upload
 * flow and lands in imageUploadOSSCallBack; introduction and tag changes come back through
 * onActivityResult. The right title button sends everything to saveGroup, and on success
 * onSaveResult flags the manager page, posts a sticky GroupHolder and closes.
 */
package com.solrino.group.groupdetail.groupmanager.groupdes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.ServiceHub;
import app.event2.GroupHolder;
import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.view.tag.child.LivingRoomTagAdapter;
import com.solrino.collect.input.CollectInput;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.group.R;
import com.solrino.group.groupdetail.groupmanager.GroupManagerActivity;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.sharedbox.select.tag.SearchSelectTagActivity;
import ui.click.DebouncedClickListener;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.List;

/**
 * 群介绍编辑页面
 *
 */
public class GroupDesModifyActivity extends BasePhotoMVPActivity<GroupDesPresenter> implements GroupDesView, View.OnClickListener {

    public static final String PAGE_ID = "Android_GroupDesModifyActivity";//页面id

    /**
     * Request codes told apart in onActivityResult: 1 is the tag search page and 10 is the
     * introduction input page, so the two must stay distinct.
     */
    private static final int REQUEST_CODE_SELECT_TAG = 1;

    private final int requestCodeIntro = 10;

    private TitleBar titleBar;
    private RelativeLayout coverLayout;
    private ImageView coverImage;
    private RelativeLayout nameLayout;
    private TextView introduceText;
    private FlowTagLayout tagLayout;
    private GroupDesTagAdapter tagAdapter;
    /**
     * Holds only the uploaded relative path and stays null until an upload succeeds, so a save
     * without a new cover sends a null cover.
     */
    private String coverPicUrl;//上传得到的coverPic
    private DataGroup group;

    /**
     * 获取对应实体的关键字
     */
    public final static String EXTRA_DATA_GROUP = "key_data_group";

    /**
     * 最多添加的tag数量
     */
    private final int maxTagCount = 50;

    /**
     * initData reads the group back with getSerializableExtra under the same EXTRA_DATA_GROUP key.
     */
    public static void start(Context context, DataGroup dataGroup) {
        Intent intent = new Intent(context, GroupDesModifyActivity.class);
        intent.putExtra(EXTRA_DATA_GROUP, dataGroup);
        context.startActivity(intent);
    }

    /**
     * When the extra is missing, group and tagAdapter stay null, nothing is shown or loaded, and
     * the save click checks both and returns.
     */
    private void initData() {
        if (getIntent() != null) {
            group = (DataGroup) getIntent().getSerializableExtra(EXTRA_DATA_GROUP);
        }
        if (group != null) {
            //展示群头像
            UxinImageLoader.getInstance().displayWithSize(coverImage, group.getGroupBriefCoverPic(), R.drawable.group_bg_create_group_item, 40, 40);
            // The adapter is capped at maxTagCount (50) and shows an add button whose click opens
            // the tag search page.
            tagAdapter = new GroupDesTagAdapter();
            tagAdapter.setAddButtonText(getResources().getString(R.string.group_text_add_button));//添加按钮
            tagAdapter.setMaxCount(maxTagCount);
            tagLayout.setTagAdapter(tagAdapter);

            tagAdapter.setListener(new LivingRoomTagAdapter.TagActionListener() {
                @Override
                public void onAddClick(View view) {
                    // The picked tag comes back in onActivityResult under REQUEST_CODE_SELECT_TAG.
                    SearchSelectTagActivity.launchForResult(GroupDesModifyActivity.this, REQUEST_CODE_SELECT_TAG);
                }

                // Removed tags are not tracked here; the save sends whatever getTags returns at
                // that moment.
                @Override
                public void onTagRemoved(DataTag removedTag) {

                }
            });
            //设置简介
            introduceText.setText(group.getGroupBriefIntroduce());

            //请求标签数据
            getPresenter().loadTags(PAGE_ID, group.getId());
        }
    }

    private void initListener() {
        // The left title button only finishes the page, so unsaved edits are not sent.
        titleBar.setLeftOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                GroupDesModifyActivity.this.finish();
            }
        });

        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group == null || tagAdapter == null) {
                    return;
                }
                // The edit is built from the current page state: coverPicUrl, the visible
                // introduction text and the adapter's tag list.
                EditDataGroup dataGroup = new EditDataGroup();
                //设置coverPicUrl
                dataGroup.setGroupBriefCoverPic(coverPicUrl);
                //设置入群简介
                dataGroup.setGroupBriefIntroduce(introduceText.getText().toString());
                //设置标签
                dataGroup.setConnectGroupResp(tagAdapter.getTags());
                //请求网络，更新
                getPresenter().saveGroup(PAGE_ID, group.getId(), dataGroup);
            }
        });

        // Both rows are handled by onClick below, which branches on the view id.
        coverLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
    }

    /**
     * Must run before initData, which writes into coverImage, introduceText and tagLayout.
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        coverLayout = (RelativeLayout) findViewById(R.id.rl_group_intro_modify_cover);
        coverImage = (ImageView) findViewById(R.id.iv_group_intro_modify_cover);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_group_intro_modify_name);
        introduceText = (TextView) findViewById(R.id.iv_group_intro_modify_name);
        tagLayout = (FlowTagLayout) findViewById(R.id.ftl_group_intro_modify);
    }

    /**
     * A failed save (false) leaves the page open.
     */
    @Override
    public void onSaveResult(boolean success) {
        if (success) {
            // The static flag tells GroupManagerActivity that its data changed. The sticky
            // GroupHolder carries the locally updated group (new cover URL and introduction) to
            // subscribers, including ones that register later.
            GroupManagerActivity.isGroupInfoModified = true;
            //刷新界面
            EventBusHelper.postSticky(new GroupHolder(group));
            finish();
        }
    }

    @Override
    public void onTagsLoaded(List<DataTag> tags) {
        // A null or empty list leaves the adapter as it is; otherwise the tags are added to it.
        if (tags != null && tags.size() > 0) {
            tagAdapter.addTags(tags);
        }
    }

    @Override
    protected GroupDesPresenter createPresenter() {
        return new GroupDesPresenter();
    }

    @Override
    public void imageCallBack(Uri resultUri) {
        // The waiting dialog is dismissed in imageUploadOSSCallBack once the upload ends, whether
        // it succeeded or failed.
        showWaitingDialog();
        queryTokenAndUploadOss(resultUri);
    }

    @Override
    public void imageUploadOSSCallBack(final int code, final String key, final String path, final String extra) {
        // The upload callback can come from another thread, so the dialog, image and field updates
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialogIfShowing();
                if (code == 2) {//成功
                    UxinImageLoader.getInstance().displayWithSize(coverImage,
                            ServiceHub.getInstance().getAccountService().getPictureUrl()
                            + path, R.drawable.bg_placeholder_94_53, 40, 40);
                    // group keeps the full URL (picture host plus path) for display and the sticky
                    // event, while coverPicUrl keeps only the path that the save request sends.
                    group.setGroupBriefCoverPic(ServiceHub.getInstance().getAccountService().getPictureUrl() + path);
                    coverPicUrl = path;
                } else {//失败
                    showToast(R.string.group_upload_fail);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case requestCodeIntro:
                    // The text comes from the input page under result_data. Writing it into group
                    // as well keeps the posted GroupHolder in line with what is shown.
                    String result = data.getStringExtra("result_data");
                    group.setGroupBriefIntroduce(result);
                    introduceText.setText(result);
                    break;
                case REQUEST_CODE_SELECT_TAG:
                    DataTag dataTag = (DataTag) data.getExtras().getSerializable("tag_result_key");
                    // The picked tag is added only if the adapter's list does not already contain
                    // it, as decided by contains, and so by DataTag equality.
                    if (!tagAdapter.getTags().contains(dataTag)) {
                        tagAdapter.addTag(dataTag);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_group_intro_modify_cover) {//修改封面
            // The crop ratio is set before the choice dialog opens, so the crop after picking uses
            // it.
            setImageCropRatio(0.5625f);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.rl_group_intro_modify_name) {//修改群简介
            if (group == null) {
                return;
            }
            // CollectInput carries GroupDesIntroInput's class name, requestCodeIntro, the title
            // and the current text, and the edited text comes back to onActivityResult under
            // requestCodeIntro.
            String className = GroupDesIntroInput.class.getName();
            CollectInput input = new CollectInput(className, requestCodeIntro, getString(R.string.group_introduce_word), introduceText.getText().toString(), 500, null, false);
            CommonInputActivity.launch(this, input);
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The order matters: views are bound first, then initData fills them and creates
        // tagAdapter, then initListener wires the buttons whose handlers rely on both.
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.group_fragment_group_intro_modify);
        initViews();
        initData();
        initListener();
    }


    @Override
    public int getImageUploadType() {
        return 53;
    }

    @Override
    protected BaseView getUI() {
        return this;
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
    public boolean supportGifUploadLimit() {
        return true;
    }
}
