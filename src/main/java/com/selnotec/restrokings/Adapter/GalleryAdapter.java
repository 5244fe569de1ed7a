/*
 * Binds each Image's medium URL into a grid thumbnail through Picasso and reports the list size
 * from the list it was given. Taps are handled apart from the adapter: RecyclerTouchListener,
 * which a caller adds to the RecyclerView, turns gestures over rows into ClickListener calls with
 * the row's adapter position.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnotec.restrokings.Modeldata.Image;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The thumbnails of a restaurant's album; a tap opens its slideshow (SlideshowDialogFragment).
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    /**
     * Held by reference, and getItemCount reads its size on every call, so a caller that changes
     * the list must notify the adapter.
     */
    private final List<Image> images;
    private final Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public GalleryAdapter(Context context, List<Image> images) {
        mContext = context;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // fit() waits for the thumbnail's measured size, and centerCrop fills it by trimming the
        // longer side.
        Picasso.with(mContext).load(images.get(position).getMedium()).fit().centerCrop().into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Reports taps and long presses on the rows of a RecyclerView to a ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true makes gestureDetector.onTouchEvent report a finished tap on the up
            // event. Long presses are reported through onLongPress instead.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point; a press between rows finds none and is
                    // ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector only sees events over a row while a
            // listener is set, and a click fires when the up event of a tap returns true.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout
                // is pending, and that value is passed on unchanged.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so the rows and scrolling still get
            // every event.
            return false;
        }

        /**
         * Left empty: the framework calls this only after onInterceptTouchEvent returns true, and
         * it never does.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
