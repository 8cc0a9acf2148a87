/*
 * Binds a ConstraintLayout root and six required child views found by id. inflate builds the tree
 * detached, adds it to a parent only on request, and hands it to bind. bind checks the ids in
 * order and throws a NullPointerException naming the first one that is absent, casting the root
 * only after all six are found.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class MedalDecorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up from the iv_bg id but typed Space, a view that only takes up room and draws nothing.
   * A view of another type at that id makes bind throw ClassCastException.
   */
  @NonNull
  public final Space bgSpace;

  @NonNull
  public final ImageView medalDecor;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View bgView;

  @NonNull
  public final View unreadView;

  private MedalDecorBinding(@NonNull ConstraintLayout root, @NonNull Space bgSpace,
      @NonNull ImageView medalDecor, @NonNull TextView contentText, @NonNull TextView nameText,
      @NonNull View bgView, @NonNull View unreadView) {
    this.root = root;
    this.bgSpace = bgSpace;
    this.medalDecor = medalDecor;
    this.contentText = contentText;
    this.nameText = nameText;
    this.bgView = bgView;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MedalDecorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDecorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the optional attach below is explicit; with attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.decor_item_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalDecorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      Space bgSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgSpace == null) {
        break missingId;
      }

      id = R.id.iv_medal_decor;
      ImageView medalDecor = ViewBindings.findChildViewById(rootView, id);
      if (medalDecor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only here.
      return new MedalDecorBinding((ConstraintLayout) rootView, bgSpace, medalDecor, contentText,
          nameText, bgView, unreadView);
    }
    // Example: if view_unread alone is missing, the first five lookups pass, id ends as
    // R.id.view_unread, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
