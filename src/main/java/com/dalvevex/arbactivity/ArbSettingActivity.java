/*
 * Settings screen and process-wide store for font size, network and image options, a launch
 * counter, a version string and a text log. The values live in static fields that hold the
 * defaults shown here until reload pulls them from the SharedPreferences file named after the app;
 * saveRegistry writes them all back in one commit. The screen copies the statics into its radio
 * buttons and check boxes on create and copies them back on save. Finishing the activity saves,
 * while the Cancel menu item leaves without saving.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbstandard.ArbSecurity;

public class ArbSettingActivity extends ArbLangActivity {
   private final int ID_MENU_Cancel = 1;
   private final int ID_MENU_Save = 2;
   private RadioButton radioFontSmall,
                       radioFontMedium,
                       radioFontLarge;
   private CheckBox checkWifi,
                    check3G,
                    checkSaveImage;

    
    /**
     * indexSize uses 0 for small, 1 for medium and 2 for large text; indexStyle is stored and
     * restored but not edited on this screen.
     */
    public static int indexStyle=0,
                      indexSize=1;
                      
   /**
    * Log built by addMes; this screen shows it only when ArbSecurity.isDeveloper returns true.
    */
   public static String message = "Hi";
   
    public static boolean isWifi= true,
                            is3G= true,
                            isStartHelp= true,
                            isSaveImage = true;
    
    public static int indexMoreApp = 0;
    public static String version = "1.0.0.1";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_activity_setting);
        setTitle(R.string.setting);
        
        radioFontSmall = (RadioButton)findViewById(R.id.radioFontSmall);
        radioFontMedium = (RadioButton)findViewById(R.id.radioFontMedium);
        radioFontLarge = (RadioButton)findViewById(R.id.radioFontLarge);
        checkWifi = (CheckBox)findViewById(R.id.checkWifi);
        check3G = (CheckBox)findViewById(R.id.check3G);
        checkSaveImage = (CheckBox)findViewById(R.id.checkSaveImage);
        
        if (ArbSecurity.isDeveloper(this))
        {
            TextView t = (TextView)findViewById(R.id.textMessage);
            t.setText(message);
            t.setVisibility(View.VISIBLE);
        }
        
        // Runs after the views are looked up, since it writes into them.
        loadSetting();
    }
     @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.addSubMenu( 0,ID_MENU_Cancel,0, R.string.cancel);
        menu.addSubMenu( 0,ID_MENU_Save,0, R.string.save);
        return true;
    }
     @Override
    public boolean onOptionsItemSelected(MenuItem item) {// Handle menu item selection
        boolean res = true;
        // Cancel calls quit, which skips the save that finish performs.
        if (item.getItemId() == ID_MENU_Cancel) quit();
        else if (item.getItemId() == ID_MENU_Save) saveSetting();
        else res = false;
        return res;
    }
    public void saveSetting(){
        // save always returns true, so this always shows the toast and closes the screen.
        if (save()){
            Toast.makeText(this.getBaseContext(), R.string.save_setting,Toast.LENGTH_SHORT).show();
            quit();
        }
    }
    
       public static void reload(Activity act){
    // Each getter's default is the current static value, so keys missing from the file keep what
    // is already in memory.
    SharedPreferences myPrefs = act.getSharedPreferences(act.getString(R.string.app_name), MODE_PRIVATE);
        indexStyle = myPrefs.getInt("indexStyle", indexStyle);
        indexSize = myPrefs.getInt("indexSize", indexSize);
        isWifi = myPrefs.getBoolean("isWifi", isWifi);
        is3G = myPrefs.getBoolean("is3G", is3G);
        isSaveImage = myPrefs.getBoolean("isSaveImage", isSaveImage);
        
        indexMoreApp = myPrefs.getInt("indexMoreApp", indexMoreApp);
        version = myPrefs.getString("version", version);
        isStartHelp = myPrefs.getBoolean("isStartHelp", isStartHelp);
   }
    
    /**
     * Exactly one radio button ends up checked for indexSize 0 to 2; any other value leaves all
     * three unchecked.
     */
    public void loadSetting(){
        radioFontSmall.setChecked(indexSize == 0);
        radioFontMedium.setChecked(indexSize == 1);
        radioFontLarge.setChecked(indexSize == 2);

        checkWifi.setChecked(isWifi);
        check3G.setChecked(is3G);
        checkSaveImage.setChecked(isSaveImage);
    }

    public boolean save() {
        // If no radio button is checked, indexSize keeps its previous value.
        if (radioFontSmall.isChecked()) indexSize = 0;
        else if (radioFontMedium.isChecked()) indexSize = 1;
        else if (radioFontLarge.isChecked()) indexSize = 2;

        isWifi = checkWifi.isChecked();
        is3G = check3G.isChecked();
        isSaveImage = checkSaveImage.isChecked();
        
        saveRegistry( this);
        return true; 
    }
    
     public static void saveRegistry(Activity act) {
               
        SharedPreferences myPrefs = act.getSharedPreferences(act.getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor e = myPrefs.edit();

        e.putInt("indexStyle", indexStyle);
        e.putInt("indexSize", indexSize);
        e.putBoolean("isWifi", isWifi);
        e.putBoolean("is3G", is3G);
        e.putBoolean("isSaveImage", isSaveImage);
        
        e.putInt("indexMoreApp",indexMoreApp);
        e.putString("version",version);
        e.putBoolean("isStartHelp",isStartHelp);
        
        // commit writes synchronously, and its success result is ignored.
        e.commit();
    }
    public static int getSizeText()
    {
        // Maps indexSize to a platform text appearance: 0 gives Small, 2 gives Large, and 1 or any
        // other value gives Medium.
        int size = android.R.style.TextAppearance_Medium;
        if (indexSize == 0) size = android.R.style.TextAppearance_Small;
        else if (indexSize == 2) size = android.R.style.TextAppearance_Large;
        return size;
    }
    
    public  static void startApp(Activity aAct)
    {
       // Counts launches and marks the start help as seen, then persists every static, including
       // any in-memory changes to the others.
       indexMoreApp += 1;
       isStartHelp = false;
       saveRegistry(aAct);
    }
    
    /**
     * Any finish, including the default back-key handling, goes through saveSetting, which saves
     * and then calls quit; quit calls the parent finish directly, so this override is not entered
     * again.
     */
    @Override
    public void finish(){
        saveSetting();
    }
    
    public void quit(){ super.finish(); }
    
    public static void addMes(String mes)
    {
        // Kept in memory only; saveRegistry does not store it.
        message += "\n" + mes;
    }
    public static void addError(final String title, final Exception e)
    {
        addMes(title + ": " + e.getMessage());
    }
    
     public static String getVersion(){ return version; }
     /**
      * Updates the version and persists it together with every other setting.
      */
     public static void setVersion(Activity act,String ver)
     { 
        version = ver; saveRegistry(act);   
     }
}
