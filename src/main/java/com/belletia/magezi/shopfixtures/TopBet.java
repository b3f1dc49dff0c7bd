/*
 * Shows the PDF fixtures stored in the app's private Fixtures/topbet folder and opens the one
 * tapped. On each view creation it requests an interstitial ad that displays itself once loaded,
 * turns every file name in the folder into a date and name Product, and feeds the list to a
 * ProductListAdapter behind the ListView. A row click rebuilds the file name and sends it, with
 * the folder path, to the Main2Activity action.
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

public class TopBet extends Fragment {



    AdView adView;

    InterstitialAd mInterstitialAd;

    /**
     * Called from onAdLoaded; the isLoaded check keeps show from running on an ad that is not
     * ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    };

    //vars
    ArrayList<Product> mProductLists;

    private ProductListAdapter adapter;

    public TopBet() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);
        // Showing from onAdLoaded makes the interstitial appear as soon as it is ready, with no
        // user action, and a fresh one is requested every time this view is created.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        ArrayList<String> fileNames = new ArrayList<>();
        //vars
        mProductLists = new ArrayList<>();

        // Read current contents of the topbet folder
        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath() ;
        File folder = new File(inStorageDirectory, "/Fixtures/topbet");
        // listFiles returns null when the folder is missing or unreadable, leaving the list empty;
        // its order is not guaranteed, so rows follow whatever order the file system gives.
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
            // Every name needs an underscore, or parts[1] throws ArrayIndexOutOfBoundsException;
            // for "x_y.pdf" the date is "x" and parts[1] is "y.pdf", and text after a second
            // underscore is dropped.
            String[] parts = fileName.split("_");
            datetemp = parts[0];
            namestemp = parts[1];
            String[] subParts = namestemp.split("[.]");
            namestemp = subParts[0];
            mProductLists.add(new Product(datetemp, namestemp));
        }


        //inflate the ListView in the fragment
        View view = inflater.inflate(R.layout.fragment_top_bet, container, false);
        adView = view.findViewById(R.id.adView);

        AdRequest adViewRequest = new AdRequest.Builder().build();

        adView.loadAd(adViewRequest);

        final ListView listView = (ListView) view.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);

        //onclick event for each date
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object selectedFixture = listView.getItemAtPosition(position);
                Product product = (Product) selectedFixture;
                // For "x_y.pdf" this rebuilds "x_y.pdf", so it matches the stored file only for
                // names shaped date_name.pdf.
                String selectedItem = product.getDate() + "_" + product.getName() + ".pdf";
                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                passdata_intent.putExtra("destination", folder.toString());
                passdata_intent.putExtra("selectedItem", selectedItem);
                startActivity(passdata_intent);



            }
        });


        return view;
    }

}
