/*
 * Reads and writes AdminEmails rows through Room. insertAdminEmails adds or replaces one row
 * inside a write transaction, and getAdminEmailsBySiteId returns every row whose site id equals
 * the given value. Both suspend, hand their work as a Callable to CoroutinesRoom.execute and
 * return through the continuation. The insertion adapter is built once in the constructor and
 * reused, binding an AdminEmails object's three fields to the prepared INSERT statement.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.AdminEmails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the AdminEmails table: a suspending insert and a per-site read.
 */
@SuppressWarnings("unchecked")
public final class AdminEmailsDao_Impl implements AdminEmailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdminEmails> __insertionAdapterOfAdminEmails;

  public AdminEmailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdminEmails = new EntityInsertionAdapter<AdminEmails>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL; if id is an integer primary key, SQLite then assigns
        // a new row id. Example: id 0 inserts a new row, while id 7 inserts or, through OR
        // REPLACE, overwrites the row whose key is 7.
        return "INSERT OR REPLACE INTO `AdminEmails` (`id`,`AdminEmailSiteId`,`EmailAddress`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminEmails value) {
        // The id is a primitive long, so it is always bound. The two text columns bind NULL when
        // their value is null, because bindString takes no null.
        stmt.bindLong(1, value.getId());
        if (value.getAdminEmailSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdminEmailSiteId());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmailAddress());
        }
      }
    };
  }

  @Override
  public Object insertAdminEmails(final AdminEmails adminEmails,
      final Continuation<? super Unit> continuation) {
    // true marks the work as a transaction, so Room runs the callable on its transaction executor
    // rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAdminEmails.insert(adminEmails);
          // Only this call makes the write commit; if insert throws, endTransaction in the finally
          // block rolls back, and the exception reaches the calling coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAdminEmailsBySiteId(final String siteId,
      final Continuation<? super List<AdminEmails>> continuation) {
    // In SQL, = never matches NULL, so a null siteId binds NULL and the query returns an empty
    // list, not the rows that have no site id.
    final String _sql = "SELECT * FROM AdminEmails WHERE AdminEmailSiteId = ?";
    // acquire takes a pooled statement with one argument slot, which goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // The signal lets cancelling the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AdminEmails>>() {
      @Override
      public List<AdminEmails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdminEmailSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "AdminEmailSiteId");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
          // The list is sized from the row count; with no matching rows it is returned empty,
          // never null.
          final List<AdminEmails> _result = new ArrayList<AdminEmails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdminEmails _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAdminEmailSiteId;
            // A NULL column stays null in the entity rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfAdminEmailSiteId)) {
              _tmpAdminEmailSiteId = null;
            } else {
              _tmpAdminEmailSiteId = _cursor.getString(_cursorIndexOfAdminEmailSiteId);
            }
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            // Arguments follow the AdminEmails constructor order: id, site id, email address.
            _item = new AdminEmails(_tmpId,_tmpAdminEmailSiteId,_tmpEmailAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement run even when reading throws, so the
          // pooled statement is returned every time.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, since each column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
