/*
 * Base activity that runs a staged startup through a chain of timer ticks, can require back to be
 * pressed twice to exit, and offers toast, keyboard, exit and permission helpers. Each tick raises
 * the shared counter timeStart and calls an overridable hook at fixed counts. Here the hooks do
 * nothing or return true, so a subclass supplies the real work. Back presses read isDoubleClose
 * and the doubleClose veto.
 */
package com.dalvevex.arbactivity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ArbBaseActivity extends AppCompatActivity{

    /**
     * Counts ticks across all startTimer calls and is never reset. A second startTimer after
     * startup moves it to 101, which matches no stage and is not below 100, so showProgram runs
     * again after one tick.
     */
    private int timeStart=0;
    /**
     * When true, the first back press only shows a toast, and a second press within 2 s exits.
     */
    public boolean isDoubleClose=false;
    public boolean isShowProgram=false;

    private boolean doubleBackToExitPressedOnce=false;

    /**
     * Uses 25 ms ticks.
     */
    public void startTimer(){
        startTimer(25);
    }
    /**
     * Each tick schedules a fresh one-shot Timer, so the stages run over 100 ticks; with the
     * default 25 ms that is about 2.5 s before showProgram. Every tick creates a new Timer, whose
     * thread ends once its tick has run.
     */
    public void startTimer(final int time) {
        // Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one, such as the UI thread. Later ticks reschedule from that handler, so
        // they stay on the same thread.
        final Handler handler = new Handler();
        final Timer timerSplash = new Timer ();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timerSplash.cancel();
                handler.post(new Runnable() {
                    public void run() {
                        timeStart++;
                        if(timeStart==10) {
                            startSetting();
                        }
                        if(timeStart==25) {
                            reloadLanguageReg();
                        }
                        // If openConnection returns false, the return skips rescheduling, so the
                        // chain stops at tick 50 and showProgram never runs.
                        if(timeStart==50) {
                            if(!openConnection()){
                                return;
                            }
                        }
                        if(timeStart==60) {
                            reloadLanguageDB();
                        }
                        if(timeStart==75){
                            // startTimer(1) skips this 75% toast.
                            if(time>1) {
                                Toast.makeText(ArbBaseActivity.this, getString(R.string.loading) + " 75%", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // With 25 ms ticks, startSetting runs near 250 ms, reloadLanguageReg near
                        // 625 ms, openConnection near 1250 ms, reloadLanguageDB near 1500 ms and
                        // showProgram near 2500 ms, plus any handler delay.
                        if(timeStart<100){
                            startTimer(time);
                        }else{
                            showProgram();
                        }
                    }
                });
            }
        };
        timerSplash.schedule(timerTask, time);
    }
    public void startSetting(){

    }
    public void reloadLanguageReg(){

    }
    /**
     * Returning false from an override halts the startup chain at tick 50.
     */
    public boolean openConnection(){
        return true;
    }
    public void reloadLanguageDB(){

    }
    /**
     * isShowProgram becomes true only if an override calls super.
     */
    public void showProgram(){
        isShowProgram=true;
    }
    /**
     * Acts as a veto on the final back press: returning false leaves the activity open.
     */
    public boolean doubleClose(){
        return true;
    }

    //click close ---------------------------------------------------------------------------------
    public class close_click implements View.OnClickListener{
        @Override
        public void onClick(View v){
            finish();
        }
    }

    //====== onBackPressed
    @Override
    public void onBackPressed(){
        // The first press arms the flag for 2000 ms. A second press inside that window takes the
        // else branch and exits. After the window the flag clears, so the next press shows the
        // toast again.
        if(isDoubleClose && !doubleBackToExitPressedOnce){
            this.doubleBackToExitPressedOnce=true;
            Toast.makeText(this, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);

        }else{
            if(doubleClose()){
                super.onBackPressed();
            }
        }

    }

    //alert ---------------------------------------------------------------------------------------
    public void showMes(String mes){
        Toast.makeText(this,mes,Toast.LENGTH_SHORT).show();
    }
    /**
     * Safe to call from any thread because the toast is posted to the UI thread. Failures are
     * ignored.
     */
    public void showMesThreed(final String mes){
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    showMes(mes);
                } catch (Exception ex) {}
            }
        });
    }

    //keyboard ------------------------------------------------------------------------------------
    public void hideKeyboardStart(){
        try{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }catch(Exception ex){}
    }
    public void hideKeyboard() {
        try{
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch(Exception ex){}
    }
    /**
     * Asks for the keyboard only when some view already has focus, but shows it for edit, which
     * need not be that view.
     */
    public void showKeyboard(EditText edit){
        try{
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, 0);
            }
        }catch(Exception ex){}
    }

    //close program global all ---------------------------------------------------------------------
    public void closeAll(){
        super.finish();
        // Ends the whole process after finishing this activity, so every other activity of the app
        // closes with it.
        System.exit(0);
    }

    //permission ----------------------------------------------------------------------------------
    public void checkPermission(@NonNull String permition){
        try {
            // Asks only when the permission is missing and no rationale is due. When a rationale
            // is due, nothing is requested. All requests share request code 23.
            if (ContextCompat.checkSelfPermission(this, permition) != PackageManager.PERMISSION_GRANTED){
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permition)){
                    ActivityCompat.requestPermissions(this, new String[]{permition}, 23);
                }
            }
        }catch(Exception ex){}
    }
    /**
     * Issues two separate requests, read first and then write.
     */
    public void permissionWRITE_EXTERNAL_STORAGE(){
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    public void permissionREAD_PHONE_STATE(){
        checkPermission(Manifest.permission.READ_PHONE_STATE);
    }
    public void permissionBLUETOOTH(){
        checkPermission(Manifest.permission.BLUETOOTH);
        checkPermission(Manifest.permission.BLUETOOTH_ADMIN);
    }
    public void permissionFullWifi(){
        checkPermission(Manifest.permission.INTERNET);
        checkPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        checkPermission(Manifest.permission.CHANGE_WIFI_STATE);
        checkPermission(Manifest.permission.ACCESS_WIFI_STATE);
        checkPermission(Manifest.permission.CHANGE_WIFI_MULTICAST_STATE);
    }

}
