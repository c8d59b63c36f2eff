/*
 * Process-wide static state shared by the activity, pages and dialogs: the main activity, whether
 * ads still show, the page count and titles, and a debug log appended to Setting.message.
 */
package com.bridanor.chm;

import android.widget.Toast;

public class Global
{
	public static final boolean isSaveUrl = false;
	/**
	 * Must be set before MessageThread, AwFragment page loading or getHtml are used.
	 */
	public static MainApp act;
	public static boolean isFree = true;
	
	public static int PageCount = 0;
	/**
	 * The adapter indexes this by pager position; it holds up to TypeApp.MaxPage titles.
	 */
	public static String[] Title = new String[TypeApp.MaxPage];
	
	public static String SearchWord = "";

	public static void MessageThread(final String mes)
	{
		act.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(act, mes, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void addMes(final String mes)
	{
		Setting.message += "\n" + mes + "\n";
	}
}
