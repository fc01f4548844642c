/*
 * Shows a single word with the default view type, and otherwise runs a study session over test
 * words of a lesson, a level or all categories. In a session, initViews loads the words and their
 * remaining quiz counts, generateTestQueue plans a queue of show-word and quiz entries, and
 * generateTestViews displays the entry at index as a fragment. The start button moves through the
 * queue, while remindWord and showPracticeQuestion redisplay a word mid-quiz and then repeat that
 * quiz. After the last entry a result fragment covers the layout, and closing opens the current
 * word's lesson.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Fragments.QuizFragment;
import com.welvanor.germanphrases.Fragments.ResultFragment;
import com.welvanor.germanphrases.Fragments.ShowWordFragment;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.PlayAudioManager;
import com.welvanor.germanphrases.Utils.SeekBarController;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.TaskRunner;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityWordBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class WordActivity extends BaseActivity implements
        View.OnClickListener, SeekBarController {
    private static final String TAGG = "test_logs";
    public ActivityWordBinding binding;
    public Lesson thisLesson = null;
    Word currentWord;
    int viewType = 0;
    List<Word> testWords = new ArrayList<>();
    /**
     * Remaining quiz count per word id, starting at 4 minus the word's progress; a word with
     * progress 1 starts at 3 and is quizzed three times before it drops out of the plan.
     */
    Map<Integer, Integer> capacities = new HashMap<>();
    /**
     * Words still owed quizzes while the queue is built, each as an id and remaining capacity;
     * entries at zero or below are pruned after every step.
     */
    final List<Map<String, Integer>> wordStack = new ArrayList<>();
    /**
     * The session plan in display order: each entry holds an id, a type of 0 for showing the word
     * or 1 for a quiz, and the capacity at that point.
     */
    List<Map<String, Integer>> queue = new ArrayList<>();
    Word lastWord;
    private String LAST_ACTIVITY = "W";
    /**
     * Index in testWords of the last word added as a show entry; words after it have not been
     * introduced yet.
     */
    private int LAST_SHOWN_WORD_INDEX = -1;
    /**
     * Position in queue of the entry on screen.
     */
    int index = 0;
    int testProgressValue = 0;
    /**
     * Number of quiz entries in the queue, used as the progress bar maximum.
     */
    int questionCount = 0;
    /**
     * Set while a word is redisplayed from a quiz, so the next start press repeats that quiz
     * instead of advancing.
     */
    private boolean isReminder = false;
    /**
     * Weight for the random choice between a new word and a quiz; it becomes 4 after a word is
     * shown and drops by one after each quiz, and at 4 the quiz goes to the word just shown.
     */
    private int POSSIBILITY_PERCENT = 3;

    public View.OnClickListener listener = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(WordActivity.this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityWordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }


    /**
     * On a yellow action bar, the title and back icon switch to the dark text color to stay
     * readable.
     */
    private void syncActionBar() {

        binding.tbWord.setBackgroundColor(ContextCompat.getColor(this, Constants.ACTIONBAR_COLOR));
        if (Constants.ACTIONBAR_COLOR == R.color.yellow) {
            binding.lessonTitle.setTextColor(ContextCompat.getColor(this, R.color.black_txt));
            binding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black_txt));
        }

    }


    private void initViews() {
        syncActionBar();
        binding.tbWord.setBackgroundColor(ContextCompat.getColor(this, Constants.ACTIONBAR_COLOR));

        // The default of 0 shows one word; any other value runs a session.
        if (getIntent().getIntExtra("word_view_type", 0) != 0)
            viewType = getIntent().getIntExtra("word_view_type", 0);


        if (getIntent().getSerializableExtra("key_lesson") != null) {
            thisLesson = (Lesson) getIntent().getSerializableExtra("key_lesson");
            // The title uses fa_name when the network check passes and en_name otherwise.
            binding.lessonTitle.setText(mUtil.isNetworkValid(this) ? thisLesson.fa_name : thisLesson.en_name);
        }


        if (viewType == 0) {
            // currentWord stays null if no word was passed, and the fragment receives that null.
            if (getIntent().getSerializableExtra("key_word") != null)
                currentWord = (Word) getIntent().getSerializableExtra("key_word");
            ShowWordFragment showFragment = ShowWordFragment.newInstance(currentWord, WordActivity.this);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, showFragment).commitAllowingStateLoss();
        } else {

            binding.testProgress.setProgress(0);
            binding.testProgress.setMax(100);


            // Without a lesson, words come from the passed level, or from all categories when no
            // level is given either.
            if (thisLesson == null) {
                Level level = (Level) getIntent().getSerializableExtra("key_category");
                if (level == null)
                    testWords = new DatabaseRepository(getApplication()).getTestWordsAllCats();
                else testWords = new DatabaseRepository(getApplication()).getTestWordsForKeeping(level.id);

            } else

                testWords = new DatabaseRepository(getApplication()).getTestWords(thisLesson);

            // With no test words of a lesson, every word in the lesson is reset to progress 0, its
            // round counter is incremented, and the list is reloaded.
            if (testWords.isEmpty() && thisLesson != null) {
                List<Word> words = new DatabaseRepository(getApplication()).getWordsByLesson(thisLesson);
                for (Word word : words) {
                    word.progress = 0;
                    word.progress_total += 1;

                    new DatabaseRepository(getApplication()).updateWord(word);
                }
                testWords = new DatabaseRepository(getApplication()).getTestWords(thisLesson);
                for (Word word : testWords) {
                    capacities.put(word.id, (4 - word.progress));
                }

                startTest();
            } else {
                // With no lesson and no words this branch still runs: isLessonCompleted returns
                // true for an empty list, both loops do nothing and startTest shows nothing.
                for (Word word : testWords) {
                    capacities.put(word.id, (4 - word.progress));
                }

                // When every word already has progress 4 or more, the round restarts: progress
                // returns to 0, the round counter goes up and each capacity is reset to 4.
                if (isLessonCompleted(testWords)) {
                    for (Word word : testWords) {
                        word.progress = 0;
                        word.progress_total += 1;
                        capacities.put(word.id, (4 - word.progress));

                        new DatabaseRepository(getApplication()).updateWord(word);
                    }
                    startTest();
                } else {
                    startTest();
                }
            }

        }
        // Consuming every touch keeps the user from dragging the progress bar; it only moves
        // through updateTestProgress.
        binding.testProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        binding.btnStart.setVisibility((viewType == 0) ? View.INVISIBLE : View.VISIBLE);
        binding.btnBack.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
    }


    private void startTest() {
        // The payment dialog is offered when online, not purchased and the first test word's id is
        // above the fixed threshold; the session is still built afterwards.
        if (!testWords.isEmpty() && mUtil.isNetworkValid(activity) && !shared.isPurchased() && testWords.get(0).id > 10833) {
            Utils.showPaymentDialog(activity);
        }

        if (!testWords.isEmpty()) {

            generateTestQueue();
            binding.testProgress.setMax(questionCount);
            generateTestViews();
        }
    }


    /**
     * Loads currentWord from the database for the entry at index so closePage knows its lesson,
     * then posts the fragment swap to a Handler on the calling thread's looper so it runs after
     * the current message finishes.
     */
    private void generateTestViews() {
        DatabaseRepository db = new DatabaseRepository(getApplication());
        currentWord = db.getWord(queue.get(index).get("id"));
        Log.e(TAGG, "generateTestViews: " + String.valueOf(queue.get(index).get("id")));
        new Handler().post(() -> {


            // Show entries hide the progress bar and reveal the start button; quiz entries do the
            // reverse and pass the entry's capacity to the quiz. The fragment tags are what
            // onClick checks to know which kind is on screen.
            if (queue.get(index).get("type") == 0) {
                binding.testProgress.setVisibility(View.GONE);
                ShowWordFragment showFragment = ShowWordFragment.newInstance(findWordById(queue.get(index).get("id")), WordActivity.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, showFragment, "word_frg_tag").commitAllowingStateLoss();

                binding.btnStart.setVisibility(View.VISIBLE);

            } else {
                binding.testProgress.setVisibility(View.VISIBLE);
                QuizFragment qFrag = QuizFragment.newInstance(WordActivity.this, findWordById(queue.get(index).get("id")), queue.get(index).get("capacity"));
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, qFrag, "test_frg_tag").commitAllowingStateLoss();

                binding.btnStart.setVisibility(View.INVISIBLE);
            }
        });
    }



    public void setListenerValue(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true only if every word has progress 4 or more, and so also for an empty list.
     */
    private boolean isLessonCompleted(List<Word> words) {
        boolean value = true;
        for (Word w : words) {
            if (w.progress < 4) {
                value = false;
                break;
            }
        }
        return value;
    }

    /**
     * Introduces the first two words (or one, if only one exists), each followed straight away by
     * a quiz, then mixes new words and quizzes until wordStack is empty. Each quiz lowers its
     * word's capacity by one, and a word with no capacity left leaves the stack.
     */
    private void generateTestQueue() {
        Map<String, Integer> word;
        Map<String, Integer> wordForStack;
        Map<String, Integer> stackWord;


        for (int i = 0; i < ((testWords.size() < 2) ? testWords.size() : 2); i++) {
            LAST_ACTIVITY = "W";
            Word currentWord = testWords.get(i);
            word = new HashMap<>();
            word.put("id", currentWord.id);
            word.put("type", 0);
            word.put("capacity", capacities.get(currentWord.id));

            LAST_SHOWN_WORD_INDEX = i;
            lastWord = currentWord;
            queue.add(word);
            if (word.get("capacity") > 0) {
                wordForStack = new HashMap<>();
                wordForStack.put("id", currentWord.id);
                wordForStack.put("capacity", capacities.get(currentWord.id));

                wordStack.add(wordForStack);
            }

            LAST_ACTIVITY = "Q";


            // Example: at progress 0 the show entry and stack entry hold 4; after this decrement
            // the capacity, the stack entry and the quiz entry all hold 3. The stack entry is only
            // updated if the word was pushed.
            capacities.put(currentWord.id, (capacities.get(currentWord.id) - 1));
            if (word.get("capacity") > 0)
                wordStack.get(wordStack.size() - 1).put("capacity", capacities.get(currentWord.id));
            lastWord = currentWord;
            questionCount++;
            word = new HashMap<>();
            word.put("id", currentWord.id);
            word.put("type", 1);
            word.put("capacity", capacities.get(currentWord.id));

            Log.e(TAGG, "quiz: " + currentWord.en_word);
            queue.add(word);
        }

        // Removes stack entries with no capacity left; the index only advances when nothing was
        // removed, since a removal shifts the next entry into place. An empty stack makes get
        // throw IndexOutOfBoundsException, which ends the pass.
        int y = 0;
        do {
            try {
                if (wordStack.get(y).get("capacity") <= 0) {
                    wordStack.remove(wordStack.get(y));
                } else
                    y++;

            } catch (IndexOutOfBoundsException e) {
                break;
            }
        } while (y < wordStack.size());


        if (!wordStack.isEmpty()) {
            do {
                int nextType = 0;
                Word currentWord;
                // While unshown words remain, a random choice picks between introducing the next
                // word (0) and a quiz (1). Once all are shown only quizzes follow: on the word
                // just shown when the last stack entry still has capacity 4, otherwise through
                // selectWordForQuiz.
                if (LAST_SHOWN_WORD_INDEX < testWords.size() - 1) {
                    nextType = mUtil.getRandomChoice(POSSIBILITY_PERCENT);
                } else {
                    if (wordStack.get(wordStack.size() - 1).get("capacity") < 4) {
                        POSSIBILITY_PERCENT = 3;
                    } else
                        POSSIBILITY_PERCENT = 4;
                    nextType = 1;
                }

                if (1 == nextType) {
                    // At weight 4, i.e. right after a word was shown, the quiz goes to that word.
                    currentWord = (POSSIBILITY_PERCENT == 4) ? lastWord : selectWordForQuiz();
                    capacities.put(currentWord.id, (capacities.get(currentWord.id) - 1));
                    // The stack entry is located by id; when none matches, findInStack returns 0.
                    int z = findInStack(currentWord.id);
                    wordStack.get(z).put("capacity", capacities.get(currentWord.id));
                    word = new HashMap<>();
                    word.put("id", currentWord.id);
                    word.put("type", 1);
                    word.put("capacity", capacities.get(currentWord.id));
                    queue.add(word);

                    lastWord = currentWord;
                    questionCount++;
                    LAST_ACTIVITY = "Q";
                    POSSIBILITY_PERCENT -= 1;

                    Log.e(TAGG, "quiz: " + currentWord.en_word);
                } else if (nextType == 0) {
                    // Introduces the next unshown word; its capacity stays untouched until it is
                    // quizzed, and the weight of 4 makes a following quiz target it.
                    currentWord = testWords.get(++LAST_SHOWN_WORD_INDEX);
                    word = new HashMap<>();
                    word.put("id", currentWord.id);
                    word.put("type", 0);
                    word.put("capacity", capacities.get(currentWord.id));

                    Log.e(TAGG, "show word: " + currentWord.en_word);
                    LAST_ACTIVITY = "W";
                    lastWord = currentWord;
                    POSSIBILITY_PERCENT = 4;

                    queue.add(word);

                    if (word.get("capacity") > 0) {
                        stackWord = new HashMap<>();
                        stackWord.put("id", currentWord.id);
                        stackWord.put("capacity", capacities.get(currentWord.id));
                        wordStack.add(stackWord);
                    }
                }

                // The same pruning pass, repeated after each step so the outer loop ends once
                // every remaining capacity is used up.
                int x = 0;
                do {
                    try {
                        if (wordStack.get(x).get("capacity") <= 0) {
                            wordStack.remove(wordStack.get(x));
                        } else
                            x++;

                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                } while (x < wordStack.size());
            } while (!wordStack.isEmpty());
        }

    }

    /**
     * Returns the position of the stack entry with this id, or 0 when there is none.
     */
    public int findInStack(int id) {
        int z = 0;
        for (int x = 0; x < wordStack.size(); x++) {
            if (wordStack.get(x).get("id") == id) {
                z = x;
                break;
            }
        }
        return z;
    }

    /**
     * Picks the quiz word among stack entries with the highest remaining capacity, leaving out the
     * word just used when others remain. Example: with stack [{A,2},{B,3},{C,3}] and lastWord A,
     * the top capacity among the others is 3, A is dropped, and B or C is chosen at random. A
     * single entry is chosen whatever its id.
     */
    private Word selectWordForQuiz() {
        Map<String, Integer> listItem = new HashMap<>();
        List<Map<String, Integer>> tmp = new ArrayList<>();

        // Works on a copy so dropping the last word does not touch wordStack.
        tmp.addAll(wordStack);
        int MIN_CAPACITY = -1;
        listItem.put("id", 0);
        listItem.put("capacity", MIN_CAPACITY);
        int MAX_CAPACITY = 0;
        Map<String, Integer> x = null;

        for (int i = 0; i < tmp.size(); i++) {
            if (tmp.get(i).get("id").equals(lastWord.id)) {
                x = tmp.get(i);
            } else {
                if (tmp.get(i).get("capacity") > MAX_CAPACITY)
                    MAX_CAPACITY = tmp.get(i).get("capacity");
            }
        }

        if (tmp.size() > 1) {
            tmp.remove(x);
        } else if (tmp.size() == 1) {
            MAX_CAPACITY = tmp.get(0).get("capacity");
        }


        List<Map<String, Integer>> wordList = new ArrayList<>();

        for (int z = 0; z < tmp.size(); z++) {
            if (tmp.get(z).get("capacity") == MAX_CAPACITY) {
                wordList.add(tmp.get(z));
            }
        }


        // putAll replaces the placeholder id and capacity with the chosen entry.
        listItem.putAll(wordList.get(new Random().nextInt(wordList.size())));

        return findWordById(listItem.get("id"));
    }

    @Override
    public void setSeekBarProgress(int progress) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ads are checked on each resume unless AdMob is off or the user has purchased.
        if (Constants.IS_GOOGLE_ADMOB && !shared.isPurchased()) {
            checkSplashAd();
        }
    }


    /**
     * Linear search in testWords; returns null when no word has this id.
     */
    private Word findWordById(int ID) {
        Word wordTmp = null;
        for (int i = 0; i < testWords.size(); i++) {
            if (testWords.get(i).id == ID) {
                wordTmp = testWords.get(i);
                break;
            }
        }
        return wordTmp;
    }


    @Override
    public void onBackPressed() {


        // Back presses are ignored while an image ad is marked as showing. In a session the result
        // screen closes at once and any other screen asks for confirmation; the single-word view
        // stops audio before leaving.
        if (!ImageAdsManager.AD_STATE) {
            if (viewType == 1) {

                if (getSupportFragmentManager().findFragmentById(R.id.word_layout) instanceof ResultFragment) {
                    closePage();
                } else {
                    mUtil.showExitTestDialog(WordActivity.this, this::closePage);
                }
            } else {
                PlayAudioManager.killMediaPlayer();
                super.onBackPressed();
            }
        }
    }

    /**
     * Hands TaskRunner one task that loads the current word's lesson and one that opens
     * LessonActivity with it and finishes this screen; AtomicReference carries the lesson between
     * the two lambdas, which can only capture effectively final locals.
     */
    private void closePage() {

        // A test that found no words has no lesson to open: it just closes.
        if (currentWord == null) {
            finish();
            return;
        }
        SharedManager.getInstance(activity).getLastLessonID();
        AtomicReference<Lesson> lesson = new AtomicReference<>();
        AtomicReference<TaskRunner> taskRunner = new AtomicReference<>();
        taskRunner.set(new TaskRunner());
        taskRunner.get().runTasks(() -> {
            DatabaseRepository db = new DatabaseRepository(activity.getApplication());
            lesson.set(db.getLesson(currentWord.lesson_id));
        }, () -> {
            Intent intent = new Intent(activity, LessonActivity.class);
            intent.putExtra("key_lesson", lesson.get());
            activity.startActivity(intent);
            activity.finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops audio so playback does not outlive the screen.
        PlayAudioManager.killMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_start:
                // The fragment tag tells which kind of entry is on screen: from a word view the
                // press either repeats the quiz after a reminder or advances, and from a quiz it
                // redisplays the quiz's word.
                if (getSupportFragmentManager().findFragmentByTag("word_frg_tag") != null) {
                    if (isReminder) {
                        showPracticeQuestion();
                    } else showNextFragment();
                } else if (getSupportFragmentManager().findFragmentByTag("test_frg_tag") != null) {
                    remindWord();
                }
                break;

        }
    }

    /**
     * Moves the bar one step with animation; its maximum is questionCount, set in startTest.
     */
    public void updateTestProgress() {
        testProgressValue += 1;
        binding.testProgress.setProgress(testProgressValue, true);
    }

    /**
     * Advances to the next queue entry; after the last one the result screen is shown, directly
     * when online and purchased, and otherwise after an interstitial ad.
     */
    public void showNextFragment() {
        if (index < queue.size() - 1) {
            index += 1;
            generateTestViews();
        } else {

            if (mUtil.isNetworkValid(this) && shared.isPurchased())
                showTestCompletedFragment();
            else
                showInterstitialAd(binding.getRoot(), unused -> {
                    showTestCompletedFragment();
                });


        }
    }

    /**
     * Replaces the whole word_layout rather than content_frame and commits at once, so
     * onBackPressed finds the ResultFragment there; the back icon becomes a close icon.
     */
    private void showTestCompletedFragment() {
        ResultFragment resultFragment = ResultFragment.newInstance(WordActivity.this, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.word_layout, resultFragment).commitNowAllowingStateLoss();


        binding.btnBack.setImageResource(R.drawable.ic_close);
    }

    /**
     * Repeats the current quiz after a reminder: the same entry map is inserted again right after
     * index and index moves onto it.
     */
    public void showPracticeQuestion() {
        Map<String, Integer> word = queue.get(index);
        word.put("type", 1);
        queue.add(index + 1, word);
        index += 1;

        isReminder = false;
        generateTestViews();
    }


    /**
     * Shows the word of the current quiz entry without changing index, and sets isReminder so the
     * next start press goes to showPracticeQuestion.
     */
    public void remindWord() {

        new Handler().post(() -> {
            isReminder = true;
            ShowWordFragment showFragment = ShowWordFragment.newInstance(findWordById(queue.get(index).get("id")), WordActivity.this);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, showFragment, "word_frg_tag").commitAllowingStateLoss();

            binding.btnStart.setVisibility(View.VISIBLE);
        });
    }

}
