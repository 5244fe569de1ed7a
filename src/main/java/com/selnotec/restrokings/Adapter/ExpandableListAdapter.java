/*
 * Feeds an ExpandableListView from header titles and a map from each title to its child titles,
 * finding each group's children by using its header as the map key. getGroupView inflates
 * listheader and picks the icon by comparing the header with five fixed titles. getChildView
 * inflates list_submenu. getGroupCount and getChild write to the log each time the list calls
 * them. Group index 4 always reports zero children.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    ExpandableListView expandList;
    private Context mContext;
    private List<String> mListDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> mListDataChild;


    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, ExpandableListView expandList) {
        this.mContext = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.expandList = expandList;
    }

    @Override
    public int getGroupCount() {
        // Logs the current header count under the GROUPCOUNT tag on every call.
        Log.d("GROUPCOUNT",String.valueOf(mListDataHeader.size()));

        return this.mListDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int i = 0;

        // Group index 4 is never given children. A header with no map entry makes get return null,
        // and the swallowed exception leaves the count at 0.
        if (groupPosition != 4) {
            try {
                i = this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                        .size();
            } catch (Exception e) {

            }
        }
        return i;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only asks for children below the count from getChildrenCount, so this unguarded
        // lookup only sees headers that have a map entry.
        Log.d("CHILD",this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosition).toString());
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, which goes with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, and reused as it is when the list passes back an earlier
            // group row.
            convertView = infalInflater.inflate(R.layout.listheader, null);
        }

        TextView submenu = (TextView) convertView.findViewById(R.id.submenu);
        ImageView iconimage = (ImageView) convertView.findViewById(R.id.iconimage);
        submenu.setTypeface(null, Typeface.NORMAL);
        submenu.setText(headerTitle);


        // These are exact, case-sensitive matches, checked one after another. A title that matches
        // none keeps whatever icon the inflated or reused view already shows. For example "Share
        // App" gets ic_menu_share, while "share app" keeps the previous icon.
        if (headerTitle.equals("Food Order")) {
            iconimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_gallery));
        }
        if (headerTitle.equals("Account Setting")) {
            iconimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_manage));
        }
        if (headerTitle.equals("Table Booking")) {
            iconimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_slideshow));
        }
        if (headerTitle.equals("Send Feedback")) {
            iconimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_send));
        }
        if (headerTitle.equals("Share App")) {
            iconimage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_share));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);


        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Children here use list_submenu, which must contain a TextView with the id
                // submenu.
                convertView = infalInflater.inflate(R.layout.list_submenu, null);
        }
        TextView submenu = (TextView) convertView.findViewById(R.id.submenu);
        submenu.setText(childText);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
