/*
 * Draws every screen of a small grid tapping game and routes touches between those screens,
 * choosing what to paint from the integer screenState. The constructor starts a thread that calls
 * postInvalidate about every 80 ms, so onDraw builds a fresh Paint and calls paint() over and
 * over, and timed states such as the loading bar advance once per frame. onTouchEvent reads
 * screenState, and in play the round phase complete, to change screens, reset rounds and pass grid
 * taps to the inner Games class. Games and the view share sumoArr, sumoStates, combo, complete,
 * frameCounter and tempStrArr. Games.hit changes cells and spawns sumoPatch projectiles, which
 * paintPatch moves and tests against the grid each frame.
 */
package com.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * One View serves as menu, dialogs and game board, and also the Runnable for its own redraw
 * thread.
 */
public class IntroView854 extends View implements Runnable
{
	private static final String TAG = null;
	/*************************Application object****************************/
	Thread thread;
	/**
	 * Owning object that supplies the screen size (w, h), introSound, bonusSound, the topscore1
	 * strings, SaveGamedata1 and onDestroy.
	 */
	BeachBall midlet;
	Resources res;
	/*****************************************************************/
	int  screenWidth,screenHeight;
	/**
	 * Current screen: 111 loading, 1111 sound prompt, 0 intro, 1 main menu, 888 game, 99 pause
	 * menu, 100 save prompt, 101 saved notice.
	 */
	int screenState;
	/**
	 * Static and replaced on every onDraw, so colour or size changes made while drawing one frame
	 * do not carry into the next.
	 */
	static Paint paint;
	/**
	 * Set by the Start Game tap. paint() consumes it in state 1, with menuSelectIndex 0, to switch
	 * to state 888 on the next frame.
	 */
	boolean isClick;
	/**
	 * Lines for paintText and the in-game text box. Menu taps and Games.randomtext replace the
	 * whole array.
	 */
	String tempStrArr[];
	/**
	 * Offset of the first line paintText draws. It is not assigned in this class, so it keeps its
	 * default of 0.
	 */
	int textIndex;
	/******************bitmap objects*************************************/
	/*************************************************************/
	Bitmap img_loading,img_sound,img_intro_bg,img_menu_title,
	img_menubg,img_btnB,img_btnBw,img_btnG,arrowu,arrowd;
	////////////////////////////////////////
	Bitmap img_gamebg,img_scbg,img_levelup,img_homeG,img_homeB,img_pauseG,img_pauseB,img_saveG,img_saveB,img_playG,img_playB;
	/**
	 * Game-screen images loaded once by InstallGameBitmap.
	 */
	Bitmap img_box,img_man,img_man2,img_textbox,img_focuspane,img_scTxtbox,img_savescore,img_soundOn,img_soundOff;
	/**********************Alignment*****************************************/
	public static final int LEFTTOP 		= 0;
	public static final int HCENTERVCENTER = 1;//水平中心对齐 ，垂直中心对齐
	public static final int RIGHTTOP  		= 2;//右对齐
	public static final int HCENTERTOP  	= 3;  
	public static final int HCENTERBOTTOM  = 4;
	/**
	 * Default text size. Methods that switch to 18 set this back when they finish.
	 */
	public static final int NORMALSIZE = 20;
	public static final int SMALLSIZE = 12;
	/**
	 * Counts cells of value 4 burst since the last tap. Games.hit acts on every fourth one and
	 * then resets it to 0.
	 */
	int count;
	/***********************************************************/
	Bitmap[] img_sumo;
	/**
	 * Digits 0 to 9 used to draw foods as two digits.
	 */
	Bitmap[] img_numArr;
	/**
	 * Digits 0 to 9 used to draw the level as two digits.
	 */
	Bitmap[] img_l;
	/**
	 * One projectile image for each direction, indexed by sumoPatch.way.
	 */
	Bitmap[] img_patch;
	Bitmap img_gameover_LOSE;
	Bitmap img_x,img_combo_bonus;
	Bitmap img_introsumo;
/*************************************************************/
    Bitmap[] img_burst;
	/**
	 * Shared by radomSumo and Games.randomtext.
	 */
	Random random;
	/**
	 * Swaps made in the current Sorting1 pass. Zero ends the sort early.
	 */
	int swapCount;
	/**
	 * The 6x6 board, indexed [row][column]. 0 is empty, 1 to 3 are levels that a hit raises, and 4
	 * bursts on the next hit.
	 */
	int[][] sumoArr = new int[6][6];
	/**
	 * Per-cell animation counter at index row*6+column. Positive values count down a hit
	 * highlight, and negative values step through a burst.
	 */
	int[] sumoStates = new int[36];
	/***********************int**********************************/
	int highScoreX = 200,highScoreY = 200;
	int highScoreSpacing = 30;
	/**
	 * Shared frame counter. The loading bar uses it as its width, and the Games intro phase uses
	 * it to time the text box.
	 */
	int frameCounter;
	boolean pause;
	/**
	 * Picks which button variant paintButtom draws. The touch handler sets it and clears it back
	 * to 0 within the same tap.
	 */
	int buttomClick;
	String tmp;
	/**
	 * Menu layout. Button i has its top at menuStartY - menubarDelta + menuHeight*i, so i=2 gives
	 * 120-35+120 = 205. paintmenu and onTouchEvent both use this formula.
	 */
	int menuStartX = 640,
		menuStartY = 120,
		menubarDelta = 35,
		menuHeight = 60,
		menuTextX = 740,
		animDeltaA = 15,
		textX = 280,
		textln = 0;//text
	/**
	 * The single game state object. It shares this view's fields through its inner-class access.
	 */
	Games objGame;
	/**
	 * Number of frames the combo bonus image stays up. hit sets it to 10 and paintCombo lowers it
	 * by one per frame.
	 */
	int combo;
	/**
	 * Round phase: -1 intro text, 0 playing, 1 level cleared, 2 lost.
	 */
	int complete;
	int tmpselect;
	/**
	 * Cell chosen by the current tap.
	 */
	int currentfx,currentfy;
	/**
	 * Cell chosen by the previous tap. A hit happens only when two taps in a row land on the same
	 * cell, so the first tap just moves the focus.
	 */
	int lastfx,lastfy;
	/**************************menu*********************************/
	String[] menu;
	String[] pausemenu;
	int menuSelectIndex;
	/***************************************************************/
	int sound;
   public IntroView854(Context context,BeachBall midlet)
   {
	   // res must be set before the two Install methods run, because both decode through it.
	   super(context);
	   random = new Random();
	   this.midlet = midlet;
	   res = context.getResources();
	   InstallLoadingBitmap();
	   InstallGameBitmap();
	   isClick = false;
	   screenWidth = midlet.w;
	   screenHeight = midlet.h;
       // Starts on the loading bar. paint() then moves through 1111 and 0 as taps and frames come
       // in.
       screenState = 111;
       // The Games constructor also zeroes sumoStates, sets complete to -1 and resets
       // frameCounter.
       objGame = new Games();
       thread = new Thread(this);
       thread.start();
       menu = new String[] { 
       "Start Game","Instructions","","Top Score","About Fugumobile","Exit"};
       pausemenu = new String[] { 
           	       "Continue","New Game","Main Menu","Exit"};
       menuSelectIndex = 0;
       sound = 1;
   }
   
