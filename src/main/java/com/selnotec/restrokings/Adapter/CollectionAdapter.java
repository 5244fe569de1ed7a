/*
 * Shows collections as tiles of a name over a rounded image. Holders find their views and set the
 * Light Poppins font once when created. Each bind sets the collection name and either loads the
 * collection image URL through Picasso or, when the model's image field is empty, loads the
 * bundled placeholder drawable.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.CollectionModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Collection tiles. Each holder keeps the views of its own row.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.MyViewHolder> {

    private Context context;

    private CollectionModelData history;

    ArrayList<com.selnotec.restrokings.Modeldata.CollectionModelData> collectionModelDataList;

    /**
     * Each holder constructor overwrites this adapter field, so it holds the view of the last
     * holder created.
     */
    private ImageView rest_image;


    public CollectionAdapter(Context context, ArrayList<CollectionModelData> collectionModelDataList) {
        this.context = context;
        this.collectionModelDataList = collectionModelDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        history = collectionModelDataList.get(position);
        holder.restName.setText(history.getCollection_name());
        String images=history.getCollection_image();
        // The test reads getImage(), which must be non-null, while the URL comes from
        // getCollection_image().
        if(!history.getImage().equals("")) {
            Picasso.with(context).load(images).fit().centerCrop().into(holder.rest_imageView1);
        }else {
            // The placeholder load has no fit() or centerCrop(), so the drawable follows the
            // view's own scale type.
            Picasso.with(context).load(R.drawable.no).into(holder.rest_imageView1);
        }

    }



    @Override
    public int getItemCount() {
        return collectionModelDataList.size();

    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Each position gets its own view type, so the pool only offers a holder that was created for
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * An inner class, so the constructor can use the adapter's context and rest_image field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView restName;
        RoundedImageView rest_imageView1;


        public MyViewHolder(View view) {
            super(view);

            restName = (TextView) view.findViewById(R.id.restName);
            rest_image = (ImageView) view.findViewById(R.id.rest_image);
            rest_imageView1 = (RoundedImageView) view.findViewById(R.id.rest_imageView1);

            // The font is set once per holder because the name view's font never changes between
            // binds.
            Typeface TITILLUM = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            restName.setTypeface(TITILLUM);




        }
    }
}
