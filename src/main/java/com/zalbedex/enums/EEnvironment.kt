package com.zalbedex.enums

/**
 * Which root of the bundled database files is read: General (PROD) or GeneralDev (DEV).
 */
enum class EEnvironment {
    PROD,
    DEV
}
