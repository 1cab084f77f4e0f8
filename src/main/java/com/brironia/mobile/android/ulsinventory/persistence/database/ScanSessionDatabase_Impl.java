/*
 * Defines the Room-backed SQLite database that holds three tables: ScanSession, SessionItem rows
 * tied to a session by a cascading foreign key, and HeaderCsd. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and opens the schema; Room calls these
 * hooks when the database file is first created, opened or upgraded. On every open the delegate
 * stores the connection in mDatabase and turns foreign keys on. The invalidation tracker watches
 * the same three tables, so observers of DAO queries are told when rows change. The single DAO
 * instance is created lazily and shared through the volatile field.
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

import com.brironia.mobile.android.ulsinventory.persistence.dao.ScanSessionDao;
import com.brironia.mobile.android.ulsinventory.persistence.dao.ScanSessionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: each override supplies Room with one piece of the schema, from table
 * SQL and expected column metadata to tracked tables, required converters and the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanSessionDatabase_Impl extends ScanSessionDatabase {
  // Holds the one ScanSessionDao for this database; volatile so that a DAO built under the lock in
  // scanSessionDao is fully visible to threads that read it without locking.
  private volatile ScanSessionDao _scanSessionDao;

  // Builds the open helper from Room's configuration: the schema callback below is attached to a
  // helper config carrying the context and file name, and the configured factory produces the
  // actual helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings passed after the delegate must agree with what createAllTables writes into
    // room_master_table; on open Room compares the stored identity hash with them to detect a
    // schema that no longer matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(564) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types here must match onValidateSchema exactly; for example email is declared
        // without NOT NULL, so its expected Column has notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScanSession` (`sessionType` INTEGER NOT NULL, `timestampSaved` INTEGER NOT NULL, `userId` TEXT NOT NULL, `siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `stockroomId` TEXT NOT NULL, `stockroomName` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `adminBuy` INTEGER NOT NULL, `headerCsd` TEXT NOT NULL, `email` TEXT, `attentionLine` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestampSent` INTEGER, `poNumber` TEXT, `relComments` TEXT, `requestedFor` TEXT, `uniqueIdentifier` TEXT NOT NULL)");
        // Deleting a ScanSession row removes its SessionItem rows through ON DELETE CASCADE, but
        // only while foreign keys are enabled on the connection, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionItem` (`scanSessionId` INTEGER NOT NULL, `partNumber` TEXT NOT NULL, `uom` TEXT NOT NULL, `price` TEXT NOT NULL, `qoh` INTEGER NOT NULL, `timestampSaved` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `previousQoh` INTEGER NOT NULL, `rop` INTEGER NOT NULL, `max` INTEGER NOT NULL, `notes` TEXT, `desc` TEXT, `mfrPartNumber` TEXT, `consigned` INTEGER NOT NULL, `lotControlled` INTEGER NOT NULL, `uomAlt` TEXT, `convFactor` INTEGER NOT NULL, `ItemAttribute` TEXT NOT NULL, `ExtendedPartDescription` TEXT NOT NULL, `bin` TEXT, `iRIMSUOM` TEXT NOT NULL, `Lots` TEXT NOT NULL, `csdList` TEXT NOT NULL, FOREIGN KEY(`scanSessionId`) REFERENCES `ScanSession`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeaderCsd` (`CsdId` TEXT, `Label` TEXT, `DefaultValue` TEXT, `Mask` TEXT, `MaxValue` TEXT, `MinValue` TEXT, `Length` INTEGER, `DecimalLength` INTEGER, `CsdAccountNumber` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table keeps a single row with id 42 that holds the identity hash; INSERT OR
        // REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f371dbe503a8bcc259302ce4d6a54125')");
      }

      // Used when Room discards the existing schema instead of migrating it; after the three
      // tables are dropped, every registered callback gets onDestructiveMigration with the same
      // connection.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ScanSession`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionItem`");
        _db.execSQL("DROP TABLE IF EXISTS `HeaderCsd`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables have been created for a new file, and only forwards the event to the
      // registered callbacks in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be assigned before the invalidation tracker is initialised and before user
      // callbacks run, because both work through that open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS synchronisation triggers before any migration changes tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares, for each table in turn, the metadata Room expects with the metadata read from
      // the live database, and returns a failed result naming the entity at the first mismatch, so
      // later tables are not checked once one fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count: 18 columns for ScanSession. Each Column takes
        // name, type affinity, notNull, primary key position (0 for none) and default value.
        final HashMap<String, TableInfo.Column> _columnsScanSession = new HashMap<String, TableInfo.Column>(18);
        _columnsScanSession.put("sessionType", new TableInfo.Column("sessionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("timestampSaved", new TableInfo.Column("timestampSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("siteName", new TableInfo.Column("siteName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("stockroomId", new TableInfo.Column("stockroomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("stockroomName", new TableInfo.Column("stockroomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("adminBuy", new TableInfo.Column("adminBuy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("headerCsd", new TableInfo.Column("headerCsd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("attentionLine", new TableInfo.Column("attentionLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key position 1 marks id as the first and only key column; every other column
        // uses 0.
        _columnsScanSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("timestampSent", new TableInfo.Column("timestampSent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("poNumber", new TableInfo.Column("poNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("relComments", new TableInfo.Column("relComments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("requestedFor", new TableInfo.Column("requestedFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanSession.put("uniqueIdentifier", new TableInfo.Column("uniqueIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanSession = new TableInfo("ScanSession", _columnsScanSession, _foreignKeysScanSession, _indicesScanSession);
        final TableInfo _existingScanSession = TableInfo.read(_db, "ScanSession");
        // TableInfo equality covers columns, foreign keys and indices, so an extra index or a
        // changed nullability in the file also fails validation.
        if (! _infoScanSession.equals(_existingScanSession)) {
          return new RoomOpenHelper.ValidationResult(false, "ScanSession(com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession).\n"
                  + " Expected:\n" + _infoScanSession + "\n"
                  + " Found:\n" + _existingScanSession);
        }
        // Map capacity 23 matches the 23 SessionItem columns put below.
        final HashMap<String, TableInfo.Column> _columnsSessionItem = new HashMap<String, TableInfo.Column>(23);
        _columnsSessionItem.put("scanSessionId", new TableInfo.Column("scanSessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("partNumber", new TableInfo.Column("partNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("uom", new TableInfo.Column("uom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("qoh", new TableInfo.Column("qoh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("timestampSaved", new TableInfo.Column("timestampSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("previousQoh", new TableInfo.Column("previousQoh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("rop", new TableInfo.Column("rop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("mfrPartNumber", new TableInfo.Column("mfrPartNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("consigned", new TableInfo.Column("consigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("lotControlled", new TableInfo.Column("lotControlled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("uomAlt", new TableInfo.Column("uomAlt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("convFactor", new TableInfo.Column("convFactor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("ItemAttribute", new TableInfo.Column("ItemAttribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("ExtendedPartDescription", new TableInfo.Column("ExtendedPartDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("bin", new TableInfo.Column("bin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("iRIMSUOM", new TableInfo.Column("iRIMSUOM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("Lots", new TableInfo.Column("Lots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionItem.put("csdList", new TableInfo.Column("csdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionItem = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, on-delete action, on-update action, then child and
        // parent columns, matching the CASCADE and NO ACTION clauses in the CREATE statement.
        _foreignKeysSessionItem.add(new TableInfo.ForeignKey("ScanSession", "CASCADE", "NO ACTION", Arrays.asList("scanSessionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSessionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionItem = new TableInfo("SessionItem", _columnsSessionItem, _foreignKeysSessionItem, _indicesSessionItem);
        final TableInfo _existingSessionItem = TableInfo.read(_db, "SessionItem");
        if (! _infoSessionItem.equals(_existingSessionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionItem(com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem).\n"
                  + " Expected:\n" + _infoSessionItem + "\n"
                  + " Found:\n" + _existingSessionItem);
        }
        // HeaderCsd has 10 columns; only CsdAccountNumber and id are required to be non-null.
        final HashMap<String, TableInfo.Column> _columnsHeaderCsd = new HashMap<String, TableInfo.Column>(10);
        _columnsHeaderCsd.put("CsdId", new TableInfo.Column("CsdId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("Label", new TableInfo.Column("Label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("DefaultValue", new TableInfo.Column("DefaultValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("Mask", new TableInfo.Column("Mask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("MaxValue", new TableInfo.Column("MaxValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("MinValue", new TableInfo.Column("MinValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("Length", new TableInfo.Column("Length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("DecimalLength", new TableInfo.Column("DecimalLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("CsdAccountNumber", new TableInfo.Column("CsdAccountNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeaderCsd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeaderCsd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeaderCsd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeaderCsd = new TableInfo("HeaderCsd", _columnsHeaderCsd, _foreignKeysHeaderCsd, _indicesHeaderCsd);
        final TableInfo _existingHeaderCsd = TableInfo.read(_db, "HeaderCsd");
        if (! _infoHeaderCsd.equals(_existingHeaderCsd)) {
          return new RoomOpenHelper.ValidationResult(false, "HeaderCsd(com.brironia.mobile.android.ulsinventory.persistence.entity.HeaderCsd).\n"
                  + " Expected:\n" + _infoHeaderCsd + "\n"
                  + " Found:\n" + _existingHeaderCsd);
        }
        // Reached only when all three tables matched their expected metadata.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f371dbe503a8bcc259302ce4d6a54125", "2133a2928d5667e02e87927095882b46");
    // A null name in the configuration would give an in-memory database under
    // SupportSQLiteOpenHelper's rules; otherwise it names the file on disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the three tables for change tracking; the empty maps mean there are no FTS shadow
  // tables and no views to map onto base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScanSession","SessionItem","HeaderCsd");
  }

  // Empties all three tables in one transaction, then checkpoints the write-ahead log and, when
  // possible, vacuums the file to reclaim space.
  @Override
  public void clearAllTables() {
    // Room throws here if called from the main thread, because the deletes and VACUUM block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Older SQLite versions cannot defer foreign keys, so they are switched off during the delete instead
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Deleting ScanSession before SessionItem would otherwise violate the child rows' reference
      // the moment the parent rows vanish.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // SQLite clears defer_foreign_keys at the end of every transaction, so it is set inside
        // this one, and constraint checks are postponed until commit, when all tables are empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `ScanSession`");
      _db.execSQL("DELETE FROM `SessionItem`");
      _db.execSQL("DELETE FROM `HeaderCsd`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws; without setTransactionSuccessful having
      // been reached, the deletes are rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main file; the returned cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
      // transaction the vacuum is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO class to the converter classes its implementation declares, letting Room check at
  // build time that each required converter was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScanSessionDao.class, ScanSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: this database declares no auto-migration specs.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no automatic migrations.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Lazily creates the DAO with double-checked locking, so every caller receives the same
  // instance.
  @Override
  public ScanSessionDao scanSessionDao() {
    // Fast path without locking once the volatile field has been published.
    if (_scanSessionDao != null) {
      return _scanSessionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the monitor.
        if(_scanSessionDao == null) {
          _scanSessionDao = new ScanSessionDao_Impl(this);
        }
        return _scanSessionDao;
      }
    }
  }
}
