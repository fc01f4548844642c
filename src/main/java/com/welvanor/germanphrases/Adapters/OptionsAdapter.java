/*
 * Runs one multiple-choice question. Each Word in the list is an option, and the one whose id
 * equals mainWord's id is the right answer. The first tap on any option turns it green or red and
 * reports 1 or 0 with the position. The shared selected flag then blocks all further answers.
 * showNotAnsweredState reveals the right option through its binding, which was saved when that
 * option was bound, and locks the question the same way.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Word;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.ClickItemListener;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.TestListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    List<Word> words = new ArrayList<>();
    Context context;
    /**
     * This is the binding of the row holding the right answer, saved in onBindViewHolder. It stays
     * null until that row has been bound at least once.
     */
    TestListItemBinding rightOptView;
    Word mainWord;
    ClickItemListener clickListener;
    /**
     * The flag is shared by all rows. It is set by the first answer or by showNotAnsweredState and
     * is never cleared here, so one adapter instance serves exactly one question.
     */
    boolean selected = false;
    String testType;

    public OptionsAdapter(Context context, Word mainWord, List<Word> words , String testType) {
        this.words = words;
        this.context = context;
        this.mainWord = mainWord;
        this.testType = testType;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        TestListItemBinding binding = TestListItemBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new OptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder viewHolder, int position) {
        viewHolder.onBind(words.get(position), context, testType);

        // With options of ids 4, 9 and 12 and a mainWord id of 9, the second row's binding is the
        // one kept here.
        if (words.get(position).id == mainWord.id){
            rightOptView = viewHolder.binding;
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap on any row is handled; every later tap finds selected true
                // and does nothing.
                if(!selected){
                    boolean isTrue = false;
                    selected = true;
                    if (words.get(position).id == mainWord.id){
                        viewHolder.binding.bg.setBackground(context.getResources().getDrawable(R.drawable.box_right));
                        viewHolder.binding.optText.setTextColor(context.getResources().getColor(R.color.green_right));
                        isTrue = true;
                    }else{
                        viewHolder.binding.bg.setBackground(context.getResources().getDrawable(R.drawable.box_wrong));
                        viewHolder.binding.optText.setTextColor(context.getResources().getColor(R.color.red_wrong));
                    }
                    // The listener's first argument carries the result, 1 for right and 0 for
                    // wrong: a wrong tap on the first row gives onClicked(0, 0).
                    clickListener.onClicked(isTrue?1:0,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (words.isEmpty())
            return 0;
        return words.size();
    }

    public void setAdapterItemClicked(ClickItemListener listener) {
        clickListener = listener;
    }

    /**
     * Does nothing, and leaves selected unchanged, when the right row was never bound. Otherwise
     * it marks that row with box_right and white text, unlike the green_right text of a correct
     * tap, and blocks later taps.
     */
    public void showNotAnsweredState(){
        if (rightOptView != null){
            rightOptView.bg.setBackground(context.getResources().getDrawable(R.drawable.box_right));
            rightOptView.optText.setTextColor(context.getResources().getColor(R.color.white));
            selected = true;
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        TestListItemBinding binding;

        public OptionViewHolder(TestListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Word item, Context context ,String testType) {

            if (!mUtil.isNetworkValid(context)) {
                // When the network check fails, every test type shows en_word. When it passes,
                // a testType containing "FaEn" shows gr_word and the others fa_word.
                binding.optText.setText(item.en_word);
            } else {
                binding.optText.setText(testType.contains("FaEn")?item.gr_word:item.fa_word);
            }
        }
    }
}
