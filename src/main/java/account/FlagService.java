/*
 * A single boolean query; implementers decide when the flag is on.
 */
package account;

public interface FlagService {

    boolean isFlagEnabled();
}
