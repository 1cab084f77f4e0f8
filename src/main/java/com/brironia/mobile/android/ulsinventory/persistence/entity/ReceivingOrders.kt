/*
 * Groups a list of orders under the stockroom and site they belong to.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import com.brironia.mobile.android.ulsinventory.responses.Order

data class ReceivingOrders(
    var StockroomId: String,
    var SiteId: String,
    var Orders: List<Order>
)
