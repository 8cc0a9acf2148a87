/*
 * Shows a user's avatar full-screen and, depending on whether the viewer is its author, offers
 * saving it, replacing it, decorating it or editing the profile. start() passes the URL, nickname
 * and author flag as extras, and onCreateExecute reads them back through initView and initData.
 * Replacing the avatar is a chain of calls. A click fetches the configuration through the
 * presenter, and onConfigLoaded opens the picker. imageCallBack uploads the cropped image, and
 * imageUploadOSSCallBack asks the presenter to update the profile. The presenter's sticky
 * UserInfoHolder event then reaches onEventMainThread, which reloads the image.
 */
package com.solrino.person.edit.avatar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.decor.DecorCenterActivity;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import app.event2.UserInfoHolder;
import ui.click.DebouncedClickListener;

public class UserAvatarActivity extends BasePhotoMVPActivity<UserAvatarPresenter> implements UserAvatarView {

    /**
     * Extra keys written by start() and read back by initData; both sides must use the same
     * constants.
     */
    private static final String KEY_AVATAR_URL = "USER_AVATAR_URL";
    private static final String KEY_NICK_NAME = "NICK_NAME";
    private static final String KEY_IS_AUTHOR = "IS_AUTHOR";

    private View mContainer;
    private ImageView mIvBack;
    private ImageView mIvAvatar;
    private Button mBtnSaveAvatar;
    private Button mBtnUpdateAvatar;
    private Button mBtnUpdateAvatarDecor;
    private Button mBtnEditUserInfo;

    /**
     * Read by the base photo activity through getImageUploadType(); stays 0 until onConfigLoaded
     * sets it to 1 just before the picker opens.
     */
    private int mImageUploadType;

    private String mAvatarUrl;
    private String mNickName;

    /**
     * Created while the activity is constructed, so posted work runs on the main thread; onDestroy
     * nulls it.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept so onDestroy can remove a pending upload result that has not run yet.
     */
    private Runnable mReq;

