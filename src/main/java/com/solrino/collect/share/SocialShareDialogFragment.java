/*
 * Shows a bottom dialog that lets a user share a profile either as a traditional link card or as a
 * character-card image, and that also offers short-link, report and block actions. The static show
 * method packs the profile data into fragment arguments. onCreateView then binds the views, reads
 * those arguments in initData, sets the style highlight and listeners, builds the share payload
 * and hides platform buttons whose apps are not installed. The chosen style lives in shareStyle
 * and is toggled by taps on the two style cards. Every action button rebuilds shareInfo and
 * shareConfig from that style before handing off to ShareToolManager.
 */
package com.solrino.collect.share;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import login.LoginManager;
import login.SocialPlatform;

import app.ui.LoginClickListener;
import analytics3.AnalyticsUtil;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * 主态分享弹窗
 *
 */

public class SocialShareDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key written by show and read back by initData, so both sides must keep using this
     * constant.
     */
    private static final String ROOT_PAGE_HASH_CODE_KEY = "key_root_page_hash_code";
    /**
     * Hash code of the page that opened the dialog, taken from the arguments and forwarded as the
     * scene type only when it is positive.
     */
    private int rootPageHashCode;
    private static final String TAG = "SocialShareDialogFragment";
    private LinearLayout layoutTraditional;
    private AvatarImageView avatarView;
    private ImageView peopleSettingCardImage;
    private TextView nicknameView;
    private FrameLayout peopleSettingCard;
    private ShareButton wechatButton;
    private ShareButton wechatTimelineButton;
    private ShareButton weiboButton;
    private ShareButton qqButton;
    private ShareButton qrcodeButton;
    private ShareButton qqZoneButton;
    private ShareButton reportButton;
    private ShareButton linkButton;
    private ShareButton phoneButton;
    private ShareButton longPicButton;
    private ShareButton pullBlackButton;
    private TextView cancelView;
    private TextView traditionalTextView;

    /**
     * Values of shareStyle: the traditional style shares text and URLs from the content templates,
     * while the virtual-model style shares the card image at imagePath.
     */
    private static final int STYLE_TRADITIONAL = 0;
    private static final int STYLE_VIRTUAL_MODEL = 1;
    /**
     * Fixed gap width in dp that updateGapWidth applies in landscape.
     */
    private static final int COLLAPSED_WIDTH_DP = 50;

    private DataPersonShareContent shareContent;
    private String imagePath;
    private DataLogin userInfo;
    private String requestPage;
    private ShareOptions shareConfig;
    private int smallSizePx;
    private int largeSizePx;
    /**
     * Starts as traditional, but initData overwrites it whenever arguments exist; onClick changes
     * it later and buildShareInfo reads it on every action.
     */
    private int shareStyle = STYLE_TRADITIONAL;
    private static final int DEFAULT_STYLE_FLAG = STYLE_VIRTUAL_MODEL;
    private View gapView;
    private View reportLayout;
    /**
     * Rebuilt by buildShareInfo on every action; it keeps its previous value (null on the first
     * build) when shareContent is null, and the share handlers then do nothing.
     */
    private SocialShareInfo shareInfo;

    /**
     * Copies the arguments written by show into fields, then fills the header views; the keys used
     * here must match the ones in show. shareStyle becomes virtual-model only when the user's
     * character response exists and reports that the virtual model should show.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            shareContent = (DataPersonShareContent) bundle.getSerializable("dataPersonShareContent");
            imagePath = bundle.getString("imagePath");
            userInfo = (DataLogin) bundle.getSerializable("userInfo");
            requestPage = bundle.getString("requestPage");
            rootPageHashCode = bundle.getInt(ROOT_PAGE_HASH_CODE_KEY);
            if (userInfo.getUserCharacterResp() != null && userInfo.getUserCharacterResp().isShowVirtualModel()) {
                shareStyle = STYLE_VIRTUAL_MODEL;
            } else {
                shareStyle = STYLE_TRADITIONAL;
            }
        }

        // The nickname and avatar are filled only when userInfo was supplied; otherwise they keep
        // their layout defaults.
        if (null != userInfo) {
            nicknameView.setText(userInfo.getNickname());
            avatarView.setData(userInfo);
        }
        smallSizePx = DensityUtils.dip2px(getContext(), 100);
        largeSizePx = DensityUtils.dip2px(getContext(), 160);
        // The card image is loaded only for a non-empty path, so an empty or missing link leaves
        // the image view as inflated.
        if (!TextUtils.isEmpty(imagePath)) {
            UxinImageLoader.getInstance().displayUrl(peopleSettingCardImage, imagePath);
        }
        // The text view may be absent from the layout; when present, the format string receives
        // the app name as its single argument.
        if (null != traditionalTextView) {
            traditionalTextView.setText(String.format(ResourceUtils.getString(R.string.audio_share_type_traditional_text),
                    ResourceUtils.getString(R.string.app_name)));
        }
    }

    /**
     * In landscape the gap gets a fixed 50 dp width and no weight; in portrait it gets zero width
     * and weight 1, so it takes the row's leftover space. A missing gap view, or layout params
     * that are not LinearLayout params, leave everything unchanged.
     */
    private void updateGapWidth(boolean isLandscape) {
        if (gapView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = gapView.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            if (isLandscape) {
                llp.width = DensityUtils.dip2px(getContext(), COLLAPSED_WIDTH_DP);
                llp.weight = 0;
            } else {
                llp.width = 0;
                llp.weight = 1;
            }
        }
    }

    /**
     * Only the traditional style sets the backgrounds here, highlighting the traditional card. For
     * the virtual model, both cards keep their layout backgrounds until onClick swaps them.
     */
    private void updateStyleBackground() {
        if (shareStyle == STYLE_VIRTUAL_MODEL) {
            return;
        }
        layoutTraditional.setBackgroundResource(R.drawable.shape_personal_center_share_style_select);
        peopleSettingCard.setBackgroundResource(R.drawable.shape_personal_center_share_style_normal);
    }

    /**
     * Each group of buttons is shown only when LoginManager returns an implementation for the
     * given id and that implementation reports the app as installed. Id 3 drives both wechat
     * buttons, id 5 both qq buttons, and id 4 the weibo button.
     */
    private void updateButtonVisibility() {
        SocialPlatform wePlatform = LoginManager.getInstance().getLoginImpl(3);
        if (wePlatform != null && wePlatform.checkInstalled(getContext())) {
            wechatButton.setVisibility(View.VISIBLE);
            wechatTimelineButton.setVisibility(View.VISIBLE);
        } else {
            wechatButton.setVisibility(View.GONE);
            wechatTimelineButton.setVisibility(View.GONE);
        }

        SocialPlatform qPlatform = LoginManager.getInstance().getLoginImpl(5);
        if (qPlatform != null && qPlatform.checkInstalled(getContext())) {
            qqButton.setVisibility(View.VISIBLE);
            qqZoneButton.setVisibility(View.VISIBLE);
        } else {
            qqButton.setVisibility(View.GONE);
            qqZoneButton.setVisibility(View.GONE);
        }

        SocialPlatform wbPlatform = LoginManager.getInstance().getLoginImpl(4);
        if (wbPlatform != null && wbPlatform.checkInstalled(getContext())) {
            weiboButton.setVisibility(View.VISIBLE);
        } else {
            weiboButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the payload for the current style from shareContent. Both styles attach the same
     * report ids and block data, made from the profile owner's uid and the logged-in uid. It then
     * rebuilds the config and refreshes the link, report and block buttons, so calling it again
     * after a style switch updates both the payload and those buttons.
     */
    private void buildShareInfo() {
        if (shareStyle == STYLE_TRADITIONAL && shareContent != null) {
            // The traditional payload mixes fields from the weibo template and the other template,
            // and the other template's URL also seeds the short-link bean.
            DataShareContent dataShareContent = shareContent.getWeiboTemplate();
            DataShareContent otherTemplate = shareContent.getOtherTemplate();
            SocialShareInfo.Builder builder = SocialShareInfo.Builder.create(0,
                            "8", requestPage, userInfo.getUid())
                    .setDescription(otherTemplate.getTitle())
                    .setRoomTag(dataShareContent.getTitle())
                    .setTitle(otherTemplate.getCopywriter())
                    .setChannel(dataShareContent.getCopywriter())
                    .setLinkType(otherTemplate.getThumbImgPicUrl())
                    .setBgUrl(dataShareContent.getThumbImgPicUrl())
                    .setSubType(otherTemplate.getUrl())
                    .setShortLinkBean(new DataShorLinkBean(otherTemplate.getUrl()))
                    .setFromPage(dataShareContent.getUrl())
                    .setReportIds(19L,
                            userInfo.getUid(), userInfo.getUid(), 0L)
                    .setPullBlackBean(null, userInfo.getUid(), LoginInfoManager.getInstance().getUid(),
                            userInfo.getNickname(), requestPage, "profile_visit");
            // getInt returns 0 when the key is missing, so a missing or non-positive hash leaves
            // the scene type unset.
            if (rootPageHashCode > 0) {
                builder.setSceneType(rootPageHashCode);
            }
            shareInfo = builder.build();
        } else if (shareContent != null) {
            // The virtual-model payload carries imagePath as the scene parameter and uses the
            // other template's URL as the short link.
            DataShareContent shareBottomContent = shareContent.getOtherTemplate();
            SocialShareInfo.Builder builder =
                    SocialShareInfo.Builder.create(0, "8", requestPage,
                                    userInfo.getUid()).setSceneParam(imagePath)
                            .setReportIds(19L,
                                    userInfo.getUid(), userInfo.getUid(), 0L)
                            .setPullBlackBean(null, userInfo.getUid(), LoginInfoManager.getInstance().getUid(),
                                    userInfo.getNickname(), requestPage, "profile_visit")
                            .setShortLinkBean(new DataShorLinkBean(shareBottomContent.getUrl()))
                            .setChannel(shareContent.getWeiboCopywrite());
            if (rootPageHashCode > 0) {
                builder.setSceneType(rootPageHashCode);
            }
            shareInfo = builder.build();
        }

        // shareConfig is assigned on every call, whatever shareContent holds, so the share
        // handlers, which call this method first, always find a config. Both configs make long
        // picture, save-to-phone and short link visible.
        if (shareStyle == STYLE_TRADITIONAL) {
            shareConfig = ShareOptions.Builder.newBuilder()
                    .setLongPicVisibility(View.VISIBLE)
                    .setSaveToPhoneVisibility(View.VISIBLE)
                    .setShortLinkVisibility(View.VISIBLE)
                    .build();
        } else {
            // the character card is shared as an image (share mode 2)
            shareConfig = ShareOptions.Builder.newBuilder()
                    .setLongPicVisibility(View.VISIBLE)
                    .setSaveToPhoneVisibility(View.VISIBLE)
                    .setShortLinkVisibility(View.VISIBLE)
                    .setShareMode(2)
                    .build();
        }

        // Each of these buttons needs agreement from both the config and the matching bean inside
        // shareInfo; see the should methods below.
        linkButton.setVisibility(shouldShowShortLink() ? View.VISIBLE : View.GONE);
        reportButton.setVisibility(shouldShowReport() ? View.VISIBLE : View.GONE);
        pullBlackButton.setVisibility(shouldShowPullBlack() ? View.VISIBLE : View.GONE);
        // The action row stays visible when any of its actions may show. Both configs above set
        // long-picture visibility to VISIBLE before this check runs.
        if (reportLayout != null) {
            if (shareConfig.getLongPicVisibility() == View.VISIBLE
                    || shareConfig.getSaveToPhoneVisibility() == View.VISIBLE
                    || shareConfig.getShortLinkVisibility() == View.VISIBLE
                    || shouldShowReport() || shouldShowPullBlack()) {
                reportLayout.setVisibility(View.VISIBLE);
            } else {
                reportLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes the payload by the platform's share mode: 1 goes to shareToSocialApp, 2 to
     * shareToPlatform, 3 to shareToPlatformWithType and 4 to shareViaSdkWithType. Any other value
     * falls back to the same call as 1.
     */
    private void shareTo(int shareChannel) {
        switch (shareChannel) {
            case 1:
                ShareToolManager.getInstance().shareToSocialApp(getActivity(), shareInfo);
                break;
            case 2:
                ShareToolManager.getInstance().shareToPlatform(getActivity(), shareInfo);
                break;
            case 3:
                ShareToolManager.getInstance().shareToPlatformWithType(getActivity(), shareInfo);
                break;
            case 4:
                ShareToolManager.getInstance().shareViaSdkWithType(getActivity(), shareInfo);
                break;
            default:
                ShareToolManager.getInstance().shareToSocialApp(getActivity(), shareInfo);
                break;
        }
    }
    /**
     * The style cards and cancel go to onClick. Each platform button repeats the same steps:
     * rebuild the payload for the current style, stamp that platform's share type constant, route
     * through shareTo with that platform's mode from the config, then dismiss. While shareInfo is
     * null, nothing happens and the dialog stays open.
     */
    private void bindListeners() {
        layoutTraditional.setOnClickListener(this);
        peopleSettingCard.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    shareInfo.setShareType(-200000);
                    // The fallback of 1 makes shareTo pick shareToSocialApp.
                    int channel = shareConfig != null ? shareConfig.getWechatShareMode() : 1;
                    shareTo(channel);
                    dismissAllowingStateLoss();
                }
            }
        });
        wechatTimelineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    shareInfo.setShareType(-200001);
                    int channel = shareConfig != null ? shareConfig.getWechatTimelineShareMode() : 1;
                    shareTo(channel);
                    dismissAllowingStateLoss();
                }
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    shareInfo.setShareType(-100000);
                    int channel = shareConfig != null ? shareConfig.getWeiboShareMode() : 1;
                    shareTo(channel);
                    dismissAllowingStateLoss();
                }
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    shareInfo.setShareType(-300000);
                    int channel = shareConfig != null ? shareConfig.getQqShareMode() : 1;
                    shareTo(channel);
                    dismissAllowingStateLoss();
                }
            }
        });
        qqZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    shareInfo.setShareType(-300001);
                    int channel = shareConfig != null ? shareConfig.getQqZoneShareMode() : 1;
                    shareTo(channel);
                    dismissAllowingStateLoss();
                }
            }
        });
        // Hands the whole payload to the short-link sharer and closes the dialog only when a
        // payload exists.
        linkButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    ShareToolManager.getInstance().shareByShortLink(shareInfo);
                    dismissAllowingStateLoss();
                }
            }
        });
        // Opens the report page with the report bean built from the ids set in buildShareInfo. The
        // analytics call at the end runs whether or not a payload was built, and onLoginSuccess
        // also closes the dialog.
        reportButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onLoginSuccess() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onLoginRequired(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    ShareToolManager.getInstance().openReportPage(getActivity(), shareInfo.getReportBean());
                    dismissAllowingStateLoss();
                }
                AnalyticsUtil.logPageEnd("click_hisresume_more_tipoff");
            }
        });
        // Unlike the other actions, this handler shows the block dialog without dismissing this
        // one; this dialog closes only through onLoginSuccess.
        pullBlackButton.setOnClickListener(new LoginClickListener() {
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void onLoginSuccess() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onLoginRequired(View v) {
                buildShareInfo();
                if (null != shareInfo) {
                    ShareToolManager.getInstance().showBlockDialog(getActivity(), shareInfo);
                }
            }
        });
    }

    /**
     * True only when the config marks the short link visible, shareInfo exists and its short-link
     * bean holds a non-empty extra short-link string. Any null along the way gives false.
     */
    private boolean shouldShowShortLink() {
        if (shareConfig != null && shareConfig.getShortLinkVisibility() == View.VISIBLE && shareInfo != null) {
            DataShorLinkBean shortLinkBean = shareInfo.getShorLinkBean();
            return shortLinkBean != null && !TextUtils.isEmpty(shortLinkBean.getExtraShortLinkStr());
        }
        return false;
    }

    /**
     * Same gating as the short link, but the final answer comes from the block bean's own
     * shouldShowPullBlack check.
     */
    private boolean shouldShowPullBlack() {
        if (shareConfig != null && shareConfig.getPullBlackVisibility() == View.VISIBLE && shareInfo != null) {
            DataPullBlackBean pullBlackBean = shareInfo.getPullBlackBean();
            return pullBlackBean != null && pullBlackBean.shouldShowPullBlack();
        }
        return false;
    }

    /**
     * Same gating again, with the report bean's shouldShowReport deciding the result.
     */
    private boolean shouldShowReport() {
        if (shareConfig != null && shareConfig.getReportVisibility() == View.VISIBLE && shareInfo != null) {
            DataReportBean reportBean = shareInfo.getReportBean();
            return reportBean != null && reportBean.shouldShowReport();
        }
        return false;
    }

    /**
     * Removes any dialog already attached under TAG in the same transaction, so repeated calls do
     * not stack copies. It then adds a fresh instance with arguments that initData reads back.
     * commitAllowingStateLoss lets this run even after the activity saved its state, at the cost
     * that the transaction may not survive a restore.
     */
    public static void show(FragmentActivity context, DataPersonShareContent dataShareContent, DataLogin userInfo,
                            String personSettingCardLink, String requestPage, int rootPageHashCode) {
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (null != fragment) {
            transaction.remove(fragment);
        }
        fragment = new SocialShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", personSettingCardLink);
        bundle.putSerializable("dataPersonShareContent", dataShareContent);
        bundle.putSerializable("userInfo", userInfo);
        bundle.putString("requestPage", requestPage);
        bundle.putInt(ROOT_PAGE_HASH_CODE_KEY, rootPageHashCode);
        fragment.setArguments(bundle);
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Places the window at the bottom with full width and content height, using the fade
     * animation. The later setDimAmount(0f) is the dim value left in effect.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(0.5f);
                window.setWindowAnimations(R.style.LibraryAnimFade);
                window.setDimAmount(0f);
            }
        }
    }

    /**
     * Tapping a style card switches shareStyle and swaps the two highlight backgrounds; tapping
     * the card that is already selected does nothing. The new style is not applied to shareInfo
     * here; it takes effect when the next action calls buildShareInfo.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_share_traditional) {
            if (shareStyle != STYLE_TRADITIONAL) {
                shareStyle = STYLE_TRADITIONAL;
                layoutTraditional.setBackgroundResource(R.drawable.shape_personal_center_share_style_select);
                peopleSettingCard.setBackgroundResource(R.drawable.shape_personal_center_share_style_normal);
            }
        } else if (id == R.id.fl_people_setting_card) {
            if (shareStyle != STYLE_VIRTUAL_MODEL) {
                shareStyle = STYLE_VIRTUAL_MODEL;
                layoutTraditional.setBackgroundResource(R.drawable.shape_personal_center_share_style_normal);
                peopleSettingCard.setBackgroundResource(R.drawable.shape_personal_center_share_style_select);
            }
        } else if (id == R.id.tv_share_cancel) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Recomputes the gap on rotation when the activity handles configuration changes itself
     * instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateGapWidth(ScreenUtils.isLandscapeRotation(configuration));
    }

    /**
     * Applies the library dialog theme before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    /**
     * The order matters. bindViews must come first because every later step writes to the bound
     * views. initData must precede updateStyleBackground and buildShareInfo, which read
     * shareStyle, userInfo and shareContent. The buildShareInfo call here sets the initial
     * visibility of the link, report and block buttons.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_center_me_share, container, false);
        bindViews(rootView);
        initData();
        updateStyleBackground();
        bindListeners();
        buildShareInfo();
        updateButtonVisibility();
        return rootView;
    }

    /**
     * Some views may be absent from this layout, which is why later code null-checks gapView,
     * reportLayout and traditionalTextView. The final call sizes the gap for the orientation at
     * creation time.
     */
    private void bindViews(View rootView) {
        layoutTraditional = rootView.findViewById(R.id.ll_share_traditional);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        peopleSettingCard = rootView.findViewById(R.id.fl_people_setting_card);
        peopleSettingCardImage = rootView.findViewById(R.id.iv_people_setting_card);
        wechatButton = rootView.findViewById(R.id.social_share_sb_wechat);
        wechatTimelineButton = rootView.findViewById(R.id.social_share_sb_wechat_timeline);
        weiboButton = rootView.findViewById(R.id.social_share_sb_weibo);
        qqButton = rootView.findViewById(R.id.social_share_sb_qq);
        qrcodeButton = rootView.findViewById(R.id.social_share_sb_qrcode);
        qqZoneButton = rootView.findViewById(R.id.social_share_sb_qq_zone);
        reportButton = rootView.findViewById(R.id.share_report);
        reportLayout = rootView.findViewById(R.id.report_layout);
        linkButton = rootView.findViewById(R.id.share_link);
        phoneButton = rootView.findViewById(R.id.social_share_sb_phone);
        longPicButton = rootView.findViewById(R.id.share_long_pic);
        cancelView = rootView.findViewById(R.id.tv_share_cancel);
        pullBlackButton = rootView.findViewById(R.id.share_pull_black);
        gapView = rootView.findViewById(R.id.view_gap);
        traditionalTextView = rootView.findViewById(R.id.tv_share_type_traditional_text);
        updateGapWidth(DensityUtils.isLandscape(getContext()));
    }

}
