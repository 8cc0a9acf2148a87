/*
 * Holds typed references to the views of the activity_not_disturb layout, whose root is a
 * LinearLayout. Either inflate overload creates the view tree and passes it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind finds nine required child views by ID and
 * throws as soon as one is absent. Every field is set once in the private constructor and never
 * changes.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityNotDisturbBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Bound in bind from the view with ID activity_setting_title rather than an ID named after
     * this field, so renaming that ID in the layout means changing the lookup in bind.
     */
    @NonNull
    public final TitleBar titleBar;
    
    @NonNull
    public final ImageView iv;
    
    @NonNull
    public final ImageView iv1;
    
    @NonNull
    public final ImageView ivNotDisturb;
    
    @NonNull
    public final RelativeLayout rlEndTime;
    
    @NonNull
    public final RelativeLayout rlStartTime;
    
    @NonNull
    public final TextView tvEndTime;
    
    @NonNull
    public final TextView tvNightTime;
    
    @NonNull
    public final TextView tvStartTime;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after all nine
     * lookups returned non-null views.
     */
    private ActivityNotDisturbBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar,
        @NonNull ImageView iv,
        @NonNull ImageView iv1,
        @NonNull ImageView ivNotDisturb,
        @NonNull RelativeLayout rlEndTime,
        @NonNull RelativeLayout rlStartTime,
        @NonNull TextView tvEndTime,
        @NonNull TextView tvNightTime,
        @NonNull TextView tvStartTime) {
      this.root = root;
      this.titleBar = titleBar;
      this.iv = iv;
      this.iv1 = iv1;
      this.ivNotDisturb = ivNotDisturb;
      this.rlEndTime = rlEndTime;
      this.rlStartTime = rlStartTime;
      this.tvEndTime = tvEndTime;
      this.tvNightTime = tvNightTime;
      this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout's own root, which bind
        // needs; parent only supplies layout params. When attachToParent is true the root is added
        // by hand below, and parent must then be non-null because it is dereferenced.
        View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the ID of
        // the view that was not found.
        int id;
        // On a missing view the block is left with id holding that view's ID
        missingId:
        {
        // The lookups run in a fixed order and id is set before each one, so when several views
        // are missing the error names the first in this order, starting with
        // activity_setting_title.
        id = R.id.activity_setting_title;
          // findChildViewById is generic, so its result is cast to the declared type; a view with
          // this ID but a different class throws ClassCastException instead of being reported as
          // missing.
          TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
          if (titleBar == null) {
          break missingId;
        }

        id = R.id.iv;
          ImageView iv = ViewBindings.findChildViewById(rootView, id);
          if (iv == null) {
          break missingId;
        }

        id = R.id.iv1;
          ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
          if (iv1 == null) {
          break missingId;
        }

        id = R.id.iv_not_distrub;
          ImageView ivNotDisturb = ViewBindings.findChildViewById(rootView, id);
          if (ivNotDisturb == null) {
          break missingId;
        }

        id = R.id.rl_end_time;
          RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
          if (rlEndTime == null) {
          break missingId;
        }

        id = R.id.rl_start_time;
          RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
          if (rlStartTime == null) {
          break missingId;
        }

        id = R.id.tv_end_time;
          TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
          if (tvEndTime == null) {
          break missingId;
        }

        id = R.id.tv_night_time;
          TextView tvNightTime = ViewBindings.findChildViewById(rootView, id);
          if (tvNightTime == null) {
          break missingId;
        }

        id = R.id.tv_start_time;
          TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
          if (tvStartTime == null) {
          break missingId;
        }

        // The cast assumes the layout's top element is a LinearLayout; any other root type throws
        // ClassCastException here, after all children were found.
        return new ActivityNotDisturbBinding((LinearLayout) rootView, titleBar, iv, iv1,
            ivNotDisturb, rlEndTime, rlStartTime, tvEndTime, tvNightTime, tvStartTime);
        }
        // Reached only through a break; getResourceName turns the integer id into its
        // package:type/entry name, for example one ending in id/tv_start_time when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
