/*
 * Wraps the views of the radio_view_danma_style_menu layout. inflate builds a tree from that
 * layout and hands its root to bind, which finds a RecyclerView and two TextViews by id and keeps
 * them, with the root, in final fields. bind can also be called on its own for a tree inflated
 * elsewhere. It throws as soon as one required child is missing, so a binding never holds a null
 * view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmaStyleMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to the child with id rv_content; the field names drop the id prefixes (tv_title becomes
   * title, tv_vip becomes vip).
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vip;

  /**
   * Private, so instances come only from bind and only after every child has been found.
   */
  private DanmaStyleMenuBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView content,
      @NonNull TextView title, @NonNull TextView vip) {
    this.root = root;
    this.content = content;
    this.title = title;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmaStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmaStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // keeps the returned view as the layout root rather than parent. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.radio_view_danma_style_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmaStyleMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-id message.
      return new DanmaStyleMenuBinding((ConstraintLayout) rootView, content, title, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
