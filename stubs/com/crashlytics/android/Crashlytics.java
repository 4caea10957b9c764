// Stand-in for the Crashlytics crash-report kit (needs its own servers): a kit object that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
