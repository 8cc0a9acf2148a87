/*
 * Inflates a tile with an image above a name, and fills it from one partition content item. Owners
 * build it, may set the image size and the text color, then call setData. setTopImageDp,
 * setMemberPrivilegeNumber and setTvColor each change only the two child views that the
 * constructor looked up, so they can be called in any order after construction.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

public class MemberImageTitleView extends ConstraintLayout {

    private ImageView topImage;
    private TextView bottomName;
    /**
     * Holds a pixel value, not dp. The constructor stores 45dp converted to pixels, and
     * setTopImageDp stores its argument unchanged.
     */
    private int topImageDp;

    public MemberImageTitleView(@NonNull Context context) {
        this(context, null);
    }

    public MemberImageTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberImageTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly to this view, so the
        // returned view is this and both lookups in initViews search it.
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_member_image_view, this);
        initViews(view);
        topImageDp  = DensityUtils.dp2px(context,45);
    }

    private void initViews(View rootView) {
        topImage = (ImageView) rootView.findViewById(R.id.iv_top_image);
        bottomName = (TextView) rootView.findViewById(R.id.tv_bottom_name);
    }

    public void setData(DataMemberPartitionContentResp content){
        if(content!=null){
            // The load always asks for a 45x45 dp resize, whatever size setTopImageDp gave the
            // view, and shows the same drawable as placeholder and on error. A null content leaves
            // the previous image and name in place.
            UxinImageLoader.getInstance().displayWithOptions(topImage,content.getImgUrl(), ImageLoadOptions.create().setResizeSizeDp(45,45).setPlaceholderAndErrorDrawable(R.drawable.icon_mis_default_error));
            bottomName.setText(content.getName());
        }
    }

    public void setMemberPrivilegeNumber(int number){
        if(bottomName == null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = bottomName.getLayoutParams();
        if(layoutParams != null){
            boolean currentCode801 = UserTypeChecker.getInstance().isCurrentCode801();
            // Width rules: 62dp only when the user-type check is true and number is 5; 76dp for 4
            // in either case; otherwise 45dp. For example, 5 with the check false falls to 45dp.
            if(currentCode801 && number==5){
                layoutParams.width = DisplayUtils.dpToPxInt(62);
            }else if(number == 4){
                layoutParams.width = DisplayUtils.dpToPxInt(76);
            }else{
                layoutParams.width = DisplayUtils.dpToPxInt(45);
            }
            // Setting the mutated params back is what makes the label lay out again at the new
            // width.
            bottomName.setLayoutParams(layoutParams);
        }
    }

    public void setTopImageDp(int dp){
        this.topImageDp = dp;
        if(topImage!=null){
            ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
            // The argument is applied as raw pixels; MemberPrivilegeSmallView passes a dp2px
            // result, so its tiles come out at 38dp.
            layoutParams.width = dp;
            layoutParams.height = dp;
            topImage.setLayoutParams(layoutParams);
        }
    }

    public void setTvColor(int color){
        if(bottomName != null){
            bottomName.setTextColor(color);
        }
    }
}
