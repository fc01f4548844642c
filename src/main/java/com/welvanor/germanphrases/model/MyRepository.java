/*
 * Gives synchronous read access to categories, phrases, essentials and their translations, which
 * are pulled from the DAOs of the database returned by MyDatabase.getInstance. Each public method
 * starts a one-shot AsyncTask whose doInBackground runs a single DAO query, then blocks on get()
 * until that query returns. The result is stored in a matching field and then returned. A caller
 * can chain the methods, for example fetching ids for a category and then passing that id list
 * with an origin and destination language to a dictionary method.
 */
package com.welvanor.germanphrases.model;

import android.app.Application;
import android.os.AsyncTask;

import com.welvanor.germanphrases.model.dao.EssentialCategoriesDao;
import com.welvanor.germanphrases.model.dao.EssentialCategoriesDictionaryDao;
import com.welvanor.germanphrases.model.dao.EssentialDictionaryDao;
import com.welvanor.germanphrases.model.dao.EssentialsDao;
import com.welvanor.germanphrases.model.dao.PhraseCategoriesDao;
import com.welvanor.germanphrases.model.dao.PhraseCategoriesDictionaryDao;
import com.welvanor.germanphrases.model.dao.PhraseDictionaryDao;
import com.welvanor.germanphrases.model.dao.PhrasesDao;
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.EssentialDictionary;
import com.welvanor.germanphrases.model.entity.PhraseCategories;
import com.welvanor.germanphrases.model.entity.PhraseCategoriesDictionary;
import com.welvanor.germanphrases.model.entity.PhraseDictionary;
import com.welvanor.germanphrases.model.entity.Phrases;
import com.welvanor.germanphrases.model.sqlite.MyDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Each instance holds its own DAO references and last-result fields, so results are not shared
 * between repositories made from separate constructor calls.
 */
public class MyRepository {

    /**
     * These DAO references are set once in the constructor and handed to each task, so every query
     * goes through the same database object.
     */
    private PhraseCategoriesDao phraseCategoriesDao;
    private EssentialCategoriesDao essentialCategoriesDao;
    private PhraseDictionaryDao phraseDictionaryDao;
    private EssentialDictionaryDao essentialDictionaryDao;
    private EssentialsDao essentialsDao;
    private PhrasesDao phrasesDao;
    private EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao;
    private PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao;

    /**
     * These fields hold the result of the most recent call to the matching getter. If a later call
     * fails, the getter returns this earlier value, or null if no call has ever succeeded.
     */
    private List<PhraseCategories> phraseCategories;
    private List<EssentialCategories> essentialCategories;
    private List<PhraseDictionary> phraseDictionaries;
    private List<EssentialDictionary> essentialDictionaries;
    private List<Integer> phrasesId;
    private List<Integer> essentialsId;
    private PhraseCategories singlePhraseCategories;
    private Phrases phrase;
    private List<PhraseDictionary> phraseDictionary;
    private List<EssentialCategoriesDictionary> essentialCategoriesDictionaries;
    private List<PhraseCategoriesDictionary> phraseCategoriesDictionaries;
    private EssentialCategories singleEssentialCat;

    /**
     * All eight DAOs come from the one database object, so the repository must be built with an
     * Application before any getter is called.
     */
    public MyRepository(Application application){
        MyDatabase myDatabase = MyDatabase.getInstance(application);
        phraseCategoriesDao = myDatabase.phraseCategoriesDao();
        essentialCategoriesDao = myDatabase.essentialCategoriesDao();
        phraseDictionaryDao = myDatabase.phraseDictionaryDao();
        essentialDictionaryDao = myDatabase.essentialDictionaryDao();
        essentialsDao = myDatabase.essentialsDao();
        phrasesDao = myDatabase.phrasesDao();
        essentialCategoriesDictionaryDao = myDatabase.essentialCategoriesDictionaryDao();
        phraseCategoriesDictionaryDao = myDatabase.phraseCategoriesDictionaryDao();
    }

