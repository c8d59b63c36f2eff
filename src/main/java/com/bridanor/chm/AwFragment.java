/*
 * Fragment that shows one content page in a web view from a raw resource named "page" plus a
 * number. The number is the pager position from the arguments plus the shared static offset
 * startNum. Setting.isFast chooses between reading the resource text and loading it as inline
 * HTML, or loading it by its android_res file URL; Setting.indexSize sets the text zoom. getHtml
 * returns the same page's HTML without creating a view.
 */
package com.bridanor.chm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbWebView;

public class AwFragment extends Fragment
{
	/**
	 * Shared offset added to every pager position; changing it affects pages created afterwards
	 * and getHtml.
	 */
	public static int startNum = 0;
	private int currentPage;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		// AwFragmentAdapter.getItem always sets current_page; 0 is used only when the key is
		// missing.
		currentPage = data.getInt("current_page", 0);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return showWeb(inflater, container);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private View showWeb(LayoutInflater inflater, ViewGroup container)
	{
		final int indexPage = currentPage + startNum;
		
		final View v = inflater.inflate(R.layout.view_page_web, container, false);
		
		final ArbWebView webview = (ArbWebView) v.findViewById(R.id.webView);
		
		webview.getSettings().setJavaScriptEnabled(true);
		// Setting.indexSize 0, 1, 2: small, medium, large text.
		webview.getSettings().setTextZoom(75 + 25 * Setting.indexSize);
		
		String page = Integer.toString(indexPage);
		// Numbers up to 9 get a leading zero: page 7 loads page07, page 12 loads page12.
		if(indexPage <= 9)
			page = "0" + page;
		
		if(Setting.isFast)
		{
			String html = "";
			final int pageID = ArbFile.getRawID(Global.act, "page" + page);
			// A zero id leaves html empty, so a missing page shows blank.
			if(pageID != 0)
				html = ArbFile.getFileText(Global.act, pageID);
			webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		}
		else
			webview.loadUrl("file:///android_res/raw/page" + page + ".html");
		
		return v;
	}
	
	/**
	 * Same numbering and lookup as the fast path of showWeb; needs Global.act to be set.
	 */
	public static String getHtml(int index)
	{
		final int indexPage = index + startNum;
		String page = Integer.toString(indexPage);
		if(indexPage <= 9)
			page = "0" + page;
		final int pageID = ArbFile.getRawID(Global.act, "page" + page);
		String html = "";
		if(pageID != 0)
			html = ArbFile.getFileText(Global.act, pageID);
		return html;
	}
}
