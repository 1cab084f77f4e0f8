/*
 * Stores and reads ReceivingOrdersDetailsResponse rows through Room. Insertion serializes the
 * receiveOrderItems value into a single text column with CustomTypeConverters and writes all
 * thirteen columns, replacing any conflicting row. The lookup is blocking: it returns only that
 * serialized text for one stockroom id, without converting it back. Each operation runs inside its
 * own transaction.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.responses.ReceivingOrdersDetailsResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ReceivingOrderDetialsDao_Impl implements ReceivingOrderDetialsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReceivingOrdersDetailsResponse> __insertionAdapterOfReceivingOrdersDetailsResponse;

  /**
   * Converter used only when binding, to turn receiveOrderItems into the text stored in column 7.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  public ReceivingOrderDetialsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceivingOrdersDetailsResponse = new EntityInsertionAdapter<ReceivingOrdersDetailsResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on the table's primary or unique key is
        // overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `ReceivingOrdersDetailsResponse` (`StockroomId`,`SiteId`,`GoodsReceipt`,`StockroomName`,`FromStockroom`,`FromStockroomName`,`receiveOrderItems`,`StatusCode`,`StatusMessage`,`StatusDescription`,`StatusOrigin`,`DependencyTime`,`ServiceTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceivingOrdersDetailsResponse value) {
        if (value.getStockroomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStockroomId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getGoodsReceipt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGoodsReceipt());
        }
        if (value.getStockroomName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStockroomName());
        }
        if (value.getFromStockroom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromStockroom());
        }
        if (value.getFromStockroomName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromStockroomName());
        }
        final String _tmp;
        // A null string from the converter is stored as NULL, so reading it back yields null.
        _tmp = __customTypeConverters.receiveOrderItemsToString(value.getReceiveOrderItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(8);
        } else {
          // StatusCode is a boxed integer, so it is null-checked and then bound as a long.
          stmt.bindLong(8, value.getStatusCode());
        }
        if (value.getStatusMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatusMessage());
        }
        if (value.getStatusDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatusDescription());
        }
        if (value.getStatusOrigin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatusOrigin());
        }
        // Both timing values come from primitive getters and are always bound, with no NULL case.
        stmt.bindLong(12, value.getDependencyTime());
        stmt.bindLong(13, value.getServiceTime());
      }
    };
  }

  @Override
  public Object insertReceiveOrderDetails(final ReceivingOrdersDetailsResponse receiveOrderItem,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReceivingOrdersDetailsResponse.insert(receiveOrderItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public String getReceiveOrderItems(final String stockRoomID) {
    // Only the receiveOrderItems column is selected. The caller gets the stored text and must
    // convert it back itself.
    final String _sql = "SELECT receiveOrderItems FROM ReceivingOrdersDetailsResponse where  StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. In SQL, StockroomId = NULL never matches, so the method then returns
    // null.
    if (stockRoomID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockRoomID);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // Only the first matching row is read. No match and a NULL column both give null.
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: no converters are declared as required for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
