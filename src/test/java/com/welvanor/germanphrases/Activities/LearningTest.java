/*
 * End-to-end Robolectric tests of the learning screens, together with the static helpers that
 * LearningRulesTest imports. start restarts the process, starts the test server, gives every media
 * player a 60 s file and records each created player in the shared players list, which playing()
 * scans. It must run before each test, as setUp does. The helpers drive the app as a user would:
 * main builds the main screen for a country, row waits for a list row, open clicks and returns the
 * next started activity, and passTest answers each quiz through rightOption until a ResultFragment
 * shows. progress and bookmark write to the database to set up earlier study.
 */
package com.welvanor.germanphrases.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Phrase;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Fragments.QuizFragment;
import com.welvanor.germanphrases.Fragments.ResultFragment;
import com.welvanor.germanphrases.Fragments.ShowWordFragment;
import com.welvanor.germanphrases.Payment.PaymentDialog;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.TestSupport;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.DownloadAudioTask;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The learning jobs, each run from the main screen as a user runs it, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LearningTest {
    /**
     * The list is static so the static helpers can reach it. It outlives a single test, so start
     * clears it; otherwise playing() could return a player from an earlier test.
     */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();
    DatabaseRepository repo;

    @Before
    public void setUp() throws Exception {
        repo = start();
    }

    /** A fresh install with the server up; returns the asset database. */
    static DatabaseRepository start() throws Exception {
        TestSupport.restartProcess();
        TestSupport.startServer();
        // the device's decoder: Robolectric plays any file it is given for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        players.clear();
        // Each player the app creates is recorded here. This is the only way playing() sees the
        // app's players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The repository is built after the restart, so it opens the fresh database.
        return new DatabaseRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    // ---- the user's part ----

    static Activity main(String country) throws Exception {
        // The country is set before the activity is built, so the screen is already created with
        // it.
        TestSupport.setCountry(country);
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // 300 ms of app time lets the lists load and lay out their first rows.
        TestSupport.run(300);
        return main;
    }

    /** The view of a list's row, once the list has laid it out. */
    static View row(Activity a, int list, int position) throws Exception {
        return row((RecyclerView) a.findViewById(list), position);
    }

    static View row(RecyclerView rv, int position) throws Exception {
        // Polls up to 30 times with 100 ms of app time each, up to 3 s in all. If the row never
        // appears, the dereference of the null holder below throws.
        for (int t = 0; t < 30 && rv.findViewHolderForAdapterPosition(position) == null; t++) TestSupport.run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the app run until the condition holds (the app's threads work in real time). */
    static void until(java.util.function.BooleanSupplier condition) throws Exception {
        // Each round sleeps 50 ms of real time for the app's own threads, then advances 100 ms of
        // app time. After 100 rounds the helper returns without failing, so callers assert the
        // condition themselves.
        for (int t = 0; t < 100 && !condition.getAsBoolean(); t++) {
            Thread.sleep(50);
            TestSupport.run(100);
        }
    }

    static Activity open(Activity from, View clicked) throws Exception {
        clicked.performClick();
        // Waits up to 5000 ms for the activity started from the given one. The result is null if
        // nothing starts, which the callers in LearningRulesTest assert on purpose.
        return TestSupport.next(from, 5000);
    }

    static void click(View v) throws Exception {
        v.performClick();
        // 1500 ms of app time after each click lets downloads, playback and fragment changes
        // settle before the test checks them.
        TestSupport.run(1500);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Fragment frame(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static PaymentDialog paymentDialog() {
        // Scans every dialog ever shown and returns the first PaymentDialog that is still showing.
        // Dismissed ones are skipped, so a closed dialog counts as none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PaymentDialog && d.isShowing()) return (PaymentDialog) d;
        return null;
    }

    static void closePayment() throws Exception {
        // A missing dialog makes paymentDialog() return null and this call throw, so closePayment
        // also asserts that a dialog was open.
        click(paymentDialog().findViewById(R.id.btn_close));
        assertNull(paymentDialog());
    }

    /** Sets the progress of a lesson and of its words, as earlier study would have left it. */
    static void progress(DatabaseRepository repo, int lesson, int wordProgress, int lessonProgress) {
        // Every word of the lesson gets the word progress first, then the lesson row gets its own.
        // Both are written back so the screens read them from the database.
        for (Word word : repo.getWordsByLesson(repo.getLesson(lesson))) {
            word.progress = wordProgress;
            DatabaseRepository.updateWord(word);
        }
        Lesson l = repo.getLesson(lesson);
        l.progress = lessonProgress;
        repo.updateLesson(l);
    }

    static void bookmark(int... ids) {
        for (int id : ids) {
            // Words are looked up by id through the static repository calls, and each one is saved
            // with bookmarked set to 1.
            Word word = DatabaseRepository.getWord(id);
            word.bookmarked = 1;
            DatabaseRepository.updateWord(word);
        }
    }

    /** main → level card → lesson card → word row, as a user in the given country. */
    static Activity word(String country, int level, int lesson, int word) throws Exception {
        // level, lesson and word are zero-based list positions, not ids. For example, word("ir",
        // 0, 0, 0) opens the first word of the first lesson of the first level as a user in Iran.
        Activity main = main(country);
        Activity levelScreen = open(main, row(main, R.id.levels_view, level));
        Activity lessonScreen = open(levelScreen, row(levelScreen, R.id.lesson_list, lesson));
        Activity w = open(lessonScreen, row(lessonScreen, R.id.word_list, word));
        // The extra 1500 ms lets the word screen download and start its sound before the caller
        // checks it.
        TestSupport.run(1500);
        return w;
    }

    /** Answers each quiz right and goes on from each word, until the result shows. */
    static void passTest(Activity w, DatabaseRepository repo) throws Exception {
        // Each of up to 60 steps either answers the shown quiz or presses start on a shown word.
        // The loop stops as soon as a ResultFragment sits in the word layout. If none shows within
        // 60 steps, the final assertion fails.
        for (int step = 0; step < 60 && !(result(w) instanceof ResultFragment); step++) {
            if (frame(w) instanceof QuizFragment) {
                // a quiz never offers its question as one of its options
                RecyclerView options = frame(w).getView().findViewById(R.id.options);
                for (int i = 0; i < options.getAdapter().getItemCount(); i++)
                    assertNotEquals(text(w, R.id.txt_word), text(row(options, i), R.id.opt_text));
                click(rightOption(frame(w).getView(), repo));
            } else click(w.findViewById(R.id.btn_start));
        }
        assertNotNull(result(w));
    }

    static Fragment result(Activity w) {
        // The result is placed in the word_layout container, separate from content_frame where the
        // word and quiz fragments go.
        return ((AppCompatActivity) w).getSupportFragmentManager().findFragmentById(R.id.word_layout);
    }

    static View rightOption(View quiz, DatabaseRepository repo) throws Exception {
        // The asked text is matched against the German and Farsi fields of the words in lessons 1
        // to 12, and the first lesson with a match supplies the word.
        String asked = text(quiz, R.id.txt_word);
        Word word = null;
        for (int l = 1; l <= 12 && word == null; l++)
            for (Word w : repo.getWordsByLesson(repo.getLesson(l)))
                if (asked.equals(w.gr_word) || asked.equals(w.fa_word)) word = w;
        RecyclerView options = quiz.findViewById(R.id.options);
        // Each option row is laid out through row, then its text is compared with the word's
        // German, Farsi and English fields. The first match is the right option.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View option = row(options, i);
            String shown = text(option, R.id.opt_text);
            // the options show another field of the words, or the same one
            if (shown.equals(word.gr_word) || shown.equals(word.fa_word) || shown.equals(word.en_word)) return option;
        }
        // Reached only when no option shows any field of the asked word.
        throw new AssertionError("no right option for " + asked);
    }

    static File file(String name) {
        // Downloads are stored directly in the app's files directory, so tests check files by bare
        // name there.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** The player playing now, or null. */
    static ShadowMediaPlayer playing() {
        // Several recorded players can exist at once. Only the first one in STARTED state counts,
        // so a player that was cut off is not returned.
        for (ShadowMediaPlayer p : players) if (p.getState() == ShadowMediaPlayer.State.STARTED) return p;
        return null;
    }

    // ---- the jobs ----

    @Test
    public void mainShowsLevelsPhraseCategoriesAndStudyTime() throws Exception {
        Activity main = main("ir");
        List<Level> rows = repo.getLevels();
        // The first six levels appear as level cards, in database order.
        for (int i = 0; i < 6; i++) {
            View card = row(main, R.id.levels_view, i);
            assertEquals(rows.get(i).en_name, text(card, R.id.cat_name_en));
            // in Iran every level but the first is locked
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, card.findViewById(R.id.crown_ic).getVisibility());
        }
        // The eight phrase categories show levels 6 to 13 of the same list. For example, phrase
        // card 0 shows the Farsi name of level row 6.
        for (int i = 0; i < 8; i++) assertEquals(rows.get(6 + i).fa_name, text(row(main, R.id.phrases_view, i), R.id.txt_name));
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.levels_view)).getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.phrases_view)).getAdapter().getItemCount());
        // A fresh install shows the default user name and the prompt to start instead of a study
        // time.
        assertEquals(main.getString(R.string.default_name), text(main, R.id.mainAct_name));
        assertEquals(main.getString(R.string.lets_go), text(main, R.id.time_to_practice));
        // Launching in Iran without payment shows the payment dialog at once.
        assertNotNull(paymentDialog());
    }

    @Test
    public void levelListsItsLessons() throws Exception {
        Activity main = main("de");
        // Level position 1 is opened outside Iran, where it is not locked.
        Activity level = open(main, row(main, R.id.levels_view, 1));
        assertEquals(LevelActivity.class, level.getClass());
        Level family = repo.getLevels().get(1);
        // The title joins the Farsi name, the English name in parentheses and a trailing space.
        assertEquals(family.fa_name + " (" + family.en_name + ") ", text(level, R.id.cat_title));
        List<Lesson> lessons = repo.getLessonList(family.id);
        // The count line is the number of lessons, a space, then the lesson string.
        assertEquals(lessons.size() + " " + level.getString(R.string.lesson), text(level, R.id.txt_count));
        for (int i = 0; i < lessons.size(); i++) assertEquals(lessons.get(i).fa_name, text(row(level, R.id.lesson_list, i), R.id.txt_name));
    }

    @Test
    public void lessonListsItsWords() throws Exception {
        Activity main = main("de");
        Activity level = open(main, row(main, R.id.levels_view, 0));
        Activity lesson = open(level, row(level, R.id.lesson_list, 0));
        assertEquals(LessonActivity.class, lesson.getClass());
        List<Word> words = repo.getWordsByLesson(repo.getLesson(1));
        assertEquals(words.size() + " " + lesson.getString(R.string.word), text(lesson, R.id.txt_count));
        // Each row shows the German word in the field named txt_english.
        for (int i = 0; i < words.size(); i++) assertEquals(words.get(i).gr_word, text(row(lesson, R.id.word_list, i), R.id.txt_english));
        // outside Iran the lesson test button is not offered
        assertEquals(View.INVISIBLE, lesson.findViewById(R.id.btn_start).getVisibility());
    }

    @Test
    public void studyAWordMarksItSeenShowsExamplesAndImageAndTogglesTheBookmark() throws Exception {
        Activity w = word("ir", 0, 0, 0);
        assertEquals(WordActivity.class, w.getClass());
        assertTrue(frame(w) instanceof ShowWordFragment);
        assertEquals("eins", text(w, R.id.txt_word));
        assertEquals("یک", text(w, R.id.mean_fa));
        assertEquals("one", text(w, R.id.mean_en));
        assertEquals(repo.getExamples(1).get(0).gr_sntns, text(row(w, R.id.example_list, 0), R.id.txt_gr));
        // Opening the word writes isSeen = 1 for word id 1.
        assertEquals(1, (int) DatabaseRepository.getWord(1).isSeen);
        // the free word's image comes from the server, without the premium cover
        until(() -> ((ImageView) w.findViewById(R.id.word_image)).getDrawable() != null);
        assertNotNull(((ImageView) w.findViewById(R.id.word_image)).getDrawable());
        assertEquals(View.GONE, w.findViewById(R.id.layout_premium).getVisibility());

        // Two taps toggle the bookmark to 1 and back to 0, and each tap is written to the
        // database.
        click(w.findViewById(R.id.btn_bookmark));
        assertEquals(1, (int) DatabaseRepository.getWord(1).bookmarked);
        click(w.findViewById(R.id.btn_bookmark));
        assertEquals(0, (int) DatabaseRepository.getWord(1).bookmarked);
    }

    @Test
    public void soundsAreDownloadedOnceThenPlayed() throws Exception {
        Activity w = word("de", 0, 0, 0);
        // the word's sound is fetched and played on opening
        assertTrue(file("1.mp3").length() > 0);
        assertEquals(DataSource.toDataSource(file("1.mp3").getPath()), playing().getDataSource());
        // A tap on the first example row downloads and plays the file named by that example's
        // sound field.
        click(row(w, R.id.example_list, 0));
        String example = repo.getExamples(1).get(0).sound;
        assertTrue(file(example).length() > 0);
        assertEquals(DataSource.toDataSource(file(example).getPath()), playing().getDataSource());

        // a tap plays the stored file again, with no new download
        Files.write(file("1.mp3").toPath(), new byte[]{1});
        click(w.findViewById(R.id.sound_layout));
        // The stored file still has the single byte written above, so the tap reused it instead of
        // downloading again.
        assertEquals(1, file("1.mp3").length());
        assertEquals(DataSource.toDataSource(file("1.mp3").getPath()), playing().getDataSource());
    }

    @Test
    public void globalTestKeepsProgressAndStudyTime() throws Exception {
        Activity main = main("de");
        // The start button on the main screen opens the global test in a WordActivity.
        Activity test = open(main, main.findViewById(R.id.btn_start));
        assertEquals(WordActivity.class, test.getClass());
        passTest(test, repo);
        // One pass leaves every word of lesson 1 and the lesson itself at progress 4, and lesson 1
        // is stored as the last lesson studied.
        for (Word word : repo.getWordsByLesson(repo.getLesson(1))) assertEquals(4, (int) word.progress);
        assertEquals(4, (int) repo.getLesson(1).progress);
        assertEquals(1, SharedManager.getInstance(main).getLastLessonID());

        // A new main screen then shows the study time line, reading 5 minutes.
        Activity again = main("de");
        assertEquals(View.VISIBLE, again.findViewById(R.id.time_txt).getVisibility());
        assertEquals(5 + " " + again.getString(R.string.minute), text(again, R.id.time_txt));
    }

    @Test
    public void resultOffersTheNextLessonAndBackClosesWithoutAsking() throws Exception {
        // Lesson 1 and its words start at progress 3, so the passed test below brings the lesson
        // to at least 4.
        progress(repo, 1, 3, 3);
        Activity main = main("ir");
        Activity level = open(main, row(main, R.id.levels_view, 0));
        Activity lesson = open(level, row(level, R.id.lesson_list, 0));
        // In Iran the lesson screen offers a test button that opens the lesson's test.
        Activity test = open(lesson, lesson.findViewById(R.id.layout_button));
        assertEquals(WordActivity.class, test.getClass());
        passTest(test, repo);
        assertTrue(repo.getLesson(1).progress >= 4);
        closePayment(); // the one main showed at the start

        // lesson 1 is done; the next one is locked for an unpaid user in Iran
        click(test.findViewById(R.id.btn_next));
        closePayment();
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity back = open(test, test.findViewById(R.id.btn_back));
        // The dialog count is unchanged, so back on the result leaves without the confirmation
        // that an unfinished test asks for.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LessonActivity.class, back.getClass());
        assertEquals(repo.getLesson(1).en_name, ((Lesson) back.getIntent().getSerializableExtra("key_lesson")).en_name);
    }

    @Test
    public void savedWordsListAndUnbookmark() throws Exception {
        // Words 3, 5 and 7 are bookmarked. The list shows them in that order, as drei, rot and
        // then word 7.
        bookmark(3, 5, 7);
        Activity main = main("de");
        Activity profile = open(main, main.findViewById(R.id.avatar));
        Activity saved = open(profile, profile.findViewById(R.id.layout_saved));
        assertEquals(SavedActivity.class, saved.getClass());
        assertEquals("3 " + saved.getString(R.string.word), text(saved, R.id.txt_count));
        assertEquals("drei", text(row(saved, R.id.word_list, 0), R.id.txt_english));
        assertEquals("rot", text(row(saved, R.id.word_list, 1), R.id.txt_english));

        // The bookmark icon on a saved row asks for confirmation before removing it.
        click(row(saved, R.id.word_list, 0).findViewById(R.id.ico_bookmark));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.btn_ok));
        assertFalse(ask.isShowing());
        // After OK the list shrinks to two rows, and rot moves up to position 0.
        assertEquals(2, ((RecyclerView) saved.findViewById(R.id.word_list)).getAdapter().getItemCount());
        assertEquals("rot", text(row(saved, R.id.word_list, 0), R.id.txt_english));
        assertEquals(0, (int) DatabaseRepository.getWord(3).bookmarked);
        assertEquals(2, repo.getSavedWords().size());
        // after the removal a tap on a row reviews that row's word
        assertEquals(7, (int) ((Word) open(saved, row(saved, R.id.word_list, 1)).getIntent().getSerializableExtra("key_word")).id);
        assertEquals(5, (int) ((Word) open(saved, row(saved, R.id.word_list, 0)).getIntent().getSerializableExtra("key_word")).id);
    }

    @Test
    public void reviewSavedWords() throws Exception {
        // Reviewing the two saved words steps next, back and then next twice. The second next past
        // the last word shows the result.
        bookmark(3, 5);
        Activity main = main("de");
        Activity profile = open(main, main.findViewById(R.id.avatar));
        Activity saved = open(profile, profile.findViewById(R.id.layout_saved));
        Activity review = open(saved, saved.findViewById(R.id.btn_review));
        assertEquals(ReviewActivity.class, review.getClass());
        TestSupport.run(500);
        assertEquals("drei", text(review, R.id.txt_word));
        click(review.findViewById(R.id.btn_next));
        assertEquals("rot", text(review, R.id.txt_word));
        click(review.findViewById(R.id.btn_pre));
        assertEquals("drei", text(review, R.id.txt_word));
        click(review.findViewById(R.id.btn_next));
        click(review.findViewById(R.id.btn_next));
        Fragment result = ((AppCompatActivity) review).getSupportFragmentManager().findFragmentById(R.id.word_layout);
        assertTrue(result instanceof ResultFragment);
        // A review result has no next lesson, so its next button is gone, and stop finishes the
        // review screen.
        assertEquals(View.GONE, result.getView().findViewById(R.id.btn_next).getVisibility());
        click(result.getView().findViewById(R.id.btn_stop));
        assertTrue(review.isFinishing());
    }

    @Test
    public void phrasesOfACategoryInGroupsWithSound() throws Exception {
        Activity main = main("de");
        Activity phrases = open(main, row(main, R.id.phrases_view, 0));
        assertEquals(PhraseActivity.class, phrases.getClass());
        // Phrases of category id 7 come in groups of three. Row i shows phrase 3i as German and
        // phrase 3i+2 in the translation field.
        List<Phrase> rows = repo.getPhrases(7);
        RecyclerView list = phrases.findViewById(R.id.phrases_list);
        // Integer division drops an incomplete last group. For example, 10 phrases give 3 rows.
        assertEquals(rows.size() / 3, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.size() / 3; i++) {
            View item = row(phrases, R.id.phrases_list, i);
            assertEquals(rows.get(3 * i).sentence, text(item, R.id.txt_gr));
            assertEquals(rows.get(3 * i + 2).sentence, text(item, R.id.txt_fa));
        }
        // The German sound of row 1 is phrase 3's file, and the translation button below plays
        // phrase 5's file.
        click(row(phrases, R.id.phrases_list, 1).findViewById(R.id.sound_ly_gr));
        String sound = rows.get(3).sound;
        assertTrue(file(sound).length() > 0);
        assertEquals(DataSource.toDataSource(file(sound).getPath()), playing().getDataSource());
        // the translation's button plays the English sentence that is shown
        click(row(phrases, R.id.phrases_list, 1).findViewById(R.id.sound_ly_fa));
        assertEquals(DataSource.toDataSource(file(rows.get(5).sound).getPath()), playing().getDataSource());
    }

    @Test
    public void cardsReusedAndScreensTurnedKeepTheirOwnContent() throws Exception {
        // a finished lesson's card, bound again to an unfinished lesson as a scrolled list does
        progress(repo, 1, 4, 4);
        Activity main = main("de");
        Activity level = open(main, row(main, R.id.levels_view, 0));
        RecyclerView lessons = level.findViewById(R.id.lesson_list);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = (RecyclerView.Adapter<RecyclerView.ViewHolder>) lessons.getAdapter();
        // A separate holder is created instead of taking the list's own row. Binding it to
        // position 0 and then 1 imitates a recycled card.
        RecyclerView.ViewHolder card = cards.createViewHolder(lessons, cards.getItemViewType(0));
        cards.bindViewHolder(card, 0);
        // Lesson 1, with progress 4 of 4, shows 100%.
        assertEquals("100%", text(card.itemView, R.id.txt_percent));
        cards.bindViewHolder(card, 1);
        // The list's own row for lesson 2 is the reference for every style that a rebind must
        // reset: background, elevation, text colour and number card colour.
        View fresh = row(lessons, 1);
        assertEquals("0%", text(card.itemView, R.id.txt_percent));
        assertEquals(((CardView) fresh).getCardBackgroundColor().getDefaultColor(), ((CardView) card.itemView).getCardBackgroundColor().getDefaultColor());
        assertEquals(fresh.getElevation(), card.itemView.getElevation(), 0.01f);
        assertEquals(((TextView) fresh.findViewById(R.id.txt_percent)).getCurrentTextColor(), ((TextView) card.itemView.findViewById(R.id.txt_percent)).getCurrentTextColor());
        assertEquals(((CardView) fresh.findViewById(R.id.card_num)).getCardBackgroundColor().getDefaultColor(),
                ((CardView) card.itemView.findViewById(R.id.card_num)).getCardBackgroundColor().getDefaultColor());

        // a word's screen turned: the system makes the screen and its fragment anew
        Activity lesson = open(level, row(lessons, 0));
        Activity shown = open(lesson, row(lesson, R.id.word_list, 0));
        // A second WordActivity is built from the shown screen's intent so its controller can
        // recreate it. recreate destroys the activity and builds it anew.
        ActivityController<WordActivity> word = Robolectric.buildActivity(WordActivity.class, shown.getIntent()).setup();
        TestSupport.run(1500);
        word.recreate();
        TestSupport.run(1500);
        assertEquals("eins", text(word.get(), R.id.txt_word));

        // a test turned while a quiz is asked
        ActivityController<WordActivity> test = Robolectric.buildActivity(WordActivity.class,
                open(main, main.findViewById(R.id.btn_start)).getIntent()).setup();
        TestSupport.run(500);
        // The first asked word is kept so that, after recreating the screen during the quiz, the
        // same word must still be asked.
        String first = text(test.get(), R.id.txt_word);
        click(test.get().findViewById(R.id.btn_start));
        assertTrue(frame(test.get()) instanceof QuizFragment);
        test.recreate();
        TestSupport.run(1500);
        // The recreated quiz fragment must have a view.
        assertNotNull(frame(test.get()).getView());
        assertEquals(first, text(test.get(), R.id.txt_word));
    }

    @Test
    public void anImageThatFailsAfterTheWordIsLeftDoesNotReachIt() throws Exception {
        // URL_IMAGE is a static field shared by all tests, so the finally block puts the saved
        // value back.
        String images = Constants.URL_IMAGE;
        try {
            // no server for images: the first load fails at once and the retry is offered
            Constants.URL_IMAGE = "http://127.0.0.1:1/";
            Activity main = main("ir");
            Activity level = open(main, row(main, R.id.levels_view, 0));
            Activity lesson = open(level, row(level, R.id.lesson_list, 0));
            Activity test = open(lesson, lesson.findViewById(R.id.layout_button));
            until(() -> test.findViewById(R.id.btn_retry) != null && test.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
            View retry = test.findViewById(R.id.btn_retry);
            assertEquals(View.VISIBLE, retry.getVisibility());
            // A socket bound to a free port but never accepting leaves the retry's request
            // waiting. Closing it at the end of the block ends that request.
            try (ServerSocket silent = new ServerSocket(0)) {
                // the retry waits on a server that does not answer, and the user goes on to the quiz
                Constants.URL_IMAGE = "http://127.0.0.1:" + silent.getLocalPort() + "/";
                click(retry);
                click(test.findViewById(R.id.btn_start));
                assertTrue(frame(test) instanceof QuizFragment);
            }
            // the server is gone: the retry fails after the word was left
            for (int t = 0; t < 20; t++) {
                Thread.sleep(100);
                TestSupport.run(100);
            }
            assertTrue(frame(test) instanceof QuizFragment);
        } finally {
            Constants.URL_IMAGE = images;
        }
    }

    @Test
    public void aSoundCutOffByAnotherGetsItsPlayIconBackAndStopsPulsing() throws Exception {
        Activity w = word("de", 0, 0, 0);
        View wordSound = w.findViewById(R.id.sound_layout);
        ImageView icon = wordSound.findViewById(R.id.ico_play);
        // Opening the word starts its sound, so its icon shows pause.
        assertEquals(R.drawable.ic_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(row(w, R.id.example_list, 0));
        // Playing an example cuts off the word's sound. The word's icon returns to play, and its
        // pulse shadow is fully transparent.
        assertEquals(R.drawable.ic_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0f, wordSound.findViewById(R.id.shadow).getAlpha(), 0f);
    }

    @Test
    public void aDownloadCutOffLeavesNoFileBehind() throws Exception {
        // A local server on a free loopback port, with a backlog of 50, stands in for the sound
        // host.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = server.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                        String line;
                        // Request lines are read up to the blank line that ends the headers, so
                        // the reply goes out only after the whole request has arrived.
                        while ((line = request.readLine()) != null && !line.isEmpty()) { }
                        // the connection drops after the first bytes of the sound
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n0123456789".getBytes());
                    }
                }
            } catch (Exception closed) { }
        });
        // A daemon thread cannot keep the JVM running after the test.
        serving.setDaemon(true);
        serving.start();
        // A one-element array lets the anonymous callback set the flag that until reads.
        boolean[] finished = {false};
        try {
            new DownloadAudioTask(RuntimeEnvironment.getApplication().getFilesDir(), new DownloadAudioTask.AsyncDLResponse() {
                public void processFinish() { finished[0] = true; }
                public void processStart() { }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Arrays.asList("http://127.0.0.1:" + server.getLocalPort() + "/cut.mp3", "cut.mp3"));
            until(() -> finished[0]);
            assertTrue(finished[0]);
            // After processFinish, the cut-off download must leave no cut.mp3 behind.
            assertFalse(file("cut.mp3").exists());
        } finally {
            server.close();
        }
    }

    @Test
    public void theAdverbCodeIsNamedAdverb() {
        // Each code in the bracketed list maps to a word type, and the names are joined with a
        // comma and a space in the given order.
        assertEquals("noun, verb, adjective, adverb", mUtil.getWordType("['n', 'v', 'adj', 'adv']"));
    }
}