   /**
    * Decodes every game-screen image. Each array is sized to the index range that the drawing code
    * reads.
    */
   private void InstallGameBitmap() {
   img_l = new Bitmap[10];
   img_burst = new Bitmap[2];
   img_numArr = new Bitmap[10];
   // Seven slots: indices 0 to 3 for values 1 to 4, and 4 to 6 for the highlighted values 2 to 4.
   // A value-1 cell never takes the highlight branch.
   img_sumo = new Bitmap[7];
   img_patch = new Bitmap[4];
   img_gamebg = BitmapFactory.decodeResource(res, R.drawable.bg854);
   img_man = BitmapFactory.decodeResource(res, R.drawable.man);
   img_man2 = BitmapFactory.decodeResource(res, R.drawable.man2);
   img_textbox = BitmapFactory.decodeResource(res, R.drawable.textbox);
   img_patch[0] = BitmapFactory.decodeResource(res, R.drawable.fire1);
   img_patch[1] = BitmapFactory.decodeResource(res, R.drawable.fire2);
   img_patch[2] = BitmapFactory.decodeResource(res, R.drawable.fire3);
   img_patch[3] = BitmapFactory.decodeResource(res, R.drawable.fire4);
   img_sumo[0] = BitmapFactory.decodeResource(res, R.drawable.sumo1);
   img_sumo[1] = BitmapFactory.decodeResource(res, R.drawable.sumo2);
   img_sumo[2] = BitmapFactory.decodeResource(res, R.drawable.sumo3);
   img_sumo[3] = BitmapFactory.decodeResource(res, R.drawable.sumo4);
   img_sumo[4] = BitmapFactory.decodeResource(res, R.drawable.sumo5);
   img_sumo[5] = BitmapFactory.decodeResource(res, R.drawable.sumo6);
   img_sumo[6] = BitmapFactory.decodeResource(res, R.drawable.sumo7);
   img_numArr[0] = BitmapFactory.decodeResource(res, R.drawable.b0);
   img_numArr[1] = BitmapFactory.decodeResource(res, R.drawable.b1);
   img_numArr[2] = BitmapFactory.decodeResource(res, R.drawable.b2);
   img_numArr[3] = BitmapFactory.decodeResource(res, R.drawable.b3);
   img_numArr[4] = BitmapFactory.decodeResource(res, R.drawable.b4);
   img_numArr[5] = BitmapFactory.decodeResource(res, R.drawable.b5);
   img_numArr[6] = BitmapFactory.decodeResource(res, R.drawable.b6);
   img_numArr[7] = BitmapFactory.decodeResource(res, R.drawable.b7);
   img_numArr[8] = BitmapFactory.decodeResource(res, R.drawable.b8);
   img_numArr[9] = BitmapFactory.decodeResource(res, R.drawable.b9);
   img_l[0] = BitmapFactory.decodeResource(res, R.drawable.l0);
   img_l[1] = BitmapFactory.decodeResource(res, R.drawable.l1);
   img_l[2] = BitmapFactory.decodeResource(res, R.drawable.l2);
   img_l[3] = BitmapFactory.decodeResource(res, R.drawable.l3);
   img_l[4] = BitmapFactory.decodeResource(res, R.drawable.l4);
   img_l[5] = BitmapFactory.decodeResource(res, R.drawable.l5);
   img_l[6] = BitmapFactory.decodeResource(res, R.drawable.l6);
   img_l[7] = BitmapFactory.decodeResource(res, R.drawable.l7);
   img_l[8] = BitmapFactory.decodeResource(res, R.drawable.l8);
   img_l[9] = BitmapFactory.decodeResource(res, R.drawable.l9);
   img_scTxtbox = BitmapFactory.decodeResource(res, R.drawable.sc_textbox);
   img_scbg = BitmapFactory.decodeResource(res, R.drawable.scbg854);
   img_levelup = BitmapFactory.decodeResource(res, R.drawable.txt_levelup);
   img_focuspane = BitmapFactory.decodeResource(res, R.drawable.focuspane);
   img_burst[0] = BitmapFactory.decodeResource(res, R.drawable.burst0);
   img_burst[1] = BitmapFactory.decodeResource(res, R.drawable.burst1);
   img_box = BitmapFactory.decodeResource(res, R.drawable.box);
   img_combo_bonus = BitmapFactory.decodeResource(res, R.drawable.combo_bonus);
   img_savescore = BitmapFactory.decodeResource(res, R.drawable.savescore);
   img_gameover_LOSE = BitmapFactory.decodeResource(res, R.drawable.gameover);
   img_homeG = BitmapFactory.decodeResource(res, R.drawable.btn_home1);
   img_homeB = BitmapFactory.decodeResource(res, R.drawable.btn_home2);
   img_pauseG = BitmapFactory.decodeResource(res, R.drawable.btn_pause1);
   img_pauseB = BitmapFactory.decodeResource(res, R.drawable.btn_pause2);
   img_playG = BitmapFactory.decodeResource(res, R.drawable.btn_play1);
   img_playB = BitmapFactory.decodeResource(res, R.drawable.btn_play2);
   img_saveG = BitmapFactory.decodeResource(res, R.drawable.btn_save1);
   img_saveB = BitmapFactory.decodeResource(res, R.drawable.btn_save2);
   img_soundOn = BitmapFactory.decodeResource(res, R.drawable.btn_sound1);
   img_soundOff = BitmapFactory.decodeResource(res, R.drawable.btn_sound2);
   
}
   

/********************loading bitmap install**************************************************/

         private void InstallLoadingBitmap() 
             {
        	 // Images for the loading, sound-prompt, intro and menu screens. releaseintrobg later
        	 // drops the first three.
        	 img_loading = BitmapFactory.decodeResource(res, R.drawable.loading);
     		 img_sound = BitmapFactory.decodeResource(res, R.drawable.sound);
     		 img_intro_bg = BitmapFactory.decodeResource(res, R.drawable.intro_bg854);
     		 img_btnB = BitmapFactory.decodeResource(res, R.drawable.btn1);
     		 img_btnG = BitmapFactory.decodeResource(res, R.drawable.btn);
     		 img_btnBw = BitmapFactory.decodeResource(res, R.drawable.btn1w);
    		 img_menubg = BitmapFactory.decodeResource(res, R.drawable.menubg854);
    		 
    		 arrowd = BitmapFactory.decodeResource(res, R.drawable.arrowd);
    		 arrowu = BitmapFactory.decodeResource(res, R.drawable.arrowu);
             }
         
