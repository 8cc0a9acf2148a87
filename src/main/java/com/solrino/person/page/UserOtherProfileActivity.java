/*
 * Activity that shows another user's profile by hosting a PersonalGuestFragment for a uid passed
 * in the intent. The static start methods build that intent and add source page data when the
 * caller is a UxaPageProvider. onCreate reads the uid and swipe flag, installs the fragment and
 * sets up a swipe detector that can finish the activity. Touches reach the detector only when
 * swiping is enabled and the fragment is on its first tab. Key events go to the fragment's back
 * handler first, and activity results are forwarded to it.
 */
package com.solrino.person.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.SwipeGestureDetector;
import com.solrino.person.R;

import java.util.HashMap;

/**
 * 用户主页入口
 */
public class UserOtherProfileActivity extends BaseActivity {

    public static final String PAGE_ID = "Android_UserOtherProfileActivity";
    private static final String UID_EXTRA = "intent_uid";
    private static final String SLID_EXTRA = "intent_slid";

    private PersonalGuestFragment guestFragment;
    private GestureDetector gestureDetector;

    /**
     * Stays -1 when there is no intent or no uid extra; getCurrentPageData then leaves out the
     * user.
     */
    private long mUid = -1;
    private boolean slidEnable;

    /**
     * 开始用户主页activity
     *
     * @param context 上下文
     * @param uid     用户id
     */
    public static void start(Context context, long uid) {
        // A null context does nothing. A UxaPageProvider caller also passes its page id and page
        // data as the source.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, UserOtherProfileActivity.class);
            intent.putExtra(UID_EXTRA, uid);
            if (context instanceof UxaPageProvider) {
                UxaPageProvider provider = (UxaPageProvider) context;
                intent.putExtra("key_source_page", provider.getUxaPageId());
                intent.putExtra("key_source_data", provider.getUxaPageData());
            }
            context.startActivity(intent);
        }

    }

    /**
     * 开始用户主页activity
     *
     * @param context 上下文
     * @param uid     用户id
     * @param slid    是否支持侧滑
     */
    public static void start(Context context, long uid, boolean slid) {
        // Same as the two-argument start plus the swipe flag. The two-argument form sets no flag,
        // so it reads as false.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, UserOtherProfileActivity.class);
            intent.putExtra(UID_EXTRA, uid);
            intent.putExtra(SLID_EXTRA, slid);
            if (context instanceof UxaPageProvider) {
                UxaPageProvider provider = (UxaPageProvider) context;
                intent.putExtra("key_source_page", provider.getUxaPageId());
                intent.putExtra("key_source_data", provider.getUxaPageData());
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);

        Intent intent = getIntent();
        if (intent != null) {
            mUid = intent.getLongExtra(UID_EXTRA, -1);
            slidEnable = intent.getBooleanExtra(SLID_EXTRA, false);
        }

        // The fragment is replaced into R.id.fl. commitAllowingStateLoss lets the commit run even
        // after state was saved.
        guestFragment = PersonalGuestFragment.newInstance(this, mUid);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, guestFragment).commitAllowingStateLoss();
        gestureDetector = new GestureDetector(this, new SwipeGestureDetector(new SwipeGestureDetector.SwipeListener() {
            @Override
            public void onSwipe(boolean direction) {
                // A swipe reported with direction false finishes the activity; the other direction
                // is ignored. shouldHandle accepts every start and end position.
                if (!direction) {
                    finish();
                }
            }

            @Override
            public boolean shouldHandle(float startX, float endX) {
                return true;
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (guestFragment != null) {
            // Results are forwarded by hand to the guest fragment.
            guestFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //只有当前在第一个tab时才处理侧滑
        if (slidEnable && guestFragment != null && guestFragment.getCurrentTabIndex() == 0) {
            gestureDetector.onTouchEvent(ev);
        }
        // The detector only observes the event, which is still dispatched normally, so taps and
        // scrolls keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (guestFragment == null) {
            return super.onKeyDown(keyCode, event);
        }
        // The fragment claims only the back key. Any other key falls through to the default
        // handling.
        boolean isHandler = guestFragment.handleBackKey(keyCode, event);
        return isHandler || super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getCurrentPageId() {
        return "profile_visit";
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(2);
        // A positive uid is required, so the default of -1 gives an empty map.
        if (mUid > 0) {
            map.put("user", String.valueOf(mUid));
        }
        return map;
    }
}
