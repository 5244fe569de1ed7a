package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SmileRating view: five tappable words (Terrible, Bad, Okay, Good, Great) in a
 * row instead of drawn smileys. A tap marks that one and tells the listener its index, and
 * whether it was already the one selected.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private OnSmileySelectionListener onSmileySelectionListener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout; this stub reads none of the library's own XML
        // attributes, such as its colours, which the library's SmileRating applies.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            TextView name = new TextView(context);
            name.setText(NAMES[i]);
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, 24, 0, 24);
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smiley);
                }
            });
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        onSmileySelectionListener = listener;
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == smiley ? Color.rgb(255, 213, 79) : Color.TRANSPARENT);
        }
        if (onSmileySelectionListener != null) {
            onSmileySelectionListener.onSmileySelected(smiley, reselected);
        }
    }
}
