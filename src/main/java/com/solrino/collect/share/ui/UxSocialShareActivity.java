/*
 * Shows a full-width share sheet at the bottom of the screen and routes each tap to the shared
 * ShareToolManager singleton. Display options and share content come from the launching intent and
 * decide which buttons are shown. Each social button writes a share type onto the share info,
 * picks a dispatch path through shareByChannel, then logs an analytics event with its button code.
 * The sheet closes on cancel, after some actions, on an ActivityFinishEvent, on certain share
 * result statuses, and through the manager's result and restart hooks. It registers with the event
 * bus in onCreate and unregisters in onDestroy.
 */
package com.solrino.collect.share.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ResultStatus;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import app.event2.ActivityFinishEvent;
import app.eventbus.EventBusHelper;
import app.ui.LoginClickListener;
import social.SocialShareMob;

public class UxSocialShareActivity extends FragmentActivity {

    private static final String TAG = "UxSocialShareActivity";
    /**
     * Null when the intent has no extras or no such key; then updateButtonVisibility changes
     * nothing and every social button falls back to channel 1.
     */
    private ShareOptions displayOptions;
    /**
     * Shared by all buttons and changed by the social buttons through setShareType. Most handlers
     * do nothing while it is null, but the QR code and phone handlers still pass it on.
     */
    private SocialShareInfo shareInfo;

    private TextView titleText; // 分享标题

    private ShareButton wechatButton; // 微信好友
    private ShareButton wechatTimelineButton; // 朋友圈
    private ShareButton weiboButton; // 新浪微博
    private ShareButton qqButton; // qq好友
    private ShareButton qqZoneButton; // qq空间
    private ShareButton qrCodeButton; // 二维码
    private ShareButton reportButton; // 举报
    /**
     * Container for the secondary row (report, link, phone, long picture, block); it is checked
     * for null before use, unlike the buttons.
     */
    private View reportLayout;
    private ShareButton linkButton; // 复制链接
    private ShareButton phoneButton; // 通话
    private ShareButton longPicButton; // 长图
    private ShareButton pullBlackButton; // 拉黑

