/*
 * Gives access to one race refining entry held by the implementing object.
 */
package com.solrino.gift.refining;

import com.solrino.gift.network.data.DataGiftRaceRefining;

public interface RaceRefiningProvider {
    DataGiftRaceRefining getRaceRefining();

}
