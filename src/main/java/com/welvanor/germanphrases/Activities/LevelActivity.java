/*
 * Shows the lessons of one level in a two-column grid, opens a lesson when it is tapped, and
 * updates that lesson's progress when the lesson screen returns. initViews reads the level from
 * the launching intent's "key_category" extra. onResume then reloads the list from the database
 * each time the screen comes back, rebuilding the adapter and scrolling to the last selected
 * position. The field selected links the click handler to the result callback: a returned result
 * applies only if its position matches the tapped one. Back presses do nothing while
 * ImageAdsManager.AD_STATE is true.
 */
package com.welvanor.germanphrases.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welvanor.germanphrases.Adapters.LessonsAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.ImageAdsManager;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.ActivityLevelBinding;

import java.util.List;

public class LevelActivity extends BaseActivity implements View.OnClickListener {
    ActivityLevelBinding binding;
    Level thisLevel;
    LessonsAdapter adapter;
    List<Lesson> lessons;
    int lastLessonIndex = 0;
    int lessonCount = 0;
    private int limit = 20;
    private int offset = 0;
    /**
     * Position of the last opened lesson. Each reload scrolls here, and the result callback
     * compares the returned "position" extra against it.
     */
    private int selected = 0;
    private boolean loading = true;


    public LevelActivity() {
        // An empty Level is used when the intent carries no "key_category" extra, so initViews can
        // still read its names.
        thisLevel = new Level();
    }

    /**
     * Declared as a field initializer because androidx result launchers must be registered before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (lessons != null) {
                            int position = data.getIntExtra("position", -1);
                            // A missing "progress" defaults to 0, and a 0 is ignored below, so
                            // this callback never resets a lesson's progress to 0.
                            Integer progress = data.getIntExtra("progress", 0);
                            // Example: tapping item 3 sets selected to 3. A result with position 3
                            // and progress 40 then sets lessons[3].progress to 40 and redraws only
                            // that cell.
                            if (position != -1 && position == selected) {
                                if (progress != 0) {
                                    lessons.get(position).progress = progress;
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before inflation so the layout's strings resolve in the chosen
        // language.
        LanguageUtil.changeLanguage(this, SharedManager.getInstance(this).getCurrentLanguage());
        binding = ActivityLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The splash ad is checked only in builds with AdMob enabled and only for users without a
        // purchase.
        if (Constants.IS_GOOGLE_ADMOB && !shared.isPurchased()) {
            checkSplashAd();
        }
        // This runs on every resume, so the grid is rebuilt from stored data even when the result
        // callback made no change.
        setupLessonList();
    }

    private void initViews() {
        setSupportActionBar(binding.tbCat);
        syncActionBar();
        String catTitle;
        if (getIntent().getSerializableExtra("key_category") != null) {
            thisLevel = (Level) getIntent().getSerializableExtra("key_category");
        }

        // When the check passes, the title shows both names. For example, fa_name "A" and en_name
        // "B" give "A (B) " with a trailing space.
        if (mUtil.isValidLanguage(this)) {
            catTitle = thisLevel.fa_name + " (" + thisLevel.en_name + ") ";
        } else {
            catTitle = thisLevel.en_name;
        }
        binding.catTitle.setText(catTitle);

        binding.btnBack.setOnClickListener(this);
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name. getIdentifier returns 0 when
     * the resource is not found, and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Synchronize action bar
     */
    private void syncActionBar() {
        binding.tbCat.setBackgroundColor(ContextCompat.getColor(this, Constants.ACTIONBAR_COLOR));

        // Only the yellow bar colour switches the title, the count and the back icon to dark text;
        // other colours keep the layout defaults.
        if (Constants.ACTIONBAR_COLOR == R.color.yellow) {
            binding.catTitle.setTextColor(ContextCompat.getColor(this, R.color.black_txt));
            binding.txtCount.setTextColor(ContextCompat.getColor(this, R.color.black_txt));
            binding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.black_txt));
        }

    }

    /**
     * Setting up lessons
     */
    private void setupLessonList() {
        runOnUiThread(() -> {
            DatabaseRepository repository = new DatabaseRepository(getApplication());
            lessons = repository.getLessonList(thisLevel.id);
            binding.txtCount.setText(lessons.size() + " " + getString(R.string.lesson));
            // A new adapter is built on each reload, which is why the click handler is attached
            // again below.
            adapter = new LessonsAdapter(activity, lessons, thisLevel);
            binding.lessonList.setLayoutManager(new GridLayoutManager(activity, 2));
            binding.lessonList.setAdapter(adapter);
            binding.lessonList.getLayoutManager().scrollToPosition(selected);

            adapter.setAdapterItemClicked((view, position) -> {
                // In Iran without a purchase, only the lesson with lesson_id 1 opens; the others
                // show the payment dialog.
                if (mUtil.isNetworkValid(this) && !shared.isPurchased() && lessons.get(position).lesson_id != 1) {
                    Utils.showPaymentDialog(activity);
                } else {
                    // selected is set before launching so the result callback accepts this
                    // position.
                    selected = position;
                    openLessonActivity(position);
                }
            });
        });
    }

    private void openLessonActivity(int position) {
        Intent intent = new Intent(this, LessonActivity.class);
        // The result callback reads a "position" extra from the returned intent and compares it
        // with selected.
        intent.putExtra("key_lesson", lessons.get(position));
        intent.putExtra("position", position);
        resultLauncher.launch(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Opens WordActivity with word_view_type 1 for the whole level rather than for a single
     * lesson.
     */
    private void openQuizActivity() {
        Intent intent = new Intent(this, WordActivity.class);
        intent.putExtra("word_view_type", 1);
        intent.putExtra("key_category", thisLevel);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // While AD_STATE is true, back presses are swallowed. The toolbar back button goes through
        // this method too.
        if (!ImageAdsManager.AD_STATE) {
            super.onBackPressed();
        }
    }

}
