/*
 * Loads product details for a set of part numbers and publishes them to observers through
 * LiveData. getProductDetails checks the stored user and builds a details request. On a background
 * coroutine it then fetches the details, flattens each product's standard and alternate units and
 * prices into item rows, asks for contract pricing on those units, merges any returned prices into
 * the rows and posts the result. Failures before the coroutine starts and those thrown inside it
 * both reach the shared error LiveData. getPartNum separately looks up a part number in the local
 * repository and posts it, or "N/A" when none is found.
 */
package com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brironia.mobile.android.ulsinventory.authorization.TFSUser
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.api.ApiRequest
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.requests.PricingAvailReq
import com.brironia.mobile.android.ulsinventory.requests.PricingAvailReqOrderItem
import com.brironia.mobile.android.ulsinventory.requests.ProductDetailsRequest
import com.brironia.mobile.android.ulsinventory.requests.ProductDetailsRequestPart
import com.brironia.mobile.android.ulsinventory.responses.Items
import com.brironia.mobile.android.ulsinventory.responses.ProductDetailsResponse
import com.brironia.mobile.android.ulsinventory.responses.SearchResults
import com.brironia.mobile.android.ulsinventory.responses.UiProductDetails

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the user preferences store, read for the session check, and the repository, used only by
 * getPartNum.
 */
