// Stand-in for the Facebook SDK's GraphRequest: only its log tag is used; no request is ever made.
package com.facebook;

public class GraphRequest {
    public static final String TAG = "GraphRequest";
}
