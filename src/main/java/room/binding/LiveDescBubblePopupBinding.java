/*
 * Binds the bubble popup layout that shows a description to typed fields. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up the triangle image, the
 * description text and the background view under the root, and then passes them to the private
 * constructor together with the root. If any of the three children is missing, bind throws rather
 * than returning a partial binding.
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

import com.solrino.room.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 处理描述信息的气泡view
 */
public final class LiveDescBubblePopupBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root view to ConstraintLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivTriangle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final View viewBg;

  private LiveDescBubblePopupBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivTriangle, @NonNull AppCompatTextView tvDesc,
      @NonNull View viewBg) {
    this.root = root;
    this.ivTriangle = ivTriangle;
    this.tvDesc = tvDesc;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDescBubblePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDescBubblePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params to the new
    // root. Attaching happens in the next step, and when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.live_desc_bubble_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDescBubblePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first view that was not
    // found. For example, if tv_desc is absent, the message names tv_desc even though iv_triangle
    // was found. The labelled block is left without a break only through the return, once all
    // three views have been found.
    missingId: {
      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LiveDescBubblePopupBinding((ConstraintLayout) rootView, ivTriangle, tvDesc,
          viewBg);
    }
    // Runs only after a break; getResourceName turns the failing numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
