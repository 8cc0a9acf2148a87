/*
 * Binds the four views of the end-of-live activities panel, whose layout is inflated directly into
 * a container the caller supplies. The layout brings no root object of its own here: inflate adds
 * the views to the parent, and bind then searches that parent, so the parent becomes the binding's
 * root. Bind throws a NullPointerException naming the first required id it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout "live_layout_anchor_end_live_activities".
 */
public final class AnchorEndLiveActivitiesBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whichever container the views were inflated into or
     * handed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatButton btView;

    @NonNull
    public final Group groupBanner;

    @NonNull
    public final AppCompatTextView tvActivitiesDesc;

    @NonNull
    public final AppCompatTextView tvActivitiesTitle;

    private AnchorEndLiveActivitiesBinding(@NonNull View rootView, @NonNull AppCompatButton btView,
            @NonNull Group groupBanner, @NonNull AppCompatTextView tvActivitiesDesc,
            @NonNull AppCompatTextView tvActivitiesTitle) {
        this.rootView = rootView;
        this.btView = btView;
        this.groupBanner = groupBanner;
        this.tvActivitiesDesc = tvActivitiesDesc;
        this.tvActivitiesTitle = tvActivitiesTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate variant; the parent is required and always receives the views.
     */
    @NonNull
    public static AnchorEndLiveActivitiesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Enforces at runtime what the annotation only declares, so a null parent fails here with
        // the message "parent" instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the views to parent, which is why bind receives
        // parent rather than the value inflate returns.
        inflater.inflate(R.layout.live_layout_anchor_end_live_activities, parent);
        return bind(parent);
    }

    @NonNull
    public static AnchorEndLiveActivitiesBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        missingId: {
            id = R.id.bt_view;
            AppCompatButton btView = ViewBindings.findChildViewById(rootView, id);
            if (btView == null) {
                break missingId;
            }

            // A Group is a ConstraintLayout helper that controls the visibility of the views it
            // references; it is found like any child but draws nothing itself.
            id = R.id.group_banner;
            Group groupBanner = ViewBindings.findChildViewById(rootView, id);
            if (groupBanner == null) {
                break missingId;
            }

            id = R.id.tv_activities_desc;
            AppCompatTextView tvActivitiesDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivitiesDesc == null) {
                break missingId;
            }

            id = R.id.tv_activities_title;
            AppCompatTextView tvActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivitiesTitle == null) {
                break missingId;
            }

            // No cast is needed here because the root field is a plain View, so any container type
            // is accepted.
            return new AnchorEndLiveActivitiesBinding(rootView, btView, groupBanner, tvActivitiesDesc,
                    tvActivitiesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
