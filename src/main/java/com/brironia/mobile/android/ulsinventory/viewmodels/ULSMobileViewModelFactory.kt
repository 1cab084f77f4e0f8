/*
 * Builds each ViewModel that ViewModelProvider asks for, giving it some mix of one shared
 * DatabaseRepository, TFSUserSharedPreferences and Context. Injection supplies the three
 * dependencies and, through @Singleton, reuses one factory within its component, so every screen's
 * ViewModels get the same instances. create checks the requested class against a fixed list in
 * order and constructs the first match. A class that matches nothing throws
 * IllegalArgumentException.
 */
package com.brironia.mobile.android.ulsinventory.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragmentViewModel
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragViewModel
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsViewModel
import com.brironia.mobile.android.ulsinventory.home.HomeActivityViewModel
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsViewModel
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.fisherPrices.FisherViewModel
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsViewModel
import com.brironia.mobile.android.ulsinventory.onetimeorder.OnetimeOrderViewModel
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository
import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountViewModel
import com.brironia.mobile.android.ulsinventory.selectStockroom.StockroomsViewModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ULSMobileViewModelFactory @Inject constructor(
    private val repository: DatabaseRepository,
    private val tfsUserSharedPreferences: TFSUserSharedPreferences,
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * The final cast to T cannot be checked at runtime, so the compiler warning is silenced here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested top to bottom and the first true one wins. isAssignableFrom is true
        // when modelClass is the listed class or one of its supertypes, so a request for a
        // supertype shared by several listed classes gets the earliest of them, UserSiteViewModel
        // if it qualifies.
        val model = when {
            // UserSiteViewModel, UserProfileViewModel and LoginViewModel have no import, so they
            // come from this same viewmodels package.
            modelClass.isAssignableFrom(UserSiteViewModel::class.java) -> {
                UserSiteViewModel(
                    tfsUserSharedPreferences,
                    repository
                )
            }

            modelClass.isAssignableFrom(SearchStockroomsViewModel::class.java) -> {
                SearchStockroomsViewModel(tfsUserSharedPreferences)
            }

            modelClass.isAssignableFrom(ScanStockViewModel::class.java) -> {
                ScanStockViewModel(repository)
            }

            // Argument order differs between constructors, for example repository first here but
            // preferences first for LoginViewModel, so each call must follow its own constructor.
            modelClass.isAssignableFrom(UserProfileViewModel::class.java) -> {
                UserProfileViewModel(repository, tfsUserSharedPreferences)
            }

            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(
                    tfsUserSharedPreferences,
                    repository
                )
            }


            modelClass.isAssignableFrom(DownloadStockroomFragmentViewModel::class.java) -> {
                DownloadStockroomFragmentViewModel(tfsUserSharedPreferences, repository)
            }
            modelClass.isAssignableFrom(StockroomsViewModel::class.java)->
                    StockroomsViewModel(tfsUserSharedPreferences,repository)

            // The only ViewModel here built with no dependencies.
            modelClass.isAssignableFrom(SelectAccountViewModel::class.java)-> SelectAccountViewModel()
            modelClass.isAssignableFrom(ReplenishViewModel::class.java)->
            ReplenishViewModel(tfsUserSharedPreferences,repository)

            modelClass.isAssignableFrom(HomeActivityViewModel::class.java)->
                HomeActivityViewModel(repository,tfsUserSharedPreferences)

            modelClass.isAssignableFrom(ReceiveStockViewModel::class.java) -> {
                ReceiveStockViewModel(tfsUserSharedPreferences)
            }

            modelClass.isAssignableFrom(SuggestionDetailsViewModel::class.java)->SuggestionDetailsViewModel(
                tfsUserSharedPreferences, repository)

            modelClass.isAssignableFrom(FisherViewModel::class.java)->FisherViewModel(
                tfsUserSharedPreferences,repository)

            modelClass.isAssignableFrom(SugRepOrderInfoViewModel::class.java)->
                SugRepOrderInfoViewModel(repository,tfsUserSharedPreferences)

            modelClass.isAssignableFrom(OnetimeOrderViewModel::class.java)->
                OnetimeOrderViewModel(tfsUserSharedPreferences)

            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java)->
                ProductDetailsViewModel(tfsUserSharedPreferences,repository)

            // The only ViewModel given the Context, which is the same instance this factory keeps
            // for its whole lifetime.
            modelClass.isAssignableFrom(OneTimeOrderInfoFragViewModel::class.java)->
                OneTimeOrderInfoFragViewModel(tfsUserSharedPreferences,context,repository)

            else -> {
                // Reached for any class not listed above, so a new ViewModel needs its own branch
                // before this else.
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }

        // The when yields a common supertype, so this cast turns it back into the requested T; a
        // mismatch would only surface where the caller uses the result.
        return model as T
    }
}
