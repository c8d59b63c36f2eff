/*
 * Builds and shows a chapter-list dialog as soon as it is constructed. The list adapter, given the
 * dialog and the list, supplies the entries, and the search field's search action passes its text
 * to the adapter's searchWord. A tap passes the list position unchanged to the pager as the page
 * index, then closes the dialog. When TypeApp.isParts is false, a tap also starts the delayed
 * interstitial.
 */
package com.bridanor.chm;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class Chapter
{
	private Dialog dialog;
	private AutoCompleteTextView editSearch;
	private AdapterChapter adapter;
	
	@SuppressWarnings("deprecation")
	public Chapter(final MainApp activity, final ViewPager pager)
	{
		dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_chapter);
		dialog.setTitle(R.string.chapters);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.linearTitle).setBackgroundColor(TypeApp.defColor);
		editSearch = (AutoCompleteTextView) dialog.findViewById(R.id.editSearch);
		editSearch.setOnEditorActionListener(new edit_search());
		
		final ListView listChapter = (ListView) dialog.findViewById(R.id.listChapter);
		adapter = new AdapterChapter(dialog, listChapter);
		listChapter.setAdapter(adapter);
		listChapter.setClickable(true);
		listChapter.setCacheColorHint(Color.TRANSPARENT);
		
		listChapter.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
			{
				pager.setCurrentItem(position);
				dialog.dismiss();
				if(TypeApp.isParts == false)
					activity.showAdmobThread();
			}
		});
		dialog.show();
	}
	
	private class edit_search implements TextView.OnEditorActionListener
	{
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			boolean handled = false;
			// Only the keyboard's search action is consumed; other actions return false so default
			// handling runs.
			if(actionId == EditorInfo.IME_ACTION_SEARCH)
			{
				adapter.searchWord(editSearch.getText().toString());
				handled = true;
			}
			return handled;
		}
	}
}
