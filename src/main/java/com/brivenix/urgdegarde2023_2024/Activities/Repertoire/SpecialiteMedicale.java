/*
 * Lists medical specialties read directly from the SpecialiteMedicale table, sorted by its ordre
 * column, and shows them through a SpecialiteAdapter in a vertical RecyclerView using the Lato
 * font. onCreate opens the database and turns each row into a NumeroDeGarde built from its id, 0
 * and its title. It then closes the cursor and the database before binding the list. The up arrow
 * acts like back.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.adapters.SpecialiteAdapter;

import app.database.DataAdapter;

import model.NumeroDeGarde;

public class SpecialiteMedicale extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numeros_de_garde);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.avis_par_specialite_medicale_lowercased);

        RecyclerView list = (RecyclerView) findViewById(R.id.list);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        DataAdapter dataAdapter = new DataAdapter(this);
        ArrayList<NumeroDeGarde> specialitesMedicales = new ArrayList<>();
        dataAdapter.openDatabase();
        String selectQuery = "SELECT * FROM SpecialiteMedicale ORDER BY ordre";

        Cursor cursor = dataAdapter.database.rawQuery(selectQuery, null);

        // With an empty table the cursor is already after the last row, so the loop is skipped and
        // the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are looked up by name, so "id" and "title" must exist in the table; the
            // middle constructor argument is always 0.
            specialitesMedicales.add(new NumeroDeGarde(cursor.getInt(cursor.getColumnIndex("id")), 0, cursor.getString(cursor.getColumnIndex("title"))));
            cursor.moveToNext();
        }
        cursor.close();
        dataAdapter.close();

        SpecialiteAdapter adapter = new SpecialiteAdapter(SpecialiteMedicale.this, specialitesMedicales, font);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }
}
