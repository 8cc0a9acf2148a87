/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the binding's
 * root is that parent rather than a new view. inflate adds the layout's children to parent and
 * then runs bind on parent. bind resolves a guideline, two images and two texts in order and
 * throws naming the first missing id. There is no parentless inflate because the views must be
 * added to an existing container.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonMemberGuideBinding implements ViewBinding {
  /**
   * Typed View, not a concrete layout class, since it is whatever parent was passed to inflate or
   * bind.
   */
  @NonNull private final View root;

  @NonNull public final Guideline guideline;

  @NonNull public final ShapeableImageView memberBgImage;

  @NonNull public final ImageView memberButtonImage;

  @NonNull public final TextView titleText;

  @NonNull public final TextView titleDescribeText;

  private LayoutPersonMemberGuideBinding(@NonNull View root, @NonNull Guideline guideline,
      @NonNull ShapeableImageView memberBgImage, @NonNull ImageView memberButtonImage,
      @NonNull TextView titleText, @NonNull TextView titleDescribeText) {
    this.root = root;
    this.guideline = guideline;
    this.memberBgImage = memberBgImage;
    this.memberButtonImage = memberButtonImage;
    this.titleText = titleText;
    this.titleDescribeText = titleDescribeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPersonMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at run time; this check makes a null parent fail here
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call appends another copy of the
    // layout's children to parent.
    inflater.inflate(R.layout.layout_person_member_guide, parent);
    // Binds the parent, not a new root, because the layout's children now sit directly under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutPersonMemberGuideBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    missingId: {
      // A Guideline draws nothing but is still required; removing it from the layout makes bind
      // throw.
      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_member_bg;
      ShapeableImageView memberBgImage = ViewBindings.findChildViewById(rootView, id);
      if (memberBgImage == null) {
        break missingId;
      }

      id = R.id.iv_member_btn;
      ImageView memberButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (memberButtonImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_describe;
      TextView titleDescribeText = ViewBindings.findChildViewById(rootView, id);
      if (titleDescribeText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view type is accepted as root.
      return new LayoutPersonMemberGuideBinding(rootView, guideline, memberBgImage,
          memberButtonImage, titleText, titleDescribeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
