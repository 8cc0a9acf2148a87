/*
 * Holds one shared integer constant, DEFAULT_COUNT, set to 7.
 */
package constants;

public class Constants2 {

    public static final int DEFAULT_COUNT = 7;
}
