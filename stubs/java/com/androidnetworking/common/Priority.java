// Stand-in for Fast Android Networking (com.androidnetworking), written for this app: only the
// members the app calls. Not the real library.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
