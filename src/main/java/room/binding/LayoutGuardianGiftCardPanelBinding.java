/*
 * Gives typed access to the layout_guardian_gift_card_panel layout, whose root is a
 * GuardGiftCardView and which has no child lookups. bind checks for a null root, casts it, and
 * stores the same object in both rootView and guardGiftCard.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;

public final class LayoutGuardianGiftCardPanelBinding implements ViewBinding {
    @NonNull
    private final GuardGiftCardView rootView;

    @NonNull
    public final GuardGiftCardView guardGiftCard;

    private LayoutGuardianGiftCardPanelBinding(@NonNull GuardGiftCardView rootView,
            @NonNull GuardGiftCardView guardGiftCard) {
        this.rootView = rootView;
        this.guardGiftCard = guardGiftCard;
    }

    @Override
    @NonNull
    public GuardGiftCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuardianGiftCardPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuardianGiftCardPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_guardian_gift_card_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuardianGiftCardPanelBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and be stored, since casting null
        // does not throw; here it fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another class throws ClassCastException here, so this binding fits only trees
        // whose root is a GuardGiftCardView.
        GuardGiftCardView guardGiftCard = (GuardGiftCardView) rootView;

        return new LayoutGuardianGiftCardPanelBinding((GuardGiftCardView) rootView, guardGiftCard);
    }
}
