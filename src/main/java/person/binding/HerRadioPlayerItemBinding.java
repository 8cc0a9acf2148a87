/*
 * Binds the three child views of a layout whose root is a LinearLayout: a cover ImageView, an
 * RCFrameLayout container and a title TextView. The inflate overloads create the layout and pass
 * it to bind. bind finds each child by id under the root and stops at the first absent one,
 * throwing with that id's resource name. Instances are built only by bind and never change
 * afterwards.
 */
package person.binding;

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

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

public final class HerRadioPlayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final RCFrameLayout rcflContainer;

  @NonNull
  public final TextView tvNovelTitle;

  private HerRadioPlayerItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivNovelCover,
      @NonNull RCFrameLayout rcflContainer, @NonNull TextView tvNovelTitle) {
    this.root = root;
    this.ivNovelCover = ivNovelCover;
    this.rcflContainer = rcflContainer;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HerRadioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root instead of parent; parent, when given,
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.layout_her_radio_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HerRadioPlayerItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // Order matters only for reporting: if the cover and title are both absent, id still holds
      // R.id.iv_novel_cover at the break, so that name appears in the message.
      id = R.id.iv_novel_cover;
      ImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.rcfl_container;
      RCFrameLayout rcflContainer = ViewBindings.findChildViewById(rootView, id);
      if (rcflContainer == null) {
        break missingId;
      }

      id = R.id.tv_novel_title;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new HerRadioPlayerItemBinding((LinearLayout) rootView, ivNovelCover, rcflContainer,
          tvNovelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
