/*
 * List view for party games: the first page replaces the list, and later pages are appended.
 */
package com.solrino.kilaaudio.home.party.game;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.adv.DataAdv;

import java.util.List;

/**
 * @Description: 通用游戏板块页面view层
 */
public interface PartyGameView extends ListPageView {

    void showGames(List<DataAdv> data);

    void appendGames(List<DataAdv> data);

}
