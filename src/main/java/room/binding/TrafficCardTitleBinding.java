/*
 * Binds the include_layout_traffic_card_title layout, a RelativeLayout root with one TextView, two
 * ImageViews and one AppCompatTextView, to typed fields. The inflate overloads create the tree and
 * pass it to bind. bind can also wrap an already inflated copy of this layout, provided it
 * receives that copy's RelativeLayout root. A binding exists only once all four children have been
 * found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class TrafficCardTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Stored as a TextView, so any TextView subclass, Button included, satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnOrderManager;

  /**
   * Any ImageView subclass, ImageButton included, satisfies the cast for this field and
   * ivTrafficCard.
   */
  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final ImageView ivTrafficCard;

  /**
   * Unlike the fields above, this one needs an AppCompatTextView or a subclass; a plain framework
   * TextView with this ID throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView tvExplain;

  private TrafficCardTitleBinding(@NonNull RelativeLayout root, @NonNull TextView btnOrderManager,
      @NonNull ImageView btnRule, @NonNull ImageView ivTrafficCard,
      @NonNull AppCompatTextView tvExplain) {
    this.root = root;
    this.btnOrderManager = btnOrderManager;
    this.btnRule = btnRule;
    this.ivTrafficCard = ivTrafficCard;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrafficCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes do not become LayoutParams, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own RelativeLayout root for bind;
    // attaching, when asked for, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_traffic_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficCardTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_order_manager;
      TextView btnOrderManager = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderManager == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.iv_traffic_card;
      ImageView ivTrafficCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficCard == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      AppCompatTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The cast means bind must receive this layout's RelativeLayout root, not the surrounding
      // container.
      return new TrafficCardTitleBinding((RelativeLayout) rootView, btnOrderManager, btnRule,
          ivTrafficCard, tvExplain);
    }
    // id still holds the lookup that failed; if btn_rule is absent, for example, iv_traffic_card
    // and tv_explain are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
