package zalvoza.com.fakegps.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Drop-down of an AutoCompleteTextView showing the Places predictions as they came. The service
 * has already matched them to the typed text, so the filter lets every one through. A null list
 * (the request failed) shows nothing.
 */
public class GoogleResponseAdpater extends ArrayAdapter<String> {

    public GoogleResponseAdpater(Context context, int resource, ArrayList<String> predictions) {
        // ArrayAdapter keeps the list it is given, so a null list is swapped for an empty one.
        super(context, resource, predictions == null ? new ArrayList<String>() : predictions);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It keeps no state between queries.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Only the count is set and values stay null. publishResults reads neither; it
                // only redraws the list as it is.
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
