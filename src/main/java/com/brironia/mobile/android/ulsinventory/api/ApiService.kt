/*
 * Declares the HTTP endpoints the app calls on its backend. They cover login and profiles,
 * replenishment suggestions and orders, stockroom searches, announcements, pricing and product
 * lookups, receiving, and scan orders. Retrofit generates the implementation from these
 * annotations. Each method sends its request object as the body and decodes the reply into the
 * declared type with whatever converter the Retrofit instance was built with. Two calls return
 * RxJava Singles, and the rest are suspend functions that must run in a coroutine and throw on
 * network failure or a non-2xx status.
 */
package com.brironia.mobile.android.ulsinventory.api

import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.FisherPricesRequest
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsReq
import com.brironia.mobile.android.ulsinventory.persistence.entity.GetStockroomZeroLotsRes
import com.brironia.mobile.android.ulsinventory.persistence.entity.ReplenishApprovalResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.RequestReplenishResponse
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse
import com.brironia.mobile.android.ulsinventory.requests.AdminEmailsRequest
import com.brironia.mobile.android.ulsinventory.requests.AnnouncementUpdateRequest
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
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderRequest
import com.brironia.mobile.android.ulsinventory.webservice.datamodel.SendScanOrderResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A path without a leading slash resolves against the base URL the Retrofit instance was built
 * with. A path that starts with a slash replaces the base URL's path and keeps only its scheme and
 * host.
 */
interface ApiService {
    /**
     * The Single is cold: nothing is sent until it is subscribed, and each new subscription sends
     * the request again.
     */
    @POST("authenticateUser")
    fun login(@Body request: LoginRequest): Single<LoginResponse>

    /**
     * Uses the same endpoint as retrieveCompanyRelatedUserProfile and decodes into the same
     * response type. The difference is the body type and that this one is delivered as a Single
     * instead of by suspension.
     */
    @POST("getUserProfile")
    fun retrieveUserProfile(@Body request: UserProfileRequest): Single<UserProfileResponse>

    /**
     * Shares the getUserProfile endpoint with retrieveUserProfile, but with a different request
     * body type.
     */
    @POST("getUserProfile")
    suspend fun retrieveCompanyRelatedUserProfile(@Body request: UserProfileCompanyRelatedRequest): UserProfileResponse

    @POST("getSuggestions")
    suspend fun retrieveSuggestions(@Body request: SuggestionsRequest): SuggestionsResponse

    @POST("getSuggestionDetails")
    suspend fun retrieveSuggestionsDetails(@Body request: SuggestionDetailsRequest): SuggestionsDetailsResponse

    /**
     * Returns the generic Response type, which sendReceivedItems also uses.
     */
    @POST("processPicklist")
    suspend fun processPickList(@Body request: PickListRequest): Response

    @POST("sendScanGoEmail")
    suspend fun sendScanGoEmail(@Body request: SendScanGoEmailRequest): ScanGoEmailResponse

    /**
     * Decodes directly into the StockroomItem entity instead of a separate response wrapper.
     */
    @POST("getStockroomItems")
    suspend fun retrieveStockroomItems(@Body request: StockroomItemsRequest): StockroomItem

    @POST("searchStockrooms")
    suspend fun searchStockrooms(@Body request: SearchStockroomsRequest): SearchStockroomsResponse

    @POST("sendReplenishOrder")
    suspend fun sendReplenishOrder(@Body request: SendReplenishOrderRequest): SendReplenishOrderResponse

    @POST("getAnnouncements")
    suspend fun getAnnouncements(@Body request: NewsAndAnnouncementsRequest): NewsAndAnnouncementsResponse

    /**
     * deleteAnnouncement and sendAnnouncementRead take the same AnnouncementUpdateRequest body and
     * return the same response type. They differ only in endpoint.
     */
    @POST("deleteAnnouncement")
    suspend fun deleteAnnouncement(@Body request: AnnouncementUpdateRequest): AnnouncementUpdateResponse

    @POST("sendAnnounceRead")
    suspend fun sendAnnouncementRead(@Body request: AnnouncementUpdateRequest): AnnouncementUpdateResponse

    @POST("getIntAdminEmails")
    suspend fun getIntAdminEmails(@Body request: AdminEmailsRequest): AdminEmailsResponse

