/*
 * Binds a layout made of a single TextView that shows sort-music tips, so the root and the
 * sortMusicTips field refer to the same view. inflate creates the view unattached, adds it to a
 * parent only when asked, and passes it to bind. bind only null-checks and casts.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.radio.R;

public final class SortMusicTipsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView sortMusicTips;

  private SortMusicTipsBinding(@NonNull TextView root, @NonNull TextView sortMusicTips) {
    this.root = root;
    this.sortMusicTips = sortMusicTips;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SortMusicTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortMusicTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent supplies layout params without becoming the
    // bound view.
    View root = inflater.inflate(R.layout.radio_layout_sort_music_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortMusicTipsBinding bind(@NonNull View rootView) {
    // bind has no id lookups, so this null test is its only explicit failure; a non-TextView root
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tips view is the root itself, so text set through sortMusicTips is what getRoot() shows.
    TextView sortMusicTips = (TextView) rootView;

    return new SortMusicTipsBinding((TextView) rootView, sortMusicTips);
  }
}
