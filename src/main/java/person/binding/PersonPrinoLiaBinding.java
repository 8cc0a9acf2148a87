/*
 * Binds person_gift_wall_layout by inflating its views into a caller-supplied parent and then
 * binding that parent, so the binding's root is the parent itself. bind needs five children: a
 * ConstraintLayout Group, three ImageViews and a GiftProgressInfoRollView. It checks them in
 * order, and the first missing one ends in a NullPointerException naming its id, so a built
 * instance never holds a null field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonPrinoLiaBinding implements ViewBinding {
  /**
   * A plain View because it is the view passed to bind, which after inflate is the caller's
   * parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Group groupWallData;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Bound from R.id.iv_gift_wall_arrow, not an id matching this field name.
   */
  @NonNull
  public final ImageView ivPrinoLiaArrow;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final GiftProgressInfoRollView layoutGiftProgressInfo;

  private PersonPrinoLiaBinding(@NonNull View root, @NonNull Group groupWallData,
      @NonNull ImageView ivBackground, @NonNull ImageView ivPrinoLiaArrow,
      @NonNull ImageView ivTitle, @NonNull GiftProgressInfoRollView layoutGiftProgressInfo) {
    this.root = root;
    this.groupWallData = groupWallData;
    this.ivBackground = ivBackground;
    this.ivPrinoLiaArrow = ivPrinoLiaArrow;
    this.ivTitle = ivTitle;
    this.layoutGiftProgressInfo = layoutGiftProgressInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PersonPrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check despite the annotation; a null parent throws with the message "parent" before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; the parent, not the returned view, is
    // then bound.
    inflater.inflate(R.layout.person_gift_wall_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonPrinoLiaBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id, so a break leaves id on the first missing child in this
    // order.
    missingId: {
      id = R.id.group_wall_data;
      Group groupWallData = ViewBindings.findChildViewById(rootView, id);
      if (groupWallData == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // When this view is missing, the exception names iv_gift_wall_arrow, which differs from the
      // field name.
      id = R.id.iv_gift_wall_arrow;
      ImageView ivPrinoLiaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinoLiaArrow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_gift_progress_info;
      GiftProgressInfoRollView layoutGiftProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftProgressInfo == null) {
        break missingId;
      }

      return new PersonPrinoLiaBinding(rootView, groupWallData, ivBackground, ivPrinoLiaArrow,
          ivTitle, layoutGiftProgressInfo);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
