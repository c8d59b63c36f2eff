/*
 * Entry class for this app; all of its behavior comes from MainApp.
 */
package com.bridanor.bookdreams;

import com.bridanor.chm.MainApp;

public class Main extends MainApp {
}
