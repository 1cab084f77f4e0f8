/*
 * Stores and reads SuggestionsResponse rows in a Room SQLite table, looked up by StockroomId. The
 * constructor prepares an insert-or-replace adapter and a shared delete-all statement, and
 * insertSuggestions and deleteSuggestions run these inside a transaction. The insert turns the
 * Headers list into one text column through CustomTypeConverters. getSuggestions and
 * getSuggestionsLiveData run the same SELECT and build the object the same way: first the three
 * constructor fields, with the header text converted back to a list, then the status and timing
 * fields through setters. The LiveData query reruns whenever the SuggestionsResponse table is
 * invalidated.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Headers;
import com.brironia.mobile.android.ulsinventory.persistence.entity.SuggestionsResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SuggestionsDao_Impl implements SuggestionsDao {
  // Database behind every statement, query and transaction in this class.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insert; its bind step fills the nine
  // placeholders in the order of the column list.
  private final EntityInsertionAdapter<SuggestionsResponse> __insertionAdapterOfSuggestionsResponse;

  // Shared so that repeated deletes reuse one compiled statement; each acquire must be paired with
  // a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSuggestions;

  // Turns Headers lists into the text stored in the Headers column and back again, both when
  // binding an insert and when reading a row.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  public SuggestionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestionsResponse = new EntityInsertionAdapter<SuggestionsResponse>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary
        // key removes the old row and writes this one, so saving the same key twice overwrites
        // rather than fails.
        return "INSERT OR REPLACE INTO `SuggestionsResponse` (`StockroomId`,`SiteId`,`Headers`,`StatusCode`,`StatusMessage`,`StatusDescription`,`StatusOrigin`,`DependencyTime`,`ServiceTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuggestionsResponse value) {
        // Placeholder numbers are 1-based and follow the column list in the query; a null string
        // is bound as SQL NULL instead of being passed to bindString.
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
        final String _tmp;
        // Headers are stored as a single text value; a null result from the converter is bound as
        // NULL.
        _tmp = __customTypeConverters.headersToString(value.getHeaders());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(4);
        } else {
          // StatusCode is a nullable Integer and is unboxed only after the null check.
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
        // DependencyTime and ServiceTime have no null branch; their values go straight to
        // bindLong.
        stmt.bindLong(8, value.getDependencyTime());
        stmt.bindLong(9, value.getServiceTime());
      }
    };
    this.__preparedStmtOfDeleteSuggestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, not only those for one stockroom.
        final String _query = "DELETE FROM SuggestionsResponse";
        return _query;
      }
    };
  }

  @Override
  public void insertSuggestions(final SuggestionsResponse stockroomItem) {
    // Room checks that this blocking call is not made under a suspending transaction that it
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestionsResponse.insert(stockroomItem);
      // If this line is not reached, for example because insert throws, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSuggestions() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSuggestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSuggestions.release(_stmt);
    }
  }

  @Override
  public SuggestionsResponse getSuggestions(final String stockroomId) {
    final String _sql = "SELECT * FROM SuggestionsResponse WHERE StockroomId = ?";
    // Borrows a pooled query object sized for one argument; it goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stockroomId binds NULL; since = never matches NULL in SQL, no row comes back and the
    // method returns null.
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal, and false asks for the cursor not to
    // be copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * fixes no order; a missing column
      // makes the lookup throw.
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "Headers");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusCode");
      final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusMessage");
      final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusDescription");
      final int _cursorIndexOfStatusOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusOrigin");
      final int _cursorIndexOfDependencyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DependencyTime");
      final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceTime");
      final SuggestionsResponse _result;
      // Only the first row is read: if several rows share the StockroomId the rest are ignored,
      // and if none match the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpStockroomId;
        if (_cursor.isNull(_cursorIndexOfStockroomId)) {
          _tmpStockroomId = null;
        } else {
          _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
        }
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpHeaders;
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _tmpHeaders = null;
        } else {
          _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
        }
        final List<Headers> _tmpList;
        // Converts the stored text back into a Headers list; a NULL column passes null to the
        // converter.
        _tmpList = __customTypeConverters.stringToHeaders(_tmpHeaders);
        // The constructor takes only stockroom id, site id and headers, so the other columns are
        // applied through setters afterwards.
        _result = new SuggestionsResponse(_tmpStockroomId,_tmpSiteId,_tmpList);
        final Integer _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfStatusCode)) {
          _tmpStatusCode = null;
        } else {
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
        // The timing columns are read with getInt and have no NULL branch, unlike the text and
        // status columns.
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
      // The cursor is closed before the pooled statement is released, whether the method returns
      // normally or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SuggestionsResponse> getSuggestionsLiveData(final String stockroomId) {
    final String _sql = "SELECT * FROM SuggestionsResponse WHERE StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // While the LiveData is observed, the Callable reruns each time a write invalidates the
    // SuggestionsResponse table; false means each read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SuggestionsResponse"}, false, new Callable<SuggestionsResponse>() {
      @Override
      public SuggestionsResponse call() throws Exception {
        // Runs on Room's query executor for each refresh and reuses the statement bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
          final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "Headers");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusCode");
          final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusMessage");
          final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusDescription");
          final int _cursorIndexOfStatusOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusOrigin");
          final int _cursorIndexOfDependencyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DependencyTime");
          final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceTime");
          final SuggestionsResponse _result;
          // Same mapping as getSuggestions: only the first row is read, and when no row matches
          // the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpStockroomId;
            if (_cursor.isNull(_cursorIndexOfStockroomId)) {
              _tmpStockroomId = null;
            } else {
              _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpHeaders;
            if (_cursor.isNull(_cursorIndexOfHeaders)) {
              _tmpHeaders = null;
            } else {
              _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
            }
            final List<Headers> _tmpList;
            _tmpList = __customTypeConverters.stringToHeaders(_tmpHeaders);
            _result = new SuggestionsResponse(_tmpStockroomId,_tmpSiteId,_tmpList);
            final Integer _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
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
          // Only the cursor is closed after each run; the statement has to survive for later
          // reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement lives as long as this Callable and goes back to the pool only when
        // the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
