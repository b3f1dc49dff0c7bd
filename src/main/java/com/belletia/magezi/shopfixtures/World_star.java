/*
 * Lists the PDF fixtures stored in the app's private Fixtures/worldstarbet folder and opens the
 * one tapped. onCreateView first requests an interstitial that shows itself when loaded, then
 * parses each file name into a Product of date and name for the ListView's ProductListAdapter, and
 * loads a banner ad. A row click sends the folder path and the rebuilt file name to the activity
 * answering the Main2Activity action.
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

public class World_star extends Fragment {

    AdView adView;
    InterstitialAd mInterstitialAd;

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    };

    //vars
    ArrayList<Product> mProductLists;

    private ProductListAdapter adapter;

    public World_star() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);
        // No user action triggers this ad; it opens as soon as loading completes, once per view
        // creation.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        ArrayList<String> fileNames = new ArrayList<>();

        //vars
        mProductLists = new ArrayList<>();

        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath() ;
        File folder = new File(inStorageDirectory, "/Fixtures/worldstarbet");
        // A null result, as for a folder that does not exist yet, is skipped so the screen shows
        // an empty list.
        File[] files = folder.listFiles();
        if(files != null){
            if(files.length > 0){
                for(int i=0; i<files.length; i++){
                    fileNames.add(files[i].getName());
                }
            }
        }
        String datetemp;
        String namestemp;
        //pass fileName into manipulation to extract date
        for (String fileName : fileNames){
            // Names without an underscore make parts[1] throw ArrayIndexOutOfBoundsException, so
            // the folder may only hold names like "x_y.pdf", which gives date "x".
            String[] parts = fileName.split("_");
            datetemp = parts[0];
            namestemp = parts[1];
            // split takes a regex, so the dot is bracketed to mean a literal dot; "y.pdf" yields
            // "y", the text before the first dot.
            String[] subParts = namestemp.split("[.]");
            namestemp = subParts[0];
            mProductLists.add(new Product(datetemp, namestemp));
        }

        //inflate the ListView in the fragment
        View view = inflater.inflate(R.layout.fragment_world_star, container, false);
        adView = view.findViewById(R.id.adView);

        AdRequest adViewRequest = new AdRequest.Builder().build();

        adView.loadAd(adViewRequest);

        final ListView listView = (ListView) view.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);

        //onclick each row
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data, which here is the Product list built
                // above, hence the cast.
                Object selectedFixture = listView.getItemAtPosition(position);
                Product product = (Product) selectedFixture;
                String selectedItem = product.getDate() + "_" + product.getName() + ".pdf";
                // The target is found by action string, so it must declare this action in an
                // intent filter; it reads the folder under "destination" and the file name under
                // "selectedItem".
                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                passdata_intent.putExtra("destination", folder.toString());
                passdata_intent.putExtra("selectedItem", selectedItem);
                startActivity(passdata_intent);
            }
        });


        return view;
    }

}
