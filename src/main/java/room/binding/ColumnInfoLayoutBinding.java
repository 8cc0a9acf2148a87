/*
 * Gives typed access to include_column_info_layout, whose LinearLayout root holds a rooms
 * container and four TextViews. The inflate overloads build a detached tree, optionally add it to
 * a parent, and then hand it to bind. bind either resolves all five required views or throws a
 * NullPointerException naming the first one it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ColumnInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout columnRoomsContainer;

  @NonNull
  public final TextView checkAllColumn;

  @NonNull
  public final TextView checkColumn;

  @NonNull
  public final TextView columnIntro;

  @NonNull
  public final TextView columnTitle;

  private ColumnInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout columnRoomsContainer, @NonNull TextView checkAllColumn,
      @NonNull TextView checkColumn, @NonNull TextView columnIntro, @NonNull TextView columnTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.columnRoomsContainer = columnRoomsContainer;
    this.checkAllColumn = checkAllColumn;
    this.checkColumn = checkColumn;
    this.columnIntro = columnIntro;
    this.columnTitle = columnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_column_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception at the end.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_column_rooms_container;
      LinearLayout columnRoomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnRoomsContainer == null) {
        break missingId;
      }

      id = R.id.tv_check_all_column;
      TextView checkAllColumn = ViewBindings.findChildViewById(rootView, id);
      if (checkAllColumn == null) {
        break missingId;
      }

      // The id is tv_check_cloume and is not derived from the field name checkColumn, so a rename
      // in the layout must be matched here.
      id = R.id.tv_check_cloume;
      TextView checkColumn = ViewBindings.findChildViewById(rootView, id);
      if (checkColumn == null) {
        break missingId;
      }

      id = R.id.tv_column_intro;
      TextView columnIntro = ViewBindings.findChildViewById(rootView, id);
      if (columnIntro == null) {
        break missingId;
      }

      id = R.id.tv_column_title;
      TextView columnTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the private root and as the public field, so getRoot() and
      // rootLayout return the same view object.
      return new ColumnInfoLayoutBinding(rootLayout, rootLayout, columnRoomsContainer,
          checkAllColumn, checkColumn, columnIntro, columnTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so a missing tv_column_title reports a name ending in
    // id/tv_column_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
