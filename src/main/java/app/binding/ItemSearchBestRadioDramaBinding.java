/*
 * Binds the best-radio-drama search result item to typed views. inflate pours the layout's views
 * into a caller-supplied parent, and bind then resolves thirteen required children by ID from that
 * parent. The cover frame is wrapped in its own RadioSearchCoverBinding, while the other children
 * are stored directly. Because the parent becomes the root, getRoot hands back the caller's
 * ViewGroup, and any missing child aborts binding with an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.search.item.best.SearchBestRadioDramaScListView;

public final class ItemSearchBestRadioDramaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView radioTagList;

  @NonNull
  public final ImageView record;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final SearchBestRadioDramaScListView bestScList;

  @NonNull
  public final TextView tvCv;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final TextView tvRadioTitle;

  @NonNull
  public final ImageView play;

  /**
   * Wraps the fl_radio_cover child; that child's own views are reached through this nested
   * binding.
   */
  @NonNull
  public final RadioSearchCoverBinding radioCover;

  @NonNull
  public final LinearLayout playButton;

  @NonNull
  public final TextView tvRadioDesc;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Two RecyclerViews, two ImageViews and five TextViews are passed by position, so reordering
   * parameters compiles yet mislabels fields. Keep this list matched to the call at the end of
   * bind.
   */
  private ItemSearchBestRadioDramaBinding(@NonNull View rootView,
      @NonNull RecyclerView radioTagList, @NonNull ImageView record, @NonNull TextView tvLookerNum,
      @NonNull TextView tvPlay, @NonNull SearchBestRadioDramaScListView bestScList,
      @NonNull TextView tvCv, @NonNull RelativeLayout coverLayout, @NonNull TextView tvRadioTitle,
      @NonNull ImageView play, @NonNull RadioSearchCoverBinding radioCover,
      @NonNull LinearLayout playButton, @NonNull TextView tvRadioDesc,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.radioTagList = radioTagList;
    this.record = record;
    this.tvLookerNum = tvLookerNum;
    this.tvPlay = tvPlay;
    this.bestScList = bestScList;
    this.tvCv = tvCv;
    this.coverLayout = coverLayout;
    this.tvRadioTitle = tvRadioTitle;
    this.play = play;
    this.radioCover = radioCover;
    this.playButton = playButton;
    this.tvRadioDesc = tvRadioDesc;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBestRadioDramaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a message naming the argument, since the views are both
    // inflated into it and bound from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's content to parent and ignores the returned view, because bind searches
    // parent itself. Each call adds another copy of the views to the same parent.
    inflater.inflate(R.layout.item_search_best_radio_drama_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSearchBestRadioDramaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // IDs are tried in alphabetical order, which fixes the ID the exception names. For example,
    // with tv_cv and tv_play both missing, tv_cv is reported.
    missingId: {
      id = R.id.fl_radio_cover;
      View radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }
      // The nested cover is bound before the remaining lookups run. Any failure from this nested
      // bind therefore comes before the later IDs in this layout are checked.
      RadioSearchCoverBinding bindingRadioCover = RadioSearchCoverBinding.bind(radioCover);

      id = R.id.iv_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.ll_play_btn;
      LinearLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_radio_tags;
      RecyclerView radioTagList = ViewBindings.findChildViewById(rootView, id);
      if (radioTagList == null) {
        break missingId;
      }

      id = R.id.search_best_sc_list;
      SearchBestRadioDramaScListView bestScList = ViewBindings.findChildViewById(rootView, id);
      if (bestScList == null) {
        break missingId;
      }

      id = R.id.tv_cv;
      TextView tvCv = ViewBindings.findChildViewById(rootView, id);
      if (tvCv == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_desc;
      TextView tvRadioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_looker_num;
      TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookerNum == null) {
        break missingId;
      }

      id = R.id.tv_search_radio_title;
      TextView tvRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioTitle == null) {
        break missingId;
      }

      return new ItemSearchBestRadioDramaBinding(rootView, radioTagList, record, tvLookerNum,
          tvPlay, bestScList, tvCv, coverLayout, tvRadioTitle, play, bindingRadioCover, playButton,
          tvRadioDesc, recyclerView);
    }
    // Reached only by a break, so id is still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
