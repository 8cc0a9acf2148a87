package com.solrino.sharedbox.pet.petAnim;

import java.io.File;

/**
 * A view that plays pet animations: a file played a given number of times or for ever, the idle image
 * shown while nothing plays, and the mirror and rotation of the view.
 */
public interface PetQuaviVio {
    void reset();

    void startAnim(File animFile, int type, int loopValue);

    void startAnimForever(File animFile, int type);

    void resetViewTransform();

    int getPetAnimCurrentState();

    void setViewMirror(boolean isMirror);

    void setViewRotation(float rotation);

    void setPetDefaultImage(File imageFile);
}
