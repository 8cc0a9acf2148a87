/*
 * Callback that receives the numeric area code picked from a list; the selection screen implements
 * it to deliver the choice.
 */
package com.solrino.collect.login.area;

public interface AreaCodeSelectListener {
    void selectAreaCode(int i);
}
