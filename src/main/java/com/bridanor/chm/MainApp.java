/*
 * Runs the main screen of a reader app. onCreate loads the saved settings, starts a stepped splash
 * countdown and starts billing; when the countdown ends, showProgram swaps the splash for the main
 * layout, wires the toolbar buttons and ads, and shows either a list of parts or the book pages
 * directly. The isViewPage flag chooses between the parts list and the page pager, and StateView
 * applies it to the layout. SetBook reads one title per line of a raw resource into Global.Title
 * and Global.PageCount, then attaches a fragment adapter to the pager. Search mode, tracked by
 * isViewSearch, replaces the title bar with a search box until closeSearch restores it.
 */
package com.bridanor.chm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbSystem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class MainApp extends ArbBillingActivity {
	/**
	 * Counts splash ticks: at 75 a loading toast is shown, and at 100 the ticks stop and
	 * showProgram runs.
	 */
	private int timeStart = 0;
	/**
	 * True while the chapter pager is shown, false while the parts list is shown; StateView turns
	 * this into view visibility.
	 */
	public  boolean isViewPage = true;
	private boolean isViewSearch = false;
	public    ViewPager         pager;
	public    ArbAdapterParts   adapterParts;
	private   TextView          textTitle;  
	private   AutoCompleteTextView editSearch;
	/**
	 * Set by the first back press and cleared 2 s later by a posted runnable, so only a second
	 * press inside that window calls closeAll.
	 */
	private   boolean doubleBackToExitPressedOnce = false;  
    
   	@Override
   	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.main);
     	TypeApp.StartTypeApp(this);
     	// Global.act must be set before Setting.Reload, because Reload opens the preferences
     	// through Global.act.
     	Global.act = this;
     	Setting.Reload();
     	splashTimer();	
     	base64PublicKey = TypeApp.base64PublicKey;
        startBilling(); 
    	}

	public void splashTimer() {

		final Handler handler = new Handler();
		final Timer timerLogo = new Timer();
		TimerTask taskLogo = new TimerTask() {
			@Override
			public void run() {
				timerLogo.cancel();
				// The timer runs on its own thread, so the tick is posted to the Handler created
				// on the UI thread, where the views and the next splashTimer call are handled.
				handler.post(new Runnable() {
					public void run() {
						timeStart++;
						if (timeStart == 75)
							Toast.makeText(MainApp.this, " Loading 75% ", Toast.LENGTH_SHORT).show();
						if (timeStart < 100)
							splashTimer();
						else {
							showProgram();
						}
					}
				});
			}
		};
		// Each tick schedules only the next one, so the splash takes about 100 steps of 25 ms
		// (roughly 2.5 s plus handler delay) before showProgram runs once. A new Timer is created
		// per tick, and its thread ends once the tick has run.
		timerLogo.schedule(taskLogo, 25);
	}

	/**
	 * Runs once when the splash count reaches 100, so every listener and ad set up here is set up
	 * a single time.
	 */
	private void showProgram(){
		// StartApp increments the launch counter and saves it, so the indexMoreApp check below
		// sees this launch already counted.
		Setting.StartApp();
		reloadSetting();
		// textTitle must be found before StateView, because the parts branch of StateView writes
		// the app name into it.
		textTitle = (TextView) findViewById(R.id.textTitle);
		findViewById(R.id.include_splash).setVisibility(View.GONE);
		findViewById(R.id.include_main).setVisibility(View.VISIBLE);
		if(TypeApp.isParts){
			isViewPage = false;
			StateView();
			setParts();
		}
		else{
			isViewPage = true;
			StateView();
			// Without parts, the book comes from the raw resource named "chapters" and starts at
			// number 0.
			int chaptersID = getResources().getIdentifier("chapters","raw",getPackageName());
			SetBook(chaptersID,0);
		}

		ImageView imageSearch = (ImageView) findViewById(R.id.imageSearch);
		imageSearch.setOnClickListener(new search_click());

		ImageView imageShare = (ImageView) findViewById(R.id.imageShare);
		imageShare.setOnClickListener(new share_click());

		ImageView imageChapters = (ImageView) findViewById(R.id.imageChapters);
		imageChapters.setOnClickListener(new chapters_click());

		editSearch = (AutoCompleteTextView) findViewById(R.id.editSearch);
		editSearch.setOnEditorActionListener(new Edit_Search());

		// Unless a purchase was made, the app counts as free whenever no package named after this
		// one plus ".pro" is installed.
		if(!isBuying)Global.isFree = !ArbSystem.isPackageExisted(this, getPackageName()+".pro");
		if(Global.isFree){
			startAdmob(TypeApp.adsID,R.id.layoutADS,true);
			startAdmobInterstitial(TypeApp.adsInterstitialID,false);
		}

		// indexMoreApp is at least 1 here after StartApp, so the promotion shows on the 2nd launch
		// and on launches 5, 10, 15 and so on.
		if(Global.isFree && (Setting.indexMoreApp == 2 || Setting.indexMoreApp % 5 ==0))
    		new ArbMoreOnline(this, "chm");

		ImageView imageMenu1 = (ImageView) findViewById(R.id.imageMenu1);
		imageMenu1.setOnClickListener(new menu_click());

		ImageView imageMenu2 = (ImageView) findViewById(R.id.imageMenu2);
		imageMenu2.setOnClickListener(new menu_click());
		setImagePro(imageMenu2);

	}

	/**
	 * For the paid version, builds the menu icon by filling the canvas with defColor, then drawing
	 * the ico drawable and the pro drawable over it; failures are only logged through
	 * Global.addMes.
	 */
	private void setImagePro(ImageView image){
		if(!Global.isFree){
			try {
				Bitmap bmp1 = BitmapFactory.decodeResource(getResources(),R.drawable.ico);
				Bitmap bmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.pro);
				Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
				// Both bitmaps are drawn into this one rectangle, so the pro drawable is scaled to
				// the size of ico.
				Rect rect = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
				Canvas canvas = new Canvas(bmOverlay);
				canvas.drawColor(TypeApp.defColor);
				canvas.drawBitmap(bmp1, null, rect, null);
				canvas.drawBitmap(bmp2, null, rect, null);
				image.setImageBitmap(bmOverlay);
			}catch(Exception e){Global.addMes("Error: "+e.getMessage());}
		}
	}

	/**
	 * Fills the parts list from the raw "parts" resource; the row layout is the right-aligned one
	 * unless TypeApp.isRight is false.
	 */
	private void setParts(){
    	int partsID = ArbFile.getRawID(this, "parts");
    	ListView listParts = (ListView) findViewById(R.id.listParts);
 		adapterParts = new ArbAdapterParts(this,partsID);
    	int boxParts = R.layout.box_parts_right;
    	if(!TypeApp.isRight) boxParts = R.layout.box_parts_left;
 		adapterParts.Old(this,partsID,R.drawable.ico,TypeApp.defColor,TypeApp.defColor,0,boxParts,"",true);
 		listParts.setAdapter(adapterParts);
 		listParts.setOnItemClickListener(new ListView.OnItemClickListener() {
 					public void onItemClick(AdapterView<?> parent, View view, int pos, long id) 
 					{OpenPart(pos);}});    	
    }    
    
    /**
     * Opens part pos by building a zero-padded suffix, e.g. 3 becomes "03" and 12 stays "12", then
     * loads the "chapters" and "start_page" raw resources that carry that suffix.
     */
    public void OpenPart(int pos){
    	String s = Integer.toString(pos);
    	if(pos <= 9) s= "0"+s;
    	isViewPage = true;
    	textTitle.setText(adapterParts.Row[pos].Name);
    	int pagesID = getResources().getIdentifier("chapters"+s,"raw",getPackageName());
		int startID = getResources().getIdentifier("start_page"+s,"raw",getPackageName());
		// The start number read from the start_page resource is handed to SetBook, which stores it
		// in AwFragment.startNum.
		int startNum = ArbFile.getFileNum(this, startID);
		SetBook(pagesID,startNum);
    	StateView();
    }
 
    /**
     * In pages mode, shows the pager and the chapters and share buttons; in parts mode, hides
     * them, shows the list and resets the title to the app name.
     */
    public void StateView(){
   	 if(isViewPage){
   		 findViewById(R.id.include_chapters).setVisibility(View.VISIBLE);
   		 findViewById(R.id.include_parts).setVisibility(View.GONE);
   		 findViewById(R.id.linearChapters).setVisibility(View.VISIBLE);
   		 findViewById(R.id.linearShare).setVisibility(View.VISIBLE);
   	 }
   	 else{
   		findViewById(R.id.include_chapters).setVisibility(View.GONE);
   		findViewById(R.id.include_parts).setVisibility(View.VISIBLE);
   		findViewById(R.id.linearChapters).setVisibility(View.GONE);
   		findViewById(R.id.linearShare).setVisibility(View.GONE);
   		textTitle.setText(R.string.app_name);
   	 }
   	 
    }
    
    @Override
    public void showAdmobThread(){
    	// Ads are requested only when nothing has been bought.
    	if(!isBuying)showAdmobThread(600);
    }
    
    /**
     * Shared by both menu icons. Clearing the text first makes searchWord take its empty branch
     * and close any open search. Then, in parts mode while pages are shown, it goes back to the
     * list with an ad; otherwise it opens AppMenu.
     */
    private class menu_click implements View.OnClickListener {
  	  public void onClick(View v) {
   		  editSearch.setText("");
   		  searchWord();
  		 if(TypeApp.isParts && isViewPage){
  			 showAdmobThread();
  			 isViewPage = false;  
  		   	StateView();
  		  }
  		else 
        	new AppMenu(MainApp.this);
    		 }
  	  }
    

    
    public void ShowSetting(){
    	startActivity(new Intent(this, Setting.class));
    }

	private class chapters_click implements View.OnClickListener {
		public void onClick(View v) {
			new  Chapter(MainApp.this,pager);
		}
	}

    
    private class share_click implements View.OnClickListener {
    	  public void onClick(View v) {
    		// Shares the HTML of the page currently shown in the pager; an empty result is not
    		// shared.
    		int index = pager.getCurrentItem();
    		String html = AwFragment.getHtml(index);
    	    if(!html.equals(""))ArbInternet.shareHTML(MainApp.this,html);
    	  }
    	}
  
    private class search_click implements View.OnClickListener {
    	  /**
    	   * The first click opens the search bar and the keyboard; while the bar is open, a click
    	   * runs the search.
    	   */
    	  public void onClick(View v) {if(isViewSearch)searchWord(); else{
    		findViewById(R.id.linearTitle).setVisibility(View.GONE);
    		findViewById(R.id.linearChapters).setVisibility(View.GONE);
      		 findViewById(R.id.linearShare).setVisibility(View.GONE);
    		findViewById(R.id.linearSearch).setVisibility(View.VISIBLE);
      		 editSearch.setText("");
    		editSearch.requestFocus();          
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
            	imm.toggleSoftInput(0, 0);
            imm.showSoftInput(editSearch, InputMethodManager.SHOW_FORCED);}
            isViewSearch = true;
    	  }}
    	}
  
    public class Edit_Search implements TextView.OnEditorActionListener {
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	     boolean handled = false;
	     // Only the keyboard's search action is consumed; other actions return false and get the
	     // default handling.
	     if (actionId == EditorInfo.IME_ACTION_SEARCH){
	    	 	searchWord();
  	    	 handled = true;
	     }
	    return handled;
	    }}
    
	private void searchWord() {
		String word = editSearch.getText().toString();
		// An empty word closes search mode; otherwise the word and the current mode go to
		// AdapterSearch.
		if(word.equals(""))closeSearch();
		else            AdapterSearch.ExcutSearchWordDialog(word,isViewPage);
	}

	private void closeSearch() {
		isViewSearch = false;
		findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
		if(isViewPage){
			findViewById(R.id.linearChapters).setVisibility(View.VISIBLE);
      		findViewById(R.id.linearShare).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.linearSearch).setVisibility(View.GONE);
		// Clears the stored search word once the bar closes.
		AdapterSearch.SearchWord = "";
	}	
	
    private void SetBook(int pagesID,int startNum){
		Global.addMes("SetBook=    pagesID:"+Integer.toString(pagesID) +"_startNum: "+Integer.toString(startNum));
    	// The count is reset before reading, so a missing resource (id 0) or a read error leaves
    	// PageCount at 0, and the pager is not touched. An exception keeps the lines read before
    	// it.
    	Global.PageCount = 0;
		if (pagesID != 0) {
			try {
				InputStream inputStream = getResources().openRawResource(pagesID); 
				BufferedReader buffere = new BufferedReader(new InputStreamReader(inputStream));
				String readLine;
				while ((readLine = buffere.readLine()) != null) {					
					Global.Title[Global.PageCount] = readLine;
					Global.PageCount++;}
				buffere.close();
			}catch (Exception e) {}
		}

		if(Global.PageCount != 0){
			AwFragment.startNum = startNum;
			pager = (ViewPager) findViewById(R.id.pager);
	 		FragmentManager fm = getSupportFragmentManager();
	 		AwFragmentAdapter pagerAdapter = new AwFragmentAdapter(fm);
	 		// A new adapter is attached on each call, and the pager goes back to the first page.
	 		pager.setAdapter(pagerAdapter);
	 		pager.setCurrentItem(0);}
	 			
    }
    
    /**
     * Recolors the title bar, tab strip and ad area with defColor; called from showProgram and
     * after Setting saves.
     */
    public void reloadSetting(){
	  findViewById(R.id.linearTitleMain).setBackgroundColor(TypeApp.defColor);
	  findViewById(R.id.pager_tab_strip).setBackgroundColor(TypeApp.defColor);
	  findViewById(R.id.layoutADS).setBackgroundColor(TypeApp.defColor);
	}
    
    /**
     * Shows the instruction screen 5 s after the call, posting it to the UI thread;
     * Setting.StartApp calls this on the first start of a version.
     */
    public void timerInstruction(){

		final Handler handler = new Handler();
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						showInstruction();
					}
				});
			}
		};      		
		timer.schedule(task, 5000);
    }
    
    public void showInstruction(){
    	new Instruction(this);
    }
   
    @Override
    public void onBackPressed() {
    	// Back first closes search, then returns from pages to the parts list in parts mode, and
    	// only then applies the press-twice-to-exit rule.
    	if(isViewSearch)
    		closeSearch();
    	else if(TypeApp.isParts && isViewPage){
    		showAdmobThread();
    		isViewPage = false;
    	   	StateView();
    	}
    	else if (doubleBackToExitPressedOnce) 
    		closeAll();
   	       else {
   	    	 	doubleBackToExitPressedOnce = true;
   	             Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

   	     new Handler().postDelayed(new Runnable() {

   	         @Override
   	         public void run() {
   	        	 doubleBackToExitPressedOnce=false;                       
   	         }
   	     }, 2000);
   	 }} 
}
