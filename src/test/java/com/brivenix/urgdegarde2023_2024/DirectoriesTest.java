/*
 * Walks the three user-edited directories end to end under Robolectric: on-call numbers, specialty
 * contacts and external opinions. Rows are inserted straight into the tables with sql, and each
 * list screen is started. Its RecyclerView rows are read with texts and clicked, and add or edit
 * forms are started from the list's pending startActivityForResult request. Robolectric does not
 * deliver results by itself, so handBack passes each finished form's result to its list. The
 * checks compare both the rows on screen and what a new DataAdapter reads.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.press;
import static com.brivenix.urgdegarde2023_2024.Screens.rows;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static com.brivenix.urgdegarde2023_2024.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.AddAvisExterieur;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.AddNumeroDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.AddSpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.AvisExterieurs;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.DisplayNumerosDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.DisplaySpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditAvisExterieur;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditNumeroDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditSpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.NumeroDeGardeStatut;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.NumerosDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.SpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.google.android.material.textfield.TextInputLayout;

import app.database.DataAdapter;

import java.util.Arrays;

import model.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The directories the user edits: on-call numbers, medical specialties, external opinions. */
@RunWith(RobolectricTestRunner.class)
public class DirectoriesTest {

    @Before
    public void install() {
        // Every test starts from the state Screens.installed prepares.
        Screens.installed();
    }

    static RecyclerView list(Activity screen) {
        // All the list screens use the same R.id.list, so this one helper serves them all.
        return screen.findViewById(R.id.list);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity screen, int id) {
        // Returns the error the form set on the TextInputLayout, or null when that field passed.
        return ((TextInputLayout) screen.findViewById(id)).getError();
    }

    /** Starts the form the list asked for with startActivityForResult. */
    static <T extends Activity> T form(Activity list, Class<T> screen, ShadowActivity.IntentForResult[] request) {
        // Takes the pending for-result request off the shadow, so each call uses up one request.
        // The request array is an out-parameter because the caller needs the request again for
        // handBack.
        request[0] = shadowOf(list).getNextStartedActivityForResult();
        // Fails early when the list started a different screen than the one expected.
        assertEquals(screen.getName(), request[0].intent.getComponent().getClassName());
        return start(screen, request[0].intent);
    }

    /** Hands the form's result back to the list, as Android does when the form finishes. */
    static void handBack(Activity list, Activity form, ShadowActivity.IntentForResult request) {
        // A form that has not finished has no result, so this also checks that the save or delete
        // ended the form.
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the edit form of a row, changes one field, saves, hands the result back and returns the form. */
    static Activity editRow(Activity list, int row, Class<? extends Activity> screen, int field, String text) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The click target is the row's listener view, not the row itself.
        rows(list(list)).get(row).findViewById(R.id.listener).performClick();
        Activity edit = form(list, screen, request);
        // Edit is pressed before and after typing, and the second press is the one that has to
        // finish the form, as handBack checks.
        edit.findViewById(R.id.edit).performClick();
        type(edit, field, text);
        edit.findViewById(R.id.edit).performClick();
        handBack(list, edit, request[0]);
        return edit;
    }

    /** Opens the edit form of a row, deletes the contact once confirmed, and hands the result back. */
    static void deleteRow(Activity list, int row, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        rows(list(list)).get(row).findViewById(R.id.listener).performClick();
        Activity delete = form(list, screen, request);
        delete.findViewById(R.id.delete).performClick();
        // Deleting asks for confirmation first, and the positive button confirms it.
        press(DialogInterface.BUTTON_POSITIVE);
        handBack(list, delete, request[0]);
    }

    /** Calls the first row: refused without the call permission, placed with it. */
    static void call(Activity screen, String number) {
        rows(list(screen)).get(0).findViewById(R.id.call).performClick();
        // Without CALL_PHONE the tap shows the phone_denied toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_denied), ShadowToast.getTextOfLatestToast());
        // The permission is granted on the application, so the second tap on the same row goes
        // through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rows(list(screen)).get(0).findViewById(R.id.call).performClick();
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled exactly as stored, inside a tel: URI.
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void directoriesAskForTheCallPermissionAndOpenEachDirectory() {
        // SideMenu keeps its selection in static fields, so they are set back to the home entry
        // before it starts.
        SideMenu.selectedIndex = 0;
        SideMenu.selectedTitle = "Accueil";
        SideMenu menu = start(SideMenu.class);
        menu.findViewById(R.id.nav_repertoires).performClick();
        idle();
        // Opening the directories asks for CALL_PHONE and for nothing else.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        // Robolectric does not answer permission requests, so a denial is passed back by hand.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(menu.getString(R.string.phone_unothorised), ShadowToast.getTextOfLatestToast());

        // buttons[i] on the directories fragment has to start screens[i]; the two arrays pair up
        // by index.
        int[] buttons = {R.id.garde, R.id.avis, R.id.correspondant};
        Class<?>[] screens = {NumerosDeGarde.class, SpecialiteMedicale.class, AvisExterieurs.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(menu).getComponent().getClassName());
        }
    }