         /**
          * Refills all 36 cells with p in 0..12. Values 0, 1 and 2 each take three of the thirteen
          * outcomes, and 3 and 4 take two each, so about 2 in 13 cells start ready to burst.
          */
         public void radomSumo(){
        	 for(int i = 0; i < 6;i ++){
        		 for(int j = 0; j < 6; j ++ ){
        			 int p = Math.abs(random.nextInt()) % 13;
        			 switch(p){
        			 case 0: case 1: case 2 :sumoArr[i][j] = 0;break;
        			 case 3: case 4: case 5: sumoArr[i][j] = 1;break;
        			 case 6: case 7: case 8: sumoArr[i][j] = 2;break;
        			 case 9: case 10:sumoArr[i][j] = 3;break;
        			 case 11:case 12: sumoArr[i][j] = 4;break;//bonus
        			 }
        		}
        	 }
         }
    
         
         /**
          * Runs on the UI thread each time the redraw thread posts an invalidate.
          */
         @Override
         protected void onDraw(Canvas canvas) 
         {
        	super.onDraw(canvas);
    		
    		// The typeface is recreated from the asset on every frame before the shared Paint is
    		// rebuilt.
    		Typeface font = Typeface.createFromAsset(BeachBall.context.getAssets(), "fonts/comicbd.ttf");
    		 paint = new Paint();  
    		  paint.setTypeface(font);
    		  paint.setTextSize(NORMALSIZE);
    		 paint.setAntiAlias(true);  
     		paint(canvas);
        }
         
         
        /**************************intro paint********************************************/
         public void paint(Canvas g)
         {  
        	 System.out.println("a = " +screenState);
     		// Keeps the intro music in step with the sound flag on every frame: it starts when
     		// sound is 0 and pauses when it is 1. Games.paint pauses it again during play.
     		if(sound == 0){
     			if(!midlet.introSound.isPlaying()){
     				midlet.introSound.start();
     			}
     		}else if(midlet.introSound.isPlaying()){
     			midlet.introSound.pause();
     		}
     		
             switch(screenState)
             {
               case 14:
            	   if(sound == 0){try {midlet.introSound.start();} catch (Exception e) {}}
            	   tempStrArr = new String[] {"Did you know that Fugu is a","fatal delicacy?", "Now experience the heart","pounding but yet deliciously","prepared menu of games","@fugumobile.com.","What are you waiting for?","Get Hooked!"};
            	   paintBg(g);
            	   paintText(g, tempStrArr, textIndex);
            	   break;
               // Main menu. The buttons are drawn first, then the panel for menuSelectIndex. Index
               // 2 has no panel, because the Sound tap only flips the label.
               case 1:
            	   paintBg(g);
                   paintmenu(g, menu, menuSelectIndex);
                   // Drops the loading and intro images once the menu has been reached. Nothing in
                   // this class decodes them again.
                   releaseintrobg();
            	   switch(menuSelectIndex)
            	   {
            	   // Start Game: the board was already reset by the touch handler, and isClick
            	   // moves the view to the game here.
            	   case 0:
            		   if(isClick)
            		   {
            			   screenState = 888;       
            			   isClick = false;
            		   }
            		   break;
            	   case 1:
            		   // tempStrArr holds the instructions set by the menu tap.
            		   Rect.doSetColorRgb(0, 0, 0, paint);
            		   g.drawText("Instructions",280,150, paint);
            		   paintText(g, tempStrArr, textIndex);
            		   break;    		   
            	   case 3:
	            	   // Five rows, 30 px apart, alternating two greens. Row 3 sits at y 290 and
	            	   // its score text at 315.
	            	   for(int i=0;i<5;i++)
	            	   {               	
	            		   if(i%2==0)
	            	   	   {
	            			   Rect.doSetColorRgb(61, 160, 0, paint);
	            			   Rect.fillRect(g, highScoreX, highScoreY+highScoreSpacing*i,168 , 30, paint);	
	            	   	   }
	            		   else
	            		   {
	            			   Rect.doSetColorRgb(160, 206, 2, paint);
	            			   Rect.fillRect(g, highScoreX, highScoreY+highScoreSpacing*i,168 , 30, paint);
	            		   }
						Rect.doSetColorRgb(255, 255, 255, paint);
						g.drawText(""+midlet.topscore1[i], highScoreX+85, highScoreY+highScoreSpacing*i+25, paint);
	            	   }
            		   Rect.doSetColorRgb(0, 0, 0, paint);
            		   g.drawText("Top Score",280,150, paint);
            		   break;
            	   // tempStrArr holds the about text set by the menu tap.
            	   case 4:
            		   paintText(g, tempStrArr, textIndex);
            		   g.drawText("About Fugumobile",280,150, paint);
            		   break;
            	   }
            	   break;
               case 888:
            	   // Resetting the index means that returning to the menu shows no open panel.
            	   menuSelectIndex = 0;
                   objGame.paint(g);
                   break;
               // Intro picture; any tap moves to the main menu.
               case 0:
            	   Rect.doSetColorRgb(0, 0, 0, paint);
            	   Rect.fillRect(g, 0, 0, screenWidth, screenHeight, paint);
            	   Rect.drawBitmap(g, img_intro_bg, 0, 0,paint,LEFTTOP);            	   
            	   break;
               case 99:
            	   paintBg(g);
                   paintmenu(g, pausemenu, menuSelectIndex);
                   break;
               // Only redirects to the pause menu on the next frame.
               case 999:
            	   screenState = 99;
            	   break;
               // Loading bar: the red fill grows 6 px per frame inside a 122x9 outline. After the
               // frame drawn at width 120 the counter reaches 126, so the state changes after 21
               // frames and the counter is reset.
               case 111://Loading
            	   Rect.doSetColorRgb(255,255, 255, paint);
            	   Rect.fillRect(g, 0, 0, screenWidth, screenHeight, paint);
            	   Rect.drawBitmap(g, img_loading, screenWidth/2, screenHeight/2 - 20, paint,HCENTERVCENTER);
            	   Rect.doSetColorRgb(0, 0, 0, paint);
            	   Rect.drawRect(g, screenWidth/2 - 61, screenHeight - 51, 122, 9, paint);
            	   Rect.doSetColorRgb(255, 0, 0, paint);
            	   Rect.fillRect(g, screenWidth/2 - 60, screenHeight - 50, frameCounter, 8, paint);
            	   frameCounter = frameCounter + 6;
            	   if(frameCounter > 120){
            		   screenState = 1111;
            		   frameCounter = 0;
            	   }
            	   break;
               // Sound prompt. The YES and NO buttons sit in the bottom corners, and onTouchEvent
               // tests 60x26 areas there.
               case 1111://Sound Bg
            	   Rect.doSetColorRgb(255,255, 255, paint);
            	   Rect.fillRect(g, 0, 0, screenWidth, screenHeight, paint);
            	   Rect.drawBitmap(g, img_sound, screenWidth/2, screenHeight/2, paint,HCENTERVCENTER);
            	   Rect.drawBitmap(g, img_btnBw, 60, screenHeight - 26, paint,RIGHTTOP);
            	   Rect.drawBitmap(g, img_btnBw, screenWidth -60, screenHeight - 26, paint,LEFTTOP);
            	   Rect.drawString(g, "YES", 20, screenHeight-8, paint, HCENTERTOP);
            	   Rect.drawString(g, "NO", screenWidth-20, screenHeight-8, paint, HCENTERTOP);
            	   break; 
               // Save prompt over the game background. The two buttons at y 100 and 180 match the
               // areas tested in onTouchEvent.
               case 100:
            		objGame.paintBg(g);
            		Rect.drawBitmap(g, img_btnG,  screenWidth - 100, 100, paint,LEFTTOP);
            		Rect.drawBitmap(g, img_btnG,  screenWidth - 100, 180, paint,LEFTTOP);
            		Rect.drawBitmap(g, img_scTxtbox, 200, 30, paint,LEFTTOP);
            		Rect.doSetColorRgb(0, 0, 0, paint);
            		Rect.drawString(g, "Save Score?",  220, 95, paint,LEFTTOP);
            		Rect.doSetColorRgb(255, 255, 255, paint);
            		Rect.drawString(g, "Yes",  screenWidth - 40, 130, paint, HCENTERTOP);
            		Rect.drawString(g, "No",  screenWidth - 40, 210, paint, HCENTERTOP);
            	   break;
               case 101:
            		objGame.paintBg(g);
            		Rect.drawBitmap(g, img_scTxtbox, 200, 30, paint,LEFTTOP);
            		Rect.doSetColorRgb(0, 0, 0, paint);
            		Rect.drawString(g, "Score Saved",  220, 85, paint,LEFTTOP);
            	   break;
              
             }
        
         }
         
         /**
          * Releases three bitmaps that are only used before the main menu.
          */
         private void releaseintrobg()  
            {  
                		img_loading = null;	
                		img_sound = null;	        		
                		img_intro_bg = null;		            		
            } 
         
