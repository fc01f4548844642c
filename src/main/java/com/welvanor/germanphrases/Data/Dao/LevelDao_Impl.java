/*
 * Reads tbl_levels for LevelDao and writes nothing, so no transaction is opened. One query lists
 * all rows and the other fetches one row by id. Each maps the id, color, en_name and fa_name
 * columns onto a Level. Both acquire a pooled statement, look up column indexes by name, and close
 * the cursor and release the statement in finally.
 */
package com.welvanor.germanphrases.Data.Dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvanor.germanphrases.Data.Entity.Level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDao_Impl implements LevelDao {
  private final RoomDatabase __db;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Level> getLevels() {
    // There is no filter, and ordering by id fixes the list order. An empty table gives an empty
    // list, not null.
    final String _sql = "SELECT * FROM tbl_levels ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so the mapping holds whatever column order SELECT * returns.
      // A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
      final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Level _item;
        _item = new Level();
        // A NULL column leaves the wrapper field null, and any other value is copied with getInt
        // or getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _item.en_name = null;
        } else {
          _item.en_name = _cursor.getString(_cursorIndexOfEnName);
        }
        if (_cursor.isNull(_cursorIndexOfFaName)) {
          _item.fa_name = null;
        } else {
          _item.fa_name = _cursor.getString(_cursorIndexOfFaName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Level getLevel(final int levelID) {
    final String _sql = "SELECT * FROM tbl_levels WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the primary key, so at most one row matches.
    _statement.bindLong(_argIndex, levelID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
      final Level _result;
      // For an unknown id, moveToFirst returns false and the method returns null, so callers must
      // check for null before using the Level.
      if (_cursor.moveToFirst()) {
        _result = new Level();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _result.color = null;
        } else {
          _result.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _result.en_name = null;
        } else {
          _result.en_name = _cursor.getString(_cursorIndexOfEnName);
        }
        if (_cursor.isNull(_cursorIndexOfFaName)) {
          _result.fa_name = null;
        } else {
          _result.fa_name = _cursor.getString(_cursorIndexOfFaName);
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

  // No converters are required: every Level field is an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
