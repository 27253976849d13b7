// Stand-in for the Adjust SDK's event (see Adjust.kt): the token, revenue and order id of one event.
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set
    var orderId: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }
}