    /**
     * execute() queues the task, and get() makes the calling thread wait until doInBackground
     * finishes, so this method only returns once the query is done.
     */
    public List<PhraseCategories> getPhraseCategories(){
        try {
            // When get() throws ExecutionException or InterruptedException, the trace is printed,
            // this assignment does not happen, and the field keeps whatever it held before.
            phraseCategories = new GetPhraseCategoriesAsync(phraseCategoriesDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The value returned is the field rather than a local, so a failed query returns the
        // previous result and not null. For example, a first call that succeeds and a second that
        // fails both return the first list.
        return  phraseCategories;
    }

    public List<EssentialCategories> getEssentialCategories(){
        try {
            essentialCategories = new GetEssentialCategoriesAsync(essentialCategoriesDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return  essentialCategories;
    }

    /**
     * The category id is passed as the task's single parameter and read back as integers[0] on the
     * background thread.
     */
    public List<Integer> getPhrasesId(Integer categoryId){
        try {
            phrasesId = new GetPhrasesIdAsync(phrasesDao).execute(categoryId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return phrasesId;
    }

    /**
     * The id list travels as the task parameter, while the two language strings go through the
     * task constructor. This splits the inputs between execute() and the task's fields.
     */
    public List<PhraseDictionary> getPhraseDictionaries(List<Integer> phrasesId, String originLang, String destinationLang){
        try {
            phraseDictionaries = new GetPhraseDictionariesAsync(phraseDictionaryDao, originLang, destinationLang).execute(phrasesId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return phraseDictionaries;
    }

    /**
     * Works like getPhrasesId but reads from the essentials DAO and keeps its own field, so
     * failures here never return phrase ids.
     */
    public List<Integer> getEssentialsId(Integer categoryId){
        try {
            essentialsId = new GetEssentialsIdAsync(essentialsDao).execute(categoryId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return essentialsId;
    }

    /**
     * This is the essentials counterpart of getPhraseDictionaries: the id list comes through
     * execute() and the language pair through the constructor.
     */
    public List<EssentialDictionary> getEssentialDictionaries(List<Integer> essentialsId, String originLang, String destinationLang){
        try {
            essentialDictionaries = new GetEssentialDictionariesAsync(essentialDictionaryDao, originLang, destinationLang).execute(essentialsId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return  essentialDictionaries;
    }

    /**
     * Returns one category object for the id, not a list. A failed query hands back the category
     * from the last successful call.
     */
    public PhraseCategories getSinglePhraseCategories(Integer id){
        try {
            singlePhraseCategories = new GetSinglePhraseCategories(phraseCategoriesDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return  singlePhraseCategories;

    }

    /**
     * Takes no argument, so whichever phrase the DAO's getPhrase query selects is entirely up to
     * that query.
     */
    public Phrases getPhrase(){
        try {
            phrase = new GetPhraseAsync(phrasesDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return phrase;
    }

    /**
     * Takes a single phrase id rather than a list, yet still returns a list of dictionary rows for
     * the given origin and destination languages.
     */
    public List<PhraseDictionary> getPhraseDictionary(Integer phraseId, String originLang, String destinationLang){
        try {
            phraseDictionary = new GetPhraseDictionary(phraseDictionaryDao, originLang, destinationLang).execute(phraseId).get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return phraseDictionary;
    }

    /**
     * Only an origin language is passed, so entries are selected by category ids and that one
     * language.
     */
    public List<EssentialCategoriesDictionary> getEssentialCD(List<Integer> categoriesId, String originLang){
        try {
            essentialCategoriesDictionaries = new GetEssentialCD(essentialCategoriesDictionaryDao, originLang).execute(categoriesId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return essentialCategoriesDictionaries;
    }

    /**
     * Mirrors getEssentialCD for phrase categories, using the same split of ids through execute()
     * and language through the constructor.
     */
    public List<PhraseCategoriesDictionary> getPhraseCD(List<Integer> categoriesId, String originLang){
        try {
            phraseCategoriesDictionaries = new GetPhraseCD(phraseCategoriesDictionaryDao, originLang).execute(categoriesId).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return phraseCategoriesDictionaries;
    }

    /**
     * This overload writes to the same essentialCategories field as the no-argument version. If
     * this call fails, it returns whatever either overload last stored.
     */
    public List<EssentialCategories> getEssentialCategories(Integer[] id){
        try {
            // The Integer[] argument does not match the task's Integer[]... varargs parameter, so
            // Java wraps it as a single element. The task then reads the whole array back as
            // integers[0].
            essentialCategories = new GetSingleEssentialCategoriesAsync(essentialCategoriesDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return  essentialCategories;
    }



    /**
     * Every nested task is static and gets its DAO through the constructor, so it keeps no
     * reference to the enclosing repository.
     */
    private static class GetPhraseCategoriesAsync extends AsyncTask<Void, Void, List<PhraseCategories>> {

        private PhraseCategoriesDao phraseCategoriesDao;

        public GetPhraseCategoriesAsync(PhraseCategoriesDao phraseCategoriesDao){
            this.phraseCategoriesDao = phraseCategoriesDao;
        }

        /**
         * Runs on AsyncTask's background thread, which keeps the DAO call off the thread that
         * invoked execute().
         */
        @Override
        protected List<PhraseCategories> doInBackground(Void... item) {
            return phraseCategoriesDao.getPhraseCategories();
        }
    }

    private static class GetEssentialCategoriesAsync extends AsyncTask<Void, Void, List<EssentialCategories>>{

        private EssentialCategoriesDao essentialCategoriesDao;

        public GetEssentialCategoriesAsync(EssentialCategoriesDao essentialCategoriesDao){
            this.essentialCategoriesDao = essentialCategoriesDao;
        }

        @Override
        protected List<EssentialCategories> doInBackground(Void... voids) {
            return essentialCategoriesDao.getEssentialCategories();
        }
    }

    /**
     * Has Integer params and List<Integer> result: one category id goes in and a list of ids comes
     * out.
     */
    private static class GetPhrasesIdAsync extends AsyncTask<Integer, Void, List<Integer>>{

        private PhrasesDao phrasesDao;

        public GetPhrasesIdAsync(PhrasesDao phrasesDao){
            this.phrasesDao = phrasesDao;
        }

        @Override
        protected List<Integer> doInBackground(Integer... integers) {
            // Only the first parameter is used. Any further values passed to execute() are
            // ignored.
            return phrasesDao.getPhrasesId(integers[0]);
        }
    }

    /**
     * The Params type is itself a List, so execute() receives one list as its first vararg and
     * doInBackground reads it as lists[0].
     */
    private static class GetPhraseDictionariesAsync extends AsyncTask<List<Integer>, Void, List<PhraseDictionary>>{

        private PhraseDictionaryDao phraseDictionaryDao;
        private String originLang;
        private String destinationLang;

        public GetPhraseDictionariesAsync(PhraseDictionaryDao phraseDictionaryDao, String originLang, String destinationLang){
            this.phraseDictionaryDao = phraseDictionaryDao;
            this.originLang = originLang;
            this.destinationLang = destinationLang;
        }

        @Override
        protected List<PhraseDictionary> doInBackground(List<Integer>... lists) {
            // The id list comes from execute(), while originLang and destinationLang were captured
            // when the task was built, so all three inputs reach the DAO together here.
            return phraseDictionaryDao.getPhraseDictionaries(lists[0], originLang, destinationLang);
        }
    }

    private static class GetEssentialsIdAsync extends AsyncTask<Integer, Void, List<Integer>>{

        private EssentialsDao essentialsDao;

        public GetEssentialsIdAsync(EssentialsDao essentialsDao){
            this.essentialsDao = essentialsDao;
        }

        @Override
        protected List<Integer> doInBackground(Integer... integers) {
            return essentialsDao.getEssentialsId(integers[0]);

        }
    }

    private static class GetEssentialDictionariesAsync extends  AsyncTask<List<Integer>, Void, List<EssentialDictionary>>{

        private EssentialDictionaryDao essentialDictionaryDao;
        private String originLang;
        private String destinationLang;

        public GetEssentialDictionariesAsync(EssentialDictionaryDao essentialDictionaryDao, String originLang, String destinationLang){
            this.essentialDictionaryDao = essentialDictionaryDao;
            this.originLang = originLang;
            this.destinationLang = destinationLang;
        }

        @Override
        protected List<EssentialDictionary> doInBackground(List<Integer>... lists) {
            return essentialDictionaryDao.getEssentialDictionaries(lists[0], originLang, destinationLang);
        }
    }

    /**
     * Returns a single PhraseCategories, so the get() in getSinglePhraseCategories yields one
     * object rather than a list.
     */
    private static class GetSinglePhraseCategories extends AsyncTask<Integer, Void, PhraseCategories>{

        private PhraseCategoriesDao phraseCategoriesDao;

        public GetSinglePhraseCategories(PhraseCategoriesDao phraseCategoriesDao){
            this.phraseCategoriesDao = phraseCategoriesDao;
        }

        @Override
        protected PhraseCategories doInBackground(Integer... integers) {
            return phraseCategoriesDao.getSinglePhraseCategories(integers[0]);
        }
    }

    /**
     * Uses Void params because the query needs no input, so execute() is called with no arguments.
     */
    private static class GetPhraseAsync extends AsyncTask<Void, Void, Phrases>{

        private PhrasesDao phrasesDao;

        public GetPhraseAsync(PhrasesDao phrasesDao){
            this.phrasesDao = phrasesDao;
        }

        @Override
        protected Phrases doInBackground(Void... voids) {
            return phrasesDao.getPhrase();
        }
    }

    /**
     * Differs from GetPhraseDictionariesAsync only in taking one Integer id through execute() and
     * calling getPhraseDictionary instead of the list query.
     */
    private static class GetPhraseDictionary extends AsyncTask<Integer, Void, List<PhraseDictionary>>{

        private PhraseDictionaryDao phraseDictionaryDao;
        private String originLang;
        private String destinationLang;

        public GetPhraseDictionary(PhraseDictionaryDao phraseDictionaryDao, String originLang, String destinationLang){
            this.phraseDictionaryDao = phraseDictionaryDao;
            this.originLang = originLang;
            this.destinationLang= destinationLang;
        }

        @Override
        protected List<PhraseDictionary> doInBackground(Integer... integers) {
            return phraseDictionaryDao.getPhraseDictionary(integers[0], originLang, destinationLang);
        }
    }

    /**
     * Stores only an origin language, with no destination, matching the single-language
     * getEssentialCDList query.
     */
    private static class GetEssentialCD extends AsyncTask<List<Integer>, Void, List<EssentialCategoriesDictionary>>{

        private EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao;
        private String originLang;

        public GetEssentialCD(EssentialCategoriesDictionaryDao essentialCategoriesDictionaryDao, String originLang){
            this.essentialCategoriesDictionaryDao = essentialCategoriesDictionaryDao;
            this.originLang = originLang;
        }

        @Override
        protected List<EssentialCategoriesDictionary> doInBackground(List<Integer>... lists) {
            return essentialCategoriesDictionaryDao.getEssentialCDList(lists[0], originLang);
        }
    }

    /**
     * Passes the id list from execute() and the stored origin language to getPhraseCDList. It is
     * the phrase-side twin of GetEssentialCD.
     */
    private static class GetPhraseCD extends AsyncTask<List<Integer>, Void, List<PhraseCategoriesDictionary>>{

        private PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao;
        private String originLang;

        public GetPhraseCD(PhraseCategoriesDictionaryDao phraseCategoriesDictionaryDao, String originLang){
            this.phraseCategoriesDictionaryDao = phraseCategoriesDictionaryDao;
            this.originLang = originLang;
        }

        @Override
        protected List<PhraseCategoriesDictionary> doInBackground(List<Integer>... lists) {
            return phraseCategoriesDictionaryDao.getPhraseCDList(lists[0], originLang);
        }
    }

    /**
     * Uses Integer[] as the parameter type so that a whole array of category ids can travel as one
     * AsyncTask parameter.
     */
    private static class GetSingleEssentialCategoriesAsync extends AsyncTask<Integer[], Void, List<EssentialCategories>>{

        private EssentialCategoriesDao essentialCategoriesDao;

        public GetSingleEssentialCategoriesAsync(EssentialCategoriesDao essentialCategoriesDao){
            this.essentialCategoriesDao = essentialCategoriesDao;
        }
        @Override
        protected List<EssentialCategories> doInBackground(Integer[]... integers) {
            // integers is an Integer[][], and its first element is the id array passed to
            // getEssentialCategories(Integer[]), which is handed to the DAO unchanged.
            return essentialCategoriesDao.getEssentialCategories(integers[0]);
        }
    }


}
