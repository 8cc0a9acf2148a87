package app.gift.wall;

import com.solrino.person.network.data.DataPrinoLiaTab;

import org.jetbrains.annotations.Nullable;

/**
 * Tab may be null here, unlike PrinoLiaTabCallback.
 */
public interface PrinoLiaTabListener {
    void onTabSelected(int position, @Nullable DataPrinoLiaTab tab);

}
