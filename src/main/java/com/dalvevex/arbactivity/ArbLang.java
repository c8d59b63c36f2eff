/*
 * Translates UI strings between English, Arabic and a third Latin column using a word table loaded
 * from raw resources, and applies that translation to the text views in a view tree. load fills
 * the static field table line by line, one resource per language, so row i of each file holds the
 * same entry. The lookup methods then scan rows from 0 up to the first null slot and return the
 * matching entry in the target language. Misses are collected in the static notFound string, which
 * saveLang can write out. Because field and notFound are static, every instance shares one table,
 * and until load runs each lookup just returns its (trimmed) input.
 */
package com.dalvevex.arbactivity;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbLang {

/**
 * One row of the table holds the same entry in each language, plus lower-cased copies of the
 * English and Latin text; engToArb and engToLat match on EnglishLower, so English lookups ignore
 * case.
 */
public class TFieldLanguage{
    public String Arabic = "",
                  English = "",
                  Latin="",
                  EnglishLower="",
                  LatinLower="";
}

    public enum  TConvertType{None,EngToArb,EngToLat,ArbToEng,ArbToLat,LatToEng,LatToArb}
    /**
     * Direction used by the one-argument langToLang and getLang overloads and by setElement; load
     * sets it and setDefault flips it.
     */
    public TConvertType defType;
    public Context act;
    /**
     * Shared table whose rows are filled in order from index 0; each lookup loop stops at the
     * first null slot, so the filled rows must stay contiguous.
     */
    public static TFieldLanguage[] field = new TFieldLanguage[20000];
    /**
     * Newline-delimited list of untranslated words. It starts with a newline so every stored word
     * sits between two newlines, which addNotLang relies on for whole-word duplicate checks.
     */
    public static String notFound = "\n";

    public ArbLang(Context Act)
    {
        act = Act;
    }

    public String langToLang(String text)
    {
        return langToLang(defType,text);
    }
    public String langToLang(int textID)
    {
        return langToLang(defType,act.getString(textID));
    }
    public String getLang(String text)
    {
        return langToLang(defType,text);
    }
        public String getLang(int textID)
    {
        return getLang(act.getString(textID));
    }
      /**
       * Reverses the current direction, e.g. EngToArb becomes ArbToEng; None, or an unset type,
       * matches no branch and is left as it is.
       */
      public void setDefault()
    {
        if (defType == TConvertType.EngToArb) defType = TConvertType.ArbToEng;
        else if (defType == TConvertType.EngToLat) defType = TConvertType.LatToEng;
        else if (defType == TConvertType.ArbToEng) defType = TConvertType.EngToArb;
        else if (defType == TConvertType.ArbToLat) defType = TConvertType.LatToArb;
        else if (defType == TConvertType.LatToEng) defType = TConvertType.EngToLat;
        else if (defType == TConvertType.LatToArb) defType = TConvertType.ArbToLat;
    }
       /**
        * Dispatches to the lookup for aType; None returns the text unchanged.
        */
       public String langToLang(TConvertType aType,String text)
    {
        String res = text;
        switch (aType)
        {
            case None:res = text;break;
            case EngToArb:res = engToArb(text);break;
            case EngToLat:res = engToLat(text);break;
            case ArbToEng:res = arbToEng(text);break;
            case ArbToLat:res = arbToLat(text);break;
            case LatToEng:res = latToEng(text);break;
            case LatToArb:res = latToArb(text);break;
        }
        // A row whose target column is blank, such as one missing a line in one language file,
        // yields an empty string; falling back to the original text keeps the widget from going
        // blank.
        if (res.trim().equals("")) res = text;
        return res;
    }
    public void addNotLang(String word)
    {
        // Blank words are not recorded.
        if (word.trim().equals("")) return;
        // Searching with newlines on both sides matches whole entries only: once Save is stored, a
        // second Save finds newline-Save-newline and is skipped, while Sav does not match and is
        // appended.
        if (notFound.indexOf("\n" + word + "\n") < 0) notFound += word + "\n";
    }
    /**
     * Exact, case-sensitive match of the trimmed input against the Arabic column; on a miss the
     * trimmed input is recorded and returned. arbToLat, latToEng and latToArb scan the same way on
     * their own columns.
     */
    public String arbToEng(String arabic)
    {
        String d = arabic.trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].Arabic.equals(d)){
                return field[i].English;
            }
        addNotLang(d);
        return d;
    }
    private String arbToLat(String arabic)
    {
        String d = arabic.trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].Arabic.equals(d)){
                return field[i].Latin;
            }
        addNotLang(d);
        return d;
    }
    public String latToEng(String latin)
    {
        String d = latin.trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].Latin.equals(d)){
                return field[i].English;
            }
        addNotLang(d);
        return d;
    }
    public String latToArb(String latin)
    {
        String d = latin.trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].Latin.equals(d)) {
                return field[i].Arabic;
            }
        addNotLang(d);
        return d;
    }
     /**
      * Lower-cases and trims before comparing with EnglishLower, so an input of "  Save " matches
      * a row loaded as save; unlike the other lookups, a miss records and returns the original
      * untrimmed string.
      */
     public String engToArb(String english) {
        String d = english.toLowerCase().trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].EnglishLower.equals(d)){
                return field[i].Arabic;
            }
        addNotLang(english);
        return english;
    }
    public String engToLat(String english)
    {
        String d = english.toLowerCase().trim();
        for (int i=0;field[i] != null;i++)
            if (field[i].EnglishLower.equals(d)){
                return field[i].Latin;
            }
        addNotLang(english);
        return english;
    }
    /**
     * Two-language form: passing 0 as the Latin resource makes loadFile skip it, so no Latin file
     * is read.
     */
    public void load(int langEnglish, int langArabic,TConvertType aType)
    {
        load(langEnglish,langArabic,0,aType);
    }
    public void load(int langEnglish, int langArabic, int langLatin, TConvertType aType)
    {
        // Each file writes into the same rows by line number, so the files must list entries in
        // the same order; a new load overwrites rows but leaves any rows beyond the new files'
        // length from an earlier load.
        defType = aType;
        loadFile(langEnglish, 0);
        loadFile(langArabic, 1);
        loadFile(langLatin, 2);
    }    
    public void loadFile(int langID, int mode)
    {
        // Zero or negative IDs mean there is no file for this language.
        if (langID <= 0) return;
    try {
        // Row index; it starts at -1 so the first line read goes to row 0.
        int i = -1;
        InputStream inputStream = this.act.getResources().openRawResource(langID);
        BufferedReader myReader = new BufferedReader(new InputStreamReader(inputStream));
        String aDataRow = "";
            while ((aDataRow = myReader.readLine()) != null) {
                i++;
                if (i == 0 && !aDataRow.isEmpty()) {
                   // Drops the first character of the first line, which suits a file that begins
                   // with a one-character marker such as a byte-order mark. An empty first line
                   // stays empty.
                   aDataRow = aDataRow.substring(1, aDataRow.length()); 
                }
                // Whichever file reaches a row first creates it; later files fill in their own
                // column of the same object.
                if (field[i] == null) field[i] = new TFieldLanguage();
                // mode selects the column: 0 English, 1 Arabic, 2 Latin; any other mode creates
                // rows but stores nothing in them.
                if (mode == 0)
                {
                    field[i].English = aDataRow.trim();
                    field[i].EnglishLower = aDataRow.toLowerCase().trim();
                }
                else if (mode == 1) field[i].Arabic = aDataRow.trim();
                else if (mode == 2) {
                    field[i].Latin = aDataRow.trim();
                    field[i].LatinLower = aDataRow.toLowerCase().trim();
                }
            }
            myReader.close(); inputStream.close();
        } catch (Exception e) {
           Toast.makeText(act,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    public void saveLang()
    {
    // notFound starts as a lone newline, so this returns early until at least one word has been
    // recorded.
    if (notFound.trim().equals("")) return;
    try{
        File root = Environment.getExternalStorageDirectory();
                   // Written to temp.txt at the external storage root, replacing any earlier
                   // contents because FileWriter opens without append; failures are silently
                   // ignored.
                   File tempFile = new File(root, "temp.txt");
                   FileWriter writer = new FileWriter(tempFile);  
                   writer.append(notFound);
                   writer.flush(); writer.close();
            Toast.makeText(act,"Save Lang\n" + notFound, Toast.LENGTH_SHORT).show();       
        }
    catch(Exception e){}
    }
    
     /**
      * The setElement overloads walk a view tree, recursing only into the container types each
      * overload checks for, and replace the text of each Button and TextView they reach with its
      * translation in defType's direction. An exception inside a container silently stops the walk
      * of that container's remaining children.
      */
     public void setElement(ScrollView hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
        }
        }catch(Exception e){}
    }
        public void setLayoutLang(LinearLayout hold){
        setElement(hold);
    }
    public void setElement(TabHost hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof TabWidget){
                TabWidget tabHold = (TabWidget) v;
                setElement(tabHold);
            }
            else if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
        }
        }catch(Exception e){}
    }
    public void setElement(TabWidget hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
        }
        }catch(Exception e){}
    }
    public void setElement(FrameLayout hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
        }
        }catch(Exception e){}
    }
    
    /**
     * The order of the instanceof checks matters: TabHost extends FrameLayout and TabWidget
     * extends LinearLayout, so they are tested first to reach their own overloads; Button extends
     * TextView, and both are handled the same way.
     */
    public void setElement(LinearLayout hold){
        try{
        int chi = hold.getChildCount();
        for (int i=0;i<chi;i++){
            View v = hold.getChildAt(i);
            if (v instanceof TabHost){
                TabHost tabHold = (TabHost) v;
                setElement(tabHold);
            }
            else if (v instanceof FrameLayout){
                FrameLayout frameHold = (FrameLayout) v;
                setElement(frameHold);
            }
            else if (v instanceof TabWidget){
                TabWidget tabHold = (TabWidget) v;
                setElement(tabHold);
            }
            else if (v instanceof ScrollView){
                ScrollView scrollHold = (ScrollView) v;
                setElement(scrollHold);
            }
            else if (v instanceof LinearLayout){
                LinearLayout layoutHold = (LinearLayout) v;
                setElement(layoutHold);
            }
            else if (v instanceof Button){
              Button b = (Button) v;
              String d = b.getText().toString();
                b.setText(langToLang(d));
            }
            else if (v instanceof TextView){
              TextView t = (TextView) v;
              String d = t.getText().toString();
                t.setText(langToLang(d));
            }
        }
        }catch(Exception e){}
    }
    
     /**
      * Appends the label, the exception message and a separator line to ArbSettingActivity's
      * static message log.
      */
     public void Error(final String mes,final Exception e){ Error(mes,e,true); }
        public void Error(final String mes,final Exception e,boolean isMes){
                ArbSettingActivity.addMes("Error: " + mes);
                ArbSettingActivity.addMes(e.getMessage());
            ArbSettingActivity.addMes("-------------------------------");
    }    
}
