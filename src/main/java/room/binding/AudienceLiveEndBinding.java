/*
 * Binds the fragment_audience_live_end layout to its root and four required children: a back
 * image, a list view and two contribution text views. inflate creates the tree and hands it to
 * bind. bind resolves every child by ID before building the binding, and any missing child aborts
 * the whole bind with an exception naming its ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class AudienceLiveEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvContributionValue;

  private AudienceLiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull UxinRecyclerView recyclerView, @NonNull TextView tvContribution,
      @NonNull TextView tvContributionValue) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.tvContribution = tvContribution;
    this.tvContributionValue = tvContributionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudienceLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudienceLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with attaching on it would return
    // the parent rather than this layout's root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_audience_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudienceLiveEndBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The field names do not match the layout IDs here. back is found under iv_back, and
      // recyclerView under swipe_target, so renaming an ID in the XML must be matched in these
      // lookups.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The lookup is generic and takes its type from the assignment. A view of another class
      // under swipe_target would throw a ClassCastException at this line rather than taking the
      // null path.
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tv_contribution_value;
      TextView tvContributionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionValue == null) {
        break missingId;
      }

      return new AudienceLiveEndBinding((ConstraintLayout) rootView, back, recyclerView,
          tvContribution, tvContributionValue);
    }
    // Only reached through a break. id then names the single child that was not found, even if
    // later children would also be missing, since the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
