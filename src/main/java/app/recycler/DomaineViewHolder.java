/*
 * Row holder whose click swaps the RecyclerView's adapter for a fresh DomaineAdapter over the
 * domain list loaded when the holder was built. The clicked row plays no part, because every row
 * resets the list to the same unexpanded domains.
 */
package app.recycler;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;

import app.adapters.DomaineAdapter;
import app.database.DataAdapter;

public final class DomaineViewHolder extends RecyclerView.ViewHolder {
  public TextView rowText;
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      // protocoles holds the result of getDomaines() from the constructor, not a query made at
      // click time.
      DomaineViewHolder.this.adapter =
            new DomaineAdapter(DomaineViewHolder.this.activity, DomaineViewHolder.this.protocoles, DomaineViewHolder.this.typeface, DomaineViewHolder.this.recyclerView);
      DomaineViewHolder.this.recyclerView.setAdapter(DomaineViewHolder.this.adapter);
      // Calling notifyDataSetChanged right after setAdapter makes the RecyclerView rebind every
      // row from the new list.
      DomaineViewHolder.this.adapter.notifyDataSetChanged();
    }
  };
  public ArrayList protocoles;
  public DomaineAdapter adapter;

  public RecyclerView recyclerView;
  public Activity activity;
  public Typeface typeface;

  public DomaineViewHolder(View view, Typeface typeface, Activity activity, DomaineAdapter adapter, RecyclerView recyclerView) {
    super(view);
    this.rowText = view.findViewById(R.id.rowText);
    this.adapter = adapter;
    this.activity = activity;
    this.recyclerView = recyclerView;
    this.typeface = typeface;
    // A separate DataAdapter is created just for this read, and the list is fixed from then on, so
    // later database changes don't show until a new holder is built.
    this.protocoles = new DataAdapter(activity).getDomaines();
    this.rowText.setTypeface(this.typeface);
    view.setOnClickListener(this.clickListener);
  }
}
