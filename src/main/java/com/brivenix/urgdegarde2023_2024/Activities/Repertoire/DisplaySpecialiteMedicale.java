/*
 * Lists the SpecialiteMedicaleData rows whose specialite column equals the specialiteID passed in,
 * and reflects add, edit or delete results without querying again. The title and id come from the
 * starting intent. The rows become items, which SpecialiteMedicaleAdapter receives along with the
 * title. The add button passes the title and id to AddSpecialiteMedicale with request code 1.
 * onActivityResult then changes items in place and calls notifyDataSetChanged.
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

import app.adapters.SpecialiteMedicaleAdapter;

import app.database.DataAdapter;

import model.Contact;

public class DisplaySpecialiteMedicale extends AppCompatActivity {

    public DisplaySpecialiteMedicale activity;

    /**
     * The same list object the adapter renders, so it must be changed in place, never reassigned,
     * after onCreate.
     */
    public ArrayList items;
    public SpecialiteMedicaleAdapter adapter;

    public String specialiteTitle;
    public int specialiteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.display_numero_de_garde);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        specialiteTitle = getIntent().getExtras().getString("specialiteTitle");
        // A missing specialiteID extra reads as 0 from getInt, which then filters on specialite =
        // 0.
        specialiteId = getIntent().getExtras().getInt("specialiteID");
        getSupportActionBar().setTitle(specialiteTitle);

        activity = this;
        RecyclerView recyclerView = findViewById(R.id.list);
        FloatingActionButton addButton = findViewById(R.id.fab);
        addButton.setOnClickListener(addClickListener);

        Typeface tb = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");

        DataAdapter dataAdapter = new DataAdapter(this);
        ArrayList list = new ArrayList<Contact>();
        dataAdapter.openDatabase();
        // Filters on the specialite column. Each row copies that same column into the item's
        // fourth slot as a string, while the screen's id fills the last slot.
        String query = "SELECT * FROM SpecialiteMedicaleData WHERE specialite = " + this.specialiteId;
        Cursor cursor = dataAdapter.database.rawQuery(query, null);
        // If no row matches, the loop never runs and items stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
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
        items = list;
        Log.i("data", String.valueOf(items.size()));

        // The adapter also receives the title, unlike the other list screens here.
        adapter = new SpecialiteMedicaleAdapter(activity, items, tb, specialiteTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 1 is the add button's request; other codes are passed to the superclass.
            case 1:
                if(resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    switch ((String) data.getExtras().get("intent")) {
                        case "add":
                            // The added contact goes to the end of the list, whatever order the
                            // query returned.
                            items.add((Contact) data.getExtras().get("newObject"));
                            Log.i("data", String.valueOf(items.size()));
                            break;
                        case "edit":
                            // position must be a current index of items; set replaces that entry
                            // and keeps the list size unchanged.
                            items.set((int) data.getExtras().get("position"), (Contact) data.getExtras().get("object"));
                            break;
                        case "delete":
                            // Casting to int makes this ArrayList.remove(int index), so the entry
                            // at that position is removed, not one equal to the value.
                            items.remove((int) data.getExtras().get("position"));
                            break;
                        default:
                            // Any other intent value exits before the adapter is notified.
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
            Intent mIntent = new Intent(activity, AddSpecialiteMedicale.class);
            mIntent.putExtra("specialiteTitle", specialiteTitle);
            mIntent.putExtra("specialiteID", specialiteId);
            // Request code 1 is the value onActivityResult checks before applying the returned
            // change.
            startActivityForResult(mIntent, 1);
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
