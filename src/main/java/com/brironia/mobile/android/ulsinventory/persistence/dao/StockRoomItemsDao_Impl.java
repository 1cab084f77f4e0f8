/*
 * Reads and writes two tables: Item, with one row per part, and StockroomItem, where each row
 * stores a stockroom's whole item list flattened into the single Items column. One
 * CustomTypeConverters instance links writes and reads. It turns the Item list and each Item's Lot
 * list into strings when binding, and back into lists when a row is loaded. Inserts and the
 * delete-all run in their own transactions on Room's coroutine executor. Lookups by part match
 * SupplierPartNumber; some of them suspend and some block the calling thread. getReasonCodes hands
 * its work to the interface's default body, passing this instance so that body can use the other
 * queries here.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot;
import com.brironia.mobile.android.ulsinventory.persistence.entity.StockroomItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation over the StockroomItem table, which keeps each stockroom's downloaded
 * item list as JSON text, and the Item table, which holds one row per item. Part numbers are
 * matched on SupplierPartNumber. Deleting the StockroomItem rows also deletes their Item rows
 * through the Item foreign key.
 */
@SuppressWarnings("unchecked")
public final class StockRoomItemsDao_Impl implements StockRoomItemsDao {
  /**
   * Every adapter and query runs against this database, which also supplies the transactions the
   * write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Keeps its compiled insert statement for reuse. It writes Item rows only.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * The same converter instance serves both insertion adapters and both object-building reads.
   * Text written by itemListToString and lotListToString is therefore read back by stringToItems
   * and stringToLots from this one object.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  /**
   * Writes StockroomItem rows only. The Item rows for the same parts go through insertItems
   * separately.
   */
  private final EntityInsertionAdapter<StockroomItem> __insertionAdapterOfStockroomItem;

