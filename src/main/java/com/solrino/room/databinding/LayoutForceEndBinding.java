/*
 * Holds the required views of the force-end layout: a close icon, a button row, nine text views, a
 * star level view, and the root itself, which also serves as the content layout. inflate builds
 * the layout, optionally attaches it, and passes it to bind, which resolves each child by id in a
 * fixed order and throws on the first one absent. rootView and contentLayout refer to the same
 * RCRelativeLayout instance, so anything done through either field affects that one view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.round.RCRelativeLayout;

public final class LayoutForceEndBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout buttonLayout;

    /**
     * Same object as rootView; bind gets it by casting the root instead of searching for it.
     */
    @NonNull
    public final RCRelativeLayout contentLayout;

    @NonNull
    public final TextView battlePowerText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView pkLevelBecomeText;

    @NonNull
    public final TextView yourBattlePowerText;

    @NonNull
    public final TextView vitalityText;

    @NonNull
    public final TextView vitalityNumText;

    @NonNull
    public final StarLevelView starLevelView;

    private LayoutForceEndBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView closeIcon,
            @NonNull LinearLayout buttonLayout,
            @NonNull RCRelativeLayout contentLayout,
            @NonNull TextView battlePowerText,
            @NonNull TextView cancelText,
            @NonNull TextView confirmText,
            @NonNull TextView messageText,
            @NonNull TextView titleText,
            @NonNull TextView pkLevelBecomeText,
            @NonNull TextView yourBattlePowerText,
            @NonNull TextView vitalityText,
            @NonNull TextView vitalityNumText,
            @NonNull StarLevelView starLevelView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.battlePowerText = battlePowerText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.pkLevelBecomeText = pkLevelBecomeText;
        this.yourBattlePowerText = yourBattlePowerText;
        this.vitalityText = vitalityText;
        this.vitalityNumText = vitalityNumText;
        this.starLevelView = starLevelView;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless form; the root is built with no container layout params and stays detached.
     */
    @NonNull
    public static LayoutForceEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutForceEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets the root pick up layout params from it
        // without being added; the addView below then attaches it only on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_force_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twelve child lookups run in order; if, say, the close icon and button row are found but
     * tv_battle_power is not, id holds that id when the block is left and the exception names it.
     */
    @NonNull
    public static LayoutForceEndBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_dialog_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ll_dialog_button;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            // The content layout is the root itself, taken by cast rather than looked up, since
            // findChildViewById searches only below the root. The cast throws ClassCastException
            // for any other root type, and because it runs before the later lookups, a wrong root
            // type is reported even when a later view is also missing.
            RCRelativeLayout contentLayout = (RCRelativeLayout) rootView;

            id = R.id.tv_battle_power;
            TextView battlePowerText = ViewBindings.findChildViewById(rootView, id);
            if (battlePowerText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_pk_level_become;
            TextView pkLevelBecomeText = ViewBindings.findChildViewById(rootView, id);
            if (pkLevelBecomeText == null) {
                break missingId;
            }

            id = R.id.tv_ur_battle_power;
            TextView yourBattlePowerText = ViewBindings.findChildViewById(rootView, id);
            if (yourBattlePowerText == null) {
                break missingId;
            }

            id = R.id.tv_vitality;
            TextView vitalityText = ViewBindings.findChildViewById(rootView, id);
            if (vitalityText == null) {
                break missingId;
            }

            id = R.id.tv_vitality_num;
            TextView vitalityNumText = ViewBindings.findChildViewById(rootView, id);
            if (vitalityNumText == null) {
                break missingId;
            }

            id = R.id.view_star_level;
            // findChildViewById returns its result unchecked, so a view with this id but of
            // another class fails with ClassCastException at this assignment rather than being
            // reported as missing.
            StarLevelView starLevelView = ViewBindings.findChildViewById(rootView, id);
            if (starLevelView == null) {
                break missingId;
            }

            // The root is cast again here; it is the same instance already held as contentLayout.
            return new LayoutForceEndBinding((RCRelativeLayout) rootView, closeIcon, buttonLayout,
                    contentLayout, battlePowerText, cancelText, confirmText, messageText, titleText,
                    pkLevelBecomeText, yourBattlePowerText, vitalityText, vitalityNumText,
                    starLevelView);
        }
        // getResourceName turns the stored id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
