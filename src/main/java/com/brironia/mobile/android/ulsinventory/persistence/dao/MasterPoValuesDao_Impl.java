/*
 * Reads and writes rows of the MasterPoValues table through Room, mapping each row to a
 * MasterPoValues object with an id and two nullable strings. The constructor builds one insert
 * adapter, one delete adapter, one update adapter and one shared delete-all statement; the DAO
 * methods then reuse them against the same database. Insertion runs as a suspend call. Delete,
 * update, delete-all and the full-table read are blocking. Each write and the read run inside
 * their own transaction, which is committed only after the work succeeds.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.MasterPoValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class MasterPoValuesDao_Impl implements MasterPoValuesDao {
  /**
   * Database handle shared by every adapter and method; all transactions here begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MasterPoValues> __insertionAdapterOfMasterPoValues;

  private final EntityDeletionOrUpdateAdapter<MasterPoValues> __deletionAdapterOfMasterPoValues;

  private final EntityDeletionOrUpdateAdapter<MasterPoValues> __updateAdapterOfMasterPoValues;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMasterPoValueRecords;

  public MasterPoValuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasterPoValues = new EntityInsertionAdapter<MasterPoValues>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. For an integer primary key, SQLite then assigns
        // a new id instead of writing 0. Under OR REPLACE, any nonzero id that is already stored
        // replaces the existing row instead of failing.
        return "INSERT OR REPLACE INTO `MasterPoValues` (`id`,`masterPoNumber`,`masterPOSiteId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPoValues value) {
        // The id is a primitive long and is always bound. The two text columns are bound as NULL
        // explicitly when their getters return null.
        stmt.bindLong(1, value.getId());
        if (value.getMasterPoNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterPoNumber());
        }
        if (value.getMasterPOSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMasterPOSiteId());
        }
      }
    };
    this.__deletionAdapterOfMasterPoValues = new EntityDeletionOrUpdateAdapter<MasterPoValues>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed object play no part. An id with
        // no stored row deletes nothing.
        return "DELETE FROM `MasterPoValues` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPoValues value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMasterPoValues = new EntityDeletionOrUpdateAdapter<MasterPoValues>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1–3 carry the new values and parameter 4 carries the WHERE id. Both come from
        // getId(), so the id itself never changes. OR ABORT stops the statement on a constraint
        // violation.
        return "UPDATE OR ABORT `MasterPoValues` SET `id` = ?,`masterPoNumber` = ?,`masterPOSiteId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterPoValues value) {
        stmt.bindLong(1, value.getId());
        if (value.getMasterPoNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterPoNumber());
        }
        if (value.getMasterPOSiteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMasterPOSiteId());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMasterPoValueRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row. The statement is shared, so callers acquire and release it rather
        // than compiling it each time.
        final String _query = "DELETE FROM MasterPoValues";
        return _query;
      }
    };
  }

  @Override
  public Object insertMasterPoValue(final MasterPoValues masterPoValues,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the block as Room's transactional suspend work. The block still opens its
    // own transaction so the insert and commit stay atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMasterPoValues.insert(masterPoValues);
          // Marked successful only after the insert returns. If insert throws, the finally block
          // ends the transaction without this mark and the write is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteMasterPoValue(final MasterPoValues masterPoValues) {
    // Fails fast if this blocking method is called from inside a coroutine-run transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMasterPoValues.handle(masterPoValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMasterPoValue(final MasterPoValues masterPoValues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMasterPoValues.handle(masterPoValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMasterPoValueRecords() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, so the next caller
    // can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMasterPoValueRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMasterPoValueRecords.release(_stmt);
    }
  }

  @Override
  public List<MasterPoValues> getMasterPoValues() {
    final String _sql = "SELECT * FROM MasterPoValues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is committed once all rows are mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once, not per row. This throws if a column is
        // missing from the result.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMasterPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "masterPoNumber");
        final int _cursorIndexOfMasterPOSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterPOSiteId");
        // Sized to the row count. An empty table returns an empty list, not null.
        final List<MasterPoValues> _result = new ArrayList<MasterPoValues>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MasterPoValues _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpMasterPoNumber;
          if (_cursor.isNull(_cursorIndexOfMasterPoNumber)) {
            _tmpMasterPoNumber = null;
          } else {
            _tmpMasterPoNumber = _cursor.getString(_cursorIndexOfMasterPoNumber);
          }
          final String _tmpMasterPOSiteId;
          if (_cursor.isNull(_cursorIndexOfMasterPOSiteId)) {
            _tmpMasterPOSiteId = null;
          } else {
            _tmpMasterPOSiteId = _cursor.getString(_cursorIndexOfMasterPOSiteId);
          }
          // For example, a row (5, NULL, 'S1') becomes new MasterPoValues(5, null, "S1").
          _item = new MasterPoValues(_tmpId,_tmpMasterPoNumber,_tmpMasterPOSiteId);
          _result.add(_item);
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
   * No type converters are needed for this table, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