  /**
   * Holds the single statement that empties StockroomItem. It is acquired and released around each
   * call to deleteAllStockRoomItemRecords.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockRoomItemRecords;

  public StockRoomItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL. Any other id is written as given, and under OR
        // REPLACE a conflict on a unique key replaces the stored row. The other 22 placeholders
        // follow the column order listed here.
        return "INSERT OR REPLACE INTO `Item` (`id`,`AlternatePartNumber`,`Consigned`,`ConvFactor`,`ItemAttribute`,`ExtendedPartDescription`,`Description`,`ItemLevelQuar`,`LotControlled`,`ReasonCode`,`Lots`,`ManufacturerPartNumber`,`Max`,`Qoh`,`TotalQoh`,`Rop`,`SapPartNumber`,`SupplierPartNumber`,`UomAlternate`,`UomStandard`,`Bin`,`PartComment`,`ItemStockroomId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // The id is bound as a plain long; the nullif in the query is what compares it to 0.
        stmt.bindLong(1, value.getId());
        if (value.getAlternatePartNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlternatePartNumber());
        }
        // Consigned, ItemLevelQuar and LotControlled are stored as 1 or 0. getItemsByPartNumbers
        // reads any non-zero value back as true.
        final int _tmp_consigned;
        _tmp_consigned = value.getConsigned() ? 1 : 0;
        stmt.bindLong(3, _tmp_consigned);
        stmt.bindLong(4, value.getConvFactor());
        if (value.getItemAttribute() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemAttribute());
        }
        if (value.getExtendedPartDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtendedPartDescription());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        final int _tmp_itemLevelQuar;
        _tmp_itemLevelQuar = value.getItemLevelQuar() ? 1 : 0;
        stmt.bindLong(8, _tmp_itemLevelQuar);
        final int _tmp_lotControlled;
        _tmp_lotControlled = value.getLotControlled() ? 1 : 0;
        stmt.bindLong(9, _tmp_lotControlled);
        if (value.getReasonCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReasonCode());
        }
        // The whole Lot list is flattened into one string. If the converter returns null, the Lots
        // column stores NULL.
        final String _tmp_lots;
        _tmp_lots = __customTypeConverters.lotListToString(value.getLots());
        if (_tmp_lots == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_lots);
        }
        if (value.getManufacturerPartNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getManufacturerPartNumber());
        }
        // Max, Qoh, TotalQoh and Rop are bound directly with no null check. getItemsByPartNumbers
        // reads them back with getInt.
        stmt.bindLong(13, value.getMax());
        stmt.bindLong(14, value.getQoh());
        stmt.bindLong(15, value.getTotalQoh());
        stmt.bindLong(16, value.getRop());
        if (value.getSapPartNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSapPartNumber());
        }
        if (value.getSupplierPartNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSupplierPartNumber());
        }
        if (value.getUomAlternate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUomAlternate());
        }
        if (value.getUomStandard() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUomStandard());
        }
        if (value.getBin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBin());
        }
        if (value.getPartComment() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPartComment());
        }
        if (value.getItemStockroomId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getItemStockroomId());
        }
      }
    };
    this.__insertionAdapterOfStockroomItem = new EntityInsertionAdapter<StockroomItem>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a new StockroomItem that conflicts on a unique key replaces the stored
        // row, including its status and timing fields.
        return "INSERT OR REPLACE INTO `StockroomItem` (`Items`,`SiteId`,`StockroomId`,`StatusCode`,`StatusMessage`,`StatusDescription`,`StatusOrigin`,`DependencyTime`,`ServiceTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockroomItem value) {
        final String _tmp_items;
        // The full Item list becomes one string in the Items column. A null from the converter
        // stores NULL.
        _tmp_items = __customTypeConverters.itemListToString(value.getItems());
        if (_tmp_items == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_items);
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getStockroomId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStockroomId());
        }
        // StatusCode is a nullable Integer, so null binds NULL. DependencyTime and ServiceTime, by
        // contrast, are bound directly as numbers.
        if (value.getStatusCode() == null) {
          stmt.bindNull(4);
        } else {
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
        stmt.bindLong(8, value.getDependencyTime());
        stmt.bindLong(9, value.getServiceTime());
      }
    };
    this.__preparedStmtOfDeleteAllStockRoomItemRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every StockroomItem row is removed. The statement itself names no
        // other table.
        final String _query = "DELETE FROM StockroomItem";
        return _query;
      }
    };
  }

  /**
   * insert(items) runs the shared statement once for each element inside one transaction. If any
   * element throws, the whole batch rolls back. An empty list writes nothing and still commits.
   */
  @Override
  public Object insertItems(final List<Item> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfItem.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one StockroomItem, including its flattened Items text, in its own transaction. It
   * commits only if the insert does not throw.
   */
  @Override
  public Object insertStockRoomItem(final StockroomItem stockroomItem,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStockroomItem.insert(stockroomItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The shared statement is acquired before the transaction and released in finally after
   * endTransaction. It goes back to Room whether the delete succeeds or throws.
   */
  @Override
  public Object deleteAllStockRoomItemRecords(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockRoomItemRecords.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllStockRoomItemRecords.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Works as an existence check. It returns partNumber itself when some Item row has that
   * SupplierPartNumber, and null when none does. The match ignores the stockroom, so the part
   * being in any stockroom is enough. A null partNumber binds NULL, which equals nothing, so the
   * result is null.
   */
  @Override
  public Object getPartNumber(final String partNumber, final Continuation<? super String> continuation) {
    final String _sql = "SELECT SupplierPartNumber FROM Item WHERE SupplierPartNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. A matched value cannot be NULL, because the column equals
          // the non-null bound argument, so null here always means no match.
          if(_cursor.moveToFirst()) {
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
    }, continuation);
  }

  /**
   * Runs no query of its own. The body in StockRoomItemsDao.DefaultImpls receives this instance
   * and the same continuation, so it suspends on the caller's coroutine.
   */
  @Override
  public Object getReasonCodes(final List<String> partNumbers,
      final Continuation<? super Map<String, String>> continuation) {
    return StockRoomItemsDao.DefaultImpls.getReasonCodes(StockRoomItemsDao_Impl.this, partNumbers, continuation);
  }

  /**
   * Blocking, unlike the suspending reads: the query runs on the caller's thread. It returns
   * ReasonCode from the first Item row whose SupplierPartNumber matches, in whichever stockroom.
   * It returns null both when no row matches and when the matched row stores NULL.
   */
  @Override
  public String getReasonCode(final String partNumber) {
    final String _sql = "SELECT ReasonCode FROM Item WHERE SupplierPartNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    // Throws if called while a suspending Room transaction is active on this thread, instead of
    // running the blocking query there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Same shape as getReasonCode but reads UomAlternate. It blocks the caller and gives null both
   * when nothing matches and when the column is NULL.
   */
  @Override
  public String getAlterUOM(final String partNumber) {
    final String _sql = "SELECT UomAlternate FROM Item WHERE SupplierPartNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Builds the IN list at run time, with one placeholder per part number and one more for the
   * stockroom. For example, three part numbers give "IN(?,?,?) AND ItemStockroomId = ?" with an
   * argument count of 4; the parts bind at indexes 1 to 3 and stockroomId at index 4. An empty
   * list gives "IN()", which SQLite treats as matching nothing, so the result is an empty list.
   * Blocking, like getReasonCode.
   */
  @Override
  public List<Item> getItemsByPartNumbers(final List<String> partNumbers, final String stockroomId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Item WHERE SupplierPartNumber IN (");
    final int _inputSize = partNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ItemStockroomId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the part numbers in list order. A null element binds NULL, which matches no row.
    // Duplicate elements do not repeat result rows.
    for (String _item : partNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Sets the stockroom's index from the list size. For three parts this is 4, the placeholder
    // after the IN list.
    _argIndex = 1 + _inputSize;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // Same guard as in getReasonCode against running this blocking query inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlternatePartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AlternatePartNumber");
      final int _cursorIndexOfConsigned = CursorUtil.getColumnIndexOrThrow(_cursor, "Consigned");
      final int _cursorIndexOfConvFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ConvFactor");
      final int _cursorIndexOfItemAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemAttribute");
      final int _cursorIndexOfExtendedPartDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtendedPartDescription");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfItemLevelQuar = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemLevelQuar");
      final int _cursorIndexOfLotControlled = CursorUtil.getColumnIndexOrThrow(_cursor, "LotControlled");
      final int _cursorIndexOfReasonCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonCode");
      final int _cursorIndexOfLots = CursorUtil.getColumnIndexOrThrow(_cursor, "Lots");
      final int _cursorIndexOfManufacturerPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ManufacturerPartNumber");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "Max");
      final int _cursorIndexOfQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "Qoh");
      final int _cursorIndexOfTotalQoh = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalQoh");
      final int _cursorIndexOfRop = CursorUtil.getColumnIndexOrThrow(_cursor, "Rop");
      final int _cursorIndexOfSapPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "SapPartNumber");
      final int _cursorIndexOfSupplierPartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "SupplierPartNumber");
      final int _cursorIndexOfUomAlternate = CursorUtil.getColumnIndexOrThrow(_cursor, "UomAlternate");
      final int _cursorIndexOfUomStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "UomStandard");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "Bin");
      final int _cursorIndexOfPartComment = CursorUtil.getColumnIndexOrThrow(_cursor, "PartComment");
      final int _cursorIndexOfItemStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemStockroomId");
      // Sized to the row count. No matches gives an empty list, never null.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        final long _tmpId;
        // id is read with getLong and no null check, so a NULL id would come back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAlternatePartNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePartNumber)) {
          _tmpAlternatePartNumber = null;
        } else {
          _tmpAlternatePartNumber = _cursor.getString(_cursorIndexOfAlternatePartNumber);
        }
        final boolean _tmpConsigned;
        final int _tmp_consigned;
        _tmp_consigned = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp_consigned != 0;
        final int _tmpConvFactor;
        _tmpConvFactor = _cursor.getInt(_cursorIndexOfConvFactor);
        final String _tmpItemAttribute;
        if (_cursor.isNull(_cursorIndexOfItemAttribute)) {
          _tmpItemAttribute = null;
        } else {
          _tmpItemAttribute = _cursor.getString(_cursorIndexOfItemAttribute);
        }
        final String _tmpExtendedPartDescription;
        if (_cursor.isNull(_cursorIndexOfExtendedPartDescription)) {
          _tmpExtendedPartDescription = null;
        } else {
          _tmpExtendedPartDescription = _cursor.getString(_cursorIndexOfExtendedPartDescription);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpItemLevelQuar;
        final int _tmp_itemLevelQuar;
        _tmp_itemLevelQuar = _cursor.getInt(_cursorIndexOfItemLevelQuar);
        _tmpItemLevelQuar = _tmp_itemLevelQuar != 0;
        final boolean _tmpLotControlled;
        final int _tmp_lotControlled;
        _tmp_lotControlled = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_lotControlled != 0;
        final String _tmpReasonCode;
        if (_cursor.isNull(_cursorIndexOfReasonCode)) {
          _tmpReasonCode = null;
        } else {
          _tmpReasonCode = _cursor.getString(_cursorIndexOfReasonCode);
        }
        final List<Lot> _tmpLots;
        final String _tmp_lots;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_lots = null;
        } else {
          _tmp_lots = _cursor.getString(_cursorIndexOfLots);
        }
        // stringToLots receives null whenever Lots is NULL. What it returns in that case is
        // decided by the converter.
        _tmpLots = __customTypeConverters.stringToLots(_tmp_lots);
        final String _tmpManufacturerPartNumber;
        if (_cursor.isNull(_cursorIndexOfManufacturerPartNumber)) {
          _tmpManufacturerPartNumber = null;
        } else {
          _tmpManufacturerPartNumber = _cursor.getString(_cursorIndexOfManufacturerPartNumber);
        }
        final int _tmpMax;
        _tmpMax = _cursor.getInt(_cursorIndexOfMax);
        final int _tmpQoh;
        _tmpQoh = _cursor.getInt(_cursorIndexOfQoh);
        final int _tmpTotalQoh;
        _tmpTotalQoh = _cursor.getInt(_cursorIndexOfTotalQoh);
        final int _tmpRop;
        _tmpRop = _cursor.getInt(_cursorIndexOfRop);
        final String _tmpSapPartNumber;
        if (_cursor.isNull(_cursorIndexOfSapPartNumber)) {
          _tmpSapPartNumber = null;
        } else {
          _tmpSapPartNumber = _cursor.getString(_cursorIndexOfSapPartNumber);
        }
        final String _tmpSupplierPartNumber;
        if (_cursor.isNull(_cursorIndexOfSupplierPartNumber)) {
          _tmpSupplierPartNumber = null;
        } else {
          _tmpSupplierPartNumber = _cursor.getString(_cursorIndexOfSupplierPartNumber);
        }
        final String _tmpUomAlternate;
        if (_cursor.isNull(_cursorIndexOfUomAlternate)) {
          _tmpUomAlternate = null;
        } else {
          _tmpUomAlternate = _cursor.getString(_cursorIndexOfUomAlternate);
        }
        final String _tmpUomStandard;
        if (_cursor.isNull(_cursorIndexOfUomStandard)) {
          _tmpUomStandard = null;
        } else {
          _tmpUomStandard = _cursor.getString(_cursorIndexOfUomStandard);
        }
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        final String _tmpPartComment;
        if (_cursor.isNull(_cursorIndexOfPartComment)) {
          _tmpPartComment = null;
        } else {
          _tmpPartComment = _cursor.getString(_cursorIndexOfPartComment);
        }
        final String _tmpItemStockroomId;
        if (_cursor.isNull(_cursorIndexOfItemStockroomId)) {
          _tmpItemStockroomId = null;
        } else {
          _tmpItemStockroomId = _cursor.getString(_cursorIndexOfItemStockroomId);
        }
        // Constructor arguments follow the same column order as the insert statement, with the
        // booleans and the Lot list already converted back.
        _item = new Item(_tmpId,_tmpAlternatePartNumber,_tmpConsigned,_tmpConvFactor,_tmpItemAttribute,_tmpExtendedPartDescription,_tmpDescription,_tmpItemLevelQuar,_tmpLotControlled,_tmpReasonCode,_tmpLots,_tmpManufacturerPartNumber,_tmpMax,_tmpQoh,_tmpTotalQoh,_tmpRop,_tmpSapPartNumber,_tmpSupplierPartNumber,_tmpUomAlternate,_tmpUomStandard,_tmpBin,_tmpPartComment,_tmpItemStockroomId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the raw Items text of the first StockroomItem whose StockroomId matches, without
   * converting it to a list. It returns null both when no row matches and when Items is NULL.
   */
  @Override
  public Object getStockroomItems(final String stockRoomID, final Continuation<? super String> continuation) {
    final String _sql = "SELECT Items FROM StockroomItem WHERE StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockRoomID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockRoomID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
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
    }, continuation);
  }

