/*
 * Shows a user's medals as cells with an image and a name. The image options are built once in the
 * constructor and passed to the loader on every bind. Each bind loads the medal image and sets its
 * name. Null items are skipped, so the cell keeps whatever it showed before.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;

/**
 * @description  我的勋章adapter
 */
public class MyMedalAdapter extends BaseRecyclerAdapter<DataUserMedal> {

    private Context context;
    private static final int itemLayoutRes = R.layout.person_tab_my_medal_item;

    /**
     * Built once and shared by every bind: a 60 by 60 crop, with the 94x53 placeholder passed
     * through setPlaceholderAndErrorDrawable.
     */
    private ImageLoadOptions imageOptions;

    public MyMedalAdapter(Context context) {
        this.context = context;
        imageOptions =  ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizeDp(60, 60);
    }

    /**
     * Calls the base bind first. The holder is cast to MedalViewHolder because onCreateViewHolder
     * only ever builds that class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        DataUserMedal item = getItem(i);
        if (item != null) {
            MedalViewHolder viewHolder = (MedalViewHolder) holder;
            UxinImageLoader.getInstance().displayWithOptions(MedalViewHolder.getMedalImage(viewHolder), item.getImg(), imageOptions);
            MedalViewHolder.getMedalNameText(viewHolder).setText(item.getName());
        }
    }

    /**
     * Every cell uses the same layout, so the view type argument is not read.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        return new MedalViewHolder(view);
    }

    /**
     * Finds the medal image and name views once per inflated cell; the static getters hand them to
     * onBindViewHolder.
     */
    static class MedalViewHolder extends RecyclerView.ViewHolder {
        private ImageView medalImage;
        private TextView medalNameText;

        public MedalViewHolder(View itemView) {
            super(itemView);
            this.medalImage = itemView.findViewById(R.id.iv_medal);
            this.medalNameText = itemView.findViewById(R.id.tv_medal_name);
        }

        static ImageView getMedalImage(MedalViewHolder viewHolder) {
            return viewHolder.medalImage;
        }

        static TextView getMedalNameText(MedalViewHolder viewHolder) {
            return viewHolder.medalNameText;
        }
    }
}
