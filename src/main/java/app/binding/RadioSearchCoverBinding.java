/*
 * Binds R.layout.view_radio_search_cover_layout, whose ConstraintLayout root holds two ImageViews,
 * iv_symbol and iv_work_cover. inflate creates the tree and delegates to bind, which builds the
 * binding only after both images are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RadioSearchCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView symbolImage;

  @NonNull
  public final ImageView workCoverImage;

  private RadioSearchCoverBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView symbolImage, @NonNull ImageView workCoverImage) {
    this.root = root;
    this.symbolImage = symbolImage;
    this.workCoverImage = workCoverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioSearchCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's root for bind. Passing attachToParent
   * true together with a null parent fails at addView.
   */
  @NonNull
  public static RadioSearchCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_radio_search_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If iv_symbol is missing, the error names it and iv_work_cover is never looked up. Only when
   * both lookups succeed is the root cast and the binding built.
   */
  @NonNull
  public static RadioSearchCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_symbol;
      ImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      return new RadioSearchCoverBinding((ConstraintLayout) rootView, symbolImage, workCoverImage);
    }
    // The message uses whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
