/*
 * Full-screen dialog that shows the raw resource named instruction as HTML, with a buy button and
 * a close button, and opens as soon as it is constructed. The buy button calls the activity's
 * autoBill while the app is still free or on a developer device; otherwise it is hidden.
 */
package com.bridanor.chm;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSecurity;

@SuppressWarnings("deprecation")
public class Instruction
{
	private Dialog dialog;
	
	@SuppressWarnings("deprecation")
	public Instruction(final MainApp activity)
	{
		dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		dialog.setContentView(R.layout.dialog_instruction);
		dialog.setTitle(R.string.instruction);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.layoutTitle).setBackgroundColor(TypeApp.defColor);
		
		final TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
		textTitle.setText(R.string.instruction);
		
		final WebView webview = (WebView) dialog.findViewById(R.id.webView);
		final int pageID = ArbFile.getRawID(activity, "instruction");
		String html = "";
		// A missing resource leaves html empty, so the dialog shows a blank page.
		if(pageID != 0)
		{
			html = ArbFile.getFileText(activity, pageID);
		}
		webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		
		final Button buttonBuy = (Button) dialog.findViewById(R.id.buttonBuy);
		// For a developer who has already bought, autoBill consumes the purchase instead of buying
		// it.
		if((Global.isFree) || (ArbSecurity.isDeveloper(activity, true)))
			buttonBuy.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					activity.autoBill();
				}
			});
		else
			buttonBuy.setVisibility(View.GONE);
		
		final Button buttonClose = (Button) dialog.findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
