// Stand-in for the runtime's Canvas: draws on a bitmap that becomes the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.InputStream;

public class CanvasWrapper {
	private Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Initialize(View view) {
		int w = Math.max(1, view.getLayoutParams().width), h = Math.max(1, view.getLayoutParams().height);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The view's old background is replaced by a blank bitmap and never drawn onto it, unlike
		// the runtime's Canvas, which draws the view's background on the canvas when initialized.
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
		canvas = new Canvas(bitmap);
	}

	public void DrawBitmap(Bitmap bitmap, Rect source, Rect destination) {
		canvas.drawBitmap(bitmap, source, destination, null);
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
		paint.setTypeface(typeface);
		paint.setTextSize(size * anywheresoftware.b4a.keywords.Common.Density);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}

	public float MeasureStringWidth(String text, Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size * anywheresoftware.b4a.keywords.Common.Density);
		return paint.measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size * anywheresoftware.b4a.keywords.Common.Density);
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads an image from a folder, or from the app's assets when dir is File.DirAssets. */
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			InputStream in = anywheresoftware.b4a.keywords.Common.File.OpenInput(dir, fileName);
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
