/*
 * Stores and reads AccountCsd rows in the AccountCsd SQLite table through Room. The constructor
 * builds one prepared-statement adapter for each kind of write: insert-or-replace, delete by id,
 * update by id and delete all. Each public write runs one of these adapters inside a database
 * transaction. The three reads bind the same three string filters and run a SELECT through Room's
 * coroutine executor. They turn each cursor row back into an AccountCsd, and a shared
 * CustomTypeConverters turns the two list fields to and from single strings. The insert and the
 * reads are suspend calls that go through CoroutinesRoom, while delete, update and delete-all
 * block the calling thread.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.AccountCsd;
import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.responses.UserValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AccountCsdDao against one RoomDatabase. Every adapter and query here uses the
 * database passed to the constructor, so an instance serves only that database.
 */
@SuppressWarnings("unchecked")
public final class AccountCsdDao_Impl implements AccountCsdDao {
  /**
   * Database that every adapter, transaction and query in this class runs against. The adapters
   * built in the constructor are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement so it can be rebound for each entity instead of being
   * rebuilt from SQL on every insert.
   */
  private final EntityInsertionAdapter<AccountCsd> __insertionAdapterOfAccountCsd;

  /**
   * One converter object shared by the insert bind, the update bind and all three readers. Because
   * of this, the string written for ValidValues and UserValues is decoded by the same code when
   * read back.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  /**
   * Deletes a single row chosen by the entity's id; no other field of the entity is used.
   */
  private final EntityDeletionOrUpdateAdapter<AccountCsd> __deletionAdapterOfAccountCsd;

