/*
 * An empty final class with no members or behavior.
 */
package com.solrino.base.utils.file;

public final class FileUtilsHolder {
}
