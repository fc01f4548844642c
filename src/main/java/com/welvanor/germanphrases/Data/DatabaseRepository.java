/*
 * Gives the app blocking access to lesson, level, word, example-sentence and phrase data. Each
 * public method wraps one DAO call in a small AsyncTask, starts it and waits on get(), so the
 * query runs on AsyncTask's background thread while the caller still gets a plain return value.
 * The DAO references are static and are filled once by the constructor's asynchronous database
 * callback, so all instances share them and no query can succeed before that callback has run.
 * Read methods cache their last result in fields and return that earlier value when a task fails,
 * while write methods report failure as false.
 */
package com.welvanor.germanphrases.Data;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvanor.germanphrases.Data.Dao.LessonDao;
import com.welvanor.germanphrases.Data.Dao.LevelDao;
import com.welvanor.germanphrases.Data.Dao.PhraseDao;
import com.welvanor.germanphrases.Data.Dao.SentenceDao;
import com.welvanor.germanphrases.Data.Dao.WordDao;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Phrase;
import com.welvanor.germanphrases.Data.Entity.Sentence;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Utils.SharedManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class DatabaseRepository {

    /**
     * Shared by every instance and by the static methods; the constructor callback assigns each
     * one only while it is still null, so later repositories reuse the DAOs from the first
     * callback.
     */
    private static LessonDao lessonDao;
    private static LevelDao levelDao;
    private static WordDao wordDao;
    private static SentenceDao sentenceDao;
    private static PhraseDao phraseDao;

    /**
     * Per-instance caches of the latest query results. On failure a method returns what is already
     * here: null for level and lesson, or an empty list, before any successful load.
     */
    private Level level;
    private Lesson lesson;
    private List<Lesson> lessons = new ArrayList<>();
    private List<Level> categories = new ArrayList<>();
    /**
     * One list is shared by every word query on this instance, so a later word query replaces the
     * list that an earlier call returned through this field.
     */
    private List<Word> words = new ArrayList<>();
    private List<Sentence> examples = new ArrayList<>();
    private List<Phrase> phrases = new ArrayList<>();

    /**
     * Static because getWord is static; all callers of getWord share this one slot, so on failure
     * they see whatever word was loaded last by anyone.
     */
    private static Word word;

    /**
     * Holds the application context rather than the Application passed in; the database callback
     * uses it to reach SharedManager.
     */
    static Context ctx;
    private static final String TAG = "database_tag";

    /**
     * The total number of answer options for one test question. getTestChoices overwrites it on
     * every call, and getTestChoicesAsync reads it only when its task runs, passing one less to
     * the DAO.
     */
    public static int limit_options = 4;

    /**
     * Queries made through this repository need the callback below to have run first; until then
     * the static DAOs may still be null and every task would fail.
     */
    public DatabaseRepository(Application app) {
        ctx = app.getApplicationContext();

        DataBase.getInstanceAsync(app, base -> {
            // The null checks keep the DAOs from the first callback when more repositories are
            // created later.
            if (levelDao == null) levelDao = base.LevelDao();
            if (wordDao == null) wordDao = base.WordDao();
            if (lessonDao == null) lessonDao = base.LessonDao();
            if (sentenceDao == null) sentenceDao = base.SentenceDao();
            if (phraseDao == null) phraseDao = base.PhraseDao();

            // Records database version 1 through SharedManager, after the DAOs have been assigned
            // in the same callback.
            SharedManager.getInstance(ctx).setDbVersion(1);
        });

    }

    //get list of lessons of level
    public List<Lesson> getLessonList(int levelID) {
        try {
            // On ExecutionException or InterruptedException, lessons keeps its earlier content and
            // that is returned.
            lessons = new GetLessonListAsync(lessonDao).execute(levelID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return lessons;
    }

    //get a specific lesson
    public Lesson getLesson(int ID) {
        try {
            // Same failure rule as getLessonList: the previously cached lesson, or null if none
            // has loaded yet, is returned.
            lesson = new getLessonAsync(lessonDao).execute(ID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return lesson;
    }

    //get a specific level
    public Level getLevel(int catID) {
        try {
            // On failure the earlier cached level is returned, which is null until one call has
            // succeeded.
            level = new GetLevelAsync(levelDao).execute(catID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return level;
    }

    //update lesson
    public boolean updateLesson(Lesson lesson) {
        // True only means that waiting on the task threw no exception; the task returns nothing,
        // so no row count from the DAO is checked.
        try {
            // get() is called only to block until the update has finished and to surface any
            // exception thrown inside the task.
            new updateLessonAsync(lessonDao).execute(lesson).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //get number of lessons learned by user
    public int getAllLearnedLessons() {
        // Zero is also the failure value, so a failed count cannot be told apart from no learned
        // lessons.
        int learned = 0;
        try {
            learned = new GetAllLearnedLessonsAsync(lessonDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return learned;
    }

    //get number of words learned by user
    public int getAllLearnedWords() {
        // As with lessons, 0 is returned both on failure and when nothing has been learned.
        int learned = 0;
        try {
            learned = new GetLearnedWordsAsync(wordDao).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return learned;
    }

    //get answer choices for word in test
    public List<Word> getTestChoices(Word word, int limit) {
        // The limit is passed through the static field rather than the task, e.g. limit 4 makes
        // the DAO be asked for 3 rows for this word's lesson.
        limit_options = limit;
        try {
            words = new getTestChoicesAsync(wordDao).execute(word).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get previously seen words in lesson
    public List<Word> getSeenWordsInLesson(int lessonID) {
        try {
            // Failure returns whatever the shared words list last held, which may come from a
            // different word query.
            words = new getSeenWordsLessonAsync(wordDao).execute(lessonID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get all previously seen words
    public List<Word> getSeenWords() {
        try {
            words = new getSeenWordsAsync(wordDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get one word
    public static Word getWord(int id) {
        try {
            word = new getWordAsync(wordDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return word;
    }

    //get list of words for lesson
    public List<Word> getWordsByLesson(Lesson less) {
        // Unlike the other methods this catches every Exception, so a null lesson, whose lesson_id
        // is read inside the try, is logged under TAG and the previous words are returned.
        try {
            words = new GetWordsByLessonAsync(wordDao).execute(less.lesson_id).get();
        } catch (Exception e) {
            Log.e(TAG, "getWordsByLesson: " + e.getMessage());
            e.printStackTrace();
        }
        return words;
    }

    //update word
    public static boolean updateWord(Word word) {
        try {
            // Static like getWord, so word updates also go through the shared static wordDao.
            new updateWordAsync(wordDao).execute(word).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //get levels
    public List<Level> getLevels() {
        try {
            // Levels are cached in the categories field; a failed call returns the previously
            // loaded levels or an empty list.
            categories = new GetLevelsAsync(levelDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return categories;
    }

    //get list of phrases for level
    public List<Phrase> getPhrases(int catID) {
        try {
            phrases = new GetPhrasesAsync(phraseDao).execute(catID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return phrases;
    }

    //get words for lesson test
    public List<Word> getTestWords(Lesson lesson) {
        try {
            // The whole Lesson is handed to the task, which reads lesson_id on the background
            // thread; a null lesson therefore fails inside the task and ends in the
            // ExecutionException branch.
            words = new GetTestWordsAsync(wordDao).execute(lesson).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get words for test for keeping result
    public List<Word> getTestWordsForKeeping(Integer catID) {
        try {
            // catID is passed to the task, but the task's DAO query takes no argument, so the
            // result does not depend on it.
            words = new getTestWordsForKeepingAsync(wordDao).execute(catID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get test words from all levels
    public List<Word> getTestWordsAllCats() {
        try {
            words = new GetTestWordsAllCatsAsync(wordDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    //get examples for word from database
    public List<Sentence> getExamples(int wordID) {
        try {
            // Examples are looked up by word id and cached in examples; failure returns the
            // previous sentences.
            examples = new GetExamplesAsync(sentenceDao).execute(wordID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return examples;
    }

    /**
     * Asks the DAO to change the progress of the given lesson and returns false only if waiting on
     * that task throws.
     */
    public boolean updateLessonProgress(int lessonID) {
        try {
            new UpdateLessonProgressAsync(lessonDao).execute(lessonID).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //check whether there are no bookmarked words
    public boolean isSavedEmpty( )  {
        // Defaults to true, so a failed check is reported as there being no bookmarks.
        boolean saved = true;
        try {
            // Any exception, not only the two thrown by get(), is caught here and leaves the
            // default value.
            saved = new CheckBookmarksAsync(wordDao).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saved;
    }

    //get all bookmarked words
    public List<Word> getSavedWords() {
        try {
            // Bookmarked words share the same words cache as the other word queries.
            words = new GetSavedWordsAsync(wordDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return words;
    }

    /**
     * Every task below is a static nested class that keeps only the DAO passed to its constructor,
     * not the repository, and runs exactly one DAO call in doInBackground using its first
     * parameter.
     */
    private static class GetPhrasesAsync extends AsyncTask<Integer, Void, List<Phrase>> {

        private PhraseDao phraseDao;

        public GetPhrasesAsync(PhraseDao phraseDao) {
            this.phraseDao = phraseDao;
        }

        @Override
        protected List<Phrase> doInBackground(Integer... params) {
            // params[0] is the level id passed in by getPhrases.
            return phraseDao.getPhrases(params[0]);
        }
    }

    private static class GetLevelAsync extends AsyncTask<Integer, Void, Level> {
        private LevelDao levelDao;

        public GetLevelAsync(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected Level doInBackground(Integer... params) {
            return levelDao.getLevel(params[0]);
        }
    }

    private static class getLessonAsync extends AsyncTask<Integer, Void, Lesson> {
        private LessonDao lessonDao;

        public getLessonAsync(LessonDao lessonDao) {
            this.lessonDao = lessonDao;
        }

        @Override
        protected Lesson doInBackground(Integer... params) {
            return lessonDao.getLessonByID(params[0]);
        }
    }

    private static class getTestChoicesAsync extends AsyncTask<Word, Void, List<Word>> {
        private WordDao wordDao;

        public getTestChoicesAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Word... params) {
            // The DAO receives the word's own id and lesson id plus limit_options - 1; with the
            // default 4 this asks for 3 rows, and which words come back is decided by the query.
            return wordDao.getTestChoices(params[0].id, params[0].lesson_id, limit_options - 1);
        }
    }

    private static class getSeenWordsLessonAsync extends AsyncTask<Integer, Void, List<Word>> {
        private WordDao wordDao;

        public getSeenWordsLessonAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Integer... params) {
            return wordDao.getSeenWordsInLesson(params[0]);
        }
    }

    private static class getSeenWordsAsync extends AsyncTask<Void, Void, List<Word>> {
        private WordDao wordDao;

        public getSeenWordsAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Void... params) {
            return wordDao.getSeenWords();
        }
    }

    private static class updateLessonAsync extends AsyncTask<Lesson, Void, Void> {

        private LessonDao lessonDao;

        public updateLessonAsync(LessonDao lessonDao) {
            this.lessonDao = lessonDao;
        }

        @Override
        protected Void doInBackground(Lesson... params) {
            // Returns null because the task type declares a Void result; the caller only waits for
            // completion.
            lessonDao.updateLesson(params[0]);
            return null;
        }
    }

    private static class GetLessonListAsync extends AsyncTask<Integer, Void, List<Lesson>> {
        private LessonDao lessonDao;

        public GetLessonListAsync(LessonDao lessonDao) {
            this.lessonDao = lessonDao;
        }

        @Override
        protected List<Lesson> doInBackground(Integer... params) {
            return lessonDao.getLessonList(params[0]);
        }
    }

    private static class UpdateLessonProgressAsync extends AsyncTask<Integer, Void, Void> {

        private LessonDao lessonDao;

        public UpdateLessonProgressAsync(LessonDao lessonDao) {
            this.lessonDao = lessonDao;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // The lesson id from updateLessonProgress is passed straight through to the DAO's
            // update.
            lessonDao.updateLessonProgress(params[0]);
            return null;
        }
    }

    private static class GetLevelsAsync extends AsyncTask<Void, Void, List<Level>> {
        private LevelDao levelDao;

        public GetLevelsAsync(LevelDao levelDao) {
            this.levelDao = levelDao;
        }

        @Override
        protected List<Level> doInBackground(Void... params) {
            return levelDao.getLevels();
        }
    }

    private static class getTestWordsForKeepingAsync extends  AsyncTask<Integer, Void, List<Word>> {

        private WordDao wordDao;

        public getTestWordsForKeepingAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Integer... params) {
            // params is ignored, so the query runs the same way regardless of the id the caller
            // passed.
            return wordDao.getTestWordsForKeeping();
        }
    }

    private static class GetTestWordsAsync extends  AsyncTask<Lesson, Void, List<Word>> {

        private WordDao wordDao;

        public GetTestWordsAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Lesson... params) {
            // Reads lesson_id here on the background thread, so the caller's Lesson must not be
            // null.
            return wordDao.getTestWords(params[0].lesson_id);
        }
    }

    private static class GetTestWordsAllCatsAsync extends  AsyncTask<Void, Void, List<Word>> {
        private WordDao wordDao;

        public GetTestWordsAllCatsAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Void... params) {
            // Takes no parameters and returns the DAO's test words without filtering by level.
            return wordDao.getTestWordsAllCats();
        }
    }

    private static class GetExamplesAsync extends AsyncTask<Integer, Void, List<Sentence>>{

        private SentenceDao sentenceDao;

        public GetExamplesAsync(SentenceDao sentenceDao) {
            this.sentenceDao = sentenceDao;
        }

        @Override
        protected List<Sentence> doInBackground(Integer... params) {
            return sentenceDao.getExamples(params[0]);
        }
    }

    private static class GetLearnedWordsAsync extends AsyncTask<Void, Void, Integer>{
        private WordDao wordDao;

        public GetLearnedWordsAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The DAO result is returned as an Integer and unboxed by getAllLearnedWords.
            return wordDao.getLearnedWords();
        }
    }

    private static class GetWordsByLessonAsync extends AsyncTask<Integer, Void, List<Word>>{
        private WordDao wordDao;

        public GetWordsByLessonAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Integer... params) {
            // The lesson id is passed to the DAO as its decimal String form, e.g. 7 becomes "7".
            return wordDao.getWordsByLesson(String.valueOf(params[0]));
        }
    }

    private static class GetAllLearnedLessonsAsync extends AsyncTask<Void, Void, Integer>{
        private LessonDao lessonDao;

        public GetAllLearnedLessonsAsync(LessonDao lessonDao) {
            this.lessonDao = lessonDao;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The count of learned lessons comes entirely from the DAO query.
            return lessonDao.getAllLearnedLessons();
        }
    }

    private static class updateWordAsync extends AsyncTask<Word, Void, Void>{
        private WordDao wordDao;

        public updateWordAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected Void doInBackground(Word... params) {
            // Like updateLessonAsync, no result from the DAO is returned to the caller.
            wordDao.updateWord(params[0]);
            return null;
        }
    }

    private static class GetSavedWordsAsync extends AsyncTask<Void, Void, List<Word>> {

        private WordDao wordDao;

        public GetSavedWordsAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected List<Word> doInBackground(Void... params) {
            // Returns the DAO's bookmarked words, which getSavedWords caches in the shared words
            // list.
            return wordDao.getSavedWords();
        }
    }

    private static class CheckBookmarksAsync extends AsyncTask<Void, Void, Boolean> {

        private WordDao wordDao;

        public CheckBookmarksAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Turns the bookmark count into the empty flag: a count of 0 gives true, and any other
            // count, such as 3, gives false.
            return wordDao.checkBookmarks() == 0;
        }
    }

    private static class getWordAsync extends AsyncTask<Integer, Void, Word> {
        private WordDao wordDao;

        public getWordAsync(WordDao wordDao) {
            this.wordDao = wordDao;
        }

        @Override
        protected Word doInBackground(Integer... params) {
            // A single-word lookup by id; what comes back when no row matches depends on the DAO.
            return wordDao.getWord(params[0]);
        }
    }
}
