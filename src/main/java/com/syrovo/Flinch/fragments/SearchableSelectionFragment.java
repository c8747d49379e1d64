/*
 * Shows a searchable list of text-and-icon items and reports either the chosen item or a cancel to
 * a listener. Callers add items with addItem and then call updateItemList, which wraps the list in
 * an adapter; whichever of updateItemList and onStart runs last attaches that adapter to the list
 * view. Typing in the search field runs the adapter's filter, which keeps its own copy of the
 * items and refills the adapter with the matches. The done button and a local ACTION_BACK_PRESSED
 * broadcast both hide the keyboard, report a cancel and pop the fragment off the back stack, while
 * picking an item does not pop it.
 */
package com.syrovo.Flinch.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovo.Flinch.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableSelectionFragment extends Fragment {
    /**
     * Every view lookup and system service goes through this activity. It is set by setActivity or
     * onStart, so updateItemList and the listeners need one of those to have run first.
     */
    protected Activity activity;
    public static final String TAG = "SearchableSelection";
    protected OnSearchableItemSelectedListener mListener;
    /**
     * Built by updateItemList and null until then; afterTextChanged filters through it.
     */
    protected SearchableSelectionListAdapter mAdapter = null;
    /**
     * Items in insertion order. The adapter works on this same list, so filtering clears and
     * refills it, while the filter keeps the full set in its own copy.
     */
    protected ArrayList<SearchableSelectionItem> mItems = null;

    public void setOnSearchableItemSelectedListener(OnSearchableItemSelectedListener eventListener) {
        mListener = eventListener;
    }

    /**
     * Lets a caller supply the activity before onStart, so that updateItemList can run right after
     * the fragment is created.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_searchable_selection, container, false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are looked up through the activity, so the fragment's layout must already be part
        // of the activity's view hierarchy.
        activity = getActivity();

        // assign listeners
        ((ListView) activity.findViewById(R.id.listViewSearchableItems)).setOnItemClickListener(onItemClicked);
        ((EditText) activity.findViewById(R.id.txtSearchQuery)).setOnFocusChangeListener(onSearchFocusChanged);
        ((EditText) activity.findViewById(R.id.txtSearchQuery)).addTextChangedListener(onSearchTextChanged);
        activity.findViewById(R.id.btnCloseSearchableSelection).setOnClickListener(onDoneButtonClicked);

        // assign adapter if we have it
        if (mItems != null && mAdapter != null) {
            // update the list in the list view
            ((ListView) getActivity().findViewById(R.id.listViewSearchableItems)).setAdapter(mAdapter);
        }

        // register for back button broadcasts
        IntentFilter filter = new IntentFilter();
        // Lets the host activity forward a back press as a local broadcast, which the receiver
        // below handles exactly like the done button.
        filter.addAction("ACTION_BACK_PRESSED");
        // Registered here and removed in onStop, so back presses are handled only while the
        // fragment is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregister the receiver
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);

    }

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_BACK_PRESSED".equals(intent.getAction())) {
                // Passes the close button as the view so that the done handler can take its window
                // token to hide the keyboard.
                onDoneButtonClicked.onClick(activity.findViewById(R.id.btnCloseSearchableSelection));
            }
        }
    };

    /**
     * Only appends to mItems; the list view does not change until updateItemList builds a new
     * adapter.
     */
    public void addItem(String textTitle, int imageResource) {

        // initialize the item list if necessary
        if (mItems == null) {
            mItems = new ArrayList<SearchableSelectionItem>();
        }

        mItems.add(new SearchableSelectionItem(textTitle, imageResource));
    }

    public void updateItemList() {
        // A fresh adapter is built on each call, so its filter copies the items as they stand at
        // the first search after this. Re-running this is what makes later additions searchable
        // from a clean state.
        mAdapter = new SearchableSelectionListAdapter(activity, mItems);

        // set the adapter for the list in the list view
        if (activity.findViewById(R.id.listViewSearchableItems) != null) {
            ((ListView) activity.findViewById(R.id.listViewSearchableItems)).setAdapter(mAdapter);
        }
    }


    AdapterView.OnItemClickListener onItemClicked = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before reporting the pick. This handler does not pop the
            // fragment, so the list stays on screen.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.setSelected(true);

            if (mListener != null) {
                // getItemAtPosition reads from the adapter, so pos counts rows of the current
                // filtered list.
                mListener.onSearchableItemSelected((SearchableSelectionItem) parent.getItemAtPosition(pos));
            }
        }
    };

    View.OnFocusChangeListener onSearchFocusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // The search label serves as placeholder text in the field. It is cleared only while
            // it is still shown, so a typed query survives a later refocus.
            if (hasFocus) {
                // if the field still shows the search label, clear it and show the keyboard
                if (((EditText) v).getText().toString().equals(getResources().getString(R.string.lbl_search))) {
                    ((EditText) v).setText("");
                    ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).showSoftInput(v,
                            InputMethodManager.SHOW_IMPLICIT);
                }
            }

        }
    };

    TextWatcher onSearchTextChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String query = ((EditText) activity.findViewById(R.id.txtSearchQuery)).getText().toString();

            // Skips filtering while the field holds the search label, so the placeholder is never
            // used as a query. Emptying the field filters on an empty string, which brings back
            // every item.
            if (!query.equals(getResources().getString(R.string.lbl_search))) {
                // filter that list
                mAdapter.getFilter().filter(query);
            }
        }
    };


    View.OnClickListener onDoneButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // hide the keyboard if it's up
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the clicked view's window token; the back broadcast passes the close button so
            // that this call also works there.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (mListener != null) {
                mListener.onSearchableSelectionCanceled();
            }

            // Closing depends on the fragment having been added to the back stack, because
            // popBackStack removes only the top entry.
            getFragmentManager().popBackStack();
        }
    };

    /**
     * Callbacks for the host: one carries the picked item, the other fires when the selection is
     * closed through done or back.
     */
    public interface OnSearchableItemSelectedListener {
        public void onSearchableItemSelected(SearchableSelectionItem selectedItem);

        public void onSearchableSelectionCanceled();
    }

    /**
     * A non-static inner class, so items are created through a fragment instance, as addItem does.
     * An imageResource of 0 means the item has no icon.
     */
    public class SearchableSelectionItem {
        private int imageResource;
        private String itemText;

        public SearchableSelectionItem(String itemText, int imageResource) {
            this.itemText = itemText;
            this.imageResource = imageResource;
        }

        public String getItemText() {
            return itemText;
        }

        public int getImageResource() {
            return imageResource;
        }
    }

    /**
     * Raw ArrayAdapter over the caller's list; context is kept for the inflater service used in
     * getView.
     */
    public class SearchableSelectionListAdapter extends ArrayAdapter {
        private Context context;
        private boolean useList = true;
        private List objects;
        private Filter filter;

        public SearchableSelectionListAdapter(Context context, List items) {
            super(context, android.R.layout.simple_list_item_1, items);
            this.context = context;
            this.objects = items;
        }

        /**
         * Holder for the list items.
         */
        public class ViewHolder {
            TextView mTextView;
            ImageView mImageView;
        }

        /**
         * View of the ListView used in the search dialog.
         *
         * @param position    current item
         * @param convertView inflated view
         * @param parent      parent ViewGroup
         * @return A view for the ListView
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // getItem reads the adapter's current list, which may already be narrowed by the
            // filter.
            SearchableSelectionItem item = (SearchableSelectionItem) getItem(position);

            // LayoutInflater to inflate the item layout
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewToUse = null;

            // Check to see if the convertView is empty, if so, populate a new View, if not, then recycle it

            if (convertView == null) {
                // Passing null as the parent means the row layout's own layout parameters are not
                // applied.
                viewToUse = mInflater.inflate(R.layout.item_searchable_selection, null);
                ((TextView) viewToUse.findViewById(R.id.lblCountryName)).setText("  " + item.getItemText());

                // Resource id 0 marks an item without an icon, which is shown as a transparent
                // image.
                if (item.getImageResource() != 0) {
                    ((ImageView) viewToUse.findViewById(R.id.imageFlag)).setImageResource(item.getImageResource());
                } else {
                    ((ImageView) viewToUse.findViewById(R.id.imageFlag)).setImageResource(android.R.color.transparent);
                }

            } else {
                // Recycled rows are rebound in full because they still hold the text and icon of
                // the item they showed before.
                viewToUse = convertView;
                ViewHolder mHolder = new ViewHolder();

                // Gather the TextView and set the item text on it
                mHolder.mTextView = (TextView) viewToUse.findViewById(R.id.lblCountryName);

                // The transparent branch matters here: without it, a recycled row would keep the
                // previous item's icon.
                if (item.getImageResource() != 0) {
                    mHolder.mImageView = (ImageView) viewToUse.findViewById(R.id.imageFlag);
                    mHolder.mImageView.setImageResource(item.getImageResource());
                } else {
                    ((ImageView) viewToUse.findViewById(R.id.imageFlag)).setImageResource(android.R.color.transparent);
                }

                // Two leading spaces pad the text away from the icon. The filter matches on
                // getItemText, so the padding never affects a search.
                mHolder.mTextView.setText("  " + item.getItemText());

                viewToUse.setTag(mHolder);
            }

            return viewToUse;
        }

        @Override
        public Filter getFilter() {

            // Created once per adapter, so the item copy inside it reflects the list as it was at
            // the first search.
            if (filter == null) {
                filter = new SearchableSelectionItemFilter(objects);
            }

            return filter;
        }

        private class SearchableSelectionItemFilter extends android.widget.Filter {
            private ArrayList<SearchableSelectionItem> sourceObjects;

            /**
             * The copy is needed because publishResults clears and refills the adapter's list,
             * which is the same list as objects. Filtering from that list would lose items that an
             * earlier, narrower query dropped.
             */
            public SearchableSelectionItemFilter(List<SearchableSelectionItem> objects) {
                // copy the source items into a synchronized list
                sourceObjects = new ArrayList<SearchableSelectionItem>();

                synchronized (this) {
                    sourceObjects.addAll(objects);
                }

            }

            /**
             * Per android.widget.Filter, this method runs on a worker thread and publishResults
             * runs afterwards on the UI thread.
             */
            @Override
            protected FilterResults performFiltering(CharSequence chars) {

                // make the check on lowercase items
                String filterSeq = chars.toString().toLowerCase();
                FilterResults result = new FilterResults();

                // do the filter if a value is supplied
                if (filterSeq != null && filterSeq.length() > 0) {
                    // create an array list to populate during filtering
                    ArrayList<SearchableSelectionItem> filter = new ArrayList<SearchableSelectionItem>();

                    Log.v("ItemFilter", "Filtering " + sourceObjects.size() + " objects against " + filterSeq);
                    // iterate through source objects and test against text value
                    // and add to filtered items.
                    for (SearchableSelectionItem object : sourceObjects) {
                        // do the filter test
                        if (object.getItemText().toLowerCase().contains(filterSeq)) {
                            // Case-insensitive substring test. With France, Finland and Spain, the
                            // query AN becomes an and keeps France and Finland, giving a count of
                            // 2.
                            filter.add(object);
                        }
                    }

                    Log.v("ItemFilter", "Filter Results: " + filter.size());

                    // set the count and values
                    result.count = filter.size();
                    result.values = filter;
                } else {
                    // return the complete list if we have no filter text
                    synchronized (this) {
                        // Hands back the filter's own copy rather than the adapter list, since
                        // publishResults empties that list before it reads the results.
                        result.values = sourceObjects;
                        result.count = sourceObjects.size();
                    }
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // get the filtered values
                ArrayList<SearchableSelectionItem> filtered = (ArrayList<SearchableSelectionItem>) results.values;

                // notify to allow system to prep for data change
                SearchableSelectionListAdapter.this.notifyDataSetChanged();

                // clear out the list
                SearchableSelectionListAdapter.this.clear();
                // Copies the matches back in their original order, for example the rows France
                // then Finland for the query an.
                for (int i = 0, l = filtered.size(); i < l; i++) {
                    SearchableSelectionListAdapter.this.add(filtered.get(i));
                }

                // notify that the data set changed
                SearchableSelectionListAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
