/*
 * Binds a movable caption overlay whose root is a RadioMoveView holding image controls, a cover
 * image, a text view, a divider and two constraint groups. The inflate overloads create the root
 * detached and hand it to bind, which resolves twenty-one children by id in a fixed order and
 * throws at the first one missing. The root is exposed twice, through getRoot and through the
 * moveView field, and both refer to the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.radio.view.RadioMoveView;

public final class RadioCaptionBinding implements ViewBinding {
    @NonNull
    private final RadioMoveView rootView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so captionGroup
     * and settingGroup let callers show or hide a whole set of controls with one call.
     */
    @NonNull
    public final Group captionGroup;

    @NonNull
    public final AppCompatImageView colorBlue;

    @NonNull
    public final AppCompatImageView colorGreen;

    @NonNull
    public final AppCompatImageView colorPurple;

    @NonNull
    public final AppCompatImageView colorRed;

    @NonNull
    public final AppCompatImageView colorYellow;

    @NonNull
    public final AppCompatImageView cptClose;

    @NonNull
    public final ShapeableImageView cptCover;

    @NonNull
    public final AppCompatImageView cptFastForward;

    @NonNull
    public final AppCompatImageView cptFastReturn;

    @NonNull
    public final AppCompatImageView cptLock;

    @NonNull
    public final AppCompatImageView cptLogo;

    @NonNull
    public final AppCompatImageView cptNext;

    @NonNull
    public final AppCompatImageView cptPlay;

    @NonNull
    public final AppCompatImageView cptPrev;

    @NonNull
    public final AppCompatImageView cptSetting;

    @NonNull
    public final AppCompatImageView sizeBig;

    @NonNull
    public final AppCompatImageView sizeSmall;

    @NonNull
    public final Group settingGroup;

    @NonNull
    public final TextView cptContent;

    @NonNull
    public final View divider;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RadioMoveView moveView;

    /**
     * The root arrives twice: first as rootView and again as the final moveView argument. Keep
     * this parameter list in step with the argument list in bind. Most neighbouring parameters
     * share the AppCompatImageView type, so swapping two of them would still compile and silently
     * bind the wrong views.
     */
    private RadioCaptionBinding(@NonNull RadioMoveView rootView, @NonNull Group captionGroup,
            @NonNull AppCompatImageView colorBlue, @NonNull AppCompatImageView colorGreen,
            @NonNull AppCompatImageView colorPurple, @NonNull AppCompatImageView colorRed,
            @NonNull AppCompatImageView colorYellow, @NonNull AppCompatImageView cptClose,
            @NonNull ShapeableImageView cptCover,
            @NonNull AppCompatImageView cptFastForward,
            @NonNull AppCompatImageView cptFastReturn, @NonNull AppCompatImageView cptLock,
            @NonNull AppCompatImageView cptLogo, @NonNull AppCompatImageView cptNext,
            @NonNull AppCompatImageView cptPlay, @NonNull AppCompatImageView cptPrev,
            @NonNull AppCompatImageView cptSetting, @NonNull AppCompatImageView sizeBig,
            @NonNull AppCompatImageView sizeSmall, @NonNull Group settingGroup,
            @NonNull TextView cptContent, @NonNull View divider, @NonNull RadioMoveView moveView) {
        this.rootView = rootView;
        this.captionGroup = captionGroup;
        this.colorBlue = colorBlue;
        this.colorGreen = colorGreen;
        this.colorPurple = colorPurple;
        this.colorRed = colorRed;
        this.colorYellow = colorYellow;
        this.cptClose = cptClose;
        this.cptCover = cptCover;
        this.cptFastForward = cptFastForward;
        this.cptFastReturn = cptFastReturn;
        this.cptLock = cptLock;
        this.cptLogo = cptLogo;
        this.cptNext = cptNext;
        this.cptPlay = cptPlay;
        this.cptPrev = cptPrev;
        this.cptSetting = cptSetting;
        this.sizeBig = sizeBig;
        this.sizeSmall = sizeSmall;
        this.settingGroup = settingGroup;
        this.cptContent = cptContent;
        this.divider = divider;
        this.moveView = moveView;
    }

    @Override
    @NonNull
    public RadioMoveView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the returned root is always the RadioMoveView itself.
        // If the caller asks to attach, attaching happens by hand next and needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.radio_layout_desktop_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioCaptionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // For example, if iv_cpt_lock were missing, the ten views before it resolve, id is
        // R.id.iv_cpt_lock at the break, and the exception names that entry.
        missingId: {
            id = R.id.caption_group;
            Group captionGroup = ViewBindings.findChildViewById(rootView, id);
            if (captionGroup == null) {
                break missingId;
            }

            // The root is cast only after the first lookup succeeds. A missing caption_group is
            // therefore reported before the cast is tried, while a root of another class throws
            // ClassCastException here rather than the missing-view exception.
            RadioMoveView radioMoveView = (RadioMoveView) rootView;

            id = R.id.iv_color_blue;
            AppCompatImageView colorBlue = ViewBindings.findChildViewById(rootView, id);
            if (colorBlue == null) {
                break missingId;
            }

            id = R.id.iv_color_green;
            AppCompatImageView colorGreen = ViewBindings.findChildViewById(rootView, id);
            if (colorGreen == null) {
                break missingId;
            }

            id = R.id.iv_color_purple;
            AppCompatImageView colorPurple = ViewBindings.findChildViewById(rootView, id);
            if (colorPurple == null) {
                break missingId;
            }

            id = R.id.iv_color_red;
            AppCompatImageView colorRed = ViewBindings.findChildViewById(rootView, id);
            if (colorRed == null) {
                break missingId;
            }

            id = R.id.iv_color_yellow;
            AppCompatImageView colorYellow = ViewBindings.findChildViewById(rootView, id);
            if (colorYellow == null) {
                break missingId;
            }

            id = R.id.iv_cpt_close;
            AppCompatImageView cptClose = ViewBindings.findChildViewById(rootView, id);
            if (cptClose == null) {
                break missingId;
            }

            id = R.id.iv_cpt_cover;
            // This is the only image field typed as ShapeableImageView rather than
            // AppCompatImageView, so a plain AppCompatImageView under this id fails the cast, not
            // the null check.
            ShapeableImageView cptCover = ViewBindings.findChildViewById(rootView, id);
            if (cptCover == null) {
                break missingId;
            }

            id = R.id.iv_cpt_fast_forward;
            AppCompatImageView cptFastForward = ViewBindings.findChildViewById(rootView, id);
            if (cptFastForward == null) {
                break missingId;
            }

            id = R.id.iv_cpt_fast_return;
            AppCompatImageView cptFastReturn = ViewBindings.findChildViewById(rootView, id);
            if (cptFastReturn == null) {
                break missingId;
            }

            id = R.id.iv_cpt_lock;
            AppCompatImageView cptLock = ViewBindings.findChildViewById(rootView, id);
            if (cptLock == null) {
                break missingId;
            }

            id = R.id.iv_cpt_logo;
            AppCompatImageView cptLogo = ViewBindings.findChildViewById(rootView, id);
            if (cptLogo == null) {
                break missingId;
            }

            id = R.id.iv_cpt_next;
            AppCompatImageView cptNext = ViewBindings.findChildViewById(rootView, id);
            if (cptNext == null) {
                break missingId;
            }

            id = R.id.iv_cpt_play;
            AppCompatImageView cptPlay = ViewBindings.findChildViewById(rootView, id);
            if (cptPlay == null) {
                break missingId;
            }

            id = R.id.iv_cpt_prev;
            AppCompatImageView cptPrev = ViewBindings.findChildViewById(rootView, id);
            if (cptPrev == null) {
                break missingId;
            }

            id = R.id.iv_cpt_setting;
            AppCompatImageView cptSetting = ViewBindings.findChildViewById(rootView, id);
            if (cptSetting == null) {
                break missingId;
            }

            id = R.id.iv_size_big;
            AppCompatImageView sizeBig = ViewBindings.findChildViewById(rootView, id);
            if (sizeBig == null) {
                break missingId;
            }

            id = R.id.iv_size_small;
            AppCompatImageView sizeSmall = ViewBindings.findChildViewById(rootView, id);
            if (sizeSmall == null) {
                break missingId;
            }

            id = R.id.setting_group;
            // The Group is looked up like any child, so it must be present under this id or bind
            // throws.
            Group settingGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingGroup == null) {
                break missingId;
            }

            id = R.id.tv_cpt_content;
            TextView cptContent = ViewBindings.findChildViewById(rootView, id);
            if (cptContent == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast again for the rootView slot, and the earlier cast is passed as
            // moveView, so both references name one object.
            return new RadioCaptionBinding((RadioMoveView) rootView, captionGroup, colorBlue,
                    colorGreen, colorPurple, colorRed, colorYellow, cptClose, cptCover, cptFastForward,
                    cptFastReturn, cptLock, cptLogo, cptNext, cptPlay, cptPrev, cptSetting, sizeBig,
                    sizeSmall, settingGroup, cptContent, divider, radioMoveView);
        }
        // The message uses the full resource name of the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
