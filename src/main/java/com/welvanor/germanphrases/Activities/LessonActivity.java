/*
 * Shows the words of one lesson passed in as key_lesson and opens WordActivity for a single word
 * or, through the bottom button, for the whole lesson. The word list is rebuilt from
 * DatabaseRepository on every onResume and scrolled back to the row that was first fully visible
 * at the last tap. List taps share a counter that puts an interstitial, shown through the base
 * activity, before every third opening. Back hands the caller's position and the lesson progress
 * back as the result.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanor.germanphrases.Adapters.WordsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityLessonBinding;

import java.util.List;

public class LessonActivity extends BaseActivity implements View.OnClickListener {
    ActivityLessonBinding binding;
    Lesson thisLesson = null;
    Level thisLevel = null;
    WordsAdapter adapter;
    List<Word> wordList;
    /**
     * Position given by the caller, 0 if absent, returned unchanged in the back result.
     */
    int position = -1;
    int selected = 0;
    /**
     * Free word openings left before a tap goes through an interstitial: from 2, taps one and two
     * open directly, and tap three resets the count to 2 and shows the ad before opening.
     */
    int adsCount = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityLessonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        syncActionBar();
        if (getIntent().getSerializableExtra("key_lesson") != null)
            thisLesson = (Lesson) getIntent().getSerializableExtra("key_lesson");
        if (!mUtil.isNetworkValid(this)) {
            binding.btnStart.setVisibility(View.INVISIBLE);
        }
        position = getIntent().getIntExtra("position", 0);
        binding.btnBack.setOnClickListener(this);
        binding.layoutButton.setOnClickListener(this);
        // When isValidLanguage holds, the fa_name title is used, otherwise en_name.
        binding.catTitle.setText(mUtil.isValidLanguage(this) ? thisLesson.fa_name : thisLesson.en_name);
        binding.txtCount.setText(thisLesson.count + " " + getString(R.string.word));
        // The start button is animated only when online, not purchased, and on first use.
        if (mUtil.isNetworkValid(this) && !shared.isPurchased()) {
            if (shared.isFirstUse())
                mUtil.animateView(binding.btnStart);

        }
    }

    private void syncActionBar() {
        binding.tbLesson.setBackgroundColor(ContextCompat.getColor(this, Constants.ACTIONBAR_COLOR));
        if (Constants.ACTIONBAR_COLOR == R.color.yellow){
            binding.catTitle.setTextColor(ContextCompat.getColor(this, R.color.black_txt));
            binding.txtCount.setTextColor(ContextCompat.getColor(this, R.color.black_txt));
            binding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black_txt));
        }
    }

    private void setupWordList() {
        DatabaseRepository repository = new DatabaseRepository(getApplication());
        wordList = repository.getWordsByLesson(thisLesson);
        adapter = new WordsAdapter(this, wordList, false);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.wordList.setLayoutManager(layout);
        binding.wordList.setAdapter(adapter);
        layout.scrollToPosition(selected);
        // Here position is the tapped row, which hides the field of the same name.
        adapter.setAdapterItemClicked((view, position) -> {
            selected = layout.findFirstCompletelyVisibleItemPosition();
            if (adsCount > 0){
                adsCount--;
                openWordActivity(wordList.get(position));
            }else {
                adsCount = 2;
                showInterstitialAd(binding.getRoot(), dontCare -> openWordActivity(wordList.get(position)));
            }

        });


    }
    private void openWordActivity(Word word){
        Intent intent = new Intent(this, WordActivity.class);
        // A word opens alone with view type 0; null opens the whole lesson with view type 1 and
        // finishes this activity, so it is not returned to.
        if (word != null) {
            intent.putExtra("key_lesson", thisLesson);
            intent.putExtra("key_word", word);
            intent.putExtra("word_view_type", 0);
        }else {
            intent.putExtra("key_lesson", thisLesson);
            intent.putExtra("word_view_type", 1);
            finish();
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.layout_button:
                // Unpurchased users see an interstitial before the whole lesson opens; purchased
                // users go straight in.
                if (!shared.isPurchased()){
                    showInterstitialAd(binding.getRoot(), dontCare -> openWordActivity(null));

                }else {
                    openWordActivity(null);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are checked only when AdMob is enabled and the app is not purchased; the list is
        // then rebuilt on every resume, including after returning from WordActivity.
        if (Constants.IS_GOOGLE_ADMOB && !shared.isPurchased())
            checkSplashAd();
        setupWordList();
    }

    @Override
    public void onBackPressed() {
        // Back leaves only while ImageAdsManager.AD_STATE is false; while it is true the press is
        // ignored.
        if (!ImageAdsManager.AD_STATE) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("progress", thisLesson.progress);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
