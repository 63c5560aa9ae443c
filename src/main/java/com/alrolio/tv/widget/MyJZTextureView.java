/*
 * Sizes the video texture from the video size, the parent's measured size, the rotation and the
 * display type in MyJzvdStd and Jzvd. onMeasure works in three stages. It may first reshape the
 * video height to the parent (types 1 and 4), then fits that size into the measure specs keeping
 * its ratio. Last, it keeps the unfitted size (type 3), fills the parent (type 2) or takes the
 * fitted size. At 90 or 270 degrees the specs and the parent sides swap.
 */
package com.alrolio.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZTextureView;
import cn.jzvd.Jzvd;

/**
 * TextureView can rotate and scale. This is the major difference with SurfaceView.
 * TextureView can not be placed on a independent window, only can place in window which
 * hardware acceleration is enabled. TextureView is available since ICS.
 * <p>
 * TextureView 可以旋转和缩放。这是与 SurfaceView 的主要区别。 TextureView 不能放在独立窗口上，
 * 只能放在启用硬件加速的窗口中。 TextureView 从 ICS 开始可用。
 */

public class MyJZTextureView extends JZTextureView {

    public MyJZTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJZTextureView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("JZResizeTextureView", "onMeasure  [" + this.hashCode() + "] ");

        int rotation = (int) this.getRotation();
        int width = this.currentVideoWidth;
        int height = this.currentVideoHeight;
        // The parent must be a View; before it has been measured these sizes are 0, and the zero
        // checks below then skip the parent-based steps.
        int parentHeight = ((View) this.getParent()).getMeasuredHeight();
        int parentWidth = ((View) this.getParent()).getMeasuredWidth();

        if (parentWidth != 0 && parentHeight != 0 && width != 0 && height != 0) {
            // Types 1 and 4 replace the video height with width times the parent's height over its
            // width, e.g. a 1280x720 video in a 1000x500 parent becomes 1280x640.
            if (MyJzvdStd.VIDEO_IMAGE_DISPLAY_TYPE == 1 || MyJzvdStd.VIDEO_IMAGE_DISPLAY_TYPE == 4) {
                if (rotation == 90 || rotation == 270) {
                    int temp = parentWidth;
                    parentWidth = parentHeight;
                    parentHeight = temp;
                }
                // 视频高度按父容器宽高比重新计算
                height = width * parentHeight / parentWidth;
            }
        }

        // Type 4 splits the sum of the parent sides into a 16:9 pair and rescales the height
        // again: parent 1000x500 gives a sum of 1500, height 1500*9/16/2 = 421 and width
        // 1500*16/9/2 = 1333, so a 1280-wide video gets height 404.
        if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 4 && parentWidth != 0 && parentHeight != 0) {
            // 按 16:9 重新分配父容器宽高
            int temp = parentHeight + parentWidth;
            parentHeight = temp * 9 / 16 / 2;
            parentWidth = temp * 16 / 9 / 2;
            height = width * parentHeight / parentWidth;
        }

        int heightSpec = heightMeasureSpec;
        int widthSpec = widthMeasureSpec;

        // A quarter-turned view lays its width along the parent's height, so the specs swap.
        if (rotation == 90 || rotation == 270) {
            widthSpec = heightMeasureSpec;
            heightSpec = widthMeasureSpec;
        }

        // getDefaultSize gives the spec size for EXACTLY and AT_MOST and the video size for
        // UNSPECIFIED; these results stand when the video size is 0.
        int finalWidth = getDefaultSize(width, widthSpec);
        int finalHeight = getDefaultSize(height, heightSpec);

        if (width > 0 && height > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthSpec);
            int widthSpecSize = MeasureSpec.getSize(widthSpec);
            finalWidth = widthSpecSize;
            int heightSpecMode = MeasureSpec.getMode(heightSpec);
            int heightSpecSize = MeasureSpec.getSize(heightSpec);
            Log.i("JZResizeTextureView", "widthMeasureSpec  [" + MeasureSpec.toString(widthSpec) + "]");
            Log.i("JZResizeTextureView", "heightMeasureSpec [" + MeasureSpec.toString(heightSpec) + "]");

            // Both sides fixed: the ratios are compared by cross-multiplying and the overflowing
            // side is shrunk, e.g. spec 1000x1000 with video 1280x720 gives 1280000 against
            // 720000, so height becomes 720000/1280 = 562; equal ratios keep the spec size.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                int widthSpecWithAspectRatio = width * heightSpecSize;
                int heightSpecWithAspectRatio = finalWidth * height;

                if (widthSpecWithAspectRatio < heightSpecWithAspectRatio) {
                    finalWidth = widthSpecWithAspectRatio / height;
                    finalHeight = heightSpecSize;
                } else if (widthSpecWithAspectRatio > heightSpecWithAspectRatio) {
                    finalHeight = heightSpecWithAspectRatio / width;
                    finalWidth = widthSpecSize;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                finalHeight = finalWidth * height / width;
                if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                    finalHeight = heightSpecSize;
                    finalWidth = finalHeight * width / height;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                finalWidth = finalHeight * width / height;
                if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                    finalWidth = widthSpecSize;
                    finalHeight = finalWidth * height / width;
                }
            } else {
                int desiredWidth = width;
                int desiredHeight = height;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    desiredWidth = desiredWidth * heightSpecSize / desiredHeight;
                    desiredHeight = heightSpecSize;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > widthSpecSize) {
                    desiredHeight = widthSpecSize * height / width;
                    desiredWidth = widthSpecSize;
                }
                finalWidth = desiredWidth;
                finalHeight = desiredHeight;
            }
        }

        if (parentWidth != 0 && parentHeight != 0 && width != 0 && height != 0) {
            // Type 3 keeps width and height as they stand, unfitted.
            if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 3) {
                // 保持视频原始尺寸
            } else if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == 2) {
                // The parent sides swap here too, since the first swap only ran for types 1 and 4.
                if (rotation == 90 || rotation == 270) {
                    int temp = parentWidth;
                    parentWidth = parentHeight;
                    parentHeight = temp;
                }

                // Type 2 fills the parent with the fitted ratio. A relatively taller video takes
                // the parent width and overflows in height, and a wider one takes the parent
                // height and overflows in width. For example, a 720x1280 video with exact 1000x500
                // specs and parent fits to 281x500, then becomes 1000 wide and about 1779 tall.
                double specRatio = (double) height / (double) width;

                double widthRatio = (double) parentHeight / (double) parentWidth;

                if (specRatio > widthRatio) {
                    height = (int) ((double) parentWidth / finalWidth * finalHeight);
                    width = parentWidth;
                    //video保持比例缩放，水平充满屏
                } else if (specRatio < widthRatio) {
                    width = (int) ((double) parentHeight / finalHeight * finalWidth);
                    height = parentHeight;
                    //video保持比例缩放，垂直充满屏
                } else {
                    width = finalWidth;
                    height = finalHeight;
                }
            } else {
                width = finalWidth;
                height = finalHeight;
            }
        } else {
            width = finalWidth;
            height = finalHeight;
        }

        this.setMeasuredDimension(width, height);
    }
}
