/*
 * Binds five required views of layout_dialog_mc_topic_select, including a RecyclerView and a
 * ViewPager, to typed final fields. inflate produces the tree and hands it to bind. bind checks
 * each id in a fixed order and either builds an instance through the private constructor or
 * throws, naming the first id not found. Field names differ from the ids (recyclerView comes from
 * id_recyclerview_horizontal, contentPager from vp_mc_topic_dialog_content).
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

public final class LayoutDialogMcTopicSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held here. Adapters and layout managers for this list and for
   * contentPager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ViewPager contentPager;

  /**
   * Private; bind calls it only after every lookup returned non-null, and the constructor adds no
   * checks of its own.
   */
  private LayoutDialogMcTopicSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView closeButton,
      @NonNull RelativeLayout contentLayout, @NonNull TextView confirmText,
      @NonNull ViewPager contentPager) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMcTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMcTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater while attachment is left to attachToParent,
    // which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.layout_dialog_mc_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMcTopicSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups stop at the first null. With contentLayout and contentPager both absent, the
    // third lookup, rl_mc_topic_dialog_content, is reported.
    missingId: {
      id = R.id.id_recyclerview_horizontal;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // iv_dialog_close is also looked up by the accept layout's binding. The search covers only
      // this rootView's descendants, so the two cannot be confused.
      id = R.id.iv_dialog_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rl_mc_topic_dialog_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.vp_mc_topic_dialog_content;
      // The generic lookup casts at this assignment, so a view with this id that is not a
      // ViewPager throws ClassCastException rather than being reported as missing.
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // All five views were found; the root is cast to RelativeLayout only now.
      return new LayoutDialogMcTopicSelectBinding((RelativeLayout) rootView, recyclerView,
          closeButton, contentLayout, confirmText, contentPager);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
