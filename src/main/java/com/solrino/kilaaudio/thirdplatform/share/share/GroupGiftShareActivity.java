/*
 * Shows a bottom-anchored share sheet for a group gift. The share payload and display options
 * arrive as serializable extras, are read once in onCreate, and then decide both which buttons
 * appear and what each button hands to the ShareManager singleton. Each platform button writes a
 * platform code into the shared payload, picks a content channel from the options (falling back to
 * 1), and calls shareByChannel. Tapping the card preview opens the poster screen, and onResume
 * resets the preview highlight to the link side. Share outcomes come back through the event bus,
 * and activity results and restarts are forwarded to ShareManager; certain result codes close the
 * sheet.
 */
package com.solrino.kilaaudio.thirdplatform.share.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import check.CheckClickListener;
import clicklistener.NoDoubleClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.utils.WechatUtils;
import com.solrino.router.share.ShareDisplayOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.dynamic.ShareResultEvent;

import org.greenrobot.eventbus.Subscribe;

public class GroupGiftShareActivity extends BaseActivity {

    private static final String TAG = "GroupGiftShareActivity";
    /**
     * These keys are used by both launch and initData, and the same literal strings appear in
     * RadioPosterShareActivity.launch, so renaming one requires renaming all of them.
     */
    private static final String SHARE_DATA_KEY = "share_data";
    private static final String OPTIONS_DATA_KEY = "options_data";

    // Data
    private SocialShareInfo mShareData;
    /**
     * Both fields stay null when the intent carries no extras bundle, so most click handlers and
     * the visibility checks test them before use.
     */
    private ShareDisplayOptions mShareOptions;

    // Views
    private ShareButton mWeiboButton;
    private ShareButton mWechatButton;
    private ShareButton mWechatTimelineButton;
    private ShareButton mQQButton;
    private ShareButton mQQZoneButton;
    private ShareButton mQRCodeButton;
    private ShareButton mLinkButton;
    private ShareButton mPhoneButton;
    private ShareButton mReportButton;
    private ShareButton mLongPicButton;
    private com.solrino.basemodule.view.ShareButton mPullBlackButton;
    private TextView mCancelText;
    private ShapeableImageView mLinkImage;
    private ShapeableImageView mLinkBgImage;
    private ShapeableImageView mCardImage;
    private ShapeableImageView mCardBgImage;
    private ConstraintLayout mTopLinkLayout;
    private ConstraintLayout mTopCardLayout;
    private View mReportLayout;
    private View mReportLine;

