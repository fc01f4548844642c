/*
 * Shows Level rows as coloured cards with Persian and English names, and marks levels other than
 * id 1 with a crown while the lock conditions hold. Taps are reported as the level id and the
 * position to a ClickItemListener. LevelViewHolder.onBind reads SharedManager and the mUtil checks
 * on every bind, so the crown and the dimming follow the current purchase and first-use state.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.ClickItemListener;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.LevelListItemBinding;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Level> levels;
    Context context;
    ClickItemListener clickListener;

    public LevelAdapter(Context context, List<Level> levels) {
        this.levels = levels;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LevelListItemBinding binding = LevelListItemBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new LevelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder creates only LevelViewHolder, so this check always passes. The click
        // handler reads levels.get(position) when tapped, so it reports the id held at that
        // position at that moment.
        if (viewHolder instanceof LevelViewHolder) {
            ((LevelViewHolder) viewHolder).onBind(levels.get(position), context);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClicked(levels.get(position).id,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (levels.isEmpty())
            return 0;
        return levels.size();
    }

    /**
     * Must be set before any row is tapped, because the click handler calls clickListener
     * directly.
     */
    public void setAdapterItemClicked(ClickItemListener listener) {
        clickListener = listener;
    }

    static class LevelViewHolder extends RecyclerView.ViewHolder {
        LevelListItemBinding binding;

        public LevelViewHolder(LevelListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Level item, Context context) {
            SharedManager manager = SharedManager.getInstance(context);
            // The saved language is applied before any text is set on the views.
            LanguageUtil.changeLanguage(context, manager.getCurrentLanguage());
            binding.catNameFa.setText(item.fa_name);
            binding.catNameEn.setText(item.en_name);
            // INVISIBLE, not GONE, keeps the Persian name's space, so the card layout does not
            // shift between languages.
            binding.catNameFa.setVisibility(mUtil.isValidLanguage(context)?View.VISIBLE:View.INVISIBLE);
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so each
            // level's color must be a form such as "#RRGGBB".
            int color = Color.parseColor(item.color);
            binding.catCard.setCardBackgroundColor(color);
            // Only when Constants.ACTIONBAR_COLOR is the yellow resource are both names set to
            // black_txt; in every other case the layout's text colours stand.
            if(Constants.ACTIONBAR_COLOR == R.color.yellow){
                binding.catNameFa.setTextColor(ContextCompat.getColor(context, R.color.black_txt));
                binding.catNameEn.setTextColor(ContextCompat.getColor(context, R.color.black_txt));
            }

                // The crown shows on every level except id 1 while isNetworkValid holds and
                // nothing is purchased. INVISIBLE keeps its space in the layout.
                if (mUtil.isNetworkValid(context) && !manager.isPurchased() && item.id != 1) {
                    binding.crownIc.setVisibility(View.VISIBLE);
                } else {
                    binding.crownIc.setVisibility(View.INVISIBLE);
                }

                // Dimming also needs first use, and then only levels other than id 1 drop to 0.5
                // alpha. Every other branch sets alpha 1, so a recycled card never stays dimmed.
                if(mUtil.isNetworkValid(context) && !manager.isPurchased() && manager.isFirstUse()) {
                    if (item.id != 1) binding.catCard.setAlpha(0.5f);
                    else binding.catCard.setAlpha(1f);
                }else{
                    binding.catCard.setAlpha(1f);
                }

        }
    }
}
