/*
 * Declares one method that turns a base, three factors and a time difference into an int score.
 */
package app.scoring;

public interface ScoreCalculator {

    int computeScore(int base, int factorA, int factorB, int timeDiff, int factorC);
}