    /**
     * Reads the two extras written by launch. With no bundle both fields stay null, and
     * updateButtonVisibility then returns early, leaving every button as inflated from the layout.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mShareOptions = (ShareDisplayOptions) bundle.getSerializable(OPTIONS_DATA_KEY);
            mShareData = (SocialShareInfo) bundle.getSerializable(SHARE_DATA_KEY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_gift_share);
        // Gravity and size are applied to the window after setContentView, so the screen renders
        // as a full-width sheet pinned to the bottom whose height follows its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The order matters: views must be found before initListener attaches handlers to them,
        // and data must be loaded before loadPreviews reads the payload and options.
        initData();
        initViews();
        initListener();
        loadPreviews();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opting in here is what onShareResult relies on to receive ShareResultEvent.
        return true;
    }

    private void initListener() {
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The installed-client check runs before the payload is touched, so a missing
                // client only shows a toast and leaves the sheet open.
                if (!WechatUtils.isWechatInstalled(GroupGiftShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                if (mShareData != null) {
                    // The payload is changed in place. The platform code set here stays on
                    // mShareData until another button overwrites it.
                    mShareData.setSharePlatform(-200000);
                    // Without options the channel defaults to 1, which shareByChannel sends as a
                    // web page; an option value of 2 would send an image instead.
                    int channel = mShareOptions != null ? mShareOptions.getWechatShareType() : 1;
                    shareByChannel(channel);
                }
            }
        });

        mWechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!WechatUtils.isWechatInstalled(GroupGiftShareActivity.this)) {
                    ToastUtils.showToast(R.string.uninstall_wechat_client);
                    return;
                }
                if (mShareData != null) {
                    mShareData.setSharePlatform(-200001);
                    int channel = mShareOptions != null ? mShareOptions.getWechatTimelineShareType() : 1;
                    shareByChannel(channel);
                }
            }
        });

        // Unlike the two Wechat buttons, Weibo has no installed-client check, and it uses a
        // different listener class.
        mWeiboButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mShareData != null) {
                    mShareData.setSharePlatform(-100000);
                    int channel = mShareOptions != null ? mShareOptions.getWeiboShareType() : 1;
                    shareByChannel(channel);
                }
            }
        });

        mQQButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareData != null) {
                    mShareData.setSharePlatform(-300000);
                    int channel = mShareOptions != null ? mShareOptions.getQQShareType() : 1;
                    shareByChannel(channel);
                }
            }
        });

        mQQZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareData != null) {
                    mShareData.setSharePlatform(-300001);
                    int channel = mShareOptions != null ? mShareOptions.getQQZoneShareType() : 1;
                    shareByChannel(channel);
                }
            }
        });

        mQRCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QR code and phone shares leave the sheet open, so it closes only if a matching
                // ShareResultEvent arrives later.
                ShareManager.getInstance().shareQRCode(GroupGiftShareActivity.this, mShareData);
            }
        });

        mPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().shareToPhone(GroupGiftShareActivity.this, mShareData);
            }
        });

        // If the listener's check fails, the sheet closes without reporting. On success, the
        // payload's report data is sent and the sheet closes as well.
        mReportButton.setOnClickListener(new CheckClickListener() {

            @Override
            public Context getHostContext() {
                return GroupGiftShareActivity.this;
            }

            @Override
            public void onCheckFailed() {
                finish();
            }

            @Override
            public void onCheckedClick(View v) {
                if (mShareData != null) {
                    ShareManager.getInstance().report(GroupGiftShareActivity.this, mShareData.getReportData());
                    finish();
                }
            }
        });

        mLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareData != null) {
                    // Copying the link closes the sheet right away, without waiting for a share
                    // result event.
                    ShareManager.getInstance().copyLink(mShareData);
                    finish();
                }
            }
        });

        mLongPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareData != null) {
                    ShareManager.getInstance().shareLongPic(GroupGiftShareActivity.this, mShareData);
                }
            }
        });

        // Unlike report, pull-black keeps the sheet open after a successful check.
        mPullBlackButton.setOnClickListener(new CheckClickListener() {
            @Override
            public Context getHostContext() {
                return GroupGiftShareActivity.this;
            }

            @Override
            public void onCheckFailed() {
                finish();
            }

            @Override
            public void onCheckedClick(View v) {
                if (mShareData != null) {
                    ShareManager.getInstance().pullBlack(GroupGiftShareActivity.this, mShareData);
                }
            }
        });

        // The two preview tiles act as a toggle: each tap shows exactly one of the two background
        // highlights.
        mTopLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCardBgImage.setVisibility(View.GONE);
                mLinkBgImage.setVisibility(View.VISIBLE);
            }
        });

        mTopCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card tile takes the highlight and then opens the poster screen with the same
                // payload and options. When the user comes back, onResume moves the highlight back
                // to the link tile.
                mCardBgImage.setVisibility(View.VISIBLE);
                mLinkBgImage.setVisibility(View.GONE);
                GroupGiftPosterShareActivity.launch(GroupGiftShareActivity.this, mShareData, mShareOptions);
            }
        });
    }

    /**
     * All ids must exist in activity_group_gift_share. Of these views, only mReportLayout is
     * null-checked later, in updateButtonVisibility.
     */
    private void initViews() {
        mTopLinkLayout = findViewById(R.id.cl_top_link);
        mLinkImage = findViewById(R.id.iv_link);
        mLinkBgImage = findViewById(R.id.iv_link_bg);
        mTopCardLayout = findViewById(R.id.cl_top_card);
        mCardImage = findViewById(R.id.iv_card);
        mCardBgImage = findViewById(R.id.iv_card_bg);

        mWeiboButton = findViewById(R.id.radio_share_sb_weibo);
        mWechatButton = findViewById(R.id.social_share_sb_wechat);
        mWechatTimelineButton = findViewById(R.id.social_share_sb_wechat_timeline);
        mQQButton = findViewById(R.id.social_share_sb_qq);
        mQQZoneButton = findViewById(R.id.social_share_sb_qq_zone);
        mQRCodeButton = findViewById(R.id.social_share_sb_qrcode);
        mReportLine = findViewById(R.id.line_report);
        mReportLayout = findViewById(R.id.report_layout);
        mPhoneButton = findViewById(R.id.social_share_sb_phone);
        mLongPicButton = findViewById(R.id.share_long_pic);
        mLinkButton = findViewById(R.id.share_link);
        mReportButton = findViewById(R.id.share_report);
        mPullBlackButton = findViewById(R.id.share_pull_black);
        mCancelText = findViewById(R.id.tv_share_cancel);
    }

