/*
 * Binds the radio_item_recommend_title_view header to typed fields for a background view, a
 * spacer, a record image and four text views. inflate creates the layout and passes it to bind.
 * bind resolves the seven children in a fixed order and throws a NullPointerException naming the
 * first absent id. The holder is immutable, and getRoot returns its ConstraintLayout root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RecommendTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * A Space draws nothing, so this child only takes up room in the layout.
   */
  @NonNull
  public final Space dividerSpace;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final TextView letterTitleText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView titleText;

  private RecommendTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull Space dividerSpace, @NonNull ImageView recordImage,
      @NonNull TextView letterTitleText, @NonNull TextView moreText, @NonNull TextView playText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dividerSpace = dividerSpace;
    this.recordImage = recordImage;
    this.letterTitleText = letterTitleText;
    this.moreText = moreText;
    this.playText = playText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent provide LayoutParams; the view joins parent only through the
    // addView below.
    View root = inflater.inflate(R.layout.radio_item_recommend_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order is bg_view, divider_line, iv_record, tv_letter_title, tv_more, tv_play, tv_title.
    // For example, if tv_more is missing, the first four are found, id is left at R.id.tv_more,
    // and tv_play and tv_title are never searched.
    missingId: {
      id = R.id.bg_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.divider_line;
      Space dividerSpace = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpace == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.tv_letter_title;
      TextView letterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (letterTitleText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new RecommendTitleBinding((ConstraintLayout) rootView, backgroundView, dividerSpace,
          recordImage, letterTitleText, moreText, playText, titleText);
    }
    // The resource name of the failed id is put into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
