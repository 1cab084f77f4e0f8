/*
 * Stores and reads scan sessions and their scanned items in a Room-managed SQLite database,
 * turning ScanSession and SessionItem objects into table rows and back. Writes go through two
 * INSERT OR REPLACE adapters and four reusable DELETE statements, and each write runs in its own
 * transaction on the shared __db. Reads bind their arguments into pooled RoomSQLiteQuery objects,
 * walk the cursor column by column, and use customTypeConverters to turn the stored text of list
 * fields back into lists. The LiveData variants re-run their query whenever the tables they track
 * change, while the blocking variants run once on the caller's thread and release their query at
 * the end. Session-with-items reads make a second pass through fetchRelationshipSessionItem and
 * fetchRelationshipHeaderCsd, which fill item lists keyed by session id and header-field lists
 * keyed by account number.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.persistence.entity.HeaderCsd;
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSession;
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItemCount;
import com.brironia.mobile.android.ulsinventory.persistence.entity.ScanSessionWithItems;
import com.brironia.mobile.android.ulsinventory.persistence.entity.SessionItem;
import com.brironia.mobile.android.ulsinventory.responses.CsdField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements ScanSessionDao directly against __db. Every public method either runs one write
 * inside its own transaction or runs one SELECT and maps the rows by hand, field by field, into
 * entity objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanSessionDao_Impl implements ScanSessionDao {
  // Database shared by every statement in the class. It supplies the transactions, the
  // invalidation tracker that drives the LiveData queries, and the connection that DBUtil.query
  // runs on.
  private final RoomDatabase __db;

  // Writes a whole ScanSession row in one INSERT OR REPLACE. Its 18 placeholders must stay in the
  // same order as the column list in createQuery and as bind indexes 1 to 18, or values land in
  // the wrong columns.
  private final EntityInsertionAdapter<ScanSession> __insertionAdapterOfScanSession;

  // Single converter instance used both when binding list fields as text and when reading them
  // back. Write and read must use matching pairs so that a stored value round-trips:
  // csdListToString with stringToCsdList, lotListToString with stringToLots, and
  // itemCsdFieldListToString with stringToItemCsdField.
  private final CustomTypeConverters customTypeConverters = new CustomTypeConverters();

  // Writes a whole SessionItem row. The 23 placeholders follow the column list, and the id
  // placeholder is the seventh one, wrapped in nullif.
  private final EntityInsertionAdapter<SessionItem> __insertionAdapterOfSessionItem;

  // The four delete statements are compiled at most once per instance and handed out through
  // acquire and release. Each delete method must release what it acquired; otherwise the cached
  // statement stays marked as in use and later calls compile a fresh statement every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptySessions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScanSession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessionItem;

  // Builds all adapters and shared statements up front. None of them compiles SQL or opens a
  // transaction until it is first used.
  public ScanSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanSession = new EntityInsertionAdapter<ScanSession>(__db) {
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id is still 0 is not
        // stored under id 0 and the database chooses the row id. Any other id that already exists
        // is replaced whole by OR REPLACE, not merged, so every column is then taken from the new
        // object.
        return "INSERT OR REPLACE INTO `ScanSession` (`sessionType`,`timestampSaved`,`userId`,`siteId`,`siteName`,`stockroomId`,`stockroomName`,`accountNumber`,`adminBuy`,`headerCsd`,`email`,`attentionLine`,`id`,`timestampSent`,`poNumber`,`relComments`,`requestedFor`,`uniqueIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      // Maps one ScanSession to placeholders by 1-based index. Each nullable getter is tested
      // first because bindString and bindLong take no null, and a null value is stored as SQL NULL
      // rather than as an empty string or 0.
      public void bind(SupportSQLiteStatement stmt, ScanSession value) {
        // sessionType and timestampSaved go straight to bindLong with no null branch. If their
        // getters could return null, unboxing would throw here.
        stmt.bindLong(1, value.getSessionType());
        stmt.bindLong(2, value.getTimestampSaved());
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSiteName());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStockroomId());
        }
        if (value.getStockroomName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStockroomName());
        }
        if (value.getAccountNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAccountNumber());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The read side treats any
        // nonzero value as true.
        _tmp = value.getAdminBuy() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final String _tmp_1;
        // The header CSD list is stored in a single text column. The converter's string goes in
        // unchanged, and a null result is stored as NULL.
        _tmp_1 = customTypeConverters.csdListToString(value.getHeaderCsd());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getAttentionLine() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttentionLine());
        }
        // The id goes in as a plain long. The nullif in the SQL, not this line, decides whether 0
        // means a new row.
        stmt.bindLong(13, value.getId());
        // timestampSent is nullable, and NULL here is exactly what the unsent and sent queries
        // test for. An unsent session must therefore keep it null, because a stored 0 would count
        // as sent under "is not null".
        if (value.getTimestampSent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTimestampSent());
        }
        if (value.getPoNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPoNumber());
        }
        if (value.getRelComments() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRelComments());
        }
        if (value.getRequestedFor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRequestedFor());
        }
        if (value.getUniqueIdentifier() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUniqueIdentifier());
        }
      }
    };
    this.__insertionAdapterOfSessionItem = new EntityInsertionAdapter<SessionItem>(__db) {
      public String createQuery() {
        // Follows the same replace-on-conflict rule as the session insert. An item id of 0 becomes
        // NULL through nullif, and an existing id is overwritten in full, including its lots and
        // CSD text.
        return "INSERT OR REPLACE INTO `SessionItem` (`scanSessionId`,`partNumber`,`uom`,`price`,`qoh`,`timestampSaved`,`id`,`previousQoh`,`rop`,`max`,`notes`,`desc`,`mfrPartNumber`,`consigned`,`lotControlled`,`uomAlt`,`convFactor`,`ItemAttribute`,`ExtendedPartDescription`,`bin`,`iRIMSUOM`,`Lots`,`csdList`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one SessionItem. String fields are null-tested, numeric and boolean fields are bound
      // directly, and the lots and CSD lists are flattened to text by customTypeConverters before
      // binding.
      public void bind(SupportSQLiteStatement stmt, SessionItem value) {
        // scanSessionId links the item to its parent ScanSession. It is always bound with bindLong
        // and so is never NULL, which keeps the NOT IN subquery in deleteEmptySessions meaningful.
        stmt.bindLong(1, value.getScanSessionId());
        if (value.getPartNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPartNumber());
        }
        if (value.getUom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUom());
        }
        // price is bound as text, not as a number, so whatever string the object holds is stored
        // exactly as given.
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        // qoh, timestampSaved, previousQoh, rop and max are bound as longs without null checks. On
        // reading they come back through getInt or getLong, so a stored NULL would be read as 0 by
        // the Android cursor.
        stmt.bindLong(5, value.getQoh());
        stmt.bindLong(6, value.getTimestampSaved());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getPreviousQoh());
        stmt.bindLong(9, value.getRop());
        stmt.bindLong(10, value.getMax());
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDesc());
        }
        if (value.getMfrPartNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMfrPartNumber());
        }
        final int _tmp;
        // consigned and lotControlled are each stored as 1 or 0 and read back with != 0.
        _tmp = value.getConsigned() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getLotControlled() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.getUomAlt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUomAlt());
        }
        stmt.bindLong(17, value.getConvFactor());
        if (value.getItemAttribute() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getItemAttribute());
        }
        if (value.getExtendedPartDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getExtendedPartDescription());
        }
        if (value.getBin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBin());
        }
        if (value.getIRIMSUOM() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIRIMSUOM());
        }
        final String _tmp_2;
        // Lots and csdList are list fields stored as text, in a form decided by the converter. A
        // null result stores NULL, which stringToLots and stringToItemCsdField later receive as
        // null.
        _tmp_2 = customTypeConverters.lotListToString(value.getLots());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = customTypeConverters.itemCsdFieldListToString(value.getCsdList());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
      }
    };
    // Deletes every ScanSession row in one statement. The statement itself touches no SessionItem
    // or HeaderCsd row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM ScanSession";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmptySessions = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Keeps only sessions whose id appears as some item's scanSessionId. For example, sessions
        // 1, 2 and 3 with items pointing at 1 and 3 leave sessions 1 and 3 and remove 2. A NULL
        // scanSessionId in SessionItem would make NOT IN unknown for every session and delete
        // nothing, but the item insert binds that column with bindLong, so its rows never hold
        // NULL there.
        final String _query = "DELETE FROM ScanSession where id NOT IN(SELECT DISTINCT scanSessionId FROM SessionItem)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScanSession = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Deletes one session by its id. The id is bound on each call in deleteScanSession before
        // the statement runs.
        final String _query = "DELETE FROM ScanSession WHERE  id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessionItem = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Deletes one item by its own id, not by session id. Removing one item leaves its session
        // and the other items untouched.
        final String _query = "DELETE FROM SessionItem WHERE  id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one session and returns the row id the insert produced, which serves as
  // the new session's id when it went in with id 0. The write runs in its own transaction, so a
  // failure leaves nothing behind.
  @Override
  public long insertScanSession(final ScanSession scanSession) {
    // Room's guard that this blocking call is not made from inside a suspending transaction. It
    // runs before the transaction opens, so a misuse fails before anything is written.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfScanSession.insertAndReturnId(scanSession);
      // The transaction is marked successful only after the insert returns. The id is held in
      // _result so that the commit in finally happens before the caller sees the value.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insertScanSession for one item. The returned row id is
  // the key that getSessionItem, getLdSessionItem and deleteSessionItem take.
  @Override
  public long insertSessionItem(final SessionItem sessionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSessionItem.insertAndReturnId(sessionItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it after the
  // transaction ends. The release is in finally, so the statement is handed back even when the
  // delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when it is free, or a newly compiled one if
    // another caller still holds the cached one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release must come after endTransaction and be given the same statement acquired above.
      // Skipping it leaves the cached statement marked as in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs the NOT IN cleanup in one transaction. executeUpdateDelete reports the number of removed
  // sessions, but the count is dropped, so the caller cannot tell whether anything was deleted.
  @Override
  public void deleteEmptySessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptySessions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmptySessions.release(_stmt);
    }
  }

  // Deletes the session with the given id. An id with no row affects nothing and raises no error,
  // and this delete does not itself remove the session's items.
  @Override
  public void deleteScanSession(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScanSession.acquire();
    // The id is bound before beginTransaction. Each call rebinds index 1 on the acquired
    // statement, so a previous call's value never carries over.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScanSession.release(_stmt);
    }
  }

  // Deletes one SessionItem by its id, using the same acquire, bind, transaction and release order
  // as deleteScanSession.
  @Override
  public void deleteSessionItem(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionItem.release(_stmt);
    }
  }

  // Returns a LiveData of the sessions of one type for a user, site, stockroom and account, each
  // paired with its number of items. The query is bound now but runs later, each time an observer
  // is active and a tracked table changes.
  @Override
  public LiveData<List<ScanSessionWithItemCount>> getLdScanSessionsByTypeWithItemCount(
      final int sessionType, final String userId, final String siteId, final String stockroomId,
      final String accountNumber) {
    // The correlated subquery counts the items of each session and gives 0 for a session with
    // none. In ORDER BY, DESC applies only to timestampSaved; timestampSent sorts ascending, with
    // NULLs first in SQLite. For example, rows (sent NULL, saved 5), (sent NULL, saved 9) and
    // (sent 3, saved 1) come out as saved 9, then saved 5, then the sent row.
    final String _sql = "SELECT *,(select count(*) from SessionItem where scanSessionId = session.id) as itemCount from ScanSession as session WHERE sessionType = ? AND userId = ? AND siteId = ? AND stockroomId = ? AND accountNumber = ? ORDER BY timestampSent, timestampSaved DESC";
    // The five arguments are sessionType, userId, siteId, stockroomId and accountNumber, in that
    // order. The indexes bound below must match the order of the ? marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionType);
    _argIndex = 2;
    // A null argument is bound as NULL. Because userId = NULL is never true in SQL, a null filter
    // value returns no sessions at all rather than the sessions whose column is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 4;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    _argIndex = 5;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    // Observes SessionItem as well as ScanSession because the item count comes from SessionItem,
    // so adding or deleting an item re-runs the query even when no session changed. The false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem","ScanSession"}, false, new Callable<List<ScanSessionWithItemCount>>() {
      public List<ScanSessionWithItemCount> call() throws Exception {
        // Each run opens a new cursor on the same bound statement. The statement is not released
        // after a run because every later refresh reuses it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter. A
          // missing column throws instead of silently reading the wrong one.
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
          final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
          final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
          final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
          final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          // getCount sizes the list up front. An empty result gives an empty list, never null.
          final List<ScanSessionWithItemCount> _result = new ArrayList<ScanSessionWithItemCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanSessionWithItemCount _item;
            final ScanSession _tmpScanSession;
            // The session object is left null only when all 18 ScanSession columns are NULL.
            // Otherwise it is built, and any NULL among the fields read without a null branch
            // turns into 0 or false.
            if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
              final int _tmpSessionType;
              // sessionType and timestampSaved have no null branch and go straight into primitive
              // locals.
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpTimestampSaved;
              _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSiteId;
              if (_cursor.isNull(_cursorIndexOfSiteId)) {
                _tmpSiteId = null;
              } else {
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
              }
              final String _tmpSiteName;
              if (_cursor.isNull(_cursorIndexOfSiteName)) {
                _tmpSiteName = null;
              } else {
                _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
              }
              final String _tmpStockroomId;
              if (_cursor.isNull(_cursorIndexOfStockroomId)) {
                _tmpStockroomId = null;
              } else {
                _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
              }
              final String _tmpStockroomName;
              if (_cursor.isNull(_cursorIndexOfStockroomName)) {
                _tmpStockroomName = null;
              } else {
                _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
              }
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final boolean _tmpAdminBuy;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
              // Any nonzero stored value counts as true, so 1 and 2 both give true and 0 gives
              // false.
              _tmpAdminBuy = _tmp != 0;
              final List<CsdField> _tmpHeaderCsd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
              }
              // stringToCsdList receives null when the column is NULL. What it returns for null is
              // up to the converter.
              _tmpHeaderCsd = customTypeConverters.stringToCsdList(_tmp_1);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpAttentionLine;
              if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
                _tmpAttentionLine = null;
              } else {
                _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
              }
              // The constructor takes the first twelve columns. id, timestampSent, poNumber,
              // relComments, requestedFor and uniqueIdentifier are set afterwards, so the stored
              // values win over whatever the constructor leaves in those fields.
              _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd,_tmpEmail,_tmpAttentionLine);
              // The id is read after construction, so the returned object carries the database id
              // that later deletes and lookups need.
              _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
              final Long _tmpTimestampSent;
              if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
                _tmpTimestampSent = null;
              } else {
                _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
              }
              _tmpScanSession.setTimestampSent(_tmpTimestampSent);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpScanSession.setPoNumber(_tmpPoNumber);
              final String _tmpRelComments;
              if (_cursor.isNull(_cursorIndexOfRelComments)) {
                _tmpRelComments = null;
              } else {
                _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
              }
              _tmpScanSession.setRelComments(_tmpRelComments);
              final String _tmpRequestedFor;
              if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
                _tmpRequestedFor = null;
              } else {
                _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
              }
              _tmpScanSession.setRequestedFor(_tmpRequestedFor);
              final String _tmpUniqueIdentifier;
              if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
                _tmpUniqueIdentifier = null;
              } else {
                _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
              }
              _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
            } else {
              _tmpScanSession = null;
            }
            // itemCount comes from the subquery column and is read even when the session object
            // itself is null.
            _item = new ScanSessionWithItemCount();
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            _item.setScanSession(_tmpScanSession);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query belongs to the LiveData's callable and is reused for every refresh, so it
      // is released only when that callable is garbage collected. As long as the LiveData is kept,
      // the query is kept too.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps rows the same way as getLdScanSessionsByTypeWithItemCount, but selects sessions of every
  // type whose timestampSent is NULL and takes four filter arguments instead of five.
  @Override
  public LiveData<List<ScanSessionWithItemCount>> getLdUnsentScanSessionsWithItemCount(
      final String userId, final String siteId, final String stockroomId,
      final String accountNumber) {
    // Every matching row has a NULL timestampSent, so the ORDER BY reduces to newest
    // timestampSaved first.
    final String _sql = "SELECT *,(select count(*) from SessionItem where scanSessionId = session.id) as itemCount from ScanSession as session WHERE timestampSent is null AND userId = ? AND siteId = ? AND stockroomId = ? AND accountNumber = ? ORDER BY timestampSent, timestampSaved DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
    _argIndex = 4;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    // Tracks the same two tables, so the unsent list also refreshes when an item count changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem","ScanSession"}, false, new Callable<List<ScanSessionWithItemCount>>() {
      public List<ScanSessionWithItemCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
          final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
          final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
          final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
          final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final List<ScanSessionWithItemCount> _result = new ArrayList<ScanSessionWithItemCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanSessionWithItemCount _item;
            final ScanSession _tmpScanSession;
            if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpTimestampSaved;
              _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSiteId;
              if (_cursor.isNull(_cursorIndexOfSiteId)) {
                _tmpSiteId = null;
              } else {
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
              }
              final String _tmpSiteName;
              if (_cursor.isNull(_cursorIndexOfSiteName)) {
                _tmpSiteName = null;
              } else {
                _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
              }
              final String _tmpStockroomId;
              if (_cursor.isNull(_cursorIndexOfStockroomId)) {
                _tmpStockroomId = null;
              } else {
                _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
              }
              final String _tmpStockroomName;
              if (_cursor.isNull(_cursorIndexOfStockroomName)) {
                _tmpStockroomName = null;
              } else {
                _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
              }
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final boolean _tmpAdminBuy;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
              _tmpAdminBuy = _tmp != 0;
              final List<CsdField> _tmpHeaderCsd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
              }
              _tmpHeaderCsd = customTypeConverters.stringToCsdList(_tmp_1);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpAttentionLine;
              if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
                _tmpAttentionLine = null;
              } else {
                _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
              }
              _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd,_tmpEmail,_tmpAttentionLine);
              _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
              final Long _tmpTimestampSent;
              if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
                _tmpTimestampSent = null;
              } else {
                _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
              }
              _tmpScanSession.setTimestampSent(_tmpTimestampSent);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpScanSession.setPoNumber(_tmpPoNumber);
              final String _tmpRelComments;
              if (_cursor.isNull(_cursorIndexOfRelComments)) {
                _tmpRelComments = null;
              } else {
                _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
              }
              _tmpScanSession.setRelComments(_tmpRelComments);
              final String _tmpRequestedFor;
              if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
                _tmpRequestedFor = null;
              } else {
                _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
              }
              _tmpScanSession.setRequestedFor(_tmpRequestedFor);
              final String _tmpUniqueIdentifier;
              if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
                _tmpUniqueIdentifier = null;
              } else {
                _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
              }
              _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
            } else {
              _tmpScanSession = null;
            }
            _item = new ScanSessionWithItemCount();
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            _item.setScanSession(_tmpScanSession);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the sessions that have a timestampSent, for one user, site, stockroom and account, each
  // with its item count.
  @Override
  public LiveData<List<ScanSessionWithItemCount>> getLdSentScanSessionsWithItemCount(
      final String userId, final String siteId, final String stockroomId,
      final String accountNumber) {
    // Here every timestampSent is non-NULL, so the oldest sent session comes first, and only ties
    // on timestampSent fall back to newest timestampSaved. For example, (sent 7, saved 2), (sent
    // 4, saved 1) and (sent 4, saved 3) sort as (4,3), (4,1), (7,2).
    final String _sql = "SELECT *,(select count(*) from SessionItem where scanSessionId = session.id) as itemCount from ScanSession as session WHERE timestampSent is not null AND userId = ? AND siteId = ? AND stockroomId = ? AND accountNumber = ? ORDER BY timestampSent, timestampSaved DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
    _argIndex = 4;
    if (accountNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountNumber);
    }
    // Any change to a session or an item re-runs this query. That includes setting timestampSent,
    // which moves a session from the unsent list into this one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem","ScanSession"}, false, new Callable<List<ScanSessionWithItemCount>>() {
      public List<ScanSessionWithItemCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
          final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
          final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
          final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
          final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
          final List<ScanSessionWithItemCount> _result = new ArrayList<ScanSessionWithItemCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanSessionWithItemCount _item;
            final ScanSession _tmpScanSession;
            if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpTimestampSaved;
              _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSiteId;
              if (_cursor.isNull(_cursorIndexOfSiteId)) {
                _tmpSiteId = null;
              } else {
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
              }
              final String _tmpSiteName;
              if (_cursor.isNull(_cursorIndexOfSiteName)) {
                _tmpSiteName = null;
              } else {
                _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
              }
              final String _tmpStockroomId;
              if (_cursor.isNull(_cursorIndexOfStockroomId)) {
                _tmpStockroomId = null;
              } else {
                _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
              }
              final String _tmpStockroomName;
              if (_cursor.isNull(_cursorIndexOfStockroomName)) {
                _tmpStockroomName = null;
              } else {
                _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
              }
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final boolean _tmpAdminBuy;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
              _tmpAdminBuy = _tmp != 0;
              final List<CsdField> _tmpHeaderCsd;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
              }
              _tmpHeaderCsd = customTypeConverters.stringToCsdList(_tmp_1);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpAttentionLine;
              if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
                _tmpAttentionLine = null;
              } else {
                _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
              }
              _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd,_tmpEmail,_tmpAttentionLine);
              _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
              final Long _tmpTimestampSent;
              if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
                _tmpTimestampSent = null;
              } else {
                _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
              }
              _tmpScanSession.setTimestampSent(_tmpTimestampSent);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpScanSession.setPoNumber(_tmpPoNumber);
              final String _tmpRelComments;
              if (_cursor.isNull(_cursorIndexOfRelComments)) {
                _tmpRelComments = null;
              } else {
                _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
              }
              _tmpScanSession.setRelComments(_tmpRelComments);
              final String _tmpRequestedFor;
              if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
                _tmpRequestedFor = null;
              } else {
                _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
              }
              _tmpScanSession.setRequestedFor(_tmpRequestedFor);
              final String _tmpUniqueIdentifier;
              if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
                _tmpUniqueIdentifier = null;
              } else {
                _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
              }
              _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
            } else {
              _tmpScanSession = null;
            }
            _item = new ScanSessionWithItemCount();
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            _item.setItemCount(_tmpItemCount);
            _item.setScanSession(_tmpScanSession);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a plain List: the query runs at once on the caller's thread and blocks until it
  // finishes. It filters only by user, site and stockroom, so the result spans every session type,
  // account and sent state.
  @Override
  public List<ScanSessionWithItemCount> getLdAllScanSessionsWithItemCount(final String userId,
      final String siteId, final String stockroomId) {
    // Uses the same ordering as the LiveData queries. Unsent sessions (NULL timestampSent) come
    // first, then sent ones from the oldest send, and ties on timestampSent are broken by newest
    // save.
    final String _sql = "SELECT *,(select count(*) from SessionItem where scanSessionId = session.id) as itemCount from ScanSession as session WHERE userId = ? AND siteId = ? AND stockroomId = ? ORDER BY timestampSent, timestampSaved DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
    // The guard runs after binding and before the query, so a misuse inside a suspending
    // transaction fails before any read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
      final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
      final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
      final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
      final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final List<ScanSessionWithItemCount> _result = new ArrayList<ScanSessionWithItemCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanSessionWithItemCount _item;
        final ScanSession _tmpScanSession;
        if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
          final int _tmpSessionType;
          _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
          final long _tmpTimestampSaved;
          _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpSiteId;
          if (_cursor.isNull(_cursorIndexOfSiteId)) {
            _tmpSiteId = null;
          } else {
            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
          }
          final String _tmpSiteName;
          if (_cursor.isNull(_cursorIndexOfSiteName)) {
            _tmpSiteName = null;
          } else {
            _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
          }
          final String _tmpStockroomId;
          if (_cursor.isNull(_cursorIndexOfStockroomId)) {
            _tmpStockroomId = null;
          } else {
            _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
          }
          final String _tmpStockroomName;
          if (_cursor.isNull(_cursorIndexOfStockroomName)) {
            _tmpStockroomName = null;
          } else {
            _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
          }
          final String _tmpAccountNumber;
          if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
            _tmpAccountNumber = null;
          } else {
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
          }
          final boolean _tmpAdminBuy;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
          _tmpAdminBuy = _tmp != 0;
          final List<CsdField> _tmpHeaderCsd;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
          }
          _tmpHeaderCsd = customTypeConverters.stringToCsdList(_tmp_1);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpAttentionLine;
          if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
            _tmpAttentionLine = null;
          } else {
            _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
          }
          _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd,_tmpEmail,_tmpAttentionLine);
          _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
          final Long _tmpTimestampSent;
          if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
            _tmpTimestampSent = null;
          } else {
            _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
          }
          _tmpScanSession.setTimestampSent(_tmpTimestampSent);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _tmpScanSession.setPoNumber(_tmpPoNumber);
          final String _tmpRelComments;
          if (_cursor.isNull(_cursorIndexOfRelComments)) {
            _tmpRelComments = null;
          } else {
            _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
          }
          _tmpScanSession.setRelComments(_tmpRelComments);
          final String _tmpRequestedFor;
          if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
            _tmpRequestedFor = null;
          } else {
            _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
          }
          _tmpScanSession.setRequestedFor(_tmpRequestedFor);
          final String _tmpUniqueIdentifier;
          if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
            _tmpUniqueIdentifier = null;
          } else {
            _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
          }
          _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
        } else {
          _tmpScanSession = null;
        }
        _item = new ScanSessionWithItemCount();
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.setItemCount(_tmpItemCount);
        _item.setScanSession(_tmpScanSession);
        _result.add(_item);
      }
      // This query runs only once, so the statement goes back to Room's pool as soon as the cursor
      // closes, unlike in the LiveData queries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one session by id, or returns null when no row has that id. It does not load the
  // session's items or item count.
  @Override
  public ScanSession getScanSession(final long id) {
    // LIMIT 1 means at most one row comes back, and moveToFirst below reads only that row.
    final String _sql = "SELECT * from ScanSession WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
      final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
      final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
      final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
      final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
      final ScanSession _result;
      // moveToFirst is false on an empty result, which is the only path that returns null. There
      // is no all-NULL test here as in the list queries, so a row that is found always yields an
      // object.
      if(_cursor.moveToFirst()) {
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        final long _tmpTimestampSaved;
        _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        final String _tmpStockroomId;
        if (_cursor.isNull(_cursorIndexOfStockroomId)) {
          _tmpStockroomId = null;
        } else {
          _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
        }
        final String _tmpStockroomName;
        if (_cursor.isNull(_cursorIndexOfStockroomName)) {
          _tmpStockroomName = null;
        } else {
          _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
        }
        final String _tmpAccountNumber;
        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
          _tmpAccountNumber = null;
        } else {
          _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        }
        final boolean _tmpAdminBuy;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
        _tmpAdminBuy = _tmp != 0;
        final List<CsdField> _tmpHeaderCsd;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
        }
        _tmpHeaderCsd = customTypeConverters.stringToCsdList(_tmp_1);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpAttentionLine;
        if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
          _tmpAttentionLine = null;
        } else {
          _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
        }
        _result = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd,_tmpEmail,_tmpAttentionLine);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpTimestampSent;
        if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
          _tmpTimestampSent = null;
        } else {
          _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
        }
        _result.setTimestampSent(_tmpTimestampSent);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _result.setPoNumber(_tmpPoNumber);
        final String _tmpRelComments;
        if (_cursor.isNull(_cursorIndexOfRelComments)) {
          _tmpRelComments = null;
        } else {
          _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
        }
        _result.setRelComments(_tmpRelComments);
        final String _tmpRequestedFor;
        if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
          _tmpRequestedFor = null;
        } else {
          _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
        }
        _result.setRequestedFor(_tmpRequestedFor);
        final String _tmpUniqueIdentifier;
        if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
          _tmpUniqueIdentifier = null;
        } else {
          _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
        }
        _result.setUniqueIdentifier(_tmpUniqueIdentifier);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the PoNumber column of one session. A missing session and a session whose PoNumber
  // is NULL both return null, so the caller cannot tell them apart.
  @Override
  public String getPONumber(final long id) {
    // SQLite matches column names regardless of case, so PoNumber here reads the poNumber column
    // that the insert writes.
    final String _sql = "SELECT PoNumber FROM ScanSession WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The single selected column is read by position 0 rather than by name.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one session together with its items and the HeaderCsd rows for its account number, using
  // three queries: the session row, then items by session id, then header fields by account
  // number. It returns null when no session has the id; otherwise both lists are non-null, though
  // they may be empty.
  @Override
  public ScanSessionWithItems getScanSessionWithItems(final long id) {
    final String _sql = "SELECT * from ScanSession WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Passing true lets DBUtil.query copy the cursor when needed, which matters because this
    // cursor is walked twice, once to collect keys and once to build the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
      final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
      final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
      final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
      final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
      // _collectionSessionItem maps a session id to the list its items will be added to, and
      // _collectionHeaderCsd maps an account number to its header-field list. Both maps are filled
      // with empty lists first, and the same list objects end up in the result.
      final LongSparseArray<ArrayList<SessionItem>> _collectionSessionItem = new LongSparseArray<ArrayList<SessionItem>>();
      final ArrayMap<String, ArrayList<HeaderCsd>> _collectionHeaderCsd = new ArrayMap<String, ArrayList<HeaderCsd>>();
      // The first pass only collects keys. A row with a non-NULL id adds an empty item list under
      // that id, a row with a non-NULL accountNumber adds an empty header list, and a key seen
      // twice keeps its first list.
      while (_cursor.moveToNext()) {
        if (! _cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SessionItem> _tmpSessionItemsCollection = _collectionSessionItem.get(_tmpKey);
          if (_tmpSessionItemsCollection == null) {
            _tmpSessionItemsCollection = new ArrayList<SessionItem>();
            _collectionSessionItem.put(_tmpKey, _tmpSessionItemsCollection);
          }
        }
        // Header fields belong to an account number, not to a session id. A session with a NULL
        // account number gets no key here and ends up with an empty header list.
        if (! _cursor.isNull(_cursorIndexOfAccountNumber)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAccountNumber);
          ArrayList<HeaderCsd> _tmpHeaderCsdCollection = _collectionHeaderCsd.get(_tmpKey_1);
          if (_tmpHeaderCsdCollection == null) {
            _tmpHeaderCsdCollection = new ArrayList<HeaderCsd>();
            _collectionHeaderCsd.put(_tmpKey_1, _tmpHeaderCsdCollection);
          }
        }
      }
      // The loop above left the cursor past the last row, so it must be rewound before the result
      // row can be read again.
      _cursor.moveToPosition(-1);
      // The two fetches must run after the key pass and before the result is built, because they
      // fill the very lists that are then attached to the result.
      fetchRelationshipSessionItem(_collectionSessionItem);
      fetchRelationshipHeaderCsd(_collectionHeaderCsd);
      final ScanSessionWithItems _result;
      // The result is built from the first row only. The query has LIMIT 1, so there is nothing
      // more to read, and an empty cursor leads to a null result.
      if(_cursor.moveToFirst()) {
        final ScanSession _tmpScanSession;
        // As in the list queries, the session is null only if every session column is NULL. The
        // item and header-field lists are still attached in that case.
        if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
          final int _tmpSessionType;
          _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
          final long _tmpTimestampSaved;
          _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpSiteId;
          if (_cursor.isNull(_cursorIndexOfSiteId)) {
            _tmpSiteId = null;
          } else {
            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
          }
          final String _tmpSiteName;
          if (_cursor.isNull(_cursorIndexOfSiteName)) {
            _tmpSiteName = null;
          } else {
            _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
          }
          final String _tmpStockroomId;
          if (_cursor.isNull(_cursorIndexOfStockroomId)) {
            _tmpStockroomId = null;
          } else {
            _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
          }
          final String _tmpStockroomName;
          if (_cursor.isNull(_cursorIndexOfStockroomName)) {
            _tmpStockroomName = null;
          } else {
            _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
          }
          final String _tmpAccountNumber;
          if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
            _tmpAccountNumber = null;
          } else {
            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
          }
          final boolean _tmpAdminBuy;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
          _tmpAdminBuy = _tmp != 0;
          final List<CsdField> _tmpHeaderCsd_1;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
          }
          _tmpHeaderCsd_1 = customTypeConverters.stringToCsdList(_tmp_1);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpAttentionLine;
          if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
            _tmpAttentionLine = null;
          } else {
            _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
          }
          _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd_1,_tmpEmail,_tmpAttentionLine);
          _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
          final Long _tmpTimestampSent;
          if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
            _tmpTimestampSent = null;
          } else {
            _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
          }
          _tmpScanSession.setTimestampSent(_tmpTimestampSent);
          final String _tmpPoNumber;
          if (_cursor.isNull(_cursorIndexOfPoNumber)) {
            _tmpPoNumber = null;
          } else {
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
          }
          _tmpScanSession.setPoNumber(_tmpPoNumber);
          final String _tmpRelComments;
          if (_cursor.isNull(_cursorIndexOfRelComments)) {
            _tmpRelComments = null;
          } else {
            _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
          }
          _tmpScanSession.setRelComments(_tmpRelComments);
          final String _tmpRequestedFor;
          if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
            _tmpRequestedFor = null;
          } else {
            _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
          }
          _tmpScanSession.setRequestedFor(_tmpRequestedFor);
          final String _tmpUniqueIdentifier;
          if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
            _tmpUniqueIdentifier = null;
          } else {
            _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
          }
          _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
        } else {
          _tmpScanSession = null;
        }
        // Looks up the item list again by id. A NULL id or a missing key falls back to a fresh
        // empty list, so setSessionItems never receives null.
        ArrayList<SessionItem> _tmpSessionItemsCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpSessionItemsCollection_1 = _collectionSessionItem.get(_tmpKey_2);
        }
        if (_tmpSessionItemsCollection_1 == null) {
          _tmpSessionItemsCollection_1 = new ArrayList<SessionItem>();
        }
        // Does the same lookup for header fields by account number, again falling back to an empty
        // list.
        ArrayList<HeaderCsd> _tmpHeaderCsdCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfAccountNumber)) {
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAccountNumber);
          _tmpHeaderCsdCollection_1 = _collectionHeaderCsd.get(_tmpKey_3);
        }
        if (_tmpHeaderCsdCollection_1 == null) {
          _tmpHeaderCsdCollection_1 = new ArrayList<HeaderCsd>();
        }
        _result = new ScanSessionWithItems();
        _result.setScanSession(_tmpScanSession);
        _result.setSessionItems(_tmpSessionItemsCollection_1);
        _result.setSessionHeaderCsdFields(_tmpHeaderCsdCollection_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of getScanSessionWithItems. The same three-query load runs on every refresh, and
  // the value is null while no session has the id, for example after deleteScanSession.
  @Override
  public LiveData<ScanSessionWithItems> getLdScanSessionWithItems(final long id) {
    final String _sql = "SELECT * from ScanSession WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Tracks HeaderCsd as well as SessionItem and ScanSession, because the header-field list comes
    // from HeaderCsd. A change to any of the three tables re-runs the whole load.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem","HeaderCsd","ScanSession"}, false, new Callable<ScanSessionWithItems>() {
      public ScanSessionWithItems call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionType");
          final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomId");
          final int _cursorIndexOfStockroomName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockroomName");
          final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
          final int _cursorIndexOfAdminBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "adminBuy");
          final int _cursorIndexOfHeaderCsd = CursorUtil.getColumnIndexOrThrow(_cursor, "headerCsd");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAttentionLine = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionLine");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestampSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSent");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfRelComments = CursorUtil.getColumnIndexOrThrow(_cursor, "relComments");
          final int _cursorIndexOfRequestedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "requestedFor");
          final int _cursorIndexOfUniqueIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIdentifier");
          final LongSparseArray<ArrayList<SessionItem>> _collectionSessionItem = new LongSparseArray<ArrayList<SessionItem>>();
          final ArrayMap<String, ArrayList<HeaderCsd>> _collectionHeaderCsd = new ArrayMap<String, ArrayList<HeaderCsd>>();
          while (_cursor.moveToNext()) {
            if (! _cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SessionItem> _tmpSessionItemsCollection = _collectionSessionItem.get(_tmpKey);
              if (_tmpSessionItemsCollection == null) {
                _tmpSessionItemsCollection = new ArrayList<SessionItem>();
                _collectionSessionItem.put(_tmpKey, _tmpSessionItemsCollection);
              }
            }
            if (! _cursor.isNull(_cursorIndexOfAccountNumber)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAccountNumber);
              ArrayList<HeaderCsd> _tmpHeaderCsdCollection = _collectionHeaderCsd.get(_tmpKey_1);
              if (_tmpHeaderCsdCollection == null) {
                _tmpHeaderCsdCollection = new ArrayList<HeaderCsd>();
                _collectionHeaderCsd.put(_tmpKey_1, _tmpHeaderCsdCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          fetchRelationshipSessionItem(_collectionSessionItem);
          fetchRelationshipHeaderCsd(_collectionHeaderCsd);
          final ScanSessionWithItems _result;
          if(_cursor.moveToFirst()) {
            final ScanSession _tmpScanSession;
            if (! (_cursor.isNull(_cursorIndexOfSessionType) && _cursor.isNull(_cursorIndexOfTimestampSaved) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSiteId) && _cursor.isNull(_cursorIndexOfSiteName) && _cursor.isNull(_cursorIndexOfStockroomId) && _cursor.isNull(_cursorIndexOfStockroomName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAdminBuy) && _cursor.isNull(_cursorIndexOfHeaderCsd) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfAttentionLine) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTimestampSent) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfRelComments) && _cursor.isNull(_cursorIndexOfRequestedFor) && _cursor.isNull(_cursorIndexOfUniqueIdentifier))) {
              final int _tmpSessionType;
              _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
              final long _tmpTimestampSaved;
              _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpSiteId;
              if (_cursor.isNull(_cursorIndexOfSiteId)) {
                _tmpSiteId = null;
              } else {
                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
              }
              final String _tmpSiteName;
              if (_cursor.isNull(_cursorIndexOfSiteName)) {
                _tmpSiteName = null;
              } else {
                _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
              }
              final String _tmpStockroomId;
              if (_cursor.isNull(_cursorIndexOfStockroomId)) {
                _tmpStockroomId = null;
              } else {
                _tmpStockroomId = _cursor.getString(_cursorIndexOfStockroomId);
              }
              final String _tmpStockroomName;
              if (_cursor.isNull(_cursorIndexOfStockroomName)) {
                _tmpStockroomName = null;
              } else {
                _tmpStockroomName = _cursor.getString(_cursorIndexOfStockroomName);
              }
              final String _tmpAccountNumber;
              if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                _tmpAccountNumber = null;
              } else {
                _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
              }
              final boolean _tmpAdminBuy;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAdminBuy);
              _tmpAdminBuy = _tmp != 0;
              final List<CsdField> _tmpHeaderCsd_1;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHeaderCsd)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfHeaderCsd);
              }
              _tmpHeaderCsd_1 = customTypeConverters.stringToCsdList(_tmp_1);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpAttentionLine;
              if (_cursor.isNull(_cursorIndexOfAttentionLine)) {
                _tmpAttentionLine = null;
              } else {
                _tmpAttentionLine = _cursor.getString(_cursorIndexOfAttentionLine);
              }
              _tmpScanSession = new ScanSession(_tmpSessionType,_tmpTimestampSaved,_tmpUserId,_tmpSiteId,_tmpSiteName,_tmpStockroomId,_tmpStockroomName,_tmpAccountNumber,_tmpAdminBuy,_tmpHeaderCsd_1,_tmpEmail,_tmpAttentionLine);
              _tmpScanSession.setId(_cursor.getLong(_cursorIndexOfId));
              final Long _tmpTimestampSent;
              if (_cursor.isNull(_cursorIndexOfTimestampSent)) {
                _tmpTimestampSent = null;
              } else {
                _tmpTimestampSent = _cursor.getLong(_cursorIndexOfTimestampSent);
              }
              _tmpScanSession.setTimestampSent(_tmpTimestampSent);
              final String _tmpPoNumber;
              if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                _tmpPoNumber = null;
              } else {
                _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
              }
              _tmpScanSession.setPoNumber(_tmpPoNumber);
              final String _tmpRelComments;
              if (_cursor.isNull(_cursorIndexOfRelComments)) {
                _tmpRelComments = null;
              } else {
                _tmpRelComments = _cursor.getString(_cursorIndexOfRelComments);
              }
              _tmpScanSession.setRelComments(_tmpRelComments);
              final String _tmpRequestedFor;
              if (_cursor.isNull(_cursorIndexOfRequestedFor)) {
                _tmpRequestedFor = null;
              } else {
                _tmpRequestedFor = _cursor.getString(_cursorIndexOfRequestedFor);
              }
              _tmpScanSession.setRequestedFor(_tmpRequestedFor);
              final String _tmpUniqueIdentifier;
              if (_cursor.isNull(_cursorIndexOfUniqueIdentifier)) {
                _tmpUniqueIdentifier = null;
              } else {
                _tmpUniqueIdentifier = _cursor.getString(_cursorIndexOfUniqueIdentifier);
              }
              _tmpScanSession.setUniqueIdentifier(_tmpUniqueIdentifier);
            } else {
              _tmpScanSession = null;
            }
            ArrayList<SessionItem> _tmpSessionItemsCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpSessionItemsCollection_1 = _collectionSessionItem.get(_tmpKey_2);
            }
            if (_tmpSessionItemsCollection_1 == null) {
              _tmpSessionItemsCollection_1 = new ArrayList<SessionItem>();
            }
            ArrayList<HeaderCsd> _tmpHeaderCsdCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfAccountNumber)) {
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAccountNumber);
              _tmpHeaderCsdCollection_1 = _collectionHeaderCsd.get(_tmpKey_3);
            }
            if (_tmpHeaderCsdCollection_1 == null) {
              _tmpHeaderCsdCollection_1 = new ArrayList<HeaderCsd>();
            }
            _result = new ScanSessionWithItems();
            _result.setScanSession(_tmpScanSession);
            _result.setSessionItems(_tmpSessionItemsCollection_1);
            _result.setSessionHeaderCsdFields(_tmpHeaderCsdCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Follows the same lifetime rule as the other observed queries: the bound id stays with the
      // callable and is released only at garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one item by its id, or returns null if there is none. Lots and CSD fields are rebuilt
  // from their stored text.
  @Override
  public SessionItem getSessionItem(final long id) {
    final String _sql = "SELECT * from SessionItem WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScanSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSessionId");
      final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "qoh");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreviousQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "previousQoh");
      final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "rop");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMfrPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mfrPartNumber");
      final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "consigned");
      final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "lotControlled");
      final int _cursorIndexOfUomAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "uomAlt");
      final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "convFactor");
      final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
      final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfIRIMSUOM = CursorUtil.getColumnIndexOrThrow(_cursor, "iRIMSUOM");
      final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
      final int _cursorIndexOfCsdList = CursorUtil.getColumnIndexOrThrow(_cursor, "csdList");
      final SessionItem _result;
      if(_cursor.moveToFirst()) {
        final long _tmpScanSessionId;
        _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
        final String _tmpPartNumber;
        if (_cursor.isNull(_cursorIndexOfPartNumber)) {
          _tmpPartNumber = null;
        } else {
          _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final int _tmpQoh;
        _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
        final long _tmpTimestampSaved;
        _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
        // SessionItem is built from six columns, and the other seventeen are applied through
        // setters, so each setter overwrites whatever the constructor set for that field.
        _result = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // previousQoh, rop and max have no null branch, so a NULL stored in any of them comes back
        // as 0.
        _result.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
        _result.setRop(_cursor.getInt(_cursorIndexOfRop));
        _result.setMax(_cursor.getInt(_cursorIndexOfMax));
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final String _tmpMfrPartNumber;
        if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
          _tmpMfrPartNumber = null;
        } else {
          _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
        }
        _result.setMfrPartNumber(_tmpMfrPartNumber);
        final boolean _tmpConsigned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
        _result.setConsigned(_tmpConsigned);
        final boolean _tmpLotControlled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_1 != 0;
        _result.setLotControlled(_tmpLotControlled);
        final String _tmpUomAlt;
        if (_cursor.isNull(_cursorIndexOfUomAlt)) {
          _tmpUomAlt = null;
        } else {
          _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
        }
        _result.setUomAlt(_tmpUomAlt);
        _result.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
        final String _tmpItemAttribute;
        if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
          _tmpItemAttribute = null;
        } else {
          _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
        }
        _result.setItemAttribute(_tmpItemAttribute);
        final String _tmpExtendedPartDescription;
        if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
          _tmpExtendedPartDescription = null;
        } else {
          _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
        }
        _result.setExtendedPartDescription(_tmpExtendedPartDescription);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpIRIMSUOM;
        if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
          _tmpIRIMSUOM = null;
        } else {
          _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
        }
        _result.setIRIMSUOM(_tmpIRIMSUOM);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLots);
        }
        // stringToLots is called with null when the column is NULL, so the list a caller then sees
        // depends on that converter.
        _result.setLots(customTypeConverters.stringToLots(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCsdList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
        }
        _result.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds an item within one session by exact part number. Returns null when the session has no
  // row with that part number.
  @Override
  public SessionItem getSessionItemByPartNumber(final long scanSessionId,
      final String partNumber) {
    // There is no ORDER BY, so if the same part number appears twice in one session, the query
    // does not fix which of the two rows LIMIT 1 returns.
    final String _sql = "SELECT * from SessionItem WHERE scanSessionId = ? and partNumber = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanSessionId);
    _argIndex = 2;
    // A null partNumber binds NULL, and partNumber = NULL matches nothing, so the method returns
    // null even when items are stored with a NULL part number.
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScanSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSessionId");
      final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "qoh");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreviousQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "previousQoh");
      final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "rop");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMfrPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mfrPartNumber");
      final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "consigned");
      final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "lotControlled");
      final int _cursorIndexOfUomAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "uomAlt");
      final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "convFactor");
      final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
      final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfIRIMSUOM = CursorUtil.getColumnIndexOrThrow(_cursor, "iRIMSUOM");
      final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
      final int _cursorIndexOfCsdList = CursorUtil.getColumnIndexOrThrow(_cursor, "csdList");
      final SessionItem _result;
      if(_cursor.moveToFirst()) {
        final long _tmpScanSessionId;
        _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
        final String _tmpPartNumber;
        if (_cursor.isNull(_cursorIndexOfPartNumber)) {
          _tmpPartNumber = null;
        } else {
          _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final int _tmpQoh;
        _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
        final long _tmpTimestampSaved;
        _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
        _result = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
        _result.setRop(_cursor.getInt(_cursorIndexOfRop));
        _result.setMax(_cursor.getInt(_cursorIndexOfMax));
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final String _tmpMfrPartNumber;
        if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
          _tmpMfrPartNumber = null;
        } else {
          _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
        }
        _result.setMfrPartNumber(_tmpMfrPartNumber);
        final boolean _tmpConsigned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
        _result.setConsigned(_tmpConsigned);
        final boolean _tmpLotControlled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_1 != 0;
        _result.setLotControlled(_tmpLotControlled);
        final String _tmpUomAlt;
        if (_cursor.isNull(_cursorIndexOfUomAlt)) {
          _tmpUomAlt = null;
        } else {
          _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
        }
        _result.setUomAlt(_tmpUomAlt);
        _result.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
        final String _tmpItemAttribute;
        if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
          _tmpItemAttribute = null;
        } else {
          _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
        }
        _result.setItemAttribute(_tmpItemAttribute);
        final String _tmpExtendedPartDescription;
        if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
          _tmpExtendedPartDescription = null;
        } else {
          _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
        }
        _result.setExtendedPartDescription(_tmpExtendedPartDescription);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpIRIMSUOM;
        if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
          _tmpIRIMSUOM = null;
        } else {
          _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
        }
        _result.setIRIMSUOM(_tmpIRIMSUOM);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLots);
        }
        _result.setLots(customTypeConverters.stringToLots(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCsdList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
        }
        _result.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like getSessionItemByPartNumber, but the second argument is compared with the desc
  // column, not with partNumber.
  @Override
  public SessionItem getSessionItemByPartNumberDescription(final long scanSessionId,
      final String description) {
    // desc must match exactly, so a partial description finds no row, and a null description
    // matches nothing for the same reason a null part number doesn't.
    final String _sql = "SELECT * from SessionItem WHERE scanSessionId = ? and desc = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanSessionId);
    _argIndex = 2;
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScanSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSessionId");
      final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "qoh");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreviousQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "previousQoh");
      final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "rop");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMfrPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mfrPartNumber");
      final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "consigned");
      final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "lotControlled");
      final int _cursorIndexOfUomAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "uomAlt");
      final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "convFactor");
      final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
      final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfIRIMSUOM = CursorUtil.getColumnIndexOrThrow(_cursor, "iRIMSUOM");
      final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
      final int _cursorIndexOfCsdList = CursorUtil.getColumnIndexOrThrow(_cursor, "csdList");
      final SessionItem _result;
      if(_cursor.moveToFirst()) {
        final long _tmpScanSessionId;
        _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
        final String _tmpPartNumber;
        if (_cursor.isNull(_cursorIndexOfPartNumber)) {
          _tmpPartNumber = null;
        } else {
          _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final int _tmpQoh;
        _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
        final long _tmpTimestampSaved;
        _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
        _result = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
        _result.setRop(_cursor.getInt(_cursorIndexOfRop));
        _result.setMax(_cursor.getInt(_cursorIndexOfMax));
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final String _tmpMfrPartNumber;
        if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
          _tmpMfrPartNumber = null;
        } else {
          _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
        }
        _result.setMfrPartNumber(_tmpMfrPartNumber);
        final boolean _tmpConsigned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
        _result.setConsigned(_tmpConsigned);
        final boolean _tmpLotControlled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_1 != 0;
        _result.setLotControlled(_tmpLotControlled);
        final String _tmpUomAlt;
        if (_cursor.isNull(_cursorIndexOfUomAlt)) {
          _tmpUomAlt = null;
        } else {
          _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
        }
        _result.setUomAlt(_tmpUomAlt);
        _result.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
        final String _tmpItemAttribute;
        if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
          _tmpItemAttribute = null;
        } else {
          _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
        }
        _result.setItemAttribute(_tmpItemAttribute);
        final String _tmpExtendedPartDescription;
        if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
          _tmpExtendedPartDescription = null;
        } else {
          _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
        }
        _result.setExtendedPartDescription(_tmpExtendedPartDescription);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpIRIMSUOM;
        if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
          _tmpIRIMSUOM = null;
        } else {
          _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
        }
        _result.setIRIMSUOM(_tmpIRIMSUOM);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLots);
        }
        _result.setLots(customTypeConverters.stringToLots(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCsdList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
        }
        _result.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes one item by id. The LiveData value becomes null once the item is deleted.
  @Override
  public LiveData<SessionItem> getLdSessionItem(final long id) {
    final String _sql = "SELECT * from SessionItem WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only SessionItem is tracked, so changes to the parent session do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionItem"}, false, new Callable<SessionItem>() {
      public SessionItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfScanSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSessionId");
          final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
          final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "qoh");
          final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPreviousQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "previousQoh");
          final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "rop");
          final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfMfrPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mfrPartNumber");
          final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "consigned");
          final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "lotControlled");
          final int _cursorIndexOfUomAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "uomAlt");
          final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "convFactor");
          final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
          final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
          final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
          final int _cursorIndexOfIRIMSUOM = CursorUtil.getColumnIndexOrThrow(_cursor, "iRIMSUOM");
          final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
          final int _cursorIndexOfCsdList = CursorUtil.getColumnIndexOrThrow(_cursor, "csdList");
          final SessionItem _result;
          if(_cursor.moveToFirst()) {
            final long _tmpScanSessionId;
            _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
            final String _tmpPartNumber;
            if (_cursor.isNull(_cursorIndexOfPartNumber)) {
              _tmpPartNumber = null;
            } else {
              _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final int _tmpQoh;
            _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
            final long _tmpTimestampSaved;
            _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
            _result = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
            _result.setRop(_cursor.getInt(_cursorIndexOfRop));
            _result.setMax(_cursor.getInt(_cursorIndexOfMax));
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _result.setNotes(_tmpNotes);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _result.setDesc(_tmpDesc);
            final String _tmpMfrPartNumber;
            if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
              _tmpMfrPartNumber = null;
            } else {
              _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
            }
            _result.setMfrPartNumber(_tmpMfrPartNumber);
            final boolean _tmpConsigned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConsigned);
            _tmpConsigned = _tmp != 0;
            _result.setConsigned(_tmpConsigned);
            final boolean _tmpLotControlled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
            _tmpLotControlled = _tmp_1 != 0;
            _result.setLotControlled(_tmpLotControlled);
            final String _tmpUomAlt;
            if (_cursor.isNull(_cursorIndexOfUomAlt)) {
              _tmpUomAlt = null;
            } else {
              _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
            }
            _result.setUomAlt(_tmpUomAlt);
            _result.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
            final String _tmpItemAttribute;
            if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
              _tmpItemAttribute = null;
            } else {
              _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
            }
            _result.setItemAttribute(_tmpItemAttribute);
            final String _tmpExtendedPartDescription;
            if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
              _tmpExtendedPartDescription = null;
            } else {
              _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
            }
            _result.setExtendedPartDescription(_tmpExtendedPartDescription);
            final String _tmpBin;
            if (_cursor.isNull(_cursorIndexOfBin)) {
              _tmpBin = null;
            } else {
              _tmpBin = _cursor.getString(_cursorIndexOfBin);
            }
            _result.setBin(_tmpBin);
            final String _tmpIRIMSUOM;
            if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
              _tmpIRIMSUOM = null;
            } else {
              _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
            }
            _result.setIRIMSUOM(_tmpIRIMSUOM);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLots)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLots);
            }
            _result.setLots(customTypeConverters.stringToLots(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCsdList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
            }
            _result.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every item of one session as a list, empty when the session has none. There is no
  // ORDER BY, so the list comes in whatever order SQLite returns.
  @Override
  public List<SessionItem> getSessionItemsBySessionId(final long scanSessionId) {
    final String _sql = "select * from SessionItem where scanSessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanSessionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScanSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSessionId");
      final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "partNumber");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "qoh");
      final int _cursorIndexOfTimestampSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampSaved");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreviousQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "previousQoh");
      final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "rop");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMfrPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mfrPartNumber");
      final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "consigned");
      final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "lotControlled");
      final int _cursorIndexOfUomAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "uomAlt");
      final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "convFactor");
      final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
      final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "bin");
      final int _cursorIndexOfIRIMSUOM = CursorUtil.getColumnIndexOrThrow(_cursor, "iRIMSUOM");
      final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
      final int _cursorIndexOfCsdList = CursorUtil.getColumnIndexOrThrow(_cursor, "csdList");
      final List<SessionItem> _result = new ArrayList<SessionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionItem _item;
        final long _tmpScanSessionId;
        _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
        final String _tmpPartNumber;
        if (_cursor.isNull(_cursorIndexOfPartNumber)) {
          _tmpPartNumber = null;
        } else {
          _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
        }
        final String _tmpUom;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmpUom = null;
        } else {
          _tmpUom = _cursor.getString(_cursorIndexOfUom);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final int _tmpQoh;
        _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
        final long _tmpTimestampSaved;
        _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
        _item = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
        _item.setRop(_cursor.getInt(_cursorIndexOfRop));
        _item.setMax(_cursor.getInt(_cursorIndexOfMax));
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
        final String _tmpMfrPartNumber;
        if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
          _tmpMfrPartNumber = null;
        } else {
          _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
        }
        _item.setMfrPartNumber(_tmpMfrPartNumber);
        final boolean _tmpConsigned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
        _item.setConsigned(_tmpConsigned);
        final boolean _tmpLotControlled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_1 != 0;
        _item.setLotControlled(_tmpLotControlled);
        final String _tmpUomAlt;
        if (_cursor.isNull(_cursorIndexOfUomAlt)) {
          _tmpUomAlt = null;
        } else {
          _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
        }
        _item.setUomAlt(_tmpUomAlt);
        _item.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
        final String _tmpItemAttribute;
        if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
          _tmpItemAttribute = null;
        } else {
          _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
        }
        _item.setItemAttribute(_tmpItemAttribute);
        final String _tmpExtendedPartDescription;
        if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
          _tmpExtendedPartDescription = null;
        } else {
          _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
        }
        _item.setExtendedPartDescription(_tmpExtendedPartDescription);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _item.setBin(_tmpBin);
        final String _tmpIRIMSUOM;
        if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
          _tmpIRIMSUOM = null;
        } else {
          _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
        }
        _item.setIRIMSUOM(_tmpIRIMSUOM);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLots);
        }
        _item.setLots(customTypeConverters.stringToLots(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCsdList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
        }
        _item.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
        _result.add(_item);
      }
      // The statement goes back to Room's pool in finally, even if a converter throws while a row
      // is being mapped.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the type converters are created inside this class as
  // customTypeConverters rather than supplied to the database from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with every SessionItem whose scanSessionId is a key of _map. It
  // appends to the existing lists and returns nothing, so callers read the results from the lists
  // they already hold.
  private void fetchRelationshipSessionItem(final LongSparseArray<ArrayList<SessionItem>> _map) {
    // An empty map would produce IN () with no placeholders, so the method returns early and sends
    // no query.
    if (_map.isEmpty()) {
      return;
    }
    // query large key sets in batches of 999
    if(_map.size() > 999) {
      // With more than 999 keys, the map is split into sub-maps of 999 that are fetched
      // recursively, which keeps each IN list within SQLite's long-standing default limit of 999
      // bound parameters. For example, 2500 keys become batches of 999, 999 and 502.
      LongSparseArray<ArrayList<SessionItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SessionItem>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The sub-map holds the same list objects as _map, so items added during a batch land in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          fetchRelationshipSessionItem(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new LongSparseArray<ArrayList<SessionItem>>(999);
        }
      }
      // Sends the last, partial batch. When the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and nothing more is sent.
      if(_tmpIndex > 0) {
        fetchRelationshipSessionItem(_tmpInnerMap);
      }
      return;
    }
    // The SELECT names every column explicitly, and the fixed cursor indexes 0 to 22 below rely on
    // this exact order. Adding or moving a column here means changing those indexes too.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `scanSessionId`,`partNumber`,`uom`,`price`,`qoh`,`timestampSaved`,`id`,`previousQoh`,`rop`,`max`,`notes`,`desc`,`mfrPartNumber`,`consigned`,`lotControlled`,`uomAlt`,`convFactor`,`ItemAttribute`,`ExtendedPartDescription`,`bin`,`iRIMSUOM`,`Lots`,`csdList` FROM `SessionItem` WHERE `scanSessionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key, so with 3 keys the SQL ends in IN (?,?,?) and _argCount
    // is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray index order, which is ascending key order. IN ignores
    // order, so the binding only has to match the placeholder count.
    for (int i=0; i<_map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns and every list stays
      // as it was; the cursor is still closed through finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scanSessionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfScanSessionId = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfUom = 2;
      final int _cursorIndexOfPrice = 3;
      final int _cursorIndexOfQoh = 4;
      final int _cursorIndexOfTimestampSaved = 5;
      final int _cursorIndexOfId = 6;
      final int _cursorIndexOfPreviousQoh = 7;
      final int _cursorIndexOfRop = 8;
      final int _cursorIndexOfMax = 9;
      final int _cursorIndexOfNotes = 10;
      final int _cursorIndexOfDesc = 11;
      final int _cursorIndexOfMfrPartNumber = 12;
      final int _cursorIndexOfConsigned = 13;
      final int _cursorIndexOfLotControlled = 14;
      final int _cursorIndexOfUomAlt = 15;
      final int _cursorIndexOfConvFactor = 16;
      final int _cursorIndexOfItemAttribute = 17;
      final int _cursorIndexOfExtendedPartDescription = 18;
      final int _cursorIndexOfBin = 19;
      final int _cursorIndexOfIRIMSUOM = 20;
      final int _cursorIndexOfLots = 21;
      final int _cursorIndexOfCsdList = 22;
      while(_cursor.moveToNext()) {
        // Rows whose scanSessionId is NULL or not a key of _map are skipped. Each matching row
        // becomes a new SessionItem appended to its session's list in cursor order.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SessionItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpScanSessionId;
            _tmpScanSessionId = _cursor.getLong(_cursorIndexOfScanSessionId);
            final String _tmpPartNumber;
            if (_cursor.isNull(_cursorIndexOfPartNumber)) {
              _tmpPartNumber = null;
            } else {
              _tmpPartNumber = _cursor.getString(_cursorIndexOfPartNumber);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final int _tmpQoh;
            _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
            final long _tmpTimestampSaved;
            _tmpTimestampSaved = _cursor.getLong(_cursorIndexOfTimestampSaved);
            final SessionItem _item_1;
            _item_1 = new SessionItem(_tmpScanSessionId,_tmpPartNumber,_tmpUom,_tmpPrice,_tmpQoh,_tmpTimestampSaved);
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setPreviousQoh(_cursor.getInt(_cursorIndexOfPreviousQoh));
            _item_1.setRop(_cursor.getInt(_cursorIndexOfRop));
            _item_1.setMax(_cursor.getInt(_cursorIndexOfMax));
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item_1.setNotes(_tmpNotes);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _item_1.setDesc(_tmpDesc);
            final String _tmpMfrPartNumber;
            if (_cursor.isNull(_cursorIndexOfMfrPartNumber)) {
              _tmpMfrPartNumber = null;
            } else {
              _tmpMfrPartNumber = _cursor.getString(_cursorIndexOfMfrPartNumber);
            }
            _item_1.setMfrPartNumber(_tmpMfrPartNumber);
            final boolean _tmpConsigned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConsigned);
            _tmpConsigned = _tmp != 0;
            _item_1.setConsigned(_tmpConsigned);
            final boolean _tmpLotControlled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLotControlled);
            _tmpLotControlled = _tmp_1 != 0;
            _item_1.setLotControlled(_tmpLotControlled);
            final String _tmpUomAlt;
            if (_cursor.isNull(_cursorIndexOfUomAlt)) {
              _tmpUomAlt = null;
            } else {
              _tmpUomAlt = _cursor.getString(_cursorIndexOfUomAlt);
            }
            _item_1.setUomAlt(_tmpUomAlt);
            _item_1.setConvFactor(_cursor.getInt(_cursorIndexOfConvFactor));
            final String _tmpItemAttribute;
            if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
              _tmpItemAttribute = null;
            } else {
              _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
            }
            _item_1.setItemAttribute(_tmpItemAttribute);
            final String _tmpExtendedPartDescription;
            if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
              _tmpExtendedPartDescription = null;
            } else {
              _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
            }
            _item_1.setExtendedPartDescription(_tmpExtendedPartDescription);
            final String _tmpBin;
            if (_cursor.isNull(_cursorIndexOfBin)) {
              _tmpBin = null;
            } else {
              _tmpBin = _cursor.getString(_cursorIndexOfBin);
            }
            _item_1.setBin(_tmpBin);
            final String _tmpIRIMSUOM;
            if (_cursor.isNull(_cursorIndexOfIRIMSUOM)) {
              _tmpIRIMSUOM = null;
            } else {
              _tmpIRIMSUOM = _cursor.getString(_cursorIndexOfIRIMSUOM);
            }
            _item_1.setIRIMSUOM(_tmpIRIMSUOM);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLots)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLots);
            }
            _item_1.setLots(customTypeConverters.stringToLots(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCsdList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCsdList);
            }
            _item_1.setCsdList(customTypeConverters.stringToItemCsdField(_tmp_3));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same batching and fill-in-place approach as fetchRelationshipSessionItem, for
  // HeaderCsd rows whose CsdAccountNumber matches a String key of _map.
  private void fetchRelationshipHeaderCsd(final ArrayMap<String, ArrayList<HeaderCsd>> _map) {
    // The emptiness test uses the key set, which has the same size as the map. The key set also
    // supplies the binding order below.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // query large key sets in batches of 999
    if(_map.size() > 999) {
      // ArrayMap keys are taken by index, so each sub-map gets up to 999 consecutive keys with
      // their original list objects.
      ArrayMap<String, ArrayList<HeaderCsd>> _tmpInnerMap = new ArrayMap<String, ArrayList<HeaderCsd>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          fetchRelationshipHeaderCsd(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap = new ArrayMap<String, ArrayList<HeaderCsd>>(999);
        }
      }
      if(_tmpIndex > 0) {
        fetchRelationshipHeaderCsd(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns are read by fixed positions 0 to 9 below, so this column list and those indexes
    // must change together.
    _stringBuilder.append("SELECT `CsdId`,`Label`,`DefaultValue`,`Mask`,`MaxValue`,`MinValue`,`Length`,`DecimalLength`,`CsdAccountNumber`,`id` FROM `HeaderCsd` WHERE `CsdAccountNumber` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. A null key would bind NULL, which IN never
    // matches, so such a key would get no header fields; the callers shown only add non-NULL
    // account numbers.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing CsdAccountNumber column makes the method return with all lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "CsdAccountNumber");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCsdId = 0;
      final int _cursorIndexOfLabel = 1;
      final int _cursorIndexOfDefaultValue = 2;
      final int _cursorIndexOfMask = 3;
      final int _cursorIndexOfMaxValue = 4;
      final int _cursorIndexOfMinValue = 5;
      final int _cursorIndexOfLength = 6;
      final int _cursorIndexOfDecimalLength = 7;
      final int _cursorIndexOfCsdAccountNumber = 8;
      final int _cursorIndexOfId = 9;
      while(_cursor.moveToNext()) {
        // Only rows with a non-NULL CsdAccountNumber that is a key of _map become HeaderCsd
        // objects. The map lookup uses exact string equality, so an account number that differs in
        // case or padding finds no list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<HeaderCsd> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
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
            // Length and DecimalLength are nullable Integers, so a NULL stays null here instead of
            // turning into 0 as the int columns of SessionItem do.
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
            final String _tmpCsdAccountNumber;
            if (_cursor.isNull(_cursorIndexOfCsdAccountNumber)) {
              _tmpCsdAccountNumber = null;
            } else {
              _tmpCsdAccountNumber = _cursor.getString(_cursorIndexOfCsdAccountNumber);
            }
            final HeaderCsd _item_1;
            _item_1 = new HeaderCsd(_tmpCsdId,_tmpLabel,_tmpDefaultValue,_tmpMask,_tmpMaxValue,_tmpMinValue,_tmpLength,_tmpDecimalLength,_tmpCsdAccountNumber);
            // The HeaderCsd id is not a constructor argument, so it is set afterwards from the
            // last selected column.
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed here on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
