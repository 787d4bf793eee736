/*
 * Shows the on-call numbers for one specialty, chosen by the specialiteID extra, and keeps the
 * list current after add, edit or delete screens return. onCreate reads the title, id and linked
 * value from the starting intent. It loads the matching NumerosDeGardeData rows into numeros and
 * gives that same list to NumeroDeGardeAdapter. The add button forwards all three extras to
 * AddNumeroDeGarde under request code 0. onActivityResult patches numeros in place from the
 * returned extras, then redraws.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;

import app.adapters.NumeroDeGardeAdapter;

import app.database.DataAdapter;

import model.Contact;

public class DisplayNumerosDeGarde extends AppCompatActivity {

    public DisplayNumerosDeGarde activity;

    /**
     * Shared with NumeroDeGardeAdapter, so in-place changes in onActivityResult are what the view
     * shows after notifyDataSetChanged.
     */
    public ArrayList numeros;
    public NumeroDeGardeAdapter adapter;

    public String specialiteTitle;
    public int specialiteId;
    /**
     * Not used in the query; it is only forwarded to AddNumeroDeGarde by the add button.
     */
    public int specialiteLinked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.display_numero_de_garde);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        specialiteTitle = getIntent().getExtras().getString("specialiteTitle");
        // Bundle.getInt returns 0 for a missing key, so an intent without specialiteID loads the
        // rows whose idStatut is 0.
        specialiteId = getIntent().getExtras().getInt("specialiteID");
        specialiteLinked = getIntent().getExtras().getInt("specialiteLinked");
        getSupportActionBar().setTitle(specialiteTitle);

        activity = this;
        RecyclerView recyclerView = findViewById(R.id.list);
        FloatingActionButton addButton = findViewById(R.id.fab);
        addButton.setOnClickListener(addClickListener);

        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        DataAdapter dataAdapter = new DataAdapter(this);
        ArrayList list = new ArrayList<Contact>();
        dataAdapter.openDatabase();
        // specialiteId is an int, so the concatenated condition is a plain number, for example
        // idStatut = 7.
        String query = "SELECT * FROM NumerosDeGardeData WHERE idStatut = " + this.specialiteId;
        Cursor cursor = dataAdapter.database.rawQuery(query, null);
        // An empty result makes isAfterLast true straight away, so the list is left empty and the
        // adapter shows no rows.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each item gets the screen's specialiteId as its last value rather than a column, so
            // every item in this list carries the same one.
            Contact item = new Contact(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("nom")),
                    cursor.getString(cursor.getColumnIndex("statut")),
                    cursor.getString(cursor.getColumnIndex("specialite")),
                    cursor.getInt(cursor.getColumnIndex("bip")),
                    cursor.getString(cursor.getColumnIndex("telephone")),
                    this.specialiteId);
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        dataAdapter.close();
        numeros = list;

        adapter = new NumeroDeGardeAdapter(activity, numeros, tb);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 0 matches the add button's request; any other code falls through to the
            // superclass.
            case 0:
                if(resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    switch ((String) data.getExtras().get("intent")) {
                        case "add":
                            // New numbers are appended at the end of the list, in arrival order.
                            numeros.add((Contact) data.getExtras().get("newObject"));
                            Log.i("data", String.valueOf(numeros.size()));
                            break;
                        case "edit":
                            // The position extra is the list index to replace; it must lie within
                            // 0 to size minus 1, or ArrayList throws IndexOutOfBoundsException.
                            numeros.set((int) data.getExtras().get("position"), (Contact) data.getExtras().get("object"));
                            break;
                        case "delete":
                            // The int cast selects remove by index, so position 0 drops the first
                            // row rather than an object equal to the boxed number.
                            numeros.remove((int) data.getExtras().get("position"));
                            break;
                        default:
                            // Unrecognised intent values return early, so notifyDataSetChanged is
                            // skipped.
                            return;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    //---------------------LISTENERS

    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent mIntent = new Intent(activity, AddNumeroDeGarde.class);
            mIntent.putExtra("specialiteTitle", specialiteTitle);
            mIntent.putExtra("specialiteID", specialiteId);
            mIntent.putExtra("specialiteLinked", specialiteLinked);
            // Request code 0 is what routes the reply to the matching case in onActivityResult.
            startActivityForResult(mIntent, 0);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
