/*
 * Wraps an inflated RelativeLayout and its five TextView children so callers reach them as typed
 * final fields instead of repeated lookups. Both inflate methods end in bind, which finds each
 * child by id in a fixed order, casts the root and passes everything to the private constructor. A
 * missing child stops the process with an exception that names its id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BookWorkRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView serialize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTime;

  private BookWorkRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorName,
      @NonNull TextView desc, @NonNull TextView serialize, @NonNull TextView title,
      @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.desc = desc;
    this.serialize = serialize;
    this.title = title;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookWorkRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookWorkRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root rather than the
    // parent. The parent still supplies layout params, and the root is added by hand below only
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.person_book_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookWorkRightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view. For example, with tv_author_name present and tv_desc absent, id is R.id.tv_desc and
    // the later lookups never run.
    missingId: {
      id = R.id.tv_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_serialize;
      TextView serialize = ViewBindings.findChildViewById(rootView, id);
      if (serialize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new BookWorkRightBinding((RelativeLayout) rootView, authorName, desc, serialize, title,
          updateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
