/*
 * Pairs an embedded scan session with an ItemCount query column, which holds -1 until Room fills
 * it.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded

class ScanSessionWithItemCount  {
    @Embedded var scanSession: ScanSession? = null
    @ColumnInfo(index = true, name = "ItemCount")
    var itemCount : Int = -1
}
