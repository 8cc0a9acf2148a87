/*
 * Binds one video entry from DataHomeVideoContent into a vertical card built from the inflated
 * staggered item layout. The card has a cover, a title, a creator name, a play count, a flow of
 * tags and an update-count view. A caller first sizes the cover container with setHeight or
 * setWidthAspectRatio, which also records coverWidth and coverHeight for the image loader. Then it
 * calls setData for a full card, or setCover or setCoverAndTitle for a reduced card. The reduced
 * calls hide every text view and the tag row first.
 */
package com.solrino.group.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.appinit.AppResources;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.List;

public class GroupVideoItemView extends LinearLayout {
   public TextView titleView;
   public TextView nameView;
   public TextView playCountView;
   
   FlowTagLayout tagLayout;
   ImageView coverImage;
   View coverContainer ;
   private AnimeUpdateTextView updateCountView;
   
   private final int maxTagCount = 4;
   private final int tagSpacing = 12;
   
   /**
    * Pixel size passed to every cover load; it stays zero until setHeight or setWidthAspectRatio
    * runs, so sizing must come before binding.
    */
   private int coverWidth;
   private int coverHeight;
   private Context context;
   
   public GroupVideoItemView(Context context) {
      this(context, null);
   }
   
   public GroupVideoItemView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }
   
   public GroupVideoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      // Inflating with attachToRoot true places the layout's children directly inside this
      // LinearLayout, so the findViewById calls below search this view's own tree.
      LayoutInflater.from(context).inflate(R.layout.group_video_item_custom_staggered, this, true);
      tagLayout = findViewById(R.id.flow_tag);
      titleView = findViewById(R.id.title_tv);
      playCountView = findViewById(R.id.play_count_tv);
      nameView = findViewById(R.id.name_tv);
      coverImage = findViewById(R.id.cover_iv);
      coverContainer = findViewById(R.id.cover_container);
      updateCountView = findViewById(R.id.update_count_tv);
      setOrientation(LinearLayout.VERTICAL);
   }
   
   
   /**
    * Hides only the text views and the tag row; the cover stays visible, and nothing here restores
    * them later.
    */
   public void hideViews() {
      tagLayout.setVisibility(GONE);
      titleView.setVisibility(GONE);
      nameView.setVisibility(GONE);
      playCountView.setVisibility(GONE);
      updateCountView.setVisibility(GONE);
   }
   
   public void setCover(DataHomeVideoContent info) {
      if (info != null) {
         hideViews();
         UxinImageLoader.getInstance().displayWithSize(coverImage, info.getCoverPic(), R.drawable.bg_placeholder_375_212,coverWidth,coverHeight);
      }
   }
   
   public void setCoverAndTitle(DataHomeVideoContent info) {
      if (info != null) {
         hideViews();
         UxinImageLoader.getInstance().displayWithSize(coverImage, info.getCoverPic(), R.drawable.bg_placeholder_375_212,coverWidth,coverHeight);
         titleView.setVisibility(VISIBLE);
         titleView.setText(info.getIntroduce());
      }
   }
   
   /**
    * Setting the visibility of title, name, play count and update count is not done here, so a
    * card previously reduced by hideViews keeps those hidden; only the tag row is switched on or
    * off.
    */
   public void setData(DataHomeVideoContent info, String uxaPageId, String uxaSourcePageId) {
      UxinImageLoader.getInstance().displayWithSize(coverImage, info.getCoverPic(), R.drawable.bg_placeholder_375_212,coverWidth,coverHeight);
      
      // Without a user the previous nickname text is left in place, which matters when the view is
      // reused.
      if (info.getUserResp() != null) {
         nameView.setText(info.getUserResp().getNickname());
      }
      
      playCountView.setText(NumberFormatUtil.formatCount(info.getPlayCount()));
   
      // The else branch clears the compound drawable so a reused card does not keep the topping
      // icon from an earlier recommended item.
      if (info.getIsRecommend() == 1) {
         Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_topping);
         titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
         titleView.setCompoundDrawablePadding(5);
         titleView.setText(info.getIntroduce());
      } else {
         titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
         long origin = info.getSource();
         // Only bizType 12 with source 0 or 1 gets the origin prefix; any other source falls
         // through to the later branches.
         if (info.getBizType() == 12
               && (origin == 0L
               || origin == 1L)) {
            
            SpannableString builder = new SpannableString(
                  context.getResources().getString(R.string.origin_flag) + info.getIntroduce());
            int originPreColor = ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.color_FF8383);
            
            // The span always covers characters 0 to 4 of the combined text, whatever the length
            // of the prefix string.
            builder.setSpan(new ForegroundColorSpan(originPreColor), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);
         } else if (info.getBizType() == 4 && info.getThemeResp() != null) {
            // Any Throwable raised while building this prefixed title is caught and ignored,
            // leaving the title with whatever text it held before this call.
            try {
               SpannableString builder = new SpannableString(
                     titleView.getResources().getString(R.string.pia_flag) + info.getIntroduce());
               int originPreColor = ContextCompat.getColor(AppResources.getInstance().getContext(),
                     R.color.color_FF8383);
               builder.setSpan(new ForegroundColorSpan(originPreColor), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               titleView.setText(builder);
            } catch (Throwable ex) {
            }
         } else {
            titleView.setText(info.getIntroduce());
         }
      }
      
      List<DataTag> tagList = info.getTagList();
      if (tagList != null && tagList.size() > 0) {
         tagLayout.setVisibility(VISIBLE);
         // A new adapter is created and installed on every bind, carrying uxaPageId;
         // uxaSourcePageId is not used.
         TagListAdapter<DataTag> tagAdapter = new DynamicTagAdapter(uxaPageId);
         tagLayout.setTagAdapter(tagAdapter);
         tagAdapter.setItems(tagList);
      } else {
         tagLayout.setVisibility(GONE);
      }
      
      updateCountView.setData(info);
   }
   
   
   /**
    * The height argument is used as the cover width. Landscape sizes and missing sizes (either
    * side 0) give a 16:9 box, for example 360 becomes 360 * 9 / 16 = 202 with integer division.
    * Portrait or square sizes give a square of 360 by 360.
    */
   public void setHeight(DataHomeVideoContent info, int height) {
      LinearLayout.LayoutParams layoutParams = (LayoutParams) coverContainer.getLayoutParams();
      
      if (info.getHeight() == 0 || info.getWidth() == 0 || info.getHeight() < info.getWidth()) {
         layoutParams.height = height * 9 / 16;
      } else {
         layoutParams.height = height;
      }
      
      coverWidth = height;
      coverHeight = layoutParams.height;
      
      // Only the container's height is changed here; its width is left as the layout defined it.
      coverContainer.setLayoutParams(layoutParams);
   }
   
   public void setTitleColor(@ColorRes int colorRes) {
      titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
   }
   
   /**
    * Set the layout params when the width need fixed
    * @param widthRatio The width part of the aspect ratio
    * @param heightRatio The height part of the aspect ratio
    * @param width Layout params of the expected width
    */
   public void setWidthAspectRatio(int widthRatio, int heightRatio, int width) {
      LinearLayout.LayoutParams layoutParams = (LayoutParams) coverContainer.getLayoutParams();
      layoutParams.width = width;
      // Integer math, e.g. ratio 16:9 with width 720 gives 9 * 720 / 16 = 405; a widthRatio of 0
      // throws ArithmeticException.
      layoutParams.height = heightRatio * width / widthRatio;
      
      coverWidth = width;
      coverHeight = layoutParams.height;
      
      coverContainer.setLayoutParams(layoutParams);
   }
   
   
}
