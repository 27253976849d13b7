/*
 * Two image variants, ORIGINAL and EDITED, in that order.
 */
package com.zalbedex.enums

enum class EFtdImageType {
    ORIGINAL,
    EDITED
}
