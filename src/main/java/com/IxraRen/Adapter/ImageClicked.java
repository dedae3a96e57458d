/*
 * Callback through which a list reports the index of a tapped image to its host.
 */
package com.IxraRen.Adapter;

public interface ImageClicked {
    public void getIndexofClickedImage(int index);
}
