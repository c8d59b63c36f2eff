/*
 * Shows the About dialog with the arg_about layout by setting layoutID before the base execute
 * runs.
 */
package com.dalvevex.arbabout;

import android.content.Context;

public class ArgAbout extends ArbAboutGeneral{
    public ArgAbout(Context context){
        super(context);
    }
    @Override
    public void execute(final Context context){
        layoutID=R.layout.arg_about;
        super.execute(context);
    }
}
