/*
 * Holds per-domain public-key pin entries and a master switch, off by default.
 */
package com.solrino.collect.certpin.network.data

data class DataEncryptionInfo(
    /**
     * 需要加密的域名列表
     */
    var pins: MutableList<DataPublicKey>,
    /**
     * 证书公钥 pin 大开关是否开启
     */
    var switcher: Boolean = false
)
