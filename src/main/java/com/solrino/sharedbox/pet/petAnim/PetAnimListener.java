/*
 * Listener for pet animation lifecycle events, state changes with an expression class, and index
 * changes.
 */
package com.solrino.sharedbox.pet.petAnim;

public interface PetAnimListener {
    void onStart();
    void onEnd();
    void onPause();
    void onResume();
    void onCancel();

    void onStateChanged(String lastState, int expressionClass);

    void onIndexChanged(int nextIndex);


}
