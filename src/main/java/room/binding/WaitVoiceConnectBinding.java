/*
 * Binds dialog_wait_voice_connect, a ConstraintLayout root with an AvatarImageView, a FrameLayout
 * container, an ImageView, six TextViews and a UserIdentificationInfoLayout, to typed fields. bind
 * resolves the ten children in a fixed sequence, updating i before each search so a failure names
 * the first missing id, and only then casts the root and builds the binding. inflate creates the
 * tree without attaching, optionally adds it to a parent, and passes it to bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class WaitVoiceConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AvatarImageView avatar;
    @NonNull
    public final FrameLayout livingContainer;
    @NonNull
    public final ImageView livingCover;
    /**
     * Field names do not always repeat their ids: titleText comes from
     * tv_wait_connect_voice_title, avatar from aiv_wait_voice_connect and info from
     * view_wait_voice_connect_info.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView autographText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final UserIdentificationInfoLayout info;

    /**
     * The six TextView parameters arrive in lookup order and are stored as title, autograph,
     * cancel, count, name and second text in that order; swapping two arguments at the call site
     * would mislabel fields without any error because they share one type.
     */
    private WaitVoiceConnectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarImageView avatarImageView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull UserIdentificationInfoLayout userIdentificationInfoLayout) {
        this.rootView = constraintLayout;
        this.avatar = avatarImageView;
        this.livingContainer = frameLayout;
        this.livingCover = imageView;
        this.titleText = textView;
        this.autographText = textView2;
        this.cancelText = textView3;
        this.countText = textView4;
        this.nameText = textView5;
        this.secondText = textView6;
        this.info = userIdentificationInfoLayout;
    }

    @NonNull
    public static WaitVoiceConnectBinding bind(@NonNull View view) {
        // The lookup order is avatar, container, cover, then the six texts, then the info layout;
        // e.g. if every view through tv_wait_voice_connect_count exists but
        // tv_wait_voice_connect_name does not, i holds the name id and the exception reports it
        // after seven successful lookups.
        int i = R.id.aiv_wait_voice_connect;
        AvatarImageView avatarImageView = ViewBindings.findChildViewById(view, i);
        if (avatarImageView != null) {
            i = R.id.fl_wait_voice_connect_living_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.iv_wait_voice_connect_living_cover;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.tv_wait_connect_voice_title;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tv_wait_voice_connect_autograph;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tv_wait_voice_connect_cancel;
                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.tv_wait_voice_connect_count;
                                TextView textView4 = ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    i = R.id.tv_wait_voice_connect_name;
                                    TextView textView5 = ViewBindings.findChildViewById(view, i);
                                    if (textView5 != null) {
                                        i = R.id.tv_wait_voice_connect_second;
                                        TextView textView6 = ViewBindings.findChildViewById(view, i);
                                        if (textView6 != null) {
                                            i = R.id.view_wait_voice_connect_info;
                                            UserIdentificationInfoLayout userIdentificationInfoLayout = ViewBindings.findChildViewById(view, i);
                                            if (userIdentificationInfoLayout != null) {
                                                // The cast to ConstraintLayout happens only after
                                                // all ten children are found, so a wrongly typed
                                                // root with a missing child reports the missing id,
                                                // not a ClassCastException.
                                                return new WaitVoiceConnectBinding((ConstraintLayout)view, avatarImageView, frameLayout, imageView, textView, textView2, textView3, textView4, textView5, textView6, userIdentificationInfoLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WaitVoiceConnectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WaitVoiceConnectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Passing viewGroup while attachToRoot is false lets inflate build layout params for that
        // parent; the view is attached afterwards only when bl is true, and then viewGroup must be
        // non-null.
        View view = layoutInflater.inflate(R.layout.dialog_wait_voice_connect, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
