/*
 * Binds the live_pk_kill_layout content after it has been inflated into a caller's container,
 * giving access to a PKKillLayout score view and four AppCompatTextViews. The single inflate
 * overload adds the layout's views directly into parent and then binds parent, so getRoot returns
 * that container rather than a view the layout declares. bind checks the five ids in order and
 * throws on the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PKKillLayout;

public final class LivePkKillLayoutBinding implements ViewBinding {
    /**
     * When created through inflate, this is the same object the caller passed as parent, so the
     * binding has no separate root view of its own.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PKKillLayout killScore;

    @NonNull
    public final AppCompatTextView killOverText;

    @NonNull
    public final AppCompatTextView killReadyText;

    @NonNull
    public final AppCompatTextView killTitleText;

    @NonNull
    public final AppCompatTextView overResultText;

    private LivePkKillLayoutBinding(@NonNull View rootView, @NonNull PKKillLayout killScore,
            @NonNull AppCompatTextView killOverText, @NonNull AppCompatTextView killReadyText,
            @NonNull AppCompatTextView killTitleText, @NonNull AppCompatTextView overResultText) {
        this.rootView = rootView;
        this.killScore = killScore;
        this.killOverText = killOverText;
        this.killReadyText = killReadyText;
        this.killTitleText = killTitleText;
        this.overResultText = overResultText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkKillLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check is explicit because the annotation alone does not stop a null argument at run
        // time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches to parent because a root is given, so the layout's views
        // end up inside parent.
        inflater.inflate(R.layout.live_pk_kill_layout, parent);
        return bind(parent);
    }

    /**
     * Also binds a container that already holds these views, as long as each id is found under it.
     * For example, if tv_kill_ready is absent, the exception names tv_kill_ready, and
     * tv_kill_title and tv_over_result are never examined.
     */
    @NonNull
    public static LivePkKillLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.kill_score;
            PKKillLayout killScore = ViewBindings.findChildViewById(rootView, id);
            if (killScore == null) {
                break missingId;
            }

            id = R.id.tv_kill_over;
            AppCompatTextView killOverText = ViewBindings.findChildViewById(rootView, id);
            if (killOverText == null) {
                break missingId;
            }

            id = R.id.tv_kill_ready;
            AppCompatTextView killReadyText = ViewBindings.findChildViewById(rootView, id);
            if (killReadyText == null) {
                break missingId;
            }

            id = R.id.tv_kill_title;
            AppCompatTextView killTitleText = ViewBindings.findChildViewById(rootView, id);
            if (killTitleText == null) {
                break missingId;
            }

            id = R.id.tv_over_result;
            AppCompatTextView overResultText = ViewBindings.findChildViewById(rootView, id);
            if (overResultText == null) {
                break missingId;
            }

            // rootView is stored uncast, so any container type is accepted.
            return new LivePkKillLayoutBinding(rootView, killScore, killOverText, killReadyText, killTitleText, overResultText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
