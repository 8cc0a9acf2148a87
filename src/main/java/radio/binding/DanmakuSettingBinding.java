/*
 * Binds the danmaku settings layout, whose root is a ConstraintLayout, to final fields for its
 * buttons, switch images, text-size radio controls and labels. Both inflate overloads create the
 * root detached from any parent and add it to one only when asked, then defer to bind. bind
 * resolves all twelve children in a fixed order, throws naming the first id it cannot find, and
 * casts the root only once every child is present. After construction the binding holds nothing
 * but these references.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuSettingBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class; a layout with any other
     * root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button btnBlockWord;

    @NonNull
    public final Button btnLookList;

    @NonNull
    public final ImageView ivAddOneSwitcher;

    @NonNull
    public final ImageView ivDanmakuSwitcher;

    @NonNull
    public final RadioButton rbLarger;

    @NonNull
    public final RadioButton rbLesser;

    @NonNull
    public final RadioButton rbStandard;

    @NonNull
    public final RadioGroup rgTextSize;

    @NonNull
    public final TextView tvAddOne;

    @NonNull
    public final TextView tvDanmakuSwitcher;

    @NonNull
    public final TextView tvDanmakuTextSize;

    @NonNull
    public final TextView tvTitle;

    private DanmakuSettingBinding(@NonNull ConstraintLayout root, @NonNull Button btnBlockWord,
            @NonNull Button btnLookList, @NonNull ImageView ivAddOneSwitcher,
            @NonNull ImageView ivDanmakuSwitcher, @NonNull RadioButton rbLarger,
            @NonNull RadioButton rbLesser, @NonNull RadioButton rbStandard,
            @NonNull RadioGroup rgTextSize, @NonNull TextView tvAddOne,
            @NonNull TextView tvDanmakuSwitcher, @NonNull TextView tvDanmakuTextSize,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnBlockWord = btnBlockWord;
        this.btnLookList = btnLookList;
        this.ivAddOneSwitcher = ivAddOneSwitcher;
        this.ivDanmakuSwitcher = ivDanmakuSwitcher;
        this.rbLarger = rbLarger;
        this.rbLesser = rbLesser;
        this.rbStandard = rbStandard;
        this.rgTextSize = rgTextSize;
        this.tvAddOne = tvAddOne;
        this.tvDanmakuSwitcher = tvDanmakuSwitcher;
        this.tvDanmakuTextSize = tvDanmakuTextSize;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DanmakuSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for use with no parent: the root gets no parent-derived layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DanmakuSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params that suit
        // parent, while the actual add is left to the explicit step below.
        View root = inflater.inflate(R.layout.radio_layout_danmaku_setting, parent, false);
        // attachToParent true requires a non-null parent; the one-argument overload always passes
        // false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DanmakuSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in declaration order, so if tv_title alone is absent the block is left with
        // id equal to R.id.tv_title after eleven successful searches.
        missingId: {
            id = R.id.btn_block_word;
            Button btnBlockWord = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnBlockWord == null) {
                break missingId;
            }

            id = R.id.btn_look_list;
            Button btnLookList = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLookList == null) {
                break missingId;
            }

            id = R.id.iv_add_one_switcher;
            ImageView ivAddOneSwitcher = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddOneSwitcher == null) {
                break missingId;
            }

            id = R.id.iv_danmaku_switcher;
            ImageView ivDanmakuSwitcher = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDanmakuSwitcher == null) {
                break missingId;
            }

            id = R.id.rb_larger;
            // rbLarger, rbLesser and rbStandard are found independently of rgTextSize; the binding
            // does not check that the buttons sit inside that group.
            RadioButton rbLarger = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbLarger == null) {
                break missingId;
            }

            id = R.id.rb_lesser;
            RadioButton rbLesser = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbLesser == null) {
                break missingId;
            }

            id = R.id.rb_standard;
            RadioButton rbStandard = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbStandard == null) {
                break missingId;
            }

            id = R.id.rg_text_size;
            RadioGroup rgTextSize = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgTextSize == null) {
                break missingId;
            }

            id = R.id.tv_add_one;
            TextView tvAddOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddOne == null) {
                break missingId;
            }

            id = R.id.tv_danmaku_switcher;
            TextView tvDanmakuSwitcher = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDanmakuSwitcher == null) {
                break missingId;
            }

            id = R.id.tv_danmaku_text_size;
            TextView tvDanmakuTextSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDanmakuTextSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast comes after every lookup has succeeded, so a missing child is reported
            // before a wrong root type would be.
            return new DanmakuSettingBinding((ConstraintLayout) rootView, btnBlockWord, btnLookList,
                    ivAddOneSwitcher, ivDanmakuSwitcher, rbLarger, rbLesser, rbStandard,
                    rgTextSize, tvAddOne, tvDanmakuSwitcher, tvDanmakuTextSize, tvTitle);
        }
        // Reached only through a break; on success the return above exits the method first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
