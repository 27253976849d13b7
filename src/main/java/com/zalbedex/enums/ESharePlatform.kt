/*
 * Share targets, each holding its own string value for event parameters.
 */
package com.zalbedex.enums

enum class ESharePlatform(val eventParamValue: String) {
    WHATSAPP("whatsapp"),
    INSTAGRAM("instagram");
}
