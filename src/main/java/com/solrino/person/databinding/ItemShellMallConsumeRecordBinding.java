/*
 * Binds the item_shell_mall_consume_record layout views to typed fields. inflate creates the root,
 * optionally attaches it to parent, and passes it to bind. bind looks up five child views by ID in
 * a fixed order and builds the binding only if all exist; otherwise it throws with the name of the
 * first missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemShellMallConsumeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so bind checks only that the ID exists, not the view's class.
   */
  @NonNull
  public final View shellMallConsumeRecordLine;

  @NonNull
  public final TextView shellMallConsumeRecordNum;

  /**
   * Required like the others: a layout without this Space fails to bind.
   */
  @NonNull
  public final Space shellMallConsumeRecordSpace;

  @NonNull
  public final TextView shellMallConsumeRecordTime;

  @NonNull
  public final TextView shellMallConsumeRecordTitle;

  private ItemShellMallConsumeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shellMallConsumeRecordLine, @NonNull TextView shellMallConsumeRecordNum,
      @NonNull Space shellMallConsumeRecordSpace, @NonNull TextView shellMallConsumeRecordTime,
      @NonNull TextView shellMallConsumeRecordTitle) {
    this.rootView = rootView;
    this.shellMallConsumeRecordLine = shellMallConsumeRecordLine;
    this.shellMallConsumeRecordNum = shellMallConsumeRecordNum;
    this.shellMallConsumeRecordSpace = shellMallConsumeRecordSpace;
    this.shellMallConsumeRecordTime = shellMallConsumeRecordTime;
    this.shellMallConsumeRecordTitle = shellMallConsumeRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShellMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShellMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams. Attaching is done next, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_shell_mall_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all five IDs. Lookups run in field order and
   * stop at the first missing one.
   */
  @NonNull
  public static ItemShellMallConsumeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.shell_mall_consume_record_line;
      View shellMallConsumeRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (shellMallConsumeRecordLine == null) {
        break missingId;
      }

      id = R.id.shell_mall_consume_record_num;
      // The found view is cast to TextView on assignment, so another class under this ID throws
      // ClassCastException rather than the missing-ID error.
      TextView shellMallConsumeRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (shellMallConsumeRecordNum == null) {
        break missingId;
      }

      id = R.id.shell_mall_consume_record_space;
      Space shellMallConsumeRecordSpace = ViewBindings.findChildViewById(rootView, id);
      if (shellMallConsumeRecordSpace == null) {
        break missingId;
      }

      id = R.id.shell_mall_consume_record_time;
      TextView shellMallConsumeRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (shellMallConsumeRecordTime == null) {
        break missingId;
      }

      id = R.id.shell_mall_consume_record_title;
      TextView shellMallConsumeRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (shellMallConsumeRecordTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ItemShellMallConsumeRecordBinding((ConstraintLayout) rootView,
          shellMallConsumeRecordLine, shellMallConsumeRecordNum, shellMallConsumeRecordSpace,
          shellMallConsumeRecordTime, shellMallConsumeRecordTitle);
    }
    // For example, if shell_mall_consume_record_time is absent, the first three lookups pass and
    // id holds that ID. getResourceName turns it into the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
