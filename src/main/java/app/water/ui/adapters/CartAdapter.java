/*
 * Binds a Realm result set of cart entries to RecyclerView rows and sends row, edit and delete
 * taps to an AdapterListener. onCreateViewHolder stores the parent's Context, which
 * onBindViewHolder then uses to read the currency string. AppFactory.determineAppLanguage picks
 * which of three callbacks fills the name, price and total. The row count comes straight from the
 * RealmResults, so it follows whatever that result set holds at the moment RecyclerView asks.
 */
package app.water.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.entities.HelloWordEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

/**
 * Shows the cart rows as cart_item rows: name in the current app language, price, quantity and
 * total, with edit and delete buttons.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RealmResults<HelloWordEntity> items;
    /**
     * May be null; every click handler checks it before calling, so with a null listener taps do
     * nothing.
     */
    AdapterListener listener;
    /**
     * Set in onCreateViewHolder, before any holder is bound.
     */
    Context context;

    public CartAdapter(RealmResults<HelloWordEntity> itemList, AdapterListener listener) {
        this.items = itemList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // The item is looked up by the holder's current adapter position, not by the position
        // argument. It is captured as final so the click handlers below report this same entity.
        final HelloWordEntity item = items.get(holder.getAdapterPosition());

        // Quantity is set outside the language switch because it reads the same in every language;
        // the empty-string concatenation turns the value into text.
        viewHolder.quantityTextView.setText("" + item.getQuantity());
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                viewHolder.nameTextView.setText(item.getAr_name());
                // The price and the total are each followed by a space and this language's
                // currency string from resources; the other two branches do the same with their
                // own strings.
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.ar_449));
                viewHolder.totalTextView.setText(item.getTotal() + " " + context.getResources().getString(R.string.ar_449));
            }

            @Override
            public void onEnglish() {
                viewHolder.nameTextView.setText(item.getEn_name());
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.en_449));
                viewHolder.totalTextView.setText(item.getTotal() + " " + context.getResources().getString(R.string.en_449));
            }

            @Override
            public void onKurdish() {
                viewHolder.nameTextView.setText(item.getKu_name());
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.ku_449));
                viewHolder.totalTextView.setText(item.getTotal() + " " + context.getResources().getString(R.string.ku_449));
            }
        });

        // Listeners are set again on every bind and replace the ones from the holder's previous
        // item, so a recycled row never reports a stale entity.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClick(item);
            }
        });

        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemEditClick(item);
            }
        });

        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemDeleteClick(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false));
    }

    public interface AdapterListener {
        void onItemClick(HelloWordEntity item);

        void onItemEditClick(HelloWordEntity item);

        void onItemDeleteClick(HelloWordEntity item);
    }

    @Override
    public int getItemCount() {
        // Read on each call, so the count matches the result set as it is now.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.quantityTextView)
        TextView quantityTextView;
        @BindView(R.id.totalTextView)
        TextView totalTextView;
        @BindView(R.id.editBtn)
        ImageView editBtn;
        @BindView(R.id.deleteBtn)
        ImageView deleteBtn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