    @Test
    public void onCallNumbersFromServiceToStatusToContactsAreAddedEditedDeletedAndCalled() {
        // Services have specialiteLinked -1, and each status points at the id of its service. So
        // 10 and 11 belong to 'Urgences' (id 0) and 12 belongs to the other service (id 1), while
        // ordre sets the display order.
        sql("INSERT INTO NumerosDeGarde (id, title, specialiteLinked, ordre) VALUES (0, 'Urgences', -1, 1), (1, 'R\u00e9animation', -1, 2), (10, 'Interne de garde', 0, 1), (11, 'Senior de garde', 0, 2), (12, 'Interne de r\u00e9a', 1, 1)");
        // The contact is tied to the 'Senior de garde' status through idStatut 11 and to its
        // service by name.
        sql("INSERT INTO NumerosDeGardeData (specialite, nom, statut, telephone, bip, idStatut) VALUES ('Urgences', 'Dr Blanc', 'Senior de garde', '0102030405', 4521, 11)");
        NumerosDeGarde services = start(NumerosDeGarde.class);
        assertEquals(Arrays.asList("Urgences", "R\u00e9animation"), texts(list(services), R.id.rowText));
        rows(list(services)).get(0).performClick();
        // next gives back the intent the tap started, and start launches the target screen with
        // it, as the system would.
        NumeroDeGardeStatut statuses = start(NumeroDeGardeStatut.class, next(services));
        // Only the two statuses linked to service 0 are listed; status 12 belongs to the other
        // service.
        assertEquals(Arrays.asList("Interne de garde", "Senior de garde"), texts(list(statuses), R.id.rowText));
        rows(list(statuses)).get(1).performClick();
        // Kept so the same contact list can be opened again later.
        Intent toContacts = next(statuses);
        DisplayNumerosDeGarde contacts = start(DisplayNumerosDeGarde.class, toContacts);
        // The bip value is shown with a "DECT : " prefix.
        assertEquals(Arrays.asList("DECT : 4521"), texts(list(contacts), R.id.bip));

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        contacts.findViewById(R.id.fab).performClick();
        AddNumeroDeGarde add = form(contacts, AddNumeroDeGarde.class, request);
        // Submitting the empty form sets an error on the name and keeps the form open.
        add.findViewById(R.id.valider).performClick();
        assertNotNull(error(add, R.id.nomLayout));
        assertFalse(add.isFinishing());
        type(add, R.id.nomInput, "Dr Noir");
        type(add, R.id.telephoneInput, "0607080910");
        add.findViewById(R.id.valider).performClick();
        // After handBack the list has reloaded and shows the new contact after the existing one.
        handBack(contacts, add, request[0]);
        assertEquals(Arrays.asList("Dr Blanc", "Dr Noir"), texts(list(contacts), R.id.nom));
        // The new contact takes its service name, 'Urgences', from the screen it was added from,
        // although only a name and a phone were typed.
        assertEquals("Urgences", new DataAdapter(contacts).getNumerosDeGarde().get(1).specialite);
        // A second screen started from the saved intent proves the contact is stored in the table,
        // not only kept in the first screen's list.
        DisplayNumerosDeGarde reopened = start(DisplayNumerosDeGarde.class, toContacts);
        rows(list(reopened)).get(1).findViewById(R.id.listener).performClick();
        assertEquals("Sp\u00e9cialit\u00e9 : Urgences", text(start(EditNumeroDeGarde.class, next(reopened)), R.id.specialite));

        // Row 0 is renamed, and its service has to survive the edit.
        editRow(contacts, 0, EditNumeroDeGarde.class, R.id.nomInput, "Dr Gris");
        assertEquals(Arrays.asList("Dr Gris", "Dr Noir"), texts(list(contacts), R.id.nom));
        Contact edited = new DataAdapter(contacts).getNumerosDeGarde().get(0);
        assertEquals("Dr Gris|Urgences", edited.nom + "|" + edited.specialite);

        // Deleting row 0 leaves only the contact added earlier, both on screen and in the table.
        deleteRow(contacts, 0, EditNumeroDeGarde.class);
        assertEquals(Arrays.asList("Dr Noir"), texts(list(contacts), R.id.nom));
        assertEquals("Dr Noir", new DataAdapter(contacts).getNumerosDeGarde().get(0).nom);
        // The first row is now the contact added earlier, so its number is the one dialled.
        call(contacts, "0607080910");
    }

