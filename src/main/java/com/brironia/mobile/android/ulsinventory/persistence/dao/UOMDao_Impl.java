/*
 * Stores unit-of-measure rows and lists their trimmed names for one companyId. insertUOM is a
 * suspending insert run through CoroutinesRoom in a transaction; it writes an id of 0 as NULL and
 * replaces conflicting rows. getUOMListBySiteId returns LiveData whose query reruns each time the
 * UOM table changes.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.UOM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UOMDao_Impl implements UOMDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UOM> __insertionAdapterOfUOM;

  public UOMDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUOM = new EntityInsertionAdapter<UOM>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of an id of 0; any other id, such as 3, is stored as
        // given.
        return "INSERT OR REPLACE INTO `UOM` (`id`,`companyId`,`uom`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UOM value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyId());
        }
        if (value.getUom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUom());
        }
      }
    };
  }

  @Override
  public Object insertUOM(final UOM uom, final Continuation<? super Unit> continuation) {
    // true runs the insert in Room's transaction context, and the Callable's own transaction
    // commits only if insert returns normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUOM.insert(uom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<String>> getUOMListBySiteId(final String siteId) {
    // The siteId argument is matched against companyId. Rows are sorted by the raw uom but
    // returned trimmed, so ' kg' sorts before 'box' because of its leading space yet comes back as
    // 'kg'.
    final String _sql = "SELECT trim(uom) FROM UOM WHERE companyId = ? ORDER BY uom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"UOM"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          // The result has one unnamed column, read by position 0; a NULL uom stays null in the
          // list.
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement bound above is reused by every refresh and released only when the Callable
        // is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
