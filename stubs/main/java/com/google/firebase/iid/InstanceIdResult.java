// Stand-in for Firebase's InstanceIdResult (Google's servers can't be had): the token only.
package com.google.firebase.iid;

/**
 * Firebase's result also has getId().
 */
public interface InstanceIdResult {

    String getToken();
}
