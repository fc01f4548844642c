/*
 * Shows a list of Lesson rows, each with a number or a crown icon, a name, a word count, a
 * duration and a progress bar the user cannot drag, and reports taps to a ClickItemListener.
 * onBindViewHolder hands each lesson to LessonViewHolder.onBind. onBind reads the SharedManager
 * flags and the mUtil checks again at every bind, so the locked and unlocked looks follow the
 * current purchase and first-use state. It then styles the card by the lesson's truncated
 * completion percentage. setAdapterItemClicked must be called before the first tap, since the
 * click handler calls the listener directly.
 */
package com.welvanor.germanphrases.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.Data.Entity.Lesson;
import com.welvanor.germanphrases.Data.Entity.Level;
import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.Utils.ClickItemListener;
import com.welvanor.germanphrases.Utils.LanguageUtil;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;
import com.welvanor.germanphrases.databinding.LessonListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class LessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The constructor replaces this list with the caller's own list object, so the adapter shows
     * whatever that list holds when RecyclerView next binds.
     */
    List<Lesson> lessonList = new ArrayList<>();
    Context context;
    ClickItemListener clickListener;
    Level level;
    /**
     * getItemViewType returns one of these two codes, and a null entry in lessonList selects
     * TYPE_AD.
     */
    int TYPE_ITEM = 1001;
    int TYPE_AD = 1002;

    public LessonsAdapter(Context context, List<Lesson> lessonList, Level level) {
        this.lessonList = lessonList;
        this.context = context;
        this.level = level;
    }

    @Override
    public int getItemViewType(int position) {
        if (lessonList.get(position) == null){
            return TYPE_AD;
        }else{
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LessonListItemBinding binding = LessonListItemBinding
                    .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new LessonViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only LessonViewHolder. The click
        // handler is replaced on each bind and sends the lesson id and the bound position: a tap
        // on the third row, holding lesson id 7, gives onClicked(7, 2).
        Lesson lesson = lessonList.get(position);
        ((LessonViewHolder) viewHolder).onBind( lesson,context,level);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClicked(lesson.id,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lessonList.isEmpty())
            return 0;
        return lessonList.size();
    }

    /**
     * The handlers read clickListener at tap time, so a later call also changes the target for
     * rows that are already bound.
     */
    public void setAdapterItemClicked(ClickItemListener listener) {
        clickListener = listener;
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        LessonListItemBinding binding;

        public LessonViewHolder(LessonListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onBind(Lesson item, Context context,Level level) {
            // The locale is applied first so that the R.string lookups below resolve in the saved
            // language.
            LanguageUtil.changeLanguage(context, SharedManager.getInstance(context).getCurrentLanguage());

            SharedManager manager = SharedManager.getInstance(context);
            // The shown number comes from the holder's adapter position, not from item.id: the row
            // at position 0 shows "1" whatever its id.
            int pos = getAbsoluteAdapterPosition();
            binding.txtNum.setText(String.valueOf(pos + 1));
            binding.txtName.setText(mUtil.isValidLanguage(context) ? item.fa_name : item.en_name);

                // Locked look: when isNetworkValid holds, nothing is purchased and it is the first
                // use, only lesson id 1 keeps full alpha and its number. All other lessons are
                // dimmed to 0.5 and show the crown in place of their number. The inner isFirstUse
                // check is already true on this branch, so lesson id 1 is animated here on every
                // bind.
                if(mUtil.isNetworkValid(context) && !manager.isPurchased() && manager.isFirstUse()) {
                    if (item.id == 1) {
                        binding.txtNum.setVisibility(View.VISIBLE);
                        binding.crownIc.setVisibility(View.GONE);
                        binding.lessonCard.setAlpha(1f);
                        if (manager.isFirstUse()) {
                            mUtil.animateView(binding.lessonCard);
                        }
                    } else {
                        binding.lessonCard.setAlpha(0.5f);
                        binding.txtNum.setVisibility(View.GONE);
                        binding.crownIc.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Outside that state every card gets full alpha back. The crown still replaces
                    // the number on lessons other than id 1 while isNetworkValid holds and nothing
                    // is purchased, so only the dimming depends on first use.
                    binding.lessonCard.setAlpha(1f);
                    if (mUtil.isNetworkValid(context) && !manager.isPurchased() && item.id != 1) {
                        binding.txtNum.setVisibility(View.GONE);
                        binding.crownIc.setVisibility(View.VISIBLE);
                    } else {
                        binding.txtNum.setVisibility(View.VISIBLE);
                        binding.crownIc.setVisibility(View.GONE);
                    }
                }

            binding.txtWords.setText(item.count + " " + context.getResources().getString(R.string.word));
            // The percentage is integer and truncated: 7 of 20 words gives 700 / 20 = 35, and 2 of
            // 3 gives 200 / 3 = 66.
            int progress = item.progress * 100 / item.count;
            // The bar's maximum is the word count, so its value is measured in words, not in
            // percent.
            binding.seekBar.setMax(item.count);
            binding.seekBar.setProgress(item.progress, true);
            binding.txtPercent.setText(progress + "%");
            binding.txtTime.setText(item.duration + " "+context.getString(R.string.minute));
            // Returning true consumes every touch, so the bar only shows progress and cannot be
            // moved by the user.
            binding.seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Each look below is also set back, so a recycled card never keeps another lesson's.
            if (progress != 0) {
                binding.lessonCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                binding.lessonCard.setElevation(3);
            } else {
                binding.lessonCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.whiteBg));
                binding.lessonCard.setElevation(mUtil.dpToPx(context, 1));
            }
            // Only a truncated value of exactly 100 selects the finished look. That look fills the
            // bar to count, sets "100%" and turns the label and the number card blue.
            if (progress == 100) {
                binding.seekBar.setProgress(item.count, true);
                binding.txtPercent.setText("100%");
                binding.txtPercent.setTextColor(context.getResources().getColor(R.color.blue));
                binding.cardNum.setCardBackgroundColor(context.getResources().getColor(R.color.blue));

                // Recolours the fill layer progress_barr to blue. It expects that layer to be a
                // ScaleDrawable around a ShapeDrawable or a GradientDrawable; any other shape is
                // left unchanged. mutate() keeps the change to this bar, not every bar of the
                // resource.
                LayerDrawable drawable =  (LayerDrawable) binding.seekBar.getProgressDrawable().mutate();
                Drawable progressbar = drawable.findDrawableByLayerId(R.id.progress_barr);
                if (progressbar != null && progressbar instanceof ScaleDrawable) {
                    ScaleDrawable scaleBarDrawable = (ScaleDrawable)progressbar;
                    Drawable shapeDrawable = scaleBarDrawable.getDrawable();
                    if (shapeDrawable instanceof ShapeDrawable) {
                        Paint paintDr = ((ShapeDrawable)shapeDrawable).getPaint();
                        paintDr.setColor(ContextCompat.getColor(context, R.color.blue));
                    }else if(shapeDrawable instanceof GradientDrawable){
                        ((GradientDrawable) shapeDrawable).setColor(ContextCompat.getColor(context, R.color.blue));
                    }
                    scaleBarDrawable.invalidateSelf();
                    drawable.invalidateSelf();
                }
            } else {
                // For unfinished lessons the colours go back to orange, and a fresh seekbar_level
                // drawable replaces the bar's drawable. The fresh drawable drops any blue fill
                // that a recycled holder kept from the branch above.
                binding.txtPercent.setTextColor(context.getResources().getColor(R.color.orange));
                binding.cardNum.setCardBackgroundColor(context.getResources().getColor(R.color.orange));
                binding.seekBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.seekbar_level));
            }
        }
    }
}
