/*
 * Exposes the fourteen required children of the video_activity_publish_tag_select layout, whose
 * root is a ConstraintLayout, as final typed fields. The inflate overloads build the view tree
 * without attaching it during inflation and hand its root to bind. bind resolves each child by id
 * in a fixed order and calls the private constructor only after the last lookup succeeds. The
 * first absent child stops binding with a NullPointerException naming its resource. Helper and
 * placeholder views, the Group, the Space and the ViewStub, are required and bound like any other
 * child.
 */
package video.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoPublishTagSelectBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView backRadioIv;

  @androidx.annotation.NonNull
  public final android.view.View bgRadioView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView cancelRadioIv;

  /**
   * References the stub itself; once ViewStub.inflate runs, the stub leaves the hierarchy, and the
   * inflated content is the view that call returns, not this field.
   */
  @androidx.annotation.NonNull
  public final android.view.ViewStub emptyViewStub;

  @androidx.annotation.NonNull
  public final android.widget.EditText searchInputEt;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout searchResultLayout;

  /**
   * A ConstraintLayout helper: visibility set on it is applied to the views it references, so it
   * acts on other widgets rather than drawing content of its own.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Group clearFlagGroup;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView tipsIconIv;

  /**
   * A Space draws nothing; it only takes up room in the layout.
   */
  @androidx.annotation.NonNull
  public final android.widget.Space spaceRadio;

  @androidx.annotation.NonNull
  public final android.view.View swipeRefreshHeader;

  @androidx.annotation.NonNull
  public final com.solrino.base.baseclass.recyclerview.UxinRecyclerView swipeTarget;

  /**
   * Looked up by its own id like the other children; nothing here links it to swipeTarget or
   * swipeRefreshHeader.
   */
  @androidx.annotation.NonNull
  public final com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tipsRadioTv;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView radioTv;

  /**
   * Only bind calls this, after all fourteen lookups returned non-null; the constructor only
   * stores them.
   */
  private VideoPublishTagSelectBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView backRadioIv,
      @androidx.annotation.NonNull android.view.View bgRadioView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView cancelRadioIv,
      @androidx.annotation.NonNull android.view.ViewStub emptyViewStub,
      @androidx.annotation.NonNull android.widget.EditText searchInputEt,
      @androidx.annotation.NonNull android.widget.FrameLayout searchResultLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Group clearFlagGroup,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView tipsIconIv,
      @androidx.annotation.NonNull android.widget.Space spaceRadio,
      @androidx.annotation.NonNull android.view.View swipeRefreshHeader,
      @androidx.annotation.NonNull com.solrino.base.baseclass.recyclerview.UxinRecyclerView swipeTarget,
      @androidx.annotation.NonNull com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tipsRadioTv,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView radioTv) {
    this.root = root;
    this.backRadioIv = backRadioIv;
    this.bgRadioView = bgRadioView;
    this.cancelRadioIv = cancelRadioIv;
    this.emptyViewStub = emptyViewStub;
    this.searchInputEt = searchInputEt;
    this.searchResultLayout = searchResultLayout;
    this.clearFlagGroup = clearFlagGroup;
    this.tipsIconIv = tipsIconIv;
    this.spaceRadio = spaceRadio;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tipsRadioTv = tipsRadioTv;
    this.radioTv = radioTv;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static VideoPublishTagSelectBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoPublishTagSelectBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.video_activity_publish_tag_select, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoPublishTagSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break lands after this block, where id still holds the identifier whose lookup failed.
    missingId: {
      // Field names differ from the ids, so failures report the id name, for example
      // back_radio_search for backRadioIv.
      id = R.id.back_radio_search;
      androidx.appcompat.widget.AppCompatImageView backRadioIv = ViewBindings.findChildViewById(rootView, id);
      if (backRadioIv == null) {
        break missingId;
      }

      id = R.id.bg_radio_search;
      android.view.View bgRadioView = ViewBindings.findChildViewById(rootView, id);
      if (bgRadioView == null) {
        break missingId;
      }

      id = R.id.cancel_radio_search;
      androidx.appcompat.widget.AppCompatImageView cancelRadioIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelRadioIv == null) {
        break missingId;
      }

      // The lookup targets the stub, so bind has to run before the stub is inflated; an inflated
      // ViewStub leaves the tree and no longer answers to this id unless its replacement carries
      // it.
      id = R.id.empty_view_stub;
      android.view.ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      android.widget.EditText searchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEt == null) {
        break missingId;
      }

      id = R.id.fl_search_result;
      android.widget.FrameLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      // Found by id like a normal view, since a Group is itself a child view of the
      // ConstraintLayout.
      id = R.id.group_clear_flag;
      androidx.constraintlayout.widget.Group clearFlagGroup = ViewBindings.findChildViewById(rootView, id);
      if (clearFlagGroup == null) {
        break missingId;
      }

      id = R.id.icon_tips_radio_search;
      androidx.appcompat.widget.AppCompatImageView tipsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIconIv == null) {
        break missingId;
      }

      id = R.id.space_radio_search;
      android.widget.Space spaceRadio = ViewBindings.findChildViewById(rootView, id);
      if (spaceRadio == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      android.view.View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      com.solrino.base.baseclass.recyclerview.UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout swipeToLoadLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tips_radio_search;
      androidx.appcompat.widget.AppCompatTextView tipsRadioTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsRadioTv == null) {
        break missingId;
      }

      id = R.id.tv_radio_search;
      androidx.appcompat.widget.AppCompatTextView radioTv = ViewBindings.findChildViewById(rootView, id);
      if (radioTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new VideoPublishTagSelectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backRadioIv, bgRadioView, cancelRadioIv, emptyViewStub, searchInputEt, searchResultLayout,
          clearFlagGroup, tipsIconIv, spaceRadio, swipeRefreshHeader, swipeTarget, swipeToLoadLayout,
          tipsRadioTv, radioTv);
    }
    // Example: if only swipe_target is absent, the ten earlier lookups succeed, the block exits
    // with id equal to R.id.swipe_target, and the message ends with the package:id/swipe_target
    // form; swipe_to_load_layout, tips_radio_search and tv_radio_search are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
