/*
 * Hosts a PublishImageFragment and passes launches, back presses and activity results on to it.
 * The static starters pack the image list, intro text and source page id into one bundle under
 * EXTRA_FRAGMENT_DATA, and onCreate or onNewIntent gives that bundle to a new fragment as its
 * arguments. When EXTRA_SHOW_IMAGE_SELECTOR is set, the multi-image selector opens first, and
 * cancelling it closes this activity. Other selector results reach the fragment under request code
 * 2. A push click for a live room asks for confirmation before jumping to that room.
 */
package com.solrino.video.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.common.activity.ContainerActivity;
import chat.JumpServiceLocator;
import com.solrino.base.log.Logger;
import account.ServiceHub;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.base.baseclass.view.CommonUseDialog;
import interceptor.ClickInterceptor;
import com.solrino.video.R;
import com.solrino.video.preview.PreviewVideoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.image.Image;

public class PublishImageActivity extends BaseActivity {

    public static final String PAGE_TAG = "Android_PublishImageActivity";
    protected static final int REQUEST_CODE_IMAGE_SELECT = 100;
    public static final String EXTRA_SHOW_IMAGE_SELECTOR = "show_image_selector";
    public static final String EXTRA_FRAGMENT_DATA = "fragment_data";

    /**
     * Read once in onCreate; onActivityResult also uses it to decide whether cancelling the
     * selector closes the page.
     */
    private boolean showImageSelector;
    /**
     * Null until onCreate or onNewIntent commits a fragment, and it stays null when checkBlocked
     * stops onCreate early.
     */
    private PublishImageFragment fragment = null;

    /**
     * Starts with an empty list and no intro; any exception thrown while starting is printed and
     * not rethrown.
     */
    public static void startPublish(Context context, boolean showImageSelector) {
        try {
            ArrayList<Image> list = new ArrayList<>();
            startWithImagesAndIntro(context, list, null, showImageSelector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startWithImages(Context context, ArrayList<Image> list) {
        startWithImagesAndIntro(context, list, null, false);
    }

    /**
     * The list, intro and source page go into a nested bundle that becomes the fragment's
     * arguments as is, so the fragment reads them under img_list, introduce and key_source_page.
     */
    public static void startWithImagesAndIntro(Context context, ArrayList<Image> list, String intro, boolean showImageSelector) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_list", list);
        bundle.putString("introduce", intro);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }

        Intent intent = new Intent(context, PublishImageActivity.class);
        intent.putExtra(EXTRA_SHOW_IMAGE_SELECTOR, showImageSelector);
        intent.putExtra(EXTRA_FRAGMENT_DATA, bundle);
        // Android needs a new task when the launch comes from a Context that is not an Activity,
        // such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_publish_image_container);

        Intent intent = getIntent();
        Bundle fragmentBundle = intent.getBundleExtra(EXTRA_FRAGMENT_DATA);
        showImageSelector = intent.getBooleanExtra(EXTRA_SHOW_IMAGE_SELECTOR, false);

        // When the interceptor reports a block, neither the selector nor the fragment is set up;
        // the listener passed to it finishes the page on confirm.
        if (checkBlocked()) {
            return;
        }

        // The selector is launched before the fragment is committed, and its result arrives later
        // through onActivityResult.
        if (showImageSelector) {
            openImageSelector();
        }
        try {
            fragment = new PublishImageFragment();
            if (fragmentBundle != null) fragment.setArguments(fragmentBundle);
            // Allowing state loss lets the commit go through even after the activity state has
            // been saved, but the change can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.rl, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private boolean checkBlocked() {
        return ClickInterceptor.intercept(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                PublishImageActivity.this.finish();
            }
        });
    }

