/*
 * Binds the title row of a guess-you-like section: a divider, a ConstraintLayout Group, a change
 * icon and change container, and two texts. Inflation through either overload ends in bind, which
 * resolves the six children in order. It throws with the readable name of the first missing ID,
 * and it casts the root to ConstraintLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioGuessLikeTitleBinding implements ViewBinding {
  /**
   * Root of the title row, returned by getRoot and typed to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type under div_follow satisfies the lookup.
   */
  @NonNull
  public final View followDivider;

  /**
   * A Group is a ConstraintLayout helper that applies visibility to the views it references, but
   * it is located by ID just like an ordinary child.
   */
  @NonNull
  public final Group changeDataGroup;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView likeMoreText;

  /**
   * Private; only bind calls it, and only after every lookup has returned non-null.
   */
  private RadioGuessLikeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View followDivider, @NonNull Group changeDataGroup, @NonNull ImageView changeIcon,
      @NonNull LinearLayout changeLayout, @NonNull TextView likeText,
      @NonNull TextView likeMoreText) {
    this.rootView = rootView;
    this.followDivider = followDivider;
    this.changeDataGroup = changeDataGroup;
    this.changeIcon = changeIcon;
    this.changeLayout = changeLayout;
    this.likeText = likeText;
    this.likeMoreText = likeMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGuessLikeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGuessLikeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can shape the root's layout params. When attachToParent
    // is true, the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.radio_item_home_guess_you_like_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGuessLikeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the lookup that failed when control
      // breaks out of the block.
      id = R.id.div_follow;
      View followDivider = ViewBindings.findChildViewById(rootView, id);
      if (followDivider == null) {
        break missingId;
      }

      id = R.id.g_change_data;
      Group changeDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeDataGroup == null) {
        break missingId;
      }

      id = R.id.iv_change_it;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.ll_change_it;
      LinearLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.tv_guess_you_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_guess_you_like_more;
      TextView likeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (likeMoreText == null) {
        break missingId;
      }

      // Reached only when all six views exist. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new RadioGuessLikeTitleBinding((ConstraintLayout) rootView, followDivider,
          changeDataGroup, changeIcon, changeLayout, likeText, likeMoreText);
    }
    // Turns the numeric ID left in id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
