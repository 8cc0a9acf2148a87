/*
 * Builds the play-list dialog's pages once, in the constructor, by mapping each tab descriptor's
 * type to a page: 1 a RadioPlayListFragment, 2 a RadioPlayHistoryFragment, 3 a
 * PlayHistoryAboutMusicFragment, and 4 a page created by a voice service looked up through the
 * router. Null descriptors, any other type, and a missing voice service add no page. The
 * descriptor of each built page is kept in builtTabs, so pager positions, the count and titles all
 * refer to built pages only.
 */
package com.solrino.radio.play.listdialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.voice.IVoiceService;
import com.solrino.data.radio.DataVoicePlayListTabResp;
import com.solrino.radio.play.history.PlayHistoryAboutMusicFragment;
import com.solrino.radio.play.history.RadioPlayHistoryFragment;
import com.solrino.radio.play.list.RadioPlayListFragment;
import com.solrino.sharedbox.radio.DramaSetPresenter;
import router.UxRouter;

import java.util.ArrayList;
import java.util.List;

class PlayListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The full descriptor list as given. It may be null, and then no pages exist.
     */
    private final List<DataVoicePlayListTabResp> tabs;
    private final long radioDramaId;
    private final long radioDramaSetId;
    private final DramaIconResolver styleMode;
    private List<BaseFragment> fragments;
    /**
     * Holds the descriptors of built pages only, in page order, so entry i here titles
     * fragments.get(i).
     */
    private final List<DataVoicePlayListTabResp> builtTabs = new ArrayList<>();
    private final RadioPlayDialogListFragment dialogFragment;

    public PlayListPagerAdapter(@NonNull FragmentManager fm, List<DataVoicePlayListTabResp> tabs, long radioDramaId, long radioDramaSetId,
                                RadioPlayDialogListFragment dialogFragment,
                                DramaIconResolver styleMode) {
        super(fm);
        this.tabs = tabs;
        this.radioDramaId = radioDramaId;
        this.radioDramaSetId = radioDramaSetId;
        this.styleMode = styleMode;
        this.dialogFragment = dialogFragment;
        createFragments();
    }

    private void createFragments() {
        if (tabs == null) {
            return;
        }
        fragments = new ArrayList<>();
        for (DataVoicePlayListTabResp dataVoicePlayListTabResp : tabs) {
            // The page count before this tab. Growth after the type checks below is how the loop
            // knows that a page was built.
            int builtBefore = fragments.size();
            if (dataVoicePlayListTabResp == null) {
                continue;
            }

            // The play list page reports set selection back to the dialog.
            if (1 == dataVoicePlayListTabResp.getType()) {
                RadioPlayListFragment fragment =
                            RadioPlayListFragment.newInstance(radioDramaId, radioDramaSetId, styleMode);
                fragment.setItemSelectListener(dialogFragment);
                fragments.add(fragment);
            } else if (2 == dataVoicePlayListTabResp.getType()) {
                RadioPlayHistoryFragment fragment =
                            RadioPlayHistoryFragment.newInstance(radioDramaSetId, styleMode);
                fragments.add(fragment);
            } else if (3 == dataVoicePlayListTabResp.getType()) {
                PlayHistoryAboutMusicFragment fragment =
                            PlayHistoryAboutMusicFragment.Companion.newInstance(radioDramaSetId, styleMode);
                fragments.add(fragment);
            } else if (4 == dataVoicePlayListTabResp.getType()) {
                // The voice page comes from a service found by router path. With no service, this
                // tab is dropped and its title is not recorded.
                IVoiceService service =
                            (IVoiceService) UxRouter.getInstance().findProviderByPath("/collect/voice");
                if (service != null) {
                    BaseFragment fragment = service.createPlayListFragment();
                    // A page that implements DramaSetPresenter gets the dialog as its drama-set
                    // data source.
                    if (fragment instanceof DramaSetPresenter) {
                        DramaSetPresenter presenter = (DramaSetPresenter) fragment;
                        presenter.attachDataSource(dialogFragment);
                    }
                    fragments.add(fragment);
                }
            }
            if (fragments.size() > builtBefore) {
                builtTabs.add(dataVoicePlayListTabResp);
            }
        }
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        // Valid only for 0 to getCount()-1. The list is null when tabs was null, and the count is
        // 0 then.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the list of built pages, not the tab list.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from builtTabs so they stay aligned with the pages when tabs are
        // skipped. For example, tabs [1, null, 2] give titles from entries 0 and 2 at positions 0
        // and 1.
        return tabs != null ? builtTabs.get(position).getName() : null;
    }

}
