/*
 * Shows the phrases of one category chosen on an earlier screen, three phrases per list row, and
 * plays each phrase's audio on tap. The category comes from the launching intent in initViews, and
 * each onResume reloads its phrases from the database and rebuilds the adapter. A tap either opens
 * the payment dialog or goes to setupDownload, which plays a cached file or downloads it first.
 * While a download runs, showSoundLoading swaps the tapped play button for a spinner.
 */
package com.welvanor.germanphrases.Activities;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanor.germanphrases.Adapters.PhraseItemsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Data.Entity.Phrase;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.DownloadAudioTask;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.PlayAudioManager;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityPhraseBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhraseActivity extends BaseActivity implements View.OnClickListener {
    ActivityPhraseBinding binding;
    PhraseItemsAdapter adapter;

    List<Phrase> phrases = new ArrayList<>();
    /**
     * Each map is one list row, keyed by the language of its phrases; the list is cleared and
     * refilled on every resume.
     */
    List<HashMap<String, Phrase>> phraseItems = new ArrayList<>();
    int adsTurn = 1;
    /**
     * Stays null when the intent has no "selected_phrase_cat" extra; then the title is left
     * unchanged.
     */
    Level category = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityPhraseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        if (getIntent().getSerializableExtra("selected_phrase_cat") != null) {
            category = (Level) getIntent().getSerializableExtra("selected_phrase_cat");
        }
        if (category != null) {
            // The title uses fa_name when mUtil.isNetworkValid returns true and en_name otherwise.
            binding.txtTitle.setText(mUtil.isNetworkValid(PhraseActivity.this) ? category.fa_name : category.en_name);
        }

        binding.btnBack.setOnClickListener(this);
    }

    private void setupPhrases() {
        phrases = new DatabaseRepository(getApplication()).getPhrases(category.id);
        phraseItems.clear();
        // collects the phrases into maps keyed by language, three entries per list item
        HashMap<String, Phrase> phrase = new HashMap<>();
        // The first row takes three phrases from the counter; each later row takes one in the else
        // branch plus two more from the reset counter. With 7 phrases the rows are [0,1,2],
        // [3,4,5], [6]. Two phrases with the same language in one row keep only the later one.
        int counter = 3;
        for (int i = 0; i < phrases.size(); i++) {
            if (counter > 0) {
                phrase.put(phrases.get(i).language, phrases.get(i));
                counter--;
            } else {
                phraseItems.add(phrase);
                phrase = new HashMap<>();
                phrase.put(phrases.get(i).language, phrases.get(i));
                counter = 2;
            }
        }
        // Adds the last, partly filled row; it is empty only when there are no phrases at all.
        if (!phrase.isEmpty()) phraseItems.add(phrase);

        adapter = new PhraseItemsAdapter(this, phraseItems);
        binding.phrasesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.phrasesList.setAdapter(adapter);

        adapter.setAdapterItemClicked((item, play, icon) -> {
            // Playback is allowed when mUtil.isNetworkValid is false or the user has purchased;
            // otherwise the payment dialog opens.
            if (!mUtil.isNetworkValid(PhraseActivity.this) || shared.isPurchased()) {
                setupDownload(item.sound, play, icon);
            } else {
                Utils.showPaymentDialog(activity);
            }
        });
    }

    /**
     * Does nothing for an empty sound name. A file already under getFilesDir() plays at once;
     * otherwise it is downloaded there first, and only when a connection is available.
     */
    private void setupDownload(String sound, View play, View icon) {
        if (!sound.isEmpty()) {
            try {
                if (mUtil.isFileExist(this, sound)) {
                    PlayAudioManager.playAudio(getFilesDir() + "/" + sound, play, icon);
                } else {
                    if (mUtil.isConnection(PhraseActivity.this)) {
                        // The task gets the remote URL first and the bare file name second.
                        List<String> urls = new ArrayList<>();
                        urls.add(Constants.URL_SOUND + sound);
                        urls.add(sound);
                        // No task is started once the activity is destroyed.
                        if (!isDestroyed()) {
                            DownloadAudioTask task = new DownloadAudioTask(getFilesDir(), new DownloadAudioTask.AsyncDLResponse() {
                                @Override
                                public void processFinish() {
                                    // Restores the play button before playing, so the spinner is
                                    // also removed when playback throws.
                                    showSoundLoading(play, false);
                                    try {
                                        PlayAudioManager.playAudio(getFilesDir() + "/" + sound, play, icon);
                                    } catch (Exception e) {
                                        if (!isDestroyed()){
                                            mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), PhraseActivity.this);
                                        }
                                        Log.e("TAG", e.getMessage() + "");
                                    }
                                }

                                @Override
                                public void processStart() {
                                    showSoundLoading(play, true);
                                }
                            });
                            // Runs on the shared thread pool, so several downloads can run at the
                            // same time.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
                        }
                    } else {
                        if (!isDestroyed()){
                            mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), PhraseActivity.this);
                        }
                    }
                }
            } catch (Exception e) {
                if (!isDestroyed()){
                    mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), PhraseActivity.this);
                }
                Log.e("TAG", e.getMessage() + "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad check runs on each resume, only with AdMob enabled and no purchase.
        if (Constants.IS_GOOGLE_ADMOB && !shared.isPurchased()) {
            checkSplashAd();
        }
        // Runs on each resume, so returning to the screen reloads the phrases from the database.
        setupPhrases();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while ImageAdsManager.AD_STATE is true.
        if (!ImageAdsManager.AD_STATE) super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Expects view to be an ImageView inside a ViewGroup. The spinner is tagged "loading_ex" so
     * the hide call can find it again in the same parent.
     */
    private void showSoundLoading(View view, boolean showLoading) {
        ImageView play_button = (ImageView) view;
        ViewGroup viewGroup = (ViewGroup) play_button.getParent();
        if (showLoading) {
            ProgressBar progressBar = new ProgressBar(this);
            // Converts 15 dp to pixels, so the spinner is the same physical size on all screen
            // densities.
            int loadingSize = mUtil.dpToPx(this,15);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(params);
            progressBar.setTag("loading_ex");
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            play_button.setVisibility(View.GONE);
            viewGroup.addView(progressBar);
        } else {
            play_button.setVisibility(View.VISIBLE);
            // Finds the first view tagged "loading_ex" under this parent and removes it.
            ProgressBar progressBar = viewGroup.findViewWithTag("loading_ex");
            viewGroup.removeView(progressBar);
        }
    }

}
