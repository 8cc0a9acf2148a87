/*
 * Gives typed access to the views of radio_layout_living_entrance_no_data: one image view and two
 * text views under a ConstraintLayout root. Both inflate overloads turn the layout into views and
 * end in bind. bind collects the three children by id and builds the holder, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class LivingEntranceNoDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCareAboutLivingNoData;

    @NonNull
    public final TextView tvCareAboutLivingNoData;

    @NonNull
    public final TextView tvCareAboutLivingSourceNoData;

    private LivingEntranceNoDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCareAboutLivingNoData,
            @NonNull TextView tvCareAboutLivingNoData,
            @NonNull TextView tvCareAboutLivingSourceNoData) {
        this.rootView = rootView;
        this.ivCareAboutLivingNoData = ivCareAboutLivingNoData;
        this.tvCareAboutLivingNoData = tvCareAboutLivingNoData;
        this.tvCareAboutLivingSourceNoData = tvCareAboutLivingSourceNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingEntranceNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout attributes produce no
        // layout params until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivingEntranceNoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without adding the view. addView then
        // attaches it only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.radio_layout_living_entrance_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivingEntranceNoDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The ids are checked in a fixed order. If the image view and a text view are both
        // missing, the error names iv_care_about_living_no_data, because that lookup comes first.
        missingId: {
            id = R.id.iv_care_about_living_no_data;
            AppCompatImageView ivCareAboutLivingNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivCareAboutLivingNoData == null) {
                break missingId;
            }

            id = R.id.tv_care_about_living_no_data;
            TextView tvCareAboutLivingNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvCareAboutLivingNoData == null) {
                break missingId;
            }

            id = R.id.tv_care_about_living_source_no_data;
            TextView tvCareAboutLivingSourceNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvCareAboutLivingSourceNoData == null) {
                break missingId;
            }

            return new LivingEntranceNoDataBinding((ConstraintLayout) rootView,
                    ivCareAboutLivingNoData, tvCareAboutLivingNoData, tvCareAboutLivingSourceNoData);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
