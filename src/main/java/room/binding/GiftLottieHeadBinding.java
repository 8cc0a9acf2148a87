/*
 * Wraps the gift lottie head layout, whose FrameLayout root holds one required receiver ImageView.
 * The inflate overloads inflate without attaching, optionally add the view to the parent and then
 * call bind. bind checks for iv_receiver and reuses the root as both root and lottieContainer.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 礼物 Lottie 头像布局绑定类。
 * 对应 gift_lottie_head_view.xml，根布局 FrameLayout，内含收礼人头像 iv_receiver。
 */
public final class GiftLottieHeadBinding implements ViewBinding {

    /** 根视图，FrameLayout */
    @NonNull
    private final FrameLayout root;

    /** 收礼人头像，iv_receiver */
    @NonNull
    public final ImageView receiverIcon;

    /** 与 root 为同一 FrameLayout */
    @NonNull
    public final FrameLayout lottieContainer;

    /**
     * Only bind calls this, and root and lottieContainer receive the same FrameLayout.
     */
    private GiftLottieHeadBinding(@NonNull FrameLayout root,
                          @NonNull ImageView receiverIcon,
                          @NonNull FrameLayout lottieContainer) {
        this.root = root;
        this.receiverIcon = receiverIcon;
        this.lottieContainer = lottieContainer;
    }

    /**
     * 将已存在的根 View 绑定为 GiftLottieHeadBinding。
     * 根视图同时作为 lottieContainer。
     */
    @NonNull
    public static GiftLottieHeadBinding bind(@NonNull View view) {
        // The child check runs before the cast below, so a missing iv_receiver is reported as a
        // NullPointerException even when the root is not a FrameLayout.
        int id = R.id.iv_receiver;
        ImageView receiverIcon = ViewBindings.findChildViewById(view, id);
        if (receiverIcon == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        FrameLayout root = (FrameLayout) view;
        return new GiftLottieHeadBinding(root, receiverIcon, root);
    }

    /**
     * 从 LayoutInflater 创建绑定（未 attach）。
     */
    @NonNull
    public static GiftLottieHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 创建绑定，可 attach 到 parent。
     */
    @NonNull
    public static GiftLottieHeadBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        int layoutId = R.layout.gift_lottie_head_view;
        // The parent only supplies LayoutParams here; attaching is done by the addView below, so
        // inflate returns the new root rather than the parent.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * 返回根视图。
     * 对应 gift_lottie_head_view.xml 的根节点 FrameLayout。
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Same object as lottieContainer.
        return root;
    }
}
