/*
 * Turns a stored scan session and its items into a SendScanOrderRequest and posts it through a new
 * ApiRequest aimed at the endpoint given at construction. Nullable session and item text is sent
 * as empty strings, and lot numbers and item timestamps are uppercased. Any failure other than
 * cancellation, including a missing session, item list, PO number or requestedFor value, comes
 * back as a CLIENT_ERROR response. That response is stamped with the site and stockroom currently
 * selected in the user preferences. After each call, emailList holds exactly one entry taken from
 * the session.
 */
package com.brironia.mobile.android.ulsinventory.webservice.api

import android.util.Log

import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderCsdField
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderItem
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderItemCsdField
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderItemLot
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderRequest
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class SendScanOrderService(val endpoint: String) {
    /**
     * Locale.US keeps month abbreviations in English whatever the device locale is. The output is
     * a two-digit day, a three-letter month, a four-digit year, " @ ", then 24-hour time, in the
     * device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("dd-MMM-yyyy @ HH:mm", Locale.US)
    /**
     * This list is rebuilt on every sendScanOrder call to hold only the session's email, or ""
     * when there is none. It is sent as the request's last argument.
     */
    var emailList = mutableListOf<String>()

    /**
     * Exceptions other than cancellation never reach the caller; any other failure comes back as a
     * CLIENT_ERROR response.
     */
    suspend fun sendScanOrder(
        sharedUserPrefs: TFSUserSharedPreferences,
        scanSessionWithItems: ScanSessionWithItems,
        sendScanOrderEmails: List<String> = emptyList(),
        mobileUniqueIdentifier: String
    ): SendScanOrderResponse {
        try {
            // A null session, or the null item list or PO fields checked further down, throws
            // here. The generic catch below then returns it as a CLIENT_ERROR response instead of
            // letting it escape.
            val scanSession = scanSessionWithItems.scanSession!!

            val headerCSDFields = mutableListOf<SendScanOrderCsdField>()

            for (csd in scanSession.headerCsd)
                // A header field the user left unset is sent with "" as its value.
                headerCSDFields.add(SendScanOrderCsdField(csd.id, csd.userValue ?: ""))

            val items = mutableListOf<SendScanOrderItem>()
            for (item in scanSessionWithItems.sessionItems!!) {
                val itemLots = mutableListOf<SendScanOrderItemLot>()
                for (lot in item.lots)
                    // The lot's qoh text is parsed leniently: "12" becomes 12, while null or
                    // non-numeric text such as "abc" becomes 0 instead of failing the whole order.
                    itemLots.add(
                        SendScanOrderItemLot(
                            lot.lotNumber.uppercase(),
                            lot.lotExpDate,
                            lot.qoh?.toIntOrNull() ?: 0,
                            lot.lotQty
                        )
                    )

                val itemCsdFields = mutableListOf<SendScanOrderItemCsdField>()

                for (csd in item.csdList) {
                    itemCsdFields.add(SendScanOrderItemCsdField(csd.id, csd.value))
                }

                // The item's previousQoh fills the Qoh slot and its current qoh fills Count.
                // InvAdjCode and ReasonCode are always sent empty, and null notes or bin become
                // "".
                items.add(
                    SendScanOrderItem(
                        item.partNumber,
                        dateFormat.format(Date(item.timestampSaved)).uppercase(),
                        item.uom,
                        item.previousQoh,
                        item.rop,
                        item.max,
                        item.qoh,
                        item.mfrPartNumber,
                        item.notes ?: "",
                        "",
                        "",
                        item.bin ?: "",
                        itemLots,
                        itemCsdFields
                    )
                )
            }

            // Clearing first stops emails from an earlier call on the same instance from piling
            // up.
            emailList.clear()
            emailList.add(scanSession.email ?: "")

            // poNumber and requestedFor must be set. A null in either throws and becomes a
            // CLIENT_ERROR response. The caller's extra emails are copied into a new list when any
            // are given.
            val sendOrderRequest = SendScanOrderRequest(
                scanSession.siteId,
                scanSession.siteName,
                scanSession.stockroomId,
                scanSession.stockroomName,
                scanSession.adminBuy,
                scanSession.accountNumber,
                scanSession.attentionLine,
                scanSession.relComments ?: "",
                scanSession.poNumber!!,
                scanSession.requestedFor!!,
                scanSession.sessionType,
                headerCSDFields,
                items,
                if (sendScanOrderEmails.isNotEmpty()) sendScanOrderEmails.toList() else listOf(),
                mobileUniqueIdentifier,
                emailList
            )

            // The whole request is written to the debug log, including every item and email.
            Log.d("sendScanOrder", sendOrderRequest.toString())

            val scanOrderRequest = ApiRequest(url = endpoint)
            return scanOrderRequest.sendScanOrder(
                sharedUserPrefs,
                sendOrderRequest
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without it, the generic catch below
            // would swallow the cancellation as an error response.
            throw e
        } catch (e: Exception) {
            // The site and stockroom come from preferences, not from the session, because the
            // session may be the thing that failed to load.
            val sendScanOrderResponse = SendScanOrderResponse(
                sharedUserPrefs.retrieveSelectedSiteId(),
                sharedUserPrefs.retrieveSelectedStockroomId(),
                "",""
            )
            // 417 marks a failure raised on the device rather than by the gateway.
            // statusDescription carries the exception's class and message, and statusOrigin names
            // this service class.
            sendScanOrderResponse.statusCode = MobileGatewayResponse.StatusCodes.CLIENT_ERROR.value
            sendScanOrderResponse.statusMessage = "Client Exception"
            sendScanOrderResponse.statusDescription = e.toString()
            sendScanOrderResponse.statusOrigin = javaClass.simpleName
            return sendScanOrderResponse
        }
    }
}
