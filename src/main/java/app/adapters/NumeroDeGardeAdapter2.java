/*
 * Backs a RecyclerView of NumeroDeGarde rows inflated from layout_row, each row showing only its
 * title in the shared typeface. Binding stores the item in its holder. The row's click listener
 * later reads that item and passes it to open, which picks the next screen from specialiteLinked
 * and forwards the title and id as extras. Subclasses replace only open, so they send the tap
 * elsewhere and keep the list behaviour.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.DisplayNumerosDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.NumeroDeGardeStatut;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

import model.NumeroDeGarde;

/**
 * Lists on-call services (specialiteLinked -1) or the statuses of one service. A service opens its
 * statuses; a status opens its contacts.
 */
public class NumeroDeGardeAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public List<NumeroDeGarde> items;
    public Typeface typeface;

    /**
     * Keeps the bound item because the click listener is created once per row view, and after
     * recycling it must open whatever item the row shows now.
     */
    public final class NumeroDeGardeViewHolder extends RecyclerView.ViewHolder {
        public NumeroDeGarde item;
        public final TextView text;

        public NumeroDeGardeViewHolder(View row) {
            super(row);
            text = (TextView) row.findViewById(R.id.rowText);
            // typeface is read from the outer adapter when each holder is built, so the
            // constructor must set it before the first row is created.
            text.setTypeface(typeface);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(item);
                }
            });
        }
    }

    public NumeroDeGardeAdapter2(Activity ctx, ArrayList<NumeroDeGarde> items, Typeface tf) {
        this.items = items;
        typeface = tf;
        activity = ctx;
    }

    /**
     * A row with specialiteLinked -1 opens the status list, and any other value opens the contact
     * list and also passes specialiteLinked. Both cases send specialiteTitle and specialiteID.
     * Example: id 0 with specialiteLinked -1 starts NumeroDeGardeStatut with specialiteID 0.
     */
    public void open(NumeroDeGarde item) {
        Intent intent;
        if (item.specialiteLinked == -1) {
            intent = new Intent(activity, NumeroDeGardeStatut.class);
        } else {
            intent = new Intent(activity, DisplayNumerosDeGarde.class);
            intent.putExtra("specialiteLinked", item.specialiteLinked);
        }
        intent.putExtra("specialiteTitle", item.title);
        intent.putExtra("specialiteID", item.id);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row, parent, false);
        return new NumeroDeGardeViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NumeroDeGardeViewHolder viewHolder = (NumeroDeGardeViewHolder) holder;
        // Assigned on every bind because a holder is reused for other positions as the list
        // scrolls.
        viewHolder.item = items.get(position);
        viewHolder.text.setText(viewHolder.item.title);
    }
}
