/*
 * Holds typed references to the views of the layout_float_view_detail layout: a RelativeLayout
 * root with an AvatarImageView, four ImageViews, three TextViews, an AttentionButton, two nested
 * layouts and two plain Views. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * required child by id in a fixed order and builds the binding only when every lookup succeeds.
 * The fields are final and set once in the private constructor, so a binding keeps the views found
 * at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

public final class LiveFloatViewDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final TextView downText;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLivingClose;

    @NonNull
    public final ImageView ivLivingCover;

    @NonNull
    public final ImageView ivLivingStatus;

    @NonNull
    public final LinearLayout llLayout;

    @NonNull
    public final RCRelativeLayout rcrlLayout;

    /**
     * Not found by id: bind fills it by casting the root, so it and getRoot() return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView tvHostName;

    @NonNull
    public final AttentionButton itemStatus;

    @NonNull
    public final TextView tvLiveName;

    @NonNull
    public final View bgView;

    @NonNull
    public final View textBgView;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * looked-up view has been found non-null.
     */
    private LiveFloatViewDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarImageView avatar, @NonNull TextView downText,
            @NonNull ImageView ivClose, @NonNull ImageView ivLivingClose,
            @NonNull ImageView ivLivingCover, @NonNull ImageView ivLivingStatus,
            @NonNull LinearLayout llLayout, @NonNull RCRelativeLayout rcrlLayout,
            @NonNull RelativeLayout containerLayout, @NonNull TextView tvHostName,
            @NonNull AttentionButton itemStatus, @NonNull TextView tvLiveName,
            @NonNull View bgView, @NonNull View textBgView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.downText = downText;
        this.ivClose = ivClose;
        this.ivLivingClose = ivLivingClose;
        this.ivLivingCover = ivLivingCover;
        this.ivLivingStatus = ivLivingStatus;
        this.llLayout = llLayout;
        this.rcrlLayout = rcrlLayout;
        this.containerLayout = containerLayout;
        this.tvHostName = tvHostName;
        this.itemStatus = itemStatus;
        this.tvLiveName = tvLiveName;
        this.bgView = bgView;
        this.textBgView = textBgView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFloatViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFloatViewDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attachment, when
        // asked for, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_float_view_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveFloatViewDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, letting the code after the block name it.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first missing view ends the search: if
            // aiv_host_head and down_tv are found but iv_close is not, id is R.id.iv_close at the
            // break and only that id is reported.
            id = R.id.aiv_host_head;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.down_tv;
            TextView downText = ViewBindings.findChildViewById(rootView, id);
            if (downText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_living_close;
            ImageView ivLivingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingClose == null) {
                break missingId;
            }

            id = R.id.iv_living_cover;
            ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingCover == null) {
                break missingId;
            }

            id = R.id.iv_living_status;
            ImageView ivLivingStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingStatus == null) {
                break missingId;
            }

            id = R.id.ll_layout;
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLayout == null) {
                break missingId;
            }

            id = R.id.rcrl_layout;
            RCRelativeLayout rcrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rcrlLayout == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, this cast throws ClassCastException, but only
            // after the eight lookups above have succeeded.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_host_name;
            TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
            if (tvHostName == null) {
                break missingId;
            }

            id = R.id.tv_item_status;
            AttentionButton itemStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemStatus == null) {
                break missingId;
            }

            id = R.id.tv_live_name;
            TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveName == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.v_text_bg;
            View textBgView = ViewBindings.findChildViewById(rootView, id);
            if (textBgView == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found their views; the root is cast a second
            // time here for the rootView field.
            return new LiveFloatViewDetailBinding((RelativeLayout) rootView, avatar, downText,
                    ivClose, ivLivingClose, ivLivingCover, ivLivingStatus, llLayout, rcrlLayout,
                    containerLayout, tvHostName, itemStatus, tvLiveName, bgView, textBgView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view as written in the layout instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with the resource name appended, so the failure points
        // at the layout that lacks the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
