/*
 * Binds voice_fragment_voice_list, a ConstraintLayout root with a title bar (back and more icons,
 * title text) and two ViewStubs for content and error. bind casts the root first, then resolves
 * six child IDs in the order cl_title, iv_back, iv_more, tv_title, view_stub_content,
 * view_stub_error. It throws a NullPointerException naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class VoiceFragmentVoiceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the private rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a ViewStub. Inflating the stub later swaps it out of the tree for its layout, while
     * this field keeps referring to the stub object.
     */
    @NonNull
    public final ViewStub viewStubContent;

    @NonNull
    public final ViewStub viewStubError;

    private VoiceFragmentVoiceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clTitle,
            @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull TextView tvTitle,
            @NonNull ViewStub viewStubContent, @NonNull ViewStub viewStubError) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
        this.viewStubContent = viewStubContent;
        this.viewStubError = viewStubError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceFragmentVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and its XML layout attributes stay
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceFragmentVoiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_fragment_voice_list, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceFragmentVoiceListBinding bind(@NonNull View rootView) {
        // Written before each search, so on failure it still names the missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a non-ConstraintLayout root throws
            // ClassCastException before any child ID is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle != null) {
                id = R.id.iv_back;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.iv_more;
                    ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                    if (ivMore != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = R.id.view_stub_content;
                            ViewStub viewStubContent = ViewBindings.findChildViewById(rootView, id);
                            if (viewStubContent != null) {
                                id = R.id.view_stub_error;
                                ViewStub viewStubError = ViewBindings.findChildViewById(rootView, id);
                                if (viewStubError != null) {
                                    // rootView and rootLayout are both given the same root object.
                                    return new VoiceFragmentVoiceListBinding((ConstraintLayout) rootView, rootLayout, clTitle, ivBack, ivMore, tvTitle, viewStubContent, viewStubError);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null.
            break missingId;
        }
        // Example: if iv_more is absent, cl_title and iv_back are found, id stays R.id.iv_more,
        // and the message names iv_more. tv_title and both stubs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
