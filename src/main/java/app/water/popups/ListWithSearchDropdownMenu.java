/*
 * Popup that shows the given items in a RecyclerView and narrows them as the user types. Each text
 * change builds a fresh adapter over the matching items; the adapter reports taps to this popup,
 * which forwards them to the outside listener when one is set.
 */
package app.water.popups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.water.R;
import app.water.models.MainListItem;
import app.water.ui.adapters.ListDropdownAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown list with a search field above it. Typing keeps only the items whose title contains
 * the text, ignoring case. A tap passes the row's position in the shown list and its item to the
 * listener set by setCategorySelectedListener.
 */
public class ListWithSearchDropdownMenu extends PopupWindow implements ListDropdownAdapter.CategorySelectedListener {
    /**
     * The full list as given, never changed here; every filter pass starts from it, so deleting
     * text brings items back.
     */
    private List<MainListItem> items;
    private RecyclerView recyclerView;
    private ListDropdownAdapter.CategorySelectedListener categorySelectedListener;

    public ListWithSearchDropdownMenu(Context context, List<MainListItem> items) {
        super(context);
        this.items = items;
        // Inflated with no parent, so the root's own layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.list_with_search_dropdown, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ListDropdownAdapter(items, this));
        EditText searchEditText = view.findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        List<MainListItem> filtered = new ArrayList<>();
        for (MainListItem item : items) {
            // Case is dropped on both sides: text "PP" keeps "Apple". Empty text keeps every item,
            // since every string contains the empty one.
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(item);
            }
        }
        // Positions reported after this are positions in the filtered list: with items A, B, C and
        // a filter keeping only C, a tap on C gives 0.
        recyclerView.setAdapter(new ListDropdownAdapter(filtered, this));
    }

    public void setCategorySelectedListener(ListDropdownAdapter.CategorySelectedListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    @Override
    public void onCategorySelected(int position, MainListItem category) {
        // Without a listener a tap is dropped.
        if (categorySelectedListener != null) categorySelectedListener.onCategorySelected(position, category);
    }
}
