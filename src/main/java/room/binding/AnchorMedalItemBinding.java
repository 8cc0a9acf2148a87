/*
 * Binds the item_anchor_medal layout to typed references for its root and four required children:
 * a medal icon and three text views. inflate builds the view tree and passes it to bind. bind
 * looks up each child by ID and either returns a binding holding all of them or throws, naming the
 * first ID it could not find.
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

import com.solrino.room.R;

public final class AnchorMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedalIcon;

  @NonNull
  public final TextView tvAnchorMedalDes;

  @NonNull
  public final TextView tvAnchorMedalName;

  @NonNull
  public final TextView tvAnchorMedalTime;

  private AnchorMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedalIcon, @NonNull TextView tvAnchorMedalDes,
      @NonNull TextView tvAnchorMedalName, @NonNull TextView tvAnchorMedalTime) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
    this.tvAnchorMedalDes = tvAnchorMedalDes;
    this.tvAnchorMedalName = tvAnchorMedalName;
    this.tvAnchorMedalTime = tvAnchorMedalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into layout params
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and happens on the next line instead, so bind always receives the layout
    // root and not the parent. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_anchor_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorMedalItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_medal_icon;
      ImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_des;
      TextView tvAnchorMedalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalDes == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_name;
      TextView tvAnchorMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalName == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_time;
      TextView tvAnchorMedalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalTime == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type gets
      // through the lookups and fails here with a ClassCastException.
      return new AnchorMedalItemBinding((ConstraintLayout) rootView, ivMedalIcon, tvAnchorMedalDes,
          tvAnchorMedalName, tvAnchorMedalTime);
    }
    // id still holds the last ID tried. If tv_anchor_medal_name is absent, the icon and
    // description lookups pass, the break leaves id at R.id.tv_anchor_medal_name, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
