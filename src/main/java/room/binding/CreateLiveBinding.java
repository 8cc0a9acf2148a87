/*
 * Wraps an inflated activity_create_live view tree, keeping the ScrollView root and a typed
 * reference to each of its twenty-one child views with IDs. Callers get an instance in one of two
 * ways. They can call inflate, which inflates the layout, optionally attaches it and then hands
 * the result to bind, or they can call bind directly on a tree built elsewhere. bind resolves
 * every child by ID in a fixed order and stops at the first one that is absent, so a returned
 * instance has no null field. The references are final and set once in the private constructor, so
 * they are never looked up again after binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.scrollview.MinAndMaxHeightScrollView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * Implementing ViewBinding lets generic code reach the root as a View through getRoot(), which
 * here narrows the return type to ScrollView.
 */
public final class CreateLiveBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot(). bind fills it by casting the exact view it
   * was given, so it is that same object and not the result of a lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextureView cameraView;

  @NonNull
  public final TextView createLiveCreate;

  @NonNull
  public final ImageView createLiveHead;

  @NonNull
  public final EditText createLiveLiveTitle;

  @NonNull
  public final TextView createLivePrice;

  @NonNull
  public final LinearLayout createLivePriceGroup;

  @NonNull
  public final TextView createLiveTimeGroup;

  @NonNull
  public final RCImageView csivCreateLiveCover;

  @NonNull
  public final ImageView ivCloseAll;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llVirtualLiveChoose;

  @NonNull
  public final RecyclerView rvVirtualModelList;

  @NonNull
  public final FlowTagLayout selectTag;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final MinAndMaxHeightScrollView svTags;

  @NonNull
  public final TextView tvCreateLiveChangeCover;

  @NonNull
  public final TextView tvCreateLiveLink;

  @NonNull
  public final View viewLineCh;

  @NonNull
  public final View viewLiveLine;

  @NonNull
  public final View viewTemp;

  /**
   * The constructor is private, so instances can come only from bind, which has already found
   * every argument. The constructor itself checks nothing.
   */
  private CreateLiveBinding(@NonNull ScrollView rootView, @NonNull TextureView cameraView,
      @NonNull TextView createLiveCreate, @NonNull ImageView createLiveHead,
      @NonNull EditText createLiveLiveTitle, @NonNull TextView createLivePrice,
      @NonNull LinearLayout createLivePriceGroup, @NonNull TextView createLiveTimeGroup,
      @NonNull RCImageView csivCreateLiveCover, @NonNull ImageView ivCloseAll,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llVirtualLiveChoose, @NonNull RecyclerView rvVirtualModelList,
      @NonNull FlowTagLayout selectTag, @NonNull FrameLayout shareContainer,
      @NonNull MinAndMaxHeightScrollView svTags, @NonNull TextView tvCreateLiveChangeCover,
      @NonNull TextView tvCreateLiveLink, @NonNull View viewLineCh, @NonNull View viewLiveLine,
      @NonNull View viewTemp) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.createLiveCreate = createLiveCreate;
    this.createLiveHead = createLiveHead;
    this.createLiveLiveTitle = createLiveLiveTitle;
    this.createLivePrice = createLivePrice;
    this.createLivePriceGroup = createLivePriceGroup;
    this.createLiveTimeGroup = createLiveTimeGroup;
    this.csivCreateLiveCover = csivCreateLiveCover;
    this.ivCloseAll = ivCloseAll;
    this.llContent = llContent;
    this.llPreview = llPreview;
    this.llVirtualLiveChoose = llVirtualLiveChoose;
    this.rvVirtualModelList = rvVirtualModelList;
    this.selectTag = selectTag;
    this.shareContainer = shareContainer;
    this.svTags = svTags;
    this.tvCreateLiveChangeCover = tvCreateLiveChangeCover;
    this.tvCreateLiveLink = tvCreateLiveLink;
    this.viewLineCh = viewLineCh;
    this.viewLiveLine = viewLiveLine;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static CreateLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build the root's layout params. Doing the attach with addView keeps root
    // as the inflated view instead of the parent that a true flag would return.
    View root = inflater.inflate(R.layout.activity_create_live, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the same inflated tree in both cases.
    return bind(root);
  }

  /**
   * Any view is accepted, but the root must be a ScrollView. Otherwise the cast at the end throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static CreateLiveBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it still holds the ID that failed, and the error
    // message is built from it.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Only passing every check
    // reaches the constructor call.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself. The first
      // missing ID ends the search, so later missing IDs go unreported. Example: if cameraView and
      // create_live_createlive are found but create_live_head is not, id holds
      // R.id.create_live_head at the break.
      id = R.id.cameraView;
      TextureView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The field createLiveCreate is bound to the ID create_live_createlive. The lookup follows
      // the ID, not the field name.
      id = R.id.create_live_createlive;
      TextView createLiveCreate = ViewBindings.findChildViewById(rootView, id);
      if (createLiveCreate == null) {
        break missingId;
      }

      id = R.id.create_live_head;
      ImageView createLiveHead = ViewBindings.findChildViewById(rootView, id);
      if (createLiveHead == null) {
        break missingId;
      }

      id = R.id.create_live_livetitle;
      EditText createLiveLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (createLiveLiveTitle == null) {
        break missingId;
      }

      // The field createLivePrice is bound to create_live_price_text, while the group beside it
      // uses create_live_pricegroup.
      id = R.id.create_live_price_text;
      TextView createLivePrice = ViewBindings.findChildViewById(rootView, id);
      if (createLivePrice == null) {
        break missingId;
      }

      id = R.id.create_live_pricegroup;
      LinearLayout createLivePriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (createLivePriceGroup == null) {
        break missingId;
      }

      id = R.id.create_live_timegroup;
      TextView createLiveTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (createLiveTimeGroup == null) {
        break missingId;
      }

      id = R.id.csiv_create_live_cover;
      RCImageView csivCreateLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (csivCreateLiveCover == null) {
        break missingId;
      }

      id = R.id.iv_close_all;
      ImageView ivCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.ll_virtual_live_choose;
      LinearLayout llVirtualLiveChoose = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualLiveChoose == null) {
        break missingId;
      }

      id = R.id.rv_virtual_model_list;
      RecyclerView rvVirtualModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvVirtualModelList == null) {
        break missingId;
      }

      id = R.id.select_tag;
      FlowTagLayout selectTag = ViewBindings.findChildViewById(rootView, id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.sv_tags;
      MinAndMaxHeightScrollView svTags = ViewBindings.findChildViewById(rootView, id);
      if (svTags == null) {
        break missingId;
      }

      id = R.id.tv_create_live_change_cover;
      TextView tvCreateLiveChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLiveChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_create_live_link;
      TextView tvCreateLiveLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLiveLink == null) {
        break missingId;
      }

      id = R.id.view_line_ch;
      View viewLineCh = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCh == null) {
        break missingId;
      }

      id = R.id.view_live_line;
      View viewLiveLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveLine == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches the view
      // it starts from.
      return new CreateLiveBinding((ScrollView) rootView, cameraView, createLiveCreate,
          createLiveHead, createLiveLiveTitle, createLivePrice, createLivePriceGroup,
          createLiveTimeGroup, csivCreateLiveCover, ivCloseAll, llContent, llPreview,
          llVirtualLiveChoose, rvVirtualModelList, selectTag, shareContainer, svTags,
          tvCreateLiveChangeCover, tvCreateLiveLink, viewLineCh, viewLiveLine, viewTemp);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the absent view. It throws Resources.NotFoundException if id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means a layout that lacks a view stops at once, instead of leaving
    // a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
