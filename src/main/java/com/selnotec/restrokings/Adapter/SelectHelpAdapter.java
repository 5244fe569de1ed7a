/*
 * Lists help topics, each with a team name, topic and description, in a RecyclerView. Each bind
 * looks up the row's three text views, applies the regular font and fills them from the model at
 * that position. Descriptions over 100 characters are shortened and followed by a red underlined
 * "See more" rendered from HTML. The view fields belong to the adapter and are reassigned on every
 * bind, so they refer only to the row bound last.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.SelectHelpModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class SelectHelpAdapter extends RecyclerView.Adapter<SelectHelpAdapter.MyViewHolder> {
    /**
     * Shared by all rows and reassigned on each bind.
     */
    private TextView textView,textView1;
    /**
     * Model of the row bound last.
     */
    private SelectHelpModelData history;
    private ImageView imageView;
    private TextView cc_team_name;
    private Context context;
    ArrayList<SelectHelpModelData> selectHelpModelDataArrayList;

    public SelectHelpAdapter(Context mContext,ArrayList<SelectHelpModelData> selectHelpModelDataArrayList) {
        this.context=mContext;
        this.selectHelpModelDataArrayList=selectHelpModelDataArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_help_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // The font is loaded from assets on every bind.
        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        // The holder keeps no view references, so the views are looked up again on every bind.
        textView = myViewHolder.itemView.findViewById(R.id.textView);
        textView1 = myViewHolder.itemView.findViewById(R.id.textView1);
        cc_team_name = myViewHolder.itemView.findViewById(R.id.cc_team_name);
        cc_team_name.setTypeface(regularFont);
        textView.setTypeface(regularFont);
        textView1.setTypeface(regularFont);

        history = selectHelpModelDataArrayList.get(position);
        cc_team_name.setText(selectHelpModelDataArrayList.get(position).getCc_team_name());
        textView.setText(selectHelpModelDataArrayList.get(position).getScenario_topic());
        String sub=selectHelpModelDataArrayList.get(position).getScenario_descriptipon();
        // Example: a 150-character description shows its first 100 characters, five dots and then
        // the red "See more"; one of exactly 100 characters is shown whole as plain text.
        if (sub.length()>100){
            // long descriptions are cut and followed by a "See more" hint
            String learnMore = sub.substring(0, 100);
            sub = learnMore+".....";
            String more = "<font color='red'> <u>See more</u></font>";
            String finalMore = sub+more;
            // Html.fromHtml renders the font colour and underline tags, so in this branch the
            // shortened description is parsed as HTML too.
            textView1.setText(Html.fromHtml(finalMore));
        }else {
            textView1.setText(selectHelpModelDataArrayList.get(position).getScenario_descriptipon());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return selectHelpModelDataArrayList.size();
    }

    /**
     * Holds only the row view; all lookups happen in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

}
