/*
 * Binds a LinearLayout screen holding a RecyclerView and a TitleBar, so code gets both as typed
 * fields. Inflation and binding run through bind, which checks the list first and the title bar
 * second. If either is absent, it throws with the missing view's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class DiamondToGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcExchangeList;

  @NonNull
  public final TitleBar tbBar;

  private DiamondToGoldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcExchangeList, @NonNull TitleBar tbBar) {
    this.rootView = rootView;
    this.rcExchangeList = rcExchangeList;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondToGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondToGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // attaching; the returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_diamond_to_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondToGoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked before the TitleBar, so when both are missing only
      // rc_exchange_list is reported.
      id = R.id.rc_exchange_list;
      RecyclerView rcExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (rcExchangeList == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DiamondToGoldBinding((LinearLayout) rootView, rcExchangeList, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
