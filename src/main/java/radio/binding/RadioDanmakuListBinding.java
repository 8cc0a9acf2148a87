/*
 * Binds the danmaku list screen layout: an option bar, a back icon, a RecyclerView for content,
 * delete, option, select-all and title texts, and a ViewStub for the empty state. Inflation
 * through either overload ends in bind. bind resolves the eight children in order and throws on
 * the first missing ID, using the same labeled-break pattern as the other bindings in this
 * package. The root must be a ConstraintLayout because bind casts it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioDanmakuListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout, the type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewStub emptyStub;

  /**
   * Only stores the references already checked by bind; it is private so no instance can hold a
   * null view.
   */
  private RadioDanmakuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout optionLayout, @NonNull ImageView backIcon,
      @NonNull RecyclerView contentList, @NonNull TextView deleteText,
      @NonNull TextView optionText, @NonNull TextView selectAllText, @NonNull TextView titleText,
      @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.backIcon = backIcon;
    this.contentList = contentList;
    this.deleteText = deleteText;
    this.optionText = optionText;
    this.selectAllText = selectAllText;
    this.titleText = titleText;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDanmakuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDanmakuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater still derives layout params from parent. A true
    // attachToParent adds the root afterwards, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDanmakuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search means that, on a break, the message names exactly the lookup
      // that failed.
      id = R.id.cl_opt;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vs_empty;
      // A ViewStub replaces itself in the tree once it is inflated, so this lookup succeeds only
      // if bind runs before emptyStub has been inflated.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout fails
      // at this cast with ClassCastException.
      return new RadioDanmakuListBinding((ConstraintLayout) rootView, optionLayout, backIcon,
          contentList, deleteText, optionText, selectAllText, titleText, emptyStub);
    }
    // Converts the failing numeric ID into its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
