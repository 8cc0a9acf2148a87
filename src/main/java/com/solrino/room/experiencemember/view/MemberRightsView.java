/*
 * Shows one member privilege as an icon above a two-line label, centered in a vertical
 * LinearLayout that inflates its children from a layout. Callers build the view and then pass a
 * DataUserPrivilege to setData to fill the icon and text.
 */
package com.solrino.room.experiencemember.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.room.R;
import com.solrino.room.network.data.DataUserPrivilege;

/**
 * @description 直播间 会员体验特权展示
 */
public class MemberRightsView extends LinearLayout {

    ImageView memberIcon;
    TextView nameView;
    Context context;

    public MemberRightsView(Context context) {
        this(context, null);
    }

    public MemberRightsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so orientation, gravity and inflation run once
     * whichever constructor the framework or code calls.
     */
    public MemberRightsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        this.context=context;
        initView(context);


    }

    private void initView(Context context) {
        // Passing true attaches the inflated children to this LinearLayout, so the returned view
        // is this layout itself and the lookups search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_member_privilege, this, true);
        memberIcon = view.findViewById(R.id.iv_icon_member_right);
        nameView = view.findViewById(R.id.tv_name_member_right);


    }

    /**
     * A null privilege leaves the previous icon and text as they were. An empty picture URL skips
     * only the image load and keeps whatever icon was shown before.
     */
    public void setData(DataUserPrivilege userPrivilege) {
        if (userPrivilege == null) {
            return;
        }

        if (!TextUtils.isEmpty(userPrivilege.getItemPicUrl())){
            UxinImageLoader.getInstance().displayWithOptions(memberIcon,userPrivilege.getItemPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(63, 63));
        }

         // Name and description go into one TextView as two lines, each in its own font color.
         // Both pass through Html.fromHtml, so markup inside them is interpreted, and a null value
         // formats as the text null.
         nameView.setText(Html.fromHtml(String.format("<font color='#FFD8D9'>%1$s</font><br/><font color='#FFB1B3'>%2$s</font>",userPrivilege.getItemName(),userPrivilege.getItemDesc())));


    }
}
