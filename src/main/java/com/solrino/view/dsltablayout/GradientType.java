/*
 * Declares a memberless annotation kept only in source, for Java and Kotlin, so nothing remains
 * after compiling.
 */
package com.solrino.view.dsltablayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface GradientType {
}
