/*
 * Holds the sections of the profile data-tab header, finds them by id in the inflated layout, and
 * gives each section its fixed setup (self flag, user id, collection source) once when the holder
 * is built. After that, the adapter's per-bind calls only pass the user's data.
 */
package com.solrino.person.personal.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalBaseDataView;
import com.solrino.person.personal.view.PersonalCollectionView;
import com.solrino.person.personal.view.PersonalFansRankView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalGroupView;
import com.solrino.person.personal.view.PersonalGuardRankView;
import com.solrino.person.personal.view.PersonalHonorView;
import com.solrino.person.personal.view.PersonalMedalView;

public class PersonalDataTabHeadViewHolder extends RecyclerView.ViewHolder {
    protected PersonalBaseDataView baseDataView;//个人资料
    protected PersonalFansRankView fansRankView;//粉丝榜
    protected PersonalGuardRankView guardRankView;//守护榜
    protected PersonalPrinoLiaView prinoLiaView;//礼物墙
    protected PersonalMedalView medalView;//勋章
    protected PersonalHonorView honorView;//荣誉
    protected PersonalCollectionView collectionView;//收藏
    protected PersonalGroupView groupView;//群聊
    /**
     * Title above the honor section. The adapter hides it together with honorView for members.
     */
    protected TextView honorTitle;
    /**
     * The fields are protected so that PersonalDataTabAdapter, in the same package, can reach each
     * section directly.
     */
    public PersonalDataTabHeadViewHolder(View itemView, boolean isSelf, long userId, String source) {
        super(itemView);
        baseDataView = itemView.findViewById(R.id.layout_base_data);
        fansRankView = itemView.findViewById(R.id.layout_fans_rank);
        guardRankView = itemView.findViewById(R.id.layout_guard_rank);
        prinoLiaView = itemView.findViewById(R.id.layout_gift_wall);
        medalView = itemView.findViewById(R.id.layout_medal);
        honorView = itemView.findViewById(R.id.layout_honor);
        collectionView = itemView.findViewById(R.id.layout_collection);
        groupView = itemView.findViewById(R.id.layout_group);
        honorTitle = itemView.findViewById(R.id.tv_honor_title);

        // Each setInitData call runs once per holder, not per bind. prinoLiaView is not set up
        // here; it receives its user id through setData at bind time.
        baseDataView.setInitData(isSelf);
        fansRankView.setInitData(userId);
        guardRankView.setInitData(userId);
        medalView.setInitData(isSelf, userId);
        honorView.setInitData(isSelf);
        collectionView.setInitData(source, userId);
        groupView.setInitData(isSelf, userId);
    }

}
