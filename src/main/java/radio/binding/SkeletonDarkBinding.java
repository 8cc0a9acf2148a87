/*
 * Binds the radio_skeleton_dark_layout layout, whose SkeletonConstraintLayout root holds sixteen
 * SkeletonRectView children, each exposed as its own final field. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up every child by id and only then builds the
 * object through the private constructor, so a returned binding has no null fields. The lookup
 * order, the constructor parameters and the field declarations all follow the same sequence,
 * button1 through title.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

/**
 * View binding for {@code radio_skeleton_dark_layout.xml}.
 */
public final class SkeletonDarkBinding implements ViewBinding {
    /**
     * getRoot returns this with its SkeletonConstraintLayout type. bind casts the passed view to
     * that class only after all sixteen lookups succeed, so a wrong root type with every child
     * present surfaces as ClassCastException rather than as the missing-view exception.
     */
    @NonNull
    private final SkeletonConstraintLayout root;

    @NonNull
    public final SkeletonRectView button1;

    @NonNull
    public final SkeletonRectView button2;

    @NonNull
    public final SkeletonRectView describe1;

    @NonNull
    public final SkeletonRectView describe2;

    @NonNull
    public final SkeletonRectView intor;

    @NonNull
    public final SkeletonRectView scTitle;

    /**
     * scView1 to scView4 are four separate fields, not an array, so code that treats them as a
     * group must name each one.
     */
    @NonNull
    public final SkeletonRectView scView1;

    @NonNull
    public final SkeletonRectView scView2;

    @NonNull
    public final SkeletonRectView scView3;

    @NonNull
    public final SkeletonRectView scView4;

    @NonNull
    public final SkeletonRectView show1;

    @NonNull
    public final SkeletonRectView show2;

    @NonNull
    public final SkeletonRectView show3;

    @NonNull
    public final SkeletonRectView tag1;

    @NonNull
    public final SkeletonRectView tag2;

    @NonNull
    public final SkeletonRectView title;

    /**
     * Every parameter after root has the same type, so swapping two arguments still compiles and
     * silently binds fields to the wrong views. The order here must match the argument order in
     * bind's call.
     */
    private SkeletonDarkBinding(@NonNull SkeletonConstraintLayout root,
            @NonNull SkeletonRectView button1, @NonNull SkeletonRectView button2,
            @NonNull SkeletonRectView describe1, @NonNull SkeletonRectView describe2,
            @NonNull SkeletonRectView intor, @NonNull SkeletonRectView scTitle,
            @NonNull SkeletonRectView scView1, @NonNull SkeletonRectView scView2,
            @NonNull SkeletonRectView scView3, @NonNull SkeletonRectView scView4,
            @NonNull SkeletonRectView show1, @NonNull SkeletonRectView show2,
            @NonNull SkeletonRectView show3, @NonNull SkeletonRectView tag1,
            @NonNull SkeletonRectView tag2, @NonNull SkeletonRectView title) {
        this.root = root;
        this.button1 = button1;
        this.button2 = button2;
        this.describe1 = describe1;
        this.describe2 = describe2;
        this.intor = intor;
        this.scTitle = scTitle;
        this.scView1 = scView1;
        this.scView2 = scView2;
        this.scView3 = scView3;
        this.scView4 = scView4;
        this.show1 = show1;
        this.show2 = show2;
        this.show3 = show3;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.title = title;
    }

    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return root;
    }

    /**
     * Sixteen lookups run in declaration order, and the first null wins. If describe1 and tag2 are
     * both absent, the break fires at the third lookup with id set to describe1, and tag2 is never
     * checked.
     */
    @NonNull
    public static SkeletonDarkBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.button1;
            // Each result is assigned to SkeletonRectView, so a view that has this id but another
            // class throws ClassCastException here instead of reaching the missing-view path.
            SkeletonRectView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            SkeletonRectView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.describe1;
            SkeletonRectView describe1 = ViewBindings.findChildViewById(rootView, id);
            if (describe1 == null) {
                break missingId;
            }

            id = R.id.describe2;
            SkeletonRectView describe2 = ViewBindings.findChildViewById(rootView, id);
            if (describe2 == null) {
                break missingId;
            }

            id = R.id.intor;
            SkeletonRectView intor = ViewBindings.findChildViewById(rootView, id);
            if (intor == null) {
                break missingId;
            }

            id = R.id.sc_title;
            SkeletonRectView scTitle = ViewBindings.findChildViewById(rootView, id);
            if (scTitle == null) {
                break missingId;
            }

            id = R.id.sc_view1;
            SkeletonRectView scView1 = ViewBindings.findChildViewById(rootView, id);
            if (scView1 == null) {
                break missingId;
            }

            id = R.id.sc_view2;
            SkeletonRectView scView2 = ViewBindings.findChildViewById(rootView, id);
            if (scView2 == null) {
                break missingId;
            }

            id = R.id.sc_view3;
            SkeletonRectView scView3 = ViewBindings.findChildViewById(rootView, id);
            if (scView3 == null) {
                break missingId;
            }

            id = R.id.sc_view4;
            SkeletonRectView scView4 = ViewBindings.findChildViewById(rootView, id);
            if (scView4 == null) {
                break missingId;
            }

            id = R.id.show1;
            SkeletonRectView show1 = ViewBindings.findChildViewById(rootView, id);
            if (show1 == null) {
                break missingId;
            }

            id = R.id.show2;
            SkeletonRectView show2 = ViewBindings.findChildViewById(rootView, id);
            if (show2 == null) {
                break missingId;
            }

            id = R.id.show3;
            SkeletonRectView show3 = ViewBindings.findChildViewById(rootView, id);
            if (show3 == null) {
                break missingId;
            }

            id = R.id.tag1;
            SkeletonRectView tag1 = ViewBindings.findChildViewById(rootView, id);
            if (tag1 == null) {
                break missingId;
            }

            id = R.id.tag2;
            SkeletonRectView tag2 = ViewBindings.findChildViewById(rootView, id);
            if (tag2 == null) {
                break missingId;
            }

            id = R.id.title;
            SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SkeletonDarkBinding((SkeletonConstraintLayout) rootView, button1, button2, describe1, describe2, intor, scTitle, scView1, scView2, scView3, scView4, show1, show2, show3, tag1, tag2, title);
        }
        // Reached only through a break, with id holding the id of the lookup that returned null.
        // getResourceName converts it to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root's layout_ attributes are not turned into layout
     * params and the returned root is detached.
     */
    @NonNull
    public static SkeletonDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and adding the root afterwards keeps parent's layout params on the root
     * either way. Passing true with a null parent reaches addView and throws NullPointerException.
     */
    @NonNull
    public static SkeletonDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_skeleton_dark_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
