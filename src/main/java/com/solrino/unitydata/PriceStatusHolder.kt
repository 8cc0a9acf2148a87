package com.solrino.unitydata

/**
 * A goods item that carries its price with the free flag and the price-show status.
 */
interface PriceStatusHolder {
    var price: String?
    var free_status: Boolean?
    var price_show_status: Int?
}
