/*
 * Binds a discover section title, made of two AppCompatTextView titles and a CommonPlayView, from
 * voice_discover_item_title. inflate adds the layout's views directly into the caller's parent and
 * binds parent as the root, so the binding wraps a view it did not create. bind resolves the three
 * child IDs in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

public final class VoiceDiscoverTitleBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatTextView moreTitle;

    @NonNull
    public final AppCompatTextView discoverTitle;

    @NonNull
    public final CommonPlayView voicePlay;

    private VoiceDiscoverTitleBinding(@NonNull View root, @NonNull AppCompatTextView moreTitle,
                                      @NonNull AppCompatTextView discoverTitle, @NonNull CommonPlayView voicePlay) {
        this.root = root;
        this.moreTitle = moreTitle;
        this.discoverTitle = discoverTitle;
        this.voicePlay = voicePlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VoiceDiscoverTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at runtime, so this explicit check makes a null
        // parent fail here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.voice_discover_item_title, parent);
        // bind receives parent, so getRoot returns the caller's parent rather than an inflated
        // view, and the lookups search all of parent's children.
        return bind(parent);
    }

    @NonNull
    public static VoiceDiscoverTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_more_title;
            AppCompatTextView moreTitle = ViewBindings.findChildViewById(rootView, id);
            if (moreTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_discover;
            AppCompatTextView discoverTitle = ViewBindings.findChildViewById(rootView, id);
            if (discoverTitle == null) {
                break missingId;
            }

            id = R.id.voice_play_title;
            CommonPlayView voicePlay = ViewBindings.findChildViewById(rootView, id);
            if (voicePlay == null) {
                break missingId;
            }

            // No cast is needed, because the root field is typed as plain View.
            return new VoiceDiscoverTitleBinding(rootView, moreTitle, discoverTitle, voicePlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
