/*
 * Declares the word operations used by the app: inserting and updating one word, fetching words by
 * id, lesson, category or state, and counts returned as Integer objects.
 */
package com.welvanor.germanphrases.Data.Dao;

import com.welvanor.germanphrases.Data.Entity.Word;

import java.util.List;

public interface WordDao {

    void insertWord(Word word);

    void updateWord(Word word);

    Word getWord(int wordID);

    List<Word> getWordsByLesson(String lessonName);

    List<Word> getTestWords(int cat);


    List<Word> getTestWordsForKeeping();

    List<Word> getSavedWords();

    List<Word> getTestWordsAllCats();

    Integer getLearnedWords();

    Integer checkBookmarks();

    Integer getAllWordsCount();

    List<Word> getSeenWords();

    List<Word> getTestChoices(int cat, int lessonID, int wordID);

    List<Word> getSeenWordsInLesson(int lessonID);
}
