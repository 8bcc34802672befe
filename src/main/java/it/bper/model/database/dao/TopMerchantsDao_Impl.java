/*
 * Stores and reads TopMerchant rows in the top_merchants table through Room. The constructor
 * builds an insert adapter and a shared delete statement once against the given database, and
 * later calls reuse them. insertAll and emptyTable each wrap their write in a transaction that
 * commits only if setTransactionSuccessful is reached. getAll maps each cursor row back through
 * the five-argument TopMerchant constructor. All three methods first assert that they are not
 * running inside a suspending transaction.
 */
package it.bper.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.bper.model.database.entity.TopMerchant;

import java.util.ArrayList;
import java.util.List;

public final class TopMerchantsDao_Impl implements TopMerchantsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopMerchant> __insertionAdapterOfTopMerchant;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public TopMerchantsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopMerchant = new EntityInsertionAdapter<TopMerchant>(__db) {
      @Override
      public String createQuery() {
        // The uid is bound through nullif(?, 0), so a TopMerchant with uid 0 is inserted with a
        // NULL key and SQLite assigns a new rowid. Any other uid is kept as given, and INSERT OR
        // ABORT makes a duplicate uid fail the statement.
        return "INSERT OR ABORT INTO `top_merchants` (`uid`,`id`,`short_title`,`image_url`,`sub_title`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopMerchant value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        // Each text column binds NULL when its getter returns null, because bindString does not
        // accept null values.
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM top_merchants";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TopMerchant> topMerchants) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one row per list element inside a single transaction. If any row aborts, the
      // exception skips setTransactionSuccessful, and endTransaction then rolls back the whole
      // batch.
      __insertionAdapterOfTopMerchant.insert(topMerchants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared compiled statement goes back for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  @Override
  public List<TopMerchant> getAll() {
    final String _sql = "SELECT * FROM top_merchants";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "short_title");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      // Capacity comes from the row count. Column indexes are looked up once above, so the loop
      // does not depend on the column order of the table.
      final List<TopMerchant> _result = new ArrayList<TopMerchant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TopMerchant _item;
        final int _tmpUid;
        // Integer columns are read with getInt, and text columns come back as null where NULL is
        // stored.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item = new TopMerchant(_tmpUid,_tmpId,_tmpShortTitle,_tmpImageUrl,_tmpSubTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
