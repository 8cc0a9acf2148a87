/*
 * Binds the voice connection invitation layout: an avatar and name, title, accept and refuse
 * texts, a close icon, a fan diamond text, setting text and hint, a setting Group, a FrameLayout
 * container and a ViewStub for joined people. inflate creates the tree and hands the root to bind,
 * which checks thirteen ids in alphabetical order and builds the binding only if every one
 * resolves. The first id that resolves to null ends the process with a NullPointerException naming
 * it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Binding class for layout <code>layout_voice_connect_invitation.xml</code>.
 */
public final class VoiceConnectInvitationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView inviteAvatar;

    @NonNull
    public final FrameLayout inviteContainer;

    /**
     * Group is a ConstraintLayout helper with its own id; setting its visibility or elevation
     * applies to the views it references, so those views follow the group.
     */
    @NonNull
    public final Group settingGroup;

    @NonNull
    public final ImageView inviteIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AppCompatTextView fansDiamondText;

    @NonNull
    public final TextView acceptText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView refuseText;

    @NonNull
    public final AppCompatTextView settingText;

    @NonNull
    public final AppCompatTextView settingHintText;

    @NonNull
    public final TextView titleText;

    /**
     * Kept unexpanded; calling inflate on it replaces the stub in the hierarchy with its layout,
     * and this field still refers to the stub, not the inflated view.
     */
    @NonNull
    public final ViewStub joinedPersonStub;

    /**
     * Private; bind is its only caller, so instances exist only with all thirteen views found.
     */
    private VoiceConnectInvitationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView inviteAvatar, @NonNull FrameLayout inviteContainer,
            @NonNull Group settingGroup, @NonNull ImageView inviteIcon,
            @NonNull ImageView closeIcon, @NonNull AppCompatTextView fansDiamondText,
            @NonNull TextView acceptText, @NonNull TextView nameText, @NonNull TextView refuseText,
            @NonNull AppCompatTextView settingText, @NonNull AppCompatTextView settingHintText,
            @NonNull TextView titleText, @NonNull ViewStub joinedPersonStub) {
        this.rootView = rootView;
        this.inviteAvatar = inviteAvatar;
        this.inviteContainer = inviteContainer;
        this.settingGroup = settingGroup;
        this.inviteIcon = inviteIcon;
        this.closeIcon = closeIcon;
        this.fansDiamondText = fansDiamondText;
        this.acceptText = acceptText;
        this.nameText = nameText;
        this.refuseText = refuseText;
        this.settingText = settingText;
        this.settingHintText = settingHintText;
        this.titleText = titleText;
        this.joinedPersonStub = joinedPersonStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceConnectInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceConnectInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's root for bind; passing true would
        // return parent instead. Attaching is done by addView, which throws if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.layout_voice_connect_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceConnectInvitationBinding bind(@NonNull View rootView) {
        // Tracks the current lookup's id; a break leaves it on the failed one for the message
        // below.
        int id;
        missingId: {
            // The aiv_ avatar comes first in alphabetical order, so if it and later views are all
            // missing, only aiv_voice_connect_invitation is named.
            id = R.id.aiv_voice_connect_invitation;
            AvatarImageView inviteAvatar = ViewBindings.findChildViewById(rootView, id);
            if (inviteAvatar == null) {
                break missingId;
            }

            id = R.id.fl_voice_connect_invitation;
            FrameLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
            if (inviteContainer == null) {
                break missingId;
            }

            id = R.id.group_voice_connect_invite_setting;
            Group settingGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingGroup == null) {
                break missingId;
            }

            id = R.id.iv_voice_connect_invitation;
            ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
            if (inviteIcon == null) {
                break missingId;
            }

            id = R.id.iv_voice_connect_invitation_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_fans_diamond;
            AppCompatTextView fansDiamondText = ViewBindings.findChildViewById(rootView, id);
            if (fansDiamondText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_accept;
            TextView acceptText = ViewBindings.findChildViewById(rootView, id);
            if (acceptText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_refuse;
            TextView refuseText = ViewBindings.findChildViewById(rootView, id);
            if (refuseText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_setting;
            AppCompatTextView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_setting_hint;
            AppCompatTextView settingHintText = ViewBindings.findChildViewById(rootView, id);
            if (settingHintText == null) {
                break missingId;
            }

            id = R.id.tv_voice_connect_invitation_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Found here only while the stub is still in the tree; once inflated it leaves the
            // hierarchy, so a later bind of the same root can fail on this id.
            id = R.id.vsb_joined_person;
            ViewStub joinedPersonStub = ViewBindings.findChildViewById(rootView, id);
            if (joinedPersonStub == null) {
                break missingId;
            }

            // The root cast follows all lookups; with every child found but a root that is not a
            // ConstraintLayout, ClassCastException is thrown here.
            return new VoiceConnectInvitationBinding((ConstraintLayout) rootView, inviteAvatar, inviteContainer, settingGroup, inviteIcon, closeIcon, fansDiamondText, acceptText, nameText, refuseText, settingText, settingHintText, titleText, joinedPersonStub);
        }
        // Example: if only tv_voice_connect_invitation_setting_hint is absent, ten lookups pass,
        // id holds its constant, and getResourceName gives the
        // package:id/tv_voice_connect_invitation_setting_hint name appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
