/*
 * Builds the app's options menu and handles its taps. startMenu adds rows, each tagged with an
 * integer id, and clickMenu dispatches on that id to settings, instructions, about, exit, rating,
 * sharing, the developer's store page, or the reference dialog. Reference shows a fullscreen
 * dialog with the app version and up to two source names with their web addresses. Tapping an
 * address opens it in a browser.
 */
package com.bridanor.chm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridanor.chm.TypeApp.TypeReference;
import com.dalvevex.arbabout.ArgAbout;
import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbMenu;

public class AppMenu extends ArbMenu {
	/**
	 * Each id must be distinct, because clickMenu matches a tap to its action only by this value.
	 */
	private final int MoreBookID=1;
	private final int InstructionID=2;
	private final int AboutID=3;
	private final int ExitID=4;
	private final int SettingID=5;
	private final int RatingAppID=6;
	private final int ReferenceID=7;
	private final int ShareAppID=8;
	
	public AppMenu(Activity act) { super(act); }
	@Override
	public void startMenu() {
		// The instruction row appears only when an ads id is configured, and its label depends on
		// Global.isFree.
		if(!TypeApp.adsID.equals("")){
			if(Global.isFree) addRow(InstructionID, R.string.instruction_ads);
			else addRow(InstructionID, R.string.instruction);
		}
		addRow(SettingID, R.string.setting);
		addRow(MoreBookID, R.string.more_book);
		addRow(RatingAppID, R.string.rating_app);
		addRow(ShareAppID, R.string.share_app);
		// The reference row is added only when a first reference is configured.
		if(TypeApp.reference1!=TypeReference.None) addRow(ReferenceID, R.string.reference);
		addRow(AboutID, R.string.about);
		addRow(ExitID,  R.string.exit);
	}

	@Override
	public void clickMenu(int id) {
		if (id==InstructionID){
			Global.act.showInstruction();
		} else if (id==SettingID){
			Global.act.ShowSetting();
		} else if (id==MoreBookID){ 
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer"));
			Global.act.startActivity(myIntent);
		} else if (id==AboutID) {
			new ArgAbout(Global.act);
		} else if (id==ExitID) {
			Global.act.closeAll();
		} else if (id==ReferenceID){
			Reference();
		} else if (id==RatingAppID){
			ArbInternet.reatingApp(Global.act);
		} else if (id==ShareAppID){
			ArbInternet.shareApp(Global.act);
		}
	}
	
	public String GetVersionName(Activity act){
        String version="1.0.0.1";
    	try {
    		version=act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
        } catch (Exception e) {  }
    	return version;
    }
	
	public void Reference(){
		final Dialog dialog = new Dialog(Global.act,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.reference);
        dialog.setTitle("About");
        dialog.setCanceledOnTouchOutside(true);
		
		TextView textVersion = (TextView)dialog.findViewById(R.id.textVersion);
		textVersion.setText("Version: "+GetVersionName(Global.act));
        
        Button buttonClose=(Button)dialog.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() { 
                @Override
                public void onClick(View v) {
                       dialog.dismiss();
                }
        });
        
        TextView textName1=(TextView)dialog.findViewById(R.id.textName1); 
        textName1.setText(getReferenceName(TypeApp.reference1));
        // Each reference's web text opens its own site.
        View.OnClickListener openWeb = new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+((TextView) v).getText().toString()+"/"));
        		Global.act.startActivity(myIntent);
        	}
        };
        final TextView textWeb1=(TextView)dialog.findViewById(R.id.textWeb1);
        textWeb1.setText(getReferenceWeb(TypeApp.reference1));
        textWeb1.setOnClickListener(openWeb);
        
        TextView textName2=(TextView)dialog.findViewById(R.id.textName2);
        textName2.setText(getReferenceName(TypeApp.reference2));
        final TextView textWeb2=(TextView)dialog.findViewById(R.id.textWeb2);
        textWeb2.setText(getReferenceWeb(TypeApp.reference2));
        
        // getReferenceWeb returns "" for None and for any value it does not list, which hides the
        // whole second block.
        if(textWeb2.getText().toString().equals("")){
	        dialog.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
        } else {
	        textWeb2.setOnClickListener(openWeb);
        }
        dialog.show();
	}
	
	/**
	 * Maps each reference to its display name; any value not listed gives "".
	 */
	private String getReferenceName(TypeReference reference){
		if(reference==TypeReference.Omelketab) return "أم الكتاب للأبحاث والدراسات الإلكترونية";
		else if(reference==TypeReference.Dorar) return "الدررالسنية";
		else if(reference==TypeReference.Qurankareem) return "موقع علوم القرآن الكريم";
		else if(reference==TypeReference.Islamspirit) return "موقع روح الإسلام";
		else if(reference==TypeReference.AlEman) return "نداء الإيمان";
		else if(reference==TypeReference.DarAlIslam) return "دار الإسلام";
		else if(reference==TypeReference.AhlAlhdeeth) return "ملتقى أهل الحديث";
		else if(reference==TypeReference.IslamicAffairsKuwait) return "وزارة الأوقاف والشئون الإسلامية الكويت";
		else return "";
	}
	
	/**
	 * Gives the text shown and opened for each reference; any value not listed gives "", which
	 * hides the second reference block.
	 */
	private String getReferenceWeb(TypeReference reference){
		if(reference==TypeReference.Omelketab) return "www.omelketab.net";
		else if(reference==TypeReference.Dorar) return "www.dorar.net";
		else if(reference==TypeReference.Qurankareem) return "www.qurankareem.info";
		else if(reference==TypeReference.Islamspirit) return "www.islamspirit.com";
		else if(reference==TypeReference.AlEman) return "www.al-eman.com";
		else if(reference==TypeReference.DarAlIslam) return "www.islamhouse.com";
		else if(reference==TypeReference.AhlAlhdeeth) return "www.ahlalhdeeth.com";
		else if(reference==TypeReference.IslamicAffairsKuwait) return "info@awkaf.net";
		else return "";
	}
}
