/*
 * Pairs an app ad provider with a third-party one; either may be null.
 */
package com.solrino.data.adv

data class DataAdvCombine(val appAdv: IAdProvider?, val thirdAdv: IAdProvider?)
