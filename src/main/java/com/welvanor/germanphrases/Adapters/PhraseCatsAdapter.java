/*
 * Shows phrase categories, held as Level objects, as cards with a name in the current language, an
 * icon loaded from the app's assets and a background colour parsed from the level. Taps are
 * reported as the category id and the position to a ClickItemListener, which must be set through
 * setAdapterItemClicked before any tap.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.Utils.ClickItemListener;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.PhraseCatItemBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class PhraseCatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Level> phrases;
    Context context;
    ClickItemListener clickListener;

    public PhraseCatsAdapter(Context context, List<Level> levels) {
        this.phrases = levels;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PhraseCatItemBinding binding = PhraseCatItemBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new LevelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This is this class's own nested LevelViewHolder, the only holder onCreateViewHolder
        // creates, so the check always passes.
        if (viewHolder instanceof LevelViewHolder) {
            ((LevelViewHolder) viewHolder).onBind(phrases.get(position), context);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at tap time from the category now at the captured position.
                    clickListener.onClicked(phrases.get(position).id,position);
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

    public void setAdapterItemClicked(ClickItemListener listener) {
        clickListener = listener;
    }

    static class LevelViewHolder extends RecyclerView.ViewHolder {
        PhraseCatItemBinding binding;

        public LevelViewHolder(PhraseCatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Level item, Context context) {
            // The saved language is applied before the name is chosen, so isValidLanguage decides
            // between fa_name and en_name.
            LanguageUtil.changeLanguage(context, SharedManager.getInstance(context).getCurrentLanguage());
            binding.txtName.setText(mUtil.isValidLanguage(context)?item.fa_name:item.en_name);
            // The icon path is built from the id: id 3 loads phrases/ph_3.png from the assets.
            // Glide loads it asynchronously and replaces any earlier request on the same ImageView
            // when the holder is rebound.
            Glide.with(context)
                    .load("file:///android_asset/phrases/ph_"+item.id+".png")
                    .into(binding.catIcon);
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            int color = Color.parseColor(item.color);
            binding.catCard.setCardBackgroundColor(color);
        }
    }

}
