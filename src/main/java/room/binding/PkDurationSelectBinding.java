/*
 * Binds a dialog layout with a back ImageView, a RecyclerView, a title TextView and a ViewStub
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind, which
 * resolves the four children in order. bind returns the binding only when every child exists;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkDurationSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RecyclerView rvTimeList;
  @NonNull
  public final TextView tvTitle;
  /**
   * Refers to the stub before inflation; after ViewStub.inflate this object is no longer in the
   * hierarchy.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  private PkDurationSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
                                  @NonNull RecyclerView rvTimeList, @NonNull TextView tvTitle,
                                  @NonNull ViewStub vsEmptyLayout) {
    this.root = root;
    this.ivBack = ivBack;
    this.rvTimeList = rvTimeList;
    this.tvTitle = tvTitle;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The optional attach below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_pk_duration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDurationSelectBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the throw after the block can name the one that
        // failed.
        int id;
        missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_time_list;
      // A null from findChildViewById ends the block early, and later ids such as tv_title are not
      // checked.
      RecyclerView rvTimeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub vsEmptyLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new PkDurationSelectBinding((ConstraintLayout) rootView, ivBack, rvTimeList, tvTitle,
          vsEmptyLayout);
    }
    // For example, a layout lacking vs_empty_layout yields a message ending in id/vs_empty_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
