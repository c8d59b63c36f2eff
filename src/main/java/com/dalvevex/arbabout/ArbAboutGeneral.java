/*
 * Shows a fullscreen About dialog built from the layout in layoutID, fills in the app version and
 * makes the web text, email text and close button clickable. The constructor calls execute at
 * once, so a subclass sets layoutID inside its overridden execute and then calls super. If
 * anything fails before show, such as a missing layout or view, the exception is swallowed and no
 * dialog appears.
 */
package com.dalvevex.arbabout;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbSystem;

public class ArbAboutGeneral{

    /**
     * Left at 0 when the base class is used directly, so no layout is found and no dialog appears.
     */
    public int layoutID=0;
    public ArbAboutGeneral(Context context){
        execute(context);
    }
    public void execute(final Context context){
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            dialog.setContentView(layoutID);
            dialog.setTitle("About");
            dialog.setCanceledOnTouchOutside(true);

            // Every layout used here must hold views with the ids textVersion, textWeb, textEmail
            // and buttonClose, or the lookup fails.
            TextView textView1=(TextView) dialog.findViewById(R.id.textVersion);
            textView1.setText("Version: "+ ArbSystem.getVersionName(context));

            final TextView textWeb=(TextView) dialog.findViewById(R.id.textWeb);
            textWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArbInternet.openURL(context,"http://"+textWeb.getText().toString()+"/");

                }
            });
            final TextView textMail=(TextView) dialog.findViewById(R.id.textEmail);
            textMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the web text, this is passed unchanged, so the email text must
                    // already be in a form openURL can open.
                    ArbInternet.openURL(context,textMail.getText().toString());
                }
            });
            Button buttonClose=(Button)dialog.findViewById(R.id.buttonClose);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }catch(Exception err){}
    }
}
