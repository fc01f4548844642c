/*
 * Steps through the saved words one at a time. It loads them from the repository, starts at the
 * word passed under "key_word" if there is one, copies them into a queue, and shows each in a
 * ShowWordFragment. Next and previous buttons move the index, and going past the last word
 * replaces the word area with a ResultFragment.
 */
package com.welvanor.germanphrases.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Fragments.ResultFragment;
import com.welvanor.germanphrases.Fragments.ShowWordFragment;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.databinding.ActivityReviewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAGG = "test_logs";
    ActivityReviewBinding binding;

    List<Word> words = new ArrayList<>();
    Map<Integer, Integer> capacities = new HashMap<>();
    final List<Map<String, Integer>> wordStack = new ArrayList<>();
    List<Word> queue = new ArrayList<>();
    Word currentWord, lastWord;
    private String LAST_ACTIVITY = "W";
    private int LAST_SHOWN_WORD_INDEX = -1;
    /**
     * index is the position in queue; it starts at 0 unless the passed word is found.
     */
    int index = 0, progressValue = 0, wordCount = 0;
    private boolean isReminder = false;
    private int POSSIBILITY_PERCENT = 3;
    public View.OnClickListener listener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {

        binding.progressBar.setProgress(0);
        binding.progressBar.setMax(100);
        DatabaseRepository repository = new DatabaseRepository(getApplication());
        words = repository.getSavedWords();

        wordCount = words.size();

        // Start the review at the word passed in, if any
        if (getIntent().getSerializableExtra("key_word") != null) {
            currentWord = (Word) getIntent().getSerializableExtra("key_word");
            // Words are matched by id with equals. If none matches, index stays 0 and the review
            // starts at the first word.
            for (int i = 0; i < wordCount; i++) {
                if (words.get(i).id.equals(currentWord.id)) {
                    index = i;
                    break;
                }
            }
        }

        startReview();

        // Progress bar is display-only
        binding.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        binding.btnBack.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnPre.setOnClickListener(this);
    }

    private void startReview() {
        // With no saved words, nothing is queued or shown.
        if (!words.isEmpty()) {
            generateQueue();
            binding.progressBar.setMax(wordCount);
            generateViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                showNextFragment(true);
                break;
            case R.id.btn_pre:
                showNextFragment(false);
                break;
        }
    }

    public void showNextFragment(boolean isNext) {
        if (isNext) {
            // On the last word, next shows the result instead of moving the index. Previous does
            // nothing at index 0.
            if (index < queue.size() - 1) {
                index++;
                generateViews();
            } else {
                showResultFragment();
            }
        } else {
            if (index > 0) {
                index--;
                generateViews();
            }
        }
    }

    private void showResultFragment() {
        // The result replaces word_layout, while words are placed in content_frame, and the back
        // button switches to a close icon.
        ResultFragment resultFragment = ResultFragment.newInstance(this, true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.word_layout, resultFragment)
                .commitNowAllowingStateLoss();
        binding.btnBack.setImageResource(R.drawable.ic_close);
    }

    private void generateQueue() {
        // Copies the words in order, so queue position i matches words position i, which the start
        // index found in initViews relies on.
        for (int i = 0; wordCount > i; i++) {
            queue.add(words.get(i));
        }
    }

    private void generateViews() {
        // The queue entry is read when the posted task runs, so it uses the index as it is at that
        // moment.
        new Handler().post(() -> {
            binding.progressBar.setVisibility(View.GONE);
            ShowWordFragment fragment = ShowWordFragment.newInstance(queue.get(index), this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment, "word_frg_tag")
                    .commitAllowingStateLoss();
            binding.btnNext.setVisibility(View.VISIBLE);
        });
    }


}
