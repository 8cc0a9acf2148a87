/*
 * Binds the noble purchase fragment layout: an avatar, several texts, a buy button, a
 * RecyclerView, two plain Views and two Guidelines under a ConstraintLayout root. inflate creates
 * the tree and hands it to bind. bind resolves all thirteen children by id in a fixed order and
 * either returns a binding with every field set or throws naming the first id it could not find.
 * Callers then reach the views through the public final fields and the root through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * 购买贵族
 */
public final class NobleBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView buySourceText;

  /**
   * Guidelines are ConstraintLayout helpers but are found by id like any other child, so removing
   * one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView giveText;

  /**
   * line1 comes from R.id.line and line2 from R.id.line2, so field names and id names do not line
   * up one to one.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView periodText;

  /**
   * Bound from R.id.rev. Only the RecyclerView itself is held here; this class sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView revList;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView text1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NobleBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull TextView balanceText, @NonNull Button buyButton, @NonNull TextView buySourceText,
      @NonNull Guideline endGuideline, @NonNull TextView giveText, @NonNull View line1,
      @NonNull View line2, @NonNull TextView nameText, @NonNull TextView periodText,
      @NonNull RecyclerView revList, @NonNull Guideline startGuideline, @NonNull TextView text1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.balanceText = balanceText;
    this.buyButton = buyButton;
    this.buySourceText = buySourceText;
    this.endGuideline = endGuideline;
    this.giveText = giveText;
    this.line1 = line1;
    this.line2 = line2;
    this.nameText = nameText;
    this.periodText = periodText;
    this.revList = revList;
    this.startGuideline = startGuideline;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the new root stays detached, and parent, when given, only shapes
    // its layout params. Passing true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_noble_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Checks run in id-name order from btn_buy to tv_period. With tv_name and btn_buy both
      // absent, btn_buy is reported, since the block is left at its null.
      id = R.id.btn_buy;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.give_tv;
      TextView giveText = ViewBindings.findChildViewById(rootView, id);
      if (giveText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rev;
      RecyclerView revList = ViewBindings.findChildViewById(rootView, id);
      if (revList == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_buy_source;
      TextView buySourceText = ViewBindings.findChildViewById(rootView, id);
      if (buySourceText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, which differs from the lookup order above,
      // so keep the two lists matched by name when editing.
      return new NobleBuyBinding((ConstraintLayout) rootView, avatar, balanceText, buyButton,
          buySourceText, endGuideline, giveText, line1, line2, nameText, periodText, revList,
          startGuideline, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout mismatch; the
    // message carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
