/*
 * Lists the fixture files saved under Fixtures/premierbet. It splits each file name into a date
 * and a name for ProductListAdapter, and a tapped row starts the activity registered for the
 * Main2Activity action, passing the folder path and a rebuilt file name. It also loads an
 * interstitial ad that is shown as soon as it loads, plus a banner ad in the layout.
 */
package com.belletia.magezi.shopfixtures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class Premier_betting extends Fragment    {
    ArrayList<Product> mProductLists;
    private ProductListAdapter adapter;
    AdView adView;
    InterstitialAd mInterstitialAd;


    public Premier_betting() {


    }
    /**
     * Called from onAdLoaded, so the interstitial appears as soon as the load started in each
     * onCreateView completes.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        mInterstitialAd = new InterstitialAd(getActivity());
        // set the ad unit ID

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        ArrayList<String> arrayList = new ArrayList<String>();
        mProductLists= new ArrayList<Product>();


        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath();
        final File folder = new File(inStorageDirectory, "/Fixtures/premierbet");
        // Null when the folder is missing, in which case the list stays empty.
        File[] filez = folder.listFiles();
        if (filez != null && filez.length > 0) {
            for (File aListFile : filez) {

                arrayList.add(aListFile.getName());

            }

        }

        for (String s:arrayList) {

            // Names must have the form date_name.ext: a_b.pdf gives date a and name b. A name
            // without an underscore has no v[1] and throws ArrayIndexOutOfBoundsException.
            String[] v = s.split("_");
            String[] v1 = v[1].split("[.]");


            mProductLists.add(new Product(v[0],v1[0]));


        }

        View rootView = inflater.inflate(R.layout.fragment_premier_betting, container, false);
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        final ListView listView = (ListView) rootView.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
                Object o = listView.getItemAtPosition(position);

                Product product =(Product)o;
                // Rebuilds the file name with a .pdf extension, so it matches the file on disk
                // only when that file was named date_name.pdf with no extra dots or underscores.
                String text = product.getDate()+"_"+product.getName()+".pdf";



                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                passdata_intent.putExtra("destination",folder.toString());
                passdata_intent.putExtra("selectedItem",text);
                startActivity(passdata_intent);

            }
        });





        return rootView;




    }

}
