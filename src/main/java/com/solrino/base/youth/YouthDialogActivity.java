/*
 * Shows a full-screen youth-protection prompt in one of three modes (addicted, curfew, pay),
 * chosen by an int extra. Button taps either quit the app, open youth settings or verification, or
 * just close the prompt. start builds the intent, and onCreate inflates the layout, wires every
 * button to onClick, picks the panel, then posts an ActivityInstanceEvent carrying its own hash
 * code so any older instance finishes. onNewIntent re-reads the mode so a reused instance switches
 * panels, and an ActivityFinishEvent from elsewhere closes the screen.
 */
package com.solrino.base.youth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.data.person.push.DataJPushInfo;
import app.event2.ActivityFinishEvent;
import com.solrino.base.event.ActivityInstanceEvent;
import com.solrino.base.event.YouthDialogDismissEvent;
import com.solrino.base.module.YouthModuleProvider;

import de.greenrobot.event.EventBus;

public class YouthDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key holding the mode; showModeView reads it with default 0, so a missing extra
     * shows the addicted panel.
     */
    public static final String EXTRA_YOUTH_MODEL = "youth_model";
    public static final int MODE_ADDICTED = 0; // 提示用户触发防沉迷
    public static final int MODE_CURFEW = 1; // 触发宵禁
    public static final int MODE_PAY = 2; // 付费提示

    private View youthLayout;
    private View payLayout;
    private View addictedLayout;
    private View curfewLayout;
    private View rootView;

    /**
     * Starts the dialog in the given mode; Android requires FLAG_ACTIVITY_NEW_TASK when an
     * activity is launched from a non-Activity context such as the application, so the flag is
     * added only in that case.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, YouthDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_YOUTH_MODEL, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youth_dialog);
        initViews();
        // Posted after the views are ready; every other live instance that receives it finishes,
        // so only the newest dialog stays on screen.
        EventBus.getDefault().post(new ActivityInstanceEvent(hashCode()));
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        youthLayout = findViewById(R.id.ll_youth);
        payLayout = findViewById(R.id.ll_pay);
        curfewLayout = findViewById(R.id.ll_curfew);

        TextView tvDialogCancel = findViewById(R.id.tv_dialog_cancel);
        TextView tvDialogConfirm = findViewById(R.id.tv_dialog_confirm);

        addictedLayout = findViewById(R.id.ll_addicted);

        TextView tvGoSet = findViewById(R.id.tv_go_set);
        TextView tvVerify = findViewById(R.id.tv_verify);
        TextView tvQuit = findViewById(R.id.tv_quit);

        TextView tvGoSetOne = findViewById(R.id.tv_go_set_one);

        TextView tvKnow = findViewById(R.id.tv_know);

        tvDialogCancel.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
        tvGoSet.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
        tvGoSetOne.setOnClickListener(this);
        tvKnow.setOnClickListener(this);

        showModeView();
    }

    /**
     * Addicted and curfew share the youth container and differ only in the inner panel, while pay
     * hides the youth container and shows its own panel. A mode outside 0 to 2 changes nothing and
     * leaves the layout's defaults.
     */
    private void showModeView() {
        Intent intent = getIntent();
        if (intent != null) {
            int youthMode = intent.getIntExtra(EXTRA_YOUTH_MODEL, 0);
            if (youthMode == MODE_ADDICTED) {
                //防沉迷
                youthLayout.setVisibility(View.VISIBLE);
                addictedLayout.setVisibility(View.VISIBLE);
                curfewLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            } else if (youthMode == MODE_CURFEW) {
                //宵禁
                youthLayout.setVisibility(View.VISIBLE);
                addictedLayout.setVisibility(View.GONE);
                curfewLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
            } else if (youthMode == MODE_PAY) {
                //付费
                youthLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);
                addictedLayout.setVisibility(View.GONE);
                curfewLayout.setVisibility(View.GONE);
                // Only the pay mode makes the root tappable, so a tap outside its buttons closes
                // it; the other modes can be left only through their buttons, since back is
                // blocked too.
                rootView.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before showModeView so the reused instance reads the new mode rather
        // than the one it was created with.
        setIntent(intent);
        showModeView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and quit ask the app router to quit, then close this screen.
        if (id == R.id.tv_dialog_cancel || id == R.id.tv_quit) {
            YouthModuleProvider.getInstance().getAppRouter().quit(this, true);
            finish();
        } else if (id == R.id.tv_dialog_confirm || id == R.id.tv_go_set || id == R.id.tv_go_set_one) {
            YouthModuleProvider.getInstance().getYouthRouter().openYouthSetting(this);
            postCloseEvent();
        } else if (id == R.id.tv_verify) {
            YouthModuleProvider.getInstance().getYouthRouter().openVerify(this, false);
            postCloseEvent();
        } else if (id == R.id.tv_know || id == R.id.root) {
            finish();
        }
    }

    private void postCloseEvent() {
        EventBus.getDefault().post(new YouthDialogDismissEvent());
    }

    /**
     * Any ActivityFinishEvent closes this screen unless it is already being destroyed.
     */
    public void onEventMainThread(ActivityFinishEvent event) {
        if (!isActivityDestoryed()) {
            finish();
        }
    }

    public void onEventMainThread(ActivityInstanceEvent event) {
        if (!isActivityDestoryed() && event != null) {
            int hashCode = event.getHashCode();
            // This instance's own event carries the same hash code and is ignored; any other hash
            // code means a newer dialog exists.
            if (hashCode != hashCode()) {
                finish();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean canShowGlobalPushView(long roomId, long userId) {
        return false;
    }

    @Override
    protected void backToHome() {

    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
