/*
 * Shows phrase rows tinted with a caller-given colour. Each row pairs an origin-language meaning
 * with the destination-language meaning that has the same phrase id, and has two speaker buttons
 * whose taps go to a listener. The constructor moves entries whose lang equals
 * Constants.DESTINATION_LANG out of the given list, and the remaining entries become the rows.
 * Each bind fills text, tint and sizes, sets speaker or spinner from dlRows, and records its
 * holder per position. The caller passes a tap's position and lang back to startDlUI, endDlUI and
 * startScaleAnim.
 */
package com.welvanor.germanphrases.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.PhraseDictionary;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder> {

    private static final String TAG = "PhraseAdapter";

    /**
     * Holds the last holder bound at each position. A recycled holder can sit under several keys,
     * so the UI methods first check that its getAdapterPosition still equals the key.
     */
    private HashMap<Integer, PhraseViewHolder> holders = new HashMap<>();

    /**
     * Rows whose sound is downloading, each as position + lang, so a bind shows the spinner on
     * that row alone.
     */
    private HashSet<String> dlRows = new HashSet<>();

    private Context mContext;
    private OnItemClickListener listener;
    /**
     * pdListOrigin is the caller's list trimmed in place. pdListDestination is new and keeps the
     * removed entries in their original order.
     */
    private List<PhraseDictionary> pdListOrigin, pdListDestination;
    /**
     * Hex colour digits without the leading '#', which is added at bind. For example, "FF8800"
     * becomes "#FF8800". Color.parseColor throws IllegalArgumentException on text it cannot parse,
     * so such a value fails on the first bind.
     */
    private String color;

    /**
     * The caller's list loses its destination entries here and must support Iterator.remove.
     */
    public PhraseAdapter(Context context, List<PhraseDictionary> pdList, String color){
        mContext = context;
        this.pdListOrigin = pdList;
        this.color = color;
        setPdList();
    }

    @NonNull
    @Override
    public PhraseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_phrase, parent, false);
        return new PhraseViewHolder(v);
    }

    /**
     * Binds row i: text, tint and sizing first, then spinner state, then the holder is recorded
     * for later download calls.
     */
    @Override
    public void onBindViewHolder(@NonNull PhraseViewHolder phraseViewHolder, int i) {
        setValues(phraseViewHolder, pdListOrigin.get(i));
        // A recycled holder may still show another row's download, so both sides follow this row.
        boolean dlOrigin = dlRows.contains(i + Constants.ORIGIN_LANG), dlDest = dlRows.contains(i + Constants.DESTINATION_LANG);
        phraseViewHolder.mSpeaker_origin.setVisibility(dlOrigin ? View.GONE : View.VISIBLE);
        phraseViewHolder.mProgress_origin.setVisibility(dlOrigin ? View.VISIBLE : View.GONE);
        phraseViewHolder.mSpeaker_destination.setVisibility(dlDest ? View.GONE : View.VISIBLE);
        phraseViewHolder.mProgress_dest.setVisibility(dlDest ? View.VISIBLE : View.GONE);

        // Replaces the earlier holder for i, while this holder may still remain under another key.
        holders.put(i, phraseViewHolder);
    }

    @Override
    public int getItemCount() {
        // Counts only the origin rows left after the constructor's split.
        return pdListOrigin.size();
    }

    private void setPdList() {
        fillPdDestinationList();
    }

    // Moves the destination-language entries out of the origin list
    private void fillPdDestinationList() {
        pdListDestination = new ArrayList<>();

        // Iterator.remove drops entries during the walk, where List.remove inside a for-each would
        // throw ConcurrentModificationException. For example, origin A (id 5), destination B (id
        // 5) leave [A] as rows and [B] as destinations.
        Iterator<PhraseDictionary> iter = pdListOrigin.iterator();

        while(iter.hasNext()){
            PhraseDictionary pd = iter.next();
            if(pd.getLang().equals(Constants.DESTINATION_LANG)){
                pdListDestination.add(pd);
                iter.remove();
            }
        }
    }

    private void setValues(PhraseViewHolder phraseViewHolder, PhraseDictionary pd) {

        setDimension(phraseViewHolder);

        // The speaker icon, destination text and spinner all share this tint, parsed again on
        // every bind.
        phraseViewHolder.mSpeaker_destination.setColorFilter(Color.parseColor("#" + color));
        phraseViewHolder.mDestination_txt.setTextColor(Color.parseColor("#" + color));
        phraseViewHolder.mProgress_dest.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + color), android.graphics.PorterDuff.Mode.SRC_IN);
        phraseViewHolder.mOrigin_txt.setText(pd.getMeaning());

        // The first destination entry with the same phrase id supplies the text; with no match,
        // it stays empty.
        phraseViewHolder.mDestination_txt.setText("");
        for(PhraseDictionary phraseDestination : pdListDestination){
            if(phraseDestination.getPhrase_id() == pd.getPhrase_id()){
                phraseViewHolder.mDestination_txt.setText(phraseDestination.getMeaning());
                break;
            }
        }
    }

    /**
     * With width 1080 the margin is 1080/70 = 15 after integer division, the row is 1080/1.2 = 900
     * wide and (int)(1080/3.1) = 348 high.
     */
    private void setDimension(PhraseViewHolder phraseViewHolder) {
        int width = Utils.getDeviceWidth(mContext);
        int margin = width /70;

        phraseViewHolder.mLayout_container.getLayoutParams().width = (int) (width / 1.2);
        phraseViewHolder.mLayout_container.getLayoutParams().height = (int) (width / 3.1);

        phraseViewHolder.margin_l.getLayoutParams().width = margin;
        phraseViewHolder.margin_r.getLayoutParams().width = margin;
        phraseViewHolder.margin_t.getLayoutParams().height = margin;
        phraseViewHolder.margin_b.getLayoutParams().height = margin;
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSpeaker_destination, mSpeaker_origin;
        private TextView mOrigin_txt, mDestination_txt;
        private LinearLayout mLayout_origin_sound, mLayout_destination_sound, margin_l, margin_r, margin_t, margin_b, mLayout_container;
        private ProgressBar mProgress_dest, mProgress_origin;

        public PhraseViewHolder(@NonNull View itemView) {
            super(itemView);

            mSpeaker_destination = itemView.findViewById(R.id.mSpeaker_destination);
            mSpeaker_origin = itemView.findViewById(R.id.mSpeaker_origin);
            mOrigin_txt = itemView.findViewById(R.id.mOrigin_txt);
            mDestination_txt = itemView.findViewById(R.id.mDestination_txt);
            mLayout_origin_sound = itemView.findViewById(R.id.mLayout_origin_sound);
            mLayout_destination_sound = itemView.findViewById(R.id.mLayout_destination_sound);

            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);

            mProgress_dest = itemView.findViewById(R.id.mProgress_dest);
            mProgress_origin = itemView.findViewById(R.id.mProgress_origin);

            // The origin side passes this row's own sound and lang. Position is read at tap time
            // from getAdapterPosition.
            mLayout_origin_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null){
                        listener.onItemClick(pdListOrigin.get(position).getSound(), position, pdListOrigin.get(position).getLang());
                    }
                }
            });

            // The destination side indexes pdListDestination by row position rather than by phrase
            // id. It relies on that list following the row order.
            mLayout_destination_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null){
                        listener.onItemClick(pdListDestination.get(position).getSound(), position, pdListDestination.get(position).getLang());
                    }
                }
            });
        }
    }

    /**
     * The key is added before the holder check, so a row not shown by its stored holder still gets
     * its spinner at the next bind. A lang not equal to ORIGIN_LANG selects the destination side.
     */
    public void startDlUI(int position, String lang){
        dlRows.add(position + lang);
        // The holder stored for this position may show another row by now; its bind shows this.
        if (holders.get(position).getAdapterPosition() != position) return;
        if(lang.equals(Constants.ORIGIN_LANG)){
            holders.get(position).mSpeaker_origin.setVisibility(View.GONE);
            holders.get(position).mProgress_origin.setVisibility(View.VISIBLE);
        }else{
            holders.get(position).mSpeaker_destination.setVisibility(View.GONE);
            holders.get(position).mProgress_dest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the key first. If the holder no longer shows this row, the next bind shows the
     * speaker instead of the spinner.
     */
    public void endDlUI(int position, String lang){
        dlRows.remove(position + lang);
        if (holders.get(position).getAdapterPosition() != position) return;
        if(lang.equals(Constants.ORIGIN_LANG)){
            holders.get(position).mSpeaker_origin.setVisibility(View.VISIBLE);
            holders.get(position).mProgress_origin.setVisibility(View.GONE);
        }else{
            holders.get(position).mSpeaker_destination.setVisibility(View.VISIBLE);
            holders.get(position).mProgress_dest.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only when the stored holder still shows this position. Nothing is recorded, so a
     * skipped animation is not replayed on bind.
     */
    public void startScaleAnim(int position, String lang) {
        if (holders.get(position).getAdapterPosition() != position) return;
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.scale);
        if(lang.equals(Constants.ORIGIN_LANG)){
            holders.get(position).mSpeaker_origin.startAnimation(anim);
        }else{
            holders.get(position).mSpeaker_destination.startAnimation(anim);
        }
    }

    /**
     * Receives the tapped entry's sound, the row position and the entry's lang.
     */
    public interface OnItemClickListener{
        void onItemClick(String sound, int position, String lang);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