  /**
   * Rewrites all twenty columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<AccountCsd> __updateAdapterOfAccountCsd;

  /**
   * Reusable DELETE statement with no parameters; deleteAllSAccountCsdRecords acquires it for each
   * call and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSAccountCsdRecords;

  /**
   * Only creates the adapter objects. Each one supplies its SQL through createQuery when Room
   * first needs the statement, so nothing runs against the database here.
   */
  public AccountCsdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountCsd = new EntityInsertionAdapter<AccountCsd>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL whenever the entity's id is 0; with an integer primary key,
        // SQLite then assigns the next key. Any other id that already exists is handled by OR
        // REPLACE, which deletes the conflicting row and writes the new one. Example: id 0 gives a
        // new row with a database-chosen id, while id 7 with row 7 present overwrites row 7 with
        // all twenty values.
        return "INSERT OR REPLACE INTO `AccountCsd` (`id`,`csdId`,`Label`,`DefaultValue`,`Mask`,`SiteId`,`StockroomId`,`RegExPattern`,`Example`,`MaxValue`,`MinValue`,`Length`,`DecimalLength`,`Sequence`,`UseIndicator`,`HeaderLevel`,`CsdAccountNumber`,`ValidValues`,`UserValues`,`Required`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountCsd value) {
        // Placeholders 1 to 20 follow the column list of the INSERT in order. Each nullable String
        // field binds SQL NULL instead of passing null to bindString, which Android's statement
        // binding rejects.
        stmt.bindLong(1, value.getId());
        if (value.getCsdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCsdId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getDefaultValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDefaultValue());
        }
        if (value.getMask() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMask());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStockroomId());
        }
        if (value.getRegExPattern() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegExPattern());
        }
        if (value.getExample() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExample());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxValue());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinValue());
        }
        // Length, DecimalLength and Sequence are Integer objects, unboxed only in the else branch.
        // Binding a null one directly would throw NullPointerException.
        if (value.getLength() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLength());
        }
        if (value.getDecimalLength() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDecimalLength());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSequence());
        }
        if (value.getUseIndicator() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUseIndicator());
        }
        final int _tmp;
        // HeaderLevel is a plain boolean stored as 1 for true and 0 for false. getHeaderCsds and
        // getLineCsds filter on exactly these two stored values.
        _tmp = value.getHeaderLevel() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCsdAccountNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCsdAccountNumber());
        }
        // The ValidValues list is stored as one text column holding whatever string the shared
        // converter produces. If the converter returns null, the column is NULL.
        final String _tmp_1 = __customTypeConverters.lineCsdFieldValidValuesListToString(value.getValidValues());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // UserValues is flattened to one string the same way. The readers must use the matching
        // stringToUserValue to rebuild the list.
        final String _tmp_2 = __customTypeConverters.userValuesToString(value.getUserValues());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final int _tmp_3;
        // Required follows the same 1/0 encoding as HeaderLevel, and the readers decode any
        // nonzero value as true.
        _tmp_3 = value.getRequired() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
      }
    };
    this.__deletionAdapterOfAccountCsd = new EntityDeletionOrUpdateAdapter<AccountCsd>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. An entity whose id is not in the table deletes nothing
        // and raises no error.
        return "DELETE FROM `AccountCsd` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountCsd value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAccountCsd = new EntityDeletionOrUpdateAdapter<AccountCsd>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT cancels just this statement and throws if a constraint fails. A WHERE
        // that matches no row changes nothing and does not throw.
        return "UPDATE OR ABORT `AccountCsd` SET `id` = ?,`csdId` = ?,`Label` = ?,`DefaultValue` = ?,`Mask` = ?,`SiteId` = ?,`StockroomId` = ?,`RegExPattern` = ?,`Example` = ?,`MaxValue` = ?,`MinValue` = ?,`Length` = ?,`DecimalLength` = ?,`Sequence` = ?,`UseIndicator` = ?,`HeaderLevel` = ?,`CsdAccountNumber` = ?,`ValidValues` = ?,`UserValues` = ?,`Required` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountCsd value) {
        // Binds the same twenty values in the same order as the insert, then binds the id again at
        // placeholder 21 for the WHERE clause. Example: an entity with id 5 runs SET id = 5, ...
        // WHERE id = 5, so the key of the row never changes.
        stmt.bindLong(1, value.getId());
        if (value.getCsdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCsdId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getDefaultValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDefaultValue());
        }
        if (value.getMask() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMask());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStockroomId());
        }
        if (value.getRegExPattern() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegExPattern());
        }
        if (value.getExample() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExample());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMaxValue());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMinValue());
        }
        if (value.getLength() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLength());
        }
        if (value.getDecimalLength() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDecimalLength());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSequence());
        }
        if (value.getUseIndicator() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUseIndicator());
        }
        final int _tmp;
        _tmp = value.getHeaderLevel() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCsdAccountNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCsdAccountNumber());
        }
        final String _tmp_1 = __customTypeConverters.lineCsdFieldValidValuesListToString(value.getValidValues());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.userValuesToString(value.getUserValues());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getRequired() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // Placeholder 21 belongs to WHERE `id` = ? and has to stay last, because the SET list
        // fills placeholders 1 to 20.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSAccountCsdRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every AccountCsd row for all accounts, sites and
        // stockrooms at once.
        final String _query = "DELETE FROM AccountCsd";
        return _query;
      }
    };
  }

  /**
   * Suspend insert. Passing true tells CoroutinesRoom the work is a transaction, so the Callable
   * runs on Room's transaction executor rather than the caller's thread. The continuation resumes
   * with Unit once the row is written.
   */
  @Override
  public Object insertAccountCsd(final AccountCsd accountCsd,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the write all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls the change
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountCsd.insert(accountCsd);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking delete that runs on the calling thread inside its own transaction.
   */
  @Override
  public void deleteAccountCsd(final AccountCsd accountCsd) {
    // Room raises an error here if a suspending transaction is active on another coroutine
    // context. This blocking write could not take part in that transaction correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows it removed, but the count is discarded. A caller cannot tell
      // from this method whether a matching row existed.
      __deletionAdapterOfAccountCsd.handle(accountCsd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking update run on the calling thread. A constraint failure under OR ABORT surfaces as an
   * exception, and the finally then rolls the transaction back.
   */
  @Override
  public void updateAccountCsd(final AccountCsd accountCsd) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is ignored, so updating an entity that is not stored
      // silently does nothing.
      __updateAdapterOfAccountCsd.handle(accountCsd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking wipe of the whole table, with the same thread check as the other blocking writes.
   */
  @Override
  public void deleteAllSAccountCsdRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. The release sits in the finally, so the compiled statement is returned for
    // reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSAccountCsdRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSAccountCsdRecords.release(_stmt);
    }
  }

  /**
   * Suspend read of every row for one account, site and stockroom. ORDER BY HeaderLevel ASC puts
   * the 0 (line) rows before the 1 (header) rows; the SQL sets no order inside each group.
   */
  @Override
  public Object getAccountCsds(final String accountNumber, final String stockroomId,
      final String siteId, final Continuation<? super List<AccountCsd>> continuation) {
    // In SQL, comparing a column with a bound NULL is never true. A null argument therefore
    // returns an empty list, not the rows whose column is NULL. Example: accountNumber null with
    // any site and stockroom returns zero rows.
    final String _sql = "SELECT * FROM AccountCsd WHERE CsdAccountNumber = ? AND SiteId= ? AND StockroomId= ? ORDER BY HeaderLevel ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The placeholder order in the SQL is account, site, stockroom, while the method's parameters
    // are account, stockroom, site. That is why index 2 takes siteId and index 3 takes
    // stockroomId; swapping them would filter the wrong columns.
    int _argIndex = 1;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 3;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // The cancellation signal is handed to CoroutinesRoom so a cancelled coroutine can stop the
    // read. The false argument marks this as a read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountCsd>>() {
      @Override
      public List<AccountCsd> call() throws Exception {
        // The query runs only when the Callable is invoked on Room's executor. The whole result is
        // read into objects before the finally closes the cursor, so callers never hold an open
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws if any column named here is missing from the table's
          // SELECT * result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCsdId = CursorUtil.getColumnIndexOrThrow(_cursor, "csdId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "Label");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultValue");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "Mask");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
          final int _cursorIndexOfRegExPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "RegExPattern");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MinValue");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "Length");
          final int _cursorIndexOfDecimalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DecimalLength");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "Sequence");
          final int _cursorIndexOfUseIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "UseIndicator");
          final int _cursorIndexOfHeaderLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "HeaderLevel");
          final int _cursorIndexOfCsdAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CsdAccountNumber");
          final int _cursorIndexOfValidValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidValues");
          final int _cursorIndexOfUserValues = CursorUtil.getColumnIndexOrThrow(_cursor, "UserValues");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "Required");
          // The list is sized to the cursor's row count up front. With no matching rows, the
          // method returns an empty list, never null.
          final List<AccountCsd> _result = new ArrayList<AccountCsd>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountCsd _item;
            final long _tmpId;
            // id is read without a null check because it is held as a primitive long.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCsdId;
            if (_cursor.isNull(_cursorIndexOfCsdId)) {
              _tmpCsdId = null;
            } else {
              _tmpCsdId = _cursor.getString(_cursorIndexOfCsdId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final String _tmpMask;
            if (_cursor.isNull(_cursorIndexOfMask)) {
              _tmpMask = null;
            } else {
              _tmpMask = _cursor.getString(_cursorIndexOfMask);
            }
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
            final String _tmpRegExPattern;
            if (_cursor.isNull(_cursorIndexOfRegExPattern)) {
              _tmpRegExPattern = null;
            } else {
              _tmpRegExPattern = _cursor.getString(_cursorIndexOfRegExPattern);
            }
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              // The Integer columns keep NULL as null instead of turning it into 0, so the entity
              // can tell "not set" apart from zero.
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final Integer _tmpDecimalLength;
            if (_cursor.isNull(_cursorIndexOfDecimalLength)) {
              _tmpDecimalLength = null;
            } else {
              _tmpDecimalLength = _cursor.getInt(_cursorIndexOfDecimalLength);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpUseIndicator;
            if (_cursor.isNull(_cursorIndexOfUseIndicator)) {
              _tmpUseIndicator = null;
            } else {
              _tmpUseIndicator = _cursor.getString(_cursorIndexOfUseIndicator);
            }
            final boolean _tmpHeaderLevel;
            final int _tmp;
            // Decodes the 1/0 encoding used by the binds, so a stored 1 becomes true and 0 becomes
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfHeaderLevel);
            _tmpHeaderLevel = _tmp != 0;
            final String _tmpCsdAccountNumber;
            if (_cursor.isNull(_cursorIndexOfCsdAccountNumber)) {
              _tmpCsdAccountNumber = null;
            } else {
              _tmpCsdAccountNumber = _cursor.getString(_cursorIndexOfCsdAccountNumber);
            }
            final List<String> _tmpValidValues;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidValues)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidValues);
            }
            // The converter is called even when the column is NULL, receiving null; the list it
            // returns in that case is decided by CustomTypeConverters.
            _tmpValidValues = __customTypeConverters.stringTolineCsdFieldValidValuesList(_tmp_1);
            final List<UserValue> _tmpUserValues;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserValues)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserValues);
            }
            _tmpUserValues = __customTypeConverters.stringToUserValue(_tmp_2);
            final boolean _tmpRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp_3 != 0;
            // The arguments follow the same field order as the insert's column list. A new column
            // must be added to this call, to both binds and to the column lookups above.
            _item = new AccountCsd(_tmpId,_tmpCsdId,_tmpLabel,_tmpDefaultValue,_tmpMask,_tmpSiteId,_tmpStockroomId,_tmpRegExPattern,_tmpExample,_tmpMaxValue,_tmpMinValue,_tmpLength,_tmpDecimalLength,_tmpSequence,_tmpUseIndicator,_tmpHeaderLevel,_tmpCsdAccountNumber,_tmpValidValues,_tmpUserValues,_tmpRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in the finally returns the RoomSQLiteQuery
          // to Room's pool even when mapping throws. The statement must not be touched after
          // release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspend read of only the rows stored with HeaderLevel true for one account, site and
   * stockroom. Null arguments give an empty list, for the same SQL NULL reason as in
   * getAccountCsds.
   */
  @Override
  public Object getHeaderCsds(final String accountNumber, final String stockroomId,
      final String siteId, final Continuation<? super List<AccountCsd>> continuation) {
    // HeaderLevel = 1 matches the value the binds write for true. There is no ORDER BY, so the
    // order of rows is whatever SQLite returns. Example: one account with two rows at HeaderLevel
    // 1 and three at 0 returns the two.
    final String _sql = "SELECT * FROM AccountCsd WHERE CsdAccountNumber = ? AND SiteId= ? AND StockroomId= ? AND HeaderLevel = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Uses the same placeholder order as getAccountCsds: account at index 1, siteId at 2 and
    // stockroomId at 3.
    int _argIndex = 1;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 3;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // The signal lets a cancelled coroutine stop this read, which runs outside any transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountCsd>>() {
      @Override
      public List<AccountCsd> call() throws Exception {
        // The cursor is fully consumed here and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCsdId = CursorUtil.getColumnIndexOrThrow(_cursor, "csdId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "Label");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultValue");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "Mask");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
          final int _cursorIndexOfRegExPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "RegExPattern");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MinValue");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "Length");
          final int _cursorIndexOfDecimalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DecimalLength");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "Sequence");
          final int _cursorIndexOfUseIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "UseIndicator");
          final int _cursorIndexOfHeaderLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "HeaderLevel");
          final int _cursorIndexOfCsdAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CsdAccountNumber");
          final int _cursorIndexOfValidValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidValues");
          final int _cursorIndexOfUserValues = CursorUtil.getColumnIndexOrThrow(_cursor, "UserValues");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "Required");
          // Presized to the row count; a header-less account yields an empty list.
          final List<AccountCsd> _result = new ArrayList<AccountCsd>(_cursor.getCount());
          // Row mapping is identical to getAccountCsds. Any change to columns or converters has to
          // be repeated in all three readers.
          while (_cursor.moveToNext()) {
            final AccountCsd _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCsdId;
            if (_cursor.isNull(_cursorIndexOfCsdId)) {
              _tmpCsdId = null;
            } else {
              _tmpCsdId = _cursor.getString(_cursorIndexOfCsdId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final String _tmpMask;
            if (_cursor.isNull(_cursorIndexOfMask)) {
              _tmpMask = null;
            } else {
              _tmpMask = _cursor.getString(_cursorIndexOfMask);
            }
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
            final String _tmpRegExPattern;
            if (_cursor.isNull(_cursorIndexOfRegExPattern)) {
              _tmpRegExPattern = null;
            } else {
              _tmpRegExPattern = _cursor.getString(_cursorIndexOfRegExPattern);
            }
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final Integer _tmpDecimalLength;
            if (_cursor.isNull(_cursorIndexOfDecimalLength)) {
              _tmpDecimalLength = null;
            } else {
              _tmpDecimalLength = _cursor.getInt(_cursorIndexOfDecimalLength);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpUseIndicator;
            if (_cursor.isNull(_cursorIndexOfUseIndicator)) {
              _tmpUseIndicator = null;
            } else {
              _tmpUseIndicator = _cursor.getString(_cursorIndexOfUseIndicator);
            }
            final boolean _tmpHeaderLevel;
            final int _tmp;
            // Every row that reaches this point was matched on HeaderLevel = 1, so this decodes to
            // true here.
            _tmp = _cursor.getInt(_cursorIndexOfHeaderLevel);
            _tmpHeaderLevel = _tmp != 0;
            final String _tmpCsdAccountNumber;
            if (_cursor.isNull(_cursorIndexOfCsdAccountNumber)) {
              _tmpCsdAccountNumber = null;
            } else {
              _tmpCsdAccountNumber = _cursor.getString(_cursorIndexOfCsdAccountNumber);
            }
            final List<String> _tmpValidValues;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidValues)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidValues);
            }
            _tmpValidValues = __customTypeConverters.stringTolineCsdFieldValidValuesList(_tmp_1);
            final List<UserValue> _tmpUserValues;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserValues)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserValues);
            }
            _tmpUserValues = __customTypeConverters.stringToUserValue(_tmp_2);
            final boolean _tmpRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp_3 != 0;
            // Builds each entity with the same argument order as in getAccountCsds.
            _item = new AccountCsd(_tmpId,_tmpCsdId,_tmpLabel,_tmpDefaultValue,_tmpMask,_tmpSiteId,_tmpStockroomId,_tmpRegExPattern,_tmpExample,_tmpMaxValue,_tmpMinValue,_tmpLength,_tmpDecimalLength,_tmpSequence,_tmpUseIndicator,_tmpHeaderLevel,_tmpCsdAccountNumber,_tmpValidValues,_tmpUserValues,_tmpRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally frees the cursor and returns the query to Room's pool whether or not
          // mapping succeeded.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspend read of only the rows stored with HeaderLevel false for one account, site and
   * stockroom. Together with getHeaderCsds, it splits the rows that getAccountCsds returns in one
   * list.
   */
  @Override
  public Object getLineCsds(final String accountNumber, final String stockroomId,
      final String siteId, final Continuation<? super List<AccountCsd>> continuation) {
    // HeaderLevel = 0 matches the value the binds write for false. A row holding any other stored
    // value would appear in neither this list nor the header list.
    final String _sql = "SELECT * FROM AccountCsd WHERE CsdAccountNumber = ? AND SiteId= ? AND StockroomId= ? AND HeaderLevel = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same account, site, stockroom placeholder order applies, so siteId goes to index 2 and
    // stockroomId to index 3.
    int _argIndex = 1;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 3;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // Cancellable, non-transactional read, as in the other two queries.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccountCsd>>() {
      @Override
      public List<AccountCsd> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCsdId = CursorUtil.getColumnIndexOrThrow(_cursor, "csdId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "Label");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultValue");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "Mask");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
          final int _cursorIndexOfRegExPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "RegExPattern");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "Example");
          final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxValue");
          final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MinValue");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "Length");
          final int _cursorIndexOfDecimalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DecimalLength");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "Sequence");
          final int _cursorIndexOfUseIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "UseIndicator");
          final int _cursorIndexOfHeaderLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "HeaderLevel");
          final int _cursorIndexOfCsdAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CsdAccountNumber");
          final int _cursorIndexOfValidValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ValidValues");
          final int _cursorIndexOfUserValues = CursorUtil.getColumnIndexOrThrow(_cursor, "UserValues");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "Required");
          // Presized to the row count; no line rows gives an empty list.
          final List<AccountCsd> _result = new ArrayList<AccountCsd>(_cursor.getCount());
          // Same row mapping as the other readers; keep all three in step when the entity changes.
          while (_cursor.moveToNext()) {
            final AccountCsd _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCsdId;
            if (_cursor.isNull(_cursorIndexOfCsdId)) {
              _tmpCsdId = null;
            } else {
              _tmpCsdId = _cursor.getString(_cursorIndexOfCsdId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDefaultValue;
            if (_cursor.isNull(_cursorIndexOfDefaultValue)) {
              _tmpDefaultValue = null;
            } else {
              _tmpDefaultValue = _cursor.getString(_cursorIndexOfDefaultValue);
            }
            final String _tmpMask;
            if (_cursor.isNull(_cursorIndexOfMask)) {
              _tmpMask = null;
            } else {
              _tmpMask = _cursor.getString(_cursorIndexOfMask);
            }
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
            final String _tmpRegExPattern;
            if (_cursor.isNull(_cursorIndexOfRegExPattern)) {
              _tmpRegExPattern = null;
            } else {
              _tmpRegExPattern = _cursor.getString(_cursorIndexOfRegExPattern);
            }
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            final String _tmpMaxValue;
            if (_cursor.isNull(_cursorIndexOfMaxValue)) {
              _tmpMaxValue = null;
            } else {
              _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
            }
            final String _tmpMinValue;
            if (_cursor.isNull(_cursorIndexOfMinValue)) {
              _tmpMinValue = null;
            } else {
              _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final Integer _tmpDecimalLength;
            if (_cursor.isNull(_cursorIndexOfDecimalLength)) {
              _tmpDecimalLength = null;
            } else {
              _tmpDecimalLength = _cursor.getInt(_cursorIndexOfDecimalLength);
            }
            final Integer _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            }
            final String _tmpUseIndicator;
            if (_cursor.isNull(_cursorIndexOfUseIndicator)) {
              _tmpUseIndicator = null;
            } else {
              _tmpUseIndicator = _cursor.getString(_cursorIndexOfUseIndicator);
            }
            final boolean _tmpHeaderLevel;
            final int _tmp;
            // Rows here were matched on HeaderLevel = 0, so this decodes to false.
            _tmp = _cursor.getInt(_cursorIndexOfHeaderLevel);
            _tmpHeaderLevel = _tmp != 0;
            final String _tmpCsdAccountNumber;
            if (_cursor.isNull(_cursorIndexOfCsdAccountNumber)) {
              _tmpCsdAccountNumber = null;
            } else {
              _tmpCsdAccountNumber = _cursor.getString(_cursorIndexOfCsdAccountNumber);
            }
            final List<String> _tmpValidValues;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidValues)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfValidValues);
            }
            _tmpValidValues = __customTypeConverters.stringTolineCsdFieldValidValuesList(_tmp_1);
            final List<UserValue> _tmpUserValues;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserValues)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserValues);
            }
            _tmpUserValues = __customTypeConverters.stringToUserValue(_tmp_2);
            final boolean _tmpRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRequired);
            _tmpRequired = _tmp_3 != 0;
            // Builds the entity with the same field order as the other readers.
            _item = new AccountCsd(_tmpId,_tmpCsdId,_tmpLabel,_tmpDefaultValue,_tmpMask,_tmpSiteId,_tmpStockroomId,_tmpRegExPattern,_tmpExample,_tmpMaxValue,_tmpMinValue,_tmpLength,_tmpDecimalLength,_tmpSequence,_tmpUseIndicator,_tmpHeaderLevel,_tmpCsdAccountNumber,_tmpValidValues,_tmpUserValues,_tmpRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because this class builds its CustomTypeConverters itself as a field. No
   * converter instances have to be supplied when the database is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
