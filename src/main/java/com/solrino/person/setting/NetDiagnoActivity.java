/*
 * Runs a network diagnosis with traceroute as soon as the screen opens and streams its output into
 * a scrolling text view. Afterwards the start button becomes a copy-to-clipboard button. onCreate
 * triggers the button's own click, and onClick builds and starts the diagnoser. The diagnoser
 * reports back through onLine for each chunk and through onFinish at the end. isDiagnosisDone
 * decides which of the two jobs a click does, and onDestroy stops the diagnoser if one was
 * started.
 */
package com.solrino.person.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import net.lanvotro.NetworkUtils2;
import com.solrino.base.utils.device.DeviceIdHelper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.setting.ldnet.LDNetDiagnoService;

public class NetDiagnoActivity extends BaseActivity
        implements View.OnClickListener, LDNetDiagnoService.DiagnoListener {

    private Button startButton;
    private TextView resultText;
    private ScrollView scrollView;
    private LDNetDiagnoService.Diagnoser diagnoService;
    private TitleBar titleBar;
    /**
     * Running log built from onLine. This log, not the text passed to onFinish, is what the copy
     * button puts on the clipboard.
     */
    private String resultContent = "";
    // 诊断是否完成
    private boolean isDiagnosisDone = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, NetDiagnoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_diagno);

        startButton = (Button) findViewById(R.id.btn);
        startButton.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.text);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // The programmatic click starts the diagnosis at once, through the same path as a user
        // tap.
        startButton.performClick();
        titleBar = (TitleBar) findViewById(R.id.activity_setting_title);
        // The title bar background goes through the skin library so it follows the current skin,
        // and applySkin repeats this on skin changes.
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (diagnoService != null) {
            diagnoService.stop();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // titleBar is set only in onCreate, hence the null check.
        if (titleBar != null) {
            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    public void onLine(String s) {
        resultContent += s;
        resultText.setText(resultContent);
        // Posting defers the scroll until after the text change is handled, so the view reaches
        // the newly added bottom line.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onFinish(String s) {
        // Shows the diagnoser's final text and re-enables the button with the copy label. It also
        // sets the flag so the next click copies instead of starting a new run.
        resultText.setText(s);
        startButton.setText(getResources().getString(R.string.net_diagnose_copy_result));
        startButton.setEnabled(true);
        isDiagnosisDone = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (!isDiagnosisDone) {
                // Falls back to a fixed guest id when no login data is stored.
                String userId = "guest_live";
                DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                if (null != dataLogin) {
                    userId = "" + dataLogin.getId();
                }
                int version_code = DeviceUtils.getVersionCode(this);
                String appVersion = "" + version_code;
                String appName = this.getString(R.string.app_name);
                String deviceModel = DeviceUtils.getBuildModel();
                String uid = DeviceIdHelper.getUxId();
                String nameServer = "api.voice-app.example";
                String netType = NetworkUtils2.getNetworkTypeName(this);
                // The carrier fields are fixed strings, not values read from the device.
                String carrierName = "cn";
                String mcc = "460";
                String mnc = "cn";
                diagnoService = new LDNetDiagnoService.Diagnoser(this, appVersion, appName, deviceModel, userId,
                        uid, nameServer, netType, carrierName, mcc, mnc, this);
                diagnoService.enableTraceroute(true);
                // Starts the diagnoser with no arguments. Until onFinish, the button stays
                // disabled with the in-progress label, so a second run can't start.
                diagnoService.execute(new String[0]);
                String traceURL = "Traceroute with max 30 hops...";
                resultText.setText(traceURL);
                startButton.setText(getResources().getString(R.string.net_diagnose_doing));
                startButton.setEnabled(false);
            } else {
                // Copies the accumulated log and confirms with a toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(resultContent);
                ToastUtils.show4(getResources().getString(R.string.net_diagnose_copy_success));
            }
        }
    }
}
