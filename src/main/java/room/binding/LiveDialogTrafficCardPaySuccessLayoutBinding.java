package room.binding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * A view Binding class for live_dialog_traffic_card_pay_success_layout.xml
 */
public final class LiveDialogTrafficCardPaySuccessLayoutBinding implements ViewBinding {
  /**
   * The root is the layout's top-level ConstraintLayout. bind() casts to it once every lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This field is bound from R.id.space_1, while the field name drops the suffix. When editing the
   * layout, search by the ID, not by the field name.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvTitle;

  private LiveDialogTrafficCardPaySuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivIcon, @NonNull Space space,
      @NonNull TextView tvContent, @NonNull TextView tvDialogConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.space = space;
    this.tvContent = tvContent;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater to use to inflate the layout
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LiveDialogTrafficCardPaySuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views included in the layout. If {@code attachToParent} is {@code true}, the inflated view hierarchy
   * is attached to {@code parent}.
   *
   * @param inflater to use to inflate the layout
   * @param parent optional view to be the resources' new parent
   * @param attachToParent whether to add the inflated view hierarchy to the parent
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LiveDialogTrafficCardPaySuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params and the return
    // value stays the layout's own root.
    final View rootView = inflater.inflate(R.layout.live_dialog_traffic_card_pay_success_layout, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static LiveDialogTrafficCardPaySuccessLayoutBinding bind(@NonNull View view) {
    int id;
    // Each step stores its ID in id before searching. The first null lookup breaks out of this
    // block so the exception below names it, and later views are skipped.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(view, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The local keeps the ID's name and is passed into the space field.
      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(view, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(view, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LiveDialogTrafficCardPaySuccessLayoutBinding((ConstraintLayout) view, ivBackground,
          ivIcon, space1, tvContent, tvDialogConfirm, tvTitle);
    }
    // This is reached only via a break, with id still set to the ID that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
