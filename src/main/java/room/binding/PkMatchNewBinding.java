/*
 * Binds the PK match screen under an RCRelativeLayout root. It has twelve children: a button, two
 * image views, two PkUserInfoView, a UxinRecyclerView, two text views, two layouts and two plain
 * views. inflate creates the layout and passes its root to bind. bind resolves the children in
 * declaration order and either constructs the holder or throws a NullPointerException naming the
 * first missing id. The holder only stores references, and getRoot supplies the view to place on
 * screen.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.pk.view.PkUserInfoView;
import com.solrino.ui.round.RCRelativeLayout;

public final class PkMatchNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RCRelativeLayout only after all twelve
   * lookups succeed.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final Button btnBottomOperation;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivVs;

  /**
   * Typed as RelativeLayout. The view with id ll_temp must be one, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTemp;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final UxinRecyclerView recyclerviewMultiPk;

  @NonNull
  public final TextView tvRandomPk;

  @NonNull
  public final TextView tvSeasonName;

  @NonNull
  public final View viewCache;

  /**
   * Bound to view_pk_userinfo_left; it is a separate instance from the right-hand PkUserInfoView
   * below.
   */
  @NonNull
  public final PkUserInfoView viewPkUserinfoLeft;

  @NonNull
  public final PkUserInfoView viewPkUserinfoRight;

  @NonNull
  public final View viewTemp;

  private PkMatchNewBinding(@NonNull RCRelativeLayout rootView, @NonNull Button btnBottomOperation,
      @NonNull ImageView ivQa, @NonNull ImageView ivVs, @NonNull RelativeLayout llTemp,
      @NonNull LinearLayout llTop, @NonNull UxinRecyclerView recyclerviewMultiPk,
      @NonNull TextView tvRandomPk, @NonNull TextView tvSeasonName, @NonNull View viewCache,
      @NonNull PkUserInfoView viewPkUserinfoLeft, @NonNull PkUserInfoView viewPkUserinfoRight,
      @NonNull View viewTemp) {
    this.rootView = rootView;
    this.btnBottomOperation = btnBottomOperation;
    this.ivQa = ivQa;
    this.ivVs = ivVs;
    this.llTemp = llTemp;
    this.llTop = llTop;
    this.recyclerviewMultiPk = recyclerviewMultiPk;
    this.tvRandomPk = tvRandomPk;
    this.tvSeasonName = tvSeasonName;
    this.viewCache = viewCache;
    this.viewPkUserinfoLeft = viewPkUserinfoLeft;
    this.viewPkUserinfoRight = viewPkUserinfoRight;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMatchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pk_match_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMatchNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The twelve checks run in field order. For example, if only view_temp is absent, the eleven
    // earlier views are found first and the message names view_temp.
    missingId: {
      id = R.id.btn_bottom_operation;
      Button btnBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomOperation == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      RelativeLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerview_multi_pk;
      UxinRecyclerView recyclerviewMultiPk = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMultiPk == null) {
        break missingId;
      }

      id = R.id.tv_random_pk;
      TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk == null) {
        break missingId;
      }

      id = R.id.tv_season_name;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      id = R.id.view_cache;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View viewCache = ViewBindings.findChildViewById(rootView, id);
      if (viewCache == null) {
        break missingId;
      }

      id = R.id.view_pk_userinfo_left;
      PkUserInfoView viewPkUserinfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewPkUserinfoLeft == null) {
        break missingId;
      }

      id = R.id.view_pk_userinfo_right;
      PkUserInfoView viewPkUserinfoRight = ViewBindings.findChildViewById(rootView, id);
      if (viewPkUserinfoRight == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. viewCache and viewTemp share the type View, and
      // the two user-info views share PkUserInfoView, so the compiler would not catch either pair
      // if swapped.
      return new PkMatchNewBinding((RCRelativeLayout) rootView, btnBottomOperation, ivQa, ivVs,
          llTemp, llTop, recyclerviewMultiPk, tvRandomPk, tvSeasonName, viewCache,
          viewPkUserinfoLeft, viewPkUserinfoRight, viewTemp);
    }
    // id still holds the failing child's id, which becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
