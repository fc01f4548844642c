/*
 * Implements LessonDao against tbl_lessons. Two reads map cursor rows onto Lesson objects field by
 * field, a count query reports finished lessons, and two writes change rows. The constructor
 * builds the full-row update adapter and the shared progress statement once, and later calls reuse
 * both against the same database. Each read acquires a pooled RoomSQLiteQuery, and each write runs
 * inside a transaction. Cursors and statements are released in finally blocks, so an exception
 * does not leak them. Every method first asserts that it is not running inside a suspending
 * transaction.
 */
package com.welvanor.germanphrases.Data.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvanor.germanphrases.Data.Entity.Lesson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
  private final RoomDatabase __db;

  // Writes a whole Lesson, keyed by its id, in one UPDATE statement. It is built once here and
  // reused by each updateLesson call.
  private final EntityDeletionOrUpdateAdapter<Lesson> __updateAdapterOfLesson;

  // Pooled statement for the single-row progress increment. Each call must pair acquire with
  // release so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLessonProgress;

  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Every column is written from the passed Lesson; the tenth placeholder is the WHERE key.
        return "UPDATE OR ABORT `tbl_lessons` SET `id` = ?,`lesson_id` = ?,`gr_name` = ?,`fa_name` = ?,`en_name` = ?,`level_id` = ?,`count` = ?,`duration` = ?,`progress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        // A null wrapper field binds SQL NULL. For the NOT NULL columns of tbl_lessons, that makes
        // the UPDATE OR ABORT statement fail. A null id binds NULL into the WHERE clause, and `id
        // = NULL` matches no row, so nothing changes. Example: a Lesson with id 5 and progress 3
        // binds 3 as placeholder 9 and 5 as placeholders 1 and 10.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.lesson_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.lesson_id);
        }
        if (value.gr_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gr_name);
        }
        if (value.fa_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fa_name);
        }
        if (value.en_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.en_name);
        }
        if (value.level_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.level_id);
        }
        if (value.count == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.count);
        }
        if (value.duration == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.duration);
        }
        if (value.progress == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.progress);
        }
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.id);
        }
      }
    };
    // The increment happens in SQL, so the new value comes from the stored row and not from a
    // Lesson the caller may hold. Example: stored progress 4 becomes 5. An id with no row updates
    // nothing and raises no error.
    this.__preparedStmtOfUpdateLessonProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_lessons SET progress = progress + 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateLesson(final Lesson lesson) {
    // The transaction commits only if setTransactionSuccessful is reached. If handle throws, for
    // instance on a constraint abort, endTransaction rolls back and the row stays as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLesson.handle(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLessonProgress(final int lessonID) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins. The statement is released in finally, after
    // endTransaction, so the next call can reuse it even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLessonProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lessonID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLessonProgress.release(_stmt);
    }
  }

  @Override
  public List<Lesson> getLessonList(final int levelID) {
    // Returns rows of one level in id order. A level with no lessons gives an empty list, never
    // null.
    final String _sql = "SELECT * FROM tbl_lessons WHERE level_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so mapping does not depend on the column order
      // that SELECT * returns. A column missing from the table throws here, before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrName = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_name");
      final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      // The list is pre-sized to the cursor's row count, so it never has to grow while rows are
      // added.
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        // Every field is a nullable wrapper. A NULL column becomes null, and any other value is
        // read with getInt or getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrName)) {
          _item.gr_name = null;
        } else {
          _item.gr_name = _cursor.getString(_cursorIndexOfGrName);
        }
        if (_cursor.isNull(_cursorIndexOfFaName)) {
          _item.fa_name = null;
        } else {
          _item.fa_name = _cursor.getString(_cursorIndexOfFaName);
        }
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _item.en_name = null;
        } else {
          _item.en_name = _cursor.getString(_cursorIndexOfEnName);
        }
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _item.level_id = null;
        } else {
          _item.level_id = _cursor.getInt(_cursorIndexOfLevelId);
        }
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _item.count = null;
        } else {
          _item.count = _cursor.getInt(_cursorIndexOfCount);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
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
  public Lesson getLessonByID(final int lessonID) {
    final String _sql = "SELECT * FROM tbl_lessons WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound value is the primary key, so at most one row matches, and only the first row is
    // mapped.
    _statement.bindLong(_argIndex, lessonID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrName = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_name");
      final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final Lesson _result;
      // An id past the last lesson gives null.
      if (_cursor.moveToFirst()) {
        _result = new Lesson();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _result.lesson_id = null;
        } else {
          _result.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrName)) {
          _result.gr_name = null;
        } else {
          _result.gr_name = _cursor.getString(_cursorIndexOfGrName);
        }
        if (_cursor.isNull(_cursorIndexOfFaName)) {
          _result.fa_name = null;
        } else {
          _result.fa_name = _cursor.getString(_cursorIndexOfFaName);
        }
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _result.en_name = null;
        } else {
          _result.en_name = _cursor.getString(_cursorIndexOfEnName);
        }
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _result.level_id = null;
        } else {
          _result.level_id = _cursor.getInt(_cursorIndexOfLevelId);
        }
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _result.count = null;
        } else {
          _result.count = _cursor.getInt(_cursorIndexOfCount);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.progress = null;
        } else {
          _result.progress = _cursor.getInt(_cursorIndexOfProgress);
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

  @Override
  public Integer getAllLearnedLessons() {
    // A lesson counts once its progress is at least its word count. With count 10, progress 10 or
    // 12 counts and progress 9 does not. A lesson with count 0 counts from the start.
    final String _sql = "SELECT COUNT(*) FROM tbl_lessons WHERE progress >= count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) without GROUP BY always returns exactly one row. An empty table therefore gives 0
      // through getInt, not null.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every Lesson field is an Integer or a String stored
  // directly as INTEGER or TEXT.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