class ProductDetailsViewModel(
    var userSharedPrefs: TFSUserSharedPreferences,
    private val repository: DatabaseRepository
) : ViewModel() {
    private val TAG: String = "ProductDetailsViewModel"

    /**
     * Holds the last built product details; it is set from the IO coroutine, so postValue is used
     * rather than setValue.
     */
    internal var uiProductDetailsLiveData: MutableLiveData<UiProductDetails> =
        MutableLiveData<UiProductDetails>()
    /**
     * Receives both synchronous failures from getProductDetails and coroutine failures wrapped by
     * the handler.
     */
    internal val responseErrorLiveData: MutableLiveData<Exception> = MutableLiveData<Exception>()
    val getPartNumberLiveData = MutableLiveData<String>()

    /**
     * These getters return the same MutableLiveData instances, so posting through either name
     * reaches the same observers.
     */
    val partNumberResponse: MutableLiveData<String> get() = getPartNumberLiveData
    val productDetailsResponse: MutableLiveData<UiProductDetails> get() = uiProductDetailsLiveData
    val productResponseErrorLiveData: MutableLiveData<Exception> get() = responseErrorLiveData

    /**
     * Catches anything thrown in the launched coroutine that the inner pricing try does not, such
     * as a null aggregator, and reports it as a wrapped Exception.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        val e = Exception(exception)
        responseErrorLiveData.postValue(e)
        e.printStackTrace()
    }

    fun getProductDetails(
        productName: String?,
        productDesc: String?,
        productImage: String?,
        partNumbers: List<String>,
        accountNum: String
    ) {
        try {
            // A missing stored user becomes an empty TFSUser, so it fails the field check below
            // rather than causing a null error.
            val tfsUser: TFSUser = userSharedPrefs.retrieveUser() ?: TFSUser()
            // A blank token, expiry or username stops the request; the thrown exception is caught
            // by the outer catch and posted to the error LiveData, and no network call is made.
            if (tfsUser.token.isNullOrBlank() || tfsUser.tokenExpiry.isNullOrBlank() || tfsUser.username.isNullOrBlank()) {
                throw Exception("tfsUser object is null")
            }

            // Each input part number becomes one request part, in input order; an empty list still
            // sends a request with no parts.
            val partNumberArray = ArrayList<ProductDetailsRequestPart>()
            for (partNumber in partNumbers) {
                partNumberArray.add(ProductDetailsRequestPart(partNumber))
            }
            val productDetailsRequest =
                ProductDetailsRequest(false, false, false, false, false, null, partNumberArray)
            Log.d(TAG, productDetailsRequest.toString())
            // The work runs on the IO dispatcher in viewModelScope, so it is cancelled when the
            // ViewModel is cleared.
            viewModelScope.launch(Dispatchers.IO + handler) {
                val request = ApiRequest("https://mobile-api.example", true)
                val productDetailsResponse: ProductDetailsResponse =
                    request.getProductDetails(productDetailsRequest)
                val pricingAndAvailabilityRequestList =
                    ArrayList<PricingAvailReqOrderItem>()

                val productDetailsItemList = ArrayList<Items>()
                // A null aggregator, or a product missing details or pricing, throws here and goes
                // to the handler, so no details are posted.
                for (model in productDetailsResponse.productsAggregator!!.values) {
                    val productDetails = model.productDetails!!
                    val priceAndAvailability = model.priceAndAvailability!!
                    var standardPrice: String? = null
                    var alternatePrice: String? = null
                    var standardUOM: String? = null
                    var alternateUOM: String? = null
                    var standardUOMQty: String? = null
                    var alternateUOMQty: String? = null
                    // Entries whose uomType is STD fill the standard fields, and every other type
                    // fills the alternate fields; if two entries land on the same side, the later
                    // one wins. Each entry, whichever side it fills, also adds a part-and-UOM pair
                    // to the pricing request.
                    for (pricingStuff in priceAndAvailability) {
                        //if we have Standard UOM
                        if ("STD" == pricingStuff.uomType) {
                            standardUOM = pricingStuff.uom
                            standardPrice = pricingStuff.price
                            standardUOMQty =
                                (productDetails.numIssueInStd ?: 0).toString()
                        } else {
                            alternateUOM = pricingStuff.uom
                            alternatePrice = pricingStuff.price
                            alternateUOMQty =
                                (productDetails.numIssueInAlt ?: 0).toString()
                        }
                        pricingAndAvailabilityRequestList.add(
                            PricingAvailReqOrderItem(
                                productDetails.partNumber ?: "", pricingStuff.uom ?: ""
                            )
                        )
                    }

                    // Absent units and quantities become "N/A". For prices, "$12.00" becomes
                    // "12.00", and a missing price falls back to "$N/A", so dropping its first
                    // character leaves "N/A".
                    productDetailsItemList.add(
                        Items(
                            productDetails.uncondensedPartNumber ?: "",
                            productDetails.productDescription ?: "",
                            productDetails.partNumber ?: "",
                            productDetails.vendorPartNumber ?: "",
                            standardUOM ?: "N/A",
                            null,
                            alternateUOM ?: "N/A",
                            null,
                            null,
                            null,
                            // prices arrive with a leading currency symbol
                            (standardPrice ?: "\$N/A").substring(1),
                            (alternatePrice ?: "\$N/A").substring(1),
                            standardUOMQty ?: "N/A",
                            alternateUOMQty ?: "N/A"
                        )
                    )
                }


                // Only the first aggregator entry is read. An empty aggregator makes first() throw,
                // and the handler then posts that error instead of any details.
                val productResponse = productDetailsResponse.productsAggregator!!.values.toList().first()

                // The result holds one search result carrying the caller's name, description and
                // image, together with every item row built above.
                val uiProductDetails =
                    UiProductDetails(
                        searchResults = listOf(
                            SearchResults(
                                name = productName ?: "",
                                description = productDesc ?: "",
                                imageURL = productImage ?: "",
                                items = productDetailsItemList
                            )
                        )
                    )

                val pricingRequest =
                    PricingAvailReq(
                        accountNumber = accountNum,
                        orderItems = pricingAndAvailabilityRequestList
                    )

                // Pricing failures are only logged, so the details are still posted below with the
                // prices taken from the details response.
                try {
                    val pricingRequestApi = ApiRequest(
                        "https://mobile-api.example",
                        isWm = true
                    )
                    val pricingResponseApi =
                        pricingRequestApi.getPricing(pricingRequest)
                    // Prices are merged only on a 200 status; any other status leaves the rows as
                    // built.
                    if (pricingResponseApi.statusCode == 200) {
                        val pricingResponseExtractionHashMap = HashMap<String, String>()
                        for (pricingItem in pricingResponseApi.orderItems) {
                            // Keys join part number and UOM with no separator, so part AB12 with
                            // EA gives AB12EA; a unit price of 1250 is stored as "12.5".
                            pricingResponseExtractionHashMap[pricingItem.partNumber + pricingItem.UOM] =
                                (pricingItem.unitPrice / 100.00).toString()
                        }
                        // Each row looks up its standard and alternate UOM separately; a row with
                        // no matching key keeps whatever contract price it already had.
                        for (item in uiProductDetails.searchResults.first().items) {
                            if (pricingResponseExtractionHashMap.containsKey(item.condensedPartNumber + item.StandardUOM)) {
                                item.standardContractPrice =
                                    pricingResponseExtractionHashMap[item.condensedPartNumber + item.StandardUOM]!!
                            }
                            if (pricingResponseExtractionHashMap.containsKey(item.condensedPartNumber + item.AlternateUOM)) {
                                item.alternateContractPrice =
                                    pricingResponseExtractionHashMap[item.condensedPartNumber + item.AlternateUOM]!!
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This post happens whether or not the pricing step succeeded.
                uiProductDetailsLiveData.postValue(uiProductDetails)
            }
        } catch (parseException: Exception) {
            responseErrorLiveData.postValue(parseException)
            parseException.printStackTrace()
        }
    }

    /**
     * Launched without a dispatcher, so it runs on viewModelScope's main dispatcher; a null lookup
     * result is posted as "N/A".
     */
    fun getPartNum(partNumber: String) {
        viewModelScope.launch {
            val partNum = repository.getPartNum(partNumber)
            if (partNum == null)
                partNumberResponse.postValue("N/A")
            else
                partNumberResponse.postValue(partNum)
        }
    }

}
