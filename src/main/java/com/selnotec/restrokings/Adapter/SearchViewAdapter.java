/*
 * Shows restaurant search results in a RecyclerView and narrows them by name as the user types.
 * The constructor stores one list as both the full source and the displayed list. The filter's
 * performFiltering builds a list of matches from the full source, and publishResults makes that
 * the displayed list and redraws. Binding, item count and click lookups all read the displayed
 * list, so positions always refer to the current filtered view, and a tapped row's model goes to
 * the listener.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Interface.SearchAdapterListener;
import com.selnotec.restrokings.Modeldata.SearchModel;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.MyViewHolder> implements Filterable {
    /**
     * Full unfiltered source list; the filter reads it but nothing here changes it.
     */
    private List<SearchModel> contactList;
    /**
     * List currently shown; it starts as the same object as contactList and is replaced by each
     * filter result.
     */
    private List<SearchModel> contactListFiltered;
    private SearchAdapterListener listener;
    private Context context;
    /**
     * Availability status of the row bound last; overwritten on every bind.
     */
    private String ss;


    /**
     * Both fields get the same reference, so every item is shown until a filter runs.
     */
    public SearchViewAdapter(Context context, ArrayList<SearchModel> orders, SearchAdapterListener listener) {
        this.context = context;
        contactList = orders;
        contactListFiltered = orders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Returning the position gives each row its own view type, so a holder bound at one position
     * is not reused for another; onCreateViewHolder still inflates one layout for all types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // Both typefaces are loaded from assets on every bind: light for secondary text, regular
        // for the name.
        Typeface tfs = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        Typeface tfss = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        myViewHolder.name.setTypeface(tfss);
        myViewHolder.restAddress.setTypeface(tfs);
        myViewHolder.ratingTv.setTypeface(tfs);
        myViewHolder.restStatus.setTypeface(tfs);
        myViewHolder.discountTv.setTypeface(tfs);
        myViewHolder.restPerPersion.setTypeface(tfs);


        // The position indexes the filtered list, matching getItemCount.
        SearchModel searchModel = contactListFiltered.get(position);
        myViewHolder.name.setText(searchModel.getName());
        myViewHolder.restAddress.setText(searchModel.getCuisines());
        myViewHolder.restStatus.setText(searchModel.getDelivery_time());
        // An empty URL falls back to a bundled drawable; the URL must be non-null for equals to
        // run.
        String imgUrl=searchModel.getImage();
        if (!imgUrl.equals("")){
            Picasso.with(context)
                    .load(imgUrl).fit().centerCrop().into(myViewHolder.rest_imageView1);
        }else {
            Picasso.with(context)
                    .load(R.drawable.no).fit().centerCrop().into(myViewHolder.rest_imageView1);
        }

        // An empty cuisines string hides the field, and GONE also frees its space in the row.
        if (searchModel.getCuisines().equals("")){
            myViewHolder.restAddress.setVisibility(View.GONE);
        }else {
            myViewHolder.restAddress.setVisibility(View.VISIBLE);
            myViewHolder.restAddress.setText(searchModel.getCuisines());
        }



        // Clear any greyed-out look first, since a holder bound again may still carry the filter,
        // half alpha and foreground from an earlier "off" state.
        ss = searchModel.getAvailabel_status();
        myViewHolder.rest_imageView1.clearColorFilter();
        myViewHolder.rest_imageView1.setAlpha(255);
        // View.setForeground on a plain layout is only available from API 23 (M), so older devices
        // get no overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myViewHolder.larrr11.setForeground(null);
        }
        // "on" with an image reloads it normally, "off" greys it out, and any other status keeps
        // the reset look.
        if (ss.equals("on") && !imgUrl.equals("")){
            Picasso.with(context)
                    .load(imgUrl).fit().centerCrop().into(myViewHolder.rest_imageView1);
        }else if (ss.equals("off")){
            // unavailable restaurants are shown greyed out
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the image into greyscale.
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            myViewHolder.rest_imageView1.setColorFilter(filter);
            myViewHolder.rest_imageView1.setAlpha(128); // 128 = 0.5
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The overlay colour covers the whole row layout, on API 23 and above only.
                myViewHolder.larrr11.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.trans_success_stroke_colorss)));
            }
        }
        String ratingText = searchModel.getRatings();
        // Only the exact string "0" becomes the dots placeholder; a value such as "0.0" is shown
        // as it is.
        if (ratingText.equals("0")){
            myViewHolder.ratingTv.setText("....");
        }else {
            myViewHolder.ratingTv.setText(searchModel.getRatings());
        }

        String discountStr = searchModel.getDiscount();
        // An empty discount hides the whole discount block, not just its text.
        if (discountStr.equals("")){
            myViewHolder.discountlayout.setVisibility(View.GONE);
        }else {
            myViewHolder.discountlayout.setVisibility(View.VISIBLE);
            myViewHolder.discountTv.setText(discountStr);
        }
        String perPersionStr = searchModel.getAmt_per_person();
        // An empty per-person amount hides that text view.
        if (perPersionStr.equals("")){
            myViewHolder.restPerPersion.setVisibility(View.GONE);
        }else {
            myViewHolder.restPerPersion.setVisibility(View.VISIBLE);
            myViewHolder.restPerPersion.setText(searchModel.getAmt_per_person());
        }
    }

    /**
     * Ids are positions, so an item's id changes when filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public android.widget.Filter getFilter() {
        // A new Filter is built on each call; Filter runs performFiltering off the main thread and
        // publishResults on it.
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<SearchModel> resultList;
                // An empty query returns the source list itself, not a copy, so the displayed list
                // again becomes the same object as contactList.
                if (charString.isEmpty()) {
                    resultList = contactList;
                } else {
                    List<SearchModel> filteredList = new ArrayList<>();
                    // Both sides are lowercased, so for example the query "piz" matches a name
                    // "Corner PIZZA".
                    for (SearchModel row : contactList) {

                        // case-insensitive name match
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast expects an ArrayList, which both branches give when the constructor
                // received one; notifyDataSetChanged redraws every row because the list may differ
                // entirely.
                contactListFiltered = (ArrayList<SearchModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Finds each row view once per holder so binding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,restAddress,ratingTv,restStatus;
        public TextView discountTv;
        public RoundedImageView rest_imageView1;
        public TextView restPerPersion;
        public ImageView thumbnail;
        public RelativeLayout larrr11;
        private final LinearLayout discountlayout;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.restName);
            restAddress = view.findViewById(R.id.restAddress);
            thumbnail = view.findViewById(R.id.thumbnail);
            rest_imageView1 =  view.findViewById(R.id.rest_imageView1);
            restStatus =  view.findViewById(R.id.restStatus);
            discountTv =  view.findViewById(R.id.discountTv);
            ratingTv =  view.findViewById(R.id.ratingTv);
            larrr11 = view.findViewById(R.id.larrr11);
            discountlayout =  view.findViewById(R.id.discountlayout);
            restPerPersion =  view.findViewById(R.id.restPerPersion);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selected contact in callback
                    int pos = getAdapterPosition();
                    // getAdapterPosition gives the row's place in the filtered list, or
                    // NO_POSITION while an update is pending, and then the tap is ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onContactSelected(contactListFiltered.get(pos));
                    }
                }
            });
        }
    }
}
