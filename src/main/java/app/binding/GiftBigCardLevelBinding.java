/*
 * Binds R.layout.base_gift_big_card_level_layout to six typed view fields. inflate builds the tree
 * and calls bind, which resolves each child by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. A binding exists only if all six views were found;
 * otherwise bind throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.prinolia.level.GiftGradeStarView;

public final class GiftBigCardLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout found below the root by id. It is a different object from root, because the
   * lookup does not match the root view itself.
   */
  @NonNull
  public final ConstraintLayout cardLevelLayout;

  @NonNull
  public final ImageView levelMark;

  @NonNull
  public final TextView levelInfo;

  @NonNull
  public final TextView starProgressText;

  @NonNull
  public final GiftGradeStarView starLevelView;

  @NonNull
  public final ProgressBar starProgressBar;

  private GiftBigCardLevelBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout cardLevelLayout, @NonNull ImageView levelMark,
      @NonNull TextView levelInfo, @NonNull TextView starProgressText,
      @NonNull GiftGradeStarView starLevelView, @NonNull ProgressBar starProgressBar) {
    this.root = root;
    this.cardLevelLayout = cardLevelLayout;
    this.levelMark = levelMark;
    this.levelInfo = levelInfo;
    this.starProgressText = starProgressText;
    this.starLevelView = starLevelView;
    this.starProgressBar = starProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftBigCardLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout's root and not
   * parent. Attaching is done afterwards, so bind always receives that root.
   */
  @NonNull
  public static GiftBigCardLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_gift_big_card_level_layout, parent, false);
    // When attachToParent is true, a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cl_card_level to view_star_progress, in field order. id is set before each
   * one, so the error names exactly the view whose lookup returned null, and no later lookups run.
   */
  @NonNull
  public static GiftBigCardLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_card_level;
      ConstraintLayout cardLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLevelLayout == null) {
        break missingId;
      }

      id = R.id.iv_level_mark;
      ImageView levelMark = ViewBindings.findChildViewById(rootView, id);
      if (levelMark == null) {
        break missingId;
      }

      id = R.id.tv_level_info;
      TextView levelInfo = ViewBindings.findChildViewById(rootView, id);
      if (levelInfo == null) {
        break missingId;
      }

      id = R.id.tv_star_progress;
      TextView starProgressText = ViewBindings.findChildViewById(rootView, id);
      if (starProgressText == null) {
        break missingId;
      }

      id = R.id.view_star_level;
      GiftGradeStarView starLevelView = ViewBindings.findChildViewById(rootView, id);
      if (starLevelView == null) {
        break missingId;
      }

      id = R.id.view_star_progress;
      ProgressBar starProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (starProgressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new GiftBigCardLevelBinding((ConstraintLayout) rootView, cardLevelLayout, levelMark,
          levelInfo, starProgressText, starLevelView, starProgressBar);
    }
    // Reached only by a break out of the labeled block. The id left in id is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
