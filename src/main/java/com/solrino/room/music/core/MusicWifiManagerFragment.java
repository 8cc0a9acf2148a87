/*
 * Dialog that lets a user upload mp3 files over Wi‑Fi. When its view is created it checks Wi‑Fi,
 * takes the first non-loopback IPv4 address, shows it as an http URL on port 1233 and starts
 * WebService. A local broadcast receiver shows each uploaded file name and posts a sticky
 * FileAddedEvent. serverIp, set by updateWifiState, drives both the shown URL and whether closing
 * asks for confirmation. onDestroy stops the service and unregisters the receiver.
 */
package com.solrino.room.music.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import events.FileAddedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class MusicWifiManagerFragment extends BaseMVPDialogFragment<MusicWifiPresenter>
        implements View.OnClickListener {

    private TextView connectStatusText;
    private TextView infoDescText;
    private TextView ipText;
    private TextView warnText;
    private TextView bottomClickText;
    private ImageView connectStatusImage;

    private View wifiStatusLayout;
    private View uploadResultLayout;
    private TextView uploadNameText;
    private TextView uploadIpText;

    public static final String FRAGMENT_TAG = "music_manage_wifi";

    /**
     * Counts taps on the address text and is never reset, so after two retries any later tap shows
     * the failure dialog instead.
     */
    private int retryCount;
    private String ipv4 = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private static final int CHECK_RETRY_LIMIT = 2;
    /**
     * Null when Wi‑Fi is off or no address was found. Read by showUploadResult and confirmExit.
     */
    private String serverIp;
    /**
     * Registered in registerUploadReceiver for the file-add action and removed in onDestroy.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.liveInfo(FRAGMENT_TAG, "FILE_UPLPAD_ACITON_ADD  ");
            if (intent == null) {
                return;
            }

            if (!TextUtils.isEmpty(intent.getAction())) {
                if ("action.com.uxinlive.file.add".equals(intent.getAction())) {
                    // the uploaded file path is sent under the action name as extra key
                    String filepath = intent.getStringExtra("action.com.uxinlive.file.add");
                    // An empty path or a non-mp3 file returns early, so no event is posted for it.
                    if (TextUtils.isEmpty(filepath) || !filepath.endsWith(".mp3")) {
                        return;
                    }

                    // Takes the text after the last slash, e.g. "/a/b/song.mp3" gives "song.mp3";
                    // with no slash, lastIndexOf is -1 and the whole path is kept.
                    int position = filepath.lastIndexOf("/");
                    String fileName = filepath.substring(position + 1, filepath.length());
                    showUploadResult(fileName);

                }

                // Sticky, so subscribers that register later still receive the latest event.
                FileAddedEvent event = new FileAddedEvent();
                EventBusHelper.postSticky(event);
            }
        }
    };

    /**
     * Swaps the Wi‑Fi status panel for the result panel and repeats the server URL under the file
     * name.
     */
    private void showUploadResult(String fileName) {
        wifiStatusLayout.setVisibility(View.GONE);
        uploadResultLayout.setVisibility(View.VISIBLE);
        uploadNameText.setText(fileName);
        showServerAddress(uploadIpText, serverIp);
    }

    @Override
    protected BaseView getUI() {
        return null;
    }

    @Override
    public String getSourcePageId() {
        return null;
    }

    @Override
    protected boolean shouldApplyAnimation() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialogBlack);

    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifimanager, null);
        bindViews(rootView);
        initData();
        registerUploadReceiver();
        return rootView;
    }

    /**
     * The web service is started only when Wi‑Fi is connected and an address was found; otherwise
     * only the status views change.
     */
    private void initData() {
        boolean b = DensityUtils.isWifiConnected(getContext());
        if (b) {
            String ip = getLocalIpAddress();
            AppLogger.liveInfo(FRAGMENT_TAG, "ip  " + ip);
            updateWifiState(true, ip);
            if (!TextUtils.isEmpty(ip)) {
                startWebService();
            }
        } else {
            updateWifiState(false, null);
        }
    }

    /**
     * Shows one of three states: disconnected; connected but no address, with a clickable HTML
     * retry text; or connected with the URL, not clickable. Every call also hides the upload
     * result panel.
     */
    private void updateWifiState(boolean isConnected, String ip) {
        serverIp = ip;
        wifiStatusLayout.setVisibility(View.VISIBLE);
        uploadResultLayout.setVisibility(View.GONE);
        if (!isConnected) {
            connectStatusText.setText(getText(R.string.wifimanager_disconnected));
            infoDescText.setText(getText(R.string.wifimanager_disconnected_desc));
            ipText.setVisibility(View.INVISIBLE);
            warnText.setText(getText(R.string.wifimanager_check_faild));
            connectStatusImage.setImageResource(R.drawable.pic_wificonnect_fail);
        } else {
            if (TextUtils.isEmpty(ip)) {
                connectStatusText.setText(getText(R.string.wifimanager_connected));
                infoDescText.setText(getText(R.string.wifimanager_connected_desc));
                ipText.setVisibility(View.VISIBLE);
                ipText.setClickable(true);
                ipText.setText(HtmlCompat.fromHtml(getString(R.string.wifimanager_get_upload_address_fail),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
                warnText.setText(getText(R.string.wifimanager_connected_warn));
                connectStatusImage.setImageResource(R.drawable.pic_wificonnect);
            } else {
                connectStatusText.setText(getText(R.string.wifimanager_connected));
                infoDescText.setText(getText(R.string.wifimanager_connected_desc));
                ipText.setVisibility(View.VISIBLE);
                showServerAddress(ipText, serverIp);
                ipText.setClickable(false);
                warnText.setText(getText(R.string.wifimanager_connected_warn));
                connectStatusImage.setImageResource(R.drawable.pic_wificonnect);
            }
        }
    }

    private void bindViews(View rootView) {
        connectStatusText = (TextView) rootView.findViewById(R.id.wifimanger_connect_statu_text);
        infoDescText = (TextView) rootView.findViewById(R.id.wifimanger_info_desc);
        ipText = (TextView) rootView.findViewById(R.id.wifimanger_info_ip);
        warnText = (TextView) rootView.findViewById(R.id.wifimanger_info_warn);
        bottomClickText = (TextView) rootView.findViewById(R.id.wifimanger_bottom_click);
        connectStatusImage = (ImageView) rootView.findViewById(R.id.wifimanger_connect_statu_image);
        wifiStatusLayout = rootView.findViewById(R.id.wifimanger_wifistatus);
        uploadResultLayout = rootView.findViewById(R.id.wifimanger_upload_result);
        uploadNameText = (TextView) rootView.findViewById(R.id.wifimanger_upload_name_content);
        uploadIpText = (TextView) rootView.findViewById(R.id.wifimanger_upload_ip);
        ipText.setOnClickListener(this);
        bottomClickText.setOnClickListener(this);
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    private void registerUploadReceiver() {
        AppLogger.liveInfo(FRAGMENT_TAG, "registerReceiver  ");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.com.uxinlive.file.add");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(uploadReceiver, intentFilter);
    }

    /**
     * Scans all network interfaces and returns the first non-loopback IPv4 address, which need not
     * belong to the Wi‑Fi interface. Returns null when none exists or the scan throws.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements();) {
                    InetAddress ip = inet.nextElement();
                    String ipAddress = ip.getHostAddress();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ipAddress.toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Skips the start when the fragment has no context.
     */
    private void startWebService() {
        if (getContext() == null) {
            return;
        }
        AppLogger.liveInfo(FRAGMENT_TAG, "startMusicService");

        Intent intent = new Intent(getContext(), WebService.class);
        getContext().startService(intent);
    }

    private void stopWebService() {
        if (getContext() == null) {
            return;
        }
        AppLogger.liveInfo(FRAGMENT_TAG, "stopMusicService");
        Intent intent = new Intent(getContext(), WebService.class);
        getContext().stopService(intent);
    }

    /**
     * The first two taps on the address text (retryCount 0 and 1) rerun detection; the third and
     * later show a one-button failure dialog. The bottom text leads to closing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wifimanger_info_ip) {
            if (retryCount < CHECK_RETRY_LIMIT) {
                initData();
                retryCount++;
            } else {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                CommonUseDialog dialog = new CommonUseDialog(context);
                dialog.setTitle(R.string.wifimanager_upload_address_fail_dialog_title);
                dialog.setMessge(R.string.wifimanager_upload_address_fail_dialog_message);
                dialog.setConfirmBtnText(R.string.wifimanager_upload_address_fail_dialog_confirm_btn);
                dialog.justShowConfirmBtn();
                dialog.show();
            }
        } else if (id == R.id.wifimanger_bottom_click) {
            confirmExit();
        }
    }

    /**
     * With no server address there is no running upload URL to lose, so the dialog closes at once;
     * otherwise the user must confirm first.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(serverIp)) {
            removeFragment(getActivity());
            return;
        }
        Context context = getContext();
        String title = context.getString(R.string.wifimanager_exit_confirm);
        new CommonUseDialog(context).hideTitleView().setMessge(title).setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_cancel).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        removeFragment(getActivity());
                    }
                }).show();
    }

    /**
     * Removes any earlier instance under the same tag and adds this one in a single transaction,
     * so only one is attached. commitAllowingStateLoss allows committing after state is saved, at
     * the cost that the change may be lost on restore.
     */
    public void showFragment(FragmentActivity activity) {
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment previousFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment);
        }
        fragmentTransaction.add(this, FRAGMENT_TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Removes whatever fragment holds FRAGMENT_TAG; its onDestroy then stops the service and
     * unregisters the receiver.
     */
    public void removeFragment(FragmentActivity activity) {
        AppLogger.liveInfo(FRAGMENT_TAG, "removeFragment");
        if (activity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment previousFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (previousFragment != null) {
                fragmentTransaction.remove(previousFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * Teardown is tied to onDestroy, so the service keeps running while the fragment exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWebService();
        unregisterUploadReceiver();
    }

    private void unregisterUploadReceiver() {
        AppLogger.liveInfo(FRAGMENT_TAG, "unregisterReceiver  ");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uploadReceiver);
    }

    private void showServerAddress(TextView ipText, String ip) {
        ipText.setText("http://" + ip + ":1233/");
    }

    @Override
    protected MusicWifiPresenter createPresenter() {
        return new MusicWifiPresenter();
    }
}
