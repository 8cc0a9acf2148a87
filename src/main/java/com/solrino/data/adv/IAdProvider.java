/*
 * An interface with no members, usable only as a type marker.
 */
package com.solrino.data.adv;

public interface IAdProvider {
}
