/*
 * Binds the children of the live_layout_voice_connect_card layout: a ConstraintLayout root holding
 * a background view, four item views alternating left and right types, an inner ConstraintLayout,
 * two guidelines and a time label. Both inflate variants end in bind, which resolves every child
 * by ID before the private constructor stores the references. Callers then read the public final
 * fields, so each lookup happens once per binding.
 */
package com.solrino.room.databinding;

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

public final class LiveLayoutVoiceConnectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg3;

  @NonNull
  public final VoiceConnectLeftItemView card1;

  @NonNull
  public final VoiceConnectRightItemView card2;

  @NonNull
  public final VoiceConnectLeftItemView card3;

  @NonNull
  public final VoiceConnectRightItemView card4;

  @NonNull
  public final ConstraintLayout contentArea;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline lineHorizontal;

  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final AppCompatTextView tvCardTime;

  private LiveLayoutVoiceConnectCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bg3,
      @NonNull VoiceConnectLeftItemView card1, @NonNull VoiceConnectRightItemView card2,
      @NonNull VoiceConnectLeftItemView card3, @NonNull VoiceConnectRightItemView card4,
      @NonNull ConstraintLayout contentArea, @NonNull ConstraintLayout containerLayout,
      @NonNull Guideline lineHorizontal, @NonNull Guideline lineVertical,
      @NonNull AppCompatTextView tvCardTime) {
    this.rootView = rootView;
    this.bg3 = bg3;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.contentArea = contentArea;
    this.containerLayout = containerLayout;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.tvCardTime = tvCardTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutVoiceConnectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent, and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLayoutVoiceConnectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so root is the layout's own
    // root rather than parent. A non-null parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.live_layout_voice_connect_card, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLayoutVoiceConnectCardBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed.
    // Control reaches the code after the block only that way, because the block ends in a return.
    missingId: {
      id = R.id.bg_3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.card_1;
      VoiceConnectLeftItemView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      VoiceConnectRightItemView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      VoiceConnectLeftItemView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      VoiceConnectRightItemView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast and reused here. This
      // cast, like the one in the constructor call, throws ClassCastException if rootView is not a
      // ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.line_horizontal;
      Guideline lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      Guideline lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      AppCompatTextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      return new LiveLayoutVoiceConnectCardBinding((ConstraintLayout) rootView, bg3, card1, card2,
          card3, card4, contentArea, containerLayout, lineHorizontal, lineVertical, tvCardTime);
    }
    // getResourceName returns the full resource name. A missing card_3, for example, yields a
    // message ending in ":id/card_3" after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
