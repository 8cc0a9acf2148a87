/*
 * Inflates or binds the radio_dialog_add_filter layout and exposes its FrameLayout root plus three
 * required children: the cl_add_filter container, the et_common_comment_input field and the
 * tv_comment_send text. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. It builds the binding only when all three are found and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class AddFilterDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAddFilter;

  @NonNull
  public final EditText etCommonCommentInput;

  @NonNull
  public final TextView tvCommentSend;

  private AddFilterDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAddFilter, @NonNull EditText etCommonCommentInput,
      @NonNull TextView tvCommentSend) {
    this.rootView = rootView;
    this.clAddFilter = clAddFilter;
    this.etCommonCommentInput = etCommonCommentInput;
    this.tvCommentSend = tvCommentSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the root still gets layout params of the parent's
    // type; attaching is then a separate addView.
    View root = inflater.inflate(R.layout.radio_dialog_add_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFilterDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // named; with both et_common_comment_input and tv_comment_send missing, the block breaks at
      // the second lookup and the third never runs.
      id = R.id.cl_add_filter;
      ConstraintLayout clAddFilter = ViewBindings.findChildViewById(rootView, id);
      if (clAddFilter == null) {
        break missingId;
      }

      id = R.id.et_common_comment_input;
      EditText etCommonCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommonCommentInput == null) {
        break missingId;
      }

      id = R.id.tv_comment_send;
      TextView tvCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSend == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AddFilterDialogBinding((FrameLayout) rootView, clAddFilter, etCommonCommentInput,
          tvCommentSend);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the id as
    // written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
