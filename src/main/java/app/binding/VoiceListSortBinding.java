/*
 * Binds the voice_layout_voice_list_sort layout, a ConstraintLayout root with a RecyclerView, an
 * OK text, a title text and a divider view. Both inflate overloads end in bind, which looks up the
 * four children in a fixed order. It builds the binding once all four are present and otherwise
 * throws naming the first absent id. Fields are final and set once through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;

/**
 * voice_layout_voice_list_sort
 */
public final class VoiceListSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Only located here; bind sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Typed as ScaledBackgroundTextView, so a plain TextView under tv_ok would throw
   * ClassCastException in bind rather than being accepted.
   */
  @NonNull
  public final ScaledBackgroundTextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so any widget with id view_line is accepted.
   */
  @NonNull
  public final View line;

  private VoiceListSortBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
      @NonNull ScaledBackgroundTextView okText, @NonNull TextView titleText,
      @NonNull View line) {
    this.root = root;
    this.list = list;
    this.okText = okText;
    this.titleText = titleText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the layout root; passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.voice_layout_voice_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceListSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rv_content, tv_ok, tv_title, view_line; the first one missing in this order
      // ends the search and is the id reported.
      id = R.id.rv_content;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ScaledBackgroundTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all four children were found; the ConstraintLayout cast throws
      // ClassCastException for a root of another type.
      return new VoiceListSortBinding((ConstraintLayout) rootView, list, okText, titleText, line);
    }
    // For example, if the list and OK text are found but tv_title is not, id holds R.id.tv_title
    // and the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
