/*
 * Lists the on-call numbers of one specialty. onCreate reads the specialty's id and title from the
 * launching intent and uses the title for the toolbar. It then loads the matching records through
 * DataAdapter and hands them, with the Lato font, to a NumeroDeGardeAdapter2 in a vertical
 * RecyclerView. The toolbar up arrow behaves like back.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.adapters.NumeroDeGardeAdapter2;

import app.database.DataAdapter;

public class NumeroDeGardeStatut extends AppCompatActivity {
    public int specialiteId;
    public String specialiteTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numeros_de_garde);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.specialiteTitle = getIntent().getExtras().getString("specialiteTitle");
        // The key is "specialiteID" with a capital ID; if it is missing, getInt yields 0, and that
        // value goes to the query as is.
        this.specialiteId = getIntent().getExtras().getInt("specialiteID");
        getSupportActionBar().setTitle(specialiteTitle);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        DataAdapter dataAdapter = new DataAdapter(this);
        // The list is loaded once, in onCreate, so it reflects the data at the moment the screen
        // was created.
        ArrayList numerosDeGarde = dataAdapter.getNumerosDeGardeBySpecialite(specialiteId);
        NumeroDeGardeAdapter2 adapter = new NumeroDeGardeAdapter2(NumeroDeGardeStatut.this, numerosDeGarde, font);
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
