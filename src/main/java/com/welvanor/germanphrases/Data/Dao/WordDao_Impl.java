/*
 * Stores and reads vocabulary rows of the tbl_words table as Word objects through a Room database.
 * There are two write paths. Inserts use INSERT OR REPLACE, and updates match on id; each runs
 * inside its own transaction, with its values bound in column order by an adapter built once in
 * the constructor. Every read follows the same steps: acquire a pooled RoomSQLiteQuery, bind its
 * arguments, run it through DBUtil.query, look up each column index by name, and copy each column
 * into a new Word, keeping SQL NULL as a Java null. The cursor is closed and the statement
 * released in a finally block. The count queries read only the first column of the first row and
 * return it as an Integer.
 */
package com.welvanor.germanphrases.Data.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvanor.germanphrases.Data.Entity.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns off unchecked and deprecation warnings for the whole class, so those warnings will not
 * show up for code added here either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDao_Impl implements WordDao {
  // The one database handle that both adapters and every query method use; it supplies the
  // transactions and runs the queries.
  private final RoomDatabase db;

  // Reusable insert statement for Word. Its bind method must fill placeholders 1 to 11 in exactly
  // the order the columns are listed in createQuery, or values would land in the wrong columns.
  private final EntityInsertionAdapter<Word> __insertionAdapterOfWord;

  // Reusable update statement for Word. It binds the same eleven values as the insert, then binds
  // id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Word> __updateAdapterOfWord;

  // Both adapters are tied to the given database here, so every later insert or update reuses them
  // instead of building statement text on each call.
  public WordDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfWord = new EntityInsertionAdapter<Word>(db) {
      @Override
      public String createQuery() {
        // The OR REPLACE conflict clause means that a new row which clashes with an existing row
        // on a key or unique column deletes the old row and takes its place, instead of failing.
        // The insert therefore works as an upsert for Words that already carry an id.
        return "INSERT OR REPLACE INTO `tbl_words` (`id`,`word_id`,`lesson_id`,`gr_word`,`fa_word`,`en_word`,`image`,`bookmarked`,`isSeen`,`progress`,`progress_total`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        // Each boxed field is checked for null so that a missing value is stored as SQL NULL, not
        // as 0; calling bindLong on a null Integer would unbox it and throw. Placeholder 1 is id.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.word_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.word_id);
        }
        if (value.lesson_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.lesson_id);
        }
        // The four text fields go to placeholders 4 to 7 with bindString. A null value becomes
        // NULL, while an empty string is stored as an empty string.
        if (value.gr_word == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gr_word);
        }
        if (value.fa_word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fa_word);
        }
        if (value.en_word == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.en_word);
        }
        if (value.image == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.image);
        }
        // bookmarked and isSeen are stored as integers. The read queries below match them against
        // exactly 1, so any other non-null value counts as not set.
        if (value.bookmarked == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.bookmarked);
        }
        if (value.isSeen == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isSeen);
        }
        // progress and progress_total fill placeholders 10 and 11, the last values in the column
        // list.
        if (value.progress == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.progress);
        }
        if (value.progress_total == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.progress_total);
        }
      }
    };
    this.__updateAdapterOfWord = new EntityDeletionOrUpdateAdapter<Word>(db) {
      @Override
      public String createQuery() {
        // The OR ABORT conflict clause makes a constraint violation undo only this statement's
        // changes and raise an error; the transaction in updateWord then rolls back because
        // setTransactionSuccessful is never reached. The twelfth placeholder is the WHERE id
        // value.
        return "UPDATE OR ABORT `tbl_words` SET `id` = ?,`word_id` = ?,`lesson_id` = ?,`gr_word` = ?,`fa_word` = ?,`en_word` = ?,`image` = ?,`bookmarked` = ?,`isSeen` = ?,`progress` = ?,`progress_total` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        // Placeholders 1 to 11 mirror the insert binding, so the SET list rewrites every column,
        // id included, with the values in the Word.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.word_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.word_id);
        }
        if (value.lesson_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.lesson_id);
        }
        if (value.gr_word == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gr_word);
        }
        if (value.fa_word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fa_word);
        }
        if (value.en_word == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.en_word);
        }
        if (value.image == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.image);
        }
        if (value.bookmarked == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.bookmarked);
        }
        if (value.isSeen == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isSeen);
        }
        if (value.progress == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.progress);
        }
        if (value.progress_total == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.progress_total);
        }
        // Placeholder 12 picks the row to update, using the same id. When id is null the clause
        // becomes WHERE id = NULL, which matches no row, so nothing changes and no error is
        // raised.
        if (value.id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.id);
        }
      }
    };
  }

  // Inserts or replaces one Word inside its own transaction.
  @Override
  public void insertWord(final Word word) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active on this database.
    db.assertNotSuspendingTransaction();
    // The transaction is committed only when setTransactionSuccessful runs before endTransaction.
    // If insert throws, that call is skipped and endTransaction rolls the work back.
    db.beginTransaction();
    try {
      // The insertion adapter binds the Word's fields through bind above and runs the INSERT OR
      // REPLACE; the new row id it could return is dropped here.
      __insertionAdapterOfWord.insert(word);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Overwrites all columns of the row whose id equals word.id, inside its own transaction.
  @Override
  public void updateWord(final Word word) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the Word and runs the UPDATE. It returns the number of rows changed, which
      // this method discards, so a Word whose id matches no row fails silently.
      __updateAdapterOfWord.handle(word);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Looks up one word by primary id. Returns the first matching row as a Word, or null when no row
  // has that id.
  @Override
  public Word getWord(final int ID) {
    // The column is written ID here, but SQLite identifiers are not case-sensitive, so it matches
    // the id column.
    final String _sql = "SELECT * FROM tbl_words where ID =?";
    // Takes a statement object sized for one argument from Room's pool. It has to be released in
    // the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1. For example, getWord(5) binds 5 to placeholder 1, giving
    // WHERE ID = 5.
    _statement.bindLong(_argIndex, ID);
    db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so the live cursor is returned.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are found by name once, before any row is read. A column missing from the
      // result set throws here instead of returning wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      final Word _result;
      // Only the first row is read. If several rows shared an id, the rest would be ignored; if
      // there is none, moveToFirst returns false and the result is null.
      if (_cursor.moveToFirst()) {
        _result = new Word();
        // isNull is checked before getInt because getInt returns 0 for a NULL column. Without the
        // check, a missing value would look the same as a stored 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfWordId)) {
          _result.word_id = null;
        } else {
          _result.word_id = _cursor.getInt(_cursorIndexOfWordId);
        }
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _result.lesson_id = null;
        } else {
          _result.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        // String columns use the same null check. getString on a NULL column can return null
        // anyway, but the explicit branch keeps every field handled the same way.
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _result.gr_word = null;
        } else {
          _result.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _result.fa_word = null;
        } else {
          _result.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _result.en_word = null;
        } else {
          _result.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _result.bookmarked = null;
        } else {
          _result.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _result.isSeen = null;
        } else {
          _result.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.progress = null;
        } else {
          _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _result.progress_total = null;
        } else {
          _result.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when column
      // lookup or a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllWordsCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_words";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) without GROUP BY always returns exactly one row, so an empty table gives 0, not
      // null. The null branches are never reached for this query.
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

  // Picks up to limit random words from the given lesson or any lower-numbered lesson, excluding
  // the word with id wordID. The result is meant as distractor options for a test question.
  @Override
  public List<Word> getTestChoices(final int wordID, final int lessonID, final int limit) {
    // The arguments bind in SQL order, not in parameter order. For example, getTestChoices(12, 3,
    // 3) binds lesson 3, then word 12, then 3, and returns up to three random words from lessons
    // up to 3 other than id 12. Rows with a NULL lesson_id fail the comparison and are never
    // chosen.
    final String _sql = "SELECT * FROM tbl_words WHERE lesson_id <= ? AND id != ?  ORDER BY RANDOM() LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wordID);
    _argIndex = 3;
    // SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as an empty result, so the
    // caller controls the list size through this value.
    _statement.bindLong(_argIndex, limit);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      // getCount gives the number of rows up front, so the list is sized once before the loop
      // fills it.
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext visits each row in turn. With no
      // matching rows the loop never runs, and an empty list is returned, not null.
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        // A new Word is built for each row and added in cursor order, which here is the random
        // order from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every word whose lesson_id equals the given value, in no guaranteed order. Unlike the
  // other lesson queries, the argument here is a String.
  @Override
  public List<Word> getWordsByLesson(final String lessonID) {
    final String _sql = "SELECT * FROM tbl_words WHERE lesson_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lessonID binds NULL, and lesson_id = NULL is never true in SQL, so the call returns
    // an empty list instead of failing.
    if (lessonID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonID);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      // Each row is copied field by field, with the same null handling as getWord, so a row whose
      // lesson_id is NULL would come back with lesson_id set to null.
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to four words from one lesson whose progress is still below 4, lowest id first.
  // This is the next batch of words for that lesson's test.
  @Override
  public List<Word> getTestWords(final int lessonID) {
    // For example, if lesson 2 holds ids 10 to 14 with progress 0, 4, 1, 3 and 2, id 11 is skipped
    // and ids 10, 12, 13 and 14 come back. Rows with NULL progress fail progress < 4 and are never
    // chosen.
    final String _sql = "SELECT * FROM tbl_words WHERE lesson_id= ?  AND progress <4 ORDER BY id LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonID);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      // The list can hold fewer than four words, and is empty once every word in the lesson has
      // reached progress 4.
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all words flagged as seen, across every lesson. Only an isSeen value of exactly 1
  // matches; 0, other numbers and NULL are left out.
  @Override
  public List<Word> getSeenWords() {
    final String _sql = "SELECT * FROM tbl_words WHERE isSeen = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      // The full row is copied, not just the flag, so callers get the same complete Word that
      // getWord would return for each id.
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the seen-word set to one lesson. A row must match both the lesson and isSeen = 1 to be
  // returned.
  @Override
  public List<Word> getSeenWordsInLesson(final int lessonID) {
    final String _sql = "SELECT * FROM tbl_words WHERE lesson_id = ? AND isSeen = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // lessonID fills the only placeholder, lesson_id = ?. The isSeen = 1 condition is written into
    // the SQL text itself, so no second argument is needed.
    _statement.bindLong(_argIndex, lessonID);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts words that meet either learned condition. For example, a row with progress 4 and
  // progress_total 0 counts, a row with progress 2 and progress_total 1 counts, and a row with
  // progress 2 and progress_total 0 does not.
  @Override
  public Integer getLearnedWords() {
    // For rows where both columns are non-null, this condition is the exact opposite of
    // getTestWordsForKeeping's progress < 4 AND progress_total = 0, as long as progress_total is
    // never negative. So a row is counted here precisely when it cannot be picked there. A row
    // with NULL in both columns matches neither query.
    final String _sql = "SELECT COUNT(*) FROM tbl_words WHERE (progress >=4 OR progress_total > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) always yields one row, so the result is a number, 0 when no word qualifies.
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

  // Returns every word whose bookmarked value is exactly 1, across all lessons. The trailing space
  // in the SQL text has no effect.
  @Override
  public List<Word> getSavedWords() {
    final String _sql = "SELECT * FROM tbl_words WHERE bookmarked = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      // The bookmark list is built from full rows, so callers can show or update any field of a
      // saved word without a second lookup.
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to four words from any lesson whose progress is below 4 and whose progress_total is
  // exactly 0, lowest id first. A word drops out once it reaches progress 4 or gets a
  // progress_total other than 0.
  @Override
  public List<Word> getTestWordsForKeeping() {
    // There is no lesson filter, so low ids from early lessons are always picked before higher
    // ids. A NULL in either column keeps a row out.
    final String _sql = "SELECT * FROM tbl_words WHERE progress <4 AND progress_total=0 ORDER BY id LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      // The list is empty once no word meets both conditions, and the caller gets that empty list,
      // never null.
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter, order and limit as getTestWordsForKeeping, differing only in spacing, so
  // for the same data both methods return the same four words.
  @Override
  public List<Word> getTestWordsAllCats() {
    final String _sql = "SELECT * FROM tbl_words WHERE progress <4 AND progress_total = 0 ORDER BY id LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
      final int _cursorIndexOfGrWord = CursorUtil.getColumnIndexOrThrow(_cursor, "gr_word");
      final int _cursorIndexOfFaWord = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_word");
      final int _cursorIndexOfEnWord = CursorUtil.getColumnIndexOrThrow(_cursor, "en_word");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_total");
      // Rows are mapped with the same null-aware copy as the other list queries.
      final List<Word> _result = new ArrayList<Word>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Word _item;
        _item = new Word();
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
        if (_cursor.isNull(_cursorIndexOfLessonId)) {
          _item.lesson_id = null;
        } else {
          _item.lesson_id = _cursor.getInt(_cursorIndexOfLessonId);
        }
        if (_cursor.isNull(_cursorIndexOfGrWord)) {
          _item.gr_word = null;
        } else {
          _item.gr_word = _cursor.getString(_cursorIndexOfGrWord);
        }
        if (_cursor.isNull(_cursorIndexOfFaWord)) {
          _item.fa_word = null;
        } else {
          _item.fa_word = _cursor.getString(_cursorIndexOfFaWord);
        }
        if (_cursor.isNull(_cursorIndexOfEnWord)) {
          _item.en_word = null;
        } else {
          _item.en_word = _cursor.getString(_cursorIndexOfEnWord);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _item.bookmarked = null;
        } else {
          _item.bookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_cursor.isNull(_cursorIndexOfSeen)) {
          _item.isSeen = null;
        } else {
          _item.isSeen = _cursor.getInt(_cursorIndexOfSeen);
        }
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.progress = null;
        } else {
          _item.progress = _cursor.getInt(_cursorIndexOfProgress);
        }
        if (_cursor.isNull(_cursorIndexOfProgressTotal)) {
          _item.progress_total = null;
        } else {
          _item.progress_total = _cursor.getInt(_cursorIndexOfProgressTotal);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose bookmarked column is neither NULL nor the empty string.
  @Override
  public Integer checkBookmarks() {
    // bookmarked is bound as an integer on write, and in SQLite an integer never equals the text
    // '', so every non-null row passes. Unlike getSavedWords, which needs exactly 1, this count
    // also includes rows storing 0.
    final String _sql = "SELECT COUNT(*) FROM tbl_words WHERE bookmarked != '' AND bookmarked IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) always gives one row, so a table with no bookmarks yields 0 rather than null.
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

  // Returns an empty list because every Word field is bound and read directly as an Integer or a
  // String, so no type converters take part in these queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
