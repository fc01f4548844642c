/*
 * Shows one multiple-choice question for a word inside WordActivity. onCreate reads the word and a
 * capacity from the arguments; onViewCreated derives the test type, loads distractor words,
 * shuffles them together with the right answer and, after a one-second delay, starts a 90-second
 * countdown. An option tap, the activity's button listener and the timer's expiry all test and set
 * OPTION_CLICKED first, so only the first of them acts. A correct answer raises the word's
 * progress toward 4, may advance the lesson and study time, saves the word and asks the activity
 * for the next fragment; a wrong one asks it to remind the word.
 */
package com.welvanor.germanphrases.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Activities.WordActivity;
import com.welvanor.germanphrases.Adapters.OptionsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SeekBarController;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.FragmentQuizBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class QuizFragment extends Fragment {

    private final String TAG = "QuizFragment.TAG.";
    SeekBarController seekBarController;
    private FragmentQuizBinding binding;
    Activity activity;
    Word mainWord;
    List<Word> choices = new ArrayList<>();
    OptionsAdapter adapter;
    SharedManager shared;
    /**
     * generateOptions sets RIGHT_OPTION_INDEX to mainWord's position after shuffling; capacity
     * comes from the arguments and selects testType.
     */
    int RIGHT_OPTION_INDEX = 0, progressGone = 0, capacity = 0;
    /**
     * OPTION_CLICKED is a one-way latch shared by the option callback, the activity button
     * listener and the timer; BUTTON_CLICKED keeps the next fragment from being requested twice.
     */
    boolean OPTION_CLICKED = false, BUTTON_CLICKED = false;
    String testType;
    TextView testWord;
    CountDownTimer timer;

    public QuizFragment() {
        // Required empty public constructor
    }

    /**
     * Most methods use activity, which this constructor and onAttach set.
     */
    public QuizFragment(Activity activity) {
        this.activity = activity;
    }

    public static QuizFragment newInstance(Activity activity, Word word, int capacity) {
        QuizFragment fragment = new QuizFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("main_word", word);
        // The int capacity is autoboxed to Integer, which is why onCreate casts the value back
        // through Integer.
        args.putSerializable("cap_word", capacity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mainWord = (Word) getArguments().getSerializable("main_word");
            // The value is unboxed, so the key must be present in the arguments, as newInstance
            // puts it.
            capacity = (Integer) getArguments().getSerializable("cap_word");
            Log.e("onCreate", "word test: " + mainWord.gr_word);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language is applied before inflating, so the layout's strings resolve in that
        // language.
        LanguageUtil.changeLanguage(activity, SharedManager.getInstance(activity).getCurrentLanguage());
        binding = FragmentQuizBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // shared must be set before generateOptions, which calls shared.setTestType at its end.
        shared = SharedManager.getInstance(activity);
        testType = mUtil.getTestType(capacity);
        generateOptions();
        // With a network, a test type containing "FaEn" shows fa_word right to left and any other
        // type shows gr_word left to right; offline, gr_word is always shown.
        if (mUtil.isNetworkValid(activity)) {
            binding.txtWord.setText(testType.contains("FaEn") ? mainWord.fa_word : mainWord.gr_word);
            binding.txtWord.setTextDirection(testType.contains("FaEn") ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        } else {
            binding.txtWord.setText(mainWord.gr_word);
            binding.txtWord.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        updateTimer();


        ((WordActivity) activity).setListenerValue(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the activity's button before answering counts as giving up: options
                // show the not-answered state, and the activity handles the click one second
                // later.
                if (!OPTION_CLICKED) {
                    OPTION_CLICKED = true;
                    adapter.showNotAnsweredState();

                    new Handler().postDelayed(() -> {
                        ((WordActivity) activity).onClick(v);
                    }, 1000);
                }
            }
        });

    }


    /**
     * After a one-second delay, swaps the static timer for the progress ring and counts down 90
     * seconds in one-second ticks; if it runs out unanswered, the not-answered state is shown and
     * a press of the activity's start button is simulated a second later.
     */
    private void updateTimer() {

        new Handler().postDelayed(() -> {
            // No countdown starts for a view that is already gone.
            if (getView() == null) return;
            binding.timerDefault.setVisibility(View.INVISIBLE);
            binding.timerProgress.setVisibility(View.VISIBLE);
            // A maximum of 90 matches 90000 ms divided by 1000, so the ring tracks whole seconds
            // left.
            binding.timerProgress.setMax(90);
            this.timer = new CountDownTimer(90000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 89400 ms left shows 89, and the value never
                    // exceeds 90, so toIntExact cannot overflow.
                    int seconds = Math.toIntExact(millisUntilFinished / 1000);
                    binding.txtTimer.setText(seconds + "");
                    binding.timerProgress.setProgress(seconds, true);
                }

                public void onFinish() {
                    // Expiry acts only when no option or button has already set the latch.
                    if (!OPTION_CLICKED) {
                        OPTION_CLICKED = true;
                        adapter.showNotAnsweredState();
                        new Handler().postDelayed(() -> {
                            Log.e("TAG", "onAnimationEnd: ");
                            ((WordActivity) activity).onClick(((WordActivity) activity).binding.btnStart);
                        }, 1000);
                    }
                }
            }.start();
        }, 1000);
    }

    /**
     * Asks the repository for four choices for mainWord, appends mainWord itself and shuffles, so
     * up to five options appear in random order.
     */
    private void generateOptions() {
        //select 4 choices from database
        DatabaseRepository db = new DatabaseRepository(activity.getApplication());
        choices = db.getTestChoices(mainWord,4);

        //add the one word and shuffle the options
        choices.add(mainWord);
        Collections.shuffle(choices);

        //get index of right option
        for (int i = 0; i < choices.size(); i++) {
            // Ids are compared with Objects.equals because they are Integer objects, and == would
            // compare references for values outside the small cached range.
            if (Objects.equals(choices.get(i).id, mainWord.id)) {
                RIGHT_OPTION_INDEX = i;
                break;
            }
        }
        if (!choices.isEmpty()) {
            setOptionsList();
        }
        shared.setTestType();
    }

    private void setOptionsList() {
        // The adapter receives testType, the same value that chose the prompt's language in
        // onViewCreated.
        adapter = new OptionsAdapter(activity, mainWord, choices, testType);
        binding.options.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.options.setAdapter(adapter);
        adapter.setAdapterItemClicked((correct, position) -> {
            if (!OPTION_CLICKED) {
                OPTION_CLICKED = true;

                binding.timerDefault.setVisibility(View.VISIBLE);
                binding.timerProgress.setVisibility(View.INVISIBLE);
                // timer is still null if an option is tapped within the first second, before
                // updateTimer's delayed start has created it.
                if (timer != null) timer.cancel();

                // Only correct == 1 takes the progress path. Any other value shows the reminder instead.
                if (correct == 1) {
                    ((WordActivity) activity).updateTestProgress();
                    //update word progress and save this word
                    if (this.mainWord.progress < 4) {
                        // progress stops at 4: a word at 3 becomes 4 and triggers the lesson step
                        // below, while a word already at 4 is left unchanged.
                        this.mainWord.progress++;
                        if (this.mainWord.progress >= 4) {
                            //update timer
                            Lesson lesson = ((WordActivity) activity).thisLesson;
                            // The activity's lesson is used first; if it has none, the lesson is
                            // loaded by the word's lesson_id.
                            if (lesson == null)
                                lesson = new DatabaseRepository(activity.getApplication()).getLesson(mainWord.lesson_id);
                            if (lesson != null) {
                                // Float math keeps the fraction: duration 10 and count 7 give
                                // 600 / 7 = 85.71.
                                float passedTime = ((lesson.duration * 60f) / lesson.count);
                                // The per-word share of the lesson's duration is passed to
                                // setTimeStudy.
                                shared.setTimeStudy(passedTime);
                            }
                            //update lesson progress
                            if (lesson != null && mainWord.progress_total == 0) {
                                // Lesson progress rises by one only when the word's progress_total
                                // is 0, and the lesson is saved at once; when progress reaches
                                // count, the lesson's id is stored as the last lesson.
                                lesson.progress++;
                                new DatabaseRepository(activity.getApplication()).updateLesson(lesson);
                                if (lesson.progress >= lesson.count) {
                                    shared.setLastLessonID(lesson.id);
                                }
                            }
                        }
                    }
                    // Every correct answer resets the host's seek bar to 0.
                    updateSeekBar();
                    // The word is saved on every correct answer, even when its progress was
                    // already 4 and did not change.
                    new DatabaseRepository(activity.getApplication()).updateWord(mainWord);
                    new Handler().postDelayed(() -> {
                        // isAdded stops a late callback from acting once the fragment has been
                        // removed, and BUTTON_CLICKED stops a second request for the next
                        // fragment.
                        if (!BUTTON_CLICKED && isAdded()) {
                            ((WordActivity) activity).showNextFragment();
                            BUTTON_CLICKED = true;
                        }
                    }, 1000);
                } else {
                    //show remind descriptions
                    new Handler().postDelayed(() -> {
                        ((WordActivity) activity).remindWord();
                    }, 1000);
                }

            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity is taken here, so a fragment recreated through the empty constructor
        // (rotation, process restore) has it too.
        activity = requireActivity();
        // Check if the context implements SeekBarController
        if (context instanceof SeekBarController) {
            seekBarController = (SeekBarController) context;
        } else {
            // Any host that does not implement SeekBarController fails at attach time rather than
            // when the seek bar is first updated.
            throw new RuntimeException(context.toString() + " must implement SeekBarController");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the view, so its expiry cannot act on a later screen.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped on detach; updateSeekBar checks for null, so a late call
        // is ignored.
        seekBarController = null;
    }

    /**
     * Resets the host's seek bar to 0, and does nothing while the fragment is detached.
     */
    private void updateSeekBar() {
        if (seekBarController != null) {
            seekBarController.setSeekBarProgress(0);
        }
    }
}
