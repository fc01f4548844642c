/*
 * Reads example sentence rows for one word id from the Room database and maps each into a Sentence
 * object. getExamples binds the word id into a one-argument query, runs it through the
 * RoomDatabase given to the constructor, and copies the columns into fields, keeping SQL NULL as
 * null. The cursor is closed and the pooled statement released in a finally block on every path.
 */
package com.welvanor.germanphrases.Data.Dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvanor.germanphrases.Data.Entity.Sentence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SentenceDao_Impl implements SentenceDao {
  private final RoomDatabase __db;

  public SentenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Sentence> getExamples(final int wordID) {
    // LIMIT 9 caps the result at nine rows per word; with no ORDER BY, which nine come back is
    // left to SQLite.
    final String _sql = "SELECT * FROM tbl_sentences WHERE word_id = ? LIMIT 9";
    // The pooled statement holds one argument slot, filled by bindLong with the word id and
    // returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wordID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, so a schema without any of these six columns throws
      // before rows are mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfGrSntns = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_sntns");
      final int _cursorIndexOfFaSntns = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_sntns");
      final int _cursorIndexOfEnSntns = CursorUtil.getColumnIndexOrThrow(_cursor, "en_sntns");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      // Presized to the row count, which is at most nine; no matching rows gives an empty list.
      final List<Sentence> _result = new ArrayList<Sentence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Sentence _item;
        _item = new Sentence();
        // Each nullable column is checked first, so a NULL id or text reaches the Sentence as
        // null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfWordId)) {
          _item.word_id = null;
        } else {
          _item.word_id = _cursor.getInt(_cursorIndexOfWordId);
        }
        if (_cursor.isNull(_cursorIndexOfGrSntns)) {
          _item.gr_sntns = null;
        } else {
          _item.gr_sntns = _cursor.getString(_cursorIndexOfGrSntns);
        }
        if (_cursor.isNull(_cursorIndexOfFaSntns)) {
          _item.fa_sntns = null;
        } else {
          _item.fa_sntns = _cursor.getString(_cursorIndexOfFaSntns);
        }
        if (_cursor.isNull(_cursorIndexOfEnSntns)) {
          _item.en_sntns = null;
        } else {
          _item.en_sntns = _cursor.getString(_cursorIndexOfEnSntns);
        }
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _item.sound = null;
        } else {
          _item.sound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed for these integer and text columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
