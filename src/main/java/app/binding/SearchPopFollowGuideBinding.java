/*
 * Binds a follow-guide popup layout: a ConstraintLayout root plus a FrameLayout container, an icon
 * and a text view. bind casts the root first, finds fl_pop, iv_icon and tv_content in that order,
 * and builds the binding only when all three exist. The inflate methods create the view and
 * delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * A view binding for search_pop_follow_guide.xml
 */
public final class SearchPopFollowGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final FrameLayout popContainer;

  /**
   * The parameter order puts popContainer before icon and content, unlike the field order, so
   * arguments must follow this list and not the field declarations.
   */
  private SearchPopFollowGuideBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout popContainer,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView content) {
    this.root = root;
    this.layout = layout;
    this.icon = icon;
    this.content = content;
    this.popContainer = popContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchPopFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static SearchPopFollowGuideBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.search_pop_follow_guide, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPopFollowGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when child views are missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.fl_pop;
      FrameLayout popContainer = ViewBindings.findChildViewById(rootView, id);
      if (popContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // A view of a type other than AppCompatImageView under this id throws ClassCastException
      // instead of breaking out.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as layout, matching the constructor's
      // first two parameters.
      return new SearchPopFollowGuideBinding(layout, layout, popContainer, icon, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
