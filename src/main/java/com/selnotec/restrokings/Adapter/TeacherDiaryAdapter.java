/*
 * Shows a chat thread in a RecyclerView, and every row inflates one layout holding both a sender
 * bubble and a receiver bubble. Binding shows one bubble and hides the other based on who sent the
 * message, then writes the message into the visible bubble's text view.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.ParentDiaryModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class TeacherDiaryAdapter  extends RecyclerView.Adapter<TeacherDiaryAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private ArrayList<ParentDiaryModelData> diaryArrayList = new ArrayList<>();
    private ParentDiaryModelData parentDiaryModelData;
    private Context context;
    /**
     * Last inflated row view; overwritten each time a holder is created.
     */
    private View itemView;

    public TeacherDiaryAdapter(Context mContext, ArrayList<ParentDiaryModelData> diaryArrayList) {
        this.context = mContext;
        this.diaryArrayList = diaryArrayList;
    }

    @NonNull
    @Override
    public TeacherDiaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sender_chat_item, parent, false);
        return new TeacherDiaryAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        String chat_from =diaryArrayList.get(i).getChat_from();
        String chat_message =diaryArrayList.get(i).getChat_message();

        // messages from the call center go to the receiver side, all others to the sender side
        if (!chat_from.equals("call_center")){
            myViewHolder.senderLL.setVisibility(View.VISIBLE);
            // Both visibilities are set every time, because a holder may be bound again for a
            // message from the other side.
            myViewHolder.receiverLL.setVisibility(View.GONE);
            // An empty message clears the text view's current text.
            if (!chat_message.equals("")){
                myViewHolder.chatFromTv.setText(chat_message);
            } else {
                myViewHolder.chatFromTv.setText("");
            }
        }else {
            myViewHolder.receiverLL.setVisibility(View.VISIBLE);
            myViewHolder.senderLL.setVisibility(View.GONE);
            // Same empty-message rule as the sender branch.
            if (!chat_message.equals("")){
                myViewHolder.chatToTV.setText(chat_message);
            } else {
                myViewHolder.chatToTV.setText("");
            }        }
    }

    @Override
    public int getItemCount() {
        return diaryArrayList.size();
    }
    public  class  MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView chatFromTv;
        private final LinearLayout receiverLL;
        private final LinearLayout senderLL;
        private final TextView chatToTV;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder; both bubbles exist in every row.
            chatFromTv = itemView.findViewById(R.id.chatFromTv);
            receiverLL = itemView.findViewById(R.id.receiverLL);
            senderLL = itemView.findViewById(R.id.senderLL);
            chatToTV = itemView.findViewById(R.id.chatToTV);
        }
    }
}
