/*
 * Binds rows that each show a novel together with its user. A row holds avatar, identification
 * layout, nickname, role, cover, title, tags and introduction, plus two markers driven by
 * isAvgType and the dub count. createViewHolder inflates item_novel_actors_list into a
 * NovelActorsViewHolder, and bindItemClick fills it. Row taps are forwarded by position to the
 * ItemClickListener set through setItemClickListener.
 */
package com.solrino.novel.read.details.actor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;

public class NovelActorsListAdapter extends BaseRecyclerAdapter<DataNovelDetailWithUserInfo> {

    private Context context;

    public NovelActorsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewholder, int i, final int position) {
        DataNovelDetailWithUserInfo info = items.get(position);
        if (info == null) {
            return;
        }
        NovelActorsViewHolder viewHolder = (NovelActorsViewHolder) viewholder;
        // When the user data is null, the avatar and identification views are hidden and the
        // nickname is cleared.
        if (info.getUserResp() != null) {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.identificationLayout.setVisibility(View.VISIBLE);
            viewHolder.avatar.setData(info.getUserResp(), true);
            viewHolder.nickName.setText(info.getUserResp().getNickname());
            viewHolder.identificationLayout.bindLoginDefault(info.getUserResp());
        } else {
            viewHolder.avatar.setVisibility(View.INVISIBLE);
            viewHolder.identificationLayout.setVisibility(View.INVISIBLE);
            viewHolder.nickName.setText("");
        }
        // The role text is set even when user data is missing.
        viewHolder.role.setText(info.getNovelActorRole());
        // The cover is loaded only when the context is an Activity. The default cover id goes to
        // setCornerRadiusDp and 400 to setPlaceholderAndErrorDrawable.
        if (context instanceof Activity) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.cover,
                    info.getCoverPicUrl(),
                    ImageLoadOptions.create().setCornerRadiusDp(R.drawable.icon_default_cover_bg_youdu)
                            .setPlaceholderAndErrorDrawable(400));
        }

        if (info.isAvgType()) {
            viewHolder.avgSymbolContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.avgSymbolContainer.setVisibility(View.GONE);
        }
        viewHolder.novelTitle.setText(info.getTitle());

        // A new tag adapter is created and attached on every bind. setItems is called only for a
        // non-empty label list, so a null or empty list gets no setItems call.
        TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter("Android_NovelActorsListActivity");
        viewHolder.tagLayout.setTagAdapter(adapter);

        if (info.getAllLabelRespList() != null && info.getAllLabelRespList().size() > 0) {
            adapter.setItems(info.getAllLabelRespList());
        }
        // The voice marker shows only for a dub count above 0; a count of 0 or below hides it.
        viewHolder.voiceSign.setVisibility(info.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);

        viewHolder.introduction.setText(info.getIntroduce());
        // The listener captures the position from bind time and does nothing when no
        // ItemClickListener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener6 != null) {
                    itemClickListener6.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_novel_actors_list, viewGroup, false);
        return new NovelActorsViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the views are looked up
     * once at creation.
     */
    class NovelActorsViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        UserIdentificationInfoLayout identificationLayout;
        TextView nickName;
        TextView role;
        ImageView cover;
        LinearLayout avgSymbolContainer;
        CVIconViewGroup voiceSign; // 配音标识
        TextView novelTitle;
        TextView introduction;
        FlowTagLayout tagLayout;

        public NovelActorsViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_fans_head);
            identificationLayout = itemView.findViewById(R.id.level_layout);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            role = itemView.findViewById(R.id.tv_role);
            novelTitle = itemView.findViewById(R.id.tv_novel_title);
            introduction = itemView.findViewById(R.id.tv_introduction);
            avgSymbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            tagLayout = itemView.findViewById(R.id.fl_novel_tag);
            cover = itemView.findViewById(R.id.iv_novel_cover);
            voiceSign = itemView.findViewById(R.id.icon_voice_sign);
        }
    }

    /**
     * Read when a tap happens, so a listener set after binding still receives taps.
     */
    ItemClickListener itemClickListener6;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener6 = itemClickListener;
    }

    /**
     * Receives the position of the tapped row as captured at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
