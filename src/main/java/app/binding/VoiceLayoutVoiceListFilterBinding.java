/*
 * Holds a ConstraintLayout-rooted layout with four required children: a RecyclerView, a
 * ScaledBackgroundTextView, a TextView and a plain View, each exposed as a public final field. The
 * static inflate overloads inflate without attaching, optionally add the result to the parent, and
 * delegate to bind. bind resolves all four children by id in a fixed order and either builds the
 * binding or throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;

/**
 * 分类筛选
 */
public final class VoiceLayoutVoiceListFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final ScaledBackgroundTextView tvOk;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private VoiceLayoutVoiceListFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvContent, @NonNull ScaledBackgroundTextView tvOk,
            @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.root = rootView;
        this.rvContent = rvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceLayoutVoiceListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceLayoutVoiceListFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. With
        // attachToParent true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.voice_layout_voice_list_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceLayoutVoiceListFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so leaving the block early leaves id on the
        // missing view. If tv_title is absent, rv_content and tv_ok are found first, id equals
        // R.id.tv_title, and the message ends with that name.
        missingId: {
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent != null) {
                id = R.id.tv_ok;
                ScaledBackgroundTextView tvOk = ViewBindings.findChildViewById(rootView, id);
                if (tvOk != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.view_line;
                        // viewLine is typed as View, so a view of any type carrying this id is
                        // accepted.
                        View viewLine = ViewBindings.findChildViewById(rootView, id);
                        if (viewLine != null) {
                            return new VoiceLayoutVoiceListFilterBinding((ConstraintLayout) rootView, rvContent, tvOk, tvTitle, viewLine);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
