/*
 * Reads every phrase row for one category from the Room database and turns each row into a Phrase
 * object. getPhrases binds the category id into a one-argument query and runs it through the
 * RoomDatabase given to the constructor. It then copies each column into the matching field,
 * keeping SQL NULL as null. The cursor is closed and the pooled statement released in a finally
 * block, whether mapping succeeds or throws.
 */
package com.welvanor.germanphrases.Data.Dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvanor.germanphrases.Data.Entity.Phrase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseDao_Impl implements PhraseDao {
  private final RoomDatabase __db;

  public PhraseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Phrase> getPhrases(final int catID) {
    final String _sql = "SELECT * FROM tbl_phrases WHERE cat_id = ?";
    // The statement comes from a shared pool sized for one bound argument, so the release in the
    // finally block is needed to return it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
      final int _cursorIndexOfPhraseId = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase_id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      // The list is presized to the row count; a category with no rows yields an empty list, never
      // null.
      final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Phrase _item;
        _item = new Phrase();
        // Integer and String fields let a NULL column stay null instead of becoming 0 or an empty
        // value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCatId)) {
          _item.cat_id = null;
        } else {
          _item.cat_id = _cursor.getInt(_cursorIndexOfCatId);
        }
        if (_cursor.isNull(_cursorIndexOfPhraseId)) {
          _item.phrase_id = null;
        } else {
          _item.phrase_id = _cursor.getInt(_cursorIndexOfPhraseId);
        }
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          _item.language = _cursor.getString(_cursorIndexOfLanguage);
        }
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _item.sentence = null;
        } else {
          _item.sentence = _cursor.getString(_cursorIndexOfSentence);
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

  // The query maps only plain integer and text columns, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
