/*
 * Creates, opens, checks and empties the SQLite store behind UserSiteDatabase, and hands out one
 * cached data-access object per DAO interface. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in a RoomOpenHelper and passes it to the helper factory from the
 * configuration. The helper then calls back into the delegate: createAllTables for a new file,
 * dropAllTables on destructive fallback, onValidateSchema after creation or migration, and onOpen
 * on every open, which stores the connection in mDatabase and starts invalidation tracking. The
 * same 21 tables appear, in the same order, in the CREATE, DROP, validation, invalidation-tracker
 * and DELETE lists, so a table added to one list must be added to all of them. The DAO getters
 * build each implementation lazily and cache it in a volatile field, so all callers of one
 * database object share one instance per DAO.
 */
package com.brironia.mobile.android.ulsinventory.persistence.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brironia.mobile.android.ulsinventory.persistence.dao.AccountCsdDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.AccountCsdDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.AdminEmailsDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.AdminEmailsDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.AnnouncementDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.AnnouncementDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.CountStockDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.CountStockDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.EmailAddressDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.EmailAddressDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.MasterPoValuesDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.MasterPoValuesDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrderDetialsDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrderDetialsDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrdersDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.ReceivingOrdersDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SiteStockroomDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SiteStockroomDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockRoomItemsDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockRoomItemsDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccessFeatureDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccessFeatureDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccountDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomAccountDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomMasterPODao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomMasterPODao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomRolesValuesDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.StockroomRolesValuesDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SuggestionsDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SuggestionsDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SupplierMasterPODao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.SupplierMasterPODao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UOMDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UOMDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserDao_Impl;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserSiteDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.UserSiteDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of UserSiteDatabase that supplies the base class with the schema SQL, the
 * expected table descriptions, the tracked table list and the DAO instances. The annotation
 * silences unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSiteDatabase_Impl extends UserSiteDatabase {
  // Cached DAO instances, one for each getter at the end of the class. Each field starts as null
  // and is assigned at most once, inside synchronized(this). The field is volatile so that a
  // thread reading it outside the lock sees a fully constructed instance.
  private volatile UserDao _userDao;

  private volatile UserSiteDao _userSiteDao;

  private volatile MasterPoValuesDao _masterPoValuesDao;

  private volatile SiteStockroomDao _siteStockroomDao;

  private volatile StockroomAccessFeatureDao _stockroomAccessFeatureDao;

  private volatile StockroomRolesValuesDao _stockroomRolesValuesDao;

  private volatile StockroomAccountDao _stockroomAccountDao;

  private volatile AccountCsdDao _accountCsdDao;

  private volatile StockRoomItemsDao _stockRoomItemsDao;

  private volatile SuggestionsDao _suggestionsDao;

  private volatile ReceivingOrdersDao _receivingOrdersDao;

  private volatile CountStockDao _countStockDao;

  private volatile ReceivingOrderDetialsDao _receivingOrderDetialsDao;

  private volatile AdminEmailsDao _adminEmailsDao;

  private volatile EmailAddressDao _emailAddressDao;

  private volatile AnnouncementDao _announcementDao;

  private volatile StockroomMasterPODao _stockroomMasterPODao;

  private volatile SupplierMasterPODao _supplierMasterPODao;

  private volatile UOMDao _uOMDao;

  // The base class calls this to get the helper that every query goes through. Nothing in the
  // delegate runs here. Its callbacks fire when the returned helper first opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets three things: the configuration, which carries migrations, fallback
    // rules and builder callbacks; the delegate below, whose constructor argument is the version
    // the helper reports to SQLite; and the two hash strings after the delegate, an identity hash
    // and a legacy hash. On open, the helper compares the hash stored in room_master_table with
    // these strings. A file whose stored hash matches neither fails to open. The first string must
    // equal the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(564) {
      // Runs on a brand-new file, and again right after dropAllTables when the helper falls back
      // to destructive migration. Every statement uses IF NOT EXISTS, so a rerun on a file that
      // still has some tables leaves their rows alone and only adds the missing ones. No column
      // declares a DEFAULT, so every NOT NULL column must be bound on each insert or SQLite
      // rejects the row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // User and EmailAddress each consist of a single TEXT primary key. Storing the same
        // username or address twice violates the key unless the insert picks a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`username` TEXT NOT NULL, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmailAddress` (`emailAddress` TEXT NOT NULL, PRIMARY KEY(`emailAddress`))");
        // idkey comes from AUTOINCREMENT, which also makes SQLite keep an entry in sqlite_sequence
        // so that ids of deleted rows are not handed out again. isBackOrders and decimalFormatFlag
        // are NOT NULL INTEGERs, so every row must carry a value for both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSite` (`idkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteId` TEXT NOT NULL, `companyName` TEXT NOT NULL, `siteUserName` TEXT NOT NULL, `isBackOrders` INTEGER NOT NULL, `country` TEXT NOT NULL, `currencySymbol` TEXT NOT NULL, `decimalFormatFlag` INTEGER NOT NULL)");
        // masterPoNumber is the only nullable column here. masterPOSiteId must always be present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MasterPoValues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `masterPoNumber` TEXT, `masterPOSiteId` TEXT NOT NULL)");
        // This is the widest table, with 25 columns. StockroomName through SendScanOrderEmails,
        // plus ZeroQohFlag and TakeStockEnabled, may be NULL. StockroomId, PartsCount, Accounts,
        // StockroomRoles, AccessFeatures, ReqInfoList, StockroomSiteId, isSelected, isBackOrders,
        // EdiToCustErp and EdiGoodsReceipt must be present. The key is the autoincrement idkey, so
        // the schema itself does not make StockroomId unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SiteStockroom` (`idkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StockroomId` TEXT NOT NULL, `StockroomName` TEXT, `AdminBuyStockroom` TEXT, `EmailRequester` TEXT, `EmailApprover` TEXT, `OrderCorrectionsCount` INTEGER, `DefaultMasterPO` TEXT, `EnrollmentRequired` TEXT, `FundTracked` TEXT, `OrderEnabled` TEXT, `ReleaseNumberAutoGenerated` TEXT, `SendScanOrderEmails` INTEGER, `PartsCount` INTEGER NOT NULL, `ZeroQohFlag` INTEGER, `Accounts` TEXT NOT NULL, `StockroomRoles` TEXT NOT NULL, `AccessFeatures` TEXT NOT NULL, `ReqInfoList` TEXT NOT NULL, `TakeStockEnabled` TEXT, `StockroomSiteId` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isBackOrders` INTEGER NOT NULL, `EdiToCustErp` INTEGER NOT NULL, `EdiGoodsReceipt` TEXT NOT NULL)");
        // StockroomAccessFeature keys on the integer idkey. The separate TEXT column named Id
        // carries no uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockroomAccessFeature` (`idkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` TEXT NOT NULL, `Enabled` INTEGER NOT NULL, `AccessFeatureId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockroomRolesValues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stockRoomRole` TEXT, `stockRoomRoleId` TEXT NOT NULL)");
        // StockroomAccount is keyed by AccountNumber instead of an autoincrement id. An account
        // number can therefore appear only once in the whole table, whatever its
        // StockRoomAccountId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockroomAccount` (`AccountNumber` TEXT NOT NULL, `AllowAdhocAccountOverrideFlag` INTEGER NOT NULL, `DefaultStockPoNum` TEXT, `DefaultStockRelNum` TEXT, `DefaultReplenPoNum` TEXT, `DefaultReplenRelNum` TEXT, `StockRoomAccountId` TEXT NOT NULL, `AttentionLine` TEXT, `Email` TEXT, PRIMARY KEY(`AccountNumber`))");
        // AccountCsd keys on the autoincrement id, so nothing in the schema keeps csdId unique for
        // a given SiteId, StockroomId and CsdAccountNumber. Length, DecimalLength and Sequence are
        // nullable INTEGERs, while HeaderLevel and Required are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountCsd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `csdId` TEXT NOT NULL, `Label` TEXT, `DefaultValue` TEXT, `Mask` TEXT, `SiteId` TEXT NOT NULL, `StockroomId` TEXT NOT NULL, `RegExPattern` TEXT, `Example` TEXT, `MaxValue` TEXT, `MinValue` TEXT, `Length` INTEGER, `DecimalLength` INTEGER, `Sequence` INTEGER, `UseIndicator` TEXT, `HeaderLevel` INTEGER NOT NULL, `CsdAccountNumber` TEXT NOT NULL, `ValidValues` TEXT NOT NULL, `UserValues` TEXT NOT NULL, `Required` INTEGER NOT NULL)");
        // StockroomItem is keyed by StockroomId alone, so it holds at most one row per stockroom.
        // Its SiteId is nullable, although SiteId is NOT NULL in the response tables below. This
        // is the parent table that Item's foreign key points at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockroomItem` (`Items` TEXT NOT NULL, `SiteId` TEXT, `StockroomId` TEXT NOT NULL, `StatusCode` INTEGER, `StatusMessage` TEXT, `StatusDescription` TEXT, `StatusOrigin` TEXT, `DependencyTime` INTEGER NOT NULL, `ServiceTime` INTEGER NOT NULL, PRIMARY KEY(`StockroomId`))");
        // Lot declares no column referring to Item or StockroomItem. Its qoh column is nullable
        // TEXT, while LotQty is a NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LotExpDate` TEXT NOT NULL, `LotLevelQuar` INTEGER NOT NULL, `LotNumber` TEXT NOT NULL, `LotQty` INTEGER NOT NULL, `qoh` TEXT, `isNewlyAddedLot` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isUserAddedLot` INTEGER NOT NULL)");
        // Item is the only table with a foreign key. Once onOpen enables enforcement,
        // ItemStockroomId must either match an existing StockroomItem.StockroomId or be NULL. ON
        // DELETE CASCADE removes items when their parent row is deleted. ON UPDATE SET DEFAULT
        // writes the column's default, which is NULL because none is declared. Example: changing a
        // StockroomItem key from S1 to S2 leaves that stockroom's items with ItemStockroomId NULL,
        // not S2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AlternatePartNumber` TEXT NOT NULL, `Consigned` INTEGER NOT NULL, `ConvFactor` INTEGER NOT NULL, `ItemAttribute` TEXT, `ExtendedPartDescription` TEXT, `Description` TEXT NOT NULL, `ItemLevelQuar` INTEGER NOT NULL, `LotControlled` INTEGER NOT NULL, `ReasonCode` TEXT, `Lots` TEXT NOT NULL, `ManufacturerPartNumber` TEXT NOT NULL, `Max` INTEGER NOT NULL, `Qoh` INTEGER NOT NULL, `TotalQoh` INTEGER NOT NULL, `Rop` INTEGER NOT NULL, `SapPartNumber` TEXT NOT NULL, `SupplierPartNumber` TEXT NOT NULL, `UomAlternate` TEXT NOT NULL, `UomStandard` TEXT NOT NULL, `Bin` TEXT, `PartComment` TEXT, `ItemStockroomId` TEXT, FOREIGN KEY(`ItemStockroomId`) REFERENCES `StockroomItem`(`StockroomId`) ON UPDATE SET DEFAULT ON DELETE CASCADE )");
        // SuggestionsResponse uses the composite key (StockroomId, SiteId), so it keeps one row
        // per stockroom and site pair. The Status columns may be NULL, while DependencyTime and
        // ServiceTime are NOT NULL INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SuggestionsResponse` (`StockroomId` TEXT NOT NULL, `SiteId` TEXT NOT NULL, `Headers` TEXT NOT NULL, `StatusCode` INTEGER, `StatusMessage` TEXT, `StatusDescription` TEXT, `StatusOrigin` TEXT, `DependencyTime` INTEGER NOT NULL, `ServiceTime` INTEGER NOT NULL, PRIMARY KEY(`StockroomId`, `SiteId`))");
        // ReceivingOrdersResponse has the same composite key even though SiteId is declared before
        // StockroomId. Key order follows the PRIMARY KEY clause, not the column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceivingOrdersResponse` (`Orders` TEXT NOT NULL, `SiteId` TEXT NOT NULL, `StockroomId` TEXT NOT NULL, `StatusCode` INTEGER, `StatusMessage` TEXT, `StatusDescription` TEXT, `StatusOrigin` TEXT, `DependencyTime` INTEGER NOT NULL, `ServiceTime` INTEGER NOT NULL, PRIMARY KEY(`StockroomId`, `SiteId`))");
        // Unlike the two tables above, this table is keyed by StockroomId alone. A second row with
        // the same StockroomId collides with the first even when its SiteId differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceivingOrdersDetailsResponse` (`StockroomId` TEXT NOT NULL, `SiteId` TEXT NOT NULL, `GoodsReceipt` TEXT, `StockroomName` TEXT, `FromStockroom` TEXT, `FromStockroomName` TEXT, `receiveOrderItems` TEXT NOT NULL, `StatusCode` INTEGER, `StatusMessage` TEXT, `StatusDescription` TEXT, `StatusOrigin` TEXT, `DependencyTime` INTEGER NOT NULL, `ServiceTime` INTEGER NOT NULL, PRIMARY KEY(`StockroomId`))");
        // In StockroomMasterPO, EnrollmentRequired, FundTracked, TakeStockEnabled, OrderEnabled
        // and ReleaseNumberAutoGenerated are NOT NULL INTEGERs. SiteStockroom stores columns with
        // the same names as nullable TEXT, so the two tables hold these values in different types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockroomMasterPO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StockroomSiteId` TEXT NOT NULL, `StockroomId` TEXT NOT NULL, `MasterPo` TEXT, `EnrollmentRequired` INTEGER NOT NULL, `FundTracked` INTEGER NOT NULL, `TakeStockEnabled` INTEGER NOT NULL, `OrderEnabled` INTEGER NOT NULL, `ReleaseNumberAutoGenerated` INTEGER NOT NULL, `TakeStockDefault` INTEGER NOT NULL, `ReplenishDefault` INTEGER NOT NULL, `UserEnrolled` INTEGER NOT NULL)");
        // SupplierMasterPO differs from StockroomMasterPO in that MasterPo is NOT NULL, and
        // VendorNo and VendorName are required as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SupplierMasterPO` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StockroomSiteId` TEXT NOT NULL, `StockroomId` TEXT NOT NULL, `MasterPo` TEXT NOT NULL, `VendorNo` TEXT NOT NULL, `VendorName` TEXT NOT NULL, `ReplenishDefault` INTEGER NOT NULL)");
        // AdminEmails keys on an autoincrement id, so the same EmailAddress can be stored more
        // than once for one AdminEmailSiteId. The EmailAddress table, by contrast, keys on the
        // address itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdminEmails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AdminEmailSiteId` TEXT NOT NULL, `EmailAddress` TEXT NOT NULL)");
        // Announcement is keyed by its TEXT Id, so ids come from the caller, not from SQLite.
        // ValidFrom and ValidTo are TEXT, so any SQL comparison on them is a string comparison.
        // IsRead is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Announcement` (`Id` TEXT NOT NULL, `Title` TEXT NOT NULL, `Body` TEXT NOT NULL, `Severity` TEXT NOT NULL, `Company` TEXT NOT NULL, `ValidFrom` TEXT NOT NULL, `ValidTo` TEXT NOT NULL, `IsRead` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // UOM pairs a companyId with a uom value under an autoincrement id. The schema does not
        // prevent duplicate pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UOM` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` TEXT NOT NULL, `uom` TEXT NOT NULL)");
        // userValueID is the key column. Id is an ordinary NOT NULL TEXT column with no uniqueness
        // rule, and every column in this table is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserValue` (`userValueID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` TEXT NOT NULL, `Requisitioner` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `LastName` TEXT NOT NULL, `DefaultValue` TEXT NOT NULL, `UserName` TEXT NOT NULL)");
        // room_master_table is the library's bookkeeping table. The statement after this one
        // writes the identity hash into its fixed row with INSERT OR REPLACE, so a rerun
        // overwrites the row instead of adding a new one. RoomOpenHelper reads this value back on
        // every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df7030389c460aca35f4b59cb407123e')");
      }

      // Used when the helper falls back to destructive migration. It drops the 21 entity tables,
      // and the helper then calls createAllTables to rebuild them, so every stored row is lost.
      // room_master_table is not dropped here; its hash is simply overwritten when the tables are
      // recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `EmailAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSite`");
        _db.execSQL("DROP TABLE IF EXISTS `MasterPoValues`");
        _db.execSQL("DROP TABLE IF EXISTS `SiteStockroom`");
        _db.execSQL("DROP TABLE IF EXISTS `StockroomAccessFeature`");
        _db.execSQL("DROP TABLE IF EXISTS `StockroomRolesValues`");
        _db.execSQL("DROP TABLE IF EXISTS `StockroomAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountCsd`");
        _db.execSQL("DROP TABLE IF EXISTS `StockroomItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Lot`");
        _db.execSQL("DROP TABLE IF EXISTS `Item`");
        _db.execSQL("DROP TABLE IF EXISTS `SuggestionsResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `ReceivingOrdersResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `ReceivingOrdersDetailsResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `StockroomMasterPO`");
        _db.execSQL("DROP TABLE IF EXISTS `SupplierMasterPO`");
        _db.execSQL("DROP TABLE IF EXISTS `AdminEmails`");
        _db.execSQL("DROP TABLE IF EXISTS `Announcement`");
        _db.execSQL("DROP TABLE IF EXISTS `UOM`");
        _db.execSQL("DROP TABLE IF EXISTS `UserValue`");
        // mCallbacks holds the base class's list of builder callbacks and is null when none were
        // registered. Each callback hears about the destructive migration after the tables are
        // gone but before createAllTables recreates them. The loop reads the list size once at the
        // start.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so any onCreate callback already sees every
      // table and can insert rows into them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished and passed
      // onValidateSchema.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the base class's handle on the open connection. It is replaced on each
        // open, so it always refers to the latest connection the helper produced.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking state on this connection that the InvalidationTracker from
        // createInvalidationTracker needs in order to report writes to the listed tables.
        internalInitInvalidationTracker(_db);
        // Builder callbacks run last, after foreign keys and invalidation tracking are in place.
        // Anything they write through this connection is therefore checked against the constraints
        // and reported to observers.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, this drops any FTS content-sync triggers in the file. No table here
      // is an FTS table (the shadow-table map in createInvalidationTracker is empty), so
      // onPostMigrate has nothing to rebuild and stays empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is built from the column name, the declared type, the NOT NULL flag, the
        // position in the primary key (0 when the column is not part of it), the default value and
        // an origin marker. Example: username is TEXT, not null, at key position 1 with no
        // default, which matches TEXT NOT NULL plus PRIMARY KEY(username) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(1);
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // User declares no foreign keys and no indices, so both expected sets are empty. The
        // numbers passed to HashMap and HashSet only pre-size the collections and play no part in
        // the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // The comparison is structural. The order in which columns were put into the map does not
        // matter, only each column's own name, type, nullability, key position and default.
        if (! _infoUser.equals(_existingUser)) {
          // The message gives the table name, the entity class it maps to, then the expected and
          // found descriptions one after the other, so a failed open shows exactly which column or
          // key differs.
          return new RoomOpenHelper.ValidationResult(false, "User(com.brironia.mobile.android.ulsinventory.persistence.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // EmailAddress is checked the same way as User: a single TEXT key column, no foreign keys
        // and no indices.
        final HashMap<String, TableInfo.Column> _columnsEmailAddress = new HashMap<String, TableInfo.Column>(1);
        _columnsEmailAddress.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailAddress = new TableInfo("EmailAddress", _columnsEmailAddress, _foreignKeysEmailAddress, _indicesEmailAddress);
        final TableInfo _existingEmailAddress = TableInfo.read(_db, "EmailAddress");
        if (! _infoEmailAddress.equals(_existingEmailAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "EmailAddress(com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress).\n"
                  + " Expected:\n" + _infoEmailAddress + "\n"
                  + " Found:\n" + _existingEmailAddress);
        }
        // The map is pre-sized to UserSite's eight columns. Only idkey carries key position 1;
        // every other column passes 0.
        final HashMap<String, TableInfo.Column> _columnsUserSite = new HashMap<String, TableInfo.Column>(8);
        _columnsUserSite.put("idkey", new TableInfo.Column("idkey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("siteUserName", new TableInfo.Column("siteUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("isBackOrders", new TableInfo.Column("isBackOrders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("decimalFormatFlag", new TableInfo.Column("decimalFormatFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSite = new TableInfo("UserSite", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final TableInfo _existingUserSite = TableInfo.read(_db, "UserSite");
        if (! _infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSite(com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite);
        }
        final HashMap<String, TableInfo.Column> _columnsMasterPoValues = new HashMap<String, TableInfo.Column>(3);
        _columnsMasterPoValues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // masterPoNumber passes false for NOT NULL, matching its plain TEXT declaration. If only
        // the entity or only the file changes this, validation fails.
        _columnsMasterPoValues.put("masterPoNumber", new TableInfo.Column("masterPoNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMasterPoValues.put("masterPOSiteId", new TableInfo.Column("masterPOSiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterPoValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterPoValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterPoValues = new TableInfo("MasterPoValues", _columnsMasterPoValues, _foreignKeysMasterPoValues, _indicesMasterPoValues);
        final TableInfo _existingMasterPoValues = TableInfo.read(_db, "MasterPoValues");
        if (! _infoMasterPoValues.equals(_existingMasterPoValues)) {
          return new RoomOpenHelper.ValidationResult(false, "MasterPoValues(com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues).\n"
                  + " Expected:\n" + _infoMasterPoValues + "\n"
                  + " Found:\n" + _existingMasterPoValues);
        }
        // The map is pre-sized to SiteStockroom's 25 columns. Only idkey has a non-zero key
        // position.
        final HashMap<String, TableInfo.Column> _columnsSiteStockroom = new HashMap<String, TableInfo.Column>(25);
        _columnsSiteStockroom.put("idkey", new TableInfo.Column("idkey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("StockroomName", new TableInfo.Column("StockroomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("AdminBuyStockroom", new TableInfo.Column("AdminBuyStockroom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("EmailRequester", new TableInfo.Column("EmailRequester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("EmailApprover", new TableInfo.Column("EmailApprover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("OrderCorrectionsCount", new TableInfo.Column("OrderCorrectionsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("DefaultMasterPO", new TableInfo.Column("DefaultMasterPO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("EnrollmentRequired", new TableInfo.Column("EnrollmentRequired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("FundTracked", new TableInfo.Column("FundTracked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("OrderEnabled", new TableInfo.Column("OrderEnabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("ReleaseNumberAutoGenerated", new TableInfo.Column("ReleaseNumberAutoGenerated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("SendScanOrderEmails", new TableInfo.Column("SendScanOrderEmails", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PartsCount passes true, while the INTEGER columns OrderCorrectionsCount,
        // SendScanOrderEmails and ZeroQohFlag pass false. This mirrors which of these columns the
        // CREATE statement marks NOT NULL.
        _columnsSiteStockroom.put("PartsCount", new TableInfo.Column("PartsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("ZeroQohFlag", new TableInfo.Column("ZeroQohFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("Accounts", new TableInfo.Column("Accounts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("StockroomRoles", new TableInfo.Column("StockroomRoles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("AccessFeatures", new TableInfo.Column("AccessFeatures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("ReqInfoList", new TableInfo.Column("ReqInfoList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("TakeStockEnabled", new TableInfo.Column("TakeStockEnabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("StockroomSiteId", new TableInfo.Column("StockroomSiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("isBackOrders", new TableInfo.Column("isBackOrders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("EdiToCustErp", new TableInfo.Column("EdiToCustErp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteStockroom.put("EdiGoodsReceipt", new TableInfo.Column("EdiGoodsReceipt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteStockroom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteStockroom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteStockroom = new TableInfo("SiteStockroom", _columnsSiteStockroom, _foreignKeysSiteStockroom, _indicesSiteStockroom);
        final TableInfo _existingSiteStockroom = TableInfo.read(_db, "SiteStockroom");
        if (! _infoSiteStockroom.equals(_existingSiteStockroom)) {
          return new RoomOpenHelper.ValidationResult(false, "SiteStockroom(com.brironia.mobile.android.ulsinventory.persistence.entity.SiteStockroom).\n"
                  + " Expected:\n" + _infoSiteStockroom + "\n"
                  + " Found:\n" + _existingSiteStockroom);
        }
        // StockroomAccessFeature has an INTEGER idkey at key position 1 and a separate NOT NULL
        // TEXT column named Id at position 0. The two columns are distinct names and must not be
        // confused when editing.
        final HashMap<String, TableInfo.Column> _columnsStockroomAccessFeature = new HashMap<String, TableInfo.Column>(4);
        _columnsStockroomAccessFeature.put("idkey", new TableInfo.Column("idkey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccessFeature.put("Id", new TableInfo.Column("Id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccessFeature.put("Enabled", new TableInfo.Column("Enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccessFeature.put("AccessFeatureId", new TableInfo.Column("AccessFeatureId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockroomAccessFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockroomAccessFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockroomAccessFeature = new TableInfo("StockroomAccessFeature", _columnsStockroomAccessFeature, _foreignKeysStockroomAccessFeature, _indicesStockroomAccessFeature);
        final TableInfo _existingStockroomAccessFeature = TableInfo.read(_db, "StockroomAccessFeature");
        if (! _infoStockroomAccessFeature.equals(_existingStockroomAccessFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "StockroomAccessFeature(com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature).\n"
                  + " Expected:\n" + _infoStockroomAccessFeature + "\n"
                  + " Found:\n" + _existingStockroomAccessFeature);
        }
        final HashMap<String, TableInfo.Column> _columnsStockroomRolesValues = new HashMap<String, TableInfo.Column>(3);
        _columnsStockroomRolesValues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomRolesValues.put("stockRoomRole", new TableInfo.Column("stockRoomRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomRolesValues.put("stockRoomRoleId", new TableInfo.Column("stockRoomRoleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockroomRolesValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockroomRolesValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockroomRolesValues = new TableInfo("StockroomRolesValues", _columnsStockroomRolesValues, _foreignKeysStockroomRolesValues, _indicesStockroomRolesValues);
        final TableInfo _existingStockroomRolesValues = TableInfo.read(_db, "StockroomRolesValues");
        if (! _infoStockroomRolesValues.equals(_existingStockroomRolesValues)) {
          return new RoomOpenHelper.ValidationResult(false, "StockroomRolesValues(com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues).\n"
                  + " Expected:\n" + _infoStockroomRolesValues + "\n"
                  + " Found:\n" + _existingStockroomRolesValues);
        }
        final HashMap<String, TableInfo.Column> _columnsStockroomAccount = new HashMap<String, TableInfo.Column>(9);
        // AccountNumber carries key position 1 because the CREATE statement keys StockroomAccount
        // on it rather than on an autoincrement id.
        _columnsStockroomAccount.put("AccountNumber", new TableInfo.Column("AccountNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("AllowAdhocAccountOverrideFlag", new TableInfo.Column("AllowAdhocAccountOverrideFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("DefaultStockPoNum", new TableInfo.Column("DefaultStockPoNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("DefaultStockRelNum", new TableInfo.Column("DefaultStockRelNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("DefaultReplenPoNum", new TableInfo.Column("DefaultReplenPoNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("DefaultReplenRelNum", new TableInfo.Column("DefaultReplenRelNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("StockRoomAccountId", new TableInfo.Column("StockRoomAccountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("AttentionLine", new TableInfo.Column("AttentionLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomAccount.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockroomAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockroomAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockroomAccount = new TableInfo("StockroomAccount", _columnsStockroomAccount, _foreignKeysStockroomAccount, _indicesStockroomAccount);
        final TableInfo _existingStockroomAccount = TableInfo.read(_db, "StockroomAccount");
        if (! _infoStockroomAccount.equals(_existingStockroomAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "StockroomAccount(com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount).\n"
                  + " Expected:\n" + _infoStockroomAccount + "\n"
                  + " Found:\n" + _existingStockroomAccount);
        }
        // AccountCsd's map holds its 20 columns. The three NOT NULL TEXT columns ValidValues,
        // UserValues and CsdAccountNumber must also be NOT NULL in the file for the check to pass.
        final HashMap<String, TableInfo.Column> _columnsAccountCsd = new HashMap<String, TableInfo.Column>(20);
        _columnsAccountCsd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("csdId", new TableInfo.Column("csdId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Label", new TableInfo.Column("Label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("DefaultValue", new TableInfo.Column("DefaultValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Mask", new TableInfo.Column("Mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("RegExPattern", new TableInfo.Column("RegExPattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Example", new TableInfo.Column("Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("MaxValue", new TableInfo.Column("MaxValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("MinValue", new TableInfo.Column("MinValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Length", new TableInfo.Column("Length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("DecimalLength", new TableInfo.Column("DecimalLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Sequence", new TableInfo.Column("Sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("UseIndicator", new TableInfo.Column("UseIndicator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("HeaderLevel", new TableInfo.Column("HeaderLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("CsdAccountNumber", new TableInfo.Column("CsdAccountNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("ValidValues", new TableInfo.Column("ValidValues", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("UserValues", new TableInfo.Column("UserValues", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountCsd.put("Required", new TableInfo.Column("Required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountCsd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountCsd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountCsd = new TableInfo("AccountCsd", _columnsAccountCsd, _foreignKeysAccountCsd, _indicesAccountCsd);
        final TableInfo _existingAccountCsd = TableInfo.read(_db, "AccountCsd");
        if (! _infoAccountCsd.equals(_existingAccountCsd)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountCsd(com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd).\n"
                  + " Expected:\n" + _infoAccountCsd + "\n"
                  + " Found:\n" + _existingAccountCsd);
        }
        final HashMap<String, TableInfo.Column> _columnsStockroomItem = new HashMap<String, TableInfo.Column>(9);
        // Items is added first, but StockroomId is the column with key position 1. Map order is
        // irrelevant; each column's own values are what get compared.
        _columnsStockroomItem.put("Items", new TableInfo.Column("Items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("SiteId", new TableInfo.Column("SiteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("StatusCode", new TableInfo.Column("StatusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("StatusMessage", new TableInfo.Column("StatusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("StatusDescription", new TableInfo.Column("StatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("StatusOrigin", new TableInfo.Column("StatusOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("DependencyTime", new TableInfo.Column("DependencyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomItem.put("ServiceTime", new TableInfo.Column("ServiceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockroomItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockroomItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockroomItem = new TableInfo("StockroomItem", _columnsStockroomItem, _foreignKeysStockroomItem, _indicesStockroomItem);
        final TableInfo _existingStockroomItem = TableInfo.read(_db, "StockroomItem");
        if (! _infoStockroomItem.equals(_existingStockroomItem)) {
          return new RoomOpenHelper.ValidationResult(false, "StockroomItem(com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem).\n"
                  + " Expected:\n" + _infoStockroomItem + "\n"
                  + " Found:\n" + _existingStockroomItem);
        }
        // Lot is checked against empty foreign-key and index sets, matching a CREATE statement
        // that declares neither.
        final HashMap<String, TableInfo.Column> _columnsLot = new HashMap<String, TableInfo.Column>(9);
        _columnsLot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("LotExpDate", new TableInfo.Column("LotExpDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("LotLevelQuar", new TableInfo.Column("LotLevelQuar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("LotNumber", new TableInfo.Column("LotNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("LotQty", new TableInfo.Column("LotQty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("qoh", new TableInfo.Column("qoh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("isNewlyAddedLot", new TableInfo.Column("isNewlyAddedLot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLot.put("isUserAddedLot", new TableInfo.Column("isUserAddedLot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLot = new TableInfo("Lot", _columnsLot, _foreignKeysLot, _indicesLot);
        final TableInfo _existingLot = TableInfo.read(_db, "Lot");
        if (! _infoLot.equals(_existingLot)) {
          return new RoomOpenHelper.ValidationResult(false, "Lot(com.brironia.mobile.android.ulsinventory.persistence.entity.Lot).\n"
                  + " Expected:\n" + _infoLot + "\n"
                  + " Found:\n" + _existingLot);
        }
        // Item's map holds 23 columns. ItemStockroomId passes false for NOT NULL, which is what
        // allows the SET DEFAULT update action to store NULL in it.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(23);
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("AlternatePartNumber", new TableInfo.Column("AlternatePartNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Consigned", new TableInfo.Column("Consigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ConvFactor", new TableInfo.Column("ConvFactor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ItemAttribute", new TableInfo.Column("ItemAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ExtendedPartDescription", new TableInfo.Column("ExtendedPartDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ItemLevelQuar", new TableInfo.Column("ItemLevelQuar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("LotControlled", new TableInfo.Column("LotControlled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ReasonCode", new TableInfo.Column("ReasonCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Lots", new TableInfo.Column("Lots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ManufacturerPartNumber", new TableInfo.Column("ManufacturerPartNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Max", new TableInfo.Column("Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Qoh", new TableInfo.Column("Qoh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("TotalQoh", new TableInfo.Column("TotalQoh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Rop", new TableInfo.Column("Rop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("SapPartNumber", new TableInfo.Column("SapPartNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("SupplierPartNumber", new TableInfo.Column("SupplierPartNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("UomAlternate", new TableInfo.Column("UomAlternate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("UomStandard", new TableInfo.Column("UomStandard", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("Bin", new TableInfo.Column("Bin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("PartComment", new TableInfo.Column("PartComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ItemStockroomId", new TableInfo.Column("ItemStockroomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Item is the only table whose expected foreign-key set is not empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are, in order, the parent table, the ON DELETE action, the ON
        // UPDATE action, the child columns and the parent columns. CASCADE and SET DEFAULT
        // therefore correspond to the ON DELETE and ON UPDATE clauses of the CREATE statement.
        _foreignKeysItem.add(new TableInfo.ForeignKey("StockroomItem", "CASCADE", "SET DEFAULT", Arrays.asList("ItemStockroomId"), Arrays.asList("StockroomId")));
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "Item");
        if (! _infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "Item(com.brironia.mobile.android.ulsinventory.persistence.entity.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestionsResponse = new HashMap<String, TableInfo.Column>(9);
        // The composite key appears as key positions 1 and 2: StockroomId first and SiteId second,
        // in the order of the PRIMARY KEY clause.
        _columnsSuggestionsResponse.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("Headers", new TableInfo.Column("Headers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("StatusCode", new TableInfo.Column("StatusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("StatusMessage", new TableInfo.Column("StatusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("StatusDescription", new TableInfo.Column("StatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("StatusOrigin", new TableInfo.Column("StatusOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("DependencyTime", new TableInfo.Column("DependencyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestionsResponse.put("ServiceTime", new TableInfo.Column("ServiceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestionsResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestionsResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestionsResponse = new TableInfo("SuggestionsResponse", _columnsSuggestionsResponse, _foreignKeysSuggestionsResponse, _indicesSuggestionsResponse);
        final TableInfo _existingSuggestionsResponse = TableInfo.read(_db, "SuggestionsResponse");
        if (! _infoSuggestionsResponse.equals(_existingSuggestionsResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "SuggestionsResponse(com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse).\n"
                  + " Expected:\n" + _infoSuggestionsResponse + "\n"
                  + " Found:\n" + _existingSuggestionsResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsReceivingOrdersResponse = new HashMap<String, TableInfo.Column>(9);
        _columnsReceivingOrdersResponse.put("Orders", new TableInfo.Column("Orders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // SiteId is put into the map before StockroomId, yet it keeps key position 2. StockroomId
        // holds position 1 because the PRIMARY KEY clause lists it first.
        _columnsReceivingOrdersResponse.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("StatusCode", new TableInfo.Column("StatusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("StatusMessage", new TableInfo.Column("StatusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("StatusDescription", new TableInfo.Column("StatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("StatusOrigin", new TableInfo.Column("StatusOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("DependencyTime", new TableInfo.Column("DependencyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersResponse.put("ServiceTime", new TableInfo.Column("ServiceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceivingOrdersResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceivingOrdersResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceivingOrdersResponse = new TableInfo("ReceivingOrdersResponse", _columnsReceivingOrdersResponse, _foreignKeysReceivingOrdersResponse, _indicesReceivingOrdersResponse);
        final TableInfo _existingReceivingOrdersResponse = TableInfo.read(_db, "ReceivingOrdersResponse");
        if (! _infoReceivingOrdersResponse.equals(_existingReceivingOrdersResponse)) {
          // The class named in this message lives under a responses package rather than
          // persistence.entity. The string only affects the error text.
          return new RoomOpenHelper.ValidationResult(false, "ReceivingOrdersResponse(com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse).\n"
                  + " Expected:\n" + _infoReceivingOrdersResponse + "\n"
                  + " Found:\n" + _existingReceivingOrdersResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsReceivingOrdersDetailsResponse = new HashMap<String, TableInfo.Column>(13);
        _columnsReceivingOrdersDetailsResponse.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // SiteId is NOT NULL but at key position 0, since this table's key is StockroomId alone.
        _columnsReceivingOrdersDetailsResponse.put("SiteId", new TableInfo.Column("SiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("GoodsReceipt", new TableInfo.Column("GoodsReceipt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("StockroomName", new TableInfo.Column("StockroomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("FromStockroom", new TableInfo.Column("FromStockroom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("FromStockroomName", new TableInfo.Column("FromStockroomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("receiveOrderItems", new TableInfo.Column("receiveOrderItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("StatusCode", new TableInfo.Column("StatusCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("StatusMessage", new TableInfo.Column("StatusMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("StatusDescription", new TableInfo.Column("StatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("StatusOrigin", new TableInfo.Column("StatusOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("DependencyTime", new TableInfo.Column("DependencyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceivingOrdersDetailsResponse.put("ServiceTime", new TableInfo.Column("ServiceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceivingOrdersDetailsResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceivingOrdersDetailsResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceivingOrdersDetailsResponse = new TableInfo("ReceivingOrdersDetailsResponse", _columnsReceivingOrdersDetailsResponse, _foreignKeysReceivingOrdersDetailsResponse, _indicesReceivingOrdersDetailsResponse);
        final TableInfo _existingReceivingOrdersDetailsResponse = TableInfo.read(_db, "ReceivingOrdersDetailsResponse");
        if (! _infoReceivingOrdersDetailsResponse.equals(_existingReceivingOrdersDetailsResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "ReceivingOrdersDetailsResponse(com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse).\n"
                  + " Expected:\n" + _infoReceivingOrdersDetailsResponse + "\n"
                  + " Found:\n" + _existingReceivingOrdersDetailsResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsStockroomMasterPO = new HashMap<String, TableInfo.Column>(12);
        _columnsStockroomMasterPO.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("StockroomSiteId", new TableInfo.Column("StockroomSiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("MasterPo", new TableInfo.Column("MasterPo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These flags are validated as NOT NULL INTEGERs, while the SiteStockroom columns with the
        // same names are checked as nullable TEXT. Each table is validated only against its own
        // description.
        _columnsStockroomMasterPO.put("EnrollmentRequired", new TableInfo.Column("EnrollmentRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("FundTracked", new TableInfo.Column("FundTracked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("TakeStockEnabled", new TableInfo.Column("TakeStockEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("OrderEnabled", new TableInfo.Column("OrderEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("ReleaseNumberAutoGenerated", new TableInfo.Column("ReleaseNumberAutoGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("TakeStockDefault", new TableInfo.Column("TakeStockDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("ReplenishDefault", new TableInfo.Column("ReplenishDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockroomMasterPO.put("UserEnrolled", new TableInfo.Column("UserEnrolled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockroomMasterPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockroomMasterPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockroomMasterPO = new TableInfo("StockroomMasterPO", _columnsStockroomMasterPO, _foreignKeysStockroomMasterPO, _indicesStockroomMasterPO);
        final TableInfo _existingStockroomMasterPO = TableInfo.read(_db, "StockroomMasterPO");
        if (! _infoStockroomMasterPO.equals(_existingStockroomMasterPO)) {
          return new RoomOpenHelper.ValidationResult(false, "StockroomMasterPO(com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomMasterPO).\n"
                  + " Expected:\n" + _infoStockroomMasterPO + "\n"
                  + " Found:\n" + _existingStockroomMasterPO);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplierMasterPO = new HashMap<String, TableInfo.Column>(7);
        _columnsSupplierMasterPO.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupplierMasterPO.put("StockroomSiteId", new TableInfo.Column("StockroomSiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupplierMasterPO.put("StockroomId", new TableInfo.Column("StockroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // MasterPo passes true here but false in StockroomMasterPO, matching the two CREATE
        // statements.
        _columnsSupplierMasterPO.put("MasterPo", new TableInfo.Column("MasterPo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupplierMasterPO.put("VendorNo", new TableInfo.Column("VendorNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupplierMasterPO.put("VendorName", new TableInfo.Column("VendorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupplierMasterPO.put("ReplenishDefault", new TableInfo.Column("ReplenishDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplierMasterPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplierMasterPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplierMasterPO = new TableInfo("SupplierMasterPO", _columnsSupplierMasterPO, _foreignKeysSupplierMasterPO, _indicesSupplierMasterPO);
        final TableInfo _existingSupplierMasterPO = TableInfo.read(_db, "SupplierMasterPO");
        if (! _infoSupplierMasterPO.equals(_existingSupplierMasterPO)) {
          return new RoomOpenHelper.ValidationResult(false, "SupplierMasterPO(com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO).\n"
                  + " Expected:\n" + _infoSupplierMasterPO + "\n"
                  + " Found:\n" + _existingSupplierMasterPO);
        }
        // AdminEmails follows the same three-column pattern as UOM: an autoincrement id plus two
        // NOT NULL TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsAdminEmails = new HashMap<String, TableInfo.Column>(3);
        _columnsAdminEmails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminEmails.put("AdminEmailSiteId", new TableInfo.Column("AdminEmailSiteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminEmails.put("EmailAddress", new TableInfo.Column("EmailAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminEmails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminEmails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminEmails = new TableInfo("AdminEmails", _columnsAdminEmails, _foreignKeysAdminEmails, _indicesAdminEmails);
        final TableInfo _existingAdminEmails = TableInfo.read(_db, "AdminEmails");
        if (! _infoAdminEmails.equals(_existingAdminEmails)) {
          return new RoomOpenHelper.ValidationResult(false, "AdminEmails(com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails).\n"
                  + " Expected:\n" + _infoAdminEmails + "\n"
                  + " Found:\n" + _existingAdminEmails);
        }
        final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<String, TableInfo.Column>(8);
        // Id is the TEXT key at position 1. Every other Announcement column passes 0.
        _columnsAnnouncement.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("Body", new TableInfo.Column("Body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("Severity", new TableInfo.Column("Severity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("Company", new TableInfo.Column("Company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("ValidFrom", new TableInfo.Column("ValidFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("ValidTo", new TableInfo.Column("ValidTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncement = new TableInfo("Announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        final TableInfo _existingAnnouncement = TableInfo.read(_db, "Announcement");
        if (! _infoAnnouncement.equals(_existingAnnouncement)) {
          return new RoomOpenHelper.ValidationResult(false, "Announcement(com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        final HashMap<String, TableInfo.Column> _columnsUOM = new HashMap<String, TableInfo.Column>(3);
        _columnsUOM.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUOM.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUOM.put("uom", new TableInfo.Column("uom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUOM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUOM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUOM = new TableInfo("UOM", _columnsUOM, _foreignKeysUOM, _indicesUOM);
        final TableInfo _existingUOM = TableInfo.read(_db, "UOM");
        if (! _infoUOM.equals(_existingUOM)) {
          return new RoomOpenHelper.ValidationResult(false, "UOM(com.brironia.mobile.android.ulsinventory.persistence.entity.UOM).\n"
                  + " Expected:\n" + _infoUOM + "\n"
                  + " Found:\n" + _existingUOM);
        }
        final HashMap<String, TableInfo.Column> _columnsUserValue = new HashMap<String, TableInfo.Column>(7);
        // userValueID carries key position 1. The TEXT column named Id is validated as an ordinary
        // NOT NULL column.
        _columnsUserValue.put("userValueID", new TableInfo.Column("userValueID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("Id", new TableInfo.Column("Id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("Requisitioner", new TableInfo.Column("Requisitioner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("LastName", new TableInfo.Column("LastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("DefaultValue", new TableInfo.Column("DefaultValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserValue.put("UserName", new TableInfo.Column("UserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserValue = new TableInfo("UserValue", _columnsUserValue, _foreignKeysUserValue, _indicesUserValue);
        final TableInfo _existingUserValue = TableInfo.read(_db, "UserValue");
        if (! _infoUserValue.equals(_existingUserValue)) {
          // As with the two receiving-order tables, the class named in this message sits under the
          // responses package.
          return new RoomOpenHelper.ValidationResult(false, "UserValue(com.brironia.mobile.android.ulsinventory.responses.UserValue).\n"
                  + " Expected:\n" + _infoUserValue + "\n"
                  + " Found:\n" + _existingUserValue);
        }
        // Reached only when all 21 tables match. A true result with no message lets the helper
        // finish creating or migrating and go on to open the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "df7030389c460aca35f4b59cb407123e", "c4f57f370e7e58424a4477c5123b2e06");
    // The helper configuration takes the context and file name from the database configuration and
    // installs the RoomOpenHelper as its callback. Every lifecycle event of the file is therefore
    // routed through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is supplied by the builder, so the SQLite implementation that actually runs is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that reports writes to observers. The shadow-table map is empty because no
  // table is an FTS table, and the view map is empty because no database views are declared. The
  // varargs list names the same 21 tables as createAllTables, in the same order; these are the
  // only tables whose changes the tracker can report.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","EmailAddress","UserSite","MasterPoValues","SiteStockroom","StockroomAccessFeature","StockroomRolesValues","StockroomAccount","AccountCsd","StockroomItem","Lot","Item","SuggestionsResponse","ReceivingOrdersResponse","ReceivingOrdersDetailsResponse","StockroomMasterPO","SupplierMasterPO","AdminEmails","Announcement","UOM","UserValue");
  }

  // Deletes every row from every table but keeps the tables themselves. assertNotMainThread
  // rejects a call from the main thread unless the builder allowed main-thread queries, since the
  // deletes, checkpoint and VACUUM can take a long time.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not already open. That runs the create
    // or migrate, validate and open steps above before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign-key checking is used from Lollipop onward; older releases instead switch
    // enforcement off entirely while the tables are cleared. Either way, Item rows that still
    // point at StockroomItem while the tables are emptied in list order do not abort the work.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction is opened through the base class rather than directly on the connection,
      // so the invalidation tracker takes part in it.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys has to be set inside the transaction because SQLite resets it when
        // the transaction ends. While it is set, constraint violations are checked only at commit,
        // and by then both related tables are empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `EmailAddress`");
      _db.execSQL("DELETE FROM `UserSite`");
      _db.execSQL("DELETE FROM `MasterPoValues`");
      _db.execSQL("DELETE FROM `SiteStockroom`");
      _db.execSQL("DELETE FROM `StockroomAccessFeature`");
      _db.execSQL("DELETE FROM `StockroomRolesValues`");
      _db.execSQL("DELETE FROM `StockroomAccount`");
      _db.execSQL("DELETE FROM `AccountCsd`");
      // StockroomItem is cleared before Item. Where enforcement is on, ON DELETE CASCADE may
      // remove Item rows one statement early, and the next statement removes whatever is left,
      // such as rows whose ItemStockroomId is NULL.
      _db.execSQL("DELETE FROM `StockroomItem`");
      _db.execSQL("DELETE FROM `Lot`");
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `SuggestionsResponse`");
      _db.execSQL("DELETE FROM `ReceivingOrdersResponse`");
      _db.execSQL("DELETE FROM `ReceivingOrdersDetailsResponse`");
      _db.execSQL("DELETE FROM `StockroomMasterPO`");
      _db.execSQL("DELETE FROM `SupplierMasterPO`");
      _db.execSQL("DELETE FROM `AdminEmails`");
      _db.execSQL("DELETE FROM `Announcement`");
      _db.execSQL("DELETE FROM `UOM`");
      _db.execSQL("DELETE FROM `UserValue`");
      // Success is marked only after every DELETE has run. If any statement throws, endTransaction
      // in the finally block rolls all of them back, so no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE failed, so the transaction is never left open. On
      // older releases, enforcement is switched back on afterwards for the same reason.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies committed pages from the write-ahead log back into the main
      // file. The returned cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller already
      // holds one around this call. Otherwise it rebuilds the file and returns freed pages to the
      // file system.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports as required, so
  // the base class can match them against the converters registered on the builder. The map has 19
  // entries, one for each DAO getter below.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSiteDao.class, UserSiteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterPoValuesDao.class, MasterPoValuesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteStockroomDao.class, SiteStockroomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockroomAccessFeatureDao.class, StockroomAccessFeatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockroomRolesValuesDao.class, StockroomRolesValuesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockroomAccountDao.class, StockroomAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountCsdDao.class, AccountCsdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockRoomItemsDao.class, StockRoomItemsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionsDao.class, SuggestionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceivingOrdersDao.class, ReceivingOrdersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountStockDao.class, CountStockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceivingOrderDetialsDao.class, ReceivingOrderDetialsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminEmailsDao.class, AdminEmailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmailAddressDao.class, EmailAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StockroomMasterPODao.class, StockroomMasterPODao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupplierMasterPODao.class, SupplierMasterPODao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UOMDao.class, UOMDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration spec classes are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared. Moving an existing file to a newer version therefore
  // depends on the Migration objects and fallback settings in the DatabaseConfiguration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked locking. The first read of the volatile field skips the lock once the DAO
  // exists. Inside synchronized(this) the field is read again, so two threads that both saw null
  // still create only one UserDao_Impl. Every getter below follows this pattern and passes this
  // database to the implementation's constructor.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // All getters lock on the same database object, so first-time creation of different DAOs is
      // serialised. After creation, the fast path takes no lock at all.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserSiteDao userSiteDao() {
    if (_userSiteDao != null) {
      return _userSiteDao;
    } else {
      synchronized(this) {
        if(_userSiteDao == null) {
          _userSiteDao = new UserSiteDao_Impl(this);
        }
        return _userSiteDao;
      }
    }
  }

  @Override
  public MasterPoValuesDao masterPoValuesDao() {
    if (_masterPoValuesDao != null) {
      return _masterPoValuesDao;
    } else {
      synchronized(this) {
        if(_masterPoValuesDao == null) {
          _masterPoValuesDao = new MasterPoValuesDao_Impl(this);
        }
        return _masterPoValuesDao;
      }
    }
  }

  // The getter is named stockRoomsDao but returns the SiteStockroomDao instance cached in
  // _siteStockroomDao.
  @Override
  public SiteStockroomDao stockRoomsDao() {
    if (_siteStockroomDao != null) {
      return _siteStockroomDao;
    } else {
      synchronized(this) {
        if(_siteStockroomDao == null) {
          _siteStockroomDao = new SiteStockroomDao_Impl(this);
        }
        return _siteStockroomDao;
      }
    }
  }

  // The getter is named stockRoomAccessFeatureDao and caches into _stockroomAccessFeatureDao; the
  // difference in capitalisation is only in the names.
  @Override
  public StockroomAccessFeatureDao stockRoomAccessFeatureDao() {
    if (_stockroomAccessFeatureDao != null) {
      return _stockroomAccessFeatureDao;
    } else {
      synchronized(this) {
        if(_stockroomAccessFeatureDao == null) {
          _stockroomAccessFeatureDao = new StockroomAccessFeatureDao_Impl(this);
        }
        return _stockroomAccessFeatureDao;
      }
    }
  }

  @Override
  public StockroomRolesValuesDao stockroomRolesValuesDao() {
    if (_stockroomRolesValuesDao != null) {
      return _stockroomRolesValuesDao;
    } else {
      synchronized(this) {
        if(_stockroomRolesValuesDao == null) {
          _stockroomRolesValuesDao = new StockroomRolesValuesDao_Impl(this);
        }
        return _stockroomRolesValuesDao;
      }
    }
  }

  @Override
  public StockroomAccountDao stockroomAccountDao() {
    if (_stockroomAccountDao != null) {
      return _stockroomAccountDao;
    } else {
      synchronized(this) {
        if(_stockroomAccountDao == null) {
          _stockroomAccountDao = new StockroomAccountDao_Impl(this);
        }
        return _stockroomAccountDao;
      }
    }
  }

  @Override
  public AccountCsdDao accountCsdDao() {
    if (_accountCsdDao != null) {
      return _accountCsdDao;
    } else {
      synchronized(this) {
        if(_accountCsdDao == null) {
          _accountCsdDao = new AccountCsdDao_Impl(this);
        }
        return _accountCsdDao;
      }
    }
  }

  @Override
  public StockRoomItemsDao stockRoomItemsDao() {
    if (_stockRoomItemsDao != null) {
      return _stockRoomItemsDao;
    } else {
      synchronized(this) {
        if(_stockRoomItemsDao == null) {
          _stockRoomItemsDao = new StockRoomItemsDao_Impl(this);
        }
        return _stockRoomItemsDao;
      }
    }
  }

  @Override
  public SuggestionsDao suggestionsDao() {
    if (_suggestionsDao != null) {
      return _suggestionsDao;
    } else {
      synchronized(this) {
        if(_suggestionsDao == null) {
          _suggestionsDao = new SuggestionsDao_Impl(this);
        }
        return _suggestionsDao;
      }
    }
  }

  @Override
  public ReceivingOrdersDao receivingOrdersDao() {
    if (_receivingOrdersDao != null) {
      return _receivingOrdersDao;
    } else {
      synchronized(this) {
        if(_receivingOrdersDao == null) {
          _receivingOrdersDao = new ReceivingOrdersDao_Impl(this);
        }
        return _receivingOrdersDao;
      }
    }
  }

  @Override
  public CountStockDao countStockDao() {
    if (_countStockDao != null) {
      return _countStockDao;
    } else {
      synchronized(this) {
        if(_countStockDao == null) {
          _countStockDao = new CountStockDao_Impl(this);
        }
        return _countStockDao;
      }
    }
  }

  // Caches a ReceivingOrderDetialsDao_Impl built on this database. The name is spelled the same
  // way in the interface, the field and the getter.
  @Override
  public ReceivingOrderDetialsDao receivingOrderDetialsDao() {
    if (_receivingOrderDetialsDao != null) {
      return _receivingOrderDetialsDao;
    } else {
      synchronized(this) {
        if(_receivingOrderDetialsDao == null) {
          _receivingOrderDetialsDao = new ReceivingOrderDetialsDao_Impl(this);
        }
        return _receivingOrderDetialsDao;
      }
    }
  }

  @Override
  public AdminEmailsDao adminEmailsDao() {
    if (_adminEmailsDao != null) {
      return _adminEmailsDao;
    } else {
      synchronized(this) {
        if(_adminEmailsDao == null) {
          _adminEmailsDao = new AdminEmailsDao_Impl(this);
        }
        return _adminEmailsDao;
      }
    }
  }

  @Override
  public EmailAddressDao emailAddressDao() {
    if (_emailAddressDao != null) {
      return _emailAddressDao;
    } else {
      synchronized(this) {
        if(_emailAddressDao == null) {
          _emailAddressDao = new EmailAddressDao_Impl(this);
        }
        return _emailAddressDao;
      }
    }
  }

  @Override
  public AnnouncementDao announcementDao() {
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      synchronized(this) {
        if(_announcementDao == null) {
          _announcementDao = new AnnouncementDao_Impl(this);
        }
        return _announcementDao;
      }
    }
  }

  @Override
  public StockroomMasterPODao stockroomMasterPODao() {
    if (_stockroomMasterPODao != null) {
      return _stockroomMasterPODao;
    } else {
      synchronized(this) {
        if(_stockroomMasterPODao == null) {
          _stockroomMasterPODao = new StockroomMasterPODao_Impl(this);
        }
        return _stockroomMasterPODao;
      }
    }
  }

  @Override
  public SupplierMasterPODao supplierMasterPODao() {
    if (_supplierMasterPODao != null) {
      return _supplierMasterPODao;
    } else {
      synchronized(this) {
        if(_supplierMasterPODao == null) {
          _supplierMasterPODao = new SupplierMasterPODao_Impl(this);
        }
        return _supplierMasterPODao;
      }
    }
  }

  // The last getter pairs uomDao with the _uOMDao field. Like the others, it creates the
  // UOMDao_Impl at most once per database object.
  @Override
  public UOMDao uomDao() {
    if (_uOMDao != null) {
      return _uOMDao;
    } else {
      synchronized(this) {
        if(_uOMDao == null) {
          _uOMDao = new UOMDao_Impl(this);
        }
        return _uOMDao;
      }
    }
  }
}
