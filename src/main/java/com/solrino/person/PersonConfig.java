package com.solrino.person;

/**
 * Switches of the person module that its host sets. With hideNewUserTask on, the level center
 * leaves out the new-user task list and the mine page's menu shows no task red point; nothing in
 * this program turns it on, so both are shown.
 */
public final class PersonConfig {

    public static boolean hideNewUserTask = false;

    private PersonConfig() {
    }
}
