package com.belletia.magezi.shopfixtures;

/**
 * One fixture file, stored as date_name.pdf: its date and its company's name.
 */
public class Product {
    private String date;
    private String name;

    public Product(String date, String name) {
        this.date = date;
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
