/*
 * Callback that receives API_Get's bodies, one per requested url in the same order, together with
 * the type tag.
 */
package com.zenravio.interfaces;

public interface API_Result {
    void result(String[] output, String type);
}
