/*
 * An empty final class that declares no fields, constants or methods.
 */
package com.solrino.video.publish;

public final class PublishConstants {}
