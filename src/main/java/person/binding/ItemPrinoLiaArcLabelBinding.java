/*
 * Wraps the item_gift_wall_arc_label layout around a RelativeLayout root with seven looked-up
 * children: two background images, a medal icon, a number layout, a light-up count text, a
 * vertical tab-name text and a background ConstraintLayout. bind finds each child under the root
 * in declaration order and throws on the first id it cannot find. The container field is filled
 * from the root itself rather than by lookup. All fields are final, so callers read the same view
 * instances for the binding's whole life.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPrinoLiaArcLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView leftBackground;

  @NonNull
  public final ImageView rightBackground;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final LinearLayout numberLayout;

  /**
   * Refers to the same RelativeLayout instance as root and getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView lightUpNumberText;

  @NonNull
  public final TextViewVertical tabNameText;

  @NonNull
  public final ConstraintLayout viewBackground;

  private ItemPrinoLiaArcLabelBinding(@NonNull RelativeLayout root, @NonNull ImageView leftBackground,
      @NonNull ImageView rightBackground, @NonNull ImageView medalIcon,
      @NonNull LinearLayout numberLayout, @NonNull RelativeLayout container,
      @NonNull TextView lightUpNumberText, @NonNull TextViewVertical tabNameText,
      @NonNull ConstraintLayout viewBackground) {
    this.root = root;
    this.leftBackground = leftBackground;
    this.rightBackground = rightBackground;
    this.medalIcon = medalIcon;
    this.numberLayout = numberLayout;
    this.container = container;
    this.lightUpNumberText = lightUpNumberText;
    this.tabNameText = tabNameText;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinoLiaArcLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding is tied to item_gift_wall_arc_label, whose name does not follow the class name.
    // bind expects that layout's ids and a RelativeLayout root.
    View root = inflater.inflate(R.layout.item_gift_wall_arc_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinoLiaArcLabelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg_left;
      ImageView leftBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftBackground == null) {
        break missingId;
      }

      id = R.id.iv_bg_right;
      ImageView rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon_medal;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.layout_number;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      // The container is the root view itself, which findChildViewById does not return because it
      // searches below rootView, so it is taken by cast instead. This cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_light_up_number;
      TextView lightUpNumberText = ViewBindings.findChildViewById(rootView, id);
      if (lightUpNumberText == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      // tabNameText is typed as TextViewVertical, so the view with id tv_tab_name must be that
      // class or a subclass. The generic lookup casts on assignment and throws ClassCastException
      // otherwise, without reaching the missing-view message.
      TextViewVertical tabNameText = ViewBindings.findChildViewById(rootView, id);
      if (tabNameText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemPrinoLiaArcLabelBinding((RelativeLayout) rootView, leftBackground,
          rightBackground, medalIcon, numberLayout, container, lightUpNumberText, tabNameText,
          viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
