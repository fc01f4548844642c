/*
 * Lists example sentences with the German text on one line and, chosen by mUtil.isNetworkValid,
 * the Persian or English text on the other. A separator is drawn under every row but the last. A
 * tap on the whole row or on its sound area makes the same ClickSentenceListener call with the
 * row's play icon, shadow view and position.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Sentence;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.SentenceListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SentenceAdapter extends RecyclerView.Adapter<SentenceAdapter.SentenceViewHolder> {
    List<Sentence> sentences;
    List<View> sounds = new ArrayList<>();
    Context context;
    ClickSentenceListener clickListener;
    public SentenceAdapter(Context context, List<Sentence> sentences) {
        this.sentences = sentences;
        this.context = context;
    }

    @NonNull
    @Override
    public SentenceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SentenceListItemBinding binding = SentenceListItemBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SentenceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SentenceViewHolder viewHolder, int position) {
        // The flag is true for every position before the last: with 5 sentences, positions 0 to 3
        // show the separator and position 4 hides it.
        viewHolder.onBind(sentences.get(position), context,position<(sentences.size()-1));
        // Both listeners make the identical call, so a tap on the sound area and a tap anywhere
        // else on the row act alike.
        viewHolder.binding.soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked(viewHolder.binding.icoPlay,viewHolder.binding.shadow,position);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked(viewHolder.binding.icoPlay,viewHolder.binding.shadow,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (sentences.isEmpty())
            return 0;
        return sentences.size();
    }

    /**
     * Must be set before any row is tapped, because both handlers call clickListener directly.
     */
    public void setAdapterItemClicked(ClickSentenceListener listener) {
        clickListener = listener;
    }

    static class SentenceViewHolder extends RecyclerView.ViewHolder {
        SentenceListItemBinding binding;

        public SentenceViewHolder(SentenceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Sentence item, Context context , boolean visible) {
            binding.txtGr.setText(item.gr_sntns);
            // When the check fails the second line shows en_sntns; when it passes it shows
            // fa_sntns.
            if (!mUtil.isNetworkValid(context)) {
                binding.txtFa.setText(item.en_sntns);
            } else {
                binding.txtFa.setText(item.fa_sntns);
            }
            // GONE removes the separator's space entirely, so the last row is shorter than the
            // others by the separator's height.
            binding.seprator.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Receives the tapped row's play icon and shadow views and its adapter position, the same for
     * both tap targets.
     */
    public interface ClickSentenceListener{
        public void onClicked(View playButton, View shadow,int pos);
    }
}
