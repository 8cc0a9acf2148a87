/*
 * Holds typed references to the views of the save-cover layout so callers skip repeated id
 * lookups. Either inflate overload creates the layout and passes it to bind. bind resolves each
 * child by id and builds the instance, and it also works on a view that was inflated elsewhere.
 * The layout field and getRoot() return the same ConstraintLayout object, because bind takes
 * layout by casting the root and not by a child lookup.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * @Desc 下载封面图
 */
public final class RadioFragmentSaveCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, cast in bind, so changing its properties changes rootView too.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView coverLoadingText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final Space space;

  private RadioFragmentSaveCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView coverImage,
      @NonNull TextView coverLoadingText, @NonNull TextView saveText, @NonNull Space space) {
    this.rootView = rootView;
    this.layout = layout;
    this.coverImage = coverImage;
    this.coverLoadingText = coverLoadingText;
    this.saveText = saveText;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFragmentSaveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFragmentSaveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches separately below. Because of this, attachToParent true needs a non-null parent, or
    // addView has nothing to call on.
    View root = inflater.inflate(R.layout.radio_fragment_save_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFragmentSaveCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A missing view breaks out of the block with
    // id still naming the first absent view, and that id is turned into the exception message
    // below.
    missingId: {
      // Throws ClassCastException before any child is checked if the root is not a
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.radio_iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.radio_tv_cover_loading;
      TextView coverLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (coverLoadingText == null) {
        break missingId;
      }

      id = R.id.radio_tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new RadioFragmentSaveCoverBinding((ConstraintLayout) rootView, layout, coverImage,
          coverLoadingText, saveText, space);
    }
    // The resource name gives the failing view's full id name in the message, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
