/*
 * Computes estimated costs for suggestion items and loads per-part data from DatabaseRepository on
 * Dispatchers.IO. getEstimatedTotal sums getSubTotal over a list. getAlterUom posts its result
 * into the shared getAlterUomLiveData. getDataForStockroomItems returns a new LiveData, which
 * later receives the same item list after the items are changed in place.
 */
package com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.persistence.entity.Items
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SuggestionDetailsViewModel(
    var userSharedPrefs: TFSUserSharedPreferences, private val repository: DatabaseRepository
) : ViewModel() {
    private val TAG = "SuggestionDetailsViewModel"
    val getAlterUomLiveData = MutableLiveData<String>()

    fun getSubTotal(
        item: Items
    ): BigDecimal {
        // Dollar signs are removed before parsing, and text that BigDecimal cannot read, such as a
        // thousands separator, gives null.
        val price = item.estPrice?.replace("$", "")?.toBigDecimalOrNull()
        var quantity = item.suggestedQty
        var total = BigDecimal(0.0)

        // A missing price or quantity leaves the subtotal at zero; for example, "$2.50" with
        // quantity 4 gives 10.00.
        if (price != null && quantity != null) {
            val quantity = BigDecimal.valueOf(quantity!!.toLong())
            total = price.multiply(quantity)
        }
        return total
    }

    fun getEstimatedTotal(
        listItems: List<Items>
    ): BigDecimal {
        // An empty list returns zero.
        var estimatedSum = BigDecimal(0.0)
        for (item in listItems) {
            val subTotal = getSubTotal(item)
            estimatedSum = estimatedSum.add(subTotal);
        }
        return estimatedSum
    }

    fun getAlterUom(partNumber: String) {
        // The value arrives later through postValue, so callers must observe getAlterUomLiveData
        // rather than read it right after this call.
        CoroutineScope(Dispatchers.IO).launch {
            val uom = async(Dispatchers.IO) {
                repository.getAlterUOM(partNumber)
            }
            getAlterUomLiveData.postValue(uom.await())
        }
    }

    fun getDataForStockroomItems(
        items: List<Items>, stockroomId: String
    ): LiveData<List<Items>> {
        // This LiveData is returned empty and gets a value only when the lookup finishes.
        val uomList = MutableLiveData<List<Items>>()

        CoroutineScope (Dispatchers.IO).launch {
            val partNumbers = ArrayList<String>()
            for (item in items) {
                // Items without a part number are left out of the lookup and stay unchanged.
                item.partNumber?.let { partNumbers.add(it) }
            }

            val itemOperationsResult = repository.getItemsByPartNumbers(partNumbers, stockroomId)

            for (i in items) {
                // An item with no match keeps its current flags and lot type.
                val itemData = itemOperationsResult[i.partNumber]

                if (itemData != null) {
                    // Reason codes M and O disable the item; lot-controlled items without a lot type default to "A"
                    if (itemData.reasonCode == "M" || itemData.reasonCode == "O") {
                        i.isItemDisabled = 1
                    }
                    if (i.lotType.isNullOrBlank() && itemData.lotControlled) {
                        i.lotType = "A"
                    }
                }
            }
            uomList.postValue(items)
        }
        return uomList
    }
}
