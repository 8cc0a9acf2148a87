/*
 * Describes one domain's pinning entry: its fingerprints, its pass keys and a check mode.
 */
package com.solrino.collect.certpin.network.data

data class DataPublicKey(
    /**
     * 域名
     */
    var domain: String,
    /**
     * 证书指纹
     */
    var fingerprints: List<String>,
    /**
     * 通行证书
     */
    var passKeys: MutableList<String>,
    /**
     * 证书校验模式
     */

    var mode: Int
) {

    /**
     * The constructor accepts any Int for mode; these three are the named values.
     */
    companion object {

        /**
         * 不校验公钥
         */
        const val MODE_NOT_CHECK = 0

        /**
         * 校验一次
         */
        const val MODE_PART_CHECK = 1

        /**
         * 双向校验
         */
        const val MODE_ALL_CHECK = 2
    }
}
