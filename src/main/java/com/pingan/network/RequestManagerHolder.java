/*
 * Holds the one RequestManager, created when this class is initialized.
 */
package com.pingan.network;

class RequestManagerHolder {
    public static RequestManager INSTANCE = new RequestManager();
}
