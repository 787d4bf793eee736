/*
 * Lists every row of the AvisExterieursData table, sorted by hospital, and keeps that list in step
 * with the screens it opens. onCreate reads the rows once into avisList and hands that same list
 * object to AvisExterieurAdapter. The floating button starts AddAvisExterieur with request code 2.
 * onActivityResult applies a returned add, edit or delete to avisList in place, then tells the
 * adapter to redraw. Because the adapter and the activity share one list, changes appear without
 * reading the database again.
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

import app.adapters.AvisExterieurAdapter;

import app.database.DataAdapter;

import model.Contact;

public class AvisExterieurs extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous click listener can pass it as the Intent context; it is
     * assigned in onCreate before the listener is attached.
     */
    public AvisExterieurs activity;

    /**
     * Shared with the adapter: onActivityResult mutates this exact list, so replacing it with a
     * new list object would leave the adapter showing the old rows.
     */
    public ArrayList avisList;
    public AvisExterieurAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.display_numero_de_garde);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.avis_exterieurs_lowercased));

        activity = this;
        RecyclerView recyclerView = findViewById(R.id.list);
        FloatingActionButton addButton = findViewById(R.id.fab);
        addButton.setOnClickListener(addClickListener);

        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        DataAdapter dataAdapter = new DataAdapter(this);

        ArrayList list = new ArrayList<Contact>();
        dataAdapter.openDatabase();
        Cursor cursor = dataAdapter.database.rawQuery("SELECT * FROM AvisExterieursData ORDER BY hopital", null);
        // On an empty table moveToFirst returns false and isAfterLast is then true, so the loop
        // body never runs and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The hopital column fills the third slot, which EditAvisExterieur reads back as
            // statut; the bip slot gets -1 and the last slot 0 instead of column values.
            Contact item = new Contact(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("nom")),
                    cursor.getString(cursor.getColumnIndex("hopital")),
                    cursor.getString(cursor.getColumnIndex("specialite")),
                    -1,
                    cursor.getString(cursor.getColumnIndex("telephone")),
                    0);
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        dataAdapter.close();

        avisList = list;
        Log.i("data", String.valueOf(avisList.size()));

        adapter = new AvisExterieurAdapter(this, avisList, tb);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only code 2, the one the add button uses, is handled here; any other request code
            // goes to the superclass.
            case 2:
                if(resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    switch ((String) data.getExtras().get("intent")) {
                        case "add":
                            // The new entry is appended, so it sits after the hospital-sorted rows
                            // until onCreate runs again.
                            avisList.add((Contact) data.getExtras().get("newObject"));
                            Log.i("data", String.valueOf(avisList.size()));
                            break;
                        case "edit":
                            avisList.set((int) data.getExtras().get("position"), (Contact) data.getExtras().get("object"));
                            break;
                        case "delete":
                            // Casting the extra to int selects ArrayList.remove(int index), so
                            // position 3 removes the fourth row rather than searching for an equal
                            // object.
                            avisList.remove((int) data.getExtras().get("position"));
                            break;
                        default:
                            // An unknown intent value returns before notifyDataSetChanged, leaving
                            // both the list and the view untouched.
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
            Intent mIntent = new Intent(activity, AddAvisExterieur.class);
            startActivityForResult(mIntent, 2);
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
