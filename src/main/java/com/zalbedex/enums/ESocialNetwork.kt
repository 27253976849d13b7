/*
 * Six social apps, each holding its Android package name; TIKTOK_LITE has its own package.
 */
package com.zalbedex.enums

/**
 * Social Networks
 */
enum class ESocialNetwork(val packageName: String) {
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    LINE("jp.naver.line.android"),
    TIKTOK("com.zhiliaoapp.musically"),
    TIKTOK_LITE("com.zhiliaoapp.musically.go");
}
