/*
 * Binds the fox dorm fragment layout, giving typed access to its publish icon, the swipe-to-load
 * container with its refresh header, load-more footer and target list, an upload progress bar, and
 * a stub for the empty state. Inflation always goes through bind, which resolves all seven
 * children in a fixed order and throws on the first one absent, so a returned binding never holds
 * a null field. The root must be a ConstraintLayout for the final cast to succeed.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.radio.R;
import com.solrino.radio.view.slide.RadioBottomSlideRecyclerView;

public final class FoxDormFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView publishIcon;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RadioBottomSlideRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final UploadProgressBar uploadProgressBar;

  /**
   * The stub is held uninflated. Once a ViewStub inflates, it replaces itself in its parent, so
   * after that this field no longer refers to a view in the layout.
   */
  @NonNull
  public final ViewStub emptyStub;

  private FoxDormFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView publishIcon,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull RadioBottomSlideRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull UploadProgressBar uploadProgressBar, @NonNull ViewStub emptyStub) {
    this.root = root;
    this.publishIcon = publishIcon;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.uploadProgressBar = uploadProgressBar;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FoxDormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoxDormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_fragment_fox_dorm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoxDormFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one, so the error names whichever
      // of the seven is missing first. For example, if both the footer and the progress bar were
      // absent, the message would name swipe_load_more_footer.
      id = R.id.iv_publish_dynamic;
      ImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishIcon == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The found view is assigned to the declared type without a check, so a view with this id of
      // another class fails with ClassCastException at this assignment.
      RadioBottomSlideRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.upload_progress_bar;
      UploadProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      return new FoxDormFragmentBinding((ConstraintLayout) rootView, publishIcon, loadMoreFooter,
          refreshHeader, swipeTarget, swipeToLoadLayout, uploadProgressBar, emptyStub);
    }
    // This line is reached only through a break, so id holds the failed lookup's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
