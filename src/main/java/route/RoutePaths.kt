/*
 * Route path constants for person and voice pages; two repeat PersonRoutes values.
 */
package route

class RoutePaths {
    companion object {
        const val myPurchase = "/person/my_purchase"
        const val myDownload = "/person/my_download"
        const val voiceList = "/voice/voice_list"
        const val voiceDetail = "/voice/voice_detail"
    }
}
