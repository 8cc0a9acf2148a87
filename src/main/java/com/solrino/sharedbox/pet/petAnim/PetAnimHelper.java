/*
 * Static hooks for pet animation callbacks; reset calls release, whose body is empty.
 */
package com.solrino.sharedbox.pet.petAnim;

public final class PetAnimHelper {

    public static void reset(PetVapAnimView.PetAnimCallback callback) {
       release(callback);

    }

    public static void release(PetVapAnimView.PetAnimCallback callback) {

    }
}
