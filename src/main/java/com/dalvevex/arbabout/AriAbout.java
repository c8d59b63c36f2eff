/*
 * Shows the About dialog with the ari_about layout by setting layoutID before the base execute
 * runs.
 */
package com.dalvevex.arbabout;

import android.content.Context;

public class AriAbout extends ArbAboutGeneral{
    public AriAbout(Context context){
        super(context);
    }
    @Override
    public void execute(final Context context){
        layoutID=R.layout.ari_about;
        super.execute(context);
    }
}
