/*
 * Gives typed access to the single image view of the active-title layout, which inflate adds
 * straight into a caller's parent instead of creating a separate root. Callers run inflate, then
 * read ivTitleImage, and getRoot returns that same parent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class ActiveTitleViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView ivTitleImage;

  private ActiveTitleViewBinding(@NonNull View root, @NonNull AppCompatImageView ivTitleImage) {
    this.root = root;
    this.ivTitleImage = ivTitleImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActiveTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the binding's root is
    // parent itself and the image is searched for among all of parent's descendants.
    inflater.inflate(R.layout.radio_view_active_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveTitleViewBinding bind(@NonNull View rootView) {
    @SuppressWarnings("NullableProblems")
    androidx.appcompat.widget.AppCompatImageView ivTitleImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_title_image);
    if (ivTitleImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_title_image)
      ));
    }

    return new ActiveTitleViewBinding(rootView,
        ivTitleImage);
    }
}
