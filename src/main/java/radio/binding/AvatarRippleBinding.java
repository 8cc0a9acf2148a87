/*
 * Binds the avatar_ripple_view layout: a RelativeLayout root holding an avatar ImageView, a
 * RippleView and a live-icon TextView. Inflate builds the view tree and hands its root to bind.
 * Bind looks up each child by id in a fixed order and builds the binding only once all three are
 * found. Otherwise the first missing id is named in a NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RippleView;
import com.solrino.radio.R;

public final class AvatarRippleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final TextView liveIcon;

  private AvatarRippleBinding(@NonNull RelativeLayout root, @NonNull ImageView avatar,
      @NonNull RippleView ripple, @NonNull TextView liveIcon) {
    this.root = root;
    this.avatar = avatar;
    this.ripple = ripple;
    this.liveIcon = liveIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarRippleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarRippleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so this returns the layout root rather than parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.avatar_ripple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRippleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the failing view.
    // For example, if iv_avatar is found but ripple is absent, id is R.id.ripple and
    // getResourceName turns it into the name shown in the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.tv_live_icon;
      TextView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      return new AvatarRippleBinding((RelativeLayout) rootView, avatar, ripple, liveIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
