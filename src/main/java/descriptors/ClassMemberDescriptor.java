/*
 * A member of a class that joins annotations, visibility and a non-null name, and always names its
 * containing classifier.
 */
package descriptors;

import org.jetbrains.annotations.NotNull;

public interface ClassMemberDescriptor extends AnnotatedDescriptor, VisibilityOwner, NamedOwner {
    @NotNull
    ClassifierDescriptor getContainingClass();
}
