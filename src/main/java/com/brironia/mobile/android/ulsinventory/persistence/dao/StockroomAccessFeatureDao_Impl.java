/*
 * Maps StockroomAccessFeature objects to and from rows of the StockroomAccessFeature table through
 * a shared RoomDatabase. The constructor compiles four statements once: insert-or-replace, delete
 * by idkey, update by idkey, and delete-all. The methods reuse these statements. The insert is a
 * suspending call run by CoroutinesRoom. Delete, update and clear are blocking calls, and each
 * wraps its single statement in its own transaction. Reads either return a LiveData that reruns
 * the full-table query whenever the table changes, or run one filtered query straight away on the
 * calling thread.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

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

import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomAccessFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class StockroomAccessFeatureDao_Impl implements StockroomAccessFeatureDao {
  /**
   * Single database handle shared by every adapter, statement and query below; all transactions
   * begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StockroomAccessFeature> __insertionAdapterOfStockroomAccessFeature;

  private final EntityDeletionOrUpdateAdapter<StockroomAccessFeature> __deletionAdapterOfStockroomAccessFeature;

  private final EntityDeletionOrUpdateAdapter<StockroomAccessFeature> __updateAdapterOfStockroomAccessFeature;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockroomAccessFeatureRecords;

  public StockroomAccessFeatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockroomAccessFeature = new EntityInsertionAdapter<StockroomAccessFeature>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and writes the
        // new one, instead of failing. nullif(?, 0) turns an idkey of 0 into NULL, so an entity
        // with idkey 0 is inserted with a NULL key while one with idkey 7 is written as 7.
        return "INSERT OR REPLACE INTO `StockroomAccessFeature` (`idkey`,`Id`,`Enabled`,`AccessFeatureId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomAccessFeature value) {
        // Bind positions 1 to 4 must follow the column order in the query string above; changing
        // one without the other shifts every value into the wrong column.
        stmt.bindLong(1, value.getIdkey());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        final int _tmp;
        // The boolean is stored as an integer: true is written as 1 and false as 0.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAccessFeatureId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessFeatureId());
        }
      }
    };
    this.__deletionAdapterOfStockroomAccessFeature = new EntityDeletionOrUpdateAdapter<StockroomAccessFeature>(__db) {
      @Override
      public String createQuery() {
        // Only idkey identifies the row, so the other fields of the passed entity play no part in
        // the delete.
        return "DELETE FROM `StockroomAccessFeature` WHERE `idkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomAccessFeature value) {
        stmt.bindLong(1, value.getIdkey());
      }
    };
    this.__updateAdapterOfStockroomAccessFeature = new EntityDeletionOrUpdateAdapter<StockroomAccessFeature>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both bind the entity's own idkey (positions 1 and 5), so the key never
        // changes. OR ABORT makes a constraint violation abort this statement and throw. If no row
        // has that idkey, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `StockroomAccessFeature` SET `idkey` = ?,`Id` = ?,`Enabled` = ?,`AccessFeatureId` = ? WHERE `idkey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomAccessFeature value) {
        stmt.bindLong(1, value.getIdkey());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAccessFeatureId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessFeatureId());
        }
        stmt.bindLong(5, value.getIdkey());
      }
    };
    // Compiled once and handed out through acquire and release, so repeated calls reuse the same
    // compiled delete.
    this.__preparedStmtOfDeleteAllStockroomAccessFeatureRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockroomAccessFeature";
        return _query;
      }
    };
  }

  /**
   * Suspending insert: the Object return follows the Kotlin suspend convention, and passing true
   * to CoroutinesRoom.execute runs the callable in the database's transaction context instead of
   * on the caller's thread.
   */
  @Override
  public Object insertStockroomAccessFeature(
      final StockroomAccessFeature stockroomAccessFeature,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true,
        new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            __db.beginTransaction();
            try {
              __insertionAdapterOfStockroomAccessFeature.insert(stockroomAccessFeature);
              // Marking success before endTransaction makes it commit. If insert throws, this line
              // is skipped and endTransaction rolls the insert back.
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
  }

  @Override
  public void deleteStockroomAccessFeature(final StockroomAccessFeature stockroomAccessFeature) {
    // This is a blocking call, so the check throws if the call is made from inside a suspending
    // coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's idkey and runs the delete; an entity with no matching row
      // deletes nothing.
      __deletionAdapterOfStockroomAccessFeature.handle(stockroomAccessFeature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStockroomAccessFeature(final StockroomAccessFeature stockroomAccessFeature) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row whose idkey is absent from the table is left untouched. The transaction still
      // commits.
      __updateAdapterOfStockroomAccessFeature.handle(stockroomAccessFeature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStockroomAccessFeatureRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction inside
    // finally, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockroomAccessFeatureRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStockroomAccessFeatureRecords.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StockroomAccessFeature>> getStockroomAccessFeatures() {
    final String _sql = "SELECT * FROM StockroomAccessFeature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever a write invalidates the StockroomAccessFeature table while the
    // LiveData is observed. The true flag runs each rerun inside a transaction, so the whole
    // result set is read as one consistent snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"StockroomAccessFeature"}, true, new Callable<List<StockroomAccessFeature>>() {
      @Override
      public List<StockroomAccessFeature> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Enabled");
            final int _cursorIndexOfAccessFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessFeatureId");
            // Presized to the row count; an empty table gives an empty list, not null.
            final List<StockroomAccessFeature> _result = new ArrayList<StockroomAccessFeature>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final StockroomAccessFeature _item;
              final long _tmpIdkey;
              _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final boolean _tmpEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
              // Any nonzero stored value reads back as true, matching the 1 and 0 the adapters
              // write.
              _tmpEnabled = _tmp != 0;
              final String _tmpAccessFeatureId;
              if (_cursor.isNull(_cursorIndexOfAccessFeatureId)) {
                _tmpAccessFeatureId = null;
              } else {
                _tmpAccessFeatureId = _cursor.getString(_cursorIndexOfAccessFeatureId);
              }
              _item = new StockroomAccessFeature(_tmpIdkey,_tmpId,_tmpEnabled,_tmpAccessFeatureId);
              _result.add(_item);
            }
            // The read-only transaction is marked successful so endTransaction ends it normally
            // instead of rolling back.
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
        // LiveData reruns the same statement for its whole lifetime.
        _statement.release();
      }
    });
  }

  @Override
  public List<StockroomAccessFeature> getDisabledAccessFeaturesForStockroomId(
      final String stockRoomId) {
    final String _sql = "SELECT * FROM StockroomAccessFeature WHERE Enabled = 0 AND AccessFeatureId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and a comparison with NULL using = is never true, so that
    // call returns an empty list.
    if (stockRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockRoomId);
    }
    // The query runs synchronously on the calling thread without an explicit transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdkey = CursorUtil.getColumnIndexOrThrow(_cursor, "idkey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Enabled");
      final int _cursorIndexOfAccessFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessFeatureId");
      final List<StockroomAccessFeature> _result = new ArrayList<StockroomAccessFeature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockroomAccessFeature _item;
        final long _tmpIdkey;
        _tmpIdkey = _cursor.getLong(_cursorIndexOfIdkey);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpAccessFeatureId;
        if (_cursor.isNull(_cursorIndexOfAccessFeatureId)) {
          _tmpAccessFeatureId = null;
        } else {
          _tmpAccessFeatureId = _cursor.getString(_cursorIndexOfAccessFeatureId);
        }
        _item = new StockroomAccessFeature(_tmpIdkey,_tmpId,_tmpEnabled,_tmpAccessFeatureId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor reading from it is closed, in
      // finally, so both happen even if mapping a row throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty, immutable list because this DAO uses no type converters.
    return Collections.emptyList();
  }
}
