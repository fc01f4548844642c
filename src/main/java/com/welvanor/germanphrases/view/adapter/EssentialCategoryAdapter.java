/*
 * Lists essential categories as cards, each with an asset picture and a title, and reports a
 * tapped card to a listener. ecList and ecdList are paired by index: row i takes its image from
 * ecList.get(i) and its title from ecdList.get(i). ecList alone sets the row count, so ecdList
 * needs at least as many entries. The lists are kept by reference and not changed.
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
import com.welvanor.germanphrases.model.entity.EssentialCategories;
import com.welvanor.germanphrases.model.entity.EssentialCategoriesDictionary;
import com.welvanor.germanphrases.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EssentialCategoryAdapter extends RecyclerView.Adapter<EssentialCategoryAdapter.EssentialCategoryViewHolder> {

    public static final String TAG = "EssentialCategoryAdapter";

    private Context mContext;
    private List<EssentialCategories> ecList;
    private List<EssentialCategoriesDictionary> ecdList;
    private OnItemClickListener listener;

    public EssentialCategoryAdapter(Context context, List<EssentialCategories> ecList, List<EssentialCategoriesDictionary> ecdList){

        mContext = context;
        this.ecList = ecList;
        this.ecdList = ecdList;
    }

    @NonNull
    @Override
    public EssentialCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_essentials_cat, parent, false);
        return new EssentialCategoryViewHolder(v);
    }

    /**
     * Each bind sizes the card, then loads the picture and sets the title for position i.
     */
    @Override
    public void onBindViewHolder(@NonNull EssentialCategoryViewHolder essentialCategoryViewHolder, int i) {
        setValues(essentialCategoryViewHolder, ecList.get(i), ecdList.get(i));
    }

    @Override
    public int getItemCount() {
        return ecList.size();
    }

    private void setValues(EssentialCategoryViewHolder essentialCategoryViewHolder, EssentialCategories ec, EssentialCategoriesDictionary ecd) {
        setDimension(essentialCategoryViewHolder);

        Picasso.get().load("file:///android_asset/picture/" + ec.getSingle_image()).into(essentialCategoryViewHolder.mEssential_image);
        essentialCategoryViewHolder.mEssential_title.setText(ecd.getMeaning());
    }

    /**
     * With width 1080 the margin is 1080/60 = 18, the card is (int)(1080/3.7) = 291 wide and
     * (int)(1080/2.98) = 362 high.
     */
    private void setDimension(EssentialCategoryViewHolder essentialCategoryViewHolder) {

        int width = Utils.getDeviceWidth(mContext);
        int margin = width /60;
        essentialCategoryViewHolder.mLayout_container.getLayoutParams().width = (int) (width / 3.7);
        essentialCategoryViewHolder.mLayout_container.getLayoutParams().height = (int) (width / 2.98);

        essentialCategoryViewHolder.margin_l.getLayoutParams().width = margin;
        essentialCategoryViewHolder.margin_r.getLayoutParams().width = margin;
        essentialCategoryViewHolder.margin_t.getLayoutParams().height = margin;
        essentialCategoryViewHolder.margin_b.getLayoutParams().height = margin;
    }

    public class EssentialCategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView mEssential_image;
        private TextView mEssential_title;
        private LinearLayout margin_l, margin_r, margin_t, margin_b, mLayout_container;

        public EssentialCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            mEssential_image = itemView.findViewById(R.id.mEssential_image);
            mEssential_title = itemView.findViewById(R.id.mEssential_title);

            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);

            // The whole card is the tap target. The listener gets the category and the title text
            // from the same position, read at tap time from getAdapterPosition.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if(listener != null){
                        listener.onEssentialItemClick(ecList.get(position), ecdList.get(position).getMeaning());
                    }
                }
            });
        }
    }

    /**
     * Hands over the tapped category together with its title text from ecdList.
     */
    public interface OnItemClickListener{
        void onEssentialItemClick(EssentialCategories ec, String meaning);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
