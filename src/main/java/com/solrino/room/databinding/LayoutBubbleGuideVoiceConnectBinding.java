/*
 * Binds the voice-connect guide bubble: a BubbleLayout root with a single tv_content TextView.
 * Inflation goes through layout_bubble_guide_voice_connect and then bind, which resolves the text
 * view and throws if it is absent. Once built, the holder only returns the references it was
 * given.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.happybubble.BubbleLayout;
import com.solrino.room.R;

public final class LayoutBubbleGuideVoiceConnectBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvContent;

  private LayoutBubbleGuideVoiceConnectBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleGuideVoiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // The view made here has no parent, so the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleGuideVoiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; parent may be null for the detached case, but with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_bubble_guide_voice_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleGuideVoiceConnectBinding bind(@NonNull View rootView) {
    // The bubble field is the root cast to BubbleLayout, so both fields point at the same view;
    // any other root type throws ClassCastException here.
    BubbleLayout bubbleLayout = (BubbleLayout) rootView;

    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    // Failing to find tv_content raises NullPointerException whose message names the missing
    // resource id.
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutBubbleGuideVoiceConnectBinding((BubbleLayout) rootView, bubbleLayout,
        tvContent);
  }
}
