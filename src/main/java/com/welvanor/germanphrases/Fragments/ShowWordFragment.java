/*
 * Shows one word entry: gr_word, fa_word and en_word in text views, an image loaded with Glide, a
 * list of example sentences, and playable audio for the word and each example. onViewCreated calls
 * initViews, which fills the text, marks the word seen in the database, builds the example list,
 * may prefetch audio, and starts the image load. The image and audio paths share one gate: when
 * isNetworkValid is true and the word is neither purchased nor free data, the image is blurred
 * under a premium overlay and audio taps open the payment dialog. Audio files are stored in the
 * activity's files directory under their own names and are downloaded through DownloadAudioTask
 * only when isFileExist reports them missing.
 */
package com.welvanor.germanphrases.Fragments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Adapters.SentenceAdapter;
import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Sentence;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.DownloadAudioTask;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.PlayAudioManager;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.FragmentShowWordBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class ShowWordFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in onCreateView; every view access goes through it, so each method here needs the view
     * to have been created first.
     */
    private FragmentShowWordBinding binding;
    /**
     * The no-arg constructor keeps this empty Word until onCreate reads it from the arguments.
     */
    Word word = new Word();

    /**
     * Filled by generateExamples for word.word_id; setupExampleAudio reads it, so generateExamples
     * must run first, which is the order initViews uses.
     */
    List<Sentence> sentences = new ArrayList<>();

    SentenceAdapter adapter;
    /**
     * File names for the word's audio, used by index in setupDownload; setupAudios stores one
     * entry, word_id + ".mp3", so word_id 42 gives "42.mp3".
     */
    private List<String> mAudios = new ArrayList<>();
    /**
     * Filled by setupExampleAudio with each sentence's sound name, in the same order as sentences.
     */
    private List<String> exampleVoices = new ArrayList<>();
    /**
     * Assigned in initViews; the image, audio and click paths call isPurchased on it.
     */
    SharedManager shared;
    Activity context;

    /**
     * The failure flags keep a first failure silent: the first failure only sets the flag, and
     * each later one shows the connection snackbar.
     */
    boolean voice_failed = false, image_failed = false, isPLaying=false;

    /**
     * Keeps the word and activity for direct use; newInstance also stores the word in the
     * arguments.
     */
    public ShowWordFragment(Word word, Activity context) {
        this.word = word;
        this.context = context;
    }

    public ShowWordFragment() {
    }

    /**
     * The arguments carry the word, so a fragment the system recreates has it again.
     */
    public static ShowWordFragment newInstance(Word word, Activity context) {
        ShowWordFragment fragment = new ShowWordFragment(word, context);
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, and Word must be Serializable for
        // putSerializable to accept it.
        args.putSerializable("key_word", word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity and the word are taken again here, so a fragment recreated through the
        // no-arg constructor (rotation, process restore) has them too.
        context = requireActivity();
        // Without arguments, word keeps whatever it already holds: the constructor's word, or the
        // empty default.
        if (getArguments() != null) word = (Word) getArguments().getSerializable("key_word");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflate, so any locale change LanguageUtil applies is in place when the
        // layout's strings resolve.
        LanguageUtil.changeLanguage(context, SharedManager.getInstance(context).getCurrentLanguage());
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentShowWordBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Safe only from here on, because initViews reads the binding that onCreateView created.
        initViews();
    }

    private void initViews() {
        shared = SharedManager.getInstance(context);
        binding.txtWord.setText(word.gr_word);
        binding.meanFa.setText(word.fa_word);
        binding.meanEn.setText(word.en_word);

        // boxFa is visible only when isNetworkValid returns true.
        if(!mUtil.isNetworkValid(context)){
            binding.boxFa.setVisibility(View.GONE);
        }
        else{
            binding.boxFa.setVisibility(View.VISIBLE);
        }

        // A null isSeen counts as unseen; the database is written only on the first view, so later
        // views cause no write.
        if(word.isSeen == null || word.isSeen != 1) {
            word.isSeen = 1;
            DatabaseRepository dbRepo = new DatabaseRepository(context.getApplication());
            dbRepo.updateWord(word);
        }
        // A null or 0 bookmarked shows the outline icon; any other value shows the filled one.
        binding.btnBookmark.setImageResource(word.bookmarked != null && word.bookmarked != 0 ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);

        generateExamples();

        // Audio is prepared outside Iran and for purchased or free content; otherwise taps reach
        // the payment dialog.
        if(!mUtil.isNetworkValid(context) || shared.isPurchased() || mUtil.isFreeData(context,word)) {
            // The word audio is fetched and, once ready, played with isClicked true, so it plays
            // as the screen opens.
            setupAudios();
            setupExampleAudio();
        }

        loadWordImage();

        // onClick tells the two views apart by their ids.
        binding.btnBookmark.setOnClickListener(this);
        binding.soundLayout.setOnClickListener(this);

    }

    /**
     * Resets the image area to its loading state with the shimmer running, then either hides
     * everything or starts a Glide load of URL_IMAGE + word.image. The retry button calls it
     * again, so every visibility must be set anew on each call.
     */
    private void loadWordImage(){
        binding.thumbnailImg.setVisibility(View.INVISIBLE);
        binding.wordImage.setVisibility(View.VISIBLE);
        binding.loadingImg.setVisibility(View.VISIBLE);
        binding.loadingImg.startShimmer();

        final String imageUrl = Constants.URL_IMAGE + word.image;
        // When isNetworkValid is false, the whole image area is gone; the shimmer was started but
        // is no longer visible.
        if(!mUtil.isNetworkValid(context)){
            binding.wordImage.setVisibility(View.GONE);
            binding.thumbnailImg.setVisibility(View.GONE);
            binding.loadingImg.setVisibility(View.GONE);
        }
        else {
            binding.thumbnailImg.setVisibility(View.VISIBLE);
            binding.loadingImg.setVisibility(View.VISIBLE);
            // Loads are bound to this fragment, so one still pending when it is removed is dropped.
            // Locked content is neither purchased nor free data.
            if(!shared.isPurchased() && !mUtil.isFreeData(context,word)) {
                // Locked content: show a blurred preview with the premium overlay
                if (context != null)
                    Glide.with(this).load(imageUrl).timeout(5000).error(R.drawable.bg_thumbnail)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Failure on locked content keeps the thumbnail and premium
                                    // overlay and hides the retry button.
                                    binding.thumbnailImg.setVisibility(View.VISIBLE);
                                    binding.loadingImg.setVisibility(View.GONE);
                                    binding.wordImage.setVisibility(View.GONE);
                                    binding.btnRetry.setVisibility(View.GONE);
                                    binding.layoutPremium.setVisibility(View.VISIBLE);
                                    if(!image_failed){
                                        image_failed = true;
                                    }else{
                                        mUtil.showSnackBar(binding.getRoot(),getString(R.string.error_connection),context);
                                    }
                                    binding.btnRetry.setOnClickListener(view -> loadWordImage());
                                    // RenderEffect exists only from API 31 (S); older devices show
                                    // the thumbnail without blur.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        binding.thumbnailImg.setRenderEffect(RenderEffect.createBlurEffect(
                                                20.0f, 20.0f, Shader.TileMode.CLAMP));
                                    }
                                    // Returning false lets Glide go on and put the error drawable
                                    // bg_thumbnail into wordImage.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                    // Success on locked content shows the loaded image, then
                                    // Blurry replaces it with a blurred copy under the premium
                                    // overlay.
                                    binding.thumbnailImg.setVisibility(View.INVISIBLE);
                                    binding.loadingImg.setVisibility(View.GONE);
                                    binding.btnRetry.setVisibility(View.GONE);
                                    binding.wordImage.setVisibility(View.VISIBLE);
                                    binding.wordImage.setImageDrawable(resource);

                                    binding.layoutPremium.setVisibility(View.VISIBLE);
                                    // On locked content, tapping the overlay opens the payment
                                    // dialog instead of revealing the image.
                                    binding.layoutPremium.setOnClickListener(view -> Utils.showPaymentDialog(context));

                                    Bitmap mBitmap = ((BitmapDrawable)resource).getBitmap();
                                    // The bitmap is downscaled by a factor of 2 before a radius-35
                                    // blur, and the result is drawn into wordImage.
                                    Blurry.with(context)
                                            .radius(35)
                                            .sampling(2)
                                            .from(mBitmap)
                                            .into(binding.wordImage);

                                    // Returning true tells Glide the listener handled the result,
                                    // so Glide does not set the unblurred resource afterwards.
                                    return true;
                                }
                            }).into(binding.wordImage);
            }
            else{
                // Purchased or free content has no error drawable; a failure shows the retry
                // button and hides the overlay.
                if (context != null)
                    Glide.with(this).load(imageUrl).timeout(5000)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    binding.thumbnailImg.setVisibility(View.VISIBLE);
                                    binding.loadingImg.setVisibility(View.GONE);
                                    binding.wordImage.setVisibility(View.GONE);
                                    binding.btnRetry.setVisibility(View.VISIBLE);
                                    binding.layoutPremium.setVisibility(View.GONE);
                                    if(!image_failed){
                                        image_failed = true;
                                    }else{
                                        mUtil.showSnackBar(binding.getRoot(),getString(R.string.error_connection),context);
                                    }
                                    binding.btnRetry.setOnClickListener(view -> loadWordImage());
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    binding.wordImage.setVisibility(View.VISIBLE);
                                    binding.wordImage.setImageDrawable(resource);

                                    binding.loadingImg.setVisibility(View.GONE);
                                    binding.btnRetry.setVisibility(View.GONE);
                                    binding.layoutPremium.setVisibility(View.GONE);

                                    // Returning true here too, because the drawable was already
                                    // set by hand just above.
                                    return true;
                                }
                            }).into(binding.wordImage);
            }
        }
    }

    private void generateExamples() {
        // The result is used right away; an empty list hides the whole example card.
        sentences = new DatabaseRepository(context.getApplication()).getExamples(word.word_id);
        if (!sentences.isEmpty()) {
            binding.cardExample.setVisibility(View.VISIBLE);
            setupSentences(sentences);
        } else {
            binding.cardExample.setVisibility(View.GONE);
        }
    }

    private void setupSentences(List<Sentence> sentences) {
        binding.exampleList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SentenceAdapter(context, sentences);
        binding.exampleList.setAdapter(adapter);
        // The row callback passes the row's icon view, its shadow and the position. onClick is
        // true, so a locked word opens the payment dialog and an unlocked one plays the sentence
        // once it is available.
        adapter.setAdapterItemClicked((view, shadow, position) -> downloadExamples(sentences.get(position), view, shadow, true));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bookmark) {
            saveWord();
        } else if (id == R.id.sound_layout) {
            // Starts at index 0 with isClicked true, so the word audio plays and any later entries
            // in mAudios are fetched in turn.
            setupDownload(0, true);
        }
    }

    /**
     * Toggles the bookmark. The in-memory flag changes before the write, and the icon changes only
     * when updateWord returns true. The toast shows only when a bookmark is added.
     */
    private void saveWord() {
        if(word.bookmarked == null || word.bookmarked == 0){
            word.bookmarked = 1;
            DatabaseRepository dbRepo = new DatabaseRepository(context.getApplication());
            if(dbRepo.updateWord(word)){
                binding.btnBookmark.setImageResource(R.drawable.ic_bookmarked);
                Toast.makeText(context, getString(R.string.bookmarked_word), Toast.LENGTH_SHORT).show();
            }
        } else {
            word.bookmarked = 0;
            DatabaseRepository dbRepo = new DatabaseRepository(context.getApplication());
            if(dbRepo.updateWord(word)){
                binding.btnBookmark.setImageResource(R.drawable.ic_bookmark);
            }
        }
    }


    private void setupAudios() {
        // Clearing first keeps repeated calls from stacking duplicate entries.
        mAudios.clear();
        mAudios.add(word.word_id + ".mp3");
        // From initViews this condition always holds, since that call is already gated the same
        // way.
        if (!mUtil.isNetworkValid(context) || shared.isPurchased() || mUtil.isFreeData(context, word)) {
            setupDownload(0, true);
        }
    }

    /**
     * pos must be a valid index into mAudios; an empty list returns at once. A cached file plays
     * directly. A missing one is downloaded when isConnection is true; otherwise the snackbar
     * shows at once, without the first-failure flag the example path uses.
     */
    private void setupDownload(final int pos, final boolean isClicked) {
        if(mUtil.isNetworkValid(context) && !shared.isPurchased() && !mUtil.isFreeData(context, word)) {
            Utils.showPaymentDialog(context);
        } else {
            if (mAudios.isEmpty()) return;
            final String finalAudio = mAudios.get(pos);
            try {
                if (!mUtil.isFileExist(context, finalAudio)) {
                    if (mUtil.isConnection(context)) {
                        final List<String> list = new ArrayList<>();
                        // DownloadAudioTask receives the list as [URL_SOUND + name, name] and
                        // saves into getFilesDir under that name, which isFileExist later checks.
                        list.add(Constants.URL_SOUND + finalAudio);
                        list.add(finalAudio);
                        if (context != null && !context.isDestroyed()) {
                            // executeOnExecutor with THREAD_POOL_EXECUTOR lets downloads run in
                            // parallel, instead of queuing behind other tasks on AsyncTask's
                            // default serial executor.
                            new DownloadAudioTask(context.getFilesDir(), new DownloadAudioTask.AsyncDLResponse() {
                                @Override
                                public void processFinish() {
                                    // Removes the spinner tagged with this pos; the audio plays
                                    // only when isClicked.
                                    showSoundLoading(pos, false);
                                    try {
                                        if (isClicked) {
                                            PlayAudioManager.playAudio(getActivity().getFilesDir() + "/" + finalAudio, binding.icoPlay, binding.shadow);
                                            // The next index is fetched with isClicked false, so
                                            // it downloads without playing. With the single
                                            // "42.mp3" entry, 0 < 0 is false and nothing follows.
                                            if (pos < mAudios.size() - 1)
                                                setupDownload(pos + 1, false);
                                        }
                                    } catch (Exception ex) {
                                        if(getActivity() != null && !getActivity().isDestroyed()){
                                            mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), context);
                                        }
                                        Log.e("TAG", "" + ex.getMessage());
                                    }
                                }

                                @Override
                                public void processStart() {
                                    // Swaps the play icon for a spinner while the download runs.
                                    showSoundLoading(pos, true);
                                }

                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
                        }
                    } else {
                        if(context != null && !context.isDestroyed()){
                            mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), context);
                        }
                    }
                } else {
                    // A cached file plays here whatever isClicked is.
                    PlayAudioManager.playAudio(context.getFilesDir() + "/" + finalAudio, binding.icoPlay, binding.shadow);
                }
            } catch (Exception ex) {
                Log.e("TAG", "" + ex.getMessage());
            }
        }
    }

    /**
     * The tag "loading_sound_" + pos pairs each added spinner with the one removed later for the
     * same pos; the spinner is 25dp square.
     */
    private void showSoundLoading(int pos, boolean showLoading) {
        if (showLoading) {
            ProgressBar progressBar = new ProgressBar(context);
            int dp = mUtil.dpToPx(context, 25);
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(dp, dp));
            progressBar.setTag("loading_sound_" + pos);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            binding.icoPlay.setVisibility(View.GONE);
            binding.bgBtn.addView(progressBar);
        } else {
            binding.icoPlay.setVisibility(View.VISIBLE);
            ProgressBar progressBar = binding.bgBtn.findViewWithTag("loading_sound_" + pos);
            binding.bgBtn.removeView(progressBar);
        }
    }

    /**
     * The casts require the row icon to be an ImageView whose parent is a RelativeLayout, since
     * the spinner uses RelativeLayout params.
     */
    private void showSentenceLoading(View imageView, boolean showLoading) {
        // A prefetch has no row icon, so there is no spinner to show.
        if (imageView == null) return;
        ImageView icon = (ImageView) imageView;
        ViewGroup parent = (ViewGroup) icon.getParent();
        if (showLoading) {
            ProgressBar progressBar = new ProgressBar(context);
            int dp = mUtil.dpToPx(context, 15);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp, dp);
            // Centres the spinner over the hidden icon.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(params);
            // Every example spinner uses the same tag, so removal finds one within this icon's
            // parent only.
            progressBar.setTag("loading_ex");
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            icon.setVisibility(View.GONE);
            parent.addView(progressBar);
        } else {
            icon.setVisibility(View.VISIBLE);
            ProgressBar progressBar = parent.findViewWithTag("loading_ex");
            // Removes the spinner and restores the icon when the download ends.
            parent.removeView(progressBar);
        }
    }

    /**
     * Prefetches only the first sentence's audio, with no views and onClick false; other sentences
     * are fetched when tapped.
     */
    private void setupExampleAudio() {
        if (sentences.isEmpty()) return;
        exampleVoices.clear();
        for (int i = 0; i < sentences.size(); i++) {
            exampleVoices.add(sentences.get(i).sound);
        }
        // With null views, showSentenceLoading returns early, so the prefetch shows no spinner.
        downloadExamples(sentences.get(0), null, null, false);
    }

    /**
     * Same cache-or-download flow as setupDownload, keyed by sentence.sound. A locked prefetch
     * does nothing, while a locked tap opens the payment dialog. A cached file plays only when
     * onClick.
     */
    private void downloadExamples(Sentence sentence, View icon, View shadow, boolean onClick) {
        if(mUtil.isNetworkValid(context) && !shared.isPurchased() && !mUtil.isFreeData(context, word)) {
            if (onClick) {
                Utils.showPaymentDialog(context);
            }
        } else {
            final String voicepath = sentence.sound;
            try {
                if (!mUtil.isFileExist(context, voicepath)) {
                    if (mUtil.isConnection(context)) {
                        final List<String> list = new ArrayList<>();
                        list.add(Constants.URL_SOUND + voicepath);
                        list.add(voicepath);
                        // Starts the download only while the host activity exists and is not
                        // destroyed.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            new DownloadAudioTask(context.getFilesDir(), new DownloadAudioTask.AsyncDLResponse() {
                                @Override
                                public void processFinish() {
                                    showSentenceLoading(icon, false);
                                    try {
                                        if (getActivity() != null && !getActivity().isDestroyed()) {
                                            if (onClick) {
                                                // The sound plays only for a tap; a prefetch just
                                                // leaves the file in the cache.
                                                PlayAudioManager.playAudio(getActivity().getFilesDir() + "/" + voicepath, icon, shadow);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // voice_failed is shared by all example downloads, so one
                                        // failed prefetch makes the next failure of a tap show the
                                        // snackbar.
                                        if (!voice_failed) {
                                            voice_failed = true;
                                        } else {
                                            if(getActivity() != null && !getActivity().isDestroyed()){
                                                mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), context);
                                            }
                                        }
                                        Log.e("TAG", "" + ex.getMessage());
                                    }
                                }

                                @Override
                                public void processStart() {
                                    showSentenceLoading(icon, true);
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
                        }
                    } else {
                        // With no connection, the first miss is silent and later ones show the
                        // connection snackbar.
                        if (!voice_failed) {
                            voice_failed = true;
                        } else {
                            if(context != null && !context.isDestroyed()){
                                mUtil.showSnackBar(binding.getRoot(), getString(R.string.error_connection), context);
                            }
                        }
                    }
                } else if (onClick) {
                    PlayAudioManager.playAudio(context.getFilesDir() + "/" + voicepath, icon, shadow);
                }
            } catch (Exception ex) {
                // Any error reaching here is only logged; the screen is left as it was.
                Log.e("TAG", "" + ex.getMessage());
            }
        }
    }

}
