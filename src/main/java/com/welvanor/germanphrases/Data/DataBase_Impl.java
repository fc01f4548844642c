/*
 * Builds the app's SQLite database for Room, checks it, and hands out one lazily created DAO per
 * type. createOpenHelper wires a RoomOpenHelper delegate for schema version 1. The delegate
 * creates the five content tables plus room_master_table on a fresh file, drops them on a
 * destructive migration, and on each open compares every table with its expected columns before
 * any query runs. Each DAO getter caches its implementation in a volatile field, and all of them
 * share this database instance. The invalidation tracker watches the same five tables, so writes
 * through any DAO can notify observers of those tables.
 */
package com.welvanor.germanphrases.Data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvanor.germanphrases.Data.Dao.LessonDao;
import com.welvanor.germanphrases.Data.Dao.LessonDao_Impl;
import com.welvanor.germanphrases.Data.Dao.LevelDao;
import com.welvanor.germanphrases.Data.Dao.LevelDao_Impl;
import com.welvanor.germanphrases.Data.Dao.PhraseDao;
import com.welvanor.germanphrases.Data.Dao.PhraseDao_Impl;
import com.welvanor.germanphrases.Data.Dao.SentenceDao;
import com.welvanor.germanphrases.Data.Dao.SentenceDao_Impl;
import com.welvanor.germanphrases.Data.Dao.WordDao;
import com.welvanor.germanphrases.Data.Dao.WordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of DataBase, found by its name. Schema version 1 with the identity hash
 * below; assets/german_content.sql builds the copied file with the same tables, that hash in
 * room_master_table and user_version 1, so Room opens the copy without migrating or wiping it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Each DAO field is volatile. This lets the getter's unsynchronized first read see a fully built
  // instance that another thread published under the lock.
  private volatile LevelDao _levelDao;

  private volatile LessonDao _lessonDao;

  private volatile PhraseDao _phraseDao;

  private volatile WordDao _wordDao;

  private volatile SentenceDao _sentenceDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed to Delegate, 1, is compared with the file's user_version to decide
    // between opening, migrating or recreating. The two strings after the delegate are the
    // identity hash and the legacy hash. Both equal the value written into room_master_table, and
    // a file holding another hash fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every table is keyed on a NOT NULL INTEGER id. The NOT NULL flags in these statements
        // must agree with the notNull flags in onValidateSchema, or a freshly created file would
        // fail its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_levels` (`id` INTEGER NOT NULL, `color` TEXT, `en_name` TEXT, `fa_name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_lessons` (`id` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `gr_name` TEXT, `fa_name` TEXT, `en_name` TEXT, `level_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_words` (`id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `lesson_id` INTEGER NOT NULL, `gr_word` TEXT, `fa_word` TEXT, `en_word` TEXT, `image` TEXT, `bookmarked` INTEGER, `isSeen` INTEGER, `progress` INTEGER NOT NULL, `progress_total` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_sentences` (`id` INTEGER NOT NULL, `word_id` INTEGER, `gr_sntns` TEXT, `fa_sntns` TEXT, `en_sntns` TEXT, `sound` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_phrases` (`id` INTEGER NOT NULL, `cat_id` INTEGER, `phrase_id` INTEGER, `language` TEXT, `sentence` TEXT, `sound` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. INSERT OR REPLACE keeps a single row however often
        // this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09958ab3b58a931dd9e56be6d1e73106')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration, after which the tables are recreated empty. Lesson
        // progress and word bookmarks stored in them are lost.
        db.execSQL("DROP TABLE IF EXISTS `tbl_levels`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_lessons`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_words`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_sentences`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_phrases`");
        // mCallbacks is read once into a local, so the list checked for null is the same list that
        // is iterated.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open handle is stored and invalidation tracking is set up on it before the
        // registered callbacks run. Callbacks therefore see a database that is ready for queries
        // and tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears full-text-search sync triggers before a migration runs, so they are not left
        // pointing at a changed schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each expected column gives name, SQL type, whether it is NOT NULL, and its primary-key
        // position (1 for id, 0 for the rest). TableInfo.read takes the actual shape from the
        // file. Any difference in columns, types, nullability, keys, foreign keys or indices makes
        // equals fail. Example: a copied file whose tbl_levels lacks color fails here.
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(4);
        _columnsLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevel.put("fa_name", new TableInfo.Column("fa_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("tbl_levels", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(db, "tbl_levels");
        // The first mismatching table ends the check. The message carries the expected and found
        // shapes, and Room reports it as an error instead of opening the database.
        if (!_infoLevel.equals(_existingLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_levels(com.welvanor.germanphrases.Data.Entity.Level).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        // In tbl_lessons every column except the three name columns is NOT NULL, matching the
        // CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsLesson = new HashMap<String, TableInfo.Column>(9);
        _columnsLesson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("gr_name", new TableInfo.Column("gr_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("fa_name", new TableInfo.Column("fa_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLesson.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLesson = new TableInfo("tbl_lessons", _columnsLesson, _foreignKeysLesson, _indicesLesson);
        final TableInfo _existingLesson = TableInfo.read(db, "tbl_lessons");
        if (!_infoLesson.equals(_existingLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_lessons(com.welvanor.germanphrases.Data.Entity.Lesson).\n"
                  + " Expected:\n" + _infoLesson + "\n"
                  + " Found:\n" + _existingLesson);
        }
        // In tbl_words, bookmarked and isSeen are nullable INTEGER columns, while progress and
        // progress_total are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWord = new HashMap<String, TableInfo.Column>(11);
        _columnsWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("gr_word", new TableInfo.Column("gr_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("fa_word", new TableInfo.Column("fa_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("en_word", new TableInfo.Column("en_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWord.put("progress_total", new TableInfo.Column("progress_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWord = new TableInfo("tbl_words", _columnsWord, _foreignKeysWord, _indicesWord);
        final TableInfo _existingWord = TableInfo.read(db, "tbl_words");
        if (!_infoWord.equals(_existingWord)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_words(com.welvanor.germanphrases.Data.Entity.Word).\n"
                  + " Expected:\n" + _infoWord + "\n"
                  + " Found:\n" + _existingWord);
        }
        // In tbl_sentences only id is NOT NULL. word_id and every text column may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsSentence = new HashMap<String, TableInfo.Column>(6);
        _columnsSentence.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentence.put("word_id", new TableInfo.Column("word_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentence.put("gr_sntns", new TableInfo.Column("gr_sntns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentence.put("fa_sntns", new TableInfo.Column("fa_sntns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentence.put("en_sntns", new TableInfo.Column("en_sntns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSentence.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSentence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSentence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSentence = new TableInfo("tbl_sentences", _columnsSentence, _foreignKeysSentence, _indicesSentence);
        final TableInfo _existingSentence = TableInfo.read(db, "tbl_sentences");
        if (!_infoSentence.equals(_existingSentence)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_sentences(com.welvanor.germanphrases.Data.Entity.Sentence).\n"
                  + " Expected:\n" + _infoSentence + "\n"
                  + " Found:\n" + _existingSentence);
        }
        // In tbl_phrases only id is NOT NULL. cat_id, phrase_id, language, sentence and sound may
        // all be NULL.
        final HashMap<String, TableInfo.Column> _columnsPhrase = new HashMap<String, TableInfo.Column>(6);
        _columnsPhrase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrase.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrase.put("phrase_id", new TableInfo.Column("phrase_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrase.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrase.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhrase.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhrase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhrase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhrase = new TableInfo("tbl_phrases", _columnsPhrase, _foreignKeysPhrase, _indicesPhrase);
        final TableInfo _existingPhrase = TableInfo.read(db, "tbl_phrases");
        if (!_infoPhrase.equals(_existingPhrase)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_phrases(com.welvanor.germanphrases.Data.Entity.Phrase).\n"
                  + " Expected:\n" + _infoPhrase + "\n"
                  + " Found:\n" + _existingPhrase);
        }
        // Reached only when all five tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09958ab3b58a931dd9e56be6d1e73106", "09958ab3b58a931dd9e56be6d1e73106");
    // The file name and the helper factory both come from the builder's configuration. The factory
    // decides which SQLite open helper actually serves this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty. The five
    // table names are the only ones observers can watch.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_levels", "tbl_lessons", "tbl_words", "tbl_sentences", "tbl_phrases");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every row and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction, so a failure leaves every table intact.
      // room_master_table is not touched, so the stored identity hash survives and the next open
      // still validates.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbl_levels`");
      _db.execSQL("DELETE FROM `tbl_lessons`");
      _db.execSQL("DELETE FROM `tbl_words`");
      _db.execSQL("DELETE FROM `tbl_sentences`");
      _db.execSQL("DELETE FROM `tbl_phrases`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint moves pending pages into the main
      // file, then VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter list its implementation declares. For LevelDao and
    // LessonDao that list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LevelDao.class, LevelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LessonDao.class, LessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhraseDao.class, PhraseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordDao.class, WordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SentenceDao.class, SentenceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so the spec set is empty, and getAutoMigrations below returns
    // an empty list too.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LevelDao LevelDao() {
    // Double-checked locking: once the DAO exists, the fast path returns it without taking the
    // lock. The second null check under the lock stops two racing threads from each building one.
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDao_Impl(this);
        }
        return _levelDao;
      }
    }
  }

  @Override
  public LessonDao LessonDao() {
    // Same lazy pattern as LevelDao(): exactly one LessonDao_Impl is built per database instance
    // and then shared.
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  @Override
  public PhraseDao PhraseDao() {
    // Same lazy, locked creation for PhraseDao, cached in _phraseDao.
    if (_phraseDao != null) {
      return _phraseDao;
    } else {
      synchronized(this) {
        if(_phraseDao == null) {
          _phraseDao = new PhraseDao_Impl(this);
        }
        return _phraseDao;
      }
    }
  }

  @Override
  public WordDao WordDao() {
    // Same lazy, locked creation for WordDao, cached in _wordDao.
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new WordDao_Impl(this);
        }
        return _wordDao;
      }
    }
  }

  @Override
  public SentenceDao SentenceDao() {
    // Same lazy, locked creation for SentenceDao, cached in _sentenceDao.
    if (_sentenceDao != null) {
      return _sentenceDao;
    } else {
      synchronized(this) {
        if(_sentenceDao == null) {
          _sentenceDao = new SentenceDao_Impl(this);
        }
        return _sentenceDao;
      }
    }
  }
}