    @POST("getFisherPrices")
    suspend fun getFisherPrices(@Body request: FisherPricesRequest): FisherPricesResponse

    /**
     * Because of the leading slash, this path is resolved from the host root. For example, with a
     * base URL whose path ends in /api/, the call still goes to /wm-mobile-svc/availAndPricing on
     * that host.
     */
    @POST("/wm-mobile-svc/availAndPricing")
    suspend fun getPricing(@Body request: PricingAvailReq): PricingAvailRes


    @POST("requestReplenish")
    suspend fun requestReplenish(@Body request: requestReplenishRequest): RequestReplenishResponse


    /**
     * Also root-relative, so like getPricing it ignores any path in the base URL.
     */
    @POST("/fishersci-mobile-svc/products")
    suspend fun getProductDetails(@Body request: ProductDetailsRequest): ProductDetailsResponse

    //api for product Details item
    @POST("TFSCompositeSearchWeb/rest/searchItems")
    suspend fun getProductDetailsItem(@Body request: ProductDetailsRequestItem): UiProductDetails

    @POST("getCountries")
    suspend fun getCountries(@Body request: GetCountriesRequest): GetCountriesResponse

    @POST("getScanGoStatus")
    suspend fun getScanGoStatus(@Body request: ScanGoStatusRequest): ScanGoStatusResponse

    /**
     * The three receiving calls (orders, order details, received items) each use their own request
     * type. sendReceivedItems shares the generic Response type with processPickList.
     */
    @POST("getReceivingOrders")
    suspend fun receivingOrders(@Body request: ReceivingOrdersRequest): ReceivingOrdersResponse

    @POST("getReceivingOrderDetails")
    suspend fun receivingOrderDetails(@Body request: ReceivingOrderDetailsRequest): ReceivingOrdersDetailsResponse

    @POST("sendReceivedItems")
    suspend fun sendReceivedItems(@Body request: ReceivedItemsRequest): Response


    @POST("getStockroomZeroLots")
    suspend fun getStockroomZeroLots(@Body request: GetStockroomZeroLotsReq): GetStockroomZeroLotsRes

    /**
     * The reply is decoded as ScanGoEmailResponse, the same type sendScanGoEmail returns.
     */
    @POST("rescindRequest")
    suspend fun rescindRequest(@Body request: RescindRequest): ScanGoEmailResponse

    /**
     * sendScanOrder and placeOrder both post to the sendScanOrder endpoint with different body
     * types. Both decode into SendScanOrderResponse.
     */
    @POST("sendScanOrder")
    suspend fun sendScanOrder(@Body request: SendScanOrderRequest): SendScanOrderResponse

    @POST("sendScanOrder")
    suspend fun placeOrder(@Body request: OneTimeOrderRequest): SendScanOrderResponse

    /**
     * Both order searches post to searchOrders. The two calls differ only in which request type is
     * serialized as the body.
     */
    @POST("searchOrders")
    suspend fun searchOrdersPartNumber(@Body request: SearchOrderPartNumberRequest): SearchOrdersResponse

    @POST("searchOrders")
    suspend fun searchOrdersReferenceNumber(@Body request: SearchOrderReferenceNumberRequest): SearchOrdersResponse

    /**
     * requestReplenishApproval is mapped twice. This method sends a ReplenishApprovalRequest and
     * decodes ReplenishApprovalResponse. The next one sends the same body and response types as
     * sendReplenishOrder.
     */
    @POST("requestReplenishApproval")
    suspend fun retrieveReplenishApproval(@Body replenishApprovalRequest: ReplenishApprovalRequest):ReplenishApprovalResponse
    @POST("requestReplenishApproval")
    suspend fun requestReplenishApproval(@Body request: SendReplenishOrderRequest):SendReplenishOrderResponse

    @POST("getBuyQueueStatus")
    suspend fun buyQueueStatus(@Body request: BuyQueueStatusRequest): BuyQueueStatusResponse


    /**
     * The only GET here. Retrofit URL-encodes keyword and appends it as the keyword query
     * parameter. The leading slash makes the path root-relative, like getPricing.
     */
    @GET("/fishersci-mobile-svc/search")
    suspend fun getSearchItems(@Query("keyword") keyword: String): KwSearchRes
}
