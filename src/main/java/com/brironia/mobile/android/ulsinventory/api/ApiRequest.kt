/*
 * Wraps each call to the mobile gateway service so that callers get a response object back instead
 * of an exception. Most suspend methods follow one path: addAuthorization copies the stored token
 * from TFSUserSharedPreferences onto the request, the service call runs, and if the returned
 * statusCode equals UNAUTHORIZED the token is refreshed through a blocking login and the call is
 * repeated once. Any exception on that path is caught and replaced by a fallback response, usually
 * carrying the request's site and stockroom ids, which handleException stamps with CLIENT_ERROR, a
 * fixed message, the exception text and the class name. The login and profile calls return RxJava
 * Singles instead, and the catalogue lookups (keyword search, product details, pricing) skip
 * authorization and return default-constructed objects on failure. Every call goes through one
 * service builder created from the constructor's url and flags.
 */
package com.brironia.mobile.android.ulsinventory.api

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.FisherPricesRequest
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsReq
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsRes
import com.brironia.mobile.android.ulsinventory.persistence.entity.ReplenishApprovalResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.RequestReplenishResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.requests.AdminEmailsRequest
import com.brironia.mobile.android.ulsinventory.requests.AnnouncementUpdateRequest
import com.brironia.mobile.android.ulsinventory.requests.Authorization
import com.brironia.mobile.android.ulsinventory.requests.BuyQueueStatusRequest
import com.brironia.mobile.android.ulsinventory.requests.LoginRequest
import com.brironia.mobile.android.ulsinventory.requests.NewsAndAnnouncementsRequest
import com.brironia.mobile.android.ulsinventory.requests.OneTimeOrderRequest
import com.brironia.mobile.android.ulsinventory.requests.PickListRequest
import com.brironia.mobile.android.ulsinventory.requests.PricingAvailReq
import com.brironia.mobile.android.ulsinventory.requests.ProductDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.ProductDetailsRequestItem
import com.brironia.mobile.android.ulsinventory.requests.ReceivedItemsRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivingOrderDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.ReceivingOrdersRequest
import com.brironia.mobile.android.ulsinventory.requests.ReplenishApprovalRequest
import com.brironia.mobile.android.ulsinventory.requests.ScanGoStatusRequest
import com.brironia.mobile.android.ulsinventory.requests.SearchOrderPartNumberRequest
import com.brironia.mobile.android.ulsinventory.requests.SearchOrderReferenceNumberRequest
import com.brironia.mobile.android.ulsinventory.requests.SearchStockroomsRequest
import com.brironia.mobile.android.ulsinventory.requests.SendReplenishOrderRequest
import com.brironia.mobile.android.ulsinventory.requests.SendScanGoEmailRequest
import com.brironia.mobile.android.ulsinventory.requests.StockroomItemsRequest
import com.brironia.mobile.android.ulsinventory.requests.SuggestionDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.SuggestionsRequest
import com.brironia.mobile.android.ulsinventory.requests.UserProfileCompanyRelatedRequest
import com.brironia.mobile.android.ulsinventory.requests.UserProfileRequest
import com.brironia.mobile.android.ulsinventory.requests.requestReplenishRequest
import com.brironia.mobile.android.ulsinventory.responses.AdminEmailsResponse
import com.brironia.mobile.android.ulsinventory.responses.AnnouncementUpdateResponse
import com.brironia.mobile.android.ulsinventory.responses.BuyQueueStatusResponse
import com.brironia.mobile.android.ulsinventory.responses.FisherPricesResponse
import com.brironia.mobile.android.ulsinventory.responses.KwSearchRes
import com.brironia.mobile.android.ulsinventory.responses.LoginResponse
import com.brironia.mobile.android.ulsinventory.responses.NewsAndAnnouncementsResponse
import com.brironia.mobile.android.ulsinventory.responses.PricingAvailRes
import com.brironia.mobile.android.ulsinventory.responses.ProductDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse
import com.brironia.mobile.android.ulsinventory.responses.RescindRequest
import com.brironia.mobile.android.ulsinventory.responses.Response
import com.brironia.mobile.android.ulsinventory.responses.ScanGoEmailResponse
import com.brironia.mobile.android.ulsinventory.responses.ScanGoStatusResponse
import com.brironia.mobile.android.ulsinventory.responses.SearchOrdersResponse
import com.brironia.mobile.android.ulsinventory.responses.SearchStockroomsResponse
import com.brironia.mobile.android.ulsinventory.responses.SendReplenishOrderResponse
import com.brironia.mobile.android.ulsinventory.responses.SuggestionsDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.UiProductDetails
import com.brironia.mobile.android.ulsinventory.responses.UserProfileResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesRequest
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.GetCountriesResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayRequest
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.MobileGatewayResponse
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderRequest
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse

