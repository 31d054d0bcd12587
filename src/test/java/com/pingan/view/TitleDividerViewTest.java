/*
 * Draws the divider into a bitmap with native graphics at xhdpi and samples pixels. The test
 * expects four equal-width colour bands, each 6 dp tall, with transparent rows below them.
 */
package com.pingan.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class TitleDividerViewTest {

    @Test
    public void drawsFourColoursInSixDpBar() {
        Context context = RuntimeEnvironment.getApplication();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        TitleDividerView view = new TitleDividerView(context);
        view.layout(0, 0, width, 20);
        view.draw(new Canvas(bitmap));
        String[] colors = {"#ffc600", "#95d3ce", "#ff6600", "#a0c458"};
        for (int i = 0; i < 4; i++) {
            // The middle of band i: a width of 720 would give x = 90, 270, 450 and 630.
            int x = width / 4 * i + width / 8;
            // At xhdpi the scale is 2, so row 10 lies inside the bar and row 13 lies below it.
            assertEquals(Color.parseColor(colors[i]), bitmap.getPixel(x, 10)); // 6 dp = 12 px
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(x, 13));
        }
        // The last column still takes the fourth colour, so the last band leaves no gap at the
        // right edge.
        assertEquals(Color.parseColor(colors[3]), bitmap.getPixel(width - 1, 5));
    }
}
