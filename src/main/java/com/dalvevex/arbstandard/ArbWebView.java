/*
 * A plain WebView subclass; its two constructors serve creation in code and inflation from a
 * layout.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that page layouts hold.
 */
public class ArbWebView extends WebView {

    public ArbWebView(Context context) {
        super(context);
    }

    public ArbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
