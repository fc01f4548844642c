/*
 * Shows phrase categories as tiles in a RecyclerView by pairing two lists by position: pcList
 * supplies each tile's image file name and pcdList supplies its title text. onBindViewHolder takes
 * the entry at the same index from both lists and passes them to setValues, which sizes the tile
 * from the device width and then fills it. A click reports the category and its same-index meaning
 * to the listener set through setOnItemClickListener. Both lists are kept by reference, so they
 * must stay aligned while shown.
 */
package com.welvanor.germanphrases.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.germanphrases.R;
import com.welvanor.germanphrases.model.entity.PhraseCategories;
import com.welvanor.germanphrases.model.entity.PhraseCategoriesDictionary;
import com.welvanor.germanphrases.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhraseCategoryAdapter extends RecyclerView.Adapter<PhraseCategoryAdapter.PhraseCategoryViewHolder> {
    private static final String TAG = "PhraseCategoryAdapter";

    private Context mContext;
    private List<PhraseCategories> pcList;
    /**
     * Read in parallel with pcList, but only pcList sets the item count, so this list needs at
     * least as many entries.
     */
    private List<PhraseCategoriesDictionary> pcdList;
    private OnItemClickListener listener;

    public PhraseCategoryAdapter(Context context, List<PhraseCategories> pcList, List<PhraseCategoriesDictionary> pcdList) {
        this.mContext = context;
        this.pcList = pcList;
        this.pcdList = pcdList;
    }

    /**
     * Clicks made before a listener is set, or after it is set to null, are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhraseCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.list_row_phrases_cat, viewGroup, false);
        return new PhraseCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhraseCategoryViewHolder pcHolder, int i) {
        PhraseCategories currentpc = pcList.get(i);
        PhraseCategoriesDictionary pcd = pcdList.get(i);
        setValues(pcHolder, currentpc, pcd);


    }

    @Override
    public int getItemCount() {
        return pcList.size();
    }

    public class PhraseCategoryViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout margin_l, margin_r, margin_t, margin_b;
        private LinearLayout mLayout_container;
        private TextView mPhrase_title;
        private ImageView mPhrase_image;

        public PhraseCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mPhrase_image = itemView.findViewById(R.id.mPhrase_image);
            mPhrase_title = itemView.findViewById(R.id.mPhrase_title);
            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows the row if items move.
                    int position = getAdapterPosition();
                    if (listener != null) {
                        listener.onPhraseItemClick(pcList.get(position), pcdList.get(position).getMeaning());
                    }
                }
            });
        }
    }

    private void setValues(PhraseCategoryViewHolder holder, PhraseCategories phraseCategories, PhraseCategoriesDictionary phraseCD) {
        setDimension(holder);

        // The file name is resolved inside the app's bundled assets under picture/, and Picasso
        // loads it asynchronously into the recycled image view.
        Picasso.get().load("file:///android_asset/picture/" + phraseCategories.getImage()).into(holder.mPhrase_image);
        holder.mPhrase_title.setText(phraseCD.getMeaning());

    }

    private void setDimension(PhraseCategoryViewHolder holder) {
        //Set some deminsion
        int width = Utils.getDeviceWidth(mContext);
        // Example for a device 1080 pixels wide: the margin is 1080/40 = 27, and the container
        // becomes (int)(1080/2.7) = 400 wide and (int)(1080/2.1) = 514 tall.
        int margin = width / 40;

        // Sizes are set again on every bind because recycled holders keep their old params, and
        // the result depends only on the device width.
        holder.mLayout_container.getLayoutParams().width = (int) (width / 2.7);
        holder.mLayout_container.getLayoutParams().height = (int) (width / 2.1);

        holder.margin_l.getLayoutParams().width = margin;
        holder.margin_r.getLayoutParams().width = margin;
        holder.margin_t.getLayoutParams().height = margin;
        holder.margin_b.getLayoutParams().height = margin;
    }


    /**
     * The title argument is the dictionary meaning shown on the tile, not a value read from the
     * category itself.
     */
    public interface OnItemClickListener {
        void onPhraseItemClick(PhraseCategories item, String title);
    }
}
