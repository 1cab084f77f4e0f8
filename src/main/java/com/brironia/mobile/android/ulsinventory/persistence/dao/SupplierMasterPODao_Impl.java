/*
 * Saves SupplierMasterPO rows and exposes them for one site and stockroom through Room. Inserts
 * are suspending calls run through CoroutinesRoom inside a transaction; deleting is a blocking
 * clear of the whole table. Reads return LiveData that rebuilds the full matching list inside a
 * transaction each time the SupplierMasterPO table changes. ReplenishDefault is stored as integer
 * 1 or 0 and read back as true for any non-zero value, and an id of 0 is written as NULL.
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

import com.brironia.mobile.android.ulsinventory.persistence.entity.SupplierMasterPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupplierMasterPODao_Impl implements SupplierMasterPODao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SupplierMasterPO> __insertionAdapterOfSupplierMasterPO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSupplierMasterPO;

  public SupplierMasterPODao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupplierMasterPO = new EntityInsertionAdapter<SupplierMasterPO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than the literal 0, while an id of 7 is
        // stored as 7; OR REPLACE overwrites a row that conflicts on a key.
        return "INSERT OR REPLACE INTO `SupplierMasterPO` (`id`,`StockroomSiteId`,`StockroomId`,`MasterPo`,`VendorNo`,`VendorName`,`ReplenishDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupplierMasterPO value) {
        // id is a primitive long, so it is bound with no null branch.
        stmt.bindLong(1, value.getId());
        if (value.getStockroomSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStockroomSiteId());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStockroomId());
        }
        if (value.getMasterPo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMasterPo());
        }
        if (value.getVendorNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVendorNo());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendorName());
        }
        final int _tmp;
        // Booleans go to SQLite as integers: true is stored as 1 and false as 0.
        _tmp = value.getReplenishDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAllSupplierMasterPO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SupplierMasterPO";
        return _query;
      }
    };
  }

  @Override
  public Object insertSupplierMasterPO(final SupplierMasterPO supplierMasterPO,
      final Continuation<? super Unit> continuation) {
    // Returns the suspend-function result; true runs the Callable in a transaction context on
    // Room's executor, and the begin/end below decides whether this insert commits or rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSupplierMasterPO.insert(supplierMasterPO);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin Unit that the suspend function returns on success.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAllSupplierMasterPO() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after it, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSupplierMasterPO.acquire();
    __db.beginTransaction();
    try {
      // Clears the rows of every site and stockroom.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSupplierMasterPO.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SupplierMasterPO>> getSupplierMasterPO(final String siteId,
      final String stockroomId) {
    // Both arguments must match; a null for either binds NULL, which = never matches, so the list
    // comes back empty.
    final String _sql = "SELECT * from SupplierMasterPO WHERE StockroomSiteId =? and StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 2;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // true runs each refresh inside a transaction, so all rows are read as one unit; the query
    // reruns whenever SupplierMasterPO is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SupplierMasterPO"}, true, new Callable<List<SupplierMasterPO>>() {
      @Override
      public List<SupplierMasterPO> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStockroomSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomSiteId");
            final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
            final int _cursorIndexOfMasterPo = CursorUtil.getColumnIndexOrThrow(_cursor, "MasterPo");
            final int _cursorIndexOfVendorNo = CursorUtil.getColumnIndexOrThrow(_cursor, "VendorNo");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "VendorName");
            final int _cursorIndexOfReplenishDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "ReplenishDefault");
            // getCount only sets the starting capacity of the list; rows are appended in cursor
            // order, which this query does not sort.
            final List<SupplierMasterPO> _result = new ArrayList<SupplierMasterPO>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SupplierMasterPO _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpStockroomSiteId;
              if (_cursor.isNull(_cursorIndexOfStockroomSiteId)) {
                _tmpStockroomSiteId = null;
              } else {
                _tmpStockroomSiteId = _cursor.getString(_cursorIndexOfStockroomSiteId);
              }
              final String _tmpStockroomId;
              if (_cursor.isNull(_cursorIndexOfStockroomId)) {
                _tmpStockroomId = null;
              } else {
                _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
              }
              final String _tmpMasterPo;
              if (_cursor.isNull(_cursorIndexOfMasterPo)) {
                _tmpMasterPo = null;
              } else {
                _tmpMasterPo = _cursor.getString(_cursorIndexOfMasterPo);
              }
              final String _tmpVendorNo;
              if (_cursor.isNull(_cursorIndexOfVendorNo)) {
                _tmpVendorNo = null;
              } else {
                _tmpVendorNo = _cursor.getString(_cursorIndexOfVendorNo);
              }
              final String _tmpVendorName;
              if (_cursor.isNull(_cursorIndexOfVendorName)) {
                _tmpVendorName = null;
              } else {
                _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
              }
              final boolean _tmpReplenishDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfReplenishDefault);
              // Any non-zero value reads as true, so 1 gives true and 0 gives false.
              _tmpReplenishDefault = _tmp != 0;
              _item = new SupplierMasterPO(_tmpId,_tmpStockroomSiteId,_tmpStockroomId,_tmpMasterPo,_tmpVendorNo,_tmpVendorName,_tmpReplenishDefault);
              _result.add(_item);
            }
            // The read is marked successful just before returning; an exception while mapping
            // skips this line, and the transaction ends without success.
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
        // The bound statement is kept across refreshes and goes back to the pool only when this
        // Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
