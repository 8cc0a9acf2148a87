/*
 * Centered, dimmed dialog that prompts the user to set a character. The add button reports an
 * analytics event and opens EditUserInfoActivity with its flag set to true. Both the add and
 * delete buttons then remove the dialog. show and dismiss find the fragment by a fixed tag, and
 * both commit allowing state loss. Clicks that come within a second of the last accepted click are
 * dropped. The presenter is an empty BasePresenter.
 */
package com.solrino.kilaaudio.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.analytics.AnalyticsManager;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.kilaaudio.R;
import com.solrino.person.edit.EditUserInfoActivity;

/**
 * 角色指引弹窗
 */
public class CharacterGuideDialog extends BaseMVPDialogFragment implements View.OnClickListener {

    /**
     * Fragment tag that show and dismiss use to look up this dialog; it is the class's simple
     * name.
     */
    private static final String TAG = CharacterGuideDialog.class.getSimpleName();

    /**
     * Page name sent as the current page with the analytics event.
     */
    private final String sourceName = "private_conversation"; //来源ID
    private final long clickIntervalMs = 1000; // 点击间隔为1s
    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the LibraryDialog theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setGravity(Gravity.CENTER);
            // The window wraps the layout on both axes, sits centered, and darkens what is behind
            // it by half (dim 0.5).
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_daily_guide, container, false);

        view.findViewById(R.id.tv_add_characters).setOnClickListener(this);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<MvpView>() {
        };
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // Example: after an accepted click at 4300 ms, a click at 5000 gives 700 < 1000 and is
        // ignored. A click at 5400 gives 1100 and goes through. Ignored clicks do not move
        // lastClickTime.
        if ((currentClickTime - lastClickTime) < clickIntervalMs) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.tv_add_characters) {
            //点击设置角色
            AnalyticsManager.getInstance().createEvent("produce", "click_private_popup_character_setting")
                    .setEventType("1").setCurrentPage(sourceName).report();
            EditUserInfoActivity.launch(getContext(), true);
        }
        // Every accepted click closes the dialog, so iv_delete only closes it.
        dismiss(getFragmentManager());
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        // Skips adding when a fragment with this tag is already in the manager.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        // Added with no container, as a dialog fragment. commitAllowingStateLoss lets this run
        // after state is saved, but the transaction is lost if that state is restored.
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    public void dismiss(FragmentManager fragmentManager) {
        Fragment dialogFragment = fragmentManager.findFragmentByTag(TAG);
        // Does nothing when no fragment with the tag is found.
        if (dialogFragment != null) {
            fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
        }
    }
}
