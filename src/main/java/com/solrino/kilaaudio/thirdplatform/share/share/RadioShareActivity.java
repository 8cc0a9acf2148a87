/*
 * Shows a bottom-anchored share sheet for one SocialShareInfo, with a ShareDisplayOptions object
 * that decides which buttons appear and how each channel shares. start packs both objects into the
 * intent. onCreate unpacks them, binds the views and listeners, then loads the poster and applies
 * the options. Each channel button writes its channel code into the shared shareData and
 * dispatches through shareByType to the ShareManager singleton, then reports an analytics event.
 * The sheet closes on cancel, on a PlayFinishEvent, on selected ShareResultEvent codes, or after
 * some actions. Activity results and restarts are forwarded to ShareManager.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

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

import actionlistener.ContextActionListener;
import analytics.EventReporter;
import clicklistener.SingleClickListener;
import events.EventBusHelper;
import sharemodel.SocialShareEntity;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.WechatUtils;
import com.solrino.radio.play.PlayFinishEvent;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ShareResultEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All state lives in shareData and options, and both stay null when the launching intent carried
 * no extras.
 */
public class RadioShareActivity extends com.solrino.base.baseclass.BaseActivity {

    private static final String TAG = "RadioShareActivity";

    private TextView titleView, cancelView;

    /**
     * Bound in initViews, shown or hidden in applyShareOptions, and wired in initListener.
     */
    private ShareButton wechatButton, wechatTimelineButton, weiboButton, qqButton, qqZoneButton, foxdormButton,
            qrcodeButton, reportButton, linkButton, phoneButton, longPicButton, pullBlackButton;

    private View reportLayout;


    /**
     * start and initData must use the same keys, or initData reads null for both objects.
     */
    private static final String SHARE_DATA_KEY = "share_data";
    private static final String OPTIONS_DATA_KEY = "options_data";

    /**
     * Set once in initData and mutated by the channel handlers through setShareChannel before
     * sharing; most handlers check it for null, while the QR code, phone and poster handlers pass
     * it on as is.
     */
    private SocialShareInfo shareData;

    /**
     * When null, applyShareOptions returns early so the layout defaults stay, and channel buttons
     * fall back to share type 1.
     */
    private ShareDisplayOptions options;

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Filled from the poster card URL; tapping it opens RadioPosterShareActivity with the same
     * data and options.
     */
    private ImageView posterPreviewImage;

