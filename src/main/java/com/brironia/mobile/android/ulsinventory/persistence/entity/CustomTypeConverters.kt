/*
 * Converts list-valued Room columns to and from JSON text using one shared Gson instance. Each
 * element type has a pair of methods: a writer that serializes the list with toJson, and a reader
 * that rebuilds it with fromJson and a TypeToken describing the full generic list type. Room picks
 * a converter by the declared type of the entity field, not by method name. Each column type
 * therefore needs exactly one reader and one writer, and a list saved by a writer reads back
 * through the reader with the same element type.
 */
package com.brironia.mobile.android.ulsinventory.persistence.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brironia.mobile.android.ulsinventory.responses.AccessFeature
import com.brironia.mobile.android.ulsinventory.responses.Account
import com.brironia.mobile.android.ulsinventory.responses.CsdField
import com.brironia.mobile.android.ulsinventory.responses.ItemLot
import com.brironia.mobile.android.ulsinventory.responses.Order
import com.brironia.mobile.android.ulsinventory.responses.ReceiveOrderItem
import com.brironia.mobile.android.ulsinventory.responses.ReqInfo
import com.brironia.mobile.android.ulsinventory.responses.UserValue

/** Stores list columns as JSON text; a null column reads back as an empty list. */
class CustomTypeConverters {
    /**
     * One Gson instance serves every converter, and the methods keep no other state, so reads and
     * writes do not depend on call order.
     */
    val gson = Gson()

    /**
     * Room calls this when loading a List<Item> column. Stored text holding a two-object JSON
     * array yields a two-element list, and stored [] yields an empty list.
     */
    @TypeConverter
    fun stringToItems(data: String?): List<Item> {
        // The return type is non-null, so a SQL NULL column becomes an empty list here instead of
        // being passed to Gson.
        if (data == null) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps the element type past erasure. With a raw List,
        // Gson would build generic maps instead of Item objects.
        val listType = object : TypeToken<List<Item>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToUserValue(data: String?): List<UserValue> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<UserValue>>() {}.type
        return gson.fromJson(data, listType)
    }

    /**
     * Writer for List<StockroomItem>. An empty list is stored as [], not as NULL, and reads back
     * as an empty list.
     */
    @TypeConverter
    fun stockroomItemToString(items: List<StockroomItem>): String {
        return gson.toJson(items)
    }

    @TypeConverter
    fun userValuesToString(userValues: List<UserValue>): String {
        return gson.toJson(userValues)
    }

    @TypeConverter
    fun stringToStockroomItems(data: String?): List<StockroomItem> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<StockroomItem>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun itemListToString(items: List<Item>): String {
        return gson.toJson(items)
    }

    @TypeConverter
    fun stringToLots(data: String?): List<Lot> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Lot>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun lotListToString(lots: List<Lot>): String {
        return gson.toJson(lots)
    }

    @TypeConverter
    fun stringToItemCsdField(data: String?): List<ItemCsdField> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<ItemCsdField>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun itemCsdFieldListToString(itemCsd: List<ItemCsdField>): String {
        return gson.toJson(itemCsd)
    }

    @TypeConverter
    fun stringToAccounts(data: String?): List<Account> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Account>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun accountsToString(accounts: List<Account>): String {
        return gson.toJson(accounts)
    }

    @TypeConverter
    fun stringToAccessFeatures(data: String?): List<AccessFeature> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<AccessFeature>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun accessFeaturesToString(accessFeature: List<AccessFeature>): String {
        return gson.toJson(accessFeature)
    }

    /**
     * Writer for request info lists. Its reader is stringToReqInfoList, and both must use the same
     * element type for a round trip.
     */
    @TypeConverter
    fun ReqInfoListToString(reqInfo: List<ReqInfo>): String {
        return gson.toJson(reqInfo)
    }

    @TypeConverter
    fun stringToReqInfoList(data: String?): List<ReqInfo> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<ReqInfo>>() {}.type
        return gson.fromJson(data, listType)
    }

    /**
     * Reader for List<Headers>, paired with headersToString; it uses the same null-to-empty rule
     * as the other readers.
     */
    @TypeConverter
    fun stringToHeaders(data: String?): List<Headers> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Headers>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun headersToString(headers: List<Headers>): String {
        return gson.toJson(headers)
    }

    /**
     * Room matches these replenish converters only on List<Items> and List<Csd>; the replenish
     * wording in the names plays no part.
     */
    @TypeConverter
    fun stringToReplenishItems(data: String?): List<Items> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Items>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToReplenishCsd(data: String?): List<Csd> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Csd>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun replenishItemsToString(replenishItems: List<Items>): String {
        return gson.toJson(replenishItems)
    }

    @TypeConverter
    fun replenishCsdToString(replenishCsd: List<Csd>): String {
        return gson.toJson(replenishCsd)
    }

    /**
     * Gson maps stored JSON keys onto Order's fields. If Order's serialized names change, rows
     * that are already written carry keys that no longer match.
     */
    @TypeConverter
    fun stringToReceiveOrders(data: String?): List<Order> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Order>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun receiveOrdersToString(listReceiveOrder: List<Order>): String {
        return gson.toJson(listReceiveOrder)
    }

    @TypeConverter
    fun stringToReceiveOrderItems(data: String?): List<ReceiveOrderItem> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<ReceiveOrderItem>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun receiveOrderItemsToString(listReceiveReceiveOrderItems: List<ReceiveOrderItem>): String {
        return gson.toJson(listReceiveReceiveOrderItems)
    }

    /**
     * Reader for List<ItemLot>, a response type separate from the Lot list handled by
     * stringToLots.
     */
    @TypeConverter
    fun stringToItemLot(data: String?): List<ItemLot> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<ItemLot>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun itemLotToString(listItemLot: List<ItemLot>): String {
        return gson.toJson(listItemLot)
    }

    /**
     * Writer for List<CsdField>. List<ItemCsdField> columns go through itemCsdFieldListToString
     * instead, because Room keys on the element type.
     */
    @TypeConverter
    fun csdListToString(csdList: List<CsdField>): String {
        return gson.toJson(csdList)
    }

    @TypeConverter
    fun stringToCsdList(data: String?): List<CsdField> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<CsdField>>() {}.type
        return gson.fromJson(data, listType)
    }

    /**
     * Because Room matches by type, this pair serves every List<String> column wherever these
     * converters are registered, not only valid-values lists.
     */
    @TypeConverter
    fun stringTolineCsdFieldValidValuesList(data: String?): List<String> {
        if (data == null) {
            return emptyList()
        }
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }

    /**
     * Writer for List<String>: a list of A and B is stored as the JSON text ["A","B"].
     */
    @TypeConverter
    fun lineCsdFieldValidValuesListToString(validValuesList: List<String>): String {
        return gson.toJson(validValuesList)
    }
}
