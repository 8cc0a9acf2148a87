/*
 * Binds the lucky cat guide dialog: a ConstraintLayout root holding a background view, two images
 * and three text views. The inflate overloads create the tree from
 * R.layout.dialog_live_visitor_lucky_cat_guide and pass it to bind. bind looks up each required
 * child by ID in a fixed order and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogLiveVisitorLuckyCatGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView ivCloseLiveGuide;

  @NonNull
  public final AppCompatImageView ivLuckyCat;

  @NonNull
  public final AppCompatTextView tvGoLoginGuide;

  @NonNull
  public final AppCompatTextView tvLuckyCat;

  @NonNull
  public final AppCompatTextView tvLuckyCatGuide;

  private DialogLiveVisitorLuckyCatGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView ivCloseLiveGuide, @NonNull AppCompatImageView ivLuckyCat,
      @NonNull AppCompatTextView tvGoLoginGuide, @NonNull AppCompatTextView tvLuckyCat,
      @NonNull AppCompatTextView tvLuckyCatGuide) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.layout = layout;
    this.ivCloseLiveGuide = ivCloseLiveGuide;
    this.ivLuckyCat = ivLuckyCat;
    this.tvGoLoginGuide = tvGoLoginGuide;
    this.tvLuckyCat = tvLuckyCat;
    this.tvLuckyCatGuide = tvLuckyCatGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveVisitorLuckyCatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveVisitorLuckyCatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, so the returned view is always the layout root,
    // never parent. Attaching happens in the next step, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_visitor_lucky_cat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveVisitorLuckyCatGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_view;
      // id is reassigned before each lookup, so on failure it holds exactly the ID that was not
      // found. For example, a tree lacking only iv_lucky_cat passes the close icon check and exits
      // with id set to R.id.iv_lucky_cat.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // layout is not looked up: it is the root itself, so getRoot and layout return the same
      // object. A root that is not a ConstraintLayout fails this cast with ClassCastException
      // before the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_close_live_guide;
      AppCompatImageView ivCloseLiveGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLiveGuide == null) {
        break missingId;
      }

      id = R.id.iv_lucky_cat;
      AppCompatImageView ivLuckyCat = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyCat == null) {
        break missingId;
      }

      id = R.id.tv_go_login_guide;
      AppCompatTextView tvGoLoginGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLoginGuide == null) {
        break missingId;
      }

      id = R.id.tv_lucky_cat;
      AppCompatTextView tvLuckyCat = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyCat == null) {
        break missingId;
      }

      id = R.id.tv_lucky_cat_guide;
      AppCompatTextView tvLuckyCatGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyCatGuide == null) {
        break missingId;
      }

      return new DialogLiveVisitorLuckyCatGuideBinding((ConstraintLayout) rootView, bgView, layout,
          ivCloseLiveGuide, ivLuckyCat, tvGoLoginGuide, tvLuckyCat, tvLuckyCatGuide);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_lucky_cat yields a
    // message ending in :id/tv_lucky_cat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
