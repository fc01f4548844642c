/*
 * Robolectric tests for the rules behind the learning screens: locked content for unpaid users in
 * Iran, the quiz's wrong-answer, timeout and back branches, and the result screen's next and stop
 * buttons. Every step uses the static helpers imported from LearningTest. A test builds the main
 * screen for a country code, reaches later screens by clicking rows or buttons and taking the
 * activity that starts next, and then checks the payment dialog, the shown fragment, stored
 * progress, downloaded files or the playing media player. setUp must run before repo is used, and
 * tearDown stops the server that start opened.
 */
package com.welvanor.germanphrases.Activities;

import static com.welvanor.germanphrases.Activities.LearningTest.click;
import static com.welvanor.germanphrases.Activities.LearningTest.closePayment;
import static com.welvanor.germanphrases.Activities.LearningTest.file;
import static com.welvanor.germanphrases.Activities.LearningTest.frame;
import static com.welvanor.germanphrases.Activities.LearningTest.main;
import static com.welvanor.germanphrases.Activities.LearningTest.open;
import static com.welvanor.germanphrases.Activities.LearningTest.passTest;
import static com.welvanor.germanphrases.Activities.LearningTest.paymentDialog;
import static com.welvanor.germanphrases.Activities.LearningTest.playing;
import static com.welvanor.germanphrases.Activities.LearningTest.progress;
import static com.welvanor.germanphrases.Activities.LearningTest.row;
import static com.welvanor.germanphrases.Activities.LearningTest.text;
import static com.welvanor.germanphrases.Activities.LearningTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Fragments.QuizFragment;
import com.welvanor.germanphrases.Fragments.ShowWordFragment;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules the learning jobs rest on: the Iran gate, the quiz's branches and the result's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LearningRulesTest {
    DatabaseRepository repo;

    @Before
    public void setUp() throws Exception {
        // start restarts the process, starts the test server, clears and re-hooks the recorded
        // media players and returns a repository on the new database, so no state carries over
        // between tests.
        repo = LearningTest.start();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void inIranUnpaidLockedLevelsLessonsWordsAndPhraseSoundsOpenThePaymentDialog() throws Exception {
        Activity main = main("ir");
        // Launching in Iran shows a payment dialog at once. It is closed here because closePayment
        // needs a showing dialog, so each later closePayment proves that the tap just before it
        // opened a new one.
        closePayment();
        row(main, R.id.levels_view, 1).performClick();
        // A null from next within 2000 ms means the locked level card started no screen.
        assertNull(TestSupport.next(main, 2000));
        closePayment();

        Activity level = open(main, row(main, R.id.levels_view, 0));
        row(level, R.id.lesson_list, 1).performClick();
        assertNull(TestSupport.next(level, 2000));
        closePayment();

        // in lesson 1 only the first word is free
        Activity lesson = open(level, row(level, R.id.lesson_list, 0));
        Activity word = open(lesson, row(lesson, R.id.word_list, 1));
        // The premium cover is set after the screen opens, so until polls for it: up to 100 rounds
        // of 50 ms real sleep plus 100 ms of app time.
        until(() -> word.findViewById(R.id.layout_premium).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, word.findViewById(R.id.layout_premium).getVisibility());
        click(word.findViewById(R.id.sound_layout));
        closePayment();
        // The locked sound tap opened the payment dialog and did not download the sound file.
        assertFalse(file("2.mp3").exists());

        Activity phrases = open(main, row(main, R.id.phrases_view, 0));
        click(row(phrases, R.id.phrases_list, 0).findViewById(R.id.sound_ly_gr));
        closePayment();
        // No recorded player is in the STARTED state, so the phrase sound did not play either.
        assertNull(playing());
    }

    @Test
    public void outsideIranEveryLessonAndWordSoundIsOpen() throws Exception {
        Activity main = main("de");
        Activity level = open(main, row(main, R.id.levels_view, 0));
        // Lesson position 1 opens a LessonActivity outside Iran. The same tap is blocked in the
        // Iran test above.
        Activity lesson = open(level, row(level, R.id.lesson_list, 1));
        assertEquals(LessonActivity.class, lesson.getClass());
        Activity word = open(lesson, row(lesson, R.id.word_list, 1));
        // 1500 ms of app time lets the opened word download its sound and start playing it.
        TestSupport.run(1500);
        assertEquals("blau", text(word, R.id.txt_word));
        assertTrue(file("6.mp3").length() > 0);
        assertNotNull(playing());
        assertNull(paymentDialog());
    }

    @Test
    public void quizWrongAnswerAndTimeoutShowTheWordAgainAndBackAsksOnce() throws Exception {
        Activity main = main("de");
        Activity test = open(main, main.findViewById(R.id.btn_start));
        // 500 ms lets the first word of the global test show before its start button is pressed.
        TestSupport.run(500);
        click(test.findViewById(R.id.btn_start));
        assertTrue(frame(test) instanceof QuizFragment);
        View right = LearningTest.rightOption(frame(test).getView(), repo);
        RecyclerView options = frame(test).getView().findViewById(R.id.options);
        // The click picks a wrong option by position: if the right option sits at position 0, row
        // 1 is clicked, otherwise row 0. For example, with the right option at position 2, row 0
        // is clicked.
        click(row(options, options.getChildAdapterPosition(right) == 0 ? 1 : 0));
        // a wrong answer shows the word again, then asks it once more; its progress stays
        assertTrue(frame(test) instanceof ShowWordFragment);
        assertEquals("eins", text(test, R.id.txt_word));
        assertEquals(0, (int) DatabaseRepository.getWord(1).progress);
        click(test.findViewById(R.id.btn_start));
        assertTrue(frame(test) instanceof QuizFragment);
        // no answer within 90 s shows the word again
        TestSupport.run(93000);
        assertTrue(frame(test) instanceof ShowWordFragment);

        // The count of shown dialogs is taken first, so the next assertion proves the back press
        // added exactly one asking dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        click(test.findViewById(R.id.btn_back));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog ask = ShadowDialog.getLatestDialog();
        // Keep closes the dialog and stays on the test. No further dialog appears, and no screen
        // starts within 1000 ms.
        click(ask.findViewById(R.id.btn_keep));
        assertFalse(ask.isShowing());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertNull(TestSupport.next(test, 1000));

        click(test.findViewById(R.id.btn_back));
        // A second back press shows the dialog again. Exit then returns to the lesson screen of
        // lesson id 1, which the global test was asking.
        Activity lesson = open(test, ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        assertEquals(LessonActivity.class, lesson.getClass());
        assertEquals(1, (int) ((Lesson) lesson.getIntent().getSerializableExtra("key_lesson")).id);
    }

    @Test
    public void outsideIranResultNextOpensTheNextLessonsTestAndStopItsLesson() throws Exception {
        // Lessons 1 and 2 and all their words are set to progress 3, so one passed test finishes a
        // lesson and the result screen offers the next one.
        progress(repo, 1, 3, 3);
        progress(repo, 2, 3, 3);
        Activity main = main("de");
        Activity test = open(main, main.findViewById(R.id.btn_start));
        passTest(test, repo);
        Activity next = open(test, test.findViewById(R.id.btn_next));
        assertEquals(WordActivity.class, next.getClass());
        // The next test's screen shows lesson 2's English name as its title.
        assertEquals(repo.getLesson(2).en_name, text(next, R.id.lesson_title));

        passTest(next, repo);
        Activity lesson = open(next, next.findViewById(R.id.btn_stop));
        assertEquals(LessonActivity.class, lesson.getClass());
        // Stop on the second result opens lesson 2's list screen, titled with the lesson's Farsi
        // name.
        assertEquals(repo.getLesson(2).fa_name, text(lesson, R.id.cat_title));
    }

    @Test
    public void aGlobalTestWithNoWordsLeftCanBeLeft() throws Exception {
        // Every word of every lesson of every level gets progress_total 1, which leaves the global
        // test with no word to ask.
        for (Level level : repo.getLevels())
            for (Lesson lesson : repo.getLessonList(level.id))
                for (Word word : repo.getWordsByLesson(lesson)) {
                    word.progress_total = 1;
                    DatabaseRepository.updateWord(word);
                }
        Activity main = main("de");
        Activity test = open(main, main.findViewById(R.id.btn_start));
        TestSupport.run(500);
        // No fragment is placed in the content frame when no words are left.
        assertNull(frame(test));
        click(test.findViewById(R.id.btn_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        // Back then exit must still finish the empty test screen.
        until(test::isFinishing);
        assertTrue(test.isFinishing());
    }
}
