/*
 * Binds the include_wifi_uploadresult layout, a LinearLayout root with an ImageView and two
 * TextViews, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * finds the three ids in order and throws NullPointerException with the name of the first missing
 * id. Field names are shorter than the ids they come from, so an error message names the id, not
 * the field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeWifiUploadresultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from wifimanger_connect_statu_image; ip and nameContent below come from
     * wifimanger_upload_ip and wifimanger_upload_name_content.
     */
    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView ip;

    @NonNull
    public final TextView nameContent;

    private IncludeWifiUploadresultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView statusImage, @NonNull TextView ip, @NonNull TextView nameContent) {
        this.rootView = rootView;
        this.statusImage = statusImage;
        this.ip = ip;
        this.nameContent = nameContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeWifiUploadresultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeWifiUploadresultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does it when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.include_wifi_uploadresult, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeWifiUploadresultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If wifimanger_upload_ip is missing, statusImage was found, id holds
        // R.id.wifimanger_upload_ip, and nameContent is never searched.
        missingId: {
            id = R.id.wifimanger_connect_statu_image;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.wifimanger_upload_ip;
            TextView ip = ViewBindings.findChildViewById(rootView, id);
            if (ip == null) {
                break missingId;
            }

            id = R.id.wifimanger_upload_name_content;
            TextView nameContent = ViewBindings.findChildViewById(rootView, id);
            if (nameContent == null) {
                break missingId;
            }

            return new IncludeWifiUploadresultBinding((LinearLayout) rootView, statusImage, ip, nameContent);
        }
        // getResourceName yields a string of the form package:id/entry for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
