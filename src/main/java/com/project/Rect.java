/*
 * Static drawing helpers over a Canvas and Paint: a hit test, anchor-based placement of bitmaps
 * and text, a clip that must be paired with a restore, color setters and filled or outlined
 * rectangles given as x, y, width and height. The style and alignment setters change the passed
 * Paint, so the change carries over to later draws with that paint.
 */
package com.project;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

public class Rect {
		
	
	   /**
	    * Bounds are strict: with rx 10 and rw 20, x 10 and x 30 fall outside and only values
	    * between them count.
	    */
	   public static boolean isPointInRect(float x, float y, int rx, int ry,	int rw, int rh)
       {	
    	   return x>rx && x<rx+rw && y>ry && y<ry+rh;
    	   
       }
	   
	   /**
	    * Anchor codes 0 to 4; any other value draws nothing. For anchor 1, a 40 by 20 bitmap at
	    * (100, 50) lands with its top-left at (80, 40).
	    */
	   public static void drawBitmap(Canvas g, Bitmap b,int x, int y, Paint paint,int anch)
	   {
		   // place the bitmap relative to (x, y) according to the anchor
		   int w=b.getWidth();
		   int h=b.getHeight();
		   
		   switch(anch)
		   {
			case 0 : // top left
				g.drawBitmap(b, x, y, paint);break;		
			
			case 1 : // centre		
				g.drawBitmap(b, x - w/2, y - h/2, paint);break;	
				
			case 2 : // top right		
				g.drawBitmap(b, x - w, y, paint);break;
				
			case 3 : // top center				
				g.drawBitmap(b, x - w/2, y, paint);break;
				
			case 4 : // bottom center					
				g.drawBitmap(b,  x - w/2, y - h, paint);break;
									
		   }
	   	
	   }
	   
	   /**
	    * Only codes 0, 2 and 3 draw; y is the text baseline, as drawText uses it.
	    */
	   public static void drawString(Canvas g, String s, int x, int y,Paint paint, int anch)
	   {
		   
		   switch(anch)
		   {
			case 0 : // left
				paint.setTextAlign (Align.LEFT);
				g.drawText(s, x, y, paint);break;
				
			case 2 : // right
				paint.setTextAlign (Align.RIGHT);				
				g.drawText(s, x, y, paint);break;
				
			case 3 : // center				
				paint.setTextAlign (Align.CENTER);
				g.drawText(s, x, y , paint);break;
									
		   }	   
		   
	   }
	   
	   
	   public static void setClip( Canvas c,int x, int y, int width, int height)
	   {
		   // Saves canvas state first so restoreSetClip can undo the clip; each call needs one
		   // matching restore.
		   c.save();
		   c.clipRect(x, y, x + width, y + height);
	   }
	   
	   public static void restoreSetClip( Canvas c)
	   {
		   c.restore();				
	   }	   
	   
	   public static void doSetColorRgb(int r, int g, int b, Paint paint)
	   {
		   paint.setColor(Color.rgb(r, g, b));
		
	   }
	   
	   
	   public static void doSetAlphaColorRgb(int a,int r, int g, int b,Paint paint)
	   {
		   paint.setColor(Color.argb(a, r, g, b));
	   }	   
	
	   public static void fillRect(Canvas c, int x, int y, int width, int height,Paint paint) 
	   {
		   paint.setStyle(Style.FILL);
			
			   c.drawRect(x, y,x + width, y+ height, paint);
			
			
	   }
	   
	   public static void drawRect(Canvas c, int x, int y, int width, int height,Paint paint) 
	   {
			   paint.setStyle(Style.STROKE);
			   c.drawRect(x, y, x + width, y+ height, paint);
			 
	   }
	   
}
