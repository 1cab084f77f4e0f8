/*
 * Integer ids for bindable property names, numbered 0 to 13. InnerBrLookup in DataBinderMapperImpl
 * maps each id back to the same name, so the two lists must change together.
 */
package com.brironia.mobile.android.ulsinventory;

public class BR {
  public static final int _all = 0;

  public static final int Account = 1;

  public static final int CompanyName = 2;

  public static final int Items = 3;

  public static final int SelectedSiteRoom = 4;

  public static final int SiteStockRoom = 5;

  public static final int companyName = 6;

  public static final int loginmodel = 7;

  public static final int region = 8;

  public static final int stockroomName = 9;

  public static final int stockroomitemsviewModelDownload = 10;

  public static final int suggestedReplenishmentViewModel = 11;

  public static final int userprofilemodel = 12;

  public static final int view = 13;
}
