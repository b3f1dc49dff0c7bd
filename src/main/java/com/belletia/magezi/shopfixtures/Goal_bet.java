/*
 * Lists the fixture PDFs in the app's internal Fixtures/goalbet directory, with no ads, and opens
 * a viewer activity for the tapped entry. onCreateView parses each file name into a Product, feeds
 * the list to ProductListAdapter, and sets a click listener. That listener turns the Product back
 * into a date_name.pdf string and sends it, with the folder path, through an action-string Intent.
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

import java.io.File;
import java.util.ArrayList;

public class Goal_bet extends Fragment {

    private ProductListAdapter adapter;
    ArrayList<Product> mProductLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ArrayList<String> arrayList = new ArrayList<>();
        mProductLists = new ArrayList<>();
        String inStorageDirectory = getContext().getFilesDir().getAbsolutePath();
        // Because folder is final, the click listener can read it later.
        final File folder = new File(inStorageDirectory, "/Fixtures/goalbet");
        // listFiles gives null when the directory is absent, so the screen then shows an empty
        // list instead of failing.
        File[] filez = folder.listFiles();
        if (filez != null && filez.length > 0) {
            for (File aListFile : filez) {
                arrayList.add(aListFile.getName());
            }
        }
        int count = 0;
        for (String aList : arrayList) {
            // Names without "_" throw here. For "A_B.pdf", parts[0] is "A" and subParts[0] is "B".
            String[] parts = aList.split("_");
            String[] subParts = parts[1].split("[.]");
            // The index always equals the current size, so this appends.
            mProductLists.add(count, new Product(parts[0], subParts[0]));
            count = count + 1;
        }
        View view = inflater.inflate(R.layout.fragment_goal_bet, container, false);
        // The ListView id listView6 is used here as in the other fixture fragments.
        final ListView listView = (ListView) view.findViewById(R.id.listView6);
        adapter = new ProductListAdapter(getContext(), mProductLists);
        listView.setAdapter(adapter);
        // click listener to launch pdf activity
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = listView.getItemAtPosition(position);
                Product product = (Product) o;
                // The file opened is built from the Product's getters, so this string must match
                // an existing file name for the viewer to open it.
                String selectedItem = product.getDate() + "_" + product.getName() + ".pdf";

                // The target activity is found by this action string, and startActivity throws if
                // no activity declares it.
                Intent passdata_intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity");
                passdata_intent.putExtra("destination", folder.toString());
                passdata_intent.putExtra("selectedItem", selectedItem);
                startActivity(passdata_intent);
            }
        });

        // The list is filled once per view creation, so files added later show up only when the
        // view is created again.
        return view;
    }
}
