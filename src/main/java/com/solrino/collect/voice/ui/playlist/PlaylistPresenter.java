/*
 * Presenter for the playlist screen. It reads the current play list from the radio module service,
 * tells the view whether to show its empty state, and then hands it the list. It also holds an
 * optional DramaSetDataSource, which supplies the page background colour and receives list updates
 * through setPlaylist. While the UI exists the presenter is registered with NetworkStateReceiver,
 * and each connect or disconnect asks the view to redraw.
 */
package com.solrino.collect.voice.ui.playlist;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.sharedbox.radio.DramaSetDataSource;
import com.solrino.radio.play.listdialog.DramaIconResolver;

import connection.ConnectionListener;
import net.lanvotro.NetworkUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import account.ServiceHub;

public final class PlaylistPresenter extends BasePresenter2<PlaylistView> implements
        ConnectionListener {
    /**
     * While this is null, getPageBackground returns null and setPlaylist drops the list.
     */
    @Nullable
    private DramaSetDataSource player;

    /**
     * Delegates to the radio module service, which decides whether the given set is playing; the
     * nullable item is passed through unchecked.
     */
    public final boolean isInPlaylist(@Nullable DataRadioDramaSet item) {
        return ServiceHub.Companion.getInstance().getRadioModuleService().isSetPlaying(item);
    }

    /**
     * The list style's background colour. Null when no player is set or the player has no list
     * style.
     */
    @Nullable
    public final Integer getPageBackground() {
        Integer valueOf;
        DramaSetDataSource dramaSetDataSource = this.player;
        if (dramaSetDataSource == null) {
            valueOf = null;
        } else {
            DramaIconResolver pageControl = dramaSetDataSource.getPagination();
            valueOf = pageControl == null ? null : pageControl.getTopBackground();
        }
        return valueOf;
    }

    @Nullable
    public final DramaSetDataSource getPlayer() {
        return this.player;
    }

    public final void loadPlaylist() {
        List<DataRadioDramaSet> playlist = ServiceHub.Companion.getInstance().getRadioModuleService().getPlayList();
        PlaylistView ui;
        PlaylistView ui2 = getUI();
        if (ui2 != null) {
            // A null list and an empty list both count as empty, so the empty view shows in either
            // case.
            ui2.showOrHideEmptyView(playlist == null || playlist.isEmpty());
        }
        // updateData still runs when the service returned null, so the view receives null rather
        // than an empty list.
        ui = getUI();

        if (ui != null) {
            ui.updateData(playlist);
        }
    }

    public final void onDataChanged() {
        loadPlaylist();
    }

    public final void setPlaylist(@Nullable List<DataRadioDramaSet> list) {
        DramaSetDataSource dramaSetDataSource = this.player;

        // Without a player the list is ignored and is not kept here for later.
        if (dramaSetDataSource != null) {
            dramaSetDataSource.updateDramaSets(list);
        }
    }

    public final void setPlayer(@Nullable DramaSetDataSource dramaSetDataSource) {
        this.player = dramaSetDataSource;
    }

    @Override
    public void onConnect(@Nullable NetworkUtils.NetworkType connectionInfo) {
        PlaylistView ui = getUI();

        if (ui != null) {
            ui.refreshView();
        }
    }

    @Override
    public void onDisConnect() {
        PlaylistView ui = getUI();

        if (ui != null) {
            ui.refreshView();
        }
    }

    @Override
    public void onUICreate(@Nullable Bundle bundle) {
        super.onUICreate(bundle);
        // This registration is paired with the removal in onUIDestory, so network callbacks stop
        // once the UI is destroyed.
        NetworkStateReceiver.addListener(this);
    }

    @Override // com.solrino.base.baseclass.mvp.BasePresenter2
    public void onUIDestory() {
        super.onUIDestory();
        NetworkStateReceiver.removeListener(this);
    }
}