import io.reactivex.Single
import java.util.concurrent.CancellationException

/**
 * The data gateway for all API requests.
 * Includes all Functions related to the mobile gateway.
 * */
class ApiRequest constructor(val url: String, val isSearch: Boolean = false, val isWm: Boolean = false) {

    /**
     * Built once per instance from the constructor arguments and asked for the service on every
     * call, so all methods of one ApiRequest use the same base url with the same isSearch and isWm
     * flags.
     */
    private var retroFitBuilder = RetroFitBuilder( url, isSearch, isWm )

    /**
     * Sends the login as a Single without attaching any token. The flatMap only runs on success
     * and re-emits the same response, so an error from the underlying call still reaches the
     * subscriber as an error. addAuthorization calls this with blockingGet when it has to refresh
     * a token.
     */
    fun login(loginRequest: LoginRequest = LoginRequest()): Single<LoginResponse> {
        return retroFitBuilder.getApiService().login(loginRequest).flatMap { Single.just(it).onErrorReturnItem(it) }
    }

    /**
     * Same Single shape as login; this method adds no authorization, so the request is sent
     * exactly as the caller built it and errors reach the subscriber unchanged.
     */
    fun retrieveUserProfile(userProfileRequest: UserProfileRequest = UserProfileRequest()): Single<UserProfileResponse> {
        return retroFitBuilder.getApiService().retrieveUserProfile(userProfileRequest).flatMap { Single.just(it).onErrorReturnItem(it) }
    }

