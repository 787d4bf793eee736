/*
 * Lists every on-call number. onCreate sets a fixed toolbar title, asks DataAdapter for the
 * records with no specialty filter and shows them through a NumeroDeGardeAdapter2 with the Lato
 * font in a vertical RecyclerView. It uses the same layout, adapter and query method as the
 * per-specialty screen and differs only in its title and filter value.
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

public class NumerosDeGarde extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numeros_de_garde);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.numero_de_garde_lowercased);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        DataAdapter dataAdapter = new DataAdapter(this);
        // -1: no specialty filter
        ArrayList numerosDeGarde = dataAdapter.getNumerosDeGardeBySpecialite(-1);
        NumeroDeGardeAdapter2 adapter = new NumeroDeGardeAdapter2(NumerosDeGarde.this, numerosDeGarde, font);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The up arrow enabled in onCreate acts like back; the item is still passed to the
        // superclass, whose result is returned.
        if (itemId == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }
}
