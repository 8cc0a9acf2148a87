/*
 * A final class that declares no members.
 */
package com.solrino.base.imageloader;

public final class ImageLoaderDefaults {
}
