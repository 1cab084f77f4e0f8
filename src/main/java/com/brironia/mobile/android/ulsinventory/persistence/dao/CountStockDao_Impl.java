/*
 * Maps rows of the Item table to and from Item objects over a Room database. One update adapter,
 * built once in the constructor, binds all 23 columns of an Item plus its id for the WHERE clause,
 * and runs inside a transaction. Two lookup methods bind their arguments into a pooled query, read
 * at most one row and build an Item from it column by column, returning null when nothing matches.
 * The Lots column holds a single string, so writes pass the list through the shared
 * CustomTypeConverters instance with lotListToString and reads pass the string back through
 * stringToLots.
 */
package com.brironia.mobile.android.ulsinventory.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brironia.mobile.android.ulsinventory.persistence.entity.CustomTypeConverters;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Item;
import com.brironia.mobile.android.ulsinventory.persistence.entity.Lot;

import java.util.Collections;
import java.util.List;

/**
 * Implements CountStockDao with one write path (updateStockroomItem) and two single-row reads that
 * share the same column-to-field mapping, so a change to the Item columns has to be made in the
 * adapter's SQL, in its bind method and in both read methods.
 */
public final class CountStockDao_Impl implements CountStockDao {
  /**
   * Database every statement runs against; it also supplies the transaction and query calls used
   * below.
   */
  private final RoomDatabase db;

