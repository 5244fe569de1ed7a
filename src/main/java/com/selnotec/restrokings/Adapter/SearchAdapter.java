/*
 * Backs an AdapterView list of restaurants and narrows it by name. players is the list getView
 * draws from, and filterList is the full list it starts as. CustomFilter matches names against the
 * query and builds copies of the matching entries; publishResults then swaps players to that list,
 * or back to filterList when the query is empty. getView styles each row from its entry's fields
 * and greys out restaurants whose status is "off".
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.SearchModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter implements Filterable {
    CustomFilter filter;
    Context c;
    /**
     * players changes with each filter result, while filterList keeps the list passed to the
     * constructor and is the source every query is matched against, so each new query starts from
     * the full set.
     */
    ArrayList<SearchModelData> players, filterList;
    /**
     * These view fields are reassigned in each getView call and so refer to the row bound last.
     */
    private LinearLayout discountlayout;
    private TextView discountTv;
    private TextView ratingTv;
    private TextView restStatus;
    private RoundedImageView rest_imageView1;
    private RelativeLayout larrr;
    private String availableStatus;
    private TextView restPerPersion;


    public SearchAdapter(Context c, ArrayList<SearchModelData> players) {
        this.c = c;
        this.players = players;
        this.filterList = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int i) {
        return players.get(i);
    }

    @Override
    public long getItemId(int i) {
        // indexOf compares with equals, so this is the first position holding an element equal to
        // item i.
        return players.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused, but its children are still looked up by id on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.search_adapter, null);
        }

        TextView playerNameTxt = (TextView) view.findViewById(R.id.restName);

        ImageView img = (ImageView) view.findViewById(R.id.imageView1);
        TextView playerClubTxt = (TextView) view.findViewById(R.id.restAddress);
        restStatus = (TextView) view.findViewById(R.id.restStatus);
        rest_imageView1 = (RoundedImageView) view.findViewById(R.id.rest_imageView1);
        ratingTv = (TextView) view.findViewById(R.id.ratingTv);
        discountTv = (TextView) view.findViewById(R.id.discountTv);
        discountlayout = (LinearLayout) view.findViewById(R.id.discountlayout);
        larrr = (RelativeLayout) view.findViewById(R.id.larrr);
        restPerPersion = (TextView) view.findViewById(R.id.restPerPersion);
        playerNameTxt.setText(players.get(i).getName());
        // The restaurant name gets Poppins-Regular and the remaining texts Poppins-Light, both
        // read from assets for every row.
        Typeface regular = Typeface.createFromAsset(c.getAssets(), "font/Poppins-Light.ttf");
        Typeface bold = Typeface.createFromAsset(c.getAssets(), "font/Poppins-Regular.ttf");
        playerNameTxt.setTypeface(bold);
        playerClubTxt.setTypeface(regular);
        ratingTv.setTypeface(regular);
        restStatus.setTypeface(regular);
        discountTv.setTypeface(regular);
        restPerPersion.setTypeface(regular);
        restStatus.setText(players.get(i).getDelivery_time());
        String imgUrlse = players.get(i).getImage();
        players.get(i).getImgesss();
        Picasso.with(c).load(imgUrlse).fit().centerCrop().into(rest_imageView1);
        availableStatus = players.get(i).getAvailabel_status();
        // Empty cuisines hide the line; visibility is set in both branches so a recycled row
        // cannot keep the previous row's state.
        if (players.get(i).getCuisines().equals("")) {

            playerClubTxt.setVisibility(View.GONE);
        } else {
            playerClubTxt.setVisibility(View.VISIBLE);
            playerClubTxt.setText(players.get(i).getCuisines());
        }

        // Statuses other than "on" and "off" change none of the image styling, so such a row keeps
        // whatever a recycled view carried.
        if (availableStatus.equals("on")) {
            // undo the greyed-out look a recycled row may still carry
            rest_imageView1.setColorFilter(null);
            rest_imageView1.setAlpha(255);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                larrr.setForeground(null);
            }
            Picasso.with(c).load(imgUrlse).fit().centerCrop().into(rest_imageView1);

        } else if (availableStatus.equals("off")) {
            // Saturation 0 turns the photo greyscale, alpha 128 of 255 draws it at about half
            // opacity, and on API 23 and above, where View.setForeground exists, a colour overlay
            // covers the row.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            rest_imageView1.setColorFilter(filter);
            rest_imageView1.setAlpha(128);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                larrr.setForeground(new ColorDrawable(ContextCompat.getColor(c, R.color.trans_success_stroke_colorss)));
            }


        }
        // A rating of exactly "0" is shown as "...." rather than as a number.
        if (players.get(i).getRatings().equals("0")) {
            ratingTv.setText("....");
        } else {
            ratingTv.setText(players.get(i).getRatings());
        }
        // Discount and per-person amount follow the same rule: an empty string hides the view,
        // anything else is shown as given.
        if (players.get(i).getDiscount().equals("")) {

            discountlayout.setVisibility(View.GONE);
        } else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(players.get(i).getDiscount());
        }
        if (players.get(i).getAmt_per_person().equals("")) {

            restPerPersion.setVisibility(View.GONE);
        } else {
            restPerPersion.setVisibility(View.VISIBLE);
            restPerPersion.setText(players.get(i).getAmt_per_person());
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if (filter == null) {
            filter = new CustomFilter();
        }

        return filter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Query and name are both upper-cased, so matching is a case-insensitive substring
            // test: "piz" becomes "PIZ" and matches "Pizza Corner".
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();

                ArrayList<SearchModelData> filter = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(charSequence)) {
                        // Matches are copied into new objects built from these fourteen values
                        // rather than added themselves.
                        SearchModelData searchModelData = new SearchModelData(filterList.get(i).getName(),
                                filterList.get(i).getImage(), filterList.get(i).getAddress(), filterList.get(i).getAvailabel_status(),
                                filterList.get(i).getId(), filterList.get(i).getR_type(), filterList.get(i).getFood_type(),
                                filterList.get(i).getOpenTime(), filterList.get(i).getCloseTime(), filterList.get(i).getCuisines(),
                                filterList.get(i).getDelivery_time(), filterList.get(i).getRatings(), filterList.get(i).getDiscount(),
                                filterList.get(i).getAmt_per_person());
                        filter.add(searchModelData);
                    }
                }
                results.count = filter.size();
                results.values = filter;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        /**
         * Filter runs performFiltering on a worker thread and this method on the UI thread, where
         * replacing players and notifying the list is allowed.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            players = (ArrayList<SearchModelData>) results.values;
            notifyDataSetChanged();
        }
    }

}
