/*
 * Stores email addresses in the EmailAddress table and exposes them as an observable, sorted list.
 * The insert runs through CoroutinesRoom inside a transaction and replaces a conflicting row
 * instead of failing. The read returns LiveData that Room's invalidation tracker re-queries when
 * the EmailAddress table changes, so an insert leads observers to receive a fresh list.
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

import com.brironia.mobile.android.ulsinventory.persistence.entity.EmailAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmailAddressDao_Impl implements EmailAddressDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter<EmailAddress> __insertionAdapterOfEmailAddress;

  public EmailAddressDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEmailAddress = new EntityInsertionAdapter<EmailAddress>(__db) {
      @Override
      public String createQuery() {
        // If the new row breaks a uniqueness constraint, the existing row is deleted and this one
        // written in its place. A null address is bound as SQL NULL.
        return "INSERT OR REPLACE INTO `EmailAddress` (`emailAddress`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmailAddress value) {
        if (value.getEmailAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmailAddress());
        }
      }
    };
  }

  @Override
  public Object insertEmailAddress(final EmailAddress emailAddress,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable within a transaction context, and the continuation resumes
    // with Unit when the insert commits.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfEmailAddress.insert(emailAddress);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<String>> getAllEmailAddress() {
    // The placeholders IS NOT and trim drop values such as " N/A " or "-". IS NOT treats NULL as a
    // value, so a NULL address passes the filter and appears as a null entry.
    final String _sql = "SELECT emailAddress FROM EmailAddress WHERE trim(emailAddress) IS NOT 'N/A' AND trim(emailAddress) IS NOT '-' ORDER BY emailAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever the EmailAddress table is invalidated.
    return db.getInvalidationTracker().createLiveData(new String[]{"EmailAddress"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is sized to the row count up front. Rows come back sorted by address.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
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
        // The statement is reused by every rerun of the query, so it is released only when this
        // callable is finalized, not after each call.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