    /**
     * One debounced listener serves all six clickable views and dispatches on the view id.
     */
    private DebouncedClickListener mClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Tapping the back icon or the surrounding container closes the screen; the
            // isFinishing check avoids a second finish call.
            if (v.getId() == R.id.iv_avatar_back || v.getId() == R.id.ll_user_avatar) {
                if (!isFinishing()) {
                    finish();
                }
            } else if (v.getId() == R.id.btn_save_avatar) {
                // Without a URL there is nothing to download, so the click is ignored.
                if (TextUtils.isEmpty(mAvatarUrl)) {
                    return;
                }
                // Saving waits for storage permission; saveAvatar runs only from granted(), so a
                // denial leaves nothing saved.
                StorageManager.getInstance().requestStoragePermission(new SoftReference<>(
                        UserAvatarActivity.this), true, new PermissionCallback() {
                    @Override
                    public void granted() {
                        getPresenter().saveAvatar(mNickName, mAvatarUrl);
                    }
                });
            } else if (v.getId() == R.id.btn_update_avatar) {
                // The picker does not open here; it opens in onConfigLoaded, and only if the fetch
                // succeeds.
                getPresenter().loadConfiguration();
            } else if (v.getId() == R.id.btn_update_avatar_decor) {
                // Both this branch and the edit-profile branch close this screen after launching
                // the next one.
                DecorCenterActivity.start(UserAvatarActivity.this, 504);
                finish();
            } else if (v.getId() == R.id.btn_edit_user_info) {
                EditUserInfoActivity.launch(UserAvatarActivity.this);
                finish();
            }

        }
    };

    /**
     * 查看用户头像
     *
     * @param context
     * @param isAuthor  是否是作者
     * @param url       头像url
     * @param nickName  昵称
     */
    public static void start(Context context, boolean isAuthor, String url, String nickName) {
        // The caller supplies all three extras; initData treats a missing author flag as false.
        Intent intent = new Intent(context, UserAvatarActivity.class);
        intent.putExtra(KEY_AVATAR_URL, url);
        intent.putExtra(KEY_NICK_NAME, nickName);
        intent.putExtra(KEY_IS_AUTHOR, isAuthor);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);

        // The layout must be set before initView, whose findViewById calls need it, and initView
        // must run before initData, which changes the buttons' visibility.
        setContentView(R.layout.activity_user_avatar);

        setStatusBarIconIsLight(true);

        initView();

        initData();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean skinAutoAdaptEdge() {
        return false;
    }

    private void initData() {
        // For an author, only the save button is hidden and the decor button follows the dress-up
        // switch. The update and edit buttons keep their layout visibility, and a null
        // configuration hides decor. For anyone else, only the save button shows.
        mAvatarUrl = getIntent().getStringExtra(KEY_AVATAR_URL);
        mNickName = getIntent().getStringExtra(KEY_NICK_NAME);
        boolean isAuthor = getIntent().getBooleanExtra(KEY_IS_AUTHOR, false);
        if (isAuthor) {
            mBtnSaveAvatar.setVisibility(View.GONE);
            DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (configuration != null && configuration.isDressUpCenterSwitcher()) {
                mBtnUpdateAvatarDecor.setVisibility(View.VISIBLE);
            } else {
                mBtnUpdateAvatarDecor.setVisibility(View.GONE);
            }
        } else {
            mBtnSaveAvatar.setVisibility(View.VISIBLE);
            mBtnUpdateAvatar.setVisibility(View.GONE);
            mBtnUpdateAvatarDecor.setVisibility(View.GONE);
            mBtnEditUserInfo.setVisibility(View.GONE);
        }
        // Decoding at a square of screen width by screen width matches the full-width display; a
        // missing or failed URL shows the default avatar drawable.
        int size = DensityUtils.getScreenWidth(this);
        UxinImageLoader.getInstance().displayWithOptions(mIvAvatar, mAvatarUrl, ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                .setResizeSizePx(size, size));

    }

    private void initView() {
        mContainer = findViewById(R.id.ll_user_avatar);
        mIvBack = findViewById(R.id.iv_avatar_back);
        mIvAvatar = findViewById(R.id.iv_user_avatar);
        mBtnSaveAvatar = findViewById(R.id.btn_save_avatar);
        mBtnUpdateAvatar = findViewById(R.id.btn_update_avatar);
        mBtnUpdateAvatarDecor = findViewById(R.id.btn_update_avatar_decor);
        mBtnEditUserInfo = findViewById(R.id.btn_edit_user_info);

        mContainer.setOnClickListener(mClickListener);
        mIvBack.setOnClickListener(mClickListener);
        mBtnSaveAvatar.setOnClickListener(mClickListener);
        mBtnUpdateAvatar.setOnClickListener(mClickListener);
        mBtnUpdateAvatarDecor.setOnClickListener(mClickListener);
        mBtnEditUserInfo.setOnClickListener(mClickListener);

    }

    /**
     * Receives the sticky event the presenter posts after a successful profile update. It returns
     * unless the update carried a head portrait URL and an account exists. It then shows the
     * account's avatar rather than the URL in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoHolder userInfoHolder) {
        if (userInfoHolder == null || userInfoHolder.getUserInfo() == null) {
            return;
        }
        UpdateUserInfoData data = userInfoHolder.getUserInfo();
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo == null || TextUtils.isEmpty(data.getHeadPortraitUrl())) {
            return;
        }
        int size = DensityUtils.getScreenWidth(this);
        UxinImageLoader.getInstance().displayWithOptions(mIvAvatar, userInfo.getAvatar(),
                ImageLoadOptions.create().setResizeSizePx(size, size));
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onConfigLoaded(DataConfiguration configuration) {
        // An enabled update switch blocks changes. The user sees the configured description, or
        // the generic disabled message if that is empty.
        if (configuration != null && configuration.isUpdateUserInfoSwitch()) {
            String msg = configuration.getUpdateUserInfoDesc();
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.system_upgrade_function_disabled);
            }
            ToastUtils.show4(msg);
        } else {
            // Otherwise the upload type is set to 1 and the crop ratio to 1.0, which means square,
            // before the choice dialog opens.
            mImageUploadType = 1;
            setImageCropRatio(1.0F);
            prepareImageUriAndShowChoiceDialog(true);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected UserAvatarPresenter createPresenter() {
        return new UserAvatarPresenter();
    }

    @Override
    public void imageCallBack(Uri uri) {
        // Called with the picked image; the waiting dialog stays up until imageUploadOSSCallBack's
        // posted runnable dismisses it.
        showWaitingDialog();
        queryTokenAndUploadOss(uri);
    }

    @Override
    public int getImageUploadType() {
        return mImageUploadType;
    }

    @Override
    public void imageUploadOSSCallBack(final int state, String key, final String imgUrl, String errorMsg) {
        // The result is posted to mHandler instead of handled in the callback, so dialog and toast
        // work runs on the handler's thread. Only a successful upload reaches the profile update.
        mReq = new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialogIfShowing();
                // 2 means the upload succeeded
                if (state == 2) {
                    getPresenter().updateHeadPortrait(imgUrl);
                } else {
                    showToast(R.string.upload_fail);
                }
            }
        };
        mHandler.post(mReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes an upload result that has not yet run, so it cannot touch a destroyed screen;
        // this only happens once an upload callback has arrived.
        if (null != mHandler && null != mReq) {
            mHandler.removeCallbacks(mReq);
            mHandler = null;
            mReq = null;
        }
    }
}
