/*
 * Holds route path strings for person pages as const vals, so they can also be used inside
 * annotations.
 */
package route

class PersonRoutes {
    companion object {
        const val myPurchase = "/person/my_purchase"
        const val myDownload = "/person/my_download"
        const val editAuthorInfo = "/person/edit_author_info"
        const val novelWorksList = "/person/novel_works_list"
        const val novelCollectList = "/person/novel_collect_list"
        const val userProfilePage = "/person/user_profile_page"
    }
}
