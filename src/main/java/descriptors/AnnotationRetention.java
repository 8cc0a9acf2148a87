/*
 * Lists two retention kinds, SOURCE and BINARY, which ClassifierDescriptor.getKind returns.
 */
package descriptors;

public enum AnnotationRetention {
    SOURCE,
    BINARY
}
