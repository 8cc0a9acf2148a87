/*
 * Shows a bottom-anchored share sheet for a SocialShareInfo and ShareOptions passed through the
 * intent extras by start. onCreate reads the extras, binds the views, attaches click handlers,
 * loads the poster thumbnail and sets which buttons show, in that order, since listeners and
 * visibility both need bound views. Each platform button stamps a share-type code on shareData,
 * picks a delivery mode from ShareOptions that shareByType maps to a ShareToolManager call, and
 * logs an analytics event through reportShareClick. The sheet closes on its own when a
 * ResultStatus event carries one of four status values, when an ActivityFinishEvent arrives, or
 * when ShareToolManager decides so on restart or activity result. EventBus registration made in
 * onCreate is released in onDestroy.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.collect.share.utils.ShareConfig;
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

import app.event2.ActivityFinishEvent;
import app.eventbus.EventBusHelper;
import analytics3.AnalyticsUtil;
import social.SocialShareMob;
import ui.click.DebouncedClickListener;
import app.ui.LoginClickListener;

/**
 * 分享弹窗
 */
public class RadioShareActivity extends BaseActivity {
    private static final String TAG = "RadioShareActivity";
    private static final String KEY_SHARE_DATA = "share_data";
    private static final String KEY_OPTIONS_DATA = "options_data";

    /**
     * Set right after registering, so onDestroy only unregisters a subscriber that was actually
     * registered.
     */
    private boolean isRegistered = false;

    private SocialShareInfo shareData;
    private ShareOptions shareOptions;

    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton weiboButton;
    private ShareButton qqButton;
    private ShareButton qrcodeButton;
    private ShareButton qqZoneButton;
    private ImageView posterPreview;
    private ShareButton foxdormButton;
    private View reportLayout;
    private ShareButton reportButton;
    private ShareButton linkButton;
    private TextView cancelView;
    private TextView titleView;
    private ShareButton phoneButton;
    private ShareButton longPicButton;
    private ShareButton pullBlackButton;

