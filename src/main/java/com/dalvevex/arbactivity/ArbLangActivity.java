/*
 * Base activity that owns an ArbLang and translates its layouts and messages with it. onCreate
 * creates a fresh ArbLang, and setLayoutLang can swap in an already configured one before walking
 * a layout. The getLang overloads, the setElement walk and showMessageDialog all go through that
 * current lang, so its table and default direction decide the output. Errors are logged to
 * ArbSettingActivity's message log on the UI thread and, when requested, also passed to showMes.
 */
package com.dalvevex.arbactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class ArbLangActivity extends ArbBaseAdmob{
public ArbLang lang;
@Override
protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // This instance has no direction until load is called on it or setLayoutLang replaces it; the
    // lookup table itself is static and shared.
    lang = new ArbLang(this);
}
    /**
     * Swaps in the given ArbLang so later getLang calls and dialogs use it too, then translates
     * the texts in hold.
     */
    public void setLayoutLang(ArbLang language,LinearLayout hold){
    lang = language;
    setElement(hold);
}
     public String getLang(String eng) {
        return lang.langToLang(eng);
    }
    public String getLang(int id) {
        return lang.langToLang(id);
    }
    /**
     * Uses an explicit direction instead of lang's default one.
     */
    public String getLang(ArbLang.TConvertType convertType, String text) {
        return lang.langToLang(convertType, text);
    }

    /**
     * Same view-tree walk as ArbLang.setElement, but it translates through this activity's current
     * lang, so reassigning lang between calls changes the translation used.
     */
    public void setElement(ScrollView hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
        }
        }catch(Exception e){}
    }
    public void setElement(TabHost hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof TabWidget){
                TabWidget tabHold = (TabWidget) v;
                setElement(tabHold);
            }
            else if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
        }
        }catch(Exception e){}
    }
    public void setElement(TabWidget hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
        }
        }catch(Exception e){}
    }
    public void setElement(FrameLayout hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
        }
        }catch(Exception e){}
    }
    
    /**
     * TabHost and TabWidget are tested before FrameLayout and LinearLayout, which they extend, so
     * each reaches its own overload.
     */
    public void setElement(LinearLayout hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof TabHost){
                TabHost tabHold = (TabHost) v;
                setElement(tabHold);
            }
            else if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
            else if (v instanceof TabWidget){
                TabWidget tabHold = (TabWidget) v;
                setElement(tabHold);
            }
            else if (v instanceof ScrollView){
                ScrollView scrollHold = (ScrollView) v;
                setElement(scrollHold);
            }
            else if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
            else if (v instanceof Button){
              Button b = (Button) v;
              String d = b.getText().toString();
                b.setText(lang.langToLang(d));
            }
            else if (v instanceof TextView){
              TextView t = (TextView) v;
              String d = t.getText().toString();
                t.setText(lang.langToLang(d));
            }
        }
        }catch(Exception e){}
    }
     public void Error(final String mes,final Exception e){ Error(mes,e,true); }
        /**
         * Posted with runOnUiThread so callers on background threads can report errors; the
         * parameters are final so the anonymous Runnable can read them.
         */
        public void Error(final String mes,final Exception e,final boolean isMes){
        runOnUiThread( new Runnable(){
            public void run(){
                // Any failure while reporting, such as calling getMessage on a null exception, is
                // dropped.
                try
                {
                    // With isMes false the error is only logged, and nothing is passed to showMes.
                    if (isMes)
                    {
                        showMes("Error: " + mes);
                        showMes(e.getMessage());
                    }
                ArbSettingActivity.addMes("Error: " + mes);
                ArbSettingActivity.addMes(e.getMessage());
            ArbSettingActivity.addMes("-------------------------------");
                }catch(Exception r){}
            }});
    }
    
    /**
     * Translates the string resource in lang's default direction before showing it.
     */
    public void showMessageDialog( int textID){
        showMessageDialog(getLang(textID));
    }
    public void showMessageDialog(String text){
    try{
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so the back key or an outside tap does not close it; only the single
        // negative button dismisses it.
        builder.setMessage(text)
               .setCancelable(false)
               .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
    }catch(Exception e){}
    }
}
