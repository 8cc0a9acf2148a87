/*
 * Binds layout_guardian_host_task_fragment, a LinearLayoutCompat root with one required
 * RecyclerView child. inflate builds the tree and bind looks up the list, throwing with its
 * resource name if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutGuardianHostTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only looked-up child; bind does nothing to it beyond finding it.
   */
  @NonNull
  public final RecyclerView taskList;

  private LayoutGuardianHostTaskFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardianHostTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianHostTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the view being attached; attaching happens below only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_host_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianHostTaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure leaves id equal to R.id.task_list, so the message always
    // names that view.
    missingId: {
      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayoutCompat; otherwise
      // ClassCastException is thrown.
      return new LayoutGuardianHostTaskFragmentBinding((LinearLayoutCompat) rootView, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
