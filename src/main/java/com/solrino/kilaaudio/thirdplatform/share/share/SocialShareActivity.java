/*
 * Shows a share sheet anchored to the bottom of the screen, built from a ShareDisplayOptions and a
 * SocialShareInfo passed as serializable extras. onCreate sizes the window, reads the extras,
 * binds the views, attaches listeners and only then sets visibility, because that step needs both
 * the views and the extras. Each platform button writes a platform code into the shared shareInfo,
 * hands the share to a ShareManager flow chosen by shareWithType, and reports an analytics event.
 * ShareManager's singleton does the sharing and also receives this activity's result and restart
 * callbacks. EventBus events close the sheet when playback finishes or when certain share results
 * arrive.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import click.OnSingleClickListener;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.WechatUtils;
import com.solrino.radio.play.PlayFinishEvent;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ShareResultEvent;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import event.EventBusHelper;
import shareaction.ShareActionListener;
import sharereport.ShareContent;
import statistics.EventReporter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialShareActivity extends FragmentActivity {

    private static final String TAG = "SocialShareActivity";

    /**
     * Stays null when the intent has no extras or lacks the key. Every reader checks for null, and
     * a null value leaves button visibility as the layout declares it.
     */
    private ShareDisplayOptions displayOptions;

    /**
     * Shared, mutable share payload: platform buttons call setSharePlatform on it before passing
     * it to ShareManager, so the last tapped platform code is the one it carries.
     */
    private SocialShareInfo shareInfo;

    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton weiboButton;
    private ShareButton qqButton;
    private ShareButton qqZoneButton;
    private ShareButton qrcodeButton;
    private ShareButton linkButton;
    private ShareButton phoneButton;

    private ShareButton reportButton;

    private ShareButton longPicButton;

    private ShareButton pullBlackButton;

    private TextView titleText;
    /**
     * May be null if the layout has no report_layout view, which is why updateButtonVisibility
     * checks it before use.
     */
    private View reportLayout;
    /**
     * Set only after registration succeeds at the end of onCreate, so onDestroy unregisters only
     * an activity that was actually registered.
     */
    private boolean registered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window attributes are applied before super.onCreate. Bottom gravity, zero decor padding,
        // full width and wrap-content height make the activity sit as a strip at the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_share);

        // Without extras both fields stay null. The sheet still opens, but platform buttons then
        // do nothing and visibility is not adjusted.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            displayOptions = (ShareDisplayOptions) bundle.getSerializable(
                    "display_btnoptions");
            shareInfo = (SocialShareInfo) bundle.getSerializable("social_share_info");
        }
        // Order matters: listeners and visibility dereference the button fields, so the views must
        // be bound first.
        initViews();
        initListener();
        updateButtonVisibility();

        EventBusHelper.register(this);
        registered = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registered) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every close path, whether from buttons, events or back: no enter animation,
        // and es_snack_out as the exit animation.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareManager together with this activity, after the
        // framework's own handling.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // ShareManager is told each time the activity comes back from the stopped state.
        ShareManager.getInstance().onRestart(this);
    }

    /**
     * Does nothing when displayOptions is null. A button is shown only when its option equals
     * View.VISIBLE exactly. Any other value, INVISIBLE included, becomes GONE, so a hidden button
     * never keeps its space. For example, getQqVisibility() returning View.INVISIBLE hides
     * qqButton entirely.
     */
    private void updateButtonVisibility() {
        if (displayOptions != null) {
            weiboButton.setVisibility(displayOptions.getWeiboVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(displayOptions.getWechatVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            wechatTimelineButton.setVisibility(displayOptions.getWechatTimelineVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(displayOptions.getQqVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(displayOptions.getQqZoneVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            qrcodeButton.setVisibility(displayOptions.getQrcodeVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            phoneButton.setVisibility(displayOptions.getPhoneVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            linkButton.setVisibility(displayOptions.getLinkVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            longPicButton.setVisibility(displayOptions.getLongPicVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

            // Report and pull-black need more than the option. The data bean on shareInfo must
            // also allow them; see isReportVisible and isPullBlackVisible.
            reportButton.setVisibility(isReportVisible() ? View.VISIBLE : View.GONE);
            pullBlackButton.setVisibility(isPullBlackVisible() ? View.VISIBLE : View.GONE);
            // An empty or null title keeps whatever text the layout provides.
            if (!StringUtils.isEmpty(displayOptions.getTitle())) {
                titleText.setText(displayOptions.getTitle());
            }
            // The secondary row is shown when at least one of phone, long picture, link, report or
            // pull-black is shown. If only linkButton is visible, the row stays visible. If all
            // five are hidden, the row is GONE. The WeChat, Weibo, QQ and QR buttons do not affect
            // it.
            if (reportLayout != null) {
                reportLayout
                        .setVisibility((displayOptions.getPhoneVisibility() == View.VISIBLE) || (displayOptions.getLongPicVisibility() == View.VISIBLE)
                                || (displayOptions.getLinkVisibility() == View.VISIBLE) || isReportVisible()
                                || isPullBlackVisible() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns true only for ORIENTATION_PORTRAIT. Landscape and any other orientation value, such
     * as undefined, return false.
     */
    private boolean isPortrait() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    private void initViews() {
        titleText = findViewById(R.id.tv_share_activity_title);
        wechatButton = (ShareButton) findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = (ShareButton) findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = (ShareButton) findViewById(R.id.social_share_sb_weibo);
        qqButton = (ShareButton) findViewById(R.id.social_share_sb_qq);
        qrcodeButton = (ShareButton) findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = (ShareButton) findViewById(R.id.social_share_sb_qq_zone);
        reportButton = (ShareButton) findViewById(R.id.share_report);
        reportLayout = findViewById(R.id.report_layout);
        linkButton = (ShareButton) findViewById(R.id.share_link);
        phoneButton = (ShareButton) findViewById(R.id.social_share_sb_phone);
        longPicButton = (ShareButton) findViewById(R.id.share_long_pic);
        pullBlackButton = (ShareButton) findViewById(R.id.share_pull_black);
    }

    private void initListener() {
        // Cancel closes the sheet without sharing or tracking.
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both WeChat buttons stop here with a toast when the client is not installed,
                // before shareInfo is touched.
                if (!WechatUtils.isWechatInstalled(SocialShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                // With no shareInfo the tap is silently ignored.
                if (shareInfo != null) {
                    shareInfo.setSharePlatform(-200000);
                    // Defaults to type 1, the WeChat friend flow, when there are no options. The
                    // configured type can send this button to a different flow: a WeChat share
                    // type of 3 runs shareToQq while the platform code stays -200000.
                    int shareType = 1;
                    if (displayOptions != null) {
                        shareType = displayOptions.getWechatShareType();
                    }
                    shareWithType(shareType);
                    trackButtonType(-200000);
                }
            }
        });

        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WechatUtils.isWechatInstalled(SocialShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                if (shareInfo != null) {
                    shareInfo.setSharePlatform(-200001);
                    int shareType = 1;
                    if (displayOptions != null) {
                        shareType = displayOptions.getWechatTimelineShareType();
                    }
                    shareWithType(shareType);
                    trackButtonType(-200001);
                }
            }
        });

        // Only this button uses OnSingleClickListener, so its work sits in onSingleClick rather
        // than onClick.
        weiboButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (shareInfo != null) {
                    shareInfo.setSharePlatform(-100000);
                    int shareType = 1;
                    if (displayOptions != null) {
                        shareType = displayOptions.getWeiboShareType();
                    }
                    shareWithType(shareType);
                    trackButtonType(-100000);
                }
            }
        });

        // The QQ and Qzone buttons run no client-installed check before sharing.
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    shareInfo.setSharePlatform(-300000);
                    int shareType = 1;
                    if (displayOptions != null) {
                        shareType = displayOptions.getQqShareType();
                    }
                    shareWithType(shareType);
                    trackButtonType(-300000);
                }
            }
        });

        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    shareInfo.setSharePlatform(-300001);
                    int shareType = 1;
                    if (displayOptions != null) {
                        shareType = displayOptions.getQqZoneShareType();
                    }
                    shareWithType(shareType);
                    trackButtonType(-300001);
                }
            }
        });

        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the QR flow directly, without checking shareInfo, tracking or closing the
                // sheet.
                ShareManager.getInstance().shareToQrcode(SocialShareActivity.this, shareInfo);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().shareByPhone(SocialShareActivity.this, shareInfo);
            }
        });

        // ShareActionListener takes the context and a finish callback from this activity. The work
        // happens in onAction.
        reportButton.setOnClickListener(new ShareActionListener() {
            @Override
            public Context getContext() {
                return SocialShareActivity.this;
            }

            @Override
            public void onFinish() {
                SocialShareActivity.this.finish();
            }

            @Override
            public void onAction(View v) {
                if (shareInfo != null) {
                    // The report bean is passed as is, and the sheet closes right after the
                    // request is handed off.
                    ShareManager.getInstance().reportContent(SocialShareActivity.this, shareInfo.getReportBean());
                    SocialShareActivity.this.finish();
                }
            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    // finish() only schedules the close, so tracking with button type 6 still runs
                    // afterwards.
                    ShareManager.getInstance().copyLink(shareInfo);
                    finish();
                    trackButtonType(6);
                }
            }
        });

        longPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    // The long-picture flow leaves the sheet open and records no tracking event.
                    ShareManager.getInstance().shareLongPic(SocialShareActivity.this, shareInfo);
                }
            }
        });

        pullBlackButton.setOnClickListener(new ShareActionListener() {
            @Override
            public Context getContext() {
                return SocialShareActivity.this;
            }

            @Override
            public void onFinish() {
                SocialShareActivity.this.finish();
            }

            @Override
            public void onAction(View v) {
                if (shareInfo != null) {
                    // Unlike report, this action does not close the sheet itself. Closing is left
                    // to the listener's onFinish callback or to a later event.
                    ShareManager.getInstance().shareToPullBlack(SocialShareActivity.this, shareInfo);
                }
            }
        });
    }

    // Picks the share flow by the share type configured for the tapped platform
    private void shareWithType(int shareType) {
        switch (shareType) {
            case 1:
                ShareManager.getInstance().shareToWechat(this, shareInfo);
                break;
            case 2:
                ShareManager.getInstance().shareToWechatTimeline(this, shareInfo);
                break;
            case 3:
                ShareManager.getInstance().shareToQq(this, shareInfo);
                break;
            case 4:
                ShareManager.getInstance().shareToWeibo(this, shareInfo);
                break;
            case 5:
                ShareManager.getInstance().shareToQzone(this, shareInfo);
                break;
            // Any unlisted type falls back to the WeChat friend flow, e.g. 0 or 6.
            default:
                ShareManager.getInstance().shareToWechat(this, shareInfo);
                break;
        }
    }

    /**
     * Reports only when shareInfo, its ShareContent and a non-empty parameter map all exist. The
     * button type is written into the content's own map under a fixed key, so later taps overwrite
     * it. A WeChat tap stores "-200000" and reports under the content's event key.
     */
    private void trackButtonType(int buttonType) {
        if (null == shareInfo) {
            return;
        }
        ShareContent shareContent = shareInfo.getShareContent();
        if (null == shareContent) {
            return;
        }

        HashMap<String, String> map = shareContent.getEventParams();

        if (null != map && map.size() > 0) {
            map.put("Um_Key_button_type1", String.valueOf(buttonType));
            EventReporter.reportEvent(shareContent.getEventKey(), map);
        }
    }

    /**
     * Shown only when all of these hold: the option equals VISIBLE, shareInfo and its report bean
     * exist, and the bean's shouldShowReport is true. Any missing link yields false.
     */
    private boolean isReportVisible() {
        boolean visible = false;
        if (displayOptions != null && displayOptions.getReportVisibility() == View.VISIBLE) {
            if (shareInfo != null) {
                DataReportBean reportBean = shareInfo.getReportBean();
                if (reportBean != null) {
                    visible = reportBean.shouldShowReport();
                }
            }
        }
        return visible;
    }

    /**
     * Same chain as isReportVisible, applied to the pull-black option and bean.
     */
    private boolean isPullBlackVisible() {
        boolean visible = false;
        if (displayOptions != null && displayOptions.getPullBlackVisibility() == View.VISIBLE) {
            if (shareInfo != null) {
                DataPullBlackBean pullBlackBean = shareInfo.getPullBlackBean();
                if (pullBlackBean != null) {
                    visible = pullBlackBean.shouldShowPullBlack();
                }
            }
        }
        return visible;
    }

    /**
     * 广播关闭此页面
     *
     * @param event PlayFinishEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayFinishEvent event) {
        // Any PlayFinishEvent closes the sheet, delivered on the main thread.
        finish();
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread. Only codes -1, 200, 100 and
     * 101 close the sheet; any other code leaves it open.
     */
    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        switch (event.getCode()) {
            case -1:
            case 200:
            case 100:
            case 101:
                finish();
                break;
        }
    }

}
