/*
 * Lists Word rows in a RecyclerView, each drawn by WordViewHolder from a WordListItemBinding.
 * Tapping a row reports the holder's current position to the listener set through
 * setAdapterItemClicked. When built as the saved list, each row shows a bookmark icon instead of
 * an arrow. Tapping that icon opens a confirmation dialog, and its OK button clears the word's
 * bookmarked flag, writes it through DatabaseRepository.updateWord and removes the row. The list
 * passed to the constructor is kept as the same object, so those removals shrink the caller's list
 * too.
 */
package com.welvanor.germanphrases.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.DatabaseRepository;
import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.ClickItemListener;
import com.welvanor.germanphrases.Utils.DialogCallBack;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.DialogDeleteWordBinding;
import com.welvanor.germanphrases.databinding.WordListItemBinding;

import java.util.List;

public class WordsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Backing list for the rows; removals in the saved view are made on it directly.
     */
    List<Word> words;
    Context context;
    ClickItemListener clickListener;
    /**
     * Chooses the saved-list look (bookmark icon, no index) or the regular one (arrow icon,
     * numbered index).
     */
    boolean isSavedList;

    public WordsAdapter(Context mContext, List<Word> words, boolean isSavedList) {
        this.words = words;
        this.context = mContext;
        this.isSavedList = isSavedList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WordListItemBinding binding =  WordListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
       return new WordViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       // The bookmark callback captures this Word, so the confirmed update applies to the word
       // bound here.
       Word word = words.get(position);
       WordViewHolder wordHolder = (WordViewHolder)holder;
       wordHolder.onBind(words.get(position), this.context, isSavedList );
       // setAdapterItemClicked must be called before any row is tapped, because clickListener is
       // used here without a null check. The position reported is the holder's current one.
       holder.itemView.setOnClickListener(v -> {
            clickListener.onClicked(0, holder.getAdapterPosition());
        });
        // Only saved-list rows get a bookmark listener; in the regular list the icon is invisible
        // anyway.
        if (isSavedList){
            wordHolder.binding.icoBookmark.setOnClickListener(v -> {
                // delete the selected word from database
                DialogCallBack callback = () -> {
                    // Setting bookmarked to 0 marks the word unsaved before it is written back.
                    word.bookmarked = 0;
                    DatabaseRepository databaseRepository = new DatabaseRepository(((Activity) context).getApplication());
                    DatabaseRepository.updateWord(word);
                    // Hides the icon at once, before the removal animation runs.
                    wordHolder.binding.icoBookmark.setVisibility(View.INVISIBLE);
                    // the bound position is stale once earlier items were removed
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        this.words.remove(currentPosition);
                        this.notifyItemRemoved(currentPosition);
                    }
                };
                showDeleteDialog(context, callback);
            });
        }
    }

    /**
     * The context must be an Activity, because it is cast for its inflater and finishing check.
     * The OK button runs the callback and then dismisses the dialog, while Cancel only dismisses
     * it.
     */
    private void showDeleteDialog(Context context, DialogCallBack callBack) {
        //loading the binding layout
        LayoutInflater layoutInflater=((Activity) context).getLayoutInflater();
        // Applies the stored language to the context before inflating, so the dialog's strings
        // follow the app's chosen language.
        String language = SharedManager.getInstance(context).getCurrentLanguage();
        LanguageUtil.changeLanguage(context, language);
        DialogDeleteWordBinding dialogBinding = DialogDeleteWordBinding.inflate(layoutInflater);
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogBinding.getRoot()).setCancelable(false).create();
        if (!((Activity) context).isFinishing()) { // this forbids the crashing
            dialog.show();
        }
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Region of handle or listen to buttons and ... of our alert dialog
        dialogBinding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnOk.setOnClickListener(l -> {
            callBack.onGetAction();
            dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        if (this.words.isEmpty()){
            return  0;
        }
       return this.words.size();
    }

    public void setAdapterItemClicked(ClickItemListener itemListener){
        this.clickListener = itemListener;
    }

    static class WordViewHolder extends RecyclerView.ViewHolder{
        WordListItemBinding binding;
        public WordViewHolder(@NonNull  WordListItemBinding mbinding) {
            super(mbinding.getRoot());
            this.binding = mbinding;
        }
        /**
         * Fills one row: the German word, a 1-based index (position 0 shows "1."), and an optional
         * translation. The index is orange when the word has been seen and black otherwise.
         */
        public void onBind(Word word, Context context, boolean isSavedList){
            this.binding.txtEnglish.setText(word.gr_word);
            // we need position not index of word in room
            this.binding.txtIndex.setText(getAdapterPosition()+1+".");
            // The translation appears only when the network check passes; fa_word is used when
            // isValidLanguage holds, en_word otherwise.
            if (mUtil.isNetworkValid(context)) {
                binding.txtPersian.setVisibility(View.VISIBLE);
                this.binding.txtPersian.setText(mUtil.isValidLanguage(context) ? word.fa_word : word.en_word);
            }else{
                binding.txtPersian.setVisibility(View.GONE);
            }
            // Only isSeen equal to 1 turns the index orange; null or any other value leaves it
            // black.
            this.binding.txtIndex.setTextColor(word.isSeen != null && word.isSeen == 1?
                    context.getResources().getColor(R.color.orange) : context.getResources().getColor(R.color.black));
            binding.icoArrow.setVisibility(isSavedList ? View.INVISIBLE : View.VISIBLE);
            binding.icoBookmark.setVisibility(isSavedList ? View.VISIBLE: View.INVISIBLE);
            // Saved-list rows drop the index entirely, since GONE also frees its space.
            if (isSavedList) {
                this.binding.txtIndex.setVisibility(View.GONE);
            }
        }
    }
}
