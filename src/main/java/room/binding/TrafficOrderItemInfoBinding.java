/*
 * Binds an included traffic-order info block whose root is a ConstraintLayout, exposing two
 * Barrier helpers, an icon and three text views. Both inflate forms inflate detached, may add the
 * root to a parent, and hand it to bind. bind resolves the six ids in order and throws on the
 * first absent one, so a returned binding has every reference set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class TrafficOrderItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view; bind requires it to be found by id just like the
   * visible children.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final AppCompatImageView contentInfoIcon;

  @NonNull
  public final AppCompatTextView contentBtn;

  @NonNull
  public final AppCompatTextView orderContent;

  @NonNull
  public final AppCompatTextView orderTitle;

  private TrafficOrderItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierStart,
      @NonNull AppCompatImageView contentInfoIcon, @NonNull AppCompatTextView contentBtn,
      @NonNull AppCompatTextView orderContent, @NonNull AppCompatTextView orderTitle) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierStart = barrierStart;
    this.contentInfoIcon = contentInfoIcon;
    this.contentBtn = contentBtn;
    this.orderContent = orderContent;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent; the attach step
    // follows only when requested.
    View root = inflater.inflate(R.layout.include_live_skin_traffic_order_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficOrderItemInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Lookups run in id-name order. With both tv_content_btn and tv_order_title absent, for
    // example, the error names tv_content_btn.
    missingId: {
      id = R.id.barrier_bottom_view;
      // The generic lookup result is cast to Barrier; a view of another class under this id throws
      // ClassCastException instead of breaking out.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_start_content_end;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.iv_content_info;
      AppCompatImageView contentInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoIcon == null) {
        break missingId;
      }

      id = R.id.tv_content_btn;
      AppCompatTextView contentBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_content;
      AppCompatTextView orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      AppCompatTextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass; a root of another
      // type throws ClassCastException here.
      return new TrafficOrderItemInfoBinding((ConstraintLayout) rootView, barrierBottom,
          barrierStart, contentInfoIcon, contentBtn, orderContent, orderTitle);
    }
    // id holds the id of the lookup that returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
