/*
 * Callback taking the calling Fragment, an int identifier and a Bundle of data.
 */
package com.jalvovia.Controls;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentCallback {

    public void onFragmentCallback(Fragment fragment, int indentify, Bundle bundle);

}
