/*
 * Renders a weighted row of privilege tiles with a "more" label. setData rebuilds one
 * MemberImageTitleView per content item, picks the label color from the current user-type check,
 * and records whether "more" is active. A click on "more" reaches the registered
 * MemberPrivilegeClickListener only when that flag is set and a listener exists.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.List;

public class MemberPrivilegeView extends ConstraintLayout {

    private TextView moreText;
    private LinearLayout privilegeContainer;
     /**
      * False until setData gets a non-empty list. An empty list returns before this is assigned,
      * so an earlier value persists.
      */
     private boolean moreClickEnabled;
    private MemberPrivilegeClickListener clickListener;

    public MemberPrivilegeView(@NonNull Context context) {
        this(context, null);
    }

    public MemberPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_member_privilege_view, this, true);
        moreText = view.findViewById(R.id.tv_privilege_more);
        privilegeContainer = view.findViewById(R.id.ll_privilege_container);
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are required, so a disabled label or a missing listener swallows
                // the click silently.
                if(moreClickEnabled && clickListener!=null){
                    clickListener.onMoreClick();
                }
            }
        });
    }

    public void setData(List<DataMemberPartitionContentResp> contents, boolean moreClickEnabled){
        // A missing container, a null list or an empty list all hide the view. Old tiles are not
        // removed in that case.
        if(privilegeContainer ==null ||contents == null || contents.size() <=0){
            this.setVisibility(GONE);
            return;
        }
        this.moreClickEnabled = moreClickEnabled;
        privilegeContainer.removeAllViews();
        // Shared by all tiles; equal weight splits the row's spare width evenly among them.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1;
        // Read once per setData, so every tile in one build gets the same color decision.
        boolean currentCode801 = UserTypeChecker.getInstance().isCurrentCode801();
        for(DataMemberPartitionContentResp content : contents){
            MemberImageTitleView titleView = new MemberImageTitleView(getContext());
            // White text only when the check is false. Otherwise the tile keeps the color from its
            // own layout.
            if(!currentCode801){
                //文字改为白色
                titleView.setTvColor(ContextCompat.getColor(getContext(), R.color.color_white));
            }
            // setTopImageDp is not called here, so the images use the tile's default layout size.
            titleView.setData(content);
            privilegeContainer.addView(titleView,layoutParam);
        }
        // The view is made visible only after all tiles are in place.
        setVisibility(VISIBLE);
    }

    public void setMemberPrivilegeClickListener(MemberPrivilegeClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Callback for the "more" label; it is invoked only while moreClickEnabled is true.
     */
    public interface MemberPrivilegeClickListener{
        void onMoreClick();
    }
}
