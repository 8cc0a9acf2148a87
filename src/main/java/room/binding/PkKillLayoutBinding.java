/*
 * Binds the views of the live_pk_kill_layout resource, which is inflated straight into a
 * caller-supplied parent rather than as a detached tree. inflate adds the layout to the parent and
 * then binds the parent itself, so getRoot returns that parent and the six typed fields point at
 * views found beneath it. bind stops at the first id it cannot find and throws, naming that id.
 */
package room.binding;

import com.solrino.room.R;

public final class PkKillLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;
    @androidx.annotation.NonNull
    public final com.solrino.room.pk.part.view.PKKillLayout killScore;
    @androidx.annotation.NonNull
    public final com.solrino.room.pk.part.view.PkKillFogView pkFogView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKillOver;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKillReady;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKillTitle;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOverResult;

    private PkKillLayoutBinding(@androidx.annotation.NonNull android.view.View rootView,
            @androidx.annotation.NonNull com.solrino.room.pk.part.view.PKKillLayout killScore,
            @androidx.annotation.NonNull com.solrino.room.pk.part.view.PkKillFogView pkFogView,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvKillOver,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvKillReady,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvKillTitle,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvOverResult) {
        this.rootView = rootView;
        this.killScore = killScore;
        this.pkFogView = pkFogView;
        this.tvKillOver = tvKillOver;
        this.tvKillReady = tvKillReady;
        this.tvKillTitle = tvKillTitle;
        this.tvOverResult = tvOverResult;
    }

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PkKillLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent) {
        // The parameter is annotated non-null, but this check still turns a null parent into a
        // NullPointerException with the message parent, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent because parent is non-null. For
        // that reason there is no detached option and no overload without a parent.
        inflater.inflate(R.layout.live_pk_kill_layout, parent);
        // Binding the parent means lookups cover everything under it. If an id from this layout
        // also exists elsewhere under the same parent, it may resolve to whichever match the
        // search reaches first.
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static PkKillLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.kill_score;
            // Lookups run in field order. The class of each match must fit the declared type, or
            // the assignment throws ClassCastException.
            com.solrino.room.pk.part.view.PKKillLayout killScore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (killScore == null) {
                break missingId;
            }

            id = R.id.pk_fog_view;
            com.solrino.room.pk.part.view.PkKillFogView pkFogView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pkFogView == null) {
                break missingId;
            }

            id = R.id.tv_kill_over;
            androidx.appcompat.widget.AppCompatTextView tvKillOver = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKillOver == null) {
                break missingId;
            }

            id = R.id.tv_kill_ready;
            androidx.appcompat.widget.AppCompatTextView tvKillReady = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKillReady == null) {
                break missingId;
            }

            id = R.id.tv_kill_title;
            androidx.appcompat.widget.AppCompatTextView tvKillTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKillTitle == null) {
                break missingId;
            }

            id = R.id.tv_over_result;
            androidx.appcompat.widget.AppCompatTextView tvOverResult = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOverResult == null) {
                break missingId;
            }

            // No cast of rootView is needed, since the field accepts any View.
            return new PkKillLayoutBinding(rootView, killScore, pkFogView, tvKillOver, tvKillReady, tvKillTitle,
                    tvOverResult);
        }
        // For example, if tv_kill_ready is missing, id holds R.id.tv_kill_ready when the block is
        // left, and its resource name ends the message; the two later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
