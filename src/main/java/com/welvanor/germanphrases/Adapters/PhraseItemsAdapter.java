/*
 * Lists phrases, where each row is a map from a language key to a Phrase. The key "german" fills
 * one line, and "persian" or "english", chosen by mUtil.isNetworkValid, fills the other. Each line
 * has its own sound button. The button passes the matching Phrase, with that button's play icon
 * and shadow views, to a ClickPhraseListener, and the adapter plays nothing itself.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Phrase;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.PhraseListItemBinding;

import java.util.HashMap;
import java.util.List;

public class PhraseItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each map needs the "german" key and whichever of "persian" or "english" the check selects,
     * since onBind reads .sentence from both and a missing key throws NullPointerException.
     */
    List<HashMap<String,Phrase>> phrases;
    Context context;
    ClickPhraseListener clickListener;

    public PhraseItemsAdapter(Context context, List<HashMap<String,Phrase>> phrases) {
        this.phrases = phrases;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PhraseListItemBinding binding = PhraseListItemBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PhraseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PhraseViewHolder) {
            ((PhraseViewHolder) viewHolder).onBind(phrases.get(position), context);
            ((PhraseViewHolder) viewHolder).binding.soundLyFa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String , Phrase> hash = phrases.get(position);
                    // A null row is ignored on tap. The key is chosen again at tap time, so it
                    // follows the check's current result rather than the one used when the text
                    // was bound.
                    if(hash != null) {
                        // The upper sound button picks "persian" or "english" by
                        // mUtil.isNetworkValid, as the text in onBind does.
                        Phrase item = hash.get(mUtil.isNetworkValid(context)?"persian":"english");
                        clickListener.onClicked(item, ((PhraseViewHolder) viewHolder).binding.icoPlayFa,((PhraseViewHolder) viewHolder).binding.shadowFa);
                    }
                }
            });
            ((PhraseViewHolder) viewHolder).binding.soundLyGr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String , Phrase> hash = phrases.get(position);
                    if(hash != null) {
                        // The German button uses the "german" entry whatever the check returns, so
                        // only the upper button changes with it.
                        Phrase item = hash.get("german");
                        clickListener.onClicked(item, ((PhraseViewHolder) viewHolder).binding.icoPlayGr,((PhraseViewHolder) viewHolder).binding.shadowGr);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (phrases.isEmpty())
            return 0;
        return phrases.size();
    }

    /**
     * Must be set before either sound button is tapped, since both handlers call clickListener
     * directly.
     */
    public void setAdapterItemClicked(ClickPhraseListener listener) {
        clickListener = listener;
    }

    static class PhraseViewHolder extends RecyclerView.ViewHolder {
        PhraseListItemBinding binding;

        public PhraseViewHolder(PhraseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(HashMap<String,Phrase> item, Context context) {
            // The saved language is applied first. Both get calls here read .sentence on the
            // result, so both keys must be present.
            LanguageUtil.changeLanguage(context, SharedManager.getInstance(context).getCurrentLanguage());
            binding.txtGr.setText(item.get("german").sentence);
            binding.txtFa.setText(item.get(mUtil.isNetworkValid(context)?"persian":"english").sentence);
        }
    }

    /**
     * Receives the chosen Phrase together with the play icon and shadow views of the tapped
     * button, so the receiver can change that button's look while it handles the sound.
     */
    public interface ClickPhraseListener{
        public void onClicked(Phrase phrase , View icon , View shadow);
    }
}
