/*
 * Package-level marker type with no members or behavior.
 */
package com.solrino.video.publish;

public final class PublishVideoPlaceholder {}
