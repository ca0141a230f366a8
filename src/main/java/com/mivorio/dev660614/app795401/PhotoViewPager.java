/*
 * A ViewPager usable from layout XML, whose inflation calls this two-argument constructor.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    Object e;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
