/*
 * Binds five views of a layout that inflate adds directly into a caller-supplied parent, which the
 * binding then treats as its root. bind resolves a Guideline, a close icon, a list container and
 * two text views in a fixed order. The first id that is not found is reported by its resource name
 * in a NullPointerException; when every view is present, all five are stored.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class MainPerformBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or the view a caller passed to bind; no cast is applied.
     */
    @NonNull private final View rootView;

    @NonNull public final Guideline guideLine;

    @NonNull public final AppCompatImageView ivMainClose;

    @NonNull public final LinearLayout llMainPerformList;

    @NonNull public final TextView tvMainSubTitle;

    @NonNull public final TextView tvMainTitle;

    private MainPerformBinding(@NonNull View rootView, @NonNull Guideline guideLine,
                               @NonNull AppCompatImageView ivMainClose,
                               @NonNull LinearLayout llMainPerformList,
                               @NonNull TextView tvMainSubTitle, @NonNull TextView tvMainTitle) {
        this.rootView = rootView;
        this.guideLine = guideLine;
        this.ivMainClose = ivMainClose;
        this.llMainPerformList = llMainPerformList;
        this.tvMainSubTitle = tvMainSubTitle;
        this.tvMainTitle = tvMainTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainPerformBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // Guards against a null parent at runtime, where the annotation alone does nothing, before
        // any views are created.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates with parent as the attached root, so the layout's views end up as parent's
        // children and parent is what bind searches.
        inflater.inflate(R.layout.radio_layout_main_perform, parent);
        return bind(parent);
    }

    @NonNull
    public static MainPerformBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // A Guideline is a View, so it is found the same way as the other children and is
            // equally required.
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_main_close;
            AppCompatImageView ivMainClose = ViewBindings.findChildViewById(rootView, id);
            if (ivMainClose == null) {
                break missingId;
            }

            // The list container is checked third; if it and a later title are both missing, only
            // the list's id reaches the message.
            id = R.id.ll_main_perform_list;
            LinearLayout llMainPerformList = ViewBindings.findChildViewById(rootView, id);
            if (llMainPerformList == null) {
                break missingId;
            }

            id = R.id.tv_main_sub_title;
            TextView tvMainSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            return new MainPerformBinding(rootView, guideLine, ivMainClose, llMainPerformList,
                    tvMainSubTitle, tvMainTitle);
        }
        // Example: if the guide line is found but iv_main_close is not, id holds
        // R.id.iv_main_close and getResourceName turns it into the full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