    /**
     * When the context is an Activity, the page slides in with the enter animation. Any other
     * Context type starts the page without it.
     */
    public static void start(Context context, SocialShareInfo shareData, ShareOptions shareOptions) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHARE_DATA, shareData);
        bundle.putSerializable(KEY_OPTIONS_DATA, shareOptions);
        intent.putExtras(bundle);
        intent.setClass(context, RadioShareActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result, with this activity, to ShareToolManager, which then decides
        // whether the sheet finishes.
        ShareToolManager.getInstance().onActivityResultAndFinish(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_radio_share);

        // Anchors the window to the bottom and sizes it full width and as tall as its content, so
        // the page appears as a sheet over the caller.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initData();
        initViews();
        initListener();
        // Must run after initViews and initData, because it reads both shareData and every bound
        // view.
        loadPosterAndUpdate();

        // 注册EventBus
        EventBusHelper.register(this);
        isRegistered = true;
    }

    private void loadPosterAndUpdate() {
        // The thumbnail is requested at 180 by 320 with the default share drawable as placeholder;
        // with no share scene nothing is loaded, but visibility is still updated.
        if (shareData != null && shareData.getShareScene() != null) {
            UxinImageLoader.getInstance().displayWithSize(posterPreview,
                shareData.getShareScene().getCardUrl(), R.drawable.radio_drama_detail_share_default, 180, 320);
        }
        updateButtonVisibility();
    }

    private void updateButtonVisibility() {
        // With null options nothing here runs, so each button keeps its layout default and the
        // foxdorm button keeps the visibility set from ShareConfig in initViews.
        if (shareOptions != null) {
            // A hide flag of 0 shows its button and any other value hides it.
            weiboButton.setVisibility(shareOptions.getHideWeibo() == 0 ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(shareOptions.getHideWechat() == 0 ? View.VISIBLE : View.GONE);
            wechatTimelineButton.setVisibility(shareOptions.getHideWechatTimeline() == 0 ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(shareOptions.getHideQq() == 0 ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(shareOptions.getHideQqZone() == 0 ? View.VISIBLE : View.GONE);
            qrcodeButton.setVisibility(shareOptions.getHideQrCode() == 0 ? View.VISIBLE : View.GONE);
            phoneButton.setVisibility(shareOptions.getHidePhone() == 0 ? View.VISIBLE : View.GONE);
            linkButton.setVisibility(shareOptions.getHideLink() == 0 ? View.VISIBLE : View.GONE);
            longPicButton.setVisibility(shareOptions.getHideLongPic() == 0 ? View.VISIBLE : View.GONE);
            reportButton.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
            pullBlackButton.setVisibility(shouldShowPullBlack() ? View.VISIBLE : View.GONE);
            // When options exist this overrides the ShareConfig choice made in initViews, so
            // getHideFoxdorm alone decides the foxdorm button.
            foxdormButton.setVisibility(isShareEnabled() ? View.VISIBLE : View.GONE);
            // Title and poster show only when the share scene has a non-empty card URL.
            titleView.setVisibility(hasCardUrl() ? View.VISIBLE : View.GONE);
            posterPreview.setVisibility(hasCardUrl() ? View.VISIBLE : View.GONE);

            // 设置标题
            if (!StringUtils.isBlank(shareOptions.getTitle())) {
                titleView.setText(shareOptions.getTitle());
            }

            if (reportLayout != null) {
                // The row shows if at least one of its five entries is shown; for example
                // hidePhone 1, hideLongPic 1 and hideLink 0 still show it because the link entry
                // is visible.
                if (shareOptions.getHidePhone() == 0
                    || shareOptions.getHideLongPic() == 0
                    || shareOptions.getHideLink() == 0
                    || shouldShowReport()
                    || shouldShowPullBlack()) {
                    reportLayout.setVisibility(View.VISIBLE);
                } else {
                    reportLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void shareByType(int shareType) {
        // Codes 1 to 5 each pick one ShareToolManager method; any other code falls back to the
        // same call as 1.
        switch (shareType) {
            case 1:
                ShareToolManager.getInstance().shareToSocialApp(this, shareData);
                break;
            case 2:
                ShareToolManager.getInstance().shareToWechatFriends(this, shareData);
                break;
            case 3:
                ShareToolManager.getInstance().shareToPlatform(this, shareData);
                break;
            case 4:
                ShareToolManager.getInstance().shareToPlatformWithType(this, shareData);
                break;
            case 5:
                ShareToolManager.getInstance().shareViaSdkWithType(this, shareData);
                break;
            default:
                ShareToolManager.getInstance().shareToSocialApp(this, shareData);
                break;
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void reportShareClick(int shareType) {
        if (shareData == null) {
            return;
        }
        SocialShareMob shareMob = shareData.getCallback();
        if (null == shareMob) {
            return;
        }
        HashMap<String, String> eventMap = shareMob.getMobClickAgentMap();
        // An empty or null map skips logging; otherwise the share type is put into the map
        // returned by getMobClickAgentMap under one key before the event is sent with the
        // callback's event id.
        if (eventMap != null && eventMap.size() > 0) {
            eventMap.put("Um_Key_button_type1", String.valueOf(shareType));
            AnalyticsUtil.logEventData(shareMob.getEventId(), eventMap);
        }
    }

    private void reportSharePicEvent() {
        if (shareData == null) {
            return;
        }
        SocialShareMob shareMob = shareData.getCallback();
        if (null == shareMob) {
            return;
        }
        HashMap<String, String> eventMap = shareMob.getMobClickAgentMap();
        // Logged under a fixed event name, unlike reportShareClick, and the map is sent without a
        // share-type entry.
        if (eventMap != null && eventMap.size() > 0) {
            AnalyticsUtil.logEventData("Um_Event_click_sharePic", eventMap);
        }
    }

    private void initData() {
        final Bundle arguments = getIntent().getExtras();
        // A missing extras bundle leaves both fields null, which hides every share action guarded
        // by a null check below.
        if (arguments != null) {
            shareOptions = (ShareOptions) arguments.getSerializable(KEY_OPTIONS_DATA);
            shareData = (SocialShareInfo) arguments.getSerializable(KEY_SHARE_DATA);
        }
    }

    private void initListener() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat app is checked first, and a missing client only raises a toast, so
                // shareData is left unchanged.
                if (!ShareHelper.isWeChatInstalled(RadioShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                } else {
                    if (shareData != null) {
                        // The same code is set on shareData before sharing and passed to
                        // reportShareClick, so the share and its analytics event carry one
                        // platform value.
                        shareData.setShareType(-200000);
                        // With null options the delivery mode defaults to 1, the social app share.
                        int shareType = shareOptions != null ? shareOptions.getWechatShareType() : 1;
                        shareByType(shareType);
                        reportShareClick(-200000);
                    }
                }
            }
        });

        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShareHelper.isWeChatInstalled(RadioShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                } else {
                    if (shareData != null) {
                        shareData.setShareType(-200001);
                        int shareType = shareOptions != null ? shareOptions.getWechatTimelineShareType() : 1;
                        shareByType(shareType);
                        reportShareClick(-200001);
                    }
                }
            }
        });

        // Unlike the other platform buttons, this one uses a debounced listener, so rapid repeat
        // taps are dropped.
        weiboButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (shareData != null) {
                    shareData.setShareType(-100000);
                    int shareType = shareOptions != null ? shareOptions.getWeiboShareType() : 1;
                    shareByType(shareType);
                    reportShareClick(-100000);
                }
            }
        });

        // The QQ buttons run no client-installed check before sharing.
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    shareData.setShareType(-300000);
                    int shareType = shareOptions != null ? shareOptions.getQqShareType() : 1;
                    shareByType(shareType);
                    reportShareClick(-300000);
                }
            }
        });

        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    shareData.setShareType(-300001);
                    int shareType = shareOptions != null ? shareOptions.getQqZoneShareType() : 1;
                    shareByType(shareType);
                    reportShareClick(-300001);
                }
            }
        });

        foxdormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null && shareData.getShareScene() != null) {
                    // Posts a sticky ResultStatus carrying the scene id when one exists, and
                    // closes the sheet whether or not anything was posted.
                    EventBusHelper.postSticky(new ResultStatus(6, 11, shareData.getShareScene().getId()));
                }
                finish();
            }
        });

        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToolManager.getInstance().shareQrCode(RadioShareActivity.this, shareData);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToolManager.getInstance().saveToPhone(RadioShareActivity.this, shareData);
            }
        });
        // The report page opens from onLoginRequired and the sheet then closes; onLoginSuccess
        // only closes the sheet.
        reportButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return RadioShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            @Override
            public void onLoginRequired(View view) {
                if (shareData != null) {
                    ShareToolManager.getInstance().openReportPage(RadioShareActivity.this, shareData.getReportBean());
                    finish();
                }
            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // finish only schedules the close, so the click event is still logged after
                    // it.
                    ShareToolManager.getInstance().shareByShortLink(shareData);
                    finish();
                    reportShareClick(6);
                }
            }
        });

        longPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    ShareToolManager.getInstance().shareLongImage(RadioShareActivity.this, shareData);
                }
            }
        });
        // The block dialog opens from onLoginRequired without closing the sheet; onLoginSuccess
        // only closes it.
        pullBlackButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return RadioShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            @Override
            public void onLoginRequired(View view) {
                if (shareData != null) {
                    ShareToolManager.getInstance().showBlockDialog(RadioShareActivity.this, shareData);
                }
            }
        });

        posterPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture event is logged before the poster page opens, and this sheet stays
                // open beneath it.
                reportSharePicEvent();
                RadioPosterShareActivity.launch(
                    RadioShareActivity.this,
                    shareData,
                    shareOptions
                );
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_share_activity_title);
        wechatButton = findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = findViewById(R.id.radio_share_sb_weibo);
        qqButton = findViewById(R.id.social_share_sb_qq);
        qrcodeButton = findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = findViewById(R.id.social_share_sb_qq_zone);
        foxdormButton = findViewById(R.id.radio_share_sb_foxdorm);
        reportButton = findViewById(R.id.share_report);
        reportLayout = findViewById(R.id.report_layout);
        linkButton = findViewById(R.id.share_link);
        phoneButton = findViewById(R.id.social_share_sb_phone);
        longPicButton = findViewById(R.id.share_long_pic);
        pullBlackButton = findViewById(R.id.share_pull_black);
        posterPreview = findViewById(R.id.iv_poster_preview);
        cancelView = findViewById(R.id.tv_share_cancel);

        // Sets only the initial state; updateButtonVisibility overrides it whenever options are
        // present.
        if (ShareConfig.Companion.isFoxdormShareEnabled()) {
            foxdormButton.setVisibility(View.VISIBLE);
        } else {
            foxdormButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Applied on every close path, this exit animation pairs with the slide-in animation used
        // by start.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    private boolean isShareEnabled() {
        if (shareOptions == null) {
            return false;
        }
        return shareOptions.getHideFoxdorm() == 0;
    }

    private boolean hasCardUrl() {
        if (shareData != null && shareData.getShareScene() != null) {
            return !TextUtils.isEmpty(shareData.getShareScene().getCardUrl());
        }
        return false;
    }

    private boolean shouldShowPullBlack() {
        // The button shows only when the option allows it and the pull-black bean exists and
        // itself agrees; any null along the way hides it.
        if (shareOptions != null && shareOptions.getHidePullBlack() == 0) {
            if (shareData != null) {
                DataPullBlackBean pullBlackBean = shareData.getPullBlackBean();
                if (pullBlackBean != null) {
                    return pullBlackBean.shouldShowPullBlack();
                }
            }
        }
        return false;
    }

    private boolean shouldShowReport() {
        // Follows the same rule as shouldShowPullBlack, using the report flag and the report bean.
        if (shareOptions != null && shareOptions.getHideReport() == 0) {
            if (shareData != null) {
                DataReportBean reportBean = shareData.getReportBean();
                if (reportBean != null) {
                    return reportBean.shouldShowReport();
                }
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销EventBus
        if (isRegistered) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * 分享取消、失败或成功时关闭页面
     *
     * @param resultStatus 分享结果状态
     */
    @Subscribe
    public void onShareResult(ResultStatus resultStatus) {
        int status = resultStatus.getStatus();
        // Only these four status values close the sheet; any other value leaves it open.
        if (status == -1 || status == 200 || status == 100 || status == 101) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the user returns to this page, letting ShareToolManager close it after a
        // link share.
        ShareToolManager.getInstance().finishIfLinkShare(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityFinishEvent event) {
        finish();
    }
}
