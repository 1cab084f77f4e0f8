/*
 * Builds and holds the app's object graph. A Builder takes the Application, and initialize then
 * wires providers for the Context, SharedPreferences, the user preference store, the database, a
 * coroutine dispatcher, database repositories and the view-model factory. For screens, 33 activity
 * and fragment classes are each mapped to a provider of a small factory, and that map is wrapped
 * in two DispatchingAndroidInjector instances that inject(ULSInventoryApplication) places on the
 * application. When a screen goes through one of those injectors, the screen's class selects a
 * factory, the factory makes a subcomponent, and the subcomponent writes the component's shared
 * singletons into the screen. Six providers are memoized with DoubleCheck, so all screens share
 * one preference store and one view-model factory per component.
 */
package com.brironia.mobile.android.ulsinventory.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication;
import com.brironia.mobile.android.ulsinventory.ULSInventoryApplication_MembersInjector;
import com.brironia.mobile.android.ulsinventory.activities.MainActivity;
import com.brironia.mobile.android.ulsinventory.activities.MainActivity_MembersInjector;
import com.brironia.mobile.android.ulsinventory.authorization.TFSUserSharedPreferences;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeCountStockFragment$app_release_eu.CountStockFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeDownloadStockroomFragment$app_release_eu.DownloadStockroomFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeEditItemCsFragment$app_release_eu.EditItemCsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeEmailDialogFragment$app_release_eu.EmailDialogFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeHomeActivity$app_release_eu.HomeActivitySubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeHomeFragment$app_release_eu.HomeFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeLoginFragment$app_release_eu.LoginFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeMainActivity$app_release_eu.MainActivitySubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeNewsAndAnnouncementsFragment$app_release_eu.NewsAndAnnouncementsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeOneTimeOrderFragmentFragment$app_release_eu.OneTimeOrderFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeOneTimeOrderInfoFragment$app_release_eu.OneTimeOrderInfoFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeOrderInfoFragment$app_release_eu.OrderInfoFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeProductDetailsFragment$app_release_eu.ProductDetailsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeReceiveOrderDetailsFragment$app_release_eu.ReceiveOrderDetailsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeReceiveStockFragment$app_release_eu.ReceiveStockFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeReplenishFragment$app_release_eu.ReplenishFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeRequestReplenishFragment$app_release_eu.RequestReplenishFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeScanAndGoSummaryFragment$app_release_eu.ScanAndGoSummaryFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeScanSumFragment$app_release_eu.ScanSumFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSearchStockroomsFragment$app_release_eu.SearchStockroomsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSelectAccountFragment$app_release_eu.SelectAccountFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSelectCompanyFragment$app_release_eu.SelectCompanyFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSelectStockroomFragment$app_release_eu.SelectStockroomFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSessionDetailsFragment$app_release_eu.SessionDetailsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeStockAddLotFragment$app_release_eu.StockAddLotFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeStockHomeFragment$app_release_eu.StockHomeFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeStockQuantityDialogFragment$app_release_eu.StockQuantityDialogFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeStockSumFragment$app_release_eu.StockSumFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSugRepOrderInfoFragment$app_release_eu.SugRepOrderInfoFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeSuggestionDetailsFragment$app_release_eu.SuggestionDetailsFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeTakeStockFragment$app_release_eu.TakeStockFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeTestOneTimeOrderInfoFragment$app_release_eu.TestOneTimeOrderInfoFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dagger.FragmentModule_ContributeTestStockHomeFragment$app_release_eu.TestStockHomeFragmentSubcomponent;
import com.brironia.mobile.android.ulsinventory.dialogs.StockQuantityDialogFragment;
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment;
import com.brironia.mobile.android.ulsinventory.downloadStockRoom.DownloadStockroomFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.LoginFragment;
import com.brironia.mobile.android.ulsinventory.fragments.LoginFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment;
import com.brironia.mobile.android.ulsinventory.fragments.SelectCompanyFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.addlot.StockAddLotFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.edititem.EditItemCsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.home.StockHomeFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.OneTimeOrderInfoFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ProductDetailsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.ScanAndGoSummaryFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.onetimeorder.TestOneTimeOrderInfoFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.orderinf.OrderInfoFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.scansum.ScanSumFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.sessdet.SessionDetailsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment;
import com.brironia.mobile.android.ulsinventory.fragments.stock.stocksum.StockSumFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.HomeActivity;
import com.brironia.mobile.android.ulsinventory.home.HomeActivity_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.HomeFragment;
import com.brironia.mobile.android.ulsinventory.home.HomeFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment;
import com.brironia.mobile.android.ulsinventory.home.NewsAndAnnouncementsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment;
import com.brironia.mobile.android.ulsinventory.home.countStock.CountStockFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderDetailsFragment;
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveOrderDetailsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment;
import com.brironia.mobile.android.ulsinventory.home.receiveStock.ReceiveStockFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment;
import com.brironia.mobile.android.ulsinventory.home.replenish.ReplenishFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment;
import com.brironia.mobile.android.ulsinventory.home.replenish.RequestReplenishFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment;
import com.brironia.mobile.android.ulsinventory.home.replenish.orderInformation.SugRepOrderInfoFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment;
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.EmailDialogFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment;
import com.brironia.mobile.android.ulsinventory.home.replenish.suggestionDetails.SuggestionDetailsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment;
import com.brironia.mobile.android.ulsinventory.home.searchStockrooms.SearchStockroomsFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment;
import com.brironia.mobile.android.ulsinventory.home.takeStock.TakeStockFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.persistence.database.UserSiteDatabase;
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository;
import com.brironia.mobile.android.ulsinventory.repositories.DatabaseRepository_Factory;
import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment;
import com.brironia.mobile.android.ulsinventory.selectAccounts.SelectAccountFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment;
import com.brironia.mobile.android.ulsinventory.selectStockroom.SelectStockroomFragment_MembersInjector;
import com.brironia.mobile.android.ulsinventory.utils.TestStockHomeFragment;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory;
import com.brironia.mobile.android.ulsinventory.viewmodels.ULSMobileViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The only implementation of AppComponent in this package, and only Builder.build() can create one
 * because the constructor is private. Each instance owns its own memoized singletons, so two
 * components built from the same Application would hold two separate database objects and two
 * preference stores.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Always returns the exact Application given to the Builder. The Context, SharedPreferences and
   * database providers all read from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized: the first get() asks AppModule for the SharedPreferences, and every later call
   * returns that same object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Memoized preference store built from the shared Context and SharedPreferences. It is set on
   * the application and on most screens, so all of them use a single instance.
   */
  private Provider<TFSUserSharedPreferences> providesTFSUserSharedPreferencesProvider;

  /**
   * Memoized Context that AppModule derives from the Application. It is an input to both the
   * preference store and the view-model factory.
   */
  private Provider<Context> providesContextProvider;

  /**
   * Not memoized, so each get() calls AppModule again. Only the database provider takes it as an
   * input.
   */
  private Provider<String> providesDatabasePathProvider;

  /**
   * Memoized database handle. Both the repository provider and provideDataBaseRepository read it,
   * so every repository this component makes shares one database object.
   */
  private Provider<UserSiteDatabase> provideDatabaseProvider;

  /**
   * Not memoized: each get() yields a new DatabaseRepository, although each one wraps the same
   * memoized database and dispatcher.
   */
  private Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * First of 33 factory providers. Each get() returns a new, field-less factory, and these
   * providers are the values of the class-keyed map. Because the factories are inner classes, they
   * reach the component's singletons through the enclosing instance and do not receive them as
   * arguments.
   */
  private Provider<LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<SelectCompanyFragmentSubcomponent.Factory>
      selectCompanyFragmentSubcomponentFactoryProvider;

  private Provider<DownloadStockroomFragmentSubcomponent.Factory>
      downloadStockroomFragmentSubcomponentFactoryProvider;

  private Provider<SelectStockroomFragmentSubcomponent.Factory>
      selectStockroomFragmentSubcomponentFactoryProvider;

  private Provider<SelectAccountFragmentSubcomponent.Factory>
      selectAccountFragmentSubcomponentFactoryProvider;

  private Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  /**
   * An activity entry. Its factory sits in the same class map as the fragment factories, so both
   * dispatching injectors hold it.
   */
  private Provider<HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ReplenishFragmentSubcomponent.Factory>
      replenishFragmentSubcomponentFactoryProvider;

  private Provider<RequestReplenishFragmentSubcomponent.Factory>
      requestReplenishFragmentSubcomponentFactoryProvider;

  private Provider<ReceiveStockFragmentSubcomponent.Factory>
      receiveStockFragmentSubcomponentFactoryProvider;

  private Provider<CountStockFragmentSubcomponent.Factory>
      countStockFragmentSubcomponentFactoryProvider;

  private Provider<SearchStockroomsFragmentSubcomponent.Factory>
      searchStockroomsFragmentSubcomponentFactoryProvider;

  private Provider<StockAddLotFragmentSubcomponent.Factory>
      stockAddLotFragmentSubcomponentFactoryProvider;

  private Provider<TakeStockFragmentSubcomponent.Factory>
      takeStockFragmentSubcomponentFactoryProvider;

  private Provider<StockHomeFragmentSubcomponent.Factory>
      stockHomeFragmentSubcomponentFactoryProvider;

  private Provider<StockSumFragmentSubcomponent.Factory>
      stockSumFragmentSubcomponentFactoryProvider;

  private Provider<ScanSumFragmentSubcomponent.Factory>
      scanSumFragmentSubcomponentFactoryProvider;

  private Provider<SuggestionDetailsFragmentSubcomponent.Factory>
      suggestionDetailsFragmentSubcomponentFactoryProvider;

  private Provider<SugRepOrderInfoFragmentSubcomponent.Factory>
      sugRepOrderInfoFragmentSubcomponentFactoryProvider;

  private Provider<ReceiveOrderDetailsFragmentSubcomponent.Factory>
      receiveOrderDetailsFragmentSubcomponentFactoryProvider;

  private Provider<OrderInfoFragmentSubcomponent.Factory>
      orderInfoFragmentSubcomponentFactoryProvider;

  private Provider<SessionDetailsFragmentSubcomponent.Factory>
      sessionDetailsFragmentSubcomponentFactoryProvider;

  private Provider<EditItemCsFragmentSubcomponent.Factory>
      editItemCsFragmentSubcomponentFactoryProvider;

  private Provider<OneTimeOrderFragmentSubcomponent.Factory>
      oneTimeOrderFragmentSubcomponentFactoryProvider;

  private Provider<ProductDetailsFragmentSubcomponent.Factory>
      productDetailsFragmentSubcomponentFactoryProvider;

  private Provider<OneTimeOrderInfoFragmentSubcomponent.Factory>
      oneTimeOrderInfoFragmentSubcomponentFactoryProvider;

  /**
   * Its subcomponent fills the instance through OneTimeOrderInfoFragment's member injector, so
   * this screen receives the same two values as OneTimeOrderInfoFragment.
   */
  private Provider<TestOneTimeOrderInfoFragmentSubcomponent.Factory>
      testOneTimeOrderInfoFragmentSubcomponentFactoryProvider;

  /**
   * The matching subcomponent injects nothing. The map entry still lets the dialog pass through a
   * dispatching injector without the lookup failing for a missing factory.
   */
  private Provider<StockQuantityDialogFragmentSubcomponent.Factory>
      stockQuantityDialogFragmentSubcomponentFactoryProvider;

  /**
   * Its subcomponent uses StockHomeFragment's member injector, so this screen gets the same
   * preference store and view-model factory as StockHomeFragment.
   */
  private Provider<TestStockHomeFragmentSubcomponent.Factory>
      testStockHomeFragmentSubcomponentFactoryProvider;

  private Provider<ScanAndGoSummaryFragmentSubcomponent.Factory>
      scanAndGoSummaryFragmentSubcomponentFactoryProvider;

  private Provider<NewsAndAnnouncementsFragmentSubcomponent.Factory>
      newsAndAnnouncementsFragmentSubcomponentFactoryProvider;

  private Provider<EmailDialogFragmentSubcomponent.Factory>
      emailDialogFragmentSubcomponentFactoryProvider;

  /**
   * Memoized CoroutineDispatcher from AppModule. It is passed to every DatabaseRepository this
   * component builds, whether through the provider or through provideDataBaseRepository.
   */
  private Provider<CoroutineDispatcher> providesDefaultDispatcherProvider;

  /**
   * Memoized view-model factory. It is exposed through a public method and also injected into
   * screens, so the object callers get from provideULSmobileViewModelFactory is the same one every
   * screen receives.
   */
  private Provider<ULSMobileViewModelFactory> uLSMobileViewModelFactoryProvider;

  /**
   * Instances come only from Builder.build(), which supplies a new AppModule. All provider wiring
   * finishes in initialize before the component is returned, so no provider field is null once
   * construction ends.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  /**
   * Entry point for creating the component. Call application(...) and then build(); build() fails
   * if no Application was supplied.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the class-to-factory-provider map behind both dispatching injectors, and rebuilds it on
   * every call, so the two injectors get equal but separate maps. The raw (Provider) casts are
   * needed because Java generics are invariant: a Provider of one specific subcomponent factory is
   * not a Provider<AndroidInjector.Factory<?>>. Since the cast stops the compiler from checking
   * each pairing, every key must sit next to the provider for the same class.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size of 33 matches the number of put calls below. Guava's ImmutableMap builder
    // rejects duplicate keys when build() runs, so listing a class twice fails here with
    // IllegalArgumentException.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(33)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
        .put(SelectCompanyFragment.class, (Provider) selectCompanyFragmentSubcomponentFactoryProvider)
        .put(DownloadStockroomFragment.class, (Provider) downloadStockroomFragmentSubcomponentFactoryProvider)
        .put(SelectStockroomFragment.class, (Provider) selectStockroomFragmentSubcomponentFactoryProvider)
        .put(SelectAccountFragment.class, (Provider) selectAccountFragmentSubcomponentFactoryProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(ReplenishFragment.class, (Provider) replenishFragmentSubcomponentFactoryProvider)
        .put(
            RequestReplenishFragment.class,
            (Provider) requestReplenishFragmentSubcomponentFactoryProvider)
        .put(ReceiveStockFragment.class, (Provider) receiveStockFragmentSubcomponentFactoryProvider)
        .put(CountStockFragment.class, (Provider) countStockFragmentSubcomponentFactoryProvider)
        .put(
            SearchStockroomsFragment.class,
            (Provider) searchStockroomsFragmentSubcomponentFactoryProvider)
        .put(StockAddLotFragment.class, (Provider) stockAddLotFragmentSubcomponentFactoryProvider)
        .put(TakeStockFragment.class, (Provider) takeStockFragmentSubcomponentFactoryProvider)
        .put(StockHomeFragment.class, (Provider) stockHomeFragmentSubcomponentFactoryProvider)
        .put(StockSumFragment.class, (Provider) stockSumFragmentSubcomponentFactoryProvider)
        .put(ScanSumFragment.class, (Provider) scanSumFragmentSubcomponentFactoryProvider)
        .put(
            SuggestionDetailsFragment.class,
            (Provider) suggestionDetailsFragmentSubcomponentFactoryProvider)
        .put(
            SugRepOrderInfoFragment.class,
            (Provider) sugRepOrderInfoFragmentSubcomponentFactoryProvider)
        .put(
            ReceiveOrderDetailsFragment.class,
            (Provider) receiveOrderDetailsFragmentSubcomponentFactoryProvider)
        .put(OrderInfoFragment.class, (Provider) orderInfoFragmentSubcomponentFactoryProvider)
        .put(
            SessionDetailsFragment.class,
            (Provider) sessionDetailsFragmentSubcomponentFactoryProvider)
        .put(EditItemCsFragment.class, (Provider) editItemCsFragmentSubcomponentFactoryProvider)
        .put(OneTimeOrderFragment.class, (Provider) oneTimeOrderFragmentSubcomponentFactoryProvider)
        .put(
            ProductDetailsFragment.class,
            (Provider) productDetailsFragmentSubcomponentFactoryProvider)
        .put(
            OneTimeOrderInfoFragment.class,
            (Provider) oneTimeOrderInfoFragmentSubcomponentFactoryProvider)
        .put(
            TestOneTimeOrderInfoFragment.class,
            (Provider) testOneTimeOrderInfoFragmentSubcomponentFactoryProvider)
        .put(
            StockQuantityDialogFragment.class,
            (Provider) stockQuantityDialogFragmentSubcomponentFactoryProvider)
        .put(
            TestStockHomeFragment.class,
            (Provider) testStockHomeFragmentSubcomponentFactoryProvider)
        .put(
            ScanAndGoSummaryFragment.class,
            (Provider) scanAndGoSummaryFragmentSubcomponentFactoryProvider)
        .put(
            NewsAndAnnouncementsFragment.class,
            (Provider) newsAndAnnouncementsFragmentSubcomponentFactoryProvider)
        .put(
            EmailDialogFragment.class,
            (Provider) emailDialogFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Object-typed injector that is set on the application as its activity injector. Its type
   * parameter accepts any instance, and the map it wraps holds activity and fragment classes
   * alike.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second argument is the string-keyed factory map. It is empty because every binding here
    // is keyed by Class. dagger-android looks entries up by the instance's class name, so a
    // subclass that is not listed itself finds no factory.
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Fragment-typed injector that is set on the application as its fragment injector. It wraps a
   * second, separately built copy of the same 33 entries.
   */
  private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Wires every provider field. The anonymous factory providers come first because creating them
   * reads no other field. The service providers after them are ordered so that each provider
   * passed as an argument has already been assigned.
   */
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // Each get() creates a new LoginFragmentSubcomponentFactory and caches nothing, which is cheap
    // because the factory has no fields. Injecting the same fragment three times therefore builds
    // three factories and three subcomponents, but it assigns the same singleton objects every
    // time.
    this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentSubcomponent.Factory>() {
      @Override
      public LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }
    };
    this.selectCompanyFragmentSubcomponentFactoryProvider = new Provider<SelectCompanyFragmentSubcomponent.Factory>() {
      @Override
      public SelectCompanyFragmentSubcomponent.Factory get() {
        return new SelectCompanyFragmentSubcomponentFactory();
      }
    };
    this.downloadStockroomFragmentSubcomponentFactoryProvider = new Provider<DownloadStockroomFragmentSubcomponent.Factory>() {
      @Override
      public DownloadStockroomFragmentSubcomponent.Factory get() {
        return new DownloadStockroomFragmentSubcomponentFactory();
      }
    };
    this.selectStockroomFragmentSubcomponentFactoryProvider = new Provider<SelectStockroomFragmentSubcomponent.Factory>() {
      @Override
      public SelectStockroomFragmentSubcomponent.Factory get() {
        return new SelectStockroomFragmentSubcomponentFactory();
      }
    };
    this.selectAccountFragmentSubcomponentFactoryProvider = new Provider<SelectAccountFragmentSubcomponent.Factory>() {
      @Override
      public SelectAccountFragmentSubcomponent.Factory get() {
        return new SelectAccountFragmentSubcomponentFactory();
      }
    };
    this.homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
      @Override
      public HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    this.homeActivitySubcomponentFactoryProvider = new Provider<HomeActivitySubcomponent.Factory>() {
      @Override
      public HomeActivitySubcomponent.Factory get() {
        return new HomeActivitySubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.replenishFragmentSubcomponentFactoryProvider = new Provider<ReplenishFragmentSubcomponent.Factory>() {
      @Override
      public ReplenishFragmentSubcomponent.Factory get() {
        return new ReplenishFragmentSubcomponentFactory();
      }
    };
    this.requestReplenishFragmentSubcomponentFactoryProvider = new Provider<RequestReplenishFragmentSubcomponent.Factory>() {
      @Override
      public RequestReplenishFragmentSubcomponent.Factory get() {
        return new RequestReplenishFragmentSubcomponentFactory();
      }
    };
    this.receiveStockFragmentSubcomponentFactoryProvider = new Provider<ReceiveStockFragmentSubcomponent.Factory>() {
      @Override
      public ReceiveStockFragmentSubcomponent.Factory get() {
        return new ReceiveStockFragmentSubcomponentFactory();
      }
    };
    this.countStockFragmentSubcomponentFactoryProvider = new Provider<CountStockFragmentSubcomponent.Factory>() {
      @Override
      public CountStockFragmentSubcomponent.Factory get() {
        return new CountStockFragmentSubcomponentFactory();
      }
    };
    this.searchStockroomsFragmentSubcomponentFactoryProvider = new Provider<SearchStockroomsFragmentSubcomponent.Factory>() {
      @Override
      public SearchStockroomsFragmentSubcomponent.Factory get() {
        return new SearchStockroomsFragmentSubcomponentFactory();
      }
    };
    this.stockAddLotFragmentSubcomponentFactoryProvider = new Provider<StockAddLotFragmentSubcomponent.Factory>() {
      @Override
      public StockAddLotFragmentSubcomponent.Factory get() {
        return new StockAddLotFragmentSubcomponentFactory();
      }
    };
    this.takeStockFragmentSubcomponentFactoryProvider = new Provider<TakeStockFragmentSubcomponent.Factory>() {
      @Override
      public TakeStockFragmentSubcomponent.Factory get() {
        return new TakeStockFragmentSubcomponentFactory();
      }
    };
    this.stockHomeFragmentSubcomponentFactoryProvider = new Provider<StockHomeFragmentSubcomponent.Factory>() {
      @Override
      public StockHomeFragmentSubcomponent.Factory get() {
        return new StockHomeFragmentSubcomponentFactory();
      }
    };
    this.stockSumFragmentSubcomponentFactoryProvider = new Provider<StockSumFragmentSubcomponent.Factory>() {
      @Override
      public StockSumFragmentSubcomponent.Factory get() {
        return new StockSumFragmentSubcomponentFactory();
      }
    };
    this.scanSumFragmentSubcomponentFactoryProvider = new Provider<ScanSumFragmentSubcomponent.Factory>() {
      @Override
      public ScanSumFragmentSubcomponent.Factory get() {
        return new ScanSumFragmentSubcomponentFactory();
      }
    };
    this.suggestionDetailsFragmentSubcomponentFactoryProvider = new Provider<SuggestionDetailsFragmentSubcomponent.Factory>() {
      @Override
      public SuggestionDetailsFragmentSubcomponent.Factory get() {
        return new SuggestionDetailsFragmentSubcomponentFactory();
      }
    };
    this.sugRepOrderInfoFragmentSubcomponentFactoryProvider = new Provider<SugRepOrderInfoFragmentSubcomponent.Factory>() {
      @Override
      public SugRepOrderInfoFragmentSubcomponent.Factory get() {
        return new SugRepOrderInfoFragmentSubcomponentFactory();
      }
    };
    this.receiveOrderDetailsFragmentSubcomponentFactoryProvider = new Provider<ReceiveOrderDetailsFragmentSubcomponent.Factory>() {
      @Override
      public ReceiveOrderDetailsFragmentSubcomponent.Factory get() {
        return new ReceiveOrderDetailsFragmentSubcomponentFactory();
      }
    };
    this.orderInfoFragmentSubcomponentFactoryProvider = new Provider<OrderInfoFragmentSubcomponent.Factory>() {
      @Override
      public OrderInfoFragmentSubcomponent.Factory get() {
        return new OrderInfoFragmentSubcomponentFactory();
      }
    };
    this.sessionDetailsFragmentSubcomponentFactoryProvider = new Provider<SessionDetailsFragmentSubcomponent.Factory>() {
      @Override
      public SessionDetailsFragmentSubcomponent.Factory get() {
        return new SessionDetailsFragmentSubcomponentFactory();
      }
    };
    this.editItemCsFragmentSubcomponentFactoryProvider = new Provider<EditItemCsFragmentSubcomponent.Factory>() {
      @Override
      public EditItemCsFragmentSubcomponent.Factory get() {
        return new EditItemCsFragmentSubcomponentFactory();
      }
    };
    this.oneTimeOrderFragmentSubcomponentFactoryProvider = new Provider<OneTimeOrderFragmentSubcomponent.Factory>() {
      @Override
      public OneTimeOrderFragmentSubcomponent.Factory get() {
        return new OneTimeOrderFragmentSubcomponentFactory();
      }
    };
    this.productDetailsFragmentSubcomponentFactoryProvider = new Provider<ProductDetailsFragmentSubcomponent.Factory>() {
      @Override
      public ProductDetailsFragmentSubcomponent.Factory get() {
        return new ProductDetailsFragmentSubcomponentFactory();
      }
    };
    this.oneTimeOrderInfoFragmentSubcomponentFactoryProvider = new Provider<OneTimeOrderInfoFragmentSubcomponent.Factory>() {
      @Override
      public OneTimeOrderInfoFragmentSubcomponent.Factory get() {
        return new OneTimeOrderInfoFragmentSubcomponentFactory();
      }
    };
    this.testOneTimeOrderInfoFragmentSubcomponentFactoryProvider = new Provider<TestOneTimeOrderInfoFragmentSubcomponent.Factory>() {
      @Override
      public TestOneTimeOrderInfoFragmentSubcomponent.Factory get() {
        return new TestOneTimeOrderInfoFragmentSubcomponentFactory();
      }
    };
    this.stockQuantityDialogFragmentSubcomponentFactoryProvider = new Provider<StockQuantityDialogFragmentSubcomponent.Factory>() {
      @Override
      public StockQuantityDialogFragmentSubcomponent.Factory get() {
        return new StockQuantityDialogFragmentSubcomponentFactory();
      }
    };
    this.testStockHomeFragmentSubcomponentFactoryProvider = new Provider<TestStockHomeFragmentSubcomponent.Factory>() {
      @Override
      public TestStockHomeFragmentSubcomponent.Factory get() {
        return new TestStockHomeFragmentSubcomponentFactory();
      }
    };
    this.scanAndGoSummaryFragmentSubcomponentFactoryProvider = new Provider<ScanAndGoSummaryFragmentSubcomponent.Factory>() {
      @Override
      public ScanAndGoSummaryFragmentSubcomponent.Factory get() {
        return new ScanAndGoSummaryFragmentSubcomponentFactory();
      }
    };
    this.newsAndAnnouncementsFragmentSubcomponentFactoryProvider = new Provider<NewsAndAnnouncementsFragmentSubcomponent.Factory>() {
      @Override
      public NewsAndAnnouncementsFragmentSubcomponent.Factory get() {
        return new NewsAndAnnouncementsFragmentSubcomponentFactory();
      }
    };
    // Last factory provider. A new screen needs a field, a provider here, a map entry, and a
    // factory and subcomponent class below; without these, injecting that screen fails the class
    // lookup.
    this.emailDialogFragmentSubcomponentFactoryProvider = new Provider<EmailDialogFragmentSubcomponent.Factory>() {
      @Override
      public EmailDialogFragmentSubcomponent.Factory get() {
        return new EmailDialogFragmentSubcomponentFactory();
      }
    };
    // Wraps the Application so it can be passed where a Provider is expected. InstanceFactory
    // rejects null, and the Builder has already enforced non-null before this point.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Must be assigned before the preference store and view-model factory providers, which take it
    // as an argument. If it were moved below them, they would capture a null field.
    this.providesContextProvider = DoubleCheck.provider(
        AppModule_ProvidesContextFactory.create(appModuleParam, applicationProvider));
    // Reads only the Application, so its position relative to the Context provider does not
    // matter. It must still come before the preference store provider that consumes it.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(
        AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider));
    // Both inputs are DoubleCheck providers, so the store is built from the same Context and
    // SharedPreferences objects that other consumers receive.
    this.providesTFSUserSharedPreferencesProvider = DoubleCheck.provider(
        AppModule_ProvidesTFSUserSharedPreferencesFactory.create(
            appModuleParam, providesContextProvider, provideSharedPreferencesProvider));
    // Left unwrapped, so AppModule is asked for the path on each get(). It has to be assigned
    // before the database provider that consumes it.
    this.providesDatabasePathProvider =
        AppModule_ProvidesDatabasePathFactory.create(appModuleParam);
    // Memoized with DoubleCheck, so the database object is created at most once per component, on
    // the first get(), and later calls return that object. DoubleCheck locks during that first
    // creation, so concurrent first requests still produce one instance.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabaseFactory.create(
                appModuleParam, applicationProvider, providesDatabasePathProvider));
    // Memoized dispatcher. It is assigned before the repository provider below, which takes it as
    // an argument.
    this.providesDefaultDispatcherProvider = DoubleCheck.provider(
        AppModule_ProvidesDefaultDispatcherFactory.create(appModuleParam));
    // Unwrapped, so every get() constructs a new DatabaseRepository from the shared database and
    // dispatcher. Two consumers therefore hold different repository objects over the same
    // database.
    this.databaseRepositoryProvider =
      DatabaseRepository_Factory.create(provideDatabaseProvider, providesDefaultDispatcherProvider);
    // Memoized, so the view-model factory is created once, on the first request from either a
    // screen or provideULSmobileViewModelFactory. Its inputs are passed as providers, not
    // instances, which requires the repository, preference store and Context providers to be
    // assigned above this line.
    this.uLSMobileViewModelFactoryProvider =
      DoubleCheck.provider(
        ULSMobileViewModelFactory_Factory.create(
          databaseRepositoryProvider, providesTFSUserSharedPreferencesProvider, providesContextProvider));
  }

  /**
   * The application passes itself in here. Screens cannot be injected through the application's
   * injectors until this has run, because those injectors are only set during this call.
   */
  @Override
  public void inject(ULSInventoryApplication app) {
    injectULSInventoryApplication(app);
  }

  /**
   * Creates a new repository on every call instead of reading databaseRepositoryProvider. Both
   * paths share the memoized database and dispatcher, so results from the two paths differ only in
   * the repository object itself.
   */
  @Override
  public DatabaseRepository provideDataBaseRepository() {
    return new DatabaseRepository(provideDatabaseProvider.get(), providesDefaultDispatcherProvider.get());
  }

  /**
   * Returns the memoized factory, the same object that every screen receives.
   */
  @Override
  public ULSMobileViewModelFactory provideULSmobileViewModelFactory() {
    return uLSMobileViewModelFactoryProvider.get();
  }

  /**
   * Sets three members on the application. The two dispatching injectors are built fresh on each
   * call, so injecting the application twice replaces them with new but equivalent injectors,
   * while the preference store stays the same memoized instance.
   */
  private ULSInventoryApplication injectULSInventoryApplication(ULSInventoryApplication instance) {
    ULSInventoryApplication_MembersInjector.injectActivityInjector(
        instance, dispatchingAndroidInjectorOfObject());
    // If nothing has requested the preference store yet, this get() creates it, so it exists by
    // the time the application's injection returns.
    ULSInventoryApplication_MembersInjector.injectTfsUserSharedPreferences(
        instance, providesTFSUserSharedPreferencesProvider.get());
    ULSInventoryApplication_MembersInjector.injectFragmentInjector(
        instance, dispatchingAndroidInjectorOfFragment());
    return instance;
  }

  /**
   * Collects the single required input. Calling application(...) twice keeps the last value.
   * build() can be called more than once, and each call yields an independent component with its
   * own singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Throws NullPointerException immediately for null, so the failure surfaces at the setter
      // instead of later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Application if application(...) was never called on
      // this Builder.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // A new AppModule is created here and the Builder offers no way to pass one in, so the
      // module's providers cannot be replaced through this Builder.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }

  /**
   * Field-less factory. The dispatching injector gets it from
   * loginFragmentSubcomponentFactoryProvider each time a LoginFragment is injected, calls create
   * with the fragment, and then injects through the returned subcomponent.
   */
  private final class LoginFragmentSubcomponentFactory
      implements LoginFragmentSubcomponent.Factory {
    @Override
    public LoginFragmentSubcomponent create(LoginFragment fragment) {
      // The subcomponent does not keep the fragment, but this check still makes a null fragment
      // fail here with NullPointerException rather than inside the member injector.
      Preconditions.checkNotNull(fragment);
      return new LoginFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Has no state of its own. As an inner class it reads the component's providers, so every
   * LoginFragment gets the component-wide singletons rather than per-screen copies.
   */
  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    /**
     * The fragment argument is not stored. Injection works on the instance passed to inject
     * instead.
     */
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * Writes the preference store and then the view-model factory. The two writes do not depend on
     * each other, so their order does not change the result. Each get() returns a memoized object,
     * so injecting the same fragment again assigns the same references.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      LoginFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the login factory: a null check followed by a new subcomponent for each create
   * call.
   */
  private final class SelectCompanyFragmentSubcomponentFactory
      implements SelectCompanyFragmentSubcomponent.Factory {
    @Override
    public SelectCompanyFragmentSubcomponent create(SelectCompanyFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectCompanyFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless, like every subcomponent here. A new instance exists only for the length of one
   * injection.
   */
  private final class SelectCompanyFragmentSubcomponentImpl
      implements SelectCompanyFragmentSubcomponent {
    private SelectCompanyFragmentSubcomponentImpl(SelectCompanyFragment fragment) {}

    @Override
    public void inject(SelectCompanyFragment fragment) {
      injectSelectCompanyFragment(fragment);
    }

    /**
     * Sets the preference store and the view-model factory through SelectCompanyFragment's member
     * injector. Both values are shared with every other screen.
     */
    private SelectCompanyFragment injectSelectCompanyFragment(SelectCompanyFragment instance) {
      SelectCompanyFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SelectCompanyFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Paired with DownloadStockroomFragment in the class map. The key's type and this factory's
   * create parameter must name the same class.
   */
  private final class DownloadStockroomFragmentSubcomponentFactory
      implements DownloadStockroomFragmentSubcomponent.Factory {
    @Override
    public DownloadStockroomFragmentSubcomponent create(DownloadStockroomFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DownloadStockroomFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DownloadStockroomFragmentSubcomponentImpl
      implements DownloadStockroomFragmentSubcomponent {
    private DownloadStockroomFragmentSubcomponentImpl(DownloadStockroomFragment fragment) {}

    @Override
    public void inject(DownloadStockroomFragment fragment) {
      injectDownloadStockroomFragment(fragment);
    }

    /**
     * Sets the view-model factory before the preference store, the reverse of the login screen.
     * The values are independent, so the order has no effect on the fragment.
     */
    private DownloadStockroomFragment injectDownloadStockroomFragment(
        DownloadStockroomFragment instance) {
      DownloadStockroomFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      DownloadStockroomFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Resolved through the class map when a SelectStockroomFragment is injected. A null fragment
   * fails in create before any subcomponent is made.
   */
  private final class SelectStockroomFragmentSubcomponentFactory
      implements SelectStockroomFragmentSubcomponent.Factory {
    @Override
    public SelectStockroomFragmentSubcomponent create(SelectStockroomFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectStockroomFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SelectStockroomFragmentSubcomponentImpl
      implements SelectStockroomFragmentSubcomponent {
    private SelectStockroomFragmentSubcomponentImpl(SelectStockroomFragment fragment) {}

    @Override
    public void inject(SelectStockroomFragment fragment) {
      injectSelectStockroomFragment(fragment);
    }

    /**
     * Gives the stockroom picker the shared preference store and the view-model factory. Both are
     * created on first use if no earlier screen has requested them.
     */
    private SelectStockroomFragment injectSelectStockroomFragment(
        SelectStockroomFragment instance) {
      SelectStockroomFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SelectStockroomFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Returns a new subcomponent for each SelectAccountFragment injection, after rejecting null.
   */
  private final class SelectAccountFragmentSubcomponentFactory
      implements SelectAccountFragmentSubcomponent.Factory {
    @Override
    public SelectAccountFragmentSubcomponent create(SelectAccountFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectAccountFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SelectAccountFragmentSubcomponentImpl
      implements SelectAccountFragmentSubcomponent {
    private SelectAccountFragmentSubcomponentImpl(SelectAccountFragment fragment) {}

    @Override
    public void inject(SelectAccountFragment fragment) {
      injectSelectAccountFragment(fragment);
    }

    /**
     * Assigns the two singletons to the account picker. Repeated injection overwrites them with
     * the same references.
     */
    private SelectAccountFragment injectSelectAccountFragment(SelectAccountFragment instance) {
      SelectAccountFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SelectAccountFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for HomeFragment entries in the class map. Like the others, it is rebuilt by its
   * provider on every lookup.
   */
  private final class HomeFragmentSubcomponentFactory
      implements HomeFragmentSubcomponent.Factory {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Sets the preference store first and then the view-model factory, both memoized, so this
     * fragment shares them with the activity screens.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      HomeFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Its create parameter is a HomeActivity even though it is named fragment. The class map links
   * this factory to HomeActivity.class.
   */
  private final class HomeActivitySubcomponentFactory
      implements HomeActivitySubcomponent.Factory {
    @Override
    public HomeActivitySubcomponent create(HomeActivity fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeActivitySubcomponentImpl(fragment);
    }
  }

  private final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivity fragment) {}

    @Override
    public void inject(HomeActivity fragment) {
      injectHomeActivity(fragment);
    }

    /**
     * Sets the view-model factory and the preference store. A recreated activity is a new
     * instance, so it has to be injected again to receive the same singletons.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      HomeActivity_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory behind the MainActivity map entry. It null-checks the activity and returns a new
   * subcomponent.
   */
  private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainActivitySubcomponentImpl(fragment);
    }
  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity fragment) {}

    @Override
    public void inject(MainActivity fragment) {
      injectMainActivity(fragment);
    }

    /**
     * Gives MainActivity the same memoized view-model factory and preference store that the
     * fragments receive. The two values are independent, so the order of the calls does not
     * matter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Create checks the ReplenishFragment for null and wraps nothing else; the subcomponent holds no
   * reference to it.
   */
  private final class ReplenishFragmentSubcomponentFactory
      implements ReplenishFragmentSubcomponent.Factory {
    @Override
    public ReplenishFragmentSubcomponent create(ReplenishFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReplenishFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ReplenishFragmentSubcomponentImpl implements ReplenishFragmentSubcomponent {
    private ReplenishFragmentSubcomponentImpl(ReplenishFragment fragment) {}

    @Override
    public void inject(ReplenishFragment fragment) {
      injectReplenishFragment(fragment);
    }

    /**
     * Writes the shared preference store and view-model factory into ReplenishFragment through its
     * member injector.
     */
    private ReplenishFragment injectReplenishFragment(ReplenishFragment instance) {
      ReplenishFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      ReplenishFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for RequestReplenishFragment. The map key RequestReplenishFragment.class must point at
   * this factory's provider for injection to reach it.
   */
  private final class RequestReplenishFragmentSubcomponentFactory
      implements RequestReplenishFragmentSubcomponent.Factory {
    @Override
    public RequestReplenishFragmentSubcomponent create(RequestReplenishFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RequestReplenishFragmentSubcomponentImpl(fragment);
    }
  }

  private final class RequestReplenishFragmentSubcomponentImpl
      implements RequestReplenishFragmentSubcomponent {
    private RequestReplenishFragmentSubcomponentImpl(RequestReplenishFragment fragment) {}

    @Override
    public void inject(RequestReplenishFragment fragment) {
      injectRequestReplenishFragment(fragment);
    }

    /**
     * Same two members as the replenish screen: the preference store first, then the view-model
     * factory.
     */
    private RequestReplenishFragment injectRequestReplenishFragment(
        RequestReplenishFragment instance) {
      RequestReplenishFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      RequestReplenishFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Null check, then a new subcomponent, for each ReceiveStockFragment injection.
   */
  private final class ReceiveStockFragmentSubcomponentFactory
      implements ReceiveStockFragmentSubcomponent.Factory {
    @Override
    public ReceiveStockFragmentSubcomponent create(ReceiveStockFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReceiveStockFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ReceiveStockFragmentSubcomponentImpl
      implements ReceiveStockFragmentSubcomponent {
    private ReceiveStockFragmentSubcomponentImpl(ReceiveStockFragment fragment) {}

    @Override
    public void inject(ReceiveStockFragment fragment) {
      injectReceiveStockFragment(fragment);
    }

    /**
     * Gives ReceiveStockFragment the shared preference store and view-model factory.
     */
    private ReceiveStockFragment injectReceiveStockFragment(ReceiveStockFragment instance) {
      ReceiveStockFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      ReceiveStockFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for CountStockFragment. Each lookup through the dispatching injector yields a new
   * instance from its provider.
   */
  private final class CountStockFragmentSubcomponentFactory
      implements CountStockFragmentSubcomponent.Factory {
    @Override
    public CountStockFragmentSubcomponent create(CountStockFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CountStockFragmentSubcomponentImpl(fragment);
    }
  }

  private final class CountStockFragmentSubcomponentImpl
      implements CountStockFragmentSubcomponent {
    private CountStockFragmentSubcomponentImpl(CountStockFragment fragment) {}

    @Override
    public void inject(CountStockFragment fragment) {
      injectCountStockFragment(fragment);
    }

    /**
     * Assigns the preference store and view-model factory. Both come from DoubleCheck providers,
     * so the values are the same objects across all screens.
     */
    private CountStockFragment injectCountStockFragment(CountStockFragment instance) {
      CountStockFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      CountStockFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for SearchStockroomsFragment. Null fails in create with NullPointerException.
   */
  private final class SearchStockroomsFragmentSubcomponentFactory
      implements SearchStockroomsFragmentSubcomponent.Factory {
    @Override
    public SearchStockroomsFragmentSubcomponent create(SearchStockroomsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchStockroomsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SearchStockroomsFragmentSubcomponentImpl
      implements SearchStockroomsFragmentSubcomponent {
    private SearchStockroomsFragmentSubcomponentImpl(SearchStockroomsFragment fragment) {}

    @Override
    public void inject(SearchStockroomsFragment fragment) {
      injectSearchStockroomsFragment(fragment);
    }

    /**
     * Sets the view-model factory before the preference store; the order is free because neither
     * write reads the other.
     */
    private SearchStockroomsFragment injectSearchStockroomsFragment(
        SearchStockroomsFragment instance) {
      SearchStockroomsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      SearchStockroomsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for StockAddLotFragment, resolved through the class map like the rest.
   */
  private final class StockAddLotFragmentSubcomponentFactory
      implements StockAddLotFragmentSubcomponent.Factory {
    @Override
    public StockAddLotFragmentSubcomponent create(StockAddLotFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StockAddLotFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StockAddLotFragmentSubcomponentImpl
      implements StockAddLotFragmentSubcomponent {
    private StockAddLotFragmentSubcomponentImpl(StockAddLotFragment fragment) {}

    @Override
    public void inject(StockAddLotFragment fragment) {
      injectStockAddLotFragment(fragment);
    }

    /**
     * Sets only the view-model factory. This screen is not given the preference store by this
     * component.
     */
    private StockAddLotFragment injectStockAddLotFragment(StockAddLotFragment instance) {
      StockAddLotFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for TakeStockFragment: a null check, then a new subcomponent.
   */
  private final class TakeStockFragmentSubcomponentFactory
      implements TakeStockFragmentSubcomponent.Factory {
    @Override
    public TakeStockFragmentSubcomponent create(TakeStockFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TakeStockFragmentSubcomponentImpl(fragment);
    }
  }

  private final class TakeStockFragmentSubcomponentImpl implements TakeStockFragmentSubcomponent {
    private TakeStockFragmentSubcomponentImpl(TakeStockFragment fragment) {}

    @Override
    public void inject(TakeStockFragment fragment) {
      injectTakeStockFragment(fragment);
    }

    /**
     * View-model factory first, then preference store, both the component's shared instances.
     */
    private TakeStockFragment injectTakeStockFragment(TakeStockFragment instance) {
      TakeStockFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      TakeStockFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for StockHomeFragment. TestStockHomeFragment has a separate map entry and factory,
   * because lookup is by exact class.
   */
  private final class StockHomeFragmentSubcomponentFactory
      implements StockHomeFragmentSubcomponent.Factory {
    @Override
    public StockHomeFragmentSubcomponent create(StockHomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StockHomeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StockHomeFragmentSubcomponentImpl implements StockHomeFragmentSubcomponent {
    private StockHomeFragmentSubcomponentImpl(StockHomeFragment fragment) {}

    @Override
    public void inject(StockHomeFragment fragment) {
      injectStockHomeFragment(fragment);
    }

    /**
     * Sets the preference store and view-model factory. The test variant below uses the same two
     * member-injector calls.
     */
    private StockHomeFragment injectStockHomeFragment(StockHomeFragment instance) {
      StockHomeFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      StockHomeFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for StockSumFragment, obtained fresh from its provider on each lookup.
   */
  private final class StockSumFragmentSubcomponentFactory
      implements StockSumFragmentSubcomponent.Factory {
    @Override
    public StockSumFragmentSubcomponent create(StockSumFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StockSumFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StockSumFragmentSubcomponentImpl implements StockSumFragmentSubcomponent {
    private StockSumFragmentSubcomponentImpl(StockSumFragment fragment) {}

    @Override
    public void inject(StockSumFragment fragment) {
      injectStockSumFragment(fragment);
    }

    /**
     * Gives StockSumFragment the shared preference store and view-model factory.
     */
    private StockSumFragment injectStockSumFragment(StockSumFragment instance) {
      StockSumFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      StockSumFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for ScanSumFragment. Null is rejected before a subcomponent exists.
   */
  private final class ScanSumFragmentSubcomponentFactory
      implements ScanSumFragmentSubcomponent.Factory {
    @Override
    public ScanSumFragmentSubcomponent create(ScanSumFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScanSumFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ScanSumFragmentSubcomponentImpl implements ScanSumFragmentSubcomponent {
    private ScanSumFragmentSubcomponentImpl(ScanSumFragment fragment) {}

    @Override
    public void inject(ScanSumFragment fragment) {
      injectScanSumFragment(fragment);
    }

    /**
     * Assigns the two memoized singletons to ScanSumFragment in the usual order: preference store,
     * then view-model factory.
     */
    private ScanSumFragment injectScanSumFragment(ScanSumFragment instance) {
      ScanSumFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      ScanSumFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for SuggestionDetailsFragment, keyed by that class in the map.
   */
  private final class SuggestionDetailsFragmentSubcomponentFactory
      implements SuggestionDetailsFragmentSubcomponent.Factory {
    @Override
    public SuggestionDetailsFragmentSubcomponent create(SuggestionDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SuggestionDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SuggestionDetailsFragmentSubcomponentImpl
      implements SuggestionDetailsFragmentSubcomponent {
    private SuggestionDetailsFragmentSubcomponentImpl(SuggestionDetailsFragment fragment) {}

    @Override
    public void inject(SuggestionDetailsFragment fragment) {
      injectSuggestionDetailsFragment(fragment);
    }

    /**
     * Sets the preference store and view-model factory for the suggestion details screen.
     */
    private SuggestionDetailsFragment injectSuggestionDetailsFragment(
        SuggestionDetailsFragment instance) {
      SuggestionDetailsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SuggestionDetailsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for SugRepOrderInfoFragment: a null check and a new subcomponent per injection.
   */
  private final class SugRepOrderInfoFragmentSubcomponentFactory
      implements SugRepOrderInfoFragmentSubcomponent.Factory {
    @Override
    public SugRepOrderInfoFragmentSubcomponent create(SugRepOrderInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SugRepOrderInfoFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SugRepOrderInfoFragmentSubcomponentImpl
      implements SugRepOrderInfoFragmentSubcomponent {
    private SugRepOrderInfoFragmentSubcomponentImpl(SugRepOrderInfoFragment fragment) {}

    @Override
    public void inject(SugRepOrderInfoFragment fragment) {
      injectSugRepOrderInfoFragment(fragment);
    }

    /**
     * Gives SugRepOrderInfoFragment the shared preference store and view-model factory.
     */
    private SugRepOrderInfoFragment injectSugRepOrderInfoFragment(
        SugRepOrderInfoFragment instance) {
      SugRepOrderInfoFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SugRepOrderInfoFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for ReceiveOrderDetailsFragment, reached through its class-map entry.
   */
  private final class ReceiveOrderDetailsFragmentSubcomponentFactory
      implements ReceiveOrderDetailsFragmentSubcomponent.Factory {
    @Override
    public ReceiveOrderDetailsFragmentSubcomponent create(ReceiveOrderDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReceiveOrderDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ReceiveOrderDetailsFragmentSubcomponentImpl
      implements ReceiveOrderDetailsFragmentSubcomponent {
    private ReceiveOrderDetailsFragmentSubcomponentImpl(ReceiveOrderDetailsFragment fragment) {}

    @Override
    public void inject(ReceiveOrderDetailsFragment fragment) {
      injectReceiveOrderDetailsFragment(fragment);
    }

    /**
     * Sets only the view-model factory. Unlike ReceiveStockFragment, this screen does not receive
     * the preference store here.
     */
    private ReceiveOrderDetailsFragment injectReceiveOrderDetailsFragment(
        ReceiveOrderDetailsFragment instance) {
      ReceiveOrderDetailsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for OrderInfoFragment. A null fragment fails in create.
   */
  private final class OrderInfoFragmentSubcomponentFactory
      implements OrderInfoFragmentSubcomponent.Factory {
    @Override
    public OrderInfoFragmentSubcomponent create(OrderInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OrderInfoFragmentSubcomponentImpl(fragment);
    }
  }

  private final class OrderInfoFragmentSubcomponentImpl implements OrderInfoFragmentSubcomponent {
    private OrderInfoFragmentSubcomponentImpl(OrderInfoFragment fragment) {}

    @Override
    public void inject(OrderInfoFragment fragment) {
      injectOrderInfoFragment(fragment);
    }

    /**
     * Assigns the preference store and the view-model factory to OrderInfoFragment.
     */
    private OrderInfoFragment injectOrderInfoFragment(OrderInfoFragment instance) {
      OrderInfoFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      OrderInfoFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for SessionDetailsFragment, obtained anew from its provider on every lookup.
   */
  private final class SessionDetailsFragmentSubcomponentFactory
      implements SessionDetailsFragmentSubcomponent.Factory {
    @Override
    public SessionDetailsFragmentSubcomponent create(SessionDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SessionDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SessionDetailsFragmentSubcomponentImpl
      implements SessionDetailsFragmentSubcomponent {
    private SessionDetailsFragmentSubcomponentImpl(SessionDetailsFragment fragment) {}

    @Override
    public void inject(SessionDetailsFragment fragment) {
      injectSessionDetailsFragment(fragment);
    }

    /**
     * Gives SessionDetailsFragment the two shared singletons, preference store first.
     */
    private SessionDetailsFragment injectSessionDetailsFragment(SessionDetailsFragment instance) {
      SessionDetailsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      SessionDetailsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for EditItemCsFragment, resolved by exact class through the map.
   */
  private final class EditItemCsFragmentSubcomponentFactory
      implements EditItemCsFragmentSubcomponent.Factory {
    @Override
    public EditItemCsFragmentSubcomponent create(EditItemCsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditItemCsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EditItemCsFragmentSubcomponentImpl
      implements EditItemCsFragmentSubcomponent {
    private EditItemCsFragmentSubcomponentImpl(EditItemCsFragment fragment) {}

    @Override
    public void inject(EditItemCsFragment fragment) {
      injectEditItemCsFragment(fragment);
    }

    /**
     * Sets only the preference store. No view-model factory is injected into this screen by this
     * component.
     */
    private EditItemCsFragment injectEditItemCsFragment(EditItemCsFragment instance) {
      EditItemCsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for OneTimeOrderFragment: a null check, then a new subcomponent.
   */
  private final class OneTimeOrderFragmentSubcomponentFactory
      implements OneTimeOrderFragmentSubcomponent.Factory {
    @Override
    public OneTimeOrderFragmentSubcomponent create(OneTimeOrderFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OneTimeOrderFragmentSubcomponentImpl(fragment);
    }
  }

  private final class OneTimeOrderFragmentSubcomponentImpl
      implements OneTimeOrderFragmentSubcomponent {
    private OneTimeOrderFragmentSubcomponentImpl(OneTimeOrderFragment fragment) {}

    @Override
    public void inject(OneTimeOrderFragment fragment) {
      injectOneTimeOrderFragment(fragment);
    }

    /**
     * Sets the view-model factory and then the preference store, both component-wide instances.
     */
    private OneTimeOrderFragment injectOneTimeOrderFragment(OneTimeOrderFragment instance) {
      OneTimeOrderFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      OneTimeOrderFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for ProductDetailsFragment, keyed by that class in the shared map.
   */
  private final class ProductDetailsFragmentSubcomponentFactory
      implements ProductDetailsFragmentSubcomponent.Factory {
    @Override
    public ProductDetailsFragmentSubcomponent create(ProductDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProductDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ProductDetailsFragmentSubcomponentImpl
      implements ProductDetailsFragmentSubcomponent {
    private ProductDetailsFragmentSubcomponentImpl(ProductDetailsFragment fragment) {}

    @Override
    public void inject(ProductDetailsFragment fragment) {
      injectProductDetailsFragment(fragment);
    }

    /**
     * Gives ProductDetailsFragment the view-model factory and the preference store.
     */
    private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
      ProductDetailsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      ProductDetailsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for OneTimeOrderInfoFragment. The test subclass has its own entry and does not fall
   * back to this one.
   */
  private final class OneTimeOrderInfoFragmentSubcomponentFactory
      implements OneTimeOrderInfoFragmentSubcomponent.Factory {
    @Override
    public OneTimeOrderInfoFragmentSubcomponent create(OneTimeOrderInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OneTimeOrderInfoFragmentSubcomponentImpl(fragment);
    }
  }

  private final class OneTimeOrderInfoFragmentSubcomponentImpl
      implements OneTimeOrderInfoFragmentSubcomponent {
    private OneTimeOrderInfoFragmentSubcomponentImpl(OneTimeOrderInfoFragment fragment) {}

    @Override
    public void inject(OneTimeOrderInfoFragment fragment) {
      injectOneTimeOrderInfoFragment(fragment);
    }

    /**
     * Sets the view-model factory and the preference store through OneTimeOrderInfoFragment's
     * member injector, the same calls the test subclass reuses.
     */
    private OneTimeOrderInfoFragment injectOneTimeOrderInfoFragment(
        OneTimeOrderInfoFragment instance) {
      OneTimeOrderInfoFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      OneTimeOrderInfoFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for TestOneTimeOrderInfoFragment. It needs its own map entry because lookup uses the
   * exact class, not its parent.
   */
  private final class TestOneTimeOrderInfoFragmentSubcomponentFactory
      implements TestOneTimeOrderInfoFragmentSubcomponent.Factory {
    @Override
    public TestOneTimeOrderInfoFragmentSubcomponent create(TestOneTimeOrderInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TestOneTimeOrderInfoFragmentSubcomponentImpl(fragment);
    }
  }

  private final class TestOneTimeOrderInfoFragmentSubcomponentImpl
      implements TestOneTimeOrderInfoFragmentSubcomponent {
    private TestOneTimeOrderInfoFragmentSubcomponentImpl(TestOneTimeOrderInfoFragment fragment) {}

    @Override
    public void inject(TestOneTimeOrderInfoFragment fragment) {
      injectTestOneTimeOrderInfoFragment(fragment);
    }

    /**
     * Calls OneTimeOrderInfoFragment's member injector, which compiles only because
     * TestOneTimeOrderInfoFragment is a subtype of OneTimeOrderInfoFragment. The test screen
     * therefore receives the view-model factory and preference store through the parent's
     * injection methods.
     */
    private TestOneTimeOrderInfoFragment injectTestOneTimeOrderInfoFragment(
        TestOneTimeOrderInfoFragment instance) {
      OneTimeOrderInfoFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      OneTimeOrderInfoFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for StockQuantityDialogFragment. It still null-checks the dialog even though the
   * subcomponent does nothing with it.
   */
  private final class StockQuantityDialogFragmentSubcomponentFactory
      implements StockQuantityDialogFragmentSubcomponent.Factory {
    @Override
    public StockQuantityDialogFragmentSubcomponent create(StockQuantityDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StockQuantityDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StockQuantityDialogFragmentSubcomponentImpl
      implements StockQuantityDialogFragmentSubcomponent {
    private StockQuantityDialogFragmentSubcomponentImpl(StockQuantityDialogFragment fragment) {}

    /**
     * Empty body: injecting the dialog runs the lookup and creates a subcomponent but sets nothing
     * on the dialog.
     */
    @Override
    public void inject(StockQuantityDialogFragment fragment) {}
  }

  /**
   * Factory for TestStockHomeFragment, separate from the StockHomeFragment factory because keys
   * match exact classes.
   */
  private final class TestStockHomeFragmentSubcomponentFactory
      implements TestStockHomeFragmentSubcomponent.Factory {
    @Override
    public TestStockHomeFragmentSubcomponent create(TestStockHomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TestStockHomeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class TestStockHomeFragmentSubcomponentImpl
      implements TestStockHomeFragmentSubcomponent {
    private TestStockHomeFragmentSubcomponentImpl(TestStockHomeFragment fragment) {}

    @Override
    public void inject(TestStockHomeFragment fragment) {
      injectTestStockHomeFragment(fragment);
    }

    /**
     * Uses StockHomeFragment's member injector, which requires TestStockHomeFragment to be a
     * StockHomeFragment subtype. The test screen gets the same preference store and view-model
     * factory as the real one.
     */
    private TestStockHomeFragment injectTestStockHomeFragment(TestStockHomeFragment instance) {
      StockHomeFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      StockHomeFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for ScanAndGoSummaryFragment, reached through its class-map entry.
   */
  private final class ScanAndGoSummaryFragmentSubcomponentFactory
      implements ScanAndGoSummaryFragmentSubcomponent.Factory {
    @Override
    public ScanAndGoSummaryFragmentSubcomponent create(ScanAndGoSummaryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ScanAndGoSummaryFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ScanAndGoSummaryFragmentSubcomponentImpl
      implements ScanAndGoSummaryFragmentSubcomponent {
    private ScanAndGoSummaryFragmentSubcomponentImpl(ScanAndGoSummaryFragment fragment) {}

    @Override
    public void inject(ScanAndGoSummaryFragment fragment) {
      injectScanAndGoSummaryFragment(fragment);
    }

    /**
     * Sets only the preference store. This summary screen receives no view-model factory from this
     * component.
     */
    private ScanAndGoSummaryFragment injectScanAndGoSummaryFragment(
        ScanAndGoSummaryFragment instance) {
      ScanAndGoSummaryFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Factory for NewsAndAnnouncementsFragment: a null check and a new subcomponent per injection.
   */
  private final class NewsAndAnnouncementsFragmentSubcomponentFactory
      implements NewsAndAnnouncementsFragmentSubcomponent.Factory {
    @Override
    public NewsAndAnnouncementsFragmentSubcomponent create(
        NewsAndAnnouncementsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewsAndAnnouncementsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class NewsAndAnnouncementsFragmentSubcomponentImpl
      implements NewsAndAnnouncementsFragmentSubcomponent {
    private NewsAndAnnouncementsFragmentSubcomponentImpl(NewsAndAnnouncementsFragment fragment) {}

    @Override
    public void inject(NewsAndAnnouncementsFragment fragment) {
      injectNewsAndAnnouncementsFragment(fragment);
    }

    /**
     * Gives the news screen the shared preference store and then the view-model factory.
     */
    private NewsAndAnnouncementsFragment injectNewsAndAnnouncementsFragment(
        NewsAndAnnouncementsFragment instance) {
      NewsAndAnnouncementsFragment_MembersInjector.injectUserSharedPrefs(
          instance, providesTFSUserSharedPreferencesProvider.get());
      NewsAndAnnouncementsFragment_MembersInjector.injectViewModelFactory(
          instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for EmailDialogFragment, the last entry in the class map.
   */
  private final class EmailDialogFragmentSubcomponentFactory
      implements EmailDialogFragmentSubcomponent.Factory {
    @Override
    public EmailDialogFragmentSubcomponent create(EmailDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EmailDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EmailDialogFragmentSubcomponentImpl
      implements EmailDialogFragmentSubcomponent {
    private EmailDialogFragmentSubcomponentImpl(EmailDialogFragment fragment) {}

    @Override
    public void inject(EmailDialogFragment fragment) {
      injectEmailDialogFragment(fragment);
    }

    /**
     * Sets only the view-model factory on the email dialog. As with every screen here, repeated
     * injection assigns the same memoized object.
     */
    private EmailDialogFragment injectEmailDialogFragment(EmailDialogFragment instance) {
      EmailDialogFragment_MembersInjector.injectViewModelFactory(
        instance, uLSMobileViewModelFactoryProvider.get());
      return instance;
    }
  }
}