  /**
   * Built once per DAO and reused for every update, so the UPDATE statement text is fixed for the
   * life of this object.
   */
  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * Created here rather than passed in; the same instance converts Lots in both directions, so
   * what lotListToString writes must be readable by stringToLots.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  /**
   * The adapter must be assigned here before any update runs, because updateStockroomItem uses it
   * without a null check.
   */
  public CountStockDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Matches the row by id and overwrites every other column with the Item's values. OR ABORT
        // makes a constraint violation fail this statement and undo its changes. When no row has
        // that id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `Item` SET `id` = ?,`AlternatePartNumber` = ?,`Consigned` = ?,`ConvFactor` = ?,`ItemAttribute` = ?,`ExtendedPartDescription` = ?,`Description` = ?,`ItemLevelQuar` = ?,`LotControlled` = ?,`ReasonCode` = ?,`Lots` = ?,`ManufacturerPartNumber` = ?,`Max` = ?,`Qoh` = ?,`TotalQoh` = ?,`Rop` = ?,`SapPartNumber` = ?,`SupplierPartNumber` = ?,`UomAlternate` = ?,`UomStandard` = ?,`Bin` = ?,`PartComment` = ?,`ItemStockroomId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getId());
        if (value.getAlternatePartNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlternatePartNumber());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the read methods turn any nonzero
        // value back into true.
        _tmp = value.getConsigned() ? 1 : 0;
        stmt.bindLong(3, _tmp);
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
        final int _tmp_1;
        _tmp_1 = value.getItemLevelQuar() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getLotControlled() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getReasonCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReasonCode());
        }
        final String _tmp_3;
        // The list is turned into one string before binding. If the converter returns null, the
        // column is set to NULL, and on read stringToLots receives that null.
        _tmp_3 = __customTypeConverters.lotListToString(value.getLots());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getManufacturerPartNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getManufacturerPartNumber());
        }
        // Max, Qoh, TotalQoh and Rop are bound as plain numbers with no null case, so each always
        // gets a value.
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
        // The same id fills both the SET and the WHERE, so the update never changes a row's id; it
        // only selects which row is rewritten.
        stmt.bindLong(24, value.getId());
      }
    };
  }

  @Override
  public void updateStockroomItem(final Item item) {
    // Fails fast if this blocking call is made while a suspending transaction is open on the
    // database.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here, so callers
      // cannot tell a missing id from a successful update.
      __updateAdapterOfItem.handle(item);
      // Marked successful only after handle returns. If handle throws, this line is skipped and
      // endTransaction rolls the update back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Item getItemByPartNumber(final String partNumber, final String stockroomId) {
    // LIMIT 1 with no ORDER BY: if several rows match, which one comes back is not fixed.
    final String _sql = "SELECT * from Item WHERE (SupplierPartNumber = ? OR SapPartNumber = ? OR ManufacturerPartNumber = ? OR AlternatePartNumber = ?) AND ItemStockroomId = ? LIMIT 1";
    // Takes a statement from Room's pool sized for 5 arguments; it must be released in the finally
    // block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    _argIndex = 2;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    _argIndex = 3;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    _argIndex = 4;
    if (partNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partNumber);
    }
    _argIndex = 5;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    // This read runs on the calling thread, so the same check as in updateStockroomItem applies.
    db.assertNotSuspendingTransaction();
    // The cursor is not copied, and no cancellation signal is passed, so the query runs to
    // completion.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are found by name once, before reading, and a missing column throws
      // immediately rather than returning bad data. Because SELECT * is used, these lookups keep
      // the mapping correct whatever order the table's columns are in.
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
      final Item _result;
      // An empty result leaves moveToFirst false, and the method then returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAlternatePartNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePartNumber)) {
          _tmpAlternatePartNumber = null;
        } else {
          _tmpAlternatePartNumber = _cursor.getString(_cursorIndexOfAlternatePartNumber);
        }
        final boolean _tmpConsigned;
        final int _tmp;
        // Flag columns are read as ints, and any nonzero value becomes true; a NULL here reads as
        // 0 and so as false.
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfItemLevelQuar);
        _tmpItemLevelQuar = _tmp_1 != 0;
        final boolean _tmpLotControlled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_2 != 0;
        final String _tmpReasonCode;
        if (_cursor.isNull(_cursorIndexOfReasonCode)) {
          _tmpReasonCode = null;
        } else {
          _tmpReasonCode = _cursor.getString(_cursorIndexOfReasonCode);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLots);
        }
        final List<Lot> _tmpLots;
        // A NULL Lots column is passed to the converter as null; whether that yields null or an
        // empty list depends on stringToLots.
        _tmpLots = __customTypeConverters.stringToLots(_tmp_3);
        final String _tmpManufacturerPartNumber;
        if (_cursor.isNull(_cursorIndexOfManufacturerPartNumber)) {
          _tmpManufacturerPartNumber = null;
        } else {
          _tmpManufacturerPartNumber = _cursor.getString(_cursorIndexOfManufacturerPartNumber);
        }
        final int _tmpMax;
        // Numeric columns are read with getInt even though the id is read as a long, so values
        // outside the int range would not survive this read.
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
        // Arguments must follow the order of Item's constructor parameters, not the order of the
        // columns in the cursor.
        _result = new Item(_tmpId,_tmpAlternatePartNumber,_tmpConsigned,_tmpConvFactor,_tmpItemAttribute,_tmpExtendedPartDescription,_tmpDescription,_tmpItemLevelQuar,_tmpLotControlled,_tmpReasonCode,_tmpLots,_tmpManufacturerPartNumber,_tmpMax,_tmpQoh,_tmpTotalQoh,_tmpRop,_tmpSapPartNumber,_tmpSupplierPartNumber,_tmpUomAlternate,_tmpUomStandard,_tmpBin,_tmpPartComment,_tmpItemStockroomId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed first and the statement is then
      // returned to the pool; skipping either would leak them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getItemByPartNumberDescription(final String description, final String stockroomId) {
    final String _sql = "SELECT * from Item WHERE Description = ? AND ItemStockroomId = ? LIMIT 1";
    // Pooled statement for 2 arguments, released in the finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    _argIndex = 2;
    if (stockroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockroomId);
    }
    db.assertNotSuspendingTransaction();
    // Same uncopied, uncancellable cursor as in getItemByPartNumber.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
      final Item _result;
      // From here the row is turned into an Item exactly as in getItemByPartNumber, including 1
      // and 0 flags and the Lots conversion; keep both copies in step.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpAlternatePartNumber;
        if (_cursor.isNull(_cursorIndexOfAlternatePartNumber)) {
          _tmpAlternatePartNumber = null;
        } else {
          _tmpAlternatePartNumber = _cursor.getString(_cursorIndexOfAlternatePartNumber);
        }
        final boolean _tmpConsigned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConsigned);
        _tmpConsigned = _tmp != 0;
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfItemLevelQuar);
        _tmpItemLevelQuar = _tmp_1 != 0;
        final boolean _tmpLotControlled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLotControlled);
        _tmpLotControlled = _tmp_2 != 0;
        final String _tmpReasonCode;
        if (_cursor.isNull(_cursorIndexOfReasonCode)) {
          _tmpReasonCode = null;
        } else {
          _tmpReasonCode = _cursor.getString(_cursorIndexOfReasonCode);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLots)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLots);
        }
        final List<Lot> _tmpLots;
        // Goes through the same converter instance that writes Lots, so both directions share one
        // encoding.
        _tmpLots = __customTypeConverters.stringToLots(_tmp_3);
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
        // Same constructor argument order as in getItemByPartNumber.
        _result = new Item(_tmpId,_tmpAlternatePartNumber,_tmpConsigned,_tmpConvFactor,_tmpItemAttribute,_tmpExtendedPartDescription,_tmpDescription,_tmpItemLevelQuar,_tmpLotControlled,_tmpReasonCode,_tmpLots,_tmpManufacturerPartNumber,_tmpMax,_tmpQoh,_tmpTotalQoh,_tmpRop,_tmpSapPartNumber,_tmpSupplierPartNumber,_tmpUomAlternate,_tmpUomStandard,_tmpBin,_tmpPartComment,_tmpItemStockroomId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters that must be supplied from outside, because this class creates its own
   * CustomTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
