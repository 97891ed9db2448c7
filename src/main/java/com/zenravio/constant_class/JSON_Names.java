/*
 * String keys for intent extras, request parameters and JSON fields, plus the HTTP method names
 * that API_Get compares against.
 */
package com.zenravio.constant_class;

public class JSON_Names {
    public static final String KEY_POST_TYPE = "POST",
            KEY_GET_TYPE = "GET",
            KEY_PRODUCTS = "products",
            KEY_STATUS = "status",
            KEY_CUSTOMER_ID = "customer_id",
            KEY_LANGUAGE_ID = "language_id",
            KEY_COMMENT = "comment",
            KEY_FROM = "from",
            KEY_PRODUCT_STRING = "product_string",
            KEY_CURRENT_PRODUCT_ID = "product_id",
            KEY_QUANTITY = "quantity",
            KEY_PD_NAME = "name";
    public static final boolean KEY_TRUE_BOOLEAN = true;
}
