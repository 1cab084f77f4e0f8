/*
 * Implements the StockroomRolesValues data-access interface on a Room database by turning each
 * call into SQL against the StockroomRolesValues table. The constructor builds three entity
 * adapters and one shared delete-all statement once. The write methods run these inside a begin,
 * mark-successful, end transaction, so a thrown exception rolls the change back. The insert and
 * the lookup by stockroom id are suspend calls routed through CoroutinesRoom, while delete, update
 * and delete-all block the calling thread. The full listing is returned as LiveData that Room's
 * invalidation tracker re-queries whenever the table changes.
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

import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomRolesValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockroomRolesValuesDao_Impl implements StockroomRolesValuesDao {
  // Every adapter, statement and query in this class is bound to this database, and every
  // transaction here opens and closes on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StockroomRolesValues> __insertionAdapterOfStockroomRolesValues;

  private final EntityDeletionOrUpdateAdapter<StockroomRolesValues> __deletionAdapterOfStockroomRolesValues;

  private final EntityDeletionOrUpdateAdapter<StockroomRolesValues> __updateAdapterOfStockroomRolesValues;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockroomRolesValuRecords;

  public StockroomRolesValuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockroomRolesValues = new EntityInsertionAdapter<StockroomRolesValues>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while any other
        // id overwrites the row holding that id. For example, id 0 adds a new row, and id 7
        // replaces row 7 together with both of its strings.
        return "INSERT OR REPLACE INTO `StockroomRolesValues` (`id`,`stockRoomRole`,`stockRoomRoleId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomRolesValues value) {
        stmt.bindLong(1, value.getId());
        // A null string field is written as SQL NULL through bindNull instead of bindString.
        if (value.getStockRoomRole() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStockRoomRole());
        }
        if (value.getStockRoomRoleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStockRoomRoleId());
        }
      }
    };
    this.__deletionAdapterOfStockroomRolesValues = new EntityDeletionOrUpdateAdapter<StockroomRolesValues>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object play no part in which
        // row is removed.
        return "DELETE FROM `StockroomRolesValues` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomRolesValues value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStockroomRolesValues = new EntityDeletionOrUpdateAdapter<StockroomRolesValues>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value in slot 1 and as the WHERE key in slot 4, so the
        // row keeps its id. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `StockroomRolesValues` SET `id` = ?,`stockRoomRole` = ?,`stockRoomRoleId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomRolesValues value) {
        stmt.bindLong(1, value.getId());
        if (value.getStockRoomRole() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStockRoomRole());
        }
        if (value.getStockRoomRoleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStockRoomRoleId());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    // Compiled once and reused through acquire and release, instead of being prepared on every
    // delete-all call.
    this.__preparedStmtOfDeleteAllStockroomRolesValuRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockroomRolesValues";
        return _query;
      }
    };
  }

  @Override
  public Object insertStockroomRolesValue(final StockroomRolesValues stockroomRolesValues,
      Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction executor, and the explicit
    // transaction inside makes the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStockroomRolesValues.insert(stockroomRolesValues);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteStockroomRolesValue(final StockroomRolesValues values) {
    // Throws if the caller is inside a suspending transaction, because this method opens its own
    // blocking transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStockroomRolesValues.handle(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStockroomRolesValue(final StockroomRolesValues values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStockroomRolesValues.handle(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStockroomRolesValuRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockroomRolesValuRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in the finally block after endTransaction, so the pooled statement is
      // returned even when the delete throws.
      __preparedStmtOfDeleteAllStockroomRolesValuRecords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StockroomRolesValues>> getStockroomRolesValues() {
    final String _sql = "SELECT * FROM StockroomRolesValues ORDER BY stockRoomRole ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time the StockroomRolesValues table is invalidated while the
    // LiveData is observed. For that reason, _statement is kept across runs and released only in
    // finalize, not after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StockroomRolesValues"}, true, new Callable<List<StockroomRolesValues>>() {
      @Override
      public List<StockroomRolesValues> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run rather than per row, and a
            // missing column throws instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStockRoomRole = CursorUtil.getColumnIndexOrThrow(_cursor, "stockRoomRole");
            final int _cursorIndexOfStockRoomRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockRoomRoleId");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<StockroomRolesValues> _result = new ArrayList<StockroomRolesValues>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final StockroomRolesValues _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpStockRoomRole;
              if (_cursor.isNull(_cursorIndexOfStockRoomRole)) {
                _tmpStockRoomRole = null;
              } else {
                _tmpStockRoomRole = _cursor.getString(_cursorIndexOfStockRoomRole);
              }
              final String _tmpStockRoomRoleId;
              if (_cursor.isNull(_cursorIndexOfStockRoomRoleId)) {
                _tmpStockRoomRoleId = null;
              } else {
                _tmpStockRoomRoleId = _cursor.getString(_cursorIndexOfStockRoomRoleId);
              }
              _item = new StockroomRolesValues(_tmpId,_tmpStockRoomRole,_tmpStockRoomRoleId);
              _result.add(_item);
            }
            // The read is marked successful so that endTransaction commits instead of rolling
            // back.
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
        _statement.release();
      }
    });
  }

  @Override
  public Object getStockroomRolesValuesByStockroomId(final String stockRoomId,
      Continuation<? super List<String>> continuation) {
    // Only the role names for one stockroom id are returned, sorted ascending. A null stockRoomId
    // binds NULL, and because "= NULL" matches nothing in SQL, the result is then an empty list.
    final String _sql = "SELECT stockRoomRole FROM StockroomRolesValues WHERE stockRoomRoleId = ? ORDER BY stockRoomRole ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockRoomId);
    }
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _item;
              // Column 0 is the single selected column, stockRoomRole, and a NULL role is kept as
              // a null entry in the list.
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getString(0);
              }
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This statement serves one run only, so it is released as soon as the cursor closes.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The empty list reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
