/*
 * Binds the online_chat_image_list layout, inflated directly into a given parent, to an
 * OverlayView and a TextView found among that parent's children. inflate attaches the layout to
 * parent and binds parent itself, so getRoot returns the caller's container. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.OverlayView;

public final class OnlineChatImageListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final OverlayView imageList;

    @NonNull
    public final TextView moreTv;

    private OnlineChatImageListBinding(
            @NonNull View rootView,
            @NonNull OverlayView imageList,
            @NonNull TextView moreTv) {
        this.rootView = rootView;
        this.imageList = imageList;
        this.moreTv = moreTv;
    }

    @NonNull
    public static OnlineChatImageListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked by hand because @NonNull is not enforced at run time. Failing here happens
        // before anything is added to parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches the inflated views to parent, so they join it immediately
        // and the return value can be ignored.
        inflater.inflate(R.layout.online_chat_image_list, parent);
        return bind(parent);
    }

    @NonNull
    public static OnlineChatImageListBinding bind(@NonNull View rootView) {
        int id = R.id.image_list;
        missingId: {
            OverlayView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }
            id = R.id.more_tv;
            TextView moreTv = ViewBindings.findChildViewById(rootView, id);
            if (moreTv == null) {
                break missingId;
            }
            return new OnlineChatImageListBinding(rootView, imageList, moreTv);
        }
        // id holds the lookup that failed: R.id.image_list if the OverlayView is absent, otherwise
        // R.id.more_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
