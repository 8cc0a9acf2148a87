/*
 * Wraps a layout whose root is itself a MusicListenListSingleView, so bind looks up no children:
 * it only checks for null and casts. rootView and listView therefore point to the same object
 * under two names, and getRoot() returns that same custom view typed as MusicListenListSingleView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicListenListSingleView;

/**
 * @Desc 听单-列表 list列表
 */
public final class RadioItemRecommendListenListTabListBinding implements ViewBinding {
  @NonNull
  private final MusicListenListSingleView rootView;

  /**
   * Identical to rootView; it is exposed publicly so callers can use the list view's own methods
   * without a cast.
   */
  @NonNull
  public final MusicListenListSingleView listView;

  private RadioItemRecommendListenListTabListBinding(@NonNull MusicListenListSingleView rootView,
      @NonNull MusicListenListSingleView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public MusicListenListSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemRecommendListenListTabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemRecommendListenListTabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_recommend_listen_list_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemRecommendListenListTabListBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java and leave both fields null, so this check is what rejects
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    MusicListenListSingleView listView = (MusicListenListSingleView) rootView;

    return new RadioItemRecommendListenListTabListBinding((MusicListenListSingleView) rootView,
        listView);
  }
}
