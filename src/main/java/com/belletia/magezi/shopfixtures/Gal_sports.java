/*
 * Lists the fixture PDFs in the app's internal Fixtures/galbet directory and opens a viewer
 * activity for the tapped one. onCreateView turns each file name into a Product with two strings
 * split around "_" and shows the list through ProductListAdapter. The click listener builds a
 * date_name.pdf string from the tapped Product and passes it with the folder path in an Intent. No
 * ad is requested here.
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

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Gal_sports extends Fragment {

    private ProductListAdapter adapter;
    ArrayList<Product> mProductLists;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ArrayList<String> arrayList = new ArrayList<>();
        mProductLists = new ArrayList<>();
        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath();
        // The path is rebuilt from getFilesDir on each view creation. The leading slash still
        // resolves under that directory.
        final File folder = new File(inStorageDirectory, "/Fixtures/galbet");
        // A missing folder gives null, which leaves the list empty. The row order follows the
        // order that listFiles returns.
        File[] filez = folder.listFiles();
        if (filez != null && filez.length > 0) {
            for (File aListFile : filez) {
                arrayList.add(aListFile.getName());
            }
        }
        int count = 0;
        // Each name needs an "_", or parts[1] throws. For "A_B.pdf", the product gets "A" and "B".
        // The ".pdf" part and anything after the first dot are dropped.
        for (String aList : arrayList) {
            String[] parts = aList.split("_");
            String[] subParts = parts[1].split("[.]");
            // Since count tracks the list size, each Product is appended in file order.
            mProductLists.add(count, new Product(parts[0], subParts[0]));
            count = count + 1;
        }
        View view = inflater.inflate(R.layout.fragment_gal_sports, container, false);

        // This layout shares the listView6 id used by the other fixture fragments.
        final ListView listView = (ListView) view.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);
        // click listener to launch pdf activity
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = listView.getItemAtPosition(position);
                Product product = (Product) o;
                // This string has to match a real file name in the folder for the viewer to find
                // it.
                String selectedItem = product.getDate() + "_" + product.getName() + ".pdf";

                // This is an implicit Intent, so an activity must declare this action string or
                // startActivity throws.
                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                // The directory and the file name travel as separate string extras.
                passdata_intent.putExtra("destination", folder.toString());
                passdata_intent.putExtra("selectedItem", selectedItem);
                startActivity(passdata_intent);
            }
        });
        return view;
    }
}
