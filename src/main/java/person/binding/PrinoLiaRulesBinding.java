package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * The PrinoLiaRulesBinding class is a view binding class for the "dialog_gift_wall_rules" layout.
 * It provides bindings to the views in the layout.
 */
public final class PrinoLiaRulesBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * The tipsList view in the layout.
   */
  @NonNull
  public final RecyclerView tipsList;

  /**
   * Both views are required. tipsList is filled from the id rv_tips.
   */
  private PrinoLiaRulesBinding(@NonNull FrameLayout root, @NonNull RecyclerView tipsList) {
    this.root = root;
    this.tipsList = tipsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Creates a PrinoLiaRulesBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The PrinoLiaRulesBinding instance.
   */
  @NonNull
  public static PrinoLiaRulesBinding bind(@NonNull View rootView) {
    // There is a single lookup, so the only name the message can report is rv_tips.
    int id;
    missingId: {
      id = R.id.rv_tips;
      RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
      if (tipsList == null) {
        break missingId;
      }

      // The root must be a FrameLayout. It is cast, not checked, and another type throws
      // ClassCastException.
      return new PrinoLiaRulesBinding((FrameLayout) rootView, tipsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the PrinoLiaRulesBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The PrinoLiaRulesBinding instance.
   */
  @NonNull
  public static PrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_gift_wall_rules, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
