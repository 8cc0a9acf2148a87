/*
 * Binds a dialog layout rooted in a ConstraintLayout. It keeps references to its image, list and
 * text views, plus a nested binding for an embedded week section. bind finds each child by id in a
 * fixed order and, when the week container is found, immediately binds that view through
 * WeekFillSignBinding before continuing. Both inflate overloads end in bind, and the first missing
 * id stops binding with an exception naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * Binding class for person_dialog_sign_record
 */
public final class PersonDialogSignRecordBinding implements ViewBinding {

    /**
     * The same object that bind received, cast to ConstraintLayout. It is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView bgContainerIcon;

    /**
     * A binding rather than a view. Its own references come from the view found under
     * container_week, so this object's views and the nested binding's views belong to one tree.
     */
    @NonNull
    public final WeekFillSignBinding weekContainer;

    @NonNull
    public final ShapeableImageView bgSignRecordImage;

    @NonNull
    public final AppCompatImageView closeSignRecordIcon;

    @NonNull
    public final AppCompatImageView goodsIconSignRecord;

    /**
     * Declared as RecyclerView, so a view of another type at rv_days_sign_record makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final RecyclerView daysRecycler;

    @NonNull
    public final AppCompatTextView dayText;

    @NonNull
    public final AppCompatTextView goodsNumText;

    /**
     * Private, so instances come only from bind, which supplies every argument non-null and the
     * nested binding already built.
     */
    private PersonDialogSignRecordBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull AppCompatImageView bgContainerIcon,
                                          @NonNull WeekFillSignBinding weekContainer,
                                          @NonNull ShapeableImageView bgSignRecordImage,
                                          @NonNull AppCompatImageView closeSignRecordIcon,
                                          @NonNull AppCompatImageView goodsIconSignRecord,
                                          @NonNull RecyclerView daysRecycler,
                                          @NonNull AppCompatTextView dayText,
                                          @NonNull AppCompatTextView goodsNumText) {
        this.rootLayout = rootLayout;
        this.bgContainerIcon = bgContainerIcon;
        this.weekContainer = weekContainer;
        this.bgSignRecordImage = bgSignRecordImage;
        this.closeSignRecordIcon = closeSignRecordIcon;
        this.goodsIconSignRecord = goodsIconSignRecord;
        this.daysRecycler = daysRecycler;
        this.dayText = dayText;
        this.goodsNumText = goodsNumText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Resolves eight views under rootView, one of which is handed to WeekFillSignBinding.bind. Any
     * exception thrown there propagates out of this method unchanged.
     */
    @NonNull
    public static PersonDialogSignRecordBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the closing exception names the view that was
        // missing. For example, if bg_container_sign and container_week are found but
        // iv_bg_sign_record is not, the message names iv_bg_sign_record.
        int id = R.id.bg_container_sign;
        AppCompatImageView bgContainerIcon = ViewBindings.findChildViewById(rootView, id);
        if (bgContainerIcon != null) {
            id = R.id.container_week;
            // Found as a plain View because it is handed to WeekFillSignBinding.bind rather than
            // stored directly.
            View weekView = ViewBindings.findChildViewById(rootView, id);
            if (weekView != null) {
                // The nested binding is built before the remaining lookups. If a later view turns
                // out to be missing, this work has already happened and the method still throws.
                WeekFillSignBinding weekContainer = WeekFillSignBinding.bind(weekView);
                id = R.id.iv_bg_sign_record;
                ShapeableImageView bgSignRecordImage = ViewBindings.findChildViewById(rootView, id);
                if (bgSignRecordImage != null) {
                    id = R.id.iv_close_sign_record;
                    AppCompatImageView closeSignRecordIcon = ViewBindings.findChildViewById(rootView, id);
                    if (closeSignRecordIcon != null) {
                        id = R.id.iv_goods_icon_sign_record;
                        AppCompatImageView goodsIconSignRecord = ViewBindings.findChildViewById(rootView, id);
                        if (goodsIconSignRecord != null) {
                            id = R.id.rv_days_sign_record;
                            RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (daysRecycler != null) {
                                id = R.id.tv_day_sign_record;
                                AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
                                if (dayText != null) {
                                    id = R.id.tv_goods_num_sign_record;
                                    AppCompatTextView goodsNumText = ViewBindings.findChildViewById(rootView, id);
                                    if (goodsNumText != null) {
                                        // The only successful exit. The root is cast to
                                        // ConstraintLayout, so a root of another type throws
                                        // ClassCastException even when every child was found.
                                        return new PersonDialogSignRecordBinding((ConstraintLayout) rootView, bgContainerIcon, weekContainer, bgSignRecordImage, closeSignRecordIcon, goodsIconSignRecord, daysRecycler, dayText, goodsNumText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every fully successful path
        // returns inside the nesting. The message uses the resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach set to false, so the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The addView below attaches it only when requested.
        View rootView = inflater.inflate(R.layout.person_dialog_sign_record, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
