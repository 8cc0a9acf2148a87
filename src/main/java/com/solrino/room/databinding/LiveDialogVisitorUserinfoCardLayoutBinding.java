/*
 * Binds the visitor user-info card dialog layout to its ConstraintLayout root and four children: a
 * close image, a nickname text, a ShapeableImageView and a location text. Inflation and binding
 * both finish in bind, which resolves each child by id before the private constructor runs. No
 * instance is created with a missing view. The first absent id makes bind throw a
 * NullPointerException carrying that id's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

// clang-format off
public final class LiveDialogVisitorUserinfoCardLayoutBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which narrows the type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView libraryCardClose;

    @NonNull
    public final TextView libraryCardUserNickname;

    @NonNull
    public final ShapeableImageView libraryUserHeaderInfo;

    @NonNull
    public final TextView tvIpLocation;

    /**
     * Only bind constructs this, after each argument has passed its null check.
     */
    private LiveDialogVisitorUserinfoCardLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView libraryCardClose,
            @NonNull TextView libraryCardUserNickname,
            @NonNull ShapeableImageView libraryUserHeaderInfo,
            @NonNull TextView tvIpLocation) {
        this.root = root;
        this.libraryCardClose = libraryCardClose;
        this.libraryCardUserNickname = libraryCardUserNickname;
        this.libraryUserHeaderInfo = libraryUserHeaderInfo;
        this.tvIpLocation = tvIpLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogVisitorUserinfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so no container layout parameters are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogVisitorUserinfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent afterwards when requested. A null
        // parent together with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.live_dialog_visitor_userinfo_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogVisitorUserinfoCardLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // Children are resolved in field order, and the first missing one exits the block. For
        // example, with library_card_close present but library_card_user_nickname missing, the
        // error names library_card_user_nickname and the last two ids are never looked up.
        missingId: {
            id = R.id.library_card_close;
            ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardClose == null) {
                break missingId;
            }

            id = R.id.library_card_user_nickname;
            TextView libraryCardUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardUserNickname == null) {
                break missingId;
            }

            id = R.id.library_user_header_info;
            // Assigned to ShapeableImageView, so the view with this id must be that type or the
            // assignment throws ClassCastException.
            ShapeableImageView libraryUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (libraryUserHeaderInfo == null) {
                break missingId;
            }

            id = R.id.tv_ip_location;
            TextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvIpLocation == null) {
                break missingId;
            }

            // Casting the root assumes a ConstraintLayout; another root type throws
            // ClassCastException here.
            return new LiveDialogVisitorUserinfoCardLayoutBinding((ConstraintLayout) rootView,
                    libraryCardClose, libraryCardUserNickname, libraryUserHeaderInfo, tvIpLocation);
        }
        // Looks up the resource name of the failing id so the exception message names the missing
        // view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
