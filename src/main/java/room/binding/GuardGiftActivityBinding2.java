/*
 * Wraps the inflated dialog_guard_gift_activity_layout, whose root is a FrameLayout, in a typed
 * binding; inflate loads the layout and hands its root to bind, which builds the object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class GuardGiftActivityBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout content;

    private GuardGiftActivityBinding2(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.content = frameLayout2;
    }

    @NonNull
    public static GuardGiftActivityBinding2 bind(@NonNull View view) {
        // The root is the only bound view, so no child lookups run and a null view is the one
        // failure, reported as rootView.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout)view;
            // rootView and content share this one FrameLayout instance.
            return new GuardGiftActivityBinding2(frameLayout, frameLayout);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static GuardGiftActivityBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuardGiftActivityBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot false keeps the returned view as the layout root for bind; with true,
        // inflate would return the parent instead.
        View view = layoutInflater.inflate(R.layout.dialog_guard_gift_activity_layout, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
