/*
 * Binds the Product list given at construction to list rows. The adapter keeps that list object
 * itself, not a copy, so count, items and rows always read its current contents.
 */
package com.belletia.magezi.shopfixtures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The fixture tabs' list adapter: one row a Product, showing its date and its name.
 */
public class ProductListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Product> mProductList;

    public ProductListAdapter(Context mContext, ArrayList<Product> mProductList) {
        this.mContext = mContext;
        this.mProductList = mProductList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's position, so an id names a different product once the list
        // changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; a row is inflated only when none is offered, with
        // attachToRoot false because the ListView adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.product_list_item, parent, false);
        }
        // Both text fields are set on every call, because a recycled row still shows the previous
        // product's date and name.
        Product product = mProductList.get(position);
        ((TextView) view.findViewById(R.id.date)).setText(product.getDate());
        ((TextView) view.findViewById(R.id.name)).setText(product.getName());
        return view;
    }
}
