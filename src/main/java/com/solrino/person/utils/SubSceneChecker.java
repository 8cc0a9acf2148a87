package com.solrino.person.utils;

/**
 * Decides, for the consume sub scene that sent the user to the charge page (ConsumeReporter's
 * subScene: "111" paid live room, "112" paid mic request, "113" paid question, "114", "115" ...),
 * whether noble gold counts toward the required golds there. The charge page treats an empty sub
 * scene as allowed; no scene of the app is marked as one where noble gold cannot be spent, so
 * every scene is allowed as well.
 */
public class SubSceneChecker {

    public boolean check(String subScene) {
        return true;
    }
}
