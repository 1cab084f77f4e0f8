/*
 * Loads a scan session with its items, matched from id to scanSessionId, and its header CSD rows,
 * matched from accountNumber to CsdAccountNumber.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.Embedded
import androidx.room.Relation

class ScanSessionWithItems  {

    @Embedded var scanSession: ScanSession? = null

    @Relation(parentColumn = "id", entityColumn = "scanSessionId")
    var sessionItems: List<SessionItem>? = null

    @Relation(parentColumn = "accountNumber", entityColumn = "CsdAccountNumber")
    var sessionHeaderCsdFields : List<HeaderCsd>? = null
}
