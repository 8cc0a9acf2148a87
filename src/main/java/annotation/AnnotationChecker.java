/*
 * Evaluates a value against an annotation, always returning a non-null Certainty.
 */
package annotation;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;

public interface AnnotationChecker<A extends Annotation> {
    @Nonnull
    Certainty evaluate(@Nonnull A annotation, Object value);
}
