/*
 * Binds the sponsor rank top layout. inflate creates the view tree, bind resolves the cover image
 * and three text views by id, and the binding exposes them as final fields. The root is exposed
 * twice, privately through getRoot and publicly as rootLayout, and both refer to the same
 * ConstraintLayout instance. Lookups run in declaration order and stop at the first missing id,
 * which becomes a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class RankSponsorTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RCImageView ivTopCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  private RankSponsorTopBinding(@NonNull ConstraintLayout root, @NonNull RCImageView ivTopCover,
      @NonNull TextView tvDescription, @NonNull TextView tvGive, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.ivTopCover = ivTopCover;
    this.tvDescription = tvDescription;
    this.tvGive = tvGive;
    this.tvTitle = tvTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankSponsorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSponsorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens separately below, so it is
    // skipped whenever attachToParent is false.
    View root = inflater.inflate(R.layout.rank_layout_sponsor_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSponsorTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_top_cover;
      // The lookup searches beneath rootView only, and a null result takes the missing-id path
      // instead of reaching the constructor.
      RCImageView ivTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout and the root field both come from casting the same rootView, so they always
      // refer to one view. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new RankSponsorTopBinding((ConstraintLayout) rootView, ivTopCover, tvDescription,
          tvGive, tvTitle, rootLayout);
    }
    // id holds the last id tried, which is the one that failed. For example, if tv_give is
    // missing, the message names tv_give and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
