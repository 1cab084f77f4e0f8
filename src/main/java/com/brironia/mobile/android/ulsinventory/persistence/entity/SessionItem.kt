/*
 * Maps one saved scan line of a scan session to the session_items table. Rows belong to a
 * ScanSession through a foreign key on scanSessionId. The key combines session, part number,
 * primary UOM and save timestamp, so the same part and UOM can be stored more than once in a
 * session if the timestamps differ. Room stores every annotated body field as a column. The two
 * @Ignore lists are never persisted. Equality depends only on the constructor fields.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index

@Entity(tableName = "session_items",
        primaryKeys = ["scanSessionId", "partNumber", "uom","timestampSaved"],
        foreignKeys = [ForeignKey(
                entity = ScanSession::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("scanSessionId"))],
        indices = [Index(value = ["scanSessionId"], unique = false)])
data class SessionItem(
        var scanSessionId: Long,
        var partNumber: String,
        var uom: String, //Primary UOM
        var price: String = "",
        var qoh: Int,
        var timestampSaved: Long) {
    @ColumnInfo(name = "id")
    var id: Long = 0

    // Integer columns here default to -1 and string columns to an empty string until they are
    // assigned.
    @ColumnInfo(name = "previousQoh")
    var previousQoh = -1

    @ColumnInfo(name = "rop")
    var rop = -1

    @ColumnInfo(name = "max")
    var max = -1

    @ColumnInfo(name = "notes")
    var notes: String? = ""

    @ColumnInfo(name = "desc")
    var desc: String? = ""

    @ColumnInfo(name = "mfrPartNumber")
    var mfrPartNumber: String? = ""

    @ColumnInfo(name = "uomAlt")
    var uomAlt: String? = ""

    @ColumnInfo(name = "convFactor")
    var convFactor: Int = -1

    @ColumnInfo(name = "lotControlled")
    var lotControlled: Boolean = false

    @ColumnInfo(name = "attribute")
    var itemAttribute: String = ""

    @ColumnInfo(name = "extDescription")
    var extendedPartDescription: String = ""

    @ColumnInfo(name = "priceBookMassagedUom")
    var iRIMSUOM: String = ""

    @ColumnInfo(name = "consigned")
    var consigned: Boolean = false

    @ColumnInfo(name = "bin")
    var bin: String? = ""

    // Room neither writes nor reads this list. An instance Room builds starts with an empty list.
    @Ignore
    var lots: List<Lot> = ArrayList<Lot>()

    @Ignore
    var csdList: List<ItemCsdField> = ArrayList<ItemCsdField>()

    // Only the six constructor fields are compared, so id, notes, lots and the other body fields
    // never affect equality. Two items that share a key but differ in price or qoh are unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionItem) return false

        if (scanSessionId != other.scanSessionId) return false
        if (partNumber != other.partNumber) return false
        if (uom != other.uom) return false
        if (price != other.price) return false
        if (qoh != other.qoh) return false
        if (timestampSaved != other.timestampSaved) return false

        return true
    }

    // This combines the same six fields that equals compares, so equal items always hash alike.
    override fun hashCode(): Int {
        var result = scanSessionId.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + uom.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + qoh.hashCode()
        result = 31 * result + timestampSaved.hashCode()
        return result
    }
}
