/*
 * Binds a list of guard-group privilege entries, each an icon, a name and a description, into rows
 * inflated from one layout. Text colours come from the theme flag passed to the constructor: white
 * and 60%-alpha white when lightTheme is true, otherwise two dark greys. Item data is read through
 * getItem from the base adapter, and the two strings are bound through its bindText.
 */
package com.solrino.room.guard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.guard.GroupPrivilegeResp;
import com.solrino.room.R;

/**
 * 守护群权益详情
 */
public class GroupPrivilegeAdapter extends BaseRecyclerAdapter<GroupPrivilegeResp>{

     private Context context;
     private boolean lightTheme;

     public GroupPrivilegeAdapter(Context context, boolean lightTheme) {
          this.context = context;
          this.lightTheme = lightTheme;
     }

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          GroupPrivilegeViewHolder groupPrivilegeViewHolder = (GroupPrivilegeViewHolder) holder;
          // Colours are applied before the null check, so every row gets the theme colours; the
          // icon and the two texts are bound only when the item exists.
          groupPrivilegeViewHolder.titleView.setTextColor(lightTheme? ContextCompat.getColor(context,R.color.white):ContextCompat.getColor(context,R.color.color_27292B));
          groupPrivilegeViewHolder.descView.setTextColor(lightTheme?ContextCompat.getColor(context,R.color.white_60alpha):ContextCompat.getColor(context,R.color.color_989A9B));
          GroupPrivilegeResp groupPrivilegeResp = getItem(position);
          if(groupPrivilegeResp != null){
               // The icon is requested at 64 by 64, with the daily-task image as its placeholder.
               UxinImageLoader.getInstance().displayWithSize(groupPrivilegeViewHolder.iconView, groupPrivilegeResp.getPicUrl(), R.drawable.daily_task_default_img,64,64);
               bindText(groupPrivilegeViewHolder.titleView, groupPrivilegeResp.getName());
               bindText(groupPrivilegeViewHolder.descView, groupPrivilegeResp.getDesc());
          }
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(context).inflate(R.layout.layout_guard_group_privilege,parent,false);
          return new GroupPrivilegeViewHolder(view);
     }


     /**
      * Looks up the three views once per inflated row, so binding does not search the layout
      * again.
      */
     private static class GroupPrivilegeViewHolder extends RecyclerView.ViewHolder{
          private ImageView iconView;
          private TextView titleView;
          private TextView descView;

          public GroupPrivilegeViewHolder(View itemView) {
               super(itemView);
               iconView =  itemView.findViewById(R.id.iv_privilege_icon);
               titleView =  itemView.findViewById(R.id.title_privilege);
               descView =  itemView.findViewById(R.id.tv_privilege);
          }
     }

}
