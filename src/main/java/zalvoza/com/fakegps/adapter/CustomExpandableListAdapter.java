/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * labels. Every group or child lookup first takes the title at the group position, then reads the
 * map's list for that title, so the two collections must stay in step. Both row kinds go through
 * one helper, which reuses a recycled row or inflates the given layout, then sets its single text
 * view.
 */
package zalvoza.com.fakegps.adapter;

import zalvoza.com.fakegps.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The drawer's list: one group a title, its children the labels that the map holds under that
 * title. The lists are read live, so a change shows after notifyDataSetChanged.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> expandableListTitle;
    private final Map<String, List<String>> expandableListDetail;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       Map<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Throws a NullPointerException when the title at listPosition has no entry in the map, so
        // every title needs a list, even an empty one.
        return expandableListDetail.get(expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are plain positions, which is why hasStableIds answers false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return bind(convertView, parent, R.layout.list_item, R.id.expandedListItem,
                (String) getChild(listPosition, expandedListPosition));
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // For example, if "Favorites" maps to ["Home"], this returns 1 for that group.
        return expandableListDetail.get(expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(convertView, parent, R.layout.list_group, R.id.listTitle, (String) getGroup(listPosition));
    }

    private View bind(View convertView, ViewGroup parent, int layout, int textId, String text) {
        // A recycled row must come from the same layout, since the text view is looked up by id in
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(textId)).setText(text);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, and positions shift whenever a list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Lets a tap on a child reach the list's child click listener; DrawerTest relies on this
        // when it taps a history entry to move the camera.
        return true;
    }
}