    /**
     * Configures the selector through its builder and passes a SelectorIntentFactory built on the
     * application context, so the selector can open the preview and video-publish screens; the
     * outcome returns under REQUEST_CODE_IMAGE_SELECT.
     */
    private void openImageSelector() {
        ImagePickerHelper.pickImages(MultiImageSelector.a()
            .c()
            .b(4)
            .a(9)
            .b(new SelectorIntentFactory(getApplicationContext()))
            .a(false)
            .e(true)
            .f(false)
            .a(getResources().getString(R.string.video_select_video_photo_title))
            .c(true)
            .d(true), this, REQUEST_CODE_IMAGE_SELECT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The instanceof test also covers a null fragment. When the fragment consumes the back
            // press, returning true skips the default handling that would close the activity.
            if (fragment instanceof BaseFragment) {
                BaseFragment fragment = this.fragment;
                if (fragment.onBackKeyPressed())
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected Fragment getCurrentFragment() {
        if (fragment != null) {
            return fragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the selector closes the page only when the selector was opened at launch; any
        // other cancel falls through to the forwarding below.
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE_IMAGE_SELECT) {
            if (showImageSelector) {
                finish();
                return;
            }
        }
        // The share service gets the result with its original request code, before the remap
        // below.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The fragment handles the selector result under request code 2
            if (requestCode == REQUEST_CODE_IMAGE_SELECT) {
                // For example, a selector result sent with code 100 reaches the fragment as code
                // 2.
                requestCode = 2;
            }
            // finish only schedules the close, so the fragment below still receives this result.
            if (data != null && data.getBooleanExtra("publish_img_close", false)) {
                finish();
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("dantest", "onNewIntent-----");

        if (intent == null) {
            return;
        }

        // A blocked onCreate leaves no fragment, so a later intent builds one from its own
        // EXTRA_FRAGMENT_DATA; otherwise the existing fragment handles the new intent itself.
        if (fragment == null) {
            try {
                fragment = new PublishImageFragment();
                Bundle fragmentBundle = intent.getBundleExtra(EXTRA_FRAGMENT_DATA);
                if (fragmentBundle != null) fragment.setArguments(fragmentBundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.rl, fragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            fragment.handleNewIntent(intent);
        }
    }

    @Override
    public boolean onPushClick(final long roomId) {
        if (roomId > 0) {
            // Skips the dialog once the activity is destroyed, since a dialog needs a live
            // activity window to show.
            if (!isActivityDestoryed()) {
                CommonUseDialog confirmDialog = new CommonUseDialog(this);
                confirmDialog.hideTitleView()
                    .setMessge(R.string.confirm_leave_page_go_room)
                    .setConfirmBtnText(getString(R.string.video_dialog_buy_room_goto_pay))
                    .setCancelBtnText(getString(R.string.hand_slipped))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // The jump happens only on confirm and passes PAGE_TAG as the source
                            // along with the pushed room id.
                            JumpServiceLocator.getInstance().getLiveJumpService()
                                .jumpToLiveRoom(PublishImageActivity.this,
                                    PAGE_TAG, roomId, 18003L);
                        }
                    });
                confirmDialog.show();
            }
            return true;
        }
        return true;
    }

    /**
     * Gives the selector intents for its preview and video screens. It holds the context weakly,
     * and both methods return null once that context has been collected.
     */
    protected static class SelectorIntentFactory implements MultiImageSelector.a_2 {

        private WeakReference<Context> contextRef;

        public SelectorIntentFactory(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public Intent a() {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            // Opens PreviewVideoActivity with no extras.
            Intent intent = new Intent();
            intent.setClass(context, PreviewVideoActivity.class);
            return intent;
        }

        @Override
        public Intent b() {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, ContainerActivity.class);
            // The ContainerActivity intent carries the fragment class name plus a bundle under
            // EXTRA_FRAGMENT_DATA, the same key this activity uses, with the selector named as the
            // source page.
            bundle.putInt("from_where", 2);
            bundle.putString("key_source_page", MultiImageSelectorActivity.class.getName());
            intent.putExtra(EXTRA_FRAGMENT_DATA, bundle);
            intent.putExtra("fragment_class_name", PublishVideoFragment.class.getName());
            return intent;
        }
    }
}
