/*
 * Lists the market's normal row kinds as plain constants without any data.
 */
package com.zalbedex.enums

enum class EMarketNormalRowType {

    FACEBOOK,
    INSTAGRAM,
    TIKTOK,
    WHATSAPP,
    REWARDED_VIDEO,
    POLL,
    ;

}
