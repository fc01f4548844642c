/*
 * Shows essential entries as cards. Each card pairs an origin-language meaning with the
 * destination-language meaning that has the same essential id, and has two speaker buttons whose
 * taps go to a listener. The constructor splits the given list: entries whose lang equals
 * Constants.DESTINATION_LANG move into a separate list, and the rest stay as rows. Each bind fills
 * the text and sizes, sets speaker or spinner from dlRows, and records the holder for its position
 * in holders. The caller drives download feedback through startDlUI, endDlUI and startScaleAnim,
 * passing the position and lang it got from onItemClick.
 */
package com.welvanor.germanphrases.view.adapter;

import android.content.Context;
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
import com.welvanor.germanphrases.model.entity.EssentialDictionary;
import com.welvanor.germanphrases.util.Constants;
import com.welvanor.germanphrases.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class EssentialAdapter extends RecyclerView.Adapter<EssentialAdapter.EssentialViewHolder> {

    private static final String TAG = "EssentialAdapter";

    private Context mContext;
    private OnItemClickListener listener;

    /**
     * edListOrigin is the list handed to the constructor, kept by reference and trimmed in place.
     * edListDestination is built fresh and holds the removed entries in their original order.
     */
    private List<EssentialDictionary> edListOrigin, edListDestination;

    /**
     * Holds the last holder bound at each adapter position. A holder recycled to another position
     * also stays under its old key until that key is bound again, which is why the public UI
     * methods compare getAdapterPosition with the key.
     */
    private HashMap<Integer, EssentialViewHolder> holders = new HashMap<>();

    /**
     * Rows whose sound is downloading, each as position + lang, so a bind shows the spinner on
     * that row alone.
     */
    private HashSet<String> dlRows = new HashSet<>();

    /**
     * The caller's list loses its destination-language entries here, so it must support
     * Iterator.remove. After this call it holds only the rows.
     */
    public EssentialAdapter(Context context, List<EssentialDictionary> edList){
        this.edListOrigin = edList;
        mContext = context;
        setEdList();
    }

    @NonNull
    @Override
    public EssentialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_essentials, parent, false);
        return new EssentialViewHolder(v);
    }

    /**
     * Binds row i in three steps: text and sizing from the origin entry, spinner state from
     * dlRows, then the holder is recorded so later download calls can reach it.
     */
    @Override
    public void onBindViewHolder(@NonNull EssentialViewHolder essentialViewHolder, int i) {
        setValues(essentialViewHolder, edListOrigin.get(i));
        // A recycled holder may still show another row's download, so both sides follow this row.
        boolean dlOrigin = dlRows.contains(i + Constants.ORIGIN_LANG), dlDest = dlRows.contains(i + Constants.DESTINATION_LANG);
        essentialViewHolder.mSpeaker_origin.setVisibility(dlOrigin ? View.GONE : View.VISIBLE);
        essentialViewHolder.mProgress_origin.setVisibility(dlOrigin ? View.VISIBLE : View.GONE);
        essentialViewHolder.mSpeaker_destination.setVisibility(dlDest ? View.GONE : View.VISIBLE);
        essentialViewHolder.mProgress_dest.setVisibility(dlDest ? View.VISIBLE : View.GONE);

        // Replaces any earlier holder for i, while this holder may still also sit under another
        // key from an earlier bind.
        holders.put(i, essentialViewHolder);
    }

    @Override
    public int getItemCount() {
        // Counts origin rows only, because the constructor has already removed the destination
        // entries.
        return edListOrigin.size();
    }

    private void setEdList() {
        fillEDDestinationList();
    }

    // Moves the destination-language entries out of the origin list
    private void fillEDDestinationList() {
        edListDestination = new ArrayList<>();

        // Iterator.remove drops entries during the walk, where List.remove inside a for-each would
        // throw ConcurrentModificationException. For example, origin A (id 1), destination B (id
        // 1) and origin C (id 2) leave [A, C] as rows and [B] as destinations.
        Iterator<EssentialDictionary> iter = edListOrigin.iterator();

        while(iter.hasNext()){
            EssentialDictionary ed = iter.next();
            if(ed.getLang().equals(Constants.DESTINATION_LANG)){
                edListDestination.add(ed);
                iter.remove();
            }
        }
    }

    private void setValues(EssentialViewHolder essentialViewHolder, EssentialDictionary ed) {
        setDimension(essentialViewHolder);

        // The destination speaker and its spinner get the colorYellow tint again on every bind.
        essentialViewHolder.mSpeaker_destination.setColorFilter(mContext.getResources().getColor(R.color.colorYellow));
        essentialViewHolder.mProgress_dest.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_IN);

        essentialViewHolder.mOrigin_txt.setText(ed.getMeaning());

        // Scans the list on every bind. The first destination entry with the same essential id
        // supplies the text; with no match, it stays empty.
        essentialViewHolder.mDestination_txt.setText("");
        for(EssentialDictionary meaningDestination : edListDestination){
            if(meaningDestination.getEssential_id() == ed.getEssential_id()){
                essentialViewHolder.mDestination_txt.setText(meaningDestination.getMeaning());
                break;
            }
        }
    }

    /**
     * Sizes follow the device width. With width 1080 the margin is 1080/45 = 24, the card is
     * 1080/2.5 = 432 wide and (int)(1080/3.1) = 348 high.
     */
    private void setDimension(EssentialViewHolder essentialViewHolder) {
        int width = Utils.getDeviceWidth(mContext);
        int margin = width /45;

        essentialViewHolder.mLayout_container.getLayoutParams().width = (int) (width / 2.5);
        essentialViewHolder.mLayout_container.getLayoutParams().height = (int) (width / 3.1);

        essentialViewHolder.margin_l.getLayoutParams().width = margin;
        essentialViewHolder.margin_r.getLayoutParams().width = margin;
        essentialViewHolder.margin_t.getLayoutParams().height = margin;
        essentialViewHolder.margin_b.getLayoutParams().height = margin;
    }

    public class EssentialViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSpeaker_destination, mSpeaker_origin;
        private TextView mOrigin_txt, mDestination_txt;
        private LinearLayout mLayout_origin_sound, mLayout_destination_sound, margin_l, margin_r, margin_t, margin_b, mLayout_container;
        private ProgressBar mProgress_dest, mProgress_origin;

        public EssentialViewHolder(@NonNull View itemView) {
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

            // The origin side passes the row's own sound and lang. Position is read at tap time
            // from getAdapterPosition.
            mLayout_origin_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null){
                        listener.onItemClick(edListOrigin.get(position).getSound(), position, edListOrigin.get(position).getLang());
                    }
                }
            });

            // The destination side indexes edListDestination by the row position rather than by
            // essential id. It therefore relies on that list being in the same order as the rows.
            mLayout_destination_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null){
                        listener.onItemClick(edListDestination.get(position).getSound(), position, edListDestination.get(position).getLang());
                    }
                }
            });
        }
    }

    /**
     * The download is recorded before the holder check, so a later bind of this row shows the
     * spinner even if no holder shows the row now. A lang not equal to ORIGIN_LANG takes the
     * destination side.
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
     * Mirrors startDlUI. It clears the key and, if the holder still shows this row, swaps the
     * spinner back to the speaker. Otherwise the next bind restores the speaker from dlRows.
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
     * Plays R.anim.scale on the speaker for the side named by lang. It records nothing, so a row
     * its stored holder no longer shows gets no animation.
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
     * Receives the tapped entry's sound, the row position and the entry's lang. The position and
     * lang are the values the download and animation methods take.
     */
    public interface OnItemClickListener{
        void onItemClick(String sound, int position, String lang);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