    /**
     * Both objects go in as Serializable extras, and the slide-in animation is set right after
     * startActivity so it applies to this launch, pairing with the slide-out in finish.
     */
    public static void start(Context mContext, SocialShareInfo mShareData, ShareDisplayOptions mOptions) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_DATA_KEY, mShareData);
        bundle.putSerializable(OPTIONS_DATA_KEY, mOptions);
        intent.putExtras(bundle);
        intent.setClass(mContext, RadioShareActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.es_snack_in, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then ShareManager gets the same result together
        // with this activity.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit uses the slide-out; each close path in this class
        // goes through finish and gets it.
        this.overridePendingTransition(0, R.anim.es_snack_out);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, and lets ShareManager react with
        // this activity as context.
        ShareManager.getInstance().onRestart(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_share);
        // Bottom gravity plus full width and wrapped height make the window a sheet along the
        // bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Order matters: initListener needs the views from initViews, and loadPosterAndUpdateViews
        // needs both the data from initData and the bound views.
        initData();
        initViews();
        initListener();
        loadPosterAndUpdateViews();
        EventBusHelper.register(this);
        // Guards the unregister in onDestroy.
        registered = true;
    }

    private boolean registered = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registered)
            EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayFinishEvent playFinishEvent) {
        // A play-finish event closes the sheet on the main thread.
        finish();
    }

    //获取posterUrl 更新UI
    private void loadPosterAndUpdateViews() {
        // The poster loads only when posterInfo exists, with the default drawable as placeholder
        // and a requested size of 180 by 320.
        if (shareData != null && shareData.getPosterInfo() != null) {
            ImageLoader.getInstance().loadImage(posterPreviewImage,
                    shareData.getPosterInfo().getCardUrl(),
                    R.drawable.radio_drama_detail_share_default, 180, 320);
        }
        // Options are applied whether or not a poster was loaded.
        applyShareOptions();
    }

    private void applyShareOptions() {
        if (options == null) {
            return;
        }
        // A value of 0 means show, which matches View.VISIBLE being 0; any other value hides the
        // button with GONE, so it takes no space.
        weiboButton.setVisibility(options.getWeiboVisibility() == 0 ? View.VISIBLE : View.GONE);
        wechatButton.setVisibility(options.getWechatVisibility() == 0 ? View.VISIBLE : View.GONE);
        wechatTimelineButton.setVisibility(options.getWechatTimelineVisibility() == 0 ? View.VISIBLE : View.GONE);
        qqButton.setVisibility(options.getQqVisibility() == 0 ? View.VISIBLE : View.GONE);
        qqZoneButton.setVisibility(options.getQzoneVisibility() == 0 ? View.VISIBLE : View.GONE);
        qrcodeButton.setVisibility(options.getQrcodeVisibility() == 0 ? View.VISIBLE : View.GONE);
        phoneButton.setVisibility(options.getPhoneVisibility() == 0 ? View.VISIBLE : View.GONE);
        linkButton.setVisibility(options.getLinkVisibility() == 0 ? View.VISIBLE : View.GONE);
        longPicButton.setVisibility(options.getLongPicVisibility() == 0 ? View.VISIBLE : View.GONE);
        // Report, pull-black and foxdorm need more than the option flag; see their should-show
        // helpers.
        reportButton.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
        pullBlackButton.setVisibility(shouldShowPullBlack() ? View.VISIBLE : View.GONE);
        foxdormButton.setVisibility(shouldShowFoxdorm() ? View.VISIBLE : View.GONE);
        // Title and poster depend only on a non-empty card URL, so a title set in options stays
        // hidden without one.
        titleView.setVisibility(hasCardUrl() ? View.VISIBLE : View.GONE);
        posterPreviewImage.setVisibility(hasCardUrl() ? View.VISIBLE : View.GONE);
        // An empty options title keeps the layout's text.
        if (!StringUtils.isEmpty(options.getTitle())) {
            titleView.setText(options.getTitle());
        }
        if (reportLayout != null) {
            // The row shows if any of its five entries is shown; for example, phone set to 8 with
            // long picture set to 0 still shows it.
            if (options.getPhoneVisibility() == 0 || options.getLongPicVisibility() == 0
                    || options.getLinkVisibility() == 0 || shouldShowReport() || shouldShowPullBlack()) {
                reportLayout.setVisibility(View.VISIBLE);
            } else {
                reportLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * False when shareData, posterInfo or the card URL is missing, or when the URL is empty.
     */
    private boolean hasCardUrl() {
        return shareData != null
                && shareData.getPosterInfo() != null
                && !TextUtils.isEmpty(shareData.getPosterInfo().getCardUrl());
    }

    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        int code = event.getCode();
        // Only these four codes close the sheet; any other code, such as 0, leaves it open.
        if (code == -1
                || code == 200
                || code == 100
                || code == 101) {
            finish();
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null, which the rest of the class treats as absent data.
            options = (ShareDisplayOptions) bundle.getSerializable(OPTIONS_DATA_KEY);
            shareData = (SocialShareInfo) bundle.getSerializable(SHARE_DATA_KEY);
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
                // The install check comes before any change to shareData, so nothing is altered or
                // reported when it fails.
                if (!WechatUtils.isWechatInstalled(RadioShareActivity.this)) {
                    ToastUtils.show(R.string.uninstall_wechat_client);
                    return;
                }
                if (null != shareData) {
                    // The same value is written as the share channel and reported as the button
                    // type.
                    shareData.setShareChannel(-200000);
                    // A null options object falls back to type 1, which shareByType sends to
                    // shareNormal.
                    int type = options != null ? options.getWechatShareType() : 1;
                    shareByType(type);
                    reportButtonType(-200000);
                }
            }
        });
        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WechatUtils.isWechatInstalled(RadioShareActivity.this)) {
                    ToastUtils.show(R.string.uninstall_wechat_client);
                    return;
                }
                if (null != shareData) {
                    // Same flow as the button above, with its own channel code and share type
                    // getter.
                    shareData.setShareChannel(-200001);
                    int type = options != null ? options.getWechatTimelineShareType() : 1;
                    shareByType(type);
                    reportButtonType(-200001);
                }

            }
        });

        weiboButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (null != shareData) {
                    // Same flow again: set the channel, share by the configured type, then report.
                    shareData.setShareChannel(-100000);
                    int type = options != null ? options.getWeiboShareType() : 1;
                    shareByType(type);
                    reportButtonType(-100000);
                }
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareData) {
                    shareData.setShareChannel(-300000);
                    int type = options != null ? options.getQqShareType() : 1;
                    shareByType(type);
                    reportButtonType(-300000);
                }
            }
        });
        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareData) {
                    shareData.setShareChannel(-300001);
                    int type = options != null ? options.getQzoneShareType() : 1;
                    shareByType(type);
                    reportButtonType(-300001);
                }
            }
        });
        foxdormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null && shareData.getPosterInfo() != null) {
                    // Posts a result event with the poster id when one exists, and closes the
                    // sheet either way.
                    EventBusHelper.post(new ShareResultEvent(6, 11, shareData.getPosterInfo().getId()));
                }
                finish();
            }
        });

        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QR code and phone sharing leave the sheet open; it closes later through a share
                // result, cancel or back.
                ShareManager.getInstance().shareQrCode(RadioShareActivity.this, shareData);
            }
        });
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().shareByPhone(RadioShareActivity.this, shareData);
            }
        });
        reportButton.setOnClickListener(new ContextActionListener() {
            @Override
            public Context getContext() {
                return RadioShareActivity.this;
            }

            @Override
            public void onInterrupted() {
                RadioShareActivity.this.finish();
            }

            @Override
            public void onAction(View view) {
                if (shareData != null) {
                    ShareManager.getInstance().report(RadioShareActivity.this, shareData.getReportBean());
                    finish();
                }
            }
        });
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // finish only schedules the close, so reportButtonType still runs after it,
                    // here with button type 6.
                    ShareManager.getInstance().copyLink(shareData);
                    finish();
                    reportButtonType(6);
                }
            }
        });
        longPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // Long picture sharing leaves the sheet open.
                    ShareManager.getInstance().shareLongPic(RadioShareActivity.this, shareData);
                }
            }
        });
        pullBlackButton.setOnClickListener(new ContextActionListener() {
            @Override
            public Context getContext() {
                return RadioShareActivity.this;
            }

            @Override
            public void onInterrupted() {
                RadioShareActivity.this.finish();
            }

            @Override
            public void onAction(View view) {
                if (shareData != null) {
                    // Unlike report, pull-black does not close the sheet from onAction.
                    ShareManager.getInstance().pullBlack(RadioShareActivity.this, shareData);
                }
            }
        });


        posterPreviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the poster screen opens, and this sheet stays
                // underneath.
                reportSharePicClick();
                RadioPosterShareActivity.launch(RadioShareActivity.this, shareData, options);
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
        posterPreviewImage = findViewById(R.id.iv_poster_preview);
        cancelView = findViewById(R.id.tv_share_cancel);
    }

    private boolean shouldShowFoxdorm() {
        // Unlike report and pull-black, foxdorm depends only on the option flag.
        if (options == null) {
            return false;
        }

        return options.getFoxdormVisibility() == 0;
    }

    /**
     * Needs a share entity with a non-empty params map. It adds the button type key and reports
     * under the entity's own event name; for example, the first WeChat button puts "-200000" under
     * Um_Key_button_type1.
     */
    private void reportButtonType(int shareChannel) {
        if (shareData == null) {
            return;
        }
        SocialShareEntity shareEntity = shareData.getShareEntity();
        if (shareEntity == null) {
            return;
        }
        HashMap<String, String> base = shareEntity.getParams();
        if (base == null) {
            return;
        }
        // An empty map means nothing is reported, so the key is never added to an empty map.
        if (base.size() <= 0) return;
        base.put("Um_Key_button_type1", String.valueOf(shareChannel));
        EventReporter.reportEvent(shareEntity.getEventName(), base);
    }

    // 上报点击海报分享的事件
    private void reportSharePicClick() {
        // Same guards as reportButtonType, but with a fixed event name and no button type key.
        if (shareData == null) {
            return;
        }
        SocialShareEntity shareEntity = shareData.getShareEntity();
        if (shareEntity == null) {
            return;
        }
        HashMap<String, String> base = shareEntity.getParams();
        if (base == null) {
            return;
        }
        if (base.size() <= 0) return;
        EventReporter.reportEvent("Um_Event_click_sharePic", base);
    }

    private void shareByType(int type) {
        // Types 2 to 5 pick the encrypted variants; type 1 and any unknown value use shareNormal.
        switch (type) {
            case 2:
                ShareManager.getInstance().shareEncryptLink(this, shareData);
                break;
            case 3:
                ShareManager.getInstance().shareEncryptLongPic(this, shareData);
                break;
            case 4:
                ShareManager.getInstance().shareEncryptWechat(this, shareData);
                break;
            case 5:
                ShareManager.getInstance().shareEncryptVideo(this, shareData);
                break;
            case 1:
            default:
                ShareManager.getInstance().shareNormal(this, shareData);
                break;
        }
    }

    private boolean shouldShowReport() {
        // Both the option flag and the report bean must agree; a missing bean, data or options
        // hides the button.
        if (options != null && options.getReportVisibility() == 0) {
            if (shareData != null) {
                DataReportBean dataReportBean = shareData.getReportBean();
                if (dataReportBean != null) {
                    return dataReportBean.shouldShowReport();
                }
            }
        }

        return false;
    }

    private boolean shouldShowPullBlack() {
        // Same two-level check as shouldShowReport, applied to the pull-black bean.
        if (options != null && options.getPullBlackVisibility() == 0) {
            if (shareData != null) {
                DataPullBlackBean dataPullBlackBean = shareData.getPullBlackBean();
                if (dataPullBlackBean != null) {
                    return dataPullBlackBean.shouldShowPullBlack();
                }
            }
        }

        return false;
    }

}
