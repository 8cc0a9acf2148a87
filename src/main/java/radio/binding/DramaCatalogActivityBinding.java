/*
 * Resolves the views of the drama catalog screen into final fields held for the binding's
 * lifetime: a title bar, a divider line, an update-info RelativeLayout, a catalog RecyclerView and
 * four TextViews. Callers get an instance either from inflate, which builds
 * radio_activity_drama_catalog and then binds it, or from bind on a view tree they already hold.
 * Every view is required: bind throws NullPointerException naming the first absent ID and
 * constructs the binding only when all eight are found. The root must also be a LinearLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public final class DramaCatalogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout updateInfoLayout;

  @NonNull
  public final RecyclerView catalogList;

  @NonNull
  public final TextView lookAgainText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView updateInfoText;

  @NonNull
  public final TextView updateStatusText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DramaCatalogActivityBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
      @NonNull View divider, @NonNull RelativeLayout updateInfoLayout,
      @NonNull RecyclerView catalogList, @NonNull TextView lookAgainText,
      @NonNull TextView orderText, @NonNull TextView updateInfoText,
      @NonNull TextView updateStatusText) {
    this.root = root;
    this.titleBar = titleBar;
    this.divider = divider;
    this.updateInfoLayout = updateInfoLayout;
    this.catalogList = catalogList;
    this.lookAgainText = lookAgainText;
    this.orderText = orderText;
    this.updateInfoText = updateInfoText;
    this.updateStatusText = updateStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaCatalogActivityBinding bind(@NonNull View rootView) {
    // titleBar
    int idTitleBar = R.id.catalog_title_bar;
    // The order of lookups decides the error message. It runs catalog_title_bar, line,
    // rl_catalog_update_info, rv_catalog_list, tv_look_again, tv_order, tv_update_info,
    // tv_update_status. With line and tv_order both missing, the message names line, the second
    // check.
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, idTitleBar);
    if (titleBar == null) {
      // getResourceName turns the numeric ID into its full package:type/entry name, which is
      // appended to the fixed prefix to form the exception text.
      String missingId = rootView.getResources().getResourceName(idTitleBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // divider
    int idDivider = R.id.line;
    View divider = ViewBindings.findChildViewById(rootView, idDivider);
    if (divider == null) {
      String missingId = rootView.getResources().getResourceName(idDivider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // updateInfoLayout
    int idUpdateInfoLayout = R.id.rl_catalog_update_info;
    RelativeLayout updateInfoLayout = ViewBindings.findChildViewById(rootView, idUpdateInfoLayout);
    if (updateInfoLayout == null) {
      String missingId = rootView.getResources().getResourceName(idUpdateInfoLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // catalogList
    int idCatalogList = R.id.rv_catalog_list;
    RecyclerView catalogList = ViewBindings.findChildViewById(rootView, idCatalogList);
    if (catalogList == null) {
      String missingId = rootView.getResources().getResourceName(idCatalogList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // lookAgainText
    int idLookAgainText = R.id.tv_look_again;
    TextView lookAgainText = ViewBindings.findChildViewById(rootView, idLookAgainText);
    if (lookAgainText == null) {
      String missingId = rootView.getResources().getResourceName(idLookAgainText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // orderText
    int idOrderText = R.id.tv_order;
    TextView orderText = ViewBindings.findChildViewById(rootView, idOrderText);
    if (orderText == null) {
      String missingId = rootView.getResources().getResourceName(idOrderText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // updateInfoText
    int idUpdateInfoText = R.id.tv_update_info;
    TextView updateInfoText = ViewBindings.findChildViewById(rootView, idUpdateInfoText);
    if (updateInfoText == null) {
      String missingId = rootView.getResources().getResourceName(idUpdateInfoText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // updateStatusText
    int idUpdateStatusText = R.id.tv_update_status;
    TextView updateStatusText = ViewBindings.findChildViewById(rootView, idUpdateStatusText);
    if (updateStatusText == null) {
      String missingId = rootView.getResources().getResourceName(idUpdateStatusText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes last. A layout whose top view is not a LinearLayout therefore passes all
    // eight lookups and only then fails with ClassCastException.
    return new DramaCatalogActivityBinding((LinearLayout) rootView, titleBar, divider, updateInfoLayout, catalogList, lookAgainText, orderText, updateInfoText, updateStatusText);
  }

  @NonNull
  public static DramaCatalogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's XML layout attributes
    // have nothing to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, which is
    // what bind needs to cast. parent, if given, only supplies LayoutParams here. Attachment then
    // happens through addView, which requires a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.radio_activity_drama_catalog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
