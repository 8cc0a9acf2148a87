package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RippleView;
import com.solrino.room.R;
import com.solrino.room.soundmatch.RadarView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view Binding class for layout_match_view.xml
 */
public final class LayoutMatchViewBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate, not a view created by this layout, so it is typed as
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView musicOne;

  @NonNull
  public final ImageView musicThree;

  @NonNull
  public final ImageView musicTwo;

  @NonNull
  public final RadarView radar;

  @NonNull
  public final RippleView ripple;

  private LayoutMatchViewBinding(@NonNull View rootView, @NonNull AvatarImageView avatarIv,
      @NonNull ImageView bgView, @NonNull ImageView musicOne, @NonNull ImageView musicThree,
      @NonNull ImageView musicTwo, @NonNull RadarView radar, @NonNull RippleView ripple) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgView = bgView;
    this.musicOne = musicOne;
    this.musicThree = musicThree;
    this.musicTwo = musicTwo;
    this.radar = radar;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   *
   * @param inflater LayoutInflater used to inflate the view.
   * @param parent the view the layout's views are inflated into
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code inflater} or {@code parent} is {@code null}
   */
  @NonNull
  public static LayoutMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added straight into it and then looked up
    // from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. The returned view is not
    // kept because bind() searches from parent.
    inflater.inflate(R.layout.layout_match_view, parent);
    // parent itself becomes the binding's root.
    return bind(parent);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static LayoutMatchViewBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order, and each sets id first. The first null breaks out with id still
    // set, so only the first missing view is reported.
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(view, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(view, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.music_one;
      ImageView musicOne = ViewBindings.findChildViewById(view, id);
      if (musicOne == null) {
        break missingId;
      }

      id = R.id.music_three;
      ImageView musicThree = ViewBindings.findChildViewById(view, id);
      if (musicThree == null) {
        break missingId;
      }

      id = R.id.music_two;
      ImageView musicTwo = ViewBindings.findChildViewById(view, id);
      if (musicTwo == null) {
        break missingId;
      }

      id = R.id.radar;
      RadarView radar = ViewBindings.findChildViewById(view, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = ViewBindings.findChildViewById(view, id);
      if (ripple == null) {
        break missingId;
      }

      // view is stored without a cast, so any View type is accepted as the root.
      return new LayoutMatchViewBinding(view, avatarIv, bgView, musicOne, musicThree, musicTwo,
          radar, ripple);
    }
    // This is reached only through a break. getResourceName turns id into its package:type/name
    // form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
