/*
 * Wraps layout_person_character_widget, a LinearLayout root holding a RecyclerView and a TextView,
 * in a typed holder. Both inflate overloads end in bind on the freshly inflated root, and bind can
 * also wrap an existing view. A missing child stops bind with a NullPointerException naming
 * rv_character_list or tv_add_my_title, whichever is found missing first.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonCharacterWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvCharacterList;

    @NonNull
    public final TextView tvAddMyTitle;

    private PersonCharacterWidgetBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView rvCharacterList, @NonNull TextView tvAddMyTitle) {
        this.root = root;
        this.rvCharacterList = rvCharacterList;
        this.tvAddMyTitle = tvAddMyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and no attaching, so the root's layout
        // parameters are not resolved and the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonCharacterWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_person_character_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonCharacterWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rv_character_list;
            // The search covers only views below rootView, so the root is never matched even if it
            // carried this id.
            RecyclerView rvCharacterList = ViewBindings.findChildViewById(rootView, id);
            if (rvCharacterList == null) {
                break missingId;
            }

            id = R.id.tv_add_my_title;
            TextView tvAddMyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddMyTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here. The RecyclerView is passed on as inflated,
            // since bind sets no adapter or layout manager on it.
            return new PersonCharacterWidgetBinding((LinearLayout) rootView, rvCharacterList,
                    tvAddMyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
