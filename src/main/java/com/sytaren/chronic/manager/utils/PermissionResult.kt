/*
 * Outcomes of a permission request: granted, rejected, or no-remind.
 */
package com.sytaren.chronic.manager.utils

enum class PermissionResult {
    GRANTED,
    REJECT,
    NO_REMIND,
}
