/*
 * Draws a four-character captcha bitmap with skewed dark letters and random lines on a light grey
 * background, and remembers the code. The one shared instance holds a single code, so createBitmap
 * has to run before getCode, which returns null until then, and each new bitmap replaces the
 * previous code.
 */
package com.alrolio.tv.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Local captcha for the feedback forms: createBitmap() makes a new random code and draws it with
 * noise; getCode() is the code of the last bitmap, which the user must type back exactly.
 */
public class FanqieCaptch {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200, HEIGHT = 80, FONT_SIZE = 50, LINE_COUNT = 4;
    private static FanqieCaptch instance;

    private final Random random = new Random();
    private String code;

    public static synchronized FanqieCaptch getInstance() {
        if (instance == null) instance = new FanqieCaptch();
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) sb.append(CHARS[random.nextInt(CHARS.length)]);
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 235, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // step is 200 / 5 = 40, so the letters start at x = 20, 60, 100 and 140, and each is
        // pushed right by 0 to 19 px.
        int step = WIDTH / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomDarkColor());
            // nextInt(11) / 10 - 0.5 gives skews from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            float x = step * (i + 0.5f) + random.nextInt(step / 2);
            // The baseline is 40 + 16.67 plus or minus 5, so about 51.7 to 61.7 px.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        // The lines are drawn after the letters, so they cross them.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomDarkColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomDarkColor() {
        // Channels below 150 keep the colour dark against the 235 grey background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
