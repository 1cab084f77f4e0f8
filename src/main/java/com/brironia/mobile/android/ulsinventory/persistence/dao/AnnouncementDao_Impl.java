/*
 * Maps Announcement objects to and from rows of the Announcement table. The constructor builds
 * four reusable statements on the one RoomDatabase: an insert-or-replace, a delete by Id, an
 * update by Id, and a delete of every row. Each write method runs on Room's coroutine executor
 * inside its own transaction, so a throw rolls back only that call. Both reads select the rows
 * whose Company equals the siteId argument and turn each row into an Announcement in the same way.
 * One read returns its list once through a coroutine; the other re-runs its query whenever the
 * Announcement table changes.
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

import com.brironia.mobile.android.ulsinventory.persistence.entity.Announcement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the Announcement table, keyed by Id. The site an announcement
 * belongs to is held in its Company column. Every method suspends except the LiveData read.
 */
@SuppressWarnings("unchecked")
public final class AnnouncementDao_Impl implements AnnouncementDao {
  /**
   * Every adapter and query runs against this database. It also supplies the transactions the
   * write methods open and the invalidation tracker that drives getLiveAnnouncements.
   */
  private final RoomDatabase __db;

  /**
   * Keeps its compiled statement for reuse across calls. Because of OR REPLACE, inserting an
   * Announcement whose Id is already stored overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;

  /**
   * Matches rows on Id alone, so the other fields of the object passed in have no effect on what
   * is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Announcement> __deletionAdapterOfAnnouncement;

  /**
   * Rewrites every column of the row whose Id equals the object's Id.
   */
  private final EntityDeletionOrUpdateAdapter<Announcement> __updateAdapterOfAnnouncement;

  /**
   * Holds the single statement that empties the table. It is acquired and released around each
   * call to deleteAllAnnouncements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAnnouncements;

  public AnnouncementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow the column order listed here, so bind must fill them in
        // exactly that order.
        return "INSERT OR REPLACE INTO `Announcement` (`Id`,`Title`,`Body`,`Severity`,`Company`,`ValidFrom`,`ValidTo`,`IsRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        // Each nullable String follows the same pattern: a null field binds SQL NULL, and any
        // other value binds as text at its placeholder.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeverity());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidTo());
        }
        // IsRead is stored as an integer, 1 for true and 0 for false. Both reads turn any non-zero
        // value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfAnnouncement = new EntityDeletionOrUpdateAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        // An Id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `Announcement` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAnnouncement = new EntityDeletionOrUpdateAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 carry the new values and placeholder 9 is the key. Both come from
        // getId, so an update never changes a row's Id. An object whose Id is not stored updates
        // no row. OR ABORT makes a constraint violation abort the statement, which then throws.
        return "UPDATE OR ABORT `Announcement` SET `Id` = ?,`Title` = ?,`Body` = ?,`Severity` = ?,`Company` = ?,`ValidFrom` = ?,`ValidTo` = ?,`IsRead` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getSeverity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeverity());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidTo());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Binds the WHERE key at placeholder 9, the same value already bound at placeholder 1.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllAnnouncements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is removed.
        final String _query = "DELETE FROM Announcement";
        return _query;
      }
    };
  }

  /**
   * The true flag sends the work to Room's transaction executor. setTransactionSuccessful is
   * reached only if the insert does not throw. endTransaction in the finally block therefore
   * commits on success and rolls back on an exception, which then reaches the calling coroutine.
   */
  @Override
  public Object insertAnnouncement(final Announcement announcement,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnnouncement.insert(announcement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handleMultiple runs the update once for each element inside one transaction, so either every
   * element is written or none is. An empty list runs no statement. An element whose Id is not
   * stored is skipped without error.
   */
  @Override
  public Object updateListOfAnnouncement(final List<Announcement> listOfAnnouncement,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAnnouncement.handleMultiple(listOfAnnouncement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The count of affected rows returned by handle is discarded, so an Announcement whose Id is not
   * stored completes without any signal.
   */
  @Override
  public Object updateAnnouncement(final Announcement announcement,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAnnouncement.handle(announcement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes by the Id of the object passed in. As with the updates, a missing row is not reported.
   */
  @Override
  public Object deleteAnnouncement(final Announcement announcement,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAnnouncement.handle(announcement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The shared statement is acquired before the transaction opens and released in finally after it
   * closes. This returns it to Room whether the delete succeeds or throws.
   */
  @Override
  public Object deleteAllAnnouncements(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAnnouncements.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllAnnouncements.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The query is built and siteId is bound on the calling thread; only the cursor work runs in the
   * Callable. A null siteId binds NULL. Because Company = NULL is never true in SQL, the result is
   * then an empty list, not the rows whose Company is null.
   */
  @Override
  public Object getAnnouncements(final String siteId,
      final Continuation<? super List<Announcement>> continuation) {
    final String _sql = "SELECT * FROM Announcement WHERE Company = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // Cancelling the calling coroutine triggers this signal, which lets Room stop the query while
    // it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag reads without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Announcement>>() {
      @Override
      public List<Announcement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here rather than letting a row be read from the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "Body");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "Severity");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "Company");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidTo");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
          // Sized to the row count. No matching rows gives an empty list, never null.
          final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Announcement _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidTo;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmpValidTo = null;
            } else {
              _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            }
            // IsRead is read with getInt and no null check, so a NULL stored there comes back as 0
            // and maps to false.
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item = new Announcement(_tmpId,_tmpTitle,_tmpBody,_tmpSeverity,_tmpCompany,_tmpValidFrom,_tmpValidTo,_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both even if mapping a row
          // throws. The query is used for this one call only.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns without querying at once. The Callable runs when the LiveData gains an active
   * observer, and again after each write the tracker sees on the Announcement table, such as
   * insertAnnouncement or deleteAllAnnouncements. Every re-run reuses the same bound statement.
   */
  @Override
  public LiveData<List<Announcement>> getLiveAnnouncements(final String siteId) {
    final String _sql = "SELECT * FROM Announcement WHERE Company = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // The table name in this array is what the tracker watches. The false flag runs each re-query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Announcement"}, false, new Callable<List<Announcement>>() {
      @Override
      public List<Announcement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "Body");
          final int _cursorIndexOfSeverity = CursorUtil.getColumnIndexOrThrow(_cursor, "Severity");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "Company");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidTo");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
          final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Announcement _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpSeverity;
            if (_cursor.isNull(_cursorIndexOfSeverity)) {
              _tmpSeverity = null;
            } else {
              _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            }
            final String _tmpValidTo;
            if (_cursor.isNull(_cursorIndexOfValidTo)) {
              _tmpValidTo = null;
            } else {
              _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            }
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item = new Announcement(_tmpId,_tmpTitle,_tmpBody,_tmpSeverity,_tmpCompany,_tmpValidFrom,_tmpValidTo,_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay bound for later
          // re-runs.
          _cursor.close();
        }
      }

      // The shared query is released only when this Callable is finalized, since no single run can
      // know it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list. Every column here binds as a String or a 1/0 integer without any type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
