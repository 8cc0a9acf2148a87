/*
 * An avatar view for ranking lists that sizes and rings itself by rank. For ranks 0 to 2 whose
 * user has no avatar decoration, it draws a coloured inner border and shrinks to topSize.
 * Everything else gets no border and normalSize. Both sizes come from XML attributes.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;

public class RankAvatarImageView extends AvatarImageView {
    /**
     * Border width in pixels (default 2dp); it is subtracted twice, once for each side, in
     * computeTopSize.
     */
    private int borderWidth2;
    private int normalSize;
    private int topSize;

    /**
     * Top 1-3 在无头像框时，显示的头像圈颜色资源id
     */
    private int[] top3BorderColors = new int[]{R.color.color_EAC00D, R.color.color_D6E4F3, R.color.color_D0A37C};

    public RankAvatarImageView(Context context) {
        this(context, null);
        computeTopSize();
    }

    public RankAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        computeTopSize();
    }

    private void computeTopSize() {
        // With the defaults, 32dp − 2dp − 2dp = 28dp, so bordered top ranks are laid out 4dp
        // smaller than normal avatars.
        topSize = normalSize - borderWidth2 - borderWidth2;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RankAvatarImageView);
        borderWidth2 = ta.getDimensionPixelOffset(R.styleable.RankAvatarImageView_rank_border_width, 2 * DisplayUtils.ONE_DP);
        normalSize = ta.getDimensionPixelOffset(R.styleable.RankAvatarImageView_rank_normal_size, 32 * DisplayUtils.ONE_DP);
        ta.recycle();
    }


    /**
     * super.setData runs even for a null user, but then the border and size are left as they were.
     */
    public  void setData(DataLogin user, int rankIndex) {
        super.setData(user);
        if (user == null) return;
        ViewGroup.LayoutParams params = getLayoutParams();

        // A rank gets a border only when the user has no decoration and the index falls inside the
        // colour array; a negative or larger index takes the else branch.
        if (TextUtils.isEmpty(user.getRandomAvatarDecor())
                && rankIndex >= 0
                && rankIndex < top3BorderColors.length) {
            setInnerBorderColor(getResources().getColor(top3BorderColors[rankIndex]));
            setInnerBorderWidth(borderWidth2);
            if (params != null) {
                params.width = params.height = topSize;
            }
        } else {
            setInnerBorderColor(getResources().getColor(R.color.transparent));
            setInnerBorderWidth(0);
            if (params != null) {
                params.width = params.height = normalSize;
            }
        }
        // Reassigning the params makes the view pick up the changed width and height.
        if (params != null) {
            setLayoutParams(params);
        }
    }

    /**
     * The replacement array must hold colour resource ids; its length changes which ranks get a
     * border.
     */
    public void setTop3BorderColorRes(int[] res) {
        top3BorderColors = res;
    }
}
