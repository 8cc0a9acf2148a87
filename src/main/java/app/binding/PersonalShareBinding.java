/*
 * Binds the share panel layout, whose root must be an RCFrameLayout, to thirteen typed child
 * views: a report row, eleven ShareButton entries and a cancel text. inflate never lets the
 * inflater attach, so the parent only supplies layout parameters. It adds the root to the parent
 * itself when asked, then hands that root to bind. bind looks up each view by id in a fixed order
 * and throws on the first one missing. Once built, the binding does not change, and callers read
 * its public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.ui.round.RCFrameLayout;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class PersonalShareBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy; bind casts rootView to this type only after every child
     * lookup has succeeded.
     */
    @NonNull
    private final RCFrameLayout root;

    /**
     * Bound to R.id.report_layout, the first id bind checks, so if it is missing it is the one
     * reported, even when later views are also absent.
     */
    @NonNull
    public final LinearLayout reportLayout;

    @NonNull
    public final ShareButton shareLink;

    @NonNull
    public final ShareButton shareLongPic;

    /**
     * Declared among the share buttons, but it is taken last in the constructor and looked up last
     * in bind, matching R.id.tv_share_cancel.
     */
    @NonNull
    public final TextView shareCancel;

    @NonNull
    public final ShareButton sharePullBlack;

    @NonNull
    public final ShareButton shareReport;

    @NonNull
    public final ShareButton socialShareSbPhone;

    @NonNull
    public final ShareButton socialShareSbQq;

    @NonNull
    public final ShareButton socialShareSbQqZone;

    @NonNull
    public final ShareButton socialShareSbQrcode;

    @NonNull
    public final ShareButton socialShareSbWechat;

    @NonNull
    public final ShareButton socialShareSbWechatTimeline;

    @NonNull
    public final ShareButton socialShareSbWeibo;

    /**
     * Argument order differs from field declaration order because shareCancel comes last, so bind
     * must pass it last. Swapping two ShareButton arguments would still compile but would bind the
     * wrong views to the fields.
     */
    private PersonalShareBinding(@NonNull RCFrameLayout root, @NonNull LinearLayout reportLayout,
                                 @NonNull ShareButton shareLink,
                                 @NonNull ShareButton shareLongPic, @NonNull ShareButton sharePullBlack,
                                 @NonNull ShareButton shareReport, @NonNull ShareButton socialShareSbPhone,
                                 @NonNull ShareButton socialShareSbQq, @NonNull ShareButton socialShareSbQqZone,
                                 @NonNull ShareButton socialShareSbQrcode,
                                 @NonNull ShareButton socialShareSbWechat,
                                 @NonNull ShareButton socialShareSbWechatTimeline,
                                 @NonNull ShareButton socialShareSbWeibo, @NonNull TextView shareCancel) {
        this.root = root;
        this.reportLayout = reportLayout;
        this.shareLink = shareLink;
        this.shareLongPic = shareLongPic;
        this.shareCancel = shareCancel;
        this.sharePullBlack = sharePullBlack;
        this.shareReport = shareReport;
        this.socialShareSbPhone = socialShareSbPhone;
        this.socialShareSbQq = socialShareSbQq;
        this.socialShareSbQqZone = socialShareSbQqZone;
        this.socialShareSbQrcode = socialShareSbQrcode;
        this.socialShareSbWechat = socialShareSbWechat;
        this.socialShareSbWechatTimeline = socialShareSbWechatTimeline;
        this.socialShareSbWeibo = socialShareSbWeibo;
    }

    @Override
    @NonNull
    public RCFrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static PersonalShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, no parent layout parameters are applied to
        // the inflated root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@code parent} when {@code attachToParent} is true.
     *
     * @param inflater  The inflater used to inflate the layout.
     * @param parent    The optional parent to be used for the inflated view hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     */
    @NonNull
    public static PersonalShareBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the returned view is the layout's
        // own root rather than parent, and bind can cast it.
        View root = inflater.inflate(R.layout.fragment_personal_center_me_share, parent, false);
        // Adding the root here after inflation gives the same attached result as letting the
        // inflater attach it, while still keeping a reference to the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static PersonalShareBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a break leaves id at the first view not
        // found and skips the rest. For example, if share_link and every later view are absent,
        // only share_link is named in the exception.
        missingId: {
            id = R.id.report_layout;
            LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.share_link;
            ShareButton shareLink = ViewBindings.findChildViewById(rootView, id);
            if (shareLink == null) {
                break missingId;
            }

            id = R.id.share_long_pic;
            ShareButton shareLongPic = ViewBindings.findChildViewById(rootView, id);
            if (shareLongPic == null) {
                break missingId;
            }

            id = R.id.share_pull_black;
            ShareButton sharePullBlack = ViewBindings.findChildViewById(rootView, id);
            if (sharePullBlack == null) {
                break missingId;
            }

            id = R.id.share_report;
            ShareButton shareReport = ViewBindings.findChildViewById(rootView, id);
            if (shareReport == null) {
                break missingId;
            }

            id = R.id.social_share_sb_phone;
            ShareButton socialShareSbPhone = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbPhone == null) {
                break missingId;
            }

            id = R.id.social_share_sb_qq;
            ShareButton socialShareSbQq = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbQq == null) {
                break missingId;
            }

            id = R.id.social_share_sb_qq_zone;
            ShareButton socialShareSbQqZone = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbQqZone == null) {
                break missingId;
            }

            id = R.id.social_share_sb_qrcode;
            ShareButton socialShareSbQrcode = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbQrcode == null) {
                break missingId;
            }

            id = R.id.social_share_sb_wechat;
            ShareButton socialShareSbWechat = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbWechat == null) {
                break missingId;
            }

            id = R.id.social_share_sb_wechat_timeline;
            ShareButton socialShareSbWechatTimeline = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbWechatTimeline == null) {
                break missingId;
            }

            id = R.id.social_share_sb_weibo;
            ShareButton socialShareSbWeibo = ViewBindings.findChildViewById(rootView, id);
            if (socialShareSbWeibo == null) {
                break missingId;
            }

            id = R.id.tv_share_cancel;
            TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
            if (shareCancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not an RCFrameLayout, which can
            // only happen after all thirteen children were found.
            return new PersonalShareBinding((RCFrameLayout) rootView, reportLayout, shareLink,
                    shareLongPic, sharePullBlack, shareReport, socialShareSbPhone, socialShareSbQq,
                    socialShareSbQqZone, socialShareSbQrcode, socialShareSbWechat,
                    socialShareSbWechatTimeline, socialShareSbWeibo, shareCancel);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
