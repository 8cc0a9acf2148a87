/*
 * Lets a group's editor change its cover, background, name, description, member title and theme
 * color, editing the DataGroup passed in the launching intent. The image rows go through the base
 * class's choose, crop and upload flow, which ends in imageUploadOSSCallBack saving the uploaded
 * key through EditGroupPresenter. The text rows open CommonInputActivity and read its answer in
 * onActivityResult. The color row adds GroupSelectColorFragment, which saves the color itself and
 * then calls back here. Successful edits set the static GroupManagerActivity.isGroupInfoModified
 * flag, and both exit paths post the edited group as a sticky GroupHolder event so the manager
 * screen picks up the changes.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.input.CollectInput;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.ui.round.RCImageView;
import com.solrino.unitydata.UGCClassificationResp;

import app.event2.GroupHolder;
import app.eventbus.EventBusHelper;
import account.ServiceHub;
import ui.click.DebouncedClickListener;

/**
 * 圈子数据修改
 *
 */
public class GroupDataModifyActivity extends BasePhotoMVPActivity<EditGroupPresenter>
        implements EditGroupView, View.OnClickListener,
        GroupSelectColorFragment.OnColorSelectListener {
    public static final String TAG = "Android_GroupDataModifyActivity";
    public static final String EXTRA_DATA_GROUP_INFO = "data_group_info";

    /**
     * Tag under which the color picker is added and later found again; showFragment and
     * removeFragment must both use this value.
     */
    private final String PAGE_SELECT_COLOR = "page_select_color";

    /**
     * Request codes handed to CommonInputActivity and matched against requestCode in
     * onActivityResult.
     */
    private final int NAME_REQUEST_CODE = 10;
    private final int DES_REQUEST_CODE = 20;

    /**
     * COVER and BG are stored in imageType and compared only with it in the upload callback.
     * USER_NAME_REQUEST_CODE, though it sits here, is an input request code used in onClick and
     * onActivityResult.
     */
    private final int COVER_REQUEST_CODE = 10;
    private final int BG_REQUEST_CODE = 20;
    private final int USER_NAME_REQUEST_CODE = 30;

    private TitleBar titleBar;
    private RelativeLayout coverLayout;
    private RelativeLayout bgLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout desLayout;
    private RelativeLayout userNameLayout;
    private RelativeLayout colorLayout;

    private RCImageView coverImage;
    private RCImageView bgImage;
    private TextView nameText;
    private TextView desText;
    private TextView userNameText;
    private TextView colorText;

    /**
     * Local copy of the group read from the intent. Edits are applied to it in place, and it is
     * the object posted back on exit. It stays null if the extra was missing, and then the text
     * rows do nothing.
     */
    private DataGroup group;
    /**
     * Which image the current pick is for. It is set in onClick before the chooser opens and read
     * when the upload finishes.
     */
    private int imageType;
    private View selectColorBgView;
    /**
     * Value returned by supportGifUpload: true after the cover row was tapped, false after the
     * background row.
     */
    private boolean isGifUpload;

    /**
     * Hides the backdrop view first, then removes the tagged fragment if one is present.
     * commitAllowingStateLoss lets this run even after state has been saved, at the cost that the
     * removal may not survive a restore.
     */
    private void removeFragment(String page) {
        selectColorBgView.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(page);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The group travels as a Serializable extra and is read back in initData.
     */
    public static void start(Context context, DataGroup group) {
        Intent intent = new Intent(context, GroupDataModifyActivity.class);
        intent.putExtra(EXTRA_DATA_GROUP_INFO, group);
        context.startActivity(intent);
    }

    /**
     * Any fragment already under the same tag is removed in the same transaction before a fresh
     * one is added, so repeated taps leave a single picker. The new picker gets the group as an
     * argument and this activity as its listener.
     */
    private void showFragment(String page) {
        selectColorBgView.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(page);
        if (fragment != null) {
            transaction.remove(fragment);
        }

        Fragment baseFragment;
        switch (page) {
            case PAGE_SELECT_COLOR:
                baseFragment = new GroupSelectColorFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable(GroupSelectColorFragment.EXTRA_DATA_GROUP, group);
                baseFragment.setArguments(arguments);
                ((GroupSelectColorFragment) baseFragment).setListener(this);
                break;
            default:
                baseFragment = null;
                break;
        }
        // Added with a tag but no container view; removeFragment finds it again by that tag.
        transaction.add(baseFragment, page);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Must run after initViews because it writes into the views found there. If the intent carries
     * no group, every view keeps its layout default. A group without a theme color leaves the
     * color label untouched.
     */
    private void initData() {
        if (null != getIntent()) {
            group = (DataGroup) getIntent().getSerializableExtra(EXTRA_DATA_GROUP_INFO);
        }

        if (null != group) {
            UxinImageLoader.getInstance().displayWithSize(coverImage,
                    group.getCoverPicUrl(),
                    R.drawable.group_bg_create_group_item,
                    40,
                    40);
            UxinImageLoader.getInstance().displayWithSize(bgImage,
                    group.getBackGroundPic(),
                    R.drawable.group_bg_create_group_item,
                    40,
                    40);
            nameText.setText(group.getName());
            desText.setText(group.getGroupDesc());
            userNameText.setText(group.getFriendTitle());
            UGCClassificationResp themeColorResp = group.getThemeColor();
            if (null != themeColorResp) {
                colorText.setText(themeColorResp.getClassificationName());
            }
        }
    }

    private void initListener() {
        // The title bar's back button takes the same exit path as onBackPressed, posting the
        // edited group before finishing. The debounced listener keeps quick repeated taps from
        // firing twice.
        titleBar.setLeftOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventBusHelper.postSticky(new GroupHolder(group));
                finish();
            }
        });

        coverLayout.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        desLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        coverLayout = findViewById(R.id.rl_group_data_modify_cover);
        bgLayout = findViewById(R.id.rl_group_data_modify_bg);
        nameLayout = findViewById(R.id.rl_group_data_modify_name);
        desLayout = findViewById(R.id.rl_group_data_modify_des);
        userNameLayout = findViewById(R.id.rl_group_data_modify_user_name);
        colorLayout = findViewById(R.id.rl_group_data_modify_color);

        coverImage = findViewById(R.id.iv_group_data_modify_cover);
        bgImage = findViewById(R.id.iv_group_data_modify_bg);
        nameText = findViewById(R.id.iv_group_data_modify_name);
        desText = findViewById(R.id.iv_group_data_modify_des);
        userNameText = findViewById(R.id.iv_group_data_modify_user_name);
        colorText = findViewById(R.id.iv_group_data_modify_color);

        selectColorBgView = findViewById(R.id.view_select_color_bg);
    }

    /**
     * Read by the base class's image flow; it reflects whichever image row was tapped last.
     */
    @Override
    protected boolean supportGifUpload() {
        return isGifUpload;
    }

    @Override
    public boolean supportGifUploadLimit() {
        return true;
    }

    @Override
    protected EditGroupPresenter createPresenter() {
        return new EditGroupPresenter();
    }

    /**
     * Called after an image edit request completes. Only a success raises the shared flag that
     * GroupManagerActivity reports on exit.
     */
    @Override
    public void onEditResult(boolean isSuccess) {
        if (isSuccess) {
            GroupManagerActivity.isGroupInfoModified = true;
        }
    }

    /**
     * Called by the picker only after its save succeeded. A null color, or one with an empty name,
     * is ignored and the picker stays open. Otherwise the label and the local group are updated
     * and the picker is removed.
     */
    @Override
    public void onThemeColorSelected(UGCClassificationResp color) {
        if (null != color) {
            String themeColorText = color.getClassificationName();
            if (!TextUtils.isEmpty(themeColorText)) {
                colorText.setText(themeColorText);
                group.setThemeColor(color);
                removeFragment(PAGE_SELECT_COLOR);
            }
        }
    }

    /**
     * The same value is returned for both cover and background uploads.
     */
    @Override
    public int getImageUploadType() {
        return 53;
    }

    /**
     * Receives the chosen image and starts the upload. The waiting dialog stays up until
     * imageUploadOSSCallBack dismisses it.
     */
    @Override
    public void imageCallBack(Uri uri) {
        showWaitingDialog();
        queryTokenAndUploadOss(uri);
    }

    @Override
    public void imageUploadOSSCallBack(int status, String requestUrl, String uploadKey,
                                       String localPath) {
        // Switched to the UI thread because the body touches views, dialogs and toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialogIfShowing();
                // Only status 2 takes the display-and-save path. Any other status shows the
                // failure toast and leaves the image and the group unchanged.
                if (status == 2) {
                    if (imageType == COVER_REQUEST_CODE) {
                        // The server is sent only the upload key, while the view and the local
                        // group use the account's picture URL prefix joined to it. For a prefix P
                        // and a key K, the group stores P followed by K.
                        String url = ServiceHub.getInstance().getAccountService().getPictureUrl()
                                + uploadKey;
                        UxinImageLoader.getInstance().displayWithOptions(coverImage, url,
                                ImageLoadOptions.create().setResizeSizeDp(40, 40)
                                        .setPlaceholderAndErrorDrawable(R.drawable.group_bg_create_group_item));

                        if (null != group) {
                            EditDataGroup editDataGroup = new EditDataGroup();
                            editDataGroup.setCoverPicUrl(uploadKey);
                            group.setCoverPicUrl(ServiceHub.getInstance().getAccountService().getPictureUrl() + uploadKey);
                            getPresenter().editGroup(TAG, group.getId(), editDataGroup);
                        }

                    } else if (imageType == BG_REQUEST_CODE) {
                        // Mirrors the cover branch for the background image. It is reached only
                        // when the last tapped row was the background.
                        UxinImageLoader.getInstance().displayWithSize(bgImage,
                                ServiceHub.getInstance().getAccountService().getPictureUrl()
                                        + uploadKey,
                                R.drawable.group_bg_create_group_item,
                                40,
                                40);

                        if (null != group) {
                            EditDataGroup editDataGroup = new EditDataGroup();
                            editDataGroup.setBackGroundPic(uploadKey);
                            group.setBackGroundPic(ServiceHub.getInstance().getAccountService().getPictureUrl() + uploadKey);
                            getPresenter().editGroup(TAG, group.getId(), editDataGroup);
                        }
                    }
                } else {
                    showToast(R.string.group_upload_fail);
                }
            }
        });
    }

    /**
     * Reads the text returned under result_data. An empty or missing value returns early, so
     * clearing a field never takes effect here. The input screens are launched only when group is
     * non-null, and the setters below rely on that.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            final String inputTx = data.getStringExtra("result_data");
            if (TextUtils.isEmpty(inputTx)) {
                return;
            }

            switch (requestCode) {
                case NAME_REQUEST_CODE:
                    group.setName(inputTx);
                    nameText.setText(inputTx);
                    GroupManagerActivity.isGroupInfoModified = true;
                    break;
                case DES_REQUEST_CODE:
                    group.setGroupDesc(inputTx);
                    desText.setText(inputTx);
                    GroupManagerActivity.isGroupInfoModified = true;
                    break;
                case USER_NAME_REQUEST_CODE:
                    group.setFriendTitle(inputTx);
                    userNameText.setText(inputTx);
                    GroupManagerActivity.isGroupInfoModified = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The event is sticky, so a subscriber that registers later still receives it. It is posted
     * before super finishes this activity.
     */
    @Override
    public void onBackPressed() {
        EventBusHelper.postSticky(new GroupHolder(group));
        super.onBackPressed();
    }

    /**
     * Image rows set imageType and the GIF flag before opening the chooser, because the upload
     * callback and supportGifUpload read them afterwards. Both image rows use the same crop ratio.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_group_data_modify_cover) {
            isGifUpload = true;
            imageType = COVER_REQUEST_CODE;
            setImageCropRatio(1.7777778F);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.rl_group_data_modify_bg) {
            isGifUpload = false;
            imageType = BG_REQUEST_CODE;
            setImageCropRatio(1.7777778F);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.rl_group_data_modify_name) {
            if (null != group) {
                // Each text row passes its label, the current value and the group id to
                // CommonInputActivity, naming an edit fragment class as the page to show. The
                // answer comes back to onActivityResult under the row's request code.
                String backPage = GroupNameEditFragment.class.getName();
                CollectInput input = new CollectInput(backPage,
                        NAME_REQUEST_CODE,
                        getString(R.string.group_tv_group_name), group.getName(),
                        10, null, false);
                Bundle arguments = new Bundle();
                arguments.putLong("bundle_code_group_id", group.getId());
                CommonInputActivity.launchWithArguments(this, input, arguments);
            }
        } else if (id == R.id.rl_group_data_modify_des) {
            if (null != group) {
                String backPage = GroupDescEditFragment.class.getName();
                CollectInput input = new CollectInput(backPage,
                        DES_REQUEST_CODE,
                        getString(R.string.group_tv_group_des), group.getGroupDesc(),
                        50, null, false);
                Bundle arguments = new Bundle();
                arguments.putLong("bundle_code_group_id", group.getId());
                CommonInputActivity.launchWithArguments(this, input, arguments);
            }
        } else if (id == R.id.rl_group_data_modify_user_name) {
            if (null != group) {
                String backPage = GroupFriendTitleEditFragment.class.getName();
                CollectInput input = new CollectInput(backPage,
                        USER_NAME_REQUEST_CODE,
                        getString(R.string.group_tv_group_user_name), group.getFriendTitle(),
                        5, null, false);
                Bundle arguments = new Bundle();
                arguments.putLong("bundle_code_group_id", group.getId());
                CommonInputActivity.launchWithArguments(this, input, arguments);
            }
        } else if (id == R.id.rl_group_data_modify_color) {
            // No group check is needed here; the picker itself skips saving when its group is
            // null.
            showFragment(PAGE_SELECT_COLOR);
        }
    }

    /**
     * The order matters: views are looked up before initData fills them, and listeners are
     * attached last.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.group_fragment_group_data_modify);
        initViews();
        initData();
        initListener();
    }

    /**
     * Called when the picker is dismissed without a saved choice; it removes the picker and hides
     * the backdrop.
     */
    @Override
    public void onColorPickerClosed() {
        removeFragment(PAGE_SELECT_COLOR);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
