/*
 * Holds the app's reading settings as static fields shared with the rest of the app, keeps them in
 * SharedPreferences named after app_name, and also serves as the screen that edits them. Reload
 * fills the statics from storage at startup, StartApp counts launches and handles the first start
 * of each version name, and SaveRegistry writes every stored static back. On screen, LoadSetting
 * copies the statics into the radio buttons and Save copies them back. Finishing the screen saves,
 * while Cancel leaves through quit without saving.
 */
package com.bridanor.chm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbLangActivity;
import com.dalvevex.arbstandard.ArbSecurity;
import com.dalvevex.arbstandard.ArbSystem;

//Start = 1st
//Reload = Static
//LoadSetting = Start
//SaveSetting = Finish

public class Setting extends ArbLangActivity {
	/**
	 * Font size choice: 0 small, 1 medium, 2 large, matching the three radio buttons.
	 */
	public static int indexSize = 1;
	public static String message = "";
	public static boolean isFast = true;
    public static boolean isMorePage = true;
    /**
     * Stored under a key that includes the version name, so it reads true again after the version
     * name changes.
     */
    private static boolean isStartApp = true;
    /**
     * Launch counter, incremented by StartApp and wrapped to 0 past 1000; MainApp uses it to
     * decide when to show the promotion.
     */
    public static  int indexMoreApp = 0;
    private RadioButton radioFontSmall,radioFontMedium,radioFontLarge,radioIsNormal,radioIsFast,radioMorePage,radioOnlyPage;
    private final int ID_MENU_Cancel = 1;
    private final int ID_MENU_Save = 2;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setTitle(R.string.setting);
        radioFontSmall = (RadioButton) findViewById(R.id.radioFontSmall);
        radioFontMedium = (RadioButton) findViewById(R.id.radioFontMedium);
        radioFontLarge = (RadioButton) findViewById(R.id.radioFontLarge);
        radioIsNormal = (RadioButton) findViewById(R.id.radioIsNormal);
        radioIsFast  = (RadioButton) findViewById(R.id.radioIsFast);
        radioOnlyPage = (RadioButton) findViewById(R.id.radioOnlyPage);
        radioMorePage  = (RadioButton) findViewById(R.id.radioMorePage);
    	SetTable();
		// The message panel is made visible only on developer devices.
		if(ArbSecurity.isDeveloper(this)){
			TextView textMessage  = (TextView) findViewById(R.id.textMessage);
			textMessage.setText(message);
			findViewById(R.id.layoutMessage).setVisibility(View.VISIBLE);
		}
        LoadSetting();
    }
    
	 public boolean onCreateOptionsMenu(Menu menu) {
	     	SubMenu sp;
			sp = menu.addSubMenu(Menu.NONE, ID_MENU_Cancel, Menu.NONE,"Cancel");
			sp.setIcon(R.drawable.cancel);
			sp = menu.addSubMenu(Menu.NONE, ID_MENU_Save, Menu.NONE,"Save");
			sp.setIcon(R.drawable.save);
			return true;}
	     
		 public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled = true;
	     	// Cancel goes through quit, which bypasses the overridden finish and so skips saving.
	     	if (item.getItemId() == ID_MENU_Cancel)
	     		quit();
			else if (item.getItemId() == ID_MENU_Save) 
				SaveSetting();
			else handled = false;
			return handled;}

    
 		public void SaveSetting(){
           	// Save always returns true, so this branch always runs: it recolors the main screen
           	// and closes.
           	if(Save()){
           	 Global.act.reloadSetting();
        	Toast.makeText(getBaseContext(),R.string.save_setting , Toast.LENGTH_SHORT).show();
        	quit();}}	
 		
 		public void SetTable(){
    		   findViewById(R.id.layoutStyle).setBackgroundColor(TypeApp.defColor);
   		  	   findViewById(R.id.layoutGroupSize).setBackgroundColor(TypeApp.defColor);
 		  	   findViewById(R.id.layoutSetting).setBackgroundColor(TypeApp.defColor);
 		  	   findViewById(R.id.layoutSearch).setBackgroundColor(TypeApp.defColor);
  		 }
 		
 		public static void Reload(){ 
 	        SharedPreferences myPrefs  = Global.act.getSharedPreferences(Global.act.getString(R.string.app_name), MODE_PRIVATE);
 	        // Each current static value is the default, so a missing key keeps the built-in value.
 	        indexSize = myPrefs.getInt("indexSize", indexSize);
 	        isFast =  myPrefs.getBoolean("isFast",isFast);
 	        isMorePage =  myPrefs.getBoolean("isMorePage",isMorePage);	
 	        indexMoreApp = myPrefs.getInt("indexMoreApp", indexMoreApp);
 	        isStartApp = myPrefs.getBoolean("isStartApp"+ArbSystem.getVersionName(Global.act), isStartApp);
	    }

 	    public void LoadSetting(){ 
	        radioFontSmall.setChecked(indexSize == 0);
	        radioFontMedium.setChecked(indexSize == 1);
	        radioFontLarge.setChecked(indexSize == 2);
	        radioIsNormal.setChecked(!isFast);
	        radioIsFast.setChecked(isFast);
	        radioOnlyPage.setChecked(!isMorePage);
	        radioMorePage.setChecked(isMorePage);
        } 
 	    
        public boolean Save(){  
        	// If no size button is checked, indexSize keeps its previous value.
        	if(radioFontSmall.isChecked())  	indexSize = 0;
        	else if(radioFontMedium.isChecked())indexSize = 1;
        	else if(radioFontLarge.isChecked())	indexSize = 2;
        	isFast        = radioIsFast.isChecked();
        	isMorePage	  = radioMorePage.isChecked();
        	SaveRegistry();
        	return true;}
                  	  	
        public static void SaveRegistry(){
             SharedPreferences myPrefs  = Global.act.getSharedPreferences(Global.act.getString(R.string.app_name), MODE_PRIVATE);
             SharedPreferences.Editor e = myPrefs.edit();
             e.putInt("indexSize",indexSize);
             e.putBoolean("isFast", isFast);
             e.putBoolean("isMorePage", isMorePage);
             e.putInt("indexMoreApp", indexMoreApp);
             e.putBoolean("isStartApp"+ArbSystem.getVersionName(Global.act), isStartApp);
             // commit writes synchronously before returning.
             e.commit();
         }
        
        public static void StartApp(){
        	indexMoreApp++;
        	// e.g. 1001 wraps to 0.
        	if(indexMoreApp > 1000)indexMoreApp = 0; 
        	if(isStartApp){
        		// The instruction is scheduled only when an ad id is configured, but isStartApp is
        		// cleared either way and then persisted below.
        		if(! TypeApp.adsID.equals(""))Global.act.timerInstruction();
    	        isStartApp = false;}
        	SaveRegistry();
          }
         
         /**
          * Any finish, such as the back key, saves first; SaveSetting ends in quit, which calls
          * super.finish, so this does not recurse.
          */
         public void finish() {
 			SaveSetting();}
         
         public void quit() {
             super.finish();}
      
}
