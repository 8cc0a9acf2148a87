/*
 * Binds a tab layout whose RelativeLayout root holds an image and a text view. inflate creates the
 * tree detached, adds it to the parent only on request, and calls bind. bind looks up both
 * children and throws, naming the missing id, if either is absent.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class RankTabContainerDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView text1;

  private RankTabContainerDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView text1) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTabContainerDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTabContainerDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.rank_tab_container_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTabContainerDefaultBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // A null lookup result breaks to the error path, keeping the failed id in id.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Uses the platform id, not an app id, so the text view must be declared with the framework
      // text1 id to be found.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new RankTabContainerDefaultBinding((RelativeLayout) rootView, ivImage, text1);
    }
    // For a missing text1, the name comes from the platform's resources, so it has the android
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
