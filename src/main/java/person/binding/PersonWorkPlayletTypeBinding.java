/*
 * Binds a layout whose views are inflated directly into a parent supplied by the caller. It keeps
 * references to a constraint Group, two ShapeableImageViews, a plain divider view and four text
 * views. The single inflate overload inflates into parent with attachment and then binds parent
 * itself, so getRoot returns that parent. bind finds each child by id in a fixed order and throws
 * an exception naming the first id that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * Binding class for item_person_work_playlet_type
 */
public final class PersonWorkPlayletTypeBinding implements ViewBinding {

    /**
     * Stored as a plain View with no cast. Any view that contains the eight required children can
     * serve as the root, including the parent passed to inflate.
     */
    @NonNull
    private final View rootView;

    /**
     * A Group is itself a view in the hierarchy, so it is found by id like the other children and
     * must exist for bind to succeed.
     */
    @NonNull
    public final Group episodeGroup;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView symbolImage;

    /**
     * Declared as a plain View, so any view type at R.id.line is accepted.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView episodeText;

    @NonNull
    public final TextView playNumText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, after all eight children have been found
     * non-null.
     */
    private PersonWorkPlayletTypeBinding(@NonNull View rootView,
                                         @NonNull Group episodeGroup,
                                         @NonNull ShapeableImageView coverImage,
                                         @NonNull ShapeableImageView symbolImage,
                                         @NonNull View dividerView,
                                         @NonNull TextView descText,
                                         @NonNull TextView episodeText,
                                         @NonNull TextView playNumText,
                                         @NonNull TextView titleText) {
        this.rootView = rootView;
        this.episodeGroup = episodeGroup;
        this.coverImage = coverImage;
        this.symbolImage = symbolImage;
        this.dividerView = dividerView;
        this.descText = descText;
        this.episodeText = episodeText;
        this.playNumText = playNumText;
        this.titleText = titleText;
    }

    /**
     * Returns whatever view bind was given. After inflate that is the caller's parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Works on any view that contains the eight children. The lookup order below sets which
     * missing id gets reported when several are absent.
     */
    @NonNull
    public static PersonWorkPlayletTypeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the closing exception names the view that was
        // missing. For example, if episode_group and iv_cover are found but iv_symbol is not, the
        // message names iv_symbol.
        int id = R.id.episode_group;
        Group episodeGroup = ViewBindings.findChildViewById(rootView, id);
        if (episodeGroup != null) {
            id = R.id.iv_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                id = R.id.iv_symbol;
                ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
                if (symbolImage != null) {
                    id = R.id.line;
                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = R.id.tv_desc;
                        TextView descText = ViewBindings.findChildViewById(rootView, id);
                        if (descText != null) {
                            id = R.id.tv_episode;
                            TextView episodeText = ViewBindings.findChildViewById(rootView, id);
                            if (episodeText != null) {
                                id = R.id.tv_play_num;
                                TextView playNumText = ViewBindings.findChildViewById(rootView, id);
                                if (playNumText != null) {
                                    id = R.id.tv_title;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // rootView is passed uncast, so binding never fails
                                        // because of the root's type.
                                        return new PersonWorkPlayletTypeBinding(rootView, episodeGroup, coverImage, symbolImage, dividerView, descText, episodeText, playNumText, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every fully successful path returns
        // inside the nesting.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PersonWorkPlayletTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, so a null parent fails with the message
        // parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind below finds them
        // as descendants of parent. Calling this twice on the same parent adds a second set of
        // views to it.
        inflater.inflate(R.layout.item_person_work_playlet_type, parent);
        return bind(parent);
    }
}
