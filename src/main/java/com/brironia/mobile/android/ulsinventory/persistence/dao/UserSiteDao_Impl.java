/*
 * Stores and reads UserSite rows of eight columns, with idkey as the row identifier, through Room.
 * Writes run in transactions that commit only if setTransactionSuccessful is reached. Inserts run
 * as suspend calls through CoroutinesRoom.execute, while update, delete and delete-all block the
 * caller and assert that no suspending transaction is open. Reads share one column-by-column
 * cursor mapping in three forms: suspend queries that are cancelled along with their coroutine, a
 * LiveData list that Room re-runs whenever the UserSite table changes, and a blocking list query.
 * Booleans are stored as 0/1 integers, and any nonzero value reads back as true.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.UserSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the UserSite table, keyed by the generated idkey. The company lists
 * are ordered by company name.
 */
@SuppressWarnings("unchecked")
public final class UserSiteDao_Impl implements UserSiteDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database and its
   * transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserSite> __insertionAdapterOfUserSite;

  private final EntityDeletionOrUpdateAdapter<UserSite> __deletionAdapterOfUserSite;

  private final EntityDeletionOrUpdateAdapter<UserSite> __updateAdapterOfUserSite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserSiteRecords;

  public UserSiteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSite = new EntityInsertionAdapter<UserSite>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an idkey of 0 into NULL so that the database generates the key. For
        // example, a new entity with idkey 0 gets a generated id, while one with idkey 7 is stored
        // as 7. OR ABORT makes a clashing key fail the statement instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `UserSite` (`idkey`,`siteId`,`companyName`,`siteUserName`,`isBackOrders`,`country`,`currencySymbol`,`decimalFormatFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSite value) {
        // idkey is a primitive long, so it is bound directly with no null branch, and an unset
        // value of 0 reaches nullif above.
        stmt.bindLong(1, value.getIdkey());
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getSiteUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteUserName());
        }
        final int _tmp_isBackOrders;
        // The boolean is bound as an integer: true binds 1 and false binds 0.
        _tmp_isBackOrders = value.isBackOrders() ? 1 : 0;
        stmt.bindLong(5, _tmp_isBackOrders);
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencySymbol());
        }
        final int _tmp_decimalFormatFlag;
        // decimalFormatFlag uses the same 1/0 encoding as isBackOrders.
        _tmp_decimalFormatFlag = value.getDecimalFormatFlag() ? 1 : 0;
        stmt.bindLong(8, _tmp_decimalFormatFlag);
      }
    };
    this.__deletionAdapterOfUserSite = new EntityDeletionOrUpdateAdapter<UserSite>(__db) {
      @Override
      public String createQuery() {
        // Only idkey is used to find the row, so the other fields of the passed entity do not
        // matter. An idkey that is absent from the table deletes nothing.
        return "DELETE FROM `UserSite` WHERE `idkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSite value) {
        stmt.bindLong(1, value.getIdkey());
      }
    };
    this.__updateAdapterOfUserSite = new EntityDeletionOrUpdateAdapter<UserSite>(__db) {
      @Override
      public String createQuery() {
        // Every column, idkey included, is rewritten on the row located by the entity's idkey. OR
        // ABORT makes a constraint conflict fail the update rather than replace another row.
        return "UPDATE OR ABORT `UserSite` SET `idkey` = ?,`siteId` = ?,`companyName` = ?,`siteUserName` = ?,`isBackOrders` = ?,`country` = ?,`currencySymbol` = ?,`decimalFormatFlag` = ? WHERE `idkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSite value) {
        stmt.bindLong(1, value.getIdkey());
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getSiteUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteUserName());
        }
        final int _tmp_isBackOrders;
        _tmp_isBackOrders = value.isBackOrders() ? 1 : 0;
        stmt.bindLong(5, _tmp_isBackOrders);
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencySymbol());
        }
        final int _tmp_decimalFormatFlag;
        _tmp_decimalFormatFlag = value.getDecimalFormatFlag() ? 1 : 0;
        stmt.bindLong(8, _tmp_decimalFormatFlag);
        // The ninth placeholder is the WHERE key. It binds the same idkey as placeholder 1, so the
        // key itself stays unchanged.
        stmt.bindLong(9, value.getIdkey());
      }
    };
    // This statement is compiled once and shared between calls through acquire and release.
    this.__preparedStmtOfDeleteAllUserSiteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserSite";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllUserSiteRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserSiteRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserSiteRecords.release(_stmt);
    }
  }

  @Override
  public Object insertUserSite(final UserSite userSite,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the insert as a transaction, and the suspended caller resumes with Unit
    // once it commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserSite.insert(userSite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void updateUserSite(final UserSite userSite) {
    // This update blocks the calling thread, and the assertion rejects calling it inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserSite.handle(userSite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserSite(final UserSite userSite) {
    // This delete blocks the calling thread and commits only if handle completes without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserSite.handle(userSite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getUserSite(final String siteIdStr, final Continuation<? super UserSite> continuation) {
    final String _sql = "SELECT * FROM UserSite WHERE siteId = ?";
    // There is one bind argument, at index 1. A null siteIdStr binds NULL, and because `siteId =
    // NULL` is never true in SQL, that case always resolves to null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteIdStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteIdStr);
    }
    // The signal lets CoroutinesRoom abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserSite>() {
      @Override
      public UserSite call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per query, and getColumnIndexOrThrow throws
          // if the result lacks any of the eight columns.
          final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfSiteUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUserName");
          final int _cursorIndexOfIsBackOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackOrders");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfDecimalFormatFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalFormatFlag");
          final UserSite _result;
          // Only the first matching row is mapped, so further rows with the same siteId are
          // ignored and no match yields null.
          if(_cursor.moveToFirst()) {
            final long _tmpIdkey;
            // idkey is read with getLong and no null check, matching the primitive long in the
            // entity.
            _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpSiteUserName;
            if (_cursor.isNull(_cursorIndexOfSiteUserName)) {
              _tmpSiteUserName = null;
            } else {
              _tmpSiteUserName = _cursor.getString(_cursorIndexOfSiteUserName);
            }
            final boolean _tmpIsBackOrders;
            final int _tmp_isBackOrders;
            _tmp_isBackOrders = _cursor.getInt(_cursorIndexOfIsBackOrders);
            // Any nonzero stored integer reads back as true: 1 or 2 both give true, and only 0
            // gives false.
            _tmpIsBackOrders = _tmp_isBackOrders != 0;
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final boolean _tmpDecimalFormatFlag;
            final int _tmp_decimalFormatFlag;
            _tmp_decimalFormatFlag = _cursor.getInt(_cursorIndexOfDecimalFormatFlag);
            _tmpDecimalFormatFlag = _tmp_decimalFormatFlag != 0;
            _result = new UserSite(_tmpIdkey,_tmpSiteId,_tmpCompanyName,_tmpSiteUserName,_tmpIsBackOrders,_tmpCountry,_tmpCurrencySymbol,_tmpDecimalFormatFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released here because this query runs exactly
          // once per call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<UserSite>> getCompanyNamesAlphaOrder() {
    // In SQLite's ascending order, rows with a NULL companyName come first. Text compares with the
    // column's collation, which is binary unless the column declares another, so for example
    // "Zeta" sorts before "alpha".
    final String _sql = "SELECT * FROM UserSite ORDER BY companyName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData tracks the UserSite table. Each committed write to that table invalidates it,
    // and the callable is re-run off the main thread while the LiveData is observed. The false
    // flag means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserSite"}, false, new Callable<List<UserSite>>() {
      @Override
      public List<UserSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfSiteUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUserName");
          final int _cursorIndexOfIsBackOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackOrders");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfDecimalFormatFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalFormatFlag");
          // The list is presized from the row count, and an empty table produces an empty list.
          final List<UserSite> _result = new ArrayList<UserSite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSite _item;
            final long _tmpIdkey;
            _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpSiteUserName;
            if (_cursor.isNull(_cursorIndexOfSiteUserName)) {
              _tmpSiteUserName = null;
            } else {
              _tmpSiteUserName = _cursor.getString(_cursorIndexOfSiteUserName);
            }
            final boolean _tmpIsBackOrders;
            final int _tmp_isBackOrders;
            _tmp_isBackOrders = _cursor.getInt(_cursorIndexOfIsBackOrders);
            _tmpIsBackOrders = _tmp_isBackOrders != 0;
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final boolean _tmpDecimalFormatFlag;
            final int _tmp_decimalFormatFlag;
            _tmp_decimalFormatFlag = _cursor.getInt(_cursorIndexOfDecimalFormatFlag);
            _tmpDecimalFormatFlag = _tmp_decimalFormatFlag != 0;
            _item = new UserSite(_tmpIdkey,_tmpSiteId,_tmpCompanyName,_tmpSiteUserName,_tmpIsBackOrders,_tmpCountry,_tmpCurrencySymbol,_tmpDecimalFormatFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object is kept because the
          // callable runs again on every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the garbage collector finalizes the callable,
        // after the LiveData holding it is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public List<UserSite> getMasterPo() {
    // This runs the same companyName-ordered query as the LiveData form, but it blocks and returns
    // one snapshot as a plain list.
    final String _sql = "SELECT * FROM UserSite ORDER BY companyName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Calling this inside a suspending transaction is rejected before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfSiteUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUserName");
      final int _cursorIndexOfIsBackOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackOrders");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
      final int _cursorIndexOfDecimalFormatFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalFormatFlag");
      // An empty table gives an empty list, never null.
      final List<UserSite> _result = new ArrayList<UserSite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserSite _item;
        final long _tmpIdkey;
        _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpSiteUserName;
        if (_cursor.isNull(_cursorIndexOfSiteUserName)) {
          _tmpSiteUserName = null;
        } else {
          _tmpSiteUserName = _cursor.getString(_cursorIndexOfSiteUserName);
        }
        final boolean _tmpIsBackOrders;
        final int _tmp_isBackOrders;
        _tmp_isBackOrders = _cursor.getInt(_cursorIndexOfIsBackOrders);
        _tmpIsBackOrders = _tmp_isBackOrders != 0;
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCurrencySymbol;
        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
          _tmpCurrencySymbol = null;
        } else {
          _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
        }
        final boolean _tmpDecimalFormatFlag;
        final int _tmp_decimalFormatFlag;
        _tmp_decimalFormatFlag = _cursor.getInt(_cursorIndexOfDecimalFormatFlag);
        _tmpDecimalFormatFlag = _tmp_decimalFormatFlag != 0;
        _item = new UserSite(_tmpIdkey,_tmpSiteId,_tmpCompanyName,_tmpSiteUserName,_tmpIsBackOrders,_tmpCountry,_tmpCurrencySymbol,_tmpDecimalFormatFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object fetchCompanyNamesAlphaOrder(final Continuation<? super List<UserSite>> continuation) {
    // This suspend form of the ordered query returns a single snapshot, and cancelling the
    // coroutine cancels the query through the signal.
    final String _sql = "SELECT * FROM UserSite ORDER BY companyName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserSite>>() {
      @Override
      public List<UserSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfSiteUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteUserName");
          final int _cursorIndexOfIsBackOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackOrders");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfDecimalFormatFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalFormatFlag");
          final List<UserSite> _result = new ArrayList<UserSite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSite _item;
            final long _tmpIdkey;
            _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpSiteUserName;
            if (_cursor.isNull(_cursorIndexOfSiteUserName)) {
              _tmpSiteUserName = null;
            } else {
              _tmpSiteUserName = _cursor.getString(_cursorIndexOfSiteUserName);
            }
            final boolean _tmpIsBackOrders;
            final int _tmp_isBackOrders;
            _tmp_isBackOrders = _cursor.getInt(_cursorIndexOfIsBackOrders);
            _tmpIsBackOrders = _tmp_isBackOrders != 0;
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final boolean _tmpDecimalFormatFlag;
            final int _tmp_decimalFormatFlag;
            _tmp_decimalFormatFlag = _cursor.getInt(_cursorIndexOfDecimalFormatFlag);
            _tmpDecimalFormatFlag = _tmp_decimalFormatFlag != 0;
            _item = new UserSite(_tmpIdkey,_tmpSiteId,_tmpCompanyName,_tmpSiteUserName,_tmpIsBackOrders,_tmpCountry,_tmpCurrencySymbol,_tmpDecimalFormatFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after one run because a fresh one is acquired on every
          // call.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCountryBySiteID(final String siteId, final Continuation<? super String> continuation) {
    // Only the country column is selected, so the value is read from cursor index 0 without a name
    // lookup.
    final String _sql = "SELECT country FROM UserSite WHERE siteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Null comes back both when no row has this siteId and when the matching row's country
          // is NULL, so the caller cannot tell the two cases apart. Extra matching rows are
          // ignored.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Every column maps to a string, a long or a 0/1 boolean, so no type converters are registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