    /**
     * The context must be an Activity, because the cast used to set the enter animation fails for
     * any other context.
     */
    public static void launch(Context context, SocialShareInfo shareInfo,
            ShareDisplayOptions options) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_DATA_KEY, shareInfo);
        bundle.putSerializable(OPTIONS_DATA_KEY, options);
        intent.putExtras(bundle);
        intent.setClass(context, GroupGiftShareActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slide is set after super.finish so it replaces the default close animation.
        // Every close path, including cancel, link copy, report, check failure and share results,
        // passes through here.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    /**
     * Preview images load only when the payload has preview data. Button visibility is updated in
     * every case, with the link and card previews sharing one placeholder.
     */
    private void loadPreviews() {
        if (mShareData != null && mShareData.getPreviewData() != null) {
            ImageLoader.getInstance().loadImage(mLinkImage,
                    mShareData.getPreviewData().getLinkUrl(),
                    R.drawable.bg_placeholder_160_222,
                    153, 160);
            ImageLoader.getInstance().loadImage(mCardImage,
                    mShareData.getPreviewData().getCardUrl(),
                    R.drawable.bg_placeholder_160_222,
                    83, 96);
        }
        updateButtonVisibility();
    }

    /**
     * The button is shown only when all four conditions hold: options exist, the option flag is 0,
     * the payload has pull-black data, and that data's shouldShowPullBlack returns true. For
     * example, flag 0 with shouldShowPullBlack false still hides the button.
     */
    private boolean isPullBlackVisible() {
        return mShareOptions != null && mShareOptions.getPullBlackVisibility() == 0
                && mShareData != null && mShareData.getPullBlackData() != null
                && mShareData.getPullBlackData().shouldShowPullBlack();
    }

    /**
     * Applies the same four-condition rule as isPullBlackVisible, this time to the report data.
     */
    private boolean isReportVisible() {
        return mShareOptions != null && mShareOptions.getReportVisibility() == 0
                && mShareData != null && mShareData.getReportData() != null
                && mShareData.getReportData().shouldShowReport();
    }

    /**
     * Each flag uses 0 to mean shown, and any other value hides the view with GONE so it takes no
     * space in the layout.
     */
    private void updateButtonVisibility() {
        if (mShareOptions == null) {
            return;
        }
        mWeiboButton.setVisibility(mShareOptions.getWeiboVisibility() == 0 ? View.VISIBLE : View.GONE);
        mWechatButton.setVisibility(mShareOptions.getWechatVisibility() == 0 ? View.VISIBLE : View.GONE);
        mWechatTimelineButton.setVisibility(mShareOptions.getWechatTimelineVisibility() == 0 ? View.VISIBLE : View.GONE);
        mQQButton.setVisibility(mShareOptions.getQQVisibility() == 0 ? View.VISIBLE : View.GONE);
        mQQZoneButton.setVisibility(mShareOptions.getQQZoneVisibility() == 0 ? View.VISIBLE : View.GONE);
        mQRCodeButton.setVisibility(mShareOptions.getQRCodeVisibility() == 0 ? View.VISIBLE : View.GONE);
        mPhoneButton.setVisibility(mShareOptions.getPhoneVisibility() == 0 ? View.VISIBLE : View.GONE);
        mLinkButton.setVisibility(mShareOptions.getLinkVisibility() == 0 ? View.VISIBLE : View.GONE);
        mLongPicButton.setVisibility(mShareOptions.getLongPicVisibility() == 0 ? View.VISIBLE : View.GONE);
        mReportButton.setVisibility(isReportVisible() ? View.VISIBLE : View.GONE);
        mPullBlackButton.setVisibility(isPullBlackVisible() ? View.VISIBLE : View.GONE);

        // The bottom row and its divider appear together when at least one of phone, long picture,
        // link, report or pull-black is visible, and both hide otherwise. For example, a visible
        // report button alone still shows the row.
        if (mReportLayout != null) {
            if (mShareOptions.getPhoneVisibility() == 0 || mShareOptions.getLongPicVisibility() == 0
                    || mShareOptions.getLinkVisibility() == 0 || isReportVisible() || isPullBlackVisible()) {
                mReportLayout.setVisibility(View.VISIBLE);
                mReportLine.setVisibility(View.VISIBLE);
            } else {
                mReportLayout.setVisibility(View.GONE);
                mReportLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps channels 1 through 5 to web page, image, music, video and mini-program shares. Any
     * other value, including 0 or a negative number, falls back to a web-page share.
     */
    private void shareByChannel(int channel) {
        switch (channel) {
            case 1:
                ShareManager.getInstance().shareWebPage(this, mShareData);
                break;
            case 2:
                ShareManager.getInstance().shareImage(this, mShareData);
                break;
            case 3:
                ShareManager.getInstance().shareMusic(this, mShareData);
                break;
            case 4:
                ShareManager.getInstance().shareVideo(this, mShareData);
                break;
            case 5:
                ShareManager.getInstance().shareMiniProgram(this, mShareData);
                break;
            default:
                ShareManager.getInstance().shareWebPage(this, mShareData);
                break;
        }
    }

    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        // The result code is compared against four fixed values. Any of them closes the sheet, and
        // every other code leaves it open so the user can pick another option.
        int platform = event.getResultCode();
        if (platform == -1 || platform == 200 || platform == 100 || platform == 101) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display as well as on return from the poster screen, so the sheet is
        // shown with the link tile highlighted.
        mCardBgImage.setVisibility(View.GONE);
        mLinkBgImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after the base class has handled it, with this activity passed
        // as the host.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // ShareManager is notified on each restart of this activity.
        ShareManager.getInstance().onRestart(this);
    }
}
