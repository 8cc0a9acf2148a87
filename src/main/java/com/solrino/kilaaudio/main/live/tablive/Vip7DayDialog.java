/*
 * Shows an animated go-room view and a close icon in a dialog that cannot be cancelled. onCreate
 * inflates the layout and wires both views to one debounced click listener. It then starts the
 * view's animations, stores a per-user shown flag in live shared preferences and sends a show
 * analytics event. Tapping the go-room view dismisses the dialog, calls the GoRoomListener and
 * sends a click event, while the close icon only dismisses. The host can pause and resume the
 * animations while the dialog is open, and dismissing releases the animators.
 */
package com.solrino.kilaaudio.main.live.tablive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;

import org.jetbrains.annotations.NotNull;

public class Vip7DayDialog extends Dialog {

    private static final String TAG = "Vip7DayDialog";
    private Vip7DayGoRoomView goRoomView;

    /**
     * The listener may be null; dismissAndNotify then only dismisses.
     */
    public Vip7DayDialog(@NonNull @NotNull Context context, GoRoomListener listener) {
        super(context, R.style.liveDialog);
        this.listener = listener;
    }

    private final GoRoomListener listener;

    public static Vip7DayDialog newInstance(Context context, GoRoomListener parentFragment) {
        return new Vip7DayDialog(context, parentFragment);
    }

    /**
     * Does nothing before onCreate has run, because goRoomView is set only in initViews.
     */
    public void resumeGoRoomAnimation(){
        if(this.goRoomView!=null){
            this.goRoomView.resumeAnimations();
        }
    }

    public void pauseGoRoomAnimation(){
        if(this.goRoomView!=null){
            this.goRoomView.pauseAnimations();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_7day_vip);

        // With both flags off, back presses and outside taps cannot close the dialog, so only the
        // two views wired below dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
        saveShownFlag();
        trackShow();
        AppLogger.common(TAG,"Vip7DayDialog onCreate");

    }


    private void initViews() {
        // The layout's cl_go_room view has to be a Vip7DayGoRoomView, since the lookup result is
        // assigned to that type.
        goRoomView = findViewById(R.id.cl_go_room);
        goRoomView.setOnClickListener(clickListener);
        ImageView closeBtn = (ImageView) this.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(clickListener);
        // Releasing on dismiss cancels the endlessly repeating pulse, so it does not keep running
        // after the dialog closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(Vip7DayDialog.this.goRoomView!=null){
                    Vip7DayDialog.this.goRoomView.releaseAnimators();
                }
            }
        });
        goRoomView.startAnimations();
    }

    /**
     * Dismisses first, then notifies, so the listener runs with the dialog already closing.
     */
    private void dismissAndNotify() {
        this.dismiss();
        if (this.listener != null) {
            this.listener.onGoRoom();
        }
    }

    public interface GoRoomListener {
        void onGoRoom();

    }

    private void trackShow() {
        AnalyticsTracker.trackWithParamsNoContext("default", "index_recommend_give_u_seven_days_vip_show", "7", null, "Android_HomeLiveFragment", "");
    }

    private void trackGoRoomClick() {
        AnalyticsTracker.trackWithParamsNoContext("consume", "click_index_recommend_give_u_seven_days_vip", "1", null, "Android_HomeLiveFragment", "");
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.cl_go_room) {
                // The click event is tracked after the listener has been called.
                dismissAndNotify();
                trackGoRoomClick();
            } else if (id == R.id.iv_close) {
                dismiss();
            }
        }
    };


    private void saveShownFlag() {
        DataLogin login = LoginInfoManager.getInstance().getDataLogin();
        if (login == null) {
            return;
        }
        // Appending the uid keeps a separate flag for each logged-in account; with no login,
        // nothing is stored.
        String key = "HAVE_SHOW_LIVE_TAB_7DAY_VIP_DIALOG" + login.getUid();
        LiveSharedPreferencesUtils.setParam(getContext(), key, true);
    }
}
