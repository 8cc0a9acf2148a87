/*
 * Binds the radio_singer_list_layer layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed fields. inflate builds the tree and optionally attaches it, then bind looks
 * up both children by id and fails with the missing id if either is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class SingerListLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSinger;

  @NonNull
  public final TextView tvTitle;

  private SingerListLayerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSinger,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSinger = rvSinger;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerListLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerListLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root returned to bind is the layout's own; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.radio_singer_list_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerListLayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // If rv_singer is missing, id still holds R.id.rv_singer when the break runs, so tv_title is
    // never looked up and the error names rv_singer.
    missingId: {
      id = R.id.rv_singer;
      RecyclerView rvSinger = ViewBindings.findChildViewById(rootView, id);
      if (rvSinger == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new SingerListLayerBinding((LinearLayout) rootView, rvSinger, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
