/*
 * Lists the words the user has saved, reloading them from DatabaseRepository each time the screen
 * resumes. It opens ReviewActivity either for one tapped word or, from the review button, with no
 * word at all. The screen language is applied before the layout is inflated, and back navigation
 * is held back while an image ad is showing.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Adapters.WordsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.databinding.ActivitySavedBinding;

import java.util.ArrayList;
import java.util.List;

public class SavedActivity extends BaseActivity implements View.OnClickListener {
    ActivitySavedBinding binding;
    List<Word> words = new ArrayList<>();
    WordsAdapter wordAdapter;
    boolean showWords = false;
    boolean fromHome = false;
    int adsTurn = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is switched before inflation so the strings in the layout resolve in the
        // user's chosen language.
        LanguageUtil.changeLanguage(SavedActivity.this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivitySavedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnReview.setOnClickListener(this);


    }


    /**
     * Reads the saved words from the database and rebuilds the count label and the list; with two
     * saved words the label reads "2 " followed by the word string. When none are saved, the empty
     * message takes the place of both the list and the review button.
     */
    private void setupWordList() {
        DatabaseRepository dbRepository = new DatabaseRepository(getApplication());
        words = dbRepository.getSavedWords();
        binding.txtCount.setText(words.size() + " " + getString(R.string.word));


        if (words.isEmpty()) {
            binding.emptyMessage.setVisibility(View.VISIBLE);
            binding.wordList.setVisibility(View.INVISIBLE);
            binding.btnReview.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyMessage.setVisibility(View.INVISIBLE);

            wordAdapter = new WordsAdapter(this, words, true);
            binding.wordList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.wordList.setAdapter(wordAdapter);
            // The handler reads the words field at click time, so the position indexes the list
            // loaded by the latest call.
            wordAdapter.setAdapterItemClicked((view, position) -> {
                openReviewActivity(words.get(position));
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Constants.IS_GOOGLE_ADMOB && !shared.isPurchased()) {
            checkSplashAd();

        }
        // Running here rather than in onCreate means words saved or removed on the review screen
        // show up when the user comes back.
        setupWordList();
    }



    private void openReviewActivity(Word word) {
        Intent intent = new Intent(SavedActivity.this, ReviewActivity.class);
        // A null word is passed when the review button is used.
        intent.putExtra("key_word", word);
        startActivity(intent);
    }



    @Override
    public void onBackPressed() {


        // Back presses are swallowed while ImageAdsManager marks an ad as showing.
        if (!ImageAdsManager.AD_STATE) {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_review:
                openReviewActivity(null);
                break;
        }
    }

}