    @Test
    public void specialtyContactsAreAddedWithAPhoneOfTenToThirteenDigitsEditedDeletedAndCalled() {
        // The specialty with ordre 1 is listed first whatever its id.
        sql("INSERT INTO SpecialiteMedicale (id, title, ordre) VALUES (5, 'Neurologie', 2), (6, 'Cardiologie', 1)");
        // specialite holds the specialty id as text, '5', not its title.
        sql("INSERT INTO SpecialiteMedicaleData (specialite, nom, statut, telephone, bip) VALUES ('5', 'Dr Vert', 'PH', '0102030405', -1)");
        SpecialiteMedicale specialties = start(SpecialiteMedicale.class);
        assertEquals(Arrays.asList("Cardiologie", "Neurologie"), texts(list(specialties), R.id.rowText));
        // After sorting, row 1 is 'Neurologie', and its title becomes the action bar title.
        rows(list(specialties)).get(1).performClick();
        DisplaySpecialiteMedicale contacts = start(DisplaySpecialiteMedicale.class, next(specialties));
        assertEquals("Neurologie", contacts.getSupportActionBar().getTitle());

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        contacts.findViewById(R.id.fab).performClick();
        AddSpecialiteMedicale add = form(contacts, AddSpecialiteMedicale.class, request);
        type(add, R.id.nomInput, "Dr Jaune");
        type(add, R.id.statutInput, "Interne");
        // Nine digits are refused with errorPhone; a '+' followed by eleven digits is accepted.
        type(add, R.id.telephoneInput, "123456789");
        add.findViewById(R.id.valider).performClick();
        assertEquals(add.getString(R.string.errorPhone), error(add, R.id.telephoneLayout));
        assertFalse(add.isFinishing());
        type(add, R.id.telephoneInput, "+33612345678");
        add.findViewById(R.id.valider).performClick();
        handBack(contacts, add, request[0]);
        assertEquals(Arrays.asList("Dr Vert", "Dr Jaune"), texts(list(contacts), R.id.nom));

        // Only the status changes, and the edit form still shows the specialty title rather than
        // its id.
        Activity edit = editRow(contacts, 0, EditSpecialiteMedicale.class, R.id.statutInput, "Chef de clinique");
        assertEquals("Sp\u00e9cialit\u00e9 : Neurologie", text(edit, R.id.specialite));
        assertEquals(Arrays.asList("Chef de clinique", "Interne"), texts(list(contacts), R.id.statut));
        assertEquals("Chef de clinique", new DataAdapter(contacts).getSpecialitesMedicales().get(0).statut);
        // Calling happens before the delete, so row 0 is still the contact inserted first.
        call(contacts, "0102030405");

        deleteRow(contacts, 0, EditSpecialiteMedicale.class);
        assertEquals(Arrays.asList("Dr Jaune"), texts(list(contacts), R.id.nom));
        assertEquals("Dr Jaune", new DataAdapter(contacts).getSpecialitesMedicales().get(0).nom);
    }

    @Test
    public void externalOpinionsAreSortedByHospitalAddedEditedDeletedAndCalled() {
        // The two opinions are inserted out of hospital order, so the first screen shows that it
        // sorts them.
        sql("INSERT INTO AvisExterieursData (specialite, nom, hopital, telephone) VALUES ('Neurochirurgie', 'Dr Roux', 'CHU Nord', '0111111111'), ('Pneumologie', 'Dr Brun', 'CH Est', '0222222222')");
        AvisExterieurs opinions = start(AvisExterieurs.class);
        assertEquals(Arrays.asList("CH Est", "CHU Nord"), texts(list(opinions), R.id.statut));

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        opinions.findViewById(R.id.fab).performClick();
        AddAvisExterieur add = form(opinions, AddAvisExterieur.class, request);
        type(add, R.id.nomInput, "Dr Blond");
        add.findViewById(R.id.valider).performClick();
        // Only a name was typed, so the hospital field gets an error.
        assertNotNull(error(add, R.id.hopitalLayout));
        type(add, R.id.serviceInput, "ORL");
        type(add, R.id.telephoneInput, "0333333333");
        type(add, R.id.hopitalInput, "CH Ouest");
        add.findViewById(R.id.valider).performClick();
        handBack(opinions, add, request[0]);
        // The list refreshed by handBack puts the new 'CH Ouest' opinion at the end instead of
        // sorting again. Only a newly started screen sorts again, as the last check shows.
        assertEquals(Arrays.asList("Dr Brun", "Dr Roux", "Dr Blond"), texts(list(opinions), R.id.nom));
        // In this list the bip view shows the service, not a number.
        assertEquals(Arrays.asList("Pneumologie", "Neurochirurgie", "ORL"), texts(list(opinions), R.id.bip));

        // Row 1, the 'CHU Nord' opinion, gets its hospital changed in place and keeps its
        // position.
        editRow(opinions, 1, EditAvisExterieur.class, R.id.hopitalInput, "CHU Sud");
        assertEquals(Arrays.asList("CH Est", "CHU Sud", "CH Ouest"), texts(list(opinions), R.id.statut));

        // Deleting row 0 removes the 'CH Est' opinion.
        deleteRow(opinions, 0, EditAvisExterieur.class);
        assertEquals(Arrays.asList("Dr Roux", "Dr Blond"), texts(list(opinions), R.id.nom));
        // A newly started screen reads the table again and sorts by hospital. 'CH Ouest' comes
        // before 'CHU Sud' because a space sorts before 'U'.
        assertEquals(Arrays.asList("CH Ouest", "CHU Sud"), texts(list(start(AvisExterieurs.class)), R.id.statut));
        // On the older screen the first row is still the 'CHU Sud' opinion, which keeps the first
        // inserted number.
        call(opinions, "0111111111");
    }
}
