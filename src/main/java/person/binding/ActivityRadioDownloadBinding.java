/*
 * Wraps the activity_radio_download layout so callers reach its title bar, content list, play-all
 * label, two view stubs and an included download section through typed fields instead of repeated
 * ID lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up each required child by ID in a fixed order, stops at the first one that is absent and throws
 * with that ID's resource name. The included section is wrapped in its own DownloadRadioBinding,
 * so its children are reached one level down. All fields are final and set once, in the private
 * constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityRadioDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included view rather than the view itself, so its children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final DownloadRadioBinding includedDownloadRadio;

  @NonNull
  public final UxinRecyclerView contentList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView playAllText;

  /**
   * Kept as the stub itself; bind never inflates it, and no field here refers to the content it
   * later inflates.
   */
  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  private ActivityRadioDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadRadioBinding includedDownloadRadio,
      @NonNull UxinRecyclerView contentList, @NonNull TitleBar titleBar,
      @NonNull TextView playAllText, @NonNull ViewStub editBarStub,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.includedDownloadRadio = includedDownloadRadio;
    this.contentList = contentList;
    this.titleBar = titleBar;
    this.playAllText = playAllText;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attach set to false, so the parent only supplies layout
   * params; the root is then added here when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityRadioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if rv_content is absent, id is R.id.rv_content, the later lookups
    // are skipped and the message names that resource.
    missingId: {
      id = R.id.include_person_item_download_radio;
      View includedDownloadRadio = ViewBindings.findChildViewById(rootView, id);
      if (includedDownloadRadio == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the remaining lookups run.
      DownloadRadioBinding binding_includedDownloadRadio = DownloadRadioBinding.bind(includedDownloadRadio);

      id = R.id.rv_content;
      UxinRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView playAllText = ViewBindings.findChildViewById(rootView, id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub editBarStub = ViewBindings.findChildViewById(rootView, id);
      if (editBarStub == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new ActivityRadioDownloadBinding((ConstraintLayout) rootView,
          binding_includedDownloadRadio, contentList, titleBar, playAllText, editBarStub,
          emptyViewStub);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
