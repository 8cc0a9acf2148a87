/*
 * Binds a publish-type row: a LinearLayout root holding an icon plus title and description texts.
 * bind looks up the icon first, then aliases the root as rootLayout, then looks up the two texts.
 * It returns the binding only if all three children exist and otherwise throws a
 * NullPointerException naming the first one missing. rootView and rootLayout refer to the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * View Binding object for R.layout.item_publish_type.
 */
public final class ItemPublishTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView publishTypeIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView publishTypeDesc;

  @NonNull
  public final AppCompatTextView publishTypeTitle;

  private ItemPublishTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView publishTypeIcon, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView publishTypeDesc, @NonNull AppCompatTextView publishTypeTitle) {
    this.rootView = rootView;
    this.publishTypeIcon = publishTypeIcon;
    this.rootLayout = rootLayout;
    this.publishTypeDesc = publishTypeDesc;
    this.publishTypeTitle = publishTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by the flag below rather than by the inflater, so parent here only
    // shapes layout params. Passing true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_publish_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishTypeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    missingId: {
      id = R.id.iv_publish_type;
      AppCompatImageView publishTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing icon is reported before a wrong root type is
      // noticed, while a root that is not a LinearLayout but has the icon fails here with
      // ClassCastException before the texts are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_publish_type_desc;
      AppCompatTextView publishTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish_type_title;
      AppCompatTextView publishTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishTypeTitle == null) {
        break missingId;
      }

      // The constructor receives rootView twice, once as the root and once as rootLayout.
      return new ItemPublishTypeBinding((LinearLayout) rootView, publishTypeIcon, rootLayout,
          publishTypeDesc, publishTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
