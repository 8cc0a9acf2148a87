/*
 * Holds the AI_QA name constant and a singleton; the private constructor stops any other instance
 * being made.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

public final class AiQaConstants {
    @NotNull
    public static final String NAME = "AI_QA";
    @NotNull
    public static final AiQaConstants INSTANCE = new AiQaConstants();

    private AiQaConstants() {}
}
