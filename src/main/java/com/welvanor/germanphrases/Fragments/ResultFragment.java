/*
 * Shows the end-of-session screen with an animated GIF and sends the user on from there. In review
 * mode, only the stop button works, and it goes back. Otherwise, stop reopens the last stored
 * lesson in LessonActivity. Next looks up the first unfinished lesson, starting from the stored
 * last lesson id, on a background executor. It then returns to the UI thread and either shows a
 * payment dialog or opens WordActivity in test mode. The host activity and the shared
 * single-thread executor are held in fields, and the executor is shut down in onDestroyView.
 */
package com.welvanor.germanphrases.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvanor.germanphrases.Activities.LessonActivity;
import com.welvanor.germanphrases.Activities.WordActivity;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.FragmentResultBinding;
import com.bumptech.glide.Glide;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultFragment extends Fragment {
    FragmentResultBinding binding;
    boolean isReview = false;
    /**
     * Single background thread, so the two stages of loadAndOpenTest run one after the other in
     * order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public ResultFragment() {
        // Required empty public constructor
    }

    Lesson nextLesson = null;
    /**
     * Set only by the two-argument constructor; every navigation call and finish() goes through
     * this reference.
     */
    Activity activity;

    public ResultFragment(Activity activity, boolean isReview) {
        this.activity = activity;
        this.isReview = isReview;
    }

    /**
     * The argument Bundle stays empty, because activity and isReview travel through the
     * constructor instead.
     */
    public static ResultFragment newInstance(Activity activity, boolean isReview) {
        ResultFragment fragment = new ResultFragment(activity, isReview);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the stored language before inflating, so the layout's strings resolve in that
        // locale.
        LanguageUtil.changeLanguage(requireActivity(), SharedManager.getInstance(requireActivity()).getCurrentLanguage());
        binding = FragmentResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(requireActivity()).asGif().load(R.drawable.img_done).into(binding.gifResult);

        // The early return keeps the normal stop and next listeners below from being installed in
        // review mode.
        if (isReview) {
            binding.btnNext.setVisibility(View.GONE);
            binding.btnStop.setOnClickListener(v -> activity.onBackPressed());
            return;
        }

        binding.btnStop.setOnClickListener(v -> {
            // Loads the lesson on the click thread and passes it as "key_lesson". Finishing the
            // host removes it from the back stack.
            int lastLessonID = SharedManager.getInstance(activity).getLastLessonID();
            Lesson lesson = new DatabaseRepository(activity.getApplication()).getLesson(lastLessonID);
            Intent intent = new Intent(activity, LessonActivity.class);
            intent.putExtra("key_lesson", lesson);
            activity.startActivity(intent);
            activity.finish();
        });

        binding.btnNext.setOnClickListener(v -> {
            loadAndOpenTest();
        });

    }

    /**
     * Opens WordActivity with the same view type 1 that openTestPage uses, taking the lesson from
     * getLessonForTest.
     */
    private void restartTest() {
        Lesson lesson = getLessonForTest();
        Intent intent = new Intent(activity, WordActivity.class);
        intent.putExtra("key_lesson", lesson);
        intent.putExtra("word_view_type", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    private void loadAndOpenTest() {
        // Complete a task asynchronously
        CompletableFuture<Lesson> future = CompletableFuture.supplyAsync(() -> {
            // First stage runs on the executor and loads the lesson matching the last stored id.
            int lastLessonID = SharedManager.getInstance(requireActivity()).getLastLessonID();
            return new DatabaseRepository(requireActivity().getApplication()).getLesson(lastLessonID);
        }, executor)
                .thenApplyAsync(lesson -> {
                    // Skip lessons that are already completed
                    while (lesson != null && lesson.progress >= lesson.count) {
                        // Example: lesson 5 with progress 10 and count 10 loads lesson 6, and the
                        // loop repeats until it finds a lesson whose progress is below its count.
                        // If getLesson returns null, the loop stops and null is passed on.
                        int nextId = lesson.id + 1;
                        Log.e("lessonCrash", "res: open test in new lesson id: " + nextId);
                        lesson = new DatabaseRepository(activity.getApplication()).getLesson(nextId);
                    }
                    if (lesson != null) {
                        Log.e("lessonCrash", "this class: id= " + lesson.id);
                        Log.e("lessonCrash", "this class: prg= " + lesson.progress);
                        Log.e("lessonCrash", "this class: count= " + lesson.count);
                    }
                    return lesson;
                }, executor);

        // Execute code on the UI thread after completing data retrieval
        future.thenAcceptAsync(result -> {
            // The accept stage runs on the AsyncTask pool, then hops to the UI thread, since
            // opening an activity or a dialog must happen there.
            activity.runOnUiThread(() -> {
                openTestPage(result);
            });
        }, AsyncTask.THREAD_POOL_EXECUTOR);

        // Handle exceptions during asynchronous execution
        future.exceptionally(throwable -> {
            throwable.printStackTrace();
            activity.runOnUiThread(() -> {
            });
            return null;
        });
    }

    private void openTestPage(Lesson result) {
        // The dialog appears only when the network is valid, nothing is purchased, and the lesson
        // is null or its lesson_id is not 1. For example, lesson_id 1 or an offline device opens
        // the test directly.
        if (mUtil.isNetworkValid(activity) && !SharedManager.getInstance(activity).isPurchased() && (result == null || result.lesson_id != 1)) {
            Log.e("lessonCrash", "lesson is not free. ");
            Utils.showPaymentDialog(activity);
        } else {
            Intent intent = new Intent(activity, WordActivity.class);
            intent.putExtra("key_lesson", result);
            intent.putExtra("word_view_type", 1);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    private Lesson getLessonForTest() {
        // The holder lets lambdas assign the result, since captured locals must be effectively
        // final.
        class LessonHolder {
            Lesson thisLesson = null;
        }
        LessonHolder lessonHolder = new LessonHolder();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // A WordActivity host supplies its own current lesson; any other host has the last
            // stored lesson loaded from the database.
            if (activity instanceof WordActivity) {
                lessonHolder.thisLesson = ((WordActivity) activity).thisLesson;
            } else {
                lessonHolder.thisLesson = new DatabaseRepository(activity.getApplication()).getLesson(SharedManager.getInstance(activity).getLastLessonID());
            }
            // Posted to the main looper. The skip-completed walk runs only when fa_name and count
            // are non-null, advancing the id by one until progress is below count.
            handler.post(() -> {
                if (lessonHolder.thisLesson != null && lessonHolder.thisLesson.fa_name != null && lessonHolder.thisLesson.count != null) {
                    boolean unfinishedFound = false;
                    while (!unfinishedFound) {
                        if (lessonHolder.thisLesson.progress < lessonHolder.thisLesson.count) {
                            unfinishedFound = true;
                        } else {
                            int nextId = lessonHolder.thisLesson.id + 1;
                            lessonHolder.thisLesson = new DatabaseRepository(activity.getApplication()).getLesson(nextId);
                        }
                    }
                }
            });
        });
        return lessonHolder.thisLesson;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdownNow interrupts a running stage and drops any stage still queued once the view is
        // gone.
        executor.shutdownNow();
    }
}