    /**
     * Fetches the company-related profile with the shared sequence: attach the stored token, call,
     * and on an UNAUTHORIZED status refresh the token and call again. The retry sends the same
     * request object, whose authorization addAuthorization has just replaced. A second
     * UNAUTHORIZED is returned to the caller as is, with no further attempt.
     */
    suspend fun retrieveCompanyRelatedUserProfile(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: UserProfileCompanyRelatedRequest): UserProfileResponse {
        var response: UserProfileResponse
        try {
            // Throws if no user is stored, if the token or expiry is null, or if the expiry is not
            // a number; each of these lands in the catch below and becomes a fallback response.
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().retrieveCompanyRelatedUserProfile(request)
            // statusCode is read from the decoded body. For example a body reporting UNAUTHORIZED
            // causes one login and one repeated call, while any other code, error codes included,
            // is returned unchanged.
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                // Passing true makes addAuthorization log in again with the stored credentials and
                // save the new token before attaching it to this same request.
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().retrieveCompanyRelatedUserProfile(request)
            }
        } catch (e: Exception) {
            // The fallback starts with an empty string and an empty list; handleException then
            // overwrites its status fields, which lets callers tell it apart from a server reply
            // by its CLIENT_ERROR code.
            response = UserProfileResponse("", arrayListOf())
            handleException(e, response)
        }
        return response
    }

    /**
     * Loads the items of one stockroom with the same authorize, call, refresh and retry-once
     * sequence. A default request is used when none is given.
     */
    suspend fun retrieveStockroomItems(
            sharedUserPrefs: TFSUserSharedPreferences,
            request: StockroomItemsRequest = StockroomItemsRequest()): StockroomItem {
        var response: StockroomItem
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().retrieveStockroomItems(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().retrieveStockroomItems(request)
            }
        } catch (e: Exception) {
            // The fallback echoes the request's siteId and stockroomId, so even a failed result
            // still names the stockroom that was asked for.
            response = StockroomItem(siteId = request.siteId, stockroomId = request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches replenishment suggestions through the service method retrieveSuggestions, with the
     * same single retry after a token refresh.
     */
    suspend fun retrieveGetSuggestions(
            sharedUserPrefs: TFSUserSharedPreferences,
            request: SuggestionsRequest = SuggestionsRequest()): SuggestionsResponse {
        var response: SuggestionsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().retrieveSuggestions(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().retrieveSuggestions(request)
            }
        } catch (e: Exception) {
            // The fallback is built with stockroomId first and siteId second, followed by an empty
            // suggestion list.
            response = SuggestionsResponse(request.stockroomId, request.siteId, listOf())
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches the details behind a suggestion; the flow matches the other authorized calls, and a
     * default request is used when none is passed.
     */
    suspend fun getSuggestionsDetails(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SuggestionDetailsRequest = SuggestionDetailsRequest()): SuggestionsDetailsResponse {
        var response: SuggestionsDetailsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().retrieveSuggestionsDetails(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().retrieveSuggestionsDetails(request)
            }
        } catch (e: Exception) {
            // The fallback carries an empty string, an empty mutable list, then the request's
            // siteId and stockroomId.
            response = SuggestionsDetailsResponse("", mutableListOf(), request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches replenish approval data; unlike most neighbours the request has no default and must
     * be supplied.
     */
    suspend fun retrieveReplenishApprovalRequest(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: ReplenishApprovalRequest): ReplenishApprovalResponse {
        var response: ReplenishApprovalResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().retrieveReplenishApproval(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().retrieveReplenishApproval(request)
            }
        } catch (e: Exception) {
            // The fallback keeps only the request's siteId and stockroomId; every other field
            // comes from the response class's own defaults.
            response = ReplenishApprovalResponse(request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Submits a replenish request through requestReplenish, refreshing the token and retrying once
     * on UNAUTHORIZED.
     */
    suspend fun retrieveRequestReplenish(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: requestReplenishRequest = requestReplenishRequest()
    ): RequestReplenishResponse {
        var response: RequestReplenishResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().requestReplenish(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().requestReplenish(request)
            }
        } catch (e: Exception) {
            response = RequestReplenishResponse(request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches prices for an order with the shared authorize and retry-once sequence.
     */
    suspend fun retrieveGetFisherPrices(
            sharedUserPrefs: TFSUserSharedPreferences,
            request: FisherPricesRequest = FisherPricesRequest()): FisherPricesResponse {
        var response: FisherPricesResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().getFisherPrices(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().getFisherPrices(request)
            }
        } catch (e: Exception) {
            // The fallback needs request.orderNumber to be non-null; if it is null the !! throws a
            // NullPointerException from inside this catch block, and that exception leaves the
            // method instead of a fallback being returned.
            response = FisherPricesResponse(request.siteId, request.stockroomId, request.orderNumber!!, request.accountNumber, request.user, emptyList())
            handleException(e, response)
        }
        return response
    }

    /**
     * Searches orders by part number; it returns the same SearchOrdersResponse type as the
     * reference-number search below, and the two fallbacks are built the same way.
     */
    suspend fun getSearchOrdersPartNumber(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SearchOrderPartNumberRequest): SearchOrdersResponse {
        var response: SearchOrdersResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().searchOrdersPartNumber(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().searchOrdersPartNumber(request)
            }
        } catch (e: Exception) {
            // The fallback holds the request's site and stockroom ids with an empty order list.
            response = SearchOrdersResponse(request.siteId, request.stockroomId, emptyList())
            handleException(e, response)
        }
        return response
    }

    /**
     * Searches orders by reference number, following the same path and fallback as the part-number
     * search.
     */
    suspend fun getSearchOrdersReferenceNumber(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SearchOrderReferenceNumberRequest): SearchOrdersResponse {
        var response: SearchOrdersResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().searchOrdersReferenceNumber(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().searchOrdersReferenceNumber(request)
            }
        } catch (e: Exception) {
            response = SearchOrdersResponse(request.siteId, request.stockroomId, emptyList())
            handleException(e, response)
        }
        return response
    }

    /**
     * Lists receiving orders for the requested stockroom; the fallback puts the empty list first,
     * then siteId and stockroomId.
     */
    suspend fun getReceivingOrders(sharedUserPrefs: TFSUserSharedPreferences, request: ReceivingOrdersRequest): ReceivingOrdersResponse {
        var response: ReceivingOrdersResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().receivingOrders(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().receivingOrders(request)
            }
        } catch (e: Exception) {
            response = ReceivingOrdersResponse(listOf(), request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Loads the lines of one receiving order, with the same authorize, call and single retry.
     */
    suspend fun getReceivingOrdersDetails(
            sharedUserPrefs: TFSUserSharedPreferences,
            request: ReceivingOrderDetailsRequest): ReceivingOrdersDetailsResponse {
        var response: ReceivingOrdersDetailsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().receivingOrderDetails(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().receivingOrderDetails(request)
            }
        } catch (e: Exception) {
            // The fallback passes stockroomId before siteId, then four empty strings and an empty
            // mutable list.
            response = ReceivingOrdersDetailsResponse(request.stockroomId, request.siteId, "", "", "", "", mutableListOf())
            handleException(e, response)
        }
        return response
    }

    /**
     * Searches stockrooms; this fallback carries no site or stockroom ids, only an empty mutable
     * list.
     */
    suspend fun searchStockrooms(sharedUserPrefs: TFSUserSharedPreferences, request: SearchStockroomsRequest): SearchStockroomsResponse {
        var response: SearchStockroomsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().searchStockrooms(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().searchStockrooms(request)
            }
        } catch (e: Exception) {
            response = SearchStockroomsResponse(mutableListOf())
            handleException(e, response)
        }
        return response
    }

    /**
     * Checks the buy queue status of an order with the shared sequence.
     */
    suspend fun getBuyQueueStatus(sharedUserPrefs: TFSUserSharedPreferences, request: BuyQueueStatusRequest): BuyQueueStatusResponse {
        var response: BuyQueueStatusResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().buyQueueStatus(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().buyQueueStatus(request)
            }
        } catch (e: Exception) {
            // The fallback keeps the request's mfOrderNumber so a caller can still match the
            // failed result to its order.
            response = BuyQueueStatusResponse(false, "", request.mfOrderNumber)
            handleException(e, response)
        }
        return response
    }

    /**
     * Submits a scanned order with the shared authorize and retry-once sequence, and lets
     * coroutine cancellation propagate.
     */
    suspend fun sendScanOrder(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SendScanOrderRequest): SendScanOrderResponse {
        var response: SendScanOrderResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().sendScanOrder(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().sendScanOrder(request)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The site and stockroom ids come from the selected values in shared preferences
            // rather than from the request, followed by two empty strings.
            response = SendScanOrderResponse(sharedUserPrefs.retrieveSelectedSiteId(), sharedUserPrefs.retrieveSelectedStockroomId(), "", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Places a one-time order and returns the same response type as sendScanOrder, after the same
     * token refresh and single retry.
     */
    suspend fun placeOrder(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: OneTimeOrderRequest): SendScanOrderResponse {
        var response: SendScanOrderResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().placeOrder(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().placeOrder(request)
            }
        } catch (e: Exception) {
            // Like sendScanOrder, the fallback takes its ids from the selected site and stockroom
            // in shared preferences.
            response = SendScanOrderResponse (sharedUserPrefs.retrieveSelectedSiteId(), sharedUserPrefs.retrieveSelectedStockroomId(), "", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Reads scan-and-go status; the fallback has two empty strings and no site or stockroom ids.
     */
    suspend fun getScanGoStatus(sharedUserPrefs: TFSUserSharedPreferences, request: ScanGoStatusRequest): ScanGoStatusResponse {
        var response: ScanGoStatusResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().getScanGoStatus(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().getScanGoStatus(request)
            }
        } catch (e: Exception) {
            response = ScanGoStatusResponse("", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Sends a replenish order. The requestReplenishApproval flag picks the endpoint: true asks for
     * approval, false sends the order directly.
     */
    suspend fun sendReplenishOrder(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SendReplenishOrderRequest,
        requestReplenishApproval: Boolean): SendReplenishOrderResponse {
        var response: SendReplenishOrderResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            // The endpoint is chosen from the same flag again for the retry, so a refreshed call
            // always goes to the same endpoint as the first attempt.
            response = (if (requestReplenishApproval) {
                retroFitBuilder.getApiService().requestReplenishApproval(request)
            } else {
                retroFitBuilder.getApiService().sendReplenishOrder(request)
            })
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = (if (requestReplenishApproval) {
                    retroFitBuilder.getApiService().requestReplenishApproval(request)
                } else {
                    retroFitBuilder.getApiService().sendReplenishOrder(request)
                })
            }
        } catch (e: Exception) {
            // The fallback echoes siteId, stockroomId and orderNumber from the request.
            response = SendReplenishOrderResponse(request.siteId, request.stockroomId, request.orderNumber)
            handleException(e, response)
        }
        return response
    }

    /**
     * Posts received items and returns the generic Response type, with the usual refresh and
     * single retry.
     */
    suspend fun sendReceivedItems(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: ReceivedItemsRequest): Response {
        var response: Response
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().sendReceivedItems(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().sendReceivedItems(request)
            }
        } catch (e: Exception) {
            // The generic fallback carries only the request's site and stockroom ids before
            // handleException fills in its status.
            response = Response(request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Submits a pick list through the service's processPickList call and returns the generic
     * Response type.
     */
    suspend fun sendPickList(sharedUserPrefs: TFSUserSharedPreferences, request: PickListRequest): Response {
        var response: Response
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().processPickList(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().processPickList(request)
            }
        } catch (e: Exception) {
            response = Response(request.siteId, request.stockroomId)
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches administrator email lists with the shared sequence; the fallback holds two empty
     * lists and two empty strings.
     */
    suspend fun getIntAdminEmails(sharedUserPrefs: TFSUserSharedPreferences, request: AdminEmailsRequest): AdminEmailsResponse {
        var response: AdminEmailsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().getIntAdminEmails(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().getIntAdminEmails(request)
            }
        } catch (e: Exception) {
            response = AdminEmailsResponse(emptyList(), emptyList(), "", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Loads the country list without any authorization and without a retry, so it needs no stored
     * user.
     */
    suspend fun getCountries(): GetCountriesResponse {
        var response: GetCountriesResponse
        try {
            val request = GetCountriesRequest()
            // The request's testing flag is always set to false before it is sent.
            request.testing = false
            response = retroFitBuilder.getApiService().getCountries(request)
        } catch (e: Exception) {
            // The fallback is built with null, then stamped by handleException like the authorized
            // calls.
            response = GetCountriesResponse(null)
            handleException(e, response)
        }
        return response
    }

    /**
     * Fetches zero lots for a stockroom; the fallback is just an empty list, with no ids.
     */
    suspend fun getStockroomZeroLots(sharedUserPrefs: TFSUserSharedPreferences, request: GetStockroomZeroLotsReq): GetStockroomZeroLotsRes {
        var response: GetStockroomZeroLotsRes
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().getStockroomZeroLots(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().getStockroomZeroLots(request)
            }
        } catch (e: Exception) {
            response = GetStockroomZeroLotsRes(emptyList())
            handleException(e, response)
        }
        return response
    }

    /**
     * Keyword search with no authorization, no retry and no status stamping. The keyword is passed
     * straight to the service.
     */
    suspend fun getSearchItems(
        keyword: String
    ) : KwSearchRes {
        try {
            return retroFitBuilder.getApiService().getSearchItems( keyword )
        } catch (e: Exception) {
            // failures fall back to an empty result
        }
        // Reached only when the call threw; callers get a default KwSearchRes and cannot tell a
        // failure from an empty result by a CLIENT_ERROR code.
        return KwSearchRes()
    }

    /**
     * Fetches product details without authorization; any exception yields a default
     * ProductDetailsResponse.
     */
    suspend fun getProductDetails(
        request : ProductDetailsRequest
    ) : ProductDetailsResponse {
        try {
            return retroFitBuilder.getApiService().getProductDetails( request )
        } catch (e: Exception) {
            // failures fall back to an empty result
        }
        return ProductDetailsResponse()
    }

    /**
     * Fetches pricing and availability without authorization; any exception yields a default
     * PricingAvailRes.
     */
    suspend fun getPricing( request: PricingAvailReq ) : PricingAvailRes {
        try {
            return retroFitBuilder.getApiService() . getPricing( request )
        } catch( e: Exception ) {
            // failures fall back to an empty result
        }
        return PricingAvailRes()
    }

    /**
     * Fetches the details of one product item without authorization; any exception yields a
     * default UiProductDetails.
     */
    suspend fun getProductDetailsItem( request : ProductDetailsRequestItem ) : UiProductDetails {
        try {
            return retroFitBuilder.getApiService() . getProductDetailsItem( request )
        } catch( e: Exception) {
            // failures fall back to an empty result
        }
        return UiProductDetails()
    }

    /**
     * Loads news and announcements with the shared authorize, call and single retry; the fallback
     * holds an empty list.
     */
    suspend fun getAnnouncements(sharedUserPrefs: TFSUserSharedPreferences, request: NewsAndAnnouncementsRequest): NewsAndAnnouncementsResponse {
        var response: NewsAndAnnouncementsResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().getAnnouncements(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().getAnnouncements(request)
            }
        } catch (e: Exception) {
            response = NewsAndAnnouncementsResponse(arrayListOf())
            handleException(e, response)
        }
        return response
    }

    /**
     * Marks an announcement as read through sendAnnouncementRead, with the same refresh and retry.
     */
    suspend fun updateAnnouncements(sharedUserPrefs: TFSUserSharedPreferences, request: AnnouncementUpdateRequest): AnnouncementUpdateResponse {
        var response: AnnouncementUpdateResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().sendAnnouncementRead(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().sendAnnouncementRead(request)
            }
        } catch (e: Exception) {
            response = AnnouncementUpdateResponse("", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Deletes an announcement; it shares its request and response types with updateAnnouncements
     * and builds the same fallback.
     */
    suspend fun deleteAnnouncement(sharedUserPrefs: TFSUserSharedPreferences, request: AnnouncementUpdateRequest): AnnouncementUpdateResponse {
        var response: AnnouncementUpdateResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().deleteAnnouncement(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().deleteAnnouncement(request)
            }
        } catch (e: Exception) {
            response = AnnouncementUpdateResponse("", "")
            handleException(e, response)
        }
        return response
    }

    /**
     * Puts the stored token and its expiry onto request.authorization. With refreshToken true it
     * first logs in again with the stored credentials, saves the new token, and only then attaches
     * it. Every failure surfaces as an exception to the calling method's catch block.
     */
    @Throws(Exception::class)
    private fun addAuthorization(sharedUserPrefs: TFSUserSharedPreferences, request: MobileGatewayRequest, refreshToken: Boolean = false) {
        // A missing stored user throws NullPointerException here, before any network call is made.
        val tfsUser = sharedUserPrefs.retrieveUser()!!
        if (refreshToken) {
            // Each stored credential must be non-null; one null field throws before the login is
            // attempted.
            val login = LoginRequest(tfsUser.password!!, tfsUser.username!!, tfsUser.countryCode!!, tfsUser.tfsEmp!!)
            // A separate ApiRequest is built from the same url with the default flags, and
            // blockingGet holds the current thread until the login Single completes or throws.
            val loginResponse = ApiRequest(this.url).login(login).blockingGet()

            // Only a SUCCESS status replaces the stored token; the expiry is stored as text and
            // parsed back to a Long below.
            if (loginResponse.statusCode == MobileGatewayResponse.StatusCodes.SUCCESS.value) {
                tfsUser.token = loginResponse.authorization.accessToken
                tfsUser.tokenExpiry = loginResponse.authorization.tokenExp.toString()
                sharedUserPrefs.saveUser(tfsUser)
            } else {
                // Throwing here means the caller skips its retry and returns its fallback, with
                // this message carried in statusDescription.
                throw Exception(String.format("Token Refresh Failed: %d %s", loginResponse.statusCode, loginResponse.statusDescription))
            }
        }
        // Runs on both paths, so a refreshed token replaces the one attached before the first
        // attempt. A stored expiry that is not numeric throws NumberFormatException.
        request.authorization = Authorization(tfsUser.token!!, tfsUser.tokenExpiry!!.toLong())
    }

    /**
     * Sends a scan-and-go email with the shared authorize and retry-once sequence, but builds its
     * error response directly rather than calling handleException.
     */
    suspend fun sendScanGoEmail(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: SendScanGoEmailRequest
    ): ScanGoEmailResponse {
        var response: ScanGoEmailResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().sendScanGoEmail(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().sendScanGoEmail(request)
            }
        } catch (e: Exception) {
            // The constructor receives the same four values handleException would set,
            // CLIENT_ERROR, the fixed message, the exception text and the class name, plus two -1
            // arguments.
            response = ScanGoEmailResponse(MobileGatewayResponse.StatusCodes.CLIENT_ERROR.value, "Client Exception", e.toString(), this.javaClass.simpleName, -1, -1)
        }
        return response
    }

    /**
     * Sends a rescind request and returns ScanGoEmailResponse, with the same refresh and retry as
     * the email call.
     */
    suspend fun sendRescindRequest(
        sharedUserPrefs: TFSUserSharedPreferences,
        request: RescindRequest
    ): ScanGoEmailResponse {
        var response: ScanGoEmailResponse
        try {
            addAuthorization(sharedUserPrefs, request)
            response = retroFitBuilder.getApiService().rescindRequest(request)
            if (response.statusCode == MobileGatewayResponse.StatusCodes.UNAUTHORIZED.value) {
                addAuthorization(sharedUserPrefs, request, true)
                response = retroFitBuilder.getApiService().rescindRequest(request)
            }
        } catch (e: Exception) {
            // Built the same way as in sendScanGoEmail, so both methods report failures in one
            // shape.
            response = ScanGoEmailResponse(MobileGatewayResponse.StatusCodes.CLIENT_ERROR.value, "Client Exception", e.toString(), this.javaClass.simpleName, -1, -1)
        }
        return response
    }
    /**
     * Mutates the given fallback in place, overwriting its status code, message, description and
     * origin. Every other field keeps the value the caller gave it when constructing the fallback.
     */
    private fun handleException(e: Exception, response: MobileGatewayResponse) {
        response.statusCode = MobileGatewayResponse.StatusCodes.CLIENT_ERROR.value
        response.statusMessage = "Client Exception"
        response.statusDescription = e.toString()
        response.statusOrigin = this.javaClass.simpleName
    }
}
