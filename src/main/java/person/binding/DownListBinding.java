/*
 * Wraps down_list_layout, whose root is a LinearLayout holding an ImageView and a FrameLayout, in
 * a typed holder. Both inflate overloads end in bind. bind finds the two children by id,
 * btn_choose first, and throws a NullPointerException naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DownListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView btnChoose;

    @NonNull
    public final FrameLayout flDesc;

    private DownListBinding(@NonNull LinearLayout root, @NonNull ImageView btnChoose,
            @NonNull FrameLayout flDesc) {
        this.root = root;
        this.btnChoose = btnChoose;
        this.flDesc = flDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root rather than
        // parent, and parent only supplies layout parameters. Attaching is done by hand on the
        // next line, and asking for it with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.down_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_choose;
            ImageView btnChoose = ViewBindings.findChildViewById(rootView, id);
            if (btnChoose == null) {
                break missingId;
            }

            id = R.id.fl_desc;
            FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
            if (flDesc == null) {
                break missingId;
            }

            // The root is cast only after both children have been found. A root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view exception.
            return new DownListBinding((LinearLayout) rootView, btnChoose, flDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
