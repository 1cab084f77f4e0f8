/*
 * Registers, for each listed activity and fragment, a generated Dagger subcomponent of
 * AppComponent that performs member injection for that class. AndroidInjectionModule collects
 * these factories into a map keyed by class, which the dispatching injector consults when a screen
 * asks to be injected. The subcomponents declare no modules or scope, so they see only the
 * parent's bindings. @Singleton objects from AppModule are shared, while unscoped ones are created
 * anew for each injection.
 */
package com.brironia.mobile.android.ulsinventory.dagger

import com.brironia.mobile.android.ulsinventory.activities.MainActivity
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment
import com.brironia.mobile.android.ulsinventory.fragments.LoginFragment
import com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.TestOneTimeOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment
import com.brironia.mobile.android.ulsinventory.home.HomeActivity
import com.brironia.mobile.android.ulsinventory.home.HomeFragment
import com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderDetailsFragment
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment
import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment
import com.brironia.mobile.android.ulsinventory.utils.TestStockHomeFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {
    /**
     * Only the return type matters to Dagger: it becomes the map key for the generated injector,
     * and the method name is never called.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeMainActivity(): MainActivity
    /**
     * Activities and fragments are registered side by side rather than nested, so a fragment's
     * graph is AppComponent's, not its host activity's.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeHomeActivity(): HomeActivity
    /**
     * Each function takes no parameters and stays abstract, as this annotation requires of the
     * methods it marks.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeOneTimeOrderInfoFragment(): OneTimeOrderInfoFragment

    @ContributesAndroidInjector
    internal abstract fun contributeProductDetailsFragment(): ProductDetailsFragment
    @ContributesAndroidInjector
    internal abstract fun contributeScanAndGoSummaryFragment(): ScanAndGoSummaryFragment
    @ContributesAndroidInjector
    internal abstract fun contributeTestOneTimeOrderInfoFragment(): TestOneTimeOrderInfoFragment
    @ContributesAndroidInjector
    internal abstract fun contributeOneTimeOrderFragmentFragment(): OneTimeOrderFragment
    @ContributesAndroidInjector
    internal abstract fun contributeStockAddLotFragment(): StockAddLotFragment
    @ContributesAndroidInjector
    internal abstract fun contributeScanSumFragment(): ScanSumFragment
    @ContributesAndroidInjector
    internal abstract fun contributeStockSumFragment(): StockSumFragment
    /**
     * Dialog fragments are injected through the same fragment mechanism, so they need one entry
     * like any other fragment.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeStockQuantityDialogFragment(): StockQuantityDialogFragment
    @ContributesAndroidInjector
    internal abstract fun contributeEditItemCsFragment(): EditItemCsFragment
    @ContributesAndroidInjector
    internal abstract fun contributeOrderInfoFragment(): OrderInfoFragment
    @ContributesAndroidInjector
    internal abstract fun contributeStockHomeFragment(): StockHomeFragment
    /**
     * TestStockHomeFragment is registered exactly like StockHomeFragment, so both receive the same
     * singleton instances.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeTestStockHomeFragment(): TestStockHomeFragment
    @ContributesAndroidInjector
    internal abstract fun contributeReceiveOrderDetailsFragment(): ReceiveOrderDetailsFragment
    @ContributesAndroidInjector
    internal abstract fun contributeTakeStockFragment(): TakeStockFragment
    /**
     * Fields that these classes mark for injection must not be private, since the generated
     * members injector assigns them directly.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeReceiveStockFragment(): ReceiveStockFragment
    /**
     * A class listed here still gets nothing injected until it asks the dispatching injector for
     * itself; the entry only makes that request succeed.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeHomeFragment(): HomeFragment
    @ContributesAndroidInjector
    internal abstract fun contributeSelectStockroomFragment(): SelectStockroomFragment
    @ContributesAndroidInjector
    internal abstract fun contributeSearchStockroomsFragment(): SearchStockroomsFragment
    @ContributesAndroidInjector
    internal abstract fun contributeSugRepOrderInfoFragment(): SugRepOrderInfoFragment
    @ContributesAndroidInjector
    internal abstract fun contributeReplenishFragment(): ReplenishFragment
    /**
     * Member injection fills fields only; the fragment keeps the no-argument constructor the
     * platform uses to recreate it.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeCountStockFragment(): CountStockFragment
    @ContributesAndroidInjector
    internal abstract fun contributeSuggestionDetailsFragment(): SuggestionDetailsFragment
    @ContributesAndroidInjector
    internal abstract fun contributeRequestReplenishFragment(): RequestReplenishFragment
    @ContributesAndroidInjector
    internal abstract fun contributeEmailDialogFragment(): EmailDialogFragment
    @ContributesAndroidInjector
    internal abstract fun contributeSessionDetailsFragment(): SessionDetailsFragment

    /**
     * Deleting an entry still compiles, but injecting that class then fails at runtime because no
     * factory is bound for its key.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeDownloadStockroomFragment(): DownloadStockroomFragment

    @ContributesAndroidInjector
    internal abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    internal abstract fun contributeSelectAccountFragment(): SelectAccountFragment

    @ContributesAndroidInjector
    internal abstract fun contributeSelectCompanyFragment(): SelectCompanyFragment
    /**
     * A new injectable screen needs its own entry here; listing the same class twice gives a
     * duplicate map key error at compile time.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeNewsAndAnnouncementsFragment(): NewsAndAnnouncementsFragment

}
