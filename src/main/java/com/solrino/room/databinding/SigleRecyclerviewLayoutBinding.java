/*
 * Gives typed access to an inflated sigle_recyclerview_layout, whose root view is itself the
 * RecyclerView. No child lookup happens: bind casts the given view and stores it twice, so
 * recyclerView and getRoot() return the same object. The inflate overloads inflate the layout,
 * optionally attach it, and finish in bind.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * A view Binding for R.layout.sigle_recyclerview_layout.
 */
public final class SigleRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView root;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private SigleRecyclerviewLayoutBinding(
      @NonNull androidx.recyclerview.widget.RecyclerView rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SigleRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigleRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false, so an explicit attach with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sigle_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigleRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id path; this check is the only guard, and it fails
    // a null rootView with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RecyclerView root throws ClassCastException here; the two constructor arguments are
    // the same instance.
    androidx.recyclerview.widget.RecyclerView recyclerView = (RecyclerView) rootView;

    return new SigleRecyclerviewLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
