/*
 * Binds the record screen layout, whose root is a ConstraintLayout. inflate builds the tree, and
 * bind finds eight children by id in a fixed order, from the empty-state stub to the title text.
 * Each successful lookup fills a local. The first lookup that fails jumps out of the labelled
 * block, so the exception names that id and later ids are never searched.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixRecordView;

public final class MelbeNixRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a reference to the stub itself. Once the stub is inflated it leaves the hierarchy, so
   * the inflated content must be reached through what the stub's inflate returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final MelbeNixRecordView listBottomView;

  @NonNull
  public final UxinRecyclerView rvContent;

  /**
   * A ConstraintLayout Group shows or hides the views it references together, so changing its
   * visibility affects every member at once.
   */
  @NonNull
  public final Group topTitleGroup;

  @NonNull
  public final TextView tvTitle;

  private MelbeNixRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyView, @NonNull ImageView ivBack, @NonNull ImageView ivSpace,
      @NonNull ImageView ivTitleBg, @NonNull MelbeNixRecordView listBottomView,
      @NonNull UxinRecyclerView rvContent, @NonNull Group topTitleGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivSpace = ivSpace;
    this.ivTitleBg = ivTitleBg;
    this.listBottomView = listBottomView;
    this.rvContent = rvContent;
    this.topTitleGroup = topTitleGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelbeNixRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelbeNixRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens below, so bind always receives
    // the freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_guardian_seal_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelbeNixRecordFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If both empty_view and tv_title are absent, for example, only
      // empty_view is reported.
      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.list_bottom_view;
      MelbeNixRecordView listBottomView = ViewBindings.findChildViewById(rootView, id);
      if (listBottomView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      UxinRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.top_title_group;
      Group topTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (topTitleGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new MelbeNixRecordFragmentBinding((ConstraintLayout) rootView, emptyView, ivBack,
          ivSpace, ivTitleBg, listBottomView, rvContent, topTitleGroup, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
