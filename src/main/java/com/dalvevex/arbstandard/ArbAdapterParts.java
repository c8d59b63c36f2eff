/*
 * Reads a raw text resource into rows and serves them to a list view. Each trimmed, non-blank line
 * becomes one row. The constructor only loads rows. Old reloads them, sets how rows draw and tells
 * the list to redraw. getView inflates layoutID, which only Old sets, so Old must run before the
 * list draws. Row and RowCount are replaced together on every load and read by the adapter
 * methods.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The rows of a list read from a raw file, one name a line.
 */
public class ArbAdapterParts extends BaseAdapter {

    /**
     * One row: the trimmed text of one line, never blank once loaded.
     */
    public class TRow {
        public String Name = "";
    }

    /**
     * Kept equal to Row.length by load; getCount reports it.
     */
    public int RowCount = 0;
    public TRow[] Row = new TRow[0];

    private Activity activity;
    private int imageID = 0;
    private int colorName = 0;
    private int colorImage = 0;
    /**
     * 0 means the row keeps its layout's own background.
     */
    private int colorBack = 0;
    private int layoutID = 0;
    private String addText = "";
    private boolean isImage = true;

    public ArbAdapterParts(Activity act, int rawID) {
        activity = act;
        load(rawID);
    }

    /**
     * Reads the rows again from rawID and sets how each row of layoutID draws: the icon imageID
     * on colorImage (hidden when not isImage), the name in colorName after addText, the row on
     * colorBack (0 leaves the layout's own background).
     */
    public void Old(Activity act, int rawID, int imageID, int colorName, int colorImage, int colorBack,
                    int layoutID, String addText, boolean isImage) {
        // activity is set before load, because load opens the resource through it.
        activity = act;
        this.imageID = imageID;
        this.colorName = colorName;
        this.colorImage = colorImage;
        this.colorBack = colorBack;
        this.layoutID = layoutID;
        this.addText = addText;
        this.isImage = isImage;
        load(rawID);
        // Makes an attached list redraw with the new rows and style.
        notifyDataSetChanged();
    }

    private void load(int rawID) {
        ArrayList<TRow> rows = new ArrayList<TRow>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    activity.getResources().openRawResource(rawID), "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines are skipped, so "Water\n\n  Rain " gives two rows, "Water" and
                // "Rain".
                if (line.trim().equals("")) continue;
                TRow row = new TRow();
                row.Name = line.trim();
                rows.add(row);
            }
            reader.close();
        } catch (Exception e) {
        }
        // A read that fails part way keeps the rows read so far; a missing resource gives zero
        // rows, never a null array.
        Row = rows.toArray(new TRow[0]);
        RowCount = Row.length;
    }

    @Override
    public int getCount() {
        return RowCount;
    }

    @Override
    public Object getItem(int position) {
        // position must be below RowCount.
        return Row[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view keeps its old settings, so every attribute below is set again on each
        // call, except the background when colorBack is 0.
        if (view == null) view = activity.getLayoutInflater().inflate(layoutID, parent, false);
        if (colorBack != 0) view.setBackgroundColor(colorBack);
        ImageView image = (ImageView) view.findViewById(R.id.imagePart);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (imageID != 0) image.setImageResource(imageID);
        image.setBackgroundColor(colorImage);
        TextView text = (TextView) view.findViewById(R.id.textPart);
        // addText is put before the name: "Part " and "Water" show as "Part Water".
        text.setText(addText + Row[position].Name);
        text.setTextColor(colorName);
        return view;
    }
}
