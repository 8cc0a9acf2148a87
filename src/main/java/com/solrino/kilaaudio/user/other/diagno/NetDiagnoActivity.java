/*
 * Runs a network diagnosis as soon as the screen opens, shows its text as it arrives, and then
 * lets the user copy the collected report. onCreate fires the button's click, which builds an
 * LDNetDiagnoService from app, device and login details, with this activity as the listener. The
 * listener method b appends each chunk to resultBuffer and scrolls to the end. Method a replaces
 * the text with its message and sets finished, after which the same button copies resultBuffer to
 * the clipboard.
 */
package com.solrino.kilaaudio.user.other.diagno;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.ldnet.LDNetDiagnoService.LDNetDiagnoListener;
import com.solrino.kilaaudio.ldnet.LDNetDiagnoService.LDNetDiagnoService;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.library.utils.device.DisplayUtils;
import com.solrino.live.network.entity.data.DataLogin;

public class NetDiagnoActivity extends BaseActivity implements View.OnClickListener, LDNetDiagnoListener {

    private Button startButton;
    private TextView resultText;

    private LDNetDiagnoService diagnoService;
    private ScrollView scrollView;
    private String resultBuffer = "";
    /**
     * This flag switches the button from starting a diagnosis to copying. It is set only in a and
     * never reset.
     */
    private boolean finished = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NetDiagnoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_diagno);
        startButton = (Button) findViewById(R.id.btn);
        startButton.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.text);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Starts the diagnosis immediately, without waiting for a tap.
        startButton.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (!finished) {
                DataLogin login = LoginInfoManager.getInstance().getDataLogin();
                // If no user is logged in, the id falls back to "default_user".
                String tao_user = login != null ? login.getId() + "" : "default_user";
                diagnoService = new LDNetDiagnoService(
                        getApplicationContext(),
                        DisplayUtils.getVersionCode(this) + "",
                        getString(R.string.main_tab_name),
                        DisplayUtils.getVersionName(this),
                        tao_user,
                        DisplayUtils.getDeviceId(this),
                        "diagnose.example",
                        DisplayUtils.getOperatorName(this),
                        "cn",
                        "460",
                        "cn",
                        this);

                diagnoService.c(true);
                diagnoService.c(new String[]{});
                resultText.setText("Traceroute with max 30 hops...");
                startButton.setText("网络诊断中...");
                // The button is disabled so a second tap cannot create another service while one
                // is running. Method a re-enables it.
                startButton.setEnabled(false);
            } else {
                ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                // Copies resultBuffer, which is built from the chunks passed to b, not the message
                // last passed to a.
                cmb.setText(resultBuffer);
                ToastUtils.show("复制成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the field is set only in onClick.
        if (diagnoService != null) {
            diagnoService.h();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void a(String message) {
        resultText.setText(message);
        startButton.setText("复制诊断报告");
        startButton.setEnabled(true);
        finished = true;
    }

    @Override
    public void b(String message) {
        resultBuffer += message;
        resultText.setText(resultBuffer);
        // The scroll is posted so it runs after the TextView has taken the new text, which lets
        // the scroll range include the appended chunk.
        resultText.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
