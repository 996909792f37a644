/*
 * Holds the package name, log tag and two debug flags as mutable statics.
 */
package com.zalrevex.smash;

class AppConstants
{
    public static String packageName = "com.zalrevex.smash";
    public static String tag = "Smash";
    public static boolean debugMode = true;
    public static boolean verboseLogging = true;
}
