/*
 * Gives typed access to the title bar and the four UserInfoItemView rows bgEditSong,
 * descriptionEditSong, nameEditSong and tagEditSong of the activity_edit_song layout. inflate
 * creates the layout and forwards its root to bind. bind finds the children by id and only then
 * calls the private constructor, so a returned binding never holds a null field. The root is cast
 * to LinearLayout, and getRoot returns it with that type.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.radio.R;

/**
 * View binding for {@code activity_edit_song.xml}.
 */
public final class EditSongBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final UserInfoItemView bgEditSong;

    @NonNull
    public final UserInfoItemView descriptionEditSong;

    @NonNull
    public final UserInfoItemView nameEditSong;

    @NonNull
    public final UserInfoItemView tagEditSong;

    @NonNull
    public final TitleBar titlebar;

    private EditSongBinding(@NonNull LinearLayout root, @NonNull UserInfoItemView bgEditSong,
            @NonNull UserInfoItemView descriptionEditSong, @NonNull UserInfoItemView nameEditSong,
            @NonNull UserInfoItemView tagEditSong, @NonNull TitleBar titlebar) {
        this.root = root;
        this.bgEditSong = bgEditSong;
        this.descriptionEditSong = descriptionEditSong;
        this.nameEditSong = nameEditSong;
        this.tagEditSong = tagEditSong;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The four rows are checked before the title bar. A layout lacking both tag_edit_song and
     * titlebar therefore reports tag_edit_song: the break fires at the fourth lookup and the fifth
     * never runs.
     */
    @NonNull
    public static EditSongBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.bg_edit_song;
            // findChildViewById searches each child of the root and that child's descendants. Its
            // result is assigned to UserInfoItemView, so a view with this id but another class
            // throws ClassCastException here rather than returning null.
            UserInfoItemView bgEditSong = ViewBindings.findChildViewById(rootView, id);
            if (bgEditSong == null) {
                break missingId;
            }

            id = R.id.description_edit_song;
            UserInfoItemView descriptionEditSong = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditSong == null) {
                break missingId;
            }

            id = R.id.name_edit_song;
            UserInfoItemView nameEditSong = ViewBindings.findChildViewById(rootView, id);
            if (nameEditSong == null) {
                break missingId;
            }

            id = R.id.tag_edit_song;
            UserInfoItemView tagEditSong = ViewBindings.findChildViewById(rootView, id);
            if (tagEditSong == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout; this happens
            // only after all five children were found.
            return new EditSongBinding((LinearLayout) rootView, bgEditSong, descriptionEditSong, nameEditSong, tagEditSong, titlebar);
        }
        // getResourceName turns the numeric id held in id into its full resource name, so the
        // message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
     * params from, and the caller must attach the root itself.
     */
    @NonNull
    public static EditSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
