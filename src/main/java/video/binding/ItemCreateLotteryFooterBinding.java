/*
 * Wraps a layout whose root view is itself the lottery footer view, so bind does no child lookups
 * and only checks and casts the root. Both fields refer to that one object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.CreateLotteryFooterView;

public final class ItemCreateLotteryFooterBinding implements ViewBinding {
    @NonNull
    private final CreateLotteryFooterView rootView;

    /**
     * The same object as rootView, exposed publicly under its own name.
     */
    @NonNull
    public final CreateLotteryFooterView footerView;

    private ItemCreateLotteryFooterBinding(@NonNull CreateLotteryFooterView rootView,
            @NonNull CreateLotteryFooterView footerView) {
        this.rootView = rootView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public CreateLotteryFooterView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateLotteryFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateLotteryFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve layout parameters here. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.video_item_create_lottery_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateLotteryFooterBinding bind(@NonNull View rootView) {
        // The explicit check throws with the message "rootView" before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        CreateLotteryFooterView footerView = (CreateLotteryFooterView) rootView;

        return new ItemCreateLotteryFooterBinding((CreateLotteryFooterView) rootView, footerView);
    }
}
