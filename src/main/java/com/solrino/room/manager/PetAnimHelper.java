package com.solrino.room.manager;

import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.room.playback.view.PlayBackLevelThreeContainer;
import com.solrino.sharedbox.live.PetAnimController;

/**
 * Pet animations that go with a gift or wall effect in the playback room: played in the layer that
 * shows the effect, when the room has a pet controller that allows the type.
 */
public final class PetAnimHelper {

    private PetAnimHelper() {
    }

    public static void onFixedPositionPetAnimShow(PlayBackLevelThreeContainer container, PetAnimationType type) {
        if (container == null || type == null) {
            return;
        }
        PetAnimController controller = container.getPetAnimController();
        if (controller != null && controller.canPlay(type)) {
            controller.playAnim(type, container);
        }
    }
}
