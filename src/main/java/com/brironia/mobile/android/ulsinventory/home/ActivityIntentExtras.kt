/*
 * Supplies the hosting Activity's launch extras on demand, throwing IllegalStateException when
 * either the Intent or its extras are null.
 */
package com.brironia.mobile.android.ulsinventory.home

import android.app.Activity
import android.os.Bundle

class ActivityIntentExtras(
    private val activity: Activity
) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent ?: throw IllegalStateException("Activity $activity has a null Intent")
        return intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    }
}
