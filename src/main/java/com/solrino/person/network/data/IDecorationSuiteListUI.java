/*
 * Marker subtype of IDecorationUI that adds no members.
 */
package com.solrino.person.network.data;

import com.solrino.person.decor.IDecorationUI;

public interface IDecorationSuiteListUI extends IDecorationUI {
}
