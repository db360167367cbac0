/*
 * Draws a random captcha bitmap: four characters from a fixed alphabet, each with its own color,
 * slant and boldness, in equal horizontal slots, followed by five random colored lines across the
 * image. The Random lives in the singleton, so each call draws a fresh picture.
 */
package com.ralrivia.shop.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha: four random characters drawn with noise lines into a bitmap.
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINES = 5;
    private static CodeUtils instance;
    private Random random = new Random();

    private CodeUtils() {
    }

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        // Each of the four characters gets a 50 px slot of the 200 px width.
        float step = (float) WIDTH / LENGTH;
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // x lands 10% to 40% into its slot; e.g. the third slot starts at 100, so x falls
            // between 105 and 120.
            float x = step * i + random.nextFloat() * step * 0.3f + step * 0.1f;
            // The baseline falls between 52 and 68 px of the 80 px height, with a text size of 48
            // px.
            float y = HEIGHT * 0.65f + random.nextFloat() * HEIGHT * 0.2f;
            canvas.drawText(String.valueOf(CHARS[random.nextInt(CHARS.length)]), x, y, paint);
        }
        paint.setTextSkewX(0);
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, so every color is darker than the 238 gray background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