         /**
          * Draws up to eight lines of strA, starting at index ti, centred on textX from y 200 in
          * 20 px steps. The bounds test skips indexes outside the array, so a short array or a
          * negative ti just leaves gaps.
          */
         void paintText(Canvas g, String[] strA, int ti)
             {
        	   paint.setTextSize(NORMALSIZE);
                   for(int i = 0; i < 8; i++)
                   {
                      if(i + ti >= 0 && i + ti < strA.length)
                      {
                    	  Rect.doSetColorRgb(0, 0, 0, paint);
                    	  Rect.drawString(g, strA[i+ti], textX, 200 + i*20, paint, HCENTERTOP);
                      }
                   }
                   paint.setTextSize(NORMALSIZE);
            }
         /**
          * Entry 4 is the lowest score after sorting. A higher foods value replaces it, the list
          * is sorted descending again and all five are saved joined by '|'. For example,
          * 50,40,30,20,10 with foods 25 becomes 50,40,30,25,20. Every entry must parse as an int.
          */
         private void save(){
        	 if(objGame.foods > Integer.parseInt(midlet.topscore1[4])){
        		 		midlet.topscore1[4] = objGame.foods+"";
        		 		Sorting1();
		        	midlet.SaveGamedata1(midlet.topscore1[0]+"|"+midlet.topscore1[1]+"|"+midlet.topscore1[2]+"|"+midlet.topscore1[3]+"|"+midlet.topscore1[4]);
        	 }
        	 // The saved notice shows whether or not the score qualified.
        	 screenState = 101;
         }
         
        /********************intro sorting*****************************************************/
         public void Sorting1()
         {
             // Bubble sort into descending numeric order. Only the last entry changes before a
             // save, so one pass usually moves it into place, and the next pass without swaps
             // returns.
             for(int i = 0; i < midlet.topscore1.length; i++)
             {
                 swapCount = 0;
                 for(int j = 0; j < midlet.topscore1.length - i - 1; j++)
                 {
                     if(Integer.parseInt(midlet.topscore1[j]) < Integer.parseInt(midlet.topscore1[j + 1]))
                     {
                         tmp = midlet.topscore1[j];
                         midlet.topscore1[j] = midlet.topscore1[j + 1];
                         midlet.topscore1[j + 1] = tmp;
                         swapCount++;
                     }
                 }
                 if(swapCount == 0)
                     return;
             }
         }
         /********************************menu bg*************************************/
         private void paintBg(Canvas g)  
         {  
        	 // Menu background over a black fill, shared by the main and pause menus.
        	 Rect.doSetColorRgb(0, 0, 0, paint);
        	 Rect.fillRect(g, 0, 0, screenWidth, screenHeight, paint);
        	 Rect.drawBitmap(g, img_menubg,  0, 0, paint,LEFTTOP);
      	 }

         /**
          * Draws one button per entry with the same layout formula that onTouchEvent tests. The
          * entry at index uses img_btnB and the rest use img_btnG. Text is drawn at size 18, and
          * the size is then set back.
          */
         void paintmenu(Canvas g,String[] str, int index)
         {
        		 Rect.doSetColorRgb(255, 255, 255, paint);
        		 paint.setTextSize(18);
        		 for(int i = 0; i < str.length; i++)
                 {
                    if(i == index)
                    {
                  		Rect.drawBitmap(g, img_btnB,   menuStartX,menuStartY-menubarDelta +  menuHeight * i, paint,LEFTTOP);
                    	Rect.drawString(g, str[i], menuTextX, menuStartY +  menuHeight * i, paint,HCENTERTOP);
                    }
                    else
                    {
                    	Rect.drawBitmap(g, img_btnG,  menuStartX,menuStartY-menubarDelta + menuHeight * i, paint,LEFTTOP);
                    	Rect.drawString(g, str[i], menuTextX, menuStartY + menuHeight * i, paint,HCENTERTOP);
                    }
                 }
        		 paint.setTextSize(NORMALSIZE);
         }
         
         /**
          * Maps a touch to a cell. Columns are 64 px bands from x 197 and rows 62 px bands from y
          * 7, and the last 11 px of each band is a gap. For example, x=300 falls in 261..313, so
          * fx=1. A touch in a gap or outside the grid leaves fx and fy as they were.
          */
         public void isclickSumo(float X,float Y){
        	 int tempX = (int) X;
        	 int tempY = (int) Y;
        	 int line = 11;
        	 for(int i = 0; i < 6; i ++){
        		 if (i*64+197 <= tempX && tempX < (i+1)*64+197-line){
        			 objGame.fx = i;
        		 }
        	 }
        	 for(int i = 0; i < 6; i ++){
        		 if (i*62+7 <= tempY && tempY <= (i+1)*62+7-line){
        			 objGame.fy = i;
        		 }
        	 }
        	 System.out.println("fx ="+objGame.fx);
        	 System.out.println("fx ="+objGame.fy);
         }
/***********************************************touch event*******************************************************/         
         
