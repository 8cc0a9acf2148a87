package com.solrino.unitydata

/**
 * One entry of a dynamic's bound content (a POI, a goods item or the bound radio/drama), as the
 * bind views build their lists and the bind adapters hold them.
 */
class BindItem(val data: BindDataWrapper?)
