/*
 * Holds typed references to the dialog_sign_everyday_dialog layout: a RelativeLayout root and
 * thirteen required descendants, including a RecyclerView, a RollViewAnimator and an RCImageView.
 * Both inflate methods end in bind, which can also wrap a tree inflated elsewhere. bind searches
 * for each child in turn, stops at the first that is missing and throws with that id's resource
 * name, so a returned binding has every field set. The class stores only these final references.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

/**
 * A view binding class for the layout file {@code layout/dialog_sign_everyday_dialog}
 */
public final class SignEverydayDialogBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, so the dialog layout's top element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RCImageView advImage;

    @NonNull
    public final TextView dayText;

    /**
     * Bound as a plain RecyclerView; this class sets neither adapter nor layout manager on it.
     */
    @NonNull
    public final RecyclerView everydayList;

    @NonNull
    public final FrameLayout everydayLayout;

    @NonNull
    public final ImageView clawImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RollViewAnimator digitRoller;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView serializeSignText;

    @NonNull
    public final LinearLayout serializeLayout;

    @NonNull
    public final TextView signRecordText;

    @NonNull
    public final TextView signSubtitleText;

    @NonNull
    public final FrameLayout tipsLayout;

    /**
     * bind passes arguments by position in this order; the five TextView, two FrameLayout and two
     * ImageView parameters can be swapped within their type without a compile error, so the call
     * in bind has to be kept in step.
     */
    private SignEverydayDialogBinding(@NonNull RelativeLayout root, @NonNull RCImageView advImage,
                                      @NonNull TextView dayText, @NonNull RecyclerView everydayList,
                                      @NonNull FrameLayout everydayLayout, @NonNull ImageView clawImage,
                                      @NonNull ImageView closeImage, @NonNull RollViewAnimator digitRoller,
                                      @NonNull TextView hintText, @NonNull TextView serializeSignText,
                                      @NonNull LinearLayout serializeLayout, @NonNull TextView signRecordText,
                                      @NonNull TextView signSubtitleText, @NonNull FrameLayout tipsLayout) {
        this.root = root;
        this.advImage = advImage;
        this.dayText = dayText;
        this.everydayList = everydayList;
        this.everydayLayout = everydayLayout;
        this.clawImage = clawImage;
        this.closeImage = closeImage;
        this.digitRoller = digitRoller;
        this.hintText = hintText;
        this.serializeSignText = serializeSignText;
        this.serializeLayout = serializeLayout;
        this.signRecordText = signRecordText;
        this.signSubtitleText = signSubtitleText;
        this.tipsLayout = tipsLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the dialog's own root; the parent, if any, only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_sign_everyday_dialog, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignEverydayDialogBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        // Because id is written before each search, a break leaves it naming the missing view;
        // e.g. if rv_everyday_list is absent, the seven lookups before it succeed, id stays at
        // R.id.rv_everyday_list, and scroll_digit and the later views are never searched.
        missingId: {
            id = R.id.fl_everyday_layout;
            FrameLayout everydayLayout = ViewBindings.findChildViewById(rootView, id);
            if (everydayLayout == null) {
                break missingId;
            }

            id = R.id.fl_tips;
            FrameLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.iv_adv;
            RCImageView advImage = ViewBindings.findChildViewById(rootView, id);
            if (advImage == null) {
                break missingId;
            }

            id = R.id.iv_claw;
            ImageView clawImage = ViewBindings.findChildViewById(rootView, id);
            if (clawImage == null) {
                break missingId;
            }

            // These ids are searched under rootView like the rest, so they must exist inside this
            // layout's own tree.
            id = R.id.library_iv_to_sign_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.library_tv_to_sign_hint;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.ll_serialize_sign_layout;
            LinearLayout serializeLayout = ViewBindings.findChildViewById(rootView, id);
            if (serializeLayout == null) {
                break missingId;
            }

            id = R.id.rv_everyday_list;
            RecyclerView everydayList = ViewBindings.findChildViewById(rootView, id);
            if (everydayList == null) {
                break missingId;
            }

            id = R.id.scroll_digit;
            // Assigning the result checks its type, so a view at scroll_digit that is not a
            // RollViewAnimator throws ClassCastException rather than being reported as missing.
            RollViewAnimator digitRoller = ViewBindings.findChildViewById(rootView, id);
            if (digitRoller == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.tv_serialize_sign;
            TextView serializeSignText = ViewBindings.findChildViewById(rootView, id);
            if (serializeSignText == null) {
                break missingId;
            }

            id = R.id.tv_sign_record;
            TextView signRecordText = ViewBindings.findChildViewById(rootView, id);
            if (signRecordText == null) {
                break missingId;
            }

            id = R.id.tv_sign_subtitle;
            TextView signSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (signSubtitleText == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new SignEverydayDialogBinding((RelativeLayout) rootView, advImage, dayText,
                    everydayList, everydayLayout, clawImage, closeImage, digitRoller, hintText,
                    serializeSignText, serializeLayout, signRecordText, signSubtitleText,
                    tipsLayout);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
