/*
 * Wraps the lowest price dialog layout, whose root is a LinearLayout, exposing its close icon,
 * exchange rate and unit texts, custom price input, title and confirm view as typed final fields.
 * inflate builds the layout, optionally adds it to a parent and calls bind. bind looks up the six
 * required children in a fixed order, throws on the first one missing, and casts the root only
 * when building the instance. The constructor just stores what bind found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 最低价格弹窗布局绑定类，用于视图绑定。
 * 对应布局文件 R.layout.dialog_lowest_price。
 *
 * 包含：标题、关闭按钮、自定义价格输入框、汇率文案、单位文案、确认按钮。
 */
public final class LowestPriceDialogBinding implements ViewBinding {

    /** 根视图，dialog_lowest_price.xml 根节点 LinearLayout */
    @NonNull
    private final LinearLayout root;

    /** 关闭按钮，dialog_lowest_price_picker_close */
    @NonNull
    public final ImageView closeIcon;

    /** 汇率换算文案，exchange_rate_tv */
    @NonNull
    public final TextView exchangeRateText;

    /** 确认按钮，live_lowest_price_common_confirm */
    @NonNull
    public final TextView confirmText;

    /** 自定义价格输入框，live_lowest_price_custom_price */
    @NonNull
    public final EditText customPriceInput;

    /** 弹窗标题，title_tv */
    @NonNull
    public final TextView titleText;

    /** 单位文案，tv_lowest_price_unit */
    @NonNull
    public final TextView unitText;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private LowestPriceDialogBinding(@NonNull LinearLayout root,
                            @NonNull ImageView closeIcon,
                            @NonNull TextView exchangeRateText,
                            @NonNull TextView confirmText,
                            @NonNull EditText customPriceInput,
                            @NonNull TextView titleText,
                            @NonNull TextView unitText) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.exchangeRateText = exchangeRateText;
        this.confirmText = confirmText;
        this.customPriceInput = customPriceInput;
        this.titleText = titleText;
        this.unitText = unitText;
    }

    /**
     * 将已存在的根 View 绑定为 LowestPriceDialogBinding。
     * 缺少必需的子 View 时抛出 NullPointerException。
     *
     * @param view 布局 dialog_lowest_price 的根视图
     */
    @NonNull
    public static LowestPriceDialogBinding bind(@NonNull View view) {
        int id;
        id = R.id.dialog_lowest_price_picker_close;
        // Each lookup searches below the root; the first absent id ends bind through throwMissing,
        // so later ids are not examined.
        ImageView closeIcon = ViewBindings.findChildViewById(view, id);
        if (closeIcon == null) {
            return throwMissing(view, id);
        }
        id = R.id.exchange_rate_tv;
        TextView exchangeRateText = ViewBindings.findChildViewById(view, id);
        if (exchangeRateText == null) {
            return throwMissing(view, id);
        }
        id = R.id.live_lowest_price_common_confirm;
        // The confirm control is bound as a TextView, so a Button in the layout also fits because
        // Button extends TextView; a view under this id that is not a TextView fails the
        // assignment with ClassCastException.
        TextView confirmText = ViewBindings.findChildViewById(view, id);
        if (confirmText == null) {
            return throwMissing(view, id);
        }
        id = R.id.live_lowest_price_custom_price;
        // Typed as EditText; the binding holds only the input view and does not read or check what
        // is typed into it.
        EditText customPriceInput = ViewBindings.findChildViewById(view, id);
        if (customPriceInput == null) {
            return throwMissing(view, id);
        }
        id = R.id.title_tv;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return throwMissing(view, id);
        }
        id = R.id.tv_lowest_price_unit;
        TextView unitText = ViewBindings.findChildViewById(view, id);
        if (unitText == null) {
            return throwMissing(view, id);
        }
        // The LinearLayout cast happens last, so a root of another type is detected only after all
        // six children are found, and then as ClassCastException rather than the missing-view
        // error.
        return new LowestPriceDialogBinding((LinearLayout) view, closeIcon, exchangeRateText, confirmText,
                customPriceInput, titleText, unitText);
    }

    /**
     * Always throws; it returns the binding type only so bind can use it in a return statement.
     * The message carries the id's resource name, as given by getResourceName, rather than the raw
     * integer.
     */
    private static LowestPriceDialogBinding throwMissing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * 从 LayoutInflater 创建 LowestPriceDialogBinding（未 attach 到任何父布局）。
     *
     * @param inflater 用于 inflate 布局的 LayoutInflater
     * @return 绑定实例
     */
    @NonNull
    public static LowestPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 创建 LowestPriceDialogBinding，可直接 attach 到 parent。
     *
     * @param inflater    用于 inflate 布局的 LayoutInflater
     * @param parent      直接将生成的 view 加入该父布局（由 attachToParent 控制）
     * @param attachToParent 是否将生成的 view 加入到 parent 中
     * @return 绑定实例
     */
    @NonNull
    public static LowestPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        int layoutId = R.layout.dialog_lowest_price;
        // Attach is false here even when attaching is wanted, so inflate returns the new root and
        // the parent only shapes its LayoutParams.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(inflated);
        }
        // bind runs after any attach, so a missing child is reported with the view already added
        // to parent.
        return bind(inflated);
    }

    /**
     * 返回根视图，即 dialog_lowest_price.xml 根节点 LinearLayout。
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
