/*
 * Lists the fixture PDFs stored in the app's internal files directory under Fixtures/fortebet,
 * shows a banner ad and a full-screen interstitial ad, and opens a viewer activity when a row is
 * tapped. onCreateView reads the folder's file names, splits each one into two strings held in a
 * Product, and hands the list to ProductListAdapter for the ListView. The click listener builds a
 * date_name.pdf string from the tapped Product and sends it, with the folder path, in an Intent.
 * The interstitial starts loading on each view creation, and its listener shows it as soon as
 * loading completes.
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

public class Forte_bet extends Fragment {

    private ProductListAdapter adapter;
    ArrayList<Product> mProductLists;
    AdView adView;
    InterstitialAd mInterstitialAd;

    /**
     * Called only from the AdListener's onAdLoaded set in onCreateView, so the ad appears as soon
     * as each load finishes.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // The listener is attached after loadAd and still receives onAdLoaded, because the load
        // finishes asynchronously.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        ArrayList<String> arrayList = new ArrayList<>();
        mProductLists = new ArrayList<>();
        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath();
        // The leading slash in the child path still resolves under the files directory, because
        // File(parent, child) joins the two strings.
        final File folder = new File(inStorageDirectory, "/Fixtures/fortebet");
        // listFiles returns null when the folder does not exist, so the list stays empty. Its
        // order is whatever the file system returns, and the rows appear in that order.
        File[] filez = folder.listFiles();
        if (filez != null && filez.length > 0) {
            for (File aListFile : filez) {
                arrayList.add(aListFile.getName());
            }
        }
        int count = 0;
        // Every file name must contain "_", or parts[1] throws. For "A_B.pdf", parts[0] is "A" and
        // subParts[0] is "B". Only text before the first dot of the second segment is kept.
        for (String aList : arrayList) {
            String[] parts = aList.split("_");
            String[] subParts = parts[1].split("[.]");
            // count always equals the list's current size, so this insert is an append.
            mProductLists.add(count, new Product(parts[0], subParts[0]));
            count = count + 1;
        }
        View view = inflater.inflate(R.layout.fragment_forte_bet, container, false);

        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call to onCreateView sends a new banner request.
        adView.loadAd(adRequest);

        final ListView listView = (ListView) view.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);
        // click listener to launch pdf activity
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = listView.getItemAtPosition(position);
                Product product = (Product) o;
                // The tapped file is named from the Product's getters, so it opens only if this
                // string matches a file in the folder.
                String selectedItem = product.getDate() + "_" + product.getName() + ".pdf";

                // This is an implicit Intent resolved by its action string, so an activity must
                // declare this action or startActivity throws.
                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                // folder is final so the anonymous listener can capture it. The receiver gets the
                // absolute directory path plus the file name separately.
                passdata_intent.putExtra("destination", folder.toString());
                passdata_intent.putExtra("selectedItem", selectedItem);
                startActivity(passdata_intent);
            }
        });
        return view;
    }
}
