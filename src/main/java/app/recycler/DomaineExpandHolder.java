/*
 * Row holder in a domain list that expands the clicked domain. A click queries the protocols
 * linked to selectedDomaine and builds rows with those protocols placed right after that domain.
 * It then puts a fresh DomaineAdapter over rows on the shared RecyclerView and scrolls toward the
 * domain. The full domain list is loaded once in the constructor, and selectedDomaine must be
 * assigned before a click, or the listener throws NullPointerException.
 */
package app.recycler;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

import model.Domaine;
import app.adapters.DomaineAdapter;
import app.database.DataAdapter;

public final class DomaineExpandHolder extends RecyclerView.ViewHolder {
  public TextView rowText;
  public DataAdapter database;
  public ArrayList items;
  public Domaine selectedDomaine;
  public List<Domaine> protocoles;
  public ArrayList rows = new ArrayList();

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      DataAdapter dataAdapter = DomaineExpandHolder.this.database;
      int idDomaine = DomaineExpandHolder.this.selectedDomaine.id;
      ArrayList<Domaine> protocolesDomaine = new ArrayList<>();
      dataAdapter.openDatabase();
      String query = "SELECT nomProtocole, p.idProtocole FROM Protocoles p JOIN DomainesProtocoles dp ON p.idProtocole = dp.idProtocole WHERE idDomaine = "
          + idDomaine;
      Cursor cursor = dataAdapter.database.rawQuery(query, null);
      // On an empty result, moveToFirst leaves the cursor past the end, so the loop is skipped and
      // protocoles becomes an empty list.
      cursor.moveToFirst();

      while (!cursor.isAfterLast()) {
        // Each protocol becomes a Domaine built from idProtocole, the constant 2, the parent
        // domain id and nomProtocole, while the domain row below uses 1 and 0 instead.
        Domaine protocole = new Domaine(cursor.getInt(cursor.getColumnIndex("idProtocole")), 2, idDomaine, cursor.getString(cursor.getColumnIndex("nomProtocole")));
        protocolesDomaine.add(protocole);
        cursor.moveToNext();
      }
      cursor.close();
      // The rows are copied into Domaine objects before the cursor and database close, so nothing
      // reads the cursor afterwards.
      dataAdapter.close();
      DomaineExpandHolder.this.protocoles = protocolesDomaine;

      // Rebuild the rows, inserting the protocols right after the selected domain.
      for (int i = 0; i < DomaineExpandHolder.this.items.size(); i++) {
        int itemId = ((Domaine) DomaineExpandHolder.this.items.get(i)).id;
        Domaine selected = DomaineExpandHolder.this.selectedDomaine;
        int selectedId = selected.id;
        if (itemId == selectedId) {
          // Worked example: with items A(id 1), B(2), C(3), selected B and protocols P1, P2, this
          // appends A, B, P1, P2, C.
          DomaineExpandHolder.this.rows.add(new Domaine(selectedId, 1, 0, selected.name));
          DomaineExpandHolder.this.rows.addAll(DomaineExpandHolder.this.protocoles);
        } else {
          DomaineExpandHolder.this.rows.add((Domaine) DomaineExpandHolder.this.items.get(i));
        }
      }

      DomaineExpandHolder.this.adapter = new DomaineAdapter(DomaineExpandHolder.this.activity, DomaineExpandHolder.this.rows, DomaineExpandHolder.this.typeface, DomaineExpandHolder.this.recyclerView);
      DomaineExpandHolder.this.recyclerView.setAdapter(DomaineExpandHolder.this.adapter);
      DomaineExpandHolder.this.adapter.notifyDataSetChanged();
      // Scrolls to position id - 1, for example id 3 gives position 2, which is the domain's row
      // only if ids run from 1 in list order.
      DomaineExpandHolder.this.recyclerView.scrollToPosition(DomaineExpandHolder.this.selectedDomaine.id - 1);
    }
  };

  public DomaineAdapter adapter;
  public Activity activity;
  public RecyclerView recyclerView;

  public Typeface typeface;

  /**
   * Each holder opens its own DataAdapter and reads every domain here, so items reflects the
   * database as it was when the holder was created.
   */
  public DomaineExpandHolder(View view, Typeface typeface, Activity activity, DomaineAdapter adapter, RecyclerView recyclerView) {
    super(view);
    this.rowText = view.findViewById(R.id.rowText);
    this.adapter = adapter;
    this.activity = activity;
    this.typeface = typeface;
    this.recyclerView = recyclerView;
    this.database = new DataAdapter(activity);
    this.items = this.database.getDomaines();
    this.rowText.setTypeface(this.typeface);
    view.setOnClickListener(this.clickListener);
  }
}
