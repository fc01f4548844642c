/*
 * Reads the bundled content database through DatabaseRepository: levels, lessons, words, examples,
 * phrases and test choices. It also checks writing lesson progress and word bookmarks. Each test
 * restarts the process and builds a new repository, and building one leaves german_content.db in
 * the app's databases directory. getWord and updateWord are static, so the bookmark test calls
 * them on the class and then reopens after a second restart to see the bookmark kept.
 */
package com.welvanor.germanphrases.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Phrase;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {
    Application app;
    DatabaseRepository repo;

    @Before
    public void open() throws Exception {
        TestSupport.restartProcess();
        app = RuntimeEnvironment.getApplication();
        repo = new DatabaseRepository(app);
    }

    @Test
    public void readsLevelsLessonsWordsExamplesAndPhrasesFromTheAsset() {
        List<Level> levels = repo.getLevels();
        // 14 levels come back in order, with ids 1 to 14.
        assertEquals(14, levels.size());
        for (int i = 0; i < 14; i++) assertEquals(i + 1, (int) levels.get(i).id);

        List<Lesson> lessons = repo.getLessonList(1);
        assertFalse(lessons.isEmpty());
        for (Lesson l : lessons) assertEquals(1, (int) l.level_id);

        Lesson first = repo.getLesson(1);
        List<Word> words = repo.getWordsByLesson(first);
        // A lesson's count field equals the number of word rows that carry its lesson id.
        assertEquals((int) first.count, words.size());
        for (Word w : words) assertEquals(1, (int) w.lesson_id);

        assertFalse(repo.getExamples(words.get(0).word_id).isEmpty());

        List<Phrase> phrases = repo.getPhrases(7);
        // Phrases of a category come in groups of three, and the first one is in "german".
        assertEquals(0, phrases.size() % 3);
        assertEquals("german", phrases.get(0).language);
        for (Phrase p : phrases) assertEquals(7, (int) p.cat_id);
    }

    @Test
    public void testChoicesAreOtherWordsUpToTheLesson() {
        Word word = repo.getWordsByLesson(repo.getLesson(2)).get(0);
        // With 4 requested the list holds 3 words, none of them the asked word, all from lessons
        // up to 2.
        List<Word> choices = repo.getTestChoices(word, 4);
        assertEquals(3, choices.size());
        for (Word w : choices) {
            assertTrue(w.lesson_id <= 2);
            assertTrue(!w.id.equals(word.id));
        }
    }

    @Test
    public void lessonProgressIsKeptByUpdateLesson() {
        Lesson lesson = repo.getLesson(2);
        lesson.progress = 3;
        // updateLesson reports success with true, and re-reading lesson 2 shows the new progress.
        assertTrue(repo.updateLesson(lesson));
        assertEquals(3, (int) repo.getLesson(2).progress);
    }

    @Test
    public void assetIsCopiedOnFirstOpenAndABookmarkSurvivesTheNext() throws Exception {
        File db = app.getDatabasePath("german_content.db");
        assertTrue(db.exists());

        // Bookmarked through the static methods, with no repository instance involved.
        Word word = DatabaseRepository.getWord(3);
        word.bookmarked = 1;
        assertTrue(DatabaseRepository.updateWord(word));

        TestSupport.restartProcess();
        repo = new DatabaseRepository(app);
        // After the restart and a new repository, the saved words hold exactly word 3.
        List<Word> saved = repo.getSavedWords();
        assertEquals(1, saved.size());
        assertEquals(3, (int) saved.get(0).id);
    }

    @Test
    public void finalizeNamesWithoutAReplacementKeepsTheDatabase() {
        File db = app.getDatabasePath("german_content.db");
        // With no replacement file present, finalizeNames returns false and the database file
        // stays.
        assertFalse(DataBase.finalizeNames(app));
        assertTrue(db.exists());
    }
}
