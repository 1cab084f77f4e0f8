/*
 * Persists ReceivingOrdersResponse rows and exposes one of them as observable LiveData keyed by
 * stockroom id. On insert, the Orders list is serialized to text with CustomTypeConverters and
 * written next to the site, stockroom and status columns, replacing any conflicting row. On read,
 * a query is bound once and handed to Room's invalidation tracker, which reruns it whenever the
 * ReceivingOrdersResponse table changes. Each rerun decodes the Orders text back into a list and
 * rebuilds the object through its constructor and setters.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.responses.Order;
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ReceivingOrdersDao_Impl implements ReceivingOrdersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceivingOrdersResponse> __insertionAdapterOfReceivingOrdersResponse;

  /**
   * Used in both directions: to serialize Orders on insert and to parse it back on every query
   * run.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  public ReceivingOrdersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceivingOrdersResponse = new EntityInsertionAdapter<ReceivingOrdersResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that conflicts on the table's key, so re-inserting
        // the same response replaces it.
        return "INSERT OR REPLACE INTO `ReceivingOrdersResponse` (`Orders`,`SiteId`,`StockroomId`,`StatusCode`,`StatusMessage`,`StatusDescription`,`StatusOrigin`,`DependencyTime`,`ServiceTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceivingOrdersResponse value) {
        final String _tmp;
        // Serialized Orders goes to column 1. A null result from the converter is stored as NULL.
        _tmp = __customTypeConverters.receiveOrdersToString(value.getOrders());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStockroomId());
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStatusCode());
        }
        if (value.getStatusMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatusMessage());
        }
        if (value.getStatusDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusDescription());
        }
        if (value.getStatusOrigin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatusOrigin());
        }
        // DependencyTime and ServiceTime come from primitive getters and are always bound. The
        // status fields above are nullable and bound as NULL when absent.
        stmt.bindLong(8, value.getDependencyTime());
        stmt.bindLong(9, value.getServiceTime());
      }
    };
  }

  @Override
  public Object insertReceivingOrders(final ReceivingOrdersResponse receivingOrders,
      final Continuation<? super Unit> continuation) {
    // This is a suspend insert that commits or rolls back as a unit. A committed insert
    // invalidates the table, which reruns any LiveData returned by getAllReceivingOrders.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReceivingOrdersResponse.insert(receivingOrders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ReceivingOrdersResponse> getAllReceivingOrders(final String stockroomId) {
    final String _sql = "SELECT * FROM ReceivingOrdersResponse WHERE StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stockroomId binds NULL. StockroomId = NULL never matches, so the LiveData then emits
    // null.
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // The statement is bound once here and reused for every rerun of the callable. The rerun is
    // triggered whenever the listed table is invalidated. The false flag means each run is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReceivingOrdersResponse"}, false, new Callable<ReceivingOrdersResponse>() {
      @Override
      public ReceivingOrdersResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name on each run. This throws if the table lacks any of
          // these columns.
          final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "Orders");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusCode");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusMessage");
          final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusDescription");
          final int _cursorIndexOfStatusOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusOrigin");
          final int _cursorIndexOfDependencyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DependencyTime");
          final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceTime");
          final ReceivingOrdersResponse _result;
          // Only the first matching row is used. With no match, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final List<Order> _tmpOrders;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOrders)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOrders);
            }
            // The converter receives null when the Orders column is NULL and decides what list, if
            // any, to return.
            _tmpOrders = __customTypeConverters.stringToReceiveOrders(_tmp);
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
            // Only Orders, SiteId and StockroomId go through the constructor. The status and
            // timing fields are filled afterwards by setters.
            _result = new ReceivingOrdersResponse(_tmpOrders,_tmpSiteId,_tmpStockroomId);
            final Integer _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              // StatusCode is stored via bindLong and read back as an int, keeping null for a NULL
              // column.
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
            // The timing columns are read with no NULL check, matching the unconditional binding
            // on insert.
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
          // The cursor is closed after each run, but the statement stays alive so the next
          // invalidation can rerun it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released only when this callable is finalized. It cannot be
        // released after each run because every rerun reuses it.
        _statement.release();
      }
    });
  }

  /**
   * No required converters are declared for this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
