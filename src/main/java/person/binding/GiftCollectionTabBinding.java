/*
 * Holds typed references to the views of a gift collection tab item: background and icon images, a
 * vertical count text inside a number layout, a status text and a title. inflate builds the tree,
 * and bind finds six children in a fixed order, calling the private constructor only once all are
 * present. A missing child stops the search at that id and throws NullPointerException naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

public final class GiftCollectionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewVertical collectNum;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow field order, not lookup order, so the call in bind must match them by
   * position.
   */
  private GiftCollectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewVertical collectNum, @NonNull ImageView imgBg, @NonNull ImageView imgIcon,
      @NonNull LinearLayout numberLayout, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.collectNum = collectNum;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.numberLayout = numberLayout;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; a true attachToParent requires a non-null parent,
    // since the root is added to it after inflation.
    View root = inflater.inflate(R.layout.person_item_gift_collection_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCollectionTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each step breaks out on null, so once one view is missing the later ids are never
      // searched.
      id = R.id.fl_number;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to TextViewVertical casts it; a
      // different view class under this id fails with ClassCastException.
      id = R.id.tv_gift_collect_num;
      TextViewVertical collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order matches the constructor, not the lookups; swapping the two ImageViews or
      // the two TextViews would still compile but bind the wrong views.
      return new GiftCollectionTabBinding((ConstraintLayout) rootView, collectNum, imgBg, imgIcon,
          numberLayout, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
