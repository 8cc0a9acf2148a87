/*
 * Binds a place-info card whose layout is inflated straight into the caller's parent, which then
 * serves as the root. bind resolves seven required children in the order the fields are declared:
 * a Barrier, a LinearLayout, four AppCompatTextViews and an OverlayView. It throws with the first
 * id it cannot find, so a binding exists only once all seven are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.OverlayView;

public final class SearchPlaceInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself, yet it is still a required
   * lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierAddress;

  @NonNull
  public final LinearLayout linerPlaceTicketActivity;

  @NonNull
  public final AppCompatTextView tvCheckHint;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvPlaceAddress;

  @NonNull
  public final AppCompatTextView tvPlaceType;

  @NonNull
  public final OverlayView userList;

  private SearchPlaceInfoBinding(@NonNull View rootView, @NonNull Barrier barrierAddress,
      @NonNull LinearLayout linerPlaceTicketActivity, @NonNull AppCompatTextView tvCheckHint,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvPlaceAddress,
      @NonNull AppCompatTextView tvPlaceType, @NonNull OverlayView userList) {
    this.rootView = rootView;
    this.barrierAddress = barrierAddress;
    this.linerPlaceTicketActivity = linerPlaceTicketActivity;
    this.tvCheckHint = tvCheckHint;
    this.tvDistance = tvDistance;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceType = tvPlaceType;
    this.userList = userList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first so a null parent fails before any inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as the root and no attach flag attaches the content immediately, which
    // is why bind then searches parent.
    inflater.inflate(R.layout.search_layout_card_place_info, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchPlaceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are missing only the first one is
      // reported; barrier_address wins if it is among them.
      id = R.id.barrier_address;
      Barrier barrierAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierAddress == null) {
        break missingId;
      }

      id = R.id.liner_place_ticket_activity;
      LinearLayout linerPlaceTicketActivity = ViewBindings.findChildViewById(rootView, id);
      if (linerPlaceTicketActivity == null) {
        break missingId;
      }

      id = R.id.tv_check_hint;
      AppCompatTextView tvCheckHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckHint == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      AppCompatTextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_type;
      AppCompatTextView tvPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceType == null) {
        break missingId;
      }

      id = R.id.user_list;
      OverlayView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // rootView is passed uncast as the parent container; all seven children were checked
      // non-null above, matching their @NonNull fields.
      return new SearchPlaceInfoBinding(rootView, barrierAddress, linerPlaceTicketActivity,
          tvCheckHint, tvDistance, tvPlaceAddress, tvPlaceType, userList);
    }
    // Only the id of the first failed lookup reaches this message. For example, a layout lacking
    // just user_list reports user_list after the six earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
