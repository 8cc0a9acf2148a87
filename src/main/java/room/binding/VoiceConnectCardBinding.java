/*
 * Binds the voice-connect card. The ConstraintLayout root holds a background view, four item cards
 * of alternating left and right types, a content area, two Guidelines and a time text. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves nine children in order and
 * throws naming the first missing ID. contentRoot is the root cast again, not a lookup, so it
 * always equals getRoot().
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.voiceconnect.view.VoiceConnectLeftItemView;
import com.solrino.room.voiceconnect.view.VoiceConnectRightItemView;

public final class VoiceConnectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View background;

  @NonNull
  public final VoiceConnectLeftItemView leftCard1;

  @NonNull
  public final VoiceConnectRightItemView rightCard2;

  @NonNull
  public final VoiceConnectLeftItemView leftCard3;

  @NonNull
  public final VoiceConnectRightItemView rightCard4;

  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final AppCompatTextView timeText;

  private VoiceConnectCardBinding(@NonNull ConstraintLayout root, @NonNull View background,
      @NonNull VoiceConnectLeftItemView leftCard1, @NonNull VoiceConnectRightItemView rightCard2,
      @NonNull VoiceConnectLeftItemView leftCard3, @NonNull VoiceConnectRightItemView rightCard4,
      @NonNull ConstraintLayout contentArea, @NonNull ConstraintLayout contentRoot,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline verticalGuideline,
      @NonNull AppCompatTextView timeText) {
    this.root = root;
    this.background = background;
    this.leftCard1 = leftCard1;
    this.rightCard2 = rightCard2;
    this.leftCard3 = leftCard3;
    this.rightCard4 = rightCard4;
    this.contentArea = contentArea;
    this.contentRoot = contentRoot;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalGuideline = verticalGuideline;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceConnectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the card, so the binding always wraps
    // the inflated root.
    View root = inflater.inflate(R.layout.live_layout_voice_connect_card, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceConnectCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Each lookup first stores its ID in id. A null result breaks out of this block carrying that
    // ID, and no later views are searched.
    missingId: {
      id = R.id.bg_3;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Cards 1 and 3 are bound as VoiceConnectLeftItemView and cards 2 and 4 as
      // VoiceConnectRightItemView. Each result is cast to the declared type on assignment, so a
      // layout with them swapped fails with ClassCastException rather than a missing-ID error.
      id = R.id.card_1;
      VoiceConnectLeftItemView leftCard1 = ViewBindings.findChildViewById(rootView, id);
      if (leftCard1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      VoiceConnectRightItemView rightCard2 = ViewBindings.findChildViewById(rootView, id);
      if (rightCard2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      VoiceConnectLeftItemView leftCard3 = ViewBindings.findChildViewById(rootView, id);
      if (leftCard3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      VoiceConnectRightItemView rightCard4 = ViewBindings.findChildViewById(rootView, id);
      if (rightCard4 == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so there is no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first six lookups have passed.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.line_horizontal;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // contentArea and contentRoot share a type, as do the two Guidelines and the card pairs, so
      // argument order here must match the constructor exactly or fields get the wrong views.
      return new VoiceConnectCardBinding((ConstraintLayout) rootView, background, leftCard1,
          rightCard2, leftCard3, rightCard4, contentArea, contentRoot, horizontalGuideline,
          verticalGuideline, timeText);
    }
    // Example: if line_horizontal resolves but line_vertical does not, id is R.id.line_vertical
    // and tv_card_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
