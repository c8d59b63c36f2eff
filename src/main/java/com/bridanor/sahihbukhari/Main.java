/*
 * Declares an entry-point class that inherits everything from MainApp unchanged.
 */
package com.bridanor.sahihbukhari;

import com.bridanor.chm.MainApp;

public class Main extends MainApp{}