         @Override
         public boolean onTouchEvent(MotionEvent event)
         {
     		// Only ACTION_DOWN inside the view is handled. A handled tap returns true, and
     		// anything else falls through to the superclass.
     		float x = event.getX();
     		float y = event.getY();
    		if(x >= 0 && x <= screenWidth && y >= 0 && y <= screenHeight){
     		switch (event.getAction()) 
     		{
     		case MotionEvent.ACTION_DOWN:
     			switch(screenState)
     			{
     			case 100://save current game
     				// Yes saves; No returns to the game with the round intact.
     				if(Rect.isPointInRect(x, y,screenWidth - 100,100,100,img_btnB.getHeight())){
     					save();
     					return true;
     				}
     				else if(Rect.isPointInRect(x, y,screenWidth - 100,180,100,img_btnB.getHeight())){
     					screenState = 888;
     					return true;
     				}
     				break;
     			case 101://score saved
     				if(Rect.isPointInRect(x, y, 0, 0, screenWidth, screenHeight)){
     					screenState = 888;
     					return true;
     				}
     				break;
    			 case 1111://sound prompt
     				// The chosen setting also sets the menu label to the opposite action, then the
     				// intro screen follows.
     				if(Rect.isPointInRect(x, y, 0, screenHeight - 26, 60, 26)){
     					sound = 0;
     					menu[2] = "Sound Off";
     					screenState = 0;
     				}else if(Rect.isPointInRect(x, y, screenWidth - 60, screenHeight - 26, 60, 26)){
     					sound = 1;
     					menu[2] = "Sound On";
     					screenState = 0;
     				}
    				break;

    			case 0:
    				if(Rect.isPointInRect(x, y, 0, 0, screenWidth, screenHeight))
    					screenState = 1;
     				break;
    			// Each row tested here matches a button drawn by paintmenu: 150x60 at the layout
    			// formula for indexes 0 to 5.
    			case 1://main menu
    				if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 0, 150,60))
    	    		 {
    	    			 
    	 					// New round: clears all 36 animation states and patch slots, restores
    	 					// 15 foods and level 1, enters the intro-text phase, then picks the
    	 					// level text and a new board.
    	 					for(int i = 0; i < 36; i++)
	   	    			 {
	 	    				 sumoStates[i] = 0;
	 	    				 objGame.patch[i] = null;
	 	    			 }
	 	    			 
    							combo = 0;
    							objGame.textln = 0;
	 	    			 
	 	    			 objGame.foods = 15;
	 	    			 complete = -1;
	 	    			 objGame.lv = 1;
	 	    			 objGame.randomtext();
	 	    			 textln = 0;
	 	    			 System.out.println("temptextArr = "+tempStrArr[0]);
	 	    			 radomSumo();
	    	    		 isClick=true;
	    	    		 menuSelectIndex=0;
	    	    		return true;
	    	    	 }
    	    		else if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 1, 150,60))
    	    		{
    	    			// Sets the text that paint() shows for panel 1.
    	    			tempStrArr = new String[] {"You start with 15 chances", "to kiss. Kiss those luscious", "lips till they burst with love.","Create combos to earn more", "kissing chances. Get 5 bonus", "kissing chances for each level" , "cleared. How many levels can" ,"you clear?"};
    	    			menuSelectIndex = 1;
    	    			return true;
    	    		}
    	    		else if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 2, 150,60))
    	    		{
    	    		    // Flips both the flag and the label. Only menuSelectIndex changes the
    	    		    // panel.
    	    		    if(menu[2] == "Sound On"){
    	    		    	sound = 0;
    	    		    	menu[2] = "Sound Off";
    	    		    }else{
    	    		    	sound = 1;
    	    		    	menu[2] = "Sound On";
    	    		    }
    	    			menuSelectIndex = 2;
    	    			return true;
    	    		 }
    	    		else if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 3, 150,60))
    	    		{
    	    			menuSelectIndex=3;
    	    			return true;
    	    		 }
    	    		else if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 4, 150,60))
    	    		{
    	    			tempStrArr = new String[] {"Did you know that Fugu is a","fatal delicacy?", "Now experience the heart","pounding but yet deliciously","prepared menu of games","@fugumobile.com.","What are you waiting for?","Get Hooked!"};
    	    			menuSelectIndex = 4;
    	    			return true;
    	    		 } 
    	    		
    	    		else if(Rect.isPointInRect(x, y, menuStartX,menuStartY - menubarDelta +  menuHeight * 5, 150,60))
    	    		{
    	    			// Exit goes to the owner's onDestroy.
    	    			midlet.onDestroy();
			           return true;
    	    		 } 
    				break;
    			case 888:
    				switch(complete){
    				case -1:// before play
    					// Any tap ends the intro text and starts play. Zeroing frameCounter means
    					// the next intro phase again starts from 0.
    					if(Rect.isPointInRect(x, y, 0, 0, screenWidth, screenHeight)){
    	    				frameCounter = 0;
    						complete = 0;
    						return true;
    					}
    					break;
    				case 0://PLAYING
    					// Board taps inside x 173..653. The hit fires only on a second tap on the
    					// same cell while no projectile is in flight (bover false). It costs one
    					// food and resets the burst count for the new chain.
    					if(!pause && Rect.isPointInRect(x, y, 173, 0, 480, screenHeight)){
    						isclickSumo(x,y);
    					   	currentfx = objGame.fx;
    					   	currentfy = objGame.fy;
        			    	if(lastfx == currentfx && lastfy == currentfy && objGame.bover != true){
        				   		 objGame.foods--;
        				   		 count = 0; 
    	        				 objGame.hit(objGame.fx,objGame.fy); 
        			    	 } 
        			    	 
    				    	// Stored after each board tap, so a third tap on the same cell hits
    				    	// again.
    				    	lastfx = currentfx;
    				    	lastfy = currentfy; 
        					return true;
    					}
    					/* Home button */
    					else if(Rect.isPointInRect(x, y, 3, 15, 49,51)){
    						buttomClick = 1;
    						buttomClick = 0;
    						screenState = 99;
    	        			return true;
    					}
    					/* Pause button */
    					else if(Rect.isPointInRect(x, y, 3, 70, 49,51)){
    						buttomClick = 2;
    						buttomClick = 0;
    						// Pausing only stops board drawing and taps. Projectiles and timers
    						// advance only when paint() runs the unpaused branch.
    						pause = pause == true ? false : true;
    		        			return true;
    					}
    					/* Save button */
    					else if(Rect.isPointInRect(x, y, 60, 70, 49,51)){
    						buttomClick = 3;
    						buttomClick = 0;
    						screenState = 100;
    	        			return true;
    					}
    					/* Sound button */
    					else if(Rect.isPointInRect(x, y, 60, 15, 49,51)){
    						buttomClick = 4;
    						if(sound == 0){
    							sound = 1;
    							menu[2] = "Sound On";
    						}else{
    							sound = 0;
    							menu[2] = "Sound Off";
    						}
    						buttomClick = 0;
    						return true;
    					}
    					break;
    				// Level cleared. The bottom-left button opens the save prompt. The area at
    				// 580,323 starts the next level: the level goes up by one, five foods are
    				// added to those left, a new board and text are set, and the intro phase
    				// begins again.
    				case 1:// Level up
    					if(Rect.isPointInRect(x, y, 0, screenHeight - img_savescore.getHeight(), 90, img_savescore.getHeight())){
    						screenState = 100;
    						return true;
    					}
    					else if(Rect.isPointInRect(x, y, 580, 323, 200,60)){
    						objGame.lv++;
    						objGame.randomtext();
    	    		    	objGame.foods += 5;
     					   combo = 0;
     					   radomSumo();
     					   objGame.textln = 0;
     					   complete = -1;
    	        			return true;
    					}
    					break;
    				case 2://LOSE
    					// Any tap after a loss returns to the main menu. The board is reset only
    					// when a new game starts.
    					if(Rect.isPointInRect(x, y, 0, 0, screenWidth, screenHeight)){
			    			screenState = 1;
    						return true;
    					}
    					break;
    				}
    				break;
    			case 99://pause menu
					// Pause menu rows, in order: Continue, New Game (the same reset as Start, but
					// straight into state 888), Main Menu and Exit.
					if(Rect.isPointInRect(x, y,menuStartX,menuStartY - menubarDelta +  menuHeight * 0, 150,60)){
						 screenState = 888;
						 return true;
					 }else if(Rect.isPointInRect(x, y,menuStartX,menuStartY - menubarDelta +  menuHeight * 1, 150,60)){
						 for(int i = 0; i < 36; i++)
		    			 {
		    				 sumoStates[i] = 0;
		    				 objGame.patch[i] = null;
		    			 }
						 combo = 0; objGame.textln = 0;
		    			 objGame.foods = 15; complete = -1;
		    			 objGame.lv = 1; objGame.randomtext();
		    			 textln = 0; radomSumo();
						 menuSelectIndex = 0;
						 screenState = 888;
						 return true;
					 }else if(Rect.isPointInRect(x, y,menuStartX,menuStartY - menubarDelta +  menuHeight * 2, 150,60)){
						 menuSelectIndex=0;
						 isClick=false;
		    			 screenState=1;
						 return true;
					 }else if(Rect.isPointInRect(x, y,menuStartX,menuStartY - menubarDelta +  menuHeight * 3, 150,60)){
		    			 midlet.onDestroy();
			            return true;
					 } 
				    break;
             }
     			break;
     		}
    		}
     		// Touches that no state used, and non-DOWN events, go to the View default.
     		return super.onTouchEvent(event);
         }

         
		/**
		 * Redraw loop. An interrupt during the sleep ends the thread.
		 */
		@Override
		public void run() 
		{
			 while(true)
			 {
				 postInvalidate();
				 try 
				 {
				 	Thread.sleep(80);
				 }
				 catch (InterruptedException e) 
				 {
				 	return;
				 }
			 }
		}

		@Override
		protected void onDetachedFromWindow()
		{
			super.onDetachedFromWindow();
			// Stops the redraw loop once the view leaves the window.
			thread.interrupt();
		}
		
		/***************************game class***********************************************************************************/
		
		public class Games extends Canvas {
		    /**
		     * Remaining taps. Both the digit draws and the lose check read it, and it must stay at
		     * 99 or below for the two-digit lookups.
		     */
		    public int  foods;

		    /**
		     * 36 slots. A non-null entry is a projectile that is still moving.
		     */
		    sumoPatch[] patch;
		    public int fx,fy;
		    /**
		     * Results of the last paintSumoArr and paintPatch: any cell left and any projectile
		     * left.
		     */
		    boolean hasSumo,bover;
		    /**
		     * The three lines now showing in the intro text box, oldest first.
		     */
		    String[] textStrArr;
		    /**
		     * Next index of tempStrArr to scroll into the box.
		     */
		    int textln = 0;
		    public int lv = 1;
		    
		    public Games() {
		    	for(int i = 0; i < 36; i++)
    			 {
    				 sumoStates[i] = 0;
    			 }
		    	 
		    	foods = 15;
		         fx = 0;
		         fy = 0;
		         patch = new sumoPatch[36];
		         complete = -1;
		         frameCounter = 0;
		         textStrArr = new String[]{"","",""};
		     }
		    /**
		     * Draws by round phase, and pauses the intro music on each frame of play.
		     */
		    public void paint(Canvas g) {
		    	System.out.println("m = " + frameCounter);
		    	if(midlet.introSound.isPlaying()){
     				midlet.introSound.pause();
     			}
	    		
		    	switch(complete){
		    	// Board, projectiles and combo are drawn first, and only then is the round judged.
		    	// A loss or a clear waits until no projectile is moving, so a chain of bursts
		    	// finishes before the result.
		    	case 0 : 
		    		paintBg(g);
		    		paintButtom(g); 
		        	if (pause){
		        		Rect.drawBitmap(g, img_btnBw, screenWidth >> 1, 110, paint, HCENTERTOP);
					    Rect.drawString(g, "PAUSED", screenWidth >> 1, 140, paint, HCENTERTOP);  
		    		}else{
		    			// Level as two digits: lv 12 draws img_l[1] then img_l[2].
		    			Rect.drawBitmap(g, img_l[0+lv/10], 700, 360,paint, LEFTTOP);
		    			Rect.drawBitmap(g, img_l[0+lv%10], 718, 360,paint, LEFTTOP);
		    			hasSumo = paintSumoArr(g);
		    			// Focus frame over cell fx,fy. For fx=2 the x is 2*24*480/180 + 197 = 128
		    			// + 197 = 325 in integer math, and for fy=1 the y is 11165/180 + 7 = 69.
		    			Rect.drawBitmap(g, img_focuspane, fx*24*480/180 +173+ 24, fy*29*385/180 + 7, paint,LEFTTOP);
		    			Rect.drawBitmap(g, img_numArr[0+foods/10],  250, 415, paint,LEFTTOP);
			        	Rect.drawBitmap(g, img_numArr[0+foods%10],  278, 415, paint,LEFTTOP);
		    			bover = paintPatch(g);
		    			paintCombo(g);
		    			if(!bover){
		    				if(foods <= 0){
				        		complete = 2;
				    		}
		    			}
		    			if(!hasSumo && !bover){
		    				complete = 1;
		    			}
		    		}
		    		break;
		    	// Intro phase. Starting from 0, frameCounter goes 20, 40, 60 over three frames,
		    	// then the text box appears and the counter rises by 1 per frame.
		    	case -1:
		    		paintBg(g);
		    		paintButtom(g); 
		    		Rect.drawBitmap(g, img_numArr[0+foods/10],  250, 415, paint,LEFTTOP);
		        	Rect.drawBitmap(g, img_numArr[0+foods%10],  278, 415, paint,LEFTTOP);
		        	Rect.drawBitmap(g, img_l[0+lv/10], 700, 360,paint, LEFTTOP);
		        	Rect.drawBitmap(g, img_l[0+lv%10], 718, 360,paint, LEFTTOP);
		    		if(frameCounter < 54){
		    			frameCounter += 20;
		    		}else{
			    		paintTextBox(g, tempStrArr);		
			    		frameCounter++;
		    		}
		    		break;
		    	// Level-cleared screen; onTouchEvent decides what follows.
		    	case 1:
		    		paintLevelUp(g);
		    		break;
		    	 // Loss: the final board stays drawn under the game-over image.
		    	 case 2:
		    		 paintBg(g);
		    		Rect.drawBitmap(g, img_l[0+lv/10], 700, 360,paint, LEFTTOP);
		     		Rect.drawBitmap(g, img_l[0+lv%10], 718, 360,paint, LEFTTOP);
		     		hasSumo = paintSumoArr(g);
		     		Rect.drawBitmap(g, img_focuspane, fx*27*480/170 +173+ 24, fy*27*385/170 + 7, paint,LEFTTOP);
		     		Rect.drawBitmap(g, img_numArr[0+foods/10],  250, 415, paint,LEFTTOP);
		        	Rect.drawBitmap(g, img_numArr[0+foods%10],  278, 415, paint,LEFTTOP);	
				    bover = paintPatch(g);
				    paintCombo(g);
		        	Rect.drawBitmap(g, img_gameover_LOSE, screenWidth/2, screenHeight/2 - 10, paint,HCENTERVCENTER);
		        	break;
		    	case 4:
		    		paintBg(g);
		        	Rect.doSetColorRgb(255, 255, 255, paint);
		        		Rect.drawString(g, "Yes(*)", 25, screenHeight-130, paint,LEFTTOP);
		        		Rect.drawString(g, "No(#)", screenWidth-25, screenHeight-130, paint,LEFTTOP);
		    		break;
		    }
		    }  
		    /**
		     * Four buttons in fixed spots. The variant is picked by buttomClick, and the sound
		     * icon shows img_soundOn while sound is 0.
		     */
		    private void paintButtom(Canvas g){
		    	switch(buttomClick){
		    	case 0://No selection
		    	Rect.drawBitmap(g, img_homeG, 3, 15, paint,LEFTTOP);
		    	if(pause){
		    		Rect.drawBitmap(g, img_playG, 3, 70, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_pauseG, 3, 70, paint,LEFTTOP);
		    	}
		    	Rect.drawBitmap(g, img_saveG, 60, 70, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_saveG, 60, 70, paint,LEFTTOP);
		    	if(sound == 0){
		    		Rect.drawBitmap(g, img_soundOn, 60, 15, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_soundOff, 60, 15, paint,LEFTTOP);
		    	}
		    	break;
		    	case 1:// Home click
		    	Rect.drawBitmap(g, img_homeB, 3, 15, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_pauseG, 3, 70, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_saveG, 60, 70, paint,LEFTTOP);
		    	if(sound == 0){
		    		Rect.drawBitmap(g, img_soundOn, 60, 15, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_soundOff, 60, 15, paint,LEFTTOP);
		    	}
		    	break;
		    	case 2:// Pause click
		    	Rect.drawBitmap(g, img_homeG, 3, 15, paint,LEFTTOP);
		    	if(pause){
		    		Rect.drawBitmap(g, img_playB, 3, 70, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_pauseB, 3, 70, paint,LEFTTOP);
		    	}
		    	Rect.drawBitmap(g, img_saveG, 60, 70, paint,LEFTTOP);
		    	if(sound == 0){
		    		Rect.drawBitmap(g, img_soundOn, 60, 15, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_soundOff, 60, 15, paint,LEFTTOP);
		    	}
		    	break;
		    	case 3:// Save click
		    	Rect.drawBitmap(g, img_homeG, 3, 15, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_pauseG, 3, 70, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_saveB, 60, 70, paint,LEFTTOP);
		    	if(sound == 0){
		    		Rect.drawBitmap(g, img_soundOn, 60, 15, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_soundOff, 60, 15, paint,LEFTTOP);
		    	}
		    	break;
		    	case 4:// Sound click
		    	Rect.drawBitmap(g, img_homeG, 25, 15, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_pauseG, 3, 70, paint,LEFTTOP);
		    	Rect.drawBitmap(g, img_saveG, 60, 70, paint,LEFTTOP);
		    	if(sound == 0){
		    		Rect.drawBitmap(g, img_soundOn, 60, 15, paint,LEFTTOP);
		    	}else{
		    		Rect.drawBitmap(g, img_soundOff, 60, 15, paint,LEFTTOP);
		    	}
		    	break;
		    	}
		    }
		    /**
		     * Draws every non-empty cell and returns true if any remains, which decides the level
		     * clear. Cell j,i is drawn at x (j*24+1)*480/180 + 230 and y i*29*385/180 + 42, so
		     * column 0 is at 232 and row 1 at 104.
		     */
		    public boolean paintSumoArr(Canvas g){
		    	boolean b = false;
		    	for(int i = 0; i < 6; i++){
		    		for(int j = 0; j < 6; j++){
		    			 if(sumoArr[i][j] != 0 ){
		    					b = true;
		    					// Values 2 to 4 run the hit highlight. A hit sets the state to 20,
		    					// which draws highlighted for 20 down to 16, then plain from 15 to
		    					// 10, and at 9 it snaps to 0. That is five highlighted frames and
		    					// six plain ones.
		    					if(sumoArr[i][j] != 1){
		                         if(sumoStates[i*6+j] > 15){
		                        		 Rect.drawBitmap(g, img_sumo[sumoArr[i][j]-1+3], (j * 24 + 1) * 480/180 + 205 + 25, i * 29 * 385/180 + 42, paint,HCENTERVCENTER);
		                         }else{
		                        		 Rect.drawBitmap(g, img_sumo[sumoArr[i][j]-1], (j * 24 + 1) * 480/180 + 205 + 25, i * 29 * 385/180 + 42, paint,HCENTERVCENTER);
		                        	 if(sumoStates[i * 6 + j] < 10){
		                        		 sumoStates[i * 6 + j] = 0;
		                        	 }
		                         }
		                         if(sumoStates[i * 6 + j] != 0 ){
		                        	 sumoStates[i * 6 + j] --;
		                         }
		                         	
		    					}else{
		                        	// Value-1 cells have no highlight, so their counter is simply
		                        	// cleared.
		                        	sumoStates[i * 6 + j] = 0;
		                        		 Rect.drawBitmap(g, img_sumo[sumoArr[i][j]-1], (j * 24 + 1) * 480/180 + 205 + 25, i * 29 * 385/180 + 42, paint,HCENTERVCENTER);
		                        }

		                     }
		                     // Burst animation. hit sets -1, and -state/3 picks the image: -1 and
		                     // -2 draw burst 0, -3 to -5 draw burst 1, and the step to -6 resets
		                     // the cell to 0.
		                     if(sumoStates[i * 6 + j] < 0){
		                    		 paintburst(g, -sumoStates[i * 6 + j] / 3, i, j);
		                    		 sumoStates[i * 6 + j] --;
		                    		 if(sumoStates[i * 6 + j] < -5){
		                    			 sumoStates[i * 6 + j] = 0;
		                    		 }
		                    }
		    		}
		    	}
		    	return b;
		    }
		    /**
		     * Draws one of the two burst images; other ids draw nothing.
		     */
		    void  paintburst(Canvas g,int id,int i,int j){
		    	if (id==1||id==0) 
	            		Rect.drawBitmap(g, img_burst[id], (j * 24 + 1) * 480/180 + 205 + 25, i * 29 * 385/180 + 42, paint, HCENTERVCENTER);
		    }
		    /**
		     * Draws each projectile, then moves it 5 units (way 0 left, 1 up, 2 right, 3 down) and
		     * drops it at the grid edge. A survivor that lands on a non-empty cell is dropped
		     * after ishit calls hit, which can spawn more projectiles. Exceptions from ishit are
		     * ignored, and the patch keeps moving. Returns true if any slot was in use this frame.
		     */
		    public boolean paintPatch(Canvas g){
		        boolean b = false;
		        for(int i = 0; i <36 ; i++){
		        	if(patch[i] != null){
                    b = true;
                    	Rect.drawBitmap(g, img_patch[patch[i].way],patch[i].x * 480/180 + 200 + 25, patch[i].y * 385/180 + 35, paint, LEFTTOP);
                    switch(patch[i].way){
                    case 0: patch[i].x -= 5; if(patch[i].x <= 3){patch[i] = null;}break;
                    case 1: patch[i].y -= 5; if(patch[i].y <= 3){patch[i] = null;}break;
                    case 2: patch[i].x += 5; if(patch[i].x >= 133){patch[i] = null;}break;
                    case 3: patch[i].y += 5; if(patch[i].y >= 132){patch[i] = null;}break;
                    }
                    if(patch[i] != null){
                        try { 
                            if (ishit(i)){

                                patch[i] = null;
                            }
                        } catch (Exception e) {
                        }  
                    }
	        	}
	        }
	        return b;
		    }
		    /**
		     * Game background over a white fill; also used behind the save dialogs.
		     */
		    public void paintBg(Canvas g) {
		    	/*******game bg*******/
		    	Rect.doSetColorRgb(255, 255, 255, paint);
		    	Rect.fillRect(g, 0, 0, screenWidth, screenHeight, paint);
		    	Rect.drawBitmap(g, img_gamebg, 0,0,paint,LEFTTOP);
		    }		    
		    /**
		     * Shows the combo image while combo is non-zero and counts it down one per frame, so
		     * the 10 set by hit lasts ten frames.
		     */
		    public void paintCombo(Canvas g){
		    	if (combo != 0){
	        		 if(combo % 4 > 2){
	        				 Rect.drawBitmap(g, img_combo_bonus, screenWidth/2, screenHeight/2 - 10,paint,HCENTERVCENTER);
	        		 }else{
	        				 Rect.drawBitmap(g, img_combo_bonus, screenWidth/2, screenHeight/2 - 10,paint,HCENTERVCENTER);
	        		 }
	        		 combo--;
	        		 }
		    }
		    void paintTextBox(Canvas g, String[] str)
		    {
                    // Each scroll shifts the three lines up and takes the next one from str.
                    Rect.drawBitmap(g, img_textbox, 235, 5, paint,LEFTTOP);
                
                // every 24 frames scroll the three visible lines up by one
                if((frameCounter - 70) % 24 == 0)
                {
                   textStrArr[0] = textStrArr[1];
                   textStrArr[1] = textStrArr[2];
                   // Past the end of str, blanks are pushed so the last lines scroll out. textln
                   // wraps to 0 at str.length+3, after three blank steps, and the text repeats.
                   if(textln < str.length)
                   {
                      textStrArr[2] = str[textln];
                      System.out.println("run this");
                   }
                   else
                      textStrArr[2] = "";
                   textln ++;
                   if(textln == str.length + 3)
                   {
                      textln = 0;
                   }
                } 
                System.out.println("textStrArr = "+textStrArr[2]);
                // Clips to the box interior so sliding lines vanish at its edge. restoreSetClip at
                // the end undoes it.
                Rect.setClip(g, 240, 8, 200, 80);
                Rect.doSetColorRgb(0, 0, 0, paint);
                paint.setTextSize(18);
                if(textStrArr != null)
                {
                	try{
                		// Lines sit 24 px apart and rise 1 px per frame by (frameCounter-70)%24.
                		// At frameCounter 82 they are drawn at 56, 32 and 8. Below 70 the
                		// remainder is negative, so at 60 they sit 10 px lower.
                		Rect.drawString(g, textStrArr[2],265,68 - ((frameCounter - 70) % 24), paint, LEFTTOP);
                		 Rect.drawString(g, textStrArr[1],265,44 - ((frameCounter - 70) % 24), paint, LEFTTOP);
                       	 Rect.drawString(g, textStrArr[0],265,20 - ((frameCounter - 70) % 24), paint, LEFTTOP);
               	 }catch(Exception e){}
                }
                Rect.doSetColorRgb(255, 255, 255, paint);
                paint.setTextSize(NORMALSIZE);
		        Rect.restoreSetClip(g);
		    }
		    /**
		     * Level-cleared screen: fixed message, foods in two digits, the save button at the
		     * bottom left, and the next-level image inside the area that onTouchEvent tests.
		     */
		    void paintLevelUp(Canvas g)
		    {
		        Rect.drawBitmap(g, img_scbg, 0, 0, paint,LEFTTOP);
		        Rect.drawBitmap(g, img_scTxtbox, 52, 77, paint,LEFTTOP);
		        Rect.doSetColorRgb(0, 0, 0, paint);
		        paint.setTextSize(18);
		        Rect.drawString(g, "Your kissing skills",65, 127, paint, LEFTTOP);
		        Rect.drawString(g, "are, improving move",65, 150, paint, LEFTTOP);
		        Rect.drawString(g, "on to the next level",65, 173, paint, LEFTTOP);
		     	paint.setTextSize(NORMALSIZE);
		        Rect.drawBitmap(g, img_numArr[0+foods/10],200,  420, paint,LEFTTOP);
		        Rect.drawBitmap(g, img_numArr[0+foods%10],220,  420, paint,LEFTTOP);
		        Rect.drawBitmap(g, img_savescore, 0, screenHeight-50,paint,LEFTTOP);
		        Rect.drawBitmap(g, img_levelup, 617, 323,paint,LEFTTOP);
		    }
		    /**
		     * Turns a projectile position back into a cell: column (x-1)/24, row y/29. Right- and
		     * down-moving ones add 33 to test their leading edge. A patch from column 2 row 1
		     * starts at x 50: moving right to 55 gives (55-1+33)/24 = 3, and moving left to 45
		     * gives 44/24 = 1.
		     */
		    public boolean ishit(int i){
		        boolean bhit = false;
		        switch(patch[i].way){
		        case 0:
		        case 1:
		            if(sumoArr[patch[i].y/29][(patch[i].x - 1)/24] != 0){
		                bhit = true;
		                hit ((patch[i].x - 1)/24, patch[i].y/29);
		            }else{
		                bhit = false;
		            }
		            break;
		        case 2:
		            if(sumoArr[patch[i].y/29][(patch[i].x - 1 + 33)/24] != 0){
		                bhit = true;
		                hit ((patch[i].x - 1 + 33)/24, patch[i].y/29);
		            }else{
		                bhit = false;
		            }
		            break;
		        case 3:
		            if(sumoArr[(patch[i].y + 33)/29][(patch[i].x - 1)/24] != 0){
		                bhit = true;
		                hit ((patch[i].x - 1)/24, (patch[i].y + 33)/29);
		            }else{
		                bhit = false;
		            }
		            break;
		        }
		        return bhit;
		    }
		    public void hit (int x, int y){//registers a hit on the sumo at column x, row y
		    	// A value-4 cell bursts: it empties, starts its burst animation and spawns up to
		    	// four projectiles. Every fourth burst in one tap chain adds one food, shows the
		    	// combo image and, with sound on, plays the bonus sound.
		    	if(sumoArr[y][x] == 4){
		    		sumoArr[y][x] = 0;
		    		sumoStates[y * 6 +x ] = -1;
		    	 	newpatch(x,y);
		    		count++;	
		    		if (count == 4){
		    			// Sound on plays the bonus sound, and sound off pauses it.
		    			if(sound == 0){
		    				 try{
		    			   		if(midlet.bonusSound != null){
		    			   		midlet.bonusSound.start();
		    			   		}
		    			 
		    				 }catch(Exception e){}
		    			}else if(sound == 1){
		    				 try{
			    			   	if(midlet.bonusSound != null){
			    			   	midlet.bonusSound.pause();
			    			   	}
			    			 
		    				 }catch(Exception e){}
		    			}
						foods ++;
		    			 
		    			 combo  = 10;
		    			count = 0;
		    		 }
		    		 }else{
		    		 // Any other value goes up by one and starts the 20-frame highlight. Repeated
		    		 // hits take a cell through 1, 2 and 3 to 4, and the next hit bursts it.
		    		 sumoArr[y][x] ++;
		    		 sumoStates[y * 6 +x ] = 20;
		    	 }}
		    	/**
		    	 * Sets the outer tempStrArr that the intro text box scrolls. Level 1 always gets
		    	 * the same text, and later levels get one of ten picked at random.
		    	 */
		    	public void randomtext(){
					if(lv == 1){
						tempStrArr = new String[] {"Too shy to make", "a move? Run out", "of cool pick up", "lines? Sometimes", "the best way to", "break the ice", "with someone you", "like is to draw", "them into a","kissing game.","TryKiss Kiss","Superkiss "};
					}else{
						 int i = Math.abs(random.nextInt()) %10;
		     		  	switch(i){
		     		  		case 0:
		     		  		tempStrArr = new String[] {"Cheek Kiss -", "A friendly, 'I", "really like you'", "kiss. Often the", "preferred", "kissing method", "of a first", "date. With your","hands on your", "partner's", "shoulders, gently", "brush your lips","across her cheek."};
		     		  		break;
		     		  		case 1:
		     		  		tempStrArr = new String[] {"Earlobe Kiss -", "Gently sip and", "suck the earlobe.", "Avoid louder", "sucking noises", "as ears are", "sensitized noise", "detectors."};
		     		  		break;
		     		  		case 2:
		     		  		tempStrArr = new String[] {"Eskimo Kiss -", "With your faces", "less than a", "breath apart,", "gently rub your", "noses together"};
		     		  		break;
		     		  		case 3:
		     		  		tempStrArr = new String[] {"Forehead Kiss -", "The 'motherly'", "kiss or 'just", "friends' kiss.", "The forehead", "kiss can be a", "comforting kiss", "to anyone. Simply","brush your lips", "lightly across","the crown of","their head."};
		     		  		break;
		     		  		case 4:
		     		  		tempStrArr = new String[] {"French Kiss -", "The kiss involving", "the tongue. Some","call this the","'Soul Kiss' because", "the life and soul", "are thought to pass", "through the mouth's","breath in the","exchange across","tongues.","Surprisingly, the","French call this","'The English Kiss'."};
		     		  		break;
		     		  		case 5:
		     		  		tempStrArr = new String[] {"Hand Kiss -", "Gently raise her", "hand to your lips.", "Lightly brush your", "lips across the", "top of her hand.", "Historically this", "kiss was performed","with a bow, which", "showed deference","to a lady."};
		     		  		break;
		     		  		case 6:
		     		  		tempStrArr = new String[] {"Letter Kiss -", "Send your lover", "a kiss in a love", "letter by writing","the letter x","several times in","a row at the bottom","of a letter such","as XXXXX."};
		     		  		break;
		     		  		case 7:
		     		  		tempStrArr = new String[] {"Sip Kiss -", "Take a small sip", "of your favorite", "drink. Leaving a", "little bit of it", "on your lips,", "kiss your partner.", "It is a unique way","to create a sensual", "feeling and your", "partner will", "enjoy it. "};
			     		  	break;
		     		  		case 8:
		     		  		tempStrArr = new String[] {"Virtual Kiss -", "For Internet", "lovers. Send an", "e-card or a kiss", "via email with", "this symbol: :-* "};
		     		  		break;
		     		  		case 9:
		     		  		tempStrArr = new String[] {"Mistletoe Kiss -", "Surprise your", "lover by capturing", "them with a gentle", "holiday kiss under", "the mistletoe.", "This is also a", "good method for","shyer individuals","to steal a kiss","from a potential", "lover."};
		     		  		break;
		     		  	}
					}
                } 
		    	/**
		    	 * Fills the first free slots among indexes 0 to 31 with projectiles for directions
		    	 * 0, 1, 2 and 3 in turn. Setting i to 100 ends the loop after four, and with fewer
		    	 * free slots fewer are made.
		    	 */
		    	public void newpatch(int x, int y){
			    	for(int i = 0, j = 0; i < 32; i ++){
			    		if(patch[i] == null){
                     patch[i] = new sumoPatch(x, y, j);
                     j++;
                 }
                  if(j == 4){
                  	i = 100;
                  }
			    	}
			    	
		    	}
		    	  
		    }
		

		
/**
 * A moving projectile in grid units. The constructor turns a column and row into x = column*25 and
 * y = row*29, and way is the direction, 0 to 3.
 */
public class sumoPatch{
    int x, y;
    int way;
    int cellIndex;	
    public  sumoPatch(int x, int y, int way){
        this.x = x * 25;
        this.y = y * 29;
        this.way = way;
        cellIndex = x * 6 + y;
    }
}	
		
		
}
