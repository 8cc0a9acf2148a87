/*
 * Holds typed references to the views of the activity_radio_share layout: a ConstraintLayout root
 * with a ShapeableImageView, two plain Views, a nested ConstraintLayout, a HorizontalScrollView,
 * twelve ShareButtons and three TextViews. Callers get an instance either by inflating the layout
 * through one of the inflate overloads or by passing an already inflated view to bind. Both routes
 * end in bind, which performs twenty child lookups in a fixed order and builds the binding only
 * when all succeed; otherwise it throws naming the first missing id. Unlike some other bindings,
 * no field here repeats the root; every public field comes from a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;

public final class RadioShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivPosterPreview;

    /**
     * Typed as a plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View lineCancel;

    @NonNull
    public final View lineReport;

    @NonNull
    public final ShareButton radioShareSbFoxdorm;

    @NonNull
    public final ShareButton radioShareSbWeibo;

    /**
     * A ConstraintLayout found by id under the root, distinct from the root returned by getRoot().
     */
    @NonNull
    public final ConstraintLayout reportLayout;

    @NonNull
    public final HorizontalScrollView shareLayout;

    @NonNull
    public final ShareButton shareLink;

    @NonNull
    public final ShareButton shareLongPic;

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
    public final TextView tvShareActivityTitle;

    @NonNull
    public final TextView tvShareCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * The call in bind passes arguments by position; since twelve of them share the type
     * ShareButton, swapping two would still compile and bind each field to the wrong view, so the
     * argument order there must follow this parameter order.
     */
    private RadioShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivPosterPreview, @NonNull View lineCancel,
            @NonNull View lineReport, @NonNull ShareButton radioShareSbFoxdorm,
            @NonNull ShareButton radioShareSbWeibo, @NonNull ConstraintLayout reportLayout,
            @NonNull HorizontalScrollView shareLayout, @NonNull ShareButton shareLink,
            @NonNull ShareButton shareLongPic, @NonNull ShareButton sharePullBlack,
            @NonNull ShareButton shareReport, @NonNull ShareButton socialShareSbPhone,
            @NonNull ShareButton socialShareSbQq, @NonNull ShareButton socialShareSbQqZone,
            @NonNull ShareButton socialShareSbQrcode, @NonNull ShareButton socialShareSbWechat,
            @NonNull ShareButton socialShareSbWechatTimeline,
            @NonNull TextView tvShareActivityTitle, @NonNull TextView tvShareCancel,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPosterPreview = ivPosterPreview;
        this.lineCancel = lineCancel;
        this.lineReport = lineReport;
        this.radioShareSbFoxdorm = radioShareSbFoxdorm;
        this.radioShareSbWeibo = radioShareSbWeibo;
        this.reportLayout = reportLayout;
        this.shareLayout = shareLayout;
        this.shareLink = shareLink;
        this.shareLongPic = shareLongPic;
        this.sharePullBlack = sharePullBlack;
        this.shareReport = shareReport;
        this.socialShareSbPhone = socialShareSbPhone;
        this.socialShareSbQq = socialShareSbQq;
        this.socialShareSbQqZone = socialShareSbQqZone;
        this.socialShareSbQrcode = socialShareSbQrcode;
        this.socialShareSbWechat = socialShareSbWechat;
        this.socialShareSbWechatTimeline = socialShareSbWechatTimeline;
        this.tvShareActivityTitle = tvShareActivityTitle;
        this.tvShareCancel = tvShareCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attachment happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_radio_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioShareBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // failed lookup, which the code after the block names in the exception.
        int id;
        missingId: {
            // The first missing view stops the search: if iv_poster_preview and line_cancel are
            // found but line_report is not, the block breaks with id equal to R.id.line_report and
            // the later lookups never run.
            id = R.id.iv_poster_preview;
            // findChildViewById returns its result as whatever type the variable declares, so a
            // view with this id but a different class fails with ClassCastException at this
            // assignment rather than returning null.
            ShapeableImageView ivPosterPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterPreview == null) {
                break missingId;
            }

            id = R.id.line_cancel;
            View lineCancel = ViewBindings.findChildViewById(rootView, id);
            if (lineCancel == null) {
                break missingId;
            }

            id = R.id.line_report;
            View lineReport = ViewBindings.findChildViewById(rootView, id);
            if (lineReport == null) {
                break missingId;
            }

            id = R.id.radio_share_sb_foxdorm;
            ShareButton radioShareSbFoxdorm = ViewBindings.findChildViewById(rootView, id);
            if (radioShareSbFoxdorm == null) {
                break missingId;
            }

            id = R.id.radio_share_sb_weibo;
            ShareButton radioShareSbWeibo = ViewBindings.findChildViewById(rootView, id);
            if (radioShareSbWeibo == null) {
                break missingId;
            }

            id = R.id.report_layout;
            // Looked up by id like any other child; only the outer root is taken by cast.
            ConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.share_layout;
            // Typed as HorizontalScrollView, so the layout must declare that class (or a subclass)
            // under share_layout or the assignment fails.
            HorizontalScrollView shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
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

            id = R.id.tv_share_activity_title;
            TextView tvShareActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareActivityTitle == null) {
                break missingId;
            }

            id = R.id.tv_share_cancel;
            TextView tvShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeeded; the root is cast only here, so a
            // non-ConstraintLayout root throws ClassCastException after every lookup has run.
            return new RadioShareBinding((ConstraintLayout) rootView, ivPosterPreview, lineCancel,
                    lineReport, radioShareSbFoxdorm, radioShareSbWeibo, reportLayout, shareLayout,
                    shareLink, shareLongPic, sharePullBlack, shareReport, socialShareSbPhone,
                    socialShareSbQq, socialShareSbQqZone, socialShareSbQrcode, socialShareSbWechat,
                    socialShareSbWechatTimeline, tvShareActivityTitle, tvShareCancel, tvTitle);
        }
        // Converts the numeric id of the failed lookup into its package:type/name form, so the
        // message names the view as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException with the resource name appended, matching how the other
        // multi-view bindings report a missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
