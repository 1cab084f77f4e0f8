/*
 * Writes StockroomAccount objects to the StockroomAccount table, reads them back, and also reads
 * one StockroomItem row by its StockroomId. The constructor compiles an insert-or-replace
 * statement and a delete-all statement once. The insert runs as a suspending call through
 * CoroutinesRoom. The delete-all runs as a blocking call in its own transaction.
 * getStockroomAccounts returns a LiveData list, sorted by AccountNumber, that is recomputed when
 * the account table changes. getStockroomByStockroomID queries the StockroomItem table on the
 * calling thread and builds one object from the first matching row, decoding its Items column
 * through the DAO's CustomTypeConverters instance.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item;
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccount;
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class StockroomAccountDao_Impl implements StockroomAccountDao {
  private final RoomDatabase __db;

  /**
   * One converter instance is held for the DAO's lifetime and used only to decode the Items column
   * in getStockroomByStockroomID.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityInsertionAdapter<StockroomAccount> __insertionAdapterOfStockroomAccount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockroomAccountRecords;

  public StockroomAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockroomAccount = new EntityInsertionAdapter<StockroomAccount>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and
        // inserts this one, so re-inserting an account with the same key overwrites it instead of
        // throwing. Unlike the access-feature insert, no column goes through nullif; every value
        // is bound as given.
        return "INSERT OR REPLACE INTO `StockroomAccount` (`AccountNumber`,`AllowAdhocAccountOverrideFlag`,`DefaultStockPoNum`,`DefaultStockRelNum`,`DefaultReplenPoNum`,`DefaultReplenRelNum`,`StockRoomAccountId`,`AttentionLine`,`Email`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomAccount value) {
        // Bind positions 1 to 9 must match the column list order above. Each String field binds
        // SQL NULL when it is null instead of an empty string.
        if (value.getAccountNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountNumber());
        }
        final int _tmp;
        // Stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.getAllowAdhocAccountOverrideFlag() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getDefaultStockPoNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDefaultStockPoNum());
        }
        if (value.getDefaultStockRelNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDefaultStockRelNum());
        }
        if (value.getDefaultReplenPoNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultReplenPoNum());
        }
        if (value.getDefaultReplenRelNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultReplenRelNum());
        }
        if (value.getStockRoomAccountId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStockRoomAccountId());
        }
        if (value.getAttentionLine() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttentionLine());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
      }
    };
    // Compiled once and reused through acquire and release across calls.
    this.__preparedStmtOfDeleteAllStockroomAccountRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockroomAccount";
        return _query;
      }
    };
  }

  @Override
  public Object insertStockroomAccount(final StockroomAccount stockroomAccount,
      final Continuation<? super Unit> continuation) {
    // Suspending insert: true tells CoroutinesRoom.execute to run the callable in the database's
    // transaction context, and the Object return carries the suspend result to Kotlin callers.
    return CoroutinesRoom.execute(__db, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __insertionAdapterOfStockroomAccount.insert(stockroomAccount);
              // Success must be marked before endTransaction; if insert throws, this is skipped
              // and the insert is rolled back.
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  @Override
  public void deleteAllStockroomAccountRecords() {
    // This is a blocking call, so the check throws if the call comes from inside a suspending
    // coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockroomAccountRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStockroomAccountRecords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StockroomAccount>> getStockroomAccounts() {
    // SQLite treats NULL as smaller than any value, so accounts with a NULL AccountNumber come
    // first in this ascending order.
    final String _sql = "SELECT * FROM StockroomAccount ORDER BY AccountNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever a write invalidates the StockroomAccount table while the
    // LiveData is observed. The true flag makes each read one transaction, so the list is a
    // consistent snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StockroomAccount"}, true, new Callable<List<StockroomAccount>>() {
      @Override
      public List<StockroomAccount> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Nine column positions are resolved by name once, before the loop; a missing column
            // throws instead of returning -1.
            final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AccountNumber");
            final int _cursorIndexOfAllowAdhocAccountOverrideFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "AllowAdhocAccountOverrideFlag");
            final int _cursorIndexOfDefaultStockPoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultStockPoNum");
            final int _cursorIndexOfDefaultStockRelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultStockRelNum");
            final int _cursorIndexOfDefaultReplenPoNum = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultReplenPoNum");
            final int _cursorIndexOfDefaultReplenRelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultReplenRelNum");
            final int _cursorIndexOfStockRoomAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockRoomAccountId");
            final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "AttentionLine");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Email");
            // Presized to the row count; an empty table yields an empty list, never null.
            final List<StockroomAccount> _result = new ArrayList<StockroomAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final StockroomAccount _item;
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final boolean _tmpAllowAdhocAccountOverrideFlag;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAllowAdhocAccountOverrideFlag);
              // Any nonzero stored value reads back as true, matching the 1 and 0 written by the
              // insert adapter.
              _tmpAllowAdhocAccountOverrideFlag = _tmp != 0;
              final String _tmpDefaultStockPoNum;
              if (_cursor.isNull(_cursorIndexOfDefaultStockPoNum)) {
                _tmpDefaultStockPoNum = null;
              } else {
                _tmpDefaultStockPoNum = _cursor.getString(_cursorIndexOfDefaultStockPoNum);
              }
              final String _tmpDefaultStockRelNum;
              if (_cursor.isNull(_cursorIndexOfDefaultStockRelNum)) {
                _tmpDefaultStockRelNum = null;
              } else {
                _tmpDefaultStockRelNum = _cursor.getString(_cursorIndexOfDefaultStockRelNum);
              }
              final String _tmpDefaultReplenPoNum;
              if (_cursor.isNull(_cursorIndexOfDefaultReplenPoNum)) {
                _tmpDefaultReplenPoNum = null;
              } else {
                _tmpDefaultReplenPoNum = _cursor.getString(_cursorIndexOfDefaultReplenPoNum);
              }
              final String _tmpDefaultReplenRelNum;
              if (_cursor.isNull(_cursorIndexOfDefaultReplenRelNum)) {
                _tmpDefaultReplenRelNum = null;
              } else {
                _tmpDefaultReplenRelNum = _cursor.getString(_cursorIndexOfDefaultReplenRelNum);
              }
              final String _tmpStockRoomAccountId;
              if (_cursor.isNull(_cursorIndexOfStockRoomAccountId)) {
                _tmpStockRoomAccountId = null;
              } else {
                _tmpStockRoomAccountId = _cursor.getString(_cursorIndexOfStockRoomAccountId);
              }
              final String _tmpAttentionLine;
              if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
                _tmpAttentionLine = null;
              } else {
                _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              // Constructor arguments are positional and must stay in the entity's declared order;
              // several are Strings, so swapping two of them would still compile.
              _item = new StockroomAccount(_tmpAccountNumber,_tmpAllowAdhocAccountOverrideFlag,_tmpDefaultStockPoNum,_tmpDefaultStockRelNum,_tmpDefaultReplenPoNum,_tmpDefaultReplenRelNum,_tmpStockRoomAccountId,_tmpAttentionLine,_tmpEmail);
              _result.add(_item);
            }
            // Marks the read transaction successful so endTransaction ends it normally instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, because the
        // LiveData keeps rerunning the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public StockroomItem getStockroomByStockroomID(final String stockroomId) {
    // Reads the StockroomItem table, not StockroomAccount. A null id binds SQL NULL, and = NULL
    // never matches, so that call returns null.
    final String _sql = "SELECT * FROM StockroomItem WHERE StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // Runs synchronously on the calling thread with no explicit transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "Items");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusCode");
      final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusMessage");
      final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusDescription");
      final int _cursorIndexOfStatusOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusOrigin");
      final int _cursorIndexOfDependencyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DependencyTime");
      final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceTime");
      final StockroomItem _result;
      // Only the first row is mapped; any further rows with the same StockroomId are ignored. No
      // rows at all yields null.
      if(_cursor.moveToFirst()) {
        final List<Item> _tmpItems;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItems);
        }
        // The whole item list is stored as one string and rebuilt by the converter; a NULL column
        // passes null into stringToItems.
        _tmpItems = __customTypeConverters.stringToItems(_tmp);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpStockroomId;
        if (_cursor.isNull(_cursorIndexOfStockroomId)) {
          _tmpStockroomId = null;
        } else {
          _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
        }
        // The constructor takes only items, site and stockroom IDs. The status and timing columns
        // below are applied afterwards through setters, so the object is only complete after the
        // last setter.
        _result = new StockroomItem(_tmpItems,_tmpSiteId,_tmpStockroomId);
        final Integer _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
          // Held as a boxed Integer so a NULL status code stays distinguishable from 0.
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        }
        _result.setStatusCode(_tmpStatusCode);
        final String _tmpStatusMessage;
        if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
          _tmpStatusMessage = null;
        } else {
          _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
        }
        _result.setStatusMessage(_tmpStatusMessage);
        final String _tmpStatusDescription;
        if (_cursor.isNull(_cursorIndexOfStatusDescription)) {
          _tmpStatusDescription = null;
        } else {
          _tmpStatusDescription = _cursor.getString(_cursorIndexOfStatusDescription);
        }
        _result.setStatusDescription(_tmpStatusDescription);
        final String _tmpStatusOrigin;
        if (_cursor.isNull(_cursorIndexOfStatusOrigin)) {
          _tmpStatusOrigin = null;
        } else {
          _tmpStatusOrigin = _cursor.getString(_cursorIndexOfStatusOrigin);
        }
        _result.setStatusOrigin(_tmpStatusOrigin);
        final int _tmpDependencyTime;
        // DependencyTime and ServiceTime are plain ints read without a null check, unlike the
        // nullable status fields above.
        _tmpDependencyTime = _cursor.getInt(_cursorIndexOfDependencyTime);
        _result.setDependencyTime(_tmpDependencyTime);
        final int _tmpServiceTime;
        _tmpServiceTime = _cursor.getInt(_cursorIndexOfServiceTime);
        _result.setServiceTime(_tmpServiceTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after its cursor is closed, in finally, so both are freed even
      // if decoding Items throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty, immutable list: no converter is listed here, even though this DAO builds
    // its own CustomTypeConverters instance in a field.
    return Collections.emptyList();
  }
}
