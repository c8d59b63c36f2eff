/*
 * Shows a menu dialog built by the subclass. The constructor calls startMenu, whose addRow calls
 * fill two parallel lists, then shows their names. A tap dismisses the dialog and passes that
 * row's id to clickMenu. startMenu runs inside this constructor, before the subclass's own field
 * initialisers.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A menu dialog: the subclass adds its rows in startMenu and handles a tap in clickMenu.
 */
public abstract class ArbMenu {

    private final Activity activity;
    /**
     * Index i of ids matches index i of names, so the tapped position maps to its id.
     */
    private final ArrayList<Integer> ids = new ArrayList<Integer>();
    private final ArrayList<String> names = new ArrayList<String>();

    public ArbMenu(Activity act) {
        activity = act;
        startMenu();
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clickMenu(ids.get(which));
                    }
                })
                .show();
    }

    public void addRow(int id, int stringID) {
        ids.add(id);
        names.add(activity.getString(stringID));
    }

    public abstract void startMenu();

    public abstract void clickMenu(int id);
}
