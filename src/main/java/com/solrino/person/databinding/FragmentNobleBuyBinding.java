/*
 * Binds the fragment_noble_buy layout to thirteen required children: a buy button, two guidelines,
 * a shaped avatar image, two plain line views, a RecyclerView and six text views. inflate builds
 * the tree and passes its root to bind, which looks up each id in the order of the fields and
 * throws on the first one missing, so all thirteen fields are non-null in any binding it returns.
 * The child fields are final and public, giving callers direct access to the views without further
 * lookups.
 */
package com.solrino.person.databinding;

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

public final class FragmentNobleBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button buyButton;

  /**
   * A Guideline is required like any other view here, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final TextView giveText;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View secondLineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView buySourceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView periodText;

  /**
   * Takes the views in the same order bind finds them; bind is the only caller.
   */
  private FragmentNobleBuyBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button buyButton,
      @NonNull Guideline endLine, @NonNull TextView giveText,
      @NonNull ShapeableImageView avatarImage, @NonNull View lineView,
      @NonNull View secondLineView, @NonNull RecyclerView recyclerView,
      @NonNull Guideline startLine, @NonNull TextView primaryText, @NonNull TextView balanceText,
      @NonNull TextView buySourceText, @NonNull TextView nameText, @NonNull TextView periodText) {
    this.rootLayout = rootLayout;
    this.buyButton = buyButton;
    this.endLine = endLine;
    this.giveText = giveText;
    this.avatarImage = avatarImage;
    this.lineView = lineView;
    this.secondLineView = secondLineView;
    this.recyclerView = recyclerView;
    this.startLine = startLine;
    this.primaryText = primaryText;
    this.balanceText = balanceText;
    this.buySourceText = buySourceText;
    this.nameText = nameText;
    this.periodText = periodText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNobleBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root comes back instead of the parent; the caller's
    // attachToParent is honored on the next line.
    View root = inflater.inflate(R.layout.fragment_noble_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleBuyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and then breaks out on null, so the throw after the block knows
    // which view was absent; because the thirteen checks run in order, a tree missing both the
    // button and the period text reports only the button.
    missingId: {
      id = R.id.btn_buy;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.give_tv;
      TextView giveText = ViewBindings.findChildViewById(rootView, id);
      if (giveText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line2;
      View secondLineView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineView == null) {
        break missingId;
      }

      // The RecyclerView is found under the id rev; only its presence is checked, not its adapter
      // or layout manager.
      id = R.id.rev;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The primaryText field is bound to the id tv1.
      id = R.id.tv1;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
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

      // All thirteen views were found; the root itself must also be a ConstraintLayout for this
      // cast.
      return new FragmentNobleBuyBinding((ConstraintLayout) rootView, buyButton, endLine, giveText,
          avatarImage, lineView, secondLineView, recyclerView, startLine, primaryText, balanceText,
          buySourceText, nameText, periodText);
    }
    // Resolves the first missing id to its resource name, which the NullPointerException message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
