package com.solrino.person.my.purchase

import com.solrino.base.baseclass.BaseView

/**
 * The view of the my-purchases page (MyPurchaseActivity) for its PurchasePresenter, which opens the
 * purchase center and reports the tab shown and calls nothing on the page itself.
 */
interface MyPurchaseView : BaseView
