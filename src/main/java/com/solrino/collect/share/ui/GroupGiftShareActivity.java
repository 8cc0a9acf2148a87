/*
 * Shows a share sheet for a group gift at the bottom of the screen, filled from a SocialShareInfo
 * and ShareOptions that launch passes as Serializable extras. onCreate reads the extras, binds the
 * views, wires each button to a ShareToolManager call, loads the link and card preview images and
 * applies the options' hide flags. Social buttons set a platform code on the share data, then
 * route through dispatchShare by the share type for that platform. The sheet closes on cancel, on
 * some share results delivered through the event bus, and after actions such as link sharing or
 * reporting.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.UxinImageLoader;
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

import app.ui.LoginClickListener;

import org.greenrobot.eventbus.Subscribe;

public class GroupGiftShareActivity extends BaseActivity {

    private ConstraintLayout topLinkLayout;
    private ShapeableImageView linkImage;
    private ShapeableImageView linkBgImage;
    private ConstraintLayout topCardLayout;
    private ShapeableImageView cardImage;
    private ShapeableImageView cardBgImage;

    private ShareButton weiboButton;
    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton qqButton;
    private ShareButton qqZoneButton;
    private ShareButton qrcodeButton;

    private View reportDividerLine;
    private View reportLayout;
    private ShareButton phoneButton;
    private ShareButton longPicButton;
    private ShareButton linkButton;
    private ShareButton reportButton;
    private ShareButton pullBlackButton;
    private TextView cancelText;
    /**
     * Both come from the launching intent and stay null when it had no extras. Most handlers skip
     * their action when shareData is null, and a null options falls back to share type 1 and
     * leaves visibility as laid out.
     */
    private ShareOptions options;
    private SocialShareInfo shareData;

    private static final String TAG = "GroupGiftShareActivity";
    private static final String OPTIONS_DATA_KEY = "options_data";
    private static final String SHARE_DATA_KEY = "share_data";

    /**
     * When the context is an Activity, the sheet slides in with an animation that pairs with the
     * exit animation in finish(). Any other Context type starts the sheet without it.
     */
    public static void launch(Context context, SocialShareInfo socialShareInfo, ShareOptions options) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // initData reads these same keys back, so the two must stay in step.
        bundle.putSerializable(SHARE_DATA_KEY, socialShareInfo);
        bundle.putSerializable(OPTIONS_DATA_KEY, options);
        intent.putExtras(bundle);
        intent.setClass(context, GroupGiftShareActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this exit animation replaces the default one; it pairs
        // with es_snack_in from launch.
        overridePendingTransition(0, R.anim.es_snack_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, together with this activity, so
        // ShareToolManager can act on the sheet.
        ShareToolManager.getInstance().onActivityResultAndFinish(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_gift_share);
        // Pinning the window to the bottom at full width and content height makes the activity sit
        // like a sheet over the screen below it.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Order matters: initViews must come before initListener and loadPosterImages, which use
        // the bound views, and initData must come before loadPosterImages, which reads shareData
        // and options.
        initData();
        initViews();
        initListener();
        loadPosterImages();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the user comes back to this sheet from another activity; ShareToolManager
        // decides whether the sheet should close.
        ShareToolManager.getInstance().finishIfLinkShare(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle leaves both fields null instead of failing.
        if (bundle != null) {
            options = (ShareOptions) bundle.getSerializable(OPTIONS_DATA_KEY);
            shareData = (SocialShareInfo) bundle.getSerializable(SHARE_DATA_KEY);
        }
    }

    private void initListener() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check comes first, so without WeChat only a toast is posted and
                // shareData is left unchanged.
                if (!ShareHelper.isWeChatInstalled(GroupGiftShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                } else {
                    if (shareData != null) {
                        // platform code: WeChat friends
                        shareData.setShareType(-200000);
                        // Example: with options null the type is 1, so dispatchShare calls
                        // shareToSocialApp.
                        int shareType = options != null ? options.getWechatShareType() : 1;
                        dispatchShare(shareType);
                    }
                }
            }
        });

        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShareHelper.isWeChatInstalled(GroupGiftShareActivity.this)) {
                    ToastUtils.postResource(R.string.uninstall_wechat_client);
                } else {
                    if (shareData != null) {
                        // platform code: WeChat timeline
                        shareData.setShareType(-200001);
                        int shareType = options != null ? options.getWechatTimelineShareType() : 1;
                        dispatchShare(shareType);
                    }
                }
            }
        });

        // Only this button uses DebouncedClickListener and overrides onDebouncedClick instead of
        // onClick.
        weiboButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (shareData != null) {
                    // platform code: Weibo
                    shareData.setShareType(-100000);
                    final int shareType = options != null ? options.getWeiboShareType() : 1;
                    dispatchShare(shareType);
                }
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // platform code: QQ friends
                    shareData.setShareType(-300000);
                    final int shareType = options != null ? options.getQQShareType() : 1;
                    dispatchShare(shareType);
                }
            }
        });
        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // platform code: QQ zone
                    shareData.setShareType(-300001);
                    final int shareType = options != null ? options.getQQZoneShareType() : 1;
                    dispatchShare(shareType);
                }
            }
        });
        qrcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToolManager.getInstance().shareQrCode(GroupGiftShareActivity.this, shareData);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToolManager.getInstance().saveToPhone(GroupGiftShareActivity.this, shareData);
            }
        });
        reportButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return GroupGiftShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            // The report page is opened here, and the sheet closes only when shareData was
            // present; onLoginSuccess just closes the sheet.
            @Override
            public void onLoginRequired(View view) {
                if (shareData != null) {
                    ShareToolManager.getInstance().openReportPage(GroupGiftShareActivity.this, shareData.getReportBean());
                    finish();
                }
            }
        });
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // The sheet closes right after the short-link share starts; onRestart also
                    // asks ShareToolManager whether to close on return.
                    ShareToolManager.getInstance().shareByShortLink(shareData);
                    finish();
                }
            }
        });

        longPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareData != null) {
                    // Unlike the link action, long-image sharing leaves the sheet open.
                    ShareToolManager.getInstance().shareLongImage(GroupGiftShareActivity.this, shareData);
                }
            }
        });
        pullBlackButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return GroupGiftShareActivity.this;
            }

            @Override
            public void onLoginSuccess() {
                finish();
            }

            @Override
            public void onLoginRequired(View view) {
                if (shareData != null) {
                    // The block dialog is shown without finishing, so the sheet stays beneath it.
                    ShareToolManager.getInstance().showBlockDialog(GroupGiftShareActivity.this, shareData);
                }
            }
        });
        topLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two highlight backgrounds act as one selection: showing one hides the other.
                cardBgImage.setVisibility(View.GONE);
                linkBgImage.setVisibility(View.VISIBLE);
            }
        });
        topCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardBgImage.setVisibility(View.VISIBLE);
                linkBgImage.setVisibility(View.GONE);
                // onResume resets the card highlight set here when the user returns from the
                // poster screen.
                GroupGiftPosterShareActivity.launch(GroupGiftShareActivity.this, shareData, options);
            }
        });
    }

    private void initViews() {
        topLinkLayout = findViewById(R.id.cl_top_link);
        linkImage = findViewById(R.id.iv_link);
        linkBgImage = findViewById(R.id.iv_link_bg);

        topCardLayout = findViewById(R.id.cl_top_card);
        cardImage = findViewById(R.id.iv_card);
        cardBgImage = findViewById(R.id.iv_card_bg);
        weiboButton = findViewById(R.id.radio_share_sb_weibo);
        wechatButton = findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = findViewById(R.id.social_share_sb_wechat_timeline);
        qqButton = findViewById(R.id.social_share_sb_qq);
        qqZoneButton = findViewById(R.id.social_share_sb_qq_zone);
        qrcodeButton = findViewById(R.id.social_share_sb_qrcode);
        reportDividerLine = findViewById(R.id.line_report);
        reportLayout = findViewById(R.id.report_layout);
        phoneButton = findViewById(R.id.social_share_sb_phone);
        longPicButton = findViewById(R.id.share_long_pic);
        linkButton = findViewById(R.id.share_link);
        reportButton = findViewById(R.id.share_report);
        pullBlackButton = findViewById(R.id.share_pull_black);
        cancelText = findViewById(R.id.tv_share_cancel);
    }

    private void loadPosterImages() {
        // Both previews need a share scene; without one the image views keep their layout content,
        // but visibility is still applied below.
        if (shareData != null && shareData.getShareScene() != null) {
            // The two numbers are the display size requested from the loader, along with the
            // shared placeholder.
            UxinImageLoader.getInstance().displayWithSize(linkImage, shareData.getShareScene().getLinkUrl(), R.drawable.bg_placeholder_160_222,
                    153, 160);
            UxinImageLoader.getInstance().displayWithSize(cardImage, shareData.getShareScene().getCardUrl(), R.drawable.bg_placeholder_160_222,
                    83, 96);
        }
        updateButtonVisibility();
    }

    // An option value of 0 means the corresponding entry is shown.
    private void updateButtonVisibility() {
        // With null options no visibility changes are made, so every entry keeps the visibility
        // set in the layout.
        if (options != null) {
            weiboButton.setVisibility(options.getHideWeibo() == 0 ? View.VISIBLE : View.GONE);
            wechatButton.setVisibility(options.getHideWechat() == 0 ? View.VISIBLE : View.GONE);
            wechatTimelineButton.setVisibility(options.getHideWechatTimeline() == 0 ? View.VISIBLE : View.GONE);
            qqButton.setVisibility(options.getHideQQ() == 0 ? View.VISIBLE : View.GONE);
            qqZoneButton.setVisibility(options.getHideQQZone() == 0 ? View.VISIBLE : View.GONE);
            qrcodeButton.setVisibility(options.getHideQrCode() == 0 ? View.VISIBLE : View.GONE);
            phoneButton.setVisibility(options.getHidePhone() == 0 ? View.VISIBLE : View.GONE);
            linkButton.setVisibility(options.getHideLink() == 0 ? View.VISIBLE : View.GONE);
            longPicButton.setVisibility(options.getHideLongPic() == 0 ? View.VISIBLE : View.GONE);
            // Report and block also need flags on the share data's own beans, not only a 0 hide
            // flag.
            reportButton.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
            pullBlackButton.setVisibility(shouldShowPullBlack() ? View.VISIBLE : View.GONE);
            if (reportLayout != null) {
                // The footer row and its divider show when at least one of these five entries is
                // visible; for example, with only hideLink at 0 the row still shows. The social
                // and QR code buttons play no part in this check.
                if (options.getHidePhone() == 0 || options.getHideLongPic() == 0 || options.getHideLink() == 0 ||
                        shouldShowReport() || shouldShowPullBlack()) {
                    reportLayout.setVisibility(View.VISIBLE);
                    reportDividerLine.setVisibility(View.VISIBLE);
                } else {
                    reportLayout.setVisibility(View.GONE);
                    reportDividerLine.setVisibility(View.GONE);
                }
            }
        }
    }

    // Routes the share to the handler selected by the share type from the options.
    private void dispatchShare(int shareType) {
        // Type 1 and any value not listed both end at shareToSocialApp; for example, type 7 takes
        // the default branch.
        switch (shareType) {
            case 2:
                ShareToolManager.getInstance().shareToPlatform(this, shareData);
                break;
            case 1:
                ShareToolManager.getInstance().shareToSocialApp(this, shareData);
                break;
            case 3:
                ShareToolManager.getInstance().shareToPlatformWithType(this, shareData);
                break;
            case 4:
                ShareToolManager.getInstance().shareViaSdkWithType(this, shareData);
                break;
            case 5:
                ShareToolManager.getInstance().shareToWechatFriends(this, shareData);
                break;
            default:
                ShareToolManager.getInstance().shareToSocialApp(this, shareData);
                break;
        }
    }

    @Subscribe
    public void onShareResult(ResultStatus obj) {
        // Only statuses -1, 200, 100 and 101 close the sheet; any other status leaves it open for
        // another choice.
        switch (obj.getStatus()) {
            case -1:
            case 200:
            case 100:
            case 101:
                finish();
                break;
            default:
                break;
        }
    }

    private boolean shouldShowReport() {
        // A 0 hide flag, non-null share data, a non-null report bean and the bean's own
        // shouldShowReport must all hold; if any one fails the result is false.
        if (options != null && options.getHideReport() == 0 && shareData != null) {
            DataReportBean reportBean = shareData.getReportBean();
            return reportBean != null && reportBean.shouldShowReport();
        }
        return false;
    }

    private boolean shouldShowPullBlack() {
        // Same chain as shouldShowReport, but using the block flag and the pull-black bean.
        if (options != null && options.getHidePullBlack() == 0 && shareData != null) {
            DataPullBlackBean blackBean = shareData.getPullBlackBean();
            return blackBean != null && blackBean.shouldShowPullBlack();
        }
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Kept true so the activity takes part in the event-bus binding that the @Subscribe method
        // onShareResult needs.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the sheet comes back to the front, the link preview is selected again, which
        // undoes the card selection made before the poster screen opened.
        cardBgImage.setVisibility(View.GONE);
        linkBgImage.setVisibility(View.VISIBLE);
    }
}
