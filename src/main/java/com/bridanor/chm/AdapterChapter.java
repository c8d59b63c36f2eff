/*
 * Feeds a chapter list shown in a dialog. The constructor copies each page index and title from
 * Global into TRow entries, and getView draws them with a right- or left-aligned layout chosen by
 * TypeApp.isRight. searchWord picks one row, stores it in selectRow, and scrolls the list to it.
 * getView reads selectRow on every redraw, and refresh triggers that redraw.
 */
package com.bridanor.chm;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class AdapterChapter extends BaseAdapter {
	private Dialog dialog;
	private ListView list;
	/**
	 * Index of the highlighted row; -1 means no row is highlighted.
	 */
	private int selectRow = -1;
	public TRow[] row;

	public AdapterChapter(Dialog dialog, ListView listChapter) {
		super();
		list = listChapter;
		selectRow = -1;
		this.dialog = dialog;
		// If copying throws partway, the later entries stay null, and getView shows those rows
		// blank.
		try {
			row = new TRow[Global.PageCount];
			for (int i = 0; i < Global.PageCount; i++) {
				row[i] = new TRow();
				row[i].num = i;
				row[i].name = Global.Title[i];
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return Global.PageCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final LayoutInflater Layoutinflater = dialog.getLayoutInflater();
		try {
			// Views are inflated only when none is recycled, and the WordView holder is kept in
			// the tag so that reused rows skip findViewById.
			if (convertView == null) {
				WordView holder = new WordView();
				if (TypeApp.isRight)
					vi = Layoutinflater.inflate(R.layout.box_chapter_right, null);
				else
					vi = Layoutinflater.inflate(R.layout.box_chapter_left, null);

				holder.layouBack = (LinearLayout) vi.findViewById(R.id.layouBack);
				holder.textNumber = (TextView) vi.findViewById(R.id.textNumber);
				holder.textName = (TextView) vi.findViewById(R.id.textName);
				vi.setTag(holder);
			}
			WordView holder = (WordView) vi.getTag();
			if (row[position] != null) {
				if (TypeApp.isViewNumber == false) holder.textNumber.setVisibility(View.GONE);
				// Pages up to pageStart show no number, and later ones count from there. For
				// example, with pageStart 2, num 2 shows blank and num 5 shows 3.
				if (row[position].num <= TypeApp.pageStart)
					holder.textNumber.setText("");
				else
					holder.textNumber.setText(Integer.toString(row[position].num-TypeApp.pageStart));

				holder.textName.setText(row[position].name);
				if (selectRow == position) {
					holder.layouBack.setBackgroundColor(Color.YELLOW);
				} else {
					holder.layouBack.setBackgroundColor(Color.WHITE);
				}
			} else {
				holder.textNumber.setText("");
				holder.textName.setText("");
			}
		} catch (Exception e) {
		}
		return vi;
	}

	/**
	 * Matches by the number a row shows (num - pageStart) first, then by case-insensitive substring
	 * of the title; the first hit wins and is highlighted.
	 */
	public boolean searchWord(String find) {
		try {
			for (int i = 0; i < Global.PageCount; i++) {
				if (Integer.toString(row[i].num - TypeApp.pageStart).equals(find)) {
					selectRow = i;
					refresh();
					list.setSelection(i);
					return true;
				}
			}
			for (int i = 0; i < Global.PageCount; i++) {
				if (row[i].name.toUpperCase().indexOf(find.toUpperCase()) >= 0) {
					selectRow = i;
					refresh();
					list.setSelection(i);
					return true;
				}
			}
			// No hit, so the highlight index is cleared and later redraws paint every row white.
			selectRow = -1;
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * notifyDataSetChanged makes the list call getView again, which repaints the yellow highlight
	 * for the new selectRow.
	 */
	private void refresh() {
		try {
			notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}

	private class WordView {
		LinearLayout layouBack;
		TextView textNumber;
		TextView textName;
	}

	public class TRow {
		public int num = 0;
		public String name = "";
	}
}
