/*
 * Binds the layout_guide_user_to_download_kilanovel layout: a ConstraintLayout root, an icon and
 * three text views. Both inflate overloads end in bind. bind takes the root as the content layout,
 * then finds the four children by id and stops with an exception at the first gap.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GuideDownloadNovelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same object as the root, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private GuideDownloadNovelBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideDownloadNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDownloadNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater can derive the root's layout params, while attaching is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.layout_guide_user_to_download_kilanovel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDownloadNovelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The content layout is the root view itself, obtained by a cast rather than a lookup, so it
      // can't be missing. A root that is not a ConstraintLayout throws ClassCastException here
      // before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Children are looked up as icon, then tv_tv1, tv_tv2 and tv_tv3. If the icon and tv_tv1
      // exist but tv_tv2 doesn't, the message names tv_tv2 and tv_tv3 is never searched.
      id = R.id.icon_novel;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_tv1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_tv2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_tv3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // root and contentLayout receive the same view.
      return new GuideDownloadNovelBinding((ConstraintLayout) rootView, contentLayout, icon, text1,
          text2, text3);
    }
    // Reached only through break, with id set to the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
