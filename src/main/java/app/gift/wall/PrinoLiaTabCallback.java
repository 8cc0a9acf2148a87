package app.gift.wall;

import com.solrino.data.gift.wall.DataPrinoLiaTab;

import org.jetbrains.annotations.NotNull;

/**
 * Tab is never null and uses a different DataPrinoLiaTab type.
 */
public interface PrinoLiaTabCallback {
    void onTabChanged(@NotNull DataPrinoLiaTab tab);

}