    /**
     * Set only after register succeeds, so onDestroy unregisters only when registration was
     * reached.
     */
    private boolean eventBusRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window gravity, padding and size are set on the window first, giving a bottom sheet that
        // fills the width and wraps its content in height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ux_social_share);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both casts throw ClassCastException if the extras hold another type under these
            // keys.
            displayOptions = (ShareOptions) extras.getSerializable("display_btnoptions");
            shareInfo = (SocialShareInfo) extras.getSerializable("social_share_info");
        }
        // initViews must run before initListener and updateButtonVisibility, because both
        // dereference the button fields and would throw NullPointerException on unset views.
        initViews();
        initListener();
        updateButtonVisibility();
        EventBusHelper.register(this);
        eventBusRegistered = true;
    }

    private void updateButtonVisibility() {
        // Without options, every button keeps the visibility set in the layout.
        if (displayOptions != null) {
            // A display flag of 0 means show; any other value hides the button. For example,
            // getWeiboDisplay() returning 1 gives GONE.
            weiboButton.setVisibility(displayOptions.getWeiboDisplay() == 0 ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(displayOptions.getWechatDisplay() == 0 ? View.VISIBLE : View.GONE);
            wechatTimelineButton
                    .setVisibility(displayOptions.getWechatTimelineDisplay() == 0 ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(displayOptions.getQqDisplay() == 0 ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(displayOptions.getQqZoneDisplay() == 0 ? View.VISIBLE : View.GONE);
            qrCodeButton.setVisibility(displayOptions.getQrCodeDisplay() == 0 ? View.VISIBLE : View.GONE);
            phoneButton.setVisibility(displayOptions.getPhoneDisplay() == 0 ? View.VISIBLE : View.GONE);
            linkButton.setVisibility(displayOptions.getLinkDisplay() == 0 ? View.VISIBLE : View.GONE);
            longPicButton.setVisibility(displayOptions.getLongPicDisplay() == 0 ? View.VISIBLE : View.GONE);
            // Report and block need the option flag to be 0 and also the data bean to agree; see
            // shouldShowReport and shouldShowPullBlack.
            reportButton.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
            pullBlackButton.setVisibility(shouldShowPullBlack() ? View.VISIBLE : View.GONE);
            // A blank or null title leaves the layout's default title text in place.
            if (!StringUtils.isBlank(displayOptions.getTitle())) {
                titleText.setText(displayOptions.getTitle());
            }
            // Visibility is read back from the views just set, so these flags match what the user
            // sees.
            boolean isShowReport = reportButton.getVisibility() == View.VISIBLE;
            boolean isShowPhoneCall = phoneButton.getVisibility() == View.VISIBLE;
            boolean isShowLongPic = longPicButton.getVisibility() == View.VISIBLE;
            boolean isShowCopyLink = linkButton.getVisibility() == View.VISIBLE;
            if (reportLayout != null) {
                // The row shows if any secondary action is visible. For example, only copy link
                // visible keeps the row; all five hidden sets it to GONE. Block is checked with
                // shouldShowPullBlack again instead of reading its view.
                if (isShowReport || isShowCopyLink || isShowPhoneCall || isShowLongPic || shouldShowPullBlack()) {
                    reportLayout.setVisibility(View.VISIBLE);
                } else {
                    reportLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initListener() {
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the two WeChat buttons check that the client is installed; without it they
                // show a toast and return before touching shareInfo.
                if (!ShareHelper.isWeChatInstalled(UxSocialShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareInfo != null) {
                    // The share type is set before dispatch so the manager sees the chosen target.
                    // It stays on the shared object until another button overwrites it.
                    shareInfo.setShareType(-200000);
                    int shareChannel = displayOptions != null ?
                            displayOptions.getWechatShareChannel() : 1;
                    shareByChannel(shareChannel);
                    // Button codes match the reportUmengEvent doc: 2 WeChat friends, 3 timeline, 1
                    // Weibo, 4 QQ, 5 QQ zone, 6 copy link.
                    reportUmengEvent(2);
                }
            }
        });
        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ShareHelper.isWeChatInstalled(UxSocialShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareInfo != null) {
                    shareInfo.setShareType(-200001);
                    int shareChannel = displayOptions != null ?
                            displayOptions.getWechatTimelineShareChannel() : 1;
                    shareByChannel(shareChannel);
                    reportUmengEvent(3);
                }
            }
        });
        // Weibo alone uses DebouncedClickListener, so its handler runs through onDebouncedClick
        // rather than onClick; the other social buttons use plain listeners.
        weiboButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (shareInfo != null) {
                    shareInfo.setShareType(-100000);
                    int shareChannel = displayOptions != null ?
                            displayOptions.getWeiboShareChannel() : 1;
                    shareByChannel(shareChannel);
                    reportUmengEvent(1);
                }
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareInfo != null) {
                    shareInfo.setShareType(-300000);
                    int shareChannel = displayOptions != null ?
                            displayOptions.getQqShareChannel() : 1;
                    shareByChannel(shareChannel);
                    reportUmengEvent(4);
                }
            }
        });
        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareInfo != null) {
                    shareInfo.setShareType(-300001);
                    int shareChannel = displayOptions != null ?
                            displayOptions.getQqZoneShareChannel() : 1;
                    shareByChannel(shareChannel);
                    reportUmengEvent(5);
                }
            }
        });
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR code and phone handlers pass shareInfo without a null check and leave the
                // sheet open.
                ShareToolManager.getInstance().shareQrCode(UxSocialShareActivity.this, shareInfo);
            }
        });
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareToolManager.getInstance().saveToPhone(UxSocialShareActivity.this, shareInfo);
            }
        });
        // The report page opens from onLoginRequired and then the sheet closes; onLoginSuccess
        // only closes the sheet.
        reportButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return UxSocialShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            @Override
            public void onLoginRequired(View v) {
                if (null != shareInfo) {
                    ShareToolManager.getInstance().openReportPage(UxSocialShareActivity.this,
                            shareInfo.getReportBean());
                    finish();
                }
            }
        });
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != shareInfo) {
                    // The sheet finishes before the event is reported. reportUmengEvent only reads
                    // fields, so it still runs.
                    ShareToolManager.getInstance().shareByShortLink(shareInfo);
                    finish();
                    reportUmengEvent(6);
                }
            }
        });
        longPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareInfo) {
                    ShareToolManager.getInstance().shareLongImage(UxSocialShareActivity.this, shareInfo);
                }
            }
        });
        // Unlike report, block shows a dialog from the manager and leaves the sheet open.
        pullBlackButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return UxSocialShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            @Override
            public void onLoginRequired(View v) {
                if (null != shareInfo) {
                    ShareToolManager.getInstance().showBlockDialog(UxSocialShareActivity.this, shareInfo);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity itself is passed in so the manager can close it after handling the result.
        ShareToolManager.getInstance().onActivityResultAndFinish(requestCode, resultCode, data, this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation applies to every finish path, including cancel, event-driven closes
        // and manager-driven closes.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    /**
     * Maps the option's channel number to a manager method. Channel 1 and any unlisted value both
     * use shareToSocialApp; for example, a channel of 7 behaves like 1.
     */
    private void shareByChannel(int shareChannel) {
        switch (shareChannel) {
            case 1:
                ShareToolManager.getInstance().shareToSocialApp(UxSocialShareActivity.this, shareInfo);
                break;
            case 2:
                ShareToolManager.getInstance().shareToWechatFriends(UxSocialShareActivity.this, shareInfo);
                break;
            case 3:
                ShareToolManager.getInstance().shareToPlatform(UxSocialShareActivity.this, shareInfo);
                break;
            case 4:
                ShareToolManager.getInstance().shareToPlatformWithType(UxSocialShareActivity.this, shareInfo);
                break;
            case 5:
                ShareToolManager.getInstance().shareViaSdkWithType(UxSocialShareActivity.this, shareInfo);
                break;
            default:
                ShareToolManager.getInstance().shareToSocialApp(UxSocialShareActivity.this, shareInfo);
                break;
        }
    }

    private void initViews() {
        titleText = findViewById(R.id.tv_share_activity_title);
        wechatButton = findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = findViewById(R.id.social_share_sb_weibo);
        qqButton = findViewById(R.id.social_share_sb_qq);
        qrCodeButton = findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = findViewById(R.id.social_share_sb_qq_zone);
        reportButton = findViewById(R.id.share_report);
        reportLayout = findViewById(R.id.report_layout);
        linkButton = findViewById(R.id.share_link);
        phoneButton = findViewById(R.id.social_share_sb_phone);
        longPicButton = findViewById(R.id.share_long_pic);
        pullBlackButton = findViewById(R.id.share_pull_black);
    }

    /**
     * Compares the current configuration's orientation with portrait.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 上报友盟事件
     *
     * @param buttonType 点击类型，1 新浪微博 2 微信好友 3 微信朋友圈 4 qq 好友 5 qq空间 6 复制链接
     */
    private void reportUmengEvent(int buttonType) {
        // Returns silently at each missing piece: no share info, no callback, or a null or empty
        // parameter map.
        if (shareInfo == null) {
            return;
        }
        SocialShareMob shareMob = shareInfo.getCallback();
        if (shareMob == null) {
            return;
        }
        HashMap<String, String> params = shareMob.getMobClickAgentMap();
        if (params == null || params.size() <= 0) {
            return;
        }
        // Puts the button code under a fixed key into the callback's map, then logs it under the
        // callback's event id. For example, a QQ zone tap logs "5"; a later tap overwrites the
        // same key.
        params.put("Um_Key_button_type1", String.valueOf(buttonType));
        AnalyticsUtil.logEventData(shareMob.getEventId(), params);
    }

    /**
     * 是否显示举报按钮
     */
    private boolean shouldShowReport() {
        // Returns true only when the options exist, the report flag is 0, and the share info has a
        // report bean that says to show; the bean has the final say.
        if (displayOptions != null && displayOptions.getReportDisplay() == 0) {
            if (shareInfo != null) {
                DataReportBean report = shareInfo.getReportBean();
                if (report != null) {
                    return report.shouldShowReport();
                }
            }
        }
        return false;
    }

    /**
     * 是否显示拉黑按钮
     */
    private boolean shouldShowPullBlack() {
        // Uses the same chain as shouldShowReport, with the block flag and the block bean.
        if (displayOptions != null && displayOptions.getPullBlackDisplay() == 0) {
            if (shareInfo != null) {
                DataPullBlackBean data = shareInfo.getPullBlackBean();
                if (data != null) {
                    return data.shouldShowPullBlack();
                }
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning from another app, the manager decides whether to close the sheet after a
        // link share.
        ShareToolManager.getInstance().finishIfLinkShare(this);
    }

    /**
     * Delivered on the main thread. Any poster can close the sheet by sending an
     * ActivityFinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityFinishEvent event) {
        finish();
    }

    /**
     * No thread mode is given, so it runs on the poster's thread. Statuses -1, 200, 100 and 101
     * close the sheet; any other status keeps it open.
     */
    @Subscribe
    public void onShareResult(ResultStatus resultStatus) {
        int errorCode = resultStatus.getStatus();
        if (errorCode == -1 || errorCode == 200 ||
                errorCode == 100 || errorCode == 101) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when onCreate ended before registration.
        if (eventBusRegistered) {
            EventBusHelper.unregister(this);
        }
    }
}
