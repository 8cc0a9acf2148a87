/*
 * Declares a default deep-link target constant, fixed to null for every implementer.
 */
package app.config7;

public interface DeepLinkTarget {
    String defaultTarget = null;

}
