/*
 * Maps layout resource ids and view tags to data binding classes for this app's layouts, and maps
 * bindable property ids back to their names. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout id
 * into a local constant from 1 to 22. The single-view getDataBinder switches on that constant,
 * checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching BindingImpl. getLayoutId runs the other way, from tag string to layout id, through
 * InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and collectDependencies returns
 * one further mapper from the base adapters library.
 */
package com.brironia.mobile.android.ulsinventory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brironia.mobile.android.ulsinventory.databinding.ActivityBaseDrawerBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.CountTakeStockFragmentLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.DownloadStockroomLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.HomeFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.ItemAccountBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.ItemProductDetailsBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.ItemStockroomBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.ItemSuggestedReplenishmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.LoginLayoutEuBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.OrderInfoLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.RequestReplenishLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SearchStockroomsFragmentLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SelectAccountFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SelectCompanyLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SelectStockroomsLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.StockEditItemCsFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.StockEditItemTsFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.StockSumFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SuggestedReplenishmentLayoutBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SuggestionDetailsFragmentBindingImpl;
import com.brironia.mobile.android.ulsinventory.databinding.SuggestionItemsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in three places that must agree: a LAYOUT_ constant with its
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag key in
 * InnerLayoutIdLookup. Leaving a layout out of one of them makes that path return 0 or null for
 * it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * an unknown layout in the > 0 checks below. Each value must stay unique and positive.
   */
  private static final int LAYOUT_ACTIVITYBASEDRAWER = 1;

  private static final int LAYOUT_COUNTTAKESTOCKFRAGMENTLAYOUT = 2;

  private static final int LAYOUT_DOWNLOADSTOCKROOMLAYOUT = 3;

  private static final int LAYOUT_HOMEFRAGMENT = 4;

  private static final int LAYOUT_ITEMACCOUNT = 5;

  private static final int LAYOUT_ITEMPRODUCTDETAILS = 6;

  private static final int LAYOUT_ITEMSTOCKROOM = 7;

  private static final int LAYOUT_ITEMSUGGESTEDREPLENISHMENT = 8;

  private static final int LAYOUT_LOGINLAYOUT = 9;

  private static final int LAYOUT_LOGINLAYOUTEU = 10;

  private static final int LAYOUT_ORDERINFOLAYOUT = 11;

  private static final int LAYOUT_REQUESTREPLENISHLAYOUT = 12;

  private static final int LAYOUT_SEARCHSTOCKROOMSFRAGMENTLAYOUT = 13;

  private static final int LAYOUT_SELECTACCOUNTFRAGMENT = 14;

  private static final int LAYOUT_SELECTCOMPANYLAYOUT = 15;

  private static final int LAYOUT_SELECTSTOCKROOMSLAYOUT = 16;

  private static final int LAYOUT_STOCKEDITITEMCSFRAGMENT = 17;

  private static final int LAYOUT_STOCKEDITITEMTSFRAGMENT = 18;

  private static final int LAYOUT_STOCKSUMFRAGMENT = 19;

  private static final int LAYOUT_SUGGESTEDREPLENISHMENTLAYOUT = 20;

  private static final int LAYOUT_SUGGESTIONDETAILSFRAGMENT = 21;

  private static final int LAYOUT_SUGGESTIONITEMSITEM = 22;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants; the initial capacity of 22 matches
   * the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_drawer, LAYOUT_ACTIVITYBASEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.count_take_stock_fragment_layout, LAYOUT_COUNTTAKESTOCKFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_stockroom_layout, LAYOUT_DOWNLOADSTOCKROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_details, LAYOUT_ITEMPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stockroom, LAYOUT_ITEMSTOCKROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_replenishment, LAYOUT_ITEMSUGGESTEDREPLENISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_layout_eu, LAYOUT_LOGINLAYOUTEU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_layout, LAYOUT_ORDERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_replenish_layout, LAYOUT_REQUESTREPLENISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stockrooms_fragment_layout, LAYOUT_SEARCHSTOCKROOMSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_account_fragment, LAYOUT_SELECTACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_company_layout, LAYOUT_SELECTCOMPANYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_stockrooms_layout, LAYOUT_SELECTSTOCKROOMSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_edit_item_cs_fragment, LAYOUT_STOCKEDITITEMCSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_edit_item_ts_fragment, LAYOUT_STOCKEDITITEMTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_sum_fragment, LAYOUT_STOCKSUMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_replenishment_layout, LAYOUT_SUGGESTEDREPLENISHMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggestion_details_fragment, LAYOUT_SUGGESTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggestion_items_item, LAYOUT_SUGGESTIONITEMSITEM);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of the 22 known
   * layouts. Example: R.layout.home_fragment looks up to 4, the tag must then equal
   * "layout/home_fragment_0", and a new HomeFragmentBindingImpl over that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table comes back as 0, the default of SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts, so an untagged view with an unknown layout id still
    // gets null rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before the switch, with a plain
      // RuntimeException rather than an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case calls equals on a String constant, so a tag of another type or with another
      // name never matches. It falls through to that case's IllegalArgumentException, whose
      // message includes the received tag's string form.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEDRAWER: {
          if ("layout/activity_base_drawer_0".equals(tag)) {
            return new ActivityBaseDrawerBindingImpl(component, view);
          }
          // Example: layoutId R.layout.activity_base_drawer with a view tagged
          // "layout/home_fragment_0" reaches this throw, since the tag must name the same layout
          // as the id.
          throw new IllegalArgumentException("The tag for activity_base_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTTAKESTOCKFRAGMENTLAYOUT: {
          if ("layout/count_take_stock_fragment_layout_0".equals(tag)) {
            return new CountTakeStockFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_take_stock_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADSTOCKROOMLAYOUT: {
          if ("layout/download_stockroom_layout_0".equals(tag)) {
            return new DownloadStockroomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_stockroom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILS: {
          if ("layout/item_product_details_0".equals(tag)) {
            return new ItemProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOCKROOM: {
          if ("layout/item_stockroom_0".equals(tag)) {
            return new ItemStockroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stockroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTEDREPLENISHMENT: {
          if ("layout/item_suggested_replenishment_0".equals(tag)) {
            return new ItemSuggestedReplenishmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggested_replenishment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINLAYOUT: {
          if ("layout/login_layout_0".equals(tag)) {
            return new LoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
        }
        // The EU login layout has its own constant, tag and binding class, separate from
        // login_layout; a view tagged for one cannot be bound through the other's id.
        case  LAYOUT_LOGINLAYOUTEU: {
          if ("layout/login_layout_eu_0".equals(tag)) {
            return new LoginLayoutEuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_layout_eu is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOLAYOUT: {
          if ("layout/order_info_layout_0".equals(tag)) {
            return new OrderInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTREPLENISHLAYOUT: {
          if ("layout/request_replenish_layout_0".equals(tag)) {
            return new RequestReplenishLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_replenish_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSTOCKROOMSFRAGMENTLAYOUT: {
          if ("layout/search_stockrooms_fragment_layout_0".equals(tag)) {
            return new SearchStockroomsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_stockrooms_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTACCOUNTFRAGMENT: {
          if ("layout/select_account_fragment_0".equals(tag)) {
            return new SelectAccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCOMPANYLAYOUT: {
          if ("layout/select_company_layout_0".equals(tag)) {
            return new SelectCompanyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_company_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTSTOCKROOMSLAYOUT: {
          if ("layout/select_stockrooms_layout_0".equals(tag)) {
            return new SelectStockroomsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_stockrooms_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOCKEDITITEMCSFRAGMENT: {
          if ("layout/stock_edit_item_cs_fragment_0".equals(tag)) {
            return new StockEditItemCsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stock_edit_item_cs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STOCKEDITITEMTSFRAGMENT: {
          if ("layout/stock_edit_item_ts_fragment_0".equals(tag)) {
            return new StockEditItemTsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stock_edit_item_ts_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STOCKSUMFRAGMENT: {
          if ("layout/stock_sum_fragment_0".equals(tag)) {
            return new StockSumFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stock_sum_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTEDREPLENISHMENTLAYOUT: {
          if ("layout/suggested_replenishment_layout_0".equals(tag)) {
            return new SuggestedReplenishmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_replenishment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTIONDETAILSFRAGMENT: {
          if ("layout/suggestion_details_fragment_0".equals(tag)) {
            return new SuggestionDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggestion_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTIONITEMSITEM: {
          if ("layout/suggestion_items_item_0".equals(tag)) {
            return new SuggestionItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggestion_items_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, because every known id either returns from its
    // case or throws.
    return null;
  }

  /**
   * Overload for several root views, which checks only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown ids skip the tag test and fall straight through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view must carry a tag; otherwise a RuntimeException is
      // thrown.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, so this overload returns null for all inputs,
    // known layout ids included.
    return null;
  }

  /**
   * Turns a tag string such as "layout/item_account_0" into R.layout.item_account. The keys are
   * the same strings that the single-view getDataBinder expects.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag yields 0, as any unknown tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key; mapping that to 0 here avoids a
    // NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable id; for example, 7 gives "loginmodel". Ids outside 0
   * to 13 give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding one new mapper instance from the base adapters
   * library; the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so under Java class-initialization rules it is filled on
   * first access through convertBrIdToString. Its 14 ids and names, sized by the capacity below,
   * must match the BR constants one for one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // "_all" at id 0 matches BR._all. Names that differ only in case, such as "CompanyName" at 2
      // and "companyName" at 6, are separate entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "Account");
      sKeys.put(2, "CompanyName");
      sKeys.put(3, "Items");
      sKeys.put(4, "SelectedSiteRoom");
      sKeys.put(5, "SiteStockRoom");
      sKeys.put(6, "companyName");
      sKeys.put(7, "loginmodel");
      sKeys.put(8, "region");
      sKeys.put(9, "stockroomName");
      sKeys.put(10, "stockroomitemsviewModelDownload");
      sKeys.put(11, "suggestedReplenishmentViewModel");
      sKeys.put(12, "userprofilemodel");
      sKeys.put(13, "view");
    }
  }

  /**
   * Loaded only when getLayoutId first reads sKeys. Each of its 22 keys is the tag string checked
   * in the matching case of the single-view getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_base_drawer_0", com.brironia.mobile.android.ulsinventory.R.layout.activity_base_drawer);
      sKeys.put("layout/count_take_stock_fragment_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.count_take_stock_fragment_layout);
      sKeys.put("layout/download_stockroom_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.download_stockroom_layout);
      sKeys.put("layout/home_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.home_fragment);
      sKeys.put("layout/item_account_0", com.brironia.mobile.android.ulsinventory.R.layout.item_account);
      sKeys.put("layout/item_product_details_0", com.brironia.mobile.android.ulsinventory.R.layout.item_product_details);
      sKeys.put("layout/item_stockroom_0", com.brironia.mobile.android.ulsinventory.R.layout.item_stockroom);
      sKeys.put("layout/item_suggested_replenishment_0", com.brironia.mobile.android.ulsinventory.R.layout.item_suggested_replenishment);
      sKeys.put("layout/login_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.login_layout);
      sKeys.put("layout/login_layout_eu_0", com.brironia.mobile.android.ulsinventory.R.layout.login_layout_eu);
      sKeys.put("layout/order_info_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.order_info_layout);
      sKeys.put("layout/request_replenish_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.request_replenish_layout);
      sKeys.put("layout/search_stockrooms_fragment_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.search_stockrooms_fragment_layout);
      sKeys.put("layout/select_account_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.select_account_fragment);
      sKeys.put("layout/select_company_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.select_company_layout);
      sKeys.put("layout/select_stockrooms_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.select_stockrooms_layout);
      sKeys.put("layout/stock_edit_item_cs_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.stock_edit_item_cs_fragment);
      sKeys.put("layout/stock_edit_item_ts_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.stock_edit_item_ts_fragment);
      sKeys.put("layout/stock_sum_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.stock_sum_fragment);
      sKeys.put("layout/suggested_replenishment_layout_0", com.brironia.mobile.android.ulsinventory.R.layout.suggested_replenishment_layout);
      sKeys.put("layout/suggestion_details_fragment_0", com.brironia.mobile.android.ulsinventory.R.layout.suggestion_details_fragment);
      sKeys.put("layout/suggestion_items_item_0", com.brironia.mobile.android.ulsinventory.R.layout.suggestion_items_item);
    }
  }
}
