/*
 * Binds a layout whose views are added straight into a parent supplied by the caller. It keeps
 * references to four icons, two RelativeLayout rows and three text views. The single inflate
 * overload inflates into parent with attachment and then binds parent itself, so getRoot returns
 * that parent rather than a view created here. bind finds each child by id in a fixed order and
 * throws an exception naming the first id that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Binding class for pay_channel_choose_layout
 */
public final class PayChannelChooseBinding implements ViewBinding {

    /**
     * Stored as a plain View with no cast. Any view that contains the nine required children can
     * serve as the root, including the parent passed to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView aliChooseIcon;

    @NonNull
    public final ImageView aliPayIcon;

    @NonNull
    public final ImageView wechatChooseIcon;

    @NonNull
    public final ImageView wechatPayIcon;

    @NonNull
    public final RelativeLayout aliChannelLayout;

    @NonNull
    public final RelativeLayout wechatChannelLayout;

    /**
     * Declared as AppCompatTextView, unlike the two plain TextView fields. A view at tv_ali_market
     * that is not an AppCompatTextView makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView aliMarketText;

    @NonNull
    public final TextView aliPayText;

    @NonNull
    public final TextView wechatPayText;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private PayChannelChooseBinding(@NonNull View rootView,
                                    @NonNull ImageView aliChooseIcon,
                                    @NonNull ImageView aliPayIcon,
                                    @NonNull ImageView wechatChooseIcon,
                                    @NonNull ImageView wechatPayIcon,
                                    @NonNull RelativeLayout aliChannelLayout,
                                    @NonNull RelativeLayout wechatChannelLayout,
                                    @NonNull AppCompatTextView aliMarketText,
                                    @NonNull TextView aliPayText,
                                    @NonNull TextView wechatPayText) {
        this.rootView = rootView;
        this.aliChooseIcon = aliChooseIcon;
        this.aliPayIcon = aliPayIcon;
        this.wechatChooseIcon = wechatChooseIcon;
        this.wechatPayIcon = wechatPayIcon;
        this.aliChannelLayout = aliChannelLayout;
        this.wechatChannelLayout = wechatChannelLayout;
        this.aliMarketText = aliMarketText;
        this.aliPayText = aliPayText;
        this.wechatPayText = wechatPayText;
    }

    /**
     * Returns whatever view bind was given. After inflate that is the caller's parent, not a
     * layout root owned by this binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Works on any view that contains the nine children, whether the caller passes its own
     * container or inflate passes the parent.
     */
    @NonNull
    public static PayChannelChooseBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception at the end names the view that was
        // missing. For example, if both ali icons and the first wechat icon are found but
        // iv_wechat_pay_icon is not, the message names iv_wechat_pay_icon.
        int id = R.id.iv_ali_choose;
        ImageView aliChooseIcon = ViewBindings.findChildViewById(rootView, id);
        if (aliChooseIcon != null) {
            id = R.id.iv_ali_pay_icon;
            ImageView aliPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (aliPayIcon != null) {
                id = R.id.iv_wechat_pay_choose;
                ImageView wechatChooseIcon = ViewBindings.findChildViewById(rootView, id);
                if (wechatChooseIcon != null) {
                    id = R.id.iv_wechat_pay_icon;
                    ImageView wechatPayIcon = ViewBindings.findChildViewById(rootView, id);
                    if (wechatPayIcon != null) {
                        id = R.id.rl_ali_pay_channel;
                        RelativeLayout aliChannelLayout = ViewBindings.findChildViewById(rootView, id);
                        if (aliChannelLayout != null) {
                            id = R.id.rl_wechat_pay_channel;
                            RelativeLayout wechatChannelLayout = ViewBindings.findChildViewById(rootView, id);
                            if (wechatChannelLayout != null) {
                                id = R.id.tv_ali_market;
                                AppCompatTextView aliMarketText = ViewBindings.findChildViewById(rootView, id);
                                if (aliMarketText != null) {
                                    id = R.id.tv_ali_pay_text;
                                    TextView aliPayText = ViewBindings.findChildViewById(rootView, id);
                                    if (aliPayText != null) {
                                        id = R.id.tv_wechat_pay_text;
                                        TextView wechatPayText = ViewBindings.findChildViewById(rootView, id);
                                        if (wechatPayText != null) {
                                            // Unlike bindings with a typed root, this passes
                                            // rootView uncast, so binding never fails because of
                                            // the root's type.
                                            return new PayChannelChooseBinding(rootView, aliChooseIcon, aliPayIcon, wechatChooseIcon, wechatPayIcon, aliChannelLayout, wechatChannelLayout, aliMarketText, aliPayText, wechatPayText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every fully successful path returns
        // inside the nesting.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No overload takes a null parent or an attach flag, because the layout is always inflated
     * directly into a parent.
     */
    @NonNull
    public static PayChannelChooseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, because callers that ignore it can still pass
        // null. This fails at once, with the message parent, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they become
        // descendants of parent and bind below finds them there. Calling this again on the same
        // parent adds a second set of views to it.
        inflater.inflate(R.layout.pay_channel_choose_layout, parent);
        return bind(parent);
    }
}
