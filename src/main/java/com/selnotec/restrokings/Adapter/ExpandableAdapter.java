/*
 * Feeds an ExpandableListView from a list of header titles and a map from each title to its child
 * titles. Groups are the header strings in list order, and each group's children are found by
 * using its header as the map key, so every group needs a distinct header to get its own children.
 * Group rows inflate listheader and child rows inflate list_submenu_item, reusing convertView when
 * the list passes one back. Ids are plain positions and are reported as not stable.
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

public class ExpandableAdapter extends BaseExpandableListAdapter {
    ExpandableListView expandList;
    private Context mContext;
    private List<String> mListDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> mListDataChild;


    public ExpandableAdapter(Context context, List<String> listDataHeader,
                             HashMap<String, List<String>> listChildData, ExpandableListView expandList) {
        this.mContext = context;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.expandList = expandList;
    }

    @Override
    public int getGroupCount() {
        mListDataHeader.size();
        return this.mListDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int i = 0;

        // Group index 4 always reports no children, so it never expands. For other groups, a
        // header with no map entry makes get return null, and the caught exception leaves the
        // count at 0.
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
        // This lookup has no guard, but the list only asks for children below getChildrenCount, so
        // a header without a map entry never reaches here. Each child text is logged under the
        // CHILD tag.
        Log.d("CHILD",this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosition).toString());
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is just the position.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the position within its group, so the first child of every group
        // has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The header list holds strings, so the Object from getGroup is cast back to String.
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout parameters of listheader are not
            // applied.
            convertView = infalInflater.inflate(R.layout.listheader, null);
        }

        TextView submenu = (TextView) convertView.findViewById(R.id.submenu);
        // The icon view is looked up, but its image is left as the layout or the reused view
        // provides it.
        ImageView iconimage = (ImageView) convertView.findViewById(R.id.iconimage);
        // The default typeface in normal style is set on every call, for new and reused rows
        // alike.
        submenu.setTypeface(null, Typeface.NORMAL);
        submenu.setText(headerTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);


        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A reused convertView skips inflation; only its submenu text is replaced below.
            convertView = infalInflater.inflate(R.layout.list_submenu_item, null);
        }
        TextView submenu = (TextView) convertView.findViewById(R.id.submenu);
        submenu.setText(childText);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable.
        return true;
    }


}
