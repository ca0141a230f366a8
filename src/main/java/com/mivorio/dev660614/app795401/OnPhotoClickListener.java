/*
 * Receives a photo's position when its detail is to be opened.
 */
package com.mivorio.dev660614.app795401;

public interface OnPhotoClickListener {
    void openPhotoDetail(int position);
}
