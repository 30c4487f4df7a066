/*
 * Binds a list of Category objects to grid cells, showing each one's name in the app's current
 * language and loading its image with Glide. onCreateViewHolder keeps the parent's Context for the
 * Glide call in onBindViewHolder. A tap on a cell passes the bound Category to the
 * AdapterListener, if one is set.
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
import app.water.models.water.categories.Category;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows categories as company_item grid cells with image and name in the current app language.
 */
public class CompaniesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Category> items;
    AdapterListener listener;
    /**
     * Set in onCreateViewHolder, before any holder is bound.
     */
    Context context;

    public CompaniesAdapter(AdapterListener listener, List<Category> itemList) {
        this.listener = listener;
        this.items = itemList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the holder's current adapter position. The final item is the one the click handler
        // below reports.
        final Category item = items.get(holder.getAdapterPosition());

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                // The Arabic branch reads getName(), while the other two languages read their
                // prefixed getters.
                viewHolder.nameTextView.setText(item.getName());
            }

            @Override
            public void onEnglish() {
                viewHolder.nameTextView.setText(item.getEn_name());
            }

            @Override
            public void onKurdish() {
                viewHolder.nameTextView.setText(item.getKu_name());
            }
        });

        // The image address is a fixed base string followed by getSvg(). Glide.with(context) ties
        // the request to that Context's lifecycle, and into() replaces whatever the recycled
        // ImageView showed before.
        Glide.with(context).load("https://images.example" + item.getSvg()).into(viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.company_item, parent, false));
    }

    public interface AdapterListener {
        void onItemClick(Category item);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to it show only after the caller notifies the
        // adapter.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