  /**
   * Blocking. Loads the first StockroomItem whose StockroomId matches and rebuilds the whole
   * object, including the converted Item list. It returns null when no row matches.
   */
  @Override
  public StockroomItem getStockroomByStockroomID(final String stockroomId) {
    final String _sql = "SELECT * FROM StockroomItem WHERE StockroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "Items");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "SiteId");
      final int _cursorIndexOfStockroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "StockroomId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusCode");
      final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusMessage");
      final int _cursorIndexOfStatusDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusDescription");
      final int _cursorIndexOfStatusOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "StatusOrigin");
      final int _cursorIndexOfDependencyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DependencyTime");
      final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ServiceTime");
      final StockroomItem _result;
      if(_cursor.moveToFirst()) {
        final List<Item> _tmpItems;
        final String _tmp_items;
        if (_cursor.isNull(_cursorIndexOfItems)) {
          _tmp_items = null;
        } else {
          _tmp_items = _cursor.getString(_cursorIndexOfItems);
        }
        // The stored text is turned back into an Item list by the same converter that flattened
        // it. A NULL column passes null to stringToItems.
        _tmpItems = __customTypeConverters.stringToItems(_tmp_items);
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
        // Only Items, SiteId and StockroomId go through the constructor. The status and timing
        // fields are filled in afterwards through setters.
        _result = new StockroomItem(_tmpItems,_tmpSiteId,_tmpStockroomId);
        final Integer _tmpStatusCode;
        // StatusCode keeps its null check because it is a nullable Integer. A NULL there stays
        // null instead of becoming 0.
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
        // DependencyTime and ServiceTime are read with getInt and no null check, so a NULL in
        // either column becomes 0.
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list. The CustomTypeConverters this class uses is the instance it creates in
   * its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
