package com.belletia.magezi.shopfixtures;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown in place of the drawer when the stored version file holds a newer version than the app's:
 * it tells the user that a new version is out.
 */
public class Update extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update, container, false);
    }
}
