/*
 * Searches the book's raw page resources for a text and lists each match in a dialog.
 * ExcutSearchWordDialog runs either the current-part chapter search or the all-parts search on a
 * worker thread. Both fill the shared static word buffer, RowCount and RowView, then build the
 * result dialog on the UI thread, where this adapter renders the rows. Tapping a row closes the
 * dialog, opens the row's part when IsPart is set, and moves the pager to that page. The last
 * dialog is kept in dialogSearch and is shown again when the same text is searched in the same
 * mode.
 */
package com.bridanor.chm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbFile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AdapterSearch extends BaseAdapter {

	/**
	 * True when dialogSearch was built by the all-parts search, false when it was built by the
	 * chapter search.
	 */
	public static boolean isSearchAllHold = true;
	/**
	 * Counts every match found, including those past the MaxSearch cap, so it can exceed RowCount.
	 */
	public static int RowView = 0;
	public static Dialog dialogSearch;
	
    /**
     * Number of filled entries in word; getCount returns it, so older entries beyond it are never
     * shown.
     */
    private static int RowCount = 0;
    private static final int MaxSearch=1000;
    /**
     * Number is the page index used as the pager position, PartPos is the part index, and
     * Description is an HTML snippet that starts at the match.
     */
    public static class TRow{
            public TRow(){
            }
            public int Number=0;
            public String Part="";
            public int PartPos=0;
            public String Chapter="";
            public String Description="";
    }
    /**
     * One buffer shared by every search; each new search overwrites it from index 0.
     */
    private static TRow []word=new TRow[MaxSearch];
    private Dialog dialog;
    /**
     * Set by the search mode. It decides whether the part column is shown and whether a tap opens
     * another part first.
     */
    private static boolean IsPart=false;
    public static String SearchWord="";
    
    public AdapterSearch(Dialog dialog,ListView list,final String text) {
        super();
        this.dialog=dialog;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				dialogSearch.cancel();
				Global.SearchWord=SearchWord;
				// The part is opened before the pager moves, so word[pos].Number is applied to the
				// pages of that part.
				if(IsPart) Global.act.OpenPart(word[pos].PartPos);
				Global.act.pager.setCurrentItem(word[pos].Number);
			}
		});
    }

    @Override
    public int getCount() { return RowCount;}
    @Override
    public Object getItem(int position) { return position;}
    @Override
    public long getItemId(int position) { return position;}

    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
                return null;
        }
    }
    private class WordView {
        TextView  textPart;
        TextView  textChapter;
        TextView  textDescription;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		final LayoutInflater Layoutinflater=dialog.getLayoutInflater();
		if (convertView==null)
		{
			WordView holder = new WordView(); 
			vi=Layoutinflater.inflate(R.layout.box_search,null);
            
            holder.textPart=(TextView)vi.findViewById(R.id.textPart);
            holder.textChapter=(TextView)vi.findViewById(R.id.textChapter);
            holder.textDescription=(TextView)vi.findViewById(R.id.textDescription);
            
            if(IsPart) holder.textPart.setVisibility(View.VISIBLE);
			vi.setTag(holder);
		}
		
		WordView holder=(WordView)vi.getTag();
		if (word[position] != null) {
			holder.textPart.setText(word[position].Part);
			holder.textChapter.setText(word[position].Chapter);
			// Html.fromHtml renders the font tags that the search added, so the matched text
			// appears colored.
			holder.textDescription.setText(Html.fromHtml(word[position].Description, new ImageGetter(),null));
		} else {
			holder.textPart.setText("");
			holder.textChapter.setText("");
			holder.textDescription.setText("");
		}
	
		return vi;
	}

	private static void ExcutSearchChapter(final String text) {
		// Reopens the last dialog when the same text was last searched per chapter;
		// isSearchAllHold tells which search mode built it. A new search drops the last dialog,
		// so a search without hits has none to reopen.
		if (dialogSearch != null && SearchWord.equals(text) && !isSearchAllHold) {
			Global.act.runOnUiThread(new Runnable() {
				public void run() {
					dialogSearch.show();
				}
			});
		} else {
			try {
				isSearchAllHold = false;
				dialogSearch = null;
				RowView = 0;
				IsPart=false;
				SearchWord = text;
				int row=-1;
			
				// Page resources are named "page" plus the index shifted by AwFragment.startNum,
				// padded to two digits. For example, i=3 with startNum 10 gives page13, and i=0
				// with startNum 5 gives page05.
				for(int i = TypeApp.pageStart+1;i<Global.PageCount;i++) {
					int indexPage=i+AwFragment.startNum;
				
					String page=Integer.toString(indexPage);
					if(indexPage<=9) page="0"+page;
					int pageID = Global.act.getResources().getIdentifier("page"+page, "raw", Global.act.getPackageName());
					// getIdentifier returns 0 when no resource has that name, so missing pages are
					// skipped.
					if(pageID!=0){
						String html = ArbFile.getFileText(Global.act, pageID);
					
						int index=-1;
						boolean isStart=true;
						// The first pass only looks up the first match. Each later pass records
						// the match at index and then looks for the next one, so a page with no
						// match adds no row.
						while(isStart || index>=0){
							if(isStart){
								isStart=false;
							}else {
								// Counted before the cap check, so matches beyond MaxSearch still
								// raise RowView.
								RowView++;

								// Stores rows only while fewer than MaxSearch exist, that is up to
								// index 999.
								if(MaxSearch > (row + 1)){
									row++;
									word[row] = new TRow();
									word[row].Number = i;
									word[row].Chapter=Global.Title[i];
									word[row].Part="";
									// The snippet runs from the match to at most 1000 characters
									// further. With a length of 5000, index 4500 gives 500
									// characters and index 100 ends at 1100.
									int	leng = html.length(); if (leng - index > 1000) leng = index + 1000;
									String description = html.substring(index, leng);
								
									// Wraps every exact, case-sensitive occurrence inside the
									// snippet in an orange font tag.
									description = description.replace(text, "<font color='#ff9900'>" + text + "</font>");
									word[row].Description = description;
								}
							}
							// Only the first match per page unless more matches per page are enabled
							if(index==-1 || Setting.isMorePage) index=html.indexOf(text,index+1); else index=-1;
						}
					}
				}
				
				// With no hits this mode builds no dialog and shows no message.
				if (row != -1) {
					RowCount = (row + 1);
					// The search runs on the worker thread, so the dialog must be created and
					// shown on the UI thread.
					Global.act.runOnUiThread(new Runnable() {
						public void run() {
							dialogSearch = new Dialog(Global.act);
							dialogSearch.setTitle(R.string.search);
							dialogSearch.setContentView(R.layout.dialog_list);
							ListView listSearch = (ListView) dialogSearch.findViewById(R.id.listView);
							AdapterSearch adapter = new AdapterSearch(dialogSearch, listSearch, text);
							listSearch.setAdapter(adapter);
							
							TextView textCount = (TextView) dialogSearch.findViewById(R.id.textCount);
							textCount.setText(Global.act.getString(R.string.search_results_phenomenon)+": " + Integer.toString(RowCount));
							TextView textView = (TextView) dialogSearch.findViewById(R.id.textView);
							textView.setText(Global.act.getString(R.string.research_results)+": " + Integer.toString(RowView));
							
							dialogSearch.findViewById(R.id.linearCount).setBackgroundColor(TypeApp.defColor);
							// Warns that only MaxSearch rows are listed when more matches exist.
							if(RowView!=RowCount) Global.MessageThread(Global.act.getString(R.string.results_more_than) + " " + Integer.toString(MaxSearch));
							dialogSearch.show();
						}
					});
				}
			} catch (Exception e) {
				Global.MessageThread( "Not Found: Error");
			}
		}
    }
	
	
    private static void ExcutSearchAll(final String text) {
    	try{
    		if(dialogSearch!=null && SearchWord.equals(text) && isSearchAllHold){
    			Global.act.runOnUiThread(new Runnable() {
    				public void run() {
    					dialogSearch.show();
    				}
    			});
    		}else{
    			isSearchAllHold = true;
    			dialogSearch = null;
    			RowView = 0;
    			IsPart=true;
    			SearchWord = text;
    			int row=-1;
    			// Walks every part. Each part has its own title list ("chaptersNN") and page
    			// offset ("start_pageNN"), which take the place of Global.Title and
    			// AwFragment.startNum used by the chapter search.
    			for (int partPos = 0; partPos < Global.act.adapterParts.RowCount; partPos++) {
    				String id=Integer.toString(partPos);
    				if(partPos<=9) id="0"+id;
    				int pagesID=Global.act.getResources().getIdentifier("chapters"+id, "raw", Global.act.getPackageName());
    				int startID=Global.act.getResources().getIdentifier("start_page"+id, "raw", Global.act.getPackageName());

    				int startNum=ArbFile.getFileNum(Global.act, startID);
    				// Title holds at most MaxPage lines; a longer list throws and ends the whole
    				// search with the error message.
    				int countPage=0; String Title[]=new String[TypeApp.MaxPage];

    				InputStream inputStream = Global.act.getResources().openRawResource(pagesID);
    				BufferedReader buffere=new BufferedReader(new InputStreamReader(inputStream));
    				// Each line of the chapters resource is one title, so countPage ends up equal
    				// to the number of lines.
    				for(String line=buffere.readLine();line!=null;line=buffere.readLine()) {
    					Title[countPage] = line;
    					countPage++;
    				}
    				buffere.close();
    				// A part with an empty title list is skipped.
    				if(countPage!=0){
    					for(int i = TypeApp.pageStart+1;i<countPage;i++) {
    						int indexPage=i+startNum;

    						String page=Integer.toString(indexPage);
    						if(indexPage<=9) page="0"+page;
    						int pageID = Global.act.getResources().getIdentifier("page"+page, "raw", Global.act.getPackageName());
    						if(pageID!=0){
    							String html = ArbFile.getFileText(Global.act, pageID);
    							int index=-1;
    							boolean isStart=true;
    							while(isStart || index>=0){
    								if(isStart){
    									isStart=false;
    								}else {
    									RowView++;
    									if(MaxSearch > (row + 1)){
    										row++;
    										word[row] = new TRow();
    										word[row].Number = i;
    										word[row].Chapter=Title[i];
    										// The part's name and index are kept so a tap can
    										// reopen that part.
    										word[row].Part=Global.act.adapterParts.Row[partPos].Name;
    										word[row].PartPos=partPos;
    										int	leng = html.length(); if (leng - index > 1000) leng = index + 1000;
    										String description = html.substring(index, leng);
    										description = description.replace(text, "<font color='#ff9900'>" + text + "</font>");
    										word[row].Description = description;
    									}
    								}
    								if(index==-1 || Setting.isMorePage) index=html.indexOf(text,index+1); else index=-1;
    							}
    						}
    					}
    				}
    			}
    			
    			// Unlike the chapter search, a search with no hits reports "Not Found".
    			if (row == -1){ 
    				Global.MessageThread("Not Found");
    			} else {
    				RowCount = (row + 1);
    				Global.act.runOnUiThread(new Runnable(){
    					public void run(){
    						dialogSearch = new Dialog(Global.act);
    						dialogSearch.setTitle(R.string.search);
    						dialogSearch.setContentView(R.layout.dialog_list);
    						ListView listSearch = (ListView) dialogSearch.findViewById(R.id.listView);
    						AdapterSearch adapter = new AdapterSearch(dialogSearch, listSearch, text);
    						listSearch.setAdapter(adapter);
    						TextView textCount = (TextView) dialogSearch.findViewById(R.id.textCount);
							textCount.setText(Global.act.getString(R.string.search_results_phenomenon)+": " + Integer.toString(RowCount));
    						TextView textView = (TextView) dialogSearch.findViewById(R.id.textView);
							textView.setText(Global.act.getString(R.string.research_results)+": " + Integer.toString(RowView));
							dialogSearch.findViewById(R.id.linearCount).setBackgroundColor(TypeApp.defColor);
							dialogSearch.show();
							if(RowView!=RowCount) Global.MessageThread(Global.act.getString(R.string.results_more_than) + " " + Integer.toString(MaxSearch));
					    }
					});
				}
			}
    	}catch(Exception e){
    		Global.MessageThread( "Not Found: Error");
    	}
	}
    
    public static void ExcutSearchWordDialog(final String text, final boolean isChapter){
    	// An empty text returns at once, without a progress dialog or any search.
    	if(text.equals("")) return;
		final ProgressDialog dialog = ProgressDialog.show(Global.act, "", "Search. Please wait...", true);
    	new Thread() { 
    		@Override
    		public void run() {
			    // The search runs off the UI thread so the progress dialog stays responsive. Any
			    // exception is swallowed here, and the progress dialog is still cancelled next.
			    try { sleep(1); if(isChapter) ExcutSearchChapter(text); else ExcutSearchAll(text); } catch (Exception e) {}
			    try { sleep(1); dialog.cancel(); } catch (Exception e) {}
			}
    	}.start();
    }
}
