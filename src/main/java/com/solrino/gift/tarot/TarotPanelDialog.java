/*
 * Bottom sheet panel, 90% of the screen height, that hosts a TarotCenterFragment for a given tab
 * id and offers three tap targets. The top strip closes the panel, and the explain icon opens a
 * tips fragment holding the text set through setExplainString. The shell mall icon opens the URL
 * set through setShellMallUrl as a web panel, passing along the sync hash code from the arguments.
 * The static show method replaces any panel already added under TAG and posts a sticky
 * OptionalMessage(true), and onDestroyView posts OptionalMessage(false). The child fragment closes
 * the panel through onFinish.
 */
package com.solrino.gift.tarot;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.eventbus.EventBusHelper;
import app.gift.model.OptionalMessage;
import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

public class TarotPanelDialog extends
        BaseMVPLandBottomSheetDialog<TarotPanelPresenter> implements TarotPanelView, TarotFragmentCallback {

    public static final String TAG = "TarotPanelDialog";

    public static final String KEY_TAB_ID = "key_tabId";

    /**
     * Used both for the portrait default height and the landscape pad percentage; for example a
     * 2000 px screen gives 1800 px.
     */
    private static final float DEFAULT_HEIGHT_PERCENT = 0.9f;

    private View topView;

    private ImageView playExplainView;

    public static final String SYNC_PAGE_HASH_CODE = "syncPageHashCode";

    private ImageView shellMallView;

    /**
     * Null until the presenter calls its setter; the click handlers read it at tap time, so an
     * early tap uses whatever is set then.
     */
    private String explainString;

    private String shellMallUrl;

    /**
     * Read from the arguments in initData, 0 when absent, and forwarded to WebTypeH5JumpUtil when
     * the shell mall opens.
     */
    private int syncHashCode;

    @Override
    protected TarotPanelPresenter createPresenter() {
        return new TarotPanelPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public int setDefaultHeight() {
        // The cast truncates, so 1999 px times 0.9 gives 1799.
        return (int) (DensityUtils.getScreenHeight(getContext()) * DEFAULT_HEIGHT_PERCENT);
    }

    @Override
    public float getLandPadHeightPercent() {
        return DEFAULT_HEIGHT_PERCENT;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base setup so contentView exists, then fixes its height to the base
        // class's getMaxHeight.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gift_tarot_dialog_layout, container, false);
        initView(rootView);
        bindClickListeners();
        initData();
        return rootView;
    }

    @Override
    public boolean isDestoryed() {
        return isDetached();
    }

    @Override
    public void noticeRequestLayout() {
        if (getDialog() == null) {
            return;
        }
        View view = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view == null) {
            return;
        }
        view.requestLayout();
    }

    private void initData() {
        // With no arguments the tab id stays 0 and syncHashCode keeps its default of 0.
        long tabId = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabId = arguments.getLong(KEY_TAB_ID);
            syncHashCode = arguments.getInt(SYNC_PAGE_HASH_CODE);
        }
        TarotCenterFragment fragment = TarotCenterFragment.newInstance(getContext(), tabId, 1);
        // Setting the callback lets the child fragment close this panel through onFinish.
        fragment.setCallback(this);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    private void initView(View rootView) {
        topView = rootView.findViewById(R.id.view_top);
        playExplainView = rootView.findViewById(R.id.tv_play_explain);
        shellMallView = rootView.findViewById(R.id.iv_shell_mall);
    }

    @Override
    public void onFinish() {
        dismissAllowingStateLoss();
    }

    public static TarotPanelDialog newInstance(long tabId, int syncPageHashCode) {
        TarotPanelDialog dialog = new TarotPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TAB_ID, tabId);
        bundle.putInt(SYNC_PAGE_HASH_CODE, syncPageHashCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setExplainString(String explainString) {
        this.explainString = explainString;
    }

    @Override
    public void setShellMallUrl(String shellMallUrl) {
        this.shellMallUrl = shellMallUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted on every view teardown, pairing with the true message posted in show.
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    public static void remove(FragmentManager fragmentManager) {
        // Does nothing for a null manager or when no fragment is tagged TAG; the removal commit is
        // asynchronous and allows state loss.
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static TarotPanelDialog show(FragmentManager fragmentManager, long tabId, int syncPageHashCode) {
        if (fragmentManager == null) {
            return null;
        }
        // Removal of the old panel and addition of the new one share one transaction, so only the
        // new instance stays under TAG.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        TarotPanelDialog dialog = newInstance(tabId, syncPageHashCode);
        fragmentTransaction.add(dialog, TAG);
        fragmentTransaction.commitAllowingStateLoss();
        // The message is posted as soon as the commit is scheduled; the asynchronous commit means
        // the dialog may not be attached yet. Returns null only for a null manager.
        EventBusHelper.postSticky(new OptionalMessage(true));
        return dialog;
    }

    /**
     * A single listener shared by the three views that dispatches on the clicked view's id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_play_explain) {
                showTipsFragment();
            } else if (id == R.id.iv_shell_mall) {
                // Needs a context and a non-empty URL. The URL gets isPanel=1 appended, so a query
                // of a=b becomes a=b&isPanel=1, and the panel closes after the jump. Any exception
                // is swallowed and the panel stays open.
                if (getContext() != null && !TextUtils.isEmpty(shellMallUrl)) {
                    try {
                        Uri parseUri = Uri.parse(shellMallUrl);
                        Uri.Builder builder = parseUri.buildUpon();
                        builder.appendQueryParameter("isPanel", "1");
                        WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), builder.toString(), false, "", syncHashCode);
                        dismissAllowingStateLoss();
                    } catch (Exception e) {
                    }
                }
                // The click is logged whether or not the page was opened.
                trackAlveNorClick();
            } else if (id == R.id.view_top) {
                dismissAllowingStateLoss();
            }
        }
    };

    private void trackAlveNorClick() {
        // Logs the shell mall click event for the card page, with the source page id from
        // AnalyticsTracker.
        AnalyticsTracker.trackWithParams(getContext(), "default", "cardillustrated_alvenor_click", "1", null, "cardillustrated_page", AnalyticsTracker.getSourcePageId2(getContext()));
    }

    private void trackExplainClick() {
        AnalyticsTracker.trackWithParams(getContext(), "default", "cardillustrated_explain_click", "1", null, "cardillustrated_page", AnalyticsTracker.getSourcePageId2(getContext()));
    }


    private void bindClickListeners() {
        topView.setOnClickListener(clickListener);
        playExplainView.setOnClickListener(clickListener);
        shellMallView.setOnClickListener(clickListener);
    }

    private void showTipsFragment() {
        // Uses the child manager, removes any earlier tips fragment under the same tag in the same
        // transaction, and passes the current explainString, which may still be null.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("TarotTipsFragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        TarotTipsFragment tarotTipsFragment = TarotTipsFragment.newInstance(explainString);
        transaction.add(tarotTipsFragment, "TarotTipsFragment");
        transaction.commitAllowingStateLoss();
        trackExplainClick();
    }
}
